/*
 * Builds the home tab of the main screen. It shows four waybill counters, an auto-advancing image
 * banner with dots, a scrolling notice strip, a draggable grid of the menu entries the user holds,
 * and a set of floating shortcut buttons. onCreateView fires a batch of independent requests. Each
 * callback fills its own view or writes a preference key. Two chains depend on earlier results:
 * the menu runs getMenuCode → getMenuSort → getMenuData → initMenuAdapter, and each onResume on
 * the first tab runs getEsConfig → the job dictionary lookups → the count queries. The guide
 * screens (getHomeGuide → getGuideBanner), the menu build and warnHint all feed addViewRisk, which
 * places a risk-amount badge on one menu item.
 */
package com.uc56.ucexpress.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.activity.TAppActivity;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.WaybilltrackingActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.chat.ChatActivity;
import com.uc56.ucexpress.activitys.chat.ChatListActivity;
import com.uc56.ucexpress.activitys.delivery.DeliveryActivity;
import com.uc56.ucexpress.activitys.entry.SwitchOrg;
import com.uc56.ucexpress.activitys.message.MessageCategoryNewActivity;
import com.uc56.ucexpress.activitys.mian.EditMenuNewActivity;
import com.uc56.ucexpress.activitys.mian.HomeBannerActivity;
import com.uc56.ucexpress.activitys.mian.HomeGuideActivity;
import com.uc56.ucexpress.activitys.order.OrderNewActivity;
import com.uc56.ucexpress.activitys.today.TodayAcceptedActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.SsoWebAcNew;
import com.uc56.ucexpress.adpter.BannerAdapter;
import com.uc56.ucexpress.adpter.main.HomeListAdapter;
import com.uc56.ucexpress.baidutts.SpeakUtil;
import com.uc56.ucexpress.beans.BigDecimalDataResponse;
import com.uc56.ucexpress.beans.IntegerDataResponse;
import com.uc56.ucexpress.beans.MapDataResponse;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dms.SignCount;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.main.MenuBean;
import com.uc56.ucexpress.beans.main.MenuBeanRes;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.beans.main.PrivilegeBeanRes;
import com.uc56.ucexpress.beans.main.PrivilegeBeanWrap;
import com.uc56.ucexpress.beans.mobile.GoodsPageRes;
import com.uc56.ucexpress.beans.order.OrderCountRes;
import com.uc56.ucexpress.beans.order.OrderPageReq2;
import com.uc56.ucexpress.beans.printer.PrintDataJson;
import com.uc56.ucexpress.beans.resp.home.HomeBannerBean;
import com.uc56.ucexpress.beans.waybill.BillSettingBean;
import com.uc56.ucexpress.beans.waybill.GategoryCodeBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.guide.GuideDialog;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.YmpApi;
import com.uc56.ucexpress.https.api4_0.MerakApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.https.ywt.UserService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.HomePresenter;
import com.uc56.ucexpress.presenter.SocketPresent;
import com.uc56.ucexpress.presenter.weather.WeatherPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DisplayUtil;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TrackUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.DragCallback;
import com.uc56.ucexpress.widgets.DragLinearLayout;
import com.uc56.ucexpress.widgets.LinearLayoutSideslip;
import com.uc56.ucexpress.widgets.MainToolbar;
import com.uc56.ucexpress.widgets.banner.InfiniteViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Home extends BaseFragment {

    /**
     * Preference key for the first-run guide dialog. isHomeFirst reads it with a default of true,
     * and showGuide writes false after the dialog is shown, so the dialog appears only until that
     * write happens.
     */
    public static final String KEY_HOME_FIRST ="key_home_first";

    /**
     * The four counter labels start as "0" texts in onCreateView. getOrderCount, getDeliverCount,
     * queryWaybillCountByNo4Ucb and getSignCountNew replace them, and getColorText turns the
     * number inside the parentheses red and bold.
     */
    @BindView(R.id.take_piece_count)
    TextView takePieceCountTextView;
    @BindView(R.id.delivery_count)
    TextView deliveryCountTextView;

    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    /**
     * Pager fed by getBanner with the carousel details. startCountDown moves it forward, and its
     * page listener keeps the dots in step.
     */
    @BindView(R.id.customViewPager)
    InfiniteViewPager customViewPager;
    /**
     * Holds one dot view per banner detail, added by getBanner. The selected dot is the pager
     * position modulo the dot count.
     */
    @BindView(R.id.ll_dot)
    LinearLayout dotLayout;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.cargo_layout)
    RelativeLayout cargo_layout;
    @BindView(R.id.ranking_layout)
    RelativeLayout ranking_layout;
    @BindView(R.id.layout_top)
    LinearLayout layout_top;

    /**
     * Receives the screen height at the end of onCreateView.
     */
    @BindView(R.id.dragLayout)
    DragLinearLayout drag_layout;

    @BindView(R.id.linear_sign_delivery_box)
    LinearLayout linear_sign_delivery_box;

    @BindView(R.id.ll_yszy)
    LinearLayout ll_yszy;

    @BindView(R.id.txt_lan_piece)
    TextView txtLanPiece;
    @BindView(R.id.txt_sign)
    TextView txtSign;

    /**
     * Four-column grid over homeList. initMenuAdapter sets it up and attaches a DragCallback
     * through ItemTouchHelper, so items can be dragged when the move switch allows it.
     */
    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.contentContainer)
    LinearLayoutSideslip contentContainer;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * Shows the titles from the ywt_sygg dictionary. A click on a title opens the URL at the same
     * index in listDetail.
     */
    @BindView(R.id.noticeTV)
    TextBannerView noticeTV;
    @BindView(R.id.ll_notice)
    LinearLayout noticeLayout;
    // whether the counts are limited to the current user's own records
    private boolean checkSelfLan,checkSelfQian,checkSelfOrder,checkSelfPai;

    /**
     * Placeholder image, visible whenever no carousel can be shown: empty data, no details or a
     * failed request. getBanner hides it once real details arrive.
     */
    @BindView(R.id.iv_ad)
    ImageView ivDefault;

    /**
     * The talk, close and ad buttons appear together at the end of showExtend's animation and are
     * hidden together by hideExtend. ic_home_extend is always in the opposite state, visible only
     * while they are collapsed.
     */
    @BindView(R.id.ic_it_talk)
    ImageView ic_it_talk;
    @BindView(R.id.ic_home_extend)
    ImageView ic_home_extend;
    @BindView(R.id.ic_close_new)
    ImageView ic_close_new;
    @BindView(R.id.ic_adv_image)
    ImageView ic_adv_image;
    @BindView(R.id.menu_hint)
    TextView menu_hint;

    @BindView(R.id.answer_image)
    ImageView answer_image;

    @BindView(R.id.person_baogao_image)
    ImageView person_baogao_image;

    /**
     * Created in onCreate; onDestroy cancels its pending requests.
     */
    private HomePresenter homePresenter;

    /**
     * Dot views for the banner, rebuilt on each successful getBanner. The dot at index i stands
     * for banner detail i.
     */
    private List<View> dots = new ArrayList<>();

    protected MainToolbar mainToolbar;

    /**
     * The one active banner auto-advance timer. startCountDown cancels any previous one before
     * making a new one. onPause, onHiddenChanged(true) and onDestroyView cancel it so it stops
     * moving a pager that is off screen.
     */
    private CountDownTimer countDownTimer;

    private WeatherPresenter weatherPresenter;

    /**
     * Read once in onCreate. It supplies the department, user, job and company codes that nearly
     * every request here builds its map from, and those builders use it without a null check.
     */
    private LoginInfoBean loginInfoBean;

    private HomeListAdapter homeAdapter;

    /**
     * Grid items: JSON copies of PrivilegeBean carrying their own displayOrder. The "more" entry
     * from moreMenu is added just before sorting.
     */
    List<PrivilegeBean> homeList = new ArrayList<>();
    /**
     * Codes already placed in homeList. getMenuData and addMenu check it so the same code never
     * enters the grid twice in one build.
     */
    List<String> homeListCode = new ArrayList<>();
    /**
     * Menu codes returned by findAppTypeByAppCode. addMenu puts the privileges with these codes
     * onto the home grid.
     */
    List<String> homeCodes = new ArrayList<>();
    /**
     * Server-side home menu order from queryMenu. While it is null or empty, getMenuData falls
     * back to the R.array.home_menu resource list for which items go on the grid.
     */
    private List<MenuBean> ympMenuLists;

    /**
     * Opens the screen that belongs to a PrivilegeBean. Used for grid clicks, the toolbar title
     * and the risk badge.
     */
    MainOperateUtils mainOperateUtils = new MainOperateUtils();

    BaseQuickAdapter.OnItemChildClickListener adapterListener;
    // null until the matching job dictionary has been queried
    private Boolean paiJob, lanJob,cargoJob;
    /**
     * Index in homeList of the item whose code equals riskCode, or -1 when the user has no such
     * item. initMenuAdapter and initData2 recompute it after every rebuild, and addViewRisk does
     * nothing while it is -1.
     */
    private int riskAdapterPosition = -1;
    /**
     * Privilege code of the menu item that carries the risk badge. A tap on the badge also opens
     * this privilege.
     */
    private String riskCode = "FKHD";
    /**
     * Amount from warnHint. Zero keeps the badge hidden, and any positive value is shown on the
     * badge.
     */
    private BigDecimal riskMoney = BigDecimal.ZERO;
    /**
     * Badge view, inflated again in every onResume while the home tab is current. addViewPop adds
     * it into the risk item's layout.
     */
    View riskView;
    /**
     * Carousel details from getBanner. startCountDown starts a timer only when this list has two
     * or more entries.
     */
    List<HomeBannerBean.Detail> detailList;

    /**
     * Shared player from the application. riskVoice reads the static field again after resetting
     * it, so it always starts the current shared instance.
     */
    MediaPlayer mediaPlayer = BMSApplication.mediaPlayer;
    DragCallback commonOperateCallback;

    private OrderService orderService = new OrderService();
    private DmsService dmsApi = new DmsService();
    private MobileService mobileApi = new MobileService();
    private UserService userService = new UserService();
    private WaybillService waybillApi = new WaybillService();
    public BaseDataService baseApi = new BaseDataService();
    private MerakApi merakApi = new MerakApi();
    /**
     * Application preferences. Keys written here carry a user-tag suffix or a department-plus-day
     * suffix, so values from different logins or days do not overwrite each other.
     */
    public SharedPreferencesUtil coreSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
    private YmpApi ympApi = new YmpApi();

    /**
     * Factory with no arguments; the fragment reads all its state from the application and the
     * network instead of from a Bundle.
     */
    public static Home newInstance() {
        return new Home();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a CoreActivity; the cast fails otherwise. onCreate runs after
        // attach, so getActivity is set here.
        homePresenter = new HomePresenter((CoreActivity) getActivity());
        weatherPresenter = new WeatherPresenter();
        // Taken once per fragment instance. A later change of login is not picked up here until
        // the fragment is created again.
        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    }

    /**
     * Drag switch passed to both DragCallback and the adapter. This class only ever holds false in
     * it.
     */
    private Boolean isCanMove = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        homePresenter.cancelAllRequest();
        weatherPresenter.release();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds every @BindView field, so it must run before the toolbar below or any counter
        // label is touched.
        ButterKnife.bind(this, mRootView);
        // Routes toolbar clicks. The avatar opens SwitchOrg. The title opens waybill tracking
        // through the "ydgz" privilege, or shows an authorization error when the user does not
        // hold it. The scan icon scans a barcode and then opens tracking.
        mainToolbar = new MainToolbar(mRootView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mainToolbar.getAvatarImageView()) {
                    CoreActivity.goToActivityCamera((TAppActivity) getActivity(), SwitchOrg.class, null, null);
                }else if(view == mainToolbar.getTitleTextView()){
                    PrivilegeBean bean = BMSApplication.sBMSApplication.getPrivilegeBean("ydgz");
                    if(bean!=null)
                        mainOperateUtils.mutualJumpOpenActivity(bean, (CoreActivity) getActivity(), null);
                    else
                        UIUtil.showToast(getContext().getString(R.string.error_auth));
                } else if (view == mainToolbar.getScanImageView()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.waybill_scan));
                    // Tracking opens only on RESULT_OK with a non-empty "code" extra. The same
                    // bundle, which already holds the title, gains "waybillNo" before the jump.
                    CoreActivity.goToActivityCamera((CoreActivity) getActivity(), ScanBarcodeActivity.class, bundle,
                            new TActivityUtils.IActivityResult() {
                                @Override
                                public void onActivityResult(int resultCode, Intent data) {
                                    if (resultCode != Activity.RESULT_OK) {
                                        return;
                                    }
                                    String containCode = data.getStringExtra("code");
                                    if (!TextUtils.isEmpty(containCode)) {
                                        bundle.putString("waybillNo", containCode);
                                        TActivityUtils.jumpToActivity((CoreActivity) getActivity(), WaybilltrackingActivity.class, bundle);
                                    }
                                }
                            });
                }
            }
        });
        mainToolbar.enableLine(false);

        // First run only; showGuide waits one second so the anchor view is laid out.
        if (isHomeFirst()) {
            showGuide();
        }
        // Counters get "0" texts up front, so the labels are never blank before the network
        // answers or when a count request fails.
        noticeLayout.setVisibility(View.VISIBLE);
        txtLanPiece.setText(String.format(getString(R.string.str_home_already_collection), "0"));
        takePieceCountTextView.setText(String.format(getString(R.string.str_home_wait_collection), "0"));
        txtSign.setText(String.format(getString(R.string.str_home_already_dispatch), "0"));
        deliveryCountTextView.setText(String.format(getString(R.string.str_home_wait_dispatch), "0"));
        // Every call below starts its own asynchronous request and does not wait for the others.
        // Only the getMenuCode and getHomeGuide chains depend on their own earlier steps.
        initBannerData();
        getMenuCode();
        getCargoConfig();
        getAdvConfig();
        getBannerConfig();
        getBanner();
        getHomeGuide();
        queryWaybillManageConfig();
        getYszyConfig();
        getPersonZongjie();

        getWaybillDetailConfig();

        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Infinite pager positions wrap onto the dots. With 3 dots, position 7 gives 7 % 3
                // = 1, so the second dot is selected.
                if (dots != null && !dots.isEmpty()) {
                    int size = dots.size();
                    int cur = position % dots.size();
                    for (int i = 0; i < size; i++) {
                        if (cur == i) {
                            dots.get(i).setSelected(true);
                        } else {
                            dots.get(i).setSelected(false);
                        }
                    }
                }
                // Restarting the timer on every page change, manual or automatic, gives each page
                // a fresh delay before the next automatic move.
                startCountDown();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        customViewPager.setiCallBackResultListener(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object o) {
                // A non-null value from the pager pauses the auto-advance, and null resumes it
                // with a fresh timer.
                if (o != null) {
                    if (countDownTimer != null)
                        countDownTimer.cancel();
                } else {
                    startCountDown();
                }
            }
        });

        // banner keeps a 16:6 ratio inside a 10dp margin on each side
        int bannerWidth = DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(getActivity(), 20);
        // Example: a 1080 px screen at density 3 gives 1080 − 60 = 1020 px wide and 1020 × 6 / 16
        // = 382.5, cut to 382 px high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bannerWidth, (int) (bannerWidth * 6f / 16f));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        rlBanner.setLayoutParams(params);
        // Placeholder drawn with the same 10 dp rounded corners, center-cropped to the banner box.
        Glide.with(getActivity())
                .load(R.mipmap.home_banner_default)
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp2px(getActivity(), 10))).into(ivDefault);
        // View.OnScrollChangeListener exists only from API 23. On older devices, scrolling does
        // not collapse the extension buttons, and onPause still does.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            try{
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener(){
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        hideExtend();
                    }
                });
            }catch (Exception e){

            }
        }
        // Index 0 of the array returned for SCREEN_HEIGHT is handed to the drag layout as the
        // screen height.
        drag_layout.setScreenHeight(ScreenUtil.getScreen(getActivity(),ScreenUtil.SCREEN_HEIGHT)[0]);
        return mRootView;
    }

    /**
     * Becomes true once the Guide banner step is over: skipped, empty, failed, or its screen
     * returned. addViewRisk returns early until then, so the badge and voice never start while the
     * guide screens are pending.
     */
    boolean guideBannerLook = false;

    /**
     * Last step of the guide chain, reached from getHomeGuide on every path. A stored false under
     * key_home_h5_first_new ends the step at once. Otherwise the Guide-type banner is fetched and
     * shown, and when there is nothing to show, the badge check runs right away.
     */
    private  void getGuideBanner(){
        SharedPreferencesUtil sharedPreferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
        boolean isLook = sharedPreferencesUtil.getValue("key_home_h5_first_new", true);
        if (!isLook) {
            guideBannerLook = true;
            addViewRisk();
            return;
        }
        // Same request shape as getHomeGuide and getBanner; only bannerTypeCode differs.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("bannerTypeCode", "Guide");
        map.put("platformCode", BMSApplication.sBMSApplication.getDaoInfoYh().getOpBizSource());
        map.put("appCode", "UCB-AHC");
        map.put("empCode", BMSApplication.sBMSApplication.getDaoInfoYh().getYmEmpCode());
        ympApi.getBanner(map, new RestfulHttpCallback<HomeBannerBean>() {

            @Override
            public void onSucess(HomeBannerBean response) {
                super.onSucess(response);
                List<HomeBannerBean.HomeBanner> homeBanners = response.getData();
                if (homeBanners != null && !homeBanners.isEmpty()) {
                    // Only the first banner group's details are passed on.
                    ArrayList<HomeBannerBean.Detail> details = homeBanners.get(0).getDetailList();
                    startBanner(details);
                } else {
                    guideBannerLook = true;
                    addViewRisk();
                }
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
                guideBannerLook = true;
                addViewRisk();
            }
        });
    }

    /**
     * Opens the banner screen with countDown false. guideBannerLook turns true for any result
     * code, but addViewRisk is not called here, so the badge waits for the next call from warnHint
     * or initMenuAdapter.
     */
    private void startBanner(ArrayList<HomeBannerBean.Detail> details) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("countDown", false);
        bundle.putParcelableArrayList("details", details);
        TActivityUtils.jumpToActivityForResult((CoreActivity) getActivity(), HomeBannerActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                guideBannerLook = true;
            }
        });
    }

    /**
     * First step of the guide chain. It fetches the Readme-type banner and shows it once per
     * detail id. It then always ends in getGuideBanner, right away or when the guide screen
     * returns, so the two guide screens never open at the same time.
     */
    private void getHomeGuide() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("bannerTypeCode", "Readme");
        map.put("platformCode", BMSApplication.sBMSApplication.getDaoInfoYh().getOpBizSource());
        map.put("appCode", "UCB-AHC");
        map.put("empCode", BMSApplication.sBMSApplication.getDaoInfoYh().getYmEmpCode());
        ympApi.getBanner(map, new RestfulHttpCallback<HomeBannerBean>() {

            @Override
            public void onSucess(HomeBannerBean response) {
                super.onSucess(response);
                List<HomeBannerBean.HomeBanner> homeBanners = response.getData();
                if (homeBanners != null && !homeBanners.isEmpty()) {
                    // A missing or empty detail list moves on to the Guide banner step.
                    ArrayList<HomeBannerBean.Detail> details = homeBanners.get(0).getDetailList();
                    if (details == null || details.isEmpty()) {
                        getGuideBanner();
                        return;
                    }
                    // the guide is shown only once per guide id
                    int id = details.get(0).getId();
                    // The stored id defaults to -1. Example: if 42 is stored and the server
                    // returns 42, the Readme guide is skipped; if it returns 43, 43 is stored and
                    // the guide is shown.
                    if(id==coreSharedUtil.getValue("home_guide_id", -1)){
                        getGuideBanner();
                    }else{
                        // The id is saved before the screen opens, so leaving the guide early
                        // still counts as shown.
                        coreSharedUtil.setValue("home_guide_id", id);
                        startHomeGuide(details);
                    }
                }else{
                    getGuideBanner();
                }
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
                getGuideBanner();
            }
        });
    }

    private void startHomeGuide(ArrayList<HomeBannerBean.Detail> details) {
        // Records a click event for the first detail when the guide opens.
        TrackUtils.getInstance().trackBannnerClickEvent(details.get(0));
        Bundle bundle = new Bundle();
        bundle.putBoolean("countDown", false);
        bundle.putParcelableArrayList("details", details);
        TActivityUtils.jumpToActivityForResult((CoreActivity) getActivity(), HomeGuideActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // Every result code continues to the Guide banner step.
                getGuideBanner();
            }
        });
    }

    /**
     * Called from upMenuUI. When the badge was already closed today for this department, the
     * request is skipped and riskMoney stays as it was. Otherwise the department's risk amount is
     * fetched and addViewRisk is tried again. The key looks like "riskView_" + deptCode + "_" +
     * today, the same key the close button in addViewPop sets.
     */
    private void warnHint() {
        boolean up = coreSharedUtil.getValue("riskView_"+loginInfoBean.getDeptCode()+"_"+DateHelper.getToday(), false);
        if(up){

        }else{
            HashMap<String, String> mapRisk = dmsApi.initMap();
            mapRisk.put("deptCode", loginInfoBean.getDeptCode());
            dmsApi.queryRiskMoneyByDeptCode(mapRisk, new RestfulHttpCallback<BigDecimalDataResponse>() {
                @Override
                public void onSucess(BigDecimalDataResponse response) {
                    super.onSucess(response);
                    BigDecimal value = response.getData();
                    // Null, zero and negative values all become zero, which stops addViewRisk at
                    // its amount check.
                    if(value!=null && value.compareTo(BigDecimal.ZERO)>0){
                        riskMoney = value;
                    }else{
                        riskMoney = BigDecimal.ZERO;
                    }
                    addViewRisk();
                }

                @Override
                public void onFaile(Exception errorMessage) {
                    // On failure riskMoney keeps its previous value and the badge check does not
                    // run.
                    super.onFaile(errorMessage);

                }
            });
        }
    }

    /**
     * Plays the risk sound. If a sound is already playing, it is stopped and the application
     * player is set up again with mediaInit. The field is read again afterwards so start is called
     * on the current shared player. Errors from the player or the speech call are printed and not
     * passed on.
     */
    private void riskVoice() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            BMSApplication.sBMSApplication.mediaInit();
        }
        try {
            mediaPlayer = BMSApplication.mediaPlayer;
            mediaPlayer.start();
            String message = "";
            SpeakUtil.speak(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the waybill and print defaults for this user and department into preferences. All keys
     * are cleared first, so a failed or empty answer leaves them empty instead of holding a
     * previous login's values. Each flag equal to 1 stores its detail text or turns a message
     * switch on. The remaining fields become a BillSettingBean that getMobileSwitch completes and
     * stores.
     */
    public void queryWaybillManageConfig() {
        coreSharedUtil.setValue("print_data_5", "");
        coreSharedUtil.setValue("print_data_6", "");
        coreSharedUtil.setValue("print_data_18", "");
        coreSharedUtil.setValue("print_data_127", "");
        // The bill keys carry the user tag, so each login keeps its own settings.
        coreSharedUtil.setValue("bill_set_bean"+loginInfoBean.getUserTag(), "");
        coreSharedUtil.setValue("bill_sender_message"+loginInfoBean.getUserTag(), false);
        coreSharedUtil.setValue("bill_arrived_message"+loginInfoBean.getUserTag(), false);
        HashMap<String, String> map = waybillApi.initMap();
        map.put("userCode", loginInfoBean.getUserCode());
        map.put("orgCode", loginInfoBean.getDeptCode());
        waybillApi.queryWaybillManageConfig2(map, new RestfulHttpCallback<PrintDataJson>() {
            @Override
            public void onSucess(PrintDataJson response) {
                super.onSucess(response);
                JSONObject jsonObject = response.getData();
                // A null data object leaves the cleared values written above in place.
                if(jsonObject!=null){
                    Integer transferTagFlag = jsonObject.getInteger("transferTagFlag");
                    // fastjson returns null for a missing field, so each flag is null-checked
                    // before it is unboxed. Only exactly 1 turns a flag on; 0, 2 or a missing flag
                    // leave the cleared value.
                    if(transferTagFlag!=null && transferTagFlag==1){
                        String transferTagDetail = StringUtil.getValueEmpty(jsonObject.getString("transferTagDetail"));
                        coreSharedUtil.setValue("print_data_5", transferTagDetail);
                    }
                    Integer sendStubFlag = jsonObject.getInteger("sendStubFlag");
                    if(sendStubFlag!=null && sendStubFlag==1){
                        String sendStubDetail = StringUtil.getValueEmpty(jsonObject.getString("sendStubDetail"));
                        coreSharedUtil.setValue("print_data_6", sendStubDetail);
                    }
                    Integer consigneeCusFlag = jsonObject.getInteger("consigneeCusFlag");
                    if(consigneeCusFlag!=null && consigneeCusFlag==1){
                        String consigneeCusDetail = jsonObject.getString("consigneeCusDetail");
                        coreSharedUtil.setValue("print_data_18", StringUtil.getValueEmpty(consigneeCusDetail));
                    }
                    Integer sendDeptFlag = jsonObject.getInteger("sendDeptFlag");
                    if(sendDeptFlag!=null && sendDeptFlag==1){
                        String sendDeptDetail = jsonObject.getString("sendDeptDetail");
                        coreSharedUtil.setValue("print_data_127", StringUtil.getValueEmpty(sendDeptDetail));
                    }
                    Integer sendMessage = jsonObject.getInteger("sendMessage");
                    if(sendMessage!=null && sendMessage==1){
                        coreSharedUtil.setValue("bill_sender_message"+loginInfoBean.getUserTag(), true);
                    }
                    Integer signMessage = jsonObject.getInteger("signMessage");
                    if(signMessage!=null && signMessage==1){
                        coreSharedUtil.setValue("bill_arrived_message"+loginInfoBean.getUserTag(), true);
                    }
                    BillSettingBean bean = new BillSettingBean();
                    bean.ct03Value = StringUtil.getStringValue(jsonObject.getString("insuranceFee"));
                    String specialItems = jsonObject.getString("specialItems");
                    // Numeric fields are parsed only when non-empty. A non-numeric value makes
                    // Integer.parseInt throw NumberFormatException.
                    if(!StringUtil.isNullEmpty(specialItems))
                        bean.special_items = Integer.parseInt(specialItems);
                    String signbackType = jsonObject.getString("signbackType");
                    if(!StringUtil.isNullEmpty(signbackType))
                        bean.signback_type = Integer.parseInt(signbackType);
                    String returnPrescription = jsonObject.getString("returnPrescription");
                    if(!StringUtil.isNullEmpty(returnPrescription))
                        bean.return_prescription = Integer.parseInt(returnPrescription);

                    String payType = jsonObject.getString("payType");
                    if(!StringUtil.isNullEmpty(payType))
                        bean.pay_type = Integer.parseInt(payType);

                    String goodsName = jsonObject.getString("goodsName");
                    // The goods name is kept as text here; goodsInfoPage later looks up its code
                    // by this name.
                    if(!StringUtil.isNullEmpty(goodsName))
                        bean.jituowu_name = goodsName;

                    String packageType = jsonObject.getString("packageType");
                    if(!StringUtil.isNullEmpty(packageType))
                        bean.bz_type = Integer.parseInt(packageType);

                    bean.weight = StringUtil.getStringValue(jsonObject.getString("weight"));

                    bean.quantity = StringUtil.getStringValue(jsonObject.getString("num"));

                    bean.volume = StringUtil.getStringValue(jsonObject.getString("volume"));

                    bean.remake = StringUtil.getStringValue(jsonObject.getString("remark"));

                    // The bean goes on to get display names before it is stored, so nothing is
                    // stored from this step if the dictionary request does not succeed.
                    getMobileSwitch(bean);
                }
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);

            }
        });
    }

    /**
     * Fetches several dictionaries in one batch and fills the display name for each numeric
     * setting whose key matches. Example: pay_type 2 with a pay_type dictionary {"1":"A","2":"B"}
     * sets pay_type_name to "B". The bean is then saved as JSON under the user's bill_set_bean
     * key, and when a goods name is set, goodsInfoPage resolves its code.
     */
    private void getMobileSwitch(BillSettingBean settingBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "special_items,return_prescription,signback_type,pay_type,jituowu_type,bz_type");
        mobileApi.queryBatchDistValues(map, new RestfulHttpCallback<MapDataResponse>() {
            @Override
            public void onSucess(MapDataResponse response) {
                super.onSucess(response);
                Map<String,Map<String,String>> value = response.data;
                Iterator<String> it = value.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    Map<String,String> data = value.get(key);
                    List<DictBean> dictBeans = mapToDict(data);
                    // Each branch runs only for its own dictionary and stops at the first matching
                    // key. A setting left null never matches, so its name stays unset.
                    if("special_items".equals(key)  && !dictBeans.isEmpty()){
                        for(DictBean dictBean:dictBeans){
                            if(settingBean.special_items!=null && dictBean.dictKey ==settingBean.special_items){
                                settingBean.special_items_name = dictBean.dictValue;
                                break;
                            }
                        }
                    }
                    if("return_prescription".equals(key) && !dictBeans.isEmpty()){
                        for(DictBean dictBean:dictBeans){
                            if(settingBean.return_prescription!=null && dictBean.dictKey ==settingBean.return_prescription){
                                settingBean.return_prescription_name = dictBean.dictValue;
                                break;
                            }
                        }
                    }
                    if("signback_type".equals(key)  && !dictBeans.isEmpty()){
                        for(DictBean dictBean:dictBeans){
                            if(settingBean.signback_type!=null && dictBean.dictKey ==settingBean.signback_type){
                                settingBean.signback_type_name = dictBean.dictValue;
                                break;
                            }
                        }
                    }
                    if("pay_type".equals(key)  && !dictBeans.isEmpty()){
                        for(DictBean dictBean:dictBeans){
                            if(settingBean.pay_type!=null && dictBean.dictKey ==settingBean.pay_type){
                                settingBean.pay_type_name = dictBean.dictValue;
                                break;
                            }
                        }
                    }
                    if("bz_type".equals(key)  && !dictBeans.isEmpty()){
                        for(DictBean dictBean:dictBeans){
                            if(settingBean.bz_type!=null && dictBean.dictKey ==settingBean.bz_type){
                                settingBean.bz_name = dictBean.dictValue;
                                break;
                            }
                        }
                    }
                }
                // Saved even when no name could be matched, so the stored bean always holds the
                // raw values from the config request.
                coreSharedUtil.setValue("bill_set_bean"+loginInfoBean.getUserTag(), GsonHelper.objectToString(settingBean));
                if(settingBean.jituowu_name!=null)
                    goodsInfoPage(settingBean.jituowu_name);
            }
        });
    }

    /**
     * Searches goods by name, first page of 10 results. On the first record whose name equals the
     * configured one exactly, it reads the stored bean back, sets the goods name and code, and
     * saves it again. A name that is not on the first page is left without a code.
     */
    public void goodsInfoPage(String jituowu_type) {
        HashMap<String, String> goodsMap  =  baseApi.initMap();
        goodsMap.put("name",""+jituowu_type);
        goodsMap.put("currentPage","1");
        goodsMap.put("pageSize","10");
        mobileApi.goodsInfoPage(goodsMap, new RestfulHttpCallback<GoodsPageRes>() {
            @Override
            public void onSucess(GoodsPageRes response) {
                super.onSucess(response);
                if(response.data.records!=null){
                    for(GategoryCodeBean bean:response.data.records){
                        if(jituowu_type!=null && TextUtils.equals(jituowu_type,bean.name)){
                            String billSetBeanJson = coreSharedUtil.getValue("bill_set_bean"+loginInfoBean.getUserTag(), "");
                            // An empty stored value means getMobileSwitch has not saved a bean, so
                            // there is nothing to update.
                            if (!StringUtil.isNullEmpty(billSetBeanJson)) {
                                BillSettingBean billSettingBean = GsonHelper.jsonToClazz(billSetBeanJson, BillSettingBean.class);
                                billSettingBean.jituowu_name = bean.name;
                                billSettingBean.jituowu_type=""+bean.getCode();
                                coreSharedUtil.setValue("bill_set_bean"+loginInfoBean.getUserTag(), GsonHelper.objectToString(billSettingBean));
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
            }
        });
    }

    /**
     * Turns one dictionary map into DictBeans. Each key is parsed as an int, so a non-numeric key
     * throws NumberFormatException. The list follows the map's iteration order.
     */
    private List<DictBean> mapToDict(Map<String, String> value) {
        List<DictBean> list = new ArrayList<>();
        Iterator<String> it = value.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            DictBean bean = new DictBean();
            bean.dictKey = Integer.parseInt(key);
            bean.dictValue = value.get(key);
            list.add(bean);
        }
        return list;
    }

    /**
     * Loads the Carousel banners. When the first group has details, the placeholder is hidden, the
     * pager gets a BannerAdapter, one dot is added per detail with the first selected, and
     * auto-advance starts. Every empty or failed case shows the placeholder instead.
     */
    private void getBanner() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("bannerTypeCode", "Carousel");
        map.put("platformCode", BMSApplication.sBMSApplication.getDaoInfoYh().getOpBizSource());
        map.put("appCode", "UCB-AHC");
        map.put("empCode", BMSApplication.sBMSApplication.getDaoInfoYh().getYmEmpCode());
        ympApi.getBanner(map, new RestfulHttpCallback<HomeBannerBean>() {

            @Override
            public void onSucess(HomeBannerBean response) {
                super.onSucess(response);
                List<HomeBannerBean.HomeBanner> homeBanners = response.getData();
                if (homeBanners != null && !homeBanners.isEmpty()) {
                    detailList = homeBanners.get(0).getDetailList();
                    if (detailList != null && !detailList.isEmpty()) {
                        ivDefault.setVisibility(View.GONE);
                        BannerAdapter bannerAdapter = new BannerAdapter((CoreActivity) getActivity(), detailList);
                        if (detailList.size() == 1) {
                            customViewPager.setCount(1);
                        }
                        customViewPager.setAdapter(bannerAdapter);
                        dots.clear();
                        for (HomeBannerBean.Detail menuBean : detailList) {
                            View view = new View(getActivity());
                            view.setBackgroundResource(R.drawable.dot_selector);
                            LinearLayout.LayoutParams layoutParams =
                                    new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.public_5_dp),
                                            getResources().getDimensionPixelSize(R.dimen.public_5_dp));
                            // These margins are raw pixels, unlike the dot size, which comes from
                            // a dimension resource.
                            layoutParams.setMargins(10, 5, 10, 5);
                            view.setLayoutParams(layoutParams);
                            dotLayout.addView(view);
                            dots.add(view);

                        }
                        if (dots != null && !dots.isEmpty()) {
                            dots.get(0).setSelected(true);
                        }
                        startCountDown();
                    } else {
                        ivDefault.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivDefault.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
                ivDefault.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Parallel lists filled by getBannerConfig: the title at index i belongs with the URL at index
     * i, and setNotice's click handler depends on that pairing.
     */
    private List<String> listTitle = new ArrayList<>();
    private List<String> listDetail = new ArrayList<>();

    /**
     * Hands the titles to the notice strip. A single title is kept still, and only several titles
     * rotate. A click opens the URL stored at the clicked position.
     */
    private void setNotice() {
        noticeTV.setDatas(listTitle);
        if(listTitle!=null && listTitle.size()==1)
            noticeTV.stopViewAnimator();
        noticeTV.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String data, int position) {
                openQiShiKa(data, listDetail.get(position));
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports a page event on every visibility change, whether the fragment becomes visible or
        // hidden.
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent("\u9996\u9875");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be MainActivity for this cast. The refresh runs only while the home tab,
        // index 0, is current, so resuming under another tab skips the count queries.
        if (getActivity() != null && ((MainActivity) getActivity()).getCurrentIndex() == 0) {
            // The four self-only switches are read again on each resume, so changes made on other
            // screens apply to the next count queries.
            checkSelfLan = coreSharedUtil.getValue("check_self_lan",false);
            checkSelfQian = coreSharedUtil.getValue("check_self_qian",false);
            checkSelfOrder = coreSharedUtil.getValue("check_self_order",false);
            checkSelfPai = coreSharedUtil.getValue("check_self_pai",false);
            // Starts the whole counter chain again, so the counts refresh on every resume of the
            // home tab.
            getEsConfig();
            startCountDown();
            riskView = getLayoutInflater().inflate(R.layout.layout_risk_pop, null);
        }
        // Matches setNotice: only a strip with more than one title is animated again after onStop
        // stopped it.
        if(listTitle!=null && listTitle.size()>1)
            noticeTV.startViewAnimator();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Leaving the screen also collapses the floating buttons.
        hideExtend();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the banner timer, and showing starts a fresh one.
        if (hidden) {
            if (countDownTimer != null)
                countDownTimer.cancel();
        } else {
            startCountDown();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the restart in onResume.
        noticeTV.stopViewAnimator();
    }

    /**
     * Opens a notice URL in a web page with a header and the notice title; a null URL does
     * nothing.
     */
    private void openQiShiKa(String title, String url) {
        if(url==null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("load_title", title);
        bundle.putBoolean("show_header", true);
        bundle.putString("load_url", url);
        CoreActivity.goToActivityCameraMap(mBaseActivity, DaJianWebAcNew.class, bundle, null);
    }

    /**
     * Shows the risk badge on the home menu item whose code equals riskCode. It is called once the
     * menu adapter is built, once warnHint has the amount and once the Guide banner step ends
     * without a banner screen, so whichever of the three finishes last gets past all three checks
     * below.
     */
    private void addViewRisk() {
        // The three checks below wait for the menu position, a positive amount and the end of the
        // guide screens; the first call that finds all three ready goes on.
        if(riskAdapterPosition==-1)
            return;
        if(riskMoney.compareTo(BigDecimal.ZERO)==0)
            return;
        if(!guideBannerLook)
            return;
        // the voice alert plays at most once per department and day
        boolean voice = coreSharedUtil.getValue("riskView_voice_"+loginInfoBean.getDeptCode()+"_"+DateHelper.getToday(), false);
        if(!voice) {
            coreSharedUtil.setValue("riskView_voice_"+loginInfoBean.getDeptCode()+"_"+DateHelper.getToday(), true);
            riskVoice();
        }
        // Posting by 10 ms lets the grid lay out first. If the view holder is still missing, the
        // exception that follows is caught and printed, and the badge is not shown.
        rvMain.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    addViewPop();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },10);
    }

    /**
     * Places riskView inside the rl_item layout of the risk item's view holder. The close button
     * removes the badge and marks it closed for this department and day. A tap on the image
     * records an event and opens the risk privilege. The amount is shown with a ¥ prefix in the
     * form NumberUtils gives.
     */
    private void addViewPop() {
        // The adapter index is used as the position looked up in the RecyclerView.
        int position = riskAdapterPosition;
        RecyclerView.ViewHolder viewHolder = rvMain.findViewHolderForAdapterPosition(position);
        View itemView = viewHolder.itemView;
        RelativeLayout itemLayout = (RelativeLayout)itemView.findViewById(R.id.rl_item);
        itemLayout.addView(riskView);
        View closeView = riskView.findViewById(R.id.risk_close);
        View riskImage = riskView.findViewById(R.id.risk_image);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemLayout.removeView(riskView);
                // This is the key warnHint checks, so no amount is requested again for the rest of
                // the day. The next day's key differs, so the badge can return.
                coreSharedUtil.setValue("riskView_"+loginInfoBean.getDeptCode()+"_"+DateHelper.getToday(), true);
            }
        });
        riskImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtils.getInstance().ympMdj(loginInfoBean, "\u98ce\u63a7\u8df3\u8f6c", "\u9996\u9875\u6d6e\u7a97");
                privilegeCode(riskCode);
            }
        });
        TextView textView = riskView.findViewById(R.id.risk_value);
        textView.setText("\u00a5"+ NumberUtils.getBigDecimalValue_2(riskMoney));
    }

    /**
     * Opens the screen only when the user holds the privilege; otherwise the tap does nothing.
     */
    private void privilegeCode(String riskCode) {
        PrivilegeBean privilegeBean = BMSApplication.sBMSApplication.getPrivilegeBean(riskCode);
        if (privilegeBean != null)
            mainOperateUtils.mutualJumpOpenActivity(privilegeBean, (MainActivity) getActivity(), null);
    }

    /**
     * Opens a page bundled in the app's assets in the web screen.
     */
    private void personPage(){
        Bundle bundle = new Bundle();
        bundle.putString("load_url", "file:///android_asset/dist/index.html");
        CoreActivity.goToActivityCameraMap((CoreActivity) getActivity(), DaJianWebAcNew.class, bundle, null);
    }

    /**
     * Routes clicks on the counters, the chat entry, the message entry and the floating buttons.
     * The two count areas open lists with no result handling. The two today areas share one screen
     * and are told apart by pageType 1.
     */
    @OnClick(value = {R.id.ll_lanPiece, R.id.ll_take_piece_count, R.id.ll_sign, R.id.ll_delivery_count, R.id.ic_home_extend, R.id.ic_close_new, R.id.ic_it_talk, R.id.ic_adv_image, R.id.answer_image, R.id.ll_yszy, R.id.person_baogao_image,R.id.ll_message})
    public void onViewClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_message:
                TActivityUtils.jumpToActivity(getContext(), MessageCategoryNewActivity.class);
                break;

            case R.id.ll_lanPiece:
                TActivityUtils.jumpToActivity(getContext(), TodayAcceptedActivity.class);
                break;
            case R.id.ll_sign:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("pageType",1);
                TActivityUtils.jumpToActivity(getContext(), TodayAcceptedActivity.class,bundle1);
                break;
            case R.id.ll_take_piece_count:
                TActivityUtils.jumpToActivityForResult((CoreActivity) getContext(), OrderNewActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {

                    }
                });
                break;
            case R.id.ll_delivery_count:
                TActivityUtils.jumpToActivityForResult((CoreActivity) getContext(), DeliveryActivity.class, null, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {

                    }
                });
                break;
            // Expands only when the buttons are collapsed; clicking while they are open does
            // nothing.
            case R.id.ic_home_extend:
                if(ic_it_talk.getVisibility()==View.GONE)
                    showExtend();
                break;
            case R.id.ic_close_new:
                hideExtend();
                break;
            case R.id.ic_it_talk:
                bundle.putString("load_url", "https://it-support.example/app-webapi/ItReception/index.html#/home");
                CoreActivity.goToActivityCameraMap(mBaseActivity, SsoWebAcNew.class, bundle, null);
                break;
            case R.id.ic_adv_image:
                // qskParam is set by getAdvConfig. While it is empty, the tap does nothing.
                if (StringUtil.isNullEmpty(qskParam))
                    return;
                bundle.putString("load_title", "\u9a91\u58eb\u4e13\u5c5e\u5361");
                bundle.putBoolean("show_header", true);
                bundle.putString("load_url", qskParam);
                CoreActivity.goToActivityCameraMap(mBaseActivity, DaJianWebAcNew.class, bundle, null);
                break;
            case R.id.answer_image:
                bundle.putString("load_url", "https://portal.example/merak-front/question/quoz?from=app");
                CoreActivity.goToActivityCameraMap(mBaseActivity, DaJianWebAcNew.class, bundle, null);
                break;
            case R.id.ll_yszy:
                // stored as "chatId,chatTitle"
                String chatId = coreSharedUtil.getValue("yszy_chart_id", "");
                if(StringUtil.isNullEmpty(chatId)){
                    TActivityUtils.jumpToActivity((CoreActivity) getContext(), ChatListActivity.class);
                }else{
                    // Example: a stored "123,Team" opens chat "123" titled "Team" with formHome
                    // set.
                    String[] ids = chatId.split(",");
                    bundle.putString("chatId", ids[0]);
                    bundle.putString("chatTitle", ids[1]);
                    bundle.putBoolean("formHome", true);
                    TActivityUtils.jumpToActivity(getContext(), ChatActivity.class, bundle);
                }
                break;
            case R.id.person_baogao_image:
                personPage();
                break;
        }
    }

    /**
     * Collapses the talk, close and ad buttons and shows the expand trigger again. It acts only
     * while the talk button is visible, so calling it when already collapsed changes nothing.
     */
    private void hideExtend() {
        if(ic_it_talk.getVisibility()==View.VISIBLE){
            ic_it_talk.setVisibility(View.GONE);
            ic_close_new.setVisibility(View.GONE);
            ic_adv_image.setVisibility(View.GONE);
            ic_home_extend.setVisibility(View.VISIBLE);
        }
    }

    Handler handlerAnimator;
    /**
     * Expands the floating buttons after 10 ms by scaling the close button from 0 to 1 on both
     * axes. The buttons become visible only when an animation ends.
     */
    public void showExtend(){
        handlerAnimator = new Handler();
        handlerAnimator.postDelayed(new Runnable() {
            @Override
            public void run() {
                setObjectAnimatorOfFloat("scaleX",0,1);
                setObjectAnimatorOfFloat("scaleY",0,1);
            }
        },10);
    }

    /**
     * Animates one property of the close button over 100 ms. Adding the listener right after start
     * still catches the end, because the animation runs on later frames. showExtend makes two
     * animators, so the end body runs twice, and it only sets visibilities.
     */
    private void setObjectAnimatorOfFloat(String valueName,float startValue,float endValue) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ic_close_new,valueName, startValue, endValue);
        objectAnimator.setDuration(100);
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter(){
            public void onAnimationEnd(Animator animation) {
                ic_it_talk.setVisibility(View.VISIBLE);
                ic_close_new.setVisibility(View.VISIBLE);
                // The ad button joins only when getAdvConfig found a URL for it.
                if(showQishiKa)
                    ic_adv_image.setVisibility(View.VISIBLE);
                ic_home_extend.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Counts orders waiting for collection for the department. A stored channel with orderNo 1
     * limits the query (allType "2") to its channel list from externalParam1. Otherwise all types
     * are counted. Counts above 999 show as "999+", for example 1200 → "999+" and 37 → "37".
     */
    public void getOrderCount() {

        SharedPreferencesUtil sharedPreferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
        String channelJson = sharedPreferencesUtil.getValue("order_channel","");
        boolean showAll = true;
        String channelId = null;
        if(!StringUtil.isNullEmpty(channelJson)){
            DictBean channelBean= GsonHelper.jsonToClazz(channelJson,DictBean.class);
            if(channelBean!=null){
                showAll = channelBean.orderNo==1?false:true;
                channelId = channelBean.externalParam1;
            }
        }
        OrderPageReq2 orderPageReq = new OrderPageReq2();
        orderPageReq.sourceZoneCode = loginInfoBean.getDeptCode();
        // paiJob must already be set, which getOrderDeliverCount makes sure of. Users outside the
        // job list are always limited to themselves. Users in it are limited only when
        // checkSelfOrder is on.
        if (!paiJob)
            orderPageReq.salesmanCode = loginInfoBean.getUserCodeTrim();
        if (paiJob && checkSelfOrder)
            orderPageReq.salesmanCode = loginInfoBean.getUserCodeTrim();
        orderPageReq.orderStartTime = DateHelper.convertTimeToGmt00(new Date(), -2);
        orderPageReq.orderEndTime = DateHelper.convertTimeToGmt24(new Date());
        orderPageReq.allType = showAll?"1":"2";
        orderPageReq.orderStatusList = null;
        orderPageReq.pageType = null;
        if(channelId!=null)
            orderPageReq.orderChannelList = channelId;
        orderService.ywtQueryOrderCountAction(orderPageReq, new RestfulHttpCallback<OrderCountRes>() {
            @Override
            public void onSucess(OrderCountRes response) {
                super.onSucess(response);
                OrderCountRes.Data data = response.getData();
                if (data != null) {
                    String collectedTotal = data.wyslTotal > 999 ? "999+" : data.wyslTotal + "";
                    takePieceCountTextView.setText(getColorText(String.format(getString(R.string.str_home_wait_collection), collectedTotal)));
                }
            }
        });
    }

    /**
     * Counts waybills waiting for delivery for the department, with the same self-only rule as
     * getOrderCount but driven by checkSelfPai and using the plain user code. The ES switch picks
     * the endpoint, and both share one callback that caps the shown value at "999+".
     */
    public void getDeliverCount() {
        HashMap<String, String> map = mobileApi.initMap();
        map.put("mergeCondition", "");
        map.put("startTime", DateHelper.getStringDate(new Date(), "yyyy-MM-dd", -6, 5));
        map.put("endTime", DateHelper.getStringDate(new Date(), "yyyy-MM-dd"));
        if (!paiJob)
            map.put("salesmanCode", loginInfoBean.getUserCode());
        if (paiJob && checkSelfPai)
            map.put("salesmanCode", loginInfoBean.getUserCode());
        map.put("dispatchDept", loginInfoBean.getDeptCode());
        map.put("timeType", "1");
        map.put("type", "0");
        RestfulHttpCallback deliveryCountBack = new RestfulHttpCallback<RespTBase<SignCount>>() {
            @Override
            public void onSucess(RespTBase<SignCount> response) {
                super.onSucess(response);
                SignCount data = response.getData();
                String collectedTotal = data.total > 999 ? "999+" : data.total + "";
                deliveryCountTextView.setText(getColorText(String.format(getString(R.string.str_home_wait_dispatch), collectedTotal)));
            }
        };
        if (mobile_es == 1) {
            mobileApi.waitSignCountHome_Es(map, deliveryCountBack);
        } else {
            mobileApi.waitSignCountHome(map, deliveryCountBack);
        }
    }

    /**
     * Looks up the job dictionary once per fragment. Until paiJob is set, the lookup runs and then
     * starts both counts; later calls go straight to the counts.
     */
    private void getOrderDeliverCount(){
        if (paiJob == null)
            getPaiJobConfig();
        else {
            getOrderCount();
            getDeliverCount();
        }
    }


    /**
     * Counts today's signed waybills for the department (searchType 1 in getMap → "2" in the
     * request), limited to the user by the job rule and checkSelfQian. The ES switch picks the
     * endpoint, and values above 999 show as "999+".
     */
    public void getSignCountNew(){
        RestfulHttpCallback callback = new RestfulHttpCallback<IntegerDataResponse>() {
            @Override
            public void onSucess(IntegerDataResponse response) {
                super.onSucess(response);
                String collectedTotal = response.getData()>999 ? "999+" : response.getData()+"";
                txtSign.setText(getColorText(String.format(getString(R.string.str_home_already_dispatch), collectedTotal)));
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
            }
        };
        if (mobile_es == 1) {
            waybillApi.queryWaybillCountByNo4Ucb_Es(getMap(1, checkSelfQian), callback);
        }else {
            waybillApi.queryWaybillCountByNo4Ucb(getMap(1, checkSelfQian), callback);
        }
    }

    /**
     * Counts today's collected waybills for the department (searchType 0 → "1"), limited to the
     * user by the job rule and checkSelfLan. The ES switch picks the endpoint.
     */
    private void queryWaybillCountByNo4Ucb() {
        RestfulHttpCallback callback = new RestfulHttpCallback<IntegerDataResponse>() {
            @Override
            public void onSucess(IntegerDataResponse response) {
                super.onSucess(response);
                String collectedTotal = response.getData()>999 ? "999+" : response.getData()+"";
                txtLanPiece.setText(getColorText(String.format(getString(R.string.str_home_already_collection), collectedTotal)));
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
            }
        };
        if (mobile_es == 1) {
            waybillApi.queryWaybillCountByNo4Ucb_Es(getMap(0, checkSelfLan), callback);
        }else {
            waybillApi.queryWaybillCountByNo4Ucb(getMap(0, checkSelfLan), callback);
        }
    }

    /**
     * Same lazy pattern as getOrderDeliverCount, for lanJob: the first call looks up the job
     * dictionary, and later calls run both counts directly.
     */
    public void getWaybillCountNew() {
        if (lanJob == null)
            getUcbJobConfig();
        else {
            queryWaybillCountByNo4Ucb();
            getSignCountNew();
        }
    }

    /**
     * First step of the menu chain. The codes returned are appended to homeCodes, and an empty
     * answer clears it. Success, empty data and failure all continue to getMenuSort.
     */
    private void getMenuCode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appCode", "UCB-AHC");
        ympApi.findAppTypeByAppCode(map, new RestfulHttpCallback<RespTListBase<MenuBean>>() {
            @Override
            public void onSucess(RespTListBase<MenuBean> response) {
                super.onSucess(response);
                List<MenuBean> menuBeans = response.getData();
                if (menuBeans != null && !menuBeans.isEmpty()) {
                    for (MenuBean menuBean : menuBeans) {
                        homeCodes.add(menuBean.menuCode);
                    }
                } else {
                    homeCodes.clear();
                }
                getMenuSort();
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
                getMenuSort();
            }
        });
    }

    /**
     * Clears the application-wide menu lists before the request, so they stay empty until
     * getMenuData refills them. A failure still continues, with ympMenuLists left as it was.
     */
    private void getMenuSort() {
        BMSApplication.sBMSApplication.assignedAll.clear();
        BMSApplication.sBMSApplication.assignedHome.clear();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appSysCode", "UCB");
        map.put("orgCode", loginInfoBean.getDeptCode());
        map.put("empCode", loginInfoBean.getUserCode());
        ympApi.queryMenu(map, new RestfulHttpCallback<MenuBeanRes>() {
            @Override
            public void onSucess(MenuBeanRes response) {
                super.onSucess(response);
                ympMenuLists = response.data.menuLists;
                getMenuData();
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
                getMenuData();
            }
        });
    }


    /**
     * Builds the menu from the user's privileges. The wrappers' assignedList entries are flattened
     * and each code is kept once. Codes excluded for the business source are dropped. Entries of
     * type 2 and type 1 go to the full list, and type-2 entries chosen by server order or the
     * default resource list also go to the home grid. Then addMenu runs, both lists are published
     * to the application, the "more" entry is added, the grid is sorted and the adapter is built.
     * A null data list stops the chain, so the grid is not built.
     */
    private void getMenuData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userCode", loginInfoBean.getUserCode());
        map.put("appType", "4");
        userService.queryUserJobAndPrivilege(map, new RestfulHttpCallback<PrivilegeBeanRes>() {
            @Override
            public void onSucess(PrivilegeBeanRes response) {
                super.onSucess(response);
                List<PrivilegeBeanWrap> privilegeBeans = response.data;
                if (privilegeBeans == null) {
                    return;
                }
                List<PrivilegeBean> privilegeBeanList = new ArrayList<>();
                for (int i = 0; i < privilegeBeans.size(); i++) {
                    if (privilegeBeans.get(i).assignedList != null)
                        privilegeBeanList.addAll(privilegeBeans.get(i).assignedList);
                }
                List<PrivilegeBean> list = new ArrayList<>();
                List<String> privilegeCode = new ArrayList<>();
                homeList.clear();
                homeListCode.clear();
                List<String> list_array = Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.home_menu));
                for (PrivilegeBean privilegeBean : privilegeBeanList) {
                    String code = privilegeBean.privilegeCode;
                    // The first entry wins when several wrappers carry the same privilege code.
                    if (privilegeCode.contains(code)) {
                        continue;
                    }
                    // Business source "2" hides "ejdp" and "tc", and source "6" hides "ejdp".
                    if(loginInfoBean.getOpBizSource().equals("2")&& (code.equals("ejdp") || code.equals("tc"))){
                        continue;
                    }
                    if(loginInfoBean.getOpBizSource().equals("6")&& code.equals("ejdp")){
                        continue;
                    }
                    // home menu order comes from the server list, otherwise from the default resource list
                    if (privilegeBean.menuType == 2) {
                        if (ympMenuLists != null && !ympMenuLists.isEmpty()) {
                            for (MenuBean menuBean : ympMenuLists) {
                                // A JSON round-trip copy gets the server's position without
                                // changing the original, which stays in the full list marked as
                                // chosen. Example: a server sort value of 3 gives displayOrder
                                // "3".
                                if (menuBean.menuCode.equals(code) && !homeListCode.contains(code)) {
                                    privilegeBean.isChooseItem = true;
                                    PrivilegeBean privilegeBeanCopy = GsonHelper.jsonToClazz(GsonHelper.objectToString(privilegeBean), PrivilegeBean.class);
                                    privilegeBeanCopy.displayOrder = menuBean.sorted + "";
                                    homeList.add(privilegeBeanCopy);
                                    homeListCode.add(privilegeBeanCopy.privilegeCode);
                                }
                            }
                        } else {
                            // In the fallback the copy keeps the displayOrder it arrived with.
                            if (list_array.contains(code)) {
                                privilegeBean.isChooseItem = true;
                                PrivilegeBean privilegeBeanCopy = GsonHelper.jsonToClazz(GsonHelper.objectToString(privilegeBean), PrivilegeBean.class);
                                homeList.add(privilegeBeanCopy);
                                homeListCode.add(privilegeBeanCopy.privilegeCode);
                            }
                        }
                        privilegeCode.add(code);
                        list.add(privilegeBean);
                    }
                    // Type-1 entries go only to the full list, never onto the home grid here.
                    if (privilegeBean.menuType == 1) {
                        privilegeCode.add(code);
                        list.add(privilegeBean);
                    }
                }
                // Must run after the loop, because it skips codes that the loop already placed
                // through homeListCode.
                addMenu(list);
                BMSApplication.sBMSApplication.assignedAll.addAll(list);
                BMSApplication.sBMSApplication.assignedHome.addAll(homeList);
                homeList.add(moreMenu());
                // Sorted with PrivilegeBean's own ordering after "more" (displayOrder "1000") has
                // been added. The risk index is then taken from this sorted order.
                Collections.sort(homeList);
                initMenuAdapter();

            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
                UIUtil.showToast(errorMessage.getMessage());
            }
        });
    }

    /**
     * Adds to the grid every privilege in the list whose code is in homeCodes and not yet shown,
     * as a JSON copy marked chosen. i starts at 100 for each bean, and the contains check stops a
     * second add, so every copy added here gets displayOrder "100".
     */
    private void addMenu(List<PrivilegeBean> list) {
        for (PrivilegeBean privilegeBean : list) {
            if (homeCodes.isEmpty()) {
                continue;
            }
            if (!homeCodes.contains(privilegeBean.privilegeCode)) {
                continue;
            }
            int i = 100;
            for (String code : homeCodes) {
                if(code.equals(privilegeBean.privilegeCode) && !homeListCode.contains(code)){
                    privilegeBean.isChooseItem = true;
                    PrivilegeBean privilegeBeanCopy = GsonHelper.jsonToClazz(GsonHelper.objectToString(privilegeBean), PrivilegeBean.class);
                    privilegeBeanCopy.displayOrder = i + "";
                    homeList.add(privilegeBeanCopy);
                    homeListCode.add(privilegeBeanCopy.privilegeCode);
                    i++;
                }
            }
        }
    }

    /**
     * When a socket id was saved, it is registered again through SocketPresent after 100 ms. The
     * callback does nothing with the result.
     */
    private void initBannerData() {
        String uuid = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("save_uuid", "");
        if (!TextUtils.isEmpty(uuid)) {
            txtSign.postDelayed(new Runnable() {
                @Override
                public void run() {
                    socketPresent = new SocketPresent((CoreActivity) getActivity());
                    socketPresent.updataSocketId(uuid, new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object obj) {
                            if (obj != null && !(obj instanceof RespBase)) {

                            }
                        }
                    });
                }
            }, 100);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer moves the pager, so it is stopped together with the view.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
    private SocketPresent socketPresent;
    private GuideDialog guideDialog = null;

    /**
     * Shows the one-time guide dialog anchored on the take-piece counter one second after the view
     * exists. The first-run flag is cleared right after, so it is not shown again. The dialog
     * object is reused if it already exists.
     */
    private void showGuide() {
        if (mRootView != null) {
            mRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(guideDialog==null)
                        guideDialog = new GuideDialog();
                    guideDialog.showOne((LibAppActivity)getActivity(),mRootView.findViewById(R.id.ll_take_piece_count));
                    setHomeFirst(false);
                }
            }, 1000);
        }
    }

    /**
     * Null until showGuide's delayed runnable has run.
     */
    public GuideDialog getGuideDialog(){
        return guideDialog;
    }


    public static boolean isHomeFirst(){
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_HOME_FIRST, true);
    }

    public static void setHomeFirst(boolean isFirst){
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_HOME_FIRST,isFirst);
    }
    /**
     * Makes a new adapter and grid on every call, attaches drag handling and works out the risk
     * item's index. It also installs the click handler: the last position opens the menu editor,
     * and RESULT_OK there makes MainActivity refresh. Other items open their privilege when the
     * rl_item view is clicked. It ends by trying the risk badge.
     */
    private void initMenuAdapter() {
        homeAdapter = new HomeListAdapter();
        GridLayoutManager manager = new GridLayoutManager(getContext(),4);
        rvMain.setLayoutManager(manager);
        rvMain.setAdapter(homeAdapter);
        commonOperateCallback = new DragCallback(homeAdapter,rl_root);
        commonOperateCallback.setIsCanOpen(isCanMove);
        new ItemTouchHelper(commonOperateCallback).attachToRecyclerView(rvMain);
        homeAdapter.setCoreActivity(getActivity());
        riskAdapterPosition = -1;
        // If the risk code appears more than once, the last matching index is kept.
        for(int i=0;i<homeList.size();i++){
            PrivilegeBean privilegeBean = homeList.get(i);
            if(riskCode.equals(privilegeBean.privilegeCode))
                riskAdapterPosition = i;
        }
        homeAdapter.setNewData(homeList);
        homeAdapter.setCanMove(isCanMove);

        adapterListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks less than 500 ms apart are dropped. Example: with clicks at 1000 ms and
                // 1300 ms, the second is ignored.
                if (System.currentTimeMillis() - currTime < 500) {
                    return;
                }
                currTime = System.currentTimeMillis();
                // Drops a click whose position is past the end of the list.
                if (homeList == null || position >= homeList.size()) {
                    return;
                }
                // the last item is the "more" entry that opens the menu editor
                if (position == homeList.size() - 1) {
                    ((CoreActivity) getActivity()).goToActivityCamera(EditMenuNewActivity.class, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                ((MainActivity) getActivity()).upDateUI();
                            }
                        }
                    });
                } else {
                    PrivilegeBean privilegeBean = homeList.get(position);
                    if (view.getId() == R.id.rl_item) {
                        if (privilegeBean == null || TextUtils.isEmpty(privilegeBean.privilegeName)) {
                            return;
                        }
                        mainOperateUtils.mutualJumpOpenActivity(privilegeBean, (MainActivity) getActivity(), null);
                    }
                }
            }
        };
        homeAdapter.setOnItemChildClickListener(adapterListener);
        addViewRisk();
    }

    // time of the last menu click, used to ignore double clicks
    private long currTime;

    /**
     * Redraws the grid if it exists and then asks for the risk amount, which can show the badge.
     */
    public void upMenuUI() {
        if (homeAdapter != null)
            homeAdapter.notifyDataSetChanged();
        warnHint();

    }

    /**
     * Delegates to initData2.
     */
    public void initData() {
        initData2();
    }

    /**
     * Rebuilds the grid from the application's stored lists without any network call. The stored
     * home entries are kept, privileges named by homeCodes are added through addMenu, the result
     * is published back, "more" is added, and the list is sorted and handed to the adapter.
     * homeAdapter must already exist from initMenuAdapter. The risk index is recomputed, but
     * addViewRisk is not called.
     */
    public void initData2() {
        List<PrivilegeBean> assignedHome = BMSApplication.sBMSApplication.assignedHome;
        List<PrivilegeBean> assignedAll = BMSApplication.sBMSApplication.assignedAll;
        homeList.clear();
        homeList.addAll(assignedHome);
        homeListCode.clear();
        for(PrivilegeBean privilegeBean:homeList){
            homeListCode.add(privilegeBean.privilegeCode);
        }
        addMenu(assignedAll);
        BMSApplication.sBMSApplication.assignedHome.clear();
        BMSApplication.sBMSApplication.assignedHome.addAll(homeList);
        homeList.add(moreMenu());
        Collections.sort(homeList);
        homeAdapter.setNewData(homeList);
        riskAdapterPosition = -1;
        for(int i=0;i<homeList.size();i++){
            PrivilegeBean privilegeBean = homeList.get(i);
            if(riskCode.equals(privilegeBean.privilegeCode))
                riskAdapterPosition = i;
        }

    }

    /**
     * "More" entry with code "-1", menuType 100 and displayOrder "1000"; it is never copied into
     * the published home list.
     */
    private PrivilegeBean moreMenu() {
        PrivilegeBean privilegeBean = new PrivilegeBean();
        privilegeBean.privilegeCode = "-1";
        privilegeBean.privilegeName = BMSApplication.sBMSApplication.getApplicationContext().getString(R.string.main_more);
        privilegeBean.menuType = 100;
        privilegeBean.displayOrder = "1000";
        return privilegeBean;
    }

    /**
     * @param searchType 0 for collected waybills, otherwise signed waybills
     * @param isReceive limit the query to the current user when the job is configured
     */
    public HashMap<String, String> getMap(int searchType, boolean isReceive) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (searchType == 0) {
            map.put("searchType", "1");
            map.put("sourceZoneCode", loginInfoBean.getDeptCode());
        } else {
            map.put("searchType", "2");
            map.put("destZoneCode", loginInfoBean.getDeptCode());
        }
        // Same rule as the order counts: without the job, the query is always limited to the user;
        // with it, it is limited only when isReceive is on. Example: lanJob true and isReceive
        // false gives a department-wide count.
        if (!lanJob)
            map.put("creater", loginInfoBean.getUserCode());
        if (lanJob && isReceive)
            map.put("creater", loginInfoBean.getUserCode());
        // The time window runs from convertTimeToGmt00 of today with offset 0 to
        // convertTimeToGmt24 of today; only the first page of 10 is requested, since just the
        // total is read.
        map.put("startTime", DateHelper.convertTimeToGmt00(new Date(), 0));
        map.put("endTime", DateHelper.convertTimeToGmt24(new Date()));
        map.put("currentPage", "1");
        map.put("pageSize", "10");
        // The contractor org code is added only when present. getUserMap must not be null here.
        String contractAreaCode = loginInfoBean.getUserMap().getContractorOrgCode();
        if (!TextUtils.isEmpty(contractAreaCode))
            map.put("contractAreaCode", contractAreaCode);
        return map;
    }

    // 1 when the counts are queried through the ES endpoints
    private int mobile_es = 0;

    /**
     * Sets the ES switch: flag 1 when any dictionary value equals the user's company code,
     * otherwise 0. It is stored as a string and kept in mobile_es. Success and failure both go on
     * to start both count chains, so the counters refresh on every resume.
     */
    private void getEsConfig() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "app_es_switch");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> response) {
                super.onSucess(response);
                List<DictBean> dictBeans = response.getData();
                if (!dictBeans.isEmpty()) {
                    int flag = 0;
                    for(DictBean dictBean : dictBeans){
                        if(dictBean.dictValue.equals(loginInfoBean.getCompCode())){
                            flag = 1;
                            break;
                        }
                    }
                    coreSharedUtil.setValue("mobile_es", flag+"");
                    mobile_es = flag;
                } else {
                    coreSharedUtil.setValue("mobile_es", "0");
                    mobile_es = 0;
                }
                getOrderDeliverCount();
                getWaybillCountNew();
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
                coreSharedUtil.setValue("mobile_es", "0");
                mobile_es = 0;
                getOrderDeliverCount();
                getWaybillCountNew();
            }
        });
    }

    /**
     * lanJob becomes true only when the user's job equals one of the dictionary values. A failure
     * or an empty list leaves it false, so the counts stay limited to the user. Both counts run
     * either way.
     */
    private void getUcbJobConfig() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "ucb_collect_sign_jobs");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> response) {
                super.onSucess(response);
                List<DictBean> dictBeans = response.getData();
                lanJob = false;
                if (dictBeans != null && !dictBeans.isEmpty()) {
                    for (DictBean dict : dictBeans) {
                        if (loginInfoBean.getJob().equals(dict.dictValue)) {
                            lanJob = true;
                            break;
                        }
                    }
                }
                queryWaybillCountByNo4Ucb();
                getSignCountNew();
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
                lanJob = false;
                queryWaybillCountByNo4Ucb();
                getSignCountNew();
            }
        });
    }

    /**
     * Same as getUcbJobConfig for paiJob, with its own dictionary and the order and delivery
     * counts.
     */
    private void getPaiJobConfig() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "ucb_wait_collect_sign_jobs");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> response) {
                super.onSucess(response);
                List<DictBean> dictBeans = response.getData();
                paiJob = false;
                if (dictBeans != null && !dictBeans.isEmpty()) {
                    for (DictBean dict : dictBeans) {
                        if (loginInfoBean.getJob().equals(dict.dictValue)) {
                            paiJob = true;
                            break;
                        }
                    }
                }
                getOrderCount();
                getDeliverCount();
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
                paiJob = false;
                getOrderCount();
                getDeliverCount();
            }
        });
    }

    /**
     * Shows the cargo and ranking panels only for jobs listed in the dictionary. Each successful
     * answer adds a fresh child fragment into each container.
     */
    private void getCargoConfig() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "cargo_indicators_job");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> response) {
                super.onSucess(response);
                List<DictBean> dictBeans = response.getData();
                cargoJob = false;
                if (dictBeans != null && !dictBeans.isEmpty()) {
                    for (DictBean dict : dictBeans) {
                        if (loginInfoBean.getJob().equals(dict.dictValue)) {
                            cargoJob = true;
                            break;
                        }
                    }
                }
                if(cargoJob){
                    cargo_layout.setVisibility(View.VISIBLE);
                    // commit is asynchronous, so the child fragments attach on a later frame of
                    // the main thread.
                    getChildFragmentManager().beginTransaction().add(R.id.cargo_layout, QuantityIndexFragment.newInstance()).commit();
                    ranking_layout.setVisibility(View.VISIBLE);
                    getChildFragmentManager().beginTransaction().add(R.id.ranking_layout, RankingFragment.newInstance()).commit();
                }
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
                cargoJob = false;
            }
        });
    }

    /**
     * Reads the ad URL from the first dictionary entry's externalParam1. An empty list or empty
     * URL hides the ad button on the next expand. A failure leaves both fields as they were.
     */
    private void getAdvConfig() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "ywt_qsk");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {

            @Override
            public void onSucess(RespTListBase<DictBean> response) {
                super.onSucess(response);
                List<DictBean> dictBeans = response.getData();
                if (dictBeans.isEmpty()) {
                    showQishiKa = false;
                    return;
                }
                String qiShiKa = dictBeans.get(0).externalParam1;
                if (StringUtil.isNullEmpty(qiShiKa)) {
                    showQishiKa = false;
                    return;
                }
                qskParam = qiShiKa;
                showQishiKa = true;
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
            }
        });
    }
    private String qskParam;
    private boolean showQishiKa = false;

    /**
     * Appends each entry's dictValue as a title and externalParam1 as its URL, keeping the two
     * lists the same length. An empty answer leaves the notice strip without data.
     */
    private void getBannerConfig() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "ywt_sygg");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> response) {
                super.onSucess(response);
                List<DictBean> dictBeans = response.getData();
                if (dictBeans.isEmpty())
                    return;
                for(DictBean b:dictBeans){
                    listTitle.add(b.dictValue);
                    listDetail.add(b.externalParam1);
                }
                setNotice();
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);

            }
        });
    }

    /**
     * Shows the chat entry only when the first entry's value is "1". Every other answer leaves its
     * visibility as the layout sets it.
     */
    private void getYszyConfig() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "ywt_yszy");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {

            @Override
            public void onSucess(RespTListBase<DictBean> response) {
                super.onSucess(response);
                List<DictBean> dictBeans = response.getData();
                if (dictBeans==null || dictBeans.isEmpty())
                    return;
                if("1".equals(dictBeans.get(0).dictValue))
                    ll_yszy.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
            }
        });
    }

    /**
     * Same rule as getYszyConfig, for the personal report button.
     */
    private void getPersonZongjie() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "ndzj");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {

            @Override
            public void onSucess(RespTListBase<DictBean> response) {
                super.onSucess(response);
                List<DictBean> dictBeans = response.getData();
                if (dictBeans.isEmpty())
                    return;
                if("1".equals(dictBeans.get(0).dictValue))
                    person_baogao_image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
            }
        });
    }

    // opens waybill tracking for everyone, the company or the department, in that order
    private void getWaybillDetailConfig() {
        // Reset before the request, so a failure, an empty list or no match leaves tracking
        // closed.
        coreSharedUtil.setValue("ydgz_open", false);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "ydgz_open");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {

            @Override
            public void onSucess(RespTListBase<DictBean> response) {
                super.onSucess(response);

                List<DictBean> dictBeans = response.getData();
                if (dictBeans.isEmpty())
                    return;
                boolean foundAll = false;
                for(DictBean dict:dictBeans){
                    // The checks run in order: an "all" entry marked "open" wins first, then the
                    // company code, then the department code. Example: with only the department
                    // marked open, the third loop sets the flag.
                    if ("all".equals(dict.dictValue) && "open".equals(dict.externalParam1)) {
                        foundAll = true;
                        break;
                    }
                }
                if (foundAll) {
                    setOpenView();
                    return;
                }
                boolean foundComp = false;
                for(DictBean dict:dictBeans){
                    if (loginInfoBean.getCompCode().equals(dict.dictValue) && "open".equals(dict.externalParam1)) {
                        foundComp = true;
                        break;
                    }
                }
                if (foundComp) {
                    setOpenView();
                    return;
                }
                boolean foundDept = false;
                for(DictBean dict:dictBeans){
                    if (loginInfoBean.getDeptCode().equals(dict.dictValue) && "open".equals(dict.externalParam1)) {
                        foundDept = true;
                        break;
                    }
                }
                if (foundDept) {
                    setOpenView();
                    return;
                }

            }

            @Override
            public void onFaile(Exception errorMessage) {
                super.onFaile(errorMessage);
            }
        });
    }

    /**
     * The only place this class writes true to ydgz_open.
     */
    private void setOpenView() {
        coreSharedUtil.setValue("ydgz_open", true);
    }

    /**
     * Moves the banner to the next page after a short delay.
     */
    private void startCountDown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        // With no adapter or at most one banner there is nothing to rotate, and the old timer
        // stays cancelled.
        if (customViewPager.getAdapter() == null || detailList == null || detailList.isEmpty()||detailList.size()<=1)
            return;
        long lastGetVerifyTime = System.currentTimeMillis();
        // A 10-second timer ticks every second. The first tick where more than 2 whole seconds
        // have passed since the start, about 3 seconds in, cancels the timer and moves one page,
        // wrapping from the last page to 0. The page change listener then starts a fresh timer.
        countDownTimer = new CountDownTimer(10 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long nowTime = System.currentTimeMillis();
                if ((nowTime - lastGetVerifyTime) / 1000 > 2) {
                    if (countDownTimer != null)
                        countDownTimer.cancel();
                    int curPos = customViewPager.getCurrentItem();
                if (curPos == customViewPager.getAdapter().getCount() - 1) {
                    customViewPager.setCurrentItem(0);
                } else {
                    customViewPager.setCurrentItem(curPos + 1);
                    }
                }
            }
            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Colors red and bolds the text between the first "(" and the first ")". For example, in
     * "Waiting (12)" only "12" changes. Text without both parentheses is returned with no styling.
     */
    private SpannableString getColorText(String sourceText) {
        SpannableString spannableString = new SpannableString(sourceText);
        if (sourceText.contains("(") && sourceText.contains(")")) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), sourceText.indexOf("(") + 1, sourceText.indexOf(")"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), sourceText.indexOf("(") + 1, sourceText.indexOf(")"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
