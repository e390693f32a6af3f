/*
 * Runs the waybill sign-for-delivery screen. The operator enters or scans a waybill number, the
 * activity looks it up through a chain of network calls, shows fees, stock and receipt
 * requirements, optionally collects payment through a QR code, gathers photos and posts the sign
 * request. A lookup starts in checkCode and moves one callback at a time through getWaybillBean1,
 * getGisInfo, getUcbConfig, volidateCommonSign, volidateQueryPayment or querySelfDataByUcb,
 * initInfo, getWaybillBeanComplete, queryPaymentConfig, queryStore and queryComplete, each step
 * storing results in fields that later steps read. Submission goes through doUpload, uploadCommon
 * and warnHint, then reuses the same lookup chain with signClick set, so that initInfo ends in
 * updateSignByUcb. Payment state lives in completePay, completeDms, payScen and outOrderNoYm and
 * is polled by CountDownTimers; opBizSource "1" users go through the mobileApi endpoints, others
 * through payApi.
 */
package com.uc56.ucexpress.activitys.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quavotia.bridge_h5.LogHelper;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.scancore.ScanUtil;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.CollectionAllActivity;
import com.uc56.ucexpress.activitys.FileDataActivity;
import com.uc56.ucexpress.activitys.MerchantPrintFilterActivity;
import com.uc56.ucexpress.activitys.PhotoViewActivity;
import com.uc56.ucexpress.activitys.PickDataActivity;
import com.uc56.ucexpress.activitys.WaybilltrackingDetails;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.BooleanDataResponse;
import com.uc56.ucexpress.beans.IntegerDataResponse;
import com.uc56.ucexpress.beans.MapDataResponse;
import com.uc56.ucexpress.beans.WaybillStoreBean;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.base.okgo.ImageUploadBean;
import com.uc56.ucexpress.beans.basedata.CollectDeptBean;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.basedata.PaymentConfigBean;
import com.uc56.ucexpress.beans.dao.CrtSign;
import com.uc56.ucexpress.beans.dms.SignCheck;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.dms.SignItemRes;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.other.FileBean;
import com.uc56.ucexpress.beans.other.FileBeanPageRes;
import com.uc56.ucexpress.beans.req.ReqDataQBillPayInfo;
import com.uc56.ucexpress.beans.sign.PaymentOrderNewBean;
import com.uc56.ucexpress.beans.sign.WaybillDto;
import com.uc56.ucexpress.beans.sign.WaybillPayLogDto;
import com.uc56.ucexpress.beans.stl.QrCodeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.okgo.UpLoadLogical;
import com.uc56.ucexpress.https.pub.UctService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.https.ywt.GisService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.PayService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.db.CodeDbPresenter;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.FileUtil;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.util.waterimage.TImageFile;
import com.uc56.ucexpress.util.waterimage.WaterMaskUtil2;
import com.uc56.ucexpress.util.waterimage.WaterMaskView;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fields such as mWaybillCode, mSignManNum, signPresenter, customHelper and coreData are inherited
 * rather than declared here. Implementing AMSLocationRealTime.ILocation makes onLocAdress receive
 * the current position.
 */
public class SignActivity extends SignBaseActivity implements AMSLocationRealTime.ILocation {
    /**
     * Intent extra key for a waybill number handed in by the caller. When it is present the screen
     * works on that one waybill and finishes after a successful sign instead of reopening the
     * scanner.
     */
    public static final String BILLCODE = "billcode";
    /**
     * Put under SIGNTYPE in the bundle that onScanImageClick sends to ScanBarcodeActivity.
     */
    public static final int CODSIGN = 1;
    public static final String SIGNTYPE = "signtype";
    /**
     * Values of selectPayType. payComplete passes its 0 or 1 argument straight through as one of
     * these.
     */
    protected static final int PAY_TYPE_CASH = 0;
    protected static final int PAY_TYPE_ALIPAY = 1;
    public static final String SELF_SIGN = "SELF_SIGN";
    /**
     * Sign type written into CrtSign: SIGN_BACK only when the "107" kind (return_sign_tv) is
     * selected, SIGN_OTHER for every other kind.
     */
    public static final String SIGN_OTHER = "01";
    public static final String SIGN_BACK = "02";
    @BindView(R.id.self_sign_tv)
    TextView selfSignTextView;
    @BindView(R.id.substitue_sign_tv)
    TextView substituteSignTextView;
    @BindView(R.id.collection_point_sign_tv)
    TextView collectionPointSignTextView;
    @BindView(R.id.housing_sign_tv)
    TextView housingSignTextView;
    @BindView(R.id.peers_sign_tv)
    TextView peersSignTextView;
    @BindView(R.id.return_sign_tv)
    TextView returnSignTextView;
    @BindView(R.id.housing_in_sign_tv)
    TextView signHousingIn;
    @BindView(R.id.alipay_tv)
    TextView alipayTextView;
    @BindView(R.id.cash_tv)
    TextView cashTextView;
    @BindView(R.id.coll_linear)
    LinearLayout collView;
    @BindView(R.id.coll_name_tv)
    TextView collNameTextView;
    @BindView(R.id.coll_code_tv)
    TextView collCodeTextView;
    @BindView(R.id.money_tv)
    TextView moneyTextView;
    @BindView(R.id.note_linear)
    LinearLayout noteView;
    @BindView(R.id.note_et)
    FilterFaceEditText noteEditText;
    @BindView(R.id.sign_view)
    ConstraintLayout sign_view;
    @BindView(R.id.sign_add)//拍照按钮
            ImageView sign_add;
    @BindView(R.id.sign_img)
    ImageView sign_img; //有拍照文件时显示的缩略图

    @BindView(R.id.electron_view)
    ConstraintLayout electron_view;
    @BindView(R.id.electron_add)//电子签名拍照按钮
            ImageView electron_add;
    @BindView(R.id.electron_img)
    ImageView electron_img; //电子签名有拍照文件时显示的缩略图

    @BindView(R.id.camera_receipt_box)
    ConstraintLayout camera_receipt_box;
    @BindView(R.id.camera_receipt_one)//回单拍照选择1
            ImageView cameraReceiptOneView;
    @BindView(R.id.camera_receipt_one_del_img)//回单删除缩略图1
            ImageView cameraReceiptOneDelView;
    @BindView(R.id.camera_receipt_two)//回单拍照选择2
            ImageView cameraReceiptTwoView;
    @BindView(R.id.camera_receipt_two_del_img)//回单删除缩略图2
            ImageView cameraReceiptTwoDelView;
    @BindView(R.id.camera_receipt_three)//回单拍照选择3
            ImageView cameraReceiptThreeView;
    @BindView(R.id.camera_receipt_three_del_img)//回单删除缩略图3
            ImageView cameraReceiptThreeDelView;

    @BindView(R.id.scan_pay_linear)
    LinearLayout scanPayView;
    @BindView(R.id.pay_code_img)
    ImageView payImage;
    @BindView(R.id.refresh_tv)
    TextView refreshTextView;
    @BindView(R.id.pay_linear)
    LinearLayout payMethodLinearLayout;
    @BindView(R.id.pay_status_tv)
    TextView payStatusTextView;

    @BindView(R.id.waybill_detail)
    TextView waybill_detail;

