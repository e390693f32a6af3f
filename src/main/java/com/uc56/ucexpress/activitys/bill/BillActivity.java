/*
 * Drives the waybill entry screen. onCreate picks a mode from the intent extras: a draft under
 * "temp", an order under "bill", a waybill under "lanitem", or an external number under
 * "outWaybillNo". initView builds the section presenters, and asynchronous lookups for
 * departments, route, business model, page config, dictionaries and fees store their results in
 * this class's fields and feed the presenters. A submit runs beforeStartSubmit and startSubmit,
 * which validate the form and re-request missing lookups. A callback chain of limit, contraband,
 * AB-net and confirmation steps then ends in lastSubmitNew, which builds a WaybillSaveBean for
 * saveWaybill or the print screen; tempSubmit saves a draft instead.
 */
package com.uc56.ucexpress.activitys.bill;

import android.app.Activity;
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
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.FileDataActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.activitys.order.OrderPrintActivity;
import com.uc56.ucexpress.activitys.recognition.IntelligentRecognitionActivity;
import com.uc56.ucexpress.activitys.temp.TempListActivity;
import com.uc56.ucexpress.adpter.yimi.DeliveryZoneNewAdapter;
import com.uc56.ucexpress.beans.BigDecimalDataResponse;
import com.uc56.ucexpress.beans.BooleanDataResponse;
import com.uc56.ucexpress.beans.IntegerDataResponse;
import com.uc56.ucexpress.beans.MapDataResponse;
import com.uc56.ucexpress.beans.MapDictResponse;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespProductList;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.base.okgo.ImageUploadBean;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBean;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBeanVip;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DeptDistrict;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.basedata.DictListBean;
import com.uc56.ucexpress.beans.basedata.DictListReq;
import com.uc56.ucexpress.beans.basedata.DictParam;
import com.uc56.ucexpress.beans.basedata.DuoDuoVolume;
import com.uc56.ucexpress.beans.basedata.ForwardBean;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.DeliveryAreaBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneRes;
import com.uc56.ucexpress.beans.mobile.GoodsPageRes;
import com.uc56.ucexpress.beans.mobile.VillageConf;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.other.AvailableAmount;
import com.uc56.ucexpress.beans.other.BillValidBeans;
import com.uc56.ucexpress.beans.other.FileBean;
import com.uc56.ucexpress.beans.other.FileBeanPageRes;
import com.uc56.ucexpress.beans.other.VolumeLogReq;
import com.uc56.ucexpress.beans.product.FreightBean;
import com.uc56.ucexpress.beans.product.ProductBean;
import com.uc56.ucexpress.beans.product.ProductListRes;
import com.uc56.ucexpress.beans.product.TowerFeeBeanReq;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.stl.CostFeeBean;
import com.uc56.ucexpress.beans.stl.req.CostFeeRequest;
import com.uc56.ucexpress.beans.waybill.ABNetConfig;
import com.uc56.ucexpress.beans.waybill.BillSettingBean;
import com.uc56.ucexpress.beans.waybill.CheckLimitDeptBean;
import com.uc56.ucexpress.beans.waybill.ContrabandConfig;
import com.uc56.ucexpress.beans.waybill.GategoryCodeBean;
import com.uc56.ucexpress.beans.waybill.InsuranceConfig;
import com.uc56.ucexpress.beans.waybill.UcbAddress;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillRealNameEntity;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfig;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfigRes;
import com.uc56.ucexpress.beans.waybill.WaybillRecWaybillVip;
import com.uc56.ucexpress.beans.waybill.WaybillSaveAccountBalance;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBeanRes;
import com.uc56.ucexpress.beans.waybill.WaybillSaveReceiveAddress;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntityExt;
import com.uc56.ucexpress.beans.waybill.WaybillWareHouse;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.DialogUtil;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.fragments.bean.LeaderPhone;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.okgo.UpLoadLogical;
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
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.OptionsPickerPresenter;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.presenter.RecognitionPresenter;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.speech.floatView.FloatVoicePresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.IDCardUtil;
import com.uc56.ucexpress.util.IdCardVerifyUtil;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import okhttp3.MediaType;
import org.json.JSONObject;

/**
 * Waybill entry screen with send, receive, goods and other tabs. It opens in one of three modes: a
 * saved draft (the "temp" extra), an imported channel order, or a new bill with no order. Most of
 * the setup work is handed to the Bill* presenters.
 * Waybill entry screen with collapsible sender, receiver, goods and service, other, and image
 * sections. A tab strip follows the scroll position, and tapping a tab scrolls to its section.
 * Screen for opening a waybill; the presenter fields each own one section of the form, and
 * lastSubmitNew assembles them into one save request.
 * Waybill entry screen. The send, receive, goods, service and other presenters hold the form
 * state, and this class assembles it into a WaybillSaveBean.
 * 运单
 * Waybill entry screen that issues the lookups for products, routes, page config and dictionaries,
 * then pushes the results into its presenters. The callbacks run in whatever order the responses
 * arrive, so each one re-checks the state it depends on.
 * 填写运单
 */
public class BillActivity extends BaseOrderOpenActivity implements MyDialogFragment.MyDialogFragmentListener {

    /**
     * Title text, set once at the end of the mode branch in onCreate: the draft, order-import or
     * no-order title.
     */
    public TextView title_txt;

    /**
     * The four tab views tab_send, tab_rec, tab_goods and tab_other are highlighted by initLabel
     * from pagePosition 0, 1, 2 and 3, and each is also a click target in onViewClicked that
     * scrolls to its section.
     */
    public TextView tab_send;

    /**
     * Container for openSendPresenter's root view. The send header click toggles it between
     * VISIBLE and GONE and swaps icon_image between the right and up arrows.
     */
    public FrameLayout sendView;

    public TextView tab_rec;

    /**
     * Container for openRecPresenter's root view, toggled by the receive header in the same way as
     * sendView, with icon_image2 as its arrow.
     */
    public FrameLayout recView;

    public TextView tab_goods;

    /**
     * Holds the goods presenter's view followed by the service presenter's view, so collapsing the
     * goods header hides both the goods fields and the service fields together.
     */
    public LinearLayout layout_goods;

    /**
     * The Y of this view minus the send header height is the scroll offset past which the scroll
     * listener selects the send tab; the send tab click scrolls two pixels beyond that same point.
     */
    public RelativeLayout layout_send_view;

    public RelativeLayout layout_send_header;

    public RelativeLayout layout_rec_view;

    public RelativeLayout layout_rec_header;

    public RelativeLayout layout_goods_view;

    public RelativeLayout layout_goods_header;

    public RelativeLayout layout_other_view;

    public RelativeLayout layout_other_header;

    /**
     * Container for presenterOther's view. cp05View hides it and disables its header while isCP05
     * is set; a tab_other click makes it visible again if it is GONE.
     */
    public FrameLayout layout_other;


    public TextView tab_other;


    /**
     * Besides starting a fetch, the text of this button acts as a mode flag: onViewClicked and
     * isManualFlag compare it with bill_auto, and goSubmit revalidates a hand-typed number only
     * when it carries that label.
     */
    public TextView getBillView;//获取运单号按钮
    /**
     * Scan button for the waybill number; it is made visible when manual entry is switched on and
     * made INVISIBLE by waybillLock.
     */
    public View scanBillView;
    public TextView orderCodeTextView;//订单号
    /**
     * Row holding the order number. It is hidden for no-order bills, and getOrderCode reads
     * orderCodeTextView, so an empty text there sends no order number.
     */
    public View orderCodeView;
    /**
     * Agreement row, made visible only for bills without an order number.
     */
    public View agreementView;
    /**
     * Filled by getAllAvailableBalance with the contractor balance and hidden when the user map
     * does not report a contractor user.
     */
    public TextView contractorAvailableBalance;
    /**
     * Its scroll listener, set in initView, drives both the tab highlight and the pinning of the
     * tab strip.
     */
    public MyScrollView scrollView;
    public View viewLine;
    //整单扫码
    public FilterFaceEditText waybillCodeEditText;
    /**
     * Shows the agreement label as HTML with the agreement title in bold; a tap on it opens the
     * transport agreement dialog.
     */
    public TextView agreementLableTextView;

    /**
     * The tab strip view that the scroll listener moves between mScrollTabViewLayout (inside the
     * scroll content) and mTopTabViewLayout (fixed at the top).
     */
    public LinearLayout mTopView;
    /**
     * Filled by getAllAvailableBalance with the single maximum amount available for billing.
     */
    public TextView availableBalance;

    public LinearLayout mTopTabViewLayout;
    /**
     * Holds presenterImage's view; its header click hides or shows it together with image_text.
     */
    public FrameLayout layout_image;
    /**
     * Arrow icons of the five collapsible section headers, swapped between the right arrow
     * (collapsed) and the up arrow (expanded).
     */
    public ImageView icon_image;
    public ImageView icon_image2;
    public ImageView icon_image3;
    public ImageView icon_image4;
    public ImageView icon_image5;

    public TextView image_text;
    /**
     * The three balance labels show entries "1", "2" and "3" of accountBalance.allHttpResourceMap,
     * written by getAllAccountBalance.
     */
    public TextView waybill_txt_1;
    public TextView waybill_txt_2;
    public TextView waybill_txt_3;

    /**
     * Original home of mTopView inside the scroll content; its top is the scroll offset at which
     * the strip gets pinned.
     */
    public LinearLayout mScrollTabViewLayout;

    /**
     * Settings entry, shown only for new no-order bills; a click opens BillIdSettingActivity.
     */
    public RelativeLayout layout_setting;

    /**
     * Set in initData from the "bill_last_sender" preference. When true, onLocAdress leaves the
     * sender address alone so the cached sender from the last bill is kept.
     */
    private boolean readSender;//是否取寄件人缓存
    private boolean readReceive;//是否取收件人缓存

    /**
     * Reads the clipboard and parses addresses for readCopyBoard.
     */
    public RecognitionPresenter recognitionPresenter;

    /**
     * Reads the "bill" extra as an OrderItem for the field respWaitSigIn. Any exception, such as
     * missing extras or an extra of another type, yields null, which onCreate replaces with a new
     * OrderItem, so respWaitSigIn is never null after onCreate and isChannelOrder can read it
     * directly.
     */
    protected OrderItem initWaitSigIn() {
        try {
            return (OrderItem) getIntent().getExtras().getSerializable("bill");
        } catch (Exception e) {
            return null;
        }
    }

    //待签收单子
    private OrderItem respWaitSigIn;
    //暂存单子相关
    public WaybillSaveBean tempBean;
    /**
     * tempBean is non-null only when the screen was opened from the draft box; isTempBill tests
     * it, and tempWaybill and tempAddress are its waybill entity and address, copied out in
     * onCreate.
     */
    public WaybillSaveWaybillEntity tempWaybill;
    public WaybillSaveReceiveAddress tempAddress;
    /**
     * The bean last built by lastSubmitNew or tempSubmit. saveWaybill stores it as the last bill,
     * toSaveWaybill hands it to the print screen, and tempSubmit's success dialog reads its
     * number.
     */
    public WaybillSaveBean saveBean;

    /**
     * Waybill passed as "lanitem". When present, initData fills every presenter from it and
     * initSourceDept takes the receiver district from it, and the last-bill cache is not applied.
     */
    private WayBillBean respWaybill;

    /**
     * Created in initView with the other presenters.
     */
    public FloatVoicePresenter floatVoicePresenter;

    /**
     * The extras and login data are read first, getAllAvailableBalance and initView then create
     * the presenters, and only after that does the mode branch write into presenterService and the
     * views. The lookup chain that ends in initData starts from initSourceDept, either directly or
     * through queryWaybillDto.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        respWaitSigIn = initWaitSigIn();
        if (respWaitSigIn == null) {
            respWaitSigIn = new OrderItem();
        }
        // The draft bean; when set, the draft branch below and initData fill the form from it
        // instead of from respWaitSigIn.
        tempBean = (WaybillSaveBean) getIntent().getSerializableExtra("temp");
        respWaybill = (WayBillBean) getIntent().getSerializableExtra("lanitem");
        outWaybillNo = getIntent().getStringExtra("outWaybillNo");

        // bizSource comes from the logged-in user map. abType copies it except that "2" becomes
        // "3"; abType is written into waybillEntity.column9 and is the fallback of getAbNetType.
        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        bizSource = loginBean.getUserMap().getOpBizSource();
        abType = bizSource;
        if ("2".equals(bizSource)) {
            abType = "3";
        }
        // Progress dialog shown during the submit chain; each step that stops the chain dismisses
        // it.
        progressUtil2 = new ProgressDialogUtil(this);
        // For a channel order the number comes from the order; initData later locks the field with
        // waybillLock.
        if (isChannelOrder()) {
            orderFromChannel = respWaitSigIn.orderChannel;
            waybillCodeEditText.setText(respWaitSigIn.waybillNo);
        }

        // For a draft the saved number is restored. manualFlag 1 marks a typed number, so the
        // field stays editable, the button is switched to its get label and the scan button is
        // shown.
        if (isTempBill()) {
            tempWaybill = tempBean.waybillEntity;
            tempAddress = tempBean.receiveAddress;
            waybillCodeEditText.setText(tempWaybill.waybillNo);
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
        // A draft with an orderNo is treated as an imported order: isTempChannelOrder is set, the
        // order number and memo are restored and the number is locked. A draft without one is
        // shown as a no-order bill.
        if (isTempBill()) {
            if (StringUtil.isNullEmpty(tempWaybill.orderNo)) {
                orderCodeView.setVisibility(View.GONE);
                agreementView.setVisibility(View.VISIBLE);
                title = "无订单开单(新)";
            } else {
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
            if (!TextUtils.isEmpty(respWaitSigIn.memo)) {
                presenterService.setNote(respWaitSigIn.memo);
            }
            orderTime = respWaitSigIn.orderTime;
            supplierType = respWaitSigIn.supplierType;
            // An orderTime without a "T" is read as epoch milliseconds and turned into the GMT
            // string format used by the requests.
            if (!orderTime.contains("T")) {//时间戳转成日期
                orderTime = DateHelper.convertTimeToGmt(new Date(Long.parseLong(orderTime)));
            }
        } else {
            // New no-order bill: the settings bean stored under "bill_set_bean" plus the user tag
            // is loaded here and applied as defaults in initData.
            title = "无订单开单(新)";
            orderCodeView.setVisibility(View.GONE);
            agreementView.setVisibility(View.VISIBLE);
            layout_setting.setVisibility(View.VISIBLE);
            String value = coreSharedUtil.getValue("bill_set_bean" + coreData.getUserTag(), "");
            if (!StringUtil.isNullEmpty(value)) {
                settingBean = GsonHelper.jsonToClazz(value, BillSettingBean.class);
            }
            // Without an external number a new number is fetched; with one the number is shown,
            // disabled and locked.
            if (StringUtil.isNullEmpty(outWaybillNo)) {
                orderPresenter.getMainBillYH(true);
            } else {
                waybillCodeEditText.setText(outWaybillNo);
                waybillCodeEditText.setEnabled(false);
                waybillLock();
            }
        }
        title_txt.setText(title);
        // For isGuoGuo channels both messages used to block sender edits and to warn before submit
        // are replaced.
        if (StringUtil.isGuoGuo(getOrderChannel())) {
            pddMessage = "菜鸟裹裹寄件运单,寄件人信息不支持修改";
            pddHintMessage = "菜鸟裹裹运单,开单后立即推送重量体积，请确认真实重量、体积后录单。后续若因差重差方产生罚款或费用差异网点自行承担!";
        }
        // A draft of an order first reloads the order's saved waybill with queryWaybillDto, which
        // then calls initSourceDept; every other mode calls initSourceDept directly.
        if (isTempBill() && !StringUtil.isNullEmpty(tempWaybill.orderNo)) {
            queryWaybillDto(tempWaybill.orderNo);
        } else {
            initSourceDept();
        }
        // These dictionary lookups do not depend on the department chain; their callbacks fill
        // fields that later editing and submit read.
        getVipFitDict();
        getRealNameDict();
        getTransitConfig();
        getCostDict();
        getWaybillIndexStatusDict();
        getPddVolume();
        WaybillMonitorReport();
        tab_send.setSelected(true);
        // The clipboard is parsed only for bills that are neither drafts nor orders.
        if (!isTempBill() && !isOrder()) {
            readCopyBoard();
        }
        addressTypes.add("收件");
        addressTypes.add("发件");
        // For channel 184 orders the receiver warning and site hint are shown and a dialog asks
        // the user to check the destination title.
        if (isChannelOrder() && orderFromChannel == 184) {//拼多多跨境订单,末端抬头需含“仓”字
            openRecPresenter.warn_layout.setVisibility(View.VISIBLE);
            openRecPresenter.site_hint.setVisibility(View.VISIBLE);
            showConfirmDialog("温馨提示", "当前订单为拼多多跨境订单，末端抬头一定带“仓”字，请定核实抬头(到达网点)是否正确!");
        }
    }


    /**
     * Filled from the waybill_advances_fee_flag dictionary by batchDictConfigValueListByParam and
     * set to null when that call fails; presenterOther.ct11ConfigOK is called in both cases.
     */
    public List<DictBean> ct11ConfigList;
    /**
     * 费用详细信息
     */
    public CostFeeBean costFeeBean;

    /**
     * 0 to 3 for the send, receive, goods and other sections. Tab clicks and the scroll listener
     * set it and then call initLabel to show it.
     */
    private int pagePosition = 0;

    /**
     * These lists are static and shared by every instance of this activity. initData replaces them
     * with new empty lists, which clears whatever an earlier instance had loaded.
     * These lists are static, so they are shared by every instance and outlive this activity. Any
     * instance that loads a list replaces it for all of them.
     */
    public static List<DictBean> receiptList;

    /**
     * Built by goodsInfoPage from the first page of ten goods records matching the current goods
     * name, with code as key and name as value.
     */
    public static List<DictBean> goodsDataList;
    /**
     * initData replaces it with an empty list and then calls getVipPackerDict, which appends the
     * vip_bz_type entries whose externalParam4 is not "1".
     */
    public static List<DictBean> vipPackerList;
    public static List<DictBean> packingList;
    /**
     * Entries of the town_fee_swtich_flag dictionary. queryStatDeliveryArea looks for one whose
     * value equals the destination dept code or company code to choose the new delivery-zone
     * query.
     */
    public static List<DictBean> zoneList;
    /**
     * Holds only the service_type entries with key 1 or 2. serviceTypeListVip holds all entries,
     * except that a known supplierType reduces it to the same entries as this list.
     */
    public static List<DictBean> serviceTypeList;
    public static List<DictBean> serviceTypeListVip;
    public static List<DictBean> payTypeList;
    /**
     * Values of the return_prescription dictionary. startSubmit refuses a collection whose
     * repaymentAging is not one of their dictValues.
     */
    public static List<DictBean> ct02List;
    public static List<DictBean> bankList;
    /**
     * Values of the special_items dictionary, handed to the service presenter through
     * setCt02Attribute.
     */
    public static List<DictBean> ct03List;
    /**
     * Values of the vip_sk dictionary. getVipFitDict clears and refills it only when the reply is
     * non-empty, so an empty reply keeps earlier values; the list is static and survives this
     * activity.
     */
    public static List<String> vipFitList = new ArrayList<>();
    /*四级地址开关*/
    public static Boolean address_4 = false;

    /**
     * The vip_product entry whose externalParam2 matches the contractor org code or the dept code.
     * Its externalParam1 selects the VIP partner of no-order bills, and externalParam3 caps the
     * send fee for column26 "11" source depts.
     */
    public DictBean vipProductDict;
    public static List<DictBean> outOrderChannelList;//外单渠道

    /**
     * Replaced by queryProductNew and getAllProduct; queryProductNew sets an empty list when its
     * request fails.
     */
    public static List<ProductBean> productList;

    /**
     * First dictValue of the ywt_smz dictionary, left null when the reply is empty.
     */
    public String realNameDict;

    /**
     * Rows from findSourceWayBillConfigPage. Each row's pageColumnCode and pageType are matched
     * against a column and businessModel to read isNotNull or isEdit. Null means not loaded or
     * failed, and startSubmit then requests it again and stops.
     */
    List<WaybillPageConfig> waybillPageConfig;


    /**
     * Passed to JudgeUtil.isRecviPhones when the receiver phone format is checked.
     */
    public static boolean recPhoneSwitch = false;

    /**
     * Whole reply of the transit_extract_config dictionary.
     */
    public List<DictBean> transitConfigList;

    //网点是否跨省
    public String intraProvince;//是否省内

    List<VolumeBean> listVolume = new ArrayList<>();

    /**
     * isEdit of the CT18 page-config row; applied through ct18Edit only when bizSource is "1".
     */
    public int isEdit_ct18 = 1;
    /**
     * Value of the ywt_tsqyjs switch; null or false makes queryStatDeliveryArea use the old
     * delivery query.
     */
    public static Boolean driverZoneNew;
    /**
     * Set true when any town_fee_swtich_flag entry has the value "open"; then the new delivery
     * query runs for every destination instead of only the listed ones.
     */
    public static boolean driverZoneYh;


    //配送方式
    public DeliveryZoneRes.DeliveryZoneData dataZone;
    /**
     * Both times default to the current GMT time when the activity is created. orderTime is
     * replaced for channel orders in onCreate.
     * This is set once, when the activity object is created, and used as the waybill time in the
     * requests.
     * Both timestamps are captured once, when the activity object is created. The getters only use
     * the current time if these become null.
     */
    private String waybillTime = DateHelper.convertTimeToGmt();
    private String orderTime = DateHelper.convertTimeToGmt();


    /**
     * Supplies the photo width, height and size used by the image overrides near the end of the
     * class.
     */
    private SystemConfigPresenter systemConfigPresenter = new SystemConfigPresenter();

    public String weidgetParams = "";
    public String weightParamsCP57 = "";
    /**
     * tower_type values from the batch dictionary load.
     */
    public List<DictBean> towerTypeList;
    /**
     * 计算旺季加成重量
     */
    public BigDecimal towerFeeSpecialValue;

    /**
     * 计费结果
     */
    public BigDecimal resultFee;
    /**
     * resultFee, resultFeeNew and calFee are the freight results. getVipFreight sets calFee and
     * resultFee for VIP, DuoDuo-channel and 1688 senders and getProductFreight for the rest; for
     * VIP and 1688 senders getProductFreight fills resultFeeNew instead. A failed lookup clears
     * the fields it owns.
     */
    public BigDecimal resultFeeNew;
    public BigDecimal calFee;

    /**
     * goods_level and goods_type values from the batch dictionary load.
     */
    public List<DictBean> goodsLevelList;
    public List<DictBean> goodsTypeList;

    /**
     * Toast shown when a sender edit is attempted on isCaiNiao228Order bills; onCreate replaces it
     * for isGuoGuo channels.
     */
    public String pddMessage = "拼多多逆向寄件运单寄件人信息不支持修改";
    /**
     * Warning shown in red by submitDialog before such bills are saved.
     */
    String pddHintMessage = "拼多多运单开单后立即推送重量体积，请确认真实重量、体积后录单。后续若因差重差方产生罚款或费用差异网点自行承担!";

    public String guoguoMessage = "该渠道运单不允许录入此项费用，若产生费用，可在末端加收模块进行提取";

    /**
     * Token read once from app preferences under "dld_token" when the activity object is created;
     * sent as the Bearer header of both monitor requests.
     */
    String cookieHeiMen = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("dld_token", "");

    //账户余额
    public WaybillSaveAccountBalance accountBalance;
    /**
     * Used by queryWayCostFee for the cost and send-fee calculation.
     */
    public StlService stlApi = new StlService();

    //货物
    public BillPresenterGoods openGoodsPresenter;
    //开单收件人
    public BillPresenterRec openRecPresenter;
    //开单寄件人
    public BillPresenterSend openSendPresenter;
    /**
     * Fetches and validates waybill numbers through getMainBillYH and volidateMainBill.
     */
    public BillOrderPresenter orderPresenter;
    /**
     * Resolves the sender area from an address; onLocAdress uses it.
     */
    public BillAreaPresenter placePresenter;
    //服务
    public BillPresenterService presenterService;
    //其他
    public BillPresenterOther presenterOther;
    //图片
    public BillImagePresenter presenterImage;
    public PrinterOpenPresenter printerOpenPresenter;
    /**
     * Validates the typed number when the field loses focus; waybillLock removes it again.
     */
    protected View.OnFocusChangeListener billCodeFocusChangeListener = null;
    //当前用户
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    public BaseDataService baseApi = new BaseDataService();
    public RouteService routeApi = new RouteService();
    public WaybillService waybillApi = new WaybillService();
    public MobileService mobileApi = new MobileService();

    public CrmService crmApi = new CrmService();
    public AccountService accountApi = new AccountService();
    public GisService gisService = new GisService();
    public ProductService productApi = new ProductService();

    //网点检索
    public DeptBean gisDeptBean;

    /**
     * Created in initView; pickers used by the presenters.
     */
    public OptionsPickerPresenter optionsPickerPresenter;

    /**
     * Replaced by externalParam1 of the waybill_index_status entry whose key is 55; holds "open"
     * until then.
     */
    public String externalParam1_184 = "open";

    /**
     * Once set, server errors from saving are reported with a monitor reason code.
     */
    //是否监控上报
    public boolean waybillmonitorreport = false;
    //监控上报原因码
    public List<DictBean> monitorCodeList;
    /**
     * When true, values from tempBean replace those from respWaitSigIn (column35,
     * recipientVirtualNumber, relationWaybillNo), so tempBean and its waybillEntity must be set.
     */
    //编辑模式加载的运单是否为渠道单
    public boolean isTempChannelOrder;

    /**
     * isEdit of the CT05 page-config row, applied through ct05Edit after each config load.
     */
    public int isEdit_ct05 = 0;

    /**
     * -1 until onCreate copies the order's channel; getOrderChannel and getOrderDataSource return
     * it unless a draft order supplies its dataSourceType.
     */
    private int orderFromChannel = -1;

    //供应商类型
    private String supplierType;

    private List<String> addressTypes = new ArrayList<>();

    public LogService logApi = new LogService();

    /**
     * Scheme code from getVipFreight, written to the CT01 service's column2. A 228-type order
     * without one stops lastSubmitNew with the fee error dialog.
     */
    public String ct01VipCode;

    /**
     * Copied unchanged into waybillEntity.column9 on every submit.
     * Written into waybill column9.
     * This stays "3" unless other code changes it.
     */
    public String abType = "3";

    //业务类型
    public Integer bizType;


    //面单录入类型
    public Integer waybillManualFlag;


    //渠道
    // 揽件来源
    public String bizSource;

    //  网点AB网标识
    private Integer aBNetType;

    /**
     * calculationType from getVipFreight, written to the CT01 service's column4 for VIP partners
     * and 1688 orders.
     */
    public String ct01VipCalculationType;

    /**
     * -1 means the business model is not loaded yet. startSubmit requests it and stops until it is
     * set.
     * Sent as waybillEntity.businessModel as is, so -1 goes out unless something sets it first.
     * Stays -1 until set, and is sent as is.
     * Sent as "-1" to the config and dictionary queries if they run before this is assigned.
     * Stays -1 until set. It is sent as pageType and compared with each config row's pageType.
     */
    //业务类型
    /*** 业务模单的判断 ***/
    //业务模式
    public int businessModel = -1;

    public String standardDistance1 = null;

    /**
     * Time of the last accepted submit tap; beforeStartSubmit ignores taps within 1500 ms after
     * it.
     */
    private long submitClickTime = 0L;

    //下次查询业务模式后传给上楼勾选，用后复位
    boolean showUpstairs;

    /**
     * Defaults stored under "bill_set_bean"; loaded only for new no-order bills and applied to the
     * goods and service presenters in initData.
     */
    BillSettingBean settingBean;
    /**
     * Result of getVillageConf, cleared before each query. lastSubmitNew copies its village code,
     * village name and self-take type into the receive address.
     */
    VillageConf villageConfData;

    /**
     * Set by cp05View. While true, getFreightFee and getTowerFee stop early, queryProductNew keeps
     * the draft's product, and lastSubmitNew does not add a CT57 entry.
     */
    public boolean isCP05 = false;

    /**
     * The realName map from getParamsHashMap during a real save, or an empty map for monitor
     * builds. lastSubmitNew adds goodsChargeFeeFlag, singBack and warehouseFlag to it, and
     * saveWaybill adds the relation number and creation time before handing it to handleResult for
     * printing.
     */
    HashMap<Object, Object> paramsMap;
    //多多录单体积
    public String duoDuoVolume;//拼多多体积
    //多多录单重量
    public String duoDuoWeight;//拼多多重量
    /**
     * destAllot and srcAllot hold the forward depts found by prepareLineOnly; queryProductNew
     * sends them as destForward and sourceForward when they are not null.
     */
    private String destAllot;
    /*** 以下是其它订单接口属性区 ***/
    private String srcAllot;

    /**
     * Created on first use by onSubmit2 and reused afterwards.
     */
    protected OpenOrderDialog openOrderDialog;

    private List<FileBean> fileList;

    //路由
    //运输路线
    public RouteBean routeBean;
    /**
     * Upstairs fee from getTowerFee, or null after clearCT14. startSubmit refuses a typed upstairs
     * fee larger than it for senders that are neither VIP partners nor 1688 orders.
     */
    public BigDecimal ct14Fee;

    /**
     * Used by queryFile for the policy document list.
     */
    public UctService uctApi = new UctService();
    /**
     * Set by startSubmit from beforeStartSubmit's argument. false skips the send-fee countdown in
     * findCT58Fee and the confirmation summary in onSubmit2.
     */
    private boolean onSubmitSaveWaybill = true;

    ProgressDialogUtil progressUtil2;

    /**
     * External waybill number from the intent; when non-empty the number is fixed and no new one
     * is fetched.
     */
    public String outWaybillNo = "";


    /**
     * 折扣金额
     */
    public BigDecimal discountFee;

    //跨网标识  始发-目的
    public String acrossNetWorkStr;

    /**
     * True for channels accepted by StringUtil.is228Order or StringUtil.isGuoGuo. Such bills block
     * sender recognition, show the red warning before saving, skip the receipt layout, and need
     * ct01VipCode before lastSubmitNew saves.
     */
    public boolean isCaiNiao228Order() {
        return StringUtil.is228Order(getOrderChannel()) || StringUtil.isGuoGuo(getOrderChannel());
    }

    public boolean isGuoGuoOrder() {
        return StringUtil.isGuoGuo(getOrderChannel());
    }

    /**
     * Runs from initSourceDept once the source dept is known. It resets the static lists and the
     * cached volume and packer lists, then fills the presenters in this order: settings and
     * last-bill cache for new no-order bills, the order item, an optional waybill, and the draft
     * last.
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
        // Clearing these keys means the VIP packing-fee check in startSubmit sees no cached packer
        // list until a presenter stores one again.
        coreSharedUtil.setValue("volume_list", "");
        coreSharedUtil.setValue("packer_list", "");
        if (isChannelOrder()) {
            waybillLock();//订单进来就要锁住运单号
        }
        // Only a new no-order bill without a waybill or draft applies the saved settings and the
        // last bill.
        if (!isChannelOrder() && respWaybill == null && !isTempBill()) {
            if (settingBean != null) {
                openGoodsPresenter.initDefaultWaybill(settingBean);
                presenterService.initDefaultWaybill(settingBean);
            }
            // The last bill is stored by saveWaybill after a successful save without an order
            // number, keyed by user tag; the local tempBean here shadows the field.
            String value = coreSharedUtil.getValue("bill_last" + coreData.getUserTag(), "");
            WaybillSaveBean tempBean = null;
            if (!StringUtil.isNullEmpty(value)) {
                tempBean = GsonHelper.jsonToClazz(value, WaybillSaveBean.class);
            }
            if (tempBean != null) {
                WaybillSaveReceiveAddress tempAddress = tempBean.receiveAddress;
                // The assignment also records the preference in readSender, which onLocAdress
                // checks. When true the sender is restored from the last bill's address;
                // readReceive works the same way for the receiver.
                if (readSender = coreSharedUtil.getValue("bill_last_sender" + coreData.getUserTag(), false)) {
                    openSendPresenter.initTempWaybill(tempBean.sendSmsFlag == 1, tempAddress);
                }
                if (readReceive = coreSharedUtil.getValue("bill_last_receive" + coreData.getUserTag(), false)) {
                    openRecPresenter.initTempWaybill(tempBean.receiveSmsFlag == 1, tempAddress);
                }
                // The goods fields of the last bill are restored whenever a cached bill exists,
                // independent of the two preferences.
                openGoodsPresenter.initLastBill(tempBean.waybillEntity);
            }
            // The two SMS checkboxes are restored from their own per-user preferences.
            boolean messageSender = coreSharedUtil.getValue("bill_sender_message" + coreData.getUserTag(), false);
            openSendPresenter.sender_message.setChecked(messageSender);
            boolean messageArrived = coreSharedUtil.getValue("bill_arrived_message" + coreData.getUserTag(), false);
            openRecPresenter.arrived_message.setChecked(messageArrived);
        }
        // Every presenter reads the order item; for bills without an order it is the OrderItem
        // created in onCreate.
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
        // A draft's SMS flags of 1 become checked boxes; the draft's service list and warehouse go
        // to the goods, service and other presenters.
        if (isTempBill()) {
            openSendPresenter.initTempWaybill(tempBean.sendSmsFlag == 1, tempAddress);
            openRecPresenter.initTempWaybill(tempBean.receiveSmsFlag == 1, tempAddress);
            openGoodsPresenter.initTempWaybill(tempWaybill, tempBean.serviceList);
            presenterService.initTempWaybill(tempBean.freshFlag == 1, tempBean.longerFlag == 1, tempWaybill, tempBean.serviceList, tempBean.waybillWarehouse);
            presenterOther.initTempWaybill(tempWaybill, tempBean.serviceList);
        }
        // Orders ask the server for the number's manual flag; other bills are treated as not
        // manual (0).
        if (isChannelOrder() || isTempChannelOrder) {
            getWaybillNoBizSource();
        } else {
            this.waybillManualFlag = 0;
        }
        // abType "1" shows the receipt detail, except for 228-type orders.
        if ("1".equals(abType) && !isCaiNiao228Order()) {
            presenterService.showReceiptDetail();
        }
        getVipPackerDict();
    }


    /**
     * Entries of charge_provinc_km_config. The new delivery-zone dialog uses externalParam1 and
     * externalParam2 of the entry whose value equals the destination company code in its surcharge
     * hint.
     */
    public static List<DictBean> sendFeeList;

