/*
 * Bottom dialog with hang-up, dismiss-meeting and cancel actions. The dismiss-meeting action is
 * shown only when the dialog is constructed with isSelfMeeting true. Hang-up and dismiss-meeting
 * forward to an optional DlgListener and then close the dialog, while cancel only closes it.
 */
package com.welravia.ipcall.view.meeting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.widget.dlg.BaseDialog;

public class MeetingDetailsHangUpDlg extends BaseDialog implements View.OnClickListener {
    public static final String TAG=MeetingDetailsHangUpDlg.class.getSimpleName();
    private LinearLayout mLlHangup;
    private TextView mTvCancel;
    private DlgListener mListener;
    /**
     * Set once in the constructor and read in initView during onCreate, so a different value needs
     * a new dialog.
     */
    private boolean mIsSelfMeeting;
    private TextView mTvDismissMeeting;

    public MeetingDetailsHangUpDlg(Context context,boolean isSelfMeeting) {
        super(context, R.style.bottom_animation_dlg, true, false, Position.BOTTOM);
        mIsSelfMeeting = isSelfMeeting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_hangup_meeting);
        setCancelable(true);
        initView();
    }

    public void initView() {
        mLlHangup = findViewById(R.id.ll_hangup);
        mTvDismissMeeting = findViewById(R.id.tv_dismiss_meeting);
        mTvCancel = findViewById(R.id.tv_cancel);
        if(mIsSelfMeeting){
            mTvDismissMeeting.setVisibility(View.VISIBLE);
        }else{
            mTvDismissMeeting.setVisibility(View.GONE);
        }
        mLlHangup.setOnClickListener(this);
        // The listener is attached even when the view is hidden, but a GONE view cannot be tapped,
        // so dismissMeeting is reachable only for the meeting's own creator.
        mTvDismissMeeting.setOnClickListener(this);
        mTvCancel.setVisibility(View.VISIBLE);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_hangup) {
            if (null != mListener) {
                mListener.hangUp();
            }
            dismiss();
        } else if (id == R.id.tv_dismiss_meeting) {
            if (null != mListener) {
                mListener.dismissMeeting();
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }


    /**
     * Must be called before a tap for hangUp or dismissMeeting to be forwarded. Unlike
     * JoinMeetingDlg, this method returns nothing, so it cannot be chained.
     */
    public void registerListener(DlgListener listener) {
        mListener = listener;
    }

    public interface DlgListener {
        void hangUp();
        void dismissMeeting();
    }

}
