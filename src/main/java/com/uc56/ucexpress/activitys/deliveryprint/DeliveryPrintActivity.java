/*
 * Screen that prints delivery slips, with two pages in a ViewPager: page 0 is the in-delivery list
 * from DeliveryPresenter and page 1 is the unassigned list from UnDeliveryPresenter. onCreate
 * reads the time range and flags from the intent, builds both presenters, sets their root views
 * into the pager and then asks the server for each tab's count. Tapping a tab label sets
 * pagePosition, and initLabel uses it to update label selection, the pager page and the search in
 * that page's presenter. The time range, flags and presenters are public fields on the activity.
 */
package com.uc56.ucexpress.activitys.deliveryprint;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ViewPagerAdapter;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.dms.SignCount;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.guide.GuideDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.util.DateHelper;

import java.util.Date;
import java.util.HashMap;

/**
 * 打印派件单
 */
public class DeliveryPrintActivity extends CoreActivity {

    @BindView(R.id.tv_list)
    TextView tv_list;
    @BindView(R.id.tv_un_list)
    TextView tv_un_list;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Each presenter builds its own root view, and the order they are passed to the adapter fixes
     * them as pages 0 and 1.
     */
    public DeliveryPresenter orderListPresenter;
    public UnDeliveryPresenter orderPrintPresenter;

