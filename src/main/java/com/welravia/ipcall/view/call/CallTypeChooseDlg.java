/*
 * Bottom dialog that lets the user choose how to dial one number. The choices are an in-app call
 * (RECORD_AUDIO, then CallOutActivity), the system dialer (CALL_PHONE, then ACTION_CALL), or a
 * server-side click-dial request. Every choice first checks that PhoneNoHelper.formatNorPhoneNo
 * gives a non-empty result, then stores the number in LastCallNoCache. callPhone and aiCall cast
 * mContext to PermissionActivity, so the dialog must be created with one. The tips icon opens
 * CallPhoneTipsDlg over this dialog, and any final dismiss is forwarded to the optional
 * DismissListener.
 */
package com.welravia.ipcall.view.call;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import com.welravia.ipcall.data.cache.LastCallNoCache;
import com.welravia.ipcall.data.cache.SipConfigCache;
import com.welravia.ipcall.data.ipcall.IpCallLogDao;
import com.welravia.ipcall.data.ipcall.McUserDao;
import com.welravia.ipcall.data.model.IpCallLog;
import com.welravia.ipcall.data.model.LocalContact;
import com.welravia.ipcall.data.model.McUser;
import com.welravia.ipcall.helper.BroadcastReceiverMgr;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.LocalContactSearchHelper;
import com.welravia.ipcall.helper.PhoneNoHelper;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.helper.UserHelper;
import com.welravia.ipcall.widget.ProgressDlgBuilder;
import com.welravia.ipcall.widget.dlg.BaseDialog;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.api.request.ClickDialRequest;
import com.kl.voip.biz.api.request.ResponseListener;
import com.kl.voip.biz.api.response.ClickDialResponse;

import java.util.List;

public class CallTypeChooseDlg extends BaseDialog implements View.OnClickListener {
    public static final String TAG = CallTypeChooseDlg.class.getSimpleName();

    /**
     * Controls both whether the tv_all_call option is shown and whether the tips dialog shows its
     * third line.
     */
    private boolean mHasClickDial = false;
    private TextView mTvAicll;
    private TextView mTvTraditionalCall;
    private TextView mTvAllCall;
    private TextView mTvCancel;
    private ImageView mIvTips;
    private String mName;
    private String mPhoneNo;
    private String mUserId;
    private TextView tvPhone;
    private DismissListener mDismissListener;

