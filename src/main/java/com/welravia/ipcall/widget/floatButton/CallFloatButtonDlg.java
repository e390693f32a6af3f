/*
 * Bottom-anchored, cancelable dialog built from view_call_float_dlg that asks about the floating
 * button. Confirm calls FloatButtonHelper.canDrawOverlays with triggerPermission true, which opens
 * the overlay-permission settings when the permission is missing, and then closes the dialog;
 * cancel only closes it.
 */
package com.welravia.ipcall.widget.floatButton;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.widget.dlg.BaseDialog;

public class CallFloatButtonDlg extends BaseDialog {
    private Context context;
    private TextView mTvConfirm;
    private TextView mTvCancel;

    public CallFloatButtonDlg(Context context) {
        super(context, R.style.bottom_animation_dlg, true, true, Position.BOTTOM);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_call_float_dlg);
        setCancelable(true);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is launched below API 23 or when the permission is already granted.
                FloatButtonHelper.getInstance().canDrawOverlays(context, true);
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
