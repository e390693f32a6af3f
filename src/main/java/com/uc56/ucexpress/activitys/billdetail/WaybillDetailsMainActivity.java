/*
 * Shows the details of one waybill. Its number, starting tab and dispatch dept code come from the
 * launching Intent, and the waybill itself comes from queryWybill. That query's success stores
 * billInfo and starts querySignInfo and getTraceInfo. Only getTraceInfo's callback calls init(),
 * which builds the five tabs, fills the header and starts the status and site-phone lookups.
 * Several buttons and views are shown by comparing the user's dept code in coreData with the
 * waybill's source and destination zone codes, and by haveInventoryInfo. Modification runs
 * waybillModify, an optional customer lookup, doWaybillModify, then ModifyOrderActivity. A return
 * request runs calcReturnGoodWaybillCost, the apply dialog, waybillApply, then showReturnCost.
 */
package com.uc56.ucexpress.activitys.billdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.PhotoViewActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.traceInfo.TraceInfoBean;
import com.uc56.ucexpress.beans.waybill.ReturnGoodWaybillCost;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanQueryRes;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.FilterPrintPopWindow;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.CrmService;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.https.ywt.TraceInfoService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.GlideUtil;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.OpenOrderUtils;
import com.uc56.ucexpress.util.PicturePathUtil;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.DragLinearLayout;
import com.uc56.ucexpress.widgets.TitleBar;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WaybillDetailsMainActivity extends CoreActivity {

    WaybillService waybillApi = new WaybillService();
    BaseDataService baseApi = new BaseDataService();
    DmsService dmsApi = new DmsService();
    TraceInfoService traceInfoApi = new TraceInfoService();
    public CrmService crmApi = new CrmService();

    /**
     * Stays null until queryWybill succeeds; then it is the first entry of the response list. Most
     * methods below dereference it without a check.
     */
    WayBillBean billInfo;

    /**
     * Five slots, one per tab; getCount returns this length, and getItem fills a slot when it
     * creates that page.
     */
    BaseFragment[] waybillFragments = new BaseFragment[5];
    /**
     * Both page references are set in ViewPagerAdapter.getItem, so they stay null until the
     * adapter has built pages 0 and 1.
     */
    TrackingDetailsFragment fragmentTracking;
    WaybillDetailFragment fragmentWaybillInfo;

    @BindView(R.id.help_bill_num)
    TextView waybillNumberTextView;
    @BindView(R.id.record_time)
    TextView recordTimeTextView;
    @BindView(R.id.tv_status)
    TextView statusTextView;
    @BindView(R.id.tv_flag)
    TextView tv_flag;
    @BindView(R.id.picking_clerk)
    TextView pickingClerkTextView;
    @BindView(R.id.btn_problem)
    Button btn_problem;
    @BindView(R.id.btn_cancel_ct02)
    Button btn_cancel_ct02;
    @BindView(R.id.oneMoreBtn)
    Button oneMoreBtn;
    @BindView(R.id.modifyBtn)
    Button modifyBtn;
    @BindView(R.id.arrived_site)
    TextView arrived_site;
    @BindView(R.id.drag_layout)
    DragLinearLayout drag_layout;
    @BindView(R.id.sender_site)
    TextView sender_site;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.printBtn)
    Button printBtn;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.sign_pic)
    ImageView signPic;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    ProgressDialogUtil dialogUtil;

    /**
     * Tab to open first. It is read from the "index" extra (default 0) and applied by initData via
     * setCurrentItem.
     */
    private int index;
    String waybillNo;
    String send_site_phone;
    String arrived_site_phone;
    String dispatchDeptCode;
    /**
     * Recycled and cleared in onDestroy, and read by the sign_pic case of onViewClicked, which
     * compresses it.
     */
    Bitmap bitmapstore;//存储签收图片

    /**
     * Set by calcReturnGoodWaybillCost and read by showReturnCost. It is null when the cost call
     * failed or returned no totalFee.
     */
    BigDecimal returnGoodWaybillCost;

    /**
     * Holds the list sorted in getTraceInfo and passed to the tracking page in getItem. It stays
     * null when the trace call fails or returns no records.
     */
    List<TraceInfoBean> traceData;//轨迹数据，交给轨迹界面使用
    private FilterPrintPopWindow mFilterPrintPopWindow;
    private PrinterOpenPresenter printPresenter;
    /**
     * Set true only when queryInventoryInfo reports a positive value. It makes the print button
     * visible and forces needInventory in gotoPrint.
     */
    private boolean haveInventoryInfo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three extras are read inside one try. A failure leaves the later fields at their
        // defaults, and the query then runs with whatever waybillNo holds.
        try {
            index = getIntent().getIntExtra("index", 0);
            waybillNo = getIntent().getStringExtra("waybill_no");
            // The raw extra is passed through WaybillUtils.getWaybillNo before any use, so every
            // query below uses this processed number.
            waybillNo = WaybillUtils.getWaybillNo(waybillNo);
            dispatchDeptCode = getIntent().getStringExtra("dept_code");
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_waybill_details_main);
        ButterKnife.bind(this);
        // One listener serves the whole title bar and tells the left image and right text apart by
        // identity.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v == titleBar.getRightTextView()) {
                    fragmentWaybillInfo.saveImage();
                }
            }
        });

        dialogUtil = new ProgressDialogUtil(this);
        // The progress dialog stays up until the first waybill query returns, and both callbacks
        // dismiss it.
        dialogUtil.showProgressDialog();

        printPresenter = new PrinterOpenPresenter(this);

        HashMap<String, String> params = new HashMap<>();
        // A single number is sent in the array parameter, so only the first element of
        // waybillExtendList is used.
        params.put("waybillNoArray", waybillNo);
        waybillApi.queryWybill(params, new RestfulHttpCallback<WayBillBeanRes>() {
            @Override
            public void onSucess(WayBillBeanRes respBase) {
                super.onSucess(respBase);
                dialogUtil.dismiss();
                if (null != respBase.getData() && null != respBase.getData().getWaybillExtendList()
                        && !respBase.getData().getWaybillExtendList().isEmpty()) {
                    billInfo = respBase.getData().getWaybillExtendList().get(0);
                    // The dept code from the Intent is not in the query response, so it is copied
                    // onto the bean here.
                    billInfo.setDispatchDeptCode(dispatchDeptCode);
                    haveInventoryInfo = false;//默认没有库存信息
                    // The sign-picture and trace queries run at the same time. Only the trace
                    // callback goes on to init(), so the page is built whether or not a signature
                    // exists.
                    querySignInfo();
                    getTraceInfo();
                } else {
                    // When nothing is found, the activity closes once the user confirms the
                    // dialog.
                    showConfirmDialog("未查询到该运单:" + waybillNo, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFaile(Exception e) {
                // On failure only a toast appears. billInfo stays null and init() never runs, so
                // the tabs are never built.
                super.onFaile(e);
                dialogUtil.dismiss();
                UIUtil.showToast(e.getMessage());
            }
        });

        // ScreenUtil returns an array; its first element is taken as the screen height for the
        // drag layout.
        int[] screen = ScreenUtil.getScreen(this, ScreenUtil.SCREEN_HEIGHT);
        int sh = screen[0];
        drag_layout.setScreenHeight(sh);
    }

    private void getTraceInfo() {
        // Asks for hand-trace records of this waybill with isDelete set to "0".
        HashMap param = waybillApi.initMap();
        param.put("waybillNo", billInfo.getWaybillNo() + "");
        param.put("isDelete", "0");
        traceInfoApi.queryHandTrackInfo(param, new RestfulHttpCallback<RespTListBase<TraceInfoBean>>() {
            @Override
            public void onSucess(RespTListBase<TraceInfoBean> respBase) {
                super.onSucess(respBase);
                // A null payload becomes an empty list, so the sort and the isEmpty check below
                // are safe.
                List<TraceInfoBean> traceInfoBeans = respBase.getData() != null ? respBase.getData() : new ArrayList<TraceInfoBean>();
                // Sorting uses TraceInfoBean's natural ordering, and after it the first record is
                // the one whose realRoute is checked.
                Collections.sort(traceInfoBeans);
                if (!traceInfoBeans.isEmpty()) {
                    TraceInfoBean traceInfoBean = traceInfoBeans.get(0);
                    String route = traceInfoBean.realRoute;
                    traceData = traceInfoBeans;
                    String routeCode = billInfo.getRouteCode();
                    // The print button appears when the user's dept code is a substring of the
                    // waybill route code or of the first trace's real route. Because contains is
                    // used, any matching substring counts, not just a whole code.
                    if ((null != routeCode && routeCode.contains(coreData.getDeptCode()))
                            || (route != null && route.contains(coreData.getDeptCode()))) {
                        printBtn.setVisibility(View.VISIBLE);
                    }
                    // The inventory query can also reveal the print button, even when the route
                    // check above did not.
                    queryInventoryInfo(billInfo.getWaybillNo() + "");
                    // Only the source or destination dept sees the sign picture. Every other dept
                    // gets inRouterLine cleared, which makes initData mask the consignor name as
                    // "***", and the title-bar right text is hidden.
                    if (coreData.getDeptCode().equals(billInfo.getDestZoneCode())
                            || coreData.getDeptCode().equals(billInfo.getSourceZoneCode())) {
                        signPic.setVisibility(View.VISIBLE);
                    } else {
                        billInfo.inRouterLine = false;
                        signPic.setVisibility(View.GONE);
                        titleBar.getRightTextView().setVisibility(View.GONE);
                    }
                }
                // Runs on every success, including an empty trace list, so the page is always
                // built once the trace call returns.
                init();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("轨迹接口报错");
                // Without trace data only the route code can show the print button, and init()
                // still runs so the page builds.
                String routeCode = billInfo.getRouteCode();
                if (routeCode != null && routeCode.contains(coreData.getDeptCode())) {
                    printBtn.setVisibility(View.VISIBLE);
                }
                init();
            }
        });
    }

    private void queryInventoryInfo(String waybillNo) {
        HashMap<String, String> param = waybillApi.initMap();
        param.put("waybillNo", waybillNo);
        param.put("deptCode", coreData.getDeptCode());
        traceInfoApi.queryInventoryInfo(param, new RestfulHttpCallback<RespTBase<WaybillSaveWaybillEntity>>(this, true) {
            @Override
            public void onSucess(RespTBase<WaybillSaveWaybillEntity> respBase) {
                super.onSucess(respBase);
                // This local billInfo shadows the field. It is the inventory entity, not the
                // waybill.
                WaybillSaveWaybillEntity billInfo = respBase.getData();
                if (billInfo != null && !StringUtil.isNullEmpty(billInfo.column10)) {
                    // column10 is read as a decimal. Only a value above zero counts; for example
                    // "3" sets the flag, while "0" or "-1" leaves it false.
                    BigDecimal inventoryDay = new BigDecimal(billInfo.column10);
                    if (inventoryDay.compareTo(BigDecimal.ZERO) > 0) {
                        haveInventoryInfo = true;
                        printBtn.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    private void init() {
        // initView must come before initData, because initData calls setCurrentItem and that needs
        // the adapter set here.
        initView();
        try {
            // The four steps share one try. An exception in initData skips the status and phone
            // lookups, and the error is only printed.
            initData();
            //获取运单状态信息
            initNetWorkInfo();
            //获取始发站电话
            initDept(billInfo.getSourceZoneCode());
            initArrivedDept(billInfo.getDestZoneCode());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询签收图片
     */
    public void querySignInfo() {
        HashMap<String, String> map = new HashMap<>();
        // Uses the Intent-derived waybillNo and the waybill's destination zone to find the DMS
        // signature record.
        map.put("waybillNo", waybillNo);
        map.put("destZoneCode", billInfo.getDestZoneCode());
        dmsApi.getDeliverySignEntity(map, new RestfulHttpCallback<RespTBase<SignItem>>() {
            @Override
            public void onSucess(RespTBase<SignItem> respBase) {
                super.onSucess(respBase);
                SignItem data = respBase.getData();
                // The first DMS sign image is preferred. The waybill's own first image is the
                // fallback, used only when sendPicture is non-null.
                if (data != null && !data.getImages().isEmpty()) {
                    GlideUtil.loadAvatar(WaybillDetailsMainActivity.this, PicturePathUtil.getPicturePath(data.getImages().get(0)), signPic);
                } else if (billInfo.sendPicture != null) {
                    GlideUtil.loadAvatar(WaybillDetailsMainActivity.this, PicturePathUtil.getPicturePath(billInfo.getImages().get(0)), signPic);
                }
                // && binds tighter than ||, so this means "DMS has images, or sendPicture is set".
                // It matches the two load branches above.
                if (data != null && !data.getImages().isEmpty() || billInfo.sendPicture != null) {
                    // A View keeps a single click listener, so this one replaces the ButterKnife
                    // sign_pic handler from then on.
                    signPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bill", billInfo);
                            // The sign entity goes in only when DMS returned one; the bill is
                            // always passed.
                            if (data != null)
                                bundle.putSerializable("sign", data);
                            TActivityUtils.jumpToActivity(WaybillDetailsMainActivity.this, WaybillImagesActivity.class, bundle);
                        }
                    });
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmapstore != null) {
            // recycle releases the bitmap's pixel memory; nulling the field afterwards stops any
            // later use of the recycled bitmap.
            bitmapstore.recycle();
        }
        bitmapstore = null;
    }

    @Override
    public void initView() {
        super.initView();
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this);
        // A limit of 5 with five pages keeps every page alive once created, so switching tabs does
        // not rebuild them.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(pagerAdapter);
        // These two listeners sync the pager and the tabs in both directions: a swipe moves the
        // tab, and a tab tap moves the pager.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(
                new TabLayout.ViewPagerOnTabSelectedListener(viewpager));

        // fragmentWaybillInfo must already be non-null here, so the adapter must have created page
        // 1 before this line runs.
        fragmentWaybillInfo.setBillInfo(billInfo, coreData.getUserCode(), coreData.getDeptCode(), coreData.getCASTGC(), coreData.getUserCodeTrim(), coreData);

        // Only the source dept can modify the waybill.
        if (coreData.getDeptCode().equals(billInfo.getSourceZoneCode())) {
            modifyBtn.setVisibility(View.VISIBLE);
        }
        // The return-goods button is for the source or destination dept; all others have it
        // hidden.
        if (coreData.getDeptCode().equals(billInfo.getSourceZoneCode()) || coreData.getDeptCode().equals(billInfo.getDestZoneCode())) {
            oneMoreBtn.setVisibility(View.VISIBLE);
        } else {
            oneMoreBtn.setVisibility(View.GONE);
        }

        // The payment-cancel button needs status 3 or 4, the user at the destination, column9
        // other than "2", and a goods charge above zero. For example, status 4, fee 50.00 and
        // column9 "1" seen from the destination shows it; the same with fee 0 does not.
        if ((billInfo.getWaybillStatus() == 4 || billInfo.getWaybillStatus() == 3)
                && coreData.getDeptCode().equals(billInfo.getDestZoneCode())
                && !"2".equals(billInfo.getColumn9())
                && billInfo.getGoodsChargeFee() != null
                && billInfo.getGoodsChargeFee().compareTo(BigDecimal.ZERO) > 0) {
            btn_cancel_ct02.setVisibility(View.VISIBLE);
        }
    }

    private void initData() throws Exception {
        TextViewCopyTools.copyTextView(waybillNumberTextView, true);
        // Copy support is turned on for the number view before it is filled.
        waybillNumberTextView.setText(String.valueOf(billInfo.getWaybillNo()) + "");

        // The create time is converted by DateHelper for the phone's zone and shown in the given
        // pattern.
        recordTimeTextView.setText(DateHelper.getPhoneZoneDate(billInfo.getCreaterTime(), "yyyy-MM-dd HH:mm:ss"));

        // inRouterLine may have been cleared in getTraceInfo, which runs before this.
        if (billInfo.inRouterLine) {
            pickingClerkTextView.setText(billInfo.getConsignorName());
        } else {
            pickingClerkTextView.setText("***");
        }

        viewpager.setCurrentItem(index);

        sender_site.setText(billInfo.getSourceZoneName());
        arrived_site.setText(billInfo.getDestZoneName());
        Integer waybillFlag = billInfo.getWaybillFlag();
        // Flags 1, 2 and 4 get their labels. Any other non-null flag writes an empty string, and a
        // null flag leaves the view untouched.
        if (waybillFlag != null) {
            String title = "";
            if (waybillFlag == 1) {
                title = "中止";
            }
            if (waybillFlag == 2) {
                title = "作废";
            }
            if (waybillFlag == 4) {
                title = "原单退货";
            }
            tv_flag.setText(title);
        }

    }

    /**
     * One handler covers ten view ids and dispatches on the clicked id.
     */
    @OnClick({R.id.order_copy, R.id.change_view, R.id.printBtn, R.id.modifyBtn, R.id.oneMoreBtn, R.id.btn_problem, R.id.sender_phone_image, R.id.arrived_phone_image, R.id.sign_pic, R.id.btn_cancel_ct02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.printBtn: {//打印
                gotoPrint();
                break;
            }
            case R.id.sender_phone_image: {//始发网点电话
                // Both phones stay null until the dept lookups started in init() return, so a tap
                // before then shows the "still requesting" toast.
                if (send_site_phone != null) {
                    jumpToSystemCallActivity(WaybillDetailsMainActivity.this, send_site_phone);
                } else {
                    UIUtil.showToast("网点信息请求中");
                }
                break;
            }
            case R.id.arrived_phone_image: {//到达网点电话
                if (arrived_site_phone != null) {
                    jumpToSystemCallActivity(WaybillDetailsMainActivity.this, arrived_site_phone);
                } else {
                    UIUtil.showToast("网点信息请求中");
                }
                break;
            }
            case R.id.order_copy: {//复制
                if (billInfo != null) {
                    TextViewCopyTools.copyClipboard(this, billInfo.getWaybillNo() + "");
                }
                break;
            }
            case R.id.btn_problem: {//问题件申请

                Bundle bundle = new Bundle();
                bundle.putString("bill_code", billInfo.getWaybillNo() + "");
                // The URL is the privilege route for "wtjsb", then the waybill number, then
                // "&system=ucb".
                bundle.putString("load_url", BMSApplication.sBMSApplication.getPrivilegeRoute("wtjsb") + billInfo.getWaybillNo() + "&system=ucb");
                bundle.putString("menu_code", "wtjsb");
                goToActivityWebQc(bundle, null);
                break;
            }
            case R.id.change_view: {
                // Opens the other detail view through OpenOrderUtils and closes this one, so the
                // two screens do not stack.
                OpenOrderUtils.jumpBillDetailActivity(this, waybillNo, false, null);
                finish();
                break;
            }
            case R.id.sign_pic: {//签收图片
                try {
                    Bundle bundle = new Bundle();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so Android ignores the quality value 100 here.
                    bitmapstore.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bytes = baos.toByteArray();

                    bundle.putBoolean("bitmap", true);
                    TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);

                    //传递内存中的图片
                    EventBus.getDefault().postSticky(bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.modifyBtn: {//修改运单
                // Waybills whose column9 is "2" cannot be changed here; the user gets a message
                // and nothing else happens.
                if (!TextUtils.isEmpty(billInfo.getColumn9()) && "2".equals(billInfo.getColumn9())) {
                    String msg = "B网运单暂不支持修改，请使用银河系统进行修改。";
                    showConfirmDialog(msg);
                    return;
                }

                // Waybill type 6 is also refused before any network call.
                if (billInfo.getWaybillType() == 6) {
                    showConfirmDialog("签回单不允许修改");
                    return;
                }

                waybillModify();
                break;
            }
            case R.id.oneMoreBtn: {//退货
                // The return cost is fetched first so the later confirmation can show it; the
                // apply dialog opens after.
                calcReturnGoodWaybillCost();
                break;
            }
            case R.id.btn_cancel_ct02: {//cancelCt02
                // The request is sent only after the user confirms this warning.
                showConfirmCancelDialog("本操作需要始发网点审核，为避免产生纠纷，请先与收件人、始发网点沟通确认后再申请",
                        new ICallBackListener() {
                            @Override
                            public void onCallBack() {
                                cancelCt02();
                            }
                        });
                break;
            }
        }
    }

    private void cancelCt02() {
        HashMap<String, String> param = waybillApi.initMap();
        param.put("waybillNo", waybillNo);
        // applyType "3" is what marks this application as a payment cancel; the success toast is
        // the only feedback.
        param.put("applyType", "3");
        waybillApi.addCancelWaybillPayment(param, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                UIUtil.showToast("申请成功");
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 打印
     */
    public void gotoPrint() {
        if (billInfo == null) {
            return;
        }
        // Inventory printing is needed when status is 1, or when the user's dept is not the source
        // zone. haveInventoryInfo then forces it on. For example, status 2 seen from the source
        // with no inventory gives false; the same waybill seen from another dept gives true.
        boolean needInventory = billInfo.getWaybillStatus() == 1;
        if (!needInventory) {
            needInventory = !billInfo.getSourceZoneCode().equals(coreData.getDeptCode());
        }

        needInventory = haveInventoryInfo ? true : needInventory;

        Map<String, String> extPaasMap = new HashMap<>();
        // Concatenating with "" allows the comparison whatever type getBizSource returns. When it
        // is "2", masked phones and names are passed under both key spellings.
        if ("2".equals("" + billInfo.getBizSource())) {
            extPaasMap.put("senderPhone", StringUtil.getEncryptionPhone(billInfo.getSendPhone()));//发件人手机号
            extPaasMap.put("sendPhone", StringUtil.getEncryptionPhone(billInfo.getSendPhone()));//发件人手机号
            extPaasMap.put("consigneePhone", StringUtil.getEncryptionPhone(billInfo.getConsigneePhone()));//收件人手机号
            extPaasMap.put("sender", StringUtil.getEncryptionName(billInfo.getSender()));//发件人姓名
            extPaasMap.put("senderName", StringUtil.getEncryptionName(billInfo.getSender()));//发件人姓名
            extPaasMap.put("consignee", StringUtil.getEncryptionName(billInfo.getConsignee()));//收件人姓名
        }
        // Each condition appends one fixed code in this order. For example, a waybill with no
        // order number, signBack true and a goods fee of 20 gives ["1000000001", "43", "126"].
        List<String> relevantWaybillList = new ArrayList<>();
        if (billInfo.getOrderNo() == null) {
            relevantWaybillList.add("1000000001");
        }
        if (billInfo.getWarehouseFlag() == 1) {
            relevantWaybillList.add("114");
        }
        if (billInfo.getSingBack()) {
            relevantWaybillList.add("43");
        }
        if (billInfo.getGoodsChargeFee() != null && billInfo.getGoodsChargeFee().compareTo(BigDecimal.ZERO) > 0) {
            relevantWaybillList.add("126");
        }
        if ("CP55".equals(billInfo.getProductType())) {
            relevantWaybillList.add("22");
        }
        // The presenter builds the printable bills from these values; the popup then lists them
        // for the user to pick from.
        ArrayList<UceBillInfo> uceBillInfos = printPresenter.doRePrintBillAll(billInfo.getWaybillNo() + "", billInfo.getRelationWaybillNo(), billInfo.getCreaterTime()
                , billInfo.getQuantity(), relevantWaybillList, needInventory, extPaasMap, billInfo.getColumn9(), billInfo.getBizSource() + "");

        mFilterPrintPopWindow = new FilterPrintPopWindow(this, uceBillInfos);
        // The popup is anchored to viewLine. getFilterPrintPopWindow exposes the same instance to
        // outside callers.
        mFilterPrintPopWindow.showSelectPrintFilterPopWindow(viewLine, 0, null);
    }

    public FilterPrintPopWindow getFilterPrintPopWindow() {
        return mFilterPrintPopWindow;
    }

    /**
     * 获取状态信息
     */
    private void initNetWorkInfo() {

        HashMap<String, String> map = new HashMap<>();
        // Loads the waybill_status dictionary with type "1" so the numeric status can be shown as
        // text.
        map.put("type", "1");
        map.put("dictCode", "waybill_status");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> data = respBase.getData();
                if (data == null) {
                    return;
                }
                // A linear search where the first entry whose key equals the status wins. With no
                // match, the status text stays unchanged.
                for (DictBean bean : data) {
                    if (bean.dictKey == billInfo.getWaybillStatus().intValue()) {
                        statusTextView.setText(bean.dictValue);
                        break;
                    }
                }
            }

            // A failure leaves the status text as it was, with no toast.
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * 获取网点信息
     */
    public void initDept(String deptCode) {
        baseApi.queryDepartmentByDeptCode(deptCode, new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> response) {
                super.onSucess(response);
                DeptBean bean = response.getData();
                if (bean != null) {
                    // servicePhone is preferred and contactPhone is the fallback. If no bean comes
                    // back, send_site_phone stays null and the phone button keeps showing the
                    // waiting toast.
                    if (!StringUtil.isNullEmpty(bean.servicePhone)) {
                        send_site_phone = bean.servicePhone;
                    } else {
                        send_site_phone = bean.contactPhone;
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("始发网点信息获取失败 " + e.getMessage());
            }
        });
    }

    /**
     * 获取网点信息
     */
    public void initArrivedDept(String deptCode) {

        // Same lookup for the destination site. Without an onFaile override here, a failure shows
        // no toast of its own.
        baseApi.queryDepartmentByDeptCode(deptCode, new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> response) {
                super.onSucess(response);
                DeptBean bean = response.getData();
                if (bean != null) {
                    if (!StringUtil.isNullEmpty(bean.servicePhone)) {
                        arrived_site_phone = bean.servicePhone;
                    } else {
                        arrived_site_phone = bean.contactPhone;
                    }

                }
            }

        });
    }

    /**
     * 修改运单
     */
    public void waybillModify() {
        // Statuses above 3 are refused locally before the network call, e.g. status 4 is refused
        // and status 3 passes.
        if (billInfo.getWaybillStatus() > 3) {
            UIUtil.showToast("运单状态为：派送中或已签收, 不支持改单");
            return;
        }

        HashMap param = waybillApi.initMap();
        // Page 1 with size 10 for a single number, so the first record is taken as this waybill's
        // current state.
        param.put("currentPage", "1");
        param.put("pageSize", "10");
        param.put("waybillNoArr", billInfo.getWaybillNo() + "");
        waybillApi.queryWaybillList(param, new RestfulHttpCallback<WayBillBeanQueryRes>(this, true) {
            @Override
            public void onSucess(WayBillBeanQueryRes respBase) {
                super.onSucess(respBase);
                WayBillBean billInfoNew = respBase.data.records.get(0);
                int applyAuditStatus = billInfoNew.getApplyAuditStatus();
                // Audit status 0 or 3 and above may proceed, while 1 and 2 are refused with the
                // server's status name.
                if (applyAuditStatus != 0 && applyAuditStatus < 3) {
                    UIUtil.showToast("运单状态为：" + billInfoNew.getApplyAuditStatusName() + ", 不支持改单");
                } else {
                    // Only these insurance, sign-back, bank and collection fields are refreshed
                    // from the new record. Every other field keeps the value from the first query.
                    billInfo.setInsureType(billInfoNew.getInsureType());//保险分类
                    billInfo.setInsureTypeName(billInfoNew.getInsureTypeName());//保险分类
                    billInfo.setInsuranceFee(billInfoNew.getInsuranceFee());//保费
                    billInfo.setInsuranceAmount(billInfoNew.getInsuranceAmount());//保价金额
                    billInfo.setSignedBackCopies1(billInfoNew.getSignedBackCopies1());//签回单份数
                    billInfo.setSignedBackCopies2(billInfoNew.getSignedBackCopies2());//签回单份数
                    billInfo.setSignedModel(billInfoNew.getSignedModel());//签回单类型
                    billInfo.setSignedBackFee(billInfoNew.getSignedBackFee());//回单费
                    billInfo.setRepaymentAging(billInfoNew.getRepaymentAging());//时限
                    billInfo.setBankType(billInfoNew.getBankType());//银行类型
                    billInfo.setBankCardHolder(billInfoNew.getBankCardHolder());//持卡人
                    billInfo.setBankCardNo(billInfoNew.getBankCardNo());//银行卡账号
                    billInfo.setBankTypeName(billInfoNew.getBankTypeName());//银行类型
                    billInfo.setCollectAmount(billInfoNew.getCollectAmount());//代付款金额
                    billInfo.setCollectGoodsFee(billInfoNew.getCollectGoodsFee());//代收货款电汇代付费
                    // When column2 is set, the customer lookup runs first so customerType is
                    // filled before the modify screen opens.
                    if (!StringUtil.isNullEmpty(billInfo.getColumn2())) {
                        findPageByDeptCodeAndCode(billInfo.getColumn2());
                    } else {
                        doWaybillModify();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    private void findPageByDeptCodeAndCode(String code) {
        HashMap<String, String> param = crmApi.initMap();
        param.put("code", code);
        param.put("addressType", "1");
        crmApi.queryListByCustCode(param, new RestfulHttpCallback<RespTListBase<PartnerVo>>(this, true) {
            @Override
            public void onSucess(RespTListBase<PartnerVo> respBase) {
                super.onSucess(respBase);
                List<PartnerVo> data = respBase.getData();
                // With an empty result, doWaybillModify is never called and the user sees nothing
                // further.
                if (data != null && !data.isEmpty()) {
                    PartnerVo partnerVo = data.get(0);
                    billInfo.customerType = partnerVo.getCustomerType() + "";
                    doWaybillModify();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    public void doWaybillModify() {
        long now = System.currentTimeMillis();
        long make = DateUtil.getMillisFromDate(billInfo.getCreaterTime());
        long span = now - make;
        // Waybills created 10 seconds ago or less are refused. For example, a span of 8000 ms
        // shows the wait toast, and 12000 ms continues.
        if (span <= 10 * 1000) {
            UIUtil.showToast(R.string.do_quick_please_wait);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("key_data", billInfo);
        TActivityUtils.jumpToActivityForResult(this, ModifyOrderActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // On a successful edit, a fresh detail page opens for the returned number and this
                // one closes. No index or dept_code is passed, so the new page starts on tab 0
                // with a null dispatch dept code.
                if (resultCode == RESULT_OK && data != null) {
                    WayBillBean bill = (WayBillBean) data.getSerializableExtra("bill");
                    if (bill == null)
                        return;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("waybill_no", bill.getWaybillNo() + "");
                    TActivityUtils.jumpToActivity(mContext, WaybillDetailsMainActivity.class, bundle);
                    finish();
                }
            }
        });
    }

    /**
     * 申请
     */
    private void waybillApplyDialog() {
        // The dialog's own layout supplies the memo field and the OK, cancel and close controls.
        MaterialDialog seDialog = new MaterialDialog.Builder(this).customView(R.layout.dialog_waybill_reback, false).build();
        View customView = seDialog.getCustomView();
        TextView tv_detail = (TextView) customView.findViewById(R.id.tv_detail);
        TextView txt_ok = (TextView) customView.findViewById(R.id.txt_ok);
        TextView txt_cancel = (TextView) customView.findViewById(R.id.txt_cancel);
        ImageView menu_close = (ImageView) seDialog.getCustomView().findViewById(R.id.menu_close);
        View.OnClickListener noListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seDialog.dismiss();
            }
        };

        View.OnClickListener yesListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = tv_detail.getText().toString();
                int dataSourceType = billInfo.getDataSourceType();

                // Only data-source types 184, 185 and 186 require a return note; all other types
                // may submit an empty memo.
                if (dataSourceType == 184 || dataSourceType == 185 || dataSourceType == 186) {
                    if (StringUtil.isNullEmpty(content)) {
                        UIUtil.showToast("请填写退货说明");
                        return;
                    }
                }
                // The dialog closes before the request is sent, so a second OK tap cannot reach
                // this handler.
                seDialog.dismiss();
                waybillApply(content);
            }
        };
        menu_close.setOnClickListener(noListener);
        txt_cancel.setOnClickListener(noListener);
        txt_ok.setOnClickListener(yesListener);
        seDialog.show();
    }

    /**
     * 申请
     */
    public void waybillApply(String applyMemo) {
        HashMap<String, String> param = waybillApi.initMap();
        param.put("waybillNo", waybillNo);
        // applyType "7" with auditStatus "1" files the return request. Success goes on to show the
        // cost notice.
        param.put("applyType", "7");
        param.put("auditStatus", "1");
        param.put("applyMemo", applyMemo);
        waybillApi.saveWaybillApply(param, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                UIUtil.showToast("申请成功");
                showReturnCost();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });

    }


    private void showReturnCost() {
        String msg;
        BigDecimal returnGoodWaybillCost = this.returnGoodWaybillCost;
        if (returnGoodWaybillCost != null) {
            // The amount is formatted by NumberUtils and wrapped in red font tags, which
            // Html.fromHtml renders along with the <br> breaks.
            msg = "本单退货后会返还开单扣取成本，重新按正程加返程预计会扣取总成本(不含开单到付款):" +
                    "<font color='#FF0000'>" +
                    NumberUtils.getBigDecimalValue_2(returnGoodWaybillCost) +
                    "元</font>";
            msg += "<br><br>";
            msg += "<font color='#FF0000'>*退货预计成本为当前计划返程线路计算，与签收后的实际情况可能存在差异</font>";
        } else {
            // Without a computed cost, a plain notice with no amount is shown.
            msg = "本单退货后会返还开单扣取成本，重新按正程加返程预计会扣取总成本";
        }
        showConfirmDialog(Html.fromHtml(msg));
    }

    public void calcReturnGoodWaybillCost() {
        HashMap<String, String> param = waybillApi.initMap();
        param.put("waybillNo", waybillNo);
        // Cleared first so a cost from an earlier tap is never shown for this request.
        returnGoodWaybillCost = null;
        waybillApi.calcReturnGoodWaybillCost(param, new RestfulHttpCallback<RespTBase<ReturnGoodWaybillCost>>(this, true) {
            @Override
            public void onSucess(RespTBase<ReturnGoodWaybillCost> respBase) {
                super.onSucess(respBase);
                ReturnGoodWaybillCost listBase = respBase.getData();
                if (null != listBase && listBase.totalFee != null) {
                    returnGoodWaybillCost = listBase.totalFee;
                }
                // The apply dialog opens after both success and failure, so a failed cost lookup
                // does not block the return request.
                waybillApplyDialog();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                waybillApplyDialog();
            }
        });
    }


    /*ViewPager 子页面切换 Adapter*/
    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its FragmentManager lacks the page.
            // Each created page is stored in waybillFragments and, for pages 0 and 1, in the typed
            // fields.
            BaseFragment fragment = null;
            if (position == 0) {
                fragment = new TrackingDetailsFragment();
                fragmentTracking = (TrackingDetailsFragment) fragment;
                fragmentTracking.setWaybillNo(billInfo, coreData.getUserCode());
                // traceData may be null here when the trace call failed or returned nothing.
                fragmentTracking.setTraceData(traceData);
            } else if (position == 1) {
                fragment = new WaybillDetailFragment();
                fragmentWaybillInfo = (WaybillDetailFragment) fragment;
                fragmentWaybillInfo.setBillInfo(billInfo, coreData.getUserCode(), coreData.getDeptCode(), coreData.getCASTGC(), coreData.getUserCodeTrim(), coreData);
            } else if (position == 2) {
                fragment = new SubInfoFragment();
                ((SubInfoFragment) fragment).setChildBillScan(billInfo.getWaybillNo() + "", billInfo.getQuantity());
            } else if (position == 3) {
                fragment = new ProblemInfoFragment();
                ((ProblemInfoFragment) fragment).setWaybillNo(billInfo.getWaybillNo() + "");
            } else if (position == 4) {
                fragment = new BackInfoFragment();
                // The back-info page gets its data only for waybill type 1; for any other type it
                // is created without it.
                if (billInfo.getWaybillType().intValue() == 1) {
                    ((BackInfoFragment) fragment).setWaybillNo(billInfo, coreData.getUserCode());
                }
            }
            waybillFragments[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            // Always five pages, matching the size of waybillFragments.
            return waybillFragments.length;
        }

    }

}
