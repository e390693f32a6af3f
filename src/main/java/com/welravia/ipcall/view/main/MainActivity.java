/*
 * Hosts the app's main tabbed screen. A RadioGp of three tabs swaps the dial, meeting and contact
 * fragments into fl_content, and the header's right button opens settings or starts a meeting
 * depending on the selected tab. The activity also follows the SIP login state: it registers as a
 * SipRegListener in onBaseCreate and removes itself in onDestroy. It shows an offline banner when
 * IpAccountCache reports offline or an "out_line" local broadcast arrives, and hides the banner
 * when registration succeeds. On first open after the permission request it loads contacts and may
 * open the guide page. After each permission result it checks the battery optimization exemption.
 */
package com.welravia.ipcall.view.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.R;
import com.welravia.ipcall.base.BaseChildFragment;
import com.welravia.ipcall.base.CustomerActivity;
import com.welravia.ipcall.base.CustomerFragment;
import com.welravia.ipcall.base.permission.GrantPermission;
import com.welravia.ipcall.base.permission.PermissionResultListener;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.data.cache.PowerCheckCache;
import com.welravia.ipcall.helper.BroadcastReceiverMgr;
import com.welravia.ipcall.helper.PhoneDeviceHelper;
import com.welravia.ipcall.helper.PhoneNoHelper;
import com.welravia.ipcall.helper.PhoneScreenLockHelper;
import com.welravia.ipcall.helper.SipSdkHelper;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.helper.UserHelper;
import com.welravia.ipcall.view.address.ContactFragment;
import com.welravia.ipcall.view.call.IpDialFragment;
import com.welravia.ipcall.view.meeting.HoldMeetingActivity;
import com.welravia.ipcall.view.meeting.MeetingFragment;
import com.welravia.ipcall.view.seting.SettingActivity;
import com.welravia.ipcall.widget.radioView.RadioGp;
import com.welravia.ipcall.widget.radioView.RadioItem;
import com.kl.voip.biz.data.model.sip.SipLoginState;
import com.kl.voip.biz.listener.ListenerDispatch;
import com.kl.voip.biz.listener.SipRegListener;

import java.util.List;

public class MainActivity extends CustomerActivity implements View.OnClickListener, SipRegListener {

    public final String TAG = MainActivity.class.getSimpleName();