    private String lineParams = "";

    /**
     * JSON of the last cost request. queryWayCostFee skips a repeat only when all three flags are
     * null and the JSON is unchanged; a failed call clears it so the next call is sent.
     */
    private String costParams = "";
    /**
     * Label restored on the waybill-number button when a draft allows manual entry.
     * Label of the get-number button. onViewClicked compares the button's current text with this
     * value to choose its action, so the label must match it exactly.
     */
    private String bill_auto = "获取";

    /**
     * Used by getWaybillNoBizSource for the manual-flag check.
     */
    public SerialService serialApi = new SerialService();

    // 锁定运单号输入，隐藏获取与扫码按钮
    private void waybillLock() {
        // Removing the key listener, focus listener and focusability makes the number read-only
        // while copyTextView keeps it copyable, and it also turns off the blur validation.
        // INVISIBLE keeps the buttons' space in the layout.
        waybillCodeEditText.setKeyListener(null);
        TextViewCopyTools.copyTextView(waybillCodeEditText, true);
        waybillCodeEditText.setOnFocusChangeListener(null);
        waybillCodeEditText.setFocusable(false);
        waybillCodeEditText.setFocusableInTouchMode(false);
        getBillView.setVisibility(View.INVISIBLE);
        scanBillView.setVisibility(View.INVISIBLE);
    }

