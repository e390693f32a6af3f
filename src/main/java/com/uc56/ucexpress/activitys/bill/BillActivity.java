package com.uc56.ucexpress.activitys.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneRes;
import com.uc56.ucexpress.beans.mobile.VillageConf;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.other.FileBean;
import com.uc56.ucexpress.beans.product.ProductBean;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.stl.CostFeeBean;
import com.uc56.ucexpress.beans.waybill.BillSettingBean;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfig;
import com.uc56.ucexpress.beans.waybill.WaybillSaveAccountBalance;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveReceiveAddress;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.https.pub.UctService;
import com.uc56.ucexpress.https.ywt.AccountService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.CrmService;
import com.uc56.ucexpress.https.ywt.GisService;
import com.uc56.ucexpress.https.ywt.LogService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.https.ywt.RouteService;
import com.uc56.ucexpress.https.ywt.SerialService;
import com.uc56.ucexpress.https.ywt.StlService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.presenter.OptionsPickerPresenter;
import com.uc56.ucexpress.presenter.RecognitionPresenter;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.speech.floatView.FloatVoicePresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.MyScrollView;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Waybill entry screen with send, receive, goods and other tabs. It opens in one of three modes: a
 * saved draft (the "temp" extra), an imported channel order, or a new bill with no order. Most of
 * the setup work is handed to the Bill* presenters.
 */
public class BillActivity extends BaseOrderOpenActivity implements MyDialogFragment.MyDialogFragmentListener {

    public TextView title_txt;

    public TextView tab_send;

    public FrameLayout sendView;

    public TextView tab_rec;

    public FrameLayout recView;

    public TextView tab_goods;

    public LinearLayout layout_goods;

    public RelativeLayout layout_send_view;

    public RelativeLayout layout_send_header;

    public RelativeLayout layout_rec_view;

    public RelativeLayout layout_rec_header;

    public RelativeLayout layout_goods_view;

    public RelativeLayout layout_goods_header;

    public RelativeLayout layout_other_view;

    public RelativeLayout layout_other_header;

    public FrameLayout layout_other;


    public TextView tab_other;


    public TextView getBillView;//获取运单号按钮
    public View scanBillView;
    public TextView orderCodeTextView;//订单号
    public View orderCodeView;
    public View agreementView;
    public TextView contractorAvailableBalance;
    public MyScrollView scrollView;
    public View viewLine;
    public FilterFaceEditText waybillCodeEditText;
    public TextView agreementLableTextView;

    public LinearLayout mTopView;
    public TextView availableBalance;

    public LinearLayout mTopTabViewLayout;
    public FrameLayout layout_image;
    public ImageView icon_image;
    public ImageView icon_image2;
    public ImageView icon_image3;
    public ImageView icon_image4;
    public ImageView icon_image5;

    public TextView image_text;
    public TextView waybill_txt_1;
    public TextView waybill_txt_2;
    public TextView waybill_txt_3;

    public LinearLayout mScrollTabViewLayout;

    public RelativeLayout layout_setting;

    private boolean readSender;//是否取寄件人缓存
    private boolean readReceive;//是否取收件人缓存

    public RecognitionPresenter recognitionPresenter;

    /**
     * Returns null when the extras are missing or the "bill" entry is absent or not an OrderItem,
     * because every exception is caught. onCreate then puts an empty OrderItem in its place.
     */
    protected OrderItem initWaitSigIn() {
        try {
            return (OrderItem) getIntent().getExtras().getSerializable("bill");
        } catch (Exception e) {
            return null;
        }
    }

    private OrderItem respWaitSigIn;
    public WaybillSaveBean tempBean;
    public WaybillSaveWaybillEntity tempWaybill;
    public WaybillSaveReceiveAddress tempAddress;
    public WaybillSaveBean saveBean;

    private WayBillBean respWaybill;