    @BindView(R.id.tip_receipt)
    TextView tip_receipt;
    @BindView(R.id.tag_dispatch)
    TextView tag_dispatch;
    @BindView(R.id.tag_store)
    TextView tag_store;
    @BindView(R.id.tag_warehouse)
    TextView tag_warehouse;
    @BindView(R.id.tag_pay)
    TextView tag_pay;
    @BindView(R.id.tag_receipt)
    TextView tag_receipt;
    @BindView(R.id.tag_product)
    TextView tag_product;
    @BindView(R.id.tag_ct02)
    TextView tag_ct02;
    @BindView(R.id.rv_sign_people)
    RecyclerView recyclerView;
    @BindView(R.id.et_input_sign_peopel)
    ClearEditText et_input_sign_peopel;
    @BindView(R.id.ll_daiqian)
    LinearLayout ll_daiqian;
    @BindView(R.id.tv_abnormal)
    FilterFaceEditText tv_abnormal;
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;
    @BindView(R.id.layout_quantity)
    LinearLayout layout_quantity;
    @BindView(R.id.layout_type)
    RelativeLayout layout_type;
    @BindView(R.id.layout_abnormal)
    LinearLayout layout_abnormal;
    @BindView(R.id.service_type)
    TextView service_type;
    @BindView(R.id.tv_name)
    FilterFaceEditText tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.layout_pay_code_refresh)
    LinearLayout layout_pay_code_refresh;
    @BindView(R.id.refresh_code)
    TextView refreshCode;
    @BindView(R.id.layout_pay_refresh)
    FrameLayout layout_pay_refresh;
    @BindView(R.id.tv_code_time)
    TextView tv_code_time;
    @BindView(R.id.tv_storeFee)
    TextView tv_storeFee;
    @BindView(R.id.tv_toFee)
    TextView tv_toFee;
    @BindView(R.id.tv_ct02Fee)
    TextView tv_ct02Fee;
    @BindView(R.id.all_fee_relat)
    RelativeLayout allfeeView;
    @BindView(R.id.fee_layout)
    LinearLayout fee_layout;
    @BindView(R.id.service_type_view)
    View viewLine;
    @BindView(R.id.ll_other)
    LinearLayout linOther;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.layout_image)
    FrameLayout layout_image;
    @BindView(R.id.area_check)
    CheckBox area_check;

    /**
     * Set only when querySelfDataByUcb supplied the sign record. updateSignByUcb then leaves out
     * the dispatch employee phone and code; clearData resets it.
     */
    public boolean isSelfSign = false;
    /**
     * Names shown in the substitute-signer grid. getSignList rebuilds it and always appends a
     * final "+" entry that opens the signer manager.
     */
    List<String> mData = new ArrayList<>();
    SignPeopleSelectAdapter adapter;
    /**
     * Static lists rebuilt in every onCreate, so their content is shared with any code reading
     * SignActivity.abnormals or SignActivity.normals. Keys are the numbers given next to each
     * label in onCreate.
     */
    public static List<DictBean> abnormals = new ArrayList<>();
    public static List<DictBean> normals = new ArrayList<>();
    /**
     * Total receivable for the current waybill. queryComplete copies it from receRespWaitSigIn and
     * clearData resets it to zero; isRequestPay and both QR requests read it.
     */
    private BigDecimal yingshouheji = BigDecimal.ZERO;   //应收合计
    private BigDecimal toPay = BigDecimal.ZERO;
    private BigDecimal ct02Pay = BigDecimal.ZERO;
    /**
     * Either PAY_TYPE_CASH or PAY_TYPE_ALIPAY. isUploadEnable allows the sign with cash selected
     * even while a QR payment is outstanding.
     */
    private int selectPayType = PAY_TYPE_CASH;//选择的支付方式
    /**
     * Pending-sign record of the waybill loaded by the lookup chain. Null means there is no valid
     * waybill, and uploadCommon and the electronic-signature button refuse to go on.
     */
    public SignItem receRespWaitSigIn = null;     //当前运单的插值
    private String collectTel = "";
    private boolean isVoiceEvent = false;
    /**
     * True when the loaded record has sign-back set with signBackType "5" or "6". It shows the
     * receipt photo box and makes uploadCommon demand at least the first receipt image.
     */
    protected boolean backBillCodeFlag;
    private CodeDbPresenter codeDbPresenter = new CodeDbPresenter();
    //服务
    private DmsService dmsApi = new DmsService();
    private PayService payApi = new PayService();
    private MobileService mobileApi = new MobileService();
    WaybillService waybillApi = new WaybillService();
    public BaseDataService baseApi = new BaseDataService();
    GisService gisApi = new GisService();
    public UctService uctApi = new UctService();
    SharedPreferencesUtil preferencesUtil;
    ProgressDialogUtil progressUtil;
    public UploadImagePresenter presenterImage;
    LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();
    private WayBillBean wayBillBean;
    WaybillStoreBean storeBean;
    protected boolean isSignContainMainCode() {return true;}
    /**
     * Thresholds from queryPaymentConfig. When the receivable or the collection amount reaches
     * them, lockAliPay hides cash and forces QR payment; null turns the check off.
     */
    private BigDecimal maxDfValue = null;
    private BigDecimal maxDsValue = null;
    private PrinterOpenPresenter printPresenter;
    /**
     * Lets getThirdPayCodeNew run one immediate status query after the first successful code in
     * this activity's life. clearData does not reset it.
     */
    private boolean first = true;
    private boolean signClick = false;//是否点击签收

    public boolean alreadyCheckCode = false;//首次有效的单号是否已经进行过查单
    /**
     * Partial-arrival warning that queryComplete passes to showUnSignDialog. It is assigned only
     * when not all pieces are in stock.
     */
    private String message = "";
    public String gcj02Lat; //网点GCJ02坐标
    public String gcj02Lng;

    protected String signWayBillCode;
    protected String signType;
    private String signMan;
    private List<FileBean> fileList;
    protected String signImageUrl;
    protected String electronicImageUrl;
    protected String signImageLocal;
    protected String electronicImageLocal;
    protected Double currentLon;
    protected Double currentLat;
    protected String currentAddress = "";
    /**
     * timerLocation limits the wait for a location fix, timerCount polls payment status, and
     * timerPayCode shows the QR code's remaining life. Each is cancelled before it is replaced,
     * and all three are cancelled in onDestroy.
     */
    private CountDownTimer timerLocation;
    private CountDownTimer timerCount;
    private CountDownTimer timerPayCode;
    /**
     * Cleared by getUcbConfig when the company code appears in the sign_image_upload list.
     * uploadCommon then stops demanding a signature picture.
     */
    private boolean needImage = true;
    /**
     * Payment scenario reported by the payApi status query. updateSignByUcb remaps it before
     * sending for opBizSource "2".
     */
    public Integer payScen; //支付方式
    /**
     * Order number and creation time returned by paymentOrderNew. getThirdPayStatusNew needs
     * outOrderNoYm; without it, it reports the cached completePay instead of asking the server.
     */
    private String outOrderNoYm;
    public String createrTime;
    /**
     * Three receipt slots kept in step, with the local image and its uploaded file key at the same
     * index. Images stay packed toward index 0, so getIndex returns the first empty slot, from 0
     * to 3.
     */
    private TImage[] mReceiptImgArray = {null, null, null};
    private String[] mReceiptAliOssImgArray = {null, null, null};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extras, preferences, progress dialog and ButterKnife binding must all exist
        // before initView and initSignUI touch views and fields.
        super.onCreate(savedInstanceState);
        signWayBillCode = getIntent().getStringExtra(BILLCODE);
        isVoiceEvent = getIntent().getBooleanExtra("key_voice_event", false); //语音、手机点击跳转过来的
        preferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
        printPresenter = new PrinterOpenPresenter(this);
        progressUtil = new ProgressDialogUtil(this);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        // opBizSource "6" sets isHuiSen, which removes QR payment through noScanCode. getUcbConfig
        // may clear it again later.
        isHuiSen = coreData.getOpBizSource().equals("6"); //如果是惠森网点
        presenterImage = new UploadImagePresenter(this);
        initView();
        // Preselects self signing. getSignList fills mData before any adapter exists, so the
        // notify call there is skipped.
        initWaybillView(mWaybillCode);
        initSignUI("101");
        getSignList();
        //初始化异常类型
        abnormals = new ArrayList<>();
        // The lists are replaced rather than cleared, so a list taken by other code from an
        // earlier instance keeps its content.
        normals = new ArrayList<>();
        addAbnormals("部分签收", 2);
        addAbnormals("异常签收-全部遗失", 7);
        addAbnormals("异常签收-部分遗失", 8);
        addNormals("正常签收", 1);
        addNormals("异常签收-破损", 3);
        addNormals("异常签收-污染", 4);
        addNormals("异常签收-内物短少", 6);
        addNormals("异常签收-全部遗失", 7);
        addNormals("异常签收-部分遗失", 8);
        // One listener serves the title bar: the back arrow calls onBackPressed and the rules
        // button opens the document list for keyword "7".
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.img_left) {
                    onBackPressed();
                } else if (v.getId() == R.id.tv_zhidu) {
                    queryFile("7", "业务制度");
                }
            }
        });
        tv_abnormal.setLengthFilter(50);
    }

    /**
     * Appends one DictBean to the static abnormals list. addNormals does the same for normals.
     */
    private void addAbnormals(String dictValue, int dictKey) {
        DictBean dictBean = new DictBean();
        dictBean.dictKey = dictKey;
        dictBean.dictValue = dictValue;
        abnormals.add(dictBean);
    }

    private void addNormals(String dictValue, int dictKey) {
        DictBean dictBean = new DictBean();
        dictBean.dictKey = dictKey;
        dictBean.dictValue = dictValue;
        normals.add(dictBean);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Location callback. It stores coordinates and address for the sign request and the watermark,
     * stops the fallback timer and closes the dialog opened in initView. A lookup starts only if
     * the loaded record does not match the current number and alreadyCheckCode is unset, so this
     * callback and the timer do not both start one.
     */
    @Override
    public void onLocAdress(RespWaitSigIn respWaitSigIn) {
        if (respWaitSigIn == null) return;
        currentLon = respWaitSigIn.getLongitude();
        currentLat = respWaitSigIn.getLatitude();
        currentAddress = respWaitSigIn.address;
        LogHelper.e("onLocAdress," + currentLon + "," + respWaitSigIn.address);
        if (timerLocation != null) timerLocation.cancel();
        progressUtil.dismiss();
        if (receRespWaitSigIn == null || !receRespWaitSigIn.waybillNo.equals(getWaybillNo())) {
            if (!alreadyCheckCode)
                checkCode();
        }
    }

    /**
     * Gives the location fix three seconds. If currentLon is still null at the end, the lookup
     * runs anyway without live coordinates; the one-second ticks do nothing.
     */
    private synchronized void startTimerForLocation() {
        timerLocation = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                progressUtil.dismiss();
                if (currentLon == null && (receRespWaitSigIn == null || !receRespWaitSigIn.waybillNo.equals(getWaybillNo()))) {
                    if (!alreadyCheckCode)
                        checkCode();
                }
            }
        };
        timerLocation.start();
    }

    /**
     * Cancels the QR expiry countdown and hides its label. Called when the code is paid or when no
     * code came back.
     */
    private void stopTimerPayCode() {
        if (timerPayCode != null) {
            timerPayCode.cancel();
        }
        tv_code_time.setVisibility(View.GONE);
    }

    /**
     * Shows how long the QR code stays valid. Every second lostTime is parsed as yyyy-MM-dd
     * HH:mm:ss; once the current time reaches it, the refresh entry appears, the label says the
     * code expired and the timer cancels itself. A null lostTime just hides the label.
     */
    private synchronized void startTimerPayCode(final String lostTime) {
        if (timerPayCode != null) {
            timerPayCode.cancel();
        }
        if (lostTime == null) {
            tv_code_time.setVisibility(View.GONE);
            return;
        }
        tv_code_time.setVisibility(View.VISIBLE);
        timerPayCode = new CountDownTimer(3600000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Date endTime = DateHelper.getDate(lostTime, "yyyy-MM-dd HH:mm:ss");
                Date currentTime = new Date();
                if (currentTime.getTime() >= endTime.getTime()) {
                    showRefresh(true);
                    tv_code_time.setText("收款码已失效");
                    if (timerPayCode != null) timerPayCode.cancel();
                } else {
                    showRefresh(false);
                    String dateStr = DateHelper.getDatePoorPayCode(currentTime, endTime);
                    tv_code_time.setText("收款码将于" + dateStr);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        timerPayCode.start();
    }

    /**
     * Loads the document list for keyWordCode. When the page has records it opens FileDataActivity
     * with them as JSON plus the given title; an empty page or a failed request opens nothing.
     */
    public void queryFile(String keyWordCode, String title) {
        HashMap<String, String> map = waybillApi.initMap();
        map.put("channelType", "YWT");
        map.put("networkCode", coreData.getDeptCode());
        map.put("platformRangeCode", coreData.getOpBizSource());
        map.put("keyWordCode", keyWordCode);
        uctApi.querySimplifyAdministrationPage(map, new RestfulHttpCallback<FileBeanPageRes>(this, true) {
            @Override
            public void onSucess(FileBeanPageRes model) {
                super.onSucess(model);
                FileBeanPageRes.FilePage page = model.data;
                if (page != null) {
                    fileList = page.records;
                    if (fileList != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", GsonHelper.objectToString(fileList));
                        bundle.putString("title", title);
                        goToActivityMap(FileDataActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
            }
        });
    }

    /**
     * Starts the lookup chain for the number in the input; an empty number does nothing. It marks
     * the lookup as done so location callbacks do not repeat it, and clears signClick so the chain
     * reports missing unload/dispatch instead of submitting.
     */
    protected void checkCode() {
        if (StringUtil.isNullEmpty(getWaybillNo())) return;
        alreadyCheckCode = true;
        signClick = false;
        getWaybillBean1(getWaybillNo());
        area_check.setChecked(false);
    }

    //查询运单信息
    private void getWaybillBean1(String waybillNo) {
        // First lookup step. It takes only the first returned waybill, derives isCrossNet from its
        // type and cross-network flag, and passes the destination dept code on to getGisInfo. Old
        // coordinates are cleared first so a dept without coordinates does not reuse the previous
        // ones; an empty result ends the chain with a toast.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillNoArray", waybillNo);
        waybillApi.queryWybill(map, new RestfulHttpCallback<WayBillBeanRes>(this, false) {
            @Override
            public void onSucess(WayBillBeanRes model) {
                super.onSucess(model);
                if (model.getData() != null && model.getData().getWaybillExtendList() != null && !model.getData().getWaybillExtendList().isEmpty()) {
                    wayBillBean = model.getData().getWaybillExtendList().get(0);
                    String destZoneCode = wayBillBean.getDestZoneCode();
                    gcj02Lng = null;
                    gcj02Lat = null;
                    isCrossNet = wayBillBean.getWaybillType() == 5 && wayBillBean.isAcrossNetWork();
                    getGisInfo(destZoneCode, "" + wayBillBean.getBizSource());
                    return;
                }
                dismissProgress();
                UIUtil.showToast("未查询到该运单");
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                dismissProgress();
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    //查询目的网点坐标
    private void getGisInfo(String deptCode, String bizSource) {
        // Stores the destination dept's GCJ-02 coordinates, which the QR request uses when no live
        // fix exists. It then clears the previous waybill's state and continues to getUcbConfig;
        // clearData has to run here, after the new waybill is known but before later steps fill
        // the fields.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("deptCode", deptCode);
        map.put("bizsource", bizSource);
        gisApi.queryDeptInfoByCode(map, new RestfulHttpCallback<RespTBase<DeptBean>>(this, false) {
            @Override
            public void onSucess(RespTBase<DeptBean> model) {
                super.onSucess(model);
                DeptBean dept = model.getData();
                if (dept != null) {
                    gcj02Lng = dept.gcj02Lng;
                    gcj02Lat = dept.gcj02Lat;
                }
                clearData();
                getUcbConfig();
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                dismissProgress();
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /**
     * Opens the barcode scanner. A non-empty "code" result is written into the input, and the
     * lookup is posted so it runs after the text change is processed, with alreadyCheckCode reset
     * to force a fresh query.
     */
    @Override
    public void onScanImageClick() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("QBillPayInfo", new ReqDataQBillPayInfo(null, "empCode", "orgCode"));
        bundle.putInt(SIGNTYPE, CODSIGN);
        goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(bundle), new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK && data != null) {
                    String waybillCode = data.getStringExtra("code");
                    if (!TextUtils.isEmpty(waybillCode)) {
                        mWaybillCode.setText(waybillCode);
                        mWaybillCode.post(new Runnable() {
                            @Override
                            public void run() {
                                alreadyCheckCode = false;
                                checkCode();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Has two modes. With a number from the intent, the field is filled (and locked unless the
     * call came from a voice event), the scan button is hidden and a progress dialog waits for
     * location. Without one, the scanner opens at once and losing focus on a non-empty input
     * starts a lookup.
     */
    @Override
    public void initView() {
        super.initView();
        if (!TextUtils.isEmpty(signWayBillCode)) {
            mWaybillCode.setText(signWayBillCode);     //语音传来的运单
            if (!isVoiceEvent) {
                mWaybillCode.setKeyListener(null);
                TextViewCopyTools.copyTextView(mWaybillCode, true);
                mWaybillCode.setClearIconVisible(false); //不能清空
                mWaybillCode.setOnFocusChangeListener(null);
                mWaybillCode.setEnabled(false); //禁止焦点获取和焦点监听
            }
            findViewById(R.id.sacn_image).setVisibility(View.GONE);//手机查询件 语音都要调用的sign
            // Posted with a short delay so the dialog shows once the window is ready. onLocAdress
            // or the location timer dismisses it.
            titleBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressUtil.showProgressDialog();
                }
            }, 10);
            selfSignTextView.setSelected(true);
        } else {
            //查询的单号
            onScanImageClick();
            //有可能为true，也有可能没有弹出来
            EditViewUtils.listenSoftInput(this, new EditViewUtils.ISoftInput() {
                @Override
                public void softInputStatus(boolean visible) {
                    // Closing the soft keyboard takes focus off the input, which fires the focus
                    // listener below and starts a lookup.
                    if (visible) return;
                    if (mWaybillCode.isFocused()) {
                        mWaybillCode.clearFocus();
                    }
                }
            });
            //使以桌面为中心点，解决输入框更换焦点问题
            scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            scrollView.setFocusable(true);
            scrollView.setFocusableInTouchMode(true);
            //给scrollview加一个点击事件，点击后让mWayBillEt取得焦点
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning false keeps normal scrolling; the touch only pulls focus away from
                    // the input.
                    view.requestFocusFromTouch();
                    return false;
                }
            });
            mWaybillCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) return;
                    //单号不为空时，脱离焦点后请求查询
                    String waybillCode = mWaybillCode.getText().toString();
                    if (!TextUtils.isEmpty(waybillCode)) {
                        alreadyCheckCode = false;
                        checkCode();
                    }
                }
            });
        }
        noteEditText.setLengthFilter(15);
        tv_name.setLengthFilter(10);
        // The goods photo grid comes from UploadImagePresenter. Its images are sent as
        // signGoodsImage and are filled through uploadSignImage.
        layout_image.addView(presenterImage.getRootView());
        startTimerForLocation();
    }

    /**
     * Stops the payment poll, the QR countdown and the location timer so their ticks do not touch
     * views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimerForPayState();
        if (codeDbPresenter != null) {
            signPresenter.release();
        }
        codeDbPresenter = null;
        if (timerLocation != null) timerLocation.cancel();
        if (timerPayCode != null) timerPayCode.cancel();
    }


    //提交结果
    @Override
    public void doUpload() {
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent(getTitleTxt());
        // signClick marks a submission in progress. The lookup chain and updateSignByUcb act
        // differently while it is set: they skip the unloaded/undispatched messages and end in the
        // actual sign request. warnHint sets it only once every check has passed, so a check that
        // stops the submission leaves no pending sign for a later lookup or refresh.
        uploadCommon();
    }

    /**
     * Shown when there is no stock record; uploadCommon and refreshInventoryDialog both use it.
     */
    private void toastError() {
        UIUtil.showToast("运单未操作卸车/派送，请先卸车,派送");
    }

    /**
     * 签收统一拦截
     */
    protected void uploadCommon() {
        // Checks run in this order: a loaded record, a stock record, a waybill that is not voided
        // (flag 1 or 2) and is destined for the user's dept, a buildable CrtSign, photos unless
        // column9 is "2", signer name and phone, the abnormal count when shown, and the signer for
        // the chosen kind. Each failure shows a toast or dialog, and all except the two waybill
        // dialogs re-enable upload.
        if (receRespWaitSigIn == null) {
            UIUtil.showToast("无效的运单");
            this.enableUpload();
            return;
        }
        if (storeBean == null) {
            toastError();
            enableUpload();
            return;
        }
        boolean isBlackUser = false;
        if (wayBillBean != null) {
            Integer flag = wayBillBean.getWaybillFlag();
            if (flag != null && (flag == 1 || flag == 2)) {
                showConfirmDialog("该运单已作废/中止，请查验");
                return;
            }
            if (!wayBillBean.getDestZoneCode().equals(daoInfoYh.getDeptCode())) {
                showConfirmDialog("当前登陆网点与运单目的网点不一致，请查验");
                return;
            }
            isBlackUser = "2".equals(wayBillBean.getColumn9());
        }
        CrtSign crtSign = initCrtSign();
        if (crtSign == null) {
            enableUpload();
            return;
        }
        if (!isBlackUser) {
            // Either an electronic signature or a signature photo is enough. When needImage is
            // false, neither is required.
            if (needImage && TextUtils.isEmpty(electronicImageUrl) && TextUtils.isEmpty(signImageUrl)) {
                UIUtil.showToast("请上传签名面单/电子签名图片");
                enableUpload();
                return;
            }
            // Only the first slot is checked because receipt slots fill from index 0.
            if (backBillCodeFlag && mReceiptAliOssImgArray[0] == null) {
                UIUtil.showToast("请上传回单图片");
                enableUpload();
                return;
            }
        }
        String name = tv_name.getText().toString().trim();
        if (StringUtil.isNullEmpty(name)) {//收件人名称判空
            UIUtil.showToast("请输入签收人");
            enableUpload();
            return;
        }
        String mobilephone = tv_phone.getText().toString();
        if (StringUtil.isNullEmpty(mobilephone)) {//收件人电话判空
            UIUtil.showToast("请输入签收电话");
            enableUpload();
            return;
        }
        if (layout_quantity.getVisibility() == View.VISIBLE) {
            String quantity = tv_quantity.getText().toString().trim();
            if (StringUtil.isNullEmpty(quantity)) {//异常件数判空
                UIUtil.showToast("请输入异常件数");
                enableUpload();
                return;
            }
        }
        // "2" when isEleSign reports an electronic signature, otherwise "1".
        crtSign.setSignPicType(isEleSign() ? "2" : "1");
        // For "101", a typed name that differs from the consignee becomes signMan. When it
        // matches, signMan keeps the default self-sign label set by initSignUI.
        if (mSignManNum.equals("102")) {           //代签
            signMan = et_input_sign_peopel.getText().toString().trim();
            if (TextUtils.isEmpty(signMan)) {
                showConfirmDialog("请输入或选择代签人");
                enableUpload();
                return;
            }
        } else if (mSignManNum.equals("104")) {         //代收点
            if (TextUtils.isEmpty(signMan)) {
                UIUtil.showToast("请选择代收点");
                enableUpload();
                return;
            }
        } else if (mSignManNum.equals("101") && !name.equals(wayBillBean.getConsignee())) {               //本人签收
            signMan = name;
        }

        // With no outstanding QR payment the risk check runs directly. Otherwise the confirmation
        // dialog must be accepted; if payment is still pending a fresh status query runs, and the
        // sign continues unless that query fails (null result), even if it reports unpaid.
        if (!isRequestPayAndNoPayed()) {
            warnHint();
        } else {
            showCheckPayDialog(new ICallBackResultListener() {
                @Override
                public void onCallBack(Object obj) {
                    enableUpload();
                    if (obj != null && obj instanceof Boolean && (boolean) obj) {
                        if (isRequestPayAndNoPayed()) {
                            getThirdPayStatus(true, 0, new ICallBackResultListener() {
                                @Override
                                public void onCallBack(Object obj) {
                                    if (obj == null) return;
                                    warnHint();
                                }
                            });
                        } else {
                            warnHint();
                        }
                    }
                }
            });
        }
    }

    /**
     * Asks whether the waybill has risk-control data waiting for review. If so, a true result from
     * the dialog opens the review web page for this waybill and re-enables upload, while false
     * continues. Continuing, a false answer from the service, or a failed query all set signClick
     * and go on to updateSignByUcb.
     */
    private void warnHint() {
        HashMap map = payApi.initMap();
        map.put("waybillNo", getWaybillNo());
        dmsApi.queryRiskControlWaybillNoCount(map, new RestfulHttpCallback<BooleanDataResponse>(this, true) {
            @Override
            public void onSucess(BooleanDataResponse bean) {
                super.onSucess(bean);
                if (bean.getData()) {
                    showDialog("温馨提示", "该运单存在风控数据待复核,请点击风控系统跳转核对","继续签收","风控系统", new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object obj) {
                             boolean boo = (boolean)obj;
                             if (boo){
                                 //风控系统
                                 enableUpload();
                                 Bundle bundle = new Bundle();
                                 bundle.putString("load_url","https://qc-portal.example/galaxy-qc-2.0-www/html/mobile/#/riskList?chanal=1&wayBillNo="+getWaybillNo());
                                 goToActivityWebQc(bundle, null);
                             }else {
                                 signClick = true;
                                 updateSignByUcb();
                             }
                        }
                    });
                } else {
                    signClick = true;
                    updateSignByUcb();
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                signClick = true;
                updateSignByUcb();
            }
        });
    }

    /**
     * 显示运单金额弹窗签收
     *
     * @param callBack
     */
    public void showCheckPayDialog(ICallBackResultListener callBack) {
        // With nothing to collect, the callback gets true at once. Otherwise a non-cancelable
        // dialog appears; the positive button tags the content view with true and reports true,
        // and the dismiss listener reports false when no tag was set, so closing it any other way
        // means no.
        if (!isRequestPayAndNoPayed()) {
            if (callBack != null)
                callBack.onCallBack(true);
            return;
        }
        CustomDialog customDialog = new CustomDialog(new CustomBuilder(this)
                .content(R.string.sign_info).onPositive((dialog, which) -> {
                    TextView contentTextView = dialog.getContentView();
                    Boolean signFlag = true;
                    if (contentTextView != null) {
                        dialog.getContentView().setTag(signFlag);
                    }
                    if (callBack
                            != null)
                        callBack.
                                onCallBack(signFlag);
                })
        );
        customDialog.show();
        customDialog.setOnDismissListener(dialog -> {
            if (customDialog.getContentView() == null || customDialog.getContentView().getTag() == null) {
                if (callBack != null)
                    callBack.onCallBack(false);
            }
        });
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
    }

    /**
     * Opens the local signature photo as a file URL. It needs an uploaded key first, so nothing
     * opens until the upload has finished.
     */
    protected void startLookSignImg() {
        if (signImageUrl != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("file_path", new File(signImageLocal).toURL().toString());
                TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 签收图片
     *
     * @param viewId
     * @param result
     */
    protected void showSignImg(int viewId, TResult result) {
        // For sign_add the first compressed image is uploaded. The photo frame shows at once, but
        // the thumbnail, key and local path are set only when the upload returns; a null upload
        // result leaves the key null, so uploadCommon still asks for a picture. sign_del_img hides
        // the frame and clears the key.
        try {
            switch (viewId) {
                case R.id.sign_add:
                    try {
                        final String filePath = result.getImages().get(0).getCompressPath();
                        final List<File> imagePaths = new ArrayList<>();
                        imagePaths.add(new File(filePath));
                        UpLoadLogical.getInstance().uploadImages(this, imagePaths, new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object obj) {
                                if (obj == null) return;
                                ImageUploadBean uploadBean = (ImageUploadBean) obj;
                                signImageUrl = uploadBean.getData().get(0).getFileKey();
                                signImageLocal = filePath;
                                runOnUiThread(() -> Glide.with(BMSApplication.sBMSApplication).load(filePath).into(sign_img));
                            }
                        });
                    } catch (
                            Exception e) {
                        signImageUrl = null;
                        return;
                    }
                    // Runs before the upload callback. Setting clickReceiptViewId back to 0 sends
                    // the next picker result to the goods photos.
                    sign_img.setImageBitmap(null);
                    sign_view.setVisibility(View.VISIBLE);
                    sign_add.setVisibility(View.GONE);
                    clickReceiptViewId = 0;
                    break;
                case R.id.sign_del_img:
                    sign_view.setVisibility(View.GONE);
                    sign_add.setVisibility(View.VISIBLE);
                    signImageUrl = null;
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void startLookElectronicImg() {
        if (electronicImageUrl != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("file_path", new File(electronicImageLocal).toURL().toString());
                TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 电子签名
     *
     * @param viewId
     * @param result
     */
    protected void showElectronicImg(int viewId, TResult result) {
        // Same flow as showSignImg, applied to the electronic signature image returned by
        // NewElectronSignActivity.
        try {
            switch (viewId) {
                case R.id.electron_add:
                    try {
                        final String filePath = result.getImages().get(0).getCompressPath();
                        final List<File> imagePaths = new ArrayList<>();
                        imagePaths.add(new File(filePath));
                        UpLoadLogical.getInstance().uploadImages(this, imagePaths, new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object obj) {
                                if (obj == null) return;
                                ImageUploadBean uploadBean = (ImageUploadBean) obj;
                                electronicImageUrl = uploadBean.getData().get(0).getFileKey();
                                electronicImageLocal = filePath;
                                runOnUiThread(() -> Glide.with(BMSApplication.sBMSApplication).load(filePath).into(electron_img));
                            }
                        });
                    } catch (
                            Exception e) {
                        electronicImageUrl = null;
                        return;
                    }
                    electron_img.setImageBitmap(null);
                    electron_view.setVisibility(View.VISIBLE);
                    electron_add.setVisibility(View.GONE);
                    break;
                case R.id.electron_del_img:
                    electron_view.setVisibility(View.GONE);
                    electron_add.setVisibility(View.VISIBLE);
                    electronicImageUrl = null;
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Routes a picker result by clickReceiptViewId: sign_add goes to the signature photo, 0 to the
     * goods photo grid, and any receipt view id to the receipt slots. The goods and receipt paths
     * watermark each image before uploading.
     */
    @Override
    public void takeSuccess(TResult result) {
        if (clickReceiptViewId == R.id.sign_add) {
            showSignImg(R.id.sign_add, result);
        } else {
            if (clickReceiptViewId == 0) {
                uploadSignImage(resultToPath(result));
            } else {
                uploadReceiptImage(resultToPath(result));
            }
        }
    }

    @Override
    public void takeCancel() {
        // Resets the routing so a later result is not sent to a receipt slot.
        super.takeCancel();
        clickReceiptViewId = 0;
    }

    /**
     * Returns one file per picked image in the same order, using the watermarked copy or, if
     * watermarking failed, the compressed file. A null or empty image list gives an empty list.
     */
    public List<File> resultToPath(TResult result) {
        List<TImage> image = result.getImages();
        if (image == null || image.size() == 0) {
            return new ArrayList<>();
        }
        List<File> filePaths = new ArrayList<>();
        for (TImage tImage : image) {
            String filePath = tImage.getCompressPath();
            List<String> list = waterImageStart(filePath);
            filePath = list.get(0);
            File path = new File(filePath);
            filePaths.add(path);
        }
        return filePaths;
    }

    /**
     * Holds -1 while the electronic signature screen is open, 0 for goods photos or idle,
     * R.id.sign_add, or one of the receipt view ids. It also selects the limits returned by
     * getPhotoLimit, getPhotoSize, getWidth and getHeight.
     */
    private int clickReceiptViewId;

    protected void startChooseSignImage(int viewId) {
        clickReceiptViewId = viewId;
        showselectphotopopwindow();
    }

    /**
     * After opening the picker, it also passes the waybill number to customHelper when
     * customHelper exists.
     */
    protected void startChooseReceiptImg(int viewId) {
        clickReceiptViewId = viewId;
        showselectphotopopwindow();
        if (null == customHelper) {
            return;
        }
        customHelper.setBillCode(getWaybillNo());
    }

    /**
     * Uploads files one at a time: it removes the head, uploads it, stores it in the first free
     * slot by matching the returned name to the file name, then calls itself with the rest. Three
     * picked files mean three uploads in sequence; a null upload result ends the sequence and
     * leaves the remaining files unsent.
     */
    private void uploadReceiptImage(final List<File> filePaths) {
        if (filePaths == null || filePaths.isEmpty()) {
            return;
        }

        final List<File> imagePaths = new ArrayList<>();
        imagePaths.add(filePaths.get(0));
        filePaths.remove(0);
        UpLoadLogical.getInstance().uploadImages(this, imagePaths, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                if (obj == null) return;
                ImageUploadBean uploadBean = (ImageUploadBean) obj;
                List<ImageUploadBean.ImageInfo> list = uploadBean.getData();
                for (ImageUploadBean.ImageInfo i : list) {
                    int index = getIndex();
                    String name = i.getName();
                    TImage img = null;
                    for (File file : imagePaths) {
                        if (file.getName().equals(name)) {
                            img = new TImage(file.getPath(), TImage.FromType.CAMERA);
                            img.setCompressPath(file.getPath());
                        }
                    }
                    // When no returned name matches a file, the slot gets a null image next to its
                    // key. getCrtSignbyUI and updateSignByUcb only use keys whose image is also
                    // set.
                    mReceiptImgArray[index] = img;
                    mReceiptAliOssImgArray[index] = i.getFileKey();
                }
                runOnUiThread(() -> showChooseReceiptImg());
                clickReceiptViewId = 0;
                uploadReceiptImage(filePaths);
            }
        });
    }

    /**
     * Same sequence as uploadReceiptImage, but it fills presenterImage's slots at presenterImage's
     * index and redraws its grid after each file.
     */
    private void uploadSignImage(final List<File> filePaths) {
        if (filePaths == null || filePaths.isEmpty()) return;
        final List<File> imagePaths = new ArrayList<File>();
        imagePaths.add(filePaths.get(0));
        filePaths.remove(0);
        UpLoadLogical.getInstance().uploadImages(this, imagePaths, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                if (obj == null) return;
                ImageUploadBean uploadBean = (ImageUploadBean) obj;
                List<ImageUploadBean.ImageInfo> list = uploadBean.getData();

                for (ImageUploadBean.ImageInfo i : list) {
                    int index = presenterImage.getIndex();
                    String name = i.getName();
                    TImage img = null;
                    for (File file : imagePaths) {
                        if (file.getName().equals(name)) {
                            img = new TImage(file.getPath(), TImage.FromType.CAMERA);
                            img.setCompressPath(file.getPath());
                        }
                    }
                    presenterImage.mReceiptImgArray[index] = img;
                    presenterImage.mReceiptAliOssImgArray[index] = i.getFileKey();
                }
                runOnUiThread(() -> presenterImage.showChooseReceiptImg());
                presenterImage.clickViewId = 0;
                uploadSignImage(filePaths);
            }
        });
    }


    /**
     * 填写回单后回调此处，显示回单
     */
    protected void showChooseReceiptImg() {
        // Redraws the three receipt slots. Empty slots show the camera frame with no delete
        // button; filled ones load the image with Glide and show delete.
        hideValidReceiptImg();
        if (null == mReceiptImgArray[0]) {
            cameraReceiptOneView.setImageDrawable(getResources().getDrawable(R.mipmap.camera_frame));
            cameraReceiptOneDelView.setVisibility(View.GONE);
        } else {
            Glide.with(cameraReceiptOneView.getContext()).load(mReceiptImgArray[0].getCompressPath()).into(cameraReceiptOneView);
            cameraReceiptOneDelView.setVisibility(View.VISIBLE);
        }

        if (null == mReceiptImgArray[1]) {
            cameraReceiptTwoView.setImageDrawable(getResources().getDrawable(R.mipmap.camera_frame));
            cameraReceiptTwoDelView.setVisibility(View.GONE);
        } else {
            Glide.with(cameraReceiptTwoView.getContext()).load(mReceiptImgArray[1].getCompressPath()).into(cameraReceiptTwoView);
            cameraReceiptTwoDelView.setVisibility(View.VISIBLE);
        }

        if (null == mReceiptImgArray[2]) {
            cameraReceiptThreeView.setImageDrawable(getResources().getDrawable(R.mipmap.camera_frame));
            cameraReceiptThreeDelView.setVisibility(View.GONE);
        } else {
            Glide.with(cameraReceiptThreeView.getContext()).load(mReceiptImgArray[2].getCompressPath()).into(cameraReceiptThreeView);
            cameraReceiptThreeDelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows slots up to and including the first empty one, so images can only be added in order.
     * For example, with one image, slots one and two are visible and slot three is invisible.
     */
    private void hideValidReceiptImg() {
        if (mReceiptImgArray[0] == null) {
            cameraReceiptOneView.setVisibility(View.VISIBLE);
            cameraReceiptTwoView.setVisibility(View.INVISIBLE);
            cameraReceiptThreeView.setVisibility(View.INVISIBLE);
        } else if (mReceiptImgArray[1] == null) {
            cameraReceiptOneView.setVisibility(View.VISIBLE);
            cameraReceiptTwoView.setVisibility(View.VISIBLE);
            cameraReceiptThreeView.setVisibility(View.INVISIBLE);
        } else if (mReceiptImgArray[2] == null) {
            cameraReceiptOneView.setVisibility(View.VISIBLE);
            cameraReceiptTwoView.setVisibility(View.VISIBLE);
            cameraReceiptThreeView.setVisibility(View.VISIBLE);
        } else {
            cameraReceiptOneView.setVisibility(View.VISIBLE);
            cameraReceiptTwoView.setVisibility(View.VISIBLE);
            cameraReceiptThreeView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * One ButterKnife handler for every click. The soft keyboard is hidden first so it does not
     * cover a dialog or the next screen.
     */
    @OnClick({R.id.self_sign_tv, R.id.substitue_sign_tv, R.id.collection_point_sign_tv, R.id.housing_sign_tv,
            R.id.peers_sign_tv, R.id.return_sign_tv, R.id.housing_in_sign_tv, R.id.coll_linear,
            R.id.refresh_tv, R.id.cash_tv, R.id.alipay_tv, R.id.sign_add, R.id.sign_del_img,
            R.id.sign_img, R.id.electron_add, R.id.electron_del_img, R.id.electron_img,
            R.id.camera_receipt_one, R.id.camera_receipt_one_del_img, R.id.camera_receipt_three_del_img,
            R.id.camera_receipt_three, R.id.camera_receipt_two, R.id.camera_receipt_two_del_img, R.id.waybill_detail,
            R.id.service_type, R.id.iv_to_people_manager, R.id.layout_pay_code_refresh, R.id.refresh_code, R.id.all_fee_relat,
            R.id.txt_print, R.id.txt_problem, R.id.tv_refresh
    })
    public void onViewClicked(View view) {
        TAppUtils.hideInput(SignActivity.this);
        switch (view.getId()) {
            // Picks the sign result type. The chosen index is stored as the view tag and later
            // sent as signType; indexes 1 and 2 hide the abnormal count and detail, and any other
            // index shows them, which makes uploadCommon require a count. When isAll is set,
            // from=1 is passed to the picker.
            case R.id.service_type:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 12);
                if (isAll) {
                    bundle.putInt("from", 1);
                }
                TActivityUtils.jumpToActivityForResult(this, PickDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            String text = data.getStringExtra("pick");
                            int index = data.getIntExtra("index", 1);
                            service_type.setText(text);
                            service_type.setTag(index);
                            if (index != 1 && index != 2) {
                                layout_quantity.setVisibility(View.VISIBLE);
                                layout_abnormal.setVisibility(View.VISIBLE);
                            } else {
                                layout_quantity.setVisibility(View.GONE);
                                layout_abnormal.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                break;
            ///代签人管理
            case R.id.iv_to_people_manager:
                // After the signer manager returns OK, a returned name fills the substitute input,
                // and the name list is reloaded in either case.
                TActivityUtils.jumpToActivityForResult(this, SignPeopleManagerAc.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                try {
                                    String name = data.getStringExtra("key_result");
                                    et_input_sign_peopel.setText(StringUtil.getValueEmpty(name));
                                    signMan = et_input_sign_peopel.getText().toString().trim();
                                    getSignList();
                                } catch (Exception ex) {
                                }
                            } else {
                                getSignList();
                            }
                        }
                    }
                });
                break;
            // Each sign-kind button sets mSignManNum to the code shown. initSignUI, uploadCommon,
            // getCrtSignbyUI and updateSignByUcb all read it.
            case R.id.self_sign_tv:
                initSignUI("101");
                break;
            case R.id.substitue_sign_tv:
                initSignUI("102");
                break;
            case R.id.collection_point_sign_tv:
                initSignUI("104");
                break;
            case R.id.housing_sign_tv:
                initSignUI("103");
                break;
            case R.id.peers_sign_tv:
                initSignUI("106");
                break;
            case R.id.return_sign_tv:
                initSignUI("107");
                break;
            case R.id.housing_in_sign_tv:
                // A loaded waybill with warehouseFlag 0 cannot use the "108" kind. With no waybill
                // loaded the kind is allowed here, and getWaybillBeanComplete checks it after the
                // lookup.
                if (null != wayBillBean && 0 == wayBillBean.getWarehouseFlag()) {
                    UIUtil.showToast("不是入仓件的单子不能进行入仓件签收");
                    return;
                }
                initSignUI("108");
                break;
            case R.id.coll_linear:
                Bundle bundle1 = new Bundle();
                bundle1.putString("deptCode", daoInfoYh.getDeptCode());
                // A collection point picked here sets the name, code, phone and signMan used by
                // the "104" kind.
                TActivityUtils.jumpToActivityForResult(this, CollectionAllActivity.class, bundle1, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                try {
                                    CollectDeptBean bean = (CollectDeptBean) data.getSerializableExtra("key_result");
                                    collNameTextView.setText(bean.collectName);
                                    collCodeTextView.setText(bean.collectCode);
                                    collectTel = bean.collectTel;
                                    signMan = bean.collectName;
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                });
                break;
            case R.id.refresh_tv:
                //刷新支付状态
                getThirdPayStatus(true, 0, null);
                break;
            case R.id.cash_tv:
                initPayViewByType(PAY_TYPE_CASH);
                break;
            case R.id.alipay_tv:
                initPayViewByType(PAY_TYPE_ALIPAY);
                break;

            case R.id.sign_add:
                startChooseSignImage(R.id.sign_add);
                break;

            case R.id.sign_img:
                startLookSignImg();
                break;

            case R.id.sign_del_img:
                showSignImg(R.id.sign_del_img, null);
                break;

            // clickReceiptViewId -1 limits the photo count to 1 while the signature screen is
            // open. The result comes back through this callback rather than takeSuccess, and
            // resets the value to 0.
            case R.id.electron_add:
                if (receRespWaitSigIn == null) {
                    UIUtil.showToast("无效的运单");
                    return;
                }
                clickReceiptViewId = -1;
                if (!TextUtils.isEmpty(getWaybillNo())) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("key_billcode", getWaybillNo());
                    CoreActivity.goToActivityCameraMap(this, NewElectronSignActivity.class, bundle2, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            clickReceiptViewId = 0;
                            if (data != null && resultCode == RESULT_OK) {
                                TResult result = (TResult) data.getSerializableExtra("key_result");
                                if (result == null) return;
                                showElectronicImg(R.id.electron_add, result);
                            }
                        }
                    });
                }
                break;
            case R.id.electron_img:
                startLookElectronicImg();
                break;

            case R.id.electron_del_img:
                showElectronicImg(R.id.electron_del_img, null);
                break;
            case R.id.waybill_detail:
                if (wayBillBean != null && !StringUtil.isNullEmpty(getWaybillNo())) {
                    String waybillNo = wayBillBean.getWaybillNo() + "";
                    if (TextUtils.isEmpty(waybillNo)) return;
                    Bundle bundle4 = new Bundle();
                    bundle4.putSerializable("waybill_no", waybillNo);
                    TActivityUtils.jumpToActivity(mContext, WaybilltrackingDetails.class, bundle4);
                }
                break;
            case R.id.camera_receipt_one:
                if (mReceiptImgArray[0] == null) {
                    startChooseReceiptImg(view.getId());
                } else {
                    startLookReceiptImg(0);
                }
                break;
            case R.id.camera_receipt_one_del_img:
                // Deleting a slot shifts the later slots forward so images stay packed from index
                // 0. For example, with A, B, C, deleting slot one leaves B, C and an empty third
                // slot.
                mReceiptImgArray[0] = mReceiptImgArray[1];
                mReceiptAliOssImgArray[0] = mReceiptAliOssImgArray[1];
                mReceiptImgArray[1] = mReceiptImgArray[2];
                mReceiptAliOssImgArray[1] = mReceiptAliOssImgArray[2];
                mReceiptImgArray[2] = null;
                mReceiptAliOssImgArray[2] = null;
                showChooseReceiptImg();
                break;
            case R.id.camera_receipt_two:
                if (mReceiptImgArray[1] == null) {
                    startChooseReceiptImg(view.getId());
                } else {
                    startLookReceiptImg(1);
                }
                break;
            case R.id.camera_receipt_two_del_img:
                mReceiptImgArray[1] = mReceiptImgArray[2];
                mReceiptAliOssImgArray[1] = mReceiptAliOssImgArray[2];
                mReceiptImgArray[2] = null;
                mReceiptAliOssImgArray[2] = null;
                showChooseReceiptImg();
                break;
            case R.id.camera_receipt_three:
                if (mReceiptImgArray[2] == null) {
                    startChooseReceiptImg(view.getId());
                } else {
                    startLookReceiptImg(2);
                }
                break;
            case R.id.camera_receipt_three_del_img:
                mReceiptImgArray[2] = null;
                mReceiptAliOssImgArray[2] = null;
                showChooseReceiptImg();
                break;
            case R.id.all_fee_relat:
                if (fee_layout.getVisibility() == View.GONE) {
                    fee_layout.setVisibility(View.VISIBLE);
                } else {
                    fee_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.txt_print:
                if (wayBillBean == null) {
                    return;
                }
                // The print filters are added to MerchantPrintFilterActivity's static list before
                // that screen opens.
                List listFilters = new ArrayList<>();
                listFilters.addAll(printPresenter.doPrintReceiveArray(wayBillBean.getWaybillNo() + "", wayBillBean.getBizSource() + ""));
                Intent intent = new Intent(this, MerchantPrintFilterActivity.class);
                intent.putExtra("num", 1);//1 代表签收时的打印
                intent.putExtra("type", 2);
                MerchantPrintFilterActivity.mQueryListFilter.addAll(listFilters);
                TActivityUtils.jumpToActivity(this, intent);
                break;
            case R.id.txt_problem:
                if (wayBillBean == null) {
                    return;
                }
                Bundle bundle5 = new Bundle();
                bundle5.putString("bill_code", wayBillBean.getWaybillNo() + "");
                // The route for "wtjsb" is followed by the waybill number and a system parameter.
                bundle5.putString("load_url", BMSApplication.sBMSApplication.getPrivilegeRoute("wtjsb") + wayBillBean.getWaybillNo() + "&system=ucb");
                bundle5.putString("menu_code", "wtjsb");
                goToActivityWebQc(bundle5, null);
                break;
            case R.id.layout_pay_code_refresh:
                refreshCode();
                break;
            case R.id.refresh_code:
                refreshCode();
                break;
            case R.id.tv_refresh:
                // The loaded waybill must match the number now in the input, so the stock refresh
                // is sent for the waybill on screen.
                if (wayBillBean == null || !getWaybillNo().equals(wayBillBean.getWaybillNo() + "")) {
                    UIUtil.showToast("请先查询运单信息");
                    return;
                }
                refreshInventory();
                break;
        }
    }

    /**
     * Queries payment again. If it is still unpaid, the user may confirm a retry, which runs the
     * pre-check and requests a new code with flag "1"; a paid or failed query does nothing more.
     */
    private void refreshCode() {
        getThirdPayStatus(true, 0, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                //false.未支付; true.支付成功; null.查询失败
                if (obj == null) return;
                boolean isPay = (boolean) obj;
                if (!isPay)
                    showConfirmCancelDialog("是否重新支付", new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            doCheckBeforeAppSign("1");
                        }
                    });
            }
        });
    }

    /**
     * 显示或隐藏收款码刷新入口
     *
     * @param isShow true:收款码已失效，显示刷新入口
     */
    private void showRefresh(boolean isShow) {
        layout_pay_refresh.setVisibility(isShow ? View.VISIBLE : View.GONE);
        layout_pay_code_refresh.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the image in the given slot. An index outside 0 to 2, or an empty slot, opens nothing.
     */
    protected void startLookReceiptImg(int index) {
        String strUrl = null;
        if (mReceiptImgArray != null && mReceiptImgArray.length > 0) {
            switch (index) {
                case 0:
                    if (mReceiptImgArray[0] != null && mReceiptImgArray[0].getCompressPath() != null) {
                        strUrl = mReceiptImgArray[0].getCompressPath();
                    }
                    break;
                case 1:
                    if (mReceiptImgArray[1] != null && mReceiptImgArray[1].getCompressPath() != null) {
                        strUrl = mReceiptImgArray[1].getCompressPath();
                    }
                    break;
                case 2:
                    if (mReceiptImgArray[2] != null && mReceiptImgArray[2].getCompressPath() != null) {
                        strUrl = mReceiptImgArray[2].getCompressPath();
                    }
                    break;
            }
        }
        if (strUrl == null) return;
        try {
            Bundle bundle = new Bundle();
            bundle.putString("file_path", new File(strUrl).toURL().toString());
            TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the signer list from preferences; on first use it seeds the preferences from the
     * resource array. The "+" entry is appended last and is never stored.
     */
    public void getSignList() {
        mData.clear();
        String result = preferencesUtil.getValue("replace_person", "");
        if (TextUtils.isEmpty(result)) {
            String[] sign_people_array = BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.sign_people_manager_list);
            List list = Arrays.asList(sign_people_array);
            preferencesUtil.setValue("replace_person", GsonHelper.objectToString(list));
            mData.addAll(list);
        } else {
            List<String> list1 = GsonHelper.jsonToList(result, String.class);
            mData.addAll(list1);
        }
        mData.add("+");
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Unselects every kind button, then selects the one for mSignType and sets the default
     * signMan: fixed labels for "101", "103", "106" and "108", the input text for "102", and the
     * picked collection point for "104". The upload button is turned off and then recomputed
     * through initQBillPayInfo.
     */
    private void initSignUI(String mSignType) {
        mSignManNum = mSignType;
        selfSignTextView.setSelected(false); // 本人签收
        substituteSignTextView.setSelected(false);//他人代签
        collectionPointSignTextView.setSelected(false);//代收点签、
        housingSignTextView.setSelected(false);//放置门卫处
        peersSignTextView.setSelected(false);//同行签收
        returnSignTextView.setSelected(false);//当面拒收
        signHousingIn.setSelected(false);
        linOther.setVisibility(View.VISIBLE);
        collView.setVisibility(View.GONE);
        noteView.setVisibility(View.GONE);
        if (mSignManNum.equals("101")) {
            initTitle(R.string.sign_self);
            signMan = getResources().getString(R.string.sign_self_d);
            selfSignTextView.setSelected(true);
            ll_daiqian.setVisibility(View.GONE);
        } else if (mSignManNum.equals("102")) {
            initTitle(R.string.sign_substitute);
            signMan = et_input_sign_peopel.getText().toString().trim();
            substituteSignTextView.setSelected(true);
            ll_daiqian.setVisibility(View.VISIBLE);
            // The grid adapter is only created when substitute signing is chosen, so getSignList
            // skips notifications before that.
            initLayout();
        } else if (mSignManNum.equals("103")) {
            initTitle(R.string.sign_housing_box);
            signMan = getResources().getString(R.string.sign_housing_box_d);
            housingSignTextView.setSelected(true);
            ll_daiqian.setVisibility(View.GONE);
        } else if (mSignManNum.equals("104")) {
            initTitle(R.string.sign_collection);
            signMan = collNameTextView.getText().toString().trim();
            collView.setVisibility(View.VISIBLE);
            collectionPointSignTextView.setSelected(true);
            ll_daiqian.setVisibility(View.GONE);
        } else if (mSignManNum.equals("106")) {
            initTitle(R.string.sign_peers);
            signMan = getResources().getString(R.string.sign_peers_d);
            peersSignTextView.setSelected(true);
            ll_daiqian.setVisibility(View.GONE);
        } else if (mSignManNum.equals("108")) {
            initTitle(R.string.sign_housing_in);
            signMan = "入仓";
            signHousingIn.setSelected(true);
            ll_daiqian.setVisibility(View.GONE);
        }
        upload.setEnabled(false);//关闭上传按键
        payMethodLinearLayout.setVisibility(isPayMethodShow() ? View.VISIBLE : View.GONE);
        initQBillPayInfo();
    }

    /**
     * Builds a three-column grid. Any item except "+" fills the input and signMan; the last
     * position, which getSignList always fills with "+", opens the signer manager.
     */
    private void initLayout() {
        //设置布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        //设置Adapter
        adapter = new SignPeopleSelectAdapter(mData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!mData.get(position).equals("+")){
                    et_input_sign_peopel.setText(mData.get(position));
                    signMan = et_input_sign_peopel.getText().toString().trim();
                }
                for (int i = 0; i < mData.size(); i++) {
                    if (position == (mData.size()-1) && position == i) {
                        TActivityUtils.jumpToActivityForResult(SignActivity.this, SignPeopleManagerAc.class, new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                if (data != null) {
                                    try {
                                        String name = data.getStringExtra("key_result");
                                        et_input_sign_peopel.setText(StringUtil.getValueEmpty(name));
                                        signMan = et_input_sign_peopel.getText().toString().trim();
                                        getSignList();
                                    } catch (Exception ex) {
                                    }
                                } else {
                                    getSignList();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected String getPhotoLimit() {
        // Remaining picker slots: 1 for the electronic signature, otherwise 3 minus the used count
        // of the goods grid (id 0) or of the receipt slots. For example, two stored receipts give
        // "1".
        return (clickReceiptViewId == -1 ? 1 + "" : (3 - (clickReceiptViewId == 0 ? presenterImage.getIndex() : getIndex())) + "");
    }

    @Override
    protected String getPhotoSize() {
        // Receipt pictures use the receipt size and dimensions. If those getters throw, the normal
        // values are used; getWidth and getHeight follow the same rule.
        if (clickReceiptViewId == 0) return super.getPhotoSize();
        try {
            return super.getPhotoReceiptSize();
        } catch (Exception e) {
            return super.getPhotoSize();
        }
    }

    @Override
    protected String getWidth() {
        if (clickReceiptViewId == 0) return super.getWidth();
        try {
            return super.getReceiptWidth();
        } catch (Exception e) {
            return super.getWidth();
        }
    }

    @Override
    protected String getHeight() {
        if (clickReceiptViewId == 0) return super.getHeight();
        try {
            return super.getReceiptHeight();
        } catch (Exception e) {
            return super.getHeight();
        }
    }

    /**
     * Returns the first empty receipt slot, or 3 when all three are filled. This is correct only
     * because slots stay packed from index 0.
     */
    public int getIndex() {
        if (null == mReceiptImgArray[0]) {
            return 0;
        }
        if (null == mReceiptImgArray[1]) {
            return 1;
        }
        if (null == mReceiptImgArray[2]) {
            return 2;
        }
        return 3;
    }

    @Override
    protected void removeChooseImg() {

    }

    @Override
    protected void showChooseImg() {

    }

    @Override
    protected Boolean getEleSign() {
        return false;
    }

    /**
     * Only the first 12 characters count as the waybill number: a 15-character scan is cut to its
     * first 12, and shorter input is used as typed.
     */
    protected String getWaybillNo() {
        String code = mWaybillCode.getText().toString().trim();
        return code.length() > 12 ? code.substring(0, 12) : code;
    }

    /**
     * Chooses the payScen sent with a payApi QR request. With a positive collection amount it
     * returns 2 when the receivable exceeds it and 0 otherwise; with no collection amount it
     * returns 1. For example, receivable 120 with collection 100 gives 2, and both at 100 gives 0.
     */
    private int getPayScen() {
        if (receRespWaitSigIn.goodsChargeFee != null && receRespWaitSigIn.goodsChargeFee.compareTo(BigDecimal.ZERO) > 0) {
            if (yingshouheji.compareTo(receRespWaitSigIn.goodsChargeFee) > 0) {
                return 2;
            } else {
                return 0;
            }
        } else {
            return 1;
        }
    }

    private boolean isReturnSign() {
        return !TextUtils.isEmpty(mSignManNum) && mSignManNum.equalsIgnoreCase("107");
    }

    /**
     * True when money must be collected by QR and payment is not yet confirmed. uploadCommon,
     * isUploadEnable and the payment views depend on it.
     */
    private boolean isRequestPayAndNoPayed() {
        return isRequestPay() && !completePay;
    }

    /**
     * Requires a positive receivable and QR payment allowed for this waybill, meaning neither
     * isHuiSen nor isCrossNet.
     */
    private boolean isRequestPay() {
        return (yingshouheji != null && yingshouheji.compareTo(BigDecimal.ZERO) > 0 && !noScanCode());
    }

    /**
     * The payment selector stays hidden for the "107" kind even when money is receivable.
     */
    protected boolean isPayMethodShow() {
        return !isReturnSign() && isRequestPay() && !noScanCode();
    }

    /**
     * Returns null when judeBillCode yields no number, which makes uploadCommon stop and re-enable
     * upload.
     */
    private CrtSign initCrtSign() {
        String billCode = judeBillCode();
        if (TextUtils.isEmpty(billCode)) return null;

        return getCrtSignbyUI(billCode);
    }

    /**
     * Builds the CrtSign from the form. signMan is re-read from its source for "102" and "104" so
     * late edits are included, and inner whitespace is normalized with newlines removed.
     */
    protected CrtSign getCrtSignbyUI(String billCode) {
        CrtSign sign = new CrtSign();
        sign.setBillCode(billCode);
        sign.setSignType(isReturnSign() ? SIGN_BACK : SIGN_OTHER);
        sign.setSignDate(ServiceTimePresenter.getDate());       //签收时间
        sign.setSignSite(daoInfoYh.getDeptCode());
        sign.setDeliveryEmp(daoInfoYh.getUserCode());
        if (mSignManNum.equals("102")) {           //代签
            signMan = et_input_sign_peopel.getText().toString().trim();
        }
        if (mSignManNum.equals("104")) {         //代收点
            signMan = collNameTextView.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(StringUtil.saveStrInnerSpace(signMan))) {
            //去除换行符
            sign.setSignMan(StringUtil.saveStrInnerSpace(signMan).replaceAll("\\n", ""));
        } else {
            sign.setSignMan(StringUtil.saveStrInnerSpace(signMan));
        }
        sign.setGpAddress(getGpsAddress());
        sign.setSignTypeDetail(mSignManNum);
        if (mSignManNum.equalsIgnoreCase("104") && !TextUtils.isEmpty(collectTel))
            sign.setCollectTel(collectTel);
        sign.setRemark(noteEditText.getText().toString());
        if (payMethodLinearLayout.getVisibility() == View.VISIBLE)
            sign.setPayType("1");
        if (isEleSign())    //电子签名
            sign.setSignWay("1");
        sign.setOperTimes(getOperationTimeString());
        // Joins the uploaded keys of filled slots with commas and drops the last comma; for
        // example, keys a and b give "a,b".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mReceiptAliOssImgArray.length; i++) {
            if (mReceiptAliOssImgArray[i] != null && mReceiptImgArray[i] != null)
                buffer.append(mReceiptAliOssImgArray[i]).append(",");
        }
        if (buffer.length() > 0)
            buffer.deleteCharAt(buffer.length() - 1);
        sign.setBackBillPicIds(buffer.toString());
        return sign;
    }

    /**
     * Empties the input so a rejected waybill cannot go on to be signed.
     */
    private void clearWaybill() {
        mWaybillCode.setText("");
        dismissProgress();
    }

    /**
     * 选择支付后在收款码上显示支付方式
     *
     * @param payType
     */
    protected void initPayViewByType(int payType) {
        // Records the choice and always stops polling first. For QR with an outstanding payment,
        // it runs the pre-check, requests a code with flag "0" and restarts polling. The scroll is
        // posted so it runs after the payment area has been laid out.
        selectPayType = payType;
        stopTimerForPayState();
        if (payType == PAY_TYPE_CASH) {
            setCashPayDrawable();
        } else if (payType == PAY_TYPE_ALIPAY) {
            setAlipayDrawable();
            if (isRequestPayAndNoPayed()) {
                doCheckBeforeAppSign("0");
                startTimerForPayState();//重新开启支付监听
            }
            scanPayView.setVisibility(View.VISIBLE);
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
        enableUpload();
    }

    //设置现金还是支付宝选中显示样式
    private void setCashPayDrawable() {
        // Marks cash as selected with the check icon and selected colors, resets the QR button and
        // hides the QR area.
        Drawable drawable;
        drawable = getResources().getDrawable(R.mipmap.signin_icon_pitch);
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cashTextView.setCompoundDrawables(drawable, null, null, null);
        }
        cashTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_checked_paymodel));
        cashTextView.setTextColor(getResources().getColor(R.color.select_check_color));
        alipayTextView.setCompoundDrawables(null, null, null, null);
        alipayTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_unchecked_paymodel));
        alipayTextView.setTextColor(getResources().getColor(R.color.color_one_level));
        scanPayView.setVisibility(View.GONE);
    }

    /**
     * Clears the QR image so an old code is not shown while a new one is being requested.
     */
    private void setAlipayDrawable() {
        payImage.setImageDrawable(null);                //清空Image
        Drawable drawable;
        drawable = getResources().getDrawable(R.mipmap.signin_icon_pitch);
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            alipayTextView.setCompoundDrawables(drawable, null, null, null);
        }
        alipayTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_checked_paymodel));
        alipayTextView.setTextColor(getResources().getColor(R.color.select_check_color));
        cashTextView.setCompoundDrawables(null, null, null, null);
        cashTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_unchecked_paymodel));
        cashTextView.setTextColor(getResources().getColor(R.color.color_one_level));

        findViewById(R.id.left_arrow_view).setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1));
        findViewById(R.id.right_arrow_view).setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1.5f));
    }

    /**
     * Refreshes the payment section in order: visibility, the selected pay type (which may request
     * a code), the paid/unpaid display, then the upload button.
     */
    public void initQBillPayInfo() {
        payMethodLinearLayout.setVisibility(isPayMethodShow() ? View.VISIBLE : View.GONE);
        initPayViewByType(selectPayType);   //按当前选择的支付方式刷新
        initPayViewByData();//按支付状态刷新界面
        enableUpload();
    }


    /*
    * 按支付状态刷新界面
    * */
    private void initPayViewByData() {
        // When payment is done, or QR payment is not allowed, polling stops and both choices are
        // locked. Otherwise they stay switchable, and lockAliPay may force one of them.
        if (completePay) {
            this.payStatusTextView.setText(R.string.payed);
            this.payStatusTextView.setTextColor(getResources().getColor(R.color.color_one_level));
        } else {
            this.payStatusTextView.setText(R.string.unpayed);
            this.payStatusTextView.setTextColor(getResources().getColor(R.color.red));
        }

        if (!completePay && !noScanCode()) {//没有支付完成，并且不是惠森，允许切换现金支付
            cashTextView.setClickable(true);
            alipayTextView.setClickable(true);
            alipayTextView.setVisibility(View.VISIBLE);
            refreshCode.setEnabled(true);
            refreshTextView.setEnabled(true);
            lockAliPay();
        } else {
            stopTimerForPayState();//停止支付监听
            cashTextView.setClickable(false);
            alipayTextView.setClickable(false);
            alipayTextView.setVisibility(View.GONE);
            refreshCode.setEnabled(false);
            refreshTextView.setEnabled(false);
            alipayTextView.setSelected(true);
        }
    }

    /**
     * completePay is the last known paid state of the QR code. completeDms is set when the
     * pre-check says payment was already made, and it lets lockAliPay keep cash selectable.
     */
    private boolean completePay, completeDms;

    /**
     * 开启支付状态定时器
     */
    private synchronized void startTimerForPayState() {
        // Polls payment status about every ten seconds for up to five minutes, and only the first
        // poll shows a loading dialog. Once payment is done, ticks only refresh the display.
        stopTimerForPayState();
        //定时循环检查支付状态
        long idleTime = 5 * 60 * 1000;
        long interTime = 10 * 1000;

        timerCount = new CountDownTimer(idleTime, interTime) {
            boolean bFirst = true;

            @Override
            public void onTick(long millisUntilFinished) {
                LogHelper.i("判断是否已经支付: " + millisUntilFinished);
                if (completePay) {
                    initPayViewByData();
                    return;
                }
                getThirdPayStatus(bFirst, 1, null);
                bFirst = false;
            }

            @Override
            public void onFinish() {
                LogHelper.i("判断是否已经支付-完成 ");
            }
        };
        timerCount.start();
    }

    /**
     * 停止支付状态定时器
     */
    private void stopTimerForPayState() {
        if (null != timerCount)
            timerCount.cancel();
        timerCount = null;
    }

    /**
     * 生成收款码前的签收校验
     * flag 0.初次 1.刷新
     */
    private void doCheckBeforeAppSign(String flag) {
        // Sends the loaded record to the pre-sign check, and on success requests the QR code. A
        // failure whose message contains the duplicate-payment text sets completeDms and fetches
        // the final result through getBankResult (opBizSource "1") or getFundResult; every failure
        // message is shown in a dialog.
        SignCheck check = new SignCheck();
        List<SignItem> delDisSoonEntityList = new ArrayList<>();
        delDisSoonEntityList.add(receRespWaitSigIn);
        check.delDisSoonEntityList = delDisSoonEntityList;
        Map<String, Object> temp = GsonHelper.ConvertObjToMap(check);
        HashMap _data = GsonHelper.jsonToClazz(GsonHelper.objectToString(temp), HashMap.class);
        dmsApi.validataByBeforeAppSign(_data, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase resp) {
                super.onSucess(resp);
                getThirdPayCode(flag);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                String msg = ex.getMessage();
                if (msg.contains("不允许重复交款")) {
                    //处理已交款状态
                    completeDms = true;
                    if (daoInfoYh.getOpBizSource().equals("1")) {
                        if (isRequestPay())
                            getBankResult();
                    } else {
                        if (isRequestPay())
                            getFundResult();
                    }
                }
                showConfirmDialog(msg);
            }
        });
    }

    /**
     * 第三方支付状态出口
     *
     * @param type 0.现金收款 1.支付完成
     */
    private void payComplete(int type) {
        // type is passed on as the pay type, so 0 selects cash and 1 selects QR; then the paid
        // state is redrawn.
        initPayViewByType(type);
        initPayViewByData();
    }

    /**
     * 实时查询第三方支付状态
     */
    private void getThirdPayStatus(boolean isLoading, int isPayStatus, ICallBackResultListener callBackResultListener) {
        // The callback gets true when paid, false when unpaid and null when the request failed.
        // opBizSource "1" users go to getThirdPayStatusNew instead.
        if (daoInfoYh.getOpBizSource().equals("1")) {
            getThirdPayStatusNew(isLoading, isPayStatus, callBackResultListener);
            return;
        }
        HashMap<String, String> map = payApi.initMap();
        map.put("bizNo", getWaybillNo());
        payApi.findPayQrCodeStatus(map, new RestfulHttpCallback<QrCodeBean>(SignActivity.this, isLoading) {
            @Override
            public void onSucess(QrCodeBean model) {
                super.onSucess(model);
                // On a paid result the view switches to QR selected, the expiry countdown stops
                // and a toast appears. The upload button is recomputed either way.
                completePay = model.getStatus() == 20000;// 支付状态 10000：未支付，20000：已支付
                payScen = model.payScen;// 支付方式 0：货到付款 ；1：预付 ；2：现付
                if (completePay) {
                    initPayViewByType(PAY_TYPE_ALIPAY);
                    initPayViewByData();
                    stopTimerPayCode();
                    tv_code_time.setText("");
                    UIUtil.showToast("已支付成功");
                }
                enableUpload();
                if (null != callBackResultListener)
                    callBackResultListener.onCallBack(completePay);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                completePay = false;
                payScen = null;
                if (null != callBackResultListener)
                    callBackResultListener.onCallBack(null);
            }
        });
    }

    /**
     * Queries using the order number and creation time saved by getThirdPayCodeNew, and counts a
     * data value of 1 as paid. Before any order exists, the callback gets the cached completePay
     * and no request is sent.
     */
    private void getThirdPayStatusNew(boolean isLoading, int isPayStatus, ICallBackResultListener callBackResultListener) {
        if (null == outOrderNoYm) {
            if (null != callBackResultListener)
                callBackResultListener.onCallBack(completePay);
            return;
        }
        HashMap<String, String> stringMap = payApi.initMap();
        stringMap.put("compCode", daoInfoYh.getCompCode());
        stringMap.put("createrTime", createrTime);
        stringMap.put("deptCode", daoInfoYh.getDeptCode());
        stringMap.put("flag", "0");
        stringMap.put("outOrderNo", outOrderNoYm);
        mobileApi.queryQrResult(stringMap, new RestfulHttpCallback<IntegerDataResponse>(this, isLoading) {
            @Override
            public void onSucess(IntegerDataResponse model) {
                super.onSucess(model);
                completePay = model.getData() == 1;
                if (completePay) {
                    initPayViewByType(PAY_TYPE_ALIPAY);
                    initPayViewByData();
                    tv_code_time.setText("");
                    stopTimerPayCode();
                    UIUtil.showToast("已支付成功");
                }
                enableUpload();
                if (null != callBackResultListener)
                    callBackResultListener.onCallBack(completePay);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                completePay = false;
                if (null != callBackResultListener)
                    callBackResultListener.onCallBack(null);
            }
        });
    }

    /**
     * 生成第三方收款码
     *
     * @param flag 0.初次 1.刷新
     */
    private void getThirdPayCode(String flag) {
        // Requests a QR code from payApi for the receivable; opBizSource "1" users go to
        // getThirdPayCodeNew instead. The collection amount is sent on its own and subtracted from
        // daofuheji to give paidFee; for example, daofuheji 120 with collection 100 sends
        // collectFee 100 and paidFee 20.
        if (daoInfoYh.getOpBizSource().equals("1")) {
            getThirdPayCodeNew();
            return;
        }
        HashMap<String, String> map = payApi.initMap();
        map.put("bizNo", getWaybillNo());
        map.put("systemCode", "UCB-Android");
        map.put("feeAmt", yingshouheji.doubleValue() + "");
        BigDecimal collectFee = receRespWaitSigIn.goodsChargeFee;
        BigDecimal paidFee = receRespWaitSigIn.daofuheji;
        if (collectFee != null) {
            map.put("collectFee", collectFee.doubleValue() + "");
            if (paidFee != null) paidFee = paidFee.subtract(collectFee);
        } else {
            map.put("collectFee", "0");
        }
        if (paidFee != null) {
            map.put("paidFee", paidFee.doubleValue() + "");
        } else {
            map.put("paidFee", "0");
        }
        map.put("bizSource", daoInfoYh.getUserMap().getOpBizSource());
        map.put("compCode", daoInfoYh.getCompCode());
        map.put("deptCode", daoInfoYh.getDeptCode());
        map.put("orderDesc", receRespWaitSigIn.waybillNo + "-Android2.8.7");
        map.put("payScen", getPayScen() + "");
        map.put("refreshFlag", flag); //生成支付二维码, "1" 表示需要刷新
        map.put("userCode", daoInfoYh.getUserCode());
        // Coordinates are sent as lat/lng with a plus sign on positive values, so 31.2 and 121.5
        // become "+31.2/+121.5". A live fix takes priority over the dept's stored coordinates, and
        // with neither no location is sent.
        if (currentLat != null && currentLon != null) {
            String lat = "" + currentLat;
            if (currentLat > 0) lat = "+" + currentLat;
            String lng = "" + currentLon;
            if (currentLon > 0) lng = "+" + currentLon;
            map.put("location", lat + "/" + lng);
        } else if (gcj02Lng != null && gcj02Lat != null) {
            String lng = gcj02Lng;
            String lat = gcj02Lat;
            if (new BigDecimal(gcj02Lng).compareTo(BigDecimal.ZERO) > 0) {
                lng = "+" + gcj02Lng;
            }
            if (new BigDecimal(gcj02Lat).compareTo(BigDecimal.ZERO) > 0) {
                lat = "+" + gcj02Lat;
            }
            map.put("location", lat + "/" + lng);
        }

        payApi.applyPayQrCode(map, new RestfulHttpCallback<QrCodeBean>(this, true) {
            @Override
            public void onSucess(QrCodeBean model) {
                super.onSucess(model);
                enableUpload();
                // A returned address loads the code and starts the expiry countdown from lostTime.
                // Otherwise the countdown stops and any server message is shown.
                if (!TextUtils.isEmpty(model.qrAddress)) {
                    Glide.with(SignActivity.this).load(model.qrAddress).into(payImage);
                    startTimerPayCode(model.lostTime);
                } else {
                    stopTimerPayCode();
                    if (!StringUtil.isNullEmpty(model.getMessage())) {
                        UIUtil.showToast(model.getMessage());
                    }
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /*
     new支付申请
    * */
    private void getThirdPayCodeNew() {
        // Builds the payment order from the loaded waybill and the logged-in user. outOrderName
        // appends the current time in milliseconds to the waybill number, so every request gets a
        // new name; the returned code content is drawn locally as a 250 by 250 QR bitmap.
        WaybillDto dto = new WaybillDto();
        dto.amount = yingshouheji;
        dto.bizType = "" + wayBillBean.getBizType();
        dto.businessModel = "" + wayBillBean.getBusinessModel();
        dto.waybillNo = "" + wayBillBean.getWaybillNo();
        dto.waybillType = "" + wayBillBean.getWaybillType();

        WaybillPayLogDto dto1 = new WaybillPayLogDto();
        dto1.deptCode = daoInfoYh.getDeptCode();
        dto1.destZoneCode = wayBillBean.getDestZoneCode();
        dto1.dispatchDeptCode = daoInfoYh.getDeptCode();
        dto1.dispatchEmpCode = daoInfoYh.getUserCode();
        dto1.gatherAmount = yingshouheji;
        dto1.paymentTypeCode = wayBillBean.getPaymentTypeExt();
        dto1.userCode = daoInfoYh.getUserCode();
        dto1.waybillNo = "" + wayBillBean.getWaybillNo();

        PaymentOrderNewBean bean = new PaymentOrderNewBean();
        bean.outOrderName = wayBillBean.getWaybillNo() + "" + new Date().getTime();
        bean.compCode = daoInfoYh.getCompCode();
        bean.deptCode = daoInfoYh.getDeptCode();
        bean.waybillNo = wayBillBean.getWaybillNo() + "";
        bean.amount = yingshouheji;
        bean.waybillDto = dto;
        bean.waybillPayLogDto = dto1;
        mobileApi.paymentOrderNew(bean, new RestfulHttpCallback<RespTBase<QrCodeBean>>(this, true) {
            @Override
            public void onSucess(RespTBase<QrCodeBean> model) {
                super.onSucess(model);
                enableUpload();
                // The order number and creation time must be saved here, because
                // getThirdPayStatusNew cannot query without them.
                if (!TextUtils.isEmpty(model.getData().codeImgUrl)) {  //返回的收款状态成功
                    //订单号，创建时间的跟着返回，
                    outOrderNoYm = model.getData().outOrderNo;
                    createrTime = model.getData().createrTime;
                    Bitmap bitmap = ScanUtil.createQRImage(model.getData().codeImgUrl, 250, 250);
                    Glide.with(SignActivity.this).load(bitmap).into(payImage);
                    startTimerPayCode(model.getData().lostTime);
                    if (first){
                        first = false;
                        getThirdPayStatus(true, 0, null);
                    }
                } else {
                    stopTimerPayCode();
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /**
     * True when QR payment is not offered for this waybill: isHuiSen is still set after
     * getUcbConfig, or the waybill is cross-network.
     */
    private boolean noScanCode() {
        return isHuiSen || isCrossNet;
    }

    /**
     * The upload button is enabled for the "107" kind, for input that WaybillUtils does not accept
     * as a waybill, when cash is selected, or when no QR payment is outstanding.
     */
    private boolean isUploadEnable() {
        if (isReturnSign())
            return true;
        if (!WaybillUtils.isBill(mWaybillCode.getText().toString())) {
            return true;
        }
        return selectPayType == PAY_TYPE_CASH || !isRequestPayAndNoPayed();
    }

    protected void enableUpload() {
        upload.setEnabled(isUploadEnable());
    }

    /**
     * isAll is true when stock on hand equals the waybill's piece count. It sets the default
     * result type and lets the "108" picker pass from=1.
     */
    private boolean isAll = false, isHuiSen, isCrossNet;

    /**
     * First sign-data query. A non-empty result stores its first item and goes to initInfo; an
     * empty result or a failure falls back to volidateQueryPayment, and a failure also shows a
     * toast.
     */
    public void volidateCommonSign(final String billCode) {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillNo", billCode);
        dmsApi.queryDeliveryPaymentListToApp(map, new RestfulHttpCallback<RespTListBase<SignItem>>(this, false) {
            @Override
            public void onSucess(RespTListBase<SignItem> resp) {
                super.onSucess(resp);
                List<SignItem> waybillExtendList = resp.getData();
                if (waybillExtendList == null || waybillExtendList.isEmpty()) {
                    volidateQueryPayment(billCode);
                } else {
                    SignItem signItem = waybillExtendList.get(0);
                    receRespWaitSigIn = signItem;
                    //执行完第一个接口运单数据，对界面赋值处理
                    initInfo(billCode);
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                volidateQueryPayment(billCode);
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /**
     * 获取运单信息 or 二次校验
     *
     * @param billCode
     */
    public void volidateQueryPayment(String billCode) {
        // Second query, which takes the dispatchSoon record of the first page item. If none is
        // found during a lookup, service types 2 and 4 try querySelfDataByUcb and other types
        // offer a stock refresh; during a submission nothing is reported and initInfo runs.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillNoList", billCode);
        dmsApi.queryPaymentPage(map, new RestfulHttpCallback<SignItemRes>(this, false) {
            @Override
            public void onSucess(SignItemRes resp) {
                super.onSucess(resp);
                List<SignItem> waybillOperFlowDto = resp.data.records;
                String message = null;
                if (waybillOperFlowDto == null || waybillOperFlowDto.isEmpty()) {
                    //SIGN 执行二次校验是否卸车派送
                    upload.setEnabled(false);
                    // The upload button stays off until the chain reaches initInfo, which
                    // recomputes it.
                    if (!signClick) {
                        message = "运单未操作卸车/派送，请先卸车,派送";
                    }
                }
                if (message == null && waybillOperFlowDto != null && !waybillOperFlowDto.isEmpty()) {
                    //执行完第一个接口运单数据，对界面赋值处理
                    receRespWaitSigIn = waybillOperFlowDto.get(0).dispatchSoon; //取第一条
                    if (receRespWaitSigIn == null && !signClick) {
                        message = "运单未操作卸车/派送，请先卸车,派送";
                    }
                }
                if (message != null) {
                    if (wayBillBean.getServiceType() == 2 || wayBillBean.getServiceType() == 4) {
                        querySelfDataByUcb(billCode);
                    } else {
                        dismissProgress();
                        refreshInventoryDialog();
                    }
                    return;
                }
                initInfo(billCode);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                dismissProgress();
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /**
     * Looks for a sign record for this waybill in the user's dept. A hit sets isSelfSign and
     * continues to initInfo; no record turns upload off and, outside a submission, offers a stock
     * refresh.
     */
    public void querySelfDataByUcb(String waybillNo) {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillNo", waybillNo);
        map.put("deptCode", coreData.getDeptCode());
        dmsApi.querySelfDataByUcb(map, new RestfulHttpCallback<RespTListBase<SignItem>>(this, false) {
            @Override
            public void onSucess(RespTListBase<SignItem> resp) {
                super.onSucess(resp);
                List<SignItem> list = resp.getData();
                if (list == null || list.isEmpty()) {
                    upload.setEnabled(false);
                    dismissProgress();
                    if (!signClick) {
                        refreshInventoryDialog();
                    }
                } else {
                    receRespWaitSigIn = list.get(0);
                    isSelfSign = true;
                    initInfo(waybillNo);
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                dismissProgress();
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /**
     * Waybill numbers whose stock was already refreshed in this activity. For these,
     * refreshInventoryDialog only shows a toast instead of offering another refresh.
     */
    private HashMap<String, Boolean> refreshInventoryMap = new HashMap<>();

    private void refreshInventoryDialog() {
        if (refreshInventoryMap.get(wayBillBean.getWaybillNo() + "") != null) {
            toastError();
            return;
        }
        // A true result from the dialog starts the stock refresh.
        showConfirmCancelDialog("请先卸车/派送再签收！若已卸车/派送,点击刷新库存后重试!", "取消", "刷新库存", new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                boolean b = (Boolean) obj;
                if (b) refreshInventory();
            }
        });
    }

    /**
     * 刷新库存
     */
    private void refreshInventory() {
        // Uses the loaded record, or builds a minimal one from the waybill's number, destination
        // zone, quantity and type when none exists. On success the number is recorded in
        // refreshInventoryMap and the lookup restarts at volidateCommonSign.
        SignItem item = receRespWaitSigIn;
        if (item == null) {
            item = new SignItem();
            item.waybillNo = wayBillBean.getWaybillNo() + "";
            item.destZoneCode = wayBillBean.getDestZoneCode();
            item.quantity = wayBillBean.getQuantity();
            item.waybillType = wayBillBean.getWaybillType();
        }
        SignCheck check = new SignCheck();
        List<SignItem> delDisSoonEntityList = new ArrayList<>();
        delDisSoonEntityList.add(item);
        check.delDisSoonEntityList = delDisSoonEntityList;
        Map<String, Object> temp = GsonHelper.ConvertObjToMap(check);
        HashMap _data = GsonHelper.jsonToClazz(GsonHelper.objectToString(temp), HashMap.class);
        dmsApi.updateRefreshInventory(_data, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase resp) {
                super.onSucess(resp);
                refreshInventoryMap.put(wayBillBean.getWaybillNo() + "", true);
                volidateCommonSign(getWaybillNo());
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                String message = ex.getMessage();
                showConfirmDialog(message);
            }
        });
    }

    /**
     * 运单信息回调
     */
    private void getWaybillBeanComplete() {
        // Runs after the sign record loads outside a submission. It falls back from "108" to "101"
        // for non-warehouse waybills, clears the input for voided or other-dept waybills, and
        // otherwise continues to queryPaymentConfig.
        if (wayBillBean.getWarehouseFlag() == 0 && (mSignManNum.equals("108"))) {
            initSignUI("101"); //不是入仓件的单子不能进行入仓件签收
            UIUtil.showToast("不是入仓件的单子不能进行入仓件签收");
        }
        Integer flag = wayBillBean.getWaybillFlag();
        if (flag != null && (flag == 1 || flag == 2)) {
            showConfirmDialog("该运单已作废/中止，请查验");
            clearWaybill();
            return;
        }
        if (!wayBillBean.getDestZoneCode().equals(daoInfoYh.getDeptCode())) {
            showConfirmDialog("当前登陆网点与运单目的网点不一致，请查验");
            clearWaybill();
            return;
        }

        //获取签收配置
        queryPaymentConfig();
    }

    /**
     * Reads the dept's scan-payment rules. With enableScanFlag 1, forceDfAmount becomes
     * maxDfValue, and forceDsAmount becomes maxDsValue when it is at least 1; otherwise both
     * thresholds are cleared. A failure still goes on to queryStore.
     */
    private void queryPaymentConfig() {
        showProgress();
        HashMap<String, String> map = dmsApi.initMap();
        map.put("deptCode", coreData.getDeptCode());
        map.put("compCode", coreData.getCompCode());
        map.put("bizSource", coreData.getOpBizSource());
        dmsApi.queryPaymentConfigByDeptCompOrCode(map, new RestfulHttpCallback<RespTBase<PaymentConfigBean>>(SignActivity.this, false) {
            @Override
            public void onSucess(RespTBase<PaymentConfigBean> model) {
                super.onSucess(model);
                PaymentConfigBean bean = model.getData();
                if (bean.enableScanFlag == 1) {
                    //强制扫码金额
                    maxDfValue = bean.forceDfAmount;
                    if (bean.forceDsAmount != null && bean.forceDsAmount.compareTo(new BigDecimal(1)) >= 0) {
                        maxDsValue = bean.forceDsAmount;
                    }
                } else {
                    maxDfValue = null;
                    maxDsValue = null;
                }
                queryStore();
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                queryStore();
                showConfirmDialog(ex.getMessage());
            }
        });
    }

    //查询库存信息
    private void queryStore() {
        // Loads the stock record. A null record offers a stock refresh and stops the chain,
        // because uploadCommon refuses to sign without storeBean.
        dismissProgress();
        HashMap<String, String> map = dmsApi.initMap();
        map.put("deptCode", coreData.getDeptCode());
        map.put("waybillNo", getWaybillNo());
        dmsApi.queryInventoryDms(map, new RestfulHttpCallback<RespTBase<WaybillStoreBean>>(this, false) {
            @Override
            public void onSucess(RespTBase<WaybillStoreBean> model) {
                super.onSucess(model);
                storeBean = (model.getData());
                if (storeBean != null) {
                    isAll = storeBean.nowInventory == wayBillBean.getQuantity();
                    queryComplete();
                } else {
                    refreshInventoryDialog();
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                dismissProgress();
                showConfirmDialog(ex.getMessage());
            }
        });
    }

    /**
     * Last lookup step; it fills fees, receiver, tags and the receipt requirement from the loaded
     * record. The collection amount is split off the receivable, so receivable 150 with collection
     * 100 shows 50 as toFee. Payment checks start when money is due and QR is allowed, and
     * showUnSignDialog gets the signBackType, whether insurance exceeds 1500, whether
     * paymentTypeCode is 2, and whether a collection amount exists.
     */
    private void queryComplete() {
        dismissProgress();
        waybill_detail.setVisibility(View.VISIBLE);
        backBillCodeFlag = receRespWaitSigIn.getSignback() &&
                ("5".equals(receRespWaitSigIn.signBackType) || "6".equals(receRespWaitSigIn.signBackType));
        yingshouheji = receRespWaitSigIn.yingshouheji;                                   //应收合计
        if (yingshouheji == null) yingshouheji = new BigDecimal(0.00);
        ct02Pay = receRespWaitSigIn.goodsChargeFee;
        if (ct02Pay != null && ct02Pay.compareTo(BigDecimal.ZERO) != 0) {
            toPay = yingshouheji.subtract(ct02Pay);
            tag_ct02.setVisibility(View.VISIBLE);
        } else {
            toPay = yingshouheji;
        }
        if (ct02Pay != null) tv_ct02Fee.setText(ct02Pay.toString());
        if (toPay != null)
            tv_toFee.setText(toPay.toString());
        if (receRespWaitSigIn.storeFee != null) {
            tv_storeFee.setText(receRespWaitSigIn.storeFee.toString());
        } else {
            tv_storeFee.setText("0");
        }
        moneyTextView.setText("￥" + MathUtil.moneyFormatNew(yingshouheji.toString()));                  //应收合计总额
        moneyTextView.setTextColor(getResources().getColor(R.color.red));
        tv_remark.setText(wayBillBean.getMemo());
        tv_name.setText(wayBillBean.getConsignee());
        tv_phone.setText(wayBillBean.getConsigneePhone());
        if (isAll) {
            service_type.setText("正常签收");
            service_type.setTag(1);
        } else {
            service_type.setText("部分签收");
            service_type.setTag(2);
            message = "运单未到齐，注意为部分签收";
        }
        tag_store.setText(isAll ? "到齐" : "部分");
        layout_type.setVisibility(View.VISIBLE);
        int serviceType = wayBillBean.getServiceType();
        if (serviceType == 1 || serviceType == 3) {
            tag_dispatch.setText("派送");
        } else {
            tag_dispatch.setText("自提");
        }
        tag_dispatch.setVisibility(View.VISIBLE);
        tag_product.setText(receRespWaitSigIn.productTypeName);
        tag_product.setVisibility(View.VISIBLE);
        tag_store.setVisibility(View.VISIBLE);
        if (!StringUtil.isNullEmpty(wayBillBean.getStorageCode())) {
            tag_warehouse.setVisibility(View.VISIBLE);
        }
        tag_pay.setText(receRespWaitSigIn.paymentTypeCodeName);
        tag_pay.setVisibility(View.VISIBLE);

        if (wayBillBean.getSingBack()) {
            queryCt04();
        }
        judgeReceiptCameraBox();
//如果有单号才请求支付连接 ，防止点击扫码的时候生成空的支付码
        if (TextUtils.isEmpty(getWaybillNo())) return;
        cashTextView.setVisibility(View.VISIBLE);

        //支付信息判断
        if (yingshouheji.compareTo(BigDecimal.ZERO) != 0 && !noScanCode()) {
            // opBizSource "1" users run the pre-check and request a code; others only query the
            // current payment status.
            if (daoInfoYh.getOpBizSource().equals("1")) {
                doCheckBeforeAppSign("1");
            } else {
                getThirdPayStatus(true, 0, null);
            }
            initQBillPayInfo();
        }

        BigDecimal insuranceFee = receRespWaitSigIn.insuranceFee;
        boolean isBigInsurance = insuranceFee != null && insuranceFee.compareTo(new BigDecimal(1500)) > 0;
        signPresenter.showUnSignDialog(receRespWaitSigIn.signBackType, isBigInsurance, receRespWaitSigIn.paymentTypeCode == 2,
                receRespWaitSigIn.goodsChargeFee != null, message, false, null);
    }

    /**
     * Meeting point of both query paths. During a submission it clears signClick and calls
     * updateSignByUcb, which now sends the request; otherwise it recomputes the upload button and
     * continues only if the loaded waybill still matches the input.
     */
    private void initInfo(String billCode) {
        // 运单为SIGN签收两个接口都返回成功，具备签收条件
        if (signClick) {
            signClick = false;
            updateSignByUcb();
        } else {
            enableUpload();
            if (wayBillBean != null && getWaybillNo().equals(wayBillBean.getWaybillNo() + "")) {
                //执行完第二个接口运单数据，对界面赋值处理
                getWaybillBeanComplete();
            }
        }
    }

    /**
     * Settle modes 2 and 3 force cash and lock both choices. Otherwise, when thresholds are set
     * and no duplicate payment was reported, a collection amount at or above maxDsValue or a
     * receivable at or above maxDfValue forces QR and hides cash; for example, maxDfValue 500 with
     * receivable 600 forces QR.
     */
    private void lockAliPay() {
        if (receRespWaitSigIn != null && (receRespWaitSigIn.settleMode == 2 || receRespWaitSigIn.settleMode == 3)) {
            initPayViewByType(PAY_TYPE_CASH);
            cashTextView.setVisibility(View.VISIBLE);
            cashTextView.setClickable(false);
            alipayTextView.setClickable(false);
            alipayTextView.setVisibility(View.GONE);
        } else if (maxDfValue != null && receRespWaitSigIn != null) {
            boolean t1 = (maxDsValue != null && receRespWaitSigIn.goodsChargeFee != null && receRespWaitSigIn.goodsChargeFee.compareTo(maxDsValue) >= 0);
            if (completeDms || !(t1 || (maxDfValue != null && yingshouheji.compareTo(maxDfValue) >= 0))) {
                cashTextView.setVisibility(View.VISIBLE);
                cashTextView.setClickable(true);
                alipayTextView.setClickable(true);
                alipayTextView.setVisibility(View.VISIBLE);
            } else {
                initPayViewByType(PAY_TYPE_ALIPAY);
                cashTextView.setVisibility(View.GONE);
                cashTextView.setClickable(false);
                alipayTextView.setClickable(false);
                alipayTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The receipt box shows only when receipts are required and isSignContainMainCode returns
     * true; the method is protected and can be overridden.
     */
    protected void judgeReceiptCameraBox() {
        if (backBillCodeFlag && isSignContainMainCode()) {//回单需要拍照
            camera_receipt_box.setVisibility(View.VISIBLE);
            tip_receipt.setVisibility(View.VISIBLE);
            hideValidReceiptImg();
        } else {
            camera_receipt_box.setVisibility(View.GONE);
            tip_receipt.setVisibility(View.GONE);
        }
    }

    /**
     * 调用签收接口，提交签收
     */
    public void updateSignByUcb() {
        // With signClick set, this only restarts the lookup at volidateCommonSign. initInfo then
        // calls it again with the flag cleared, and that second call builds and sends the request.
        if (signClick) {
            volidateCommonSign(getWaybillNo());
            return;
        }
        dismissProgress();
        HashMap<String, String> map = dmsApi.initMap();
        map.put("waybillNo", getWaybillNo());
        map.put("deptCode", daoInfoYh.getDeptCode());
        map.put("signExpressType", mSignManNum);
        map.put("signOperator", daoInfoYh.getUserCode());
        //非自提需要上传派送员code
        if (!isSelfSign) {
            map.put("dispatchEmpPhone", daoInfoYh.getPhoneNum());
            map.put("dispatchEmpCode", daoInfoYh.getUserCode());
        }
        // For opBizSource other than "2", the typed name and phone are sent and the pay code is
        // "2" when paid by QR. For "2", signMan is sent, the collection point phone is used for
        // "104", and a paid QR sends payScen remapped 0 to 3, 1 to 5 and 2 to 4. Unpaid signs send
        // "1" together with the storage fee.
        if (!daoInfoYh.getOpBizSource().equals("2")) {
            map.put("signName", tv_name.getText().toString().trim());
            map.put("signerMobile", tv_phone.getText().toString().trim());
            if (isRequestPay() && completePay) {
                map.put("paymentTypeCode", "2");
            } else {
                map.put("paymentTypeCode", "1");
                if (receRespWaitSigIn.storeFee != null)
                    map.put("storeFee", receRespWaitSigIn.storeFee.toString());
            }
        } else {
            map.put("signName", signMan);
            if (mSignManNum.equals("104")) {
                map.put("signerMobile", collectTel);
            } else {
                map.put("signerMobile", tv_phone.getText().toString().trim());
            }
            if (isRequestPay() && completePay) {
                if (payScen != null) {
                    if (payScen == 0) payScen = 3;
                    if (payScen == 1) payScen = 5;
                    if (payScen == 2) payScen = 4;
                }
                map.put("paymentTypeCode", payScen + "");
            } else {
                map.put("paymentTypeCode", "1");
                if (receRespWaitSigIn.storeFee != null)
                    map.put("storeFee", receRespWaitSigIn.storeFee.toString());
            }
        }
        if (daoInfoYh.getUserMap().isAppContractorUser()) {
            map.put("contractorOrgCode", daoInfoYh.getUserMap().getContractorOrgCode());
        }
        if (isAll) {
            map.put("quantity", wayBillBean.getQuantity() + "");
        } else {
            map.put("quantity", storeBean.nowInventory + "");
        }
        // The result-type tag decides the quantity that is sent: tags 1 and 2 send the stock on
        // hand, and other tags send the waybill's piece count.
        String signType = service_type.getTag().toString();
        if ("2".equals(signType) || "1".equals(signType)) {
            map.put("quantity", storeBean.nowInventory + "");
        } else {
            map.put("quantity", wayBillBean.getQuantity() + "");
        }
        map.put("normalQuantity", map.get("quantity"));
        map.put("abnormalQuantity", "0");
        // When the abnormal count is shown, normal pieces are the piece count minus the abnormal
        // count; for example, 10 pieces with 3 abnormal sends 7 and 3.
        if (layout_quantity.getVisibility() == View.VISIBLE) {
            String quantity = tv_quantity.getText().toString().trim();
            if (StringUtil.isNullEmpty(quantity)) {
                map.put("normalQuantity", wayBillBean.getQuantity() + "");
                map.put("abnormalQuantity", "0");
            } else {
                map.put("normalQuantity", (wayBillBean.getQuantity() - Integer.parseInt(quantity)) + "");
                map.put("abnormalQuantity", Integer.parseInt(quantity) + "");
            }
            map.put("abnormalDetail", tv_abnormal.getText().toString().trim());
        }
        map.put("bizSource", daoInfoYh.getOpBizSource());
        map.put("signType", service_type.getTag().toString());
        // Each uploaded receipt key is followed by a comma, so keys a and b are sent as "a,b,".
        if (mReceiptAliOssImgArray[0] != null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < mReceiptAliOssImgArray.length; i++) {
                if (mReceiptAliOssImgArray[i] != null && mReceiptImgArray[i] != null)
                    stringBuffer.append(mReceiptAliOssImgArray[i]).append(",");
            }
            map.put("receiptImage", stringBuffer.toString());
        }
        map.put("handOutDispatch", area_check.isChecked() ? "1" : "0");
        map.put("signGoodsImage", presenterImage.getImages());
        map.put("electronicImage", electronicImageUrl);
        map.put("signImage", signImageUrl);
        // Only a live fix is sent here; the dept's stored coordinates are not used.
        if (currentLat != null && currentLon != null) {
            String lat = "" + currentLat;
            String lng = "" + currentLon;
            map.put("signLongitude", lng);
            map.put("signLatitude", lat);
        }
        map.put("compCode", coreData.getCompCode());
        dmsApi.updateSignByUcb(map, new RestfulHttpCallback<RespBase>(SignActivity.this, true) {
            @Override
            public void onSucess(RespBase resp) {
                super.onSucess(resp);
                // On success the input goes back to the number from the intent and the form is
                // cleared. With that number the activity finishes; without it the scanner opens
                // for the next waybill.
                UIUtil.showToast("签收成功");
                mWaybillCode.setText(signWayBillCode);
                clearData();
                setResult(RESULT_OK);
                if (!TextUtils.isEmpty(signWayBillCode))
                    finish();
                else
                    onScanImageClick();
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
                enableUpload();
            }
        });
    }

    /**
     * Shows the receipt tag whose dict key equals the waybill's sign-back type parsed as an
     * integer. With no match the tag stays hidden.
     */
    private void queryCt04() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "signback_type");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> reponse) {
                super.onSucess(reponse);
                List<DictBean> list = reponse.getData();
                for (DictBean temp : list) {
                    if (temp.dictKey == Integer.parseInt(wayBillBean.getSingBackType())) {
                        tag_receipt.setText(temp.dictValue);
                        tag_receipt.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            @Override
            public void onFaile(Exception ex) {
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /**
     * Resets all per-waybill state: payment choice and flags, fees, form fields, receipt files
     * (their originals are deleted), uploaded image keys, signature views, goods photos and the
     * loaded records. It runs before each new lookup and after a successful sign.
     */
    protected void clearData() {
        if (null != customHelper)
            customHelper.deleteFile();

        selectPayType = PAY_TYPE_CASH;
        payMethodLinearLayout.setVisibility(View.GONE);
        yingshouheji = BigDecimal.ZERO;
        moneyTextView.setText("￥0.0");
        moneyTextView.setTextColor(getResources().getColor(R.color.main_front_color_gray));

        cashTextView.setClickable(true);
        alipayTextView.setClickable(true);
        alipayTextView.setVisibility(View.VISIBLE);
        refreshTextView.setEnabled(true);
        refreshCode.setEnabled(true);
        enableUpload();

        collNameTextView.setText("");                   //代收点文本框设置为空
        signPresenter.resetData();

        noteEditText.setText("");                             //备注设置为空

        tv_toFee.setText("0");
        tv_ct02Fee.setText("0");
        tv_storeFee.setText("0");

        backBillCodeFlag = false;

        if (mReceiptImgArray[0] != null)
            FileUtil.deleteFileByPath(mReceiptImgArray[0].getOriginalPath());
        if (mReceiptImgArray[1] != null)
            FileUtil.deleteFileByPath(mReceiptImgArray[1].getOriginalPath());
        if (mReceiptImgArray[2] != null)
            FileUtil.deleteFileByPath(mReceiptImgArray[2].getOriginalPath());
        for (int i = 0; i < 3; i++) {
            mReceiptImgArray[i] = null;
            mReceiptAliOssImgArray[i] = null;
        }
        electronicImageUrl = null;
        electronicImageLocal = null;
        showElectronicImg(R.id.electron_del_img, null);
        showSignImg(R.id.sign_del_img, null);
        presenterImage.reset();
        area_check.setChecked(false);

        showChooseReceiptImg();

        judgeReceiptCameraBox();

        receRespWaitSigIn = null;
        outOrderNoYm = null;
        storeBean = null;
        isSelfSign = false;
        completePay = false;
        completeDms = false;
        payScen = null;
        waybill_detail.setVisibility(View.GONE);
    }

    /**
     * Builds the watermark view from the user name, the current system time and the last known
     * address, and renders it into waterBitmap.
     */
    private void buildWaterView() {
        waterMaskView = new WaterMaskView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        waterMaskView.setLayoutParams(layoutParams);
        //创建水印实体
        waterMaskView.setNameText(coreData.getUserName());
        waterMaskView.setTimeText(DateHelper.GetSysTime());
        waterMaskView.setDeptText(currentAddress);
        waterBitmap = WaterMaskUtil2.convertViewToBitmap(waterMaskView);
    }

    /**
     * Scales the photo so its shorter side equals the watermark width, then halves the watermark
     * and passes both, with 10 and 10, to createWaterMaskRightBottom. For example, a 1000 by 2000
     * photo with a 500-wide mark becomes 500 by 1000, and a 2000 by 1000 photo becomes 1000 by
     * 500.
     */
    private void saveWaterMask() {
        int width = sourBitmap.getWidth();
        int height = sourBitmap.getHeight();
        float wwidth = waterBitmap.getWidth();
        float wheight = waterBitmap.getHeight();
        float scale = wwidth / width;
        if (width > height) {
            scale = wwidth / height;
        }
        width = (int) (width * scale);
        height = (int) (height * scale);
        sourBitmap = WaterMaskUtil2.zoomBitmap(sourBitmap, width, height);
        waterBitmap = WaterMaskUtil2.zoomBitmap(waterBitmap, (int) wwidth / 2, (int) (wheight / 2));
        watermarkBitmap = WaterMaskUtil2.createWaterMaskRightBottom(this, sourBitmap, waterBitmap, 10, 10);
    }

    private Bitmap sourBitmap;
    private Bitmap waterBitmap;
    private Bitmap watermarkBitmap;
    private WaterMaskView waterMaskView;

    //给图片加水印，返回加水印后的文件路径，失败时返回原路径
    private List<String> waterImageStart(String path) {
        // Writes the watermarked image to a new temp file. An unreadable image or a failed write
        // returns the original path; the bitmap fields are cleared afterwards so they are not kept
        // between pictures.
        List<String> paths = new ArrayList<>();
        paths.add(path);
        List<String> newPathList = new ArrayList<>();
        buildWaterView();
        for (int i = 0; i < paths.size(); i++) {
            sourBitmap = BitmapFactory.decodeFile(paths.get(i));
            if (sourBitmap != null) {
                saveWaterMask();
                //创建file文件
                try {
                    File cameraFile = File.createTempFile("sign_" + i, ".jpg");
                    Uri cameraUri = Uri.fromFile(cameraFile);
                    TImageFile.writeToFile(watermarkBitmap, cameraUri);
                    newPathList.add(cameraFile.getAbsolutePath());
                } catch (Exception e) {
                    Log.e("newPathList--", e.getMessage());
                }
            }
        }
        if (newPathList.isEmpty()) {
            newPathList = paths;
        }
        List<String> strings = newPathList;
        sourBitmap = null;
        waterBitmap = null;
        watermarkBitmap = null;
        return strings;
    }

    /*
    获取支付结果*/
    private void getBankResult() {
        // Bank result query: a data value of 2 counts as paid and selects QR, any other value
        // selects cash. A failure clears completePay and shows the message.
        HashMap<String, String> map = mobileApi.initMap();
        map.put("waybill", getWaybillNo());
        mobileApi.queryPayLogByWaybill(map, new RestfulHttpCallback<IntegerDataResponse>(this, true) {
            @Override
            public void onSucess(IntegerDataResponse bean) {
                super.onSucess(bean);
                int tag = bean.getData();
                completePay = tag == 2;
                if (completePay) {
                    payComplete(1);
                } else {
                    payComplete(0);
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                completePay = false;
                showConfirmDialog(ex.getMessage());
            }
        });
    }

    /**
     * Same request as the payApi status query, but it ends in payComplete, which selects QR when
     * paid and cash otherwise.
     */
    private void getFundResult() {
        HashMap<String, String> map = payApi.initMap();
        map.put("bizNo", getWaybillNo());
        payApi.findPayQrCodeStatus(map, new RestfulHttpCallback<QrCodeBean>(this, true) {
            @Override
            public void onSucess(QrCodeBean bean) {
                super.onSucess(bean);
                completePay = bean.getStatus() == 20000; //支付状态 10000：未支付，20000：已支付
                payScen = bean.payScen;// 支付方式 0：货到付款 ；1：预付 ；2：现付
                if (completePay) {
                    payComplete(1);
                } else {
                    payComplete(0);
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                completePay = false;
                payScen = null;
                showConfirmDialog(ex.getMessage());
            }
        });
    }

    /**
     * Loads two dict entries before the sign data. Any sign_image_upload value equal to the
     * company code turns off the photo requirement, and hs_qr_code_pay can re-enable QR for
     * isHuiSen: "3" always, "2" only with platform relationship "1". Success and failure both
     * continue to volidateCommonSign.
     */
    private void getUcbConfig() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1"); //查询类型（1单个或几个key的values；2所有key及其values）
        map.put("dictCode", "sign_image_upload,hs_qr_code_pay"); //String拼接字符串，例如key1,key2 （替换字典编号和字典名称后生成）
        mobileApi.queryBatchDistValues(map, new RestfulHttpCallback<MapDataResponse>() {
            @Override
            public void onSucess(MapDataResponse model) {
                super.onSucess(model);
                Map<String, Map<String, String>> data = model.data;
                for (String dictCode : data.keySet()) {
                    Map<String, String> maps = data.get(dictCode);
                    List<DictBean> dictBeanList = mapToDict(maps);
                    if ("sign_image_upload".equals(dictCode)) {
                        if (!dictBeanList.isEmpty()) {
                            for (DictBean bean : dictBeanList) {
                                if (bean.dictValue.equals(coreData.getCompCode())) {
                                    needImage = false;
                                    break;
                                }
                            }
                        }
                    }
                    if ("hs_qr_code_pay".equals(dictCode)) {
                        if (!dictBeanList.isEmpty()) {
                            String payCode = dictBeanList.get(0).dictValue;
                            if (isHuiSen) {
                                //按配置决定是否允许惠森网点扫码支付
                                if ("3".equals(payCode)) isHuiSen = false;
                                if ("2".equals(payCode) && "1".equals(coreData.getUserMap().getPlatformRelationship())) {
                                    isHuiSen = false;
                                }
                            }
                        }
                    }
                }
                volidateCommonSign(getWaybillNo());
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                volidateCommonSign(getWaybillNo());
            }
        });
    }

    /**
     * Turns a key-to-value map into DictBeans with integer keys. A key that is not an integer
     * makes Integer.parseInt throw NumberFormatException.
     */
    private List<DictBean> mapToDict(Map<String, String> map) {
        List<DictBean> dom_ent_ids = new ArrayList<>();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            DictBean bean = new DictBean();
            bean.dictKey = Integer.parseInt(key);
            bean.dictValue = map.get(key);
            dom_ent_ids.add(bean);
        }
        return dom_ent_ids;
    }

    @Override
    public String getApplicationId() {
        return "110";
    }
}