    private RadioGp mRgpContent;
    private RadioItem mCallPhone;
    private RadioItem mAddress;
    private RadioItem mMeeting;
    private ImageView mIvSetting;
    private TextView mTvLoginStatus;
    private BroadcastReceiver mReceiver;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ip_call_activity_main);
        // This registration is paired with removeSipRegListener in onDestroy; dropping either half
        // leaves the dispatcher and the activity out of step.
        ListenerDispatch.addSipRegListener(this);
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {

        mLLHeaderLeft.setOnClickListener(this);
        mLlHeaderRight.setVisibility(View.GONE);
        mLlHeaderRight.setOnClickListener(this);

        mRgpContent = findViewById(R.id.rgp_content);
        mCallPhone = findViewById(R.id.ri_call_phone);
        mAddress = findViewById(R.id.ri_address);
        mMeeting = findViewById(R.id.ri_meeting);
        mIvSetting = findViewById(R.id.iv_header_right);
        mTvLoginStatus = findViewById(R.id.tv_login_status);
        mTvLoginStatus.setOnClickListener(this);
        // The title stays empty only until initTab sets the dial tab's title.
        mTvHeaderTitle.setText("");

        initTab();

        // 初始化登录状态展示
        if (IpAccountCache.isOutline()) {
            // The banner is also clickable; a tap retries the login through onClick.
            mTvLoginStatus.setVisibility(View.VISIBLE);
            mTvLoginStatus.setText(R.string.account_logout);
        }

        // Only cancel stores the flag, so after confirming, the tip dialog is shown again on the
        // next creation.
        if (!IpAccountCache.isShowTips()) {
            showScreenLockDlg();
        }
    }

    private void showScreenLockDlg() {
        ScreenLockTipsDlg dlg = new ScreenLockTipsDlg(this);
        dlg.registerListener(new ScreenLockTipsDlg.DlgListener() {
            @Override
            public void confirm() {
                PhoneScreenLockHelper.startSettingActivity(MainActivity.this);
            }

            @Override
            public void cancel() {
                IpAccountCache.putShowTips(true);
            }
        });
        dlg.show();
    }

    /**
     * The permission callback and the tab setup below are independent: the dial tab is shown
     * whatever the permission result.
     */
    private void initTab() {
        requestPermission(new PermissionResultListener() {
            @Override
            public void onPermissionsResult(int messageCode, List<GrantPermission> permissions) {
                // isFirstOpen clears its stored flag on the first call, so it is read once into
                // isFirst; a second call would already return false.
                boolean isFirst = isFirstOpen();
                if (permissions.size() > 0) {
                    // Only the first result entry is checked, and READ_CONTACTS is the first
                    // permission in the array passed below.
                    if (permissions.get(0).getGranted() == 0) {
                        if (isFirst) {
                            PhoneNoHelper.loadContactNumber();
                        }
                    }
                }

                // 跳转到界面授权页
                if (isFirst) {
                    PhoneDeviceHelper.checkIsToGuidePage();
                }

                // Unlike the two steps above, the battery check runs after every permission
                // result, not only on first open.
                checkPower();
            }
        }, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE});
        // The check listener is set only after this programmatic selection, so the dial tab's
        // fragment and header are set up by hand on the lines below.
        mRgpContent.setcheck(mCallPhone.getId());

        showFragmentByTag(IpDialFragment.TAG);
        mTvHeaderTitle.setText(R.string.tab_call_title);
        mLlHeaderRight.setVisibility(View.VISIBLE);
        mTvHeaderRight.setVisibility(View.GONE);
        mIvSetting.setVisibility(View.VISIBLE);
        mRgpContent.setOnCheckChangeListener(new RadioGp.OnCheckChangeListener() {

            @Override
            public boolean onCheckChanged(int checkedId) {
                // Tapping the dial tab while its fragment is already showing toggles the keypad
                // instead of reloading the tab; the tab is rebuilt only when the fragment is
                // missing or hidden.
                if (checkedId == mCallPhone.getId()) {
                    IpDialFragment ipDialFragment = (IpDialFragment) getSupportFragmentManager().findFragmentByTag(IpDialFragment.TAG);
                    if (ipDialFragment == null || ipDialFragment.isHidden()) {
                        showFragmentByTag(IpDialFragment.TAG);
                        mTvHeaderTitle.setText(R.string.tab_call_title);
                        mLlHeaderRight.setVisibility(View.VISIBLE);
                        mTvHeaderRight.setVisibility(View.GONE);
                        mIvSetting.setImageResource(R.mipmap.ic_setting);
                        mIvSetting.setVisibility(View.VISIBLE);
                    } else {
                        ipDialFragment.switchKeyBoardVisible();
                    }
                } else if (checkedId == mMeeting.getId()) {
                    showFragmentByTag(MeetingFragment.TAG);
                    mLlHeaderRight.setVisibility(View.VISIBLE);
                    mTvHeaderRight.setText(R.string.hold_meeting);
                    mTvHeaderTitle.setText(R.string.tab_meeting_title);
                    mTvHeaderRight.setVisibility(View.VISIBLE);
                    mIvSetting.setVisibility(View.GONE);
                } else if (checkedId == mAddress.getId()) {
                    showFragmentByTag(ContactFragment.TAG);
                    // The contact tab hides the whole right header, so onClick's header-right
                    // branch is only reached on the dial or meeting tab.
                    mLlHeaderRight.setVisibility(View.GONE);
                    mTvHeaderTitle.setText(R.string.tab_address_title);
                }
                return true;
            }
        });
    }

    /**
     * Runs only on API 23 and up, and only when the app is not yet exempt from battery
     * optimization. It then opens the system exemption request each time, except on
     * DeviceBrand.Smartisan, where PowerCheckCache limits it to one attempt. Exceptions from
     * startActivity are caught and logged.
     */
    private void checkPower() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String pkgName = getPackageName();
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean ignoring = powerManager.isIgnoringBatteryOptimizations(pkgName);
            if (!ignoring) {
                try {
                    if (PhoneDeviceHelper.DeviceBrand.Smartisan == PhoneDeviceHelper.getDeviceBrand()) {
                        //锤子手机只跳转一次电池优化设置
                        if (!PowerCheckCache.isPowerChecked()) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                            intent.setData(Uri.parse("package:" + pkgName));
                            startActivity(intent);
                            // The flag is set only after startActivity returns, so if starting the
                            // screen throws, the flag stays unset and the next check tries again.
                            PowerCheckCache.setPowerChecked();
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + pkgName));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }

    @Override
    protected void afterCreate() {
        super.afterCreate();

        // The receiver registered here is unregistered in onDestroy, which guards against
        // mReceiver still being null.
        initReceiver();
    }

    /**
     * For the meeting tab the checks run in order: network, then login, then an ongoing phone
     * call. The first one that fails shows its toast and stops there. On the dial tab only the
     * login check guards the settings screen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (mLLHeaderLeft == v) {
            finish();
        } else if (mLlHeaderRight == v) {
            if (mCallPhone.isChecked()) {
                if (IpAccountCache.isOutline()) {
                    ToastHelper.toast(R.string.not_login_alert);
                    return;
                }
                startActivity(new Intent(this, SettingActivity.class));
            } else if (mMeeting.isChecked()) {
                if (!IpApp.isNetworkAvailable()) {
                    ToastHelper.toast(R.string.no_network);
                    return;
                }
                if (IpAccountCache.isOutline()) {
                    ToastHelper.toast(R.string.not_login_alert);
                    return;
                }
                if (BroadcastReceiverMgr.isCalling()) {
                    ToastHelper.toast(R.string.mobile_calling);
                    return;
                }
                startActivity(new Intent(this, HoldMeetingActivity.class));
            }
        } else if (mTvLoginStatus == v) {
            SipSdkHelper.getInstance().reLogin();
            // The banner text now shows that login is in progress; onSipRegSuccess hides the
            // banner once registration succeeds.
            mTvLoginStatus.setText(R.string.account_logining);
        }
    }

    /**
     * Hides every other non-null top-level fragment, leaving BaseChildFragment instances alone,
     * then shows the requested one. The fragment is created through FragmentFactory if missing and
     * reattached if a detach, such as the one in clearFragment, left it detached.
     * executePendingTransactions runs the commit right away, so a following findFragmentByTag,
     * like the dial-tab check in onCheckChanged, already sees the added fragment.
     */
    private void showFragmentByTag(String fragmentTag) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);

        // When getFragments() is null nothing is hidden, and the else branch only adds and shows
        // the fragment if none has the tag.
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) != fragment && fragments.get(i) != null
                        && !(fragments.get(i) instanceof BaseChildFragment)) {
                    transaction.hide(fragments.get(i));
                }
            }


            if (fragment == null) {
                fragment = FragmentFactory.getInstance()
                        .getFragmentByTag(getSupportFragmentManager(), fragmentTag);
                // FragmentFactory returns null for a tag it does not know; the three tab tags used
                // in this class all match one of its branches.
                transaction.add(R.id.fl_content, fragment, fragmentTag);
            }
            if (fragment.isDetached()) {
                transaction.attach(fragment);
            }
            transaction.show(fragment);
            // The back key does not pop these entries, because onKeyDown finishes the activity
            // instead of calling the default handling.
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        } else {
            if (fragment == null) {
                fragment = FragmentFactory.getInstance()
                        .getFragmentByTag(getSupportFragmentManager(), fragmentTag);
                transaction.add(R.id.fl_content, fragment, fragmentTag);
                transaction.show(fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
            }

            Log.d(TAG, "fragments null!");
        }
    }

    /**
     * Detaches every CustomerFragment while keeping it in the manager; showFragmentByTag later
     * finds it by tag and reattaches it through its isDetached check.
     */
    private void clearFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) != null && fragments.get(i) instanceof CustomerFragment) {
                    transaction.detach(fragments.get(i));
                }
            }
            transaction.commitNowAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    //  初始化广播接收者

    private void initReceiver() {
        // Only broadcasts sent through LocalBroadcastManager with the action "out_line" reach this
        // receiver.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // 用户登出，主界面显示离线状态
                mTvLoginStatus.setVisibility(View.VISIBLE);
                mTvLoginStatus.setText(R.string.account_logout);
            }
        };

        IntentFilter filter = new IntentFilter("out_line");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    @Override
    public void onSipReging(SipLoginState sipLoginState) {
    }

    @Override
    public void onSipRegSuccess(SipLoginState sipLoginState) {
        // The banner is hidden only if it is showing and IpAccountCache no longer reports offline,
        // and not while the activity is finishing.
        if (mTvLoginStatus.getVisibility() == View.VISIBLE && !IpAccountCache.isOutline()) {
            if (!isFinishing()) {
                mTvLoginStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSipRegFailure(SipLoginState sipLoginState, String s) {

    }

    @Override
    public void onSipDeReg(SipLoginState sipLoginState) {

    }

    /**
     * Handles only the first back-key event, where getRepeatCount is 0. Each visible
     * CustomerFragment, in list order, is offered the press, and the first whose onBackPress
     * returns true consumes it. Otherwise the activity finishes and reports the key as handled, so
     * the fragment back stack is never popped here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) != null && fragments.get(i).isVisible()) {
                        if (fragments.get(i) instanceof CustomerFragment) {
                            if (((CustomerFragment) fragments.get(i)).onBackPress()) {
                                return true;
                            }
                        }
                    }
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The flag defaults to true, and the first read writes false with a synchronous commit.
     * Example: the first launch returns true and every later launch returns false, until the app's
     * data is cleared.
     */
    private boolean isFirstOpen() {

        boolean isFirst = getSharedPreferences("first_open", MODE_PRIVATE).getBoolean("isFirst", true);
        if (isFirst) {
            SharedPreferences.Editor edit = getSharedPreferences("first_open", MODE_PRIVATE).edit();
            edit.putBoolean("isFirst", false);
            edit.commit();
        }
        return isFirst;
    }

    @Override
    protected void onDestroy() {
        // The contact and user memory caches are cleared when this screen is destroyed, and the
        // listener and receiver registered during creation are released here.
        super.onDestroy();
        PhoneNoHelper.clearMemoryCache();
        UserHelper.clearMemoryCache();
        ListenerDispatch.removeSipRegListener(this);

        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }
}