    /**
     * Creates every presenter before any data arrives and adds the send, receive, goods plus
     * service, other and image views to their containers; all later loading writes through these
     * fields, so none of them are null after this.
     */
    @Override
    public void initView() {
        super.initView();
        optionsPickerPresenter = new OptionsPickerPresenter(this);
        floatVoicePresenter = new FloatVoicePresenter(this);
        printerOpenPresenter = new PrinterOpenPresenter(this);
        placePresenter = new BillAreaPresenter(this);
        orderPresenter = new BillOrderPresenter(this);
        recognitionPresenter = new RecognitionPresenter(this);
        openSendPresenter = new BillPresenterSend(this);
        sendView.addView(openSendPresenter.getRootView());
        openRecPresenter = new BillPresenterRec(this);
        recView.addView(openRecPresenter.getRootView());

        presenterService = new BillPresenterService(this);
        openGoodsPresenter = new BillPresenterGoods(this);
        layout_goods.addView(openGoodsPresenter.getRootView());
        layout_goods.addView(presenterService.getRootView());
        presenterOther = new BillPresenterOther(this);
        layout_other.addView(presenterOther.getRootView());
        presenterImage = new BillImagePresenter(this, 3);
        layout_image.addView(presenterImage.getRootView());

        // Shows the number in capitals; the code still upper-cases the text itself wherever it
        // validates it.
        waybillCodeEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        agreementLableTextView.setText(Html.fromHtml("客户已阅读并同意 <b><font color='#666666'>《运送服务协议》</font></b>"));
        // 运单号失去焦点时校验
        billCodeFocusChangeListener = new View.OnFocusChangeListener() {
            // Runs only on focus loss and only while the field is enabled. An invalid number gives
            // a toast only when something was typed, and a valid one goes to volidateMainBill.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                if (!waybillCodeEditText.isEnabled()) {
                    return;
                }
                String billCode = waybillCodeEditText.getText().toString().toUpperCase();
                if (!WaybillUtils.openOrderCheckMainBill(billCode)) {
                    if (!TextUtils.isEmpty(billCode)) {
                        UIUtil.showToast(R.string.scan_error);
                    }
                    return;
                }
                orderPresenter.volidateMainBill(billCode, null);
            }
        };
        waybillCodeEditText.setOnFocusChangeListener(billCodeFocusChangeListener);
        // Closing the keyboard while the enabled field has focus clears the focus, which fires the
        // blur validation above.
        EditViewUtils.listenSoftInput(waybillCodeEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpen) {
                if (!isOpen && waybillCodeEditText.isFocused() && waybillCodeEditText.isEnabled()) {
                    waybillCodeEditText.clearFocus();
                }
            }
        });

        // The four checks run in order and a later match overwrites an earlier one, so the lowest
        // section whose threshold has been passed wins. For example, with the receive threshold at
        // 600, the goods view at 1200 and scrollY 900, pagePosition ends at 1.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int delY) {
                float l = scrollY;
                if (l > layout_send_view.getY() - layout_send_header.getHeight()) {
                    pagePosition = 0;
                    initLabel();
                }
                if (l > layout_rec_view.getY() - layout_rec_header.getHeight()) {
                    pagePosition = 1;
                    initLabel();
                }
                if (l > layout_goods_view.getY()) {
                    pagePosition = 2;
                    initLabel();
                }
                if (l > layout_other_view.getY()) {
                    pagePosition = 3;
                    initLabel();
                }

                //顶部标签条固定标签部分
                int toTop = mScrollTabViewLayout.getTop();//布局到顶部的距离
                // Once the scroll reaches the strip's original top, mTopView moves into the fixed
                // container; scrolling back above it, or to 0, returns it. The parent checks keep
                // the move from repeating on every scroll event.
                if (scrollY > 0 && scrollY >= toTop) {//上移出可见区
                    if (mTopView.getParent() != mTopTabViewLayout) {
                        mScrollTabViewLayout.removeView(mTopView);
                        mTopTabViewLayout.addView(mTopView);
                    }
                } else {//回到原位
                    if (mTopView.getParent() != mScrollTabViewLayout) {
                        mTopTabViewLayout.removeView(mTopView);
                        mScrollTabViewLayout.addView(mTopView);
                    }
                }
            }
        });

    }

    // 延时读取剪贴板内容并解析地址
    private void readCopyBoard() {
        // Waits 100 ms before reading the clipboard. A parsed result flagged as receiver fills the
        // receive presenter and looks up its dept by GIS; any other result fills the sender.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String copyData = recognitionPresenter.getCopyData();
                if (!StringUtil.isNullEmpty(copyData)) {
                    recognitionPresenter.shearPlateParse(copyData, new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object o) {
                            if (!(o instanceof RespParseAddressData)) {
                                return;
                            }
                            RespParseAddressData parseAddressData = (RespParseAddressData) o;
                            if (parseAddressData.isRecType()) {
                                openRecPresenter.initParseAddressData2(parseAddressData);
                                openRecPresenter.getDeptByGis();
                            } else {
                                openSendPresenter.initParseAddressData(parseAddressData, false);
                            }
                        }
                    });
                }
            }
        }, 100L);
    }

    /**
     * Single click handler for the screen's buttons, dispatched on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_setting:
                goToActivityCamera(BillIdSettingActivity.class);
                break;
            case R.id.img_getbill:
                // With the get label a new number is requested; otherwise the field is cleared and
                // opened for manual entry, the button switches to the get label and the scan
                // button appears.
                String s = getBillView.getText().toString();
                if (bill_auto.equals(s)) {
                    orderPresenter.getMainBillYH(true);
                } else {
                    waybillCodeEditText.setText("");
                    waybillCodeEditText.setEnabled(true);
                    getBillView.setText(bill_auto);
                    scanBillView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_scan:
                // The scanner is opened in main-bill mode; the scanned code is written to the
                // field only after volidateMainBill calls back with a non-null result.
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.waybill_scan));
                bundle.putBoolean("misOPENMAINBILL", true);//主单和快捷单过滤
                goToActivityCamera(ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            final String code = data.getStringExtra("code");
                            orderPresenter.volidateMainBill(code, new ICallBackResultListener() {
                                @Override
                                public void onCallBack(Object o) {
                                    if (o != null) {
                                        waybillCodeEditText.setText(code);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.tab_send:
                // Scrolling to the threshold plus two pixels puts the scroll just past the point
                // the scroll listener tests, so the same tab stays selected. For example, with the
                // view at 800 and a 60-pixel header, the target is 742 and the threshold 740.
                pagePosition = 0;
                scrollView.smoothScrollTo((int) layout_send_view.getX(), (int) layout_send_view.getY() - layout_send_header.getHeight() + 2);
                initLabel();
                break;
            case R.id.tab_rec:
                pagePosition = 1;
                scrollView.smoothScrollTo((int) layout_rec_view.getX(), (int) layout_rec_view.getY() - layout_rec_header.getHeight() + 2);
                initLabel();
                break;
            case R.id.tab_goods:
                pagePosition = 2;
                scrollView.smoothScrollTo((int) layout_goods_view.getX(), (int) layout_goods_view.getY() + 2);
                initLabel();
                break;
            case R.id.tab_other:
                pagePosition = 3;
                // The other section may have been collapsed, so it is shown before scrolling to
                // it.
                if (layout_other.getVisibility() == View.GONE) {
                    layout_other.setVisibility(View.VISIBLE);
                }
                scrollView.smoothScrollTo((int) layout_other_view.getX(), (int) layout_other_view.getY() + 2);
                initLabel();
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
            case R.id.layout_rec_header:
                if (recView.getVisibility() == View.VISIBLE) {
                    recView.setVisibility(View.GONE);
                    icon_image2.setImageResource(R.mipmap.ic_arrow_right_black);
                } else {
                    recView.setVisibility(View.VISIBLE);
                    icon_image2.setImageResource(R.mipmap.ic_arrow_up_black);
                }
                break;
            case R.id.layout_goods_header:
                if (layout_goods.getVisibility() == View.VISIBLE) {
                    layout_goods.setVisibility(View.GONE);
                    icon_image3.setImageResource(R.mipmap.ic_arrow_right_black);
                } else {
                    layout_goods.setVisibility(View.VISIBLE);
                    icon_image3.setImageResource(R.mipmap.ic_arrow_up_black);
                }
                break;
            case R.id.layout_other_header:
                if (layout_other.getVisibility() == View.VISIBLE) {
                    layout_other.setVisibility(View.GONE);
                    icon_image4.setImageResource(R.mipmap.ic_arrow_right_black);
                } else {
                    layout_other.setVisibility(View.VISIBLE);
                    icon_image4.setImageResource(R.mipmap.ic_arrow_up_black);
                }
                break;

            case R.id.layout_image_header:
                if (layout_image.getVisibility() == View.VISIBLE) {
                    layout_image.setVisibility(View.GONE);
                    image_text.setVisibility(View.GONE);
                    icon_image5.setImageResource(R.mipmap.ic_arrow_right_black);
                } else {
                    layout_image.setVisibility(View.VISIBLE);
                    image_text.setVisibility(View.VISIBLE);
                    icon_image5.setImageResource(R.mipmap.ic_arrow_up_black);
                }
                break;
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.submit://开单
                // Focus is cleared from the insured-value and collection fields and feeChange runs
                // before beforeStartSubmit(true), which passes through the confirmation steps of a
                // normal submit.
                if(presenterService.insuredPriceEditText.hasFocus()){
                    presenterService.insuredPriceEditText.clearFocus();
                }
                if(presenterService.collGoodsPaymentEditText.hasFocus()){
                    presenterService.collGoodsPaymentEditText.clearFocus();
                }
                openGoodsPresenter.feeChange();
                beforeStartSubmit(true);
                break;

            case R.id.temp_read://草稿箱
                // A chosen draft reopens this activity with the draft under "temp" and finishes
                // this one, because the mode is only read in onCreate.
                goToActivityCamera(TempListActivity.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (data != null) {
                            WaybillSaveBean bean = (WaybillSaveBean) data.getSerializableExtra("temp");
                            if (bean != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("temp", bean);
                                goToActivityCamera(BillActivity.class, bundle, null);
                                finish();
                            }
                        }
                    }
                });
                break;
            case R.id.temp_submit://草稿箱草稿保存
                tempSubmit();
                break;
            case R.id.tv_intelligent_recognition://智能识别发
                // Sender recognition is refused for 228-type orders, whose sender is fixed.
                if (isCaiNiao228Order()) {// 菜鸟228原运单寄件人信息不支持修改
                    UIUtil.showToast(pddMessage);
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("type_string", 0);
                goToActivityCamera(this, IntelligentRecognitionActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                RespParseAddressData parseAddressData = null;
                                // A result of another type is swallowed and treated as no result.
                                try {
                                    parseAddressData = (RespParseAddressData) data.getSerializableExtra("result");
                                } catch (Exception e) {
                                }
                                if (parseAddressData == null)
                                    return;
                                openSendPresenter.initParseAddressData(parseAddressData, false);
                            }
                        }
                    }
                });
                break;
            case R.id.tv_intelligent_recognition2://智能识别收
                bundle = new Bundle();
                bundle.putInt("type_string", 1);
                goToActivityCamera(this, IntelligentRecognitionActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                RespParseAddressData parseAddressData = null;
                                try {
                                    parseAddressData = (RespParseAddressData) data.getSerializableExtra("result");
                                } catch (Exception e) {
                                }
                                if (parseAddressData == null)
                                    return;
                                openRecPresenter.initParseAddressData2(parseAddressData);
                                openRecPresenter.getDeptByGis();
                            }
                        }
                    }
                });
                break;
            case R.id.tv_agreement_lable:
                new OpenOrderDialog(this).showTransportAgreenment(null);
                break;
            case R.id.tv_right:
                // Opens the policy documents for the keyword codes "1,2,3,4".
                queryFile("1,2,3,4","开单相关制度");
                break;
        }
    }

    /**
     * true hides the other section and disables its header; false only re-enables the header and
     * leaves the section as it is.
     */
    public void cp05View(boolean isCP05) {
        this.isCP05 = isCP05;
        if (isCP05) {
            layout_other_header.setEnabled(false);
            layout_other.setVisibility(View.GONE);
        } else {
            layout_other_header.setEnabled(true);
        }
    }

    private void initLabel() {
        tab_send.setSelected(pagePosition == 0);
        tab_rec.setSelected(pagePosition == 1);
        tab_goods.setSelected(pagePosition == 2);
        tab_other.setSelected(pagePosition == 3);
    }

    /**
     * 扫码回调
     *
     * @param code
     */
    @Override
    public void setBarcode(String code) {
        super.setBarcode(code);
        waybillCodeEditText.setText(code);
        if (!waybillCodeEditText.isEnabled()) {
            return;
        }
        String billCode = waybillCodeEditText.getText().toString().toUpperCase();
        if (!WaybillUtils.openOrderCheckMainBill(billCode)) {
            if (!TextUtils.isEmpty(billCode)) {
                UIUtil.showToast(R.string.scan_error);
            }
            return;
        }
        orderPresenter.volidateMainBill(billCode, null);
    }

    /**
     * Location callback. The coordinates are rounded to 8 decimals through BigDecimal; a parse
     * failure keeps the previous currentLon and currentLat. The address fills the sender only when
     * readSender is false, so a cached sender is kept.
     */
    @Override
    public void onLocAdress(RespWaitSigIn respWaitSigIn) {
        super.onLocAdress(respWaitSigIn);
        if (respWaitSigIn == null) {
            return;
        }
        //经纬度
        try {
            currentLon = Double.parseDouble(NumberUtils.getBigDecimalValue(new BigDecimal(respWaitSigIn.getLongitude()), 8, "0"));
            currentLat = Double.parseDouble(NumberUtils.getBigDecimalValue(new BigDecimal(respWaitSigIn.getLatitude()), 8, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(respWaitSigIn.getAddress())) {
            return;
        }
        if (readSender)
            return;
        openSendPresenter.mechAddressEditText.setText(respWaitSigIn.getAddress());
        placePresenter.initAreaSendRec(respWaitSigIn.getAddress(), true, true);
    }

    /**
     * Validates the fields needed for the real-name data and returns a map with one key,
     * "realName", holding them. The first failed check shows a dialog and returns null.
     * startSubmit and lastSubmitNew both call it, so a failure stops either path.
     */
    protected HashMap<Object, Object> getParamsHashMap() {
        String billCode = waybillCodeEditText.getText().toString().trim().toUpperCase();
        if (!WaybillUtils.checkBill(billCode)) {
            showConfirmDialog(R.string.waybill_not_empty);
            return null;
        }
        String sendPhone = openSendPresenter.senderPhoneEditText.getText().toString().trim();
        // The sender phone must be present and then pass JudgeUtil.isSendPhones.
        if (TextUtils.isEmpty(openSendPresenter.senderPhoneEditText.getText().toString().trim())) {
            showConfirmDialog(R.string.idcard_sender_phone);
            return null;
        }
        if (!JudgeUtil.isSendPhones(openSendPresenter.senderPhoneEditText.getText().toString().trim(), false)) {
            showConfirmDialog(R.string.idcard_sender_phone_format);
            return null;
        }

        // The receiver phone format is checked here; its presence is checked below through the
        // view tag.
        if (!JudgeUtil.isRecviPhones(openRecPresenter.recPhoneEditText.getText().toString().trim(), recPhoneSwitch)) {
            showConfirmDialog(R.string.idcard_get_phone_format);
            return null;
        }
        String detailAddress = openSendPresenter.mechAddressEditText.getText().toString().trim();
        String papersAddress = openSendPresenter.papersAddress;
        String sendCompany = openSendPresenter.mechCompanyEditText.getText().toString().trim();
        String sender = openSendPresenter.getSendName();
        // The address is converted before the empty check, so a text that converts to empty is
        // refused too.
        detailAddress = AMSLocationRealTime.getConverAddress(detailAddress);
        if (TextUtils.isEmpty(sender)) {
            showConfirmDialog(R.string.idcard_trip_sender_name);
            return null;
        }

        if ((openSendPresenter.areaSendProvince == null) || openSendPresenter.areaSendCity == null || openSendPresenter.areaSendDistrict == null) {
            showConfirmDialog(R.string.sender_real_area);
            return null;
        }
        if(TextUtils.isEmpty(detailAddress)){
            showConfirmDialog(R.string.sender_info_address);
            return null;
        }

        String recSendCompany = openRecPresenter.recCompanyEditText.getText().toString().trim();
        String recSender = openRecPresenter.recNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(recSender)) {
            showConfirmDialog(R.string.pl_input_rec_name);
            return null;
        }
        // The receiver phone used is the field's tag read through StringUtil.getViewTag, the same
        // value lastSubmitNew sends as consigneePhone.
        String recvPhone = StringUtil.getViewTag(openRecPresenter.recPhoneEditText);
        if (TextUtils.isEmpty(recvPhone)) {
            showConfirmDialog(R.string.geter_phone_colon);
            return null;
        }
        String recCityCode1 = openRecPresenter.recCityCode1;
        String recCountyCode1 = openRecPresenter.recCountyCode1;
        String recProvinceCode = openRecPresenter.recProvinceCode1;
        String recDetailAddress1 = openRecPresenter.recAddressEditText.getText().toString().trim();


        //保价启用判断
        float di = TStringUtils.toFloat(presenterService.getInsuredPrice());

        // An insured value above zero needs a chosen insurance type. VIP partners outside 1688
        // orders also need the configured VIP fee ct03VipInFee.
        if (di > 0 && presenterService.dictBeanCt03 == null) {
            showConfirmDialog(R.string.insuredprice_note);
            return null;
        }

        if  ((!is1688Order()) && (di > 0) && (presenterService.ct03VipInFee == null) && openSendPresenter.isVipPartner()) {
            showConfirmDialog("保价：未获取到配置价格，请联系营销中心");
            return null;
        }

        recDetailAddress1 = AMSLocationRealTime.getConverAddress(recDetailAddress1);
        if (TextUtils.isEmpty(recDetailAddress1)) {
            showConfirmDialog(R.string.pl_input_rec_place);
            return null;
        }

        String consignName = openGoodsPresenter.getConsignName();
        if (TextUtils.isEmpty(consignName)) {
            showConfirmDialog(R.string.good_name_not_empty);
            return null;
        }
        String volume = openGoodsPresenter.goodVolumeEditText.getText().toString().trim();
        String fee = openGoodsPresenter.goodFreightEditText.getText().toString().trim();
        String payCash = presenterService.collGoodsPaymentEditText.getText().toString().trim();
        // The payment method code is stored as a tag on payMethodTextView.
        int payType = TStringUtils.toInt(openGoodsPresenter.payMethodTextView.getTag(R.string.pay_method));

        // list is the returned wrapper and realAll the "realName" map that collects the values.
        HashMap<Object, Object> list = new HashMap<>();
        HashMap<Object, Object> realAll = new HashMap<>();
        list.put("realName", realAll);
        realAll.put("billCode", billCode);
        realAll.put("orderCode", getOrderCode());
        int count = TStringUtils.toInt(openGoodsPresenter.goodCountEditText.getText().toString().trim());
        realAll.put("name", sender);
        realAll.put("sender", sender);
        realAll.put("sendPhone", sendPhone);
        realAll.put("sendCompany", sendCompany);
        realAll.put("sendDetailAddress", detailAddress);
        // Person senders send gender and ID address. Organisation senders send check method "99"
        // and must have a chosen partner, otherwise null is returned.
        if (openSendPresenter.isPersonVisible()) {
            realAll.put("gender", openSendPresenter.rb_gender);
            realAll.put("papersStreet", papersAddress);
        } else {
            realAll.put("checkMethod", "99");
            if (openSendPresenter.partnerMechanism == null) {
                showConfirmDialog(R.string.please_option_org);
                return null;
            }
            realAll.put("partnerId", openSendPresenter.getPartnerId());
        }
        realAll.put("sendUserPhone", JudgeUtil.filterPhone(sendPhone));
        realAll.put("consignee", recSender);
        realAll.put("consigneePhone", recvPhone);
        realAll.put("gpsLongitude", "" + currentLon);
        realAll.put("gpsLatitude", "" + currentLat);
        realAll.put("orgCode", "orgCode");
        realAll.put("empCode", "empCode");
        realAll.put("packageName", consignName);
        realAll.put("receiverName", recSender);
        realAll.put("recCompany", recSendCompany);
        // With address_4 on, a missing town code is refused only when AreaHelper lists child
        // districts under the county, so a county without towns passes with three levels.
        if (address_4) {
            if (TextUtils.isEmpty(recProvinceCode) || TextUtils.isEmpty(recCityCode1) || TextUtils.isEmpty(recCountyCode1)) {
                showConfirmDialog("请录入准确的省市区乡镇信息");
                return null;
            }
            if (TextUtils.isEmpty(openRecPresenter.recTownCode1)) {
                if (AreaHelper.getDistrictBeanByParent(recCountyCode1) != null) {
                    showConfirmDialog("请录入准确的4级乡镇信息");
                    return null;
                }
            }
        } else {
            if (TextUtils.isEmpty(recProvinceCode) || TextUtils.isEmpty(recCityCode1) || TextUtils.isEmpty(recCountyCode1)) {
                showConfirmDialog("请录入准确的省市区乡镇信息");
                return null;
            }
        }

        realAll.put("receiveDetailAddress", recDetailAddress1);
        realAll.put("deviceType", "ANDROID");
        // An empty freight or collection amount is sent as "0".
        realAll.put("carriage", TextUtils.isEmpty(fee)?"0":fee);
        realAll.put("payment", TextUtils.isEmpty(payCash)?"0":payCash);  //代收货款
        realAll.put("payType", payType);
        // userType is 1 for a person sender and 2 for an organisation.
        realAll.put("userType", openSendPresenter.isPersonVisible() ? 1 : 2);
        realAll.put("goodsVolume", !TextUtils.isEmpty(volume) ? volume : "0");
        realAll.put("packageNumber", count);
        realAll.put("versionNo", DeviceUtil.getAppInfo(this));
        realAll.put("operTimes", getOpenOperationTimeString());
        realAll.put("productCode", openGoodsPresenter.getProductCode());
        return list;
    }

    private boolean idCardCheckNew() {
        String idCardType = openSendPresenter.userCardType;
        String idCardNumber = openSendPresenter.idCardMemoryNew.decryptUserCardId;
        openSendPresenter.getCarIdEncrypt();

        if (StringUtil.isNullEmpty(idCardNumber)) {
            return false;
        } else {
            if (idCardType.equals("01")) {
                if (!IdCardVerifyUtil.idVerify(idCardNumber)) {
                    return false;
                }
            } else if (idCardType.equals("14")) {
                if (!IDCardUtil.isForeignIdCard(idCardNumber)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns false when no ID number is entered. The format checks run only when getCarIdEncrypt
     * is empty or differs from the number. Types "01", "02" and "03" go through IdCardVerifyUtil,
     * "14" through the foreign-card check, and any other type passes.
     */
    private boolean idCardCheck() {
        String idCardType = openSendPresenter.userCardType;
        String idCardNumber = openSendPresenter.getCarId();
        String mCurrentCardId = openSendPresenter.getCarIdEncrypt();

        if (StringUtil.isNullEmpty(idCardNumber)) {
            return false;
        } else {
            if (StringUtil.isNullEmpty(mCurrentCardId) || !mCurrentCardId.equals(idCardNumber)) {
                if (idCardType.equals("01")) {
                    if (!IdCardVerifyUtil.idVerify(idCardNumber)) {
                        return false;
                    }
                } else if (idCardType.equals("02")) {
                    if (!IdCardVerifyUtil.idVerify(idCardNumber)) {
                        return false;
                    }
                } else if (idCardType.equals("03")) {
                    if (!IdCardVerifyUtil.idVerify(idCardNumber)) {
                        return false;
                    }
                } else if (idCardType.equals("14")) {
                    if (!IDCardUtil.isForeignIdCard(idCardNumber)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 匹配货物保价配置规则
     */
    public void matchGoodsInsuranceConfig() {
        // Runs only with an insured value above zero and a chosen insurance type. A returned
        // config's returnTip is shown in a dialog; failures are silent.
        if (TStringUtils.toFloat(presenterService.getInsuredPrice()) > 0 && presenterService.dictBeanCt03 != null) {
            HashMap<String, String> map = waybillApi.initMap();
            map.put("goodsName", openGoodsPresenter.getConsignName());
            map.put("goodsBak", presenterService.getNote());
            waybillApi.matchGoodsInsuranceConfig(map, new RestfulHttpCallback<RespTBase<InsuranceConfig>>() {
                @Override
                public void onSucess(RespTBase<InsuranceConfig> data) {
                    super.onSucess(data);
                    InsuranceConfig insuranceConfig = data.getData();
                    if (insuranceConfig != null) {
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

    //身份证号是否必填（按第一条身份证号配置与业务类型判断）
    public int getIdCardNumber_is_null() {
        // Only the first receiveAddress.idCardNumber row counts: if its pageType differs from
        // businessModel the loop stops and 0 is returned. For example, rows for pageType 2 then 1
        // with businessModel 1 give 0.
        if (waybillPageConfig != null) {
            for (WaybillPageConfig bean : waybillPageConfig) {
                if (bean.pageColumnCode.equals("receiveAddress.idCardNumber")) {
                    if (bean.pageType == businessModel) {
                        return bean.isNotNull;
                    }
                    break;
                }
            }
        }
        return 0;
    }
    /**
     * First stage of a submit: debounces taps, checks the real-name requirements, and asks about a
     * sender name that differs from the verified name before calling startSubmit. Example: a tap
     * at 10000 ms and another at 11200 ms differ by 1200, which is not above 1500, so the second
     * is dropped.
     */
    public void beforeStartSubmit(final boolean onSubmitSaveWaybill) {
        if (System.currentTimeMillis() - submitClickTime <= 1500) {
            return;
        }
        submitClickTime = System.currentTimeMillis();
        int isNotNull = 0;
        // Unlike getIdCardNumber_is_null, this loop keeps searching until it finds an idCardNumber
        // row whose pageType matches businessModel.
        if (waybillPageConfig != null && waybillPageConfig.size() > 0) {
            for (WaybillPageConfig bean : waybillPageConfig) {
                if (bean.pageColumnCode.equals("receiveAddress.idCardNumber")) {
                    if (bean.pageType == businessModel) {
                        isNotNull = bean.isNotNull;
                        break;
                    }
                }
            }
        }

        //需要实名认证的

            if (openSendPresenter.needRealName()) {
                // When real name is required, the ID number, a passing idCardCheck, the ID
                // province, city and county names and the ID address must all be present.
                String idCardNumber = openSendPresenter.getCarId();
                if (StringUtil.isNullEmpty(idCardNumber)) {
                    showConfirmDialog("请填写发货人身份证号码");
                    return;
                }
                //校验是否做了实名
                if (!idCardCheck()) {
                    showConfirmDialog(R.string.please_input_current_idcard_num);
                    return;
                }

                if (StringUtil.isNullEmpty(openSendPresenter.papersCityName) || StringUtil.isNullEmpty(openSendPresenter.papersProvinceName)
                        || StringUtil.isNullEmpty(openSendPresenter.papersCountyName)) {
                    UIUtil.showToast("请填写证件区域");
                    return;
                }

                if (TextUtils.isEmpty(openSendPresenter.papersAddress)) {
                    UIUtil.showToast("请填写证件地址");
                    return;
                }
            }

        //有实名填的的时候
        if (null != openSendPresenter.idCardMemoryNew) {
            // With a verified ID held, a sender name different from its decrypted name opens a
            // choice. A true answer goes straight to startSubmit, skipping the ID-required check
            // below; false clears the ID and reopens ID capture.
            if (!TextUtils.equals(openSendPresenter.getSendName(),openSendPresenter.idCardMemoryNew.decryptName) && !TextUtils.isEmpty(openSendPresenter.getCarIdEncrypt())
            &&openSendPresenter.needRealName()) {
                showConfirmCancelDialog("寄件人姓名与实名姓名（" + openSendPresenter.idCardMemoryNew.decryptName + "）不一致，是否使用实名？",
                        "不使用",
                        "使用",
                        new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object o) {
                                if (o == null) {
                                    return;
                                }
                                if ((boolean) o) {
                                    startSubmit(onSubmitSaveWaybill);
                                } else {
                                    openSendPresenter.clearIdCard();
                                    openSendPresenter.goIdCard();
                                }
                            }
                        });
                return;
            }
        }else if (openSendPresenter.needRealName()){
            // Real name is required but no verified ID is held.
            showConfirmDialog("请录入实名信息");
            return ;
        }


        // The page config can require the ID number for person senders; orders of channels 184 to
        // 186 and logins with bizSource "2" are exempt.
        if (!isSpecialDuoDuoOrderNew() && openSendPresenter.isPersonVisible() && !loginBean.getOpBizSource().equals("2") && isNotNull == 1
                && StringUtil.isNullEmpty(openSendPresenter.getCarId())) {
            showConfirmDialog("发货人身份证号码必填");
            return;
        }
        startSubmit(onSubmitSaveWaybill);
    }

    /**
     * Second stage of a submit. It re-validates the form with getParamsHashMap, reissues any
     * missing lookup, applies the page-config required fields and business rules, and collects
     * destination attributes the dept lacks. It ends in the monitor path, a warning dialog, or
     * submitDialog.
     */
    public void startSubmit(boolean normal) {
        onSubmitSaveWaybill = normal;

        HashMap<Object, Object> map = getParamsHashMap();
        if (map == null) {
            return;
        }
        if ((HashMap) map.get("realName") == null) {
            return;
        }
        // hasSiteCode reads the receive presenter's site text.
        if (!hasSiteCode()) {
            UIUtil.showToast("请先选择目的网点");
            return;
        }

        // Source depts with column26 "11" allow no-order bills only when vipProductDict carries a
        // customer code in externalParam1, never allow person senders, and need a VIP type 9 or 12
        // sender.
        if (isSourceDept11()) {
            if (!isOrder() && (vipProductDict == null || StringUtil.isNullEmpty(vipProductDict.externalParam1))) {
                showConfirmDialog("该网点未绑定客户编码不允许无订单开单");
                return;
            }
        }

        if (isSourceDept11() && openSendPresenter.isPersonVisible()) {
            showConfirmDialog("滴答市场不支持个人用户开单！");
            return;
        }

        if (isSourceDept11() && !(openSendPresenter.isVipType9() || openSendPresenter.isVipType12())) {
            showConfirmDialog("滴答市场只能开VIP单");
            return;
        }

        // Each missing prerequisite triggers its own request and ends this attempt with a toast,
        // so the user taps submit again once it arrives. The order is route, business model,
        // account balance, then the channel order's manual flag.
        if (routeBean == null) {
            lineOnly(true);
            UIUtil.showToast("网点路由请求中，请稍后重试");
            return;
        } else if (businessModel == -1) {
            queryBusinessAttribute();
            UIUtil.showToast("网点经营属性请求中，请稍后重试");
            return;
        } else if (accountBalance == null) {
            UIUtil.showToast("账户信息正在请求中...");
            getAllAccountBalance(loginBean.getDeptCode());
            return;
        } else if (isChannelOrder() && waybillManualFlag == null) {
            UIUtil.showToast("运单手工单校验中...");
            getWaybillNoBizSource();
            return;
        }
        // A product is required, and product CP42 also needs a chosen supplier.
        String productCode = openGoodsPresenter.getProductCode();
        if (productCode == null) {
            UIUtil.showToast("请选择产品类型");
            return;
        }

        openGoodsPresenter.getProductName();
        if (TextUtils.equals(productCode, "CP42")) {
            if (openGoodsPresenter.selectSupplier == null) {
                UIUtil.showToast("请选择供应商");
                return;
            }
        }
        String serviceTypeCode = openGoodsPresenter.getServiceTypeCode();
        if (serviceTypeCode == null) {
            UIUtil.showToast("请选择服务方式");
            return;
        } else {
            // Service types "1" and "3" need destination end attribute "10", and types "2" and "4"
            // need "9". A missing "9" is also reported as monitor type "5" when monitoring is on
            // and the destination is not virtual.
            if (!haveEndAttribute("10", this.businessModel, getDestDeptBean())) {
                if ("1".equals(serviceTypeCode) || "3".equals(serviceTypeCode)) {
                    UIUtil.showToast("网点未开派送，运单服务方式为【xx到门】，不允许开单/改单");
                    return;
                }
            }

            if (!haveEndAttribute("9", this.businessModel, getDestDeptBean())) {
                if ("2".equals(serviceTypeCode) || "4".equals(serviceTypeCode)) {
                    UIUtil.showToast("网点未开自提，运单服务方式为【xx到港】，不允许开单/改单");
                    if (!isDestVirtualDept() && waybillmonitorreport) {
                        if (monitorCodeList == null) {
                            getMonitorDict("", "5", false);
                        } else {
                            getMonitorDictSuccess("", "5", false);
                        }
                    }
                    return;
                }
            }
        }

        if (openSendPresenter.deptDistrict0 == null) {
            UIUtil.showToast("始发网点省市区信息缺失!");
            return;
        }
        if (openSendPresenter.areaSendProvince == null || openSendPresenter.areaSendCity == null || openSendPresenter.areaSendDistrict == null) {
            UIUtil.showToast("请完善寄件省市区信息!");
            return;
        }

        // getPayMethodCode gives 1 when no method is chosen.
        int payMethodCode = getPayMethodCode();

        int ct09d = 0;
        int ct03d = 0;
        int receiveAddressConsigneeCompName = 0;
        int ct01d = 0;
        int ct02d = 0;
        int ct04d = 0;
        int ct05d = 0;
        int ct06d = 0;
        int ct08d = 0;
        int ct10d = 0;
        int ct13d = 0;
        int ct18d = 0;
        int weightd = 0;
        int volumed = 0;
        int packingSpecificationd = 0;
        int ct57d = 0;

        // The page config must be loaded; otherwise it is requested and this attempt stops.
        if (waybillPageConfig == null) {
            findSourceWayBillConfigPage();
            UIUtil.showToast("页面配置请求中，请稍后重试");
            return;
        }
        // Each flag takes the isNotNull value of the row for its column under the current
        // businessModel; a later matching row overwrites an earlier one, and a flag stays 0 when
        // no row matches.
        for (WaybillPageConfig config : waybillPageConfig) {
            if (config.pageColumnCode.equals("waybillEntity.realWeight") && config.pageType == businessModel) {
                weightd = config.isNotNull;
            }

            if (config.pageColumnCode.equals("waybillEntity.volume") && config.pageType == businessModel) {
                volumed = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT09'].attribute1") && config.pageType == businessModel) {
                ct09d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT03'].outFeeAmt") && config.pageType == businessModel) {
                ct03d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("receiveAddress.idCardNumber") && config.pageType == businessModel) {
                int idCardNumberd = config.isNotNull;
            }
            if (config.pageColumnCode.equals("receiveAddress.consigneeCompName") && config.pageType == businessModel) {
                receiveAddressConsigneeCompName = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT01'].inFeeAmt") && config.pageType == businessModel) {
                ct01d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT02'].attribute5") && config.pageType == businessModel) {
                ct02d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT04'].attribute6") && config.pageType == businessModel) {
                ct04d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT05'].inFeeAmt") && config.pageType == businessModel) {
                ct05d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("waybillEntity.packingSpecification") && config.pageType == businessModel) {
                packingSpecificationd = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT06'].inFeeAmt") && config.pageType == businessModel) {
                ct06d = config.isNotNull;
            }

            if (config.pageColumnCode.equals("serviceList['CT08'].inFeeAmt") && config.pageType == businessModel) {
                ct08d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT10'].inFeeAmt") && config.pageType == businessModel) {
                ct10d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT10'].inFeeAmt") && config.pageType == businessModel) {
                ct10d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT13'].inFeeAmt") && config.pageType == businessModel) {
                ct13d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT18'].inFeeAmt") && config.pageType == businessModel) {
                ct18d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT57'].inFeeAmt") && config.pageType == businessModel) {
                ct57d = config.isNotNull;
            }
        }

        // When weight is required it must be present and, parsed as a BigDecimal, not equal to
        // zero.
        if (weightd == 1) {
            if (!openGoodsPresenter.haveGoodsWeight()) {
                showConfirmDialog("重量必填");
                return;
            } else {
                BigDecimal b1 = new BigDecimal(openGoodsPresenter.goodWeightEditText.getText().toString().trim());
                if (BigDecimal.ZERO.compareTo(b1) == 0) {
                    showConfirmDialog("重量必须大于0");
                    return;
                }
            }


        }


        if (volumed == 1) {
            if (!openGoodsPresenter.haveVolume()) {
                showConfirmDialog("体积必填");
                return;
            }
        }

        if (ct09d == 1) {
            if (!presenterOther.cb_ct09.isChecked()) {
                showConfirmDialog("请勾选等通知勾选框");
                return;
            }
        }

        // When insurance is required, isGuoGuoOrder bills are exempt; others need a non-empty
        // value that is not zero.
        if (ct03d == 1) {
            if (!isGuoGuoOrder()) {
                if (StringUtil.isNullEmpty(presenterService.getInsuredPrice())) {
                    showConfirmDialog("保价必填");
                    return;
                } else {
                    BigDecimal bigDecimal = new BigDecimal(presenterService.getInsuredPrice());
                    if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                        showConfirmDialog("保价不能为0");
                        return;
                    }

                }
            }
        }

        if (receiveAddressConsigneeCompName == 1) {
            if (!openRecPresenter.haveRecCompany()) {
                showConfirmDialog("收件公司必填");
                return;
            }
        }

        if (ct01d == 1) {
            if (!openGoodsPresenter.haveGoodFreight()) {
                showConfirmDialog("运费必填");
                return;
            }
        }

        if (ct02d == 1) {
            if (StringUtil.isNullEmpty(presenterService.getCollGoodsPayment())) {
                showConfirmDialog("代收货款必填");
                return;
            }
        }
        if (ct04d == 1) {
            if (presenterService.getReceiptType() == null) {
                showConfirmDialog("签回类型必填");
                return;
            }
        }
        if (ct05d == 1) {
            if (!presenterOther.haveCt05()) {
                showConfirmDialog("包装费必填");
                return;
            }
        }

        if (packingSpecificationd == 1) {
            if (!openGoodsPresenter.havePackage()) {
                showConfirmDialog("货物包装必填");
                return;
            }
        }

        if (ct06d == 1) {
            if (!presenterOther.haveCt06()) {
                showConfirmDialog("派送费必填");
                return;
            }
        }

        // A required CT08 forwarding fee applies only to forwarded bills.
        if (ct08d == 1) {
            if (openRecPresenter.isForward()) {
                if (!presenterOther.haveCt08()) {
                    showConfirmDialog("转寄费必填");
                    return;
                }
            }
        }
        if (ct10d == 1) {
            if (!presenterOther.haveCt10()) {
                showConfirmDialog("佣金外返必填");
                return;
            }
        }
        if (ct13d == 1) {
            if (!presenterOther.haveCt13()) {
                showConfirmDialog("上门接货费必填");
                return;
            }
        }
        if (ct18d == 1) {
            if (!presenterOther.haveCt18()) {
                showConfirmDialog("入仓费必填");
                return;
            }
        }


        // A required CT57 fee applies only for payment methods 2 and 6.
        if (ct57d == 1) {
            if (!presenterOther.haveCt57() && (payMethodCode == 2 || payMethodCode == 6)) {
                showConfirmDialog("到付服务费必填");
                return;
            }
        }

        // Payment methods other than 1 and 3 need a freight above zero.
        if (payMethodCode != 1 && payMethodCode != 3) {
            if (openGoodsPresenter.getGoodFreight() <= 0) {
                showConfirmDialog(R.string.good_freight_not_empty);
                return;
            }
        }
        // A destination dept with column26 "6" accepts only self pickup.
        if ("6".equals(openRecPresenter.deptBean1.column26)) {
            //分拨点市场限制自提方式
            if (!openGoodsPresenter.isSelf()) {
                showConfirmDialog("当前目的网点只支持送货方式为分拨自提");
                return;
            }
        }
        // stringBuilder1 collects names of destination attributes the dept lacks and
        // stringBuilder2 the matching report codes: collection 1 for attribute "1", to-pay 2 for
        // "8", upstairs 3 for "6", receipt 4 for "3". A missing arrival attribute "7" adds a name
        // but no code. Example: a to-pay collection bill at a dept lacking "1" and "8" gives codes
        // "1,2".
        StringBuilder stringBuilder1 = new StringBuilder();
        StringBuilder stringBuilder2 = new StringBuilder();
        String collGoodsPayment = presenterService.getCollGoodsPayment();
        if (!TextUtils.isEmpty(collGoodsPayment)) {
            if (!haveEndAttribute("1", this.businessModel, getDestDeptBean())) {
                stringBuilder1.append("代收属性,");
                stringBuilder2.append("1");
            }
        }
        if (payMethodCode == 2) {
            if (!haveEndAttribute("8", this.businessModel, getDestDeptBean())) {
                stringBuilder1.append("到付属性,");
                if (StringUtil.isNullEmpty(stringBuilder2.toString())) {
                    stringBuilder2.append("2");
                } else {
                    stringBuilder2.append(",").append("2");

                }
            }
        }
        if (openGoodsPresenter.isUpstairs()) {
            if (!haveEndAttribute("6", this.businessModel, getDestDeptBean())) {
                stringBuilder1.append("上楼费属性,");
                if (StringUtil.isNullEmpty(stringBuilder2.toString())) {
                    stringBuilder2.append("3");
                } else {
                    stringBuilder2.append(",").append("3");
                }
            }
        }

        if (!haveEndAttribute("7", this.businessModel, getDestDeptBean())) {
            stringBuilder1.append("到件属性,");
        }

        String receiptType = presenterService.getReceiptType();
        if (receiptType != null) {
            if (!haveEndAttribute("3", this.businessModel, getDestDeptBean())) {
                stringBuilder1.append("回单属性,");
                if (StringUtil.isNullEmpty(stringBuilder2.toString())) {
                    stringBuilder2.append("4");
                } else {
                    stringBuilder2.append(",").append("4");
                }
            }
        }
        // Any collected names are wrapped into one sentence that asks the user to fix the
        // destination dept's attributes.
        if (!TextUtils.isEmpty(stringBuilder1.toString())) {
            stringBuilder1 = new StringBuilder("目的网点没有" + stringBuilder1.toString() + "请修改目的网点对应属性!");
            stringBuilder1.append("\r\n");
        }
        // Per payment method: 6 needs both the sender part and the receiver part above zero, 4 a
        // receipt type, and 5 and 9 a collection amount.
        if (payMethodCode == 6) {
            if (BigDecimal.ZERO.compareTo(openGoodsPresenter.getSendPay()) == 0) {
                showConfirmDialog("2边付，寄付金额需要大于0");
                return;
            }
            if (BigDecimal.ZERO.compareTo(openGoodsPresenter.getArrivedPay()) == 0) {
                showConfirmDialog("2边付，到付金额需要大于0");
                return;
            }
        } else if (payMethodCode == 4) {
            if (receiptType == null) {
                showConfirmDialog("回单付，请选择回单类型");
                return;
            }
        } else if (payMethodCode == 5) {
            if (TextUtils.isEmpty(collGoodsPayment)) {
                showConfirmDialog("代收扣，请输入代收金额");
                return;
            }
        } else if (payMethodCode == 9) {
            if (TextUtils.isEmpty(collGoodsPayment)) {
                showConfirmDialog("2边代收扣，请输入代收金额");
                return;
            }
        }


        // A warehouse entry, when the service presenter has one, needs its warehouse type.
        WaybillWareHouse wareHouse = presenterService.getWareHouse();
        if (wareHouse != null) {
            if (wareHouse.getWarehouseType() == null) {
                showConfirmDialog(R.string.pl_input_warehouse_type);
                return;
            }
        }


        // A collection needs a bank, a repayment aging present in ct02List (when that list is
        // loaded) and a card number of 12 to 20 characters; for example 11 characters are refused.
        if (!TextUtils.isEmpty(collGoodsPayment)) {
            WaybillSaveService ct02Service = presenterService.getCt02Service();
            if (ct02Service.bankName == null) {
                showConfirmDialog("银行卡类型，不能为空");
                return;
            }
            if (ct02Service.repaymentAging == null) {
                showConfirmDialog("代收款返款时效，不能为空");
                return;
            } else if (ct02List != null) {
                boolean isExist = false;
                for (DictBean dictBean : ct02List) {
                    if (dictBean.dictValue.equals(ct02Service.repaymentAging)) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    showConfirmDialog("代收款返款时效:" + ct02Service.repaymentAging + "未维护，请重新选择时效");
                    return;
                }

            }
            if (ct02Service.attribute4 == null) {
                showConfirmDialog("银行卡号，不能为空");
                return;
            } else if (ct02Service.attribute4.length() < 12 || ct02Service.attribute4.length() > 20) {
                showConfirmDialog("银行卡号位数12-20位");
                return;
            }
        }

        // With upstairs delivery the stair type and goods type are required, and goods type 2 also
        // needs the mattress length. The fee is required unless bizSource is "2". Senders that are
        // neither VIP partners nor 1688 orders may lower it but not raise it: with ct14Fee 30, a
        // typed 35 is refused.
        String upstairsFee = presenterOther.getUpstairsFee();
        if (openGoodsPresenter.isUpstairs()) {
            // 上楼费：楼梯类型
            if (openGoodsPresenter.towerTypeValue == null) {
                UIUtil.showToast("请选择上楼费：楼梯类型");
                return;
            }
            // 上楼费：货物类型
            if (openGoodsPresenter.goodsTypeValue == null) {
                UIUtil.showToast("请选择上楼费：货物类型");
                return;
            }
            // 上楼费：床垫最长边
            if (openGoodsPresenter.goodsTypeValue == 2) {
                if (openGoodsPresenter.length == null) {
                    UIUtil.showToast("请输入上楼费：床垫最长边");
                    return;
                }
            }
            // 上楼费
            if (upstairsFee == null) {
                if (!bizSource.equals("2")) {
                    UIUtil.showToast("送货上楼，请填写上楼费");
                    return;
                }
            } else if ((!openSendPresenter.isVipPartner())
                    && !is1688Order()
                    && ct14Fee != null
                    && new BigDecimal(upstairsFee).compareTo(ct14Fee) > 0) {
                // 非VIP客户且非1688订单
                UIUtil.showToast("上楼费只允许改小，不能改大，有差异需目的网点走末端提取功能申请");
                return;
            }
        }
        // Forwarded bills refuse door service and to-pay. Their fee must be above zero for
        // businessModel 2, and for businessModel 1 in company "xinjiang". When the forward bean's
        // status for the model is 2, the fee must equal its quoted value.
        if (openRecPresenter.isForward()) {
            if ("1".equals(serviceTypeCode) || "3".equals(serviceTypeCode)) {
                UIUtil.showToast("转寄单不支持到门服务");
                return;
            }
            String forwardFee = presenterOther.getForwardFee();
            if (forwardFee == null || new BigDecimal(forwardFee).compareTo(BigDecimal.ZERO) <= 0) {
                if (businessModel == 2) {
                    UIUtil.showToast("企业外的转寄件, 转寄费必须大于0");
                    return;
                } else if (businessModel == 1 && loginBean.getCompCode().equals("xinjiang")) {
                    UIUtil.showToast("新疆省企业内的转寄件, 转寄费必须大于0");
                    return;
                }

            }
            if (payMethodCode == 2) {
                UIUtil.showToast("转寄件, 不支持到付");
                return;
            }
            ForwardBean bean = presenterOther.forwardBean;
            if (bean != null) {
                int status = businessModel == 1 ? bean.enterpriseSwitch : bean.outsideTheEnterprise;
                if (status == 2 && (forwardFee == null || new BigDecimal(bean.forwardFeeIntegerValue).compareTo(new BigDecimal(forwardFee)) != 0)) {
                    UIUtil.showToast("转寄费必须等于报价计算结果:" + bean.forwardFeeIntegerValue);
                    return;
                }
            }
        }
        // A checked invoice tax option needs its fee.
        if (presenterOther.cb_ct53.isChecked() && presenterOther.getCT53Fee() == null) {
            UIUtil.showToast("发票税费获取失败");
            return;
        }
        if (!openSendPresenter.isPersonVisible()) {
            // 校验VIP字段
            if (openSendPresenter.isVipPartner()) {
                // Organisation senders that are VIP partners need volume and packing, and every
                // selected service needs its configured VIP fee.
                if (!openGoodsPresenter.haveVolume()) {
                    showConfirmDialog("请输入体积");
                    return;
                }

                if (!openGoodsPresenter.havePackage()) {
                    showConfirmDialog("货物包装必填");
                    return;
                }
                if (presenterOther.ct18OldFee != null && presenterOther.ct18VipFee == null) {
                    showConfirmDialog("入仓费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }
                if (presenterService.ct04InFee != null && presenterService.ct04VipInFee == null) {
                    showConfirmDialog("回单服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }
                if (!StringUtil.isNullEmpty(collGoodsPayment) && presenterService.ct02VipInFee == null) {
                    showConfirmDialog("代收服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }
                if (presenterOther.cb_ct09.isChecked() && presenterOther.ct09VipFee == null) {
                    showConfirmDialog("等通知服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }
                if (presenterOther.cb_large.isChecked() && presenterOther.ct16VipFee == null) {
                    showConfirmDialog("大件服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }
                if (presenterOther.cb_ct62.isSelected() && presenterOther.ct62VipFee == null) {
                    showConfirmDialog("清点服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }
                if (presenterOther.cb_ct63.isSelected() && presenterOther.ct63VipFee == null) {
                    showConfirmDialog("拆托服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }

                if (presenterOther.cb_ct64.isChecked() && presenterOther.ct64VipFee == null) {
                    showConfirmDialog("通电验机费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }

                // A cached packer list means a VIP packing fee applies. Without a fee id it passes
                // only when the fee is editable and has been entered.
                if (!TextUtils.isEmpty(coreSharedUtil.getValue("packer_list", "")) && presenterOther.ct05FeeId == null) {
                    if (!presenterOther.ct05FeeEdit) {
                        showConfirmDialog("包装费：" + "未获取到配置价格，请联系营销中心");
                        return;
                    }
                    if (presenterOther.getCT05Fee() == null) {
                        showConfirmDialog("请输入包装费");
                        return;
                    }
                }

            }
        }
        // For column26 "11" source depts the send fee is capped by externalParam3. A value that
        // does not parse leaves the limit at 0, which refuses any positive fee. Example: a limit
        // of 5 refuses 6 and accepts 5.
        if (isSourceDept11()) {
            if (vipProductDict != null && !StringUtil.isNullEmpty(vipProductDict.externalParam3) && presenterOther.getSendFee() != null) {
                BigDecimal sendPayMent = new BigDecimal(presenterOther.getSendFee());//界面上填的
                BigDecimal limit = BigDecimal.ZERO;//后台配置的
                try {
                    limit = new BigDecimal(vipProductDict.externalParam3);
                } catch (Exception e) {
                }
                if (limit.compareTo(BigDecimal.ZERO) == 0 && sendPayMent.compareTo(new BigDecimal(0)) > 0) {
                    showConfirmDialog("VIP客户乡镇加收超过0元不允许开单");
                    return;
                } else {
                    if (sendPayMent.compareTo(limit) > 0) {
                        showConfirmDialog("VIP客户乡镇加收超过 " + limit + "元不允许开单");
                        return;
                    }
                }
            }
        }

        String freightStr = TextUtils.isEmpty(openGoodsPresenter.goodFreightEditText.getText().toString().trim()) ? "0" : openGoodsPresenter.goodFreightEditText.getText().toString().trim();

        // For a to-pay flat freight below the arrival fee, the dialog's callback clears the
        // freight and the submit stops.
        if (payMethodCode == 2 && openGoodsPresenter.rb_freight.isChecked() && presenterOther.getArrivedFee() != null && new BigDecimal(freightStr).compareTo(new BigDecimal(presenterOther.getArrivedFee())) < 0) {
            showConfirmCancelDialog("到付运费不能小于到付手续费", "我知道了", new ICallBackResultListener() {
                @Override
                public void onCallBack(Object o) {
                    openGoodsPresenter.clearGoodFreight();
                }

            });
            return;
        }
        // For bizSource "2" and "6", an insured value above getInsuredPriceMax is refused, with a
        // message chosen by the insurance type key.
        if ((bizSource.equals("2") || bizSource.equals("6")) && !StringUtil.isNullEmpty(presenterService.getInsuredPrice())) {
            BigDecimal insuredPrice = new BigDecimal(presenterService.getInsuredPrice());
            BigDecimal insuredPriceMax = presenterService.getInsuredPriceMax();
            if (insuredPrice.compareTo(insuredPriceMax) == 1) {
                if (presenterService.dictBeanCt03 != null) {
                    if (presenterService.dictBeanCt03.dictKey == 1) {
                        showConfirmDialog("汇森优速业务普货保价不得大于10万");
                    } else if (presenterService.dictBeanCt03.dictKey == 4) {
                        showConfirmDialog("汇森优速业务易碎品保价不得大于5万");
                    } else {
                        showConfirmDialog("汇森优速业务其它类型保价不得大于10万");
                    }

                } else {
                    showConfirmDialog("汇森优速业务其它类型保价不得大于10万");
                }
                return;
            }
        }
        // When codes were collected and the destination is not virtual, monitoring decides if it
        // is on; otherwise, as in the else branch, collected names are shown with
        // showConfirmDialogLeft without a callback, and only a bill with no names reaches
        // submitDialog.
        if (!isDestVirtualDept() && !StringUtil.isNullEmpty(stringBuilder2.toString())) {
            if (waybillmonitorreport) {
                if (monitorCodeList == null) {
                    getMonitorDict(stringBuilder1.toString(), stringBuilder2.toString(), true);
                } else {
                    getMonitorDictSuccess(stringBuilder1.toString(), stringBuilder2.toString(), true);
                }
            } else {
                if (!TextUtils.isEmpty(stringBuilder1.toString())) {
                    showConfirmDialogLeft(stringBuilder1.toString());
                } else {
                    submitDialog();
                }

            }
        } else {
            if(!TextUtils.isEmpty(stringBuilder1.toString())){
                showConfirmDialogLeft(stringBuilder1.toString());
            }else{
                submitDialog();
            }
        }
    }

    /**
     * Loads waybill_monitor_code into monitorCodeList and continues with getMonitorDictSuccess; a
     * failed load goes straight to the server check in orderLossMonitor.
     */
    private void getMonitorDict(final String message, final String messageType, final boolean commit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type","1");
        map.put("dictCode","waybill_monitor_code");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>(){

            @Override
            public void onSucess(RespTListBase<DictBean> response) {
                super.onSucess(response);
                monitorCodeList = response.getData();
                getMonitorDictSuccess(message,messageType,commit);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                orderLossMonitor(message,messageType,commit);
            }
        });
    }

    /**
     * A destination company listed in the dictionary, a type of "8" or "9", or a destination with
     * deptType 4 records an entry without reporting via orderMonitorAdd(false) and, on the commit
     * path, continues. Any other case asks the server in orderLossMonitor.
     */
    private void getMonitorDictSuccess(String message, String messageType, boolean commit) {

        boolean inTransportNative = false;
        if (monitorCodeList != null && !monitorCodeList.isEmpty()) {
            for (DictBean bean : monitorCodeList) {
                if(getDestCompCode().equals(bean.dictValue)){
                    inTransportNative = true;
                }
            }
        }

        DeptBean destDeptBean = getDestDeptBean();
        boolean isMonitorDeptType = false;
        if (destDeptBean != null && destDeptBean.deptType == 4) {
            isMonitorDeptType = true;
        }
        if(inTransportNative || "8".equals(messageType) || "9".equals(messageType)|| isMonitorDeptType){
            orderMonitorAdd(false,messageType);
            if(commit){
                orderLossMonitorSuccess(message);
            }
            return;
        }
        orderLossMonitor(message,messageType,commit);
    }

    /**
     * Asks the monitor service whether this waybill and type are already reported. A true result
     * continues the commit path; false offers the report dialog. Network or parse errors show the
     * message and, on the commit path, continue as if checked.
     */
    private void orderLossMonitor(final String message, final String messageType, final boolean commit){
        HashMap<String, String> map = waybillApi.initMap();
        map.put("destZoneCode", getDestDeptCode());//目的地网点编码
        map.put("sourceZoneCode", getSourceDeptCode());//始发地网点编码
        map.put("waybillNo", getBillCode());//运单号
        map.put("reportType", messageType);//上报类型
        showProgress();

        OkHttpUtils.get()
                .url("https://monitor.example/waybillmonitor/orderlossmonitor/checkReported")
                .params(map)
                .addHeader("Authorization", "Bearer " + cookieHeiMen)
                .addHeader("cookie", "CASTGC=" + loginBean.getCASTGC())
                .build()
                .execute(new Callback() {
                    @Override
                    public boolean validateReponse(okhttp3.Response response, int id) {
                        // An HTTP 500 reply is accepted here so its body still reaches
                        // parseNetworkResponse.
                        if(response.code() == 500){
                            return true;
                        }
                        return super.validateReponse(response, id);
                    }

                    @Override
                    public Object parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                        // The body is parsed as a JSONObject, and onResponse turns its string form
                        // into a BooleanDataResponse.
                        String datastring = response.body().string().trim();
                        JSONObject jsonObject = new JSONObject(datastring);
                        return jsonObject;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgress();
                        UIUtil.showToast(e.getMessage());
                        if (commit) {
                            orderLossMonitorSuccess(message);
                        }
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        dismissProgress();
                        BooleanDataResponse booleanDataResponse = GsonHelper.jsonToClazz(response.toString(), BooleanDataResponse.class);
                        if(booleanDataResponse.getData()){
                            if(commit){
                                orderLossMonitorSuccess(message);
                            }
                        }else{
                            checkExistsDialog(messageType, message);
                        }
                    }
                });
    }

    /**
     * Builds the service names from the comma-separated codes 1 to 5; for example "1,3" names the
     * collection and upstairs services. Types "6" to "11" use the passed message instead. The
     * user's choice is passed to orderMonitorAdd as needReport.
     */
    private void checkExistsDialog(String type, String message) {
        List<String> reportTypeList = Arrays.asList(type.split(","));
        String messages = "";
        if(reportTypeList.contains("1")){
            messages = "代收货款";
        }
        if(reportTypeList.contains("2")){
            if(StringUtil.isNullEmpty(messages)){
                messages = "到付";
            }else {
                messages = messages + ",到付";
            }
        }
        if(reportTypeList.contains("3")){
            if(StringUtil.isNullEmpty(messages)){
                messages = "上楼";
            }else {
                messages = messages + ",上楼";
            }
        }
        if(reportTypeList.contains("4")){
            if(StringUtil.isNullEmpty(messages)){
                messages = "签回单";
            }else {
                messages = messages + ",签回单";
            }
        }
        if(reportTypeList.contains("5")){
            if(StringUtil.isNullEmpty(messages)){
                messages = "自提";
            }else {
                messages = messages + ",自提";
            }
        }
        String content = "该“目的网点”不支持"+messages+"，不能开单，是否提交净网行动工单为你处理";
        showDialog("温馨提示", "6".equals(type) || "7".equals(type) || "8".equals(type) || "9".equals(type) || "10".equals(type) || "11".equals(type)? message +"，不能开单，是否提交净网行动工单为你处理":content, "不用,我选错了", "上报,请快速处理", new ICallBackResultListener(){
            @Override
            public void onCallBack(Object data) {
                Boolean needReport = (Boolean) data;
                orderMonitorAdd(needReport, type);
            }

        });
    }

    /**
     * Posts a monitor record with the waybill, both depts and the goods and fee values; it does
     * nothing while monitoring is off. Type "11" adds the receiver address. A successful reply
     * with needReport and a type other than "8" shows the destination leader's phone. Errors are
     * ignored.
     */
    private void orderMonitorAdd(boolean needReport, String type) {
        if(!waybillmonitorreport){
            return;
        }
        List<String> reportTypeList = Arrays.asList(type.split(","));
        HashMap<String, String> map = waybillApi.initMap();
        map.put("waybillNo", getBillCode());//运单号
        map.put("column9", "1");
        map.put("destProvinceCode", getDestCompCode());//省编码
        map.put("destProvinceName", getDestCompName());//省名称
        map.put("destZoneCode", getDestDeptCode());//网点编码
        map.put("destZoneName", getDestDeptName());//网点名称
        map.put("needReport", needReport+"");//是否上报
        map.put("reportType", type);//上报类型
        map.put("sourceProvinceCode", getCompCode());//省编码
        map.put("sourceProvinceName", getCompName());//省名称
        map.put("sourceZoneCode", getSourceDeptCode());//编码
        map.put("sourceZoneName", getSourceDeptName());//名称
        map.put("submitterCode", loginBean.getUserCode());//提交人工号
        map.put("submitterName", loginBean.getUserName());//提交人名称
        String goodVolume = openGoodsPresenter.goodVolumeEditText.getText().toString().trim();
        map.put("weight", openGoodsPresenter.getBillWeightString());//重量
        map.put("volume", goodVolume);//体积
        map.put("quantity", openGoodsPresenter.goodCount());//件数

        map.put("freight", openGoodsPresenter.getGoodFreight()+"");//运费
        if(!StringUtil.isNullEmpty(presenterService.getCollGoodsPayment())){
            map.put("codAmount", presenterService.getCollGoodsPayment());//代收货款
        }
        if("11".equals(type)){
            map.put("pickupAddress", openRecPresenter.getDistrictAddress()+openRecPresenter.getDetailAddress());
        }
        map.put("dataSource", "3");//数据来源

        String json = GsonHelper.objectToString(map);
        OkHttpUtils.postString()
                .url("https://monitor.example/waybillmonitor/orderlossmonitor/add")
                .content(json)
                .addHeader("Authorization", "Bearer " + cookieHeiMen)
                .addHeader("cookie", "CASTGC=" + loginBean.getCASTGC())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new Callback(){
                    @Override
                    public boolean validateReponse(okhttp3.Response response, int id) {
                        if(response.code() == 500){
                            return true;
                        }
                        return super.validateReponse(response, id);
                    }

                    @Override
                    public Object parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                        String datastring = response.body().string().trim();
                        JSONObject jsonObject = new JSONObject(datastring);
                        return jsonObject;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        if(needReport && !"8".equals(type)) {
                            queryLeaderPhone();
                        }
                    }
                });
    }

    /**
     * Fetches the small-area principal phone of the destination dept and shows it in the reported
     * dialog; a null reply shows an empty phone.
     */
    private void queryLeaderPhone() {
        HashMap<String, String> map = mobileApi.initMap();
        map.put("orgCode", getDestDeptCode());
        mobileApi.queryLeaderPhone(map, new RestfulHttpCallback<RespTBase<LeaderPhone>>(this,true) {
            @Override
            public void onSucess(RespTBase<LeaderPhone> response) {
                super.onSucess(response);
                LeaderPhone data = response.getData();
                String phone = "";
                if(data != null){
                    phone = data.smallAreaPrincipalPhone;
                }
                orderMonitorDialog(phone);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    private void orderMonitorDialog(String phone) {
        // Closing this dialog saves the current form as a draft through tempSubmit.
        DialogUtil.orderMonitorDialog(this, "您的问题已上报", phone, "我知道了", new ICallBackListener() {
            @Override
            public void onCallBack() {
                tempSubmit();
            }
        });
    }

    /**
     * Stops the submit chain when a service fee is missing: the progress dialog is dismissed,
     * submit is re-enabled and the user is asked to choose the site again.
     */
    public void dialogHintFee() {
        progressUtil2.dismiss();
        findViewById(R.id.submit).setEnabled(true);
        showConfirmDialog(R.string.choose_site_for_fee);
    }
    private void orderLossMonitorSuccess(String message) {
        // Continuation of the commit path after monitoring: a non-empty message is only shown, and
        // an empty one goes on to submitDialog.
        if(!TextUtils.isEmpty(message)){
            showConfirmDialogLeft(message);
        }else{
            submitDialog();
        }
    }

    public void submitDialog() {
        // For 228-type orders the red warning comes first, and saveBefore runs when the callback
        // reports false; other bills go straight to saveBefore.
        if(isCaiNiao228Order()){
            showDialog2("温馨提示", Html.fromHtml("<font color='#FF0000'>"+pddHintMessage+"</font>"), "继续开单", "取消", new ICallBackResultListener() {
                @Override
                public void onCallBack(Object data) {
                    boolean res = (boolean) data;
                    if(!res){
                        saveBefore();
                    }
                }
            });
        }else{
            saveBefore();
        }
    }

    private void saveBefore() {
        // Weight and count are required, the count may not exceed 999 (1000 is refused), and the
        // weight must not be zero.
        BigDecimal mTransferWeight = openGoodsPresenter.getTransferWeight();
        // 重量
        String str = openGoodsPresenter.goodWeightEditText.getText().toString().trim();
        if(!openGoodsPresenter.haveGoodsWeight()){
            showConfirmDialog("请填写重量");
            return;
        }
        //件数
        String strCount = openGoodsPresenter.goodCountEditText.getText().toString();
        if(StringUtil.isNullEmpty(strCount)){
            showConfirmDialog("请填写件数");
            return;
        }
        if ((new BigDecimal(strCount)).compareTo(new BigDecimal(999)) > 0) {
            showConfirmDialog("件数不能大于999");
            return;
        }

        //重量
        BigDecimal weight = new BigDecimal(str);
        if (BigDecimal.ZERO.compareTo(weight) == 0) {
            showConfirmDialog("填写重量必须大于0");
            return;
        }
        //重量
        if (weight.compareTo(mTransferWeight) > 0) {
            // A typed weight above getTransferWeight means the fees are still being computed, so
            // calWeidget reruns and this attempt stops; for example typed 12 with transfer weight
            // 10.
            UIUtil.showToast("费用计算中，请稍后重试...");
            openGoodsPresenter.calWeidget();
            return;
        }

        //体积的焦点还在输入框中, 则立即清除焦点
        if (openGoodsPresenter.haveVolumeFocus()) {
            // A volume field that still has focus gets its focus cleared so its recalculation
            // runs, and the user must retry.
            openGoodsPresenter.goodVolumeEditText.clearFocus();
            UIUtil.showToast("费用计算中，请稍后重试...");
            return;
        }

        // The contraband check starts the fee-limit chain; the restriction check below runs at the
        // same time and only shows a dialog.
        queryContrabandConfig();

        String destDeptCode = getDestDeptCode();
        String route = routeBean != null ? routeBean.route : null;
        limitDeptCheck(destDeptCode, route);
    }

    /**
     * A non-empty contrabandName is shown and the chain continues after the dialog closes; a
     * failed request continues too.
     */
    private void queryContrabandConfig() {
        HashMap<String, String> map = waybillApi.initMap();
        map.put("destZoneCode", getDestDeptCode());
        map.put("consignName", openGoodsPresenter.getConsignName());
        map.put("packingSpecification", openGoodsPresenter.et_package.getText().toString());
        waybillApi.queryContrabandConfig(map, new RestfulHttpCallback<RespTBase<ContrabandConfig>>(this,true) {
            @Override
            public void onSucess(RespTBase<ContrabandConfig> response) {
                super.onSucess(response);
                ContrabandConfig data = response.getData();
                if(!StringUtil.isNullEmpty(data.contrabandName)) {
                    showConfirmDialog(data.contrabandName, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            queryContrabandConfigDone();
                        }
                    });
                }else{
                    queryContrabandConfigDone();
                }
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                queryContrabandConfigDone();
            }
        });
    }

    private void queryContrabandConfigDone() {
        // 垫运费 CT11
        String ct11Fee = presenterOther.getCT11Fee();
        // The advanced freight CT11 is checked only when the other presenter has a value.
        if (ct11Fee != null) {
            findCT11Fee(ct11Fee);
        } else {
            findCT11Done();
        }
    }

    /**
     * Compares the entered CT11 amount with the server maximum for it. Above the maximum the chain
     * stops with a toast; otherwise, or on failure, the DF11 fee is fetched. Example: 300 entered
     * with a maximum of 200 stops.
     */
    private void findCT11Fee(String ct11Fee) {
        HashMap<String, String> hashMap = presenterOther.CT00Fee("CT11");
        hashMap.put("freight", openGoodsPresenter.getGoodFreight()+"");
        hashMap.put("bizSource", bizSource);
        productApi.getSalServiceFee(hashMap, new RestfulHttpCallback<BigDecimalDataResponse>(this,false) {
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                if (new BigDecimal(ct11Fee).compareTo(response.getData()) > 0) {
                    UIUtil.showToast("垫运费最大限额：" + NumberUtils.getBigDecimalValue_2(response.getData()));
                } else {
                    findDF11Fee(ct11Fee);
                }
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                findDF11Fee(ct11Fee);
            }
        });
    }

    /**
     * Fetches the DF11 fee for the entered CT11 amount and stores it as the tag of ct11_fee, or
     * null on failure, then continues with findCT11Done.
     */
    public void findDF11Fee(String ct11Fee) {
        HashMap<String, String> hashMap = presenterOther.CT00Fee("DF11");
        hashMap.put("sectionVal", ct11Fee);
        hashMap.put("bizSource", bizSource);
        productApi.getSalServiceFee(hashMap, new RestfulHttpCallback<BigDecimalDataResponse>(this,false) {
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                presenterOther.ct11_fee.setTag(NumberUtils.getBigDecimalValue_2(response.getData()));
                findCT11Done();
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                presenterOther.ct11_fee.setTag(null);
                findCT11Done();
            }
        });
    }

    private void findCT11Done() {
        // The CT10 commission check runs only when the other presenter has a value.
        String ct10Fee = presenterOther.getCT10Fee();
        if (ct10Fee != null) {
            findCT10Fee(ct10Fee);
        } else {
            findCT58Fee();
        }
    }

    /**
     * Like the CT11 check, but a failed lookup stops the chain with a toast giving a maximum of 0.
     */
    private void findCT10Fee(String ct10Fee) {
        HashMap<String, String> hashMap = presenterOther.CT00Fee("CT10");
        hashMap.put("freight", openGoodsPresenter.getGoodFreight()+"");
        hashMap.put("bizSource", bizSource);
        productApi.getSalServiceFee(hashMap, new RestfulHttpCallback<BigDecimalDataResponse>(this,false) {
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                if (new BigDecimal(ct10Fee).compareTo(response.getData()) > 0) {
                    UIUtil.showToast("佣金外返最大限额：" + NumberUtils.getBigDecimalValue_2(response.getData()));
                } else {
                    findCT58Fee();
                }
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("佣金外返最大限额：0");
            }
        });
    }

    private void findCT58Fee() {
        String minumSendFeeStr = presenterOther.getSendFee();
        // Unless NumberUtils.compareStr matches the send fee against zero, a normal submit shows a
        // countdown dialog naming the fee keyword, and onSubmit2 runs only after it finishes.
        if (!NumberUtils.compareStr(BigDecimal.ZERO, minumSendFeeStr) && onSubmitSaveWaybill) {
            showCountDownDialog(StringUtil.getStringValue(openRecPresenter.sendFeeKeyword), minumSendFeeStr, new ICallBackListener() {
                @Override
                public void onCallBack() {
                    onSubmit2();
                }
            });
            return;
        }
        onSubmit2();
    }

    /**
     * On a normal submit the confirmation summary of payment, collection, weight, count and
     * freight is shown, and only a true answer continues. Continuing shows the progress dialog; a
     * collection amount first goes through the destination's collection limit check.
     */
    private void onSubmit2() {
        final String collGoodsPayment = presenterService.getCollGoodsPayment();
        if (openOrderDialog == null) {
            openOrderDialog = new OpenOrderDialog(this);
        }
        String payMethod = openGoodsPresenter.payMethodTextView.getText().toString().trim();
        String goodWeight = openGoodsPresenter.goodWeightEditText.getText().toString().trim();
        String goodCount = openGoodsPresenter.goodCountEditText.getText().toString().trim();
        if (onSubmitSaveWaybill) {
            openOrderDialog.showConfirmation(new ICallBackResultListener() {
                @Override
                public void onCallBack(Object data) {
                    if (data != null && (Boolean) data) {
                        progressUtil2.showProgressDialog();
                        if (! TextUtils.isEmpty(collGoodsPayment)) {
                            getWayBillConfigPage(collGoodsPayment);
                        } else {
                            goSubmit();
                        }
                    }
                }
            }, payMethod, collGoodsPayment, goodWeight, goodCount, openGoodsPresenter.goodFreightEditText);
        } else {
            progressUtil2.showProgressDialog();
            if (! TextUtils.isEmpty(collGoodsPayment)) {
                getWayBillConfigPage(collGoodsPayment);
            } else {
                goSubmit();
            }
        }
    }

    private void goSubmit() {
        Object tag =  waybillCodeEditText.getTag();
        String code = waybillCodeEditText.getText().toString();
        // A hand-typed number is revalidated unless the field's tag already equals the text; a
        // null validation result dismisses the progress dialog and stops.
        if(!isManualFlag()){
            onSubmit3();
        }else{
            if(tag != null && tag.toString().equals(code)){
                onSubmit3();
            }else{
                orderPresenter.volidateMainBill(code, new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object data) {
                        if(data == null){
                            progressUtil2.dismiss();
                        }else{
                            onSubmit3();
                        }
                    }
                });
            }
        }
    }

    /**
     * 运费获取失败，弹出重试提示
     */
    public void dialogHintFeeError() {
        // Confirming re-requests the freight with loading shown; the user then has to submit
        // again.
        progressUtil2.dismiss();
        findViewById(R.id.submit).setEnabled(true);
        showReturnConfirmDialog(Html.fromHtml(
                "运费获取失败，请点击确定按钮重试<br><font color='#FF0000'>(如果仍然异常，请重新进入录单页面重试)</font>"), new ICallBackListener() {
            @Override
            public void onCallBack() {
                getFreightFee(true);
            }
        });
    }

    /**
     * The system total is goodsTotalFee minus the typed freight plus the computed freight
     * (discountFee when set, else resultFee), added only when resultFee and calFee are both known.
     * Example: total 50, typed 20 and resultFee 25 give 55, so a flat freight of 20 needs
     * confirmation.
     */
    private void onSubmit3() {
        // 费用
        BigDecimal goodsTotalFee = openGoodsPresenter.goodsTotalFee;
        // 一口价
        String tempGoods =  TextUtils.isEmpty(openGoodsPresenter.goodFreightEditText.getText().toString().trim()) ? "0" :openGoodsPresenter.goodFreightEditText.getText().toString().trim();
        BigDecimal goodFreight = new BigDecimal(tempGoods);
        goodsTotalFee = goodsTotalFee.subtract(goodFreight);
        if (resultFee != null && calFee != null){
            if (discountFee == null){
                goodsTotalFee = goodsTotalFee.add(resultFee);
            } else {
                goodsTotalFee = goodsTotalFee.add(discountFee);
            }
        }

        // Refusing the lower flat freight moves focus to the freight field and stops the chain.
        if(openGoodsPresenter.rb_freight.isChecked() && goodsTotalFee.compareTo(goodFreight) > 0){
            showConfirmCancelDialog("当前一口价结果低于系统自动计算的费用合计 " + goodsTotalFee+",是否确认按此收费", new ICallBackResultListener() {
                @Override
                public void onCallBack(Object object) {
                    boolean isSure = (boolean)object;
                    if(isSure) {
                        onSubmit4();
                    } else {
                        openGoodsPresenter.goodFreightEditText.requestFocus();
                        progressUtil2.dismiss();
                    }
                }
            });
        } else {
            onSubmit4();
        }

    }

    /**
     * 判断新AB网开关配置
     */
    private void onSubmit4() {
        // The new AB-net switch is on when an entry's value equals the user's company code and the
        // current time lies strictly between its externalParam1 start and externalParam2 end. With
        // the switch on and settleMode 1 the zone query is skipped.
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("type", "1");
        map1.put("dictCode", "switch_new_ab_net");
       baseApi.queryDict(map1, new RestfulHttpCallback<RespTListBase<DictBean>>() {
           @Override
           public void onSucess(RespTListBase<DictBean> base) {
               super.onSucess(base);
               boolean switchAbNet = false;
               List<DictBean> data = base.getData();
               // A null data list from the reply would end this loop with an exception, which the
               // HTTP callback does not catch here.
               for (DictBean dictBean : data) {
                   if (!coreData.getCompCode().equals(dictBean.dictValue)) {
                       continue;
                   } else {
                       if (!StringUtil.isNullEmpty(dictBean.externalParam1) && !StringUtil.isNullEmpty(dictBean.externalParam2)){
                           Date startDate = DateHelper.getDate(dictBean.externalParam1, "yyyy-MM-dd HH:mm:ss");
                           Date endDate = DateHelper.getDate(dictBean.externalParam2, "yyyy-MM-dd HH:mm:ss");
                           if (startDate != null && endDate != null
                                   && startDate.getTime() < new Date().getTime() && new Date().getTime() < endDate.getTime()){
                               switchAbNet = true;
                           }
                       }
                   }
               }

               if (switchAbNet){
                   if (costFeeBean == null || costFeeBean.settleMode != 1){
                       onSubmit5();
                   } else {
                       lastSubmitNew(true);
                   }
               } else {
                   onSubmit5();
               }
           }

           @Override
           public void onFaile(Exception e) {
               super.onFaile(e);
               progressUtil2.dismiss();
               UIUtil.showToast(e.getMessage());
           }
       });

    }

    /**
     * 按始发、目的区域查询AB网配置
     */
    private void onSubmit5() {
        // abType 2 in the zone config marks a B-net waybill for bNetWaybill; anything else,
        // including no config, saves normally. dataSourceType follows the same rule as
        // getOrderDataSource.
        HashMap<String, String> zoneMap = new HashMap<>();
        zoneMap.put("sourceZone", coreData.getDeptCode());
        zoneMap.put("destZone", openRecPresenter.getDestDeptCode());
        zoneMap.put("consignorTime", getWaybillTime());
        int temOrderChannel = isChannelOrder() ? orderFromChannel : 3;
        zoneMap.put("dataSourceType", isTempChannelOrder ? tempWaybill.dataSourceType+"" : temOrderChannel + "");
        waybillApi.queryNewABNetConfigByZoneCode(zoneMap, new RestfulHttpCallback<RespTBase<ABNetConfig>>() {
            @Override
            public void onSucess(RespTBase<ABNetConfig> base) {
                super.onSucess(base);
                ABNetConfig abNetConfig = base.getData();
                if (abNetConfig != null && abNetConfig.abType == 2){
                    /// B网运单
                    progressUtil2.dismiss();
                    bNetWaybill();
                } else {
                    lastSubmitNew(true);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                progressUtil2.dismiss();
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * B-net bills are still saved normally for the two partner IDs named in the code and for 228
     * orders. Others are asked to switch to the B-net web page, which gets the order code appended
     * when there is one, and this screen closes on confirm.
     */
    private void bNetWaybill() {
        /// 指定合作机构的运单，正常走逻辑
        if (openSendPresenter.isPersonVisible() || openSendPresenter.getPartnerMechanism() == null || (!"VIP00835".equals(openSendPresenter.getPartnerId()) && !"VIP01027".equals(openSendPresenter.getPartnerId()))){
            if (StringUtil.is228Order(getOrderChannel())){
                lastSubmitNew(true);
            } else {
                showConfirmCancelDialog("当前运单为B网运单，请使用B网收件录单功能", new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        boolean isSure = (boolean) object;
                        if (isSure){
                            Bundle bundle = new Bundle();
                            String url = BMSApplication.sBMSApplication.getPrivilegeRoute("BWSJLD");
                            bundle.putString("load_url", isOrder() ? url + getOrderCode() : url);
                            goToActivityWebYh(bundle, null);
                            finish();
                        }
                    }
                });
            }
        } else {
            lastSubmitNew(true);
        }
    }

    /**
     * Builds the full WaybillSaveBean from the presenters and this class's fee and route fields
     * and stores it in saveBean. With checkBeforeSaveWaybill true it validates again, disables
     * submit, requires each selected service fee and saves; with false it only posts the bean to
     * waybillMonitor.
     */
    private void lastSubmitNew(boolean checkBeforeSaveWaybill) {

        if (checkBeforeSaveWaybill) {
            HashMap<Object, Object> map = getParamsHashMap();
            if (map == null) {
                return;
            }
            paramsMap = (HashMap<Object, Object>) map.get("realName");
            if (paramsMap == null) {
                return;
            }
            // Submit is disabled from here; saveWaybill, the print screen's result and
            // dialogHintFee re-enable it.
            findViewById(R.id.submit).setEnabled(false);
            // A 228-type order without ct01VipCode has no usable freight, so the fee retry dialog
            // is shown.
            if (isCaiNiao228Order() && null == ct01VipCode) {
                dialogHintFeeError();
                return;
            }
        } else {
            // Monitor builds skip validation and get an empty flags map.
            paramsMap = new HashMap<>();
        }

        String billCode = getBillCode();
        final String serviceTypeCode = openGoodsPresenter.getServiceTypeCode();
        int payMethodCode = getPayMethodCode();

        //运单集合
        WaybillSaveBean wayBillBean = saveBean = new WaybillSaveBean();
        // abPageType is a fixed "10" in both this bean and the draft bean.
        wayBillBean.abPageType = "10";
        wayBillBean.waybillNo = billCode;
        wayBillBean.acrossNetWorkStr = acrossNetWorkStr;
        wayBillBean.longerFlag = presenterService.isSuperLong() ? 1 : 0;
        wayBillBean.freshFlag = presenterService.isFresh() ? 1 : 0;
        wayBillBean.contractAreaCode = loginBean.getUserMap().getContractorOrgCode();
        //装箱
        if (!StringUtil.isNullEmpty(respWaitSigIn.outBoxNumber)){
            // The order's comma-separated box numbers become an array, and a draft's array
            // replaces it.
            String outBoxs = respWaitSigIn.outBoxNumber;
            String[] outBoxArr = outBoxs.split(",");
            wayBillBean.outBoxNumber = outBoxArr;
        }

        if (isTempBill()) {
            if (null != tempBean.outBoxNumber){
                wayBillBean.outBoxNumber = tempBean.outBoxNumber;
            }
        }

        wayBillBean.sendSmsFlag = openSendPresenter.sender_message.isChecked() ? 1 : 0;
        wayBillBean.receiveSmsFlag = openRecPresenter.arrived_message.isChecked() ? 1 : 0;

        //运单扩展字段
        WaybillSaveWaybillEntityExt waybillEntityExt = new WaybillSaveWaybillEntityExt();
        // gisTownShip carries intraProvince from the GIS lookup; the volume ratio is formatted
        // with no decimals.
        waybillEntityExt.gisTownShip = intraProvince;
        BigDecimal weightVolumeRatio = openGoodsPresenter.volumeRatio;
        if (weightVolumeRatio != null) {
            waybillEntityExt.weightVolumeRatio = NumberUtils.getBigDecimalValue_0(weightVolumeRatio);
        }
        // column35 is the order's user code, replaced by the draft's value for draft orders.
        if (isChannelOrder()) {
            waybillEntityExt.column35 = respWaitSigIn.userCode;
        }
        if (isTempChannelOrder && tempBean.waybillEntityExt != null) {
            waybillEntityExt.column35 = tempBean.waybillEntityExt.column35;
        }
        // column39 carries the uploaded image keys from presenterImage.
        waybillEntityExt.column39 = presenterImage.getImages();

        waybillEntityExt.customerWeightRatioNo = openGoodsPresenter.getCustomerWeightRatioNo();//客户重量比例
        waybillEntityExt.weightRatioNo = openGoodsPresenter.getWeightRatioNo();//重量比例
        waybillEntityExt.specialWeightRatioNo = openGoodsPresenter.getSpecialWeightRatioNo();//特殊重量比例

        //vip运单
        WaybillRecWaybillVip waybillVip = new WaybillRecWaybillVip();
        // VIP volume and chargeable weight; this object is attached only for VIP partners and 1688
        // orders.
        waybillVip.vipVolume = openGoodsPresenter.generalVolume;
        waybillVip.vipChargeableWeight = openGoodsPresenter.generalWeight;

        //供应商
        if (TextUtils.equals(openGoodsPresenter.getProductCode(), "CP42") && null != openGoodsPresenter.selectSupplier) {
            // For product CP42 the chosen supplier's number, name and column1 go into VIP columns
            // 5 to 7.
            waybillVip.column5 = openGoodsPresenter.selectSupplier.supplierNo;
            waybillVip.column6 = openGoodsPresenter.selectSupplier.supplierName;
            waybillVip.column7 = openGoodsPresenter.selectSupplier.column1;
        }

        //运单
        WaybillSaveWaybillEntity waybillEntity = new WaybillSaveWaybillEntity();
        waybillEntity.waybillNo = wayBillBean.waybillNo;
        waybillEntity.orderNo = getOrderCode();//订单号
        waybillEntity.bizSource = bizSource;//渠道
        // businessModel and manualFlag are sent as they stand.
        waybillEntity.businessModel = businessModel;
        waybillEntity.manualFlag = waybillManualFlag;
        if (null != bizType) {
            waybillEntity.bizType = bizType;
        }
        if (isChannelOrder()) {
            waybillEntity.recipientVirtualNumber = respWaitSigIn.recipientVirtualNumber;
        }
        if (isTempChannelOrder) {
            waybillEntity.recipientVirtualNumber = tempBean.waybillEntity.recipientVirtualNumber;
        }

        waybillEntity.paymentType = payMethodCode;
        waybillEntity.paymentTypeExt = payMethodCode;//支付形式
        waybillEntity.productType = openGoodsPresenter.getProductCode();//产品标准名称code
        waybillEntity.productName = openGoodsPresenter.getProductName();//产品标准名称
        waybillEntity.serviceType = serviceTypeCode;//服务类型code
        waybillEntity.serviceName = openGoodsPresenter.getServiceTypeName();//服务类型名称
        // column8 is "2" for upstairs and "3" for self pickup; self pickup wins when both are set.
        if (openGoodsPresenter.isUpstairs())
            waybillEntity.column8 = "2";//上楼
        if (openGoodsPresenter.isSelf())
            waybillEntity.column8 = "3";//自提

        waybillEntity.consignor = loginBean.getUserCode();//开单员code
        waybillEntity.consignorTime = getWaybillTime();//开单时间
        waybillEntity.memo = presenterService.getNote();//备注
        waybillEntity.realWeight = openGoodsPresenter.goodWeightEditText.getText().toString();//实际重量
        waybillEntity.volume = openGoodsPresenter.getGoodsVolumeString();//体积
        // The chargeable weight and transfer weight come from the goods presenter's own
        // calculation, not from the raw text.
        waybillEntity.chargeableWeight = openGoodsPresenter.getBillWeight();//计费重量
        wayBillBean.transferWeight = openGoodsPresenter.getTransferWeight();//转单重量
        waybillEntity.quantity = openGoodsPresenter.goodCountEditText.getText().toString();//件数
        waybillEntity.consignCode = openGoodsPresenter.getConsignCode();
        waybillEntity.consignName = openGoodsPresenter.getConsignName();
        waybillEntity.column9 = abType;
        waybillEntity.dataSourceType = getOrderDataSource();
        // column10 is "signEffect,arriveDate" once planTime has filled both.
        if (routeBean != null && routeBean.arriveDate != null && routeBean.signEffect != null) {
            waybillEntity.column10 = routeBean.signEffect + "," + routeBean.arriveDate; //时效
        }
        waybillEntity.waybillType = openRecPresenter.waybillType();
        // Forwarded bills carry the forward dept code and name.
        if (openRecPresenter.isForward()) { //中转标识
            waybillEntity.forwardCode = openRecPresenter.getForwardCode();//中转网点编码
            waybillEntity.forwardName = openRecPresenter.forward_name.getText().toString();//中转网点名称
        }
        waybillEntity.packingSpecification = openGoodsPresenter.et_package.getText().toString();
        //路由标识
        waybillEntity.routeCode = routeBean.route;
        // startSubmit would not have passed with a null routeBean, and queryWayCostFee checks it
        // before a monitor build.
        waybillEntity.routeName = routeBean.routeName;
        waybillEntity.revealState = routeBean.revealState;
        // consigneePhone is the field's tag value, matching the one getParamsHashMap checked.
        waybillEntity.consigneePhone = StringUtil.getViewTag(openRecPresenter.recPhoneEditText);//原始手机号
        waybillEntity.consignee = openRecPresenter.recNameEditText.getText().toString().trim();
        waybillEntity.toCompCode = getDestCompCode();//到达公司代码
        waybillEntity.destZoneCode = getDestDeptCode();//到达部门代码
        waybillEntity.destZoneName = getDestDeptName();//到达部门名称
        waybillEntity.destProvinceCode = openRecPresenter.recProvinceCode1;//目的省份代码
        waybillEntity.destDeptProvinceCode = openRecPresenter.deptDistrict1.theProvinceCode;
        // The province codes come from the district data loaded with each dept.
        waybillEntity.sourceProvinceCode = openSendPresenter.deptDistrict0.theProvinceCode;
        waybillEntity.sourceZoneCode = getSourceDeptCode();
        waybillEntity.sourceZoneName = getSourceDeptName();
        waybillEntity.compCode = getCompCode();//公司代码
        waybillEntity.sender = openSendPresenter.getSendName();
        waybillEntity.sendPhone = JudgeUtil.filterPhone(openSendPresenter.senderPhoneEditText.getText().toString().trim());

        //收件地址
        WaybillSaveReceiveAddress receiveAddress = new WaybillSaveReceiveAddress();
        // The receive address bean holds both consignee and sender details.
        receiveAddress.waybillNo = billCode;
        receiveAddress.consignCode = openGoodsPresenter.getConsignCode();
        receiveAddress.consigneeAddressCode = openRecPresenter.getRecCountyTownCode();//收件人地址编码
        receiveAddress.consigneeAddress = AMSLocationRealTime.getConverAddress(openRecPresenter.recAddressEditText.getText().toString().trim());//收件人地址
        receiveAddress.consigneePhone = waybillEntity.consigneePhone;
        receiveAddress.consigneeCompName = openRecPresenter.recCompanyEditText.getText().toString();
        receiveAddress.consignee = waybillEntity.consignee;
        receiveAddress.column3 = "";
        receiveAddress.consigneePhoneType = 1;
        receiveAddress.senderAddress = AMSLocationRealTime.getConverAddress(openSendPresenter.mechAddressEditText.getText().toString().trim());
        receiveAddress.sender = waybillEntity.sender;
        receiveAddress.sendPhone = waybillEntity.sendPhone;
        receiveAddress.sendCompName = openSendPresenter.getCompanyName();
        // column2 is the partner id for organisation senders.
        if (!openSendPresenter.isPersonVisible()) {
            receiveAddress.column2 = openSendPresenter.getPartnerId();//客户code
        }

        // Both spellings of the send address code receive the same value.
        receiveAddress.sendAdddressCode = openSendPresenter.getSendCountyTownCode();
        receiveAddress.sendAddressCode = receiveAddress.sendAdddressCode;

        receiveAddress.sendPhoneType = 1;

        receiveAddress.idCardNumber = openSendPresenter.getIdCardCode();//身份证号码

        // The village fields are filled only when getVillageConf found one.
        if (null != villageConfData) {
            receiveAddress.villageCode = villageConfData.villageCode;
            receiveAddress.villageName = villageConfData.villageName;
            receiveAddress.selfTakerType = villageConfData.selfTakeType;
        }

        //运单成本
        WaybillSaveService servicesBean;
        // The cost fields are filled only when queryWayCostFee succeeded.
        if (null != costFeeBean) {
            waybillEntity.waybillCost = costFeeBean.srcDeptPayFeeAmt;
            waybillEntity.column6 = costFeeBean.compMode + "";//运费模式
            waybillEntity.column7 = costFeeBean.settleMode + "";//运费结算模式
        }

        // intFeeAmtBD starts as the typed freight. With flat freight the non-freight total is
        // goodsTotalFee minus it, the sender pays the typed amount (donationFee) and the CT01
        // receivable becomes 0. Example: total 60 and typed 40 give 20, 40 and 0.
        String intFeeAmtS = openGoodsPresenter.goodFreightEditText.getText().toString().trim();
        if (TextUtils.isEmpty(intFeeAmtS)) {
            intFeeAmtS = "0";
        }
        BigDecimal intFeeAmtBD = new BigDecimal(intFeeAmtS);//应收运费,计算后视情况而定

        //总运费
        BigDecimal itemCountTotalFee = openGoodsPresenter.goodsTotalFee;
        BigDecimal donationFee = itemCountTotalFee.add(BigDecimal.ZERO);
        boolean paymentFreight = openGoodsPresenter.rb_freight.isChecked();
        if (paymentFreight) {
            itemCountTotalFee = itemCountTotalFee.subtract(intFeeAmtBD);
            donationFee = intFeeAmtBD.add(BigDecimal.ZERO);
            intFeeAmtBD = BigDecimal.ZERO;
        }
        List<WaybillSaveService>servicesList = new ArrayList<>();
        List<UcbAddress> addressList = new ArrayList<>();

        // The CT01 freight service carries the receivable and, with flat freight, column1 "true".
        servicesBean = new WaybillSaveService();
        servicesBean.serviceTypeCode = "CT01";//运费
        servicesBean.waybillNo = billCode;
        servicesBean.inFeeAmt = intFeeAmtBD.toString();//应收运费
        if (openGoodsPresenter.rb_freight.isChecked()) {
            servicesBean.column1 = "true";
        }
        //运费明细金额
        if (null != resultFee && null != calFee) {
            // Without a discount, attributes 4, 5 and 8 take calFee and 9 and 10 take resultFee,
            // and 4 becomes the receivable when that differs from resultFee. Example: calFee 30
            // and resultFee 28 with a typed 28 leaves 30, while a typed 25 gives 25.
            if (null == discountFee) {
                servicesBean.attribute4 = calFee.toString();
                servicesBean.attribute5 = calFee.toString();
                servicesBean.attribute8 = calFee.toString();
                servicesBean.attribute9 = NumberUtils.getBigDecimalValue_2(resultFee);
                servicesBean.attribute10 = NumberUtils.getBigDecimalValue_2(resultFee);
                //应收运费与计算结果不一致时取应收运费
                if (resultFee.compareTo(intFeeAmtBD) != 0) {
                    servicesBean.attribute4 = NumberUtils.getBigDecimalValue_2(intFeeAmtBD);
                }
            } else {
                servicesBean.attribute4 = NumberUtils.getBigDecimalValue_2(discountFee);
                servicesBean.attribute5 = calFee.toString();
                servicesBean.attribute8 = calFee.toString();
                servicesBean.attribute9 = calFee.toString();
                servicesBean.attribute10 = NumberUtils.getBigDecimalValue_2(discountFee);
                //应收运费与折扣价不一致时取应收运费
                if (discountFee.compareTo(intFeeAmtBD) != 0) {
                    servicesBean.attribute4 = NumberUtils.getBigDecimalValue_2(intFeeAmtBD);
                }
            }
        }

        // 1688 orders send the scheme code and resultFee when a VIP code exists, plus the
        // calculation type and resultFeeNew; an empty column5 stops a real save.
        if (is1688Order()) {
            if (null != ct01VipCode) {
                servicesBean.column5 = NumberUtils.getBigDecimalValue_2(resultFee);
                servicesBean.column2 = ct01VipCode;
            }
            servicesBean.column4 = ct01VipCalculationType;
            servicesBean.column6 = NumberUtils.getBigDecimalValue_2(resultFeeNew);

            if (checkBeforeSaveWaybill && StringUtil.isNullEmpty(servicesBean.column5)) {
                showConfirmDialog("运单费用异常，请重新进入开单页面重试");
                return;
            }
        }

        // VIP partners always send these columns, and an empty column5 stops a real save.
        if (openSendPresenter.isVipPartner()) {
            servicesBean.column5 = NumberUtils.getBigDecimalValue_2(resultFee);
            servicesBean.column6 = NumberUtils.getBigDecimalValue_2(resultFeeNew);
            servicesBean.column2 = ct01VipCode;
            servicesBean.column4 = ct01VipCalculationType;

            if (checkBeforeSaveWaybill && StringUtil.isNullEmpty(servicesBean.column5)) {
                showConfirmDialog("vip运单费用异常，请重新进入开单页面重试");
                return;
            }
        }

        // VipFit senders send the receivable in column5, resultFee in column7 and their ratio in
        // column8 to four decimals with HALF_UP: 90 over 120 gives 0.7500.
        if (openSendPresenter.isVipFit()) {
            servicesBean.column5 = servicesBean.inFeeAmt;
            servicesBean.column6 = NumberUtils.getBigDecimalValue_2(resultFeeNew);
            servicesBean.column7 = NumberUtils.getBigDecimalValue_2(resultFee);
            servicesBean.column8 = intFeeAmtBD.divide(resultFee, 4, RoundingMode.HALF_UP).toString();
            if (checkBeforeSaveWaybill && StringUtil.isNullEmpty(servicesBean.column5)) {
                showConfirmDialog("vip运单费用异常，请重新进入开单页面重试");
                return;
            }
        }

        //CT02
        String goodsChargeFeeStr = presenterService.getCollGoodsPayment();
        // Each optional service needs its fee status when saving for real; a missing one calls
        // dialogHintFee and stops.
        if (!TextUtils.isEmpty(goodsChargeFeeStr)) {
            if (checkBeforeSaveWaybill) {
                if (!presenterService.ct02InFeeStatus) {
                    dialogHintFee();
                    return;
                }
            }
            WaybillSaveService ct02 = presenterService.getCt02Service();
            ct02.waybillNo = billCode;
            servicesList.add(ct02);

            // Collection, receipt and warehouse each add a flag to paramsMap for the print step.
            paramsMap.put("goodsChargeFeeFlag", "1");
        }

        //CT03
        String ct03PriceStr = presenterService.getInsuredPrice();
        if (!StringUtil.isNullEmpty(ct03PriceStr)) {
            if (checkBeforeSaveWaybill) {
                if (!presenterService.ct03InFeeStatus) {
                    dialogHintFee();
                    return;
                }
            }

            WaybillSaveService ct03 = presenterService.getCt03Service(billCode, ct03PriceStr);
            servicesList.add(ct03);
        }

        //CT04
        if (presenterService.getReceiptType() != null) {

            if (checkBeforeSaveWaybill) {
                if (!presenterService.ct04InFeeStatus) {
                    dialogHintFee();
                    return;
                }
            }

            servicesList.add(presenterService.getCt04Service(billCode));
            paramsMap.put("singBack", "1");

            // A receipt on an order links the order's receipt waybill number; a draft order takes
            // the draft's number.
            if (isChannelOrder()) {
                waybillEntity.relationWaybillNo = respWaitSigIn.receiptWaybillNo;
            }
            if (isTempChannelOrder) {
                waybillEntity.relationWaybillNo = tempWaybill.relationWaybillNo;
            }
        }

        // The other presenter adds its selected service fees.
        List<WaybillSaveService> serviceFees = presenterOther.serviceFeeList(billCode);
        servicesList.addAll(serviceFees);

        // A to-pay bill with settleMode 1 and no arrival fee gets a CT57 entry with a receivable
        // of 0 and the arrival cost in attribute1, unless one is already listed or isCP05 is set.
        if (payMethodCode == 2 && null != costFeeBean && costFeeBean.settleMode == 1 && null == presenterOther.getArrivedFee()) {
            boolean isHas57 = false;
            if (!isCP05) {
                for (WaybillSaveService service : servicesList) {
                    if ("CT57".equals(service.serviceTypeCode)) {
                        isHas57 = true;
                        break;
                    }
                }
                if (!isHas57) {
                    WaybillSaveService serviceArrive = new WaybillSaveService();
                    serviceArrive.serviceTypeCode = "CT57";//应收到付金额
                    serviceArrive.waybillNo = billCode;
                    serviceArrive.attribute1 = NumberUtils.getBigDecimalValue_2(openGoodsPresenter.getArrivedCostValue());//成本价格
                    serviceArrive.inFeeAmt = "0";//应收运费
                    if (openSendPresenter.isVipPartner()) {
                        serviceArrive.column5 = "0";
                        serviceArrive.column6 = "0";
                    }
                    servicesList.add(serviceArrive);
                }
            }
        }

        // VIP partners and 1688 orders send a sender entry that carries only the app version;
        // others send the full sender address. The receiver address is added second in both cases.
        UcbAddress sendAddress = openSendPresenter.getUcbSendAddress();
        sendAddress.setWaybillNo(billCode);

        if (openSendPresenter.isVipPartner() || is1688Order()) {
            UcbAddress ucbAddress = new UcbAddress();
            ucbAddress.setVersion(DeviceUtil.getAppInfo(BillActivity.this));
            addressList.add(ucbAddress);//只传版本号
        } else {
            addressList.add(sendAddress);
        }

        UcbAddress recAddress = openRecPresenter.getUcbRecAddress();
        recAddress.setWaybillNo(billCode);
        addressList.add(recAddress);

        //实名信息
        WayBillRealNameEntity realNameEntity = new WayBillRealNameEntity();
        // The real-name record uses the verified name when one is held, else the sender name.
        realNameEntity.setBillCode(billCode);
        realNameEntity.setCheckSource("1");
        realNameEntity.setCheckTime(System.currentTimeMillis());

        String name = waybillEntity.sender;
        String idCardName = "";
        if (openSendPresenter.idCardMemoryNew != null) {
            if (!TextUtils.isEmpty((idCardName = openSendPresenter.idCardMemoryNew.decryptName))) {
                name = idCardName;
            }
        }

        realNameEntity.setName(name);//用户姓名
        realNameEntity.setGender(openSendPresenter.rb_gender + "");//性别
        realNameEntity.setConsigneePhone(openRecPresenter.recPhoneEditText.getText().toString());//手机号

        // Organisation senders recognised by isMech get user type "2" with the partner id, or the
        // fixed customer code for channels 184 to 186. Everyone else sends the ID fields with the
        // number passed through secrtkey, with user type "1", or "2" for those channels.
        boolean personVisible = openSendPresenter.isPersonVisible();
        if (!personVisible && openSendPresenter.isMech()) {
            //企业客户
            if (isSpecialDuoDuoOrderNew()) {
                realNameEntity.setSendCustomer("garrevio00273");
            } else {
                realNameEntity.setSendCustomer(openSendPresenter.getPartnerId());
            }
            realNameEntity.setUserType("2");
        } else {
            realNameEntity.setPapersCity(openSendPresenter.papersCityName);
            realNameEntity.setPapersCityCode(openSendPresenter.papersCityCode);
            realNameEntity.setPapersCounty(openSendPresenter.papersCountyName);
            realNameEntity.setPapersCountyCode(openSendPresenter.papersCountyCode);
            realNameEntity.setPapersProvince(openSendPresenter.papersProvinceName);
            realNameEntity.setPapersProvinceCode(openSendPresenter.papersProvinceCode);
            realNameEntity.setPapersStreet(openSendPresenter.papersAddress);//证件地址
            realNameEntity.setUserCardId(openSendPresenter.secrtkey(openSendPresenter.getCarId()));//证件号码
            realNameEntity.setUserCardType(openSendPresenter.userCardType);

            if (isSpecialDuoDuoOrderNew()) {
                realNameEntity.setSendCustomer("garrevio00273");
                realNameEntity.setUserType("2");
            } else {
                if (!TextUtils.isEmpty(openSendPresenter.crmUserId)) {
                    realNameEntity.setUserId(openSendPresenter.crmUserId);
                }
                realNameEntity.setUserType("1");
            }
        }
        LoginInfoBean userInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        if (null != userInfoBean) {
            realNameEntity.setCreateOrg(userInfoBean.getDeptCode());//操作机构
            realNameEntity.setCreateEmp(userInfoBean.getUserName());//操作员
            realNameEntity.setEmpCode(userInfoBean.getUserCodeTrim());//操作员code
        }
        realNameEntity.setCreateTime(System.currentTimeMillis());
        realNameEntity.setGpsLatitude(currentLat + "");//GPS纬度
        realNameEntity.setGpsLongitude(currentLon + "");//GPS经度
        realNameEntity.setMobile(openSendPresenter.senderPhoneEditText.getText().toString());//手机号
        realNameEntity.setPackageName(openGoodsPresenter.goodNameEditText.getText().toString());
        realNameEntity.setPackageNumber(waybillEntity.quantity);
        realNameEntity.setPackageType("02");
        realNameEntity.setReceiverName(openRecPresenter.recNameEditText.getText().toString());
        realNameEntity.setDeviceType("android");
        realNameEntity.setShardingTotalCount("0");//分片总数

        // The sender province, city and district were checked in startSubmit.
        realNameEntity.setProvince(openSendPresenter.areaSendProvince.getName());
        realNameEntity.setProvinceCode(openSendPresenter.areaSendProvince.getCode());

        realNameEntity.setCity(openSendPresenter.areaSendCity.getName());
        realNameEntity.setCityCode(openSendPresenter.areaSendCity.getCode());

        realNameEntity.setDistrict(openSendPresenter.areaSendDistrict.getName());
        realNameEntity.setCountyCode(openSendPresenter.areaSendDistrict.getCode());

        realNameEntity.setDetailAddress(openSendPresenter.mechAddressEditText.getText().toString());
        realNameEntity.setCheckMethod("05");//采集来源

        //仓库
        WaybillWareHouse warehouse = presenterService.getWareHouse();
        // The warehouse entry is tied to this number before it is attached.
        if (null != warehouse) {
            warehouse.setWaybillNo(billCode);
            wayBillBean.waybillWarehouse = warehouse;

            paramsMap.put("warehouseFlag", "1");
        }


        //代收货款
        BigDecimal collGoodsBD = BigDecimal.ZERO;
        // Payment split: by default the sender pays donationFee and a non-zero collection goes to
        // paidPaymentAmount.
        if (!TextUtils.isEmpty(goodsChargeFeeStr)) {
            collGoodsBD = new BigDecimal(goodsChargeFeeStr);
        }
        waybillEntity.totalFreight = itemCountTotalFee;

        waybillEntity.donationPaymentAmount = donationFee;
        if (collGoodsBD.compareTo(BigDecimal.ZERO) != 0) {
            waybillEntity.paidPaymentAmount = collGoodsBD;
        }

        // Type 6 takes the sender and receiver parts from the goods presenter.
        if (waybillEntity.paymentType == 6) {
            //donationPaymentAmount=寄付，paidPaymentAmount=到付
            waybillEntity.donationPaymentAmount = openGoodsPresenter.getSendPay();
            waybillEntity.paidPaymentAmount = openGoodsPresenter.getArrivedPay();
        } else {
            // Type 2 makes the receiver pay the total plus the collection, and types other than 1
            // put the total in paymentAmount.
            if (waybillEntity.paymentType == 2) {
                waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
                waybillEntity.paidPaymentAmount = itemCountTotalFee.add(collGoodsBD);
            } else {
                if (waybillEntity.paymentType != 1) {
                    waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
                    waybillEntity.paymentAmount = itemCountTotalFee;

                    //保价到付费
                    if (waybillEntity.paymentType == 9) {
                        // Type 9 moves the insurance fee into paymentAmount and the rest to the
                        // receiver: total 100, collection 500 and fee 5 give 595 and 5.
                        String ct03PriceFee = presenterService.getCt03Fee();
                        BigDecimal ct03Fee = new BigDecimal(ct03PriceFee);
                        waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
                        waybillEntity.paidPaymentAmount = itemCountTotalFee.add(collGoodsBD).subtract(ct03Fee);
                        waybillEntity.paymentAmount = ct03Fee;
                    }
                }
            }
        }

        // Flat freight with type 3 moves donationFee into paymentAmount.
        if (paymentFreight && waybillEntity.paymentType == 3) {
            waybillEntity.paymentAmount = donationFee;
            waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
        }

        //运费明细金额
        servicesBean.attribute1 = NumberUtils.getBigDecimalValue_2(waybillEntity.donationPaymentAmount);// 寄付;
        // Attributes 1 to 3 mirror the sender, receiver and other amounts. Flat to-pay uses the
        // typed freight plus the collection, so 40 and 200 give 240.
        servicesBean.attribute2 = NumberUtils.getBigDecimalValue_2(waybillEntity.paidPaymentAmount);// 到付;
        if (openGoodsPresenter.rb_freight.isChecked() && waybillEntity.paymentType == 2) {
            String freightPayS = openGoodsPresenter.goodFreightEditText.getText().toString();
            BigDecimal freightPayBD = new BigDecimal(freightPayS).add(collGoodsBD);

            servicesBean.attribute2 = NumberUtils.getBigDecimalValue_2(freightPayBD);// 到付;
            waybillEntity.paidPaymentAmount = freightPayBD;
        }
        servicesBean.attribute3 = NumberUtils.getBigDecimalValue_2(waybillEntity.paymentAmount);

        // The CT01 entry is added last, after every optional service.
        servicesList.add(servicesBean);

        wayBillBean.waybillEntityExt = waybillEntityExt;
        // The VIP block is attached only for VIP partners and 1688 orders.
        if (openSendPresenter.isVipPartner() || is1688Order()) {
            wayBillBean.waybillVip = waybillVip;
        }
        wayBillBean.waybillEntity = waybillEntity;
        wayBillBean.receiveAddress = receiveAddress;
        wayBillBean.serviceList = servicesList;
        wayBillBean.allAccountBalance = accountBalance;
        // The real-name record is sent for organisations, and for persons only when isNotAllNull
        // reports some filled field.
        if (TextUtils.equals("2", realNameEntity.getUserType())) {
            wayBillBean.realName = realNameEntity;
        } else {
            if (realNameEntity.isNotAllNull()) {
                wayBillBean.realName = realNameEntity;
            } else {
                wayBillBean.realName = null;
            }
        }

        wayBillBean.ucbAddressList = addressList;

        //json格式传参
        String gsonStr = GsonHelper.objectToString(GsonHelper.ConvertObjToMap(wayBillBean));
        // The bean is flattened to a map through Gson, and this map is what both the save and the
        // monitor calls receive.
        HashMap hashMap = GsonHelper.jsonToClazz(gsonStr, HashMap.class);

        if (checkBeforeSaveWaybill) {
            // An order whose matched destination differs from the order's destZoneCode shows a
            // warning before saving.
            if (isOrder() && !getDestDeptCode().equals(respWaitSigIn.destZoneCode)) {
                showConfirmDialog("当前匹配的到达网点与订单的到达网点不一致，请注意核实确认和补打标签", new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        toSaveWaybill(hashMap, paramsMap);
                    }
                });
            } else {
                toSaveWaybill(hashMap, paramsMap);
            }
        } else {
            waybillMonitor(hashMap);
        }
    }

    /**
     * 上传监控上报数据
     */
    private void waybillMonitor(final HashMap<String, String> map) {
        // The monitor post's result is ignored.
        waybillApi.waybillMonitor(map, new RestfulHttpCallback<RespBase>() {

            @Override
            public void onSucess(RespBase model) {
                super.onSucess(model);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
            }
        });
    }

    private void toSaveWaybill(final HashMap<String, String> waybillCodeMap, final HashMap<Object, Object> resultMap) {
        // Saves directly unless PushPresenter's not-print switch is on. In that case the print
        // screen gets the bean, the destination, the monitor flag and the freight, and handles the
        // save itself.
        if (!PushPresenter.getInstance().isNotPrintSwitch()) {
            saveWaybill(waybillCodeMap, resultMap);
        } else {
            progressUtil2.dismiss();
            Bundle bundle = new Bundle();
            bundle.putSerializable("saveBean", saveBean);
            bundle.putSerializable("destDept", openRecPresenter.deptBean1);
            bundle.putBoolean("waybillmonitorreport", waybillmonitorreport);
            bundle.putString("freight", openGoodsPresenter.getGoodFreight() + "");
            TActivityUtils.jumpToActivityForResult(BillActivity.this, OrderPrintActivity.class, bundle, new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    findViewById(R.id.submit).setEnabled(true);
                    // From the print screen, result 200 shows the leader's phone and RESULT_OK
                    // closes this screen with RESULT_OK.
                    if (resultCode == 200) {
                        queryLeaderPhone();
                    } else if (resultCode == RESULT_OK) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        }
    }

    private void saveWaybill(final HashMap<String, String> waybillCodeMap, final HashMap<Object, Object> resultMap) {
        waybillApi.saveWaybill1(waybillCodeMap, new RestfulHttpCallback<WaybillSaveBeanRes>() {

            @Override
            public void onSucess(WaybillSaveBeanRes res) {
                super.onSucess(res);
                progressUtil2.dismiss();
                findViewById(R.id.submit).setEnabled(true);
                // A bill without an order number is stored as the last bill for the next no-order
                // bill.
                if (saveBean.waybillEntity.orderNo == null) {
                    coreSharedUtil.setValue("bill_last" + coreData.getUserTag(), GsonHelper.objectToString(saveBean));
                }
                // The relation number and creation time from the reply are added to the print
                // params.
                WaybillSaveWaybillEntity waybillEntity = res.data.waybillEntity;
                resultMap.put("relationWaybillNo", waybillEntity.relationWaybillNo);
                resultMap.put("createTime", waybillEntity.createrTime);
                handleResult(resultMap);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                progressUtil2.dismiss();
                findViewById(R.id.submit).setEnabled(true);
                String message = ex.getMessage();
                UIUtil.showToast(message);
                // With monitoring on and a non-virtual destination, four known server messages map
                // to report types "6", "7", "9" and "10".
                if (message != null && !isDestVirtualDept() && waybillmonitorreport) {
                    if (message.contains("代收金额不得超过上限")) {
                        saveError(message, "6");
                    } else if (message.contains("运单的费用合计(除代收款外)不可超出当前目的网点到付限额")) {
                        saveError(message, "7");
                    } else if (message.contains("被限流，不可录单到达")) {
                        saveError(message, "9");
                    } else if (message.contains("到达网点不符合兜底逻辑或货物重量不符合兜底品牌规定，请联系上级网管咨询")) {
                        saveError(message, "10");
                    }
                }
            }
        });
    }

    private void saveError(String message, String code) {
        // Loads the monitor dictionary first when it is missing; these reports never continue a
        // submit.
        if (monitorCodeList == null) {
            getMonitorDict(message, code, false);
        } else {
            getMonitorDictSuccess(message, code, false);
        }
    }

    /**
     * Records a monitor entry without reporting, of the given type.
     */
    private void saveOrderMonitor(String ex) {
        orderMonitorAdd(false, ex);
    }

    /**
     * Saves the form to the draft box. Only the number format is checked, the route and
     * departments may be missing, and the fee split is simpler: the sender pays the whole total
     * except for type 6.
     */
    private void tempSubmit() {
        String waybillCode = waybillCodeEditText.getText().toString().trim().toUpperCase();
        if (!WaybillUtils.checkBill(waybillCode)) {
            showConfirmDialog(R.string.waybill_not_empty);
            return;
        }
        // The progress dialog stays until the draft save returns.
        progressUtil2.showProgressDialog();
        //加盟商id
        String partnerId = null;
        if (!openSendPresenter.isPersonVisible() && openSendPresenter.getPartnerMechanism() != null) {
            partnerId = openSendPresenter.getPartnerId();
        }
        String goodFreight;
        if (TextUtils.isEmpty(openGoodsPresenter.goodFreightEditText.getText().toString().trim())) {
            goodFreight = "0";
        } else {
            goodFreight = openGoodsPresenter.goodFreightEditText.getText().toString().trim();
        }
        String serTypeCode = openGoodsPresenter.getServiceTypeCode();

        // Replaces saveBean, so the success dialog reports this draft's number.
        saveBean = new WaybillSaveBean();
        saveBean.abPageType = "10";
        saveBean.waybillNo = waybillCode;
        saveBean.acrossNetWorkStr = acrossNetWorkStr;
        saveBean.longerFlag = presenterService.isSuperLong() ? 1 : 0;
        saveBean.freshFlag = presenterService.isFresh() ? 1 : 0;
        saveBean.contractAreaCode = loginBean.getUserMap().getContractorOrgCode();
        if (!StringUtil.isNullEmpty(respWaitSigIn.outBoxNumber)) {
            saveBean.outBoxNumber = respWaitSigIn.outBoxNumber.split(",");
        }
        //交接暂存：箱号
        if (isTempBill() && tempBean.outBoxNumber != null) {
            saveBean.outBoxNumber = tempBean.outBoxNumber;
        }
        saveBean.sendSmsFlag = openSendPresenter.sender_message.isChecked() ? 1 : 0;
        saveBean.receiveSmsFlag = openRecPresenter.arrived_message.isChecked() ? 1 : 0;

        WaybillSaveWaybillEntityExt ext = new WaybillSaveWaybillEntityExt();
        if (isChannelOrder()) {
            ext.column35 = respWaitSigIn.userCode;
        }
        //交接暂存:渠道用户编码
        if (isTempChannelOrder && tempBean.waybillEntityExt != null) {
            ext.column35 = tempBean.waybillEntityExt.column35;
        }
        WaybillSaveWaybillEntity waybill = new WaybillSaveWaybillEntity();//运单信息
        waybill.waybillNo = saveBean.waybillNo;
        waybill.orderNo = getOrderCode();
        waybill.bizSource = bizSource;
        waybill.businessModel = businessModel;
        waybill.manualFlag = waybillManualFlag;
        if (bizType != null) {
            waybill.bizType = bizType;
        }
        //渠道订单：收件人虚拟号码
        if (isChannelOrder()) {
            waybill.recipientVirtualNumber = respWaitSigIn.recipientVirtualNumber;
        }
        //交接暂存:收件人虚拟号码
        if (isTempChannelOrder) {
            waybill.recipientVirtualNumber = tempBean.waybillEntity.recipientVirtualNumber;
        }

        waybill.paymentType = getPayMethodCode();
        waybill.productType = openGoodsPresenter.getProductCode();
        waybill.serviceType = serTypeCode;

        waybill.serviceName = openGoodsPresenter.getServiceTypeName();
        if (openGoodsPresenter.isUpstairs()) {
            waybill.column8 = "2";
        }
        if (openGoodsPresenter.isSelf()) {
            waybill.column8 = "3";
        }
        waybill.consignor = loginBean.getUserCode();
        waybill.consignorTime = getWaybillTime();
        waybill.memo = presenterService.getNote();
        waybill.realWeight = openGoodsPresenter.goodWeightEditText.getText().toString();
        waybill.volume = openGoodsPresenter.getGoodsVolumeString();
        waybill.chargeableWeight = openGoodsPresenter.getBillWeight();
        saveBean.transferWeight = openGoodsPresenter.getTransferWeight();
        waybill.quantity = openGoodsPresenter.goodCountEditText.getText().toString();
        waybill.consignCode = openGoodsPresenter.getConsignCode();
        waybill.consignName = openGoodsPresenter.getConsignName();
        waybill.column9 = abType;
        waybill.dataSourceType = getOrderDataSource();
        waybill.waybillType = openRecPresenter.waybillType();
        if (openRecPresenter.isForward()) {
            waybill.forwardCode = openRecPresenter.getForwardCode();
            waybill.forwardName = openRecPresenter.forward_name.getText().toString();
        }
        waybill.packingSpecification = openGoodsPresenter.et_package.getText().toString();
        if (routeBean != null) {
            waybill.routeCode = routeBean.route;
            waybill.routeName = routeBean.routeName;
            waybill.revealState = routeBean.revealState;
        }

        waybill.consigneePhone = StringUtil.getViewTag(openRecPresenter.recPhoneEditText);
        waybill.consignee = openRecPresenter.recNameEditText.getText().toString().trim();
        waybill.toCompCode = getDestCompCode();
        waybill.destZoneCode = getDestDeptCode();
        waybill.destZoneName = getDestDeptName();
        waybill.destProvinceCode = openRecPresenter.recProvinceCode1;
        if (openRecPresenter.deptDistrict1 != null) {
            waybill.destDeptProvinceCode = openRecPresenter.deptDistrict1.theProvinceCode;
        }
        if (openSendPresenter.deptDistrict0 != null) {
            waybill.sourceProvinceCode = openSendPresenter.deptDistrict0.theProvinceCode;
        }
        // The draft uses the login dept for the source zone, not the loaded source dept.
        waybill.sourceZoneCode = coreData.getDeptCode();
        waybill.sourceZoneName = coreData.getDeptName();
        waybill.compCode = getCompCode();
        waybill.sender = openSendPresenter.getSendName();
        waybill.sendPhone = JudgeUtil.filterPhone(openSendPresenter.senderPhoneEditText.getText().toString().trim());

        WaybillSaveReceiveAddress rece = new WaybillSaveReceiveAddress();//收件人信息
        rece.waybillNo = waybillCode;
        rece.consignCode = openGoodsPresenter.getConsignCode();
        rece.consigneeAddressCode = openRecPresenter.getRecCountyTownCode();
        //收件详细地址
        rece.consigneeAddress = AMSLocationRealTime.getConverAddress(openRecPresenter.recAddressEditText.getText().toString().trim());
        rece.consigneePhone = waybill.consigneePhone;
        rece.consigneeCompName = openRecPresenter.recCompanyEditText.getText().toString();
        rece.consignee = waybill.consignee;
        rece.column3 = "";
        rece.consigneePhoneType = 1;

        rece.senderAddress = AMSLocationRealTime.getConverAddress(openSendPresenter.mechAddressEditText.getText().toString().trim());
        rece.sender = waybill.sender;
        rece.sendPhone = waybill.sendPhone;
        rece.sendCompName = openSendPresenter.getCompanyName();
        //加盟商id
        if (!openSendPresenter.isPersonVisible()) {
            rece.column2 = partnerId;//加盟商id
        }
        rece.sendAdddressCode = openSendPresenter.getSendCountyTownCode();
        rece.sendAddressCode = rece.sendAdddressCode;
        rece.sendPhoneType = 1;
        rece.idCardNumber = openSendPresenter.getIdCardCode();

        if (costFeeBean != null) {
            waybill.waybillCost = costFeeBean.srcDeptPayFeeAmt;
            waybill.column6 = costFeeBean.compMode + "";
            waybill.column7 = costFeeBean.settleMode + "";
        }

        BigDecimal goodsFreight = new BigDecimal(goodFreight);

        BigDecimal goodsTotalFee = openGoodsPresenter.goodsTotalFee;

        List<WaybillSaveService> list = new ArrayList<>();
        List<UcbAddress> ucbAddlist = new ArrayList<>();
        //服务类型，运费
        WaybillSaveService service = new WaybillSaveService();
        service.serviceTypeCode = "CT01";
        service.waybillNo = waybillCode;
        service.inFeeAmt = goodFreight;
        // Unlike a real save, the receivable stays the typed freight even with flat freight, and
        // attribute1 is the whole total.
        service.attribute1 = NumberUtils.getBigDecimalValue_2(goodsTotalFee);

        if (resultFee != null && calFee != null) {
            if (discountFee == null) {
                service.attribute4 = calFee.toString();
                service.attribute5 = calFee.toString();
                service.attribute8 = calFee.toString();
                service.attribute9 = NumberUtils.getBigDecimalValue_2(resultFee);
                service.attribute10 = NumberUtils.getBigDecimalValue_2(resultFee);
                if (resultFee.compareTo(goodsFreight) != 0) {
                    service.attribute4 = NumberUtils.getBigDecimalValue_2(goodsFreight);
                }
            } else {
                service.attribute4 = NumberUtils.getBigDecimalValue_2(discountFee);
                service.attribute5 = calFee.toString();
                service.attribute8 = calFee.toString();
                service.attribute9 = calFee.toString();
                service.attribute10 = NumberUtils.getBigDecimalValue_2(discountFee);
                if (discountFee.compareTo(goodsFreight) != 0) {
                    service.attribute4 = NumberUtils.getBigDecimalValue_2(goodsFreight);
                }
            }
        }
        list.add(service);
        //代收货款
        String collGoodsPayment = presenterService.getCollGoodsPayment();
        if (!TextUtils.isEmpty(collGoodsPayment)) {
            WaybillSaveService service2 = presenterService.getCt02Service();
            service2.waybillNo = waybillCode;
            list.add(service2);
        }

        //保价费
        String insuredPrice = presenterService.getInsuredPrice();
        if (!StringUtil.isNullEmpty(insuredPrice)) {
            //服务类型，保价费
            WaybillSaveService service3 = presenterService.getCt03Service(waybillCode, insuredPrice);
            list.add(service3);
        }
        //回单
        if (presenterService.getReceiptType() != null) {
            //服务类型，回单
            WaybillSaveService service4 = presenterService.getCt04Service(waybillCode);
            list.add(service4);
            if (isChannelOrder()) {
                waybill.relationWaybillNo = respWaitSigIn.receiptWaybillNo;//回单编号
            }
            //交接暂存:回单编号
            if (isTempChannelOrder) {
                waybill.relationWaybillNo = tempWaybill.relationWaybillNo;//回单编号
            }
        }

        List<WaybillSaveService> presenterFeeList = presenterOther.serviceFeeList(waybillCode);
        list.addAll(presenterFeeList);

        UcbAddress ucbSend = openSendPresenter.getUcbSendAddress();
        ucbSend.setWaybillNo(waybillCode);
        ucbAddlist.add(ucbSend);

        UcbAddress ucbRec = openRecPresenter.getUcbRecAddress();
        ucbRec.setWaybillNo(waybillCode);
        ucbAddlist.add(ucbRec);

        WaybillWareHouse wareHouse = presenterService.getWareHouse();
        if (wareHouse != null) {
            wareHouse.setWaybillNo(waybillCode);
            saveBean.waybillWarehouse = wareHouse;
        }

        // The sender is recorded as paying the whole total, except that type 6 takes both parts
        // from the goods presenter.
        waybill.totalFreight = goodsTotalFee;
        waybill.donationPaymentAmount = goodsTotalFee;
        waybill.paidPaymentAmount = BigDecimal.ZERO;
        if (waybill.paymentType == 6) {
            waybill.donationPaymentAmount = openGoodsPresenter.getSendPay();
            waybill.paidPaymentAmount = openGoodsPresenter.getArrivedPay();
        }
        saveBean.waybillEntityExt = ext;
        saveBean.waybillEntity = waybill;
        saveBean.receiveAddress = rece;
        saveBean.serviceList = list;
        saveBean.allAccountBalance = accountBalance;
        saveBean.ucbAddressList = ucbAddlist;

        String gson = GsonHelper.objectToString(GsonHelper.ConvertObjToMap(saveBean));
        final HashMap map = GsonHelper.jsonToClazz(gson, HashMap.class);
        mobileApi.tempSave(map, new RestfulHttpCallback<RespBase>(this, true) {

            @Override
            public void onSucess(RespBase model) {
                super.onSucess(model);
                progressUtil2.dismiss();
                showConfirmCancelDialog("暂存成功,运单号：" + saveBean.waybillNo, "复制", new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object o) {
                        // Either button copies the number and then reopens this screen without
                        // extras before closing this one.
                        TextViewCopyTools.copyClipboard(BillActivity.this, saveBean.waybillNo);
                        //跳转到拍照页面
                        goToActivityCamera(BillActivity.class, null, null);
                        finish();
                    }
                });
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                progressUtil2.dismiss();
                UIUtil.showToast(ex.getMessage());
                findViewById(R.id.submit).setEnabled(true);
            }
        });
    }

    /**
     * Used for VIP level 9 or 12 senders before getTowerFee. It asks for the marketing weight
     * ratio and keeps a positive special weight in towerFeeSpecialValue, or null otherwise or on
     * failure. getTowerFee then runs in every case.
     */
    public void calculateTowerFeeRatio(){
        String deptCode = getDestDeptCode();
        HashMap<String, String> map = baseApi.initMap();
        // customerCode is sent for 1688 orders with a partner and for organisation senders with a
        // partner, not for persons or when no partner is chosen.
        if (is1688Order()) {
            if (openSendPresenter.getPartnerMechanism() != null) {        //1688始发标准需要传入custCode
                map.put("customerCode", openSendPresenter.getPartnerId());
            }
        } else if (openSendPresenter.isPersonVisible() || openSendPresenter.getPartnerMechanism() == null) {
            if (StringUtil.isDuoDuoOrder(getOrderChannel())) {
                //多多自发
            } else { //散户
                //无需传
            }
        } else {
            //drop off   vip  ,  1688
            map.put("customerCode", openSendPresenter.getPartnerId());
        }
        //产品类型
        String payMethodCode = openGoodsPresenter.getProductCode();
        if (payMethodCode != null) {
            map.put("productCode", payMethodCode);
        }
        //交易渠道
        map.put("channelType", getOrderDataSource() + "");
        //(1.产品计费  2.通用计费)
        map.put("calculationType", "2");
        //始发公司CODE
        map.put("sourceCompCode", getCompCode());
        //目的公司CODE
        map.put("destCompCode", getDestCompCode());
        //体积
        map.put("volumeValue", openGoodsPresenter.getGoodsVolumeString());
        //目的部门部门代码
        map.put("destDeptCode", deptCode);
        //运单重量
        map.put("weightValue", openGoodsPresenter.goodWeightEditText.getText().toString());
        // DuoDuo orders are priced at the order time; others at the waybill time.
        if (StringUtil.isDuoDuoOrder(getOrderChannel())) {
            map.put("waybillTime", getOrderTime());
        } else {
            map.put("waybillTime", getWaybillTime());
        }
        baseApi.calculateMarketingWeightRatio(map, new RestfulHttpCallback<RespTBase<CalculateWeightBeanVip>>() {
            @Override
            public void onSucess(RespTBase<CalculateWeightBeanVip> respTBase) {
                super.onSucess(respTBase);
                CalculateWeightBean data = respTBase.getData().internalCalculate;
                if(data != null){
                    //获取旺季加重后的重量
                    towerFeeSpecialValue = data.special;
                }
                // Only a special weight greater than zero is kept, rounded by getValueModel_2.
                if (towerFeeSpecialValue != null && towerFeeSpecialValue.compareTo(BigDecimal.ZERO) == 1) {
                    towerFeeSpecialValue = NumberUtils.getValueModel_2(towerFeeSpecialValue);
                } else {
                    towerFeeSpecialValue = null;
                }
                //处理上楼费
                getTowerFee();
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                towerFeeSpecialValue = null;
                //处理上楼费
                getTowerFee();
            }
        });
    }


    /**
     * 上楼费
     */
    public void getTowerFee() {
        TowerFeeBeanReq req = new TowerFeeBeanReq();
        // The fee is cleared and the request skipped unless there is a destination, isCP05 is off,
        // upstairs is checked with stair and goods types, some weight or volume is typed, and an
        // organisation sender has a partner.
        if (openRecPresenter.deptBean1 == null || isCP05) {
            clearCT14();
            return;
        }
        if (!openGoodsPresenter.isUpstairs()) {
            clearCT14();
            return;
        }
        if (openGoodsPresenter.towerTypeValue == null || openGoodsPresenter.goodsTypeValue == null) {
            clearCT14();
            return;
        }
        String volumeTrim = openGoodsPresenter.goodVolumeEditText.getText().toString().trim();
        String weightTrim = openGoodsPresenter.goodWeightEditText.getText().toString().trim();
        if (TextUtils.isEmpty(weightTrim) && TextUtils.isEmpty(volumeTrim)) {
            clearCT14();
            return;
        }
        if (openGoodsPresenter.quantityLarge != null) {
            req.bigNum = "" + openGoodsPresenter.quantityLarge;
        }
        if (openGoodsPresenter.quantityLarge2 != null) {
            req.bigNum2 = "" + openGoodsPresenter.quantityLarge2; //摇头软床床垫数量
        }
        if (openGoodsPresenter.length != null) {
            req.mattressLength = "" + openGoodsPresenter.length;
        }
        if (openGoodsPresenter.goodsLevel != null) { //楼层
            req.floorNum = "" + openGoodsPresenter.goodsLevel;
        }
        req.towerType = "" + openGoodsPresenter.towerTypeValue;
        if (openGoodsPresenter.goodsTypeValue != null) { //产品类型 1-摇头软床 2-轻舒软床
            req.goodsType = new String[]{"" + openGoodsPresenter.goodsTypeValue};
        }
        if (!openSendPresenter.isPersonVisible()) {
            if (openSendPresenter.getPartnerMechanism() == null) {
                clearCT14();  //机构为空
                return;
            }
            req.custCode = openSendPresenter.getPartnerId();  //散户无此字段
            //vip
            req.customerCode = openSendPresenter.getPartnerId(); //散户无此字段
        }


        req.num = openGoodsPresenter.goodCount();

        // With a special weight, the larger of it and the typed weight is sent, so special 15 and
        // typed 12 send 15, while special 10 sends 12. Without one, the bill weight is sent.
        req.weight = towerFeeSpecialValue == null? openGoodsPresenter.getBillWeight().toString()
                :towerFeeSpecialValue.compareTo(new BigDecimal(weightTrim)) > 0 ? towerFeeSpecialValue.toString(): NumberUtils.getValueModel_2(new BigDecimal(weightTrim)).toString();
        req.waybillTime = getWaybillTime();
        req.waybillNo = getBillCode();
        req.destDeptCode = getDestDeptCode();
        req.compCode = getDestCompCode();
        req.sourceDeptCode = getSourceDeptCode();
        req.bizSource = getDestBizSource();
        req.abType = getAbNetType();
        req.productCode = openGoodsPresenter.getProductCode();
        req.productType = req.productCode;
        // The old fee is cleared before each request so a stale value cannot remain; isGuoGuoOrder
        // bills get 0 for both fees and no request.
        clearCT14();
        if (isGuoGuoOrder()) {
            //国国vip不能走这里
            presenterOther.setUpstairsFeeOld("0");
            presenterOther.setUpstairsFeeVip("0", null);
            return;
        }
        productApi.getTowerFee(req, new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse bigDecimalBase) {
                super.onSucess(bigDecimalBase);
                // On success ct14Fee is kept and shown. VIP and 1688 senders also fetch the VIP
                // fee when the partner switch is 2 or the fee is above 0, and non-VIP senders get
                // an editable fee. A null reply or a failure shows 0, with the VIP fetch only when
                // the switch is 2.
                ct14Fee = bigDecimalBase.getData();
                if (ct14Fee != null) {
                    presenterOther.setUpstairsFeeOld(NumberUtils.getBigDecimalValue_2(ct14Fee));
                    if (openSendPresenter.isVipPartner() || is1688Order()) {
                        //vip 额外获取密文上楼费
                        if (openSendPresenter.getPartnerUpstairSwitch() == 2 || ct14Fee.compareTo(BigDecimal.ZERO) > 0)
                            getTowerFeeVip(req, ct14Fee);
                    }
                    if (openSendPresenter.isVipPartner()) {
                        //vip走密文计算
                    } else {
                        presenterOther.ct14Edit(1);
                    }
                } else {
                    presenterOther.setUpstairsFeeOld(NumberUtils.getBigDecimalValue_2(new BigDecimal(0)));
                    if (openSendPresenter.isVipPartner() || is1688Order()) {
                        //vip 额外获取密文上楼费
                        if (openSendPresenter.getPartnerUpstairSwitch() == 2) {
                            getTowerFeeVip(req, new BigDecimal(0));
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                presenterOther.setUpstairsFeeOld(NumberUtils.getBigDecimalValue_2(new BigDecimal(0)));
                if (openSendPresenter.isVipPartner() || is1688Order()) {
                    //vip 额外获取密文上楼费
                    if (openSendPresenter.getPartnerUpstairSwitch() == 2) {
                        getTowerFeeVip(req, new BigDecimal(0));
                    }
                }
            }
        });
    }

    /**
     * 调用密文的上楼费
     *
     * @param req
     * @param newFee
     */
    private void getTowerFeeVip(TowerFeeBeanReq req, BigDecimal newFee) {
        // Reuses the same request with feeType "2" and the general weight when known. A missing
        // result falls back to newFee when the switch is 2; on failure the VIP fee is first set to
        // 0 and then, with switch 2, to newFee.
        req.feeType = "2";//1-重量，2-上楼费
        if (openGoodsPresenter.generalWeight != null) {
            req.weight = "" + openGoodsPresenter.generalWeight;
        }
        HashMap<String, Object> hashMap = GsonHelper.ConvertObjToMap(req);
        String jsonString = GsonHelper.objectToString(hashMap);
        HashMap map = GsonHelper.jsonToClazz(jsonString, HashMap.class);
        productApi.getProductNewVasFee(map, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> freightBeanRespTBase) {
                super.onSucess(freightBeanRespTBase);
                FreightBean freightBean = freightBeanRespTBase.getData();
                if (freightBean == null || freightBean.getResultFee() == null) {
                    if (openSendPresenter.isVipPartner() || is1688Order()) {
                        //未获取到密文上楼费时使用普通上楼费
                        if (openSendPresenter.getPartnerUpstairSwitch() == 2) {
                            presenterOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(newFee), null);
                        }
                    }
                    return;
                }
                BigDecimal freightFeeVip = freightBean.getResultFee();
                String schemeCode = freightBean.getSchemeCode();
                presenterOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(freightFeeVip),schemeCode);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                presenterOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(new BigDecimal(0)),null);
                if (openSendPresenter.isVipPartner() || is1688Order()) {
                    //未获取到密文上楼费时使用普通上楼费
                    if (openSendPresenter.getPartnerUpstairSwitch() == 2) {
                        presenterOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(newFee), null);
                    }
                }
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    public boolean useVipFee() {
        return presenterOther.useVipFee();
    }

    /**
     * Clears the upstairs fee, both shown amounts and its editability.
     */
    private void clearCT14() {
        ct14Fee = null;
        presenterOther.setUpstairsFeeOld("");
        presenterOther.setUpstairsFeeVip(null,null);
        presenterOther.ct14Edit(0);
    }

    /**
     * Asks for a sale-price discount on resultFee when a destination, route, resultFee, product
     * and some weight or volume are present. A missing result, or one equal to resultFee, clears
     * discountFee; a different value becomes discountFee, which then replaces resultFee in
     * onSubmit3 and in CT01 attributes 4 and 10.
     */
    public void getFreightDiscount() {
        HashMap<String, String> map = productApi.initMap();
        if (openRecPresenter.deptBean1 == null) {
            return;
        }
        RouteBean route = routeBean;
        if (route == null) {
            return;
        }
        if (resultFee == null) {
            return;
        }
        String productCode = openGoodsPresenter.getProductCode();
        if (productCode == null) {
            return;
        }
        //运费
        map.put("fee", resultFee.toString());
        String billWeightText = openGoodsPresenter.goodVolumeEditText.getText().toString().trim();
        String trim = openGoodsPresenter.goodWeightEditText.getText().toString().trim();
        //有时会立即获取，重量和体积可能会都为空，需要重新计算最后运费
        if (TextUtils.isEmpty(trim) && TextUtils.isEmpty(billWeightText)) {
            return;
        }
        map.put("goodsType", openGoodsPresenter.getConsignCode());
        //运输路线
        map.put("route", route.route);
        //重量
        map.put("weight", openGoodsPresenter.getBillWeightString());
        map.put("useDate", getWaybillTime());
        map.put("productType", productCode);
        map.put("productCode", productCode);
        map.put("compCode", getCompCode());
        map.put("deliveryFee", "0");
        map.put("bizSource", bizSource);

        productApi.getSalePriceDiscount(map, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> freightBeanRespTBase) {
                super.onSucess(freightBeanRespTBase);
                FreightBean freightBean = freightBeanRespTBase.getData();
                if (freightBean == null || freightBean.getFee() == null || freightBean.getFee().compareTo(resultFee) == 0) {
                    discountFee = null;
                } else {
                    discountFee = freightBean.getFee();
                }
                openGoodsPresenter.setDuoDuoFreight();
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                discountFee = null;
            }

        });
    }

    public void getFreightFee(boolean loading) {
        // The upstairs fee is recomputed first, so it refreshes even when the freight request
        // below is skipped.
        if (isCP05) return;
        if (routeBean == null) { //运输路线 有数据后再来获取运费
            return;
        }
        if (openSendPresenter.isVip9Or12()) { //9、12层级的vip 调用调价后的价格
            calculateTowerFeeRatio();
        } else {
            getTowerFee();//上楼费
        }

        // The freight request needs a payment method, product and service type, a partner for
        // organisations, a destination and some weight or volume.
        String payMethodCode = openGoodsPresenter.getPayMethodCode();
        if (payMethodCode == null) {
            return;
        }
        //产品类型
        String productTypeCode = openGoodsPresenter.getProductCode();
        if (productTypeCode == null) {
            return;
        }

        String productServiceValueText = openGoodsPresenter.getServiceTypeCode();
        if (productServiceValueText == null) {
            return;
        }
        HashMap<String, String> map = productApi.initMap();
        if (!openSendPresenter.isPersonVisible()) {
            if (openSendPresenter.getPartnerMechanism() == null) {//机构为空
                return;
            }
            String partnerId = openSendPresenter.getPartnerId();
            map.put("customerCode", partnerId);
        }

        map.put("payType", payMethodCode + "");
        map.put("goodsNumber", openGoodsPresenter.goodCount());

        if (openRecPresenter.deptBean1 == null) {
            return;
        }
        String billWeightText = openGoodsPresenter.goodVolumeEditText.getText().toString().trim();
        String trim = openGoodsPresenter.goodWeightEditText.getText().toString().trim();
        //有时会立即获取，重量和体积可能会都为空，需要重新计算最后运费
        if (TextUtils.isEmpty(trim)
                && TextUtils.isEmpty(billWeightText)
                ) {
            return;
        }
        //货物类型
        map.put("goodsType", openGoodsPresenter.getConsignCodeOrNull());
        //始发部门
        map.put("sourceDeptCode", getSourceDeptCode());
        //目的部门
        map.put("destDeptCode", getDestDeptCode());
        if (StringUtil.isDuoDuoOrder(getOrderChannel())) {
            map.put("waybillTime", getOrderTime());
        } else {
            map.put("waybillTime", getWaybillTime());
        }
        //产品名称
        map.put("productType", openGoodsPresenter.getProductName());
        //产品编码
        map.put("productCode", openGoodsPresenter.getProductCode());
        map.put("serviceMode", openGoodsPresenter.getServiceTypeName());
        map.put("volume", openGoodsPresenter.getGoodsVolumeString());
        map.put("compCode", getCompCode());
        map.put("waybillNo", getBillCode());
        map.put("bizSource", bizSource);
        map.put("channelSourceCode", getOrderChannel() + "");
        //重量
        map.put("weight", openGoodsPresenter.getBillWeightString());
        // VIP partners, 1688 and DuoDuo orders send the general volume and weight when known,
        // replacing the bill weight.
        if (openSendPresenter.isVipPartner() || is1688Order() || StringUtil.isDuoDuoOrder(getOrderChannel())) {
            if (openGoodsPresenter.generalVolume != null) {
                map.put("bigCustomerVolume", "" + openGoodsPresenter.generalVolume);
            }
            if (openGoodsPresenter.generalWeight != null) {
                map.put("weight", "" + openGoodsPresenter.generalWeight);
            }
        }

        // getProductFreight runs for every bill except DuoDuo channels, and getVipFreight for VIP,
        // DuoDuo and 1688. VIP and 1688 senders get both, which write resultFeeNew and resultFee
        // respectively.
        if (!StringUtil.isDuoDuoOrder(getOrderChannel())) {
            getProductFreight(map, loading);
        }

        if (openSendPresenter.isVipPartner() || StringUtil.isDuoDuoOrder(getOrderChannel()) || is1688Order()) {
            //vip、多多、1688才需要
            getVipFreight(map, loading);
        }
    }

    /**
     * For VIP or 1688 senders it only records resultFeeNew. Otherwise it sets calFee and resultFee
     * and works out discountFee.
     */
    private void getProductFreight(HashMap<String, String> map, boolean loading) {
        RestfulHttpCallback<RespTBase<FreightBean>> respTBaseRestfulHttpCallback = new RestfulHttpCallback<RespTBase<FreightBean>>(this, loading) {
            @Override
            public void onSucess(RespTBase<FreightBean> freightBeanRespTBase) {
                super.onSucess(freightBeanRespTBase);
                FreightBean data = freightBeanRespTBase.getData();
                if (data == null || data.getResultFee() == null) {
                    if (openSendPresenter.isVipPartner() || is1688Order()) {
                        resultFeeNew = null;
                        return;
                    }
                    calFee = null;
                    resultFee = null;
                    discountFee = null;
                    return;
                }
                if (openSendPresenter.isVipPartner() || is1688Order()) {
                    resultFeeNew = data.getResultFee();
                    return;
                }
                calFee = data.getCalFee();
                resultFee = data.getResultFee();
                //机构类型
                PartnerVo partnerMechanism = openSendPresenter.getPartnerMechanism();
                //判断是否为散户
                if (openSendPresenter.isPersonVisible() || partnerMechanism == null || partnerMechanism.getDiscount() == null) {
                    // Persons, no partner or a null discount use the sale-price discount lookup,
                    // and a zero discount does the same.
                    getFreightDiscount();
                    return;
                }
                //为0不走折扣
                if (partnerMechanism.getDiscount().compareTo(BigDecimal.ZERO) != 0) {
                    //计算折扣运费
                    BigDecimal discount = partnerMechanism.getDiscount();
                    // A partner's non-zero discount is a percentage of resultFee: 80 with discount
                    // 90 gives 72, rounded to two decimals.
                    BigDecimal fee = resultFee.multiply(discount).divide(new BigDecimal(100));
                    discountFee = NumberUtils.getValueModel_2(fee); //保留2位小数点
                    openGoodsPresenter.setDuoDuoFreight();
                } else {
                    //为0的走运费试算
                    getFreightDiscount();
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                if (openSendPresenter.isVipPartner() || is1688Order()) {
                    resultFeeNew = null;
                    return;
                }

                calFee = null;
                resultFee = null;
                discountFee = null;
                openGoodsPresenter.setDuoDuoFreight();
            }
        };

        productApi.getProductFreight(map, respTBaseRestfulHttpCallback);
    }

    /**
     * Adds the sender and receiver county codes, then sets calFee, resultFee, the scheme code and
     * the calculation type, and derives discountFee the same way as getProductFreight. A missing
     * result or a failure clears all five fields.
     */
    private void getVipFreight(HashMap<String, String> map, boolean loading) {
        //始发、目的区县
        map.put("sourceDistrict", openSendPresenter.getSendCountyTownCode());
        map.put("destDistrict", openRecPresenter.getRecCountyTownCode());
        RestfulHttpCallback<RespTBase<FreightBean>> respTBaseRestfulHttpCallback = new RestfulHttpCallback<RespTBase<FreightBean>>(this, loading) {
            @Override
            public void onSucess(RespTBase<FreightBean> freightBeanRespTBase) {
                super.onSucess(freightBeanRespTBase);
                FreightBean data = freightBeanRespTBase.getData();
                if (data == null || data.getResultFee() == null) {
                    calFee = null;
                    resultFee = null;
                    discountFee = null;
                    ct01VipCode = null;
                    ct01VipCalculationType = null;
                    return;
                }
                calFee = data.getCalFee();
                resultFee = data.getResultFee();
                ct01VipCode = data.getSchemeCode();
                ct01VipCalculationType = data.calculationType;//1:产品 ，2：通用
                //机构类型
                PartnerVo partnerMechanism = openSendPresenter.getPartnerMechanism();
                //判断是否为散户
                if (openSendPresenter.isPersonVisible() || partnerMechanism == null || partnerMechanism.getDiscount() == null) {
                    getFreightDiscount();
                    return;
                }
                //为0不走折扣
                if (partnerMechanism.getDiscount().compareTo(BigDecimal.ZERO) != 0) {
                    //计算折扣运费
                    BigDecimal discount = partnerMechanism.getDiscount();
                    BigDecimal fee = resultFee.multiply(discount).divide(new BigDecimal(100));
                    discountFee = NumberUtils.getValueModel_2(fee); //保留2位小数点
                    openGoodsPresenter.setDuoDuoFreight();
                } else {
                    //为0的走运费试算
                    getFreightDiscount();
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                calFee = null;
                resultFee = null;
                discountFee = null;
                ct01VipCode = null;
                ct01VipCalculationType = null;
                openGoodsPresenter.setDuoDuoFreight();
            }
        };

        productApi.getVipFreight(map, respTBaseRestfulHttpCallback);
    }

    // 打印提示
    protected void handleResult(final HashMap<Object, Object> paramsHashMap) {
     // "No" closes with RESULT_OK, the neutral button prints a selection, and "print all" disables
     // submit and prints every label; a null param map skips printing.
     new CustomDialog(new CustomBuilder(this)
         .content(R.string.print_order)
         .negativeText("否")
         .neutralText("选择打印")
         .positiveText("全部打印")
         .canceledOnTouchOutside(false)
         .positiveColorRes(R.color.orange_btn)
         .onNegative(new MaterialDialog.SingleButtonCallback() {
             @Override
             public void onClick(MaterialDialog dialog, DialogAction which) {
                 BillActivity.this.setResult(Activity.RESULT_OK);
                 finish();
             }
         })
         .onNeutral(new MaterialDialog.SingleButtonCallback() {
             @Override
             public void onClick(MaterialDialog dialog, DialogAction which) {
                 if (paramsHashMap != null) {
                     printerOpenPresenter.doPrintfSelect(paramsHashMap, coreData.getOpBizSource());
                 }
             }
         })
         .onPositive(new MaterialDialog.SingleButtonCallback() {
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
     * *******************************************************************************
     * 可用于其他需要验证起降的
     **/
    public  boolean haveEndAttribute(String cargoType, int businessRole, DeptBean deptBean) {
        // Reads endAttribute2 for business role 2 and endAttribute1 otherwise; a null dept or an
        // empty string gives false. For "10" and type "1" the whole string is compared, so the
        // result is false.
        if (deptBean == null) return false;
        String endStr = deptBean.endAttribute1;
        if (businessRole == 2) endStr = deptBean.endAttribute2;

        if (!StringUtil.isNullEmpty(endStr)) {
            // With commas, each entry must equal cargoType exactly. Without a comma, the whole
            // string must equal cargoType.
            if (endStr.contains(",")) {
                String[] str = endStr.split(",");
                List<String> endList = Arrays.asList(str);
                if (endList.contains(cargoType)) return true;
            } else {
                if (endStr.equals(cargoType)) return true;
            }
        }
        return false;
    }


    /**
     * Same test as haveEndAttribute on the source dept's start attributes, choosing
     * startAttribute2 when businessModel is 2.
     */
    public boolean haveStartAttribute(String cargoType) {
        DeptBean deptBean = getSourceDept();
        if (deptBean == null) return false;
        String startStr = deptBean.startAttribute1;
        if (businessModel == 2) startStr = deptBean.startAttribute2;
        if (!StringUtil.isNullEmpty(startStr)) {
            if (startStr.contains(",")) {
                String[] str = startStr.split(",");
                List<String> startList = Arrays.asList(str);
                if (startList.contains(cargoType)) return true;
            } else {
                if (startStr.equals(cargoType)) return true;
            }
        }
        return false;
    }


    /**
     * 根据订单号查询运单信息
     * @param orderNo
     */
    public void queryWaybillDto(String orderNo) {
        // Restores the order time and supplier type from waybillPromotion and the draft's ext
        // fields, then continues to initSourceDept on success and on failure alike.
        HashMap<String, String> map = baseApi.initMap();
        map.put("orderNo", orderNo);
        waybillApi.querywaybill(map, new RestfulHttpCallback<RespTBase<WaybillSaveBean>>() {
            @Override
            public void onSucess(RespTBase<WaybillSaveBean> result) {
                super.onSucess(result);
                WaybillSaveBean data = result.getData();
                OrderItem orderItem = data.waybillPromotion;
                if (orderItem != null) {
                    if (!StringUtil.isNullEmpty(orderItem.orderTime))
                        orderTime = orderItem.orderTime;
                    if (!StringUtil.isNullEmpty(orderItem.column1))
                        supplierType = orderItem.column1;
                }
                if (tempBean != null) tempBean.waybillEntityExt = data.waybillEntityExt;

                //再请求下发货部门信息
                initSourceDept();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                initSourceDept();
            }
        });
    }

    /**
     * 获取发货网点
     */
    public void initSourceDept() {
        // The source dept must load before initData, so initData, the batch dictionaries and the
        // receiver prefill all run from this callback, and a failure leaves the form unfilled. A
        // source dept with column26 "2" fixes the product to CP05 and disables the product picker.
        baseApi.queryDepartmentByDeptCode(loginBean.getDeptCode(), new RestfulHttpCallback<RespTBase<DeptBean>>(this, true) {
            @Override
            public void onSucess(RespTBase<DeptBean> result) {
                super.onSucess(result);
                DeptBean deptBean0 = result.getData();
                openSendPresenter.deptBean0 = deptBean0;
                openSendPresenter.deptDistrict0 = deptBean0.districtTheRegionVo;
                if ("2".equals(deptBean0.column26)) {
                    openGoodsPresenter.setProduct("内部件", "CP05");
                    openGoodsPresenter.product_type.setEnabled(false);
                }
                initData();
                getStaticMobileSwitch();
                //获取多多录单
                getPddDwsByWaybillNo();
                //根据需要收件方区县编号 初始化 收件方省市县镇
                if (!TextUtils.isEmpty(respWaitSigIn.consigneeTownCode))
                    receiveDistrict(respWaitSigIn.consigneeTownCode);
                else if (!TextUtils.isEmpty(respWaitSigIn.consigneeAddressCode))
                    receiveDistrict(respWaitSigIn.consigneeAddressCode);
                // Receiver districts are taken from the order's town code, else its address code,
                // and then from a waybill; a draft loads its destination dept directly.
                if (respWaybill != null && respWaybill.getConsigneeAddressCode() != null)
                    receiveDistrict(respWaybill.getConsigneeAddressCode());
                if (isTempBill() && tempWaybill.destZoneCode != null)
                    initReceiveDeptInfo(tempWaybill.destZoneCode, false, true);
                //如果是普通单 根据上次开单保存的目的网点初始化收件网点
                if (!isChannelOrder() && respWaybill == null && !isTempBill()) {
                    // A new no-order bill reuses the last bill's destination dept only when the
                    // receiver preference is on.
                    String lastStr = coreSharedUtil.getValue("bill_last" + coreData.getUserTag(), "");
                    boolean isDF = coreSharedUtil.getValue("bill_last_receive" + coreData.getUserTag(), false);
                    if (!StringUtil.isNullEmpty(lastStr) && isDF) {
                        WaybillSaveBean lastBill = GsonHelper.jsonToClazz(lastStr,WaybillSaveBean.class);
                        if (lastBill != null) {
                            String destCode = lastBill.waybillEntity.destZoneCode;
                            initReceiveDeptInfo(destCode, false, true);
                        }
                    }
                }

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("始发网点信息获取失败 " + e.getMessage());
            }
        });
        //账号信息
        getAllAccountBalance(coreData.getDeptCode());
    }

    /**
     * 获取多多录单
     */
    private void getPddDwsByWaybillNo() {
        // For channel orders of the two listed customer codes, the recorded weight and volume
        // prefill the goods fields; either way the chain ends with getVIPProductDict.
        if (isChannelOrder() && ("VIP00835".equals(respWaitSigIn.getCustCode()) || "VIP01027".equals(respWaitSigIn.getCustCode()))) {
            HashMap<String, String> map = new HashMap<>();
            map.put("waybillNo", respWaitSigIn.waybillNo);
            baseApi.queryPddDwsByWaybillNo(map, new RestfulHttpCallback<RespTBase<DuoDuoVolume>>(this, true) {
                @Override
                public void onSucess(RespTBase<DuoDuoVolume> result) {
                    super.onSucess(result);
                    DuoDuoVolume data = result.getData();
                    if (data != null) {
                        duoDuoVolume = data.volume;
                        duoDuoWeight = data.weight;

                        if (!StringUtil.isNullEmpty(duoDuoWeight))
                            openGoodsPresenter.goodWeightEditText.setText(duoDuoWeight);
                        if (!StringUtil.isNullEmpty(duoDuoVolume))
                            openGoodsPresenter.goodVolumeEditText.setText(duoDuoVolume);
                    }
                    //请求金刚服务商
                    getVIPProductDict();
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    //请求金刚服务商
                    getVIPProductDict();
                }
            });
        } else {
            //请求金刚服务商
            getVIPProductDict();
        }
    }

    /**
     * 获取金刚code
     */
    private void getVIPProductDict() {
        // Picks the first vip_product entry whose externalParam2 equals the contractor org code
        // (when set) or the dept code. For bills without an order, that entry's externalParam1
        // selects the VIP partner, and an empty value clears the partner.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "vip_product");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> result) {
                super.onSucess(result);
                List<DictBean> data = result.getData();

                for (DictBean item : data) {
                    String contractorOrgCode = coreData.getUserMap().getContractorOrgCode();
                    if (!StringUtil.isNullEmpty(contractorOrgCode) && contractorOrgCode.equals(item.externalParam2)) {
                        vipProductDict = item;
                        break;
                    } else if (coreData.getDeptCode().equals(item.externalParam2)) {
                        vipProductDict = item;
                        break;
                    }
                }
                if (!isOrder() && vipProductDict != null) {
                    if (!StringUtil.isNullEmpty(vipProductDict.externalParam1)) {
                        openSendPresenter.selectVipMech(vipProductDict.externalParam1);
                        openGoodsPresenter.setVitFitFreight();
                    } else {
                        openSendPresenter.selectVipMech(null);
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


    /**
     * 自动带出收方省市县镇
     *
     * @param condeStr
     */
    public void receiveDistrict(String condeStr) {
        // Fills the province, city, county and town from AreaHelper's path for the code, positions
        // 0 to 3. An empty path shows an error.
        List<DistrictBean> list4District = AreaHelper.query4District(condeStr);
        if (list4District.isEmpty()) {
            showConfirmDialog("收件省市区编码获取失败");
            return;
        }
        for (int i = 0; i < list4District.size(); i++) {
            DistrictBean districtBeanRege = list4District.get(i);
            if (i == 0) {
                openRecPresenter.recProvinceCode1 = districtBeanRege.getCode();
                openRecPresenter.recProvinceName1 = districtBeanRege.getName();
            }
            if (i == 1) {
                openRecPresenter.recCityCode1 = districtBeanRege.getCode();
                openRecPresenter.recCityName1 = districtBeanRege.getName();
            }
            if (i == 2) {
                openRecPresenter.recCountyCode1 = districtBeanRege.getCode();
                openRecPresenter.recCountyName1 = districtBeanRege.getName();
            }
            if (i == 3) {
                openRecPresenter.recTownCode1 = districtBeanRege.getCode();
                openRecPresenter.recTownName1 = districtBeanRege.getName();
            }
        }
        // With a town the GIS dept lookup runs at once; otherwise checkCityByAddress parses the
        // full address first.
        if (!TextUtils.isEmpty(openRecPresenter.recTownCode1)) {
            openRecPresenter.recPlaceTextView.setText(openRecPresenter.recProvinceName1 + openRecPresenter.recCityName1 + openRecPresenter.recCountyName1 + openRecPresenter.recTownName1);
            receiveDept();
        } else {
            openRecPresenter.recPlaceTextView.setText(openRecPresenter.recProvinceName1 + openRecPresenter.recCityName1 + openRecPresenter.recCountyName1);
            checkCityByAddress();
        }
    }

    private void checkCityByAddress() {
        String str = openRecPresenter.recPlaceTextView.getText().toString();

        String address = "";
        // Uses the order's address when it has an address code, else the waybill's; with neither
        // nothing is requested. receiveDept runs after a parse success and after a failure.
        if (!TextUtils.isEmpty(respWaitSigIn.consigneeAddressCode)){
            address = StringUtil.getValueEmpty(str + respWaitSigIn.consigneeAddress);
        }
        else if (respWaybill != null) {
            address = StringUtil.getValueEmpty(str + respWaybill.getConsigneeAddress());
        }
        if (TextUtils.isEmpty(address)) return;

        HashMap<String, String> map = new HashMap<>();
        map.put("content", address);
        mobileApi.addressAutoAnalysis(map, new RestfulHttpCallback<RespTBase<RespParseAddressData>>() {
            @Override
            public void onSucess(RespTBase<RespParseAddressData> result) {
                super.onSucess(result);
                RespParseAddressData data = result.getData();
                openRecPresenter.autoInitParseAddressData(data, true);
                receiveDept();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                receiveDept();
            }
        });
    }

    /**
     * 获取账号的金额
     */
    private void getAllAccountBalance(String id) {
        // Stores accountBalance, which startSubmit requires, and shows the three balance entries.
        HashMap<String, String> map = waybillApi.initMap();
        map.put("orgCode", id);
        waybillApi.getAllAccountBalance(map, new RestfulHttpCallback<RespTBase<WaybillSaveAccountBalance>>() {
            @Override
            public void onSucess(RespTBase<WaybillSaveAccountBalance> result) {
                super.onSucess(result);
                accountBalance = result.getData();
                if (accountBalance != null && accountBalance.allHttpResourceMap != null) {

                    Map<String, WaybillSaveAccountBalance.Balance> allHttpResourceMap = accountBalance.allHttpResourceMap;
                    waybill_txt_1.setText("主:" + NumberUtils.getBigDecimalValue(allHttpResourceMap.get("1").accountBalance));
                    waybill_txt_2.setText("子:" + NumberUtils.getBigDecimalValue(allHttpResourceMap.get("2").accountBalance));
                    waybill_txt_3.setText("回:" + NumberUtils.getBigDecimalValue(allHttpResourceMap.get("3").accountBalance));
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
     * 获取开单可用余额
     */
    private void getAllAvailableBalance() {
        // Shows the billing and contractor balances, and hides the contractor balance for users
        // who are not contractor users.
        HashMap<String, String> map = waybillApi.initMap();
        accountApi.queryDeptAvailableAmount(map, new RestfulHttpCallback<RespTBase<AvailableAmount>>() {
            @Override
            public void onSucess(RespTBase<AvailableAmount> result) {
                super.onSucess(result);
                AvailableAmount data = result.getData();
                if (data != null && data.getSingleMaxAvailableAmount() != null) {
                    availableBalance.setText("开单余额:" + NumberUtils.getBigDecimalValue_2(data.getSingleMaxAvailableAmount()));
                }

                if (data != null && data.getContractorAvailableBalance() != null) {
                    contractorAvailableBalance.setText("承包区余额:" + NumberUtils.getBigDecimalValue_2(data.getContractorAvailableBalance()));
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


    /*** 以下是其它订单接口 ***/
    /**
     * 查询业务模单
     */
    public void queryBusinessAttribute() {
        // businessModel is -1 while the request runs, so startSubmit waits. A result different
        // from the current value triggers a reload of goods data, dictionaries and page config,
        // and editability of CT09, CT10, CT11, CT13 and upstairs is recomputed from the source and
        // destination attributes.
        businessModel = -1;
        HashMap<String, String> map = baseApi.initMap();
        map.put("targetDeptCode", getDestDeptCode());
        map.put("srcDeptCode", getSourceDeptCode());
        map.put("bizSource", bizSource);
        baseApi.queryBusinessAttribute(map, new RestfulHttpCallback<IntegerDataResponse>(this, true) {
            @Override
            public void onSucess(IntegerDataResponse result) {
                super.onSucess(result);
                if (businessModel != result.getData()) {
                    businessModel = result.getData();
                    goodsInfoPage();
                    batchDictConfigValueListByParam();
                    findSourceWayBillConfigPage();
                    //CT09肌日达 1可编辑 0不可编辑
                    //发货网点起航属性含“肌日达”且目的网点有肌日达属性，勾选肌日达且可填写：否则，不勾选系统强制不勾选且不可操作。
                    if (haveStartAttribute("4") && haveEndAttribute("4", businessModel, getDestDeptBean())) {
                        presenterOther.ct09Edit(1);
                    } else {
                        presenterOther.ct09Edit(0);
                    }
                    //CT10
                    //始发网点起航属性含6，且支付方式不是5和9时设置为可编辑
                    String ct05 = openGoodsPresenter.getPayMethodCode();
                    // ct05 holds the payment method code; CT10 is editable only with start
                    // attribute "6" and a method other than "5" and "9".
                    if (haveStartAttribute("6") && !"5".equals(ct05) && !"9".equals(ct05)) {
                        presenterOther.ct10Edit(1);
                    } else {
                        presenterOther.ct10Edit(0);
                    }
                    //CT13 始发网点起航属性含8时设置为可编辑
                    if (!haveStartAttribute("8")) {
                        presenterOther.ct13Edit(0);
                    } else {
                        presenterOther.ct13Edit(1);
                    }
                    //CT03 上楼
                    {
                        // The pending showUpstairs request from initReceiveDeptInfo is applied
                        // once and then reset.
                        openGoodsPresenter.cbUpstairsCheck(showUpstairs, false);
                        showUpstairs = false;
                    }
                    //CT11
                    //始发网点起航属性含5且支付方式为2时设置为可编辑，否则不可编辑
                    if (haveStartAttribute("5") && "2".equals(ct05)) {
                        presenterOther.ct11Edit(1);
                    } else {
                        presenterOther.ct11Edit(0);
                    }

                    //转发单且业务模式为1时，按isCollect设置CT02
                    if (openRecPresenter.isForward() && businessModel == 1)
                        presenterService.ct02Edit("1".equals(openRecPresenter.isCollect));

                    // The freight field's enabled state is refreshed after the editability
                    // changes.
                    openGoodsPresenter.setFreightEnable();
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
     * A route check with product CP02 that only finds the forward depts; an exception result
     * carries srcAllot and destAllot. Every outcome continues to queryProductNew.
     */
    public void prepareLineOnly() {
        if (getDestDeptCode() == null) return;
        HashMap<String, String> map = baseApi.initMap();
        map.put("destZoneCode", getDestDeptCode());
        map.put("sourceZoneCode", getSourceDeptCode());
        map.put("productCategories", bizSource);
        map.put("productType", "CP02");
        map.put("requestSource", "0");
        routeApi.lineOnly(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> result) {
                super.onSucess(result);
                RouteBean data = result.getData();
                if (!data.exception) {
                    srcAllot = null;
                    destAllot = null;
                    queryProductNew();
                } else {
                    srcAllot = data.srcAllot;
                    destAllot = data.destAllot;
                    queryProductNew();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                srcAllot = null;
                destAllot = null;
                queryProductNew();
            }
        });
    }


    /**
     * Stops without a source dept, without a destination, or for VIP-product senders outside 1688
     * orders; a source dept with column26 "2" goes straight to lineOnly. Otherwise it loads the
     * products for this source and destination, selects one and requests the route.
     */
    public void queryProductNew() {
        if (openSendPresenter.deptBean0 == null){
            return;
        }
        if ("2".equals(openSendPresenter.deptBean0.column26)) {
            lineOnly(false);
            return;
        }

        if(getDestDeptCode() == null){
            return;
        }

        if(!is1688Order() && openSendPresenter.isVipProduct()){
            return;
        }

        HashMap map = productApi.initMap();
        map.put("destZoneCityCode", getDestDeptCode());
        map.put("sourceZoneCityCode", getSourceDeptCode());
        map.put("bizSource", bizSource);
        map.put("abType", abType);
        map.put("weight", openGoodsPresenter.getBillWeightString());
        map.put("isVip", openSendPresenter.isVipPartner() ? "1" : "0");
        if (srcAllot != null)
            map.put("sourceForward", srcAllot);
        if (destAllot != null)
            map.put("destForward", destAllot);
        map.put("channelSourceCode", getOrderDataSource() + "");
        // The declared value is sent only for senders that are not VIP type 9 or 12.
        if (!openSendPresenter.isVipType9() && !openSendPresenter.isVipType12()) {
            if (!StringUtil.isNullEmpty(presenterService.getInsuredPrice())) {
                map.put("declaredValue", presenterService.getInsuredPrice());
            }
        }

        if(openGoodsPresenter.volumeRatio != null){
            map.put("weightVolumeRatio", NumberUtils.getBigDecimalValue_0(NumberUtils.getValueModel_2(openGoodsPresenter.volumeRatio)));
        }

        productApi.getProductByZone(map, new RestfulHttpCallback<RespProductList>() {
            @Override
            public void onSucess(RespProductList obj) {
                super.onSucess(obj);
                productList = obj.data.getMvs();

                if (productList != null) {

                    // A draft whose product name is still empty, or isCP05, keeps the draft's
                    // product when it is offered.
                    if ((tempWaybill != null && tempWaybill.productType != null && StringUtil.isNullEmpty(openGoodsPresenter.getProductName())) || isCP05) {
                        if (tempWaybill != null) {
                            for (ProductBean productBean : productList) {
                                if (tempWaybill.productType.equals(productBean.productCode)) {
                                    openGoodsPresenter.setProduct(productBean.productName, productBean.productCode);
                                }
                            }
                        }
                    } else {
                        // Channel orders take their own product if offered, else the first one.
                        if (isChannelOrder() && !StringUtil.isNullEmpty(respWaitSigIn.productType)) {
                            //待签的
                            boolean haveProductType = false;
                            for (ProductBean productBean : productList) {
                                if (respWaitSigIn.productType.equals(productBean.productCode)) {
                                    openGoodsPresenter.setProduct(productBean.productName, productBean.productCode);
                                    haveProductType = true;
                                    break;
                                }
                            }

                            if (!haveProductType) {
                                openGoodsPresenter.setProduct(productList.get(0).productName, productList.get(0).productCode);
                            }

                        } else {
                            // Other bills take CP12 if offered, else the current choice if still
                            // offered, else the first product.
                            ProductBean bean = null;


                            List<String> productCodes = new ArrayList<String>();
                            for (ProductBean productBean : productList) {
                                if (productBean.productCode.equals("CP12"))
                                    bean = productBean;
                                productCodes.add(productBean.productCode);
                            }


                            //判断已选产品是否在产品范围内
                            if (openGoodsPresenter.selectProduct != null) {
                                if (!productCodes.contains(openGoodsPresenter.selectProduct)) {
                                    openGoodsPresenter.selectProduct = null;
                                }
                            }


                            if (bean == null && openGoodsPresenter.selectProduct != null) {
                                for (ProductBean productBean : productList) {
                                    if (productBean.productCode.equals(openGoodsPresenter.selectProduct)) {
                                        bean = productBean;
                                        break;
                                    }
                                }
                            }

                            if (bean != null) {
                                openGoodsPresenter.setProduct(bean.productName, bean.productCode);
                            } else {
                                openGoodsPresenter.setProduct(productList.get(0).productName, productList.get(0).productCode);
                            }
                        }
                    }
                }
                // The route is requested after products are applied; a failed product query does
                // not request it.
                lineOnly(false);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("Product: " + e.getMessage());
                productList = new ArrayList<>();
            }
        });
    }

    /**
     * Needs a destination and a product. routeBean is cleared first so submit waits for this
     * reply. A result whose exception flag is false is treated as a failure: routeBean stays null,
     * and the message is shown and reported as type "8". Otherwise the route is kept and freight,
     * business type, route config and the restriction check follow.
     */
    public void lineOnly(final boolean isVip) {
        if (getDestDeptCode() == null)
            return;
        if (openGoodsPresenter.getProductCode() == null)
            return;

        HashMap<String, String> map = baseApi.initMap();
        map.put("destZoneCode", getDestDeptCode());
        map.put("sourceZoneCode", getSourceDeptCode());
        map.put("productCategories", bizSource);
        map.put("productType", openGoodsPresenter.getProductCode());
        map.put("requestSource", "0");
        routeBean = null;
        routeApi.lineOnly(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> result) {
                super.onSucess(result);
                RouteBean bean = result.getData();
                if (!bean.exception) {
                    routeBean = null;
                    UIUtil.showToast(bean.exceptionMsg);
                    saveError(bean.exceptionMsg, "8");
                } else {
                    routeBean = bean;
                    getFreightFee(false);
                    queryBizType();

                    //路由配置匹配
                    matchRouteConfig();
                    limitDeptCheck(getDestDeptCode(), routeBean != null ? routeBean.route : null);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("lineOnly 请求失败:" + e.getMessage());
            }
        });
    }

    /**
     * The route config's routeLevel, or 0 on failure, chooses the product that planTime sends.
     */
    private void matchRouteConfig() {
        HashMap<String, String> map = baseApi.initMap();
        map.put("sourceCode", routeBean.srcAllot);
        map.put("sourceCompanyCode", loginBean.getCompCode());
        map.put("addressCode", openRecPresenter.getRecCountyTownCode());
        map.put("deptCode", getDestDeptCode());
        routeApi.matchRouteConfig(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> result) {
                super.onSucess(result);
                RouteBean bean = result.getData();
                planTime(bean.routeLevel);

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                planTime(0);
            }
        });
    }

    /**
     * Fetches the arrival date and sign effect for the route. bizSource "1" maps to category "0"
     * and "2" to "1", others pass unchanged, and routeLevel above 0 uses product CP44.
     */
    public void planTime(int routeLevel) {
        HashMap map = baseApi.initMap();
        map.put("destZoneCode", getDestDeptCode());
        map.put("sourceZoneCode", getSourceDeptCode());
        map.put("deptCode", getSourceDeptCode());
        map.put("route", routeBean.route);
        map.put("waybill", getBillCode());
        map.put("streeCode", openRecPresenter.getRecCountyTownCode());
        map.put("serveType", openGoodsPresenter.getServiceTypeCode());
        map.put("destAdrerssName", openRecPresenter.getDistrictAddress() + openRecPresenter.getDetailAddress());
        if ("1".equals(bizSource)) {
            map.put("productCategories", "0");
        } else if ("2".equals(bizSource)) {
            map.put("productCategories", "1");
        } else {
            map.put("productCategories", bizSource);
        }
        if (routeLevel > 0)
            map.put("productCode", "CP44");
        else
            map.put("productCode", openGoodsPresenter.getProductCode());
        routeApi.planTime(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> result) {
                super.onSucess(result);
                RouteBean bean = result.getData();
                // The times are copied only if a route still exists when the reply arrives.
                if (routeBean != null) {
                    routeBean.arriveDate = bean.arriveDate;
                    routeBean.signEffect = bean.signEffect;
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * Loads up to 100 active products. For a VIP-product partner it keeps those in the partner's
     * product types, in the partner's order, copies productType into productCode and selects the
     * first; for others productList ends empty. The route is requested afterwards.
     */
    public void getAllProduct() {
        HashMap<String, String> map = productApi.initMap();
        map.put("status", "1");
        map.put("pageSize", "100");
        productApi.productQuery(map, new RestfulHttpCallback<ProductListRes>() {
            @Override
            public void onSucess(ProductListRes obj) {
                super.onSucess(obj);

                List<ProductBean> listData = obj.data.records;

                PartnerVo partnerMechanism = openSendPresenter.getPartnerMechanism();

                productList = new ArrayList<>();
                if (partnerMechanism != null && openSendPresenter.isVipProduct()) {
                    List<String> productTypeList = partnerMechanism.productTypeList;
                    for (String productCode : productTypeList) {
                        for (ProductBean bean : listData) {
                            if (productCode.equals(bean.productType)) {
                                bean.productCode = bean.productType;
                                productList.add(bean);
                            }
                        }
                    }

                    if (!productList.isEmpty()) {
                        openGoodsPresenter.setProduct(productList.get(0).productName, productList.get(0).productType);
                    }
                }
                lineOnly(false);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("Product: " + e.getMessage());
            }
        });
    }

    /**
     * Loads the page config for the source dept and current businessModel. It reads CT05 and CT18
     * editability and fills an empty packing field with the row's column2 default when that
     * matches a packingList value; a failure sets waybillPageConfig to null.
     */
    public void findSourceWayBillConfigPage() {
        HashMap map = baseApi.initMap();
        map.put("deptCode", getSourceDeptCode());
        map.put("bizSource", bizSource);
        map.put("compCode", getCompCode());
        map.put("pageType", businessModel + "");
        waybillApi.getWayBillConfigPage(map, new RestfulHttpCallback<WaybillPageConfigRes>() {
            @Override
            public void onSucess(WaybillPageConfigRes result) {
                super.onSucess(result);
                waybillPageConfig = result.getData().getMvs();
                for (WaybillPageConfig waybillPage : waybillPageConfig) {
                    if (waybillPage.pageColumnCode.equals("serviceList['CT05'].inFeeAmt") && waybillPage.pageType == businessModel) {
                        isEdit_ct05 = waybillPage.isEdit;
                    }

                    if (waybillPage.pageColumnCode.equals("serviceList['CT18'].inFeeAmt") && waybillPage.pageType == businessModel) {
                        isEdit_ct18 = waybillPage.isEdit;
                    }

                    if (waybillPage.pageColumnCode.equals("waybillEntity.packingSpecification") && waybillPage.pageType == businessModel) {
                        if(StringUtil.isNullEmpty(openGoodsPresenter.et_package.getText().toString())){
                            if(StringUtil.isNullEmpty(waybillPage.column2)){
                                continue;
                            }
                            if (packingList != null && !packingList.isEmpty()) {
                                for (DictBean dictBean : packingList) {
                                    if (waybillPage.column2.equals(dictBean.dictValue)) {
                                        openGoodsPresenter.setPackageValue(dictBean.dictValue, dictBean.dictKey + "");
                                        break;
                                    }
                                }
                            }
                        }
                    }


                }

                presenterOther.ct05Edit(isEdit_ct05);
                if (bizSource.equals("1")) {
                    presenterOther.ct18Edit(isEdit_ct18);
                }

                // Whether the ID card is required is re-derived from the new config.
                openSendPresenter.initIDCardMust();

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                waybillPageConfig = null;
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Single-dictionary load of pay_type; batchDictConfigValueListByParam loads the same list
     * together with others.
     */
    public void payType() {
        payTypeList = new ArrayList<>();
        HashMap map = baseApi.initMap();
        map.put("compCode", getCompCode());
        map.put("dictionaryCode", "pay_type");
        map.put("businessModel", businessModel + "");
        map.put("bizSource", bizSource);
        baseApi.queryDictConfigValueListByParam(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> result) {
                super.onSucess(result);
                payTypeList = result.getData();
                openGoodsPresenter.setPayMethod();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Single-dictionary load of signback_type.
     */
    public void signbackType() {
        HashMap map = baseApi.initMap();
        map.put("compCode", getCompCode());
        map.put("dictionaryCode", "signback_type");
        map.put("businessModel", businessModel + "");
        map.put("bizSource", bizSource);
        baseApi.queryDictConfigValueListByParam(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> result) {
                super.onSucess(result);
                receiptList = result.getData();
                presenterService.initReceiptLayout();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Searches goods by the current name and refreshes the goods search list.
     */
    public void goodsInfoPage() {
        HashMap<String, String> map = baseApi.initMap();
        map.put("name", openGoodsPresenter.getConsignName());
        map.put("currentPage", "1");
        map.put("pageSize", 10 + "");
        mobileApi.goodsInfoPage(map, new RestfulHttpCallback<GoodsPageRes>() {
            @Override
            public void onSucess(GoodsPageRes result) {
                super.onSucess(result);
                List<GategoryCodeBean> goodsData = result.data.records;
                if (goodsData == null) {
                    goodsData = new ArrayList<>();
                }
                goodsDataList = goodsBean2Dict(goodsData);
                openGoodsPresenter.searchGoodsData();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    private List<DictBean> goodsBean2Dict(List<GategoryCodeBean> goodsData) {
        List<DictBean> list = new ArrayList<>();
        for (GategoryCodeBean gategoryCodeBean : goodsData) {
            DictBean dictBean = new DictBean();
            dictBean.dictKey = (gategoryCodeBean.getCode());
            dictBean.dictValue = (gategoryCodeBean.name);
            list.add(dictBean);
        }
        return list;
    }

    /**
     * Requests six dictionaries for the company, businessModel and bizSource in one call, with a
     * separate parameter block for each.
     */
    public void batchDictConfigValueListByParam() {

        DictListReq params = new DictListReq();
        DictParam payTypeParam = new DictParam();
        payTypeParam.bizSource = bizSource;
        payTypeParam.businessModel = businessModel + "";
        payTypeParam.compCode = getCompCode();
        payTypeParam.dictionaryCode = "pay_type";
        params.pay_type = payTypeParam;

        DictParam returnPrescriptionParam = new DictParam();
        returnPrescriptionParam.bizSource = bizSource;
        returnPrescriptionParam.businessModel = businessModel + "";
        returnPrescriptionParam.compCode = getCompCode();
        returnPrescriptionParam.dictionaryCode = "return_prescription";
        params.return_prescription = returnPrescriptionParam;

        DictParam specialItemsParam = new DictParam();
        specialItemsParam.bizSource = bizSource;
        specialItemsParam.businessModel = businessModel + "";
        specialItemsParam.compCode = getCompCode();
        specialItemsParam.dictionaryCode = "special_items";
        params.special_items = specialItemsParam;

        DictParam signbackTypeParam = new DictParam();
        signbackTypeParam.bizSource = bizSource;
        signbackTypeParam.businessModel = businessModel + "";
        signbackTypeParam.compCode = getCompCode();
        signbackTypeParam.dictionaryCode = "signback_type";
        params.signback_type = signbackTypeParam;

        DictParam jituowuTypeParam = new DictParam();
        jituowuTypeParam.bizSource = bizSource;
        jituowuTypeParam.businessModel = businessModel + "";
        jituowuTypeParam.compCode = getCompCode();
        jituowuTypeParam.dictionaryCode = "jituowu_type";
        params.jituowu_type = jituowuTypeParam;

        DictParam advancesFeeFlagParam = new DictParam();
        advancesFeeFlagParam.bizSource = bizSource;
        advancesFeeFlagParam.businessModel = businessModel + "";
        advancesFeeFlagParam.compCode = getCompCode();
        advancesFeeFlagParam.dictionaryCode = "waybill_advances_fee_flag";
        params.waybill_advances_fee_flag = advancesFeeFlagParam;


        mobileApi.queryBatchDictConfigValueListByParam(params, new RestfulHttpCallback<MapDictResponse>() {
            @Override
            public void onSucess(MapDictResponse result) {
                super.onSucess(result);

                List<Map<String, DictListBean>> list = result.data;

                DictListBean hollow0 = null;
                DictListBean hollow1 = null;
                DictListBean hollow2 = null;
                DictListBean hollow3 = null;
                DictListBean hollow4 = null;
                DictListBean hollow5 = null;

                // The reply is a list of maps; each dictionary takes the first map that contains
                // its code.
                for (Map<String, DictListBean> map : list) {

                    if (hollow0 == null) {
                        hollow0 = map.get("pay_type");
                    }

                    if (hollow1 == null) {
                        hollow1 = map.get("return_prescription");
                    }

                    if (hollow2 == null) {
                        hollow2 = map.get("special_items");
                    }

                    if (hollow3 == null) {
                        hollow3 = map.get("signback_type");
                    }

                    if (hollow4 == null) {
                        hollow4 = map.get("jituowu_type");
                    }

                    if (hollow5 == null) {
                        hollow5 = map.get("waybill_advances_fee_flag");
                    }

                }

                if (hollow0 != null) {
                    payTypeList = hollow0.data;
                    openGoodsPresenter.setPayMethod();
                }

                if (hollow1 != null) {
                    ct02List = hollow1.data;
                    presenterService.setReturnPrescription();
                }

                if (hollow2 != null) {
                    ct03List = hollow2.data;
                    presenterService.setCt02Attribute();
                }

                if (hollow3 != null) {
                    receiptList = hollow3.data;
                    // The receipt layout is initialised only for bills that are not 228-type
                    // orders.
                    if (!isCaiNiao228Order()) {
                        presenterService.initReceiptLayout();
                    }
                }

                if (hollow5 != null) {
                    ct11ConfigList = hollow5.data;
                    presenterOther.ct11ConfigOK();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // A failure clears only ct11ConfigList and still notifies the other presenter.
                ct11ConfigList = null;
                presenterOther.ct11ConfigOK();
            }
        });

    }


    //查询当前始发到目的网点链路的业务类型
    public void queryBizType() {
        // Needs both depts, their districts and routeBean. The result is stored in bizType and
        // triggers queryWayCostFee with weight fees and message fees.
        HashMap<String, String> params = baseApi.initMap();
        params.put("destDeptCode", openRecPresenter.deptBean1.deptCode);
        params.put("srcDeptCode", openSendPresenter.deptBean0.deptCode);
        params.put("bizSource", bizSource);
        params.put("waybillRoute", routeBean.route);
        params.put("destProvinceCode", openRecPresenter.deptDistrict1.theProvinceCode);
        params.put("srcProvinceCode", openSendPresenter.deptDistrict0.theProvinceCode);
        routeApi.bizType(params, new RestfulHttpCallback<IntegerDataResponse>() {
            @Override
            public void onSucess(IntegerDataResponse result) {
                super.onSucess(result);

                bizType = result.getData();
                queryWayCostFee(true, true, false);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    //查询运输费用
    public void queryWayCostFee(Boolean weightChangeFee, Boolean messageFee, Boolean queryCt06) {
        // Needs both depts, the route, a product and bizType, and stops quietly when any is
        // missing.
        if (getSourceDeptCode() == null || getDestDeptCode() == null) {
            return;
        }
        if (routeBean == null) {
            return;
        }

        String productCode = openGoodsPresenter.getProductCode();
        if (productCode == null) {
            return;
        }
        if (bizType == null) {
            return;
        }

        CostFeeRequest req = new CostFeeRequest();
        BigDecimal volumeRatio = openGoodsPresenter.volumeRatio;
        if (volumeRatio != null) {
            req.weightVolumeRatio = NumberUtils.getBigDecimalValue_0(volumeRatio);
        }

        req.consignorTime = getWaybillTime();
        if (!openSendPresenter.isPersonVisible() && openSendPresenter.getPartnerMechanism() != null) {
            req.custCode = openSendPresenter.getPartnerId();
        }

        req.compCode = getCompCode();
        req.contractAreaCode = loginBean.getUserMap().getContractorOrgCode();
        req.businessModel = businessModel + "";
        req.bizType = bizType + "";
        req.sourceZoneCode = getSourceDeptCode();
        req.destZoneCode = getDestDeptCode();
        req.serviceType = openGoodsPresenter.getServiceTypeCode();
        req.chargeableWeight = openGoodsPresenter.getBillWeightString();
        req.transferWeight = openGoodsPresenter.getTransferWeight().toString();
        req.routeCode = routeBean.route;
        req.productType = productCode;
        req.productCode = productCode;
        req.volume = openGoodsPresenter.getGoodsVolumeString();

        // An empty consign code is sent as the standard-goods default.
        if (StringUtil.isNullEmpty(openGoodsPresenter.getConsignCode())) {
            req.consignCode = "标准件";
        } else {
            req.consignCode = openGoodsPresenter.getConsignCode();

        }
        req.quantity = openGoodsPresenter.goodCount();
        req.toCompCode = getDestCompCode();
        req.dataSourceType = getOrderDataSource() + "";

        if (openRecPresenter.getRecCountyTownCode() != null) {
            req.consigneeAddressCode = openRecPresenter.getRecCountyTownCode();
        }
        if (!StringUtil.isNullEmpty(openRecPresenter.recTownCode1)) {
            req.districtTownsCode = openRecPresenter.recTownCode1;
        }
        if (openSendPresenter.areaSendTown != null) {
            req.senderTownsCode = openSendPresenter.areaSendTown.getCode();
        }

        req.paymentType = getPayMethodCode() + "";
        req.fusionMode = acrossNetWorkStr;
        req.bizSource = bizSource;
        req.waybillNo = getBillCode();
        req.totalFreight = NumberUtils.getBigDecimalValue_2(openGoodsPresenter.goodsTotalFee);
        List<WaybillSaveService> waybillSaveServices = presenterService.serviceFeeList();
        waybillSaveServices.addAll(presenterOther.serviceFeeList(getBillCode()));
        req.serviceFeeList = waybillSaveServices;

        // Passing null for all three flags makes it skip a request identical to the last one.
        String tempParam = GsonHelper.objectToString(req);
        // 参数未变化时不重复查询
        if (weightChangeFee == null && messageFee == null && queryCt06 == null && tempParam.equals(costParams)) {
            return;
        }
        costParams = tempParam;

        stlApi.calcWayCostFeeAndSendFee(req, new RestfulHttpCallback<RespTBase<CostFeeBean>>() {

            @Override
            public void onSucess(RespTBase<CostFeeBean> result) {
                super.onSucess(result);

                // When the cost amount changes and the cost view is visible, lastSubmitNew(false)
                // posts a monitor copy of the bill, built before the new cost is stored.
                if (costFeeBean == null || costFeeBean.srcDeptPayFeeAmt.compareTo(result.getData().srcDeptPayFeeAmt) != 0) {
                    try {
                        if (presenterService.cost_look.getVisibility() == View.VISIBLE) {
                            lastSubmitNew(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                costFeeBean = result.getData();

                // A reply without transferCostFee is treated as a failure and clears costFeeBean.
                if (costFeeBean.transferCostFee == null) {
                    costFeeBean = null;
                    UIUtil.showToast("成本获取失败");
                    return;
                }

                // Each config item adds "name:value;" from its positions 1 and 2, so ["a",
                // "Transfer", "12"] adds "Transfer:12;".
                StringBuilder builder = new StringBuilder();
                if (costFeeBean.sumFeeTypeDetailConfigs != null) {
                    for (ArrayList<String> item : costFeeBean.sumFeeTypeDetailConfigs) {
                        builder.append(item.get(1));
                        builder.append(":");
                        builder.append(item.get(2));
                        builder.append(";");
                    }
                }

                presenterService.setCost("成本信息：" + NumberUtils.getBigDecimalValue_2(costFeeBean.srcDeptPayFeeAmt), builder.toString());

                // The flags choose which service fees are re-queried after a successful cost call.
                if (weightChangeFee != null && weightChangeFee) {
                    presenterOther.queryCT60Fee();
                    presenterOther.queryForwardFee();
                    presenterOther.queryCT06Fee();
                    presenterService.queryCT03Fee();
                    presenterService.queryCT04Fee();
                    presenterOther.queryCT16FeeVip();
                    presenterOther.queryCT62Fee();
                    presenterOther.queryCT63Fee();
                    presenterOther.queryCT64FeeVip();
                    presenterOther.queryCT05Fee();
                    presenterService.queryCT02FeeVip();
                }
                if (messageFee != null && messageFee) {
                    presenterOther.queryCT19Fee();
                    presenterOther.queryCT21Fee();
                }
                if (queryCt06 != null && queryCt06) {
                    presenterOther.queryCT06Fee();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                costFeeBean = null;
                costParams = "";
                presenterService.setCost("成本信息：", "");
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    //按收件地址检索收件网点
    public void receiveDept() {
        // Looks up the destination dept from the receiver area and address; with no area text or
        // no source district it does nothing.
        String recCountyName = openRecPresenter.recPlaceTextView.getText().toString();
        if (StringUtil.isNullEmpty(recCountyName)) {
            return;
        }
        recCountyName = recCountyName.replace("-", "");
        String recAddress = openRecPresenter.recAddressEditText.getText().toString();
        String fullAddress = recCountyName + recAddress;

        DeptDistrict districtTheRegion = openSendPresenter.deptDistrict0;
        if (districtTheRegion == null) {
            return;
        }

        HashMap<String, String> params = baseApi.initMap();
        params.put("waybillNo", waybillCodeEditText.getText().toString().trim().toUpperCase());
        params.put("address", fullAddress);
        params.put("bizSource", bizSource);

        String deliverCode = openGoodsPresenter.getDeliverCode();
        if (deliverCode != null) {
            params.put("otherAttr", deliverCode);
        }

        params.put("rangeFlag", "2");
        params.put("shortOutput", "1");
        params.put("bizSystem", "UCB_AHC");
        params.put("sourceComp", loginBean.getCompCode());
        params.put("sourceDeptCode", loginBean.getDeptCode());
        // Area codes prefer the county or town and fall back to the city or county when those are
        // empty.
        params.put("sourceAreaCode", TextUtils.isEmpty(districtTheRegion.theCountyCode) ? districtTheRegion.theCityCode : districtTheRegion.theCountyCode);
        params.put("targetAreaCode", TextUtils.isEmpty(openRecPresenter.recTownCode1) ? openRecPresenter.recCountyCode1 : openRecPresenter.recTownCode1);//乡镇（地址标识）
        params.put("receiveDiscrictCode", districtTheRegion.theProvinceCode + "," + districtTheRegion.theCityCode);
        params.put("arriveDiscrictCode", openRecPresenter.recProvinceCode1 + "," + openRecPresenter.recCityCode1);

        // Channel 184 orders also send the receiver's name, phone and company.
        if (isSpecialDuoDuoOrder()) {
            params.put("dataSourceType", getOrderChannel() + "");
            params.put("receiveName", openRecPresenter.recNameEditText.getText().toString());
            params.put("receivePhone", openRecPresenter.recPhoneEditText.getText().toString());
            params.put("customerName", openRecPresenter.recCompanyName());
        } else if (isOrder()) {
            params.put("dataSourceType", getOrderChannel() + "");
        }

        mobileApi.orgQuery(params, new RestfulHttpCallback<RespTBase<DeptBean>>(BillActivity.this, true) {

            @Override
            public void onSucess(RespTBase<DeptBean> result) {
                super.onSucess(result);
                gisDeptBean = result.getData();
                if (gisDeptBean == null) {
                    return;
                }

                //solve dept warn
                openRecPresenter.setWarnAddress("");

                intraProvince = gisDeptBean.intraProvince;
                // No dept code: prompts are shown, the site is cleared, and a blind-area error
                // records a type "11" monitor entry.
                if (gisDeptBean.deptCode == null || StringUtil.isNullEmpty(gisDeptBean.deptCode)) {
                    if (!StringUtil.isNullEmpty(gisDeptBean.deptPromptMsg)) {
                        openRecPresenter.setWarnAddress(gisDeptBean.deptPromptMsg);
                    }
                    openRecPresenter.saveSiteText(null, null, null);
                    if (!TextUtils.isEmpty(gisDeptBean.errMessage)) {
                        UIUtil.showToast(gisDeptBean.errMessage);
                        if (gisDeptBean.errMessage.contains("该地址为盲区区域")) {
                            //订单状态监听
                            saveOrderMonitor("11");
                        }
                    }
                } else {
                    // A dept code: the service and warning texts are shown and that dept is
                    // loaded.
                    openRecPresenter.setDeptSrv(gisDeptBean.deptSrv);
                    if (!StringUtil.isNullEmpty(gisDeptBean.deptPromptMsg)) {
                        openRecPresenter.setWarnAddress(gisDeptBean.deptPromptMsg);
                    } else{
                        openRecPresenter.setWarnAddress(gisDeptBean.promptWarnMsg);
                    }
                    initReceiveDeptInfo(gisDeptBean.deptCode, false, false);

                    if (!StringUtil.isNullEmpty(gisDeptBean.standardMsgPrompt)) {
                        showConfirmDialog(gisDeptBean.standardMsgPrompt);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                showConfirmDialog(e.getMessage());
            }
        });
    }

    public void getVillageConf(String deptCode) {
        String recCountyName = openRecPresenter.recPlaceTextView.getText().toString();
        if (StringUtil.isNullEmpty(recCountyName)) {
            return;
        }
        recCountyName = recCountyName.replace("-", "");
        String recAddress = openRecPresenter.recAddressEditText.getText().toString();
        String fullAddress = recCountyName + recAddress;

        // Needs the receiver area text and a destination dept; villageConfData is cleared before
        // the request so a stale village is not saved.
        HashMap<String, String> params = mobileApi.initMap();
        params.put("provinceCode", openRecPresenter.recProvinceCode1);
        params.put("address", fullAddress);
        params.put("bizSystem", "UCB-AHC");
        params.put("deptCode", deptCode);
        if (gisDeptBean != null) {
            params.put("gdLng", gisDeptBean.addressLng);
            params.put("gdLat", gisDeptBean.addressLat);
        }

        if (openRecPresenter.deptBean1 == null) {
            return;
        }
        params.put("bizSource", openRecPresenter.deptBean1.bizSource + "");
        params.put("sourceComp", getSourceCompCode());
        params.put("sourceDeptCode", loginBean.getDeptCode());

        DeptDistrict deptDistrict0 = openSendPresenter.deptDistrict0;
        if (deptDistrict0 != null) {
            params.put("sourceAreaCode", TextUtils.isEmpty(deptDistrict0.theCountyCode) ? deptDistrict0.theCityCode : deptDistrict0.theCountyCode);
            params.put("targetAreaCode", TextUtils.isEmpty(openRecPresenter.recTownCode1) ? openRecPresenter.recCountyCode1 : openRecPresenter.recTownCode1);//乡镇（地址标识）
        }

        villageConfData = null;
        mobileApi.getVillageConf(params, new RestfulHttpCallback<RespTBase<VillageConf>>(this, true) {
            @Override
            public void onSucess(RespTBase<VillageConf> result) {
                super.onSucess(result);
                villageConfData = result.getData();
                if (villageConfData != null && villageConfData.timerConfMsg != null) {
                    openRecPresenter.setVillage(villageConfData.timerConfMsg);
                } else {
                    openRecPresenter.setVillage("");
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                openRecPresenter.setVillage("");
            }
        });
    }

    // 获取收件方网点
    public void initReceiveDeptInfo(String destDeptCode, boolean showUpstairs, boolean isHand) {

        // When the dept is already the destination and a route exists, only the street, distance,
        // delivery area and village are refreshed.
        if (destDeptCode.equals(getDestDeptCode()) && routeBean != null) {
            openRecPresenter.getStreetAndDistance(destDeptCode, true);
            getDriverDistance();
            queryStatDeliveryArea(destDeptCode, openRecPresenter.deptBean1.bizSource);
            getVillageConf(destDeptCode);
            return;
        }

        // Otherwise showUpstairs is stored for queryBusinessAttribute, and a manual choice clears
        // the service and warning texts first.
        this.showUpstairs = showUpstairs;
        if (isHand) {
            openRecPresenter.setDeptSrv("");
            openRecPresenter.setWarnAddress("");
        }
        baseApi.queryDepartmentByDeptCode(destDeptCode, new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> result) {
                super.onSucess(result);
                DeptBean destCode = result.getData();
                // A reply without a deptCode is reported as a failed lookup.
                if (destCode.deptCode == null) {
                    showConfirmDialog("目的网点查询失败：" + destDeptCode);
                    return;
                }

                openRecPresenter.deptBean1 = destCode;
                openRecPresenter.deptDistrict1 = destCode.districtTheRegionVo;

                // Empty receiver area fields are filled from the dept's district.
                if (StringUtil.isNullEmpty(openRecPresenter.recProvinceCode1)) {
                    openRecPresenter.recProvinceCode1 = destCode.districtTheRegionVo.theProvinceCode;
                    openRecPresenter.recProvinceName1 = destCode.districtTheRegionVo.theProvinceName;
                    openRecPresenter.recCityCode1 = destCode.districtTheRegionVo.theCityCode;
                    openRecPresenter.recCityName1 = destCode.districtTheRegionVo.theCityName;
                    openRecPresenter.recCountyCode1 = destCode.districtTheRegionVo.theCountyCode;
                    openRecPresenter.recCountyName1 = destCode.districtTheRegionVo.theCountyName;
                }

                dataZone = null;
                if (StringUtil.isNullEmpty(openRecPresenter.recPlaceTextView.getText().toString())) {
                    String place = openRecPresenter.deptDistrict1.theProvinceName
                            + openRecPresenter.deptDistrict1.theCityName
                            + openRecPresenter.deptDistrict1.theCountyName;
                    openRecPresenter.recPlaceTextView.setText(place);
                }
                receiveDeptInfoSuccess(destCode);
                // bizSource "1" logins fetch the AB-net type before the delivery area; others go
                // to the delivery area directly.
                if ("1".equals(coreData.getOpBizSource())) {
                    getDeptNet(destCode);
                } else {
                    queryStatDeliveryArea(destCode.deptCode, destCode.bizSource);
                }
                getVillageConf(destDeptCode);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                BillActivity.this.showUpstairs = false;
                UIUtil.showToast("网点信息获取失败 " + e.getMessage());
            }
        });
    }

    // 获取收件方网点成功
    private void receiveDeptInfoSuccess(DeptBean result) {
        // acrossNetWorkStr is the login bizSource, a dash and the destination's bizSource, for
        // example "1-2".
        acrossNetWorkStr = bizSource + "-" + result.bizSource;
        openRecPresenter.saveSiteText(result.deptName, result.deptCode, result.bizSource);
        getDriverDistance();

    }

    // 获取A/B网类型
    private void getDeptNet(final DeptBean destCode) {
        // aBNetType is reset, so getAbNetType uses abType until the zone config arrives; a failure
        // shows the message and skips the delivery area.
        aBNetType = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("sourceZone", coreData.getDeptCode());
        params.put("destZone", destCode.deptCode);
        params.put("consignorTime", getWaybillTime());
        int tempOrder = 3;
        if (isChannelOrder()) {
            tempOrder = orderFromChannel;
        }
        params.put("dataSourceType", (isTempChannelOrder ? tempWaybill.dataSourceType : tempOrder) + "");

        waybillApi.queryNewABNetConfigByZoneCode(params, new RestfulHttpCallback<RespTBase<ABNetConfig>>() {
            @Override
            public void onSucess(RespTBase<ABNetConfig> result) {
                super.onSucess(result);
                ABNetConfig data = result.getData();
                if(data!=null) {
                    aBNetType = data.abType;
                }
                queryStatDeliveryArea(destCode.deptCode, destCode.bizSource);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                showConfirmDialog(e.getMessage());
            }
        });
    }


    /**
     * 获取司机和到目的地的距离
     */
    private void getDriverDistance() {
        // Uses both GIS coordinates when all four are known, otherwise the dept code and text
        // address, and shows the distance in km or blank.
        HashMap<String, String> params = waybillApi.initMap();
        params.put("driverFlag", "1");
        if (gisDeptBean == null || gisDeptBean.addressLng == null
                || gisDeptBean.addressLat == null
                || gisDeptBean.orgLng == null
                || gisDeptBean.orgLat == null) {
            String destAdr = openRecPresenter.getDistrictAddress().replace("-", "") + openRecPresenter.getDetailAddress();
            params.put("deptCode", getDestDeptCode());
            params.put("address", destAdr);
        } else {
            params.put("startLoc", gisDeptBean.orgLng + "," + gisDeptBean.orgLat);
            params.put("endLoc", gisDeptBean.addressLng + "," + gisDeptBean.addressLat);
        }
        gisService.getDriverDistance(params, new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> res) {
                super.onSucess(res);
                DeptBean deptBean = res.getData();
                if (deptBean != null && deptBean.distance != null) {
                    openRecPresenter.setDistance(deptBean.distance.toString() + "km");
                } else {
                    openRecPresenter.setDistance("");
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                openRecPresenter.setDistance("");
            }
        });

    }


    /**
     * 配送区域 旧
     */
    private void queryStatDeliveryAreaOld(String deptCode, int bizSource) {
        // Shows the delivery dialog when any zone text is present, then refreshes street and
        // distance after it closes; otherwise the refresh runs at once.
        HashMap<String, String> initMap = mobileApi.initMap();
        initMap.put("deptCode", deptCode);
        initMap.put("bizsource", (bizSource + ""));
        initMap.put("address", openRecPresenter.getDistrictAddress() + openRecPresenter.getDetailAddress());
        mobileApi.queryStatDeliveryArea(initMap, new RestfulHttpCallback<RespTBase<DeliveryAreaBean>>() {


            @Override
            public void onSucess(RespTBase<DeliveryAreaBean> resp) {
                super.onSucess(resp);
                DeliveryAreaBean data = resp.getData();
                if (data != null &&
                        (!TextUtils.isEmpty(data.joinAddTimeZone) || !TextUtils.isEmpty(data.joinAdditionZone) || !TextUtils.isEmpty(data.undeliveryAreaZone) || !TextUtils.isEmpty(data.remark) || !TextUtils.isEmpty(data.storageCostZone))) {
                    showDeliveryDialog(data, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            openRecPresenter.getStreetAndDistance(deptCode, true);
                        }
                    });
                } else {
                    openRecPresenter.getStreetAndDistance(deptCode, true);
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
     * 配送区域 新
     */
    private void queryStatDeliveryArea(String deptCode, int bizSource) {
        // The new query runs when driverZoneNew is true and either driverZoneYh is set or zoneList
        // lists the destination dept or company; otherwise the old query runs.
        if (driverZoneNew != null && driverZoneNew == true) {
            boolean isType = false;
            if (driverZoneYh) {
                isType = true;
            } else {
                for (DictBean bean : zoneList) {
                    if (bean.dictValue.equals(getDestDeptCode()) || bean.dictValue.equals(getDestCompCode())) {
                        isType = true;
                        break;
                    }
                }
            }
            if (isType) {
                //显示新
                HashMap<String, String> initMap = mobileApi.initMap();
                initMap.put("bizSource", loginBean.getOpBizSource());
                initMap.put("deptCode", deptCode);
                initMap.put("address", openRecPresenter.getDistrictAddress() + openRecPresenter.getDetailAddress());//收件地址
                initMap.put("abType", getAbNetType());
                initMap.put("preciseDescFlag", "1");
                if (!StringUtil.isNullEmpty(getBillCode())) {
                    initMap.put("waybillNo", getBillCode());
                }
                if (openSendPresenter.areaSendProvince != null) {
                    initMap.put("sourceArea", openSendPresenter.areaSendProvince.getName());//省份名
                    initMap.put("sourceAreaCode", openSendPresenter.areaSendTown != null ? openSendPresenter.areaSendTown.getCode() : openSendPresenter.areaSendDistrict.getCode());//镇街或区县编码
                }
                initMap.put("targetAreaCode", TextUtils.isEmpty(openRecPresenter.recTownCode1) ? openRecPresenter.recCountyCode1 : openRecPresenter.recTownCode1);//镇街或区县编码
                initMap.put("streetName", openRecPresenter.recTownName1);
                //查询配送区域
                mobileApi.getDeliveryZone(initMap, new RestfulHttpCallback<DeliveryZoneRes>() {

                    @Override
                    public void onSucess(DeliveryZoneRes res) {
                        super.onSucess(res);
                        dataZone = res.data;
                        if (dataZone != null) {
                            List<String> keywords = dataZone.keywords;
                            List<DeliveryZoneBean> list = dataZone.list;

                            List<DeliveryZoneBean> listTo = new ArrayList<>();
                            List<DeliveryZoneBean> listFrom = new ArrayList<>();


                            String headMessage = "";
                            if (keywords == null) {
                                keywords = new ArrayList<>();
                            }
                            String similarAddDesc = dataZone.similarAddDesc;
                            String remindMessage = "";

                            // An empty zone list skips the dialog and only refreshes street and
                            // distance.
                            if(list == null || list.isEmpty()){
                                openRecPresenter.getStreetAndDistance(deptCode, true);
                                return;
                            }

                            // A matching surcharge entry adds its externalParam2 and
                            // externalParam1 before "km" to the hint; without one the plain hint
                            // is used.
                            for (DictBean dictBean : sendFeeList) {
                                if (getDestCompCode() != null && getDestCompCode().equals(dictBean.dictValue)) {
                                    if (!StringUtil.isNullEmpty(dictBean.externalParam1) && !StringUtil.isNullEmpty(dictBean.externalParam2)) {//加收范围
                                        remindMessage = "收件地址在该到达网点可能处于加收范围，请注意核实!(注:" + dictBean.externalParam2 + dictBean.externalParam1 + "km内不加收)";
                                        break;
                                    }
                                }
                            }
                            if (StringUtil.isNullEmpty(remindMessage)) {
                                remindMessage = "收件地址在该到达网点可能处于加收范围，请注意核实!";
                            }
                            if (!StringUtil.isNullEmpty(remindMessage)) {
                                headMessage += remindMessage;
                            }


                            // Zones with matchFlag 1 go to the matching list and all others to the
                            // second list.
                            for (DeliveryZoneBean bean : list) {
                                if (bean.matchFlag == 1) {
                                    listTo.add(bean);
                                } else {
                                    listFrom.add(bean);
                                }
                            }
                            DeliveryZoneNewAdapter adapterTo = new DeliveryZoneNewAdapter(listTo, keywords, true);
                            DeliveryZoneNewAdapter adapterFrom = new DeliveryZoneNewAdapter(listFrom, keywords, false);
                            MyDialogFragment dialog = new MyDialogFragment(headMessage, dataZone.servicePhone, dataZone.specialOverdaysZone, dataZone.overtimeZone, deptCode, adapterTo, adapterFrom, similarAddDesc);
                            dialog.setShowsDialog(true);
                            dialog.setOnClickListener(BillActivity.this);//设置回调监听
                            // The dialog cannot be cancelled; closing it calls onClickClose on
                            // this activity.
                            dialog.setCancelable(false);
                            dialog.show(getFragmentManager(), "BillActivity");
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        super.onFaile(e);
                        showConfirmDialog(e.getMessage());
                    }
                });
            } else {
                queryStatDeliveryAreaOld(deptCode, bizSource);
            }
        } else {
            queryStatDeliveryAreaOld(deptCode, bizSource);
        }
    }


    @Override
    public void onClickClose(String deptCode) {
        openRecPresenter.getStreetAndDistance(deptCode, true);
    }

    /**
     * 查询运单页面配置，校验代收金额上限后提交
     */
    public void getWayBillConfigPage(String collGoodsPayment) {
        // Checks the collection amount against column1 of the destination's first CT02 attribute5
        // row for businessModel that has a limit. Above the limit the progress dialog is dismissed
        // and the limit is shown; otherwise goSubmit runs. Example: a limit of 20000 stops a
        // collection of 25000.
        HashMap<String, String> params = baseApi.initMap();
        params.put("deptCode", getDestDeptCode());
        params.put("bizSource", "" + openRecPresenter.deptBean1.bizSource);
        params.put("compCode", openRecPresenter.deptBean1.compCode);
        params.put("pageType", "" + businessModel);
        waybillApi.getWayBillConfigPage(params, new RestfulHttpCallback<WaybillPageConfigRes>() {
            @Override
            public void onSucess(WaybillPageConfigRes res) {
                super.onSucess(res);
                for (WaybillPageConfig config : res.getData().getMvs()) {
                    if (!config.pageColumnCode.equals("serviceList['CT02'].attribute5")) {
                        continue;
                    }
                    String limitAmount = config.column1;
                    if (config.pageType != businessModel || limitAmount == null) {
                        continue;
                    }
                    BigDecimal limit = new BigDecimal(limitAmount);
                    if (new BigDecimal(collGoodsPayment).compareTo(limit) > 0) {
                        progressUtil2.dismiss();
                        showCt02Hint(limitAmount);
                        return;
                    }
                    break;
                }
                goSubmit();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                progressUtil2.dismiss();
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 代收金额超限提示
     */
    private void showCt02Hint(String limitAmount) {
        // After the hint closes, the overrun is reported as type "6" when monitoring is on and the
        // destination is not virtual.
        showConfirmDialog("代收金额超出限额范围:" + limitAmount, new ICallBackListener() {
            @Override
            public void onCallBack() {
                if (!isDestVirtualDept() && waybillmonitorreport) {
                    saveError("代收金额不得超过上限:" + limitAmount, "6");
                }
            }
        });
    }

    /**
     * 验证单号
     */
    public void getWaybillNoBizSource() {
        HashMap<String, String> params = new HashMap<>();
        params.put("waybillNo", getBillCode());
        serialApi.getWaybillNoBizSource(params, new RestfulHttpCallback<BillValidBeans>(this, true) {
            @Override
            public void onSucess(BillValidBeans beans) {
                super.onSucess(beans);
                // A manual flag from the server sets waybillManualFlag; without one the server
                // message is shown and the flag stays unset.
                String manualFlag = beans.getData().getManualFlag();
                if (manualFlag != null) {
                    BillActivity.this.waybillManualFlag = Integer.parseInt(manualFlag);
                } else {
                    showConfirmDialog(getBillCode() + "单号校验：" + beans.getMessage());
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if ("invalid_token".equals(e.getMessage())) {
                    showConfirmDialog("invalid_token: 长时间未登录，请退出重新登录");
                } else showConfirmDialog(e.getMessage());
            }
        });
    }


    //检查目的地是否为到达限流区域
    public void limitDeptCheck(String destZoneCode, String route) {
        // Only shows the restriction reason as a dialog and never stops a submit.
        if (destZoneCode == null) {
            return;
        }
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("sourceZoneCode", loginBean.getDeptCode());
        paramMap.put("destZoneCode", destZoneCode);
        paramMap.put("routeCode", route);
        paramMap.put("dataSourceType", "3");

        waybillApi.checkLimitDept(paramMap, new RestfulHttpCallback<RespTBase<CheckLimitDeptBean>>() {
            @Override
            public void onSucess(RespTBase<CheckLimitDeptBean> resp) {
                super.onSucess(resp);
                CheckLimitDeptBean respData = resp.getData();
                if (respData != null && !TextUtils.isEmpty(respData.message)) {
                    String msg = "目的地为到达限流区域，限流原因为：" + respData.message;
                    showConfirmDialog(msg);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("checkLimitDept: " + e.getMessage());
            }
        });
    }


    /**
     * 按字典匹配网点或员工时隐藏费用布局
     */
    private void getCostDict() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "ywt_sjsmcb");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> list = respBase.getData();
                if (list != null && !list.isEmpty()) {
                    for (DictBean bean : list) {
                        // Hides the cost when externalParam1 equals the dept and externalParam2 is
                        // empty or the user's employee code.
                        if (coreData.getDeptCode().equals(bean.externalParam1)
                                && (StringUtil.isNullEmpty(bean.externalParam2)
                                || coreData.getYmEmpCode().equals(bean.externalParam2))) {
                            presenterService.hideCostLayout();
                        }
                    }
                }
            }
        });
    }


    /**
     * 实名制字典
     */
    private void getRealNameDict() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "ywt_smz");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> list = respBase.getData();
                if (list != null && !list.isEmpty()) {
                    realNameDict = list.get(0).dictValue;
                }
            }
        });
    }


    /**
     * vip标识字典
     */
    private void getVipFitDict() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "vip_sk");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> list = respBase.getData();
                // An empty reply keeps the earlier values of vipFitList.
                if (list != null && !list.isEmpty()) {
                    vipFitList.clear();
                    for (DictBean bean : list) {
                        vipFitList.add(bean.dictValue);
                    }

                }
            }
        });
    }

    /**
     * 运单索引状态字典
     */
    private void getWaybillIndexStatusDict() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "waybill_index_status");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> list = respBase.getData();
                if (list != null && !list.isEmpty()) {
                    for (DictBean bean : list) {
                        if (bean.dictKey == 55) {
                            externalParam1_184 = bean.externalParam1;
                        }
                    }
                }
            }
        });
    }


    //判断拼多多分量,是否开启此参数,开启则显示分量布局
    private void getPddVolume() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "pdd_volume_limit");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {

            @Override
            public void onSucess(RespTListBase<DictBean> resp) {
                super.onSucess(resp);
                List<DictBean> data = resp.getData();
                // Only the first entry's externalParam1 "open" shows the volume layer.
                if (data != null && data.size() != 0) {
                    if ("open".equals(data.get(0).externalParam1)) {
                        openGoodsPresenter.showVolumeLayer();
                    }
                }
            }
        });

    }

    private void getVipPackerDict() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "vip_bz_type");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> list = respBase.getData();
                if (list != null && !list.isEmpty()) {
                    for (DictBean bean : list) {
                        if (!"1".equals(bean.externalParam4)) {
                            vipPackerList.add(bean);
                        }
                    }
                }
            }
        });
    }


    /**
     * 中转配置字典
     */
    private void getTransitConfig() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "transit_extract_config");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                transitConfigList = respBase.getData();
            }
        });

    }


    //运单监控上报开关，仅在有网络时开启
    private void WaybillMonitorReport() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "waybillmonitorreport");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> resp) {
                super.onSucess(resp);
                List<DictBean> data = resp.getData();
                if (data != null && !data.isEmpty()) {
                    DictBean dict = data.get(0);
                    // Monitoring turns on for dictValue "1" and only while StringUtil.isNetwork
                    // reports a connection; an empty reply leaves the flag unchanged.
                    waybillmonitorreport = "1".equals(dict.dictValue);
                    if (waybillmonitorreport) {
                        waybillmonitorreport = StringUtil.isNetwork();
                    }
                }
            }
        });
    }

    @Override
    protected Boolean getEleSign() {
        return false;
    }

    @Override
    public String getApplicationCode() {
        return "wddkdx";
    }

    @Override
    public String getApplicationId() {
        return "115";
    }

    @Override
    public String getApplicationName() {
        return "无订单开单(新)";
    }

    //<editor-fold desc="show/save data">
    /**
     * 重量改变后，重新判断路由并计算运费、保价及代收货款手续费
     */
    public void weightChange() {
        // prepareLineOnly always runs; the route, freight and cost refresh only for VIP-product
        // senders outside 1688 orders.
        prepareLineOnly();
        //是否vip用户
        if (!openSendPresenter.isVipProduct()) {
            return;
        }
        if (is1688Order()) {
            return;
        }
        //判断路由
        lineOnly(false);
        //获取运费
        getFreightFee(false);
        //计算保价、代收货款手续费
        queryWayCostFee(true, false, false);
    }


    /**
     * An empty freight field counts as 0.
     */
    public BigDecimal getFreightValue() {
        String str = TextUtils.isEmpty(openGoodsPresenter.goodFreightEditText.getText().toString().trim()) ? "0" : openGoodsPresenter.goodFreightEditText.getText().toString().trim();
        return new BigDecimal(str);
    }

    /**
     * Returns the raw text, unlike the validation paths that trim and upper-case it.
     */
    public String getBillCode() {
        return waybillCodeEditText.getText().toString();
    }

    /**
     * An empty order number becomes null.
     */
    public String getOrderCode() {
        String orderCode = orderCodeTextView.getText().toString();
        return StringUtil.isNullEmpty(orderCode) ? null : orderCode;
    }

    /**
     * 3 for bills without an order; channel orders give their channel and draft orders the draft's
     * dataSourceType, which takes precedence.
     */
    public int getOrderDataSource() {
        int value = 3;//无订单默认来源3
        if (isChannelOrder()) {
            //渠道单
            value = orderFromChannel;
        }
        if (isTempChannelOrder) {
            //渠道单
            value = tempWaybill.dataSourceType;
        }
        return value;
    }

    public int getOrderChannel() {
        if (isTempChannelOrder) {
            return tempWaybill.dataSourceType;
        }
        return orderFromChannel;
    }

    /**
     * True for a partner with customer type 11 or an order whose customerType is "11".
     */
    public boolean is1688Order() {
        if (null != openSendPresenter.getPartnerMechanism() && openSendPresenter.getPartnerMechanism().getCustomerType() == 11) {
            return true;
        } else if ("11".equals(respWaitSigIn.customerType)) {
            return true;
        }
        return false;
    }

    public boolean hasSiteCode() {
        return !StringUtil.isNullEmpty(openRecPresenter.site_text.getText().toString());
    }
    //</editor-fold>

    public String getSourceDeptCode() {
        // These getters return null until the dept is loaded, so callers handle null.
        return null != openSendPresenter.deptBean0 ? openSendPresenter.deptBean0.deptCode : null;
    }

    public String getSourceDeptName() {
        return null != openSendPresenter.deptBean0 ? openSendPresenter.deptBean0.deptName : null;
    }

    public boolean isSourceDept11() {
        return null != openSendPresenter.deptBean0 ? "11".equals(openSendPresenter.deptBean0.column26) : false;
    }

    public boolean isSourceDept10() {
        return null != openSendPresenter.deptBean0 ? "10".equals(openSendPresenter.deptBean0.column26) : false;
    }

    /**
     * Any non-empty column26 on the destination counts as virtual; the submit-time monitor reports
     * skip virtual destinations.
     */
    public boolean isDestVirtualDept() {
        return null != openRecPresenter.deptBean1 ? !StringUtil.isNullEmpty(openRecPresenter.deptBean1.column26) : false;
    }

    public DeptBean getSourceDept() {
        return null != openSendPresenter.deptBean0 ? openSendPresenter.deptBean0 : null;
    }

    public String getDestDeptCode() {
        return null != openRecPresenter.deptBean1 ? openRecPresenter.deptBean1.deptCode : null;
    }

    public String getDestDeptName() {
        return null != openRecPresenter.deptBean1 ? openRecPresenter.deptBean1.deptName : null;
    }

    public String getCompCode() {
        return loginBean.getCompCode();
    }

    public String getCompName() {
        return loginBean.getCompName();
    }

    public String getSourceCompCode() {
        return null != openSendPresenter && null != openSendPresenter.deptBean0 ? openSendPresenter.deptBean0.compCode : null;
    }

    public String getDestCompCode() {
        return null != openRecPresenter.deptBean1 ? openRecPresenter.deptBean1.compCode : null;
    }

    public String getDestCompName() {
        return null != openRecPresenter.deptBean1 ? openRecPresenter.deptBean1.belongCompName : null;
    }

    public String getDestBizSource() {
        return null != openRecPresenter.deptBean1 ? "" + openRecPresenter.deptBean1.bizSource : null;
    }

    public DeptBean getDestDeptBean() {
        return null != openRecPresenter.deptBean1 ? openRecPresenter.deptBean1 : null;
    }

    /**
     * 支付方式，未选择时默认为1
     */
    public int getPayMethodCode() {
        if (null != openGoodsPresenter.getPayMethodCode()) {
            return Integer.parseInt(openGoodsPresenter.getPayMethodCode());
        }
        return 1;
    }

    /**
     * Falls back to abType while aBNetType is unknown.
     */
    public String getAbNetType() {
        if (null != aBNetType) {
            return aBNetType + "";
        }
        return abType;
    }

    /**
     * true:手动获取  false：自动获取
     */
    public boolean isManualFlag() {
        String str = getBillView.getText().toString();
        return bill_auto.equals(str);
    }

    /**
     * True for channel orders and for drafts that carry an order number.
     */
    public boolean isOrder() {
        return isChannelOrder() || isTempChannelOrder;
    }

    public boolean isChannelOrder() {
        return respWaitSigIn.orderChannel != 0;
    }

    public boolean isTempBill() {
        return tempBean != null;
    }

    /**
     * 判断是否是渠道件里面的多多包裹订单
     */
    public boolean isDuoDuoOrder() {
        // Channels 135, 149, 150, 184, 185 and 186, and only for orders.
        return (isChannelOrder() || isTempChannelOrder) && (getOrderChannel() == 135 || getOrderChannel() == 149 || getOrderChannel() == 150
                || getOrderChannel() == 184 || getOrderChannel() == 185
                || getOrderChannel() == 186);
    }

    /**
     * 判断是否是多多号卡订单
     */
    public boolean isSpecialDuoDuoOrder() {
        return (isChannelOrder() || isTempChannelOrder) && getOrderChannel() == 184;
    }

    /**
     * 判断是否是多多号卡订单新版
     */
    public boolean isSpecialDuoDuoOrderNew() {
        return (isChannelOrder() || isTempChannelOrder) && (getOrderChannel() == 184 || getOrderChannel() == 185
                || getOrderChannel() == 186);
    }

    /**
     * Uploads the first picked image and stores the local image and file key in the slot of the
     * camera button last tapped; buttons other than the three cameras use slot 0.
     */
    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        if (images == null || images.size() == 0) {
            return;
        }
        TImage tmg = images.get(0);
        int index = 0;
        if (presenterImage.clickViewId == R.id.camera_one) {
            index = 0;
        } else if (presenterImage.clickViewId == R.id.camera_two) {
            index = 1;
        } else if (presenterImage.clickViewId == R.id.camera_three) {
            index = 2;
        } else {
            index = 0;
        }
        // The slot is fixed before the upload starts, so a later tap does not move this result.
        final int imageIndex = index;
        List<File> mUpLoadImgArray = new ArrayList<>();
        File file = new File(tmg.getCompressPath());
        mUpLoadImgArray.add(file);
        UpLoadLogical.getInstance().uploadImages(this, mUpLoadImgArray, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                if (object == null) {
                    return;
                }
                ImageUploadBean uploadBean = (ImageUploadBean) object;
                presenterImage.mLocalImgArray[imageIndex] = tmg;
                presenterImage.mAliOssImgArray[imageIndex] = uploadBean.getData().get(0).getFileKey();
                // The preview is refreshed on the UI thread, and clickViewId is reset afterwards.
                runOnUiThread(() -> presenterImage.showChooseReceiptImg());
                presenterImage.clickViewId = 0;
            }
        });
    }

    /**
     * Falls back to the base size when the config lookup throws.
     */
    @Override
    protected String getWidth() {
        try {
            long width = systemConfigPresenter.getSignReceiptPhotoWidth();
            return "" + width;
        } catch (Exception ex) {

        }
        return super.getWidth();
    }

    @Override
    protected String getHeight() {
        try {
            long height = systemConfigPresenter.getSignReceiptPhotoHeight();
            return "" + height;
        } catch (Exception ex) {

        }
        return super.getHeight();
    }

    @Override
    protected String getPhotoSize() {
        return "" + systemConfigPresenter.getSignPhotoSize();
    }

    private void saveLog() {
        String s = coreSharedUtil.getValue("volume_list", "");
        if (!TextUtils.isEmpty(s)) {
            listVolume = GsonHelper.jsonToList(s, VolumeBean.class);
        }
        if (listVolume.isEmpty()) {
            return;
        }
        BigDecimal volumeTotal = BigDecimal.ZERO;
        VolumeLogReq req = new VolumeLogReq();
        req.waybillNo = getBillCode();
        req.orgCode = coreData.getDeptCode();
        req.orgName = coreData.getDeptName();
        req.operationName = coreData.getUserName();
        req.operationCode = coreData.getUserCode();
        req.operationTime = getWaybillTime();
        logApi.saveLogBillRecordLog(req, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });
    }

    /**
     * Opens FileDataActivity with the records as JSON and the given title when the page has
     * records; failures are silent.
     */
    public void queryFile(String pullBizNo, String title) {
        HashMap<String, String> map = waybillApi.initMap();
        map.put("channelType", "YWT");
        map.put("networkCode", coreData.getDeptCode());
        map.put("platformRangeCode", coreData.getOpBizSource());
        map.put("keyWordCode", pullBizNo);
        uctApi.querySimplifyAdministrationPage(map, new RestfulHttpCallback<FileBeanPageRes>() {
            @Override
            public void onSucess(FileBeanPageRes data) {
                super.onSucess(data);
                if (data.data != null) {
                    fileList = data.data.records;
                    if (fileList != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", GsonHelper.objectToString(fileList));
                        bundle.putString("title", title);
                        goToActivityMap(FileDataActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });
    }

    public String getWaybillTime() {
        if (waybillTime != null) {
            return waybillTime;
        }
        return DateHelper.convertTimeToGmt();
    }

    public String getOrderTime() {
        if (orderTime != null) {
            return orderTime;
        }
        return DateHelper.convertTimeToGmt();
    }

    public String getSupplierType() {
        return supplierType;
    }

    /**
     * A draft's saved user code takes precedence over the order's.
     */
    public String getUserCode() {
        if (isTempBill() && tempBean.waybillEntityExt != null) {
            return tempBean.waybillEntityExt.column35;
        }
        return respWaitSigIn.userCode;
    }

    /**
     * 校验托寄物，有提示信息时弹出
     */
    public void waybillGoodsValid() {
        // Needs a destination and a consign code; validation uses the current time rather than
        // waybillTime.
        if (TextUtils.isEmpty(getDestDeptCode())) {
            return;
        }
        if (TextUtils.isEmpty(openGoodsPresenter.getConsignCodeOrNull())) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillNo", getBillCode());
        map.put("sourceZoneCode", getSourceDeptCode());
        map.put("destZoneCode", getDestDeptCode());
        map.put("consignCode", openGoodsPresenter.getConsignCodeOrNull());
        map.put("compCode", getCompCode());
        map.put("consignorTime", DateHelper.convertTimeToGmt());
        productApi.waybillGoodsValid(map, new RestfulHttpCallback<RespTBase<String>>() {
            @Override
            public void onSucess(RespTBase<String> data) {
                super.onSucess(data);
                if (!TextUtils.isEmpty(data.getData())) {
                    UIUtil.showToast(data.getData());
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //<editor-fold  desc="初始化参数">

    private void getStaticMobileSwitch() {
        // Loads the surcharge-distance dictionary into sendFeeList, then the switches and option
        // lists in one batch, routing each dictionary code in the reply to its field.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "charge_provinc_km_config");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);
                sendFeeList = data.getData();
            }
        });
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("type", "1");
        map1.put("dictCode", "ywt_tsqyjs,tower_type,goods_type,goods_level,service_type,bz_type,bank_type,ysb_kdsjdz,town_fee_swtich_flag");
        mobileApi.queryBatchDistValues(map1, new RestfulHttpCallback<MapDataResponse>() {
            @Override
            public void onSucess(MapDataResponse data) {
                super.onSucess(data);
                Map<String, Map<String, String>> mapData = data.data;
                for (String dictCode : mapData.keySet()) {
                    Map<String, String> initMap = mapData.get(dictCode);
                    List<DictBean> dictBeans = mapToDict(initMap);
                    // ysb_kdsjdz switches four-level addresses, which getParamsHashMap then
                    // enforces.
                    if ("ysb_kdsjdz".equals(dictCode)) {
                        if (!dictBeans.isEmpty()) {
                            address_4 = "1".equals(dictBeans.get(0).dictValue);
                        }
                    }
                    if ("ywt_tsqyjs".equals(dictCode)) {
                        if (!dictBeans.isEmpty()) {
                            driverZoneNew = "1".equals(dictBeans.get(0).dictValue);
                        }
                    }
                    if ("town_fee_swtich_flag".equals(dictCode)) {
                        zoneList = dictBeans;
                        for (DictBean bean : zoneList) {
                            if ("open".equals(bean.dictValue)) {
                                driverZoneYh = true;
                                break;
                            }
                        }
                    }
                    if ("tower_type".equals(dictCode)) {
                        towerTypeList = dictBeans;
                    }
                    if ("goods_type".equals(dictCode)) {
                        goodsTypeList = dictBeans;
                    }
                    if ("goods_level".equals(dictCode)) {
                        goodsLevelList = dictBeans;
                    }
                    // A package already chosen by tag is re-applied with its name from the loaded
                    // list.
                    if ("bz_type".equals(dictCode)) {
                        packingList = dictBeans;
                        String packageTag = openGoodsPresenter.getPackageTag();
                        if (null != packageTag) {
                            for (DictBean bean : packingList) {
                                if (packageTag.equals("" + bean.dictKey)) {
                                    openGoodsPresenter.setPackageValue(bean.dictValue, "" + bean.dictKey);
                                    break;
                                }
                            }
                        }
                    }
                    if ("bank_type".equals(dictCode)) {
                        bankList = dictBeans;
                        presenterService.setBankType();
                    }
                    // Service-type defaults: a draft gets its saved type; VIP type 9 or 12 senders
                    // without a supplier type get none; channel orders get their type from the VIP
                    // list, else the first; others get the first.
                    if ("service_type".equals(dictCode)) {
                        serviceTypeList.clear();
                        serviceTypeListVip.clear();
                        for (DictBean bean : dictBeans) {
                            if (bean.dictKey == 1 || bean.dictKey == 2) {
                                serviceTypeList.add(bean);
                            }
                            serviceTypeListVip.add(bean);
                        }
                        if (!StringUtil.isNullEmpty(supplierType)) {
                            serviceTypeListVip.clear();
                            serviceTypeListVip.addAll(serviceTypeList);
                        }

                        if (serviceTypeList != null && !serviceTypeList.isEmpty()) {
                            if (isTempBill()) {
                                for (DictBean bean : serviceTypeList) {
                                    if (tempWaybill.serviceType.equals("" + bean.dictKey)) {
                                        openGoodsPresenter.setServiceType(bean.dictValue, "" + bean.dictKey, true, true);
                                        break;
                                    }
                                }
                            } else {
                                if (openSendPresenter.isVipType9() || openSendPresenter.isVipType12()) {
                                    //不默认
                                    if (StringUtil.isNullEmpty(supplierType)) {
                                        // continue moves on to the next dictionary code, so no
                                        // default is set.
                                        continue;
                                    }
                                }
                                if (isChannelOrder()) {
                                    //选择类型
                                    boolean have = false;
                                    for (DictBean bean : serviceTypeListVip) {
                                        if (bean.dictKey == respWaitSigIn.serviceType) {
                                            openGoodsPresenter.setServiceType(bean.dictValue, "" + bean.dictKey, false, true);
                                            have = true;
                                            break;
                                        }
                                    }
                                    if (!have) {
                                        openGoodsPresenter.setServiceType(serviceTypeList.get(0).dictValue, "" + serviceTypeList.get(0).dictKey, false, true);
                                    }
                                } else {
                                    openGoodsPresenter.setServiceType(serviceTypeList.get(0).dictValue, "" + serviceTypeList.get(0).dictKey, false, true);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Keys must be integers; a non-numeric key throws NumberFormatException. The list follows the
     * map's key order.
     */
    private List<DictBean> mapToDict(Map<String, String> initMap) {
        List<DictBean> dictBeans = new ArrayList<>();
        for (String key : initMap.keySet()) {
            DictBean bean = new DictBean();
            bean.dictKey = Integer.parseInt(key);
            bean.dictValue = initMap.get(key);
            dictBeans.add(bean);
        }
        return dictBeans;
    }
    //</editor-fold>

}
