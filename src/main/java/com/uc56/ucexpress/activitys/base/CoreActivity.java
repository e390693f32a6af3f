/*
 * A base activity that other screens extend to share scanner input, lifecycle wiring, title
 * handling, permission-gated navigation, dialogs and a parcel-inspection media flow. Barcodes
 * arrive from several sources: broadcast intents, a ScanManager, a ScanDecode service, an adapter
 * SDK and hardware keys. Each source stores the text in the static barCode and funnels it through
 * getBarCode into the overridable setBarcode. onCreate and onResume register EventBus handlers,
 * behaviour logging and scanning; onPause and onDestroy undo them in mirror order. Subclasses
 * switch features on through hooks such as getPdaScan, getApplicationCode, getApplicationId,
 * coreMediaSelect, onMediaSelect and onKeyBoardInput. The media flow runs popup, picker, compress,
 * multipart upload, then writes the results into the OrderImagePresenter slot arrays.
 */
package com.uc56.ucexpress.activitys.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.device.ScanManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.helper.Logger;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.cipherlab.barcode.ReaderManager;
import com.cipherlab.barcode.decoder.KeyboardEmulationType;
import com.cipherlab.barcode.decoder.OutputEnterChar;
import com.cipherlab.barcode.decoder.OutputEnterWay;
import com.cipherlab.barcode.decoderparams.ReaderOutputConfiguration;
import com.welravia.ipcall.helper.IpCallHelper;
import com.iceteck.silicompressorr.VideoCompress;
import com.jcameraview.util.LogUtil;
import com.jph.takephoto.uitl.TUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.scandecode.ScanDecode;
import com.scandecode.inf.ScanInterface;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.thinkcore.activity.TActivityManager;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.activity.TAppActivity;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.mian.HomeGuideActivity;
import com.uc56.ucexpress.activitys.order.OrderImagePresenter;
import com.uc56.ucexpress.activitys.webView.FileUtilNew;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.DajianQcWebAcNew;
import com.uc56.ucexpress.adpter.DictAdapter;
import com.uc56.ucexpress.adpter.ProductAdapter;
import com.uc56.ucexpress.backgroundprinting.service.FloatWindowManager;
import com.uc56.ucexpress.backgroundprinting.service.PrintActivity;
import com.uc56.ucexpress.backgroundprinting.service.controller.FloatActionController;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.okgo.ImageUploadBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.main.MenuCheckRes;
import com.uc56.ucexpress.beans.mobile.DeliveryAreaBean;
import com.uc56.ucexpress.beans.mobile.YmpData;
import com.uc56.ucexpress.beans.resp.home.HomeBannerBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.eventbus.MessageLogout;
import com.uc56.ucexpress.handler.EventHandler;
import com.uc56.ucexpress.https.YmpApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.client.YmpDataApi;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ICheckResultListener;
import com.uc56.ucexpress.listener.YmValueListener;
import com.uc56.ucexpress.speech.SpeechPresenterAudio;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DisplayUtil;
import com.uc56.ucexpress.util.NetWorkUtils;
import com.uc56.ucexpress.util.PhoneInfoForSimPhone;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.ScannerHelper;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.SoundVibratorManager;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.ToastUtil.ToastCompat;
import com.uc56.ucexpress.util.TrackUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.VibratorUtil;
import com.uc56.ucexpress.util.Watermark;
import com.uc56.ucexpress.util.app.LoadUtil;
import com.uc56.ucexpress.view.LevelView;
import com.uc56.ucexpress.view.LevelViewListener;
import com.uc56.ucexpress.widgets.CountDownDialog;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.uc56.ucexpress.widgets.TitleBar;
import com.uc56.ucexpress.widgets.keyboard.EditTextCompat;
import com.uc56.ucexpress.widgets.keyboard.KeyboardView2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;
import com.ixnevik.sdk.scanner.compat.IScanResult;
import com.ixnevik.sdk.scanner.compat.adapter.ScanAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Implements LevelViewListener so the rating view can report a review back through
 * onLevelCallBack. Implements KeyboardView2.OnKeyListener2 so the custom keyboard in the keyboard
 * popup delivers key presses to onKey, which fills the four single-character boxes.
 */
public class CoreActivity extends BaseActivity implements LevelViewListener, KeyboardView2.OnKeyListener2 {
    // 销毁标志
    public static final String DISTROY_ACTIVITY = "distoty_activity";
    // 存放字典数据
    static List<DictBean> menuDict;
    static List<String> phoneList = new ArrayList<>();

    /**
     * The same string is used as both the intent action and the boolean extra key.
     * TurnOnScanMessage sends false under it to a service in a fixed package.
     */
    private static final String KAICOM_DISABLE_SCAN_MESSAGE = "com.kaicom.disable.scan.message";
    private static final String AUTO9_ACTION = "com.android.server.scannerservice.mybroadcast";
    /**
     * These action constants are added to the receiver filter in registReceiver and matched in
     * mBroadcastReceiver.onReceive to choose which extra holds the decoded text.
     */
    private static final String KAI_LI_ACTION = "com.android.receive_scan_action";
    private static final String KAI_LI_ACTIONTWO = "com.kaicom.cenon.receivescanaction";
    private static final String N2000_ACTIONTWO = "com.kaicom.cenon.receivescanaction";
    /**
     * Extra key read only when the intent action equals EXTRA_DATA_ACTION; that text is trimmed
     * and stripped of newlines before use.
     */
    private static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
    private static final String EXTRA_DATA_ACTION = "com.example.bluetooth.le.ACTION_DATA_AVAILAB";
    private static final String SHI_MAI_ACTION = "com.android.scanservice.scancontext";
    /**
     * Static, so the last decoded code is visible to every CoreActivity instance. Each scan path
     * overwrites it before calling getBarCode, and a failed scan leaves it unchanged on the
     * adapter path while other paths may set it to null.
     */
    protected static String barCode = null;

