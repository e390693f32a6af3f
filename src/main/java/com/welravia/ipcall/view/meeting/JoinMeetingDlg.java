/*
 * Bottom dialog with an add action and a cancel action. Each action forwards to an optional
 * DlgListener and then closes the dialog. registerListener returns the dialog so it can be chained
 * when the dialog is built.
 */
package com.welravia.ipcall.view.meeting;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.widget.dlg.BaseDialog;

public class JoinMeetingDlg extends BaseDialog implements View.OnClickListener {
    public static final String TAG=JoinMeetingDlg.class.getSimpleName();
    private TextView mTvAdd;
    private TextView mTvCancel;
    private DlgListener mListener;

    public JoinMeetingDlg(Context context) {
        super(context, R.style.bottom_animation_dlg, true, false, Position.BOTTOM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_add_meeting);
        setCancelable(true);
        initView();
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the Back key, so Back does not close the dialog even though it is
                // cancelable. Other keys are not consumed.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    public void initView() {
        mTvAdd = findViewById(R.id.tv_add);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvAdd.setOnClickListener(this);
        mTvCancel.setVisibility(View.VISIBLE);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add) {
            if (null != mListener) {
                mListener.joinMeeting();
            }
            // The dialog closes whether or not a listener was registered.
            dismiss();
        } else if (id == R.id.tv_cancel) {
            if (null != mListener) {
                mListener.cancel();
            }
            dismiss();
        }
    }

    public JoinMeetingDlg registerListener(DlgListener listener) {
        mListener = listener;
        return this;
    }

    public interface DlgListener {
        void joinMeeting();
        void cancel();
    }

}
