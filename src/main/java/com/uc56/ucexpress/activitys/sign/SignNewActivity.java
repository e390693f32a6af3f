/*
 * Runs the delivery sign-off screen. A waybill number is scanned or typed, and a chain of network
 * queries loads the waybill, its destination site, the sign configuration, the pending-sign
 * record, inventory and payment settings; the screen then collects signer details, photos,
 * receipts and payment before submitting the sign. Each lookup starts the next from its callback,
 * from checkCode through getWaybillBean1, getGisInfo, getUcbConfig, volidateCommonSign, initInfo,
 * getWaybillBeanComplete, queryPaymentConfig and queryStore to queryComplete. Submission reuses
 * part of that chain: doUpload sets signClick, uploadCommon validates the form, and
 * updateSignByUcb first re-queries the pending record and only posts the sign once initInfo calls
 * it back with signClick cleared. Payment state (both amounts, the completion flags, the selected
 * pay mode and three countdown timers) lives in fields shared by dialog handlers and a polling
 * timer, and clearData resets it for the next waybill.
 */
package com.uc56.ucexpress.activitys.sign;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.BindView;

import butterknife.ButterKnife;

import cn.quavotia.bridge_h5.LogHelper;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.uitl.TUtils;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.CollectionAllActivity;
import com.uc56.ucexpress.activitys.FileDataActivity;
import com.uc56.ucexpress.activitys.MerchantPrintFilterActivity;
import com.uc56.ucexpress.activitys.PhotoViewActivity;
import com.uc56.ucexpress.activitys.PickDataActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.webView.ImagePreviewActivity;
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
import com.uc56.ucexpress.beans.mobile.YmpData;
import com.uc56.ucexpress.beans.other.FileBean;
import com.uc56.ucexpress.beans.other.FileBeanPageRes;
import com.uc56.ucexpress.beans.qc.RiskDetail;
import com.uc56.ucexpress.beans.qc.RiskWaybill;
import com.uc56.ucexpress.beans.req.ReqDataQBillPayInfo;
import com.uc56.ucexpress.beans.stl.QrCodeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.client.YmpDataApi;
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
import com.uc56.ucexpress.util.NetWorkUtils;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.OpenOrderUtils;
import com.uc56.ucexpress.util.PicturePathUtil;
import com.uc56.ucexpress.util.ScreenShotListenManager;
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
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the location callback so that onLocAdress receives each position fix; the fix feeds
 * the distance label, the screenshot report, the payment-code request and the sign submission.
 */
public class SignNewActivity extends SignBaseActivity implements AMSLocationRealTime.ILocation {

    /**
     * Summary tags filled in queryComplete from the pending-sign record and the waybill, for
     * example whether all pieces are in stock and whether the order is delivered or picked up.
     */
    TextView tag_warehouse, tag_product, tag_pay, tag_dispatch, tag_receipt, tag_ct02, tag_store;
    /**
     * Holds the records from the last queryFile response; they are serialized to JSON and handed
     * to FileDataActivity.
     */
    private List<FileBean> fileList;
    /**
     * Destination site coordinates from getGisInfo, reset to null for every new waybill.
     * getThirdPayCode uses them as the payment location only when there is no live position fix.
     */
    public String gcj02Lat;
    public String gcj02Lng;

    TextView tv_remark;

    LinearLayout ll_daiqian;

    Button cash_tv_submit;

    TextView cash_tv_content;
    RecyclerView recyclerView;

    /**
     * Set only by querySelfDataByUcb when the pending record comes from the self-pickup lookup.
     * While it is true, updateSignByUcb leaves out the dispatch employee phone and code.
     */
    public boolean isSelfSign = false;

    /**
     * Working bitmaps for waterImageStart and saveWaterMask. They are only valid during one
     * watermark pass and are set back to null when it ends.
     */
    private Bitmap sourBitmap;
    private Bitmap watermarkBitmap;
    /**
     * 构建后，所有水印的宿主View
     */
    private WaterMaskView waterMaskView;
    private Bitmap waterBitmap;
    /**
     * Names shown in the proxy-signer grid, rebuilt by getSignList. The last entry is always the
     * "+" item, which opens the signer manager instead of picking a name.
     */
    List<String> mData = new ArrayList<>();
    SignPeopleSelectAdapter adapter;
    private WayBillBean wayBillBean;
    /**
     * Amount thresholds from queryPaymentConfig, reset to null before each query. When the to-pay
     * amount or the collection amount reaches its threshold, lockAliPay forces the scan-pay view.
     */
    private BigDecimal maxDfValue = null;
    private BigDecimal maxDsValue = null;
    /**
     * 是否已点击立即签收按钮
     */
    private boolean signClick = false;
    //是否退单标识
    protected boolean backBillCodeFlag;

    /**
     * The last status sent through lockScan, or null after clearData. The value 1 is stored when a
     * payment code is issued; while it is 1, going back, signing successfully or completing
     * payment sends status 3.
     */
    private Integer lockType;
    //dms
    private boolean completeDms;

    /** 代收货款 */
    ConstraintLayout tvCt02Layout;
    TextView tvCt02Value;
    ImageView tvCt02Image;
    Button tvCt02Bt;
    /**
     * 代收货款
     */
    private BigDecimal ct02PayMoney = BigDecimal.ZERO;

    /**
     * Guards the lookup chain: checkCode sets it, and the location callback and the fallback timer
     * only start a lookup while it is false, so only one of them triggers the chain. Manual entry,
     * scanning and setBarcode clear it first to force a new lookup.
     */
    public boolean alreadyCheckCode = false;

    ConstraintLayout camera_receipt_box;
    TextView tip_receipt;
    //上一次历史单号
    TextView image_history;
    LinearLayout image_history_hint;
    TextView signHousingIn;

    public List<String> signBackTypeList = new ArrayList<>();

    /**
     * 应收合计
     */
    private BigDecimal yingshouheji = BigDecimal.ZERO;
    /**
     * Amounts start at zero and are compared with compareTo, so scale differences such as 0 and
     * 0.00 are treated as equal.
     * 到付
     */
    //到付金额
    private BigDecimal toPayMoney = BigDecimal.ZERO;

    /**
     * Last position fix from onLocAdress. It stays null until the first fix arrives; the
     * screenshot report, the payment code and the sign request each skip location fields while it
     * is null.
     */
    protected Double currentLon;
    protected Double currentLat;
    protected String currentAddress = "";

    /**
     * 运单最近一次签收图片上传记录
     */
    String imageUploadHistory = "";

    /**
     * 是否必须上传图片
     * This is switched off by the sign_image_upload config when the company matches.
     */
    private boolean needImage = true;

    /**
     * Waybill numbers whose inventory refresh already succeeded. refreshInventoryDialog checks
     * this map to offer the refresh only once per waybill and shows a plain toast on later
     * attempts.
     */
    private HashMap<String, Boolean> refreshInventoryMap = new HashMap<>();

    ImageView cameraReceiptOneView;

    ImageView cameraReceiptTwoView;

    ImageView cameraReceiptThreeView;

    ImageView cameraReceiptOneDelView;

    ImageView cameraReceiptTwoDelView;

    ImageView cameraReceiptThreeDelView;

    /**
     * Each of the three slots matches one receipt image view in order: one, two, three.
     * Both arrays are index-aligned with the three receipt views: slot i holds the picked image
     * and mReceiptAliOssImgArray[i] holds its uploaded file key.
     * Three receipt slots, paired by index with mReceiptAliOssImgArray. The delete handlers keep
     * filled slots packed at the front, so a null slot is always followed only by null slots.
     * Three receipt slots, indexed the same as mReceiptAliOssImgArray.
     * Three receipt photo slots are filled through getIndex(). The second array is reset together
     * with this one and also has three slots.
     */
    private TImage[] mReceiptImgArray = {null, null, null};

    /**
     * 存储门店
     */
    WaybillStoreBean storeBean;
    /** 存储门店 */
    TextView tvStoreValue;

    /**
     * Parallel to mReceiptImgArray. Index i holds the upload result for the local image at the
     * same index.
     * Holds three receipt image keys; only index 0 decides whether a receipt was uploaded.
     */
    private String[] mReceiptAliOssImgArray = {null, null, null};

    public static final String SIGN_OTHER = "01";

    public static final String SIGN_BACK = "02";

    protected String signType;

    /**
     * Waybill number passed in the intent. When present, initView locks the number field, and a
     * successful sign finishes the activity instead of reopening the scanner.
     */
    protected String signWayBillCode;
    /**
     * 待签收表详情
     */
    //满足签收信息对象
    public SignItem receRespWaitSigIn = null;

    public static final int CODSIGN = 1;

    //收件号码
    private String collectTel = "";

    //语音
    private boolean isVoiceEvent = false;

    public static final String BILLCODE = "billcode";
    public static final String SIGNTYPE = "signtype";
    /**
     * Static sign-type choice lists. onCreate replaces both with fresh lists before filling them,
     * so entries do not pile up across instances.
     */
    public static List<DictBean> normals = new ArrayList<>();
    public static List<DictBean> abnormals = new ArrayList<>();
    /**
     * Static, so every instance shares one value; it is set to null at each lookup and filled
     * again only when a CT04 service is found.
     * Static, so the value is shared by every instance of this activity and stays set between
     * them.
     */
    public static String ct04Detail = "";

    /**
     * Each photo kind keeps a local path, used for previews, next to the uploaded file key, used
     * for submission. A preview only opens while the key is set.
     */
    protected String ct62ImageLocal;
    //清点
    protected String ct62ImageUrl;
    protected String ct63ImageLocal;
    protected String ct63ImageUrl;
    protected String electronicImageLocal;
    /**
     * 电子签收
     */
    protected String electronicImageUrl;
    protected String signImageLocal;
    protected String signImageUrl;
    /**
     * 运单最近一次电子签收图片上传记录
     */
    /* 电子签名图片 */
    String electronicHistory;

    @BindView(R.id.ct62_add)
    ImageView ct62_add;
    @BindView(R.id.ct62_img)
    ImageView ct62_img;
    @BindView(R.id.ct62_view)
    ConstraintLayout ct62_view;
    ImageView ct63_add;
    ImageView ct63_img;
    ConstraintLayout ct63_view;
    ImageView electron_add;
    ImageView electron_img;
    ConstraintLayout electron_view;
    @BindView(R.id.sign_add)
    ImageView sign_add;
    @BindView(R.id.sign_img)
    ImageView sign_img;
    @BindView(R.id.sign_view)
    ConstraintLayout sign_view;

    //签收人
    private String signMan;
    SharedPreferencesUtil preferencesUtil;

    /**
     * Records which picker the user opened: a view id for the sign, counting, unpacking or receipt
     * pickers, -1 while the electronic-signature screen is open, and 0 for goods photos.
     * takeSuccess, getPhotoLimit and the photo size getters branch on it.
     */
    private int clickReceiptViewId;
    private ScreenShotListenManager screenManager;
    /**
     * Values for selectPayType, set through initPayViewByType: 0 shows the cash confirmation and 1
     * shows the scan-pay code.
     */
    protected static final int PAY_TYPE_CASH = 0;
    protected static final int PAY_TYPE_ALIPAY = 1;

    /**
     * 配置项
     */
    private boolean isHuiSen;
    /**
     * Owns the goods-photo grid and its three slot arrays. uploadSignImage writes into those
     * arrays directly, and getImages supplies signGoodsImage at submission.
     */
    public UploadImagePresenter presenterImage;
    private PrinterOpenPresenter printPresenter;
    Boolean newDetailView;
    DictBean dictBean;
    List<DictBean> dictList;
    private String message = "";

    TextView address_tv;
    TextView distance_tv;
    LinearLayout layout_address;
    LinearLayout layout_screenShot;
    TextView tv_code_time;
    FilterFaceEditText tv_abnormal;
    @BindView(R.id.tv_name)
    FilterFaceEditText tv_name;
    FilterFaceEditText noteEditText;
    @BindView(R.id.et_input_sign_peopel)
    ClearEditText et_input_sign_peopel;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;
    TextView tv_ct62_hint;
    /**
     * 标题提示
     */
    TextView tv_ct63_hint;
    TextView service_type;
    TextView alipayTextView;
    RelativeLayout allfeeView;
    RelativeLayout layout_type;
    CheckBox area_check;
    /**
     * 控件：立即签收-是否上楼
     */
    CheckBox upstairs_check;
    TextView collCodeTextView;
    TextView collNameTextView;
    LinearLayout collView;
    TextView collectionPointSignTextView;
    TextView housingSignTextView;
    TextView peersSignTextView;
    TextView returnSignTextView;
    TextView selfSignTextView;
    TextView substituteSignTextView;
    LinearLayout layout_abnormal;
    LinearLayout layout_fee_header;
    FrameLayout layout_image;
    @BindView(R.id.layout_quantity)
    LinearLayout layout_quantity;
    ImageView payImage;
    TextView refreshCodeView;
    TextView refreshTextView;
    Button toPayBt;
    ImageView toPayImage;
    View viewLine;

    /**
     * One service client per backend area, each created with the activity and used only from its
     * callbacks.
     */
    private CodeDbPresenter codeDbPresenter = new CodeDbPresenter();
    private DmsService dmsApi = new DmsService();
    private PayService payApi = new PayService();
    private MobileService mobileApi = new MobileService();
    //查询运单
    WaybillService waybillApi = new WaybillService();
    public BaseDataService baseApi = new BaseDataService();
    YmpDataApi ympDataApi = new YmpDataApi();
    //查询gis
    GisService gisApi = new GisService();
    public UctService uctApi = new UctService();
    /**
     * Login info captured once when the activity is constructed. Its department code is compared
     * with the waybill's destination and sent with the sign and payment requests.
     */
    LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();

    @Override
    protected void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The waybill number and the voice flag are read before initView, because initView uses
        // them to decide between the locked-number mode and the scan-first mode.
        signWayBillCode = getIntent().getStringExtra(BILLCODE);
        isVoiceEvent = getIntent().getBooleanExtra("key_voice_event", false);
        preferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
        printPresenter = new PrinterOpenPresenter(this);
        setContentView(R.layout.activity_sign_new);
        ButterKnife.bind(this);

        // Business source "6" starts with scan payment turned off through noScanCode. getUcbConfig
        // may switch it back on once the hs_qr_code_pay setting is read.
        isHuiSen = coreData.getOpBizSource().equals("6");

