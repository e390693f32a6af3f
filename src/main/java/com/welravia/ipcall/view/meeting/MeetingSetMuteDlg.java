/*
 * A bottom sheet of actions for one meeting member: recall, mute or unmute, and kick out. Each
 * action row is set visible only when its constructor flag is true, and cancel is always made
 * visible. Tapping an action calls the matching DlgListener method if one is registered, then
 * dismisses the dialog. The three-flag constructor never shows mute. The longer one also picks the
 * mute label from curMute.
 */
package com.welravia.ipcall.view.meeting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.widget.dlg.BaseDialog;

/**
 * 会议成员点击事件
 */
public class MeetingSetMuteDlg extends BaseDialog implements View.OnClickListener {

    public final static String         TAG = MeetingSetMuteDlg.class.getSimpleName();
    /**
     * May stay null; the action rows still dismiss the dialog without it.
     */
    private DlgListener mListener;

    public interface DlgListener {
        void reCall();
        void kickOut();
        void mute();
    }
    private TextView       mTvCancel;
    private LinearLayout   mLLMute;
    private LinearLayout mLlReCall;
    private LinearLayout mLlKickOut;
    private boolean mIsShowMute;
    private boolean mIsShowKickOut;
    private boolean mIsShowReCall;
    /**
     * Chooses only the mute row's label; the listener's mute() is called the same way in either
     * state.
     */
    private boolean mCurMute;
    private TextView mTvMute;


    public MeetingSetMuteDlg(Context context, boolean isShowReCall, boolean isShowKickOut) {
        super(context, R.style.bottom_animation_dlg, true, false,Position.BOTTOM);
        mIsShowReCall=isShowReCall;
        // This constructor never enables the mute row.
        mIsShowMute=false;
        mIsShowKickOut=isShowKickOut;
        mCurMute=false;
    }

    public MeetingSetMuteDlg(Context context, boolean isShowReCall,boolean isShowMute, boolean isShowKickOut,boolean curMute) {
        super(context, R.style.bottom_animation_dlg, true, false,Position.BOTTOM);
        mIsShowReCall=isShowReCall;
        mIsShowMute=isShowMute;
        mIsShowKickOut=isShowKickOut;
        mCurMute=curMute;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_meeting_setmute);
        setCancelable(true);
        initView();
    }

    public void initView() {
        mLlReCall = findViewById(R.id.ll_recall);
        mLLMute = findViewById(R.id.ll_mute);
        mLlKickOut = findViewById(R.id.ll_kickout);
        mTvMute=findViewById(R.id.tv_mute);
        // When the member is already muted, the row reads as unmute.
        if(mCurMute){
            mTvMute.setText(R.string.meeting_set_unmute);
        }else{
            mTvMute.setText(R.string.meeting_set_mute);
        }
        if(mIsShowKickOut){
            mLlKickOut.setVisibility(View.VISIBLE);
        }
        if(mIsShowMute){
            mLLMute.setVisibility(View.VISIBLE);
        }
        if(mIsShowReCall){
            mLlReCall.setVisibility(View.VISIBLE);
        }

        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mLlReCall.setOnClickListener(this);
        mLLMute.setOnClickListener(this);
        mLlKickOut.setOnClickListener(this);

        // Cancel is made visible regardless of the flags, so the sheet always has a way to close.
        mTvCancel.setVisibility(View.VISIBLE);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_mute) {
            if(mListener!=null){
                mListener.mute();
            }
            dismiss();
        } else if (id == R.id.ll_recall) {
            if(mListener!=null){
                mListener.reCall();
            }
            dismiss();
        } else if (id == R.id.ll_kickout) {
            if(mListener!=null){
                mListener.kickOut();
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }

    }

    /**
     * Replaces any earlier listener. It is read at tap time, so it can be set before or after
     * show().
     */
    public void registerListener(DlgListener listener) {
        mListener=listener;


    }

}
