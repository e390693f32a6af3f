/*
 * Drives a waybill-entry screen: it seeds sender, receiver, goods and value-added-service
 * sub-presenters from a channel order, a saved draft or a blank form, loads defaults, dictionaries
 * and account balances, then validates and submits the waybill. onCreate reads the intent extras
 * first, because isChannelOrder and isTempBill depend on them. initView creates the presenters,
 * and initData seeds them. The submit path runs startSubmit → saveBefore → goSubmit →
 * lastSubmitNew → toSaveWaybill. That last step either hands the entity to PrePrintActivity or
 * calls saveWaybill, whose success opens the print dialog in handleResult and then showAgain.
 * Shared state includes the static dictionary lists, address_4, accountBalance and
 * waybillManualFlag; async callbacks fill these before submit can pass.
 */
package com.uc56.ucexpress.activitys.prebill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.FileDataActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.activitys.recognition.IntelligentRecognitionActivity;
import com.uc56.ucexpress.activitys.temp.TempListActivity;
import com.uc56.ucexpress.beans.MapDataResponse;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneRes;
import com.uc56.ucexpress.beans.mobile.GoodsPageRes;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.other.AvailableAmount;
import com.uc56.ucexpress.beans.other.BillValidBeans;
import com.uc56.ucexpress.beans.other.FileBean;
import com.uc56.ucexpress.beans.other.FileBeanPageRes;
import com.uc56.ucexpress.beans.other.VolumeLogReq;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.beans.waybill.GategoryCodeBean;
import com.uc56.ucexpress.beans.waybill.InsuranceConfig;
import com.uc56.ucexpress.beans.waybill.TempWaybillEntity;
import com.uc56.ucexpress.beans.waybill.UcbAddress;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillDefaultData;
import com.uc56.ucexpress.beans.waybill.WaybillDefaultDataRes;
import com.uc56.ucexpress.beans.waybill.WaybillSaveAccountBalance;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveReceiveAddress;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.pub.UctService;
import com.uc56.ucexpress.https.ywt.AccountService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.CrmService;
import com.uc56.ucexpress.https.ywt.GisService;
import com.uc56.ucexpress.https.ywt.LogService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.https.ywt.SerialService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.OptionsPickerPresenter;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.presenter.RecognitionPresenter;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.speech.floatView.FloatVoicePresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.util.db.AreaHelper;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.MyScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快速录单
 */
public class BillPreActivity extends BaseOrderOpenActivity {
    /**
     * Set in getMobileSwitch from the first entry of the "ysb_kdsjdz" dictionary; it is true only
     * when that entry's value is "1". When true, getParamsHashMap also requires a town code
     * besides province, city and county. Being static, it outlives this activity and is shared by
     * every instance.
     */
    public static Boolean address_4 = false;
    /**
     * Passed as the second argument of JudgeUtil.isRecviPhones in getParamsHashMap; nothing in
     * this class assigns it.
     */
    public static boolean recPhoneSwitch = false;

    /**
     * These static dictionary lists are recreated empty by initData on every new instance, then
     * filled by getMobileSwitch and goodsInfoPage when their requests succeed.
     */
    public static List<DictBean> payTypeList;
    public static List<DictBean> ct03List;
    public static List<DictBean> goodsDataList;
    public static List<DictBean> packingList;
    public static List<DictBean> serviceTypeList;

    /**
     * Created in initView and attached to the waybill field; waybillLock detaches it again, so
     * validation on focus loss only happens while the field is unlocked.
     */
    protected View.OnFocusChangeListener billCodeFocusChangeListener = null;

    /**
     * Read at construction and read again in onCreate before bizSource is derived from it.
     */
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();

    public BaseDataService baseApi = new BaseDataService();
    public WaybillService waybillApi = new WaybillService();
    public MobileService mobileApi = new MobileService();
    public SerialService serialApi = new SerialService();
    public CrmService crmApi = new CrmService();
    public AccountService accountApi = new AccountService();
    public GisService gisService = new GisService();
    public ProductService productApi = new ProductService();
    public LogService logApi = new LogService();
    public UctService uctApi = new UctService();

    public RecognitionPresenter recognitionPresenter;
    public FloatVoicePresenter floatVoicePresenter;
    public OptionsPickerPresenter optionsPickerPresenter;

    public BillPrePresenterSend openSendPresenter;
    public BillPrePresenterRec openRecPresenter;
    public BillPrePresenterGoods openGoodsPresenter;
    public BillPrePresenterService presenterService;
    public PrinterOpenPresenter printerOpenPresenter;
    public BillPreOrderPresenter orderPresenter;
    public BillPreAreaPresenter placePresenter;

    public String bizSource;
    /**
     * Sent as abNetType in lastSubmitNew. onCreate copies bizSource into it and maps "2" to "3",
     * so bizSource "2" gives "3" and bizSource "1" stays "1".
     */
    public String abType = "3";
    public String standardDistance = null;

    public Integer bizType;
    /**
     * Stays null until getWaybillNoBizSource answers for order flows; initData sets it to 0
     * directly for non-order entry. startSubmit refuses to continue for a channel order while it
     * is still null.
     */
    public Integer waybillManualFlag;
    /**
     * Holds -1 until onCreate copies orderChannel from a channel order; getOrderChannel and
     * getOrderDataSource return it when no draft order overrides it.
     */
    private int orderFromChannel = -1;

    /**
     * Draft bean from the "temp" extra; being non-null is what makes isTempBill true, and its
     * waybillEntity and receiveAddress are copied into the next two fields.
     */
    public WaybillSaveBean tempBean;
    public WaybillSaveWaybillEntity tempWaybill;
    public WaybillSaveReceiveAddress tempAddress;


    public FilterFaceEditText waybillCodeEditText;

    public ImageView icon_image, icon_image2, icon_image3;
    public LinearLayout layout_goods;
    public RelativeLayout layout_goods_view;
    public RelativeLayout layout_goods_header;
    public RelativeLayout layout_rec_view;
    public RelativeLayout layout_rec_header;
    public RelativeLayout layout_send_view;
    public RelativeLayout layout_send_header;
    public TextView getBillView, title_txt;
    public View scanBillView;
    public TextView orderCodeTextView;
    public View orderCodeView;
    /**
     * Time of the last accepted submit click, used by startSubmit for its 1500 ms debounce.
     */
    private long submitClickTime = 0;
    public View agreementView;
    public TextView agreementLableTextView;

    public TextView availableBalance;
    public TextView contractorAvailableBalance;

    public View viewLine;
    private List<String> addressTypes = new ArrayList<>();
    public int isEdit_ct18 = 1;

    /**
     * Stays null until getAllAccountBalance gets data back; while null, startSubmit requests it
     * again and stops.
     */
    public WaybillSaveAccountBalance accountBalance;

    public BigDecimal ct14Fee;
    public BigDecimal resultFee;
    public BigDecimal discountFee;

    public DeliveryZoneRes.DeliveryZoneData dataZone;

    private OrderItem respWaitSigIn;
    private WayBillBean respWaybill;

    /**
     * True only when a draft bill carries an order number; isOrder, getOrderChannel and
     * getOrderDataSource then use the draft's dataSourceType.
     */
    public boolean isTempChannelOrder;

    public TextView tv_right;

    private List<FileBean> fileList;

    public MyScrollView scrollView;
    /**
     * Captured once when the activity object is built; getWaybillTime falls back to a fresh value
     * only if this is null.
     */
    private String waybillTime = DateHelper.convertTimeToGmt();
    /**
     * saveLog returns immediately while this list is empty.
     */
    List<VolumeBean> list = new ArrayList<>();

    public FrameLayout recView, sendView;

    public TextView waybill_txt_1, waybill_txt_2, waybill_txt_3;

    /**
     * Label text that marks the get-number button; isManualFlag treats the waybill number as
     * hand-entered exactly when the button shows this text.
     */
    private String bill_auto = "获取";
    /**
     * Filled by getDefaultData. getMobileSwitch replaces a null value with an empty
     * WaybillDefaultData, so later code can read its fields without checking the object itself.
     */
    WaybillDefaultData defaultData;

    /**
     * Shown in lastSubmitNew and dismissed on each path that ends a submit: failed revalidation in
     * goSubmit, handing off to PrePrintActivity, and both createWaybill callbacks.
     */
    ProgressDialogUtil progressUtil2;

