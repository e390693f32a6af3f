/*
 * Builds the personal-centre page for the logged-in employee. After the layout is bound, it fills
 * the name, department code and phone from the login bean, then sends two requests. A dictionary
 * lookup shows the qualification row when the user's job matches an entry. A leader-phone query
 * fills the contact rows and shows or hides them. Every tap is routed through one click handler to
 * an activity, a web page or the dialer, and that handler reads the leaderData and belongPhone
 * fields written by the leader query. onCreate must create the config presenter before any wallet
 * tap, and ButterKnife binding must precede init and initData.
 */
package com.uc56.ucexpress.fragments.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.storage.TFilePath;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.ElectronicsBalanceActivity;
import com.uc56.ucexpress.activitys.MyCustomerActivity;
import com.uc56.ucexpress.activitys.PerformanceRanking;
import com.uc56.ucexpress.activitys.RecommendActivity;
import com.uc56.ucexpress.activitys.SettingActivity;
import com.uc56.ucexpress.activitys.SwitchPermissionActivity;
import com.uc56.ucexpress.activitys.auth.JobListActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.bill.BillIdSettingActivity;
import com.uc56.ucexpress.activitys.mian.HomeBannerActivity;
import com.uc56.ucexpress.activitys.mysalary.MySalaryActivity;
import com.uc56.ucexpress.activitys.payment.MyPaymentCodeActivity;
import com.uc56.ucexpress.activitys.pda.delivery.DeliveryMessageSetActivity;
import com.uc56.ucexpress.activitys.pda.delivery.DeliveryTimeSetActivity;
import com.uc56.ucexpress.activitys.wallet.MyWalletActivity;
import com.uc56.ucexpress.activitys.wallet_old.OldWalletActivity;
import com.uc56.ucexpress.activitys.webView.CallPhoneUtil;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.SsoWebAcNew;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.resp.RespDataSiteStarLevel;
import com.uc56.ucexpress.beans.resp.RespSiteStarLevel;
import com.uc56.ucexpress.beans.resp.RespSwitchEleven;
import com.uc56.ucexpress.beans.resp.home.HomeBannerBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.fragments.bean.LeaderPhone;
import com.uc56.ucexpress.https.YmpApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.ElevenSwitchUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.TitleBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的-----个人中心
 */
