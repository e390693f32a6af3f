/*
 * Hosts the main screen after login: a bottom bar of four tabs whose fragments are created lazily,
 * cached in mFragements and shown through FragmentSwitcher under the tag at the same index of
 * FRAGEMENTS_TAGS. onCreate checks the local database and builds the tab bar. It then starts
 * independent background work: a system config sync, a database update service, an optional
 * socket, an update check, a dictionary query and a one-shot entry log with location. Database
 * setup runs as a chain: copyDbFile copies the bundled database if it is missing, initArea loads
 * area data, and downBaseData starts the base-data service and the daily banner dialog. Several
 * app preferences hold date strings that limit popups and animations to once per day, and the back
 * key always asks for confirmation before every activity is finished.
 */
package com.uc56.ucexpress.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.garrevio.common.utils.LogHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welravia.ipcall.helper.IpCallHelper;
import com.welravia.ipcall.helper.ToastHelper;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.jph.takephoto.uitl.TUtils;
import com.kl.voip.biz.api.request.LoginRequest;
import com.kl.voip.biz.api.request.ResponseListener;
import com.kl.voip.biz.api.response.LoginResponse;
import com.thinkcore.activity.TActivityManager;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.activity.TFragment;
import com.thinkcore.utils.TAppUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanDataActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.piece.DeliveryPiece;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.backgroundprinting.service.controller.FloatActionController;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dao.BmsDistribution;
import com.uc56.ucexpress.beans.event.EventMainActivityToast;
import com.uc56.ucexpress.beans.logic.AeraListBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.resp.ResWorkNo;
import com.uc56.ucexpress.beans.resp.RespLogin;
import com.uc56.ucexpress.beans.resp.home.HomeBannerBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.HomeAdvDialog;
import com.uc56.ucexpress.fragments.main.FindFragment;
import com.uc56.ucexpress.fragments.main.Home;
import com.uc56.ucexpress.fragments.main.HomeH5;
import com.uc56.ucexpress.fragments.main.MenuFragment;
import com.uc56.ucexpress.fragments.main.Myself;
import com.uc56.ucexpress.handler.EventHandler;
import com.uc56.ucexpress.https.YmpApi;
import com.uc56.ucexpress.https.api4_0.EnterBeforeApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.ApiService;
import com.uc56.ucexpress.https.client.YmpDataApi;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.presenter.GpsPresenter;
import com.uc56.ucexpress.presenter.OperatePresenter;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.presenter.SocketPresent;
import com.uc56.ucexpress.presenter.UpdateApkPresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.services.LoadBaseDataService;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.services.DBUpdateServer;
import com.uc56.ucexpress.util.ElevenSwitchUtil;
import com.uc56.ucexpress.util.FragmentSwitcher;
import com.uc56.ucexpress.util.Log;
import com.uc56.ucexpress.util.NetWorkUtils;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.ProgressHelper;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.SingletonLazy;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.UtilDb;
import com.uc56.ucexpress.util.Watermark;
import com.uc56.ucexpress.util.db.AreaDataUtil;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 应用主页面：底部导航切换首页、功能、发现、我的四个页面
 */

public class MainActivity extends CoreActivity implements AMSLocationRealTime.ILocation {

    /**
     * Bundle key under which onSaveInstanceState stores mIndexPage, so the selected tab survives
     * recreation.
     */
    private static final String INDEX_PAGE = "index_page";
    FrameLayout layout_time;
    TextView tv_time;
    TextView bottom_num_1;
    /**
     * Kept as a field so dispatchTouchEvent can check whether its update popup is showing.
     */
    UpdateApkPresenter updateApkPresenter;
    /**
     * Created only by showLoading, which runs only when the bundled database has to be copied;
     * initArea checks it for null before dismissing.
     */
    ProgressDialogUtil progressUtil;
    /**
     * Logged-in user's record, read once in onCreate; onResume, update and the delayed push-tag
     * task take department, user and employee codes from it.
     */
    LoginInfoBean daoInfoYh;