    /**
     * The steps run in a fixed order. Intent extras are read before anything else because
     * isChannelOrder and isTempBill read respWaitSigIn and tempBean. initView must come before
     * initData, setNote and getMainBillYH, because it creates the presenters those calls use. The
     * network loads at the end (source dept, defaults, clipboard) run asynchronously, so their
     * callbacks may arrive in any order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_pre);
        ButterKnife.bind(this);

        // A missing or unreadable "bill" extra is replaced by an empty OrderItem, so
        // isChannelOrder and the presenters' initData always have an object to read.
        respWaitSigIn = initWaitSigIn();
        if (respWaitSigIn == null) respWaitSigIn = new OrderItem();

        tempBean = (WaybillSaveBean) getIntent().getSerializableExtra("temp");
        respWaybill = (WayBillBean) getIntent().getSerializableExtra("lanitem");

        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        // Example: a login whose op biz source is "2" ends with bizSource "2" but abType "3"; any
        // other value is copied unchanged into abType.
        bizSource = loginBean.getUserMap().getOpBizSource();
        abType = bizSource;
        if ("2".equals(bizSource)) {
            abType = "3";
        }

        progressUtil2 = new ProgressDialogUtil(this);

        // For a channel order, the order's channel is kept for getOrderChannel, and its
        // preassigned waybill number is shown in the field.
        if (isChannelOrder()) {
            orderFromChannel = respWaitSigIn.orderChannel;
            waybillCodeEditText.setText(respWaitSigIn.waybillNo);
        }

        if (isTempBill()) {
            tempWaybill = tempBean.waybillEntity;
            tempAddress = tempBean.receiveAddress;

            waybillCodeEditText.setText(tempWaybill.waybillNo);
            // A draft saved with manualFlag 1 reopens manual entry: the field is enabled, the
            // button is relabelled with bill_auto, and the scan button is shown.
            if (tempWaybill.manualFlag == 1) {
                waybillCodeEditText.setEnabled(true);
                getBillView.setText(bill_auto);
                scanBillView.setVisibility(View.VISIBLE);
            }
        }

        getAllAvailableBalance();
        tv_right.setVisibility(View.GONE);
        initView();
        initWaybillView(waybillCodeEditText);

        // The title is chosen by path. A draft without an order number gets "无订单开单(新)"; a draft
        // with one, or a channel order, keeps "订单导入开单"; a fresh entry gets "快速录单".
        String title = "订单导入开单";
        if (isTempBill()) {
            String orderCode = tempWaybill.orderNo;
            if (StringUtil.isNullEmpty(orderCode)) {
                orderCodeView.setVisibility(View.GONE);
                agreementView.setVisibility(View.VISIBLE);
                title = "无订单开单(新)";
            } else {
                // A draft that has an order number is treated as an order. isOrder becomes true,
                // initData then asks the server for the manual flag, and the waybill field is
                // locked.
                isTempChannelOrder = true;
                orderCodeTextView.setText(orderCode);
                if (!TextUtils.isEmpty(tempWaybill.memo)) {
                    presenterService.setNote(tempWaybill.memo);
                }
                waybillLock();
            }
        } else if (isChannelOrder()) {
            orderCodeTextView.setText(respWaitSigIn.orderNo);
            // setNote runs for orderRemark and then for memo, so when both are present memo is
            // applied last.
            if (!TextUtils.isEmpty(respWaitSigIn.orderRemark)) {
                presenterService.setNote(respWaitSigIn.orderRemark);
            }
            if (!TextUtils.isEmpty(respWaitSigIn.memo)) {
                presenterService.setNote(respWaitSigIn.memo);
            }
        } else {
            orderCodeView.setVisibility(View.GONE);
            agreementView.setVisibility(View.VISIBLE);
            // A fresh entry requests a waybill number straight away, through the order presenter.
            orderPresenter.getMainBillYH(true);
            title = "快速录单";
        }

        title_txt.setText(title);
        // initData needs the presenters from initView. initSourceDept, getDefaultData and
        // readCopyBoard each start asynchronous work that fills the form later.
        initData();
        initSourceDept();
        getDefaultData();
        readCopyBoard();

        addressTypes.add("收件");
        addressTypes.add("发件");
    }

    /**
     * Reads the "bill" extra. Any exception, such as a null extras bundle or a wrong type, is
     * swallowed and gives null, which onCreate replaces with an empty OrderItem.
     */
    protected OrderItem initWaitSigIn() {
        OrderItem inItem = null;
        try {
            Bundle bundle = getIntent().getExtras();
            inItem = (OrderItem) bundle.getSerializable("bill");
        } catch (Exception e) {

        }
        return inItem;
    }

    /**
     * Resets the static dictionary lists, clears the stored volume and packing lists, and locks
     * the waybill field for every entry path. It then lets each presenter fill its section from
     * respWaitSigIn. It must run after initView, since all four presenters are created there.
     */
    private void initData() {
        payTypeList = new ArrayList<>();
        ct03List = new ArrayList<>();
        goodsDataList = new ArrayList<>();
        packingList = new ArrayList<>();
        serviceTypeList = new ArrayList<>();

        coreSharedUtil.setValue("volume_list", "");//清空体积数据
        coreSharedUtil.setValue("packer_list", "");//清空包装数据

        //锁定运单号输入
        waybillLock();

        //发件数据回显
        openSendPresenter.initData(respWaitSigIn);
        //收件数据回显
        openRecPresenter.initData(respWaitSigIn);
        //物品的回显
        openGoodsPresenter.initData(respWaitSigIn);
        //增值服务
        presenterService.initData(respWaitSigIn);


        // Both kinds of order ask the server whether the number is manual. Every other entry is
        // marked 0 at once, so the null check on waybillManualFlag in startSubmit never waits for
        // them.
        if (isChannelOrder() || isTempChannelOrder) {
            //服务器返回是否手工单
            getWaybillNoBizSource();
        } else {
            //非订单都可自录
            waybillManualFlag = 0;
        }
    }

    /**
     * Removing the key listener stops typing, and removing the focus listener stops
     * billCodeFocusChangeListener from validating. Making the field unfocusable keeps the
     * soft-input hook from firing. INVISIBLE hides the get and scan buttons but keeps their layout
     * space.
     */
    private void waybillLock() {
        //输入框不允许输入
        waybillCodeEditText.setKeyListener(null);
        TextViewCopyTools.copyTextView(waybillCodeEditText, true);
        waybillCodeEditText.setOnFocusChangeListener(null);
        waybillCodeEditText.setFocusable(false);
        waybillCodeEditText.setFocusableInTouchMode(false);

        getBillView.setVisibility(View.INVISIBLE);
        scanBillView.setVisibility(View.INVISIBLE);

    }

