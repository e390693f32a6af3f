/*
 * Shows a two-button prompt from view_screen_lock and reports which button was tapped to an
 * optional DlgListener, then dismisses itself. Callers build it with the constructor, attach a
 * listener through the chainable registerListener, and show it. onCreate wires both buttons
 * through initView and blocks the back key.
 */
package com.welravia.ipcall.view.main;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.view.meeting.JoinMeetingDlg;
import com.welravia.ipcall.widget.dlg.BaseDialog;

public class ScreenLockTipsDlg extends BaseDialog implements View.OnClickListener {

    public static final String TAG = JoinMeetingDlg.class.getSimpleName();
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private DlgListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_screen_lock);
        this.setCancelable(true);
        initView();
        // Returning true for the back key consumes it, so back cannot close the dialog even though
        // setCancelable(true) was set. Every other key returns false and gets default handling.
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    public void initView() {
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);

        mTvCancel.setVisibility(View.VISIBLE);
        mTvCancel.setOnClickListener(ScreenLockTipsDlg.this);
        mTvConfirm.setOnClickListener(ScreenLockTipsDlg.this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The listener is notified before dismiss(). With no listener registered, either button
        // just closes the dialog.
        if (i == R.id.tv_cancel) {
            if (mListener != null) {
                mListener.cancel();
            }
            dismiss();

        } else if (i == R.id.tv_confirm) {
            if (mListener != null) {
                mListener.confirm();
            }
            dismiss();

        }
    }

    /**
     * Returns this so the call can be chained, e.g. new
     * ScreenLockTipsDlg(ctx).registerListener(l).show(). A later call replaces the earlier
     * listener.
     */
    public ScreenLockTipsDlg registerListener(DlgListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 构造函数
     */
    public ScreenLockTipsDlg(Context context) {
        super(context, R.style.ipcall_common_dlg);
    }


    /**
     * Callbacks fired by onClick: cancel for tv_cancel and confirm for tv_confirm, each just
     * before the dialog dismisses.
     */
    public interface DlgListener {

        void cancel();

        void confirm();
    }

}
