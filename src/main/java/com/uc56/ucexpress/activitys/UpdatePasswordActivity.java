/*
 * Validates the three password fields, sends the change through EnterNewApi, and closes the screen
 * once the server accepts it. The enterNewApi field doubles as an in-flight flag: doNet returns
 * early while it is non-null, and each callback path and onDestroy set it back to null. The note
 * icon opens a hint popup anchored to the confirm field.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.PasswordNotePopWindow;
import com.uc56.ucexpress.https.api4_0.EnterNewApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.UIUtil;

/**
 * Changes the user's password on the server and, on success, stores the new one in the
 * login data the application keeps (getDaoInfoYh).
 */
public class UpdatePasswordActivity extends CoreActivity {

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_password);
        initTitle(R.string.change_Password);
        ButterKnife.bind(this);
    }

    /**
     * Filled in by UpdatePasswordActivity_ViewBinding, which is why these fields are not private.
     */
    EditText old_password;
    EditText new_password;
    EditText confirmNew_password;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        enterNewApi = null;
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ok_updata:
                doNet();
                break;
            case R.id.note_img:
                // Created on the first tap and reused afterwards.
                if(passwordNotePopWindow == null){
                    passwordNotePopWindow = new PasswordNotePopWindow(this);
                }
                passwordNotePopWindow.showDialog(findViewById(R.id.confirmNew_password));
                break;
        }
    }

    private PasswordNotePopWindow passwordNotePopWindow;

    /**
     * Non-null only while a modifyPassword request is outstanding; doNet uses it to reject repeat
     * submissions.
     */
    private EnterNewApi enterNewApi = null;

    public void doNet() {
        // Taps are ignored while a request is already pending.
        if (enterNewApi != null) {
            return;
        }

        final String old = old_password.getText().toString();
        final String newOne = new_password.getText().toString();
        String confirm = confirmNew_password.getText().toString();
        if (TextUtils.isEmpty(old)) {
            UIUtil.showToast(R.string.input_old_password);
            return;
        }
        if (TextUtils.isEmpty(newOne)) {
            UIUtil.showToast(R.string.newpassword_null);
            return;
        }
        // The format rule lives in JudgeUtil.isPassWord; unlike the other checks, this method
        // shows no toast of its own when it fails.
        if(!JudgeUtil.isPassWord(newOne)){
            return;
        }
        // The comparison runs only after the format check, so a mismatched but malformed entry
        // never reaches this message.
        if (!newOne.equals(confirm)) {
            UIUtil.showToast(R.string.and_old_password_not_please_input);
            return;
        }
        enterNewApi = new EnterNewApi();
        enterNewApi.modifyPassword(old, newOne, new RestfulHttpCallback(this, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                // Reset before finish so the guard is clear on this exit path as well.
                enterNewApi = null;
                LoginInfoBean info = BMSApplication.sBMSApplication.getDaoInfoYh();
                // Writes the new password into the saved login info, so later reads of
                // getDaoInfoYh see the changed value.
                info.setPassword(newOne);
                BMSApplication.sBMSApplication.setDaoInfoYh(info);
                UIUtil.showToast(R.string.success_modify_password);
                finish();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                enterNewApi = null;
                // Only a UceError carries a message to show; other exceptions get no toast here.
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // Cancel must also clear the guard, or every later submit would return early.
                enterNewApi = null;
            }
        });
    }
}
