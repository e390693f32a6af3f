/*
 * Lets the user pick one of four incoming-call ringing modes, stores the choice as a server call
 * rule and caches the mode in SettingCache. Positions are -1 (none), 0 SIP extension, 1 mobile, 2
 * transfer and 3 app plus extension. On start the screen shows the cached mode, then fetches the
 * server rule, maps its ring flags and transfer target to a position, and updates the cache.
 * mCachePosition holds the last saved position and mSelectPosition the one on screen. Leaving
 * while they differ asks whether to save, and saving first needs a fetched rule; if none is held
 * it refetches and retries every two seconds, up to five times.
 */
package com.welravia.ipcall.view.seting;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerActivity;
import com.welravia.ipcall.data.cache.SettingCache;
import com.welravia.ipcall.data.model.RingType;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.JsonHelper;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.widget.ProgressDlgBuilder;
import com.welravia.ipcall.widget.dlg.CustomerDlg;
import com.kl.voip.biz.api.request.CallRuleGetRequest;
import com.kl.voip.biz.api.request.CallRuleSetRequest;
import com.kl.voip.biz.api.request.ResponseListener;
import com.kl.voip.biz.api.response.CallRuleGetResponse;
import com.kl.voip.biz.api.response.CallRuleSetResponse;
import com.kl.voip.biz.data.model.McCallRule;

public class SettingActivity extends CustomerActivity {