    public FloatVoicePresenter floatVoicePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        // From here on respWaitSigIn is never null, so later calls can read its fields without a
        // check. With no "bill" extra they get an empty order.
        respWaitSigIn = initWaitSigIn();
        if (respWaitSigIn == null) {
            respWaitSigIn = new OrderItem();
        }
        tempBean = (WaybillSaveBean) getIntent().getSerializableExtra("temp");
        respWaybill = (WayBillBean) getIntent().getSerializableExtra("lanitem");
        outWaybillNo = getIntent().getStringExtra("outWaybillNo");

        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        // abType copies bizSource except that "2" becomes "3". For example, "1" stays "1" and "2"
        // gives "3".
        bizSource = loginBean.getUserMap().getOpBizSource();
        abType = bizSource;
        if ("2".equals(bizSource)) {
            abType = "3";
        }
        progressUtil2 = new ProgressDialogUtil(this);
        if (isChannelOrder()) {
            orderFromChannel = respWaitSigIn.orderChannel;
            waybillCodeEditText.setText(respWaitSigIn.waybillNo);
        }

        if (isTempBill()) {
            tempWaybill = tempBean.waybillEntity;
            tempAddress = tempBean.receiveAddress;
            waybillCodeEditText.setText(tempWaybill.waybillNo);
            // A draft that was saved with a manually typed number keeps the field editable. It
            // also shows the scan entry and resets the button text to the fetch label.
            if (tempWaybill.manualFlag == 1) {
                waybillCodeEditText.setEnabled(true);
                getBillView.setText(bill_auto);
                scanBillView.setVisibility(View.VISIBLE);
            }
        }
        getAllAvailableBalance();
        initView();

        initWaybillView(waybillCodeEditText);

