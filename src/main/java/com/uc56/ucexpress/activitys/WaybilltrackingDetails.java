/*
 * Shows the details of one waybill. onCreate reads the waybill number, start tab and dept code
 * from the intent and queries the waybill. It then starts a signature query and a trace query, and
 * the trace callback calls init() on success or failure to build five tabs and fill the header.
 * billInfo, traceData and haveInventoryInfo are filled by these asynchronous callbacks and read
 * later by the adapter, the print flow and the click handler. Buttons appear by comparing the
 * logged-in dept code with the waybill's source, destination and route. Actions cover printing,
 * modification, one-key return with cost preview, and a cancellation request.
 */
package com.uc56.ucexpress.activitys;

import android.annotation.SuppressLint;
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
import com.uc56.ucexpress.fragments.waybill.BackBillInfo;
import com.uc56.ucexpress.fragments.waybill.ProblemFragment;
import com.uc56.ucexpress.fragments.waybill.SubbillInfos;
import com.uc56.ucexpress.fragments.waybill.TrackingDetails;
import com.uc56.ucexpress.fragments.waybill.WaybillInfo;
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

/**
 * Every network call here returns through a RestfulHttpCallback, so the fields below are filled in
 * stages rather than all at once in onCreate.
 */
public class WaybilltrackingDetails extends CoreActivity {