    /**
     * 0 selects the in-delivery tab and 1 the unassigned tab, and any other value searches
     * nothing.
     */
    public int pagePosition = 0;
    /**
     * This is only a default, and onCreate replaces both bounds when the intent carries both of
     * them.
     */
    public String startTime = DateHelper.getStringDate(new Date(), "yyyy-MM-dd",-2,5);
    public String endTime = DateHelper.getStringDate(new Date(), "yyyy-MM-dd");
    private LoginInfoBean loginInfoBean;
    private MobileService mobileApi = new MobileService();
    /**
     * Sent as timeType by getAllCount, while getAllCount2 always sends "2" instead.
     */
    public int timeType = 1;
    public boolean sortForDesc = true;
    public boolean outOrder = false;
    /**
     * Falls back to "0" when no preference is stored, and the value is passed to both presenters
     * and to both count requests.
     */
    public String mobile_es = "0";
    /**
     * This is a boxed Boolean that onCreate sets from getBooleanExtra, so the count methods, which
     * unbox it, must not run before onCreate.
     */
    public Boolean lanJob;
    public Boolean checkSelf;
    private GuideDialog guideDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_print);
        ButterKnife.bind(this);
        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        mobile_es = coreSharedUtil.getValue("mobile_es", "0");
        // The presenters must exist before initView, which takes their root views for the pager.
        orderListPresenter = new DeliveryPresenter(this, mobile_es);
        orderPrintPresenter = new UnDeliveryPresenter(this, mobile_es);
        String tempStartTime = getIntent().getStringExtra("startTime");
        String tempEndTime = getIntent().getStringExtra("endTime");
        outOrder = getIntent().getBooleanExtra("outOrder", false);
        lanJob=getIntent().getBooleanExtra("lanJob",false);
        // The intent's range is used only if both extras are present, and a lone start or end is
        // ignored so both defaults stay.
        if (tempStartTime != null && tempEndTime != null) {
            startTime = tempStartTime;
            endTime = tempEndTime;
        }
        checkSelf=getIntent().getBooleanExtra("checkSelf",false);
        initTitle("打印派件联");
        initView();
        // By this point initView has already started the page 0 search, and the two count requests
        // follow it, each updating one tab label.
        getAllCount();
        getAllCount2();
    }

    @Override

    public void initTitle(String titleName) {
        super.initTitle(titleName);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else {
                    switch (v.getId()) {
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Adapter order must match pagePosition and the page positions the presenters report.
        viewPager.setAdapter(new ViewPagerAdapter(orderListPresenter.getRootView(), orderPrintPresenter.getRootView()));
        initLabel();
    }

    private void searchData() {
        if (pagePosition == 0) {
            orderListPresenter.searchData();
        }
        if (pagePosition == 1) {
            orderPrintPresenter.searchData();
        }
    }

    /**
     * Tapping the tab that is already selected still runs initLabel, so the list's search runs
     * again.
     */
    @OnClick({R.id.tv_list, R.id.tv_un_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_list:
                pagePosition = 0;
                initLabel();
                break;
            case R.id.tv_un_list:
                pagePosition = 1;
                initLabel();
                break;
        }
    }

    private void initLabel() {
        tv_list.setSelected(pagePosition == 0);
        tv_un_list.setSelected(pagePosition == 1);
        // true makes the pager scroll smoothly to the page instead of jumping.
        viewPager.setCurrentItem(pagePosition, true);
        searchData();
    }

    public interface UpDataCallback {
        void onUpdata();
    }

    private void showGuide() {
        if (isTakePieceFirst() && titleBar != null) {
            // Posting with no delay defers showing the dialog until the current message is done,
            // and clearing the flag afterwards means the guide shows only once.
            titleBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (guideDialog == null) {
                        guideDialog = new GuideDialog();
                    }
                    guideDialog.showTakePiece(DeliveryPrintActivity.this);
                    setTakePieceFirst(false);
                }
            }, 0);
        }
    }

    private static final String KEY_TAKE_PIECE_FIRST = "key_take_piece_first";

    // 是否揽件界面第一次访问
    public static boolean isTakePieceFirst() {
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_TAKE_PIECE_FIRST, true);
    }

    public static void setTakePieceFirst(boolean value) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_TAKE_PIECE_FIRST, value);
    }

    /**
     * Sends salesmanCode when lanJob is false, or when it is true and checkSelf is true, for
     * example lanJob=true with checkSelf=false counts across the whole dispatchDept without a
     * salesman filter.
     */
    public void getAllCount() {
        HashMap<String, String> map = mobileApi.initMap();
        map.put("mergeCondition", "");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        if(lanJob==false){
            map.put("salesmanCode",loginInfoBean.getUserCode());
        }
        if(lanJob==true){
            if(checkSelf!=null&&checkSelf==true){
                map.put("salesmanCode",loginInfoBean.getUserCode());
            }
        }
        map.put("dispatchDept", loginInfoBean.getDeptCode());
        map.put("timeType", timeType + "");
        map.put("type", "0");

        mobileApi.waitSignCountNew(mobile_es, map, new RestfulHttpCallback<RespTBase<SignCount>>() {
            @Override
            public void onSucess(RespTBase<SignCount> respTBase) {
                super.onSucess(respTBase);
                SignCount signCount = respTBase.getData();
                // Only waitSignTotal is shown here, and the unassigned total comes from the second
                // request.
                tv_list.setText("派送中(" + signCount.waitSignTotal + ")");
            }
        });
    }

    /**
     * Same request as getAllCount except that timeType is fixed at "2", which matches the timeType
     * UnDeliveryPresenter puts into its search map.
     */
    public void getAllCount2() {
        HashMap<String, String> map = mobileApi.initMap();
        map.put("mergeCondition", "");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        if(lanJob==false){
            map.put("salesmanCode",loginInfoBean.getUserCode());
        }
        if(lanJob==true){
            if(checkSelf!=null&&checkSelf==true){
                map.put("salesmanCode",loginInfoBean.getUserCode());
            }
        }
        map.put("dispatchDept", loginInfoBean.getDeptCode());
        map.put("timeType", "2");
        map.put("type", "0");

        mobileApi.waitSignCountNew(mobile_es, map, new RestfulHttpCallback<RespTBase<SignCount>>() {
            @Override
            public void onSucess(RespTBase<SignCount> respTBase) {
                super.onSucess(respTBase);
                SignCount signCount = respTBase.getData();
                // Reads noWaitSignTotal, not waitSignTotal, because this label counts the
                // unassigned orders.
                tv_un_list.setText("未分派(" + signCount.noWaitSignTotal + ")");
            }
        });
    }
}