    /**
     * Creates every presenter and attaches their root views: sender into sendView, receiver into
     * recView, then goods followed by the service section into layout_goods, so the service block
     * comes after goods. Presenter fields are null until this runs.
     */
    @Override
    public void initView() {
        super.initView();

        optionsPickerPresenter = new OptionsPickerPresenter(this);
        floatVoicePresenter = new FloatVoicePresenter(this);
        printerOpenPresenter = new PrinterOpenPresenter(this);
        placePresenter = new BillPreAreaPresenter(this);
        orderPresenter = new BillPreOrderPresenter(this);
        recognitionPresenter = new RecognitionPresenter(this);
        openSendPresenter = new BillPrePresenterSend(this);
        sendView.addView(openSendPresenter.getRootView());
        openRecPresenter = new BillPrePresenterRec(this);
        recView.addView(openRecPresenter.getRootView());
        presenterService = new BillPrePresenterService(this);
        openGoodsPresenter = new BillPrePresenterGoods(this);
        layout_goods.addView(openGoodsPresenter.getRootView());
        layout_goods.addView(presenterService.getRootView());

        // The transformation only changes how the text is displayed, so the stored text may still
        // be lowercase; that is why each reader of the field calls toUpperCase itself.
        waybillCodeEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        //运输服务协议
        agreementLableTextView.setText(Html.fromHtml("客户已阅读并同意 <b><font color='#666666'>《运送服务协议》</font></b>"));
        //扫码取单
        billCodeFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    return;
                }
                if (!waybillCodeEditText.isEnabled()) {
                    return;
                }
                final String code = waybillCodeEditText.getText().toString().toUpperCase();
                if (WaybillUtils.openOrderCheckMainBill(code)) {
                    orderPresenter.volidateMainBill(code, null);
                } else {
                    if (!TextUtils.isEmpty(code)) {
                        UIUtil.showToast(R.string.scan_error);
                    }
                }
            }
        };
        waybillCodeEditText.setOnFocusChangeListener(billCodeFocusChangeListener);


        // When the soft keyboard closes while the enabled field still has focus, focus is cleared,
        // which fires the focus-loss branch above; closing the keyboard therefore validates the
        // typed number.
        EditViewUtils.listenSoftInput(waybillCodeEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean softKeyBordStatus) {
                if (!softKeyBordStatus&&waybillCodeEditText.isFocused()&&waybillCodeEditText.isEnabled()) {
                    waybillCodeEditText.clearFocus();
                }
            }
        });

    }

    /**
     * After 100 ms on a Handler bound to the calling thread's looper, reads clipboard text through
     * the recognition presenter and parses it as an address. A result flagged as receiver type
     * fills the receiver section; any other RespParseAddressData fills the sender; other result
     * types are ignored.
     */
    private void readCopyBoard() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String data = recognitionPresenter.getCopyData();
                if (!StringUtil.isNullEmpty(data)) {
                    recognitionPresenter.shearPlateParse(data, new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object obj) {
                            if (!(obj instanceof RespParseAddressData)) {
                                return;
                            }
                            RespParseAddressData resultVo = (RespParseAddressData) obj;

                            if (resultVo.isRecType()) {
                                openRecPresenter.initParseAddressData2(resultVo);
                            } else {
                                openSendPresenter.initParseAddressData(resultVo, false);
                            }
                        }
                    });
                }
            }
        }, 100);
    }


    /**
     * Dispatches clicks by view id; an id not listed here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_getbill:
                //获取运单号
                String billTxt = getBillView.getText().toString();
                // With the label showing bill_auto, the button requests a new number. Otherwise it
                // clears the field, enables manual entry, switches the label to bill_auto and
                // shows the scan button.
                if (bill_auto.equals(billTxt)) {
                    orderPresenter.getMainBillYH(true);
                } else {
                    waybillCodeEditText.setText("");
                    waybillCodeEditText.setEnabled(true);
                    getBillView.setText(bill_auto);
                    scanBillView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_scan:
                //扫描运单号
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.waybill_scan));
                bundle.putBoolean("misOPENMAINBILL", true);
                // The scanned code is written into the field only when volidateMainBill's callback
                // receives a non-null result, so a rejected code leaves the current number in
                // place.
                goToActivityCamera(ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            final String code = data.getStringExtra("code");
                            orderPresenter.volidateMainBill(code, new ICallBackResultListener() {
                                @Override
                                public void onCallBack(Object obj) {
                                    if (obj != null) {
                                        waybillCodeEditText.setText(code);
                                    }
                                }
                            });

                        }
                    }
                });
                break;
            case R.id.layout_goods_header:
                // Each header click toggles its section between VISIBLE and GONE and swaps the
                // arrow icon to match; the same pattern repeats for the receiver and sender
                // headers.
                if (layout_goods.getVisibility() == View.VISIBLE) {
                    layout_goods.setVisibility(View.GONE);
                    icon_image3.setImageResource(R.mipmap.ic_arrow_right_black);
                } else {
                    layout_goods.setVisibility(View.VISIBLE);
                    icon_image3.setImageResource(R.mipmap.ic_arrow_up_black);
                }
                break;
            case R.id.layout_rec_header:
                if (recView.getVisibility() == View.VISIBLE) {
                    recView.setVisibility(View.GONE);
                    icon_image2.setImageResource(R.mipmap.ic_arrow_right_black);
                } else {
                    recView.setVisibility(View.VISIBLE);
                    icon_image2.setImageResource(R.mipmap.ic_arrow_up_black);
                }
                break;
            case R.id.layout_send_header:
                if (sendView.getVisibility() == View.VISIBLE) {
                    sendView.setVisibility(View.GONE);
                    icon_image.setImageResource(R.mipmap.ic_arrow_right_black);
                } else {
                    sendView.setVisibility(View.VISIBLE);
                    icon_image.setImageResource(R.mipmap.ic_arrow_up_black);
                }
                break;
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.submit:
                // feeChange runs on the goods presenter before startSubmit reads the freight and
                // pay-method fields.
                openGoodsPresenter.feeChange();
                startSubmit(true);
                break;
            case R.id.temp_read:
                // A draft picked from the list is not loaded in place. A new BillPreActivity is
                // started with it under "temp" and this one finishes, so the draft goes through
                // onCreate's isTempBill path.
                goToActivityCamera(TempListActivity.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (data != null) {
                            WaybillSaveBean tempSaveBean = (WaybillSaveBean) data.getSerializableExtra("temp");
                            if (tempSaveBean != null) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putSerializable("temp", tempSaveBean);
                                goToActivityCamera(BillPreActivity.class, bundle1, null);
                                finish();
                            }
                        }
                    }
                });
                break;
            case R.id.tv_agreement_lable:
                //运送服务协议
                OpenOrderDialog dialog = new OpenOrderDialog(this);
                dialog.showTransportAgreenment(null);
                break;
            case R.id.tv_intelligent_recognition:
                Bundle bundle_recognition = new Bundle();
                // type_string 0 routes the recognized address to the sender section; the
                // tv_intelligent_recognition2 case below sends 1 and fills the receiver. A missing
                // or wrongly typed "result" extra ends the callback without changes.
                bundle_recognition.putInt("type_string", 0);
                goToActivityCamera(this, IntelligentRecognitionActivity.class, bundle_recognition, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            RespParseAddressData respParseAddressData = null;
                            try {
                                respParseAddressData = (RespParseAddressData) data.getSerializableExtra("result");
                            } catch (Exception e) {
                            }
                            if (respParseAddressData == null) return;
                            openSendPresenter.initParseAddressData(respParseAddressData, false);
                        }
                    }
                });
                break;
            case R.id.tv_intelligent_recognition2:
                Bundle bundle_recognition1 = new Bundle();
                bundle_recognition1.putInt("type_string", 1);
                goToActivityCamera(this, IntelligentRecognitionActivity.class, bundle_recognition1, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            RespParseAddressData resultVo = null;
                            try {
                                resultVo = (RespParseAddressData) data.getSerializableExtra("result");
                            } catch (Exception e) {
                            }

                            if (null == resultVo) {
                                return;
                            }
                            openRecPresenter.initParseAddressData2(resultVo);
                        }
                    }
                });
                break;
            case R.id.tv_right:
                // Opens the policy document list for keyword codes "1,2,3,4" under the given
                // title, through queryFile.
                queryFile("1,2,3,4", "开单相关制度");
                break;
        }
    }

    /**
     * The barcode is written into the field even when it is disabled, but validation follows the
     * same rule as the focus listener and runs only when the field is enabled.
     */
    @Override
    public void setBarcode(String barcode) {
        super.setBarcode(barcode);
        waybillCodeEditText.setText(barcode);

        if (!waybillCodeEditText.isEnabled()) {
            return;
        }
        final String code = waybillCodeEditText.getText().toString().toUpperCase();
        if (WaybillUtils.openOrderCheckMainBill(code)) {
            orderPresenter.volidateMainBill(code, null);
        } else {
            if (!TextUtils.isEmpty(code)) {
                UIUtil.showToast(R.string.scan_error);
            }
        }
    }

    /**
     * Rounds the reported longitude and latitude to 8 decimal places; if parsing fails, the
     * previous currentLon and currentLat stay. A non-empty address then overwrites the sender
     * address and asks the area presenter to match the sender region from it.
     */
    @Override
    public void onLocAdress(RespWaitSigIn inData) {
        super.onLocAdress(inData);
        if (inData == null) return;
        try {
            currentLon = Double.parseDouble(NumberUtils.getBigDecimalValue(new BigDecimal(inData.getLongitude()), 8, "0"));
            currentLat = Double.parseDouble(NumberUtils.getBigDecimalValue(new BigDecimal(inData.getLatitude()), 8, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(inData.getAddress())) {
            return;
        }
        //发件地址
        openSendPresenter.mechAddressEditText.setText(inData.getAddress());
        //发件区域
        placePresenter.initAreaSendRec(inData.getAddress(), true, true);

    }

    /**
     * Checks fields in a fixed order, shows the first failure in a dialog and returns null. On
     * success it returns a map whose single key "realName" holds the flat field map. startSubmit
     * and lastSubmitNew both call it, so the form is checked again right before saving.
     */
    protected HashMap<Object, Object> getParamsHashMap() {
        //参数校验
        String billCode = waybillCodeEditText.getText().toString().trim().toUpperCase();
        // The code is trimmed and uppercased here, whereas getBillCode returns the raw field text.
        if (!WaybillUtils.checkBill(billCode)) {
            showConfirmDialog(R.string.waybill_not_empty);
            return null;
        }

        // The sender phone is checked twice: first for emptiness, then for format with
        // JudgeUtil.isSendPhones and a false flag.
        String senderPhone = openSendPresenter.senderPhoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(openSendPresenter.senderPhoneEditText.getText().toString().trim())) {
            showConfirmDialog(R.string.idcard_sender_phone);
            return null;
        }

        if (!JudgeUtil.isSendPhones(openSendPresenter.senderPhoneEditText.getText().toString().trim(), false)) {
            showConfirmDialog(R.string.idcard_sender_phone_format);
            return null;
        }

        // The receiver phone format is checked on the visible text. The value actually sent,
        // consigneePhone below, comes from the view's tag, so the two can differ.
        if (!JudgeUtil.isRecviPhones(openRecPresenter.recPhoneEditText.getText().toString().trim(), recPhoneSwitch)) {
            showConfirmDialog(R.string.idcard_get_phone_format);
            return null;
        }

        String papersAddress = openSendPresenter.papersAddress;

        String sendCompany = openSendPresenter.mechCompanyEditText.getText().toString().trim();

        String sendName = openSendPresenter.getSendName();

        String sendAddress = openSendPresenter.mechAddressEditText.getText().toString().trim();
        // The address is converted by AMSLocationRealTime before the empty check, so an address
        // that converts to an empty string is rejected.
        sendAddress = AMSLocationRealTime.getConverAddress(sendAddress);
        if (TextUtils.isEmpty(sendName)) {
            showConfirmDialog(R.string.idcard_trip_sender_name);
            return null;
        }
        if (openSendPresenter.areaSendProvince == null || openSendPresenter.areaSendCity == null || openSendPresenter.areaSendDistrict == null) {
            showConfirmDialog(R.string.sender_real_area);
            return null;
        }
        if (TextUtils.isEmpty(sendAddress)) {
            showConfirmDialog(R.string.sender_info_address);
            return null;
        }

        String recCompany = openRecPresenter.recCompanyEditText.getText().toString().trim();
        String consignee = openRecPresenter.recNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(consignee)) {
            showConfirmDialog(R.string.pl_input_rec_name);
            return null;
        }

        String consigneePhone = StringUtil.getViewTag(openRecPresenter.recPhoneEditText);
        if (TextUtils.isEmpty(consigneePhone)) {
            showConfirmDialog(R.string.geter_phone_colon);
            return null;
        }

        // A positive insured value requires a special-item choice. Example: insured "500" with
        // dictBeanCt03 null raises insuredprice_note; "0" passes the check.
        if (TStringUtils.toFloat(presenterService.getInsuredPrice()) > 0.0f && presenterService.dictBeanCt03 == null) {
            showConfirmDialog(R.string.insuredprice_note);
            return null;
        }

        String recAddress = openRecPresenter.recAddressEditText.getText().toString().trim();
        recAddress = AMSLocationRealTime.getConverAddress(recAddress);
        if (TextUtils.isEmpty(recAddress)) {
            showConfirmDialog(R.string.pl_input_rec_place);
            return null;
        }

        String goodsName = openGoodsPresenter.getConsignName();
        if (TextUtils.isEmpty(goodsName)) {
            showConfirmDialog(R.string.good_name_not_empty);
            return null;
        }

        String goodsVolume = openGoodsPresenter.goodVolumeEditText.getText().toString().trim();

        // The pay method code is stored as the pay-method view's tag under the key
        // R.string.pay_method, not as its text.
        int payMethodValue = TStringUtils.toInt(openGoodsPresenter.payMethodTextView.getTag(R.string.pay_method));


        HashMap<Object, Object> params = new HashMap<>();

        HashMap<Object, Object> realName = new HashMap<>();
        params.put("realName", realName);

        realName.put("billCode", billCode);
        realName.put("orderCode", getOrderCode());
        //包裹数量
        int quality = TStringUtils.toInt(openGoodsPresenter.goodCountEditText.getText().toString().trim());
        //发件人信息
        realName.put("name", sendName);
        realName.put("sender", sendName);
        realName.put("sendPhone", senderPhone);
        realName.put("sendCompany", sendCompany);
        realName.put("sendDetailAddress", sendAddress);
        if (openSendPresenter.isPersonVisible()) {
            realName.put("gender", openSendPresenter.rb_gender);
            realName.put("papersStreet", papersAddress);
        }
        //发件人手机号码
        realName.put("sendUserPhone", JudgeUtil.filterPhone(senderPhone));

        // 收件人信息
        realName.put("consignee", consignee);
        // 收件人手机号码
        realName.put("consigneePhone", consigneePhone);
        //快递员收派件快件经度
        realName.put("gpsLongitude", "" + currentLon);
        //快递员收派件快件纬度
        realName.put("gpsLatitude", "" + currentLat);
        realName.put("orgCode", "orgCode");
        realName.put("empCode", "empCode");
        //物品名称
        realName.put("packageName", goodsName);
        //签收人
        realName.put("receiverName", consignee);
        //收件企业
        realName.put("recCompany", recCompany);

        // When address_4 is true, all four receiver codes are required, including the town;
        // otherwise only province, city and county. Both cases show the same message.
        if (address_4) {
            if (TextUtils.isEmpty(openRecPresenter.recProvinceCode1) ||
                    TextUtils.isEmpty(openRecPresenter.recCityCode1) ||
                    TextUtils.isEmpty(openRecPresenter.recCountyCode1) ||
                    TextUtils.isEmpty(openRecPresenter.recTownCode1)) {
                showConfirmDialog("请录入准确的省市区乡镇信息");
                return null;
            }
        } else {
            if (TextUtils.isEmpty(openRecPresenter.recProvinceCode1) ||
                    TextUtils.isEmpty(openRecPresenter.recCityCode1) ||
                    TextUtils.isEmpty(openRecPresenter.recCountyCode1)) {
                showConfirmDialog("请录入准确的省市区乡镇信息");
                return null;
            }
        }

        //收件人地址
        realName.put("receiveDetailAddress", recAddress);

        //设备操作系统
        realName.put("deviceType", "ANDROID");
        // 运费
        String goodFreight = !TextUtils.isEmpty(openGoodsPresenter.goodFreightEditText.getText().toString().trim()) ? openGoodsPresenter.goodFreightEditText.getText().toString().trim() : "0";
        realName.put("carriage", goodFreight);
        //支付方式
        realName.put("payType", payMethodValue);
        //用户类型（1-个人客户，2-企业客户）
        realName.put("userType", openSendPresenter.isPersonVisible() ? 1 : 2);
        //物品体积
        realName.put("goodsVolume", TextUtils.isEmpty(goodsVolume) ? "0" : goodsVolume);
        //包裹数量
        realName.put("packageNumber", quality);
        //App版本
        realName.put("versionNo", DeviceUtil.getAppInfo(this));
        //营业时间
        realName.put("operTimes", getOpenOperationTimeString());

        return params;
    }

    public void matchGoodsInsuranceConfig() {
        if (TStringUtils.toFloat(presenterService.getInsuredPrice()) > 0.0f && presenterService.dictBeanCt03 != null) {
            HashMap<String, String> requestParams = waybillApi.initMap();
            requestParams.put("goodsName", openGoodsPresenter.getConsignName());
            requestParams.put("goodsBak", presenterService.getNote());
            waybillApi.matchGoodsInsuranceConfig(requestParams, new RestfulHttpCallback<RespTBase<InsuranceConfig>>() {
                @Override
                public void onSucess(RespTBase<InsuranceConfig> resp) {
                    super.onSucess(resp);
                    InsuranceConfig insuranceConfig = resp.getData();
                    if (insuranceConfig != null) {//规则配置需要二次弹窗提示
                        showConfirmDialog(insuranceConfig.returnTip);
                    }
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                }
            });
        }
    }

    /**
     * Click debounce: the time is recorded before validation, so even a click that fails
     * validation starts a new window. Example: an accepted click at t=10000 ms ignores a click at
     * 11200 ms (1200 ≤ 1500), while one at 11600 ms is accepted. The ignored click does not move
     * the window.
     */
    public void startSubmit(boolean isDialog) {
        //防止重复点击
        if (System.currentTimeMillis() - submitClickTime <= 1500) {
            return;
        }
        submitClickTime = System.currentTimeMillis();

        HashMap<Object, Object> paramsHashMap = getParamsHashMap();
        if (paramsHashMap == null) {
            return;
        }
        HashMap<Object, Object> realName = (HashMap<Object, Object>) paramsHashMap.get("realName");
        if (realName == null) {
            return;
        }

        // With no balance loaded yet, the request is fired again for the login dept and the submit
        // stops; the user has to tap submit again once it arrives.
        if(accountBalance == null) {
            UIUtil.showToast("账户信息正在请求中...");
            getAllAccountBalance(loginBean.getDeptCode());
            return;
        }

        // This wait applies only to channel orders; a draft order with a null flag is not stopped
        // here.
        if(isChannelOrder() && waybillManualFlag == null) {
            UIUtil.showToast("运单手工单校验中...");
            getWaybillNoBizSource();
            return;
        }

        // deptDistrict0 is set only when initSourceDept's dept query succeeds.
        if(openSendPresenter.deptDistrict0 == null) {
            UIUtil.showToast("始发网点省市区信息缺失!");
            return;
        }

        if (openSendPresenter.areaSendProvince == null || openSendPresenter.areaSendCity == null || openSendPresenter.areaSendDistrict == null) {
            UIUtil.showToast("请完善寄件省市区信息!");
            return;
        }

        // getPayMethodCode falls back to 1 when the goods presenter has no code. Any code other
        // than 1 or 3 needs a freight above 0. Example: code 2 with freight 0 raises
        // good_freight_not_empty.
        int payMethodCode = getPayMethodCode();
        loginBean.getOpBizSource().equals("2");

        if (payMethodCode != 1 && payMethodCode != 3 && openGoodsPresenter.getGoodFreight() <= 0f) {
            showConfirmDialog(R.string.good_freight_not_empty);
            return;
        }

        saveBefore();
    }

    /**
     * The weight must be present and must not equal zero. compareTo is used because it treats "0",
     * "0.0" and "0.00" as equal, whereas BigDecimal.equals would not. A pay method name must also
     * be chosen.
     */
    private void saveBefore() {
        String weight = openGoodsPresenter.goodWeightEditText.getText().toString().trim();
        boolean haveGoodsWeight = openGoodsPresenter.haveGoodsWeight();
        if (!haveGoodsWeight) {
            showConfirmDialog("请填写重量");
            return;
        }
        BigDecimal bigDecimal = new BigDecimal(weight);
        if(BigDecimal.ZERO.compareTo(bigDecimal) ==0){
            showConfirmDialog("填写重量必须大于0");
            return;
        }



        if(StringUtil.isNullEmpty(openGoodsPresenter.getPayMethodName())){
            showConfirmDialog("请选择付款方式");
            return;
        }

        goSubmit();
    }

    /**
     * isManualFlag is true when the number was entered by hand. For a hand-entered number, the
     * field's tag matching the current text is taken as an earlier successful check, and the save
     * goes ahead directly; otherwise the number is validated first, and a null result ends the
     * submit.
     */
    private void goSubmit() {
        Object checkResult = waybillCodeEditText.getTag();
        String billCode = waybillCodeEditText.getText().toString();

        if (!isManualFlag()) {
            lastSubmitNew();
        } else {
            if (checkResult != null && checkResult.toString().equals(billCode)) {
                lastSubmitNew();
            } else {
                orderPresenter.volidateMainBill(billCode, new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object obj) {
                        if (obj == null) {
                            progressUtil2.dismiss();
                            return;
                        }
                        lastSubmitNew();
                    }
                });
            }
        }
    }

    /**
     * Holds the realName map from the latest lastSubmitNew; it is passed on to the print dialog
     * after a successful save.
     */
    HashMap<Object, Object> paramsMap2;

    /**
     * Runs validation again, disables submit and shows progress. It then builds a
     * TempWaybillEntity from all presenters and converts it into a string map for the save call.
     * Submit is enabled again in the save callbacks or when PrePrintActivity returns.
     */
    private void lastSubmitNew() {
        HashMap<Object, Object> paramsHashMap = getParamsHashMap();
        if (paramsHashMap == null) {
            return;
        }
        paramsMap2 = (HashMap<Object, Object>) paramsHashMap.get("realName");
        if (paramsMap2 == null) {
            return;
        }
        final View submit = findViewById(R.id.submit);
        submit.setEnabled(false);
        progressUtil2.showProgressDialog();


        String waybillNo = getBillCode();
        String str = openSendPresenter.senderPhoneEditText.getText().toString().trim();
        TempWaybillEntity waybill = new TempWaybillEntity();
        waybill.waybillNo = waybillNo;
        waybill.bizSource = bizSource;

        waybill.sender = openSendPresenter.getSendName();
        waybill.sendPhone = JudgeUtil.filterPhone(str);
        waybill.senderAddressAll = openSendPresenter.getDistrictAddress() + openSendPresenter.getAddress();
        waybill.sendCompName = openSendPresenter.getCompanyName();

        waybill.consignee = openRecPresenter.recNameEditText.getText().toString().trim();
        waybill.consigneePhone = StringUtil.getViewTag(openRecPresenter.recPhoneEditText);
        waybill.consigneeAddressAll = openRecPresenter.getDistrictAddress() + openRecPresenter.getAddress();
        waybill.consigneeCompName = openRecPresenter.getCompanyName();

        waybill.creater = coreData.getUserCode();
        waybill.compCode = coreData.getCompCode();
        waybill.sourceZoneCode = getSourceDeptCode();
        waybill.sourceZoneName = getSourceDeptName();
        waybill.volume = openGoodsPresenter.getGoodsVolume();

        waybill.realWeight = openGoodsPresenter.goodWeightEditText.getText().toString();
        waybill.quantity = openGoodsPresenter.goodCountEditText.getText().toString();
        waybill.packingSpecification = openGoodsPresenter.et_package.getText().toString();
        waybill.consignCode = openGoodsPresenter.getConsignCode();
        waybill.consignName = openGoodsPresenter.getConsignName();
        waybill.memo = presenterService.getNote();
        waybill.paymentTypeName = openGoodsPresenter.getPayMethodName();
        waybill.serviceTypeName = getServiceType();

        // Both flags are "是" when set and null otherwise.
        waybill.longerFlag = presenterService.isSuperLong() ? "是" : null;
        waybill.refreshFlag = !presenterService.isFresh() ? null : "是";

        // The freight always goes in as a CT01 fee, with inFeeAmt and attribute4 both holding the
        // freight. Example: a blank freight field gives a CT01 fee of "0".
        List<WaybillSaveService> batchServiceFees = new ArrayList<>();
        String goodFreight = !TextUtils.isEmpty(openGoodsPresenter.goodFreightEditText.getText().toString().trim()) ? openGoodsPresenter.goodFreightEditText.getText().toString().trim() : "0";
        WaybillSaveService fees1 = new WaybillSaveService();
        fees1.serviceTypeCode = "CT01";
        fees1.waybillNo = waybillNo;
        fees1.inFeeAmt = goodFreight;
        fees1.attribute4 = goodFreight;
        batchServiceFees.add(fees1);

        // A CT03 fee is added whenever the insured value string is non-empty, so "0" still adds
        // one.
        String insuredPrice = presenterService.getInsuredPrice();
        if (!StringUtil.isNullEmpty(insuredPrice)) {
            WaybillSaveService fees = presenterService.getCt03Service(waybillNo, insuredPrice);
            batchServiceFees.add(fees);
        }

        waybill.batchServiceFees = batchServiceFees;

        // The list always holds exactly two addresses, sender then receiver, each stamped with the
        // waybill number.
        List<UcbAddress> ucbAddressList = new ArrayList<>();
        UcbAddress sendAddress = openSendPresenter.getUcbSendAddress();
        sendAddress.setWaybillNo(waybillNo);
        ucbAddressList.add(sendAddress);

        UcbAddress recAddress = openRecPresenter.getUcbRecAddress();
        recAddress.setWaybillNo(waybillNo);
        ucbAddressList.add(recAddress);

        waybill.ucbAddressList = ucbAddressList;

        waybill.abNetType = abType;
        //获取Map
        String json = GsonHelper.objectToString(GsonHelper.ConvertObjToMap(waybill));
        HashMap<String, String> params = GsonHelper.jsonToClazz(json, HashMap.class);


        toSaveWaybill(params, paramsMap2, waybill);
    }

    /**
     * When the push presenter's isNotPrintSwitch is on, the entity goes to PrePrintActivity
     * instead of being saved here. Result 100 clears the number and fetches a new one for another
     * bill; 200 finishes this screen with RESULT_OK; any other code only enables submit again.
     */
    private void toSaveWaybill(HashMap<String, String> params, final HashMap<Object, Object> paramsHashMap, TempWaybillEntity waybill) {
        if (PushPresenter.getInstance().isNotPrintSwitch()) {
            progressUtil2.dismiss();
            Bundle bundleTemp = new Bundle();
            bundleTemp.putSerializable("saveBean", waybill);
            TActivityUtils.jumpToActivityForResult(this, PrePrintActivity.class, bundleTemp, new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    findViewById(R.id.submit).setEnabled(true);
                    if (resultCode == 100) {
                        waybillCodeEditText.setText("");
                        orderPresenter.getMainBillYH(true);
                    } else if (resultCode == 200) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        } else {
            saveWaybill(params, paramsHashMap);
        }
    }

    /**
     * On success the progress dialog is dismissed, submit is enabled again and the print choice is
     * offered with the realName map. On failure the exception message is shown as a toast.
     */
    private void saveWaybill(HashMap<String, String> params, final HashMap<Object, Object> paramsHashMap) {
        mobileApi.createWaybill(params, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase resp) {
                super.onSucess(resp);
                progressUtil2.dismiss();
                findViewById(R.id.submit).setEnabled(true);
                handleResult(paramsHashMap);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                progressUtil2.dismiss();
                UIUtil.showToast(e.getMessage());
                findViewById(R.id.submit).setEnabled(true);
            }
        });
    }

    protected void handleResult(final HashMap<Object, Object> paramsHashMap) {
        // The dialog cannot be dismissed by tapping outside it. "否" goes to showAgain; "选择打印"
        // prints selected labels; "全部打印" first disables submit, then prints everything through the
        // printer presenter, using the current op biz source.
        new CustomDialog(
                new CustomBuilder(BillPreActivity.this)
                        .content(R.string.print_order)
                        .negativeText("否")
                        .neutralText("选择打印")
                        .positiveText("全部打印")
                        .canceledOnTouchOutside(false)
                        .positiveColorRes(R.color.orange_btn)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                showAgain();
                            }
                        }).onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (paramsHashMap != null) {
                            printerOpenPresenter.doPrintfSelect(paramsHashMap, coreData.getOpBizSource());
                        }
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        findViewById(R.id.submit).setEnabled(false);
                        if (paramsHashMap != null) {
                            printerOpenPresenter.doPrintfAll(paramsHashMap, coreData.getOpBizSource());
                        }
                    }
                })).show();
    }

    /**
     * A true answer clears the waybill number and requests a new one while keeping the rest of the
     * form; false finishes the activity.
     */
    public void showAgain() {
        showConfirmCancelDialog("是否再来一单", new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                if ((boolean) obj) {
                    waybillCodeEditText.setText("");
                    orderPresenter.getMainBillYH(true);
                } else {
                    finish();
                }
            }
        });

    }

    /**
     * A null dept always gives false. type 2 reads endAttribute2; any other type reads
     * endAttribute1. A comma list needs an exact element match, while a single value matches any
     * substring. Example: "A1,B2" with data "B2" gives true and with "B" gives false; "AB2" with
     * "B" gives true.
     */
    public boolean haveEndAttribute(String data, int type, DeptBean deptBean) {
        if (deptBean == null) {
            //不校验时间
            return false;
        }
        String attr = deptBean.endAttribute1;
        if (type == 2) {
            attr = deptBean.endAttribute2;
        }
        if (!StringUtil.isNullEmpty(attr)) {
            if (attr.contains(",")) {
                List<String> attrList = Arrays.asList(attr.split(","));
                if (attrList.contains(data)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (attr.contains(data)) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Uses the same matching rule as haveEndAttribute, but against the source dept's
     * startAttribute1.
     */
    public boolean haveStartAttribute(String data) {
        DeptBean deptBean = getSourceDept();
        if (deptBean == null) {
            //不校验时间
            return false;
        }
        String attr = deptBean.startAttribute1;
        if (!StringUtil.isNullEmpty(attr)) {
            if (attr.contains(",")) {
                List<String> attrList = Arrays.asList(attr.split(","));
                if (attrList.contains(data)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (attr.contains(data)) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    public void initSourceDept() {
        // Loads the login dept. deptBean0 and deptDistrict0 come from it, and startSubmit requires
        // deptDistrict0. The receiver region is then filled from the order's town code, or from
        // its address code when no town code is present.
        baseApi.queryDepartmentByDeptCode(loginBean.getDeptCode(), new RestfulHttpCallback<RespTBase<DeptBean>>(this, true) {
            @Override
            public void onSucess(RespTBase<DeptBean> resp) {
                super.onSucess(resp);
                DeptBean deptBeanSource = resp.getData();
                openSendPresenter.deptBean0 = deptBeanSource;
                openSendPresenter.deptDistrict0 = deptBeanSource.districtTheRegionVo;

                //匹配收件地址
                if(!TextUtils.isEmpty(respWaitSigIn.consigneeTownCode)){
                    receiveDistrict(respWaitSigIn.consigneeTownCode);
                }else if(!TextUtils.isEmpty(respWaitSigIn.consigneeAddressCode)){
                    receiveDistrict(respWaitSigIn.consigneeAddressCode);
                }

                //不是订单
                if (!isChannelOrder() && respWaybill == null && !isTempBill()) {
                    // Keys are suffixed with the user tag, so each user's last saved bill is
                    // stored separately.
                    String billCode = coreSharedUtil.getValue("bill_last" + coreData.getUserTag(), "");
                    boolean billReceive = coreSharedUtil.getValue("bill_last_receive" + coreData.getUserTag(), false);
                    if (!StringUtil.isNullEmpty(billCode) && billReceive) {
                        WaybillSaveBean lastBean = GsonHelper.jsonToClazz(billCode, WaybillSaveBean.class);
                        if(lastBean!=null){
                            String destZoneCode = lastBean.waybillEntity.destZoneCode;
                        }

                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("始发网点信息获取失败 "+e.getMessage());
            }
        });

        // The balance request starts right away and does not wait for the dept query; it uses
        // coreData's dept code rather than loginBean's.
        getAllAccountBalance(coreData.getDeptCode());
    }

    /**
     * Entries are mapped by position: 0 province, 1 city, 2 county, 3 town; later entries are
     * ignored. Example: three entries set province, city and county and leave the town fields as
     * they were. The label shows the town only when recTownCode1 is non-empty.
     */
    public void receiveDistrict(String townCode){
        List<DistrictBean> districtBeans = AreaHelper.query4District(townCode);
        if(districtBeans.isEmpty()){
            showConfirmDialog("收件省市区编码获取失败");
            return;
        }
        for (int i = 0; i < districtBeans.size(); i++) {
            DistrictBean districtBean = districtBeans.get(i);
            if(i==0){
                openRecPresenter.recProvinceCode1 = districtBean.getCode();
                openRecPresenter.recProvinceName1 = districtBean.getName();
            }
            if(i==1){
                openRecPresenter.recCityCode1 = districtBean.getCode();
                openRecPresenter.recCityName1 = districtBean.getName();
            }
            if(i==2){
                openRecPresenter.recCountyCode1 = districtBean.getCode();
                openRecPresenter.recCountyName1 = districtBean.getName();
            }
            if(i==3){
                openRecPresenter.recTownCode1 = districtBean.getCode();
                openRecPresenter.recTownName1 = districtBean.getName();
            }
        }
        if(!TextUtils.isEmpty(openRecPresenter.recTownCode1)){
            openRecPresenter.recPlaceTextView.setText(openRecPresenter.recProvinceName1+
                    openRecPresenter.recCityName1+openRecPresenter.recCountyName1+
                    openRecPresenter.recTownName1);
        }else {
            openRecPresenter.recPlaceTextView.setText(openRecPresenter.recProvinceName1+
                    openRecPresenter.recCityName1+openRecPresenter.recCountyName1);
        }
    }

    /**
     * The result is stored even when its data is null, in which case startSubmit keeps asking
     * again. The labels read the balances under keys "1", "2" and "3", prefixed 主, 子 and 回.
     */
    private void getAllAccountBalance(String orgCode) {
        HashMap<String, String> params = waybillApi.initMap();
        params.put("orgCode", orgCode);
        waybillApi.getAllAccountBalance(params, new RestfulHttpCallback<RespTBase<WaybillSaveAccountBalance>>() {
            @Override
            public void onSucess(RespTBase<WaybillSaveAccountBalance> resp) {
                super.onSucess(resp);
                accountBalance = resp.getData();
                if (accountBalance != null && accountBalance.allHttpResourceMap != null) {
                    Map map = accountBalance.allHttpResourceMap;

                    waybill_txt_1.setText("主:" + NumberUtils.getBigDecimalValue(((WaybillSaveAccountBalance.Balance) map.get("1")).accountBalance));//账户余额
                    waybill_txt_2.setText("子:" + NumberUtils.getBigDecimalValue(((WaybillSaveAccountBalance.Balance) map.get("2")).accountBalance));//账户余额
                    waybill_txt_3.setText("回:" + NumberUtils.getBigDecimalValue(((WaybillSaveAccountBalance.Balance) map.get("3")).accountBalance));//账户余额
                }

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                showConfirmDialog(e.getMessage());
            }
        });
    }

    /**
     * Shows the single maximum available amount and the contractor balance when present. The
     * contractor label is hidden for non-contractor users whatever the server returns.
     */
    private void getAllAvailableBalance() {
        HashMap<String, String> params = waybillApi.initMap();
        accountApi.queryDeptAvailableAmount(params, new RestfulHttpCallback<RespTBase<AvailableAmount>>() {
            @Override
            public void onSucess(RespTBase<AvailableAmount> resp) {
                super.onSucess(resp);
                AvailableAmount availableAmount = resp.getData();
                if (availableAmount != null && availableAmount.getSingleMaxAvailableAmount() != null) {
                    availableBalance.setText("开单余额:"+NumberUtils.getBigDecimalValue_2(availableAmount.getSingleMaxAvailableAmount()));
                }
                if (availableAmount!=null&&availableAmount.getContractorAvailableBalance() != null) {
                    contractorAvailableBalance.setText("承包区余额:"+NumberUtils.getBigDecimalValue_2(availableAmount.getContractorAvailableBalance()));
                }
                if (!loginBean.getUserMap().isAppContractorUser()) {
                    contractorAvailableBalance.setVisibility(View.GONE);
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
     * 运单手工单校验
     */
    public void getWaybillNoBizSource() {
        // Sends the raw field text as waybillNo. A manual flag string like "1" becomes Integer 1.
        // A null flag shows the server message and leaves waybillManualFlag null, so startSubmit
        // keeps stopping channel orders. An "invalid_token" failure gets a dedicated re-login
        // message.
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("waybillNo", getBillCode());
        serialApi.getWaybillNoBizSource(requestParams, new RestfulHttpCallback<BillValidBeans>(this, true) {
            @Override
            public void onSucess(BillValidBeans resp) {
                super.onSucess(resp);
                String manualFlag = resp.getData().getManualFlag();
                if (manualFlag != null) {
                    waybillManualFlag = Integer.parseInt(manualFlag);
                } else {
                    showConfirmDialog(getBillCode() + "单号校验："+ resp.getMessage());
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if ("invalid_token".equals(e.getMessage())) {
                    showConfirmDialog("invalid_token: 长时间未登录，请退出重新登录");
                } else {
                    showConfirmDialog(e.getMessage());
                }

            }
        });
    }

    /**
     * Asks for the default waybill settings for this user and dept with dataSource "1". Success
     * and failure both continue to getMobileSwitch, so dictionaries load even when the defaults
     * cannot be fetched.
     */
    private void getDefaultData() {
        HashMap<String, String> params = waybillApi.initMap();
        params.put("userCode", coreData.getUserCode());
        params.put("orgCode", coreData.getDeptCode());
        params.put("dataSource", "1");

        waybillApi.queryWaybillManageConfigDataSource(params, new RestfulHttpCallback<RespTBase<WaybillDefaultDataRes>>() {
            @Override
            public void onSucess(RespTBase<WaybillDefaultDataRes> resp) {
                super.onSucess(resp);
                WaybillDefaultDataRes dataRes = resp.getData();
                if (dataRes != null) {
                    defaultData = dataRes.defaultData;
                }

                getMobileSwitch();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                getMobileSwitch();
            }
        });
    }

    private void getMobileSwitch() {

        // Applies the default insured value, goods data, remark and freight to the presenters
        // before the dictionaries arrive; with no defaults, an empty instance takes the place of
        // null.
        if(defaultData!=null){
             if(defaultData.insuranceFee!=null) {
                 presenterService.setInsuredPrice(defaultData.insuranceFee);
             }

             //物品信息
            openGoodsPresenter.initDefaultWaybill(defaultData);

            //备注
            if(defaultData.remark != null){
                presenterService.setNote(defaultData.remark);
            }
            //运费信息
            if(defaultData.freight!=null) openGoodsPresenter.setGoodFreight(defaultData.freight);

        }else {
            defaultData = new WaybillDefaultData();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        //bz_type --包装类型
        params.put("dictCode", "bz_type,jituowu_type,pay_type,special_items,ysb_kdsjdz,service_type");
        // Fetches six dictionaries in one call and handles each by key; keys not listed in the
        // loop are ignored.
        mobileApi.queryBatchDistValues(params, new RestfulHttpCallback<MapDataResponse>() {
            @Override
            public void onSucess(MapDataResponse resp) {
                super.onSucess(resp);
                Map<String, Map<String, String>> data = resp.data;
                for (String key : data.keySet()) {
                    Map<String, String> map = data.get(key);
                    List<DictBean> list = mapToDict(map);
                    if ("special_items".equals(key)) {
                        ct03List.clear();
                        for (DictBean dictBean : list) {
                            // Only entries with dictKey 1 or 4 are kept as special-item choices.
                            if (dictBean.dictKey == 1 || dictBean.dictKey == 4) {
                                ct03List.add(dictBean);
                            }
                        }

                        // A special item is preselected only when a default insured value exists
                        // and specialItems equals a kept key as text. Example: specialItems "4"
                        // selects dictKey 4; every other case passes null.
                        if (defaultData.insuranceFee != null) {
                            DictBean insureDictBean = null;
                            if (defaultData.specialItems != null) {
                                for (DictBean bean : ct03List) {
                                    String dictKey = "" + bean.dictKey;
                                    if (dictKey.equals(defaultData.specialItems)) {
                                        insureDictBean = bean;
                                        presenterService.setCt02Attribute(insureDictBean);
                                        break;
                                    }
                                }
                                if (insureDictBean == null) {
                                    presenterService.setCt02Attribute(null);
                                }
                            } else {
                                presenterService.setCt02Attribute(null);
                            }
                        } else {
                            presenterService.setCt02Attribute(null);
                        }
                    }
                    if ("pay_type".equals(key)) {
                        payTypeList.clear();
                        DictBean payDictBean = null;
                        for (DictBean dictBean : list) {
                            // payTypeList keeps keys 1 to 3, but the default is matched against
                            // every entry, so a default outside that range can still be selected.
                            // When nothing matches, key 1 "寄付" is used.
                            if (dictBean.dictKey == 1 || dictBean.dictKey == 2 || dictBean.dictKey == 3) {
                                payTypeList.add(dictBean);
                            }
                            String dictKey = dictBean.dictKey + "";
                            if (dictKey.equals(defaultData.payType)) {
                                openGoodsPresenter.setDefaultPayMethod(dictBean);
                                payDictBean = dictBean;
                            }
                        }
                        if (payDictBean == null) {
                            //默认寄付
                            payDictBean = new DictBean();
                            payDictBean.dictKey = 1;
                            payDictBean.dictValue = "寄付";
                            openGoodsPresenter.setDefaultPayMethod(payDictBean);
                        }

                    }
                    if ("ysb_kdsjdz".equals(key)) {
                        if (!list.isEmpty()) {
                            DictBean dictBean = list.get(0);
                            // Takes the first entry produced by mapToDict; an empty list leaves
                            // address_4 unchanged.
                            address_4 = "1".equals(dictBean.dictValue);
                        }
                    }
                    if ("bz_type".equals(key)) {
                        // The list is replaced rather than cleared. The default package is matched
                        // by comparing its key as text with defaultData.packageType.
                        packingList = list;
                        if (defaultData.packageType != null) {
                            for (DictBean bean : packingList) {
                                if (defaultData.packageType.equals("" + bean.dictKey)) {
                                    openGoodsPresenter.setPackageValue(bean.dictValue, "" + bean.dictKey);
                                    break;
                                }
                            }
                        }


                    }
                    if ("service_type".equals(key)) {
                        serviceTypeList = list;
                    }
                }


                // Runs only in the success callback; this request has no failure override, so a
                // failed dictionary load skips the goods lookup.
                goodsInfoPage();
            }
        });
    }

    public void goodsInfoPage() {
        // Searches goods by the default name, first page of 10. A record whose code, as text,
        // equals goodsName sets that record's name and code. Otherwise the raw default name is set
        // with a null code, including when no records come back.
        if (defaultData.goodsName == null) {
            return;
        }

        HashMap<String, String> params = baseApi.initMap();
        params.put("name", defaultData.goodsName);
        params.put("currentPage", "1");
        params.put("pageSize", "10");
        mobileApi.goodsInfoPage(params, new RestfulHttpCallback<GoodsPageRes>() {
            @Override
            public void onSucess(GoodsPageRes resp) {
                super.onSucess(resp);
                List<GategoryCodeBean> list = resp.data.records;
                if (list != null) {
                    goodsDataList = goodsBean2Dict(list);
                    if (defaultData.goodsName != null) {
                        DictBean dictBean = null;
                        for (DictBean dict : goodsDataList) {
                            if (("" + dict.dictKey).equals(defaultData.goodsName)) {
                                dictBean = dict;
                                break;
                            }
                        }
                        if (dictBean != null) {
                            openGoodsPresenter.setGoodsName(dictBean.dictValue, dictBean.dictKey);
                        } else {
                            openGoodsPresenter.setGoodsName(defaultData.goodsName, null);
                        }
                    }
                } else {
                    openGoodsPresenter.setGoodsName(defaultData.goodsName, null);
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
     * Each record's code becomes dictKey and its name becomes dictValue.
     */
    private List<DictBean> goodsBean2Dict(List<GategoryCodeBean> list) {
        List<DictBean> objDict = new ArrayList<>();
        for (GategoryCodeBean dictMap : list) {
            DictBean dictBean = new DictBean();
            dictBean.dictKey = dictMap.getCode();
            dictBean.dictValue = dictMap.name;
            objDict.add(dictBean);
        }
        return objDict;
    }

    /**
     * Every key must parse as an integer; a non-numeric key throws NumberFormatException inside
     * the calling callback. Example: {"1":"寄付"} gives dictKey 1 with dictValue "寄付".
     */
    private List<DictBean> mapToDict(Map<String, String> map) {
        List<DictBean> objDict = new ArrayList<>();
        for (String key : map.keySet()) {
            DictBean dictBean = new DictBean();
            dictBean.dictKey = Integer.parseInt(key);
            dictBean.dictValue = map.get(key);
            objDict.add(dictBean);
        }
        return objDict;
    }

    public BigDecimal getFreightValue() {
        // A blank field gives 0; non-numeric text makes the BigDecimal constructor throw
        // NumberFormatException.
        String goodFreight = !TextUtils.isEmpty(openGoodsPresenter.goodFreightEditText.getText().toString().trim()) ? openGoodsPresenter.goodFreightEditText.getText().toString().trim() : "0";
        BigDecimal bigDecimal = new BigDecimal(goodFreight);
        return bigDecimal;
    }

    /*****************************getter******************************/
    public String getBillCode() {
        // Returns the field text as is, without trimming or uppercasing.
        String billCode = waybillCodeEditText.getText().toString();
        return billCode;
    }

    public String getOrderCode() {
        // An empty order label gives null; the label is only filled on the order paths in
        // onCreate.
        String orderCode = orderCodeTextView.getText().toString();
        return StringUtil.isNullEmpty(orderCode) ? null : orderCode;
    }

    public int getOrderDataSource() {
        // A channel order uses its channel and everything else uses 3, but a draft order overrides
        // both with its dataSourceType. Example: a fresh entry gives 3.
        int orderChannel = isChannelOrder() ? orderFromChannel : 3;
        orderChannel = isTempChannelOrder ? tempWaybill.dataSourceType : orderChannel;

        return orderChannel;
    }

    public int getOrderChannel() {
        // A draft order returns its dataSourceType; otherwise orderFromChannel, which stays -1 for
        // entries that are not orders.
        if (isTempChannelOrder) {
            return tempWaybill.dataSourceType;
        } else {
            return orderFromChannel;
        }
    }

    public String getSourceDeptCode() {
        return openSendPresenter.deptBean0 != null ? openSendPresenter.deptBean0.deptCode : null;
    }

    public String getSourceDeptName() {
        return openSendPresenter.deptBean0 != null ? openSendPresenter.deptBean0.deptName : null;
    }

    public boolean isSourceDept11() {
        if (openSendPresenter.deptBean0 != null) {
            return "11".equals(openSendPresenter.deptBean0.column26);
        }
        return false;
    }

    public boolean isSourceDept10() {
        if (openSendPresenter.deptBean0 != null) {
            return "10".equals(openSendPresenter.deptBean0.column26);
        }
        return false;
    }

    public DeptBean getSourceDept() {
        if (openSendPresenter.deptBean0 != null) {
            return openSendPresenter.deptBean0;
        }
        return null;
    }


    public String getDestDeptCode() {
        return openRecPresenter.deptBean1 != null ? openRecPresenter.deptBean1.deptCode : null;
    }

    public String getDestDeptName() {
        return openRecPresenter.deptBean1 != null ? openRecPresenter.deptBean1.deptName : null;
    }

    public String getCompCode() {
        return loginBean.getCompCode();
    }

    public String getDestCompCode() {
        return openRecPresenter.deptBean1 != null ? openRecPresenter.deptBean1.compCode : null;
    }

    public String getDestBizSource() {
        return openRecPresenter.deptBean1 != null ? openRecPresenter.deptBean1.bizSource + "" : null;
    }

    public DeptBean getDestDeptBean() {
        return openRecPresenter.deptBean1 != null ? openRecPresenter.deptBean1 : null;
    }

    public int getPayMethodCode() {
        // A null code counts as 1; a non-numeric code makes Integer.parseInt throw.
        return openGoodsPresenter.getPayMethodCode() != null ? Integer.parseInt(openGoodsPresenter.getPayMethodCode()) : 1;
    }

    public String getServiceType() {
        // A default serviceType of 0, a missing one, or one not found in serviceTypeList all give
        // "港到门"; otherwise the matching dictionary value is returned.
        if (defaultData != null && defaultData.serviceType != null) {
            if (defaultData.serviceType.intValue() == 0) {
                return "港到门";
            }
            for (DictBean dictBean : serviceTypeList) {
                if (dictBean.dictKey == defaultData.serviceType.intValue()) {
                    return dictBean.dictValue;
                }
            }
        }
        return "港到门";
    }

    public boolean isManualFlag() {
        // True when the get-number button shows bill_auto, which is also the label the
        // manual-entry branches set.
        Object getTxt = getBillView.getText().toString();
        boolean boll = bill_auto.equals(getTxt);

        return boll;
    }


    /*****************************getter******************************/
    /*****************************判断******************************/
    public boolean isOrder() {
        return isChannelOrder() || isTempChannelOrder;
    }

    public boolean isChannelOrder() {
        // Any non-zero orderChannel counts as a channel order; the empty OrderItem built in
        // onCreate is checked the same way.
        return respWaitSigIn.orderChannel != 0;
    }

    public boolean isTempBill() {
        return tempBean != null;
    }

    public boolean isDuoDuoOrder() {
        // Requires an order of either kind whose channel is one of six fixed codes.
        return (isChannelOrder() || isTempChannelOrder) && (getOrderChannel() == 135 || getOrderChannel() == 149 || getOrderChannel() == 150 || getOrderChannel() == 184 || getOrderChannel() == 185 || getOrderChannel() == 186);
    }

    public void weightChange() {

    }

    @Override
    protected Boolean getEleSign() {
        return false;
    }


    private void saveLog() {
        // Does nothing while list is empty. Otherwise it sends a log record with the raw waybill
        // number, the dept, the operator and getWaybillTime; the result is not used.
        if (list.isEmpty()) return;

        BigDecimal volume = BigDecimal.ZERO;

        VolumeLogReq logReq = new VolumeLogReq();
        logReq.waybillNo = getBillCode();
        logReq.orgCode = coreData.getDeptCode();
        logReq.orgName = coreData.getDeptName();
        logReq.operationName = coreData.getUserName();
        logReq.operationCode = coreData.getUserCode();
        logReq.operationTime = getWaybillTime();

        logApi.saveLogBillRecordLog(logReq, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase resp) {
                super.onSucess(resp);

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    public void queryFile(String keyWordCode, final String title) {
        // On success with non-null records, the list is serialized to JSON under "data", together
        // with the title, and FileDataActivity is opened; failures add nothing beyond the base
        // callback.
        HashMap<String, String> params = waybillApi.initMap();
        params.put("channelType", "YWT");
        params.put("networkCode", coreData.getDeptCode());
        params.put("platformRangeCode", coreData.getOpBizSource());
        params.put("keyWordCode", keyWordCode);
        uctApi.querySimplifyAdministrationPage(params, new RestfulHttpCallback<FileBeanPageRes>() {
            @Override
            public void onSucess(FileBeanPageRes resp) {
                super.onSucess(resp);
                FileBeanPageRes.FilePage filePage = resp.data;
                if (filePage != null) {
                    fileList = filePage.records;

                    if (fileList != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", GsonHelper.objectToString(fileList));
                        bundle.putString("title", title);

                        goToActivityMap(FileDataActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    public String getWaybillTime() {
        // Falls back to the current GMT time string when waybillTime is null.
        return waybillTime != null ? waybillTime : DateHelper.convertTimeToGmt();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getApplicationCode() {
        // 快速录单
        return "ksld";
    }

    @Override
    public String getApplicationId() {
        return "115";
    }

    @Override
    public String getApplicationName() {
        return "快速录单";
    }
}