    //界面控件
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.waybillNumberTextView)
    TextView waybillNumberTextView;
    @BindView(R.id.recordTimeTextView)
    TextView recordTimeTextView;
    @BindView(R.id.pickingClerkTextView)
    TextView pickingClerkTextView;
    @BindView(R.id.receiverProvinceTextView)
    TextView sender_site;
    @BindView(R.id.senderTownTextView)
    TextView arrived_site;

    @BindView(R.id.statusTextView)
    TextView statusTextView;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.btn_problem)
    Button btn_problem;

    @BindView(R.id.tv_flag)
    TextView tv_flag;

    @BindView(R.id.modifyBtn)
    Button modifyBtn;

    @BindView(R.id.printBtn)
    Button printBtn;

    @BindView(R.id.oneMoreBtn)
    Button oneMoreBtn;

    @BindView(R.id.drag_layout)
    DragLinearLayout drag_layout;

    @BindView(R.id.sign_pic)
    ImageView signPic;
    @BindView(R.id.btn_cancel_ct02)
    Button btn_cancel_ct02;

    //api数据
    WayBillBean billInfo;
    /**
     * Normalised by WaybillUtils.getWaybillNo in onCreate and used as the key for the waybill,
     * signature, cancel, apply and cost requests; other places use billInfo.getWaybillNo()
     * instead.
     */
    String waybillNo;
    /**
     * Tab to select once the data is shown; 0 when the intent has no "index" extra, and
     * ViewPager.setCurrentItem clamps it to the five existing pages.
     */
    private int index;
    /**
     * Compressed to PNG when the signature image is tapped and recycled in onDestroy.
     */
    Bitmap bitmapstore;


    WaybillService waybillApi = new WaybillService();
    BaseDataService baseApi = new BaseDataService();
    DmsService dmsApi = new DmsService();
    TraceInfoService traceInfoApi = new TraceInfoService();
    /**
     * The array length sets getCount(), so five entries means five tabs; getItem stores each
     * fragment it creates at its position.
     */
    BaseFragment waybillFragments[] = new BaseFragment[5];
    /**
     * Both fragment references are assigned only inside ViewPagerAdapter.getItem, so they stay
     * null until the pager has asked for those pages.
     */
    TrackingDetails fragmentTracking;
    WaybillInfo fragmentWaybillInfo;

    ProgressDialogUtil dialogUtil;

    /**
     * Both phone fields stay null until initDept/initArrivedDept get a department back, and the
     * phone buttons show a "loading" toast while null.
     */
    String send_site_phone; //始发网点电话
    String arrived_site_phone; //到达网点电话

    /**
     * Trace list sorted in getTraceInfo; stays null when the trace query fails and is handed to
     * the tracking fragment when page 0 is created.
     */
    List<TraceInfoBean> traceData;

    /**
     * Reset to false once the waybill loads and set to true by queryInventoryInfo when column10 is
     * a positive number; gotoPrint then forces the memo on.
     */
    private boolean haveInventoryInfo;   //是否挂起物品，是否入库

    public CrmService crmApi = new CrmService();
    /**
     * Copied from the "dept_code" extra onto billInfo right after the waybill query succeeds.
     */
    String dispatchDeptCode;

    /**
     * Cleared at the start of each calcReturnGoodWaybillCost and read by showReturnCost to pick
     * between the message with an amount and the one without.
     */
    BigDecimal returnGoodWaybillCost; //退货预计成本

    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any error while reading the extras is swallowed, leaving index at 0 and the string
        // fields at their prior values.
        try {
            index = getIntent().getIntExtra("index", 0);
            waybillNo = getIntent().getStringExtra("waybill_no");
            waybillNo = WaybillUtils.getWaybillNo(waybillNo);
            dispatchDeptCode = getIntent().getStringExtra("dept_code");
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_waybill_tracking_details2);
        // Binding must follow setContentView so ButterKnife can find the views and register the
        // @OnClick handler.
        ButterKnife.bind(this);


        // One listener serves the whole title bar and tells views apart by identity: the left
        // image closes the page, the right text asks the waybill-info fragment to save its image.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == titleBar.getLeftImageView())
                    finish();
                else if (view == titleBar.getRightTextView()) {
                    fragmentWaybillInfo.saveImage();
                }
            }
        });

        dialogUtil = new ProgressDialogUtil(this);
        // The progress dialog is dismissed in both callbacks of the waybill query, so it never
        // outlives the request.
        dialogUtil.showProgressDialog();
        printPresenter = new PrinterOpenPresenter(this);
        //查询当前运单
        HashMap<String, String> args = new HashMap();
        // Only one number is sent, and only the first entry of waybillExtendList is used.
        args.put("waybillNoArray", waybillNo);
        waybillApi.queryWybill(args, new RestfulHttpCallback<WayBillBeanRes>() {
            @Override
            public void onSucess(WayBillBeanRes data) {
                super.onSucess(data);
                dialogUtil.dismiss();
                if (data.getData() != null && data.getData().getWaybillExtendList() != null
                        && !data.getData().getWaybillExtendList().isEmpty()) {
                    // billInfo must be set before querySignInfo and getTraceInfo, since both read
                    // it; they start only after this success, which also makes billInfo non-null
                    // by the time init() runs.
                    billInfo = data.getData().getWaybillExtendList().get(0);
                    billInfo.setDispatchDeptCode(dispatchDeptCode);
                    haveInventoryInfo = false;
                    querySignInfo();
                    getTraceInfo();
                } else
                    showConfirmDialog("未查询到该运单:" + waybillNo, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            finish();
                        }
                    });
            }

            @Override
            public void onFaile(Exception e) {
                // On failure only a toast is shown; getTraceInfo and init() are never reached on
                // this path, so the tabs are not built.
                super.onFaile(e);
                dialogUtil.dismiss();
                UIUtil.showToast(e.getMessage());
            }
        });

        //开关打开时显示拖动布局
        if (coreSharedUtil.getValue("ydgz_open", false)) {
            drag_layout.setVisibility(View.VISIBLE);
            drag_layout.setScreenHeight(ScreenUtil.getScreen(this, ScreenUtil.SCREEN_HEIGHT)[0]);
        }
    }


    /**
     * Loads the handling trace, decides whether printing and the signature entry are offered, then
     * calls init() whether the query succeeds or fails.
     */
    private void getTraceInfo() {
        HashMap<String, String> args = waybillApi.initMap();
        args.put("waybillNo", "" + billInfo.getWaybillNo());
        args.put("isDelete", "0");


        traceInfoApi.queryHandTrackInfo(args, new RestfulHttpCallback<RespTListBase<TraceInfoBean>>() {
            @Override
            public void onSucess(RespTListBase<TraceInfoBean> data) {
                super.onSucess(data);

                List<TraceInfoBean> list = data.getData();
                // Sorted by TraceInfoBean's natural order; the first element after sorting
                // supplies realRoute for the route check below.
                Collections.sort(list);
                if (!list.isEmpty()) {
                    TraceInfoBean traceInfoBean = list.get(0);
                    String realRoute = traceInfoBean.realRoute;
                    traceData = list;

                    String routeCode = billInfo.getRouteCode();
                    // && binds tighter than ||, so this reads (routeCode non-null and contains
                    // this dept) or realRoute contains this dept. Example: routeCode null,
                    // realRoute "A,B", dept "B" shows the print button.
                    if (routeCode != null && routeCode.contains(coreData.getDeptCode()) || realRoute.contains(coreData.getDeptCode())) {
                        //经过本站,显示打印按钮
                        printBtn.setVisibility(View.VISIBLE);
                    }

                    // The inventory check runs only when the trace list is non-empty, and it may
                    // also reveal the print button.
                    queryInventoryInfo(billInfo.getWaybillNo() + "");
                    //本单不是本站订单，隐藏签单入口
                    if (!coreData.getDeptCode().equals(billInfo.getDestZoneCode()) && !coreData.getDeptCode().equals(billInfo.getSourceZoneCode())) {
                        billInfo.inRouterLine = false;
                        signPic.setVisibility(View.GONE);
                        titleBar.getRightTextView().setVisibility(View.GONE);
                    } else {
                        signPic.setVisibility(View.VISIBLE);
                    }

                }

                // Runs for empty and non-empty trace lists alike, so the tabs are built even
                // without trace data.
                init();

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("轨迹接口报错");
                // The failure path checks only the planned route code, because there is no
                // realRoute without trace data.
                String routeCode = billInfo.getRouteCode();
                if (routeCode != null && routeCode.contains(coreData.getDeptCode())) {
                    //经过本站,显示打印按钮
                    printBtn.setVisibility(View.VISIBLE);
                }
                init();
            }
        });
    }

    /**
     * Asks, for this dept, whether the waybill has stored goods; column10 is parsed as a
     * BigDecimal and only a value above zero counts, e.g. "0" or "-1" leave the flag false.
     */
    private void queryInventoryInfo(String wayBillNo) {
        HashMap<String, String> args = waybillApi.initMap();
        args.put("waybillNo", wayBillNo);
        args.put("deptCode", coreData.getDeptCode());
        traceInfoApi.queryInventoryInfo
                (args, new RestfulHttpCallback<RespTBase<WaybillSaveWaybillEntity>>
                        (this, true) {
                    @Override
                    public void onSucess
                            (RespTBase<WaybillSaveWaybillEntity> data) {
                        super.onSucess(data);
                        WaybillSaveWaybillEntity waybillSaveWaybillEntity = data.getData();
                        if (waybillSaveWaybillEntity != null && !StringUtil.isNullEmpty(waybillSaveWaybillEntity.column10) && new BigDecimal(waybillSaveWaybillEntity.column10).compareTo(BigDecimal.ZERO) > 0) {
                            haveInventoryInfo = true;
                            printBtn.setVisibility(View.VISIBLE);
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
     * initView runs outside the try, and the rest share one try, so an exception in initData also
     * skips the status, source-dept and destination-dept lookups. Example: a bad creation time
     * leaves both phone fields null.
     */
    private void init() {
        initView();
        try {
            initData();
            initNetWorkInfo();
            initDept(billInfo.getSourceZoneCode());
            initArrivedDept(billInfo.getDestZoneCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ----签名获取
     */

    public void querySignInfo() {
        // The signature is looked up by the page's waybill number and the waybill's destination
        // zone.
        HashMap<String, String> param = new HashMap<>();
        param.put("waybillNo", waybillNo);
        param.put("destZoneCode", billInfo.getDestZoneCode());

        dmsApi.getDeliverySignEntity(param, new RestfulHttpCallback<RespTBase<SignItem>>() {
            @Override
            public void onSucess(RespTBase<SignItem> data) {
                super.onSucess(data);
                final SignItem signItem = data.getData();
                // The first image of the sign record is preferred; if there is none, the waybill's
                // own picture field decides whether the first waybill image is loaded instead.
                if (signItem != null && !signItem.getImages().isEmpty()) {//签收获取的图片列表
                    GlideUtil.loadAvatar(WaybilltrackingDetails.this, PicturePathUtil.getPicturePath(signItem.getImages().get(0)), signPic);
                } else if (billInfo.sendPicture != null) //运单的图片字段。
                    GlideUtil.loadAvatar(WaybilltrackingDetails.this, PicturePathUtil.getPicturePath(billInfo.getImages().get(0)), signPic);

                // This listener replaces the one ButterKnife registered for sign_pic, since a View
                // holds one click listener. When an image exists, tapping opens
                // WaybillTrackingImages with the bill and any sign record instead of the sign_pic
                // case in onViewClicked.
                if ((signItem != null && !signItem.getImages().isEmpty()) || billInfo.sendPicture != null)
                    signPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bill", billInfo);
                            if (signItem != null)
                                bundle.putSerializable("sign", signItem);
                            TActivityUtils.jumpToActivity(WaybilltrackingDetails.this, WaybillTrackingImages.class, bundle);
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


    @Override
    protected void onDestroy() {
        // Recycling frees the bitmap's pixels; nulling the field afterwards keeps later code from
        // touching the recycled bitmap.
        super.onDestroy();
        //当activity销毁时其中创建的bitmap是否释放
        if (bitmapstore != null)
            bitmapstore.recycle();
        bitmapstore = null;
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter creates fragments lazily from billInfo and traceData, so it must be built
        // only after both have been set.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this);

        // With a limit of 5 and only five pages, every page stays alive while the user swipes.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(viewPagerAdapter);

        //ViewPager与TabLayout联动
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager));

        //初始化waybillInfo
        fragmentWaybillInfo.setBillInfo(billInfo, coreData.getUserCode(), coreData.getDeptCode(), coreData.getCASTGC(), coreData.getUserCodeTrim(), coreData);

        // Only the source dept sees the modify button; it stays in its layout state otherwise.
        if (coreData.getDeptCode().equals(billInfo.getSourceZoneCode())) {  //始发网点才能修改运单
            modifyBtn.setVisibility(View.VISIBLE);
        }

        // The return button is shown for the source or destination dept and hidden for any other.
        if (coreData.getDeptCode().equals(billInfo.getSourceZoneCode()) || coreData.getDeptCode().equals(billInfo.getDestZoneCode()))
            oneMoreBtn.setVisibility(View.VISIBLE);
        else
            oneMoreBtn.setVisibility(View.GONE);

        //运单状态为3或4，并且本站为到达网点才显示
        if ((billInfo.getWaybillStatus() == 4 || billInfo.getWaybillStatus() == 3) && coreData.getDeptCode().equals(billInfo.getDestZoneCode())) {
            //非B网运单且有代收货款时才显示
            if (!"2".equals(billInfo.getColumn9()) && billInfo.getGoodsChargeFee() != null && billInfo.getGoodsChargeFee().compareTo(BigDecimal.ZERO) > 0)
                btn_cancel_ct02.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Throws to init(), which catches and prints, so a failure here stops the remaining header
     * fields.
     */
    @SuppressLint("WrongViewCast")
    private void initData() throws Exception {
        TextViewCopyTools.copyTextView(waybillNumberTextView, true);
        waybillNumberTextView.setText("" + String.valueOf(billInfo.getWaybillNo()));
        // The creation time is formatted through DateHelper for the phone's zone as year-month-day
        // and 24-hour time.
        recordTimeTextView.setText(DateHelper.getPhoneZoneDate(billInfo.getCreaterTime(), "yyyy-MM-dd HH:mm:ss"));


        // inRouterLine is cleared in getTraceInfo for depts not on the waybill's ends; this relies
        // on that callback running before init().
        if (billInfo.inRouterLine)
            pickingClerkTextView.setText(billInfo.getConsignorName());
        else
            pickingClerkTextView.setText("***");

        //显示传入的页签
        viewpager.setCurrentItem(index);

        sender_site.setText(billInfo.getSourceZoneName());
        arrived_site.setText(billInfo.getDestZoneName());

        // Only flags 1, 2 and 4 get text; any other non-null value, e.g. 3, sets an empty string,
        // and a null flag leaves tv_flag untouched.
        Integer waybillFlag = billInfo.getWaybillFlag();
        if (waybillFlag != null) {
            String flag_text = "";
            if (waybillFlag == 1) {
                flag_text = "中止";
            }
            if (waybillFlag == 2) {
                flag_text = "作废";
            }

            if (waybillFlag == 4) {
                flag_text = "原单退货";
            }

            tv_flag.setText(flag_text);
        }
    }


    /**
     * ButterKnife routes clicks on all listed ids here, and the switch dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.sender_phone_image, R.id.arrived_phone_image, R.id.sign_pic, R.id.printBtn, R.id.order_copy, R.id.change_view, R.id.btn_problem, R.id.modifyBtn, R.id.oneMoreBtn, R.id.btn_cancel_ct02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_problem: { //运单问题件列表

                Bundle bundle = new Bundle();
                bundle.putString("bill_code", billInfo.getWaybillNo() + "");
                // The waybill number and a system parameter are appended directly to the privilege
                // route for "wtjsb" to form the web page URL.
                bundle.putString("load_url", BMSApplication.sBMSApplication.getPrivilegeRoute("wtjsb") + billInfo.getWaybillNo() + "&system=ucb");
                bundle.putString("menu_code", "wtjsb");
                goToActivityWebQc(bundle, null);

                break;
            }

            case R.id.oneMoreBtn: {  //一键退货
                //先计算预计成本，然后再进行一键退货
                calcReturnGoodWaybillCost();
                break;
            }

            case R.id.modifyBtn: { //运单的修改
                //验证运单是否可以修改，不能修改的不能进入页面
                if (!TextUtils.isEmpty(billInfo.getColumn9()) && "2".equals(billInfo.getColumn9())) {
                    showConfirmDialog("B网运单暂不支持修改，请使用银河系统进行修改。");
                    break;
                }

                if (billInfo.getWaybillType() == 6) {
                    showConfirmDialog("签回单不允许修改");
                    break;
                }

                //修改公共
                waybillModify();
                break;
            }

            case R.id.btn_cancel_ct02: {

                //弹窗提示
                showConfirmCancelDialog("本操作需要始发网点审核，为避免产生纠纷，请先与收件人、始发网点沟通确认后再申请", new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        cancelCt02();
                    }
                });
                break;
            }
            case R.id.arrived_phone_image: {   //目的地电话
                // A null number means the department lookup has not answered, or has failed; a
                // non-null empty contact number is still passed on to the dialer.
                if (arrived_site_phone != null)
                    jumpToSystemCallActivity(this, arrived_site_phone);
                else
                    UIUtil.showToast("网点信息请求中");
                break;
            }

            case R.id.sender_phone_image: {  //发件地电话
                if (send_site_phone != null)
                    jumpToSystemCallActivity(this, send_site_phone);
                else
                    UIUtil.showToast("网点信息请求中");
                break;
            }

            case R.id.order_copy: {

                //复制运单号
                if (billInfo != null) {
                    // A null billInfo makes the copy a no-op instead of crashing.
                    TextViewCopyTools.copyClipboard(WaybilltrackingDetails.this, "" + billInfo.getWaybillNo());
                }

                break;
            }

            case R.id.change_view: {  //切换视图
                // Opens the other detail view of the same waybill with the flag true and closes
                // this page so the two do not stack.
                OpenOrderUtils.jumpBillDetailActivity(this, waybillNo, true, null);
                finish();
                break;
            }
            case R.id.sign_pic: {  //查看签收图片
                // Any exception, such as a null or recycled bitmap, is printed and the tap does
                // nothing.
                try {
                    Bundle bundle = new Bundle();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect on the bytes.
                    bitmapstore.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bitmapByte = baos.toByteArray();
                    // The bundle carries only a flag; the image bytes travel as a sticky EventBus
                    // event, which PhotoViewActivity can still receive even though the post
                    // happens after the start call.
                    bundle.putBoolean("bitmap", true);
                    TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
                    EventBus.getDefault().postSticky(bitmapByte);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.printBtn: { //打印按钮

                // gotoPrint returns early while billInfo is null, so tapping before the waybill
                // loads does nothing.
                gotoPrint();
                break;
            }
        }
    }

    /**
     * Sends a payment cancellation application with apply type "3" for this waybill; the result is
     * reported only by toast.
     */
    private void cancelCt02() {
        HashMap<String, String> args = waybillApi.initMap();
        args.put("waybillNo", waybillNo);
        args.put("applyType", "3");
        waybillApi.addCancelWaybillPayment(args, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
                UIUtil.showToast("申请成功");
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }


    public void gotoPrint() {
        // billInfo is null until the waybill query succeeds.
        if (billInfo == null) {
            return;
        }
        // Memo is added for status 1, or for any dept other than the source, or when stored goods
        // exist. Example: status 2, this dept is the source, no stock gives false; the same bill
        // with stock gives true.
        boolean appendMemo = billInfo.getWaybillStatus() == 1;// 是否添加备注打印
        if (!appendMemo) {
            appendMemo = !billInfo.getSourceZoneCode().equals(coreData.getDeptCode());
        }

        if (haveInventoryInfo) {//库存物品的，挂起物品打印准单
            appendMemo = true;
        }

        Map<String, String> senderOrConsigneeInfo = new HashMap<>();


        // Concatenating with "" compares the text form, so it works for a boxed or primitive
        // bizSource; a null becomes "null" and does not match.
        if ("2".equals(billInfo.getBizSource() + "")) {
            //b网单号加密隐藏
            senderOrConsigneeInfo.put("senderPhone", StringUtil.getEncryptionPhone(billInfo.getSendPhone()));
            senderOrConsigneeInfo.put("sendPhone", StringUtil.getEncryptionPhone(billInfo.getSendPhone()));
            senderOrConsigneeInfo.put("consigneePhone", StringUtil.getEncryptionPhone(billInfo.getConsigneePhone()));
            senderOrConsigneeInfo.put("senderName", StringUtil.getEncryptionName(billInfo.getSender()));
            senderOrConsigneeInfo.put("sender", StringUtil.getEncryptionName(billInfo.getSender()));
            senderOrConsigneeInfo.put("consignee", StringUtil.getEncryptionName(billInfo.getConsignee()));
        }

        // Collects tag codes, one per condition below, which are passed to the reprint call
        // alongside the other waybill details.
        List<String> invalidTags = new ArrayList<>();
        //无单号打印

        if (billInfo.getOrderNo() == null) {
            invalidTags.add("1000000001");
        }
        //云仓标识
        if (billInfo.getWarehouseFlag() == 1) {
            invalidTags.add("114");
        }

        //回单标识
        if (billInfo.getSingBack()) {
            invalidTags.add("43");
        }
        //代收货款
        if (billInfo.getGoodsChargeFee() != null && billInfo.getGoodsChargeFee().compareTo(BigDecimal.ZERO) > 0) {
            invalidTags.add("126");
        }
        // 电商标识
        if ("CP55".equals(billInfo.getProductType())) {
            invalidTags.add("22");
        }

        // The presenter turns the waybill into one print entry list, and the popup lets the user
        // filter which entries to print.
        ArrayList<UceBillInfo> inventoryLocalList = printPresenter.doRePrintBillAll("" + billInfo.getWaybillNo(), billInfo.getRelationWaybillNo(), billInfo.getCreaterTime(), billInfo.getQuantity(), invalidTags, appendMemo, senderOrConsigneeInfo, billInfo.getColumn9(), "" + billInfo.getBizSource());
        mFilterPrintPopWindow = new FilterPrintPopWindow(WaybilltrackingDetails.this, inventoryLocalList);
        // The popup is anchored below viewLine with no horizontal offset.
        mFilterPrintPopWindow.showSelectPrintFilterPopWindow(viewLine, 0, null);
    }

    /**
     * Held so other code can reach the open popup through getFilterPrintPopWindow; it is replaced
     * on every gotoPrint.
     */
    private FilterPrintPopWindow mFilterPrintPopWindow;
    private PrinterOpenPresenter printPresenter;

    public FilterPrintPopWindow getFilterPrintPopWindow() {
        return mFilterPrintPopWindow;
    }

    /**
     * Despite the name, this looks up dictionary "waybill_status" and shows the entry whose key
     * equals the waybill's status; with no match, or a null list, the status text is left
     * unchanged.
     */
    private void initNetWorkInfo() {

        HashMap<String, String> param = new HashMap<>();
        param.put("type", "1");
        param.put("dictCode", "waybill_status");
        baseApi.queryDict(param, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);
                List<DictBean> list = data.getData();

                if (list == null)
                    return;

                for (DictBean dict : list) {
                    // dictKey is compared as an int with the unboxed status, and the first match
                    // wins.
                    if (dict.dictKey == billInfo.getWaybillStatus().intValue()) {
                        statusTextView.setText(dict.dictValue);
                        break;
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                // Failure is passed only to the base callback, with no toast of its own.
                super.onFaile(e);
            }
        });
    }

    /**
     * Fills send_site_phone from the department record: the service phone when it is non-empty,
     * otherwise the contact phone, which may itself be empty or null.
     */
    public void initDept(String deptCode) {
        baseApi.queryDepartmentByDeptCode(deptCode, new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> data) {
                super.onSucess(data);
                DeptBean deptBean = data.getData();
                if (deptBean != null) {
                    if (!StringUtil.isNullEmpty(deptBean.servicePhone))
                        send_site_phone = deptBean.servicePhone;
                    else
                        send_site_phone = deptBean.contactPhone;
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
     * Same phone rule as initDept, for the destination dept. It has no onFaile override, so a
     * failed lookup gets no toast of its own and arrived_site_phone stays null.
     */
    public void initArrivedDept(String deptCode) {
        baseApi.queryDepartmentByDeptCode(deptCode, new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> data) {
                super.onSucess(data);
                DeptBean deptBean = data.getData();
                if (deptBean != null) {
                    if (!StringUtil.isNullEmpty(deptBean.servicePhone))
                        arrived_site_phone = deptBean.servicePhone;
                    else
                        arrived_site_phone = deptBean.contactPhone;
                }
            }
        });
    }

    /**
     * ----运单修改
     */
    public void waybillModify() {
        // Status values above 3 are refused at once. Example: status 4 shows the toast; status 3
        // goes on to the list query.
        if (billInfo.getWaybillStatus() > 3) {
            UIUtil.showToast("运单状态为：派送中或已签收, 不支持改单");
            return;
        }

        //如果是其他运单的改单，需要用运单列表，获取一下单号对应的状态
        HashMap<String, String> waybill = waybillApi.initMap();
        waybill.put("currentPage", "1");
        waybill.put("pageSize", "10");
        waybill.put("waybillNoArr", billInfo.getWaybillNo() + "");
        waybillApi.queryWaybillList(waybill, new RestfulHttpCallback<WayBillBeanQueryRes>(this, true) {
            @Override
            public void onSucess(WayBillBeanQueryRes data) {
                super.onSucess(data);

                WayBillBean item = data.data.records.get(0);

                int auditStatus = item.getApplyAuditStatus();
                // Audit status 0 or 3 and above allows modification; 1 and 2 are refused with the
                // status name. Example: 2 leads to the toast.
                if (auditStatus == 0 || auditStatus >= 3) {

                    //保险赋值
                    billInfo.setInsureType(item.getInsureType());
                    billInfo.setInsureTypeName(item.getInsureTypeName());
                    billInfo.setInsuranceFee(item.getInsuranceFee());
                    billInfo.setInsuranceAmount(item.getInsuranceAmount());

                    //回单 赋值
                    billInfo.setSignedBackCopies1(item.getSignedBackCopies1());
                    billInfo.setSignedBackCopies2(item.getSignedBackCopies2());
                    billInfo.setSignedModel(item.getSignedModel());
                    billInfo.setSignedBackFee(item.getSignedBackFee());

                    //信用支付 赋值
                    billInfo.setRepaymentAging(item.getRepaymentAging());   //回款账龄

                    //网银支付 赋值
                    billInfo.setBankType(item.getBankType());
                    billInfo.setBankCardHolder(item.getBankCardHolder());
                    billInfo.setBankCardNo(item.getBankCardNo());
                    billInfo.setBankTypeName(item.getBankTypeName());
                    billInfo.setCollectAmount(item.getCollectAmount())   ;    //代收货款 赋值
                    billInfo.setCollectGoodsFee(item.getCollectGoodsFee())   ; //代收手续费



                    //如果客户编码不为空，需要查询一下客户类型
                    if (!StringUtil.isNullEmpty(billInfo.getColumn2())) {
                        findPageByDeptCodeAndCode(billInfo.getColumn2());
                    } else {
                        //拼接运单数据
                        doWaybillModify();
                    }
                } else {
                    //不能修改
                    UIUtil.showToast("运单状态为：" + item.getApplyAuditStatusName() + ", 不支持改单");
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
        //查询维护信息
        HashMap<String, String> param = crmApi.initMap();
        param.put("code", code);
        param.put("addressType", "1");
        crmApi.queryListByCustCode(param, new RestfulHttpCallback<RespTListBase<PartnerVo>>(this, true) {
            @Override
            public void onSucess(RespTListBase<PartnerVo> data) {
                super.onSucess(data);

                List<PartnerVo> list = data.getData();
                // An empty customer list ends the flow silently: doWaybillModify is not called and
                // no message is shown.
                if (list != null && !list.isEmpty()) {
                    PartnerVo customer = list.get(0);
                    //客户编码不为空，吧维护信息的客户类型赋值进去
                    billInfo.customerType = customer.getCustomerType() + "";
                    //拼接运单数据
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

    /**
     * Refuses to open the modify page within ten seconds of the waybill's creation time. Example:
     * created 5,000 ms ago gives 5000 <= 10000 and shows the wait toast.
     */
    public void doWaybillModify() {
        //当前时间减去创建时间
        long now = System.currentTimeMillis() - DateUtil.getMillisFromDate(billInfo.getCreaterTime());
        if (now <= 10 * 1000) {
            UIUtil.showToast(R.string.do_quick_please_wait);
            return;
        }

        Bundle bundle = new Bundle();
        // The whole billInfo, with the copied list fields and any customerType, goes to
        // ModifyOrderActivity under "key_data".
        bundle.putSerializable("key_data", billInfo);
        TActivityUtils.jumpToActivityForResult(this, ModifyOrderActivity.class, bundle, new TActivityUtils.IActivityResult() {//用修改运单的页面
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // The page is reopened with only waybill_no, so index falls back to tab 0 and
                // dept_code to null.
                if (resultCode == RESULT_OK && data != null) {
                    // Only a RESULT_OK result carrying a non-null "bill" extra reloads the page;
                    // any other result keeps the current one.
                    WayBillBean waybillItem = (WayBillBean) data.getSerializableExtra("bill");
                    if (waybillItem == null)
                        return;

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("waybill_no", "" + waybillItem.getWaybillNo());

                    //重新打开当前页面
                    TActivityUtils.jumpToActivity(mContext, WaybilltrackingDetails.class, bundle);
                    finish();//关闭自己
                }
            }
        });
    }

    /**
     * Builds the return-reason dialog; the close icon and cancel text only dismiss it, and OK
     * validates and sends.
     */
    @SuppressLint("ResourceAsColor")
    private void waybillApplyDialog() {
        //数据来源为184、185、186时需要填写退货说明
        final MaterialDialog materialDialog = new MaterialDialog.Builder(WaybilltrackingDetails.this)
                .customView(R.layout.dialog_waybill_reback, false)
                .build();

        View customView = materialDialog.getCustomView();
        final TextView tv_detail = (TextView) customView.findViewById(R.id.tv_detail);
        final TextView txt_ok = (TextView) customView.findViewById(R.id.txt_ok);
        final TextView txt_cancel = (TextView) customView.findViewById(R.id.txt_cancel);
        final ImageView menu_close = (ImageView) materialDialog.getCustomView().findViewById(R.id.menu_close);


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                materialDialog.dismiss();
            }
        };

        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String remark = tv_detail.getText().toString();
                int dataSourceType = billInfo.getDataSourceType();
                // Example: data source 185 with an empty reason shows a toast and keeps the dialog
                // open; source 100 with an empty reason is sent as is.
                if ((dataSourceType == 184 || dataSourceType == 185 || dataSourceType == 186) && StringUtil.isNullEmpty(remark)) {
                    UIUtil.showToast("请填写退货说明");
                    return;
                }
                materialDialog.dismiss();
                waybillApply(remark);
            }
        };
        menu_close.setOnClickListener(listener);
        txt_cancel.setOnClickListener(listener);
        txt_ok.setOnClickListener(okListener);

        materialDialog.show();
    }

    /**
     * Sends a return application with apply type "7", audit status "1" and the typed reason; on
     * success it shows the cost summary.
     */
    public void waybillApply(String remark) {
        HashMap<String, String> param = waybillApi.initMap();
        param.put("waybillNo", waybillNo);
        param.put("applyType", "7");
        param.put("auditStatus", "1");
        param.put("applyMemo", remark);

        waybillApi.saveWaybillApply(param, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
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


    /**
     * Builds an HTML message; Html.fromHtml renders the red font tags and line breaks in the
     * confirm dialog.
     */
    private void showReturnCost() {
        String msg;
        if (returnGoodWaybillCost != null) {
            // The amount is formatted with NumberUtils.getBigDecimalValue_2 and followed by a note
            // that the estimate may differ from the final cost.
            msg = "本单退货后会返还开单扣取成本，重新按正程加返程预计会扣取总成本(不含开单到付款):" + "<font color='#FF0000'>" + NumberUtils.getBigDecimalValue_2(returnGoodWaybillCost) + "元</font>";

            msg += "<br><br>";
            msg += "<font color='#FF0000'>*退货预计成本为当前计划返程线路计算，与签收后的实际情况可能存在差异</font>";
        } else {
            msg = "本单退货后会返还开单扣取成本，重新按正程加返程预计会扣取总成本";
        }

        showConfirmDialog(Html.fromHtml(msg));
    }

    /**
     * 计算一键退货运单的预计成本
     */
    public void calcReturnGoodWaybillCost() {
        HashMap<String, String> param = waybillApi.initMap();
        param.put("waybillNo", waybillNo);

        // Cleared first so a failed call, or one with no totalFee, leads to the message without an
        // amount instead of a stale earlier value.
        returnGoodWaybillCost = null;

        waybillApi.calcReturnGoodWaybillCost(param, new RestfulHttpCallback<RespTBase<ReturnGoodWaybillCost>>(this, true) {
            @Override
            public void onSucess(RespTBase<ReturnGoodWaybillCost> data) {
                super.onSucess(data);
                ReturnGoodWaybillCost returnGoodWaybillCost1 = data.getData();
                if (returnGoodWaybillCost1 != null && returnGoodWaybillCost1.totalFee != null) {
                    returnGoodWaybillCost = returnGoodWaybillCost1.totalFee;
                }
                waybillApplyDialog();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                waybillApplyDialog();
            }
        });
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for a
     * position, so each page is built once from the data present at that moment.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            if (position == 0) {
                fragment = new TrackingDetails();
                // The tracking page receives traceData once, when created; the field is set before
                // init(), so it is in place unless the trace query failed.
                fragmentTracking = (TrackingDetails) fragment;
                fragmentTracking.setWaybillNo(billInfo, coreData.getUserCode());
                fragmentTracking.setTraceData(traceData);
            } else if (position == 1) {
                fragment = new WaybillInfo();
                fragmentWaybillInfo = (WaybillInfo) fragment;
                // The waybill-info page gets the same billInfo and session values that initView
                // passes again.
                fragmentWaybillInfo.setBillInfo(billInfo, coreData.getUserCode(), coreData.getDeptCode(), coreData.getCASTGC(), coreData.getUserCodeTrim(), coreData);
            } else if (position == 2) {
                fragment = new SubbillInfos();
                ((SubbillInfos) fragment).setChildBillScan("" + billInfo.getWaybillNo(), billInfo.getQuantity());
            } else if (position == 3) {
                fragment = new ProblemFragment();
                ((ProblemFragment) fragment).setWaybillNo("" + billInfo.getWaybillNo());
            } else if (position == 4) {
                fragment = new BackBillInfo();
                // Only waybill type 1 hands data to the back-bill page; for any other type the
                // page is created without a waybill.
                if (billInfo.getWaybillType() == 1)  //正单才能查看底单
                    ((BackBillInfo) fragment).setWaybillNo(billInfo, coreData.getUserCode());
            }
            // Stored by position so waybillFragments mirrors the pages the adapter has created.
            waybillFragments[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            // Always 5, the array length, regardless of which pages have been created.
            return waybillFragments.length;
        }
    }
}
