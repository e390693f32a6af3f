/*
 * Lets the logged-in user move to another organization (site and contract area) they hold an
 * assignment at. onCreate binds the views and shows the current user. It then loads the user's
 * assignments and lists them, remembering the one matching the saved site and contract codes.
 * Submit starts a chain: changeCurrentUser, then getCurrentUser, then saving the new codes, then
 * initializing the per-user database. Only after the database reports success does it replace the
 * application's login info, log the device in and reopen MainActivity. daoInfo holds the
 * pre-switch login throughout, and currentUserPart is the assignment to fall back to.
 */
package com.uc56.ucexpress.activitys.entry;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.SwitchOrgAdapter;
import com.uc56.ucexpress.backgroundprinting.service.controller.FloatActionController;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.login.LoginInfoResponse;
import com.uc56.ucexpress.beans.user.UserPartBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.okgo.HeiMDallLoginLogical;
import com.uc56.ucexpress.https.ywt.LoginService;
import com.uc56.ucexpress.https.ywt.UserService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.HighLightKeyWordUtil;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 切换机构
 */
public class SwitchOrg extends CoreActivity {

    /**
     * Assigned by SwitchOrg_ViewBinding during ButterKnife.bind in onCreate; null before that and
     * after unbind.
     */
    public ImageView stateOrgView;
    public TextView nameTextView;
    public TextView empCodeTextView;
    RecyclerView recyclerView;
    View linearNoteView;
    View submitView;

    private SwitchOrgAdapter switchOrgAdapter;
    protected LoginService loginService = new LoginService();
    private UserService userApi = new UserService();
    /**
     * Read once when the activity object is constructed, so it is the login info from before any
     * switch; initLoginSuccess copies its work number and password onto the new login data.
     */
    LoginInfoBean daoInfo = BMSApplication.sBMSApplication.getDaoInfoYh();
    /**
     * Set in getOrgList to the assignment whose site and contract codes both match the saved ones;
     * stays null when none match, and getUserInfo switches back to it when the new login is
     * rejected.
     */
    UserPartBean currentUserPart;
    /**
     * Assigned in onCreate before initData and getOrgList, because getOrgList reads the saved
     * codes from it.
     */
    private SharedPreferencesUtil mSharedUtil;

