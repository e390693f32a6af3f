/*
 * Shows a sequence of banner pages in a pager, with one dot per page, previous/next/skip controls
 * and an optional link button. The page details and an auto-advance flag come from the launching
 * intent. When the flag is set, each page selection restarts a timer that moves to the next page
 * after about three seconds, or opens the main screen after the last page. Finishing through the
 * last page or through complete stores false under the preference key key_home_h5_first_new.
 */
package com.uc56.ucexpress.activitys.mian;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.garrevio.common.utils.LogHelper;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.GuideAdapter;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.beans.resp.home.HomeBannerBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.YmpApi;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.TrackUtils;
import com.uc56.ucexpress.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能介绍：首页轮播
 */
public class HomeBannerActivity extends CoreActivity {

    CustomViewPager viewPager;
    LinearLayout dotLayout;
    TextView tvPrevious;
    TextView tvNext;
    TextView tvSkip;
    private YmpApi ympApi = new YmpApi();
    /**
     * Index of the page being shown; set by onPageSelected as well as by next and previous.
     */
    private int guideIndex = 0;
    private List<HomeBannerBean.Detail> imageDetailArray;
    public LinearLayout root_layout;
    TextView tvMain;
    /**
     * Read from the intent extra "countDown", which defaults to true; when false, startCountDown
     * does nothing.
     */
    private boolean countDown = true;
    private List<View> dots = new ArrayList<>();
    private CountDownTimer countDownTimer;
    private SharedPreferencesUtil mSharedPreferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
    MainOperateUtils mainOperateUtils = new MainOperateUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_banner);
        ButterKnife.bind(this);
        // Posted so that it runs after layout, when root_layout has a measured height; the window
        // is then sized to that height and to the full screen width.
        root_layout.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics d = new DisplayMetrics();
                // 获取屏幕信息
                getWindow().getWindowManager().getDefaultDisplay().getMetrics(d);
                WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取窗口当前的参数值
                p.height = root_layout.getHeight();
                p.width = d.widthPixels * 1;
                getWindow().setAttributes(p); // 设置生效
            }
        });
        getTheme().applyStyle(R.style.transparent_activity, true);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            Intent intent = getIntent();
            // The page list comes from the "details" parcelable extra; the code that follows
            // expects it to hold at least one page, since it reads index 0.
            imageDetailArray = intent.getParcelableArrayListExtra("details");
            countDown = intent.getBooleanExtra("countDown",true);
            initViewPage(0);
            LogHelper.e(GsonHelper.objectToString(imageDetailArray));
        }
    }

    private void initViewPage(int layoutIndex) {
        viewPager.setScanScroll(true);
        GuideAdapter guideAdapter = new GuideAdapter(this, imageDetailArray);
        viewPager.setAdapter(guideAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                guideIndex = position;
                // Every page change restarts the timer, so each page gets its own delay whether it
                // was reached by swipe, button or the timer.
                startCountDown();
                if (guideIndex == 0) {
                    tvPrevious.setVisibility(View.INVISIBLE);
                } else {
                    tvPrevious.setVisibility(View.VISIBLE);
                }
                if (guideIndex == imageDetailArray.size() - 1) {
                    tvNext.setText("进入首页");
                } else {
                    tvNext.setText("下一页");
                }
                // The link button is hidden when the page has neither a detail URL nor a menu
                // code.
                if(TextUtils.isEmpty(imageDetailArray.get(guideIndex).getDetailUrl())&&TextUtils.isEmpty(imageDetailArray.get(guideIndex).getMenuCode())){
                    tvMain.setVisibility(View.INVISIBLE);
                }else{
                    tvMain.setVisibility(View.VISIBLE);
                }
                if (null == dots) {
                    return;
                }
                int dotSize = dots.size();
                for (int i = 0; i < dotSize; i++) {
                    if (position == i) {
                        dots.get(i).setSelected(true);
                    } else {
                        dots.get(i).setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(layoutIndex);
        // On the first page the previous button starts as GONE, while later changes to page 0 make
        // it INVISIBLE instead.
        tvPrevious.setVisibility(View.GONE);
        if(TextUtils.isEmpty(imageDetailArray.get(guideIndex).getDetailUrl())&&TextUtils.isEmpty(imageDetailArray.get(guideIndex).getMenuCode())){
            tvMain.setVisibility(View.GONE);
        }else{
            tvMain.setVisibility(View.VISIBLE);
        }
        if (imageDetailArray.size() == 1) {
            tvNext.setText("进入首页");
        } else {
            tvNext.setText("下一页");
        }
        dots.clear();
        // One dot is added per page, each 5 dp square with 10-pixel side margins; the dot for the
        // current position is marked selected.
        for (HomeBannerBean.Detail detail : imageDetailArray) {
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.dot_selector);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.public_5_dp), getResources().getDimensionPixelSize(R.dimen.public_5_dp));
            params.setMargins(10, 0, 10, 0);
            dot.setLayoutParams(params);
            dotLayout.addView(dot);
            dots.add(dot);
        }
        dots.get(0).setSelected(true);
        startCountDown();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                // Skip stores the preference flag only when the last page is showing; on any
                // earlier page it just closes.
                if (guideIndex == imageDetailArray.size() - 1) {
                    BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue("key_home_h5_first_new", false);
                }
                finish();
                break;
            case R.id.tv_next:
                if (guideIndex < imageDetailArray.size() - 1) {
                    next();
                } else {
                    complete();
                }
                break;
            case R.id.tv_previous:
                if (guideIndex > 0) {
                    previous();
                }
                break;
            case R.id.tv_main:
                // This local guideIndex shadows the field and is read directly from the pager.
                int guideIndex = viewPager.getCurrentItem();
                HomeBannerBean.Detail clickDetail = imageDetailArray.get(guideIndex);
                TrackUtils.getInstance().trackBannnerClickEvent(clickDetail);
                // A menu code takes precedence: it opens the matching privilege if one is found.
                // Otherwise a detail URL opens the web page with the banner title as its header.
                if (!TextUtils.isEmpty(clickDetail.getMenuCode())){
                    PrivilegeBean privilegeBean = BMSApplication.sBMSApplication.getPrivilegeBean(clickDetail.getMenuCode());
                    if (privilegeBean!=null){
                        mainOperateUtils.mutualJumpOpenActivity(privilegeBean, this, null);
                    }
                } else if (!TextUtils.isEmpty(clickDetail.getDetailUrl())){
                    Bundle bundle = new Bundle();
                    bundle.putString("load_title", clickDetail.getTitle());
                    bundle.putBoolean("show_header", true);
                    bundle.putString("load_url", clickDetail.getDetailUrl());
                    goToActivityWebYh(bundle, null);
                }
                break;
            default:
                break;
        }
    }

    /*回退到上一页*/
    private void previous() {
        // The field is moved first, and setCurrentItem then fires onPageSelected, which sets it
        // again from the position.
        guideIndex--;
        if (viewPager != null) {
            viewPager.setCurrentItem(guideIndex);
        }
    }

    //完成跳转
    private void complete() {
        // Stores the preference flag, then opens MainActivity with index 0 and closes this screen.
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue("key_home_h5_first_new", false);
        Bundle bundle=new Bundle();
        bundle.putInt("index",0);
        TActivityUtils.jumpToActivity(this, MainActivity.class,bundle);
        finish();
    }

    private void startCountDown() {
        if (!countDown){
            return;
        }
        // Any running timer is cancelled before a new one starts, so only one timer is ever
        // active.
        if (countDownTimer != null) countDownTimer.cancel();
        final long lastGetVerifyTime = System.currentTimeMillis();
        // Ticks about once a second for up to 10 seconds. The first tick whose elapsed whole
        // seconds exceed 2 (that is, 3 s) cancels the timer and moves on, so onFinish is normally
        // never reached.
        countDownTimer = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
                long challengeTime = System.currentTimeMillis() - lastGetVerifyTime;
                challengeTime = challengeTime / 1000;
                if (challengeTime > 2) {
                    //下一页并关闭计时器
                    if (countDownTimer!=null){
                        countDownTimer.cancel();
                    }
                    // Reaching the last page through the timer ends the sequence the same way as
                    // the final next button does.
                    if (guideIndex < imageDetailArray.size() - 1) {
                        //下一页
                        next();
                    }else{
                        //判断是最后一页，关闭
                        complete();
                    }

                }
            }

            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    private void next() {
        guideIndex++;
        if (viewPager != null) {
            viewPager.setCurrentItem(guideIndex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from changing pages or opening the main screen after the
        // activity is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }

}
