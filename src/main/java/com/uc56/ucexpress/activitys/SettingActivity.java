/*
 * Runs the settings screen: it shows the installed version, shows the crash-list row only when
 * crash collection is switched on, and sends every tapped row through one click handler to a
 * screen or an action. Logging out and switching accounts end the same way: print jobs are
 * cleared, the floating service is stopped, every activity is finished and the login screen opens.
 * Switching fetches the accounts known for this device, marks the one signed in now, and lets the
 * user pick another account or delete one. The picked account is stored as login data for the
 * login screen.
 */
package com.uc56.ucexpress.activitys;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welravia.ipcall.helper.IpCallHelper;
import com.thinkcore.activity.TActivityManager;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.blue.DeviceManagerActivity;
import com.uc56.ucexpress.activitys.other.DeviceActivity;
import com.uc56.ucexpress.adpter.yimi.ChooseAccountAdapter;
import com.uc56.ucexpress.backgroundprinting.service.controller.FloatActionController;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.AccountBean;
import com.uc56.ucexpress.beans.mobile.AccountBeanResponse;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.DialogUtil;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.listener.YmDialogListener;
import com.uc56.ucexpress.listener.YmValueListener;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SettingActivity extends CoreActivity {

    /**
     * Row that leads to the crash-file list. This field and textView are assigned by the view
     * binder during ButterKnife.bind, so both stay null until onCreate binds them.
     */
    View crashLinear;

    /**
     * Label that shows the app's version name.
     */
    TextView textView;
    /**
     * Client for the account-list and account-removal requests. It is created in the constructor,
     * so it exists before any click.
     */
    private MobileService mobileApi;
    /**
     * Adapter of the account-switch dialog, rebuilt each time the list is fetched. Its removeItem
     * field holds the row last tapped, which the confirm and switch steps read.
     */
    private ChooseAccountAdapter accountAdapter;
    /**
     * Index of the row last tapped in the account dialog.
     */
    int finalIndex = 0;
    /**
     * Preferences store for the device number, the phone-login values and the login flag.
     */
    private SharedPreferencesUtil mSharedPreferencesUtil;

    public SettingActivity() {
        mobileApi = new MobileService();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must run before initView, which writes to textView and crashLinear; without it
        // both are still null.
        ButterKnife.bind(this);
        initTitle(R.string.Setting);
        initView();
        // Assigned after initView, which does not use it, but before any click handler can run.
        mSharedPreferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
    }

    @Override
    public void initView() {
        super.initView();
        textView.setText(getVersion());
        // The crash-list row is shown only while the crash-collection switch returns true.
        // Otherwise it is GONE and takes no space.
        crashLinear.setVisibility(SwitchPermissionActivity.isCollectCrashSwitch() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads this package's versionName from the PackageManager. Any failure is printed, and an
     * empty string is returned so the label shows nothing.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * One click handler for every bound row, chosen by view id. Most rows only open a screen, and
     * some first report a named event through the application's analytics call.
     */
    public void onViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.Blue:
                TActivityUtils.jumpToActivity(this, MainActivity.class);
                break;
            case R.id.lin_registration_message://注册信息
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent("注册信息");
                TActivityUtils.jumpToActivity(this, RegistrationMessageActivity.class);
                break;
            case R.id.crash_Linear:
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent("异常文件列表");
                TActivityUtils.jumpToActivity(this, CrashListActivity.class);
                break;
            case R.id.on_Ysb://关于
                TActivityUtils.jumpToActivity(this, AboutActivity.class);
                break;
            case R.id.versionUpdate://版本更新
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent("软件更新");
                TActivityUtils.jumpToActivity(this, UpdateVersionActivity.class);
                break;
            case R.id.Write_off: {
                // With no print job queued (the list is null or empty), logout runs at once.
                // Otherwise a confirmation warns that logging out ends printing, and only its
                // positive button logs out.
                if (UcePrinterPresenter.listPrint == null || UcePrinterPresenter.listPrint.size() < 1) {
                    cleanPhoneLogin2();
                    return;
                }
                MaterialDialog.Builder builder = new CustomBuilder(this)
                        .title("提示")
                        .content("当前有打印任务正在进行,退出账号会终止打印进程，是否确认退出")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                cleanPhoneLogin2();
                            }
                        });
                CustomDialog dialog = new CustomDialog(builder);
                dialog.show();
                // Outside taps and back are disabled, so the user must answer the dialog.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                break;
            }
            case R.id.Update_the_basics://更新基础资料
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent("更新基础数据");
                TActivityUtils.jumpToActivity(this, UpdateDataBaseActivity.class);
                break;
            case R.id.change_Password://修改密码
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent("修改密码");
                TActivityUtils.jumpToActivity(this, UpdatePasswordActivity.class);
                break;
            case R.id.linear_blue_device://蓝牙设备管理
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent("蓝牙设备管理");
                goToActivityBlue(this, DeviceManagerActivity.class, null, null, null);
                break;
            case R.id.device_Linear:
                TActivityUtils.jumpToActivity(this, DeviceActivity.class);
                break;
            case R.id.linear_net_line://网络线路
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent("网络线路");
                TActivityUtils.jumpToActivity(this, NetLineActivity.class);
                break;
            case R.id.account_button:
                // Queries the accounts tied to this device, keyed by the stored device number, or
                // an empty value if none is stored.
                HashMap<String, String> mayMap = mobileApi.initMap();
                mayMap.put("deviceNo", mSharedPreferencesUtil.getValue("device_no_uc", ""));
                mobileApi.queryAccountList(mayMap, new RestfulHttpCallback<RespTBase<AccountBeanResponse>>() {
                    @Override
                    public void onSucess(RespTBase<AccountBeanResponse> data) {
                        super.onSucess(data);
                        List<AccountBean> list = data.getData().data;
                        // No dialog is shown when the server returns no accounts.
                        if (list.isEmpty()) {
                            return;
                        }
                        String compCode = coreData.getCompCode();
                        String loginName = coreData.getWorkNum();
                        // An entry is marked as logged in and preselected when both its company
                        // code and login name equal the current session. For example, a current
                        // compCode "A1" with work number "1001" marks only the entry that has
                        // exactly those two values.
                        for (AccountBean bean : list) {
                            if (bean.getCompCode().equals(compCode) &&
                                    bean.getLoginName().equals(loginName)) {
                                bean.setLoginIng(true);
                                bean.setSelect(true);

                            }
                        }
                        // Sorted by AccountBean's natural ordering, after the flags above are set.
                        Collections.sort(list);
                        chooseAccount(list);
                    }

                    @Override
                    public void onFaile(Exception ex) {
                        super.onFaile(ex);
                    }
                });
                break;

        }
    }

    /**
     * Logout: wipes the three stored phone-login values, then tears down the session. If the
     * IP-call helper reports a login, that login is ended first and a progress dialog is held for
     * 2000 ms before teardown; otherwise teardown runs at once. Teardown clears print jobs, stops
     * the floating service, stores login_41 as false, finishes all activities and opens
     * NewLoginActivity.
     */
    private void cleanPhoneLogin2() {
        mSharedPreferencesUtil.setValue("phone_emp", "");
        mSharedPreferencesUtil.setValue("phone_user", "");
        mSharedPreferencesUtil.setValue("phone_password", "");
        if (IpCallHelper.isLogined()) {
            IpCallHelper.logout();
            Log.e("extLogin", " - logout");
            ProgressDialogUtil progress = new ProgressDialogUtil(this);
            progress.showProgressDialog();
            // The Handler is created on the UI thread, so the delayed runnable runs there and can
            // dismiss the dialog and start activities.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    progress.dismiss();
                    UcePrinterPresenter.getInstance().clearPrint();
                    FloatActionController.getInstance().stopMonkServer(SettingActivity.this);
                    mSharedPreferencesUtil.setValue("login_41", false);
                    TActivityManager.getInstance().finishAllActivity();
                    TActivityUtils.jumpToActivity(SettingActivity.this, NewLoginActivity.class);
                }
            }, 2000);
        } else {
            UcePrinterPresenter.getInstance().clearPrint();
            FloatActionController.getInstance().stopMonkServer(SettingActivity.this);
            mSharedPreferencesUtil.setValue("login_41", false);
            TActivityManager.getInstance().finishAllActivity();
            TActivityUtils.jumpToActivity(SettingActivity.this, NewLoginActivity.class);
        }
    }

    /**
     * Builds the account-switch dialog. The adapter's delete callback passes a row id to
     * removeAccount, and tapping a row makes it the only selected one and stores it as the pick.
     * Confirming checks the pick and then either switches at once or, for an account flagged
     * isDelete, asks first.
     */
    private void chooseAccount(List<AccountBean> beans) {
        accountAdapter = new ChooseAccountAdapter(beans, new YmValueListener() {
            @Override
            public void onValue(String id) {
                removeAccount(id);
            }
        });
        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Example: with three rows and row 2 tapped, the select flags become false, false,
                // true and removeItem is beans[2]. The same list is passed back, so the adapter
                // redraws the new flags.
                finalIndex = position;
                for (int i = 0; i < beans.size(); i++) {
                    if (i == position) {
                        accountAdapter.removeItem = beans.get(i);
                        beans.get(i).setSelect(true);
                    } else {
                        beans.get(i).setSelect(false);
                    }
                }
                adapter.setNewData(beans);
            }
        });
        DialogUtil.dialogChoose(this, "切换账号", "确认切换", accountAdapter, new YmDialogListener() {
            @Override
            public void onValue(MaterialDialog accountDialog) {
                // Confirm is refused with a toast when no row was tapped or the pick is the
                // account already signed in.
                if (accountAdapter.removeItem == null || accountAdapter.removeItem.isLoginIng()) {
                    UIUtil.showToast("请选择其他账号切换");
                    return;
                }
                if (accountAdapter.removeItem.isDelete) {//stale account: clear the saved password and ask for a new login
                    accountAdapter.removeItem.setUserPwd("");
                    alertAccount(accountDialog);
                    return;
                }
                changeAccount();
            }
        });
    }

    /**
     * Confirmation for a flagged account, stating it has not logged in for over 30 days and must
     * log in again. Only the positive button goes on: it closes this dialog and the account
     * dialog, then switches.
     */
    private void alertAccount(MaterialDialog accountDialog) {
        new MaterialDialog.Builder(this)
                .positiveText("去登录")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        accountDialog.dismiss();
                        changeAccount();
                    }
                })
                .negativeText("关闭")
                .negativeColor(0xff999999)
                .title(getString(R.string.system_dialog_title))
                .content("该账号超30天未登录，为了账号安全，请重新登录")
                .show();
    }

    /**
     * Hands the picked account's company code, password and login name to the application as login
     * data. It then tears down the session as logout does and opens NewLoginActivity, but leaves
     * the phone-login values and login_41 as they are. removeItem must be non-null, which the
     * confirm handler checks first.
     */
    private void changeAccount() {
        AccountBean bean = accountAdapter.removeItem;
        LoginInfoBean infoBean = new LoginInfoBean();
        infoBean.setCompCode(bean.compCode);
        infoBean.setPassword(bean.userPwd);
        infoBean.setWorkNum(bean.loginName);
        BMSApplication.sBMSApplication.setDaoInfoYh(infoBean);

        UcePrinterPresenter.getInstance().clearPrint();
        FloatActionController.getInstance().stopMonkServer(SettingActivity.this);
        TActivityManager.getInstance().finishAllActivity();
        TActivityUtils.jumpToActivity(SettingActivity.this, NewLoginActivity.class);
    }

    /**
     * Asks before deleting an account from the switch list, and a null id does nothing. On
     * confirm, the removal request is sent with the id as accountId, and the adapter's
     * removeItem() is called straight away rather than from the request callback.
     */
    private void removeAccount(final String value) {
        if (value == null) {
            return;
        }
        new MaterialDialog.Builder(this)
                .positiveText("删除")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        HashMap<String, String> yhMap = mobileApi.initMap();
                        yhMap.put("accountId", value);
                        mobileApi.removeAccount(yhMap, new RestfulHttpCallback<RespBase>() {
                            @Override
                            public void onSucess(RespBase data) {
                                super.onSucess(data);
                            }
                        });
                        accountAdapter.removeItem();
                    }
                })
                .negativeText("点错了")
                .negativeColor(0xff999999)
                .title(getString(R.string.system_dialog_title))
                .content("删除后，该账号将不再出现在切换账号列表")
                .show();
    }

}
