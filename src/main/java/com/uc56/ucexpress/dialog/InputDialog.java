/*
 * A dialog that collects three text values (a company or site, a user and a password) and passes
 * them to an InputCallBack when confirm is pressed, then closes. The fields start with default
 * text, and confirm does nothing while the first field is empty.
 */
package com.uc56.ucexpress.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.uc56.ucexpress.R;

public class InputDialog extends Dialog {

    private EditText editText;
    private EditText user;
    private EditText password;

    private TextView cancel;
    private TextView confirm;
    private TextView title;

    /**
     * Optional; when it is null, confirm still clears the first field and closes the dialog.
     */
    private InputCallBack callBack;

    public InputDialog(Context context) {
        super(context);
        initView();
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public void setCallBack(InputCallBack callBack) {
        this.callBack = callBack;
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * Every constructor calls this, so the views are bound before setTitle or setCallBack can run;
     * setTitle relies on title being non-null.
     */
    private void initView() {
        setCancelable(true);
        // The back key cancels the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_input);

        editText=findViewById(R.id.tv_comp);
        user=findViewById(R.id.tv_user);
        password=findViewById(R.id.tv_password);
        cancel=findViewById(R.id.btn_cancel);
        confirm=findViewById(R.id.btn_ok);
        title=findViewById(R.id.tv_title);

        // The fields are prefilled with default values, which the user can edit before confirming.
        editText.setText("demo_site");
        user.setText("demo_user");
        password.setText("PASSWORD_PLACEHOLDER");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comp=editText.getText().toString();
                String name=user.getText().toString();
                String pass=password.getText().toString();
                // With an empty first field the dialog stays open and no callback runs. Empty user
                // or password values are still passed through.
                if(TextUtils.isEmpty(comp))return;
                if(callBack!=null)callBack.onCall(comp,name,pass);
                // Only the first field is cleared; the user and password keep their text if this
                // instance is shown again.
                editText.setText("");
                dismiss();
            }
        });
    }

    public interface InputCallBack{
        void onCall(String comp,String user,String password);
    }
}