        presenterImage = new UploadImagePresenter(this);
        initView();
        initWaybillView(mWaybillCode);
        // Self-sign (101) is the default mode. It must run after initView and ButterKnife binding
        // because it toggles the bound sign-mode views.
        initSignUI("101");
        getSignList();
        // The static lists are recreated, not cleared, before refilling. Keys 7 and 8 appear in
        // both lists; the other keys appear in one list only.
        abnormals = new ArrayList<>();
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
        // One listener serves the whole title bar. The left image goes back, and the policy item
        // opens the document list for keyword "7".
        titleBar.setOnClickListener(view -> {
            if (view.getId() == com.uc56.ucexpress.R.id.img_left) {
                onBackPressed();
            } else if (view.getId() == com.uc56.ucexpress.R.id.tv_zhidu) {
                queryFile("7", "业务制度");
            }
        });
        // Caps the abnormal-detail text at 50 characters, matching the other limits set in
        // initView (note 15, name 10).
        tv_abnormal.setLengthFilter(50);
        initScreenShot();
    }


    /**
     * Screenshot listening starts at once, but the callback that reports screenshots is attached
     * only after storage permission is granted, either here or in onRequestPermissionsResult
     * through request code 123.
     */
    private void initScreenShot() {
        screenManager = ScreenShotListenManager.newInstance(this);
        screenManager.startListen();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        } else {
            listenerScreenShot();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 123 ties this result to the storage request in initScreenShot. An explicit
        // denial leaves the screenshot callback unset. An empty result array falls through to the
        // else branch and installs the listener anyway.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                return;
            } else {
                listenerScreenShot();
            }
        }
    }

    protected void listenerScreenShot() {
        // A screenshot is reported only while the payment dialog is open (layout_screenShot is
        // assigned in ct02Collection and set to null when that dialog is cancelled) and the
        // scan-pay code is the selected mode; the dialog's warning strip is shown as well.
        screenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                if (layout_screenShot != null && selectPayType == PAY_TYPE_ALIPAY) {
                    layout_screenShot.setVisibility(View.VISIBLE);
                    screenShotLog("代收款", "付款码截屏");
                }
            }
        });
    }

    /**
     * Builds the event report for a screenshot or a risk-page jump. Location is sent as "lon;lat",
     * for example "121.47;31.23", and left out until the first fix arrives; both callbacks only
     * defer to the base class.
     */
    private void screenShotLog(String appName, String name) {
        YmpData data = new YmpData();
        data.waybillNo = getWaybillNo();
        HashMap map = new HashMap<>();
        map.put("sysCode", "UCB-AHC");
        map.put("empCode", coreData.getYmEmpCode());
        map.put("empName", coreData.getUserName());
        map.put("orgId", coreData.getDeptCode());
        map.put("orgName", coreData.getDeptName());
        map.put("version", "2.8.7");
        map.put("appName", appName);
        map.put("name", name);
        map.put("data", GsonHelper.objectToString(data));
        map.put("deviceNumber", preferencesUtil.getValue("device_no_uc", ""));
        map.put("muiltType", BMSApplication.sBMSApplication.more() ? "1" : "0");
        map.put("deviceProcessType", StringUtil.isEmulator(this) ? "2" : "1");
        map.put("ipaddress", NetWorkUtils.getLocalIpAddress(BMSApplication.sBMSApplication));
        if (currentLon != null && currentLat != null) {
            map.put("latitudeLongitude", currentLon + ";" + currentLat);
        }
        map.put("deviceName", TUtils.getDeviceBrand() + TUtils.getSystemModel());
        ympDataApi.dataBuried(map, new RestfulHttpCallback<RespBase>() {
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

    @Override
    public void setBarcode(String barCode) {
        super.setBarcode(barCode);
        mWaybillCode.setText(barCode);
        // An invalid barcode stays in the field but starts no lookup. A valid one clears
        // alreadyCheckCode so checkCode queries it even when an earlier lookup already ran.
        if (!WaybillUtils.checkBill(barCode)) {
            return;
        }
        alreadyCheckCode = false;
        checkCode();
    }

    /**
     * Each entry is a DictBean whose key is the sign-type number and whose value is the label
     * shown in the picker.
     */
    private void addAbnormals(String s, int key) {
        DictBean bean = new DictBean();
        bean.dictKey = key;
        bean.dictValue = s;
        abnormals.add(bean);
    }

    private void addNormals(String s, int key) {
        DictBean bean = new DictBean();
        bean.dictKey = key;
        bean.dictValue = s;
        normals.add(bean);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLocAdress(RespWaitSigIn rs) {
        // A null fix is ignored, so the fallback timer can still start the lookup when no position
        // ever arrives.
        if (rs == null) {
            return;
        }
        currentLon = rs.getLongitude();
        currentLat = rs.getLatitude();
        currentAddress = rs.address;
        // The distance label is refreshed on every fix, even when the waybill is unchanged.
        setDistanceTv();
        // A real fix makes the 3-second fallback unnecessary, so the timer is cancelled before the
        // lookup is started from here.
        if (timerLocation != null) {
            timerLocation.cancel();
        }
        // A lookup starts only when no pending record matches the typed number and none has
        // started yet, so a fix arriving mid-lookup does not start a second chain.
        if (((receRespWaitSigIn == null || !receRespWaitSigIn.waybillNo.equals(getWaybillNo())) && !alreadyCheckCode)) {
            checkCode();
        }
    }

    private void setDistanceTv() {
        // The address text is always updated, but the distance row is shown only when the loaded
        // waybill, the pending record and the typed number all refer to the same waybill and the
        // waybill has coordinates.
        address_tv.setText(currentAddress);
        if (wayBillBean != null && !StringUtil.isNullEmpty(wayBillBean.gisCoordinates)
                && receRespWaitSigIn != null && receRespWaitSigIn.waybillNo.equals(getWaybillNo())
                && getWaybillNo().equals(wayBillBean.getWaybillNo() + "")) {
            try {
                // gisCoordinates holds "lng,lat". For "121.47,31.23" the store point becomes
                // latitude 31.23, longitude 121.47. A missing part or bad number throws, and the
                // catch hides the row.
                String gisCoordinates = wayBillBean.gisCoordinates;
                String[] split = gisCoordinates.split(",");
                LatLng shopLatlng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                float distance = AMapUtils.calculateLineDistance(new LatLng(currentLat, currentLon), shopLatlng);
                // The straight-line distance in metres is converted to kilometres. For example,
                // 3456 m gives 3.456 km, which is over 3 km and is shown in red; 2800 m gives 2.8
                // km, shown in black.
                BigDecimal distanceInt = new BigDecimal(distance / 1000.0F);
                distance_tv.setText(NumberUtils.getBigDecimalValue_2(distanceInt) + "km");
                if (distanceInt.compareTo(new BigDecimal(3)) > 0) {
                    distance_tv.setTextColor(Color.RED);
                } else {
                    distance_tv.setTextColor(Color.BLACK);
                }
                layout_address.setVisibility(View.VISIBLE);
            } catch (Exception exception) {
                layout_address.setVisibility(View.GONE);
            }
        } else {
            layout_address.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the code-expiry countdown and hides its label. Both checks are needed because the
     * label belongs to the payment dialog and may not exist yet.
     */
    private void stopTimerPayCode() {
        if (timerPayCode != null) {
            timerPayCode.cancel();
        }
        if (tv_code_time != null) {
            tv_code_time.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a live countdown to the payment code's expiry time in "yyyy-MM-dd HH:mm:ss" form. A
     * null expiry hides the label. The timer ticks every second for at most one hour, and each
     * tick re-parses the expiry and compares it with the current time.
     */
    private synchronized void startTimerPayCode(final String lostTime) {
        if (timerPayCode != null) {
            timerPayCode.cancel();
        }
        if (lostTime == null) {
            if (tv_code_time != null) {
                tv_code_time.setVisibility(View.GONE);
            }
            return;
        }
        if (tv_code_time != null) {
            tv_code_time.setVisibility(View.VISIBLE);
        }

        timerPayCode = new CountDownTimer(60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Date dateLost = DateHelper.getDate(lostTime, "yyyy-MM-dd HH:mm:ss");
                Date dateNow = new Date();
                // Once the current time reaches the expiry, the refresh controls appear, the label
                // reads as expired and the timer cancels itself. Before that, each tick redraws
                // the remaining-time text and keeps refresh hidden.
                if (dateNow.getTime() >= dateLost.getTime()) {
                    showRefresh(true);
                    if (tv_code_time != null) {
                        tv_code_time.setText("收款码已失效");
                    }
                    if (timerPayCode != null) {
                        timerPayCode.cancel();
                    }
                } else {
                    showRefresh(false);
                    String timeStr = DateHelper.getDatePoorPayCode(dateNow, dateLost);
                    if (tv_code_time != null) {
                        tv_code_time.setText("收款码将于" + timeStr);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * These timers are shared fields so that later calls and onDestroy can cancel them:
     * timerLocation is the location fallback, timerPayCode is the code-expiry countdown, and
     * timerToPayCount is the payment-status poller.
     */
    private CountDownTimer timerLocation;
    private CountDownTimer timerPayCode;
    private CountDownTimer timerToPayCount;

    private synchronized void startTimerForLocation() {
        // Fallback when no fix arrives: after 3 seconds the lookup starts anyway, but only when
        // currentLon is still null, no pending record matches and no lookup has started.
        timerLocation = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (currentLon == null && ((receRespWaitSigIn == null || !receRespWaitSigIn.waybillNo.equals(getWaybillNo()))) && !alreadyCheckCode) {
                    checkCode();
                }
            }
        }.start();
    }

    /**
     * Screenshot reporting compares against this value. PAY_TYPE_ALIPAY marks the payment-code
     * mode.
     * 0 shows cash payment, 1 shows the scan-pay QR view.
     * This is compared against the payment status in payComplete to decide whether the pay view
     * must be rebuilt.
     */
    //0-现金支付；1-立即支付
    private int selectPayType = PAY_TYPE_CASH;

    /**
     * Polls the third-party payment status every 3 seconds and unlocks scanning once paid.
     */
    private synchronized void startTimerToPayState() {
        // Cancels any earlier poller first, so at most one polling timer runs.
        stopTimerToPayState();
        // Runs for up to 24 hours, ticking every 3 seconds, which is at most 28800 status checks
        // before onFinish only logs.
        timerToPayCount = new CountDownTimer(24 * 60 * 60 * 1000, 3000) {
            // Only the first tick passes true as the Async argument of getThirdPayStatus; every
            // later tick passes false.
            boolean bFirst = true;

            @Override
            public void onTick(long millisUntilFinished) {
                LogHelper.i("判断是否已经支付: " + millisUntilFinished);
                // While either amount is paid, the payment dialog view is redrawn on each tick.
                // Exceptions are swallowed because the dialog views may never have been created.
                if (completeToPay || completeCt02Pay) {
                    try {
                        initPayViewByData();
                    } catch (Exception e) {
                    }
                }
                // With both amounts paid, the scan lock is released (status 3) if a code had been
                // issued. The method then returns, so no status query is made on that tick, but
                // the timer itself keeps running.
                if (completeToPay && completeCt02Pay) {
                    if (lockType != null && lockType == 1) {
                        lockScan(3);
                    }
                    return;
                }
                // Only one amount is owed and it is paid: the other amount is null or zero.
                // Example: to-pay 50, collection 0, completeToPay true releases the lock.
                if (completeToPay && (ct02PayMoney == null || ct02PayMoney.compareTo(BigDecimal.ZERO) == 0)
                        && lockType != null && lockType == 1) {
                    lockScan(3);
                }
                if (completeCt02Pay && (toPayMoney == null || toPayMoney.compareTo(BigDecimal.ZERO) == 0)
                        && lockType != null && lockType == 1) {
                    lockScan(3);
                }
                // Each amount that is non-zero, still unpaid and allowed to be paid by scan gets a
                // status query on this tick. Scene 0 is the collection amount and scene 1 is the
                // to-pay amount.
                if (ct02PayMoney != null && ct02PayMoney.compareTo(BigDecimal.ZERO) != 0
                        && !noScanCode() && !completeCt02Pay) {
                    getThirdPayStatus(bFirst, 0, null);
                }
                if (toPayMoney != null && toPayMoney.compareTo(BigDecimal.ZERO) != 0
                        && !noScanCode() && !completeToPay) {
                    getThirdPayStatus(bFirst, 1, null);
                }
                bFirst = false;
            }

            @Override
            public void onFinish() {
                LogHelper.i("判断是否已经支付-完成 ");
            }
        }.start();
    }

    private void stopTimerToPayState() {
        if (timerToPayCount != null) {
            timerToPayCount.cancel();
        }
        timerToPayCount = null;
    }

    /**
     * 到付金额
     */
    TextView tv_toFee, tv_storeFee, tv_ct02Fee;

    /**
     * These payment dialog views are assigned only inside ct02Collection. Until that dialog has
     * been opened once they are null, which is why the polling timer catches exceptions around
     * initPayViewByData.
     */
    TextView payStatusTextView;

    TextView moneyTextView;

    TextView cashTextView;
    TextView toPayValue;
    LinearLayout layoutPayCodeRefresh;

    /**
     * 控件：到付布局
     */
    ConstraintLayout toPayLayout, layout_fee_wrap;
    LinearLayout fee_layout;
    FrameLayout layoutPayRefresh;

    LinearLayout linOther;
    ConstraintLayout layout_ct62;
    /**
     * 第三方货款布局
     */
    ConstraintLayout layout_ct63;

    /**
     * These record whether each payment and the dms step finished for the current waybill.
     * clearData() resets them.
     */
    //到付
    private boolean completeToPay;
    //代收
    private boolean completeCt02Pay;
    /**
     * True when the stock now at the site equals the waybill quantity, set in queryStore. It picks
     * the default sign type and lets the service-type picker offer the full list.
     */
    private boolean isAll;
    /**
     * Set for waybill type 5 marked as crossing networks. Together with isHuiSen it makes
     * noScanCode true, which turns off every scan-pay path.
     */
    private boolean isCrossNet;
    /**
     * 第三方货款 头部布局
     */
    LinearLayout ct62ct63_hint;

    /**
     * 立即签收
     */
    TextView upload;
    /**
     *扫描之后，按钮显示的条码
     */
    TextView waybill_detail;

    LinearLayout scanPayView, noteView;
    ScrollView scrollView;

    /**
     * Opens FileDataActivity with the matching documents. Nothing opens when the page data or its
     * record list is null; the records are passed as a JSON string under "data".
     */
    public void queryFile(final String data, final String title) {
        HashMap<String, String> map = waybillApi.initMap();
        map.put("channelType", "YWT");
        map.put("networkCode", coreData.getDeptCode());
        map.put("platformRangeCode", coreData.getOpBizSource());
        map.put("keyWordCode", data);
        uctApi.querySimplifyAdministrationPage(map, new RestfulHttpCallback<FileBeanPageRes>(this, true) {
            @Override
            public void onSucess(FileBeanPageRes response) {
                super.onSucess(response);
                FileBeanPageRes.FilePage data = response.data;
                if (data != null) {
                    fileList = data.records;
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
     * 检查运单条码是否有效
     */
    protected void checkCode() {
        // An empty number does nothing. Otherwise alreadyCheckCode is set before the request
        // starts, so location callbacks do not start a second chain, and both delivery checkboxes
        // are cleared for the new waybill.
        if (StringUtil.isNullEmpty(getWaybillNo())) {
            return;
        }
        alreadyCheckCode = true;
        getWaybillBean1(getWaybillNo());
        area_check.setChecked(false);
        upstairs_check.setChecked(false);
    }

    /**
     * First step of the lookup chain. Only the first waybill in the response is used, and a
     * missing or empty list ends the chain with a toast.
     */
    private void getWaybillBean1(String wayBillNo) {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillNoArray", wayBillNo);
        waybillApi.queryWybill(map, new RestfulHttpCallback<WayBillBeanRes>() {
            @Override
            public void onSucess(WayBillBeanRes response) {
                super.onSucess(response);
                if (response.getData() != null && response.getData().getWaybillExtendList() != null
                        && !response.getData().getWaybillExtendList().isEmpty()) {
                    wayBillBean = response.getData().getWaybillExtendList().get(0);
                    String destCode = wayBillBean.getDestZoneCode();

                    // Values derived from the previous waybill are reset here: site coordinates,
                    // the cross-network flag and the static ct04Detail. ct04Detail stays null
                    // unless queryWaybillDto finds a CT04 service.
                    gcj02Lng = null;
                    gcj02Lat = null;
                    isCrossNet = wayBillBean.getWaybillType() == 5 && wayBillBean.isAcrossNetWork();

                    ct04Detail = null;
                    // A waybill with column9 "1" that also needs a signed return first loads its
                    // service list for the CT04 detail. Both routes continue to getGisInfo.
                    if ("1".equals(wayBillBean.getColumn9()) && wayBillBean.getSingBack()) {
                        queryWaybillDto();
                    } else  {
                        getGisInfo(destCode, wayBillBean.getBizSource() + "");
                    }
                } else {
                    dismissProgress();
                    UIUtil.showToast("未查询到该运单");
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
     * Builds ct04Detail from the first CT04 service only. For example, attribute7 "1" and
     * attribute9 "1" give "签名/日期、仓库回执单"; with all three attributes "1", 盖章 sits in the middle.
     * With no CT04 service the value stays null.
     */
    public void queryWaybillDto() {
        showProgress();
        HashMap map = baseApi.initMap();
        map.put("waybillNo", wayBillBean.getWaybillNo() + "");
        map.put("bizSource", wayBillBean.getBizSource() + "");
        waybillApi.querywaybill(map, new RestfulHttpCallback<RespTBase<WaybillSaveBean>>() {
            @Override
            public void onSucess(RespTBase<WaybillSaveBean> response) {
                super.onSucess(response);
                for (WaybillSaveService s : response.getData().serviceList) {
                    if (!s.serviceTypeCode.equals("CT04")) continue;
                    ct04Detail = "";
                    if ("1".equals(s.attribute7)) ct04Detail = "签名/日期";
                    if ("1".equals(s.attribute8)) {
                        if (StringUtil.isNullEmpty(ct04Detail)) ct04Detail = "盖章";
                        else ct04Detail += "、盖章";
                    }
                    if ("1".equals(s.attribute9)) {
                        if (StringUtil.isNullEmpty(ct04Detail)) ct04Detail = "仓库回执单";
                        else ct04Detail += "、仓库回执单";
                    }
                    break;
                }

                String destCode = wayBillBean.getDestZoneCode();
                getGisInfo(destCode, wayBillBean.getBizSource() + "");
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
     * Old history values are cleared before the request, so a failed or empty response leaves no
     * history to submit. imageUploadHistory holds comma-separated file keys, later split for
     * preview and appended to signImage.
     */
    public void querySignInfo() {
        HashMap map = new HashMap<>();
        map.put("waybillNo", wayBillBean.getWaybillNo() + "");
        map.put("destZoneCode", wayBillBean.getDestZoneCode());
        imageUploadHistory = "";
        electronicHistory = "";
        dmsApi.getDeliverySignEntity(map, new RestfulHttpCallback<RespTBase<SignItem>>() {
            @Override
            public void onSucess(RespTBase<SignItem> response) {
                super.onSucess(response);
                SignItem data = response.getData();
                if (data == null) {
                    return;
                }
                imageUploadHistory = data.imageUpload;
                if (!StringUtil.isNullEmpty(imageUploadHistory)) {
                    image_history.setVisibility(View.VISIBLE);
                    image_history_hint.setVisibility(View.VISIBLE);
                }
                // A saved electronic signature counts as present: haveElectronicImage accepts
                // electronicHistory, and updateSignByUcb sends it when no new signature was
                // uploaded.
                electronicHistory = data.column2;
                if (!StringUtil.isNullEmpty(electronicHistory)) {
                    String historyUrl = PicturePathUtil.getPicturePath(electronicHistory);
                    Glide.with(BMSApplication.sBMSApplication).load(historyUrl).into(electron_img);
                    electron_view.setVisibility(View.VISIBLE);
                    electron_add.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
            }
        });
    }

    /**
     * Loads the destination site's coordinates, then resets the screen and continues the chain.
     * clearData must run before querySignInfo, because clearData empties imageUploadHistory and
     * electronicHistory, which querySignInfo then fills.
     */
    private void getGisInfo(String code, String bizSource) {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("deptCode", code);
        map.put("bizsource", bizSource);
        gisApi.queryDeptInfoByCode(map, new RestfulHttpCallback<RespTBase<DeptBean>>(this, false) {
            @Override
            public void onSucess(RespTBase<DeptBean> response) {
                super.onSucess(response);
                DeptBean data = response.getData();
                if (data != null) {
                    gcj02Lng = data.gcj02Lng;
                    gcj02Lat = data.gcj02Lat;
                }
                clearData();
                getUcbConfig();
                querySignInfo();
                // The fee header shows when either extra service fee exists. The counting section
                // needs a non-zero countingFee, while the unpacking section only needs ct63Infee
                // to be non-null.
                if (wayBillBean.haveCt6263Fee()) {
                    layout_fee_header.setVisibility(View.VISIBLE);
                    layout_fee_wrap.setVisibility(View.VISIBLE);
                    ct62ct63_hint.setVisibility(View.VISIBLE);
                }
                if (wayBillBean.countingFee != null
                        && wayBillBean.countingFee.compareTo(BigDecimal.ZERO) != 0) {
                    layout_ct62.setVisibility(View.VISIBLE);
                    tv_ct62_hint.setVisibility(View.VISIBLE);
                }
                if (wayBillBean.ct63Infee != null) {
                    layout_ct63.setVisibility(View.VISIBLE);
                    tv_ct63_hint.setVisibility(View.VISIBLE);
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

    @Override
    public void initView() {
        super.initView();
        //以签收运单传进来的运单号
        if (!TextUtils.isEmpty(signWayBillCode)) {
            mWaybillCode.setText(signWayBillCode);
            if (!isVoiceEvent) {
                mWaybillCode.setKeyListener(null);
                TextViewCopyTools.copyTextView(mWaybillCode, true);
                mWaybillCode.setClearIconVisible(false);
                mWaybillCode.setOnFocusChangeListener(null);
                mWaybillCode.setEnabled(false);
            }
            findViewById(R.id.sacn_image).setVisibility(View.GONE);
            titleBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showProgress();
                }
            }, 10);
            selfSignTextView.setSelected(true);
        } else {
            // Opened without a number: the scanner opens at once, and typed numbers are looked up
            // when the field loses focus.
            onScanImageClick();
            //软键盘收起时清除运单号输入框焦点
            EditViewUtils.listenSoftInput(this, new EditViewUtils.ISoftInput() {
                @Override
                public void softInputStatus(boolean isSoftInputShown) {
                    if (!isSoftInputShown) {
                        if (mWaybillCode.isFocused()) {
                            mWaybillCode.clearFocus();
                        }
                    }
                }
            });
            // 获取焦点和触点
            scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            scrollView.setFocusable(true);
            scrollView.setFocusableInTouchMode(true);
            // Touching the scroll area moves focus there, which makes the number field lose focus
            // and triggers its lookup. Returning false leaves the touch to normal scrolling.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.requestFocusFromTouch();
                    return false;
                }
            });

            // Losing focus with text present clears alreadyCheckCode and starts a new lookup.
            // Gaining focus or an empty field does nothing.
            mWaybillCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        return;
                    }
                    if (TextUtils.isEmpty(mWaybillCode.getText().toString())) {
                        return;
                    }
                    alreadyCheckCode = false;
                    checkCode();
                }
            });
        }

        // Length caps: the note takes 15 characters and the receiver name takes 10.
        noteEditText.setLengthFilter(15);
        tv_name.setLengthFilter(10);

        layout_image.addView(presenterImage.getRootView());

        //开始定位
        startTimerForLocation();
        // The fallback timer starts after the view setup so that checkCode finds the views bound.
        // The checkbox toast only informs; the box's state is sent as handOutDispatch at
        // submission.
        area_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    UIUtil.showToast("系统会标记此地址不在您网点派送范围，未来此地址开单不会自动匹配您的网点");
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Listening, polling and the two countdowns are all stopped, since their callbacks touch
        // this activity's views.
        super.onDestroy();
        if (screenManager != null) {
            screenManager.stopListen();
        }
        //停止到付码刷新
        stopTimerToPayState();
        //释放资源
        if (codeDbPresenter != null) {
            signPresenter.release();
        }
        codeDbPresenter = null;
        if (null != timerLocation)
            timerLocation.cancel();
        if (null != timerPayCode)
            timerPayCode.cancel();
    }


    @Override
    public void onBackPressed() {
        // A scan lock still held from an issued payment code (status 1) is released with status 3
        // before leaving.
        if (lockType != null && lockType == 1) {
            lockScan(3);
        }
        super.onBackPressed();
    }

    @Override
    public void onScanImageClick() {
        //扫描二维码
        Bundle bundle = new Bundle();
        // The scanner result arrives through the callback, and the lookup is posted so it runs
        // after setText has finished updating the field.
        bundle.putSerializable("QBillPayInfo", new ReqDataQBillPayInfo(null, "empCode", "orgCode"));
        bundle.putInt("signtype", 1);
        bundle.putBoolean("pdaScan", true);
        goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(bundle), new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK && data != null) {
                    String code = data.getStringExtra("code");
                    if (!TextUtils.isEmpty(code)) {
                        mWaybillCode.setText(code);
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

    @Override
    public void doUpload() {
        // signClick marks this pass as a submission. uploadCommon and the lookup chain read it to
        // decide whether to post the sign or only refresh the display.
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent(getTitleTxt());
        signClick = true;
        uploadCommon();
    }


    // 提示运单未操作卸车/派送，请先卸车,派送
    private void toastError() {
        UIUtil.showToast("运单未操作卸车/派送，请先卸车,派送");
    }

    /**
     * Either a photo uploaded on this screen or a history key from querySignInfo satisfies the
     * signed-waybill photo requirement.
     */
    private boolean haveSignImage() {
        if (!StringUtil.isNullEmpty(signImageUrl))
            return true;
        return !StringUtil.isNullEmpty(imageUploadHistory);
    }

    /**
     * Same rule as haveSignImage, for the electronic signature: a new upload or a saved history
     * key.
     */
    private boolean haveElectronicImage() {
        if (!StringUtil.isNullEmpty(electronicImageUrl))
            return true;
        return !StringUtil.isNullEmpty(electronicHistory);
    }

    protected void uploadCommon() {
        // The submission flag is taken into a local and cleared, so every early return below
        // leaves no submission pending. It is restored only just before updateSignByUcb.
        final boolean pendingSign = signClick;
        signClick = false;
        // Needs the pending record and the stock record from queryStore; either missing means the
        // chain has not completed for this waybill.
        if (receRespWaitSigIn == null) {
            UIUtil.showToast("无效的运单");
            enableUpload();
            return;
        }
        if (storeBean == null) {
            toastError();
            enableUpload();
            return;
        }

        boolean isSendEle = false;
        boolean isSendBackBill = false;
        if(wayBillBean != null) {
            Integer waybillFlag = wayBillBean.getWaybillFlag();
            // Waybill flag 1 or 2 and a destination site other than the logged-in one both block
            // signing with a dialog.
            if(waybillFlag != null && (waybillFlag == 1 || waybillFlag == 2)){
                showConfirmDialog("该运单已作废/中止，请查验");
                return;
            }
            if(!wayBillBean.getDestZoneCode().equals(daoInfoYh.getDeptCode())){
                showConfirmDialog("当前登陆网点与运单目的网点不一致，请查验");
                return;
            }
            // column9 selects the validation set: "1" uses the return-bill rules, "2" skips every
            // photo rule, and anything else uses the default rules.
            isSendEle = "2".equals(wayBillBean.getColumn9());
            isSendBackBill = "1".equals(wayBillBean.getColumn9());
        }

        //校验上传运单号
        if (!getWaybillNo().equals(receRespWaitSigIn.waybillNo)) {
            // The typed number must equal the one the pending record was loaded for, since the
            // number can be edited after the lookup.
            showConfirmDialog("运单信息未刷新，请退出页面重新进入");
            enableUpload();
            return;
        }

        //签收校验上传图片或电子签名
        CrtSign crtSign = initCrtSign();
        // initCrtSign is null when judeBillCode yields an empty number. In this method the object
        // only serves as that check; the request is built from fields in updateSignByUcb.
        if (crtSign == null) {
            enableUpload();
            return;
        }

        // Return-bill rules: a signature photo unless needImage is off; a receipt photo only when
        // the record's sign-back type is in the configured list; and service-fee photos, with the
        // combined check first so both fees get one message.
        if(isSendBackBill){
            if (needImage && !haveElectronicImage() && !haveSignImage()) {
                UIUtil.showToast("请上传签名面单/电子签名图片");
                enableUpload();
                return;
            }
            // Only slot 0 is tested because the receipt slots are kept packed from the front.
            if (receRespWaitSigIn.getSignback() && !signBackTypeList.isEmpty() && signBackTypeList.contains(receRespWaitSigIn.signBackType) && mReceiptAliOssImgArray[0] == null) {
                UIUtil.showToast("请上传回单图片");
                enableUpload();
                return;
            }

            //清点费用上传费用
            if (needImage && (wayBillBean.countingFee != null && wayBillBean.countingFee.compareTo(BigDecimal.ZERO) !=0) && (ct62ImageUrl == null)
                    && (wayBillBean.ct63Infee != null)&& (ct63ImageUrl == null)) {
                showConfirmDialog("该运单有清点费和拆托费，请上传对应的服务凭证图片");
                enableUpload();
                return;
            }

            //清点费用上传费用
            if (needImage && (wayBillBean.countingFee != null && wayBillBean.countingFee.compareTo(BigDecimal.ZERO) !=0) && (ct62ImageUrl == null)) {
                showConfirmDialog("该运单有清点费，请上传对应的服务凭证图片");
                enableUpload();
                return;
            }

            //拆托费用上传费用
            if (needImage && (wayBillBean.ct63Infee != null) && (ct63ImageUrl == null)) {
                showConfirmDialog("该运单有拆托费，请上传对应的服务凭证图片");
                enableUpload();
                return;
            }
            //end 费用
        }else if (isSendEle){

        }else{
            // Default rules. They match the return-bill set, except that the receipt requirement
            // comes from backBillCodeFlag (sign-back type 5 or 6) instead of the configured type
            // list.
            if (needImage && !haveElectronicImage() && !haveSignImage()) {
                UIUtil.showToast("请上传签名面单/电子签名图片");
                enableUpload();
                return;
            }

            //查询是否需要上传回单
            if (backBillCodeFlag && mReceiptAliOssImgArray[0] == null) {
                UIUtil.showToast("请上传回单图片");
                enableUpload();
                return;
            }

            //清点费用上传费用
            if (needImage && wayBillBean != null && (wayBillBean.countingFee != null && wayBillBean.countingFee.compareTo(BigDecimal.ZERO) !=0) && (ct62ImageUrl == null)
                    && (wayBillBean.ct63Infee != null)&& (ct63ImageUrl == null)) {
                showConfirmDialog("该运单有清点费和拆托费，请上传对应的服务凭证图片");
                enableUpload();
                return;
            }

            //清点费用上传费用
            if (needImage && wayBillBean != null && (wayBillBean.countingFee != null && wayBillBean.countingFee.compareTo(BigDecimal.ZERO) !=0) && (ct62ImageUrl == null)) {
                showConfirmDialog("该运单有清点费，请上传对应的服务凭证图片");
                enableUpload();
                return;
            }

            //拆托费用上传费用
            if (needImage && wayBillBean != null && (wayBillBean.ct63Infee != null) && (ct63ImageUrl == null)) {
                showConfirmDialog("该运单有拆托费，请上传对应的服务凭证图片");
                enableUpload();
                return;
            }
            //end 费用
        }

        //最多传三张图
        ArrayList<String> imageArray = presenterImage.getImageArray();
        // The goods photos and the two service photos are capped at three together. For example, 2
        // goods photos plus counting and unpacking photos make 4, which is refused. With no goods
        // photos the cap is not checked.
        if (!imageArray.isEmpty()) {
            int size = imageArray.size();
            if (ct62ImageUrl != null) {
                size++;
            }
            if (ct63ImageUrl != null) {
                size++;
            }
            if (size > 3) {
                showConfirmDialog("签收货物图片、清点/拆托图片共计不能超过3张");
                enableUpload();
                return;
            }
        }

        // The receiver name is required in every sign mode, even when the signer comes from
        // elsewhere.
        String name = tv_name.getText().toString().trim();
        if (StringUtil.isNullEmpty(name)) {
            UIUtil.showToast("请输入签收人");
            enableUpload();
            return;
        }

        String phone = tv_phone.getText().toString();
        if (StringUtil.isNullEmpty(phone)) {
            UIUtil.showToast("请输入签收电话");
            enableUpload();
            return;
        }

        // The abnormal count is required only while its field is visible, that is, after a service
        // type other than index 1 or 2 was picked.
        if (layout_quantity.getVisibility() == View.VISIBLE && StringUtil.isNullEmpty(tv_quantity.getText().toString().trim())) {
            UIUtil.showToast("请输入异常件数");
            enableUpload();
            return;
        }


        // Signer by mode: 102 takes the typed proxy name, 104 needs a chosen collection point, and
        // 101 and 106 use the receiver name. Other modes keep the value set by initSignUI.
        if (mSignManNum.equals("102")) {
            signMan = et_input_sign_peopel.getText().toString().trim();
            if (TextUtils.isEmpty(signMan)) {
                showConfirmDialog("请输入或选择代签人");
                enableUpload();
                return;
            }
        } else if (mSignManNum.equals("104")) {
            if (TextUtils.isEmpty(signMan)) {
                UIUtil.showToast("请选择代收点");
                enableUpload();
                return;
            }
        } else if(mSignManNum.equals("101") || mSignManNum.equals("106")){//公共签收人直接用收件人
            signMan = name;
        }


        // When only one amount was paid by scan and the other is non-zero, the other must be
        // scanned too. Example: to-pay scanned, collection 30 unpaid gives the collection message.
        if (completeToPay != completeCt02Pay) {
            if (completeToPay && ct02PayMoney != null && ct02PayMoney.compareTo(BigDecimal.ZERO) != 0) {
                enableUpload();
                showConfirmDialog("到付款扫码付款，代收款也必须扫码付款");
                return;
            } else if (completeCt02Pay && toPayMoney != null && toPayMoney.compareTo(BigDecimal.ZERO) != 0) {
                enableUpload();
                showConfirmDialog("代收款扫码付款，到付款也必须扫码付款");
                return;
            }
        }

        //场景
        if (!isRequestPayAndNoPayed()) {
            // Nothing is owed by scan, so the flag is restored and updateSignByUcb runs the
            // refresh pass followed by the actual submission.
            signClick = pendingSign;
            updateSignByUcb();
        } else {
            // Something payable by scan is still open. The user confirms first; on confirmation
            // the statuses are queried again if still needed before signing, and declining only
            // re-enables the button.
            showCheckPayDialog(new ICallBackResultListener() {
                @Override
                public void onCallBack(Object data) {
                    enableUpload();
                    if (data != null && data instanceof Boolean && (boolean) data) {
                        signClick = pendingSign;
                        if (isRequestPayAndNoPayed()) {
                            payStatus();
                        } else {
                            updateSignByUcb();
                        }
                    }
                }
            });
        }
    }

    private void payStatus() {
        // Queries the collection amount first, then the to-pay amount, and signs after the last
        // query. A query that completes continues the chain whether it reports paid or not; only a
        // failed query, which passes null, stops it.
        if (ct02PayMoney != null && ct02PayMoney.compareTo(BigDecimal.ZERO) != 0) {
            getThirdPayStatus(true, 0, data -> {
                if (data == null)
                    return;
                if (toPayMoney != null && toPayMoney.compareTo(BigDecimal.ZERO) != 0) {
                    getThirdPayStatus(true, 1, d -> {
                        if (d == null)
                            return;
                        updateSignByUcb();
                    });
                } else {
                    updateSignByUcb();
                }


            });
        } else if (toPayMoney != null && toPayMoney.compareTo(BigDecimal.ZERO) != 0) {
            getThirdPayStatus(true, 1, data -> {
                if (data == null)
                    return;
                updateSignByUcb();
            });
        } else {
            updateSignByUcb();
        }


    }

    /**
     * Shows a risk dialog for the waybill. Details with category FK0011 produce the re-weigh
     * message with the reward amount, taken from the last such detail; any other category adds the
     * risk message. When both occur they are joined with a line break.
     */
    private void warnHint2() {
        HashMap<String, String> map = payApi.initMap();
        map.put("waybillNo", getWaybillNo());
        dmsApi.queryRiskListByWaybillNos(map, new RestfulHttpCallback<RespTListBase<RiskWaybill>>(this, true) {

            @Override
            public void onSucess(RespTListBase<RiskWaybill> entity) {
                super.onSucess(entity);
                List<RiskWaybill> data = entity.getData();
                if (data == null || data.isEmpty())
                    return;
                String money = "";
                boolean has0011 = false;
                boolean hasNo0011 = false;
                List<RiskDetail> riskList = data.get(0).riskList;
                for (RiskDetail detail : riskList) {
                    if ("FK0011".equals(detail.dutyCategory)) {
                        has0011 = true;
                        money = detail.money;
                    } else {
                        hasNo0011 = true;
                    }
                }
                String content = "";
                if (has0011) {
                    content = "该单号疑似“差重差方”，请点击“前往处理”进行复称，若属实您将获“<font color='#FF0000'>" + money + "</font> ”元奖励与更高派费，具体金额以核实结果为准";
                }
                if (hasNo0011) {
                    if (!StringUtil.isNullEmpty(content)) {
                        content += "<br>";
                    }
                    content += "该单号票存在“风控风险”可能对您造成损失，请点击“前往处理”按钮进行处理该风险";
                }
                showDialog2("温馨提示", Html.fromHtml(content), "继续签收", "前往处理", new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object data) {
                        // A true result takes the user to the risk list, after logging the jump
                        // and re-enabling the sign button. Any other result keeps the user on this
                        // screen.
                        if ((boolean) data) {
                            enableUpload();
                            screenShotLog("风控跳转", "签收");
                            goToActivityWebQcRiskList(getWaybillNo(), null);
                        }
                    }
                });

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    //有未支付的款项时弹窗确认，确认结果通过回调返回
    public void showCheckPayDialog(ICallBackResultListener listener) {
        // With nothing owed by scan, the listener gets true at once and no dialog is shown.
        if (!isRequestPayAndNoPayed()) {
            if (listener != null)
                listener.onCallBack(true);
            return;
        }
        // The positive button tags the content view before reporting true. The dismiss listener
        // reports false only when that tag is absent, so each showing reports exactly one result.
        CustomDialog dialog = new CustomDialog(new CustomBuilder(this).content(R.string.sign_info).onPositive((d, which) -> {
            if (d.getContentView() != null) {
                d.getContentView().setTag(true);
            }
            if (listener != null)
                listener.onCallBack(true);
        }));
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> {

            if (dialog.getContentView() == null || dialog.getContentView().getTag() == null) {
                if (listener != null)
                    listener.onCallBack(false);
            }
        });
        // Touching outside and the back key cannot close it, so the user has to pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }


    protected void startLookSignImg() {
        // Opens only after an upload returned a key; the preview reads the local watermarked file.
        if (signImageUrl != null) {
            try {
                Bundle b = new Bundle();
                File file = new File(signImageLocal);
                URL url = file.toURL();
                b.putString("file_path", url.toString());
                TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void showSignImg(int viewId, TResult result) {
        switch (viewId) {
            case R.id.sign_add://图片添加
                // The watermarked file is uploaded asynchronously, and its key and local path are
                // stored only when the upload callback succeeds. If the picker returned no image,
                // get(0) throws, the key is cleared and the view stays unchanged.
                try {
                    List<File> files = resultToPath(result, null);
                    final String localImgPath = files.get(0).getPath();
                    UpLoadLogical.getInstance().uploadImages(this, files, new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object data) {
                            if (data == null)
                                return;
                            ImageUploadBean imageUploadBean = (ImageUploadBean) data;
                            signImageUrl = imageUploadBean.getData().get(0).getFileKey();
                            signImageLocal = localImgPath;
                            runOnUiThread(() -> Glide.with(BMSApplication.sBMSApplication).load(localImgPath).into(sign_img));
                        }
                    });
                } catch (Exception e) {
                    signImageUrl = null;
                    return;
                }
                try {
                    // The photo box is shown with an empty bitmap right away and filled once the
                    // upload completes. Resetting the picker target to 0 makes the next pick
                    // default to goods photos.
                    sign_img.setImageBitmap(null);
                    sign_view.setVisibility(View.VISIBLE);
                    sign_add.setVisibility(View.GONE);
                    clickReceiptViewId = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.sign_del_img://图片删除
                try {
                    sign_view.setVisibility(View.GONE);
                    sign_add.setVisibility(View.VISIBLE);
                    // Only the key is cleared. The stale local path is harmless because the
                    // preview checks the key first.
                    signImageUrl = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


    }

    protected void showCT62Img(int viewId, TResult result) {
        switch (viewId) {
            case R.id.ct62_add://图片添加
                try {
                    // Same flow as the sign photo, but the watermarked temp file gets the
                    // "qingdian-android-" prefix, and the key goes to ct62ImageUrl for the fee
                    // check and signGoodsImage.
                    List<File> files = resultToPath(result, "qingdian-android-");
                    final String localImgPath = files.get(0).getPath();
                    UpLoadLogical.getInstance().uploadImages(this, files, new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object data) {
                            if (data == null)
                                return;
                            ImageUploadBean imageUploadBean = (ImageUploadBean) data;
                            ct62ImageUrl = imageUploadBean.getData().get(0).getFileKey();
                            ct62ImageLocal = localImgPath;
                            runOnUiThread(() -> Glide.with(BMSApplication.sBMSApplication).load(localImgPath).into(ct62_img));
                        }
                    });
                } catch (Exception e) {
                    ct62ImageUrl = null;
                    return;
                }
                try {
                    ct62_img.setImageBitmap(null);
                    ct62_view.setVisibility(View.VISIBLE);
                    ct62_add.setVisibility(View.GONE);
                    clickReceiptViewId = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ct62_del_img://图片删除
                try {
                    ct62_view.setVisibility(View.GONE);
                    ct62_add.setVisibility(View.VISIBLE);
                    ct62ImageUrl = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


    }

    protected void startLookCt62Img() {
        if (ct62ImageUrl != null) {
            try {
                Bundle b = new Bundle();
                File file = new File(ct62ImageLocal);
                URL url = file.toURL();
                b.putString("file_path", url.toString());
                TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void showCT63Img(int clickViewId , TResult result){
        try {
            switch (clickViewId) {
                case R.id.ct63_add:
                    try {
                        List<File> files = resultToPath(result, "chaituo-android-");
                        // The local variable shadows the field, so the callback copies it into the
                        // field explicitly once the upload succeeds.
                        String ct63ImageLocal = files.get(0).getPath();
                        UpLoadLogical.getInstance().uploadImages(this, files, new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object object) {
                                if(object == null){
                                    return;
                                }
                                ImageUploadBean imageUploadBean = (ImageUploadBean) object;
                                ct63ImageUrl = imageUploadBean.getData().get(0).getFileKey();
                                SignNewActivity.this.ct63ImageLocal = ct63ImageLocal;
                                runOnUiThread(() -> Glide.with(BMSApplication.sBMSApplication).load(ct63ImageLocal).into(ct63_img));
                            }
                        });
                    } catch (Exception e) {
                        ct63ImageUrl = null;
                        return;
                    }
                    ct63_img.setImageBitmap(null);
                    ct63_view.setVisibility(View.VISIBLE);
                    ct63_add.setVisibility(View.GONE);
                    clickReceiptViewId = 0;
                    break;
                case R.id.ct63_del_img:
                    ct63_view.setVisibility(View.GONE);
                    ct63_add.setVisibility(View.VISIBLE);
                    ct63ImageUrl = null;
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    protected void showElectronicImg(int clickViewId , TResult result){
        try {
            switch (clickViewId) {
                case R.id.electron_add:
                    try {
                        // The electronic signature comes from NewElectronSignActivity and is
                        // uploaded without a watermark, using the compressed path directly.
                        String imagePath = result.getImages().get(0).getCompressPath();
                        List<File> files = new ArrayList();
                        files.add(new File(imagePath));
                        UpLoadLogical.getInstance().uploadImages(this, files, new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object object) {
                                if(object == null){
                                    return;
                                }
                                ImageUploadBean imageUploadBean = (ImageUploadBean) object;
                                electronicImageUrl = imageUploadBean.getData().get(0).getFileKey();
                                electronicImageLocal = imagePath;
                                runOnUiThread(() -> Glide.with(BMSApplication.sBMSApplication).load(imagePath).into(electron_img));
                            }
                        });
                    } catch (Exception e) {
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
                    // Deleting also clears the history key, so a removed saved signature is
                    // neither counted by haveElectronicImage nor resubmitted.
                    electronicHistory ="";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void startLookCt63Img() {
        if(ct63ImageUrl != null){
            try {
                Bundle bundle = new Bundle();
                bundle.putString("file_path", new File(ct63ImageLocal).toURL().toString());
                TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void startLookElectronicImg() {
        // A fresh upload is previewed from its local file. Otherwise the saved history key is
        // passed as "image_url" for the preview to load.
        if(electronicImageUrl != null){
            try {
                Bundle bundle = new Bundle();
                bundle.putString("file_path", new File(electronicImageLocal).toURL().toString());
                TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(electronicHistory != null){
            try {
                Bundle bundle = new Bundle();
                bundle.putString("image_url", electronicHistory);
                TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Routes the picker result by the recorded target: the sign, counting and unpacking photos
        // each have their own handler, 0 goes to the watermarked goods-photo upload, and every
        // other target goes to the receipt upload without a watermark.
        if(clickReceiptViewId == R.id.sign_add){
            showSignImg(R.id.sign_add,result);
        } else if(clickReceiptViewId == R.id.ct62_add){
            showCT62Img(R.id.ct62_add,result);
        } else if(clickReceiptViewId == R.id.ct63_add){
            showCT63Img(R.id.ct63_add,result);
        } else if(clickReceiptViewId == 0){
            uploadSignImage(resultToPath(result, null));
        } else {
            uploadReceiptImage(resultToPathNoWater(result, null));
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // Resetting the target on cancel keeps a later pick from landing in a stale slot.
        clickReceiptViewId = 0;
    }

    public List<File> resultToPath(TResult result, String imageName) {
        // Returns an empty list when the picker gave no images. Otherwise each compressed image is
        // watermarked, and waterImageStart hands back either the new file or, if watermarking
        // failed, the original path.
        ArrayList<TImage> images = result.getImages();
        List<File> imgFiles = new ArrayList<>();
        if (images == null || images.size() == 0) {
            return new ArrayList<>();
        }
        // 图片是有压缩的，所以读取压缩图片加水印暂存在文件内

        for (TImage image : images) {
            String imgPath = image.getCompressPath();
            imgPath = waterImageStart(imgPath, imageName).get(0);
            imgFiles.add(new File(imgPath));
        }
        return imgFiles;
    }
    public List<File> resultToPathNoWater(TResult result, String imageName) {
        // Receipt images are uploaded as compressed, without a watermark; the imageName argument
        // is unused.
        ArrayList<TImage> images = result.getImages();
        List<File> imgFiles = new ArrayList<>();
        if (images == null || images.size() == 0) {
            return new ArrayList<>();
        }

        for (TImage image : images) {
            String imgPath = image.getCompressPath();
            imgFiles.add(new File(imgPath));
        }
        return imgFiles;
    }

    protected void startChooseSignImage(int clickViewId) {
        // The target must be recorded before the picker opens, because getPhotoLimit and the size
        // getters read it while the picker is being set up.
        this.clickReceiptViewId= clickViewId;
        showselectphotopopwindow();
    }

    protected void startChooseReceiptImg(int clickViewId) {
        this.clickReceiptViewId= clickViewId;
        showselectphotopopwindow();
        if(customHelper == null)return;
        // The bill code is attached to the picker helper when one exists, after the picker is
        // shown.
        customHelper.setBillCode(getWaybillNo());
    }

    /**
     * Uploads receipt files one per request, removing each from the list and recursing from the
     * callback until the list is empty. Each result goes into the first free slot, so two files
     * picked with slot 0 taken fill slots 1 and 2.
     */
    private void uploadReceiptImage(List<File> imgFiles) {
        if (imgFiles == null || imgFiles.isEmpty()) {
            return;
        }
        List<File> fileTemp = new ArrayList<>();
        fileTemp.add(imgFiles.get(0));
        imgFiles.remove(0);
        UpLoadLogical.getInstance().uploadImages(SignNewActivity.this, fileTemp, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                if (object == null) {
                    return;
                }
                ImageUploadBean imageUploadBean = (ImageUploadBean) object;
                for (ImageUploadBean.ImageInfo imageInfo : imageUploadBean.getData()) {
                    int index = getIndex();
                    TImage imageResult = null;
                    String fileName = imageInfo.getName();
                    for (File fileInner : fileTemp) {
                        // The uploaded name is matched against the file sent. If no name matches,
                        // the slot gets a null image but still gets the key, and getCrtSignbyUI
                        // skips that slot.
                        if (fileInner.getName().equals(fileName)) {
                            imageResult = new TImage(fileInner.getPath(), TImage.FromType.CAMERA);
                            imageResult.setCompressPath(fileInner.getPath());
                        }
                    }
                    mReceiptImgArray[index] = imageResult;
                    mReceiptAliOssImgArray[index] = imageInfo.getFileKey();
                }
                runOnUiThread(() -> showChooseReceiptImg());
                clickReceiptViewId = 0;
                uploadReceiptImage(imgFiles);
            }
        });
    }
    /**
     * Same one-at-a-time upload as the receipts, but the results go into the goods-photo
     * presenter's arrays and grid.
     */
    private void uploadSignImage(List<File> imgFiles) {
        if (imgFiles == null || imgFiles.isEmpty()) {
            return;
        }
        List<File> fileTemp = new ArrayList<>();
        fileTemp.add(imgFiles.get(0));
        imgFiles.remove(0);
        UpLoadLogical.getInstance().uploadImages(SignNewActivity.this, fileTemp, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                if (object == null) {
                    return;
                }
                ImageUploadBean imageUploadBean = (ImageUploadBean) object;
                for (ImageUploadBean.ImageInfo imageInfo : imageUploadBean.getData()) {
                    int index = presenterImage.getIndex();
                    TImage imageResult = null;
                    String fileName = imageInfo.getName();
                    for (File fileInner : fileTemp) {
                        if (fileInner.getName().equals(fileName)) {
                            imageResult = new TImage(fileInner.getPath(), TImage.FromType.CAMERA);
                            imageResult.setCompressPath(fileInner.getPath());
                        }
                    }
                    presenterImage.mReceiptImgArray[index] = imageResult;
                    presenterImage.mReceiptAliOssImgArray[index] = imageInfo.getFileKey();
                }
                runOnUiThread(() -> presenterImage.showChooseReceiptImg());
                presenterImage.clickViewId = 0;
                uploadSignImage(imgFiles);
            }
        });
    }

    /**
     * Redraws the three receipt slots: a filled slot loads its compressed image and shows its
     * delete icon, and an empty slot shows the camera frame with no delete icon.
     */
    protected void showChooseReceiptImg() {
        hideValidReceiptImg();
        if (mReceiptImgArray[0] == null) {
            cameraReceiptOneView.setImageDrawable(getResources().getDrawable(R.mipmap.camera_frame));
            cameraReceiptOneDelView.setVisibility(View.GONE);
        } else {
            Glide.with(cameraReceiptOneView.getContext())
                    .load(mReceiptImgArray[0].getCompressPath())
                    .into(cameraReceiptOneView);
            cameraReceiptOneDelView.setVisibility(View.VISIBLE);
        }
        if (mReceiptImgArray[1] == null) {
            cameraReceiptTwoView.setImageDrawable(getResources().getDrawable(R.mipmap.camera_frame));
            cameraReceiptTwoDelView.setVisibility(View.GONE);
        } else {
            Glide.with(cameraReceiptTwoView.getContext())
                    .load(mReceiptImgArray[1].getCompressPath())
                    .into(cameraReceiptTwoView);
            cameraReceiptTwoDelView.setVisibility(View.VISIBLE);
        }
        if (mReceiptImgArray[2] == null) {
            cameraReceiptThreeView.setImageDrawable(getResources().getDrawable(R.mipmap.camera_frame));
            cameraReceiptThreeDelView.setVisibility(View.GONE);
        } else {
            Glide.with(cameraReceiptThreeView.getContext())
                    .load(mReceiptImgArray[2].getCompressPath())
                    .into(cameraReceiptThreeView);
            cameraReceiptThreeDelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 回单，签收只显示几个格
     */
    private void hideValidReceiptImg() {
        // Shows the filled slots plus the first empty one. For example, with [img, null, null],
        // slots one and two are visible and slot three is invisible, keeping its space.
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
     * The preview screen can remove pictures. Its returned list replaces imageUploadHistory,
     * joined with commas so that ["a","b"] becomes "a,b"; an empty result hides the history link.
     */
    private void photoMethodUrl(ArrayList<String> listTemp) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pics", listTemp);
        bundle.putInt("position", 0);
        goToActivityCamera(ImagePreviewActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int arg0, Intent resultIntent) {
                if (resultIntent == null)
                    return;
                ArrayList<String> listResult = resultIntent.getStringArrayListExtra("pics");
                imageUploadHistory = "";
                if (!(listResult == null || listResult.size() == 0)) {
                    for (int i = 0; i < listResult.size(); i++) {
                        if (0 == i)
                            imageUploadHistory += listResult.get(i);
                        else
                            imageUploadHistory += "," + listResult.get(i);
                    }
                }
                if (StringUtil.isNullEmpty(imageUploadHistory)) {
                    image_history.setVisibility(View.GONE);
                    image_history_hint.setVisibility(View.GONE);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        // The keyboard is hidden first, so a click also ends editing; for the number field, that
        // may start a lookup through its focus listener.
        TAppUtils.hideInput(this);
        switch (view.getId()) {
            case R.id.tv_refresh://刷新运单信息
                // Refresh is allowed only when the loaded waybill matches the typed number, since
                // refreshInventory builds its request from wayBillBean.
                if (wayBillBean != null && getWaybillNo().equals(String.valueOf(wayBillBean.getWaybillNo()))) {
                    refreshInventory();
                } else {
                    UIUtil.showToast("请先查询运单信息");
                }
                break;
            case R.id.all_fee_relat:
                if (fee_layout.getVisibility() == View.GONE) {
                    fee_layout.setVisibility(View.VISIBLE);
                } else {
                    fee_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.coll_linear:
                Bundle bundle = new Bundle();
                bundle.putString("deptCode", daoInfoYh.getDeptCode());
                TActivityUtils.jumpToActivityForResult(SignNewActivity.this, CollectionAllActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // The chosen collection point also becomes the signer name, along with its
                        // phone number.
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                try {
                                    CollectDeptBean collectDeptBean = (CollectDeptBean) data.getSerializableExtra("key_result");
                                    collNameTextView.setText(collectDeptBean.collectName);
                                    collCodeTextView.setText(collectDeptBean.collectCode);
                                    collectTel = collectDeptBean.collectTel;
                                    signMan = collectDeptBean.collectName;
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });
                break;
            case R.id.problem_tv:
                problemDialogData();
                break;

            case R.id.refresh_code:
                refreshCode();
                break;
            case R.id.image_history:
                if (!StringUtil.isNullEmpty(imageUploadHistory)) {
                    String[] array = imageUploadHistory.split(",");
                    photoMethodUrl(new ArrayList<>(Arrays.asList(array)));
                }
                break;
            // Returning from signer management reloads the names. A returned name fills the proxy
            // field and signMan as well.
            case R.id.iv_to_people_manager://代签人管理
                TActivityUtils.jumpToActivityForResult(SignNewActivity.this, SignPeopleManagerAc.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            if (data != null)
                                try {
                                    String content = data.getStringExtra("key_result");
                                    et_input_sign_peopel.setText(StringUtil.getValueEmpty(content));
                                    signMan = et_input_sign_peopel.getText().toString().trim();
                                    getSignList();
                                } catch (Exception e) {
                                }
                            else {
                                getSignList();
                            }
                        }
                    }
                });

                break;

            case R.id.cash_tv:
                initPayViewByType(0);
                break;
            case R.id.alipay_tv:
                initPayViewByType(1);
                break;
            case R.id.refresh_tv:
                getThirdPayStatus(true, getPayScen(), null);
                break;
            // A selected button means cash was confirmed, so the click offers to cancel it.
            // Otherwise it opens the payment dialog for that amount.
            case R.id.tv_ct02_cancel:
                //CT02 取消建单
                if (tvCt02Bt.isSelected()) {
                    ct02Cancel(tvCt02Bt);
                } else {
                    ct02Collection(tvCt02Bt);
                }
                break;
            case R.id.to_pay_cancel:
                //取消建单
                if (toPayBt.isSelected()) {
                    ct02Cancel(toPayBt);
                } else {
                    ct02Collection(toPayBt);
                }
                break;
            case R.id.refresh_location:
                // Restarts location from scratch. The new fix arrives through onLocAdress.
                if (realTimeLocation != null) {
                    realTimeLocation.onDestroy();
                }
                startLocation();
                break;
            case R.id.txt_print://标签补打
                if (wayBillBean == null) {
                    return;
                }
                // The print screen reads its rows from the static list on
                // MerchantPrintFilterActivity, so the rows are added there before the jump.
                ArrayList list = new ArrayList<>();
                list.addAll(printPresenter.doPrintReceiveArray(wayBillBean.getWaybillNo() + "", wayBillBean.getBizSource() + ""));
                Intent intent = new Intent(this, MerchantPrintFilterActivity.class);
                intent.putExtra("num", 1);
                intent.putExtra("type", 2);
                MerchantPrintFilterActivity.mQueryListFilter.addAll(list);
                TActivityUtils.jumpToActivity(this, intent);
                break;
            case R.id.txt_problem://问题件上报
                if (wayBillBean == null) {
                    return;
                }
                Bundle urlBundle = new Bundle();
                urlBundle.putString("bill_code", wayBillBean.getWaybillNo() + "");
                // The problem page URL is the privilege route for "wtjsb" followed by the waybill
                // number and "&system=ucb".
                urlBundle.putString("load_url", BMSApplication.sBMSApplication.getPrivilegeRoute("wtjsb") + wayBillBean.getWaybillNo() + "&system=ucb");
                urlBundle.putString("menu_code", "wtjsb");
                goToActivityWebQc(urlBundle, null);
                break;
            case R.id.housing_sign_tv:
                initSignUI("103");
                break;
            case R.id.collection_point_sign_tv:
                initSignUI("104");
                break;
            case R.id.self_sign_tv://本人签收
                initSignUI("101");
                break;
            case R.id.substitue_sign_tv://他人代签
                initSignUI("102");
                break;
            case R.id.peers_sign_tv://同行代收
                initSignUI("106");
                break;
            case R.id.return_sign_tv://退货签收
                initSignUI("107");
                break;
            case R.id.housing_in_sign_tv://入仓件签收
                // Warehouse flag 0 refuses mode 108 when a waybill is loaded. Before any lookup,
                // the mode can still be picked, and getWaybillBeanComplete falls back to 101
                // later.
                if (wayBillBean != null) {
                    if (wayBillBean.getWarehouseFlag() == 0) {
                        UIUtil.showToast("不是入仓件的单子不能进行入仓件签收");
                        return;
                    }
                }
                initSignUI("108");
                break;
            case R.id.waybill_detail:
                if (wayBillBean == null || StringUtil.isNullEmpty(getWaybillNo())) {
                    return;
                }
                String billCode = wayBillBean.getWaybillNo() + "";
                if (TextUtils.isEmpty(billCode)) {
                    return;
                }
                // Which detail screen opens depends on the stored "ydgz_open" switch, read on each
                // click.
                newDetailView = coreSharedUtil.getValue("ydgz_open", false);
                OpenOrderUtils.jumpBillDetailActivity(this, billCode, newDetailView, null);
                break;
            case R.id.distance_wenhao:
                distanceDialog();
                break;
            case R.id.service_type:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 13);
                if (isAll) {
                    bundle1.putInt("from", 1);
                }
                TActivityUtils.jumpToActivityForResult(SignNewActivity.this, PickDataActivity.class, bundle1, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // Index 1 or 2 hides the abnormal-count field. Any other index shows it,
                        // and uploadCommon then requires a count; the index also becomes
                        // service_type's tag, sent as signType.
                        if (resultCode != RESULT_OK)
                            return;
                        String content = data.getStringExtra("pick");
                        int index = data.getIntExtra("index", 1);
                        service_type.setText(content);
                        service_type.setTag(index);
                        if (index == 1 || index == 2) {
                            layout_quantity.setVisibility(View.GONE);
                        } else {
                            layout_quantity.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            case R.id.sign_add://选择电子签名照片
                startChooseSignImage(R.id.sign_add);
                break;
            case R.id.sign_img://查看电子签名
                startLookSignImg();
                break;
            case R.id.sign_del_img://删除电子签名
                showSignImg(R.id.sign_del_img, null);
                break;
            case R.id.ct62_img://查看ct62
                startLookCt62Img();
                break;
            case R.id.ct63_img://查看ct63
                startLookCt63Img();
                break;
            case R.id.ct62_add://选择ct62
                startChooseSignImage(R.id.ct62_add);
                break;
            case R.id.ct63_add://选择ct63
                startChooseSignImage(R.id.ct63_add);
                break;
            case R.id.ct62_del_img://删除ct62
                showCT62Img(R.id.ct62_del_img, null);
                break;
            case R.id.ct63_del_img://删除ct63
                showCT63Img(R.id.ct63_del_img, null);
                break;
            case R.id.electron_img://查看电子签码
                startLookElectronicImg();
                break;
            case R.id.electron_add://选择电子签码
                // Needs a pending record. -1 marks the electronic-signature screen as the target,
                // so getPhotoLimit returns 1, and the target goes back to 0 when that screen
                // returns.
                if (receRespWaitSigIn == null) {
                    UIUtil.showToast("无效的运单");
                    return;
                }
                clickReceiptViewId = -1;
                if (!TextUtils.isEmpty(getWaybillNo())) {
                    Bundle args = new Bundle();
                    args.putString("key_billcode", getWaybillNo());
                    CoreActivity.goToActivityCameraMap(this, NewElectronSignActivity.class, args, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            clickReceiptViewId = 0;
                            if (data != null) {
                                if (resultCode == RESULT_OK) {
                                    TResult tResult = (TResult) data.getSerializableExtra("key_result");
                                    if (tResult == null) {
                                        return;
                                    }
                                    showElectronicImg(R.id.electron_add, tResult);
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.electron_del_img://删除电子签码
                showElectronicImg(R.id.electron_del_img, null);
                break;
            case R.id.camera_receipt_one://图片一
                if (mReceiptImgArray[0] == null) {
                    startChooseReceiptImg(view.getId());
                } else {
                    startLookReceiptImg(0);
                }
                break;
            case R.id.camera_receipt_one_del_img://删除
                //用户删除图片一
                mReceiptImgArray[0] = mReceiptImgArray[1];
                mReceiptAliOssImgArray[0] = mReceiptAliOssImgArray[1];
                mReceiptImgArray[1] = mReceiptImgArray[2];
                mReceiptAliOssImgArray[1] = mReceiptAliOssImgArray[2];
                mReceiptImgArray[2] = null;
                mReceiptAliOssImgArray[2] = null;
                showChooseReceiptImg();
                break;
            case R.id.camera_receipt_two://点击图片二
                if (mReceiptImgArray[1] == null) {
                    startChooseReceiptImg(view.getId());
                } else {
                    startLookReceiptImg(1);
                }
                break;
            case R.id.camera_receipt_two_del_img://删除图片二
                // Removes slot two by moving slot three into it; slot one is untouched.
                mReceiptImgArray[1] = mReceiptImgArray[2];
                mReceiptAliOssImgArray[1] = mReceiptAliOssImgArray[2];
                mReceiptImgArray[2] = null;
                mReceiptAliOssImgArray[2] = null;
                showChooseReceiptImg();
                break;
            case R.id.camera_receipt_three://点击图片三
                if (mReceiptImgArray[2] == null) {
                    startChooseReceiptImg(view.getId());
                } else {
                    startLookReceiptImg(2);
                }
                break;
            case R.id.camera_receipt_three_del_img://删除图片三
                mReceiptImgArray[2] = null;
                mReceiptAliOssImgArray[2] = null;
                showChooseReceiptImg();
                break;
        }
    }

    private void problemDialogData() {
        // The dictionary is loaded once and cached in dictList. A leading "暂不选择" entry with key -1
        // is added, and updateSignByUcb skips that key.
        if (dictList != null) {
            problemDialog();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "1");
            params.put("dictCode", "abnormal_report_type");
            baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>(SignNewActivity.this, true) {
                @Override
                public void onSucess(RespTListBase<DictBean> resultBean) {
                    super.onSucess(resultBean);
                    DictBean bean = new DictBean();
                    bean.dictKey = -1;
                    bean.dictValue = "暂不选择";
                    dictList = resultBean.getData();
                    dictList.add(0, bean);
                    problemDialog();
                }

                @Override
                public void onFaile(Exception err) {
                    UIUtil.showToast(err.getMessage());
                }
            });
        }
    }

    private void problemDialog() {
        // The selection is stored in dictBean and passed back when the dialog reopens, so the
        // current choice stays marked.
        DictListDialog problemDialog = new DictListDialog(this, "异常上报类型", dictList, new DictListDialog.SelectDict() {
            @Override
            public void select(DictBean value) {
                dictBean = value;
            }
        });
        problemDialog.showSelectPrintFilterPopWindow(viewLine, dictBean);
    }

    // 说明签收距离的判定规则
    private void distanceDialog() {
        showReturnConfirmDialog2(Html.fromHtml("1,\u7b7e\u6536\u5730\u5740\u8ddd\u6536\u4ef6\u5730\u5740\u76f4\u7ebf\u8ddd\u79bb\u57283km\u5185\u7b7e\u6536\u4e3a\u5373\u6d3e\u5373\u7b7e\uff0c\u8d85\u8fc73km\u5224\u5b9a\u4e3a\u975e\u5373\u6d3e\u5373\u7b7e<br>2,\u5f00\u5355\u586b\u5199\u7684\u6536\u4ef6\u5730\u5740\u65e0\u5750\u6807\u7684\u60c5\u51b5\u4e0d\u8003\u6838\uff0c\u6b64\u65f6\u4e0d\u663e\u793a\u8ddd\u6536\u4ef6\u5730\u5740\u7684\u8ddd\u79bb<br>3,\u5b9a\u4f4d\u83b7\u53d6\u81ea\u624b\u673a\u8bbe\u5907\uff0c\u82e5\u5b9a\u4f4d\u4e0d\u51c6\u786e\u8bf7\u68c0\u67e5\u624b\u673a\u662f\u5426\u7ed9\u58f9\u7f51\u901a\u5f00\u542f\u7cbe\u51c6\u5b9a\u4f4d\u6388\u6743\uff0c\u624b\u673a\u7f51\u7edc\u4fe1\u53f7\u7b49\u3002"),
                "\u6211\u77e5\u9053\u4e86", new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                    }
                });
    }

    /**
     * 判断是否是到付cto2
     *
     * @return
     */
    private boolean isCollectPayCt02() {
        // Scene selector: tag 0 (set by ct02Collection for the collection button) means the
        // collection amount. A null tag after clearData, or 1, means the to-pay amount.
        return upload.getTag() != null && "0".equals(upload.getTag().toString());
    }

    private int getPayScen() {
        // Maps the selector to the pay scene number: 0 for collection and 1 for to-pay, the same
        // numbering that getThirdPayStatus uses.
        int scen = isCollectPayCt02() ? 0 : 1;
        return scen;
    }

    private void ct02Collection(View v) {
        // The tag is set first because everything below, including the amount, title and status
        // queries, reads isCollectPayCt02.
        if (v == tvCt02Bt) {
            upload.setTag(0);
        } else {
            upload.setTag(1);
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.dialog_sign_pay_code, null);
        builder.customView(view, false);
        builder.canceledOnTouchOutside(false);
        ImageView ivClear = (ImageView) view.findViewById(R.id.iv_clear);
        TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // The dialog's views are stored in fields so that the timers and other methods can update
        // them; they keep pointing to this dialog after it closes.
        layout_screenShot = (LinearLayout) view.findViewById(R.id.layout_screenShot);
        Button btScreenShot = (Button) view.findViewById(R.id.bt_screenShot);
        cash_tv_content = (TextView) view.findViewById(R.id.tv_content);
        cash_tv_submit = (Button) view.findViewById(R.id.tv_submit);
        scanPayView = (LinearLayout) view.findViewById(R.id.scan_pay_view);
        payImage = (ImageView) view.findViewById(R.id.pay_image);
        layoutPayRefresh = (FrameLayout) view.findViewById(R.id.layout_pay_refresh);
        layoutPayCodeRefresh = (LinearLayout) view.findViewById(R.id.layout_pay_code_refresh);
        tv_code_time = (TextView) view.findViewById(R.id.tv_code_time);
        refreshCodeView = (TextView) view.findViewById(R.id.refresh_code);
        refreshTextView = (TextView) view.findViewById(R.id.refresh_tv);
        payStatusTextView = (TextView) view.findViewById(R.id.pay_status_tv);
        cashTextView = (TextView) view.findViewById(R.id.cash_tv);
        alipayTextView = (TextView) view.findViewById(R.id.alipay_tv);
        // Scan payment is not offered when noScanCode is true.
        if (noScanCode()) {
            alipayTextView.setVisibility(View.GONE);
        }
        final CustomDialog dialog = new CustomDialog(builder);
        dialog.show();

        //根据类型，设置付款金额
        if (isCollectPayCt02()) {
            tvMoney.setText(ct02PayMoney.toString());
            tvTitle.setText("代收货款(元)");
        } else {
            tvMoney.setText(toPayMoney.toString());
            tvTitle.setText("到付款(元)");
        }

        StringBuilder htmlContent = new StringBuilder("请确认客户的付款方式，如果是现金付款，请当面点清金额并确保无误；如果是通过微信/支付宝转账，请确认已到账。");
        htmlContent.append("<font color='#FF0000'>请务必在签收之前，完成收款确认，以避免后续纠纷和不必要的麻烦。</font>");
        cash_tv_content.setText(Html.fromHtml(htmlContent.toString()));

        builder.cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                layout_screenShot = null;
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                stopTimerPayCode();
                // Confirming cash marks that amount's button selected and relabels it.
                // isUploadEnable treats a selected button as settled.
                if (cash_tv_submit == view) {
                    if (isCollectPayCt02()) {
                        tvCt02Bt.setText("取消交款");
                        tvCt02Bt.setSelected(true);
                        tvCt02Image.setVisibility(View.VISIBLE);
                    } else {
                        toPayBt.setText("取消交款");
                        toPayBt.setSelected(true);
                        toPayImage.setVisibility(View.VISIBLE);
                    }
                }
                enableUpload();
            }
        };

        View.OnClickListener onRefresh = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCode();
            }
        };

        refreshTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upload.getTag() == null) {
                    UIUtil.showToast("运单数据未刷新，请退出界面重新进入");
                    return;
                }
                getThirdPayStatus(true, getPayScen(), null);
            }
        });

        cashTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cash is refused for one amount when the other was already paid by scan.
                if (isCollectPayCt02()) {
                    if (completeToPay) {
                        UIUtil.showToast("到付款扫码付款，代收款也必须扫码付款");
                        return;
                    }
                } else {
                    if (completeCt02Pay) {
                        UIUtil.showToast("代收款扫码付款，到付款也必须扫码付款");
                        return;
                    }
                }
                initPayViewByType(0);
                stopTimerPayCode();
            }
        });
        alipayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scan is refused for one amount when the other was already confirmed as cash.
                if (isCollectPayCt02() && toPayBt.isSelected()) {
                    UIUtil.showToast("到付款现金付款，代收款也必须现金付款");
                    return;
                }
                if (!isCollectPayCt02() && tvCt02Bt.isSelected()) {
                    UIUtil.showToast("代收款现金付款，到付款也必须现金付款");
                    return;
                }
                initPayViewByType(1);
            }
        });

        btScreenShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout_screenShot != null) {
                    layout_screenShot.setVisibility(View.GONE);
                }
            }
        });
        layoutPayCodeRefresh.setOnClickListener(onRefresh);
        refreshCodeView.setOnClickListener(onRefresh);
        cash_tv_submit.setOnClickListener(clickListener);
        ivClear.setOnClickListener(clickListener);
        // For a non-zero amount that can be paid by scan, the status is queried, the scan view is
        // preselected when the other amount was already scanned, and the view is built. The query
        // is asynchronous, so the view first reflects the earlier flags.
        if (isCollectPayCt02()) {
            if (ct02PayMoney.compareTo(BigDecimal.ZERO) != 0) {
                if (!noScanCode()) {
                    getThirdPayStatus(true, 0, null);
                    if (completeToPay) {
                        selectPayType = 1;
                    }
                    initQBillPayInfo();
                }
            }
        } else {
            if (toPayMoney.compareTo(BigDecimal.ZERO) != 0) {
                if (!noScanCode()) {
                    getThirdPayStatus(true, 1, null);
                    if (completeCt02Pay) {
                        selectPayType = 1;
                    }
                    initQBillPayInfo();
                }
            }
        }
    }

    private void ct02Cancel(final Button itemView) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.dialog_sign_cancel, null);
        builder.customView(view, false);
        ImageView ivClear = (ImageView) view.findViewById(R.id.iv_clear);
        Button cash_tv_cancle = (Button) view.findViewById(R.id.tv_cancel);
        final Button cash_tv_submit = (Button) view.findViewById(R.id.tv_submit);
        final CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Only the confirm button clears the cash selection; closing or cancelling just
                // re-enables the sign button with the selection unchanged.
                if (cash_tv_submit == view) {
                    if (itemView == toPayBt) {
                        toPayBt.setSelected(false);
                        toPayBt.setText("确认交款");
                        toPayImage.setVisibility(View.INVISIBLE);
                    }
                    if (itemView == tvCt02Bt) {
                        tvCt02Bt.setSelected(false);
                        tvCt02Bt.setText("确认交款");
                        tvCt02Image.setVisibility(View.INVISIBLE);
                    }
                }
                enableUpload();
            }
        };

        cash_tv_submit.setOnClickListener(clickListener);
        ivClear.setOnClickListener(clickListener);
        cash_tv_cancle.setOnClickListener(clickListener);
    }

    private void refreshCode() {
        // A null tag means no payment dialog was opened for the current waybill.
        if (upload.getTag() == null) {
            UIUtil.showToast("运单数据未刷新，请退出界面重新进入");
            return;
        }
        getThirdPayStatus(true, getPayScen(), new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                // Only a completed query reporting unpaid offers a new code, requested with
                // refresh flag "1". A failed query (null) or a paid status does nothing.
                if (obj != null && !(Boolean) obj) {
                    showConfirmCancelDialog("是否重新支付", new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            doCheckBeforeAppSign("1");
                        }
                    });
                }
            }
        });
    }

    private void showRefresh(boolean flag) {
        layoutPayRefresh.setVisibility(flag ? View.VISIBLE : View.GONE);
        layoutPayCodeRefresh.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    protected void startLookReceiptImg(int position) {
        // Position must be 0, 1 or 2. An empty slot or a slot without a compressed path opens
        // nothing.
        if (mReceiptImgArray != null && mReceiptImgArray.length > 0) {
            String filePath = null;
            if (mReceiptImgArray[position] != null && mReceiptImgArray[position].getCompressPath() != null) {
                filePath = mReceiptImgArray[position].getCompressPath();
            }
            if (filePath == null) return;
            try {
                Bundle bundle = new Bundle();
                bundle.putString("file_path", new File(filePath).toURL().toString());
                TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getSignList() {
        mData.clear();
        // Names are stored as JSON under "replace_person". On first use the list is seeded from
        // the resource array and saved, so later edits from the manager screen persist.
        String usualSign = preferencesUtil.getValue("replace_person", "");
        if (TextUtils.isEmpty(usualSign)) {
            List<String> proxySignlist = Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.sign_people_manager_list));
            preferencesUtil.setValue("replace_person", GsonHelper.objectToString(proxySignlist));
            mData.addAll(proxySignlist);
        } else {
            List<String> proxySignlist = GsonHelper.jsonToList(usualSign, String.class);
            mData.addAll(proxySignlist);
        }
        // The "+" entry goes last; initLayout opens the manager when the last position is clicked.
        mData.add("+");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initSignUI(String signManNum) {
        // Clears every mode highlight, then selects one mode and sets its title and default
        // signer. Codes 107 and any other code with no branch here keep the previous signMan and
        // title.
        this.mSignManNum = signManNum;
        selfSignTextView.setSelected(false);
        substituteSignTextView.setSelected(false);
        collectionPointSignTextView.setSelected(false);
        housingSignTextView.setSelected(false);
        peersSignTextView.setSelected(false);
        returnSignTextView.setSelected(false);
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
        }  else if (mSignManNum.equals("106")) {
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
        enableUpload();
    }

    private void initLayout() {
        // A three-column grid with a new adapter each time mode 102 is chosen; getSignList
        // notifies whichever adapter was created last.
        int columnCount = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        //创建并设置Adapter
        adapter = new SignPeopleSelectAdapter(mData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!mData.get(position).equals("+")) {
                    et_input_sign_peopel.setText(mData.get(position));
                    signMan = et_input_sign_peopel.getText().toString().trim();
                }
                // The loop only acts when the clicked position is the last one, the "+" entry, and
                // i reaches it, so the manager opens once per click.
                for (int i = 0; i < mData.size(); i++) {
                    if (position == mData.size() - 1) {
                        if (position == i) {
                            TActivityUtils.jumpToActivityForResult(SignNewActivity.this, SignPeopleManagerAc.class, new TActivityUtils.IActivityResult() {
                                @Override
                                public void onActivityResult(int resultCode, Intent data) {
                                    if(data!= null){
                                        try {
                                            String signName = data.getStringExtra("key_result");
                                            et_input_sign_peopel.setText(StringUtil.getValueEmpty(signName));
                                            signMan = et_input_sign_peopel.getText().toString().trim();
                                            getSignList();
                                        }catch (Exception e){

                                        }
                                    }else{
                                        //本地 sharep 保存
                                        getSignList();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    protected String getWaybillNo() {
        // Only the first 12 characters count as the waybill number. For example, "123456789012345"
        // gives "123456789012", so extra scanned characters are ignored in every request.
        String no = mWaybillCode.getText().toString().trim();
        if (no.length() > 12) {
            return no.substring(0, 12);
        } else {
            return no;
        }
    }

    private boolean isReturnSign() {
        // Mode 107 is the return sign. It sends sign type "02" and keeps the sign button enabled
        // regardless of payment.
        return !TextUtils.isEmpty(mSignManNum) && mSignManNum.equalsIgnoreCase("107");
    }

    private boolean isRequestPayAndNoPayed() {
        // True while scan payment applies and either flag is still false. For example, with to-pay
        // 50 paid and collection 0, completeCt02Pay stays false, so this stays true and the
        // confirmation dialog still appears.
        return isRequestPay() && (!completeToPay || !completeCt02Pay);
    }

    private boolean isRequestPay() {
        // Payment by scan is required when it is allowed and either amount is above zero; negative
        // amounts do not count.
        if (!noScanCode() && ((ct02PayMoney != null && ct02PayMoney.compareTo(BigDecimal.ZERO) > 0) || (toPayMoney != null && toPayMoney.compareTo(BigDecimal.ZERO) > 0))) {
            return true;
        }
        return false;
    }

    private CrtSign initCrtSign() {
        // judeBillCode must yield a number, or the submission stops.
        String billCode = judeBillCode();
        if (TextUtils.isEmpty(billCode)) {
            return null;
        }
        return getCrtSignbyUI(billCode);
    }

    protected CrtSign getCrtSignbyUI(String billCode) {
        CrtSign crtSign = new CrtSign();
        crtSign.setBillCode(billCode);  //获取运单号
        crtSign.setSignType(isReturnSign() ? "02" : "01");  //是否签收或者退签
        crtSign.setSignDate(ServiceTimePresenter.getDate());   //获取签收日期
        crtSign.setSignSite(daoInfoYh.getDeptCode());  //获取deptcode
        crtSign.setDeliveryEmp(daoInfoYh.getUserCode());   //获取code
        // For modes 102 and 104 the signer is re-read from the screen, so edits made after
        // choosing the mode are used.
        if (mSignManNum.equals("102")) {
            signMan = et_input_sign_peopel.getText().toString().trim();
        }
        if (mSignManNum.equals("104")) {
            signMan = collNameTextView.getText().toString().trim();
        }
        // saveStrInnerSpace runs before newlines are stripped, and an empty result is set
        // unchanged.
        if (!TextUtils.isEmpty(StringUtil.saveStrInnerSpace(signMan))){
            crtSign.setSignMan(StringUtil.saveStrInnerSpace(signMan).replaceAll("\\n", ""));
        }else{
            crtSign.setSignMan(StringUtil.saveStrInnerSpace(signMan));
        }
        crtSign.setGpAddress(getGpsAddress());  //获取GPS位置
        crtSign.setSignTypeDetail(mSignManNum);  //获取code
        if(mSignManNum.equalsIgnoreCase("104")){
            if(!TextUtils.isEmpty(collectTel)){
                crtSign.setCollectTel(collectTel);
            }
        }
        crtSign.setRemark(noteEditText.getText().toString());  //获取签收备注信息
        if (isEleSign()) {
            crtSign.setSignWay("1");
        }
        crtSign.setOperTimes(getOperationTimeString());
        // Joins the receipt keys whose slot also holds an image and drops the trailing comma. For
        // example, ["k1","k2",null] gives "k1,k2".
        StringBuffer receiptBuffer = new StringBuffer();
        for (int i = 0; i < mReceiptAliOssImgArray.length; i++) {
            if (mReceiptAliOssImgArray[i] != null && mReceiptImgArray[i] != null) {
                receiptBuffer.append(mReceiptAliOssImgArray[i]);
                receiptBuffer.append(",");
            }
        }
        if (receiptBuffer.length() > 0) {
            receiptBuffer = receiptBuffer.deleteCharAt(receiptBuffer.length() - 1);
        }
        crtSign.setBackBillPicIds(receiptBuffer.toString());
        return crtSign;
    }

    private void clearWaybill() {
        // Clears the number and hides progress after a blocking dialog, so the refused waybill
        // cannot be signed.
        mWaybillCode.setText("");
        dismissProgress();
    }
    protected void initPayViewByType(int type) {
        selectPayType = type;
        // Type 0 shows cash confirmation. Type 1 shows the code view, requests a new code with
        // refresh flag "0" while anything is unpaid, and scrolls so the code is visible.
        if (type == 0) {
            setCashPayDrawable();
        } else if (type == 1) {
            setAlipayDrawable(true);

            if (isRequestPayAndNoPayed()) {
                doCheckBeforeAppSign("0");
            }
            //滚动到底部
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }

        enableUpload();
    }
    private void setCashPayDrawable() {
        cashTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_paymodel_checked));
        cashTextView.setTextColor(getResources().getColor(R.color.white));

        alipayTextView.setCompoundDrawables(null, null, null, null);
        alipayTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_paymodel_no_checked));
        alipayTextView.setTextColor(getResources().getColor(R.color.color_two_level));
        cash_tv_submit.setVisibility(View.VISIBLE);
        cash_tv_content.setVisibility(View.VISIBLE);

        scanPayView.setVisibility(View.GONE);
    }
    /**
     * The clear argument decides whether the old code image is wiped; lockAliPay passes false to
     * keep a code already shown.
     */
    private void setAlipayDrawable(boolean clear) {
        if (payImage != null && clear) payImage.setImageDrawable(null);
        alipayTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_paymodel_checked));
        alipayTextView.setTextColor(getResources().getColor(R.color.white));

        cashTextView.setCompoundDrawables(null, null, null, null);
        cashTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_paymodel_no_checked));
        cashTextView.setTextColor(getResources().getColor(R.color.color_two_level));
        scanPayView.setVisibility(View.VISIBLE);

        cash_tv_content.setVisibility(View.GONE);
        cash_tv_submit.setVisibility(View.INVISIBLE);

    }
    public void initQBillPayInfo() {
        // completeDms is cleared first because lockAliPay reads it to decide whether to switch to
        // the scan view.
        completeDms = false;
        initPayViewByType(selectPayType);
        initPayViewByData();
        enableUpload();
    }
    private void initPayViewByData() {
        // The status shown is for the amount the dialog was opened for.
        boolean isComplete = completeToPay;
        if (isCollectPayCt02()) {
            isComplete = completeCt02Pay;
        }
        if (isComplete) {
            payStatusTextView.setText(R.string.payed);
            payStatusTextView.setTextColor(getResources().getColor(R.color.color_one_level));
        } else {
            payStatusTextView.setText(R.string.unpayed);
            payStatusTextView.setTextColor(getResources().getColor(R.color.red));
        }
        // Once paid, or when scan payment is off, both mode buttons are frozen and cash is hidden.
        // Otherwise both are re-enabled, and lockAliPay may narrow the choice when a scene tag is
        // set.
        if (isComplete || noScanCode()) {
            cashTextView.setClickable(false);
            alipayTextView.setClickable(false);
            cashTextView.setVisibility(View.GONE);
            refreshCodeView.setEnabled(false);
            refreshTextView.setEnabled(false);
            alipayTextView.setSelected(true);
        } else {
            cashTextView.setClickable(true);
            alipayTextView.setClickable(true);
            refreshCodeView.setEnabled(true);
            refreshTextView.setEnabled(true);
            if(upload.getTag() != null){
                lockAliPay();
            }
        }
    }
    private void doCheckBeforeAppSign(final String refreshFlag) {
        completeDms = false;
        SignCheck signCheck = new SignCheck();
        // The record is sent with scanType 1 for the collection amount and 2 for the to-pay
        // amount, together with the to-pay amount, for server checks before a code is issued.
        receRespWaitSigIn.scanType = isCollectPayCt02() ? 1 : 2; //二次收款 1  一次收款 2
        receRespWaitSigIn.onlyDaofuAmount = toPayMoney;
        List<SignItem> delList = new ArrayList<>();
        delList.add(receRespWaitSigIn);
        signCheck.delDisSoonEntityList = delList;

        String json = GsonHelper.objectToString(GsonHelper.ConvertObjToMap(signCheck));
        HashMap map = GsonHelper.jsonToClazz(json, HashMap.class);
        dmsApi.validataByBeforeAppSign(map, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase resp) {
                super.onSucess(resp);
                getThirdPayCode(refreshFlag);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                String errText = e.getMessage();
                // Failures saying payment was already made mark completeDms and, when scan payment
                // applies, load the payment result. The error dialog appears in every failure
                // case.
                if (errText.contains("不允许重复交款") || errText.contains("扫码已支付")) {
                    completeDms = true;
                    if (isRequestPay()) {
                        getFundResult();
                    }
                }
                showConfirmDialog(errText);
            }
        });
    }
    private void getThirdPayStatus(final boolean Async, final int payScen, final ICallBackResultListener callBack) {
        // No pending record means no query. The callback's second constructor argument is Async,
        // passed through unchanged.
        if (receRespWaitSigIn == null) return;
        String billNo = receRespWaitSigIn.waybillNo;
        HashMap mapMain = payApi.initMap();
        mapMain.put("bizNo", billNo);
        mapMain.put("logicFlag", "1");
        mapMain.put("payScen", payScen + "");
        mapMain.put("fromApp", "Android2.0");
        payApi.findPayQrCodeStatus(mapMain, new RestfulHttpCallback<QrCodeBean>(this, Async) {

            @Override
            public void onSucess(QrCodeBean resp) {
                super.onSucess(resp);
                // Status 20000 counts as paid. A paid amount's button is disabled, so
                // isUploadEnable stops blocking on it, and its code countdown is stopped.
                if (payScen == 1) {
                    completeToPay = resp.getStatus() == 20000;
                    if (completeToPay) {
                        toPayBt.setEnabled(false);
                        toPayBt.setText("取消收款");
                        toPayImage.setVisibility(View.VISIBLE);
                        stopTimerPayCode();
                        if (tv_code_time != null) {
                            tv_code_time.setText("");
                        }
                    }
                } else {
                    completeCt02Pay = resp.getStatus() == 20000;
                    if (completeCt02Pay) {
                        tvCt02Bt.setEnabled(false);
                        tvCt02Bt.setText("取消收款");
                        tvCt02Image.setVisibility(View.VISIBLE);
                        stopTimerPayCode();
                        if (tv_code_time != null) {
                            tv_code_time.setText("");
                        }
                    }
                }

                enableUpload();
                if (callBack != null) {
                    // The callback gets the flag for the queried scene. On failure the flag is
                    // reset and the callback gets null, which callers treat as stop.
                    callBack.onCallBack(payScen == 1 ? completeToPay : completeCt02Pay);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (payScen == 1) {
                    completeToPay = false;
                }
                if (payScen == 0) {
                    completeCt02Pay = false;
                }

                if (callBack != null) {
                    callBack.onCallBack(null);
                }
            }
        });
    }
    private void getThirdPayCode(final String refreshFlag) {

        // The code is tied to the record's waybill, so a number edited since the lookup is
        // refused.
        if (!getWaybillNo().equals(receRespWaitSigIn.waybillNo)) {
            showConfirmDialog("运单信息未刷新，请输入正确的单号");
            return;
        }
        HashMap mapMain = payApi.initMap();
        mapMain.put("bizNo", getWaybillNo());
        mapMain.put("systemCode", "UCB-Android");
        if (isCollectPayCt02()) {
            mapMain.put("feeAmt", ct02PayMoney.doubleValue() + "");
        } else {
            mapMain.put("feeAmt", toPayMoney.doubleValue() + "");
        }
        // paidFee is the record's to-pay total minus the collection fee. For example, 150 minus
        // 100 gives 50. Without a collection fee, collectFee is "0" and paidFee is the full total.
        BigDecimal collectFee = receRespWaitSigIn.goodsChargeFee;
        BigDecimal paidFeeBig = receRespWaitSigIn.daofuheji;
        if (collectFee != null) {
            mapMain.put("collectFee", collectFee.doubleValue() + "");

            if (paidFeeBig != null) {
                paidFeeBig = paidFeeBig.subtract(collectFee);
            }
        } else {
            mapMain.put("collectFee", "0");
        }
        if(paidFeeBig != null) {
            mapMain.put("paidFee",paidFeeBig.doubleValue()+"");
        }else {
            mapMain.put("paidFee", "0");
        }
        mapMain.put("bizSource", daoInfoYh.getUserMap().getOpBizSource());
        mapMain.put("compCode", daoInfoYh.getCompCode());
        mapMain.put("deptCode", daoInfoYh.getDeptCode());
        mapMain.put("orderDesc", "该订单为物流运输的代收或到付业务付款，谨防诈骗" + receRespWaitSigIn.waybillNo + "-Android2.8.7");
        mapMain.put("payScen", getPayScen() + "");
        mapMain.put("refreshFlag", refreshFlag);
        mapMain.put("userCode", daoInfoYh.getUserCode());
        mapMain.put("settleMode", receRespWaitSigIn.settleMode + "");
        mapMain.put("logicFlag", "1");

        // Location is "lat/lon" with an explicit "+" on positive values, for example
        // "+31.23/+121.47"; negative values keep their "-". Without a live fix the site
        // coordinates are used, and with neither the field is left out.
        if(currentLat != null && currentLon != null){
            String mCurrentLatstr = currentLat + "";
            if(currentLat > 0){
                mCurrentLatstr = "+" + currentLat;
            }
            String mCurrentLonstr = currentLon + "";
            if(currentLon > 0){
                mCurrentLonstr = "+" + currentLon;
            }
            mapMain.put("location", mCurrentLatstr + "/" + mCurrentLonstr);
        }else {
            if (gcj02Lng != null && gcj02Lat != null) {
                String gcj02Lonstr = gcj02Lng;
                if (new BigDecimal(gcj02Lng).compareTo(BigDecimal.ZERO) > 0) {
                    gcj02Lonstr = "+" + gcj02Lng;
                }
                String gcj02Latstr = gcj02Lat;
                if (new BigDecimal(gcj02Lat).compareTo(BigDecimal.ZERO) > 0) {
                    gcj02Latstr = "+" + gcj02Lat;
                }
                mapMain.put("location", gcj02Latstr + "/" + gcj02Lonstr);
            }
        }

        stopTimerPayCode();
        payApi.applyPayQrCode(mapMain, new RestfulHttpCallback<QrCodeBean>(this, true) {
            @Override
            public void onSucess(QrCodeBean resp) {
                super.onSucess(resp);

                enableUpload();
                if (!TextUtils.isEmpty(resp.qrAddress)) {
                    if (payImage != null) {
                        Glide.with(SignNewActivity.this).load(resp.qrAddress).into(payImage);
                    }
                    startTimerPayCode(resp.lostTime);
                    // A code was issued, so its image is shown, the expiry countdown starts and
                    // the waybill is locked with status 1. An empty address shows the server
                    // message instead.
                    lockScan(1);
                } else {
                    stopTimerPayCode();
                    if(!StringUtil.isNullEmpty(resp.getMessage())) {
                        UIUtil.showToast(resp.getMessage());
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
    private boolean isUploadEnable() {
        // Return signs and numbers that do not pass WaybillUtils.isBill leave the button enabled.
        if (isReturnSign()) return true;
        if (!WaybillUtils.isBill(mWaybillCode.getText().toString())) {
            return true;
        }
        // A non-zero amount blocks signing until its button is either selected (cash confirmed) or
        // disabled (paid by scan). For example, to-pay 80 with neither state keeps the button off.
        if (toPayMoney != null && toPayMoney.compareTo(BigDecimal.ZERO) != 0 && !toPayBt.isSelected() && toPayBt.isEnabled()) {
            return false;
        }
        if (ct02PayMoney != null && ct02PayMoney.compareTo(BigDecimal.ZERO) != 0 && !tvCt02Bt.isSelected() && tvCt02Bt.isEnabled()) {
            return false;
        }
        return true;
    }
    protected void enableUpload() {
        upload.setEnabled(isUploadEnable());
    }
    /**
     * First source for the pending record. An empty result or a failure falls through to the
     * payment-page query.
     */
    public void volidateCommonSign(String commonStr) {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("waybillNo", commonStr);
        dmsApi.queryDeliveryPaymentListToApp(params, new RestfulHttpCallback<RespTListBase<SignItem>>(this, false) {

            @Override
            public void onSucess(RespTListBase<SignItem> resps) {
                super.onSucess(resps);
                List<SignItem> datas = resps.getData();
                if (datas == null || datas.isEmpty()) {
                    volidateQueryPayment(commonStr);
                    return;
                }
                receRespWaitSigIn = datas.get(0);
                initInfo(commonStr);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                volidateQueryPayment(commonStr);
                UIUtil.showToast(e.getMessage());
            }
        });
    }
    /**
     * Second source: the dispatch record of the first page item. Outside a submission, a missing
     * record leads to the self-pickup lookup for service types 2 and 4, and otherwise to the
     * refresh dialog.
     */
    public void volidateQueryPayment(final String commonStr) {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("waybillNoList", commonStr);
        dmsApi.queryPaymentPage(params, new RestfulHttpCallback<SignItemRes>(this, false) {

            @Override
            public void onSucess(SignItemRes signItemRes) {
                super.onSucess(signItemRes);
                List<SignItem> items = signItemRes.data.records;
                String content = null;
                if (items == null || items.isEmpty()) {
                    upload.setEnabled(false);
                    if (!signClick) {
                        content = "运单未操作卸车/派送，请先卸车,派送";
                    }
                }
                if (content == null && items != null && !items.isEmpty()) {
                    SignItem item = items.get(0);
                    receRespWaitSigIn = item.dispatchSoon;
                    if (receRespWaitSigIn == null) {
                        if (!signClick) {
                            content = "运单未操作卸车/派送，请先卸车,派送";
                        }
                    }
                }
                // During a submission, content stays null, so the chain continues to initInfo with
                // whatever record is already held.
                if (content != null) {
                    if (wayBillBean.getServiceType() == 2
                            || wayBillBean.getServiceType() == 4) {
                        querySelfDataByUcb(commonStr);
                    } else {
                        dismissProgress();
                        refreshInventoryDialog();
                    }
                    return;
                }
                initInfo(commonStr);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                dismissProgress();
                UIUtil.showToast(e.getMessage());
            }
        });
    }
    /**
     * Third source, used for self-pickup waybills. A found record marks the sign as self-pickup
     * before the chain continues.
     */
    public void querySelfDataByUcb(String commonStr) {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("waybillNo", commonStr);
        params.put("deptCode", coreData.getDeptCode());
        dmsApi.querySelfDataByUcb(params, new RestfulHttpCallback<RespTListBase<SignItem>>(this, false) {

            @Override
            public void onSucess(RespTListBase<SignItem> resps) {
                super.onSucess(resps);
                List<SignItem> datas = resps.getData();
                if (datas == null || datas.isEmpty()) {
                    upload.setEnabled(false);
                    dismissProgress();
                    if (!signClick) {
                      refreshInventoryDialog();
                    }
                    return;
                }
                receRespWaitSigIn = datas.get(0);
                isSelfSign = true;
                initInfo(commonStr);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                dismissProgress();
                UIUtil.showToast(e.getMessage());
            }
        });
    }
    private void refreshInventoryDialog() {
        // The refresh is offered only once per waybill. After a successful refresh the same
        // situation shows only a toast.
        if (refreshInventoryMap.get(wayBillBean.getWaybillNo() + "") != null) {
            toastError();
            return;
        }
        showConfirmCancelDialog("请先卸车/派送再签收！若已卸车/派送,点击刷新库存后重试!", "取消", "刷新库存", new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                if((boolean)obj){
                    refreshInventory();
                }
            }
        });
    }
    private void refreshInventory() {
        // Without a pending record, a minimal one is built from the waybill (number, destination,
        // quantity, type) for the refresh request.
        SignItem item = this.receRespWaitSigIn;
        if (item == null) {
            item = new SignItem();
            item.waybillNo = wayBillBean.getWaybillNo() + "";
            item.destZoneCode = wayBillBean.getDestZoneCode();
            item.quantity = wayBillBean.getQuantity();
            item.waybillType = wayBillBean.getWaybillType();
        }
        SignCheck signCheck = new SignCheck();
        List<SignItem> delList = new ArrayList<>();
        delList.add(item);
        signCheck.delDisSoonEntityList = delList;

        String json = GsonHelper.objectToString(GsonHelper.ConvertObjToMap(signCheck));
        HashMap map = GsonHelper.jsonToClazz(json, HashMap.class);
        dmsApi.updateRefreshInventory(map, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase resp) {
                super.onSucess(resp);
                // The waybill is marked as refreshed, then the record lookup runs again from its
                // first source.
                refreshInventoryMap.put(wayBillBean.getWaybillNo() + "", true);
                volidateCommonSign(getWaybillNo());
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                String errText = e.getMessage();
                showConfirmDialog(errText);
            }
        });
    }
    private void getWaybillBeanComplete() {
        // Mode 108 falls back to 101 for waybills that are not warehouse items. Voided or stopped
        // waybills and other-site waybills clear the number and stop the chain.
        int wareHouseFlag = wayBillBean.getWarehouseFlag();
        if(wareHouseFlag == 0 && mSignManNum.equals("108")){
            initSignUI("101");
            UIUtil.showToast("不是入仓件的单子不能进行入仓件签收");
        }
        Integer waybillFlag = wayBillBean.getWaybillFlag();
        if(waybillFlag != null && (waybillFlag == 1 || waybillFlag == 2)){
            showConfirmDialog("该运单已作废/中止，请查验");
            clearWaybill();
            return;
        }
        if (!wayBillBean.getDestZoneCode().equals(daoInfoYh.getDeptCode())) {
            showConfirmDialog("当前登陆网点与运单目的网点不一致，请查验");
            clearWaybill();
            return;
        }
        // The service-photo notice only informs; the chain continues.
        if(wayBillBean.haveCt6263Fee()){
            showConfirmDialog("该运单需提供并上传拆包装/清点服务照片，可与始发网点或收件人核实，提供服务后上传照片再签收");
        }
        queryPaymentConfig();
        warnHint2();
        setDistanceTv();
    }

    private void queryPaymentConfig() {
        showProgress();
        // Thresholds are cleared so a failed query leaves no forced scan pay from an earlier
        // waybill. Either outcome continues to queryStore.
        maxDfValue = null;
        maxDsValue = null;
        HashMap<String, String> map = dmsApi.initMap();
        map.put("deptCode", coreData.getDeptCode());
        map.put("compCode", coreData.getCompCode());
        map.put("bizSource", coreData.getOpBizSource());
        dmsApi.queryPaymentConfigByDeptCompOrCodeNew(map, new RestfulHttpCallback<RespTListBase<PaymentConfigBean>>(this, false) {
            @Override

            public void onSucess(RespTListBase<PaymentConfigBean> respBase) {
                super.onSucess(respBase);
                List<PaymentConfigBean> data = respBase.getData();
                if (data != null && !data.isEmpty()) {
                    for (PaymentConfigBean respBase1 : data) {
                        // Every config with enableScanFlag 1 overwrites both thresholds, so the
                        // last matching entry wins.
                        if (respBase1.enableScanFlag == 1) {
                            maxDsValue = respBase1.forceDsAmount;
                            maxDfValue = respBase1.forceOnlyDfAmount;
                        }
                    }
                }
                queryStore();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                queryStore();
            }
        });
    }

    private void queryStore() {
        dismissProgress();
        HashMap<String, String> map = dmsApi.initMap();
        map.put("deptCode", coreData.getDeptCode());
        map.put("waybillNo", getWaybillNo());
        dmsApi.queryInventoryDms(map, new RestfulHttpCallback<RespTBase<WaybillStoreBean>>(this, false) {
            @Override
            public void onSucess(RespTBase<WaybillStoreBean> respbase) {
                super.onSucess(respbase);
                storeBean = respbase.getData();
                if (storeBean != null) {
                    // All pieces are in when the site's current stock equals the waybill quantity.
                    // For example, 3 of 5 gives a partial sign. A missing stock record offers the
                    // inventory refresh.
                    isAll = storeBean.nowInventory == wayBillBean.getQuantity().intValue();
                    queryComplete();
                } else {
                    refreshInventoryDialog();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                SignNewActivity.this.dismissProgress();
                SignNewActivity.this.showConfirmDialog(e.getMessage());
            }
        });
    }
    private boolean noScanCode() {
        // Scan payment is off for the business source checked by isHuiSen and for cross-network
        // waybills.
        return isHuiSen||isCrossNet;
    }

    private void queryComplete() {
        dismissProgress();
        waybill_detail.setVisibility(View.VISIBLE);
        // A receipt photo is required in the default rules when the record needs a signed return
        // with type 5 or 6.
        backBillCodeFlag = receRespWaitSigIn.getSignback() && ("5".equals(receRespWaitSigIn.signBackType) || "6".equals(receRespWaitSigIn.signBackType));
        yingshouheji = receRespWaitSigIn.yingshouheji;
        if (yingshouheji == null) {
            yingshouheji = new BigDecimal(0);
        }
        // The collection amount is split out of the receivable total. For example, total 150 with
        // collection 100 gives to-pay 50; with no collection amount, to-pay is the whole total.
        ct02PayMoney = receRespWaitSigIn.goodsChargeFee;
        if (ct02PayMoney != null && ct02PayMoney.compareTo(BigDecimal.ZERO) != 0) {
            toPayMoney = yingshouheji.subtract(ct02PayMoney);
            tag_ct02.setVisibility(View.VISIBLE);
        } else {
            toPayMoney = yingshouheji;
        }
        if (ct02PayMoney != null && ct02PayMoney.compareTo(BigDecimal.ZERO) != 0) {

            tv_ct02Fee.setText(ct02PayMoney.toString());
            tvCt02Value.setText(ct02PayMoney.toString());
            tvCt02Layout.setVisibility(View.VISIBLE);
        }
        if (toPayMoney != null && toPayMoney.compareTo(BigDecimal.ZERO) != 0) {
            tv_toFee.setText(toPayMoney.toString());
            toPayValue.setText(toPayMoney.toString());
            toPayLayout.setVisibility(View.VISIBLE);
        }
        if (receRespWaitSigIn.storeFee != null) {
            tv_storeFee.setText(receRespWaitSigIn.storeFee.toString());
            tvStoreValue.setText("含仓管费"+receRespWaitSigIn.storeFee.toString()+"元");
            tvStoreValue.setVisibility(View.VISIBLE);
        } else {
            tv_storeFee.setText("0");
            tvStoreValue.setVisibility(View.GONE);
        }
        moneyTextView.setText("￥" + MathUtil.moneyFormatNew(yingshouheji.toString()));
        moneyTextView.setTextColor(getResources().getColor(R.color.red));
        tv_remark.setText(wayBillBean.getMemo());
        // Return flag 4 pre-fills the sender as signer; otherwise the consignee is used.
        if (wayBillBean.returnFlag == 4) {
            tv_name.setText(wayBillBean.getSender());
            tv_phone.setText(wayBillBean.getSendPhone());
        } else {
            tv_name.setText(wayBillBean.getConsignee());
            tv_phone.setText(wayBillBean.getConsigneePhone());
        }
        // The default sign type follows stock: tag 1 when all pieces are in, tag 2 with a
        // partial-sign message otherwise.
        if (isAll) {//正常签收
            service_type.setText("正常签收");
            service_type.setTag(1);
        } else {//部分签收
            service_type.setText("部分签收");
            service_type.setTag(2);
            message = "运单未到齐，注意为部分签收";
        }
        tag_store.setText(isAll ? "到齐" : "部分");
        layout_type.setVisibility(View.VISIBLE);
        // Service types 1 and 3 are tagged as delivery; every other type is tagged as pickup.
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
        judgeReceiptCameraBox();
        if (!TextUtils.isEmpty(getWaybillNo())) {
            enableUpload();
            boolean b = false;
            // The status poller starts only when some non-zero amount can be paid by scan.
            if (ct02PayMoney != null && ct02PayMoney.compareTo(BigDecimal.ZERO) != 0 && !noScanCode()) {
                b = true;
            }
            if (toPayMoney != null && toPayMoney.compareTo(BigDecimal.ZERO) != 0 && !noScanCode()) {
                b = true;
            }
            if (b) {
                startTimerToPayState();
            }

            // Insurance above 1500 sets the high-value flag passed to the pre-sign dialog.
            boolean isHighInvoice = false;
            BigDecimal insuranceFee = receRespWaitSigIn.insuranceFee;
            if (insuranceFee != null) {
                BigDecimal specialInvoiceAmount = new BigDecimal(1500);
                if (insuranceFee.compareTo(specialInvoiceAmount) > 0) {
                    isHighInvoice = true;
                }
            }
            boolean cp55 = "CP55".equals(receRespWaitSigIn.productType);
            // Sign-back waybills show the dialog after their type name is looked up; others show
            // it at once, using the static ct04Detail from the last lookup.
            if (wayBillBean.getSingBack()) {
                queryCt04ForA(isHighInvoice, cp55);
            } else {
                signPresenter.showUnSignDialog(null, isHighInvoice, receRespWaitSigIn.paymentTypeCode == 2, receRespWaitSigIn.goodsChargeFee != null, message, cp55, ct04Detail);
            }
        }
    }

    private void queryCt04ForA(boolean isHighInvoiceFlag, boolean cp55) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "signback_type");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> data = respBase.getData();
                for (DictBean dictBean : data) {
                    // The waybill's sign-back type must parse as an integer. The dialog appears
                    // only when a dictionary key matches it.
                    if (dictBean.dictKey == Integer.parseInt(wayBillBean.getSingBackType())) {
                        tag_receipt.setText(dictBean.dictValue);
                        tag_receipt.setVisibility(View.VISIBLE);
                        signPresenter.showUnSignDialog(dictBean.dictValue, isHighInvoiceFlag, receRespWaitSigIn.paymentTypeCode == 2, receRespWaitSigIn.goodsChargeFee != null, message, cp55, ct04Detail);
                        break;
                    }
                }

            }

            @Override
            public void onFaile(Exception e) {
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    private void initInfo(String code) {
        // During a submission, the refreshed record leads straight to the sign request with the
        // flag cleared. Otherwise the screen is completed, provided the loaded waybill still
        // matches the typed number.
        if (signClick) {//上传签收
            signClick = false;
            updateSignByUcb();
        } else {//运单信息

            enableUpload();
            if (wayBillBean != null && getWaybillNo().equals(String.valueOf(wayBillBean.getWaybillNo()))) {
                getWaybillBeanComplete();
            }
        }
    }

    private void lockAliPay() {
        cashTextView.setVisibility(View.VISIBLE);
        alipayTextView.setVisibility(View.VISIBLE);
        // Settle modes 2 and 3 allow cash only.
        if (receRespWaitSigIn != null && (receRespWaitSigIn.settleMode == 2 || receRespWaitSigIn.settleMode == 3)) {
            //只能现金支付
            initPayViewByType(0);
            cashTextView.setVisibility(View.VISIBLE);
            cashTextView.setClickable(false);
            alipayTextView.setClickable(false);
            alipayTextView.setVisibility(View.GONE);
        } else {
            //代收货款或到付金额达到配置上限时强制立即支付
            boolean forceScanPay = false;
            // Reaching a threshold forces scan pay. For example, with maxDfValue 500 and to-pay
            // 800, only the code view remains. It switches to scan (which requests a code) only
            // when no earlier payment was found and scan is not already selected.
            if (maxDsValue != null && ct02PayMoney != null && ct02PayMoney.compareTo(maxDsValue) >= 0) {
                forceScanPay = true;
            }
            if (maxDfValue != null) {
                if (toPayMoney != null && toPayMoney.compareTo(maxDfValue) >= 0) {
                    forceScanPay = true;
                }
            }
            if (forceScanPay) {
                if (!completeDms && selectPayType != 1) {
                    initPayViewByType(1);
                } else {
                    setAlipayDrawable(false);
                }
                cashTextView.setClickable(false);
                alipayTextView.setClickable(false);
                cashTextView.setVisibility(View.GONE);
                scanPayView.setVisibility(View.VISIBLE);
                cash_tv_content.setVisibility(View.GONE);
                cash_tv_submit.setVisibility(View.INVISIBLE);
            } else {
                cashTextView.setVisibility(View.VISIBLE);
                cashTextView.setClickable(true);
                alipayTextView.setClickable(true);
                alipayTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateSignByUcb() {
        // First pass of a submission: reload the pending record, and initInfo calls back here with
        // the flag cleared to post the sign.
        if (signClick) {
            volidateCommonSign(getWaybillNo());
            return;
        }
        dismissProgress();
        //提交签收信息
        HashMap<String, String> map = dmsApi.initMap();
        map.put("waybillNo", getWaybillNo());
        map.put("deptCode", daoInfoYh.getDeptCode());
        map.put("signExpressType", mSignManNum);
        map.put("signOperator", daoInfoYh.getUserCode());
        if (!isSelfSign) {
            map.put("dispatchEmpPhone", daoInfoYh.getPhoneNum());
            map.put("dispatchEmpCode", daoInfoYh.getUserCode());
        }
        map.put("signName", signMan);
        if (mSignManNum.equals("104")) {
            map.put("signerMobile", collectTel);
        } else {
            map.put("signerMobile", tv_phone.getText().toString().trim());
        }
        if (receRespWaitSigIn.storeFee != null) {
            map.put("storeFee", receRespWaitSigIn.storeFee.toString());
        }

        if (daoInfoYh.getUserMap().isAppContractorUser()) {//是否是承包区的人员
            map.put("contractorOrgCode", daoInfoYh.getUserMap().getContractorOrgCode());
        }
        // The quantity set from isAll is replaced by the sign-type branch: tags 1 and 2 send the
        // current stock, and other tags send the waybill quantity.
        if (isAll) {
            map.put("quantity", "" + wayBillBean.getQuantity());
        } else {
            map.put("quantity", "" + storeBean.nowInventory);
        }
        String signTag = service_type.getTag().toString();
        if ("2".equals(signTag) || "1".equals(signTag)) {//部分签收 正常签收
            map.put("quantity", "" + storeBean.nowInventory);
        } else {
            map.put("quantity", "" + wayBillBean.getQuantity());
        }
        map.put("normalQuantity", map.get("quantity"));
        map.put("abnormalQuantity", "0");

        // With the abnormal count visible, it is subtracted from the waybill quantity. For
        // example, quantity 5 with count 2 gives normal 3 and abnormal 2.
        if (layout_quantity.getVisibility() == View.VISIBLE) {
            String value = tv_quantity.getText().toString().trim();
            if (StringUtil.isNullEmpty(value)) {
                map.put("normalQuantity", wayBillBean.getQuantity() + "");//签收数量
                map.put("abnormalQuantity", "0");//异常数量
            } else {
                map.put("normalQuantity", (wayBillBean.getQuantity() - Integer.parseInt(value)) + "");//签收数量
                map.put("abnormalQuantity", Integer.parseInt(value) + "");//异常数量
            }
        }
        map.put("abnormalDetail", tv_abnormal.getText().toString().trim());
        map.put("bizSource", daoInfoYh.getOpBizSource());
        map.put("signType", service_type.getTag().toString());
        // Receipt keys are joined with a comma after each key, so ["k1","k2"] is sent as "k1,k2,".
        if (mReceiptAliOssImgArray[0] != null) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mReceiptAliOssImgArray.length; i++) {
                if (mReceiptAliOssImgArray[i] != null && mReceiptImgArray[i] != null) {
                    sb.append(mReceiptAliOssImgArray[i]).append(",");
                }
            }
            map.put("receiptImage", sb.toString());//签收凭证
        }
        map.put("handOutDispatch", area_check.isChecked() ? "1" : "0");
        if (upstairs_check.isChecked()) {
            map.put("pddSignType", "3");
        }
        //拍照签收图片地址
        String images = presenterImage.getImages();
        // The goods photos come first, followed by the counting and unpacking keys. With no goods
        // photos, only the service keys are joined.
        if (images != null) {
            if (this.ct62ImageUrl != null) {
                images = images + "," + this.ct62ImageUrl;
            }
            if (this.ct63ImageUrl != null) {
                images = images + "," + this.ct63ImageUrl;
            }
            map.put("signGoodsImage", images);
        } else {
            if (this.ct62ImageUrl != null && this.ct63ImageUrl != null) {
                images = this.ct62ImageUrl + "," + this.ct63ImageUrl;
                map.put("signGoodsImage", images);
            } else if (this.ct63ImageUrl != null) {
                images = this.ct63ImageUrl;
                map.put("signGoodsImage", images);
            } else if (this.ct62ImageUrl != null) {
                images = this.ct62ImageUrl;
                map.put("signGoodsImage", images);
            }
        }

        if (!StringUtil.isNullEmpty(electronicImageUrl)) {
            map.put("electronicImage", electronicImageUrl);
        } else if (!StringUtil.isNullEmpty(electronicHistory)) {
            map.put("electronicImage", electronicHistory);
        }
        // A new sign photo key is sent before the history keys, for example "new,old1,old2". With
        // no history only the new key is sent, which may be null.
        if (StringUtil.isNullEmpty(imageUploadHistory)) {
            map.put("signImage", signImageUrl);
        } else {
            if (signImageUrl != null) {
                map.put("signImage", signImageUrl + "," + imageUploadHistory);
            } else {
                map.put("signImage", imageUploadHistory);
            }
        }
        if (currentLat != null && currentLon != null) {
            String signLatitude = currentLat + "";
            map.put("signLongitude", currentLon + "");
            map.put("signLatitude", signLatitude);
        }
        map.put("compCode", coreData.getCompCode());
        map.put("paymentTypeCode", "1");
        map.put("logicFlag", "1");
        if (dictBean != null && dictBean.dictKey != -1) {
            map.put("abnormalReportType", "" + dictBean.dictKey);
        }
        dmsApi.updateSignByUcb(map, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                UIUtil.showToast("签收成功");
                // On success, a held scan lock is released and the screen is reset. A screen
                // opened with a number returns RESULT_OK and finishes; otherwise the scanner
                // reopens for the next waybill.
                if (lockType != null && lockType == 1) {
                    lockScan(3);
                }
                mWaybillCode.setText(signWayBillCode);
                clearData();
                setResult(RESULT_OK);
                if (TextUtils.isEmpty(signWayBillCode)) {
                    onScanImageClick();
                } else {
                    finish();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                enableUpload();
            }
        });
    }

    protected void judgeReceiptCameraBox() {
        // The receipt area is shown only for records that need a signed return.
        if (receRespWaitSigIn != null && receRespWaitSigIn.getSignback()) {
            camera_receipt_box.setVisibility(View.VISIBLE);
            tip_receipt.setVisibility(View.VISIBLE);
            hideValidReceiptImg();
        } else {
            camera_receipt_box.setVisibility(View.GONE);
            tip_receipt.setVisibility(View.GONE);
        }
    }


    protected void clearData() {

        // Resets every per-waybill value so the next lookup starts clean. The receipt files'
        // original paths are deleted from disk before the arrays are replaced.
        if(customHelper!=null){
            customHelper.deleteFile();
        }

        image_history.setVisibility(View.GONE);
        image_history_hint.setVisibility(View.GONE);
        imageUploadHistory = "";
        electronicHistory = "";
        selectPayType = 0;
        yingshouheji = BigDecimal.ZERO;
        toPayMoney = null;
        ct02PayMoney = null;
        moneyTextView.setText("￥0.0");
        moneyTextView.setTextColor(getResources().getColor(R.color.main_front_color_gray));
        enableUpload();
        collNameTextView.setText("");
        signPresenter.resetData();
        noteEditText.setText("");
        tv_toFee.setText("0");
        tv_ct02Fee.setText("0");
        tv_storeFee.setText("0");
        backBillCodeFlag = false;
        if(mReceiptImgArray[0] != null){
            FileUtil.deleteFileByPath(mReceiptImgArray[0].getOriginalPath());
        }
        if(mReceiptImgArray[1] != null){
            FileUtil.deleteFileByPath(mReceiptImgArray[1].getOriginalPath());
        }
        if(mReceiptImgArray[2] != null){
            FileUtil.deleteFileByPath(mReceiptImgArray[2].getOriginalPath());
        }
        // New arrays are created before showChooseReceiptImg redraws the slots, so all three show
        // the empty frame.
        mReceiptImgArray = new TImage[]{null, null, null};
        mReceiptAliOssImgArray = new String[]{null, null, null};
        electronicImageUrl = null;
        electronicImageLocal = null;
        showElectronicImg(R.id.electron_del_img, null);

        showSignImg(R.id.sign_del_img, null);
        showCT62Img(R.id.ct62_del_img, null);
        showCT63Img(R.id.ct63_del_img, null);
        presenterImage.reset();
        area_check.setChecked(false);
        upstairs_check.setChecked(false);

        showChooseReceiptImg();
        judgeReceiptCameraBox();

        receRespWaitSigIn = null;
        storeBean = null;
        isSelfSign=false;
        completeToPay = false;
        completeCt02Pay = false;
        completeDms = false;
        signClick = false;

        waybill_detail.setVisibility(View.GONE);
        tvCt02Layout.setVisibility(View.GONE);
        tvCt02Bt.setEnabled(true);
        tvCt02Bt.setSelected(false);
        tvCt02Bt.setText("去收款");
        tvCt02Image.setVisibility(View.INVISIBLE);
        toPayLayout.setVisibility(View.GONE);
        toPayBt.setEnabled(true);
        toPayBt.setSelected(false);
        toPayBt.setText("去收款");
        toPayImage.setVisibility(View.INVISIBLE);
        tvStoreValue.setVisibility(View.GONE);
        // Clearing lockType and the upload tag means no lock is released on exit and the scene
        // selector falls back to the to-pay amount.
        lockType = null;
        upload.setTag(null);
        signBackTypeList.clear();

        layout_fee_header.setVisibility(View.GONE);
        layout_fee_wrap.setVisibility(View.GONE);
        ct62ct63_hint.setVisibility(View.GONE);
        layout_ct62.setVisibility(View.GONE);
        tv_ct62_hint.setVisibility(View.GONE);
        layout_ct63.setVisibility(View.GONE);
        tv_ct63_hint.setVisibility(View.GONE);

        layout_address.setVisibility(View.GONE);

        dictBean = null;
    }

    @Override
    protected String getPhotoLimit() {
        // The picker limit is one image for the sign photo and for the electronic target (-1). For
        // goods or receipts it is the number of free slots, so 3 minus getIndex(); with one
        // receipt slot filled, that is 2.
        if(clickReceiptViewId == R.id.sign_add) {
            return "1";
        }
        return "" + (clickReceiptViewId == -1 ? 1
                : 3 - (clickReceiptViewId == 0 ? presenterImage.getIndex() : getIndex()));
    }

    @Override
    protected String getPhotoSize() {
        // Goods photos use the default size. Other targets use the receipt size, and fall back to
        // the default when reading it throws.
        if (clickReceiptViewId == 0) {
            return super.getPhotoSize();
        } else {
            try {
                return super.getPhotoReceiptSize();
            } catch (Exception e) {
                return super.getPhotoSize();
            }
        }
    }

    @Override
    protected String getWidth() {
        if (clickReceiptViewId == 0) {
            return super.getWidth();
        } else {
            try {
                return super.getReceiptWidth();
            } catch (Exception e) {
                return super.getWidth();
            }
        }
    }

    @Override
    protected String getHeight() {
        if (clickReceiptViewId == 0) {
            return super.getHeight();
        } else {
            try {
                return super.getReceiptHeight();
            } catch (Exception e) {
                return super.getHeight();
            }
        }
    }

    public int getIndex() {
        // Returns the first empty receipt slot, or 3 when all three are filled.
        if(mReceiptImgArray[0] == null) {
            return 0;
        }
        if(mReceiptImgArray[1] == null) {
            return 1;
        }
        if(mReceiptImgArray[2] == null) {
            return 2;
        }
        return 3;
    }

    @Override
    protected Boolean getEleSign() {
        // The electronic-sign option is always off for this screen.
        return false;
    }
    /**
     * 赋值waterMaskView与 由其构建的水印，在保存水印照片前，必须调用
     */
    private void buildWaterView() {
        // The watermark shows the user name, the current system time and the last fix address,
        // rendered into a bitmap before any photo is stamped.
        waterMaskView = new WaterMaskView(this);
        ViewGroup.LayoutParams viewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        waterMaskView.setLayoutParams(viewLayoutParams);

        waterMaskView.setNameText(coreData.getUserName());
        waterMaskView.setTimeText(DateHelper.GetSysTime());
        waterMaskView.setDeptText(currentAddress);

        waterBitmap = WaterMaskUtil2.convertViewToBitmap(waterMaskView);
    }
    private void saveWaterMask(){
        // Scales the photo so that its shorter side equals the watermark width. For example,
        // 4000×3000 with an 800-wide watermark scales by 800/3000 to 1066×800, and the watermark
        // is then halved before being stamped 10 pixels from the bottom-right corner.
        int width = sourBitmap.getWidth();
        int height = sourBitmap.getHeight();
        float w = waterBitmap.getWidth();
        float h = waterBitmap.getHeight();
        float scaleWidth = w / width;
        if (width > height) {
            scaleWidth = w / height;
        }

        width *= scaleWidth;
        height *= scaleWidth;
        sourBitmap = WaterMaskUtil2.zoomBitmap(sourBitmap, width, height);
        waterBitmap = WaterMaskUtil2.zoomBitmap(waterBitmap, (int) (w / 2), (int) (h / 2));
        watermarkBitmap = WaterMaskUtil2.createWaterMaskRightBottom(this, sourBitmap, waterBitmap, 10, 10);

    }

    /**
     * @param oldImagePath 原路径
     * @param tempName     临时命名-主要用于 取图片时快速 命名规则
     * @desc：批量进行图片进行操作 //文件随机或者固定命名
     */
    private List<String> waterImageStart(String oldImagePath, String tempName) {
        // Only one path is handled per call. The watermark view is rebuilt each time, so the time
        // and address are current.
        List<String> oldPathList = new ArrayList<>();
        oldPathList.add(oldImagePath);

        List<String> newPathList = new ArrayList<>();
        buildWaterView();
        for (int i = 0; i < oldPathList.size(); i++) {
            sourBitmap = BitmapFactory.decodeFile(oldPathList.get(i));
            if (sourBitmap != null) {
                saveWaterMask();

                // Without a name the temp file prefix is "sign_0_". A write failure is only
                // logged.
                String newFileName = tempName == null ? "sign_" + i + "_" : tempName;
                try {
                    File mNewImgFile = File.createTempFile(newFileName, ".jpg");
                    Uri fileUri = Uri.fromFile(mNewImgFile);

                    TImageFile.writeToFile(watermarkBitmap, fileUri);
                    newPathList.add(mNewImgFile.getAbsolutePath());

                } catch (Exception e) {
                    Log.e("newPathList--", e.getMessage());
                }

            }
        }

        // When decoding or writing fails, the original path is returned, so the caller uploads the
        // unwatermarked file.
        List<String> listRight = !newPathList.isEmpty() ? newPathList : oldPathList;
        sourBitmap = null;
        waterBitmap = null;
        watermarkBitmap = null;
        return listRight;
    }

    private void getFundResult() {
        // Loads the payment result for the current scene and applies it through payComplete: 1
        // when status 20000 is returned, otherwise 0.
        final int payScen = getPayScen();
        HashMap<String, String> map = payApi.initMap();
        map.put("bizNo", getWaybillNo());
        map.put("logicFlag", "1");
        map.put("payScen", payScen + "");
        payApi.findPayQrCodeStatus(map, new RestfulHttpCallback<QrCodeBean>(this, true) {
            @Override
            public void onSucess(QrCodeBean respBase) {
                super.onSucess(respBase);
                if (payScen == 1) {
                    completeToPay = respBase.getStatus() == 20000;
                    if(completeToPay) {
                        payComplete(1, payScen);
                    } else {
                        payComplete(0, payScen);
                    }
                } else {
                    completeCt02Pay = respBase.getStatus() == 20000;
                    if (completeCt02Pay) {
                        payComplete(1, payScen);
                    } else {
                        payComplete(0, payScen);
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

    private void payComplete(int payStatus, int payType) {
        // A paid scene disables its button and relabels it. The pay view then switches to the
        // matching mode (1 shows the code, 0 shows cash) only when that differs from the current
        // one.
        if (1 == payStatus) {
            if (payType == 0) {
                tvCt02Bt.setEnabled(false);
                tvCt02Bt.setText("取消收款");
                tvCt02Image.setVisibility(View.VISIBLE);
            }
            if (payType == 1) {
                toPayBt.setEnabled(false);
                toPayBt.setText("取消收款");
                toPayImage.setVisibility(View.VISIBLE);
            }
        }
        try {
            if (selectPayType != payStatus) {
                initPayViewByType(payStatus);
            }
            initPayViewByData();
        } catch (Exception e) {

        }
    }

    private void getUcbConfig() {
        // Loads three settings in one request. Either outcome continues the chain with
        // volidateCommonSign.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "sign_image_upload,hs_qr_code_pay,ywt_sign_back_type");

        mobileApi.queryBatchDistValues(map, new RestfulHttpCallback<MapDataResponse>() {
            @Override
            public void onSucess(MapDataResponse respBase) {
                super.onSucess(respBase);

                Map<String, Map<String, String>> mapMap = respBase.data;
                Iterator iterator = mapMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    Map<String, String> map = mapMap.get(key);

                    List<DictBean> dictBeans = mapToDict(map);
                    // A sign_image_upload entry equal to the company code turns off every photo
                    // requirement in uploadCommon.
                    if ("sign_image_upload".equals(key)) {
                        if (!dictBeans.isEmpty()) {
                            for (DictBean dictBean : dictBeans) {
                                if (dictBean.dictValue.equals(coreData.getCompCode())) {
                                    needImage = false;
                                    break;
                                }
                            }
                        }
                    }
                    // For this business source, scan pay is turned back on when the setting is
                    // "3", or "2" together with platform relationship "1".
                    if ("hs_qr_code_pay".equals(key)) {
                        if (!dictBeans.isEmpty()) {
                            String value = dictBeans.get(0).dictValue;
                            if (isHuiSen) {
                                if ("3".equals(value)) {
                                    isHuiSen = false;
                                }
                                if ("2".equals(value) && "1".equals(coreData.getUserMap().getPlatformRelationship())) {
                                    isHuiSen = false;
                                }
                            }
                        }
                    }
                    // The keys are collected as strings so that uploadCommon can test the record's
                    // sign-back type against them.
                    if ("ywt_sign_back_type".equals(key)) {
                        if (!dictBeans.isEmpty()) {
                            for (DictBean dictBean : dictBeans) {
                                signBackTypeList.add(dictBean.dictKey + "");
                            }

                        }
                    }

                }
                volidateCommonSign(getWaybillNo());
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                volidateCommonSign(getWaybillNo());
            }
        });
    }

    private List<DictBean> mapToDict(Map<String, String> mapValue) {
        // Every key must parse as an integer; a non-numeric key makes Integer.parseInt throw.
        List<DictBean> dictBeans = new ArrayList<>();
        Iterator iterator = mapValue.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            DictBean dictBean = new DictBean();
            dictBean.dictKey = Integer.parseInt(key);
            dictBean.dictValue = mapValue.get(key);
            dictBeans.add(dictBean);
        }
        return dictBeans;
    }

    private void lockScan(int status) {
        // The status is stored before the request, so lockType reflects the last request made even
        // if it fails.
        lockType = status;
        HashMap<String, String> map = payApi.initMap();
        map.put("waybillNo", getWaybillNo());
        map.put("optType", status + "");
        dmsApi.lockScan(map, new RestfulHttpCallback<RespBase>(this, true) {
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
    @Override
    public String getApplicationCode() {
        return "qs";
    }

    @Override
    public String getApplicationId() {
        return "110";
    }

    @Override
    public String getApplicationName() {
        return "签收";
    }

    @Override
    protected void removeChooseImg() {

    }

    @Override
    protected void showChooseImg() {

    }

    @Override
    protected boolean getPdaScan() {
        return true;
    }
}