    /**
     * Instance field written only by the brand-specific receiver built in onCreate. It is separate
     * from the static barCode used by every other scan path.
     */
    public String barcode = "";
    /**
     * Login snapshot taken once when the activity object is constructed. It feeds user, department
     * and company codes into the logging, menu-rating and upload requests, so later changes to the
     * application's login data are not seen by this instance.
     */
    public LoginInfoBean coreData = BMSApplication.sBMSApplication.getDaoInfoYh();
    public SharedPreferencesUtil coreSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
    public KeyboardView2 coreKeyBoardView;
    public FrameLayout coreKeyBoardViewContent;
    public EditText coreEditText;
    public PopupWindow corePopupKeyBoard;
    public PopupWindow corePopupMediaSelect;
    public PopupWindow corePddImageDialog;
    /**
     * Per-instance API clients. coreYmpDataApi sends behaviour and tracking records, coreYmpApi
     * handles banners and menu rating, and coreBaseApi queries the dictionary.
     */
    YmpDataApi coreYmpDataApi = new YmpDataApi();
    YmpApi coreYmpApi = new YmpApi();
    BaseDataService coreBaseApi = new BaseDataService();
    /**
     * Created in onCreate. The compression and upload callbacks show and dismiss it, so the media
     * flow depends on onCreate having run.
     */
    protected ProgressDialogUtil coreProgressDialog;
    protected FileUtilNew coreFileUtil;
    /**
     * Created lazily by showPddImageDialog. pddFilePicker and pddDealUpload dereference it, so the
     * inspection popup must be opened before any picking or uploading starts.
     */
    protected OrderImagePresenter pddImagePresenter;
    public String pddMediaType;
    /**
     * Process-wide adapter instance. Its key and scan handling is used only when
     * PhoneInfoForSimPhone.isAdapted() is true.
     */
    protected ScanAdapter mScanAdapter = ScanAdapter.getInstance();
    /**
     * Callback given to mScanAdapter.openBySingleModel in enableScan. A successful decode is
     * stored and forwarded. An error forwards null, so setBarcode overrides must accept a null
     * code.
     */
    private IScanResult mIScanResult = new IScanResult() {
        @Override
        public void onScanSuccess(String code) {
            barCode = code;
            getBarCode(barCode);
        }

        @Override
        public void onScanError(String s) {
            getBarCode(null);
        }
    };
    /**
     * Defaults to the generic decode action. registReceiver may replace it with the action string
     * reported by the ScanManager, and onReceive matches against whichever value it holds.
     */
    private String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
    // 超时判断
    private long lastGetVerifyTime = 0;
    private String titleString;
    protected TitleBar titleBar;
    protected LevelView level_view_layout;
    /**
     * Created by showLevelView. onDestroy uses it to remove a pending levelRunnable so the view is
     * not touched after destruction.
     */
    Handler levelHandler;
    /**
     * Runs 30 seconds after showLevelView posts it. It writes a per-user, per-department,
     * per-page, per-day flag and then shows the rating view. For example, user U1, dept D2 and
     * page P3 give the key "U1_D2_P3_" plus today's date, and initView skips the rating for the
     * rest of that day once the key is true.
     */
    Runnable levelRunnable = new Runnable() {
        @Override
        public void run() {
            // The handler is created on the main thread, but runOnUiThread makes the UI work
            // explicit regardless of which thread runs the runnable.
            CoreActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    coreSharedUtil.setValue(coreData.getUserCode() + "_" + coreData.getDeptCode() + "_" + getApplicationCode() + "_" + DateHelper.getToday(), true);
                    level_view_layout.setVisibility(View.VISIBLE);
                }
            });
        }
    };
    /**
     * Pixel height applied to the keyboard container when the keyboard popup is built. A value of
     * zero or less falls back to WRAP_CONTENT. Changing it after the popup exists has no effect
     * because the popup is built once.
     */
    public int core_keyboardHeight = 730;
    /**
     * Guards logout so the expired-login dialog appears at most once for this activity, even when
     * several logout events arrive.
     */
    private boolean logoutStatus;

    /**
     * Attached to coreEditText in showKeyBoardPopWindow. When the field gains focus, the system
     * soft input is suppressed and showKeyboard is asked to show the custom keyboard; showKeyboard
     * then only acts for numeric input types.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                EditTextCompat.setSoftInputHide(coreEditText);
                showKeyboard(coreEditText);
            }
        }
    };
    private TextView pop_image;
    private TextView pop_video;
    private TextView pop_audio;
    private TextView pop_recording;
    /**
     * Error line in the keyboard popup. It stays null until showKeyBoardPopWindow runs, and
     * setPddErrorText checks for that.
     */
    public TextView pddErrorText;
    /**
     * Four single-character boxes in the keyboard popup, filled left to right by onKey and cleared
     * right to left by its clear key. They are null until the popup is built, so clearPddCode
     * needs the popup to exist.
     */
    public EditText core_edit_one;
    public EditText core_edit_two;
    public EditText core_edit_three;
    public EditText core_edit_four;

    /**
     * Empty hook for option pickers; subclasses override it to receive the chosen indices.
     */
    public void onOptionsSelect(int options1, int options2, int options3, int view) {

    }

    private Button pdd_image_commit;
    private TextView pdd_image_count;
    FrameLayout pdd_image_layout;
    /**
     * Receiver registered in onCreate only when the device brand matches the string checked there.
     * onDestroy unregisters it under the same brand check.
     */
    private BroadcastReceiver receiver;

    /**
     * Stays null whenever opening the scanner throws, for example on devices without that service.
     * Every use checks for null first.
     */
    private ScanManager mScanManager;
    private ScanInterface scanInterface;

    /**
     * 处理媒体选择器
     *
     * @return
     */
    public boolean coreMediaSelect() {
        // Gate for the picker result. With the default false, onActivityResult drops picked media
        // before any compression or upload, so a subclass that uses showMediaSelect must return
        // true.
        return false;
    }


    /**
     * 当前页面id
     *
     * @return
     */
    public String getApplicationId() {
        // Returning null makes ympData skip the behaviour record, so requestBehaviorAppIn and
        // requestBehaviorAppOut send nothing for such pages.
        return null;
    }

    /**
     * 当前页面编号
     *
     * @return
     */
    public String getApplicationCode() {
        // A null code turns off the rating view and the guide in initView and makes checkMenu and
        // addMenu return immediately. A non-null code is the key for the daily rating flag and the
        // guide id.
        return null;
    }

    /**
     * 绑定当前页面URL
     *
     * @return
     */
    public String getAppUrl() {
        // Only nullness matters here: ympData sends type "1" when this returns a value and "2"
        // otherwise.
        return null;
    }

    /**
     * 绑定当前页面
     *
     * @return
     */
    public String getApplicationName() {
        // Sent as menuName by checkMenu and addMenu.
        return null;
    }

    /**
     * 验视图片提交后回调
     */
    public void onMediaSelect() {
    }

    /**
     * 键盘回调
     */
    public void onKeyBoardInput(String value) {
    }

    /**
     * 设置标题
     */
    public void setTitleString(String titleText) {
        // An empty or null title is ignored, so the current text stays. titleBar must already be
        // set by initTitle or getTitleBar, otherwise the next line throws.
        if (TextUtils.isEmpty(titleText)) {
            return;
        }
        titleBar.getTitleTextView().setText(titleText);
    }

    /**
     * 处理设置BarCode
     */
    public void setBarcode(String Barcode) {
        // Default reaction to any decoded code is a 300 ms vibration. The code can be null when a
        // scan fails, and subclasses override this to handle it.
        VibratorUtil.Vibrate(this, 300);
    }

    /**
     * 处理以32开头的条码
     */
    public void setBackbrcode(String Barcode) {
    }

    /**
     * 处理以33开头的条码
     */
    public void setBagbrcode(String Barcode) {
    }

    /**
     * Called from onCreate. It starts a service in a fixed package with a flag asking for scan
     * results by broadcast callback, then re-enables scan messages through TurnOnScanMessage.
     */
    public void useBroadcastCallback() {
        Intent intent = new Intent("com.kaicom.scanner.result.callbacktype");
        intent.putExtra("com.kaicom.scanner.result.callbacktype", true);
        intent.setPackage("com.android.kailibtest");
        startService(intent);
        TurnOnScanMessage();
    }

    public void TurnOnScanMessage() {
        Intent intent = new Intent(KAICOM_DISABLE_SCAN_MESSAGE);
        intent.putExtra(KAICOM_DISABLE_SCAN_MESSAGE, false);
        intent.setPackage("com.android.kailibtest");
        // startService targets an explicit package, so the intent reaches only that package's
        // service.
        startService(intent);
    }

    /**
     * 注册广播
     */
    protected void registReceiver() {
        //扫描器初始化
        initScan();

        // registReceiver first opens the ScanManager through initScan because the filter below
        // reads a parameter from it. The filter collects actions from several scanner sources so
        // one receiver serves them all.
        IntentFilter filter = new IntentFilter("com.android.server.scannerservice.mybroadcast");
        // On API 16 and lower only the legacy message action is added. Newer releases get the
        // decode-data actions and, when a ScanManager opened, its configured action.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            filter.addAction("urovo.rcv.message");
        } else {
            filter.addAction("android.intent.ACTION_DECODE_DATA");
            filter.addAction("ACTION_BAR_SCAN");
            if (mScanManager != null) {
                // The two parameter ids are passed to the ScanManager as they stand. Only the
                // first returned value is used: when non-empty it replaces SCAN_ACTION. When the
                // manager is null, SCAN_ACTION is not added here, though its default equals an
                // action already added above.
                int[] idbuf = new int[]{200000, 200002};
                String[] value_buf = mScanManager.getParameterString(idbuf);
                if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                    SCAN_ACTION = value_buf[0];
                    filter.addAction(SCAN_ACTION);
                } else {
                    // When the scanner reports no action, the current SCAN_ACTION, by default the
                    // generic decode action, is added again. IntentFilter keeps duplicate entries
                    // harmlessly.
                    filter.addAction(SCAN_ACTION);
                }
            }
        }

        filter.addAction(EXTRA_DATA_ACTION);
        filter.addAction("com.android.server.scannerservice.broadcast");

        // Two actions from the reader service: one carries decoded data, the other announces that
        // the service connected so onReceive can adjust its output settings.
        filter.addAction("com.cipherlab.barcodebaseapi.PASS_DATA_2_APP");
        filter.addAction("com.cipherlab.barcodebaseapi.SERVICE_CONNECTED");

        filter.addAction("nlscan.action.SCANNER_RESULT");
        filter.addAction(KAI_LI_ACTION);
        filter.addAction(KAI_LI_ACTIONTWO);

        filter.addAction(N2000_ACTIONTWO);
        filter.addAction("com.android.server.scannerservice.mybroadcast");
        filter.addAction("android.intent.action.RECEIVE_SCANDATA_BROADCAST");
        filter.addAction(SHI_MAI_ACTION);
        filter.addAction("com.android.server.scannerservice.bababa");
        filter.addAction("android.intent.action.SCANRESULT");
        filter.addAction("com.jt.jitu.scan_receive_scan_action");
        // Maximum priority puts this receiver first when any of these actions is sent as an
        // ordered broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        // Registered on every enableScan call, that is on each onResume when getPdaScan is true.
        // disableScan unregisters it in onPause, keeping the pair balanced.
        registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Stops decoding and closes the scanner before unregistering. The manager is set to null so a
     * later enable creates a fresh one. Unregistering when not registered throws, which is caught
     * and printed.
     */
    protected void unRegistReceiver() {
        if (mScanManager != null) {
            try {
                mScanManager.stopDecode();
                mScanManager.closeScanner();
                mScanManager = null;
            } catch (Exception e) {
            }
        }
        if (mBroadcastReceiver != null) {
            try {
                unregisterReceiver(mBroadcastReceiver);// 注销监听扫描结果的广播
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * 扫描广播接收
     */
    protected BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch reads the decoded text from the extra key its source uses. The first
            // matching branch wins, so the order of the checks decides which extraction applies
            // when actions overlap.
            String action = intent.getAction();
            if (action.equals("nlscan.action.SCANNER_RESULT")) {
                // 获取扫描结果
                barCode = intent.getStringExtra("SCAN_BARCODE1");
                String status = intent.getStringExtra("SCAN_STATE");
                getBarCode(barCode);
            } else if (KAI_LI_ACTION.equals(action) || KAI_LI_ACTIONTWO.equals(action)) {
                // Both constants share one extraction from the "data" extra.
                barCode = intent.getStringExtra("data");
                getBarCode(barCode);
            } else if (action.equals("com.android.server.scannerservice.mybroadcast") ||
                    action.equals("com.android.server.scannerservice.broadcast") ||
                    action.equals("com.android.server.scannerservice.bababa")) {
                // These service actions normally carry "scannerdata"; "data" is the fallback when
                // it is absent.
                barCode = intent.getStringExtra("scannerdata");
                if (barCode == null) {
                    barCode = intent.getStringExtra("data");
                }
                getBarCode(barCode);

            } else if ((action.equals("android.intent.ACTION_DECODE_DATA") ||
                    action.equals("ACTION_BAR_SCAN") ||
                    action.equals("urovo.rcv.message") ||
                    action.equals(SCAN_ACTION)) && Build.MODEL.contains("IWRIST") == false) {
                // 获取扫描结果
                byte[] barcode = intent.getByteArrayExtra("barcode");
                // Extraction order: the byte array cut to the "length" extra, then the
                // "barcode_string" extra, then "scannerdata", then the whole byte array. For
                // example, a byte array with length 0 yields "", which is not null, so the
                // fallbacks are skipped and the emptiness check below drops it. Devices whose
                // model contains the excluded marker never enter this branch.
                int barocodelen = intent.getIntExtra("length", 0);
                if (barcode != null) {
                    // Decoded with the platform default charset over exactly barocodelen bytes; a
                    // length larger than the array would throw.
                    barCode = new String(barcode, 0, barocodelen);
                } else {
                    barCode = null;
                }

                if (barCode == null) {
                    barCode = intent.getStringExtra("barcode_string");
                }
                if (barCode == null) {
                    barCode = intent.getStringExtra("scannerdata");
                }

                if (barCode == null && intent.getByteArrayExtra("barcode") != null) {
                    barCode = new String(intent.getByteArrayExtra("barcode"));
                }
                // This is the only branch that drops empty codes; the other branches forward
                // whatever they read, including null.
                if (!TextUtils.isEmpty(barCode)) {
                    getBarCode(barCode);
                }
            } else if (action.equals(EXTRA_DATA_ACTION)) {

                barCode = intent.getStringExtra(EXTRA_DATA);
                // Trims the text and removes embedded newlines before forwarding. A value like "
                // 123\n" becomes "123", and getBarCode trims again.
                barCode = barCode.trim().replace("\n", "");
                getBarCode(barCode);
            } else if (action.equals("com.cipherlab.barcodebaseapi.PASS_DATA_2_APP")) {
                barCode = intent.getStringExtra("Decoder_Data");
                getBarCode(barCode);
            } else if (action.equals("com.cipherlab.barcodebaseapi.SERVICE_CONNECTED")) {
                //获取QuickScan 当前配置
                mReaderManager.Get_ReaderOutputConfiguration(settings);
                // On service connection the current reader output configuration is read into
                // settings, keyboard emulation and the automatic enter are turned off, and the
                // result is written back. Decoded text therefore comes through the data broadcast
                // instead of also being typed into the focused field. It relies on onResume having
                // initialised mReaderManager.
                settings.enableKeyboardEmulation = KeyboardEmulationType.None;
                settings.autoEnterWay = OutputEnterWay.Disable;
                settings.autoEnterChar = OutputEnterChar.None;

                //修改至自己需要的配置
                //reset QuickScan 配置
                mReaderManager.Set_ReaderOutputConfiguration(settings);
            } else if (KAI_LI_ACTION.equals(action)) {
                barCode = intent.getStringExtra("data");
                getBarCode(barCode);
            } else if (SHI_MAI_ACTION.equals(action)) {
                // Each remaining source uses its own extra key, passed straight to getBarCode.
                barCode = intent.getStringExtra("Scan_context");
                getBarCode(barCode);
            } else if ("android.intent.action.RECEIVE_SCANDATA_BROADCAST".equals(action)) {
                barCode = intent.getStringExtra("android.intent.extra.SCAN_BROADCAST_DATA");
                getBarCode(barCode);
            } else if ("com.android.server.scannerservice.mybroadcast".equals(intent.getAction())) {
                barCode = intent.getStringExtra("scannerdata");
                getBarCode(barCode);
            }

        }
    };

    /**
     * Re-initialised on every onResume and used when the reader service reports that it connected.
     */
    private ReaderManager mReaderManager;
    /**
     * One configuration object reused across connections; it is refilled from the reader before
     * being modified.
     */
    private ReaderOutputConfiguration settings = new ReaderOutputConfiguration();

    /**
     * Opens the scanner and switches it to output mode 0. Any exception leaves mScanManager null,
     * which the rest of the class treats as no scanner present.
     */
    private void initScan() {
        try {
            mScanManager = new ScanManager();
            mScanManager.openScanner();
            mScanManager.switchOutputMode(0);
        } catch (Exception e) {
            e.printStackTrace();
            mScanManager = null;
        }
    }


    /**
     * On adapted devices the scan adapter sees key presses first so a scan trigger can be
     * consumed. Otherwise normal activity handling applies.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (PhoneInfoForSimPhone.isAdapted() == true) {
            if (mScanAdapter.onKeyDown(keyCode, event)) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Mirrors onKeyDown so a trigger key is consumed consistently on release.
        if (PhoneInfoForSimPhone.isAdapted() == true) {
            if (mScanAdapter.onKeyUp(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Lets the adapter intercept the whole key event before the view hierarchy on adapted devices.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (PhoneInfoForSimPhone.isAdapted() == true) {
            if (mScanAdapter.dispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Broadcasts the enabled flag, then opens or closes the ScanManager and the ScanDecode
     * service. enableScan calls it right after registReceiver, so the manager opened there is
     * replaced by the one created here.
     */
    public void setScannerEnabled(boolean enabled) {

        ScannerHelper.sendBroadcast(this, "com.android.scanner.ENABLED", "enabled", enabled);

        if (enabled) {
            try {
                mScanManager = new ScanManager();
                mScanManager.openScanner();
                mScanManager.switchOutputMode(0);

            } catch (Exception e) {
                e.printStackTrace();
                mScanManager = null;
            }

            try {
                scanInterface = new ScanDecode(this);
                // Each failure is caught separately so a missing scanner service does not stop the
                // other from starting.
                scanInterface.initService("true");
            } catch (Exception e) {
                scanInterface = null;
            }
        } else {
            // Disabling closes only what exists. A ScanDecode that throws on destroy is set to
            // null; one that closes normally keeps its reference until replaced.
            if (mScanManager != null) {
                mScanManager.stopDecode();
                mScanManager.closeScanner();
                mScanManager = null;
            }
            if (scanInterface != null) {
                try {
                    scanInterface.onDestroy();
                } catch (Exception e) {
                    e.printStackTrace();
                    scanInterface = null;
                }
            }
        }
    }

    /**
     * 开启扫描，getPdaScan()为true时在onResume中调用
     */
    public void enableScan() {
        // Order matters: the receiver and scanners are set up first, then the adapter and
        // ScanDecode listener, so codes from any source reach getBarCode. onResume calls this when
        // getPdaScan is true, and disableScan reverses it in onPause.
        registReceiver();
        setScannerEnabled(true);
        if (PhoneInfoForSimPhone.isAdapted() == true) {
            mScanAdapter.openBySingleModel(this, mIScanResult);
        }
        try {
            // Replaces the ScanDecode created in setScannerEnabled and registers a listener that
            // forwards decoded text to getBarCode.
            scanInterface = new ScanDecode(this);
            scanInterface.initService("true");
            scanInterface.getBarCode(new ScanInterface.OnScanListener() {
                @Override
                public void getBarcode(String s) {
                    getBarCode(s);
                }
            });
        } catch (Exception e) {
            scanInterface = null;
        }
    }

    /**
     * Devices whose model contains the excluded marker skip setScannerEnabled(false). The
     * broadcast receiver and the adapter result callback are still removed on every device.
     */
    public void disableScan() {
        unRegistReceiver();
        if (Build.MODEL.contains("IWRIST") == false) {
            setScannerEnabled(false);
        }
        mScanAdapter.removeScanResult();
        if (scanInterface != null) {
            try {
                scanInterface.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
                scanInterface = null;
            }
        }
    }

    /**
     * 默认重写onCreate,在onCreate中会默认初始化progress和fileUtil
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 强制竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The progress dialog and file utility are created first because the media compress and
        // upload callbacks use them later.
        coreProgressDialog = new ProgressDialogUtil(this);
        coreFileUtil = new FileUtilNew(this.mContext);
        // Handlers from the getEventHandlers hook are registered here and unregistered in
        // onDestroy; returning null skips both.
        mEventHandlers = getEventHandlers();
        if (mEventHandlers != null) {
            for (EventHandler eventHandler : mEventHandlers) {
                EventBus.getDefault().register(eventHandler);
            }
        }
        // Every CoreActivity registers this logout handler. It runs on the main thread, and logout
        // only acts in the foreground activity.
        logoutEventHandler = new EventHandler<MessageLogout>() {
            @Subscribe(threadMode = ThreadMode.MAIN)
            @Override
            public void onEvent(MessageLogout messageLogout) {
                logout();
            }
        };
        EventBus.getDefault().register(logoutEventHandler);
        try {
            // Only for one device brand. The receiver routes codes by prefix: "3312345" goes to
            // setBagbrcode, "3212345" to setBackbrcode, anything else to setBarcode. It writes the
            // instance barcode field and bypasses getBarCode, so no trimming happens on this path.
            if (getDeviceBrand().equals("NEOLIX")) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent.getAction().equals("com.android.server.scannerservice.broadcast")) {
                            if (intent.getExtras().getString("scannerdata") != null && intent.getExtras().getString("scannerdata") != "") {
                                barcode = intent.getExtras().getString("scannerdata");
                                if (barcode.startsWith("33")) {
                                    setBagbrcode(barcode);
                                } else if (barcode.startsWith("32")) {
                                    setBackbrcode(barcode);
                                } else {
                                    setBarcode(barcode);
                                }
                            }
                        }
                    }
                };
                IntentFilter filter = new IntentFilter("com.android.server.scannerservice.broadcast");
                registerReceiver(receiver, filter);
            }
        } catch (Exception e) {

        }
        // Sends the behaviour start time; requestBehaviorAppOut in onDestroy sends the matching
        // end time.
        requestBehaviorAppIn();
        useBroadcastCallback();
        // Devices whose model contains the marker get a settings broadcast with empty action and
        // key extras. The same marker excludes them from the decode-data branch and from scanner
        // disabling.
        if (Build.MODEL.contains("IWRIST")) {
            Intent intent = new Intent("com.android.service_settings");
            intent.putExtra("action_barcode_broadcast", "");
            intent.putExtra("key_barcode_broadcast", "");
            sendBroadcast(intent);
        }
        // Registers three sounds under ids 1 to 3 so other code can play them through
        // SoundVibratorManager by id.
        SoundVibratorManager.initSounds(BMSApplication.sBMSApplication);
        SoundVibratorManager.addSound(1, R.raw.scan_success);
        SoundVibratorManager.addSound(2, R.raw.scan_failed);
        SoundVibratorManager.addSound(3, R.raw.voice_risk_home);
        presenterAudio = new SpeechPresenterAudio();
    }

    /**
     * Only the activity TActivityManager reports as current reacts, and logoutStatus stops a
     * second dialog. The result listener ignores which button was pressed, so confirm and cancel
     * both lead to phoneLogin.
     */
    private void logout() {
        //正在展示的
        if (TActivityManager.getInstance().currentActivity() == this && !logoutStatus) {
            logoutStatus = true;
            showConfirmCancelDialog("您的登录信息已失效，请重新登录", "我知道了", new ICallBackResultListener() {
                @Override
                public void onCallBack(Object result) {
                    phoneLogin();
                }
            });
        }
    }

    public void phoneLogin() {
        // Clears the stored phone credentials before any logout so they are gone even if the
        // delayed logout never runs.
        coreSharedUtil.setValue("phone_emp", "");
        coreSharedUtil.setValue("phone_user", "");
        coreSharedUtil.setValue("phone_password", "");
        // When the IP call helper is logged in, it is logged out first and a progress dialog
        // covers a fixed 2-second wait before phoneLogout. Otherwise phoneLogout runs at once.
        if (IpCallHelper.isLogined()) {
            IpCallHelper.logout();
            Log.e("extLogin", " - logout");
            final ProgressDialogUtil progress = new ProgressDialogUtil(this);
            progress.showProgressDialog();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    progress.dismiss();

                    phoneLogout();
                }
            }, 2000);

        } else {
            phoneLogout();
        }

    }

    private void phoneLogout() {
        // Clears pending prints and stops the floating print service, resets the login flag,
        // finishes every activity, then opens the login screen so no old screen remains on the
        // back stack.
        UcePrinterPresenter.getInstance().clearPrint();
        FloatActionController.getInstance().stopMonkServer(this);
        coreSharedUtil.setValue("login_41", false);
        TActivityManager.getInstance().finishAllActivity();
        TActivityUtils.jumpToActivity(this, NewLoginActivity.class);
    }

    @Override
    public void onResume() {
        LogUtil.i("RUNACTIVITY", this.getLocalClassName());
        super.onResume();
        try {
            // The floating print window is shown while the printer presenter exists and any of its
            // three lists is non-empty, except on PrintActivity itself. Otherwise it is hidden.
            // Errors are swallowed so a print state problem cannot block onResume.
            if (UcePrinterPresenter.sInstance != null && ((UcePrinterPresenter.oKlist != null && UcePrinterPresenter.oKlist.size() != 0) || (UcePrinterPresenter.listPrint != null && UcePrinterPresenter.listPrint.size() != 0) || (UcePrinterPresenter.listPrintOld != null && UcePrinterPresenter.listPrintOld.size() != 0))) {
                if (this instanceof PrintActivity) {

                } else {
                    Log.e("TAG", "data=" + "showResume");
                    FloatWindowManager.show();
                }

            } else {
                FloatWindowManager.hide();
            }
        } catch (Exception e) {

        }

        // The reader manager is re-created and the OS setting refreshed before enableScan, which
        // checks PhoneInfoForSimPhone.isAdapted().
        mReaderManager = ReaderManager.InitInstance(this);
        PhoneInfoForSimPhone.setOs();
        if (getPdaScan() == true) {
            enableScan();
        }
        // Announces the resume, then sends a scan configuration broadcast with mode 3 on every
        // resume.
        sendBroadcast(new Intent("intent.action.action_onResume"));
        Intent zatlIntent = new Intent("ACTION_BAR_SCANCFG");
        zatlIntent.putExtra("EXTRA_SCAN_MODE", 3);
        sendBroadcast(zatlIntent);
    }


    public String getDeviceBrand() {
        return Build.BRAND;
    }

    @Override
    public void onPause() {
        // Keeps the floating print window visible while there is pending print data, otherwise
        // hides it, then disables scanning to mirror onResume.
        super.onPause();

        try {
            if (UcePrinterPresenter.sInstance != null && ((UcePrinterPresenter.oKlist != null && UcePrinterPresenter.oKlist.size() != 0) || (UcePrinterPresenter.listPrint != null && UcePrinterPresenter.listPrint.size() != 0) || (UcePrinterPresenter.listPrintOld != null && UcePrinterPresenter.listPrintOld.size() != 0))) {

            } else {
                FloatWindowManager.hide();
            }
        } catch (Exception e) {

        }
        if (getPdaScan() == true) {
            disableScan();
        }

    }

    /**
     * Default is no scanning. Subclasses that return true get enableScan on each resume and
     * disableScan on each pause.
     */
    protected boolean getPdaScan() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the hook handlers and the logout handler and clears both references. After
        // the superclass teardown it hides the keyboard, logs the end time and removes a pending
        // rating runnable.
        if (mEventHandlers != null) {
            for (EventHandler eventHandler : mEventHandlers) {
                EventBus.getDefault().unregister(eventHandler);
            }
        }
        mEventHandlers = null;
        if (logoutEventHandler != null) {
            EventBus.getDefault().unregister(logoutEventHandler);
            logoutEventHandler = null;
        }
        //隐藏软键盘
        hideIMM(getCurrentFocus());
        requestBehaviorAppOut();
        try {
            if (levelHandler != null) {
                // Without this removal, a rating runnable posted less than 30 seconds before
                // destruction would still run and touch this activity's views.
                levelHandler.removeCallbacks(levelRunnable);
            }
            if (getDeviceBrand().equals("NEOLIX")) {
                if (receiver != null) {
                    unregisterReceiver(receiver);
                }
            }
        } catch (Exception e) {
            Log.d("error", "onDestroy: " + e.getMessage().toString());
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is written before the superclass saves the rest of the state.
        outState.putBoolean(DISTROY_ACTIVITY, true);
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化水印、评价视图和操作引导
     */
    public void initView() {
        if (coreData != null && coreData.getUserCode() != null) {
            // The watermark appears only when the stored "watermark_flag" is true and a user is
            // logged in. Its text is the employee code followed by the user name, drawn in black
            // at 14 sp rotated by -30 degrees.
            if (coreSharedUtil.getValue("watermark_flag", false)) {
                Watermark.getInstance().setText(coreData.getYmEmpCode() + coreData.getUserName())
                        .setTextColor(0xFF000000).setTextSize(14F).setRotation(-30F).show(this);
            }
        }
        // The rating view is optional in the layout. The rating flow runs only when the view
        // exists and getApplicationCode is non-null; today's flag under the key built as in
        // levelRunnable stops it early.
        level_view_layout = (LevelView) findViewById(R.id.level_view_layout);
        if (level_view_layout != null && getApplicationCode() != null) {
            level_view_layout.setCallback(this);
            //如果点击过的话不展示
            if (coreSharedUtil.getValue(coreData.getUserCode() + "_" + coreData.getDeptCode() + "_" + getApplicationCode() + "_" + DateHelper.getToday(), false)) {
                //直接返回
                return;
            }
            //如果为空就获取
            if (menuDict != null) {
                // Uses the cached dictionary: checkMenu runs only when this page's code is one of
                // the dictionary values.
                for (DictBean bean : menuDict) {
                    if (getApplicationCode().equals(bean.dictValue)) {
                        checkMenu();
                        break;
                    }
                }
            } else {
                // First use in the process fetches the dictionary. getMenuDict then performs the
                // same membership check itself.
                getMenuDict();
            }
        }
        // The operation guide is requested whenever a page code exists, even when the rating step
        // above returned early, because it has its own once-per-id check.
        if (getApplicationCode() != null) {
            getMenuGuide(getApplicationCode());
        }
    }

    private void getMenuGuide(String applicationCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("bannerTypeCode", "Readme");
        map.put("platformCode", BMSApplication.sBMSApplication.getDaoInfoYh().getOpBizSource());
        map.put("appCode", "UCB-AHC");
        map.put("empCode", BMSApplication.sBMSApplication.getDaoInfoYh().getYmEmpCode());
        map.put("operationGuideAppcode", applicationCode);
        // The guide opens only when the first detail's id differs from the id stored under the
        // page code. For example, stored -1 (default) and server id 57: 57 is stored and the guide
        // starts; the next visit sees 57 and skips. The id is stored before launching so it shows
        // once per id. The first banner must have at least one detail.
        coreYmpApi.getBanner(map, new RestfulHttpCallback<HomeBannerBean>() {
            @Override
            public void onSucess(HomeBannerBean resp) {
                super.onSucess(resp);
                List<HomeBannerBean.HomeBanner> requests = resp.getData();
                if (requests != null && !requests.isEmpty()) {
                    ArrayList<HomeBannerBean.Detail> detailList = requests.get(0).getDetailList();
                    int id = detailList.get(0).getId();
                    if (id != coreSharedUtil.getValue(applicationCode, -1)) {
                        coreSharedUtil.setValue(applicationCode, id);
                        startMenuGuide(detailList);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    private void startMenuGuide(ArrayList<HomeBannerBean.Detail> details) {
        // Records a click on the first detail, then passes the whole detail list with isHome=true
        // to the guide activity; the result callback does nothing.
        TrackUtils.getInstance().trackBannnerClickEvent(details.get(0));
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHome", true);
        bundle.putParcelableArrayList("details", details);
        TActivityUtils.jumpToActivityForResult(this, HomeGuideActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int requestCode, Intent data) {

            }
        });
    }

    private void getMenuDict() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "ywt_myd");
        // The successful response replaces the static cache for all instances. The membership
        // check assumes getApplicationCode is non-null, which holds because initView calls this
        // only after that check.
        coreBaseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> resp) {
                super.onSucess(resp);
                menuDict = resp.getData();
                for (DictBean bean : menuDict) {
                    if (getApplicationCode().equals(bean.dictValue)) {
                        checkMenu();
                        break;
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }


    /**
     * initTitle 初始化标题
     *
     * @param title 传入标题名称
     * @param line  是否显示底部分割线(true - 显示 ； false - 不显示)
     */
    protected void initTitle(String title, boolean line) {
        // Looks up the title bar lazily. If the layout has none, the method returns without error,
        // leaving the title unset.
        if (titleBar == null) {
            titleBar = (TitleBar) findViewById(R.id.title_bar);
        }
        if (titleBar == null) return;
        // The listener goes on the whole title bar; back is pressed only when the clicked view
        // given to it is the left image view.
        titleBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    onBackPressed();
                }
            }
        });

        // Passing false hides the bottom divider; true leaves it as the layout defines it.
        if (line != true) {
            titleBar.getLineView().setVisibility(View.GONE);
        }
        // A non-empty title is shown, kept for getTitleTxt and getTitleBundle, and reported to the
        // application's UI-event tracking.
        if (!TextUtils.isEmpty(title)) {
            titleBar.getTitleTextView().setText(title);
            titleString = title;
            BMSApplication.sBMSApplication.onMobclickAgentUIEvent(titleString);
        }
    }

    /**
     * Safe to call before initTitle: it resolves the bar from the layout on first use and may
     * still return null.
     */
    public TitleBar getTitleBar() {
        try {
            if (titleBar == null) {
                titleBar = (TitleBar) findViewById(R.id.title_bar);
            }
            return titleBar;
        } catch (Exception e) {
            return titleBar;
        }
    }

    /**
     * initTitle 初始化标题
     *
     * @param title 传入标题名称
     */
    public void initTitle(String title) {
        initTitle(title, true);
    }

    /**
     * initTitle 初始化标题
     *
     * @param line 是否显示底部分割线(true - 显示 ； false - 不显示)
     */
    public void initTitle(Boolean line) {
        initTitle("", line);
    }

    /**
     * initTitle 初始化标题
     */
    public void initTitle() {
        initTitle("", true);
    }

    /**
     * initTitle 初始化标题
     *
     * @param resource 传入标题名称资源文件形式（内容会自动从资源文件中获取）
     */
    public void initTitle(int resource) {
        initTitle(resource, true);
    }

    /**
     * initTitle 初始化标题
     *
     * @param resource 传入标题名称资源文件形式（内容会自动从资源文件中获取）
     * @param line     是否显示底部分割线(true - 显示 ； false - 不显示)
     */
    public void initTitle(int resource, boolean line) {
        // Resource ids 0 and -1 mean no title: the divider setting still applies and the title
        // text stays unchanged.
        if (resource == 0 || resource == -1) {
            initTitle("", line);
            return;
        }
        initTitle(getResources().getString(resource), line);
    }


    /**
     * getTitleTxt 获取标题
     */
    public String getTitleTxt() {
        return titleString;
    }

    public Bundle getTitleBundle(Bundle bundle) {
        String title = getTitleTxt();
        // With no stored title the caller's bundle, possibly null, is returned untouched.
        // Otherwise a bundle is created if needed and "title" is added.
        if (TextUtils.isEmpty(title))
            return bundle;
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("title", title);
        return bundle;
    }

    /**
     * 点击右上角default活动
     *
     * @param isChecked View
     */
    public void showRightLayoutDefault(boolean isChecked) {
        // These right-side helpers assume titleBar is already set through initTitle or
        // getTitleBar.
        titleBar.right_layout_default.setVisibility(View.VISIBLE);
        titleBar.right_check_default.setChecked(isChecked);
    }

    /**
     * 点击右上角活动
     *
     * @param isChecked View
     */
    public void showRightLayout(boolean isChecked) {
        titleBar.right_layout.setVisibility(View.VISIBLE);
        titleBar.right_check.setChecked(isChecked);
    }

    public void showZhiduLayout() {
        titleBar.layout_zhidu.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideIMM(View view) {

        // A null view, such as no focused view in onDestroy, skips hiding; a missing input manager
        // is also tolerated.
        if (view != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }


    }

    /**
     * 关闭activity
     *
     * @param cls Class
     */
    public void finishActivityByClass(Class<?> cls) {
        // Exceptions from finishing are swallowed, so a class with no open activity is a no-op.
        try {
            TActivityManager.getInstance().finishActivity(cls);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转内嵌质检网页 (新)
     *
     * @param bundle          传入参数
     * @param activityResults 跳转后回调(传入跳转后需要返回数据时)
     */
    public void goToActivityWebQc(Bundle bundle, TActivityUtils.IActivityResult activityResults) {
        TActivityUtils.jumpToActivity(this, DajianQcWebAcNew.class, bundle);
    }


    /**
     * 跳转内嵌质检风险列表网页
     *
     * @param bundle            运单号
     * @param firstUnHeadResult 跳转后回调(传入跳转后需要返回数据时)
     */
    public void goToActivityWebQcRiskList(String bundle, TActivityUtils.IActivityResult firstUnHeadResult) {
        // The waybill number is appended unencoded to the query of load_url, which the web
        // activity reads from the bundle.
        Bundle fileBundle1 = new Bundle();
        fileBundle1.putString("load_url", "https://portal.example/galaxy-qc-2.0-www/html/mobile/#/riskList?chanal=1&wayBillNo=" + bundle);

        TActivityUtils.jumpToActivity(this, DajianQcWebAcNew.class, fileBundle1);

    }

    /**
     * 跳转内嵌网页
     *
     * @param bundle          传入参数
     * @param activityResults 跳转后回调(传入跳转后需要返回数据时)
     */
    public void goToActivityWebYh(Bundle bundle, TActivityUtils.IActivityResult activityResults) {
        TActivityUtils.jumpToActivity(this, DaJianWebAcNew.class, bundle);
    }

    /**
     * 跳转页面携带拍照功能
     *
     * @param cls Class
     */
    public void goToActivityCamera(Class<?> cls) {
        goToActivityCamera(cls, null);
    }

    /**
     * 跳转页面携带拍照功能
     *
     * @param cls             Class
     * @param activityResults 跳转后回调(传入跳转后需要返回数据时)
     */
    public void goToActivityCamera(Class<?> cls, TActivityUtils.IActivityResult activityResults) {
        goToActivityCamera(cls, null, activityResults);
    }


    /**
     * 跳转页面携带地图功能
     *
     * @param cls Class
     */
    public void goToActivityMap(Class<?> cls, Bundle bundle) {
        goToActivityMap(cls, bundle, null);
    }

    /**
     * 跳转页面携带地图功能
     *
     * @param cls             Class
     * @param activityResults 跳转后回调(传入跳转后需要返回数据时)
     */
    public void goToActivityMap(Class<?> cls, Bundle bundle, TActivityUtils.IActivityResult activityResults) {
        // Requests location and storage together. Only when both are granted does it navigate,
        // with a result callback when one is given. On denial it shows the map permission hint
        // through the current activity, or a toast when none is current.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    if (activityResults == null) {
                        TActivityUtils.jumpToActivity(CoreActivity.this, cls, bundle);
                    } else {
                        TActivityUtils.jumpToActivityForResult(CoreActivity.this, cls, bundle, activityResults);
                    }
                } else {
                    if (TActivityManager.getInstance().currentActivity() != null) {
                        BMSApplication.showPermission(TActivityManager.getInstance().currentActivity(), R.string.please_map_permissions);
                    } else {
                        ToastCompat.miui(mContext);
                    }
                }
            }
        });
    }

    /**
     * 跳转页面携带拍照功能
     *
     * @param cls             Class
     * @param activityResults 跳转后回调(传入跳转后需要返回数据时)
     */
    public void goToActivityCamera(Class<?> cls, Bundle bundle, TActivityUtils.IActivityResult activityResults) {
        goToActivityCamera(this, cls, bundle, activityResults);
    }

    /**
     * 跳转页面携带拍照功能
     *
     * @param cls             Class
     * @param activityResults 跳转后回调(传入跳转后需要返回数据时)
     */
    public static void goToActivityCamera(final TAppActivity activity, final Class<?> cls, final Bundle bundle, final TActivityUtils.IActivityResult activityResults) {
        // Static so any TAppActivity can use it. The callback runs after the user answers, so
        // navigation is asynchronous and may not happen.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    if (activityResults == null) {
                        TActivityUtils.jumpToActivity(activity, cls, bundle);
                    } else {
                        TActivityUtils.jumpToActivityForResult(activity, cls, bundle, activityResults);
                    }
                } else {
                    BMSApplication.showPermission(activity, R.string.please_camera_permissions);
                }
            }
        });
    }

    /**
     * 申请相机权限
     */
    public static void goToActivityCameraPermissions(final TAppActivity activity) {
        // Only requests the permissions; nothing follows on grant, and denial shows the camera
        // permission hint.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!aBoolean) {
                    BMSApplication.showPermission(activity, R.string.please_camera_permissions);
                }
            }
        });
    }

    /**
     * 跳转页面携带拍照和地理位置功能
     *
     * @param cls             Class
     * @param activityResults 跳转后回调(传入跳转后需要返回数据时)
     */
    public static void goToActivityCameraMap(final TAppActivity activity, final Class<?> cls, final Bundle bundle, final TActivityUtils.IActivityResult activityResults) {
        goToActivityCameraMap(activity, cls, bundle, activityResults, null);
    }

    /**
     * 跳转页面携带拍照和地理位置功能
     *
     * @param cls             Class
     * @param activityResults 跳转后回调(传入跳转后需要返回数据时)
     */
    public static void goToActivityCameraMap(final TAppActivity activity, final Class<?> cls, final Bundle bundle, final TActivityUtils.IActivityResult activityResults, final ICallBackListener callBackListener) {
        // Requires camera, storage read and write, and fine location together. callBackListener
        // runs only after a successful navigation.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    if (activityResults == null) {
                        TActivityUtils.jumpToActivity(activity, cls, bundle);
                    } else {
                        TActivityUtils.jumpToActivityForResult(activity, cls, bundle, activityResults);
                    }
                    if (callBackListener != null) {
                        callBackListener.onCallBack();
                    }
                } else {
                    BMSApplication.showPermission(activity, R.string.please_camera_map_permissions);
                }
            }
        });
    }

    /**
     * 跳转页面携带蓝牙功能
     *
     * @param cls             Class
     * @param activityResults 跳转后回调(传入跳转后需要返回数据时)
     */
    public static void goToActivityBlue(final TAppActivity activity, final Class<?> cls, final Bundle bundle, final TActivityUtils.IActivityResult activityResults, final ICallBackListener callBackListener) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Same flow for Bluetooth, with coarse location requested alongside.
        rxPermissions.request(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    if (activityResults == null) {
                        TActivityUtils.jumpToActivity(activity, cls, bundle);
                    } else {
                        TActivityUtils.jumpToActivityForResult(activity, cls, bundle, activityResults);
                    }
                    if (callBackListener != null) {
                        callBackListener.onCallBack();
                    }
                } else {
                    BMSApplication.showPermission(activity, R.string.please_blue_permissions);
                }
            }
        });
    }

    public static void jumpToSystemCallActivity(final Activity activity, final String phoneNumber) {
        try {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        // Numbers holding "," or "/" are offered as a list; comma takes precedence
                        // when both appear. For example, "111,222" shows two items and the picked
                        // one is dialled. Exceptions from the permission request are swallowed.
                        if (!StringUtil.isNullEmpty(phoneNumber) && (phoneNumber.contains(",") || phoneNumber.contains("/"))) {
                            String[] phones = new String[]{};
                            if (phoneNumber.contains(",")) {
                                phones = phoneNumber.split(",");
                            } else if (phoneNumber.contains("/")) {
                                phones = phoneNumber.split("/");
                            }
                            new MaterialDialog.Builder(activity).items(phones).itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    CoreActivity.callPhoneDialog(activity, text.toString());
                                }
                            }

                            ).title("拨打电话").itemsColor(0xFF037BFF).show();
                        } else {
                            CoreActivity.callPhoneDialog(activity, phoneNumber);

                        }
                    } else {
                        BMSApplication.showPermission(activity, R.string.call_phone_permissions);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    public static void callPhoneDialog(Activity activity, String phoneNumber) {

        // Hyphens after index 4 become commas while earlier ones stay. For "0571-8888-123" the
        // hyphens are at 4 and 9, giving "0571-8888,123". Each replacement swaps one character for
        // one, so the saved indices stay valid.
        if (phoneNumber != null && phoneNumber.contains("-")) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < phoneNumber.length(); i++) {
                if (String.valueOf(phoneNumber.charAt(i)).equals("-")) {
                    if (i > 4) {
                        list.add(i);
                    }
                }
            }
            if (!list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    Integer index = list.get(i);
                    phoneNumber = phoneNumber.substring(0, index) + "," + phoneNumber.substring(index + 1, phoneNumber.length());
                }
            }
        }
        // Without an IP-call login the system dialer opens with the number filled in and nothing
        // is dialled automatically. With a login the call goes through IpCallHelper.
        if (!IpCallHelper.isLogined()) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            // NEW_TASK lets the static method start the dialer from whatever activity was passed
            // in.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            IpCallHelper.makeCall(activity, "", "", phoneNumber);
        }

    }

    /**
     * 跳转系统短信页面
     *
     * @param activity Activity
     * @param body
     */
    public static void jumpToSysteMsgActivity(final Activity activity, final String phoneNumber, final String body) {
        try {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(Manifest.permission.SEND_SMS).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        // Opens the messaging app addressed to the number with the body prefilled;
                        // on denial the hint shown is the call-phone permission string.
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("smsto:" + phoneNumber));
                        intent.putExtra("sms_body", body);
                        activity.startActivity(intent);
                    } else {
                        BMSApplication.showPermission(activity, R.string.call_phone_permissions);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 显示倒计时弹窗
     *
     * @param typeView      String
     * @param explainNumber String
     * @param listener      ICallBackListener
     */
    public void showCountDownDialog(String typeView, String explainNumber, ICallBackListener listener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_count_down, null);
        builder.customView(view, false);
        builder.canceledOnTouchOutside(false);

        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);

        CountDownDialog dialog = new CountDownDialog(builder);
        dialog.show();
        // Builds HTML so the type and amount are coloured. For type "X" and amount "5" it reads X,
        // then the surcharge text with "5元" highlighted.
        StringBuilder dd = new StringBuilder("<font color='#FFAF00'> " + typeView + "</font>");
        dd.append("存在加收<font color='#FFAF00'>" + explainNumber + "元</font>");
        dd.append("，请核对特区加收费");
        tv_content.setText(Html.fromHtml(dd.toString()));
        // 业务逻辑,计时机制
        lastGetVerifyTime = System.currentTimeMillis();
        // The timer's total length is effectively unlimited and it ticks every second; each tick
        // checks the real elapsed time instead. Integer division means the dialog closes on the
        // first tick after at least 4 whole seconds, so 3.9 s gives 3 and does not close.
        final CountDownTimer timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long curTime = System.currentTimeMillis();
                if ((curTime - lastGetVerifyTime) / 1000 > 3) {
                    cancel();
                    if (mContext != null) {
                        dialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onCallBack();
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        };

        timer.start();
        // Pressing submit cancels the timer first so the listener cannot also be called by a later
        // tick.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                timer.cancel();
                dialog.dismiss();
                if (listener != null) {
                    listener.onCallBack();
                }
            }
        });
    }

    /**
     * 显示派送区域弹窗
     *
     * @param delivery DeliveryAreaBean
     * @param listener ICallBackListener
     */
    public void showDeliveryDialog(DeliveryAreaBean delivery, ICallBackListener listener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_delivery_area, null);
        builder.customView(view, false);
        builder.canceledOnTouchOutside(false);

        ImageView iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        TextView tv_keyword = (TextView) view.findViewById(R.id.tv_keyword);
        TextView tv_addTime = (TextView) view.findViewById(R.id.tv_addTime);
        TextView tv_addition = (TextView) view.findViewById(R.id.tv_addition);
        TextView tv_storage = (TextView) view.findViewById(R.id.tv_storage);
        TextView tv_delivery = (TextView) view.findViewById(R.id.tv_delivery);
        TextView tv_other = (TextView) view.findViewById(R.id.tv_other);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        CustomDialog delivery_Dialog = new CustomDialog(builder);
        delivery_Dialog.show();

        // 关键词
        String key = delivery.keyword;
        String[] keys = null;
        // Keywords are split on commas and the raw keyword string is shown as is.
        if (key != null) {
            keys = key.split(",");
            tv_keyword.setText(key);
        }
        String joinAddTimeZone = delivery.joinAddTimeZone;
        if (joinAddTimeZone != null) {
            // In each of the five sections CRLF becomes <br>, and every keyword occurrence is
            // wrapped in a red font tag before Html.fromHtml renders it. A section that is null
            // keeps its layout text.
            joinAddTimeZone = joinAddTimeZone.replace("\r\n", "<br>");
            if (keys != null && keys.length != 0) {
                for (String keyword : keys) {
                    joinAddTimeZone = joinAddTimeZone.replace(keyword, "<font color='#FF0000'>" + keyword + "</font>");
                }
            }
            tv_addTime.setText(Html.fromHtml(joinAddTimeZone));
        }
        String joinAdditionZone = delivery.joinAdditionZone;
        if (joinAdditionZone != null) {
            joinAdditionZone = joinAdditionZone.replace("\r\n", "<br>");
            if (keys != null && keys.length != 0) {
                for (String keyword : keys) {
                    joinAdditionZone = joinAdditionZone.replace(keyword, "<font color='#FF0000'>" + keyword + "</font>");
                }
            }
            tv_addition.setText(Html.fromHtml(joinAdditionZone));
        }
        String storageZone = delivery.storageCostZone;
        if (storageZone != null) {
            storageZone = storageZone.replace("\r\n", "<br>");
            if (keys != null && keys.length != 0) {
                for (String keyword : keys) {
                    storageZone = storageZone.replace(keyword, "<font color='#FF0000'>" + keyword + "</font>");
                }
            }
            tv_storage.setText(Html.fromHtml(storageZone));
        }
        String deliveryZone = delivery.undeliveryAreaZone;
        if (deliveryZone != null) {
            deliveryZone = deliveryZone.replace("\r\n", "<br>");
            if (keys != null && keys.length != 0) {
                for (String keyword : keys) {
                    deliveryZone = deliveryZone.replace(keyword, "<font color='#FF0000'>" + keyword + "</font>");
                }
            }
            tv_delivery.setText(Html.fromHtml(deliveryZone));
        }
        String other = delivery.remark;
        if (other != null) {
            other = other.replace("\r\n", "<br>");
            if (keys != null && keys.length != 0) {
                for (String keyword : keys) {
                    other = other.replace(keyword, "<font color='#FF0000'>" + keyword + "</font>");
                }
            }
            tv_other.setText(Html.fromHtml(other));
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                delivery_Dialog.dismiss();
                if (listener != null) {
                    listener.onCallBack();
                }
            }
        };
        tv_submit.setOnClickListener(clickListener);
        // The close icon and submit share one listener, so either dismisses the dialog and calls
        // the listener.
        iv_clear.setOnClickListener(clickListener);

    }

    /**
     * 创建选择字典窗口
     */
    public BottomSheetDialog createDictDialog(DictAdapter dictAdapter) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.popup_dict_layout);
        RecyclerView recyclerView = dialog.getDelegate().findViewById(R.id.pw_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(dictAdapter);
        View view = dialog.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet);
        // Clears the bottom sheet container's background so only the inflated layout's own
        // background is visible.
        view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    /**
     * 创建选择字典窗口
     */
    public BottomSheetDialog createDictDialog(ProductAdapter dictAdapter) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.popup_dict_layout);
        RecyclerView recyclerView = dialog.getDelegate().findViewById(R.id.pw_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(dictAdapter);
        View view = dialog.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet);
        view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    /**
     * 提示弹窗
     *
     * @param title int
     */
    public void showConfirmDialog(int title) {
        showConfirmDialog(getString(title));
    }

    /**
     * 提示弹窗
     *
     * @param content String
     */
    public void showConfirmDialog(String content) {
        // Only the neutral button gets a label (the confirm string); positive and negative texts
        // are empty. The neutral handler does nothing beyond the library's own handling.
        MaterialDialog.Builder builder = new CustomBuilder(this).content(content)
                .positiveText("").negativeText("").neutralText(R.string.confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
    }

    /**
     * 提示弹窗
     *
     * @param content String
     */
    public void showConfirmDialogLeft(String content) {
        // Same as showConfirmDialog(String) but with content aligned to the start edge.
        MaterialDialog.Builder builder = new CustomBuilder(this).content(content)
                .positiveText("").negativeText("").neutralText(R.string.confirm).contentGravity(GravityEnum.START).onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
    }

    /**
     * 提示弹窗
     *
     * @param title   String
     * @param content String
     */
    public void showConfirmDialog(String title, String content) {
        showConfirmDialog(title, content, null);
    }

    /**
     * 提示弹窗
     *
     * @param title    String
     * @param content  String
     * @param listener ICallBackListener
     */
    public void showConfirmDialog(String title, String content, final ICallBackListener listener) {
        // The listener, if given, runs when the neutral confirm button is pressed.
        MaterialDialog.Builder builder = new CustomBuilder(this).title(title).content(content)
                .positiveText("").negativeText("").neutralText(R.string.confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack();
                        }
                    }
                });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
    }

    /**
     * 提示弹窗
     *
     * @param content Spanned
     */
    public void showConfirmDialog(Spanned content) {
        showConfirmDialog(content, null);
    }

    /**
     * 提示弹窗
     *
     * @param title   String
     * @param content Spanned
     */
    public void showConfirmDialog(String title, Spanned content) {
        showConfirmDialog(title, content, null);
    }

    /**
     * 提示弹窗
     *
     * @param content  Spanned
     * @param listener ICallBackListener
     */
    public void showConfirmDialog(Spanned content, final ICallBackListener listener) {
        MaterialDialog.Builder builder = new CustomBuilder(this).content(content)
                .positiveText("").negativeText("").neutralText(R.string.confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack();
                        }
                    }
                });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
    }

    /**
     * 提示弹窗
     *
     * @param title    String
     * @param content  Spanned
     * @param listener ICallBackListener
     */
    public void showConfirmDialog(String title, Spanned content, final ICallBackListener listener) {
        MaterialDialog.Builder builder = new CustomBuilder(this).title(title).content(content)
                .positiveText("").negativeText("").neutralText(R.string.confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack();
                        }
                    }
                });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
    }

    /**
     * 提示弹窗
     *
     * @param title    int
     * @param listener ICallBackListener
     */
    public void showConfirmDialog(int title, final ICallBackListener listener) {
        showConfirmDialog(getString(title), listener);
    }

    public void showConfirmDialogNoCancel(int title, final ICallBackListener listener) {
        MaterialDialog.Builder builder = new CustomBuilder(this).content(title).positiveText("").negativeText("").neutralText(R.string.confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (listener != null) {
                    listener.onCallBack();
                }
            }
        });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
        // Cancelable flags are set after show. From then on back and outside touches cannot close
        // the dialog, so the confirm button is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showConfirmDialog(String title, final ICallBackListener listener) {
        // Despite the parameter name, the string is shown as the dialog content; no title is set.
        MaterialDialog.Builder builder = new CustomBuilder(this).content(title).positiveText("").negativeText("").neutralText(R.string.confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (listener != null) {
                    listener.onCallBack();
                }
            }
        });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 返回确认弹窗
     *
     * @param message  int
     * @param listener ICallBackListener
     */
    public CustomDialog showReturnConfirmDialog(int message, final ICallBackListener listener) {
        return showReturnConfirmDialog(getString(message), listener);
    }

    /**
     * 返回确认弹窗
     *
     * @param message  String
     * @param listener ICallBackListener
     */
    public CustomDialog showReturnConfirmDialog(String message, final ICallBackListener listener) {
        // Returns the shown dialog so the caller can dismiss it programmatically; it cannot be
        // cancelled by back or outside touch.
        MaterialDialog.Builder builder = new CustomBuilder(this).content(message)
                .positiveText("").negativeText("").neutralText(R.string.confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack();
                        }
                    }
                });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 返回确认弹窗
     *
     * @param content Spanned
     */
    public CustomDialog showReturnConfirmDialog(Spanned content) {
        return showReturnConfirmDialog(content, null);
    }

    /**
     * 返回确认弹窗
     *
     * @param content  Spanned
     * @param listener ICallBackListener
     */
    public CustomDialog showReturnConfirmDialog(Spanned content, final ICallBackListener listener) {
        MaterialDialog.Builder builder = new CustomBuilder(this).content(content)
                .positiveText("").negativeText("").neutralText(R.string.confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack();
                        }
                    }
                });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    /**
     * 返回确认弹窗
     *
     * @param content Spanned
     */
    public CustomDialog showReturnConfirmDialog2(Spanned content, String confirm, final ICallBackListener listener) {
        // Same as showReturnConfirmDialog but the confirm button uses the caller's label.
        MaterialDialog.Builder builder = new CustomBuilder(this).content(content)
                .positiveText("").negativeText("").neutralText(confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack();
                        }
                    }
                });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 确认 取消弹窗
     *
     * @param content  int
     * @param listener ICallBackListener
     */
    public void showConfirmCancelDialog(int content, ICallBackListener listener) {
        showConfirmCancelDialog(getString(content), listener);
    }

    /**
     * 确认 取消弹窗
     *
     * @param content  String
     * @param listener ICallBackListener
     */
    public void showConfirmCancelDialog(String content, final ICallBackListener listener) {
        // The listener runs only on confirm; the negative handler is empty.
        MaterialDialog.Builder builder = new CustomBuilder(this).content(content)
                .positiveText(R.string.confirm).negativeText(R.string.cancel).neutralText("").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 确认 取消弹窗
     *
     * @param content  String
     * @param listener ICallBackResultListener
     */
    public void showConfirmCancelDialog(String content, final ICallBackResultListener listener) {
        // Reports true for confirm and false for cancel to the same listener.
        MaterialDialog.Builder builder = new CustomBuilder(this).content(content)
                .positiveText(R.string.confirm).negativeText(R.string.cancel).neutralText("").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack(true);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack(false);
                        }
                    }
                });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 确认 取消弹窗
     *
     * @param content  String
     * @param listener ICallBackResultListener
     */
    public void showConfirmCancelDialog(String content, String ok, String no, final ICallBackResultListener listener) {
        // The positive button shows the `no` text and reports true; the negative button shows the
        // `ok` text and reports false. Callers must pass labels with that mapping in mind.
        MaterialDialog.Builder builder = new CustomBuilder(this).content(content)
                .positiveText(no).negativeText(ok).neutralText("").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack(true);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack(false);
                        }
                    }
                });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 确认 取消弹窗
     */
    public void showConfirmCancelAndCheckDialog(String content, String ok, String no, String check,
                                                final ICallBackResultListener listener, ICheckResultListener checkResultListener) {
        // Uses a custom layout instead of CustomBuilder. tv_ok shows `no` and reports true,
        // tv_cancel shows `ok` and reports false, matching the overload above. Each checkbox tap
        // reports its current state at once, separately from the buttons.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_custom_check, null);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(view, false);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        CheckBox cb_notify = view.findViewById(R.id.cb_notify);
        tv_content.setText(content);
        tv_ok.setText(no);
        tv_cancel.setText(ok);
        cb_notify.setText(check);
        cb_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkResultListener != null) {
                    checkResultListener.onCallBack(cb_notify.isChecked());
                }
            }
        });
        // The dialog is built before the button listeners are attached so their closures can
        // dismiss it after calling the listener.
        MaterialDialog dialog = builder.build();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCallBack(false);
                }
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCallBack(true);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 弹窗
     *
     * @param content     String
     * @param neutralText String
     * @param listener    ICallBackResultListener
     */
    public void showConfirmCancelDialog(String content, String neutralText, final ICallBackResultListener listener) {
        // One neutral button with a custom label that reports true.
        MaterialDialog.Builder builder = new CustomBuilder(this).content(content)
                .positiveText("").negativeText("").neutralText(neutralText).onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack(true);
                        }
                    }
                });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 弹窗
     *
     * @param title          String
     * @param content        String
     * @param negativeString
     * @param positiveString
     * @param listener       ICallBackResultListener
     */
    public void showDialog(String title, String content, String negativeString, String positiveString, final ICallBackResultListener listener) {
        // Title plus two labelled buttons: positive reports true, negative false; the dialog
        // cannot be cancelled.
        MaterialDialog.Builder builder = new CustomBuilder(this).title(title).content(content)
                .positiveText(positiveString).negativeText(negativeString).neutralText("").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack(true);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack(false);
                        }
                    }
                });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 弹窗
     *
     * @param title          String
     * @param content        Spanned
     * @param negativeString
     * @param positiveString
     * @param listener       ICallBackResultListener
     */
    public void showDialog2(String title, Spanned content, String negativeString, String positiveString, final ICallBackResultListener listener) {
        MaterialDialog.Builder builder = new CustomBuilder(this).title(title).content(content)
                .positiveText(positiveString).negativeText(negativeString).neutralText("").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack(true);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack(false);
                        }
                    }
                });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showDialogSpannable(String title, SpannableString content, String neutralText, final ICallBackResultListener listener) {
        // Uses the two-argument CustomBuilder constructor with the title, and a single neutral
        // button that reports true.
        MaterialDialog.Builder builder = new CustomBuilder(this, title).title(title).content(content)
                .positiveText("").negativeText("").neutralText(neutralText).onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCallBack(true);
                        }
                    }
                });
        CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

    }

    protected void requestBehaviorAppIn() {
        // Start record: only the start time is set and the end is null.
        ympData(System.currentTimeMillis(), null);
    }

    protected void requestBehaviorAppOut() {
        // End record: only the end time is set.
        ympData(null, System.currentTimeMillis());
    }

    /**
     * 行为接口
     * startTime 开始时间
     * endTime 结束时间
     */
    public void ympData(Long startTime, Long endTime) {
        // Pages without an application id send nothing. Each call carries exactly one of startTime
        // or endTime, as milliseconds since the epoch in decimal text. The device number comes
        // from NewLoginActivity.mImsi.
        if (getApplicationId() == null) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("appSysCode", "UCB-AHC");
        map.put("applicationId", getApplicationId());
        map.put("empCode", coreData.getUserCode());
        map.put("empName", coreData.getUserName());
        map.put("equipmentNum", NewLoginActivity.mImsi);
        map.put("equipmentType", TUtils.getSystemVersion());
        map.put("mobileModel", TUtils.getSystemModel());
        if (startTime != null)
            map.put("startTime", startTime + "");
        if (endTime != null)
            map.put("endTime", endTime + "");
        // "1" when the page reports an app URL, otherwise "2".
        map.put("type", getAppUrl() != null ? "1" : "2");
        map.put("version", "2.8.7");
        coreYmpDataApi.record(map, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase resp) {
                super.onSucess(resp);

            }

        });
    }


    /**
     * 运单号输入框限制可输入字符
     *
     * @param textView
     */
    public void initWaybillView(TextView textView) {
        // Limits the waybill field to the characters of R.string.letterdigits, read on each call.
        textView.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                String brand = Build.MANUFACTURER;
                int api = android.os.Build.VERSION.SDK_INT;
                String model = Build.MODEL;

                // For the one manufacturer matched here on API 9 and above, models not named
                // Google or Nexus get plain text input. Everyone else gets the phone class with
                // capitalisation flags, so the keyboard suits letters and digits.
                if (brand != null && brand.trim().contains("samsung") && api >= 9) {
                    //非谷歌/Nexus型号的三星手机使用文本输入
                    if (model == null || (!model.trim().toLowerCase().contains("google") && !model.trim().toLowerCase().contains("nexus"))) {
                        return InputType.TYPE_CLASS_TEXT;

                    }
                }
                return InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_PHONE;
            }

            @Override
            protected char[] getAcceptedChars() {
                return getResources().getString(R.string.letterdigits).toCharArray();
            }
        });
    }


    SpeechPresenterAudio presenterAudio;

    /**
     * 进度条
     */
    public void showProgress() {
        // Uses LoadUtil's loading view, which is separate from coreProgressDialog used by the
        // media flow.
        LoadUtil.showLoading((Activity) this);
    }

    /**
     * 进度条
     */
    public void dismissProgress() {
        LoadUtil.hideLoading(this);
    }


    /**
     * Asks the server whether this page should show the rating; a true answer schedules the rating
     * view through showLevelView.
     */
    public void checkMenu() {
        String code = getApplicationCode();
        if (code == null) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("appSysCode", "UCB-AHC");
        map.put("empCode", coreData.getUserCode());
        map.put("menuName", getApplicationName());
        map.put("menuCode", code);
        map.put("deptCode", coreData.getDeptCode());
        coreYmpApi.checkMenu(map, new RestfulHttpCallback<MenuCheckRes>() {
            @Override
            public void onSucess(MenuCheckRes menuCheckRes) {
                super.onSucess(menuCheckRes);
                if (menuCheckRes.data) {
                    showLevelView();
                }
            }
        });
    }

    private void showLevelView() {
        levelHandler = new Handler();
        // Each call creates a new handler and posts levelRunnable 30 000 ms later. onDestroy
        // removes callbacks only from the most recent handler.
        levelHandler.postDelayed(levelRunnable, 1000 * 30);
    }

    /**
     * Submits the rating with employee, department and company details, and thanks the user by
     * toast on success; failures use the base callback only.
     */
    public void addMenu(String reviewCode, String reviewRemark) {
        String code = getApplicationCode();
        if (code == null) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("appSysCode", "UCB-AHC");
        map.put("appName", "壹网通");
        map.put("empCode", coreData.getUserCode());
        map.put("empName", coreData.getUserName());
        map.put("menuName", getApplicationName());
        map.put("menuCode", code);
        map.put("reviewCode", reviewCode);
        map.put("reviewRemark", reviewRemark);
        map.put("deptCode", coreData.getDeptCode());
        map.put("deptName", coreData.getDeptName());
        map.put("compCode", coreData.getCompCode());
        map.put("compName", coreData.getCompName());
        coreYmpApi.addMenu(map, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase respTListBase) {
                super.onSucess(respTListBase);
                UIUtil.showToast("谢谢您的评价，我们会做得更好");

            }
        });
    }

    @Override
    public void onLevelCallBack(String reviewCode, String reviewRemark) {
        // The rating view is always hidden. The review is sent only when both the code and the
        // remark are non-null, so closing without choosing sends nothing.
        level_view_layout.setVisibility(View.GONE);
        if (reviewCode == null) {
            return;
        }
        if (reviewRemark == null) {
            return;
        }
        addMenu(reviewCode, reviewRemark);
    }

    public void showPddImageDialog(final CoreActivity activity) {
        if (corePddImageDialog == null) {
            // Built only when no popup exists. The presenter takes three images and refreshes the
            // "n/3" counter on change, for example "2/3" with two images.
            pddImagePresenter = new OrderImagePresenter(activity, 3, new ICallBackListener() {
                @Override
                public void onCallBack() {
                    if (pdd_image_count != null) {
                        pdd_image_count.setText(pddImagePresenter.getImages().size() + "/3");
                    }
                }
            });
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_pdd_image, null);
            corePddImageDialog = new PopupWindow(this);
            // A transparent background together with focusable and not outside-touchable keeps the
            // popup open on outside taps while it takes input.
            corePddImageDialog.setBackgroundDrawable(new ColorDrawable(0));
            corePddImageDialog.setFocusable(true);
            corePddImageDialog.setOutsideTouchable(false);
            corePddImageDialog.setWidth(DisplayUtil.getScreenWidth(this));
            corePddImageDialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            corePddImageDialog.setTouchable(true);
            corePddImageDialog.setContentView(view);

            ImageView menu_close = view.findViewById(R.id.menu_close);
            pdd_image_commit = view.findViewById(R.id.pdd_image_commit);
            pdd_image_count = view.findViewById(R.id.pdd_image_count);
            pdd_image_layout = view.findViewById(R.id.pdd_image_layout);
            pdd_image_layout.addView(pddImagePresenter.getRootView());

            // 添加pop窗口关闭事件
            View.OnClickListener clickListener = new View.OnClickListener() {
                public void onClick(View arg0) {
                    // Commit requires at least one uploaded picture URL. Otherwise it toasts and
                    // stays open; on success it closes and calls the onMediaSelect hook.
                    if (arg0 == pdd_image_commit) {
                        ArrayList<String> urlList = pddImagePresenter.pictureArray();
                        if (urlList == null || urlList.isEmpty()) {
                            UIUtil.showToast("寄件货物验视信息必需包含图片");
                            return;
                        }
                        corePddImageDialog.dismiss();
                        onMediaSelect();

                    }
                    if (arg0 == menu_close) {
                        corePddImageDialog.dismiss();
                    }
                }
            };
            menu_close.setOnClickListener(clickListener);
            pdd_image_commit.setOnClickListener(clickListener);
        }
        // Dims the window to 0.6 while shown; the dismiss listener restores full alpha.
        ScreenUtil.backgroundAlpha(0.6f, this);
        corePddImageDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Setting the field to null on dismiss makes the next call rebuild the popup and
                // the presenter, so earlier selections are not kept between openings.
                if (corePddImageDialog != null) {
                    corePddImageDialog.dismiss();
                    corePddImageDialog = null;
                    ScreenUtil.backgroundAlpha(1f, activity);
                }
            }
        });
        corePddImageDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void showKeyBoardPopWindow(final Activity activity) {
        // Built once and kept afterwards; unlike the inspection popup, dismissing does not null
        // it, so the boxes and edit text are reused.
        if (corePopupKeyBoard == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_keyboard, null);
            corePopupKeyBoard = new PopupWindow(this);
            corePopupKeyBoard.setBackgroundDrawable(new ColorDrawable(0));
            corePopupKeyBoard.setFocusable(true);
            corePopupKeyBoard.setOutsideTouchable(true);
            corePopupKeyBoard.setWidth(DisplayUtil.getScreenWidth(this));
            corePopupKeyBoard.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            corePopupKeyBoard.setTouchable(true);
            corePopupKeyBoard.setContentView(view);

            ImageView menu_close = view.findViewById(R.id.menu_close);
            coreKeyBoardViewContent = (FrameLayout) view.findViewById(R.id.fl_keyboard_content);
            // Applies core_keyboardHeight at build time; values of zero or less mean WRAP_CONTENT.
            coreKeyBoardViewContent.getLayoutParams().height = core_keyboardHeight > 0 ? core_keyboardHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
            core_edit_one = view.findViewById(R.id.edit_long);
            core_edit_two = view.findViewById(R.id.edit_width);
            core_edit_three = view.findViewById(R.id.edit_height);
            core_edit_four = view.findViewById(R.id.edit_quantity);
            coreEditText = view.findViewById(R.id.edit_view);
            // Focus on this field triggers focusChangeListener, which replaces the system keyboard
            // with the custom one.
            coreEditText.setOnFocusChangeListener(focusChangeListener);
            pddErrorText = (TextView) view.findViewById(R.id.pdd_error_message);
            // 添加pop窗口关闭事件
            menu_close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    corePopupKeyBoard.dismiss();
                }
            });
        }
        // Each opening starts with empty boxes and no error message.
        clearPddCode();
        setPddErrorText("");
        ScreenUtil.backgroundAlpha(0.6f, this);
        corePopupKeyBoard.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (corePopupKeyBoard != null) {
                    corePopupKeyBoard.dismiss();
                    ScreenUtil.backgroundAlpha(1f, activity);
                }
            }
        });
        corePopupKeyBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Focus is requested 100 ms later so the popup is showing first. It posts through
        // titleBar, so a title bar must exist.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                coreEditText.requestFocus();
            }
        }, 100);
    }

    /**
     * A non-empty message also clears the four boxes and vibrates for 300 ms; an empty message
     * only clears the text. Before the popup is built this does nothing.
     */
    public void setPddErrorText(String msg) {
        if (pddErrorText != null) {
            pddErrorText.setText(msg);
            if (!StringUtil.isNullEmpty(msg)) {
                clearPddCode();
                VibratorUtil.Vibrate(this, 300);
            }
        }
    }

    /**
     * Needs the keyboard popup to have been built, otherwise the box fields are null.
     */
    public void clearPddCode() {
        core_edit_one.setText("");
        core_edit_two.setText("");
        core_edit_three.setText("");
        core_edit_four.setText("");
    }

    /**
     * 自定义键盘按键回调：keyCode 66 从后往前清空一格，其余按键依次填入空格，填满后回调onKeyBoardInput
     */
    @Override
    public void onKey(KeyboardView2.MyKeyEvent event) {
        // Key code 66 clears the right-most filled box and stops, so repeated presses empty the
        // boxes from four down to one.
        if (event.keyCode == 66) {
            setPddErrorText("");
            if (!StringUtil.isNullEmpty(core_edit_four.getText().toString())) {
                core_edit_four.setText("");
                return;
            }
            if (!StringUtil.isNullEmpty(core_edit_three.getText().toString())) {
                core_edit_three.setText("");
                return;
            }
            if (!StringUtil.isNullEmpty(core_edit_two.getText().toString())) {
                core_edit_two.setText("");
                return;
            }
            if (!StringUtil.isNullEmpty(core_edit_one.getText().toString())) {
                core_edit_one.setText("");
            }
        } else {
            setPddErrorText("");
            String keyName = event.keyName;
            if (StringUtil.isNullEmpty(keyName)) {
                return;
            }
            // A key fills the first empty box and returns; once the fourth box fills,
            // onKeyBoardInput gets all four. For example, keys A, B, C, D give "ABCD". With all
            // four already full, the key is ignored but the same four are reported again.
            if (StringUtil.isNullEmpty(core_edit_one.getText().toString())) {
                core_edit_one.setText(keyName);
                return;
            }
            if (StringUtil.isNullEmpty(core_edit_two.getText().toString())) {
                core_edit_two.setText(keyName);
                return;
            }
            if (StringUtil.isNullEmpty(core_edit_three.getText().toString())) {
                core_edit_three.setText(keyName);
                return;
            }
            if (StringUtil.isNullEmpty(core_edit_four.getText().toString())) {
                core_edit_four.setText(keyName);
            }
            onKeyBoardInput(core_edit_one.getText().toString() + core_edit_two.getText().toString()
                    + core_edit_three.getText().toString() + core_edit_four.getText().toString());
        }
    }

    /**
     * 数字类输入框弹出自定义键盘
     */
    public void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        // Tests only the TYPE_CLASS_NUMBER bit (2). Phone class (3) also passes, while text class
        // (1) does not. The keyboard is hosted in the popup's container, so this needs the
        // keyboard popup to be built.
        if ((editText.getInputType() & InputType.TYPE_CLASS_NUMBER) != 0) {
            coreKeyBoardView = KeyboardView2.show(coreKeyBoardViewContent, editText, "", this);
        }
    }

    public void showMediaSelect(CoreActivity activity) {
        // Built once. Every option first dismisses the popup, and cancel does nothing else.
        // Recording starts the audio recorder while the other options open the picker.
        if (corePopupMediaSelect == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_takephoto_order, null);
            corePopupMediaSelect = new PopupWindow(this);
            corePopupMediaSelect.setBackgroundDrawable(new ColorDrawable(0));
            corePopupMediaSelect.setFocusable(true);
            corePopupMediaSelect.setOutsideTouchable(true);
            corePopupMediaSelect.setWidth(DisplayUtil.getScreenWidth(this));
            corePopupMediaSelect.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            corePopupMediaSelect.setTouchable(true);
            corePopupMediaSelect.setContentView(view);

            TextView pop_cancel = view.findViewById(R.id.pop_cancel);
            pop_image = (TextView) view.findViewById(R.id.pop_image);
            pop_video = (TextView) view.findViewById(R.id.pop_video);
            pop_audio = (TextView) view.findViewById(R.id.pop_audio);
            pop_recording = (TextView) view.findViewById(R.id.pop_recording);

            // 添加pop窗口关闭事件
            View.OnClickListener clickListener = new View.OnClickListener() {
                public void onClick(View arg0) {
                    corePopupMediaSelect.dismiss();
                    if (arg0 == pop_image) {
                        pddFilePicker("image");
                    } else if (arg0 == pop_video) {
                        pddFilePicker("video");

                    } else if (arg0 == pop_audio) {
                        pddFilePicker("audio");
                    } else if (arg0 == pop_recording) {
                        pddRecording("audio");
                    }

                }
            };
            pop_cancel.setOnClickListener(clickListener);
            pop_image.setOnClickListener(clickListener);
            pop_video.setOnClickListener(clickListener);
            pop_audio.setOnClickListener(clickListener);
            pop_recording.setOnClickListener(clickListener);
        }
        ScreenUtil.backgroundAlpha(0.6f, this);
        corePopupMediaSelect.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void pddFilePicker(String mediaType) {
        // Images are limited to the free slots: with one image already held, maxSelect is 3 - 1 =
        // 2. Video and audio take one file. Requires pddImagePresenter from showPddImageDialog.
        Integer maxSelect = 3 - pddImagePresenter.getImages().size();
        pddMediaType = mediaType;
        if ("image".equals(pddMediaType)) {
            pddOpenGallery(PictureMimeType.ofImage(), maxSelect);
        }
        if ("video".equals(pddMediaType)) {
            pddOpenGallery(PictureMimeType.ofVideo(), 1);
        }
        if ("audio".equals(pddMediaType)) {
            pddOpenGallery(PictureMimeType.ofAudio(), 1);
        }
    }

    private void pddRecording(String mediaType) {
        // The recorder's output path goes straight to pddDealUpload, skipping the picker and the
        // compressors.
        pddMediaType = mediaType;
        presenterAudio.startSpeech(CoreActivity.this, new YmValueListener() {
            @Override
            public void onValue(String path) {
                pddDealUpload(path);
            }
        });
    }


    private List<LocalMedia> pddSelectList = new ArrayList<>();

    protected void pddOpenGallery(int selectMedia, Integer maxSelect) {
        // Cleared so the picker opens with no preselection; onActivityResult then replaces the
        // list with the new result.
        pddSelectList.clear();
        PictureSelector.create(this)
                .openGallery(selectMedia)
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelect)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .videoMaxSecond(30)
                .recordVideoSecond(29)
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)
                .selectionMedia(pddSelectList)// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    private ArrayList<String> pddLocalFiles;
    private ArrayList<String> pddOssFiles;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频、音频选择结果回调
            pddSelectList = PictureSelector.obtainMultipleResult(data);
            if (pddSelectList.isEmpty()) {
                return;
            }
            if (!coreMediaSelect()) {
                return;
            }
            if ("video".equals(pddMediaType)) {
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    pddCompress(pddSelectList.get(0).getAndroidQToPath());
                } else {
                    pddCompress(pddSelectList.get(0).getPath());
                }
            } else if ("image".equals(pddMediaType)) {
                compressImageMulti(pddSelectList);
            } else {
                pddDealUpload(null);
            }
        }
    }


    private void pddCompress(String srcPath) {
        String destPath = null;
        try {
            // The compressed video goes to a new temp file; failure to create it throws and aborts
            // the flow.
            destPath = File.createTempFile("ucb_pdd_video", ".mp4").getPath();
        } catch (IOException e) {
            String path = coreFileUtil.getDownPath();
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CANADA).format(new Date());
            throw new RuntimeException(e);
        }


        String finalDestPath = destPath;
        VideoCompress.compressVideoLow(srcPath, finalDestPath, new VideoCompress.CompressListener() {

            @Override
            public void onStart() {
                coreProgressDialog.showProgressDialog();
            }

            @Override
            public void onSuccess() {
                coreProgressDialog.dismiss();

                // On success the compressed file becomes the only local file before upload; on
                // failure the progress closes and nothing is uploaded.
                pddLocalFiles = new ArrayList<>();
                pddLocalFiles.add(finalDestPath);
                pddDealUpload(null);
            }

            @Override
            public void onFail() {
                coreProgressDialog.dismiss();
                Logger.e("compress", "onFail ");
            }

            @Override
            public void onProgress(float percent) {

            }
        });
    }

    private void pddDealUpload(String mediaUrl) {
        pddOssFiles = new ArrayList<>();

        // 1. 获取附件地址
        if (mediaUrl == null) {
            // A null mediaUrl means the local list comes from the compressors for video and image,
            // or from the selection for audio. A non-null mediaUrl is the recorder output, used
            // alone.
            if ("video".equals(pddMediaType) || "image".equals(pddMediaType)) {
            } else {
                pddLocalFiles = new ArrayList<>();
                for (int i = 0; i < pddSelectList.size(); i++) {
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        pddLocalFiles.add(pddSelectList.get(i).getAndroidQToPath());
                    } else {
                        pddLocalFiles.add(pddSelectList.get(i).getPath());
                    }
                }
            }
        } else {
            pddLocalFiles = new ArrayList<>();
            pddLocalFiles.add(mediaUrl);
        }

        // Resets pddOssFiles above and copies the local list, so the upload's file order matches
        // pddLocalFiles for index pairing below.
        coreProgressDialog.showProgressDialog();
        ArrayList<String> files = new ArrayList<>();
        files.addAll(pddLocalFiles);
        // The upload starts on an IO thread and results are handled on the main thread. Images and
        // other media go to upload paths with different numeric suffixes.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                if ("image".equals(pddMediaType)) {
                    pddYhUploadVideo(files, "galaxy-baseoss-business/cloudFile/AppSystem/uploadFile/" + 4, emitter);
                } else {
                    pddYhUploadVideo(files, "galaxy-baseoss-business/cloudFile/AppSystem/uploadFile/" + 320, emitter);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Object>() {
            @Override
            public void onComplete() {
                coreProgressDialog.dismiss();
                // A null or empty key list, or a null first key, means the upload returned no
                // usable result.
                if (pddOssFiles == null || pddOssFiles.isEmpty() || pddOssFiles.get(0) == null) {
                    UIUtil.showToast("上传出现错误");
                    return;
                }
                UIUtil.showToast("文件上传成功");

                // The clicked slot decides where results go, defaulting to 0 when no known view
                // was clicked; further files take the next slots. For example, camera_one with
                // three images fills slots 0, 1 and 2.
                int arrayIndex = 0;
                switch (pddImagePresenter.clickViewId) {
                    case R.id.camera_one:
                        arrayIndex = 0;
                        break;
                    case R.id.camera_two:
                        arrayIndex = 1;
                        break;
                    case R.id.camera_three:
                        arrayIndex = 2;
                        break;
                }

                pddImagePresenter.mLocalImgArray[arrayIndex] = pddLocalFiles.get(0);
                pddImagePresenter.mAliOssImgArray[arrayIndex] = pddOssFiles.get(0);
                pddImagePresenter.mTypeArray[arrayIndex] = pddMediaType;
                if (pddLocalFiles.size() == 2) {
                    pddImagePresenter.mLocalImgArray[arrayIndex + 1] = pddLocalFiles.get(1);
                    pddImagePresenter.mAliOssImgArray[arrayIndex + 1] = pddOssFiles.get(1);
                    pddImagePresenter.mTypeArray[arrayIndex + 1] = pddMediaType;
                }
                if (pddLocalFiles.size() == 3) {
                    pddImagePresenter.mLocalImgArray[arrayIndex + 1] = pddLocalFiles.get(1);
                    pddImagePresenter.mAliOssImgArray[arrayIndex + 1] = pddOssFiles.get(1);
                    pddImagePresenter.mTypeArray[arrayIndex + 1] = pddMediaType;

                    pddImagePresenter.mLocalImgArray[arrayIndex + 2] = pddLocalFiles.get(2);
                    pddImagePresenter.mAliOssImgArray[arrayIndex + 2] = pddOssFiles.get(2);
                    pddImagePresenter.mTypeArray[arrayIndex + 2] = pddMediaType;
                }

                // Refreshes the counter and the presenter's image view, then resets clickViewId so
                // the next upload starts from slot 0 unless a slot is clicked.
                pdd_image_count.setText(pddImagePresenter.getImages().size() + "/3");
                runOnUiThread(() -> pddImagePresenter.showChooseReceiptImg());
                pddImagePresenter.clickViewId = 0;
            }

            @Override
            public void onError(Throwable e) {
                coreProgressDialog.dismiss();
                UIUtil.showToast("上传出现错误2");
            }

            @Override
            public void onNext(Object ossPaths) {
                // The emitter only ever receives onNext, so completion logic is run from here with
                // the returned key list.
                pddOssFiles = (ArrayList<String>) ossPaths;
                onComplete();
            }
        });
    }

    protected void pddYhUploadVideo(final List<String> paths, String ossPath, ObservableEmitter<Object> subscriber) {
        // Builds a multipart POST whose parts are named file0, file1 and so on in path order, each
        // with the file name after the last "/". For example, "/x/y/photo.jpg" becomes
        // "photo.jpg".
        String fileUrl = "https://portal.example/" + ossPath;

        List<PostFormBuilder.FileInput> fileNames = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            File file = new File(path);
            fileNames.add(new PostFormBuilder.FileInput("file" + i, fileName, file));
        }

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(fileUrl);
        for (PostFormBuilder.FileInput fileInput : fileNames) {
            postFormBuilder.addFile(fileInput.key, fileInput.filename, fileInput.file);
        }
        // Sends the login session cookie and the company, department and user codes from the login
        // snapshot as headers, with 30-second write, read and connect timeouts.
        RequestCall requestCall = postFormBuilder.addHeader("cookie", "CASTGC=" + coreData.getCASTGC()).
                addHeader("CompCode", coreData.getCompCode()).
                addHeader("DeptCode", coreData.getDeptCode()).
                addHeader("UserCode", coreData.getUserCode()).build();

        requestCall.writeTimeOut(30 * 1000);
        requestCall.readTimeOut(30 * 1000);
        requestCall.connTimeOut(30 * 1000);
        requestCall.execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public boolean validateReponse(Response response, int id) {
                // Status 500 is accepted so its body is still parsed instead of going to onError.
                if (response.code() == 500) {
                    //不处理报错，自己去解析
                    return true;
                }
                return super.validateReponse(response, id);
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The trimmed body must be a JSON object; otherwise parsing throws and the request
                // ends in onError.
                String string = response.body().string().trim();
                JSONObject jsonObject = new JSONObject(string);
                return jsonObject;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network and parse errors close the progress and toast here; the emitter gets
                // nothing, so the observer's completion logic does not run.
                coreProgressDialog.dismiss();
                UIUtil.showToast("文件上传失败啦" + e.getMessage());
            }

            @Override
            public void onResponse(Object response, int id) {
                coreProgressDialog.dismiss();
                JSONObject object = (JSONObject) response;
                String s = object.toString();
                ImageUploadBean bean = GsonHelper.jsonToClazz(s, ImageUploadBean.class);
                // An unparseable response sets the key list to null, which onComplete reports as
                // an error. Otherwise each file key is appended in response order.
                if (bean == null) {
                    pddOssFiles = null;
                } else {
                    List<ImageUploadBean.ImageInfo> data = bean.getData();
                    for (ImageUploadBean.ImageInfo datum : data) {
                        pddOssFiles.add(datum.getFileKey());
                    }
                }
                subscriber.onNext(pddOssFiles);
            }
        });
    }

    private void compressImageMulti(List<LocalMedia> medias) {
        /**
         * 只要传入LocalMedia的集合即可压缩，压缩后的文件在Io流中拿到，然后可以拿到地址去上传或者显示
         */
        List<File> files = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            // Starts from the picker's compressed paths, since the picker runs with compression
            // on, and keeps them as a fallback.
            files.add(new File(media.getCompressPath()));
            paths.add(media.getCompressPath());
        }

        // Compresses again with the size and dimension limits shown. Success uploads the new
        // files; an error uploads the picker's compressed files, so upload happens in both cases.
        Luban.compress(this, files)
                .setMaxSize(921)                // 压缩后的最大大小
                .setMaxWidth(1728)              // 设置压缩后的最大宽度
                .setMaxHeight(2880)             // 设置压缩后的最大高度
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        coreProgressDialog.showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        coreProgressDialog.dismiss();
                        pddLocalFiles = new ArrayList<>();
                        paths.clear();
                        for (File file : fileList) {
                            paths.add(file.getPath());
                        }
                        pddLocalFiles.addAll(paths);

                        pddDealUpload(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        coreProgressDialog.dismiss();
                        pddLocalFiles = new ArrayList<>();
                        pddLocalFiles.addAll(paths);

                        pddDealUpload(null);
                    }
                });


    }

    private void getBarCode(String code) {
        LogUtil.e("result------>" + code);
        if (code != null) {
            // Single funnel for scan results: trims surrounding whitespace, so " 123\n" becomes
            // "123", and passes null through unchanged to setBarcode.
            code = code.trim();
        }
        setBarcode(code);
    }

    private EventHandler[] mEventHandlers;
    private EventHandler<MessageLogout> logoutEventHandler;

    /**
     * Hook for subclasses: returned handlers are registered with EventBus in onCreate and
     * unregistered in onDestroy.
     */
    public EventHandler[] getEventHandlers() {
        return null;
    }

    /**
     * Empty hook for subclasses that configure an options picker by type.
     */
    public void setPicker(int type, OptionsPickerView pvOptions) {

    }

    public void ympScreenShotLog(String sysCode, String name, HashMap<String, String> map) {
        // The "data" field carries a newly created YmpData serialized by GsonHelper; other fields
        // describe the employee, department, device and network.
        YmpData data = new YmpData();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sysCode", "UCB-AHC");
        hashMap.put("empCode", coreData.getYmEmpCode());
        hashMap.put("empName", coreData.getUserName());
        hashMap.put("orgId", coreData.getDeptCode());
        hashMap.put("orgName", coreData.getDeptName());
        hashMap.put("version", "2.8.7");
        hashMap.put("appName", sysCode);
        hashMap.put("name", name);
        hashMap.put("data", GsonHelper.objectToString(data));
        hashMap.put("deviceNumber", coreSharedUtil.getValue("device_no_uc", ""));
        // "1" when the application's more() check is true, otherwise "0".
        hashMap.put("muiltType", BMSApplication.sBMSApplication.more() ? "1" : "0");
        //设备进程，1/真机，2/虚拟机
        hashMap.put("deviceProcessType", StringUtil.isEmulator(this) ? "2" : "1");
        hashMap.put("ipaddress", NetWorkUtils.getLocalIpAddress(BMSApplication.sBMSApplication));
        hashMap.put("deviceName", TUtils.getDeviceBrand() + TUtils.getSystemModel());
        coreYmpDataApi.dataBuried(hashMap, new RestfulHttpCallback<RespBase>() {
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
}