        String title;
        if (isTempBill()) {
            if (StringUtil.isNullEmpty(tempWaybill.orderNo)) {
                orderCodeView.setVisibility(View.GONE);
                agreementView.setVisibility(View.VISIBLE);
                title = "无订单开单(新)";
            } else {
                // This flag makes initData treat a draft that has an order number like a channel
                // order when it fetches the waybill number source.
                isTempChannelOrder = true;
                title = "订单导入开单";
                orderCodeTextView.setText(tempWaybill.orderNo);
                if (!TextUtils.isEmpty(tempWaybill.memo)) {
                    presenterService.setNote(tempWaybill.memo);
                }
                waybillLock();
            }
        } else if (isChannelOrder()) {
            title = "订单导入开单";
            orderCodeTextView.setText(respWaitSigIn.orderNo);
            if (!TextUtils.isEmpty(respWaitSigIn.orderRemark)) {
                presenterService.setNote(respWaitSigIn.orderRemark);
            }
            // When both are present, the memo is passed after the order remark.
            if (!TextUtils.isEmpty(respWaitSigIn.memo)) {
                presenterService.setNote(respWaitSigIn.memo);
            }
            orderTime = respWaitSigIn.orderTime;
            supplierType = respWaitSigIn.supplierType;
            // orderTime must either contain 'T' or be an epoch-millisecond string. Anything else
            // makes Long.parseLong throw, and a null orderTime throws as well.
            if (!orderTime.contains("T")) {//时间戳转成日期
                orderTime = DateHelper.convertTimeToGmt(new Date(Long.parseLong(orderTime)));
            }
        } else {
            title = "无订单开单(新)";
            orderCodeView.setVisibility(View.GONE);
            agreementView.setVisibility(View.VISIBLE);
            layout_setting.setVisibility(View.VISIBLE);
            // Per-user bill settings are stored as JSON under "bill_set_bean" plus the user tag.
            // If none are stored, settingBean stays null and no defaults are applied.
            String value = coreSharedUtil.getValue("bill_set_bean" + coreData.getUserTag(), "");
            if (!StringUtil.isNullEmpty(value)) {
                settingBean = GsonHelper.jsonToClazz(value, BillSettingBean.class);
            }
            // With no external waybill number, a main bill number is requested. With one, the
            // field is filled in and locked.
            if (StringUtil.isNullEmpty(outWaybillNo)) {
                orderPresenter.getMainBillYH(true);
            } else {
                waybillCodeEditText.setText(outWaybillNo);
                waybillCodeEditText.setEnabled(false);
                waybillLock();
            }
        }
        title_txt.setText(title);
        // GuoGuo orders replace the default messages for senders that cannot be edited and for
        // pushing weight and volume.
        if (StringUtil.isGuoGuo(getOrderChannel())) {
            pddMessage = "菜鸟裹裹寄件运单,寄件人信息不支持修改";
            pddHintMessage = "菜鸟裹裹运单,开单后立即推送重量体积，请确认真实重量、体积后录单。后续若因差重差方产生罚款或费用差异网点自行承担!";
        }
        // A draft tied to an order loads the existing waybill data instead of starting from the
        // source department.
        if (isTempBill() && !StringUtil.isNullEmpty(tempWaybill.orderNo)) {
            queryWaybillDto(tempWaybill.orderNo);
        } else {
            initSourceDept();
        }
        getVipFitDict();
        getRealNameDict();
        getTransitConfig();
        getCostDict();
        getWaybillIndexStatusDict();
        getPddVolume();
        WaybillMonitorReport();
        tab_send.setSelected(true);
        // The clipboard is read only for a fresh bill, not for drafts or orders, so pasted text
        // cannot overwrite data that was already loaded.
        if (!isTempBill() && !isOrder()) {
            readCopyBoard();
        }
        // List positions matter: index 0 is "收件" and index 1 is "发件".
        addressTypes.add("收件");
        addressTypes.add("发件");
        if (isChannelOrder() && orderFromChannel == 184) {//拼多多跨境订单,末端抬头需含“仓”字
            openRecPresenter.warn_layout.setVisibility(View.VISIBLE);
            openRecPresenter.site_hint.setVisibility(View.VISIBLE);
            showConfirmDialog("温馨提示", "当前订单为拼多多跨境订单，末端抬头一定带“仓”字，请定核实抬头(到达网点)是否正确!");
        }
    }


    public List<DictBean> ct11ConfigList;
    public CostFeeBean costFeeBean;

    private int pagePosition = 0;

    /**
     * These lists are static and shared by every instance of this activity. initData replaces them
     * with new empty lists, which clears whatever an earlier instance had loaded.
     */
    public static List<DictBean> receiptList;

    public static List<DictBean> goodsDataList;
    public static List<DictBean> vipPackerList;
    public static List<DictBean> packingList;
    public static List<DictBean> zoneList;
    public static List<DictBean> serviceTypeList;
    public static List<DictBean> serviceTypeListVip;
    public static List<DictBean> payTypeList;
    public static List<DictBean> ct02List;
    public static List<DictBean> bankList;
    public static List<DictBean> ct03List;
    public static List<String> vipFitList = new ArrayList<>();
    public static Boolean address_4 = false;

    public DictBean vipProductDict;
    public static List<DictBean> outOrderChannelList;//外单渠道

    public static List<ProductBean> productList;

    public String realNameDict;

    List<WaybillPageConfig> waybillPageConfig;


    public static boolean recPhoneSwitch = false;

    public List<DictBean> transitConfigList;

    public String intraProvince;//是否省内

    List<VolumeBean> listVolume = new ArrayList<>();

    public int isEdit_ct18 = 1;
    public static Boolean driverZoneNew;
    public static boolean driverZoneYh;


    public DeliveryZoneRes.DeliveryZoneData dataZone;
    /**
     * Both times default to the current GMT time when the activity is created. orderTime is
     * replaced for channel orders in onCreate.
     */
    private String waybillTime = DateHelper.convertTimeToGmt();
    private String orderTime = DateHelper.convertTimeToGmt();


    private SystemConfigPresenter systemConfigPresenter = new SystemConfigPresenter();

    public String weidgetParams = "";
    public String weightParamsCP57 = "";
    public List<DictBean> towerTypeList;
    public BigDecimal towerFeeSpecialValue;

    public BigDecimal resultFee;
    public BigDecimal resultFeeNew;
    public BigDecimal calFee;

    public List<DictBean> goodsLevelList;
    public List<DictBean> goodsTypeList;

    public String pddMessage = "拼多多逆向寄件运单寄件人信息不支持修改";
    String pddHintMessage = "拼多多运单开单后立即推送重量体积，请确认真实重量、体积后录单。后续若因差重差方产生罚款或费用差异网点自行承担!";

    public String guoguoMessage = "该渠道运单不允许录入此项费用，若产生费用，可在末端加收模块进行提取";

    String cookieHeiMen = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("dld_token", "");

    public WaybillSaveAccountBalance accountBalance;
    public StlService stlApi = new StlService();

    public BillPresenterGoods openGoodsPresenter;
    public BillPresenterRec openRecPresenter;
    public BillPresenterSend openSendPresenter;
    public BillOrderPresenter orderPresenter;
    public BillAreaPresenter placePresenter;
    public BillPresenterService presenterService;
    public BillPresenterOther presenterOther;
    public BillImagePresenter presenterImage;
    public PrinterOpenPresenter printerOpenPresenter;
    protected View.OnFocusChangeListener billCodeFocusChangeListener = null;
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    public BaseDataService baseApi = new BaseDataService();
    public RouteService routeApi = new RouteService();
    public WaybillService waybillApi = new WaybillService();
    public MobileService mobileApi = new MobileService();

    public CrmService crmApi = new CrmService();
    public AccountService accountApi = new AccountService();
    public GisService gisService = new GisService();
    public ProductService productApi = new ProductService();

    public DeptBean gisDeptBean;

    public OptionsPickerPresenter optionsPickerPresenter;

    public String externalParam1_184 = "open";

    public boolean waybillmonitorreport = false;
    public List<DictBean> monitorCodeList;
    public boolean isTempChannelOrder;

    public int isEdit_ct05 = 0;

    /**
     * -1 means no channel. The value is set only for channel orders and is compared with 184 in
     * onCreate.
     */
    private int orderFromChannel = -1;

    private String supplierType;

    private List<String> addressTypes = new ArrayList<>();

    public LogService logApi = new LogService();

    public String ct01VipCode;

    public String abType = "3";

    public Integer bizType;


    public Integer waybillManualFlag;


    public String bizSource;

    private Integer aBNetType;

    public String ct01VipCalculationType;

    public int businessModel = -1;

    public String standardDistance1 = null;

    private long submitClickTime = 0L;

    boolean showUpstairs;

    BillSettingBean settingBean;
    VillageConf villageConfData;

    public boolean isCP05 = false;

    HashMap<Object, Object> paramsMap;
    public String duoDuoVolume;//拼多多体积
    public String duoDuoWeight;//拼多多重量
    private String destAllot;
    private String srcAllot;

    protected OpenOrderDialog openOrderDialog;

    private List<FileBean> fileList;

    public RouteBean routeBean;
    public BigDecimal ct14Fee;

    public UctService uctApi = new UctService();
    private boolean onSubmitSaveWaybill = true;

    ProgressDialogUtil progressUtil2;

    public String outWaybillNo = "";


    public BigDecimal discountFee;

    public String acrossNetWorkStr;

    /**
     * This is also true for GuoGuo orders, so checks that use it cover both channels.
     */
    public boolean isCaiNiao228Order() {
        return StringUtil.is228Order(getOrderChannel()) || StringUtil.isGuoGuo(getOrderChannel());
    }

    public boolean isGuoGuoOrder() {
        return StringUtil.isGuoGuo(getOrderChannel());
    }

    /**
     * Resets the shared dictionaries and cached volume and packer lists, then fills each
     * presenter. Sources are applied in this order: the order item, the queried waybill, then the
     * draft. Later sources are applied on top of earlier ones.
     */
    private void initData() {
        payTypeList = new ArrayList<>();
        ct02List = new ArrayList<>();
        bankList = new ArrayList<>();
        ct03List = new ArrayList<>();
        receiptList = new ArrayList<>();
        sendFeeList = new ArrayList<>();
        outOrderChannelList = new ArrayList<>();
        productList = new ArrayList<>();
        serviceTypeList = new ArrayList<>();
        serviceTypeListVip = new ArrayList<>();
        goodsDataList = new ArrayList<>();
        packingList = new ArrayList<>();
        zoneList = new ArrayList<>();
        vipPackerList = new ArrayList<>();
        // Clears the volume and packer lists cached by earlier bills so they do not carry into
        // this one.
        coreSharedUtil.setValue("volume_list", "");
        coreSharedUtil.setValue("packer_list", "");
        if (isChannelOrder()) {
            waybillLock();//订单进来就要锁住运单号
        }
        // Defaults from settings and restoration of the last bill happen only for a new bill with
        // no order, no queried waybill and no draft.
        if (!isChannelOrder() && respWaybill == null && !isTempBill()) {
            if (settingBean != null) {
                openGoodsPresenter.initDefaultWaybill(settingBean);
                presenterService.initDefaultWaybill(settingBean);
            }
            String value = coreSharedUtil.getValue("bill_last" + coreData.getUserTag(), "");
            // These locals hide the tempBean and tempAddress fields. The fields still hold the
            // draft, if any, that is used further down.
            WaybillSaveBean tempBean = null;
            if (!StringUtil.isNullEmpty(value)) {
                tempBean = GsonHelper.jsonToClazz(value, WaybillSaveBean.class);
            }
            if (tempBean != null) {
                WaybillSaveReceiveAddress tempAddress = tempBean.receiveAddress;
                // The assignment also records in readSender and readReceive whether cached sender
                // and receiver data were used. Goods from the last bill are restored whenever a
                // last bill exists, regardless of these flags.
                if (readSender = coreSharedUtil.getValue("bill_last_sender" + coreData.getUserTag(), false)) {
                    openSendPresenter.initTempWaybill(tempBean.sendSmsFlag == 1, tempAddress);
                }
                if (readReceive = coreSharedUtil.getValue("bill_last_receive" + coreData.getUserTag(), false)) {
                    openRecPresenter.initTempWaybill(tempBean.receiveSmsFlag == 1, tempAddress);
                }
                openGoodsPresenter.initLastBill(tempBean.waybillEntity);
            }
            boolean messageSender = coreSharedUtil.getValue("bill_sender_message" + coreData.getUserTag(), false);
            openSendPresenter.sender_message.setChecked(messageSender);
            boolean messageArrived = coreSharedUtil.getValue("bill_arrived_message" + coreData.getUserTag(), false);
            openRecPresenter.arrived_message.setChecked(messageArrived);
        }
        // Always runs, including with the empty OrderItem that stands in when no order was passed.
        openSendPresenter.initData(respWaitSigIn);
        openRecPresenter.initData(respWaitSigIn);
        openGoodsPresenter.initData(respWaitSigIn);
        presenterService.initData(respWaitSigIn);
        presenterOther.initData(respWaitSigIn);

        if (respWaybill != null) {
            openSendPresenter.initDataWaybill(respWaybill);
            openRecPresenter.initDataWaybill(respWaybill);
            openGoodsPresenter.initDataWaybill(respWaybill);
            presenterOther.initDataWaybill(respWaybill);
            presenterService.initDataWaybill(respWaybill);
        }
        // Runs after the order and waybill data, so draft values are applied on top of both.
        if (isTempBill()) {
            openSendPresenter.initTempWaybill(tempBean.sendSmsFlag == 1, tempAddress);
            openRecPresenter.initTempWaybill(tempBean.receiveSmsFlag == 1, tempAddress);
            openGoodsPresenter.initTempWaybill(tempWaybill, tempBean.serviceList);
            presenterService.initTempWaybill(tempBean.freshFlag == 1, tempBean.longerFlag == 1, tempWaybill, tempBean.serviceList, tempBean.waybillWarehouse);
            presenterOther.initTempWaybill(tempWaybill, tempBean.serviceList);
        }
        // For orders, including drafts that carry an order number, the manual flag is left to
        // getWaybillNoBizSource. For every other bill it is 0.
        if (isChannelOrder() || isTempChannelOrder) {
            getWaybillNoBizSource();
        } else {
            this.waybillManualFlag = 0;
        }
        // The receipt detail opens automatically only when abType is "1" and the order is neither
        // a Cainiao 228 order nor a GuoGuo order.
        if ("1".equals(abType) && !isCaiNiao228Order()) {
            presenterService.showReceiptDetail();
        }
        getVipPackerDict();
    }


    public static List<DictBean> sendFeeList;

    private String lineParams = "";

    private String costParams = "";
    /**
     * Label restored on the waybill-number button when a draft allows manual entry.
     */
    private String bill_auto = "获取";

    public SerialService serialApi = new SerialService();

}