    /**
     * Binding comes first because initView and initData touch the bound views; preferences are
     * fetched before getOrgList, which needs them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_org);
        ButterKnife.bind(this);
        initView();
        mSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
        initData();
        getOrgList();
    }


    /**
     * Shows "name(department)" and, below it, the site code when the user has no contractor org
     * code, otherwise the highlighted contract area name.
     */
    private void initData() {
        stateOrgView.setBackgroundResource(R.mipmap.person_avatar_default);
        String contractCode = daoInfo.getUserMap().getContractorOrgCode();
        nameTextView.setText(daoInfo.getUserName() + "(" +
                daoInfo.getDeptName() + ")");
        if (TextUtils.isEmpty(contractCode)) {
            empCodeTextView.setText("网点编码：(" + daoInfo.getDeptCode() + ")");
        } else {
            String keyWord = "承包区名称：(" + daoInfo.getUserMap().getContractorOrgName() + ")";
            empCodeTextView.setText(HighLightKeyWordUtil.getHighLightKeyWord(Color.parseColor("#FF000000"), keyWord));
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.option_org_login);
        // Vertical list of assignments; the adapter is attached only after getOrgList succeeds.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Wired to the submit button by the view binding; a click with no selected row does nothing.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.submit) {  // 切换
            UserPartBean orgInfo = switchOrgAdapter.getSelectOrg();
            if (orgInfo == null) return;
            switchOrg(orgInfo);
        }
    }

    /**
     * 获取机构列表
     */
    private void getOrgList() {
        // Keys are "site_code" or "contract_code" plus the user code, written by getUserInfo after
        // a successful switch; the empty default means that, before any switch, a row matches only
        // if its code equals the empty string.
        String siteCode = mSharedUtil.getValue("site_code" + daoInfo.getUserCode(), "");
        String contractCode = mSharedUtil.getValue("contract_code" + daoInfo.getUserCode(), "");
        userApi.queryUserPartTimeInfo(null, new RestfulHttpCallback<RespTListBase<UserPartBean>>() {

            @Override
            public void onSucess(RespTListBase<UserPartBean> response) {
                super.onSucess(response);
                List<UserPartBean> userPartBeans = response.getData();
                // One assignment means there is nothing to switch to: the list is hidden, the note
                // is shown, and submit is never made visible.
                if (userPartBeans.size() == 1) {
                    recyclerView.setVisibility(View.GONE);
                    linearNoteView.setVisibility(View.VISIBLE);
                    return;
                }
                // Submit becomes visible here and is enabled by the row click listener below.
                submitView.setVisibility(View.VISIBLE);
                List<UserPartBean> userPartOfDpBeanlist = new ArrayList<>();
                // Every entry is kept for the adapter; if several match the saved codes, the last
                // one becomes currentUserPart.
                for (UserPartBean el : userPartBeans) {
                    userPartOfDpBeanlist.add(el);
                    if (siteCode.equals(el.getSiteCode()) && contractCode.equals(el.getContractCode())) {
                        currentUserPart = el;
                    }
                }
                switchOrgAdapter = new SwitchOrgAdapter(SwitchOrg.this, userPartOfDpBeanlist);
                recyclerView.setAdapter(switchOrgAdapter);
                switchOrgAdapter.setViewClickListener(new ViewClickListener() {
                    @Override
                    public void onClick(int position, Object data) {
                        submitView.setEnabled(true);
                    }
                });
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Sends the chosen assignment as the new current user: company code, site code as deptCode, a
     * fixed version "1", and contractCode only when non-null. On success, getUserInfo runs with
     * the assignment's contract name so it can be shown after the switch.
     */
    private void switchOrg(UserPartBean respDataOrg) {
        HashMap<String, String> map = userApi.initMap();
        map.put("companyCode", respDataOrg.getCompCode());
        map.put("deptCode", respDataOrg.getSiteCode());
        map.put("version", "1");
        if (respDataOrg.getContractCode() != null) {
            map.put("contractCode", respDataOrg.getContractCode());
        }
        userApi.changeCurrentUser(map, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase response) {
                super.onSucess(response);
                getUserInfo(respDataOrg.getContractName());
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    private void getUserInfo(String contractName) {
        loginService.getCurrentUser(new RestfulHttpCallback<LoginInfoResponse>(SwitchOrg.this, true) {
            @Override
            public void onSucess(LoginInfoResponse response) {
                super.onSucess(response);
                // Order matters: printing and the floating service are stopped and submit is
                // disabled before MainActivity is closed. The codes are then saved under the new
                // user code, so the next getOrgList can find the current assignment.
                if (deptTypeOk(response.getData())) {
                    UcePrinterPresenter.getInstance().clearPrint();
                    FloatActionController.getInstance().stopMonkServer(SwitchOrg.this);
                    submitView.setEnabled(false);
                    finishActivityByClass(MainActivity.class);
                    NewLoginActivity.loginData = response.getData();
                    mSharedUtil.setValue("site_code" + NewLoginActivity.loginData.getUserCode(), NewLoginActivity.loginData.getDeptCode());
                    mSharedUtil.setValue("contract_code" + NewLoginActivity.loginData.getUserCode(), NewLoginActivity.loginData.getUserMap().getContractorOrgCode());
                    initLoginSuccess(NewLoginActivity.loginData, contractName);
                } else {
                    UIUtil.showToast("更换机构失败");
                    // Rolls the server back to the assignment recorded in getOrgList.
                    switchOrg(currentUserPart);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Opens the local database named user code + "_" + dept code, e.g. "U1_D2". Only a Boolean
     * true result completes the switch; any other result leaves this screen open with the new
     * codes already saved.
     */
    private void initLoginSuccess(final LoginInfoBean loginData, final String contractName) {
        GreenDaoPresenter.getInstance().init(loginData.getUserCode() + "_" + loginData
                .getDeptCode(), SwitchOrg.this, new ICallBackResultListener() {

            @Override
            public void onCallBack(Object backResult) {
                if (backResult instanceof Boolean) {
                    boolean isSuccess = (boolean) backResult;
                    if (isSuccess) {
                        loginData.setWorkNum(daoInfo.getWorkNum());
                        loginData.setPassword(daoInfo.getPassword());
                        if (!TextUtils.isEmpty(contractName)) {
                            // The contract name from the chosen row replaces the one returned by
                            // the server, but only when non-empty.
                            loginData.getUserMap().setContractorOrgName(contractName);//更新名称
                        }
                        BMSApplication.sBMSApplication.setDaoInfoYh(loginData);
                        //登录设备
                        HeiMDallLoginLogical.getInstance().devicesLogin(SwitchOrg.this, mSharedUtil.getValue("device_no_uc", ""), null);
                        TActivityUtils.jumpToActivity(SwitchOrg.this, MainActivity.class);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Gate used by getUserInfo; it returns true for every bean, so any successful getCurrentUser
     * response takes the switch path.
     */
    private boolean deptTypeOk(LoginInfoBean bean) {
        return true;
    }
}