    private final String TAG = SettingActivity.class.getSimpleName();
    private RelativeLayout mRelayoutIP;
    private RelativeLayout mRelayoutMobile;
    private RelativeLayout mRelayoutShift;
    private RelativeLayout mRlAppExt;
    private ImageView mIvCheckIP;
    private ImageView mIvCheckMobile;
    private ImageView mIvCheckShift;
    private Button mBtnConfirm;
    private ImageView mIvAppExt;
    private McCallRule mRule;
    /**
     * Position last known to match the server or cache; -1 means no mode.
     */
    private int mCachePosition = 0;
    /**
     * Position currently checked on screen; it changes with taps and is sent on confirm.
     */
    private int mSelectPosition = 0;
    /**
     * Set on the first option tap, so a later server reply updates the saved position without
     * moving the user's pick.
     */
    private boolean mIsMoved;
    private ProgressDlgBuilder.ProgressDlg mProgressDlg;
    /**
     * Delay in milliseconds between checks for a fetched rule in setRuleConfig.
     */
    private final int FAILURE_GET_RULE_CHECK_SPAN = 2000;
    /**
     * Number of extra save attempts before giving up with a failure toast.
     */
    private final int MAX_TRY_COUNT = 5;
    private int mRetryCount;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_seting);
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        mRelayoutIP = (RelativeLayout) findViewById(R.id.re_check_ip);
        mRelayoutMobile = (RelativeLayout) findViewById(R.id.re_check_mobile);
        mRelayoutShift = (RelativeLayout) findViewById(R.id.re_check_shift);
        mRlAppExt = (RelativeLayout) findViewById(R.id.rl_app_ext);
        mIvCheckIP = (ImageView) findViewById(R.id.iv_check_ip);
        mIvCheckMobile = (ImageView) findViewById(R.id.iv_check_mobile);
        mIvCheckShift = (ImageView) findViewById(R.id.iv_check_shift);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        mIvAppExt = (ImageView) findViewById(R.id.iv_app_ext);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);

        mTvHeaderTitle.setText(getString(R.string.seting_ring));
        mLlHeaderRight.setVisibility(View.GONE);
        mLLHeaderLeft.setOnClickListener(this);

        mBtnConfirm.setOnClickListener(this);
        mRelayoutIP.setOnClickListener(this);
        mRelayoutMobile.setOnClickListener(this);
        mRelayoutShift.setOnClickListener(this);
        mRlAppExt.setOnClickListener(this);

        // Maps the cached ring type to a position; an empty type or NO_APP gives -1, and an
        // unknown type leaves the default 0.
        if (TextUtils.isEmpty(SettingCache.getRingType())
                || RingType.NO_APP.getValue().equals(SettingCache.getRingType())) {
            mCachePosition = -1;
        } else if (RingType.SIP_LAND_LINE.getValue().equals(SettingCache.getRingType())) {
            mCachePosition = 0;
        } else if (RingType.MOBILE.getValue().equals(SettingCache.getRingType())) {
            mCachePosition = 1;
        } else if (RingType.TRANSFER.getValue().equals(SettingCache.getRingType())) {
            mCachePosition = 2;
        } else if (RingType.APP_EXT.getValue().equals(SettingCache.getRingType())) {
            mCachePosition = 3;
        }
        // Both positions start equal, so going back does not prompt until the user changes the
        // choice.
        mSelectPosition = mCachePosition;
        switchCheck();
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        // Runs after the views are bound, because the reply may call switchCheck on them.
        getRuleConfig();
    }

    private void getRuleConfig() {
        IpL.d(TAG, "getRuleConfig");
        new CallRuleGetRequest(this, new ResponseListener<CallRuleGetResponse>() {

            @Override
            public void onRequestSuccess(CallRuleGetResponse response, int status) {
                // Once a rule is held, later replies are ignored; this also makes the refetches
                // from setRuleConfig's retry loop do nothing after one has succeeded.
                if (mRule != null) {
                    return;
                }
                mRule = response.getCallRule();
                int cachePos = -1;
                // Each branch needs an exact flag combination; a rule that matches none leaves
                // cachePos at -1, keeps mCachePosition and writes no cache. For example, app
                // false, IP phone true, mobile false and an empty referTo gives position 0.
                if (mRule.getTcvRule().tcvApp && mRule.getTcvRule().tcvIpPhone
                        && !mRule.getTcvRule().tcvMobile && TextUtils.isEmpty(mRule.getTransRule().referTo)) {
                    // APP和分机振铃
                    SettingCache.putRingType(RingType.APP_EXT.getValue());
                    cachePos = mCachePosition = 3;
                } else if (!mRule.getTcvRule().tcvApp && mRule.getTcvRule().tcvIpPhone
                        && !mRule.getTcvRule().tcvMobile && TextUtils.isEmpty(mRule.getTransRule().referTo)) {
                    // SIP分机
                    SettingCache.putRingType(RingType.SIP_LAND_LINE.getValue());
                    cachePos = mCachePosition = 0;
                } else if (!mRule.getTcvRule().tcvApp && !mRule.getTcvRule().tcvIpPhone
                        && mRule.getTcvRule().tcvMobile && TextUtils.isEmpty(mRule.getTransRule().referTo)) {
                    // 手机振铃
                    SettingCache.putRingType(RingType.MOBILE.getValue());
                    cachePos = mCachePosition = 1;
                } else if (!mRule.getTcvRule().tcvApp && mRule.getTcvRule().tcvIpPhone
                        && !mRule.getTcvRule().tcvMobile && !TextUtils.isEmpty(mRule.getTransRule().referTo)) {
                    // 呼转
                    if ("BindMob".equals(mRule.getTransRule().referTo)) {
                        SettingCache.putRingType(RingType.TRANSFER.getValue());
                        cachePos = mCachePosition = 2;
                    }
                }
                IpL.d(TAG, "cache pos:" + cachePos + "    " + JsonHelper.toJson(mRule));

                // Only moves the check if the user has not tapped an option yet.
                if (!mIsMoved) {
                    mSelectPosition = mCachePosition;
                    switchCheck();
                }
            }

            @Override
            public void onRequestFailure(String errorCode, String message, int status) {
                // Falls back to the cached rule; if that is null too, setRuleConfig keeps
                // refetching until its retries run out.
                mRule = SettingCache.getRingRule();
            }
        }).sendRequest();
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        // The header back button follows the same unsaved-change check as onBackPressed, but its
        // dialog keeps the default confirm text.
        if (v == mLLHeaderLeft) {
            if (mSelectPosition != mCachePosition) {
                CustomerDlg.CustomerDlgBuilder.with(this)
                        .content(getString(R.string.setting_no_save))
                        .listener(new CustomerDlg.DlgListener() {

                            @Override
                            public boolean onConfirm() {
                                // Saving from the dialog does not close the screen; only Cancel
                                // finishes without saving.
                                setRuleConfig(mSelectPosition);
                                return true;
                            }

                            @Override
                            public boolean onCancel() {
                                finish();
                                return true;
                            }
                        }).show();
            } else {
                finish();
            }
        } else if (v == mRelayoutIP) {
            // Option rows only change the shown choice; nothing is sent until confirm or the save
            // prompt.
            mIsMoved = true;
            mSelectPosition = 0;
            switchCheck();
        } else if (v == mRelayoutMobile) {
            mIsMoved = true;
            mSelectPosition = 1;
            switchCheck();
        } else if (v == mRelayoutShift) {
            mIsMoved = true;
            mSelectPosition = 2;
            switchCheck();
        } else if (v == mRlAppExt) {
            mIsMoved = true;
            mSelectPosition = 3;
            switchCheck();
        } else if (v == mBtnConfirm) {
            setRuleConfig(mSelectPosition);
        }
    }

    /**
     * Shows the check for exactly one position, hides all four for -1, and leaves the icons
     * unchanged for any other value.
     */
    private void switchCheck() {
        if (mSelectPosition == -1) {
            mIvCheckIP.setVisibility(View.GONE);
            mIvCheckShift.setVisibility(View.GONE);
            mIvCheckMobile.setVisibility(View.GONE);
            mIvAppExt.setVisibility(View.GONE);
        } else if (mSelectPosition == 0) {
            mIvCheckIP.setVisibility(View.VISIBLE);
            mIvCheckShift.setVisibility(View.GONE);
            mIvCheckMobile.setVisibility(View.GONE);
            mIvAppExt.setVisibility(View.GONE);
        } else if (mSelectPosition == 1) {
            mIvCheckIP.setVisibility(View.GONE);
            mIvCheckShift.setVisibility(View.GONE);
            mIvCheckMobile.setVisibility(View.VISIBLE);
            mIvAppExt.setVisibility(View.GONE);
        } else if (mSelectPosition == 2) {
            mIvCheckIP.setVisibility(View.GONE);
            mIvCheckShift.setVisibility(View.VISIBLE);
            mIvCheckMobile.setVisibility(View.GONE);
            mIvAppExt.setVisibility(View.GONE);
        } else if (mSelectPosition == 3) {
            mIvCheckIP.setVisibility(View.GONE);
            mIvCheckShift.setVisibility(View.GONE);
            mIvCheckMobile.setVisibility(View.GONE);
            mIvAppExt.setVisibility(View.VISIBLE);
        }
    }

    private void setRuleConfig(final int index) {
        // A dialog that is already showing is reused, so the retry calls below do not stack
        // progress dialogs.
        if (mProgressDlg == null || !mProgressDlg.isShowing()) {
            mProgressDlg = ProgressDlgBuilder.with(this).msg("").build();
            mProgressDlg.setCancelable(false);
            mProgressDlg.show();
        }

        // With no rule yet, this refetches and then checks again after the delay. Each check
        // either finds a rule and goes on to send, or re-enters this branch.
        if (mRule == null) {
            getRuleConfig();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Trace: the first call posts a check with the count at 0, and the checks
                    // raise it to 1, 2, 3, 4 and 5. At 5 the next check gives up, so about twelve
                    // seconds pass before the failure toast.
                    if (mRetryCount >= MAX_TRY_COUNT) {
                        ToastHelper.toast(R.string.setting_failure);
                        mRetryCount = 0;
                        mProgressDlg.dismiss();
                    } else {
                        mRetryCount++;
                        setRuleConfig(index);
                    }
                }
            }, FAILURE_GET_RULE_CHECK_SPAN);
            return;
        }
        final RingType ringType;
        // Each position sets all four ring flags and referTo. These are the combinations
        // getRuleConfig maps back to the same position, so a saved rule reloads as the same
        // choice.
        if (index == 0) {
            mRule.getTcvRule().tcvApp = false;
            mRule.getTcvRule().tcvIpPhone = true;
            mRule.getTcvRule().tcvMobile = false;
            mRule.getTcvRule().tcvOther = false;
            mRule.getTransRule().referTo = "";
            ringType = RingType.SIP_LAND_LINE;
        } else if (index == 1) {
            mRule.getTcvRule().tcvApp = false;
            mRule.getTcvRule().tcvIpPhone = false;
            mRule.getTcvRule().tcvMobile = true;
            mRule.getTcvRule().tcvOther = false;
            mRule.getTransRule().referTo = "";
            ringType = RingType.MOBILE;
        } else if (index == 2) {
            mRule.getTcvRule().tcvApp = false;
            mRule.getTcvRule().tcvIpPhone = true;
            mRule.getTcvRule().tcvMobile = false;
            mRule.getTcvRule().tcvOther = false;
            mRule.getTransRule().referTo = "BindMob";
            ringType = RingType.TRANSFER;
        } else if (index == 3) {
            mRule.getTcvRule().tcvApp = true;
            mRule.getTcvRule().tcvIpPhone = true;
            mRule.getTcvRule().tcvMobile = false;
            mRule.getTcvRule().tcvOther = false;
            mRule.getTransRule().referTo = "";
            ringType = RingType.APP_EXT;
        } else {
            mProgressDlg.dismiss();
            ToastHelper.toast(R.string.setting_no_item);
            return;
        }
        IpL.d(TAG, "set rule:" + JsonHelper.toJson(mRule));

        new CallRuleSetRequest(SettingActivity.this, new ResponseListener<CallRuleSetResponse>() {

            @Override
            public void onRequestSuccess(CallRuleSetResponse response, int status) {
                // Only a successful save moves the saved position, so afterwards going back no
                // longer prompts. The held rule is replaced with the copy the server returns.
                mCachePosition = index;
                mRule = response.getCallRule();
                SettingCache.putRingType(ringType.getValue());
                ToastHelper.toast(R.string.setting_success);
                if (mProgressDlg != null && mProgressDlg.isShowing()) {
                    mProgressDlg.dismiss();
                }
            }

            @Override
            public void onRequestFailure(String errorCode, String message, int status) {
                ToastHelper.toast(R.string.setting_failure);
                if (mProgressDlg != null && mProgressDlg.isShowing()) {
                    mProgressDlg.dismiss();
                }
            }
        }).setCallRule(mRule).sendRequest();
    }

    @Override
    public void onBackPressed() {
        IpL.d(TAG, mSelectPosition + "   " + mCachePosition);
        // A pending change opens a dialog whose confirm button says save. Confirm sends the rule
        // and stays on the screen; cancel closes without saving.
        if (mSelectPosition != mCachePosition) {
            CustomerDlg.CustomerDlgBuilder.with(this)
                    .content(getString(R.string.setting_no_save))
                    .confirmTxt(getString(R.string.setting_save))
                    .listener(new CustomerDlg.DlgListener() {

                        @Override
                        public boolean onConfirm() {
                            setRuleConfig(mSelectPosition);
                            return true;
                        }

                        @Override
                        public boolean onCancel() {
                            finish();
                            return true;
                        }
                    }).show();
        } else {
            super.onBackPressed();
        }
    }
}