    /**
     * This constructor normalizes the number through formatNorPhoneNo; if that yields an empty
     * string, every dial option later toasts and closes.
     */
    public CallTypeChooseDlg(Context context, String name, String phoneNo, String userId) {
        super(context, R.style.bottom_animation_dlg, true, false, Position.BOTTOM);
        mName = name;
        mPhoneNo = phoneNo;
        mPhoneNo = PhoneNoHelper.formatNorPhoneNo(phoneNo);
    }
    /**
     * This constructor only strips spaces, so phoneNo must be non-null.
     */
    public CallTypeChooseDlg(Context context, String name, String phoneNo) {
        super(context, R.style.bottom_animation_dlg, true, false, Position.BOTTOM);
        mName = name;
        mPhoneNo = phoneNo;
        mPhoneNo = mPhoneNo.replaceAll(" ","");
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_choose_call_dlg);
        setCancelable(true);
        initView();

    }

    public void initView() {
        tvPhone = findViewById(R.id.tv_phone);
        mTvAicll = findViewById(R.id.tv_ai_call);
        mTvTraditionalCall = findViewById(R.id.tv_traditional_call);
        mTvAllCall = findViewById(R.id.tv_all_call);
        mIvTips = findViewById(R.id.iv_tips);
        mTvCancel = findViewById(R.id.tv_cancel);
        if (mHasClickDial) {
            mTvAllCall.setVisibility(View.VISIBLE);
        }
        mTvAicll.setOnClickListener(CallTypeChooseDlg.this);
        mTvTraditionalCall.setOnClickListener(CallTypeChooseDlg.this);
        mTvAllCall.setOnClickListener(CallTypeChooseDlg.this);
        mTvCancel.setOnClickListener(CallTypeChooseDlg.this);
        mIvTips.setOnClickListener(CallTypeChooseDlg.this);
        // Shown as "name:number", or the number alone when the name is empty.
        tvPhone.setText(TextUtils.isEmpty(mName) ? mPhoneNo : mName + ":" + mPhoneNo);
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ai_call) {
            // The number is re-validated on each click; an invalid one closes the dialog without
            // dialing, a valid one is remembered before the call starts.
            if (TextUtils.isEmpty(PhoneNoHelper.formatNorPhoneNo(mPhoneNo))) {
                ToastHelper.toast(R.string.not_legal_number);
                dismiss();
            } else {
               LastCallNoCache.putLastCallNo(mPhoneNo);
                aiCall();
            }

        } else if (id == R.id.tv_traditional_call) {
            if (TextUtils.isEmpty(PhoneNoHelper.formatNorPhoneNo(mPhoneNo))) {
                ToastHelper.toast(R.string.not_legal_number);
                dismiss();
            } else {
                LastCallNoCache.putLastCallNo(mPhoneNo);
                callPhone();

            }

        } else if (id == R.id.tv_all_call) {
            if (TextUtils.isEmpty(PhoneNoHelper.formatNorPhoneNo(mPhoneNo))) {
                ToastHelper.toast(R.string.not_legal_number);
                dismiss();
            } else {
                LastCallNoCache.putLastCallNo(mPhoneNo);
                allCall();

            }

        } else if (id == R.id.iv_tips) {
            // The tips dialog gets the same click-dial flag so its third line matches the options
            // offered here.
            CallPhoneTipsDlg callPhoneTipsDlg = new CallPhoneTipsDlg(mContext, mHasClickDial);
            callPhoneTipsDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                    CallTypeChooseDlg.this.dismiss();
                }
            });
            callPhoneTipsDlg.show();
            // hide instead of dismiss keeps this dialog alive until the tips close; only then does
            // the dismiss listener above close it, which also triggers mDismissListener.
            hide();

        } else if (id == R.id.tv_cancel) {
            dismiss();

        }
    }

    /**
     * The grant counts only when exactly one result comes back and it is granted; both outcomes
     * dismiss so the host learns the dialog is done.
     */
    private void callPhone() {
        ((PermissionActivity) mContext).requestPermission(new PermissionResultListener() {
            @Override public void onPermissionsResult(int requestCode, List<GrantPermission> permissions) {
                if (permissions.size() == 1 && permissions.get(0).getGranted() == PackageManager.PERMISSION_GRANTED) {
                    Intent localIntent = new Intent();
                    localIntent.setAction(Intent.ACTION_CALL);
                    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Spaces are stripped again before building the tel: URI.
                    localIntent.setData(Uri.parse("tel:" + mPhoneNo.replaceAll(" ","")));
                    mContext.startActivity(localIntent);
                    dismiss();
                } else {
                    ((PermissionActivity) mContext).showPermissionDeniedDlg(R.string.need_read_contact_permission);
                    dismiss();
                }
            }
        }, new String[]{Manifest.permission.CALL_PHONE});
    }

    private void aiCall() {
        // When checkCall fails the method returns without dismissing, so the dialog stays open
        // behind the toast.
        if (!checkCall()) {
            return;
        }
        ((PermissionActivity) mContext).requestPermission(new PermissionResultListener() {
            @Override public void onPermissionsResult(int requestCode, List<GrantPermission> permissions) {
                if (permissions.size() == 1 && permissions.get(0).getGranted() == PackageManager.PERMISSION_GRANTED) {
                    // Network is checked again after the grant, since the permission answer can
                    // arrive later than checkCall ran.
                    if (IpApp.isNetworkAvailable()) {
                        CallOutActivity.startCallOut(mContext, mName, mPhoneNo.replaceAll(" ",""));
                    } else {
                        ToastHelper.toast(R.string.no_network);
                    }
                    dismiss();
                } else {
                    ((PermissionActivity) mContext).showPermissionDeniedDlg(R.string.call_out_need_audio_record_permission);
                    dismiss();
                }
            }
        }, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    private void allCall() {
        if (!checkCall()) {
            return;
        }
        // The progress dialog with an empty message stays up until the click-dial request reports
        // success or failure.
        final ProgressDlgBuilder.ProgressDlg progressDlg = ProgressDlgBuilder.with(mContext)
                .msg("")
                .build();
        progressDlg.show();
        new ClickDialRequest(mContext, new ResponseListener<ClickDialResponse>() {
            @Override public void onRequestSuccess(ClickDialResponse response, int order) {
                ToastHelper.toast(R.string.dial_double_call_success);
                progressDlg.dismiss();
                dismiss();
                // A log entry is written only on success, after both dialogs are closed.
                handleAllCallLog(mPhoneNo);
            }

            @Override public void onRequestFailure(String errorCode, String errorContent, int order) {
                ToastHelper.toast(R.string.dial_double_call_failure);
                progressDlg.dismiss();
                dismiss();
            }
        }).setCallNumber(mPhoneNo).sendRequest();
    }

    private void handleAllCallLog(String phoneNO) {

        // checkCall is repeated at response time, so if, for example, the network dropped during
        // the request, no log entry is saved.
        if (!checkCall()) {
            return;
        }
        final IpCallLog callLog = new IpCallLog();
        callLog.setCallNumber(phoneNO);
        // Fixed call type and status codes, duration "0", and the current time in milliseconds as
        // the creation time, all stored as strings.
        callLog.setCallType("3");
        callLog.setStatus("7");
        callLog.setDuration(0 + "");
        callLog.setCreateTime(System.currentTimeMillis()+"");


        // A local contact's name is set first; a directory user's name found below overwrites it.
        LocalContact localContact=LocalContactSearchHelper.getLocalContactByNumber(mPhoneNo);
        if(localContact!=null){
            callLog.setDisplayName(localContact.getChinName());
        }

        // A cached directory user is used when present; otherwise UserHelper looks the number up,
        // and each branch, success or failure, saves the entry.
        McUser mcUser = McUserDao.getInstance().getUserByNumber(phoneNO);
        if (mcUser != null) {
            IpL.e(TAG, "No  IS CacheUser");
            callLog.setDisplayName(mcUser.getName());
            callLog.setMcUserId(mcUser.getId() + "");
            IpCallLogDao.getInstance().saveCallLogInThread(callLog);
        } else {
            UserHelper.getMcUser(phoneNO, new UserHelper.OnSearchUserInfoListener() {
                @Override public void onSuccess(McUser user) {
                    callLog.setDisplayName(user.getName());
                    callLog.setMcUserId(user.getId() + "");
                    IpCallLogDao.getInstance().saveCallLogInThread(callLog);
                }

                @Override public void onFailure(String errorCode, String errorMsg) {
                    IpL.e(TAG, "onFailure " + errorCode);
                    IpCallLogDao.getInstance().saveCallLogInThread(callLog);
                }
            });
        }
    }

    /**
     * The checks run in order and the first that fails shows its toast and returns false: network,
     * a non-empty failure message from SipConfigCache (shown as is), VoIP user info, the account's
     * user, the offline flag, then a call already in progress.
     */
    private boolean checkCall() {
        if (!IpApp.isNetworkAvailable()) {
            ToastHelper.toast(R.string.no_network);
            return false;
        }
        if (!TextUtils.isEmpty(SipConfigCache.getXmFailedMsg())) {
            ToastHelper.toast(SipConfigCache.getXmFailedMsg());
            return false;
        }
        if (VoipManager.getInstance().getUserInfo() == null) {
            ToastHelper.toast(R.string.xmpp_auth_config_error);
            return false;
        }
        if (IpAccountCache.getMcUser() == null) {
            ToastHelper.toast(R.string.call_ymdd_user_null_alert);
            return false;
        }
        if (IpAccountCache.isOutline()) {
            ToastHelper.toast(R.string.not_login_alert);
            return false;
        }
        if (BroadcastReceiverMgr.isCalling()) {
            ToastHelper.toast(R.string.mobile_calling);
            return false;
        }
        return true;
    }

    /**
     * Forwards every dismiss, whichever path caused it, to the listener if one is set.
     */
    @Override public void onDismiss() {
        super.onDismiss();
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Returns this so the setter can be chained before show(), as IpCallEmptyActivity does.
     */
    public CallTypeChooseDlg setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
        return this;
    }
}
