/*
 * Drives the waybill-opening screen, started either from a pickup order passed in the "bill" extra
 * or from scratch, with optional prefill from a waybill bean passed in "lanitem". Sender, receiver
 * and goods sections are delegated to presenters. The activity itself loads the origin and
 * destination branches, route, business model, dictionaries and balances through asynchronous
 * service calls whose callbacks fill shared fields. onSubmit validates the form and refuses to go
 * on until those fields are loaded. It then passes through confirmation dialogs to goSubmit and
 * lastSubmit, which build a WaybillSaveBean and either save it (then offer printing) or only query
 * the freight cost.
 */
package com.uc56.ucexpress.activitys.openOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.beans.IntegerDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DeptDistrict;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.logic.KeyStrValueStr;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.DeliveryAreaBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.other.AvailableAmount;
import com.uc56.ucexpress.beans.other.BillValidBeans;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.stl.CostFeeBean;
import com.uc56.ucexpress.beans.waybill.CheckLimitDeptBean;
import com.uc56.ucexpress.beans.waybill.UcbAddress;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillRealNameEntity;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfig;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfigRes;
import com.uc56.ucexpress.beans.waybill.WaybillSaveAccountBalance;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBeanRes;
import com.uc56.ucexpress.beans.waybill.WaybillSaveReceiveAddress;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntityExt;
import com.uc56.ucexpress.beans.waybill.WaybillWareHouse;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.AccountService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.CrmService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.RouteService;
import com.uc56.ucexpress.https.ywt.SerialService;
import com.uc56.ucexpress.https.ywt.StlService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.OptionsPickerPresenter;
import com.uc56.ucexpress.presenter.gis.GisPresenter;
import com.uc56.ucexpress.presenter.openOrder2.AreaPresenter;
import com.uc56.ucexpress.presenter.openOrder2.OpenGoodsPresenter;
import com.uc56.ucexpress.presenter.openOrder2.OpenRecPresenter;
import com.uc56.ucexpress.presenter.openOrder2.OpenSendPresenter;
import com.uc56.ucexpress.presenter.openOrder2.OrderPresenter2;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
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
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.util.db.AreaHelper;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenOrderActivity extends BaseOrderOpenActivity {

    /**
     * Dictionary lists are static, so any reader sees the lists loaded by the most recently
     * created instance; initData resets them to empty lists on each creation before the service
     * callbacks replace them.
     */
    public static List<DictBean> ct02List;
    public static List<DictBean> ct03List;
    public static List<DictBean> outOrderChannelList;
    public static List<DictBean> payTypeList;
    public static List<DictBean> receiptList;
    public static List<DictBean> sendFeeList;
    /**
     * Stays null until getAllAccountBalance succeeds; onSubmit refuses to continue while it is
     * null and re-requests it.
     */
    public WaybillSaveAccountBalance accountBalance;
    public TextView account_back;
    public TextView account_main;
    public TextView account_sub;
    public String acrossNetWorkStr;
    public TextView agreementLableTextView;
    public View agreementView;
    public TextView availableBalance;
    /**
     * Copied into the saved waybill entity only when non-null.
     */
    public Integer bizType;
    public TextView contractorAvailableBalance;
    public CostFeeBean costFeeBean;
    public EditText et_note;
    public FloatVoicePresenter floatVoicePresenter;
    public View getBillView;
    public FrameLayout layout_goods;
    public OpenGoodsPresenter openGoodsPresenter;
    protected OpenOrderDialog openOrderDialog;
    public OpenRecPresenter openRecPresenter;
    public OpenSendPresenter openSendPresenter;
    public OptionsPickerPresenter optionsPickerPresenter;
    public TextView orderCodeTextView;
    public View orderCodeView;
    public OrderPresenter2 orderPresenter;
    public AreaPresenter placePresenter;
    public PrinterOpenPresenter printerOpenPresenter;
    ProgressDialogUtil progressUtil;
    public ImageView recExpandImageView;
    public FrameLayout recView;
    /**
     * Never null after onCreate: an empty OrderItem replaces a missing or unreadable "bill" extra.
     */
    public OrderItem respWaitSigIn;
    private WayBillBean respWaybill;
    public RouteBean routeBean;
    public WaybillSaveBean saveBean;
    public View scanBillView;
    public ImageView sendExpandImageView;
    public FrameLayout sendView;
    public View viewLine;
    public NumberLetterEditText waybillCodeEditText;
    /**
     * For order-based opening this stays null until getWaybillNoBizSource succeeds, and onSubmit
     * blocks while it is null; manual opening sets it to 0 in initData.
     */
    public Integer waybillManualFlag;

    /**
     * Sent as column9 of the waybill entity.
     */
    public String abType = "3";
    protected View.OnFocusChangeListener billCodeFocusChangeListener = null;
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    public BaseDataService baseApi = new BaseDataService();
    public RouteService routeApi = new RouteService();
    public WaybillService waybillApi = new WaybillService();
    public MobileService mobileApi = new MobileService();
    public StlService stlApi = new StlService();
    public SerialService serialApi = new SerialService();
    public CrmService crmApi = new CrmService();
    private AccountService accountApi = new AccountService();

    public String bizSource;
    /**
     * Filled from the order in onCreate when isOrder holds; the mobile switch query compares its
     * string form against dictionary values.
     */
    public int orderChannel = -1;
    /**
     * -1 means the business model has not been loaded; queryBusinessAttribute resets it to -1
     * before each request and onSubmit blocks while it is -1.
     */
    public int businessModel = -1;
    /**
     * Insured-fee amount added to the total freight and sent as the CT03 service fee when an
     * insured price and goods type are present.
     */
    public BigDecimal ct03ServerFee = BigDecimal.ZERO;

    /**
     * Sent as attribute2 of the CT58 send-fee service.
     */
    public String standardDistance = null;
    /**
     * Time of the last accepted submit click, used by the 1500 ms repeat guard in onSubmit.
     */
    private long submitClickTime = 0L;
    /**
     * Chosen by onSubmit: true saves the waybill, false only queries the freight cost; it also
     * decides whether the confirmation and send-fee dialogs appear.
     */
    private boolean onSubmitSaveWaybill = true;
    /**
     * Default true; the dictionary query in getMobileSwitch can turn it off.
     */
    public boolean sendFeeSwitch = true;
    /**
     * Passed to the receiver phone check; the dictionary query in getMobileSwitch sets it to false
     * when the order channel is listed.
     */
    public boolean recPhoneSwitch = true;

    // 目的网点的限流原因
    private String limitDeptMessage = "";

    /**
     * Shared preferences helper; initData clears its "volume_list" entry on each creation.
     */
    public SharedPreferencesUtil mSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();

    /**
     * Sets up the screen in a fixed order: bind views, read the order and waybill extras, fill the
     * header, create the presenters, load their data, then start the origin-branch and dictionary
     * requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_open_order);
        ButterKnife.bind(this);

        // Reading the order first matters because isOrder, initView and initData all read
        // respWaitSigIn.
        respWaitSigIn = initWaitSigIn();
        if (respWaitSigIn == null) {
            respWaitSigIn = new OrderItem();
        }
        // Optional prefilled waybill; when absent, only the order data fills the presenters.
        respWaybill = (WayBillBean) getIntent().getSerializableExtra("lanitem");
        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        bizSource = loginBean.getUserMap().getOpBizSource();
        progressUtil = new ProgressDialogUtil(this);

        // A null orderNo means no order: the order row is hidden and the agreement row shown;
        // otherwise the order number is displayed and memo wins over orderRemark when both are
        // present.
        if (respWaitSigIn.orderNo == null) {
            initTitle(R.string.no_bill_lan);
            orderCodeView.setVisibility(View.GONE);
            agreementView.setVisibility(View.VISIBLE);
        } else {
            orderCodeTextView.setText(respWaitSigIn.orderNo);
            if (!TextUtils.isEmpty(respWaitSigIn.orderRemark)) {
                et_note.setText(respWaitSigIn.orderRemark);
            }
            if (!TextUtils.isEmpty(respWaitSigIn.memo)) {
                et_note.setText(respWaitSigIn.memo);
            }
            initTitle(R.string.bill_import_order);
        }
        // For an order the channel is copied here, before getMobileSwitch compares it with the
        // dictionary.
        if (isOrder())
            orderChannel = respWaitSigIn.orderChannel;

        // Starts before initView; its callback only writes balance labels, so it does not need the
        // presenters.
        getAllAvailableBalance();

        // initView must run before initData, which calls the presenters created in initView.
        initView();
        initData();
        // The origin branch query also starts the receiver-district and destination-branch chain
        // once the origin area is known.
        initDept(loginBean.getDeptCode());
        getStandardDistanceDict();
        getMobileSwitch();

        // Shows the progress dialog shortly after creation; the callbacks of the send-fee switch
        // query in getMobileSwitch dismiss it.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressUtil.showProgressDialog();
            }
        }, 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears static GIS state so it does not outlive the screen.
        GisPresenter.clear();
    }

    // 获取待取件
    protected OrderItem initWaitSigIn() {
        // Any failure reading the extras, such as a missing bundle, yields null, which onCreate
        // turns into an empty OrderItem.
        try {
            Bundle bundle = getIntent().getExtras();
            return (OrderItem) bundle.getSerializable("bill");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resets the shared dictionary lists, fills the presenters from the order and optional
     * waybill, and settles the manual-bill flag.
     */
    private void initData() {

        payTypeList = new ArrayList<>();
        ct02List = new ArrayList<>();
        ct03List = new ArrayList<>();
        receiptList = new ArrayList<>();
        sendFeeList = new ArrayList<>();

        // Clears the stored volume list so entries from an earlier waybill do not carry over.
        mSharedUtil.setValue("volume_list", "");

        // An order that already carries a waybill number locks the field: copyable but not
        // editable or focusable, with its fetch and scan buttons hidden, which also makes
        // isManualFlag false.
        if (!TextUtils.isEmpty(respWaitSigIn.waybillNo)) {
            waybillCodeEditText.setText(respWaitSigIn.waybillNo);
            waybillCodeEditText.setKeyListener(null);
            TextViewCopyTools.copyTextView(waybillCodeEditText, true);

            // Removing the focus listener prevents focus-loss validation on a number that came
            // from the order.
            waybillCodeEditText.setOnFocusChangeListener(null);
            waybillCodeEditText.setFocusable(false);
            waybillCodeEditText.setFocusableInTouchMode(false);

            getBillView.setVisibility(View.GONE);
            scanBillView.setVisibility(View.GONE);
        }

        // Order data is applied first and waybill data second, so waybill values overwrite order
        // values wherever a presenter sets the same field.
        openSendPresenter.initData(respWaitSigIn);
        openRecPresenter.initData(respWaitSigIn);
        openGoodsPresenter.initData(respWaitSigIn);
        // Only a waybill passed in "lanitem" triggers the second fill.
        if (respWaybill != null) {
            openSendPresenter.initDataWaybill(respWaybill);
            openRecPresenter.initDataWaybill(respWaybill);
            openGoodsPresenter.initDataWaybill(respWaybill);
        }

        // Orders ask the server for the manual flag of the order's waybill number; manual opening
        // marks the bill as manual flag 0.
        if (isOrder()) {
            getWaybillNoBizSource();
        } else {
            // 手工单标识
            waybillManualFlag = 0;
        }
    }

    /**
     * Creates the presenters and inserts their root views into the sender, receiver and goods
     * containers, then wires focus, soft-keyboard and voice input behavior.
     */
    @Override
    public void initView() {
        super.initView();
        optionsPickerPresenter = new OptionsPickerPresenter(this);
        floatVoicePresenter = new FloatVoicePresenter(this);
        printerOpenPresenter = new PrinterOpenPresenter(this);
        placePresenter = new AreaPresenter(this);
        orderPresenter = new OrderPresenter2(this);
        openSendPresenter = new OpenSendPresenter(this);
        sendView.addView(openSendPresenter.getRootView());
        openRecPresenter = new OpenRecPresenter(this);
        recView.addView(openRecPresenter.getRootView());
        openGoodsPresenter = new OpenGoodsPresenter(this);
        layout_goods.addView(openGoodsPresenter.getRootView());

        // 运单号输入框 字母大写
        waybillCodeEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        // 运单号输入框 焦点变化监听事件
        billCodeFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Validation only runs when focus is lost on an enabled field.
                if (b) return;
                if (!waybillCodeEditText.isEnabled()) return;

                // The upper-cased text is checked locally first; an empty field fails silently,
                // while a non-empty invalid one shows a scan error toast.
                String billCode = waybillCodeEditText.getText().toString().toUpperCase();
                if (!WaybillUtils.openOrderCheckMainBill(billCode)) {
                    if (!TextUtils.isEmpty(billCode)) {
                        UIUtil.showToast(R.string.scan_error);
                    }
                    return;
                }
                // A locally valid number is then validated by the order presenter with no
                // callback.
                orderPresenter.volidateMainBill(billCode, null);
            }
        };
        // Kept in billCodeFocusChangeListener so enableView can detach and reattach the same
        // listener.
        waybillCodeEditText.setOnFocusChangeListener(billCodeFocusChangeListener);

        agreementLableTextView.setText(Html.fromHtml("客户已阅读并同意 <b><font color='#fe8400'>《运送服务协议》</font></b>"));

        // Hiding the keyboard clears focus from the waybill field, which fires the focus listener
        // and so validates the typed number.
        EditViewUtils.listenSoftInput(waybillCodeEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isKeyBoardShow) {
                if (isKeyBoardShow) return;

                // Only an enabled field that still has focus is cleared, so hiding the keyboard
                // elsewhere has no effect.
                if (waybillCodeEditText.isFocused() && waybillCodeEditText.isEnabled()) {
                    waybillCodeEditText.clearFocus();
                }
            }
        });

        // Registers the four address fields so voice input can write into them.
        floatVoicePresenter.addListener(openSendPresenter.sendAddressEditText);
        floatVoicePresenter.addListener(openSendPresenter.mechAddressEditText);
        floatVoicePresenter.addListener(openSendPresenter.idcardAddressEditText);
        floatVoicePresenter.addListener(openRecPresenter.recAddressEditText);

        // 发件人地址输入框 焦点变化监听事件
        View.OnFocusChangeListener addressFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Every focus change is forwarded to the voice presenter before the sender-address
                // check.
                floatVoicePresenter.onFocusChange(view, b);

                // Only the sender address field is verified, on focus loss, and only while the
                // sender place label is still empty, so typed text can fill the province, city and
                // district.
                if (view == openSendPresenter.sendAddressEditText) {
                    // 发件人地址验证
                    if (b) return;
                    if (TextUtils.isEmpty(openSendPresenter.sendPlaceTextView.getText().toString().trim())) {
                        openSendPresenter.verificationAddress(openSendPresenter.sendAddressEditText.getText().toString().trim());
                    }

                }
            }
        };
        // The same listener serves the sender, organisation and ID-card address fields; the last
        // two only get the voice forwarding.
        openSendPresenter.sendAddressEditText.setOnFocusChangeListener(addressFocusChangeListener);
        openSendPresenter.mechAddressEditText.setOnFocusChangeListener(addressFocusChangeListener);
        openSendPresenter.idcardAddressEditText.setOnFocusChangeListener(addressFocusChangeListener);

    }

    @Override
    protected void initTitle(String titleText, boolean isSpeech) {
        super.initTitle(titleText, isSpeech);
        // Any click on the title bar reaches this listener, but only a click whose view is the
        // left image triggers back navigation.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Handles the scan, submit, agreement, section expand and fetch-bill buttons.
     */
    @OnClick({R.id.submit, R.id.img_scan, R.id.img_rec_expand,
            R.id.tv_agreement_lable, R.id.img_send_expand, R.id.img_getbill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_scan: {
                // 跳转摄像头界面
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.waybill_scan));
                bundle.putBoolean("misOPENMAINBILL", true); // 是否传递开单标识
                // Opens the barcode scanner with the opening flag; the returned code is validated
                // first and written into the field only when validation returns a non-null result.
                goToActivityCamera(ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            // 扫码返回运单号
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
            }
            // 提交
            case R.id.submit:
                // The submit button always saves; onSubmit(false) only prices the waybill.
                onSubmit(true);
                break;
            case R.id.tv_agreement_lable:
                new OpenOrderDialog(OpenOrderActivity.this).showTransportAgreenment(null);
                break;
            // Toggles the sender section; the icon is marked selected while the section is
            // collapsed.
            case R.id.img_send_expand:
                if (sendView.getVisibility() == View.VISIBLE) {
                    sendView.setVisibility(View.GONE);
                } else {
                    sendView.setVisibility(View.VISIBLE);
                }
                sendExpandImageView.setSelected(sendView.getVisibility() == View.GONE);
                break;
            // The receiver toggle also shows or hides the view_rec_bg background together with the
            // section.
            case R.id.img_rec_expand:
                if (recView.getVisibility() == View.VISIBLE) {
                    recView.setVisibility(View.GONE);
                    findViewById(R.id.view_rec_bg).setVisibility(View.GONE);
                } else {
                    recView.setVisibility(View.VISIBLE);
                    findViewById(R.id.view_rec_bg).setVisibility(View.VISIBLE);
                }
                recExpandImageView.setSelected(recView.getVisibility() == View.GONE);
                break;
            // 获取终端运单号
            case R.id.img_getbill: {
                // Asks the order presenter for a terminal waybill number, passing true.
                orderPresenter.getMainBillYH(true);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 设置运单号
     *
     * @param billNo
     */
    @Override
    public void setBarcode(final String billNo) {
        // Writes the number into the field and then applies the same checks as focus loss; a
        // disabled field skips validation.
        super.setBarcode(billNo);
        waybillCodeEditText.setText(billNo);

        if (!waybillCodeEditText.isEnabled()) return;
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
     * 可编辑
     *
     * @param isEnabled
     */
    public void enableView(boolean isEnabled) {
        // true makes the waybill field editable and focusable again with its focus validation;
        // false keeps it enabled only so its text can still be copied, but removes focus and the
        // listener, so no validation runs.
        if (isEnabled) {
            waybillCodeEditText.setEnabled(isEnabled);
            waybillCodeEditText.setOnFocusChangeListener(billCodeFocusChangeListener);
            waybillCodeEditText.setFocusable(true);
            waybillCodeEditText.setFocusableInTouchMode(true);
        } else {
            waybillCodeEditText.setEnabled(true);
            TextViewCopyTools.copyTextView(waybillCodeEditText, true);
            waybillCodeEditText.setOnFocusChangeListener(null);
            waybillCodeEditText.setFocusable(false);
            waybillCodeEditText.setFocusableInTouchMode(false);
        }
        // The scan and fetch buttons and all three presenters follow the same flag; a successful
        // save calls this with false to lock the form.
        scanBillView.setEnabled(isEnabled);
        getBillView.setEnabled(isEnabled);
        openSendPresenter.enableView(isEnabled);
        openRecPresenter.enableView(isEnabled);
        openGoodsPresenter.enableView(isEnabled);
    }

    /**
     * 定位地址回调
     *
     * @param basePickUpItem
     */
    @Override
    public void onLocAdress(RespWaitSigIn basePickUpItem) {

        // Location callback: a null item is ignored, otherwise the coordinates are stored for the
        // real-name data.
        super.onLocAdress(basePickUpItem);
        if (basePickUpItem == null) return;
        // Coordinates are stored even when the address is empty; the sender fields are only filled
        // when an address exists.
        currentLon = basePickUpItem.getLongitude();
        currentLat = basePickUpItem.getLatitude();

        if (TextUtils.isEmpty(basePickUpItem.getAddress())) return;
        //填充发件人地址
        openSendPresenter.sendAddressEditText.setText(basePickUpItem.getAddress());
        // The same GPS address fills both the personal and organisation sender address fields,
        // then the area presenter resolves province, city and district from it.
        openSendPresenter.mechAddressEditText.setText(basePickUpItem.getAddress());

        //GPS地址-省市区有效性验证
        placePresenter.initAreaSendRec(basePickUpItem.getAddress(), true, true);
    }

    /**
     * Validates the form and builds a map whose only key, "realName", holds a nested map of
     * sender, receiver and goods values; the first failed check shows a dialog and returns null.
     */
    protected HashMap<Object, Object> getParamsHashMap() {

        // 运单号
        String billCode = waybillCodeEditText.getText().toString().trim().toUpperCase();
        // Order of checks: waybill number, sender phone presence and format, receiver phone
        // format, sender block, receiver name and phone, insured goods type, receiver address,
        // goods name and weight.
        if (!WaybillUtils.checkBill(billCode)) {
            showConfirmDialog(R.string.waybill_not_empty);
            return null;
        }

        // 发件人手机号判空
        String userPhone = openSendPresenter.senderPhoneEditText.getText().toString().trim();
        // The sender phone is validated by JudgeUtil; the filtered form of userPhone is what is
        // sent later.
        if (TextUtils.isEmpty(openSendPresenter.senderPhoneEditText.getText().toString().trim())) {
            showConfirmDialog(R.string.idcard_sender_phone);
            return null;
        }
        // 发件人手机号格式验证
        if (!JudgeUtil.isSendPhones(openSendPresenter.senderPhoneEditText.getText().toString().trim(), false)) {
            showConfirmDialog(R.string.idcard_sender_phone_format);
            return null;
        }
        // 收件人手机号格式验证
        if (!JudgeUtil.isRecviPhones(openRecPresenter.recPhoneEditText.getText().toString().trim(), recPhoneSwitch)) {
            // The receiver phone format check takes recPhoneSwitch, which the dictionary query in
            // getMobileSwitch can set to false.
            showConfirmDialog(R.string.idcard_get_phone_format);
            return null;
        }

        String senderName = openSendPresenter.senderNameEditText.getText().toString().trim();
        String senderCompanyName = openSendPresenter.senderCompanyEditText.getText().toString().trim();
        String idcardNum = openSendPresenter.idcardNumEditText.getText().toString().trim();
        // 不可编辑时取tag中的证件号
        if (!openSendPresenter.idcardNumEditText.isEnabled()) {
            // When the ID field is disabled its text is not used; the stored tag supplies the
            // number, turned to text with String.valueOf, so a null tag becomes "null".
            idcardNum = String.valueOf(openSendPresenter.idcardNumEditText.getTag());
        }
        String idcardAddress = openSendPresenter.idcardAddressEditText.getText().toString().trim();
        // Sender and organisation addresses pass through AMSLocationRealTime.getConverAddress
        // before being checked and sent.
        String senderAddress = AMSLocationRealTime.getConverAddress(openSendPresenter.sendAddressEditText.getText().toString().trim());
        String idcardType = getKeyStrValue(cardSelect, openSendPresenter.cardTypeTextView.getText().toString().trim());
        String mechCompanyName = openSendPresenter.mechCompanyEditText.getText().toString().trim();
        String recName = openSendPresenter.mechNameEditText.getText().toString().trim();
        String mechAddress = AMSLocationRealTime.getConverAddress(openSendPresenter.mechAddressEditText.getText().toString().trim());

        // 自然人数据判空
        if (openSendPresenter.isPersonVisible()) {
            // A personal sender needs a name, a resolved province, city and district, and an
            // address; an organisation sender needs the organisation name, the same area and the
            // organisation address.
            if (TextUtils.isEmpty(senderName)) {
                showConfirmDialog(R.string.idcard_trip_sender_name);
                return null;
            }
            if (openSendPresenter.areaSendProvince == null || openSendPresenter.areaSendCity == null || openSendPresenter.areaSendDistrict == null) {
                showConfirmDialog(R.string.sender_real_area);
                return null;
            }
            if (TextUtils.isEmpty(senderAddress)) {
                showConfirmDialog(R.string.sender_info_address);
                return null;
            }

        } else {
            // 非自然人数据判空
            if (TextUtils.isEmpty(openSendPresenter.mechNameEditText.getText().toString().trim())) {
                showConfirmDialog(R.string.pl_input_mech_sender);
                return null;
            }
            if (openSendPresenter.areaSendProvince == null || openSendPresenter.areaSendCity == null || openSendPresenter.areaSendDistrict == null) {
                showConfirmDialog(R.string.sender_real_area);
                return null;
            }
            if (TextUtils.isEmpty(mechAddress)) {
                showConfirmDialog(R.string.pl_input_mech_place);
                return null;
            }
        }

        String consigneeCompName = openRecPresenter.recCompanyEditText.getText().toString().trim();
        String consigneeName = openRecPresenter.recNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(consigneeName)) {
            showConfirmDialog(R.string.pl_input_rec_name);
            return null;
        }
        // The receiver phone sent is read from the field's tag, not its text, and must be
        // non-empty.
        String consigneePhone = StringUtil.getViewTag(openRecPresenter.recPhoneEditText);
        if (TextUtils.isEmpty(consigneePhone)) {
            showConfirmDialog(R.string.geter_phone_colon);
            return null;
        }
        // A positive insured price requires a selected goods type (dictBean), because the CT03
        // service later reads its key and value.
        if (TStringUtils.toFloat(openGoodsPresenter.getInsuredPrice()) > 0 && openGoodsPresenter.dictBean == null) {
            showConfirmDialog(R.string.insuredprice_note);
            return null;
        }
        String consigneeAddress = AMSLocationRealTime.getConverAddress(openRecPresenter.recAddressEditText.getText().toString().trim());
        if (TextUtils.isEmpty(consigneeAddress)) {
            showConfirmDialog(R.string.pl_input_rec_place);
            return null;
        }

        String goodsName = openGoodsPresenter.goodNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(goodsName)) {
            showConfirmDialog(R.string.good_name_not_empty);
            return null;
        }
        String goodsWeight = openGoodsPresenter.goodWeightEditText.getText().toString().trim();
        if (TextUtils.isEmpty(goodsWeight)) {
            showConfirmDialog(R.string.good_weight_not_empty);
            return null;
        }
        // Weights under 0.1 are rejected; for example 0.05 fails while 0.1 passes.
        if (TStringUtils.toFloat(openGoodsPresenter.goodWeightEditText.getText().toString().trim()) < 0.1) {
            showConfirmDialog(R.string.good_weight_gt_01);
            return null;
        }

        // 物品重量保留一位小数
        String goodsWeightEndTwo = new DecimalFormat("##0.0").format(Float.parseFloat(goodsWeight)).toString();
        // Weight is formatted with pattern "##0.0" to one decimal, for example 12.34 becomes
        // "12.3" and 3 becomes "3.0".
        String goodsVolume = openGoodsPresenter.goodVolumeEditText.getText().toString().trim();
        String goodsFreight = openGoodsPresenter.collGoodsPaymentEditText.getText().toString().trim();
        // The pay method id comes from a tag on the pay method label; TStringUtils.toInt converts
        // the stored object.
        int pid = TStringUtils.toInt(openGoodsPresenter.payMethodTextView.getTag(R.string.pay_method));

        //地址簿替换类型：1发货人 2收货人 3发货人和收货人
        String addressBookReplaceType = "";
        // Address book type from the sender and receiver book-icon tags: both set gives "3", only
        // sender "1", only receiver "2", neither leaves it empty and it is not sent.
        if (openSendPresenter.getRootView().findViewById(R.id.img_send_address_book).getTag(R.id.open_address_options) != null
                && openRecPresenter.getRootView().findViewById(R.id.img_rec_address_book).getTag(R.id.open_address_options) != null) {
            addressBookReplaceType = "3";
        } else if (openSendPresenter.getRootView().findViewById(R.id.img_send_address_book).getTag(R.id.open_address_options) != null) {
            addressBookReplaceType = "1";
        } else if (openRecPresenter.getRootView().findViewById(R.id.img_rec_address_book).getTag(R.id.open_address_options) != null) {
            addressBookReplaceType = "2";
        }

        //数据封装
        HashMap<Object, Object> mapValue = new HashMap<>();
        // The nested map is registered before it is filled; because the same object is stored,
        // later puts are visible through mapValue.
        HashMap<Object, Object> realNameValue = new HashMap<>();
        mapValue.put("realName", realNameValue);
        if (!TextUtils.isEmpty(respWaitSigIn.orderNo))
            realNameValue.put("orderCode", respWaitSigIn.orderNo);
        realNameValue.put("billCode", billCode);
        // Package count is read here and stored as an integer under "packageNumber".
        int packageNumber = TStringUtils.toInt(openGoodsPresenter.goodCountEditText.getText().toString().trim());

        // 真实信息校验上送
        if (openSendPresenter.isPersonVisible()) {
            realNameValue.put("name", senderName);
            // Gender is 1 when the male button is checked and 2 otherwise, including when nothing
            // is checked.
            realNameValue.put("gender", openSendPresenter.sexRadioGroup.getCheckedRadioButtonId() == R.id.rb_male ? 1 : 2);
            realNameValue.put("userCardType", idcardType);
            // The ID number goes through the sender presenter's secrtkey before being stored.
            realNameValue.put("userCardId", openSendPresenter.secrtkey(idcardNum));
            realNameValue.put("papersStreet", idcardAddress);
            realNameValue.put("sendCompany", senderCompanyName);
            // This receiver phone from the field text is replaced a few lines later by the tag
            // value stored under the same key.
            realNameValue.put("consigneePhone", openRecPresenter.recPhoneEditText.getText().toString());
            realNameValue.put("sendDetailAddress", senderAddress);
        } else {
            realNameValue.put("name", recName);
            realNameValue.put("sendCompany", mechCompanyName);
            realNameValue.put("sendDetailAddress", mechAddress);
            // 机构标识开单
            realNameValue.put("checkMethod", "99");

            if (openSendPresenter.partnerMechanism == null) {
                showConfirmDialog(R.string.please_option_org);
                return null;
            }

            realNameValue.put("partnerId", openSendPresenter.getPartnerId());
        }
        // Sender phone is stored after JudgeUtil.filterPhone; the receiver phone comes from the
        // view tag.
        realNameValue.put("sendUserPhone", JudgeUtil.filterPhone(userPhone));
        realNameValue.put("consigneePhone", consigneePhone);
        realNameValue.put("gpsLongitude", currentLon + "");
        realNameValue.put("gpsLatitude", currentLat + "");
        realNameValue.put("orgCode", "orgCode");
        realNameValue.put("empCode", "empCode");
        realNameValue.put("packageName", goodsName);
        realNameValue.put("receiverName", consigneeName);
        realNameValue.put("recCompany", consigneeCompName);

        // The receiver area must have both a province code and a city code; the county is not
        // required here.
        if (!TextUtils.isEmpty(openRecPresenter.recProvinceCode1) && !TextUtils.isEmpty(openRecPresenter.recCityCode1)) {
            // 收件人地区合法性校验
        } else {
            showConfirmDialog(R.string.pl_input_rec_area);
            return null;
        }

        realNameValue.put("receiveDetailAddress", consigneeAddress);
        realNameValue.put("deviceType", "ANDROID");
        // Empty carriage, payment, weight and volume fields are sent as "0".
        realNameValue.put("carriage", TextUtils.isEmpty(openGoodsPresenter.goodFreightEditText.getText().toString().trim())
                ? "0" : openGoodsPresenter.goodFreightEditText.getText().toString().trim());
        realNameValue.put("payment", TextUtils.isEmpty(goodsFreight) ? "0" : goodsFreight);
        realNameValue.put("payType", pid);
        // User type is 1 for a personal sender and 2 for an organisation sender.
        realNameValue.put("userType", openSendPresenter.isPersonVisible() ? 1 : 2);
        realNameValue.put("goodsWeight", TextUtils.isEmpty(goodsWeightEndTwo) ? "0" : goodsWeightEndTwo);
        realNameValue.put("goodsVolume", TextUtils.isEmpty(goodsVolume) ? "0" : goodsVolume);
        realNameValue.put("packageNumber", packageNumber);

        // 运单号无校验结果时标记为手动输入
        if (TextUtils.isEmpty(orderPresenter.getMainCheckResult(billCode))) {
            // A bill number without a stored check result from the order presenter is marked as
            // manually entered.
            realNameValue.put("isManualCode", "1");
        }

        // 版本号
        realNameValue.put("versionNo", DeviceUtil.getAppInfo(this));

        // 地址簿类型
        if (!TextUtils.isEmpty(addressBookReplaceType)) {
            realNameValue.put("addressBookReplaceType", addressBookReplaceType);
        }
        // 操作时长
        realNameValue.put("operTimes", getOpenOperationTimeString());

        // The map is rebuilt from the current view state on every call; onSubmit and lastSubmit
        // each call it.
        return mapValue;
    }

    /**
     * 校验数据
     *
     * @param isSaveWaybill true 保存运单；false 只查询运费
     */
    public void onSubmit(boolean isSaveWaybill) {
        // Repeat clicks within 1500 ms are ignored without updating the stamp; clicks at 10000,
        // 11000 and 11600 ms run, skip and run.
        if ((System.currentTimeMillis() - submitClickTime) <= 1500) {
            return;
        } else {
            submitClickTime = System.currentTimeMillis();
        }
        // Stored so the later asynchronous steps know whether to save or only price.
        onSubmitSaveWaybill = isSaveWaybill;

        //运单信息
        final HashMap<Object, Object> mapValue = getParamsHashMap();
        // Form validation first; each failure shows its own dialog, so returning null here needs
        // no further message.
        if (mapValue == null) return;
        final HashMap<Object, Object> realNameValue = (HashMap<Object, Object>) mapValue.get("realName");
        if (realNameValue == null) return;

        // A destination branch label must exist; routeBean and businessModel are cleared while
        // their requests run, so these guards also wait for those responses.
        if (!hasSiteCode()) {
            UIUtil.showToast("请先选择目的网点");
            return;
        }
        if (routeBean == null) {
            UIUtil.showToast("网点路由请求中，请稍后重试");
            return;
        }
        if (businessModel == -1) {
            UIUtil.showToast("网点经营属性请求中，请稍后重试");
            return;
        }
        // A missing balance is re-requested, and the user has to submit again after it arrives.
        if (accountBalance == null) {
            UIUtil.showToast("账户信息正在请求中...");
            getAllAccountBalance(loginBean.getDeptCode());
            return;
        }

        // Order-based opening needs the manual flag from getWaybillNoBizSource; a missing value
        // triggers another request.
        if (isOrder() && waybillManualFlag == null) {
            UIUtil.showToast("运单手工单校验中...");
            getWaybillNoBizSource();
            return;
        }

        // The origin branch area comes from initDept and is read when building the save request.
        if (openSendPresenter.deptDistrict0 == null) {
            UIUtil.showToast("始发网点省市区信息缺失!");
            return;
        }

        //发件人地址准确性判断
        if (openSendPresenter.areaSendProvince == null ||
                openSendPresenter.areaSendCity == null || openSendPresenter.areaSendDistrict == null) {
            UIUtil.showToast("请完善寄件省市区信息!");
            return;
        }

        // A personal sender additionally needs the ID-card province, city and county, the ID
        // number and the ID address.
        if (openSendPresenter.isPersonVisible()) {
            if (openSendPresenter.areaPapersCity == null || openSendPresenter.areaPapersProvince == null || openSendPresenter.areaPapersCounty == null) {
                UIUtil.showToast("请填写证件区域");
                return;
            }
            if (TextUtils.isEmpty(openSendPresenter.idcardNumEditText.getText().toString().trim())) {
                UIUtil.showToast("请填写证件号码");
                return;
            }
            if (TextUtils.isEmpty(openSendPresenter.idcardAddressEditText.getText().toString().trim())) {
                UIUtil.showToast("请填写证件地址");
                return;
            }
        }

        // 支付方式非1、3时运费必须大于0
        if (getPayMethodCode() != 1 && getPayMethodCode() != 3 && openGoodsPresenter.getGoodFreight() <= 0) {
            // Freight must be positive unless the pay method code is 1 or 3; for example code 2
            // with freight 0 is refused.
            showConfirmDialog(R.string.good_freight_not_empty);
            return;
        }

        // 提示信息
        StringBuilder builder = new StringBuilder();
        // Collects the missing destination attributes: "8" for pay method 2, "7" and "10" always,
        // "3" with a receipt type, "1" with a collection amount.
        if (getPayMethodCode() == 2 && !haveEndAttribute("8")) {
            builder.append("到付属性,");
        }
        if (!haveEndAttribute("7")) {
            builder.append("到件属性,");
        }
        if (!haveEndAttribute("10")) {
            builder.append("派送属性,");
        }
        if (openGoodsPresenter.getReceiptType() != null && !haveEndAttribute("3")) {
            builder.append("回单属性,");
        }
        String collGoodsPayment = openGoodsPresenter.getCollGoodsPayment();
        if (!TextUtils.isEmpty(collGoodsPayment) && !haveEndAttribute("1")) {
            builder.append("代收属性,");
        }
        // When anything is missing, the list is wrapped into a single message asking to change the
        // destination branch, shown left-aligned, and submission stops.
        if (!TextUtils.isEmpty(builder.toString())) {
            builder = new StringBuilder("\t\t\t目的网点没有" + builder.toString() + "请修改目的网点!");
            builder.append("\r\n");
        }

        if (!TextUtils.isEmpty(builder.toString())) {
            showConfirmDialogLeft(builder.toString());
            return;
        }

        //柜系统专属
        WaybillWareHouse waybillWareHouse = openGoodsPresenter.getWareHouse();
        // A warehouse record needs both a warehouse type and an order code.
        if (waybillWareHouse != null && waybillWareHouse.getWarehouseType() == null) {
            showConfirmDialog(R.string.pl_input_warehouse_type);
            return;
        }
        if (waybillWareHouse != null && StringUtil.isNullEmpty(waybillWareHouse.getOrderCode())) {
            showConfirmDialog(R.string.input_bill_code);
            return;
        }

        // 代收金额限制
        if (!TextUtils.isEmpty(collGoodsPayment)) {
            // A collection amount is accepted only for order-based opening, only when both the
            // receiver and sender province codes equal "440000", and only when the goods
            // presenter's collection service carries bank name, repayment aging and attribute4.
            if (!isOrder()) {
                // 非订单开单不能录入代收金额
                showConfirmDialog(R.string.error_ct02);
                return;
            }
            // Reading areaSendProvince here is backed by the null check of the sender area above.
            if (!openRecPresenter.recProvinceCode1.equals("440000") || !openSendPresenter.areaSendProvince.getCode().equals("440000")) {
                // 代收金额只支持广东到广东
                showConfirmDialog("非广东到广东，不可录入代收");
                return;
            }

            WaybillSaveService waybillSaveService = openGoodsPresenter.getWaybillService();
            if (waybillSaveService == null
                    || waybillSaveService.bankName == null
                    || waybillSaveService.repaymentAging == null
                    || waybillSaveService.attribute4 == null) {
                showConfirmDialog("当前订单无代收返款信息，不可录入代收");
                return;
            }
        }

        // When saving with a send fee, a countdown dialog naming the fee keyword must be confirmed
        // before onSubmit2 runs; price-only requests skip it.
        final String sendFee = openGoodsPresenter.getSendFee();
        if (sendFee != null && onSubmitSaveWaybill) {
            // 寄件附加费
            showCountDownDialog(StringUtil.getStringValue(openRecPresenter.sendFeeKeyword), sendFee, new ICallBackListener() {
                @Override
                public void onCallBack() {
                    // 继续上传数据
                    onSubmit2();
                }
            });
            return;
        }

        // No send fee, or a price-only request, goes straight on.
        onSubmit2();
    }

    private void onSubmit2() {

        // Next step after validation: a save first shows the confirmation dialog, a price-only
        // request goes straight to the progress dialog; either way a collection amount is checked
        // against the configured limit before goSubmit.
        String collGoodsPayment = openGoodsPresenter.getCollGoodsPayment();

        // The confirmation dialog is created once and reused across submits.
        if (openOrderDialog == null)
            openOrderDialog = new OpenOrderDialog(this);

        String payTypeValue = openGoodsPresenter.payMethodTextView.getText().toString().trim();
        String goodsWeightEndTwo = openGoodsPresenter.goodWeightEditText.getText().toString().trim();
        String packageNumber = openGoodsPresenter.goodCountEditText.getText().toString().trim();
        // The confirmation shows pay method, collection amount, weight and package count; only a
        // Boolean true result continues.
        if (onSubmitSaveWaybill) {
            //开单信息确认
            openOrderDialog.showConfirmation(new ICallBackResultListener() {
                @Override
                public void onCallBack(Object obj) {
                    if (obj == null || (!((Boolean) obj))) return;
                    progressUtil.showProgressDialog();
                    if (!TextUtils.isEmpty(collGoodsPayment)) {
                        // 代收金额限制
                        getWayBillConfigPage(collGoodsPayment);
                    } else {
                        goSubmit();
                    }
                }
            },
                    payTypeValue, collGoodsPayment, goodsWeightEndTwo, packageNumber, openGoodsPresenter.goodFreightEditText);
        } else {
            // Price-only requests skip confirmation but still apply the collection limit check.
            progressUtil.showProgressDialog();
            if (!TextUtils.isEmpty(collGoodsPayment)) {
                // 代收金额限制
                getWayBillConfigPage(collGoodsPayment);
            } else {
                goSubmit();
            }
        }
    }

    // 提交
    private void goSubmit() {
        // Decides whether the waybill number needs server validation before lastSubmit.
        Object tag = waybillCodeEditText.getTag();
        String billNo = waybillCodeEditText.getText().toString();
        // When the fetch button is hidden (isManualFlag false), the number is used as is.
        if (!isManualFlag()) {
            lastSubmit();
        } else {
            // A field tag equal to the current text skips revalidation; otherwise the number is
            // validated and a null result only dismisses the progress dialog.
            if (tag != null && tag.toString().equals(billNo)) {
                lastSubmit();
            } else {
                orderPresenter.volidateMainBill(billNo, new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object obj) {
                        if (obj == null) {
                            progressUtil.dismiss();
                        } else {
                            lastSubmit();
                        }
                    }
                });
            }
        }
    }

    //保存运单或查询运费
    private void lastSubmit() {

        // Rebuilds the form data, disables submit, and assembles the WaybillSaveBean with entity,
        // extension, addresses, services, real-name record, balances and UCB addresses.
        final HashMap<Object, Object> mapValue = getParamsHashMap();
        if (mapValue == null) return;
        final HashMap<Object, Object> realNameValue = (HashMap<Object, Object>) mapValue.get("realName");
        if (realNameValue == null) return;
        // Submit stays disabled until the save or price callback re-enables it.
        findViewById(R.id.submit).setEnabled(false);

        // billCode is always present, because getParamsHashMap stores it before any later check
        // can fail.
        final String billNo = realNameValue.get("billCode").toString();
        String orderNo = null;
        if (realNameValue.get("orderCode") != null) {
            orderNo = realNameValue.get("orderCode").toString();
        }
        // Replaced on each call; the field keeps the last request built.
        saveBean = new WaybillSaveBean();

        saveBean.waybillNo = billNo;
        saveBean.acrossNetWorkStr = this.acrossNetWorkStr; //跨网资费类型
        // Super-long goods are sent as 1, otherwise 0.
        saveBean.longerFlag = openGoodsPresenter.isSuperLong() ? 1 : 0;
        saveBean.contractAreaCode = loginBean.getUserMap().getContractorOrgCode(); //独立承包区域编码

        //箱单号
        if (!StringUtil.isNullEmpty(respWaitSigIn.outBoxNumber)) {
            // Comma-separated box numbers become an array; for example "A1,A2" gives two entries.
            String outBoxNumber = respWaitSigIn.outBoxNumber;
            saveBean.outBoxNumber = outBoxNumber.split(",");
        }

        WaybillSaveWaybillEntityExt waybillEntityExt = new WaybillSaveWaybillEntityExt();
        // column35 of the extension carries the order's user code.
        waybillEntityExt.column35 = respWaitSigIn.userCode;

        WaybillSaveWaybillEntity waybillEntity = new WaybillSaveWaybillEntity();
        waybillEntity.waybillNo = saveBean.waybillNo;
        waybillEntity.orderNo = orderNo;
        waybillEntity.bizSource = this.bizSource;
        waybillEntity.businessModel = this.businessModel;

        //手工单标识
        waybillEntity.manualFlag = this.waybillManualFlag;
        //业务类型
        if (this.bizType != null) {
            waybillEntity.bizType = this.bizType;
        }

        // Service, product and A/B type are fixed values; data source is the order channel for
        // orders and 3 otherwise.
        waybillEntity.serviceType = "1";
        waybillEntity.serviceName = "港到门";
        waybillEntity.productType = "CP02";
        waybillEntity.productName = "标准快运";

        // getPayMethodCode falls back to 1 when the goods presenter has no pay method code.
        waybillEntity.paymentType = getPayMethodCode();
        waybillEntity.consignor = loginBean.getUserCode();
        waybillEntity.consignorTime = DateHelper.convertTimeToGmt();
        waybillEntity.memo = et_note.getText().toString().trim(); //备注

        waybillEntity.realWeight = realNameValue.get("goodsWeight").toString(); //重量
        waybillEntity.volume = realNameValue.get("goodsVolume").toString();    //体积
        // The chargeable weight comes from the goods presenter; a non-null, non-zero special value
        // replaces it as transferWeight after NumberUtils.getValueModel_2.
        waybillEntity.chargeableWeight = openGoodsPresenter.getBillWeight();

        //该字段用于保存，特殊计费重量
        saveBean.transferWeight = (openGoodsPresenter.specialValue != null && (openGoodsPresenter.specialValue.compareTo(BigDecimal.ZERO) != 0))
                ? NumberUtils.getValueModel_2(openGoodsPresenter.specialValue) : waybillEntity.chargeableWeight; //转发重量
        waybillEntity.quantity = openGoodsPresenter.goodCountEditText.getText().toString();   //件数
        waybillEntity.consignCode = openGoodsPresenter.getConsignCode();          //托寄物类型编码
        waybillEntity.consignName = openGoodsPresenter.getConsignName();          //托寄物类型名称
        waybillEntity.column9 = abType;                             //AB类型
        // relationWaybillNo is copied from the order's receipt waybill number only for order-based
        // opening.
        waybillEntity.dataSourceType = getOrderDataSource();            //数据来源
        if (isOrder()) {
            waybillEntity.relationWaybillNo = respWaitSigIn.receiptWaybillNo;       //关联单号
        }

        // routeBean is non-null here, because onSubmit refuses to continue while it is null.
        waybillEntity.routeCode = routeBean.route;        //路由编号
        waybillEntity.routeName = routeBean.routeName;    //路由名称
        waybillEntity.revealState = routeBean.revealState; //中途转运

        waybillEntity.consigneePhone = realNameValue.get("consigneePhone").toString();
        waybillEntity.consignee = realNameValue.get("receiverName").toString(); //收件人
        waybillEntity.toCompCode = getDestCompCode();     //目的网点所属主体公司
        waybillEntity.destZoneCode = getDestDeptCode();         //目的网点编码
        waybillEntity.destZoneName = getDestDeptName();         //目的网点名称

        //收件人省份
        waybillEntity.destProvinceCode = openRecPresenter.recProvinceCode1;
        // Reads deptDistrict1 from the receiver presenter, which initReceiveDept fills from the
        // destination branch.
        waybillEntity.destDeptProvinceCode = openRecPresenter.deptDistrict1.theProvinceCode;

        //寄件人省份
        waybillEntity.sourceProvinceCode = openSendPresenter.deptDistrict0.theProvinceCode;
        waybillEntity.sourceZoneCode = getSourceDeptCode();   //始发网点编码
        waybillEntity.sourceZoneName = getSourceDeptName();   //始发网点名称

        // The company code is the logged-in user's, while toCompCode above is the destination
        // branch's company.
        waybillEntity.compCode = getCompCode();

        waybillEntity.sender = realNameValue.get("name").toString(); //寄件人
        waybillEntity.sendPhone = realNameValue.get("sendUserPhone").toString(); //寄件人电话

        WaybillSaveReceiveAddress receiveAddress = new WaybillSaveReceiveAddress();
        receiveAddress.waybillNo = billNo;
        receiveAddress.consignCode = openGoodsPresenter.getConsignCode(); //类型
        // Receiver and sender area codes come from the presenters' county/town codes; the sender
        // code is stored under both field spellings.
        receiveAddress.consigneeAddressCode = openRecPresenter.getRecCountyTownCode();
        receiveAddress.consigneeAddress = realNameValue.get("receiveDetailAddress").toString();

        receiveAddress.consigneePhone = waybillEntity.consigneePhone;
        receiveAddress.consigneeCompName = openRecPresenter.recCompanyEditText.getText().toString(); //收件方公司
        receiveAddress.consignee = waybillEntity.consignee;
        receiveAddress.column3 = "";
        receiveAddress.consigneePhoneType = 1;

        receiveAddress.senderAddress = realNameValue.get("sendDetailAddress").toString();
        receiveAddress.sender = waybillEntity.sender;
        receiveAddress.sendPhone = waybillEntity.sendPhone;
        receiveAddress.sendCompName = openSendPresenter.getCompanyName();
        if (!openSendPresenter.isPersonVisible()) {
            // partnerId exists in the map only for organisation senders, which is the branch that
            // reads it.
            receiveAddress.column2 = realNameValue.get("partnerId").toString();
        }
        receiveAddress.sendAdddressCode = openSendPresenter.getSendCountyTownCode();
        receiveAddress.sendAddressCode = receiveAddress.sendAdddressCode;

        receiveAddress.sendPhoneType = 1;

        //运费定价、结算定价
        if (this.costFeeBean != null) {
            // Cost, comp mode and settle mode are copied only when a cost fee bean was set.
            waybillEntity.waybillCost = this.costFeeBean.costFee;
            waybillEntity.column6 = this.costFeeBean.compMode + "";
            waybillEntity.column7 = this.costFeeBean.settleMode + "";
        }

        // carriage is always a numeric string or "0"; a non-numeric field value would make this
        // BigDecimal constructor throw.
        BigDecimal carriageFee = new BigDecimal(realNameValue.get("carriage").toString());
        BigDecimal totalPrice = BigDecimal.ZERO.add(carriageFee); //总运费（包括保价费）

        List<WaybillSaveService> serviceList = new ArrayList<>();
        List<UcbAddress> ucbAddressList = new ArrayList<>();

        //运费
        WaybillSaveService service = new WaybillSaveService();
        // CT01 carries the carriage; its attribute1 is formatted from totalPrice before the
        // insured fee is added, so carriage 20 gives attribute1 for 20 even when the insured fee
        // later raises the total.
        service.serviceTypeCode = "CT01";
        service.waybillNo = billNo;
        service.inFeeAmt = realNameValue.get("carriage").toString();
        service.attribute1 = NumberUtils.getBigDecimalValue_2(totalPrice);
        serviceList.add(service);

        //代收
        if (!TextUtils.isEmpty(openGoodsPresenter.getCollGoodsPayment())) {
            // The collection service object comes from the goods presenter and is reused with the
            // bill number set; the print map is flagged with goodsChargeFeeFlag.
            service = openGoodsPresenter.getWaybillService();
            service.waybillNo = billNo;
            serviceList.add(service);
            realNameValue.put("goodsChargeFeeFlag", "1");
        }

        //保价费
        String insuredPrice = openGoodsPresenter.getInsuredPrice();
        // CT03 is added only with an insured price and a selected goods type: fee in inFeeAmt,
        // insured amount in outFeeAmt, goods type key in attribute1.
        if (!StringUtil.isNullEmpty(insuredPrice) && openGoodsPresenter.dictBean != null) {
            service = new WaybillSaveService();
            service.serviceTypeCode = "CT03";
            service.waybillNo = billNo;
            service.inFeeAmt = this.ct03ServerFee.doubleValue() + ""; //保价费
            service.outFeeAmt = insuredPrice; //保价金额
            service.attribute1 = openGoodsPresenter.dictBean.dictKey + "";    //物品类型
            service.insureType = openGoodsPresenter.dictBean.dictValue;

            // Total freight is carriage plus insured fee, for example 20 plus 3 gives 23.
            totalPrice = totalPrice.add(this.ct03ServerFee);
            serviceList.add(service);
        }

        //签单返还
        String receiptType = openGoodsPresenter.getReceiptType();
        // A receipt type adds a CT04 service and sets the print flag singBack.
        if (receiptType != null) {
            service = new WaybillSaveService();
            service.serviceTypeCode = "CT04";
            service.waybillNo = billNo;
            service.attribute1 = "1";
            service.attribute2 = "1";
            service.attribute6 = receiptType; //类型
            serviceList.add(service);

            realNameValue.put("singBack", "1"); // 签单返还
        }

        //寄件附加费
        String sendFee = openGoodsPresenter.getSendFee();
        // A send fee adds a CT58 service carrying the distance, standard distance, district code,
        // quoted fee and fee type.
        if (sendFee != null) {
            service = new WaybillSaveService();
            service.serviceTypeCode = "CT58";
            service.waybillNo = billNo;
            service.attribute1 = openRecPresenter.sendFeeDistance; //寄件和收件距离
            service.attribute2 = standardDistance; //标准配置距离配置
            service.attribute3 = openRecPresenter.sendFeeDistrictCode; //行政单位行政编码
            service.attribute4 = sendFee; //寄件加价报价
            service.attribute5 = openRecPresenter.sendFeeType; //寄件加价类型
            service.inFeeAmt = sendFee; //金额
            serviceList.add(service);
        }

        //ucb地址
        UcbAddress ucbSendAddress = openSendPresenter.getUcbSendAddress();
        // Sender and receiver UCB address objects from the presenters get the bill number and are
        // sent in that order.
        ucbSendAddress.setWaybillNo(billNo);
        ucbAddressList.add(ucbSendAddress);
        UcbAddress ucbRecAddress = openRecPresenter.getUcbRecAddress();
        ucbRecAddress.setWaybillNo(billNo);
        ucbAddressList.add(ucbRecAddress);

        // Real-name record sent with the waybill, with check source "1" and current timestamps.
        WayBillRealNameEntity realName = new WayBillRealNameEntity();
        realName.setBillCode(billNo);
        realName.setCheckSource("1");
        realName.setCheckTime(System.currentTimeMillis());
        realName.setName(waybillEntity.sender); //寄件人姓名
        realName.setGender(openSendPresenter.sexRadioGroup.getCheckedRadioButtonId() == R.id.rb_male ? "1" : "2");
        realName.setConsigneePhone(openRecPresenter.recPhoneEditText.getText().toString()); //收件人电话

        // Personal senders include the ID-card area and encrypted ID number; a CRM user id marks
        // user type 2, otherwise 1. Organisation senders send the partner id with type 2.
        if (this.openSendPresenter.isPersonVisible()) {
            realName.setPapersCity(openSendPresenter.areaPapersCity.getName());
            realName.setPapersCityCode(openSendPresenter.areaPapersCity.getCode());
            realName.setPapersCounty(openSendPresenter.areaPapersCounty.getName());
            realName.setPapersCountyCode(openSendPresenter.areaPapersCounty.getCode());
            realName.setPapersProvince(openSendPresenter.areaPapersProvince.getName());
            realName.setPapersProvinceCode(openSendPresenter.areaPapersProvince.getCode());

            realName.setPapersStreet(openSendPresenter.idcardAddressEditText.getText().toString());
            realName.setUserCardId(openSendPresenter.secrtkey(openSendPresenter.getCarId()));
            realName.setUserCardType(getKeyStrValue(cardSelect, openSendPresenter.cardTypeTextView.getText().toString().trim()));
            if (!TextUtils.isEmpty(openSendPresenter.crmUserId)) {
                realName.setUserId(openSendPresenter.crmUserId);
                realName.setUserType("2");
            } else {
                realName.setUserType("1");
            }
        } else {
            realName.setSendCustomer(realNameValue.get("partnerId").toString());
            realName.setUserType("2");
        }

        // Creator org, name and code are filled only when login info is available.
        LoginInfoBean loginInfo = BMSApplication.sBMSApplication.getDaoInfoYh();
        if (loginInfo != null) {
            realName.setCreateOrg(loginInfo.getDeptCode());
            realName.setCreateEmp(loginInfo.getUserName());
            realName.setEmpCode(loginInfo.getUserCodeTrim());
        }
        realName.setCreateTime(System.currentTimeMillis());
        realName.setGpsLatitude(currentLat + "");
        realName.setGpsLongitude(currentLon + "");
        realName.setMobile(this.openSendPresenter.senderPhoneEditText.getText().toString());
        realName.setPackageName(this.openGoodsPresenter.goodNameEditText.getText().toString());
        realName.setPackageNumber(waybillEntity.quantity);
        realName.setPackageType("02");
        realName.setReceiverName(this.openRecPresenter.recNameEditText.getText().toString());
        // The card type set earlier is overwritten by this lookup: the value of the first entry
        // whose key equals the label text, or an empty string when none matches.
        String cardtype = this.openSendPresenter.cardTypeTextView.getText().toString();
        String cardTypeKey = "";
        for (KeyStrValueStr keyStr : cardSelect) {
            if (keyStr.getKey().equals(cardtype)) {
                cardTypeKey = keyStr.getValue();
                break;
            }
        }
        realName.setUserCardType(cardTypeKey);
        realName.setDeviceType("android");
        realName.setShardingTotalCount("0");
        realName.setProvince(this.openSendPresenter.areaSendProvince.getName());
        realName.setProvinceCode(this.openSendPresenter.areaSendProvince.getCode());
        realName.setCity(this.openSendPresenter.areaSendCity.getName());
        realName.setCityCode(this.openSendPresenter.areaSendCity.getCode());
        realName.setDistrict(this.openSendPresenter.areaSendDistrict.getName());
        realName.setCountyCode(this.openSendPresenter.areaSendDistrict.getCode());
        // The detail address is taken from the organisation address field, which onLocAdress fills
        // together with the personal one.
        realName.setDetailAddress(this.openSendPresenter.mechAddressEditText.getText().toString());
        realName.setCheckMethod("05");

        //柜系统专属
        WaybillWareHouse waybillWareHouse = openGoodsPresenter.getWareHouse();
        // A warehouse record gets the bill number, is attached to the save bean and flags
        // warehouseFlag for printing.
        if (waybillWareHouse != null) {
            waybillWareHouse.setWaybillNo(billNo);
            saveBean.waybillWarehouse = waybillWareHouse;
            realNameValue.put("warehouseFlag", "1");
        }

        //总运费
        waybillEntity.totalFreight = totalPrice;
        //应收金额
        waybillEntity.donationPaymentAmount = totalPrice;
        //现金
        waybillEntity.paidPaymentAmount = BigDecimal.ZERO;

        // Total and receivable amounts both equal totalPrice and cash paid is zero.
        saveBean.waybillEntityExt = waybillEntityExt;
        saveBean.waybillEntity = waybillEntity;
        saveBean.receiveAddress = receiveAddress;
        saveBean.serviceList = serviceList;
        saveBean.allAccountBalance = accountBalance;

        saveBean.realName = realName; //实名信息上传
        saveBean.ucbAddressList = ucbAddressList; //地址节点上传

        //转换参数
        String jsonObjStr = GsonHelper.objectToString(GsonHelper.ConvertObjToMap(saveBean));
        // The bean is turned into a map, serialised to JSON and read back as a HashMap, giving the
        // flat map form the service calls take.
        HashMap<String, String> saveWaybillMap = GsonHelper.jsonToClazz(jsonObjStr, HashMap.class);
        // 保存运单信息
        if (onSubmitSaveWaybill) {
            // Save path: on success the form is locked and the print dialog is shown; on failure
            // the error is shown and submit re-enabled.
            waybillApi.saveWaybill(saveWaybillMap, new RestfulHttpCallback<WaybillSaveBeanRes>() {
                @Override
                public void onSucess(WaybillSaveBeanRes data) {
                    super.onSucess(data);

                    // Each outcome dismisses the progress dialog and re-enables submit, which
                    // lastSubmit disabled.
                    progressUtil.dismiss();
                    findViewById(R.id.submit).setEnabled(true);
                    // 开单成功标记
                    enableView(false);

                    // 打印使用
                    WaybillSaveWaybillEntity entity = data.data.waybillEntity;
                    // Server-assigned relation number and creation time are added to the map
                    // passed to printing.
                    realNameValue.put("relationWaybillNo", entity.relationWaybillNo);
                    realNameValue.put("createTime", entity.createrTime);

                    handleResult(realNameValue);
                }

                @Override
                public void onFaile(Exception error) {
                    super.onFaile(error);
                    progressUtil.dismiss();
                    UIUtil.showToast(error.getMessage());
                    findViewById(R.id.submit).setEnabled(true);
                }
            });

        } else {
            // 查询运费
            getFreightCost(saveWaybillMap);
        }
    }

    /**
     * Price-only path: the returned waybill cost is shown by the goods presenter, and a failure
     * shows zero.
     */
    private void getFreightCost(HashMap<String, String> map) {
        waybillApi.queryCalcWayCostFee(map, new RestfulHttpCallback<WaybillSaveBeanRes>() {
            @Override
            public void onSucess(WaybillSaveBeanRes data) {
                super.onSucess(data);
                progressUtil.dismiss();
                findViewById(R.id.submit).setEnabled(true);

                BigDecimal waybillCost = data.data.waybillEntity.waybillCost;
                openGoodsPresenter.setFreightCost(waybillCost);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                progressUtil.dismiss();
                UIUtil.showToast(error.getMessage());
                openGoodsPresenter.setFreightCost(BigDecimal.ZERO);
                findViewById(R.id.submit).setEnabled(true);
            }
        });
    }

    //提交后的处理
    protected void handleResult(final HashMap<Object, Object> paramsHashMap) {

        // Print prompt: "No" returns RESULT_OK and closes the screen, the neutral button prints
        // selected items, the positive button prints everything and disables submit.
        new CustomDialog(new CustomBuilder(this).content(R.string.print_order)
                .negativeText("否").neutralText("选择打印").positiveText("全部打印")
                .canceledOnTouchOutside(false).positiveColorRes(R.color.orange_btn)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        setResult(Activity.RESULT_OK);
                        OpenOrderActivity.this.finish();
                    }
                }).onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (paramsHashMap != null) {
                    printerOpenPresenter.doPrintfSelect(paramsHashMap, "");
                }
            }
        }).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                findViewById(R.id.submit).setEnabled(false);
                if (paramsHashMap != null) {
                    printerOpenPresenter.doPrintfAll(paramsHashMap, "");
                }
            }
        })).show();
    }

    /**
     * Tells whether the destination branch lists an attribute code, using endAttribute1, or
     * endAttribute2 when businessModel is 2; no branch means false.
     */
    private boolean haveEndAttribute(String str) {

        DeptBean deptBean = this.getDestDeptBean();
        if (deptBean == null) return false;

        String endAttribute = deptBean.endAttribute1;
        // With "1,7,10", code "7" matches through the split list; a single value must match
        // exactly, so "17" does not match "7".
        if (businessModel == 2) {
            endAttribute = deptBean.endAttribute2;
        }

        if (!StringUtil.isNullEmpty(endAttribute)) {
            if (endAttribute.contains(",")) {
                List<String> list = Arrays.asList(endAttribute.split(","));
                if (list.contains(str)) {
                    return true;
                }
            } else {
                if (endAttribute.equals(str)) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * 证件号验证
     *
     * @return
     */
    public boolean isIdcardNumOk() {

        // Checks the ID number by card type; organisation senders and a disabled ID field always
        // pass.
        String idcardNum = openSendPresenter.idcardNumEditText.getText().toString();
        String idcardType = getKeyStrValue(cardSelect, openSendPresenter.cardTypeTextView.getText().toString().trim());
        if (!openSendPresenter.isPersonVisible()) return true;
        // Type "01" and "02" use idVerify, "09" the passport check, "10" requires exactly 18
        // characters, and any other type only requires a non-empty number.
        if (openSendPresenter.idcardNumEditText.isEnabled()) {
            if (idcardType.equals("01")) {
                if (!IdCardVerifyUtil.idVerify(idcardNum)) return false;
            } else if (idcardType.equals("02")) {
                if (!IdCardVerifyUtil.idVerify(idcardNum)) return false;
            } else if (idcardType.equals("09")) {
                if (!IDCardUtil.isPassPort(idcardNum)) return false;
            } else if (idcardType.equals("10")) {
                if (idcardNum.length() != 18) return false;
            } else {
                if (TextUtils.isEmpty(idcardNum)) return false;
            }
        }
        return true;
    }

    /**
     * 查询始发网点信息
     *
     * @param deptCode
     */
    public void initDept(String deptCode) {

        // Loads the origin branch into the sender presenter, then resolves the receiver district
        // from the order and the waybill; receiveDept needs deptDistrict0, so this only runs after
        // it is set.
        baseApi.queryDepartmentByDeptCode(deptCode, new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> data) {
                super.onSucess(data);
                final DeptBean deptBean = data.getData();
                // deptDistrict0 is what onSubmit and receiveDept check before continuing.
                openSendPresenter.deptBean0 = deptBean;
                openSendPresenter.deptDistrict0 = deptBean.districtTheRegionVo;

                // When both the order and the waybill carry an address code, both run and the
                // waybill's result, applied second, wins.
                if (!TextUtils.isEmpty(respWaitSigIn.consigneeAddressCode)) {
                    receiveDistrict(respWaitSigIn.consigneeAddressCode);
                }
                if(respWaybill != null && respWaybill.getConsigneeAddressCode() != null) {
                    receiveDistrict(respWaybill.getConsigneeAddressCode());
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                // Failure only shows a toast, leaving deptDistrict0 null so onSubmit stays
                // blocked.
                UIUtil.showToast("始发网点信息获取失败 " + error.getMessage());
            }
        });

        //初始化当前网点余额
        getAllAccountBalance(deptCode);

    }

    /**
     * 收件网点省市区信息
     *
     * @param data
     */
    public void receiveDistrict(String data) {

        // Splits a district code into up to four levels from the local area database: index 0
        // province, 1 city, 2 county, 3 town.
        List<DistrictBean> areaList = AreaHelper.query4District(data);
        if (areaList.isEmpty()) {
            showConfirmDialog("收件省市区编码获取失败");
            return;
        }
        // An empty result stops with a dialog; shorter lists leave the deeper levels untouched.
        for (int i = 0; i < areaList.size(); i++) {
            DistrictBean areaBean = areaList.get(i);
            if (i == 0) {
                openRecPresenter.recProvinceCode1 = areaBean.getCode();
                openRecPresenter.recProvinceName1 = areaBean.getName();
            }
            if (i == 1) {
                openRecPresenter.recCityCode1 = areaBean.getCode();
                openRecPresenter.recCityName1 = areaBean.getName();
            }
            if (i == 2) {
                openRecPresenter.recCountyCode1 = areaBean.getCode();
                openRecPresenter.recCountyName1 = areaBean.getName();
            }
            if (i == 3) {
                openRecPresenter.recTownCode1 = areaBean.getCode();
                openRecPresenter.recTownName1 = areaBean.getName();
            }
        }

        // 显示收件省市区
        if (!TextUtils.isEmpty(openRecPresenter.recTownCode1)) {
            // The place label gets the town appended only when a town code is set, then the
            // destination branch lookup starts.
            openRecPresenter.recPlaceTextView.setText(openRecPresenter.recProvinceName1 +
                    openRecPresenter.recCityName1 + openRecPresenter.recCountyName1 + openRecPresenter.recTownName1);
        } else {
            openRecPresenter.recPlaceTextView.setText(openRecPresenter.recProvinceName1 +
                    openRecPresenter.recCityName1 + openRecPresenter.recCountyName1);
        }
        receiveDept();
    }

    /**
     * 获取账户余额
     *
     * @param deptCode
     */
    private void getAllAccountBalance(String deptCode) {
        // Loads account balances for the branch code; the map keys "1", "2" and "3" fill the main,
        // sub and receipt balance labels.
        final HashMap<String, String> map = waybillApi.initMap();
        map.put("orgCode", deptCode);
        waybillApi.getAllAccountBalance(map, new RestfulHttpCallback<RespTBase<WaybillSaveAccountBalance>>(this, true) {
            @Override
            public void onSucess(RespTBase<WaybillSaveAccountBalance> data) {
                super.onSucess(data);
                accountBalance = data.getData();
                // A null balance or map leaves the labels unchanged, and accountBalance still
                // holds the response data.
                if (accountBalance != null && accountBalance.allHttpResourceMap != null) {
                    Map mapAccount = accountBalance.allHttpResourceMap;
                    account_main.setText("主单:" + NumberUtils.getBigDecimalValue(((WaybillSaveAccountBalance.Balance) mapAccount.get("1")).accountBalance));
                    account_sub.setText("子单:" + NumberUtils.getBigDecimalValue(((WaybillSaveAccountBalance.Balance) mapAccount.get("2")).accountBalance));
                    account_back.setText("回单:" + NumberUtils.getBigDecimalValue(((WaybillSaveAccountBalance.Balance) mapAccount.get("3")).accountBalance));
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                showConfirmDialog(error.getMessage());
            }
        });
    }

    /**
     * Loads available opening and contractor balances; each label is set only when its value is
     * present.
     */
    private void getAllAvailableBalance() {
        final HashMap<String, String> map = waybillApi.initMap();
        accountApi.queryDeptAvailableAmount(map, new RestfulHttpCallback<RespTBase<AvailableAmount>>() {
            @Override
            public void onSucess(RespTBase<AvailableAmount> data) {
                super.onSucess(data);
                AvailableAmount availableAmount = data.getData();
                if (availableAmount != null && availableAmount.getSingleMaxAvailableAmount() != null) {
                    availableBalance.setText("开单余额:" + NumberUtils.getBigDecimalValue_2(availableAmount.getSingleMaxAvailableAmount()));
                }
                if (availableAmount != null && availableAmount.getContractorAvailableBalance() != null) {
                    contractorAvailableBalance.setText("承包区余额:" + NumberUtils.getBigDecimalValue_2(availableAmount.getContractorAvailableBalance()));
                }

                // 非承包区用户隐藏承包区余额
                if (!loginBean.getUserMap().isAppContractorUser()) {
                    // The contractor balance is hidden for users who are not contractor users,
                    // whatever the response held.
                    contractorAvailableBalance.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * 根据目的网点和始发网点获取经营属性
     */
    public void queryBusinessAttribute() {

        // Reset first so onSubmit blocks until the new business model arrives.
        businessModel = -1;

        final HashMap<String, String> map = baseApi.initMap();
        map.put("targetDeptCode", openRecPresenter.deptBean1.deptCode);
        map.put("srcDeptCode", openSendPresenter.deptBean0.deptCode);
        map.put("bizSource", bizSource);

        baseApi.queryBusinessAttribute(map, new RestfulHttpCallback<IntegerDataResponse>() {
            @Override
            public void onSucess(IntegerDataResponse data) {
                super.onSucess(data);

                // businessModel was just reset to -1, so any returned value other than -1 reloads
                // pay types, return and special item lists, sign-back types and the weight
                // calculation.
                if (businessModel != data.getData()) {
                    businessModel = data.getData();
                    payType();
                    getCT02List();
                    getCT03List();
                    signbackType();
                    openGoodsPresenter.calWeidget();
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * 获取路由
     */
    public void lineOnly() {
        // Cleared first so onSubmit blocks until the new route arrives.
        routeBean = null;

        HashMap<String, String> map = baseApi.initMap();
        map.put("destZoneCode", openRecPresenter.deptBean1.deptCode); //目的网点编码
        map.put("sourceZoneCode", openSendPresenter.deptBean0.deptCode); //始发网点编码
        map.put("productCategories", this.bizSource); //产品类型
        map.put("requestSource", "0"); //请求来源
        routeApi.lineOnly(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> data) {
                super.onSucess(data);
                RouteBean item = data.getData();
                // The route is kept only when its exception flag is true; otherwise its
                // exceptionMsg is shown and routeBean stays null.
                if (!item.exception) {
                    routeBean = null;
                    UIUtil.showToast(item.exceptionMsg);
                    return;
                }
                routeBean = item;
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());

            }
        });
    }

    /**
     * 支付方式
     */
    public void payType() {
        // The pay type dictionary depends on company code, business model and business source.
        payTypeList = new ArrayList<>();
        final HashMap<String, String> map = baseApi.initMap();
        map.put("compCode", getCompCode());
        map.put("dictionaryCode", "pay_type");
        map.put("businessModel", businessModel + ""); //经营属性，由queryBusinessAttribute获取
        map.put("bizSource", bizSource);

        baseApi.queryDictConfigValueListByParam(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);
                payTypeList = data.getData();
                // The goods presenter rebuilds its pay method choice once the list arrives.
                openGoodsPresenter.setPayMethod();
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * Loads the "return_prescription" dictionary into ct02List, falling back to an empty list on
     * failure.
     */
    public void getCT02List() {

        final HashMap<String, String> map = baseApi.initMap();
        map.put("compCode", getCompCode());
        map.put("dictionaryCode", "return_prescription");
        map.put("businessModel", this.businessModel + ""); //经营属性，由queryBusinessAttribute获取
        map.put("bizSource", bizSource);

        baseApi.queryDictConfigValueListByParam(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);
                ct02List = data.getData();
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
                ct02List = new ArrayList<>();
            }
        });
    }

    /**
     * Loads the "special_items" dictionary into ct03List, falling back to an empty list on
     * failure.
     */
    public void getCT03List() {

        final HashMap<String, String> map = baseApi.initMap();
        map.put("compCode", getCompCode());
        map.put("dictionaryCode", "special_items");
        map.put("businessModel", this.businessModel + ""); //经营属性，由queryBusinessAttribute获取
        map.put("bizSource", bizSource);

        baseApi.queryDictConfigValueListByParam(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);
                ct03List = data.getData();
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
                ct03List = new ArrayList<>();
            }
        });
    }

    /**
     * Loads sign-back types into receiptList and rebuilds the goods presenter's receipt layout.
     */
    public void signbackType() {
        final HashMap<String, String> map = baseApi.initMap();
        map.put("compCode", getCompCode());
        map.put("dictionaryCode", "signback_type");
        map.put("businessModel", this.businessModel + ""); //经营属性，由queryBusinessAttribute获取
        map.put("bizSource", bizSource);

        baseApi.queryDictConfigValueListByParam(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);
                receiptList = data.getData();
                // On failure receiptList keeps its previous content.
                openGoodsPresenter.initReceiptLayout();
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * 收件人地址验证
     */
    public void receiveDept() {

        // 地址
        String cityArea = openRecPresenter.recPlaceTextView.getText().toString();
        // Needs the receiver place label and the origin branch area; either missing stops with a
        // dialog.
        if (StringUtil.isNullEmpty(cityArea)) {
            showConfirmDialog("收件省市区信息缺失!");
            return;
        }

        // Place label plus detail address form the address the service resolves to a destination
        // branch.
        String econSite = cityArea + openRecPresenter.recAddressEditText.getText().toString();
        // 目的网点验证
        DeptDistrict deptDistrict0 = openSendPresenter.deptDistrict0;
        if (deptDistrict0 == null) {
            showConfirmDialog("始发网点省市区信息缺失!");
            return;
        }

        final HashMap<String, String> map = baseApi.initMap();
        map.put("waybillNo", waybillCodeEditText.getText().toString().trim().toUpperCase()); //运单号
        map.put("address", econSite); //用于智能地址解析的省市区地址信息

        map.put("bizSource", bizSource); //系统产品类型
        map.put("rangeType", "2");
        map.put("sourceDeptCode", loginBean.getDeptCode()); //发件网点

        //始发网点区域编码
        String sendCountyTownCode = TextUtils.isEmpty(deptDistrict0.theCountyCode)
                ? deptDistrict0.theCityCode : deptDistrict0.theCountyCode;
        // The source area uses the origin county code, or the city code when the county is empty.
        map.put("sourceAreaCode", sendCountyTownCode); //开单网点所在省市区
        //目的网点区域编码
        String recCountyTownCode = TextUtils.isEmpty(openRecPresenter.recTownCode1)
                ? openRecPresenter.recCountyCode1 : openRecPresenter.recTownCode1;
        // The target area uses the receiver town code, or the county code when the town is empty.
        map.put("targetAreaCode", recCountyTownCode); //用户选择的省市区区域

        map.put("bizSystem", "UCB"); //系统标识
        map.put("receiveDiscrictCode", deptDistrict0.theProvinceCode + "," + deptDistrict0.theCityCode); //始发网点所在省市
        map.put("arriveDiscrictCode", openRecPresenter.recProvinceCode1 + "," + openRecPresenter.recCityCode1); //收件所在省市

        // A returned branch code continues to initReceiveDept; no code clears the branch label and
        // shows any error message.
        mobileApi.orgQuery(map, new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> data) {
                super.onSucess(data);
                DeptBean item = data.getData();
                if (item == null) return;

                if (item.deptCode != null) {
                    initReceiveDept(item.deptCode, item.bizSource);
                } else {
                    openRecPresenter.saveSiteText(null, null, null);
                    if (!TextUtils.isEmpty(item.errMessage)) {
                        UIUtil.showToast(item.errMessage);
                    }
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);

                showConfirmDialog(error.getMessage());

                // On failure a branch already chosen still has its street and distance refreshed.
                String code = getDestDeptCode();
                if (!TextUtils.isEmpty(code)) {
                    openRecPresenter.getStreetAndDistance(code);
                }
            }
        });
    }

    /**
     * Loads the destination branch; when the code equals the current branch and a route exists,
     * only street and distance are refreshed.
     */
    public void initReceiveDept(final String code, final int bizSourceDest) {

        if (code.equals(getDestDeptCode()) && routeBean != null) {
            openRecPresenter.getStreetAndDistance(code);
            return;
        }

        // Delivery-area notes are requested in parallel with the branch details.
        queryStatDeliveryArea(code, bizSourceDest);

        baseApi.queryDepartmentByDeptCode(code, new RestfulHttpCallback<RespTBase<DeptBean>>() {

            @Override
            public void onSucess(RespTBase<DeptBean> data) {
                super.onSucess(data);

                final DeptBean item = data.getData();
                // deptBean1 must be set before queryBusinessAttribute, lineOnly or
                // getWayBillConfigPage read its code.
                openRecPresenter.deptBean1 = item;
                openRecPresenter.deptDistrict1 = item.districtTheRegionVo;

                //收件省市区为空时使用目的网点的省市区
                if (StringUtil.isNullEmpty(openRecPresenter.recProvinceCode1)) {
                    // An empty receiver province is filled from the destination branch's province,
                    // city and county.
                    openRecPresenter.recProvinceCode1 = item.districtTheRegionVo.theProvinceCode;
                    openRecPresenter.recProvinceName1 = item.districtTheRegionVo.theProvinceName;
                    openRecPresenter.recCityCode1 = item.districtTheRegionVo.theCityCode;
                    openRecPresenter.recCityName1 = item.districtTheRegionVo.theCityName;
                    openRecPresenter.recCountyCode1 = item.districtTheRegionVo.theCountyCode;
                    openRecPresenter.recCountyName1 = item.districtTheRegionVo.theCountyName;
                }

                // When the place label is still empty, it is filled from the branch area and the
                // delivery-area query runs again.
                if (StringUtil.isNullEmpty(openRecPresenter.recPlaceTextView.getText().toString())) {
                    String cityAreas = openRecPresenter.deptDistrict1.theProvinceName
                            + openRecPresenter.deptDistrict1.theCityName
                            + openRecPresenter.deptDistrict1.theCountyName;

                    openRecPresenter.recPlaceTextView.setText(cityAreas);
                    queryStatDeliveryArea(code, bizSourceDest);
                }

                // 跨网属性
                acrossNetWorkStr = bizSource + "-" + item.bizSource;
                // Cross-network type joins source and destination business sources, for example
                // "1-2"; the branch label and tag are then saved.
                openRecPresenter.saveSiteText(item.deptName, item.deptCode, item.bizSource);
                // The flow-limit check runs for each newly loaded destination branch.
                checkLimitDept(item.deptCode);

            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);

                // A failed branch load clears any stored flow-limit reason.
                limitDeptMessage = "";

                UIUtil.showToast("网点信息获取失败 " + error.getMessage());
            }
        });
    }

    /**
     * Shows delivery notes for the destination when any of the four zone fields is set, and
     * refreshes street and distance after the dialog; with no notes it refreshes directly.
     */
    private void queryStatDeliveryArea(final String code, final int bizSourceDest) {
        final HashMap<String, String> map = mobileApi.initMap();
        map.put("deptCode", code); //目的网点编码
        map.put("bizsource", bizSourceDest + ""); //业务类型
        map.put("address", openRecPresenter.getDistrictAddress() + openRecPresenter.getDetailAddress());

        mobileApi.queryStatDeliveryArea(map, new RestfulHttpCallback<RespTBase<DeliveryAreaBean>>(this, true) {
            @Override
            public void onSucess(RespTBase<DeliveryAreaBean> data) {
                super.onSucess(data);
                DeliveryAreaBean bean = data.getData();
                if (bean == null || (TextUtils.isEmpty(bean.joinAddTimeZone)
                        && TextUtils.isEmpty(bean.joinAdditionZone)
                        && TextUtils.isEmpty(bean.undeliveryAreaZone)
                        && TextUtils.isEmpty(bean.remark))) {

                    openRecPresenter.getStreetAndDistance(code);
                } else {
                    showDeliveryDialog(bean, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            openRecPresenter.getStreetAndDistance(code);
                        }
                    });
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                showConfirmDialog(error.getMessage());
            }
        });
    }

    // 代收金额限制
    public void getWayBillConfigPage(final String collGoodsPayment) {

        // Fetches page configuration for the destination branch's company and business model and
        // compares the collection amount with the configured limit.
        final HashMap<String, String> map = baseApi.initMap();
        map.put("deptCode", openRecPresenter.deptBean1.deptCode); //目的网点编码
        map.put("bizSource", bizSource); //产品类型

        // 使用收件网点所属主体公司
        map.put("compCode", openRecPresenter.deptBean1.compCode);
        // 业务类型
        map.put("pageType", businessModel + "");

        waybillApi.getWayBillConfigPage(map, new RestfulHttpCallback<WaybillPageConfigRes>() {
            @Override
            public void onSucess(WaybillPageConfigRes data) {
                super.onSucess(data);
                // Only the first entry for the CT02 attribute5 column whose page type equals
                // businessModel and whose value is set is compared; others are skipped.
                for (WaybillPageConfig config : data.getData().getMvs()) {

                    if (!config.pageColumnCode.equals("serviceList['CT02'].attribute5")) continue;

                    String valueConfig = config.column1;
                    if (config.pageType != businessModel) continue;
                    if (valueConfig == null) continue;

                    BigDecimal conifg = new BigDecimal(valueConfig);
                    BigDecimal stalk = new BigDecimal(collGoodsPayment);
                    // Only amounts above the limit stop, for example limit 5000 with 6000 stops
                    // while 5000 passes.
                    if (stalk.compareTo(conifg) > 0) {
                        progressUtil.dismiss();
                        showConfirmDialog("代收金额超出限额范围:" + valueConfig);
                        return;
                    }
                    // After the first matching entry, or when none matches, the flow continues
                    // with goSubmit.
                    break;
                }

                // 继续流程
                goSubmit();
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                progressUtil.dismiss();

                UIUtil.showToast(error.getMessage());
            }
        });
    }

    // 获取单号来源
    public void getWaybillNoBizSource() {

        // Asks where the order's waybill number came from; the manual flag returned as text is
        // parsed into waybillManualFlag.
        final HashMap<String, String> map = new HashMap<>();
        map.put("waybillNo", respWaitSigIn.waybillNo);//运单号
        serialApi.getWaybillNoBizSource(map, new RestfulHttpCallback<BillValidBeans>(this, true) {
            @Override
            public void onSucess(BillValidBeans result) {
                super.onSucess(result);
                String manualFlag = result.getData().getManualFlag();
                // A non-numeric flag makes Integer.parseInt throw, which leaves the field unset.
                waybillManualFlag = Integer.parseInt(manualFlag);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                showConfirmDialog(error.getMessage());
            }
        });
    }

    /**
     * 目的网点限流校验
     * @param destDeptCode
     */
    public void checkLimitDept(String destDeptCode) {
        // Asks whether flow is limited between the login branch and the destination; a message is
        // stored and shown in a dialog.
        HashMap<String, String> paramter = new HashMap<>();
        paramter.put("sourceZoneCode", loginBean.getDeptCode());
        paramter.put("destZoneCode", destDeptCode);

        waybillApi.checkLimitDept(paramter, new RestfulHttpCallback<RespTBase<CheckLimitDeptBean>>(this, true) {
            @Override
            public void onSucess(RespTBase<CheckLimitDeptBean> data) {
                super.onSucess(data);
                CheckLimitDeptBean limitDeptBean = data.getData();
                // A null result or empty message keeps the previous reason.
                if(limitDeptBean == null || TextUtils.isEmpty(limitDeptBean.message))
                    return;
                limitDeptMessage = limitDeptBean.message;
                showConfirmDialog("目的地为到达限流区域，限流原因为：" + limitDeptMessage);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                limitDeptMessage = "";

                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * Loads the distance dictionary into sendFeeList; a failure leaves the list as it was.
     */
    private void getStandardDistanceDict() {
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
    }

    /**
     * Runs two dictionary queries: one sets the send-fee switch, the other decides whether the
     * receiver phone is required for this order channel.
     */
    private void getMobileSwitch() {
        // 寄件附加费开关
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "ysb_xzjskg");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);
                // Both outcomes dismiss the progress dialog that onCreate shows.
                progressUtil.dismiss();
                for (DictBean bean : data.getData()) {
                    // Only the first entry with key 1 counts; its value "1" turns the switch on,
                    // anything else off, and with no such entry the default true stays.
                    if (bean.dictKey != 1) continue;
                    sendFeeSwitch = "1".equals(bean.dictValue);
                    break;
                }
                // Send fee controls appear only while the switch is on.
                if (sendFeeSwitch) {
                    openGoodsPresenter.showSendFee();
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                progressUtil.dismiss();
            }
        });
        // 收件人手机非必填单据来源开关
        HashMap<String, String> recZsMap = new HashMap<>();
        recZsMap.put("type", "1");
        recZsMap.put("dictCode", "ysb_sjsjh");
        baseApi.queryDict(recZsMap, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);
                for (DictBean bean : data.getData()) {
                    // Any entry whose value equals the order channel, for example "5" for channel
                    // 5, makes the receiver phone optional; no match leaves the switch unchanged.
                    if (!bean.dictValue.equals(orderChannel + "")) continue;
                    recPhoneSwitch = false;
                    break;
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });
    }

    /**
     * Returns the raw field text, without the trimming and upper-casing used for saving.
     */
    public String getBillCode() {
        return waybillCodeEditText.getText().toString();
    }

    // 获取开单类型
    public int getOrderDataSource() {
        // Orders report their channel as data source; manual opening reports 3.
        return isOrder() ? orderChannel : 3;
    }

    /**
     * True when the destination branch label has text.
     */
    public boolean hasSiteCode() {
        return !StringUtil.isNullEmpty(openRecPresenter.site_text.getText().toString());
    }

    // 始发网点
    public String getSourceDeptCode() {
        return openSendPresenter.deptBean0 != null ? openSendPresenter.deptBean0.deptCode : null;
    }

    // 始发网点名称
    public String getSourceDeptName() {
        return openSendPresenter.deptBean0 != null ? openSendPresenter.deptBean0.deptName : null;
    }

    // 目的网点
    public String getDestDeptCode() {
        // The destination branch code is kept in the branch label's tag, and the name in its text.
        return openRecPresenter.site_text.getTag() != null ? openRecPresenter.site_text.getTag().toString() : null;
    }

    // 目的网点名称
    public String getDestDeptName() {
        // getText of a TextView is not expected to be null here, so this normally returns the
        // label text, possibly empty.
        return openRecPresenter.site_text.getText() != null ? openRecPresenter.site_text.getText().toString() : null;
    }

    // 公司编码
    public String getCompCode() {
        return loginBean.getCompCode();
    }

    // 目的网点所属主体公司编码
    public String getDestCompCode() {
        return openRecPresenter.deptBean1 != null ? openRecPresenter.deptBean1.compCode : null;
    }

    // 目的bizSource
    public String getDestBizSource() {
        // Destination business source as text, or null before the branch is loaded.
        return openRecPresenter.deptBean1 != null ? (openRecPresenter.deptBean1.bizSource + "") : null;
    }

    /**
     * Returns deptBean1 as is, null before the destination branch loads.
     */
    public DeptBean getDestDeptBean() {
        return openRecPresenter.deptBean1 != null ? openRecPresenter.deptBean1 : null;
    }

    // 支付类型
    public int getPayMethodCode() {
        // A null code gives 1; a non-numeric code makes parseInt throw.
        return openGoodsPresenter.getPayMethodCode() != null ? Integer.parseInt(openGoodsPresenter.getPayMethodCode()) : 1;
    }

    // 支付方式
    public String getPayMethod() {
        return openGoodsPresenter.getPayMethod();
    }

    /**
     * The fetch button is hidden for orders that already carry a waybill number, making this false
     * and letting goSubmit skip server validation.
     */
    public boolean isManualFlag() {
        return getBillView.getVisibility() != View.GONE;
    }

    // 是否为订单开单
    public boolean isOrder() {
        // Any non-zero order channel counts as order-based opening.
        return respWaitSigIn.orderChannel != 0;
    }
}