    private CountDownTimer countDownTimer;
    private View[] mBottomView;//底部导航视图
    private FragmentSwitcher mFragmentSwitcher;
    /**
     * One slot per tab; onCreate replaces it with a four-element array, matching the four tab
     * views and the four cases of initFragment. A null slot means the fragment is built on the
     * next selectFragment for that index.
     */
    private TFragment[] mFragements = new TFragment[3];//fragment 集合
    /**
     * Index of the tab now shown, 0 to 3; onViewClicked compares against it to ignore taps on the
     * open tab, and onSaveInstanceState saves it.
     */
    private int mIndexPage;

    /**
     * Static, so onCreate reassigns it on every creation; entry i is the FragmentManager tag of
     * tab i, used both when showing a fragment and when finding it again on restore.
     */
    private static String[] FRAGEMENTS_TAGS = new String[]{
            "Home", "OperateCenterNew", "MySelf"};

    /**
     * Preference key read by getIsHomeH5 and written by setHomeModel.
     */
    public static final String KEY_IS_H5_HOME = "key_is_h5_home";

    //首页ADV
    private final static String KEY_ADV_FIRST = "key_home_adv_first_time";

    private SystemConfigPresenter systemConfigPresenter = new SystemConfigPresenter();

    private SharedPreferencesUtil mSharedPreferencesUtil;

    protected EnterBeforeApi entry = new EnterBeforeApi();

    public BaseDataService baseApi = new BaseDataService();

    public static ArrayList<BmsDistribution> bmsDistributionArrayListAll = new ArrayList<>();

    public static ArrayList<BmsDistribution> bmsDistributionArrayListProviceAll = new ArrayList<>();

