/*
 * Asks the user to confirm holding a meeting and, on confirm, runs a chain of checks before
 * starting it. startMeeting rejects meetings with fewer than three users and an active phone call,
 * then checkCall verifies network, SIP configuration, VoIP user info, account and login state.
 * Only then is RECORD_AUDIO requested through the hosting PermissionActivity, and a granted result
 * hands the meeting to MeetingHelper. The dialog dismisses itself right after confirm, so the
 * permission result arrives after it has closed. The context must be both a PermissionActivity and
 * an Activity.
 */
package com.welravia.ipcall.view.meeting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.R;
import com.welravia.ipcall.base.permission.GrantPermission;
import com.welravia.ipcall.base.permission.PermissionActivity;
import com.welravia.ipcall.base.permission.PermissionResultListener;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.data.cache.SipConfigCache;
import com.welravia.ipcall.data.model.Meeting;
import com.welravia.ipcall.helper.BroadcastReceiverMgr;
import com.welravia.ipcall.helper.MeetingHelper;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.view.call.CallTypeChooseDlg;
import com.welravia.ipcall.widget.dlg.BaseDialog;
import com.kl.voip.biz.VoipManager;

import java.util.List;

public class ConfirMeetingDlg extends BaseDialog implements View.OnClickListener {

    public static final String TAG = CallTypeChooseDlg.class.getSimpleName();
    private TextView mTvConfirm;
    private ImageView mIvClose;
    private TextView mTvCancel;
    private Meeting mMeeting;


    /**
     * 构造函数
     * @param context
     * @param meeting
     */
    public ConfirMeetingDlg(Context context, Meeting meeting) {
        super(context, R.style.ipcall_common_dlg, true, false, Position.DEFAULT);
        this.mMeeting = meeting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_confirm_meeting_dlg);
        this.setCancelable(true);
        initView();
    }

    public void initView() {
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvCancel = findViewById(R.id.tv_cancel);
        mIvClose = findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close and cancel only dismiss. Confirm dismisses whether or not startMeeting stopped
        // early with a toast.
        if (v == mIvClose) {
            dismiss();
        } else if (v == mTvConfirm) {//发起会议
            startMeeting(mMeeting);
            dismiss();
        } else if (v == mTvCancel) {
            dismiss();
        }
    }

    /**
     * 发起会议
     * @param meeting
     */
    private void startMeeting(final Meeting meeting) {
        // A meeting needs at least three entries in getUserList(), so with two users only the
        // toast is shown. getUserList() must not return null because size() is called on it.
        if (meeting.getUserList().size() < 3) {
            ToastHelper.toast( R.string.meeting_person_number_toast);
            return;
        }
        if (BroadcastReceiverMgr.isCalling()) {
            ToastHelper.toast(R.string.mobile_calling);
            return;
        }
        if (!checkCall()) {
            return;
        }
        ((PermissionActivity) mContext).requestPermission(new PermissionResultListener() {
            @Override
            public void onPermissionsResult(int requestCode, List<GrantPermission> permissions) {
                // Exactly one permission is requested, so success means a single result that is
                // PERMISSION_GRANTED. An empty result list or a denial shows the denied dialog
                // explaining the audio record requirement.
                if (permissions.size() == 1 && permissions.get(0).getGranted() == PackageManager.PERMISSION_GRANTED) {
                    MeetingHelper.getInstance().createMeeting((Activity) mContext, meeting);
                } else {
                    ((PermissionActivity) mContext)
                            .showPermissionDeniedDlg(R.string.call_out_need_audio_record_permission);
                }
            }
        }, new String[]{Manifest.permission.RECORD_AUDIO});
    }



    /**
     * Checks run in a fixed order and stop at the first failure, toasting only that reason. For
     * example, being offline and logged out shows just the no-network toast. Returns true only
     * when every check passes.
     */
    private boolean checkCall() {
        boolean canCall = false;
        if (!IpApp.isNetworkAvailable()) {
            ToastHelper.toast( R.string.no_network);
        } else if (!TextUtils.isEmpty(SipConfigCache.getXmFailedMsg())) {
            ToastHelper.toast( SipConfigCache.getXmFailedMsg());
        } else if (VoipManager.getInstance().getUserInfo() == null) {
            ToastHelper.toast(R.string.xmpp_auth_config_error);
        } else if (IpAccountCache.getMcUser() == null) {
            ToastHelper.toast(R.string.call_ymdd_user_null_alert);
        } else if (IpAccountCache.isOutline()) {
            ToastHelper.toast(R.string.not_login_alert);
        } else if (BroadcastReceiverMgr.isCalling()) {
            ToastHelper.toast( R.string.mobile_calling);
        } else {
            canCall = true;
        }
        return canCall;
    }

}
