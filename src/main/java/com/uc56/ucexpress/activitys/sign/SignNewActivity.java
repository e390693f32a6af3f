package com.uc56.ucexpress.activitys.sign;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quavotia.bridge_h5.LogHelper;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.uitl.TUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.WaybillStoreBean;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.YmpData;
import com.uc56.ucexpress.beans.other.FileBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.client.YmpDataApi;
import com.uc56.ucexpress.https.pub.UctService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.https.ywt.GisService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.PayService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.presenter.db.CodeDbPresenter;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.NetWorkUtils;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.ScreenShotListenManager;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.util.waterimage.WaterMaskView;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SignNewActivity extends SignBaseActivity implements AMSLocationRealTime.ILocation {

    TextView tag_warehouse, tag_product, tag_pay, tag_dispatch, tag_receipt, tag_ct02, tag_store;
    private List<FileBean> fileList;
    public String gcj02Lat;
    public String gcj02Lng;

    TextView tv_remark;

    LinearLayout ll_daiqian;

    Button cash_tv_submit;

    TextView cash_tv_content;
    RecyclerView recyclerView;

    public boolean isSelfSign = false;

    private Bitmap sourBitmap;
    private Bitmap watermarkBitmap;
    private WaterMaskView waterMaskView;
    private Bitmap waterBitmap;
    List<String> mData = new ArrayList<>();
    SignPeopleSelectAdapter adapter;
    private WayBillBean wayBillBean;
    private BigDecimal maxDfValue = null;
    private BigDecimal maxDsValue = null;
    private boolean signClick = false;
    protected boolean backBillCodeFlag;

    private Integer lockType;
    private boolean completeDms;

    ConstraintLayout tvCt02Layout;
    TextView tvCt02Value;
    ImageView tvCt02Image;
    Button tvCt02Bt;
    private BigDecimal ct02PayMoney = BigDecimal.ZERO;

    /**
     * Set once the waybill check has run. Cleared by a new valid scan so that the location
     * callback and the timer fallback do not repeat the check.
     */
    public boolean alreadyCheckCode = false;

    ConstraintLayout camera_receipt_box;
    TextView tip_receipt;
    TextView image_history;
    LinearLayout image_history_hint;
    TextView signHousingIn;

    public List<String> signBackTypeList = new ArrayList<>();

    private BigDecimal yingshouheji = BigDecimal.ZERO;
    private BigDecimal toPayMoney = BigDecimal.ZERO;

    protected Double currentLon;
    protected Double currentLat;
    protected String currentAddress = "";

    String imageUploadHistory = "";

    private boolean needImage = true;

    private HashMap<String, Boolean> refreshInventoryMap = new HashMap<>();

    ImageView cameraReceiptOneView;

    ImageView cameraReceiptTwoView;

    ImageView cameraReceiptThreeView;

    ImageView cameraReceiptOneDelView;

    ImageView cameraReceiptTwoDelView;

    ImageView cameraReceiptThreeDelView;

    /**
     * Each of the three slots matches one receipt image view in order: one, two, three.
     */
    private TImage[] mReceiptImgArray = {null, null, null};

    WaybillStoreBean storeBean;
    TextView tvStoreValue;

    /**
     * Parallel to mReceiptImgArray. Index i holds the upload result for the local image at the
     * same index.
     */
    private String[] mReceiptAliOssImgArray = {null, null, null};

    public static final String SIGN_OTHER = "01";

    public static final String SIGN_BACK = "02";

    protected String signType;

    protected String signWayBillCode;
    public SignItem receRespWaitSigIn = null;

    public static final int CODSIGN = 1;

    private String collectTel = "";

    private boolean isVoiceEvent = false;

    public static final String BILLCODE = "billcode";
    public static final String SIGNTYPE = "signtype";
    public static List<DictBean> normals = new ArrayList<>();
    public static List<DictBean> abnormals = new ArrayList<>();
    public static String ct04Detail = "";

    protected String ct62ImageLocal;
    protected String ct62ImageUrl;
    protected String ct63ImageLocal;
    protected String ct63ImageUrl;
    protected String electronicImageLocal;
    protected String electronicImageUrl;
    protected String signImageLocal;
    protected String signImageUrl;
    String electronicHistory;

    ImageView ct62_add;
    ImageView ct62_img;
    ConstraintLayout ct62_view;
    ImageView ct63_add;
    ImageView ct63_img;
    ConstraintLayout ct63_view;
    ImageView electron_add;
    ImageView electron_img;
    ConstraintLayout electron_view;
    ImageView sign_add;
    ImageView sign_img;
    ConstraintLayout sign_view;

    private String signMan;
    SharedPreferencesUtil preferencesUtil;

    private int clickReceiptViewId;
    private ScreenShotListenManager screenManager;
    protected static final int PAY_TYPE_CASH = 0;
    protected static final int PAY_TYPE_ALIPAY = 1;

    private boolean isHuiSen;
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
    FilterFaceEditText tv_name;
    FilterFaceEditText noteEditText;
    ClearEditText et_input_sign_peopel;
    TextView tv_phone;
    TextView tv_quantity;
    TextView tv_ct62_hint;
    TextView tv_ct63_hint;
    TextView service_type;
    TextView alipayTextView;
    RelativeLayout allfeeView;
    RelativeLayout layout_type;
    CheckBox area_check;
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
    LinearLayout layout_quantity;
    ImageView payImage;
    TextView refreshCodeView;
    TextView refreshTextView;
    Button toPayBt;
    ImageView toPayImage;
    View viewLine;

    private CodeDbPresenter codeDbPresenter = new CodeDbPresenter();
    private DmsService dmsApi = new DmsService();
    private PayService payApi = new PayService();
    private MobileService mobileApi = new MobileService();
    WaybillService waybillApi = new WaybillService();
    public BaseDataService baseApi = new BaseDataService();
    YmpDataApi ympDataApi = new YmpDataApi();
    GisService gisApi = new GisService();
    public UctService uctApi = new UctService();
    LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();

    @Override
    protected void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        signWayBillCode = getIntent().getStringExtra(BILLCODE);
        isVoiceEvent = getIntent().getBooleanExtra("key_voice_event", false);
        preferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
        printPresenter = new PrinterOpenPresenter(this);
        setContentView(R.layout.activity_sign_new);
        ButterKnife.bind(this);

        isHuiSen = coreData.getOpBizSource().equals("6");

        presenterImage = new UploadImagePresenter(this);
        initView();
        initWaybillView(mWaybillCode);
        initSignUI("101");
        getSignList();
        // These lists are static and shared by every instance. Recreating them on each onCreate
        // keeps entries from piling up across launches. Keys 7 and 8 appear in both lists.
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
        titleBar.setOnClickListener(view -> {
            if (view.getId() == com.uc56.ucexpress.R.id.img_left) {
                onBackPressed();
            } else if (view.getId() == com.uc56.ucexpress.R.id.tv_zhidu) {
                queryFile("7", "业务制度");
            }
        });
        tv_abnormal.setLengthFilter(50);
        initScreenShot();
    }


    private void initScreenShot() {
        // Listening starts at once, but the screenshot callback is attached only after storage
        // permission is granted.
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
        // denial asks again. An empty result array falls through to the else branch and installs
        // the listener anyway.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            } else {
                listenerScreenShot();
            }
        }
    }

    protected void listenerScreenShot() {
        screenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                // Screenshots are reported only while Alipay is the selected pay type. In that
                // case a screenshot shows the warning layout and sends a tracking event.
                if (layout_screenShot != null && selectPayType == PAY_TYPE_ALIPAY) {
                    layout_screenShot.setVisibility(View.VISIBLE);
                    screenShotLog("代收款", "付款码截屏");
                }
            }
        });
    }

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
        // The value is longitude first, then latitude, separated by ";". It is omitted when no
        // location fix exists yet.
        if (currentLon != null && currentLat != null) {
            map.put("latitudeLongitude", currentLon + ";" + currentLat);
        }
        map.put("deviceName", TUtils.getDeviceBrand() + TUtils.getSystemModel());
        // Both callbacks only defer to the base class; the tracking result is never acted on.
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
        // The text is shown even for a code that fails checkBill. Only a valid code clears
        // alreadyCheckCode and starts a fresh check.
        mWaybillCode.setText(barCode);
        if (!WaybillUtils.checkBill(barCode)) {
            return;
        }
        alreadyCheckCode = false;
        checkCode();
    }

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
        if (rs == null) {
            return;
        }
        currentLon = rs.getLongitude();
        currentLat = rs.getLatitude();
        currentAddress = rs.address;
        setDistanceTv();
        if (timerLocation != null) {
            timerLocation.cancel();
        }
        // The location callback and the 3 second fallback timer can both trigger the waybill
        // check. The check runs only when no wait-sign record exists for the current waybill and
        // alreadyCheckCode is still false. Cancelling timerLocation above stops the fallback from
        // running a second check.
        if (((receRespWaitSigIn == null || !receRespWaitSigIn.waybillNo.equals(getWaybillNo())) && !alreadyCheckCode)) {
            checkCode();
        }
    }

    private void setDistanceTv() {
        address_tv.setText(currentAddress);
        // Distance is shown only when the waybill bean, the wait-sign record and the scanned
        // waybill number all refer to the same waybill and coordinates are present. Otherwise the
        // address row is hidden.
        if (wayBillBean != null && !StringUtil.isNullEmpty(wayBillBean.gisCoordinates)
                && receRespWaitSigIn != null && receRespWaitSigIn.waybillNo.equals(getWaybillNo())
                && getWaybillNo().equals(wayBillBean.getWaybillNo() + "")) {
            try {
                String gisCoordinates = wayBillBean.gisCoordinates;
                // gisCoordinates is read as "longitude,latitude": split[1] goes to LatLng's
                // latitude argument and split[0] to its longitude. A malformed string, or a
                // missing current fix (unboxing a null Double), throws and lands in the catch,
                // which hides the row.
                String[] split = gisCoordinates.split(",");
                LatLng shopLatlng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                float distance = AMapUtils.calculateLineDistance(new LatLng(currentLat, currentLon), shopLatlng);
                // Converts metres to kilometres. For example, 4520 m becomes 4.52 km and is shown
                // in red. Exactly 3000 m becomes 3, which is not greater than 3, so it stays
                // black.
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

    private void stopTimerPayCode() {
        if (timerPayCode != null) {
            timerPayCode.cancel();
        }
        if (tv_code_time != null) {
            tv_code_time.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels the previous countdown so only one timer writes tv_code_time. A null lostTime simply
     * hides the label.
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

        // The one-hour span only bounds how long the label updates. Expiry is decided each second
        // by comparing lostTime with the current clock, so a code that has already expired shows
        // the refresh control on the first tick and then stops the timer.
        timerPayCode = new CountDownTimer(60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Date dateLost = DateHelper.getDate(lostTime, "yyyy-MM-dd HH:mm:ss");
                Date dateNow = new Date();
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

    private CountDownTimer timerLocation;
    private CountDownTimer timerPayCode;
    private CountDownTimer timerToPayCount;

    private synchronized void startTimerForLocation() {
        timerLocation = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Runs only if no location arrived within 3 seconds, so the check proceeds without
                // coordinates.
                if (currentLon == null && ((receRespWaitSigIn == null || !receRespWaitSigIn.waybillNo.equals(getWaybillNo()))) && !alreadyCheckCode) {
                    checkCode();
                }
            }
        }.start();
    }

    /**
     * Screenshot reporting compares against this value. PAY_TYPE_ALIPAY marks the payment-code
     * mode.
     */
    private int selectPayType = PAY_TYPE_CASH;

    /**
     * Polls the third-party payment status every 3 seconds and unlocks scanning once paid.
     */
    private synchronized void startTimerToPayState() {
        // Cancels any running poller first, so at most one status loop queries the payment at a
        // time.
        stopTimerToPayState();
        // Polls every 3 seconds for up to 24 hours. bFirst is true only on the first tick, so only
        // the first status query of each fee type receives true. A return below skips the rest of
        // that tick only; the timer keeps ticking until it is cancelled.
        timerToPayCount = new CountDownTimer(24 * 60 * 60 * 1000, 3000) {
            boolean bFirst = true;

            @Override
            public void onTick(long millisUntilFinished) {
                LogHelper.i("判断是否已经支付: " + millisUntilFinished);
                // Refreshes the pay view as soon as either fee is paid. Exceptions from the
                // refresh are swallowed so that one failed redraw does not stop the polling.
                if (completeToPay || completeCt02Pay) {
                    try {
                        initPayViewByData();
                    } catch (Exception e) {
                    }
                }
                // A fee counts as settled when it is paid, or when its amount is null or zero.
                // Scanning is unlocked with lockScan(3) only when lockType is 1 and both fees are
                // settled in one of these ways.
                if (completeToPay && completeCt02Pay) {
                    if (lockType != null && lockType == 1) {
                        lockScan(3);
                    }
                    return;
                }
                if (completeToPay && (ct02PayMoney == null || ct02PayMoney.compareTo(BigDecimal.ZERO) == 0)
                        && lockType != null && lockType == 1) {
                    lockScan(3);
                }
                if (completeCt02Pay && (toPayMoney == null || toPayMoney.compareTo(BigDecimal.ZERO) == 0)
                        && lockType != null && lockType == 1) {
                    lockScan(3);
                }
                // Only unpaid, non-zero fees are queried, and never while noScanCode() is true.
                // Type 0 is the ct02 fee and type 1 is the to-pay fee.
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
        // Clearing the reference makes repeated stop calls harmless no-ops.
        timerToPayCount = null;
    }

    TextView tv_toFee, tv_storeFee, tv_ct02Fee;

    TextView payStatusTextView;

    TextView moneyTextView;

    TextView cashTextView;
    TextView toPayValue;
    LinearLayout layoutPayCodeRefresh;

    ConstraintLayout toPayLayout, layout_fee_wrap;
    LinearLayout fee_layout;
    FrameLayout layoutPayRefresh;

    LinearLayout linOther;
    ConstraintLayout layout_ct62, layout_ct63;

    private boolean completeToPay;
    private boolean completeCt02Pay;
    private boolean isAll;
    private boolean isCrossNet;
    LinearLayout ct62ct63_hint;

    TextView upload, waybill_detail;

    LinearLayout scanPayView, noteView;
    ScrollView scrollView;
}