    public static ArrayList<BmsDistribution> bmsDistributionArrayListCityAll = new ArrayList<>();
    /**
     * Passed to OperatePresenter on each resume when the home count is fetched.
     */
    private Boolean recScanSwitch =true;
    /**
     * Created only when location services are enabled, and destroyed after the first reported fix.
     */
    private AMSLocationRealTime amsLocation;
    private YmpApi ympApi = new YmpApi();
    YmpDataApi ympDataApi = new YmpDataApi();
    private static long lastGetVerifyTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //数据库无效时，跳转到登录页
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            // Every open activity is finished before the jump, and the return skips setContentView
            // and all later setup, so none of the fields below are set up in that case.
            TActivityManager.getInstance().finishAllActivity();
            TActivityUtils.jumpToActivity(this, NewLoginActivity.class);
            return;
        }

        setContentView(R.layout.activity_main);
        daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();
        BMSApplication.logined = true;

        ButterKnife.bind(this);
        // Must be set before getIsHomeH5 runs below, because that method reads from it.
        mSharedPreferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();

        // initView has to run before the first selectFragment, since changeFragementUI walks
        // mBottomView.
        initView();
        final FragmentManager fm = getSupportFragmentManager();
        mFragmentSwitcher = new FragmentSwitcher(fm, R.id.fragment_content);
        // Only the tag set depends on the stored home mode; which fragment fills slot 0 is decided
        // separately by getHomeModel inside initFragment.
        if (getIsHomeH5()) {
            FRAGEMENTS_TAGS = new String[]{
                    "HomeH5", "MenuFragment", "find", "MySelf"};
        } else {
            FRAGEMENTS_TAGS = new String[]{
                    "Home", "MenuFragment", "find", "MySelf"};
        }

        // Sized to four, the same count as the tag array and the bottom views.
        mFragements=new TFragment[4];
        // Restore path: existing fragments are found again by their tags and reused, so tabs are
        // not added a second time after the activity is recreated.
        if (savedInstanceState != null
                && savedInstanceState.getBoolean("distoty_activity", false)) {
            int page = savedInstanceState.getInt(INDEX_PAGE);
            for (int i = 0; i < mFragements.length; i++) {
                mFragements[i] = (TFragment) fm.findFragmentByTag(FRAGEMENTS_TAGS[i]);
            }
            mFragmentSwitcher.setFragment(mFragements[page]);
            selectFragment(page);
        } else {
            selectFragment(0);
        }
        // Posted half a second after creation; the tags are the department code and the department
        // code joined to the job with an underscore, e.g. code A1 and job 3 give A1 and A1_3.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PushPresenter.getInstance().setTag(daoInfoYh.getDeptCode(), daoInfoYh.getDeptCode() + "_" + daoInfoYh.getJob());
            }
        }, 500);
        // Starts the database, area data and base data chain; the calls after it start
        // independently and do not wait for the copy to finish.
        copyDbFile();
        systemConfigPresenter.syncSystemConfig();
        startService(new Intent(this, DBUpdateServer.class));
        ElevenSwitchUtil.getIntance().getElevenSwitch(null, null);
        startYimiSocket();
        update();
        getYwtDict();
        startLocation();
    }

    /**
     * 定位
     */
    protected void startLocation() {
        // When location services are off, the entry log is sent at once without coordinates;
        // otherwise onLocAdress sends it when the first fix arrives.
        if (GpsPresenter.isLocServiceEnable(this)) {
            amsLocation = new AMSLocationRealTime(this);
            amsLocation.start();
        } else {
            ipaddressLog(null);
        }
    }

    private void startTimerCount() {
        lastGetVerifyTime = System.currentTimeMillis();

        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = (System.currentTimeMillis() - lastGetVerifyTime) / 1000;
                if (second > 5) {
                    tv_time.setText("跳过");
                    stopTimerCount();
                } else {
                    tv_time.setText((5 - second) + "秒跳过");
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    private void stopTimerCount() {
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
        layout_time.setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent);

        // The index extra must be 0 to 3; without it the home tab, index 0, is shown.
        int pageIndex = intent.getIntExtra("index", 0);
        selectFragment(pageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the flag that onCreate set to true.
        BMSApplication.logined = false;
        systemConfigPresenter.release();
        stopTimerCount();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(INDEX_PAGE, mIndexPage);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(recScanSwitch == null){
            return;
        }
        // Runs on every resume so the badge follows the latest count; the callback delivers an
        // Integer that setBottomNum turns into badge visibility and a menu refresh.
        OperatePresenter.getIntance().getHomeCount(recScanSwitch,daoInfoYh.getCompCode(),daoInfoYh.getUserCode(),daoInfoYh.getDeptCode(),daoInfoYh.getCASTGC(), new ICallBackResultListener() {
            @Override
            public void onCallBack(Object o) {
                Integer num = (Integer) o;
                setBottomNum(num.intValue());
            }
        });
    }

    public  Boolean getRecScanSwitch(){
        return recScanSwitch;
    }

    @Override
    public void onBackPressed() {
        // A non-empty print list only selects the warning text; both dialogs do the same work on
        // confirm.
        if (UcePrinterPresenter.listPrint != null && UcePrinterPresenter.listPrint.size() >= 1) {
            final CustomDialog dialog = new CustomDialog(new CustomBuilder(this).title("提示").content("当前有打印任务正在进行,退出会终止打印进程，是否确认退出").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // On confirm, pending print jobs are dropped, the floating print service is
                    // stopped, every activity is finished and login_41 is stored as false.
                    UcePrinterPresenter.getInstance().clearPrint();
                    FloatActionController.getInstance(). stopMonkServer(MainActivity.this);
                    TActivityManager.getInstance().finishAllActivity();
                    mSharedPreferencesUtil.setValue("login_41", false);
                }
            }));
            dialog.show();
            // Outside taps and the back key cannot dismiss the dialog, so it closes only through
            // its buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            final CustomDialog dialog = new CustomDialog(new CustomBuilder(this).title(R.string.exe_title).content(R.string.exe_info).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    UcePrinterPresenter.getInstance().clearPrint();
                    FloatActionController.getInstance(). stopMonkServer(MainActivity.this);
                    TActivityManager.getInstance().finishAllActivity();
                    mSharedPreferencesUtil.setValue("login_41", false);
                }
            }));
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }

    }
    /**
     * Any non-zero count, negatives included, shows the badge; the number itself is not displayed
     * here. Afterwards the home and menu tabs refresh their menus.
     */
    public void setBottomNum(int num) {
        if (num != 0) {
            bottom_num_1.setVisibility(View.VISIBLE);
        } else {
            bottom_num_1.setVisibility(View.GONE);
        }
        upMenuUI();
    }

    public boolean getIsHomeH5() {
        // An unset preference reads as 1, so the result is true unless a value other than -1, 0 or
        // 1 was stored through setHomeModel.
        int model = mSharedPreferencesUtil.getValue(KEY_IS_H5_HOME, 1);
        return (model == -1 || model == 1 || model == 0) ? true : false;
    }

    /**
     * 首页模式：0 负责人版，1 业务员版，其余为旧版；当前固定为旧版
     */
    public int getHomeModel(){
        return 2;
    }
    /**
     * Only writes the preference; the tag set is chosen from it in the next onCreate, and
     * changeHomeFragment rebuilds the home tab.
     */
    public void setHomeModel(int type) {
        mSharedPreferencesUtil.setValue(KEY_IS_H5_HOME, type);
    }

    /**
     * Clearing slot 0 makes selectFragment build a fresh home fragment from getHomeModel and
     * switch to it.
     */
    public void changeHomeFragment() {
        reqChangeHomeBuried();
        mFragements[0] = null;
        selectFragment(0);
    }

    private void reqChangeHomeBuried() {
        // Mode 0 and mode 1 each send their own event name, and any other mode sends the default
        // name set just below.
        int homeModel = getHomeModel();
        String name = "工作台切换-旧版";
        if (homeModel == 0) {
            name = "工作台切换-负责人";
        } else if (homeModel == 1) {
            name = "工作台切换-业务员";
        }
        BMSApplication.sBMSApplication.ympBuried(name);
    }

    /**
     * 点击具体某一页
     *
     * @param index 页面下标
     */
    public void selectFragment(int index) {
        // Index must be 0 to 3, matching both arrays.
        mIndexPage = index;
        // Fragments are built on first use and reused from the array afterwards.
        if (mFragements[index] == null) {
            mFragements[index] = initFragment(index);
        }

        changeFragementUI(index);
        TAppUtils.hideInput(this);
        // switchToContent receives the tag at the same index, so the fragment array and the tag
        // array must stay in step.
        mFragmentSwitcher.switchToContent(mFragements[index], FRAGEMENTS_TAGS[index]);
        // Marks the new tab visible; callers in onViewClicked first clear the hint on every tab
        // through resetVisibleHint.
        mFragements[index].setUserVisibleHint(true);
    }


    /**
     * For index 0, home mode 0 gives the boss HomeH5, mode 1 the business HomeH5, and anything
     * else a Home; because getHomeModel returns 2, slot 0 is a Home. Indexes outside 0 to 3 return
     * null.
     */
    private TFragment initFragment(int index) {
        switch (index) {
            case 0:
                int homeModel = getHomeModel();
                if (homeModel == 0) {
                    return HomeH5.Companion.getBossInstance();
                } else if (homeModel == 1) {
                     return HomeH5.Companion.getBusinessInstance();
                }
                return Home.newInstance();
            case 1:
                return MenuFragment.newInstance();
            case 2:
                return FindFragment.newInstance();
            case 3:
                return Myself.newInstance();
            default:
                return null;
        }
    }


    /**
     * 初始化主页面视图
     */
    @Override
    public void initView() {
        // The order of these views fixes the tab indexes used everywhere else: 0 home, 1
        // functions, 2 find, 3 mine.
        mBottomView = new View[]{
                findViewById(R.id.line_home),
                findViewById(R.id.line_oprate),
                findViewById(R.id.line_find),
                findViewById(R.id.line_myself)
        };
    }

    public void onClickScan(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("scanType", 5);
        goToActivityCamera(MainActivity.this, ScanDataActivity.class, bundle, null);
    }

    public void onViewClicked(View view) {
        // Each tab case returns early when its tab is already shown, so a tap on the current tab
        // does nothing.
        switch (view.getId()) {
            case R.id.line_home://首页
                if (mIndexPage == 0) return;
                resetVisibleHint();
                selectFragment(0);
                break;
            case R.id.line_find:
                if (mIndexPage == 2) return;
                resetVisibleHint();
                selectFragment(2);
                break;
            case R.id.line_oprate://功能
                if (mIndexPage == 1) return;
                resetVisibleHint();
                selectFragment(1);
                // Only the functions tab plays the menu animation, and it runs after
                // selectFragment so the menu fragment exists.
                startAnimation();
                break;
            case R.id.line_myself://我的
                if (mIndexPage == 3) return;
                resetVisibleHint();
                selectFragment(3);
                //获取微信二维码
                BMSApplication.sBMSApplication.getWxPresenter().getWxQrcode_new();
                break;
            case R.id.voice_img:
                TActivityUtils.jumpToActivity(this, VoiceEventActivity.class);
                break;
            case R.id.layout_time:
                Bundle b = new Bundle();
                // Opens a fixed page in the in-app web activity with a title and a visible header.
                b.putString("load_title", "骑士专属卡");
                b.putBoolean("show_header", true);
                b.putString("load_url",
                        "https://cards.partner.example/index.html");
                goToActivityCameraMap(MainActivity.this, DaJianWebAcNew.class, b, null);
                break;
            case R.id.tv_time:
                stopTimerCount();
                break;
        }

    }

    /**
     * Clears the visible hint on every tab built so far, leaving selectFragment to set it on the
     * chosen one.
     */
    private void resetVisibleHint() {
        if (mFragements[0] != null) {
            mFragements[0].setUserVisibleHint(false);
        }
        if (mFragements[1] != null) {
            mFragements[1].setUserVisibleHint(false);
        }
        if (mFragements[2] != null) {
            mFragements[2].setUserVisibleHint(false);
        }
        if (mFragements[3] != null) {
            mFragements[3].setUserVisibleHint(false);
        }
    }

    /**
     * 更改底部条目状态
     *
     * @param index 选中的下标
     */
    public void changeFragementUI(int index) {
        // Exactly one bottom view ends up selected, the one at index; an index outside 0 to 3
        // leaves all of them unselected.
        for (int i = 0; i < mBottomView.length; i++) {
            if (index == i) {
                mBottomView[i].setSelected(true);
            } else {
                mBottomView[i].setSelected(false);
            }
        }
    }


    /**
     * 更新逻辑
     */
    private void update() {
        // onLastVersion is overridden with an empty body, so nothing is shown when the installed
        // app is already current.
        updateApkPresenter = new UpdateApkPresenter(MainActivity.this) {
            @Override
            public void onLastVersion(String version, String releaseNotes) {
            }
        };
        updateApkPresenter.qUpdUrl(daoInfoYh.getYmEmpCode());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the update popup is showing, every touch is reported unhandled and never reaches
        // the activity's views.
        if (updateApkPresenter != null && updateApkPresenter.getPopupWindow() != null && updateApkPresenter.getPopupWindow().isShowing()) {
            return false;
        }
        // An exception thrown during dispatch is caught and the event counted as unhandled instead
        // of ending the app.
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    public void resetHomeGuide() {
        try {
            // If slot 0 is null or not a Home, the cast or the call throws and the catch below
            // ignores it, so nothing changes.
            Home home = (Home) mFragements[0];
            if (home.getGuideDialog() != null) {
                home.getGuideDialog().hideOneAndTwo();
                Home.setHomeFirst(true);
            }
        } catch (Exception e) {

        }
    }

    public int getCurrentIndex() {
        return mIndexPage;
    }

    /**
     * Asks the home and menu tabs to reload their data; tabs not built yet are skipped, and a slot
     * 0 fragment that is not a Home makes the cast throw, which ends the refresh silently before
     * the menu tab.
     */
    public void upDateUI() {
        try {
            if (mFragements[0] != null) {
                Home home = (Home) mFragements[0];
                home.initData();
            }
            if (mFragements[1] != null) {
                MenuFragment home = (MenuFragment) mFragements[1];
                home.initData();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as upDateUI but refreshes only the menus; setBottomNum calls it after every
     * badge change.
     */
    public void upMenuUI() {
        try {
            if (mFragements[0] != null) {
                Home home = (Home) mFragements[0];
                home.upMenuUI();
            }
            if (mFragements[1] != null) {
                MenuFragment home = (MenuFragment) mFragements[1];
                home.upMenuUI();
            }
        } catch (Exception e) {
        }
    }

    public void startAnimation() {
        // Dates are compared as yyyy-MM-dd strings: the first open on a day finds an older string
        // and passes false, and a second open the same day passes true.
        String currentDate = DateHelper.getStringDate(new Date(), "yyyy-MM-dd");
        String date = mSharedPreferencesUtil.getValue("menu_scale_time", "");
        try {
            if (mFragements[1] != null) {
                MenuFragment menuFragment = (MenuFragment) mFragements[1];
                menuFragment.startAnimation(currentDate.equals(date));
            }
            // The date is stored even when the menu fragment does not exist yet.
            mSharedPreferencesUtil.setValue("menu_scale_time", currentDate);
        } catch (Exception e) {
        }
    }


    private void startYimiSocket() {
        // The socket starts only when the system config says it is enabled.
        if (systemConfigPresenter.isOPenYIMISocket()) {
            SocketPresent.startYimiSocket(this);
        }
    }

    @Override
    public EventHandler[] getEventHandlers() {
        // A single handler: each EventMainActivityToast is logged and its message shown as a toast
        // on the main thread.
        return new EventHandler[]{
                new EventHandler<EventMainActivityToast>() {
                    @Override
                    @Subscribe(threadMode = ThreadMode.MAIN)
                    public void onEvent(EventMainActivityToast event) {
                        Log.LogGson("EventMainActivityToast", event.getMessage() + "EventMainActivityToast");
                        UIUtil.showToast(event.getMessage());
                    }
                }
        };
    }

    private void initLoginSuccess(final String phoneNum, final String psw, final RespLogin loginResp) {
        restoreToken();
        GreenDaoPresenter.getInstance().init(phoneNum + "_" + loginResp.getData().getOrgCode(), this, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object backResult) {
                if (backResult != null && backResult instanceof Boolean && ((Boolean) backResult).booleanValue() == true) {
                    BMSApplication.sBMSApplication.setDaoInfo(loginResp, phoneNum, psw);
                    if (PushPresenter.jpushClick) {
                        TActivityUtils.jumpToActivity(MainActivity.this, DeliveryPiece.class);
                    } else {
                        mSharedPreferencesUtil.setValue("login_41", true);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                    }
                }
            }
        });
        String ymEmpCode = loginResp.getData().getYmEmpCode();
        getByWorkNo(ymEmpCode);
    }

    private void restoreToken() {
        mSharedPreferencesUtil.setValue("token", PushPresenter.getInstance().getPushToken());
    }

    private void getByWorkNo(final String ymEmpCode) {
        if (StringUtil.isNullEmpty(ymEmpCode)) {
            cleanPhoneLogin();
            return;
        }

        String empCode = mSharedPreferencesUtil.getValue("phone_emp", "");
        if (!empCode.equals(ymEmpCode)) {
            cleanPhoneLogin();
        }

        Retrofit.Builder builder = new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).baseUrl("https://api.courier.example/yzj-api/user/");
        OkHttpClient.Builder okHttpBuilder = ProgressHelper.addProgress(null);
        okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);
        Retrofit retrofit = builder.client(okHttpBuilder.build()).build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseBody> call = service.getByWorkNo("getByWorkNo", ymEmpCode);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                android.util.Log.e("extLogin", " - onResponse");
                if (response != null && response.body() != null && response.isSuccessful()) {
                    if (response.body() == null) return;

                    String json = null;
                    try {
                        json = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ResWorkNo resWorkNo = GsonHelper.jsonToClazz(json, ResWorkNo.class);
                    if (resWorkNo == null)
                        return;

                    ResWorkNo.DataBean data = resWorkNo.getData();
                    if (data == null)
                        return;

                    String extNo = data.getExtNo();
                    String pwd = data.getPassword();

                    boolean logined = IpCallHelper.isLogined();
                    if (!IpCallHelper.isLogined()) {
                        extLogin(ymEmpCode, extNo, pwd);
                    }
                    android.util.Log.e("extLogin", String.valueOf(logined));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                android.util.Log.e("extLogin", " onFailure ");
            }
        });
    }

    private void extLogin(final String ymEmpCode, final String account, final String pwd) {

        new LoginRequest(getApplication(), new ResponseListener<LoginResponse>() {
            @Override
            public void onRequestSuccess(LoginResponse response, int requestCode) {
                System.out.println("extLogin - onRequestSuccess= ");
                IpCallHelper.login(account, pwd);
                setPhoneLogin(ymEmpCode, account, pwd);
            }

            @Override
            public void onRequestFailure(String code, String errMsg, int requestCode) {
                System.out.println("extLogin - onRequestFailure, code= " + code + ",desc= " + errMsg);
                ToastHelper.toast(errMsg);
            }
        })
                .setExtNo(account)
                .setPwd(pwd)
                .setDomain(getString(R.string.call_domain))
                .sendRequest();
    }

    private void cleanPhoneLogin() {
        if (IpCallHelper.isLogined()) {
            IpCallHelper.logout();
        }
        setPhoneLogin("", "", "");
    }

    private void setPhoneLogin(String ymEmpCode, String account, String pwd) {
        SharedPreferencesUtil spu = getSharedPreferencesUtil();
        spu.setValue("phone_emp", ymEmpCode);
        spu.setValue("phone_user", account);
        spu.setValue("phone_password", pwd);
    }

    private SharedPreferencesUtil getSharedPreferencesUtil() {
        SharedPreferencesUtil spu = BMSApplication.sBMSApplication.getAppPreferencesUtil();
        return spu;
    }

    private void copyDbFile() {
        // Without shared storage DatabaseHelper opens the internal database, so the copy goes there.
        File fileDir = BMSApplication.sBMSApplication.getExternalFilesDir("database");
        final File file = fileDir == null ? getDatabasePath("yimimobile.db") : new File(fileDir, "yimimobile.db");
        // The copy runs only when the file is missing, so an existing database is left as it is.
        if (!file.exists()) {
            showLoading();
            // The copy runs on an io thread and the results come back on the main thread; only
            // onComplete or onError is emitted, so onNext never runs.
            Observable.<Void>create(emit -> {
                UtilDb.copyFileFromAssets(this, "db/yimimobile.db", file.getPath());
                emit.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<Void>() {
                        @Override
                        public void onNext(Void aVoid) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // progressUtil is set here, because showLoading ran just before the
                            // copy started.
                            progressUtil.dismiss();
                            showConfirmDialog("数据初始化错误!");
                        }

                        @Override
                        public void onComplete() {
                            LogHelper.e("AreaDataUtil= copyDb-onComplete");
                            initArea();
                        }
                    });
        } else {
            initArea();
        }
    }

    protected void initArea() {
        // Area data is loaded only when the shared singleton has no list yet; on success the
        // loading dialog is dismissed and base data loading starts.
        if (SingletonLazy.getInstanceLocked().getAreaListBean() == null) {
            new AreaDataUtil(this, true) {
                @Override
                public void onSuccess(AeraListBean bean) {
                    if (progressUtil != null) {
                        progressUtil.dismiss();
                    }
                    downBaseData();
                }
            }.execute();
        } else {
            if (progressUtil != null) {
                progressUtil.dismiss();
                downBaseData();
            }
        }
    }

    private void showLoading() {
        progressUtil = new ProgressDialogUtil(this);
        // The dialog is posted through a view's message queue with a 5 ms delay rather than shown
        // at once.
        bottom_num_1.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressUtil.showProgressDialog();
            }
        }, 5);
    }


    /**
     * 根据字典配置设置并显示文字水印
     */
    private void getMobileSwitch() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "ywt_ymsy");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                String text = "";
                String c = coreData.getYmEmpCode() + coreData.getUserName();
                List<DictBean> list = respBase.getData();
                if (list != null && !list.isEmpty()) {
                    DictBean dictBean = list.get(0);
                    String dictValue = dictBean.dictValue;
                    coreSharedUtil.setValue("watermark_flag", "0".equals(dictValue));
                    if (!("1".equals(dictValue))) {
                        text = c;
                    }
                    //文字水印
                    Watermark.getInstance()
                            .setText(text)
                            .setTextColor(Color.BLACK)
                            .setTextSize(14)
                            .setRotation(-30)
                            .show(MainActivity.this);
                } else {
                    coreSharedUtil.setValue("watermark_flag", true);
                    //文字水印
                    Watermark.getInstance()
                            .setText(c)
                            .setTextColor(Color.BLACK)
                            .setTextSize(14)
                            .setRotation(-30)
                            .show(MainActivity.this);
                }
            }
        });
    }

    /**
     * Queries one dictionary: entries with key 1 store the voice channel, and entries with key 2
     * show their remark as a popup at most once per day.
     */
    private void getYwtDict() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "ywt_dict");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> list = respBase.getData();
                if (list != null && !list.isEmpty()) {
                    for (DictBean b : list) {
                        if (b.dictKey == 1) {
                            mSharedPreferencesUtil.setValue("voice_channel", b.dictValue);
                        }
                        if (b.dictKey == 2) {
                            String currentDate = DateHelper.getStringDate(new Date(), "yyyy-MM-dd");
                            String date = mSharedPreferencesUtil.getValue("home_dialog_time", "");
                            // Once the popup has been shown today, key 2 entries are skipped until
                            // the date string changes.
                            if (currentDate.equals(date)) {
                                continue;
                            }
                            String dictValue = b.remark;
                            // The date is saved only when there is text to show, so an empty
                            // remark leaves a later call free to show a message the same day.
                            if (!StringUtil.isNullEmpty(dictValue)) { //弹窗及内容
                                mSharedPreferencesUtil.setValue("home_dialog_time", currentDate);
                                showConfirmDialog(dictValue);
                            }
                        }
                    }
                }
            }
        });
    }

    private void getHomeAdv() {
        // Shows at most one banner dialog per day, keyed by the date string stored under
        // KEY_ADV_FIRST.
        String today = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_ADV_FIRST, "");
        if (TextUtils.equals(today, DateHelper.getToday())) {
            return;
        }
        HashMap<String, String> params = new HashMap();
        params.put("bannerTypeCode", "Market");
        params.put("platformCode", BMSApplication.sBMSApplication.getDaoInfoYh().getOpBizSource());
        params.put("appCode", "UCB-AHC");
        params.put("empCode", BMSApplication.sBMSApplication.getDaoInfoYh().getYmEmpCode());
        ympApi.getBanner(params, new RestfulHttpCallback<HomeBannerBean>() {
            @Override
            public void onSucess(HomeBannerBean respBase) {
                super.onSucess(respBase);
                List<HomeBannerBean.HomeBanner> list = respBase.getData();
                if (list != null && !list.isEmpty()) {
                    ArrayList<HomeBannerBean.Detail> detailList = list.get(0).getDetailList();
                    if (detailList != null && !detailList.isEmpty()) {
                        // Today's date is stored only when a banner detail exists, so an empty or
                        // failed response lets the next call ask again.
                        BMSApplication.sBMSApplication.getAppPreferencesUtil()
                                .setValue(KEY_ADV_FIRST, DateHelper.getToday());
                        // Only the first detail of the first banner is shown.
                        new HomeAdvDialog(MainActivity.this, detailList.get(0)).show();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * Last step of the database chain: starts the base-data service, then the daily banner
     * request.
     */
    private void downBaseData() {
        startService(new Intent(this, LoadBaseDataService.class));
        getHomeAdv();
    }

    @Override
    public void onLocAdress(final RespWaitSigIn waitSigIn) {
        // Only the first fix is used: the entry log is sent with its coordinates, then the
        // location client is destroyed.
        ipaddressLog(waitSigIn);
        if (amsLocation != null) {
            amsLocation.onDestroy();
        }
    }

    private void ipaddressLog(final RespWaitSigIn waitSigIn) {
        // Builds the entry-log payload from the current user, device and network data; the
        // coordinates are added only when a fix was passed in.
        HashMap params = new HashMap();
        params.put("sysCode", "UCB-AHC");
        params.put("empCode", coreData.getYmEmpCode());
        params.put("empName", coreData.getUserName());
        params.put("orgId", coreData.getDeptCode());
        params.put("orgName", coreData.getDeptName());
        params.put("version", "2.8.7");
        params.put("appName", "首页");
        params.put("name", "进入APP");
        params.put("deviceNumber", mSharedPreferencesUtil.getValue("device_no_uc", ""));
        params.put("muiltType", BMSApplication.sBMSApplication.more() ? "1" : "0");
        // Emulators are reported as type 2 and real devices as type 1.
        if (StringUtil.isEmulator(this)) {
            params.put("deviceProcessType", "2");
        } else {
            params.put("deviceProcessType", "1");
        }
        //获取本机ip地址
        String address = NetWorkUtils.getLocalIpAddress(BMSApplication.sBMSApplication);
        params.put("ipaddress", address);
        if (waitSigIn != null) {
            // Longitude comes first in the combined value, e.g. longitude 121.5 and latitude 31.2
            // give 121.5;31.2.
            Double lng = waitSigIn.getLongitude();
            Double lat = waitSigIn.getLatitude();
            params.put("latitudeLongitude", lng + ";" + lat);
        }
        params.put("deviceName", TUtils.getDeviceBrand() + TUtils.getSystemModel());
        // Both callbacks only pass on to the base class, so the outcome changes nothing in this
        // activity.
        ympDataApi.dataBuried(params, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }
}