public class Myself extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.txt_emp_code)
    TextView txtEmpname;
    @BindView(R.id.txt_netcode)
    TextView txtNetCode;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.linear_guide)
    LinearLayout linear_guide;
    @BindView(R.id.linear_my_wechat_customer)
    LinearLayout linear_my_wechat_customer;
    /**
     * The five quality-star images are shown cumulatively by initSiteStarLevel, so ivRank1 is
     * visible for any level from 1 up and ivRank5 only in the default case.
     */
    @BindView(R.id.ivRank1)
    ImageView ivRank1;
    @BindView(R.id.ivRank2)
    ImageView ivRank2;
    @BindView(R.id.ivRank3)
    ImageView ivRank3;
    @BindView(R.id.ivRank4)
    ImageView ivRank4;
    @BindView(R.id.ivRank5)
    ImageView ivRank5;
    @BindView(R.id.txtWebIntegration)
    TextView txtWebIntegration;
    @BindView(R.id.txtNationalRanking)
    TextView txtNationalRanking;
    @BindView(R.id.txtNationalRankingAll)
    TextView txtNationalRankingAll;
    @BindView(R.id.txtProvinceRanking)
    TextView txtProvinceRanking;
    @BindView(R.id.txtProvinceRankingAll)
    TextView txtProvinceRankingAll;
    /**
     * The rating text and its container myRankView are shown only when the courier star value is
     * non-empty.
     */
    @BindView(R.id.myRatingTextView)
    TextView myRatingTextView;
    @BindView(R.id.myRankView)
    View myRankView;
    /**
     * The layout decides the starting state of the qualification row; getConfigDict only ever
     * switches it to VISIBLE after a job match.
     */
    @BindView(R.id.linear_config)
    LinearLayout linear_config;
    @BindView(R.id.linear_my_customer)
    LinearLayout linear_my_customer;

    @BindView(R.id.iv_qcode)
    ImageView iv_qcode;
    @BindView(R.id.linear_my_message_service)
    LinearLayout linear_my_message_service;
    @BindView(R.id.linear_delivery_message_template_setting)
    LinearLayout linear_delivery_message_template_setting;
    /**
     * init hides the change-phone row for some department types; its click branch opens the
     * phone-update web page.
     */
    @BindView(R.id.linear_change_phone)
    LinearLayout linear_change_phone;

    @BindView(R.id.threeCodeLinear)
    View threeCodeLinear;
    @BindView(R.id.txtThreeCode)
    TextView txtThreeCode;
    /**
     * Created and registered with the same app id each time onCreateView builds the view.
     */
    private IWXAPI api;

    ImageView ivClose;
    TextView tvCircleFriend;
    TextView tvClose;
    TextView tvCode;
    TextView tvName;
    TextView tvPrint;
    TextView tvSaveLocal;
    TextView tvWechatFriend;
    TextView txtRealname;
    private PopupWindow scanOrderPopWindow;

    private String qCodeText = "";
    /**
     * Created in onCreate and released then nulled in onDestroy; the wallet click callback reads
     * isWalletbyPrs from it to choose the wallet screen.
     */
    private SystemConfigPresenter systemConfigPresenter;
    RespSiteStarLevel respSiteStarLevelInit;
    /**
     * Read once from the application singleton when the fragment object is built, so a later login
     * change is not seen until a new fragment is created.
     */
    LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    /**
     * Used only by getConfigDict for the permission dictionary query.
     */
    public BaseDataService baseApi = new BaseDataService();
    /**
     * Used by queryLeaderPhone; its initMap supplies the base request parameters.
     */
    MobileService mobileApi = new MobileService();

    @BindView(R.id.AreaPrincipal_layout)
    LinearLayout AreaPrincipal_layout;
    @BindView(R.id.belongForward_layout)
    LinearLayout belongForward_layout;

    @BindView(R.id.AreaPrincipalName)
    TextView AreaPrincipalName;
    @BindView(R.id.AreaPrincipal_phone)
    TextView AreaPrincipal_phone;
    @BindView(R.id.iv_scan_order)
    ImageView ivScanOrder;
    @BindView(R.id.manager_phone)
    TextView manager_phone;
    @BindView(R.id.belongForwardName)
    TextView belongForwardName;
    @BindView(R.id.belongForwardContactPhone)
    TextView belongForwardContactPhone;
    /**
     * Written by the leader-phone callback and read by the transfer-station phone click; it holds
     * the contact phone, or the service phone when the contact phone is empty.
     */
    String belongPhone;
    /**
     * Stays null until queryLeaderPhone succeeds with data; the manager and area-principal click
     * branches read its phone fields.
     */
    LeaderPhone leaderData;

    private String empName = "";
    /**
     * Used by getHomeBanner to fetch the guide banner.
     */
    private YmpApi ympApi = new YmpApi();

    /**
     * Returns a fragment with no arguments bundle; everything it shows comes from the login bean
     * and network calls.
     */
    public static Myself newInstance() {
        Myself fragment = new Myself();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists so the presenter is ready by the time the wallet row can
        // be tapped.
        systemConfigPresenter = new SystemConfigPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in mRootView because initSiteStarLevel later looks up the
        // rating images through it.
        mRootView = inflater.inflate(R.layout.fragment_myself, container, false);
        // Binding must happen before titleBar is touched and before init and initData run,
        // otherwise the bound fields are still null.
        ButterKnife.bind(this, mRootView);
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Hides the title bar's left image.
        titleBar.getLeftImageView().setVisibility(View.GONE);
        // init runs before initData, so any visibility initData sets overrides what init set for
        // the same row.
        init(mRootView);
        initData();
        return mRootView;
    }

    /**
     * Applies fixed row visibility: salary, WeChat customer, template setting, overtime notify,
     * recommend and the QR icon are shown, and wallet and payment code are hidden.
     */
    public void init(View mRootView) {
        //个人中心金额
        mRootView.findViewById(R.id.linear_my_salary).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.linear_my_wallet).setVisibility(View.GONE);
        mRootView.findViewById(R.id.linear_my_payment_code).setVisibility(View.GONE);

        //微信客户
        mRootView.findViewById(R.id.linear_my_wechat_customer).setVisibility(View.VISIBLE);
        //消息通知
        mRootView.findViewById(R.id.linear_delivery_message_template_setting).setVisibility(View.VISIBLE);
        //派送超时
        mRootView.findViewById(R.id.linear_delivery_overtime_notify).setVisibility(View.VISIBLE);
        //门店推荐
        mRootView.findViewById(R.id.linear_recommend).setVisibility(View.VISIBLE);

        mRootView.findViewById(R.id.iv_qcode).setVisibility(View.VISIBLE);
        // Department types 0, 1, 5, 7, 8 and 9 lose the change-phone row; any other type, for
        // example 2, keeps whatever visibility the layout gives it.
        int deptType = loginBean.getDeptType();
        if (deptType == 0 || deptType == 9 || deptType == 1 || deptType == 5 || deptType == 7 || deptType == 8) {
            //这些部门类型隐藏变更手机
            linear_change_phone.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // The name is kept in empName as well as shown on screen.
        empName = loginBean.getUserName();
        txtEmpname.setText(empName);
        // The contractor code is appended in brackets when present; for example dept "A100" with
        // contractor "C9" shows "A100(C9)", and with no contractor shows "A100".
        String contractorOrgCode = loginBean.getUserMap().getContractorOrgCode();
        if (TextUtils.isEmpty(contractorOrgCode)) {
            txtNetCode.setText(loginBean.getDeptCode());
        } else {
            txtNetCode.setText(loginBean.getDeptCode() + "(" + contractorOrgCode + ")");
        }
        txtPhone.setText(loginBean.getPhoneNum());
        // init made the template-setting row visible first, so after this line it ends up GONE;
        // the message-service row is also hidden.
        linear_delivery_message_template_setting.setVisibility(View.GONE);
        linear_my_message_service.setVisibility(View.GONE);

        //查询配置权限
        getConfigDict();
        queryLeaderPhone();
    }

    //第4到第7位显示为*，其余原样显示
    public String hidePhone(String phonenum) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phonenum.length(); i++) {
            char c = phonenum.charAt(i);
            if (i >= 3 && i <= 6) {
                builder.append('*');
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Releases the presenter and drops the reference so it is not held after the fragment
        // dies.
        super.onDestroy();
        if (systemConfigPresenter != null) {
            systemConfigPresenter.release();
        }
        systemConfigPresenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each id must appear both in this annotation and as a switch case; an id listed here without
     * a case does nothing when clicked.
     */
    @OnClick({R.id.img_right, R.id.iv_qcode, R.id.linear_my_salary, R.id.linear_my_wallet, R.id.linear_my_wechat_customer, R.id.linear_config
            , R.id.linear_switch_permission, R.id.linear_electronics, R.id.linear_waybill_config, R.id.linear_my_customer, R.id.linear_my_message_service
            , R.id.linear_delivery_message_template_setting, R.id.linear_delivery_overtime_notify, R.id.linear_guide, R.id.linear_my_payment_code, R.id.linear_recommend, R.id.linear_my_rank, R.id.linear_change_phone
            , R.id.belongForwardContactPhone, R.id.AreaPrincipal_phone, R.id.manager_phone, R.id.server_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right: {//设置
                TActivityUtils.jumpToActivity(getActivity(), SettingActivity.class);
                break;
            }
            // Opens the QR-code page in the web activity, passing the address under the "load_url"
            // key.
            case R.id.iv_qcode: {
                Bundle data = new Bundle();
                data.putString("load_url", "https://applet.express.example/APPqrcode");
                TActivityUtils.jumpToNewActivity(getActivity(), DaJianWebAcNew.class, data);
                break;
            }
            // The guide page opens only after the banner request returns a non-empty list.
            case R.id.linear_guide: {
                getHomeBanner();
                break;
            }
            case R.id.linear_my_salary: {//我的薪水
                TActivityUtils.jumpToActivity(getActivity(), MySalaryActivity.class);
                break;
            }
            case R.id.linear_my_payment_code: {//我的收款码
                TActivityUtils.jumpToActivity(getActivity(), MyPaymentCodeActivity.class);
                break;
            }
            case R.id.linear_my_wallet: {//我的钱包
                // Checks the downgrade switch first. If the result is a RespSwitchEleven with
                // switchB equal to 1, a toast is shown and navigation stops. Any other result,
                // including null, goes on to the new or old wallet screen, chosen by the
                // presenter.
                ElevenSwitchUtil.getIntance().getElevenSwitch(getActivity(), new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object o) {
                        if (o != null && o instanceof RespSwitchEleven) {
                            RespSwitchEleven respSwitchEleven = (RespSwitchEleven) o;
                            if (respSwitchEleven.getSwitchB() == 1) {
                                UIUtil.showToast(R.string.eleven_downgrade_service_close_info);
                                return;
                            }
                        }
                        TActivityUtils.jumpToActivity(getActivity(), systemConfigPresenter.isWalletbyPrs() ? MyWalletActivity.class : OldWalletActivity.class);
                    }
                });
                break;
            }
            case R.id.linear_electronics: {//电子面单
                TActivityUtils.jumpToActivity(getActivity(), ElectronicsBalanceActivity.class);

                break;
            }
            case R.id.linear_my_wechat_customer: {//我的微信客户
                // Records an analytics event before opening the WeChat-customer web page.
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent("我的微信客户");
                Bundle data = new Bundle();
                data.putString("load_url", "https://applet.courier.example/salesman/staff");
                CoreActivity.goToActivityCameraMap(mBaseActivity, DaJianWebAcNew.class, data, null);
                break;
            }
            case R.id.linear_my_rank: {//个人绩效排名
                TActivityUtils.jumpToActivity(getActivity(), PerformanceRanking.class);
                break;
            }
            case R.id.linear_config: {//资质认证
                // Casts the host to CoreActivity, so this fragment must live inside a CoreActivity
                // or the tap throws ClassCastException.
                CoreActivity.goToActivityCamera((CoreActivity) getActivity(), JobListActivity.class, null, null);
                break;
            }
            case R.id.linear_switch_permission: {//切换权限
                TActivityUtils.jumpToActivity(getActivity(), SwitchPermissionActivity.class);
                break;
            }
            case R.id.linear_waybill_config: {//面单配置
                ((CoreActivity) getActivity()).goToActivityCamera(BillIdSettingActivity.class);
                break;
            }
            case R.id.server_phone:
                // Hands the fixed service number string to the dialer helper.
                CallPhoneUtil.SystemCallView(getActivity(), "00000,8");
                break;
            case R.id.linear_my_customer://我的客户
                TActivityUtils.jumpToActivity(getActivity(), MyCustomerActivity.class);
                break;
            case R.id.linear_my_message_service: {//我的信息服务

                // Records an analytics event, then opens the single-sign-on web activity, which
                // reads the page address from "manager_url" and the app id from "manager_appid".
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent("我的信息服务");
                Bundle data = new Bundle();
                data.putString("manager_url", "https://qs-h5.service.example/myInfoService/");
                data.putString("manager_appid", "");
                CoreActivity.goToActivityCameraMap(mBaseActivity, SsoWebAcNew.class, data, null);
            }
            break;
            case R.id.linear_delivery_message_template_setting:// 派件通知模板设置
                TActivityUtils.jumpToActivity(getActivity(), DeliveryMessageSetActivity.class);
                break;
            case R.id.linear_delivery_overtime_notify:
                TActivityUtils.jumpToActivity(getActivity(), DeliveryTimeSetActivity.class);
                break;
            case R.id.linear_recommend://门店推荐
                TActivityUtils.jumpToActivity(getActivity(), RecommendActivity.class);
                break;
            case R.id.linear_change_phone://变更手机
                Bundle bundles = new Bundle();
                // The page address is the H5 domain from StringUtil plus "updatePhone", and
                // menu_code tells the web activity which menu opened it.
                bundles.putString("load_url", StringUtil.getYwtH5Domain() + "updatePhone");
                bundles.putString("menu_code", "code_phone_change");
                ((CoreActivity) getActivity()).goToActivityWebYh(bundles, null);
                break;
            case R.id.belongForwardContactPhone://所属转运站联系电话
                // belongPhone already holds the fallback service phone, so the dialer opens only
                // when neither phone was available would it be skipped.
                if (!StringUtil.isNullEmpty(belongPhone)) {
                    CallPhoneUtil.SystemCallView(getActivity(), belongPhone);
                }
                break;
            case R.id.manager_phone://公司负责人
                // The company principal's phone is dialled only when non-empty.
                String compPrincipalPhone = leaderData.compPrincipalPhone;
                if (!StringUtil.isNullEmpty(compPrincipalPhone)) {
                    CallPhoneUtil.SystemCallView(getActivity(), compPrincipalPhone);
                }
                break;
            case R.id.AreaPrincipal_phone://小区负责人
                String smallAreaPrincipalPhone = leaderData.smallAreaPrincipalPhone;
                // The value is normalised with getValueEmpty before the empty check, the same way
                // the leader callback prepared it for display.
                smallAreaPrincipalPhone = StringUtil.getValueEmpty(smallAreaPrincipalPhone);
                if (!StringUtil.isNullEmpty(smallAreaPrincipalPhone)) {
                    CallPhoneUtil.SystemCallView(getActivity(), smallAreaPrincipalPhone);
                }
                break;
        }
    }


    /**
     * Builds the banner request with type "Guide", the platform code, the app code and the
     * employee code. It reads the login info fresh from the application rather than from the
     * cached loginBean.
     */
    private void getHomeBanner() {
        HashMap<String, String> map = new HashMap<>();
        map.put("bannerTypeCode", "Guide");
        map.put("platformCode", BMSApplication.sBMSApplication.getDaoInfoYh().getOpBizSource());//平台编码
        map.put("appCode", "UCB-AHC");
        map.put("empCode", BMSApplication.sBMSApplication.getDaoInfoYh().getYmEmpCode());
        ympApi.getBanner(map, new RestfulHttpCallback<HomeBannerBean>() {
            @Override
            public void onSucess(HomeBannerBean object) {
                super.onSucess(object);
                // Only the first banner's detail list is used, and an empty or missing list ends
                // the flow silently with no screen opened.
                List<HomeBannerBean.HomeBanner> data = object.getData();
                if (data == null || data.isEmpty())
                    return;
                ArrayList<HomeBannerBean.Detail> detailList = data.get(0).getDetailList();
                startBanner(detailList);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the exception message is shown as a toast.
                UIUtil.showToast(e.getMessage());
            }
        });
    }


    /**
     * Passes the banner details as a parcelable list and sets countDown to false for
     * HomeBannerActivity.
     */
    private void startBanner(ArrayList<HomeBannerBean.Detail> details) {
        Intent intent = new Intent(getActivity(), HomeBannerActivity.class);
        intent.putParcelableArrayListExtra("details", details);
        intent.putExtra("countDown", false);
        startActivity(intent);

    }

    //保存图片并通知图库
    private void saveBitmap(final Bitmap bitmap) {
        Log.e("saveBitmap", "-------saveBitmap->>保存图片");
        final String filePath = new TFilePath(BMSApplication.sBMSApplication).getExternalImageDir();
        final String fileName = "wxUce" + DateUtil.getDataTime() + ".png";
        final File file = new File(filePath, fileName);
        try {
            file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if (file.exists()) {
            file.delete();
        } else {
            file.mkdirs();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // For PNG the quality argument of 100 is ignored because the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The handler posts to the current thread's looper and waits 100 ms before registering the
        // file with the gallery.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                try {
                    // Copies the image into the MediaStore images collection under the same file
                    // name.
                    MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), fileName,
                            null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Asks the media scanner to index the file; it is in its own try so a failure
                    // in the insert above does not skip it.
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * A null response leaves the view untouched. Each text field is updated only when its value is
     * non-empty, so an empty value keeps whatever text was already shown.
     */
    private void initSiteStarLevel(RespDataSiteStarLevel respSiteStarLevel) {
        if (respSiteStarLevel == null) {
            return;
        }
        if (!TextUtils.isEmpty(respSiteStarLevel.getQulityScore()))//积分
            txtWebIntegration.setText(respSiteStarLevel.getQulityScore());

        if (!TextUtils.isEmpty(respSiteStarLevel.getCountryRank()))//全国排名
            txtNationalRanking.setText(respSiteStarLevel.getCountryRank());

        if (!TextUtils.isEmpty(respSiteStarLevel.getCountryNum()))//全国排名总数
            txtNationalRankingAll.setText("/" + respSiteStarLevel.getCountryNum());

        if (!TextUtils.isEmpty(respSiteStarLevel.getProvinceRank()))//省排名
            txtProvinceRanking.setText(respSiteStarLevel.getProvinceRank());

        if (!TextUtils.isEmpty(respSiteStarLevel.getProvinceNum()))//省排名总数
            txtProvinceRankingAll.setText("/" + respSiteStarLevel.getProvinceNum());

        //质量星级 质量评分对应的星级 0：没有星级；1：star1；2：star2；3：star3；4：star4；其他：star5
        switch (respSiteStarLevel.getQulityStar()) {
            case 0:

                break;
            case 1:
                ivRank1.setVisibility(View.VISIBLE);

                break;
            case 2:
                ivRank1.setVisibility(View.VISIBLE);
                ivRank2.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivRank1.setVisibility(View.VISIBLE);
                ivRank2.setVisibility(View.VISIBLE);
                ivRank3.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivRank1.setVisibility(View.VISIBLE);
                ivRank2.setVisibility(View.VISIBLE);
                ivRank3.setVisibility(View.VISIBLE);
                ivRank4.setVisibility(View.VISIBLE);
                break;
            default:

                ivRank1.setVisibility(View.VISIBLE);
                ivRank2.setVisibility(View.VISIBLE);
                ivRank3.setVisibility(View.VISIBLE);
                ivRank4.setVisibility(View.VISIBLE);
                ivRank5.setVisibility(View.VISIBLE);
                break;
        }


        //快递员平均评分文字
        if (!TextUtils.isEmpty(respSiteStarLevel.getCourierStar())) {
            myRatingTextView.setText(getString(R.string.evaluate_) + respSiteStarLevel.getCourierStar());
            myRankView.setVisibility(View.VISIBLE);
            // Each image is selected when the rating reaches its threshold; for example "3.5"
            // selects images 1 to 3 and leaves 4 and 5 unselected.
            float courierStar = TStringUtils.toFloat(respSiteStarLevel.getCourierStar());
            mRootView.findViewById(R.id.my_rank1_img).setSelected(courierStar >= 1f);
            mRootView.findViewById(R.id.my_rank2_img).setSelected(courierStar >= 2f);
            mRootView.findViewById(R.id.my_rank3_img).setSelected(courierStar >= 3f);
            mRootView.findViewById(R.id.my_rank4_img).setSelected(courierStar >= 4f);
            mRootView.findViewById(R.id.my_rank5_img).setSelected(courierStar >= 5f);
        }
    }

    //权限配置
    private void getConfigDict() {
        HashMap<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("type", "1");
        hashMap2.put("dictCode", "ywt_ygqxpz");
        baseApi.queryDict(hashMap2, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> object) {
                super.onSucess(object);
                List<DictBean> list = object.getData();
                if (list == null || list.isEmpty())
                    return;
                for (DictBean dictBean : list) {
                    if (loginBean.getJob().equals(dictBean.dictValue)) {
                        linear_config.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        });
    }

    //查询负责人电话
    private void queryLeaderPhone() {
        HashMap<String, String> hashMap2 = mobileApi.initMap();
        hashMap2.put("orgCode", loginBean.getDeptCode());
        mobileApi.queryLeaderPhone(hashMap2, new RestfulHttpCallback<RespTBase<LeaderPhone>>() {
            @Override
            public void onSucess(RespTBase<LeaderPhone> object) {
                super.onSucess(object);
                leaderData = object.getData();
                if (leaderData != null) {

                    // Both layouts are made visible first, then each is hidden again below only if
                    // both its name and phone are empty.
                    AreaPrincipal_layout.setVisibility(View.VISIBLE);
                    belongForward_layout.setVisibility(View.VISIBLE);
                    // The manager row shows the name and phone separated by a space.
                    manager_phone.setText(StringUtil.getValueEmpty(leaderData.compPrincipalName) + " " + StringUtil.getStringValue(leaderData.compPrincipalPhone));
                    belongForwardName.setText(StringUtil.getValueEmpty(leaderData.belongForwardName));
                    // The contact phone wins; when it is empty the service phone is used instead,
                    // and that choice is both displayed and used for dialling.
                    belongPhone = StringUtil.getValueEmpty(leaderData.belongForwardContactPhone);
                    if (StringUtil.isNullEmpty(belongPhone)) {
                        belongPhone = StringUtil.getValueEmpty(leaderData.belongForwardServicePhone);
                    }
                    belongForwardContactPhone.setText(belongPhone);
                    if (StringUtil.isNullEmpty(leaderData.belongForwardName) && StringUtil.isNullEmpty(belongPhone)) {
                        belongForward_layout.setVisibility(View.GONE);
                    }
                    AreaPrincipalName.setText(StringUtil.getValueEmpty(leaderData.smallAreaPrincipalName));
                    AreaPrincipal_phone.setText(StringUtil.getValueEmpty(leaderData.smallAreaPrincipalPhone));
                    if (StringUtil.isNullEmpty(leaderData.smallAreaPrincipalName) && StringUtil.isNullEmpty(leaderData.smallAreaPrincipalPhone)) {
                        AreaPrincipal_layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                // A failed query only runs the base callback, so leaderData stays null and the
                // contact layouts keep their layout-defined visibility.
                super.onFaile(e);
            }
        });
    }


}
