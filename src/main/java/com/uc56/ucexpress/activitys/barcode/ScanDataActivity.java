/*
 * Runs a camera scan screen with several modes, chosen by the integer `scanType`: waybill barcode,
 * self-run WeChat order QR code, external box number, PC login QR code, ID card and one that reads
 * a scanned text for a real-name lookup. `showViewByScanType` swaps the decoders attached to
 * `ScanView2`. Each decoder forwards accepted text to `processBarcode`, which routes it to a
 * lookup for the current mode. Order lookups turn the response into an `OrderItem` with
 * `getOrderItem` and check its status and department. They may then ask for a pick code
 * (`onKeyBoardInput`, then `postPdd`) or a voucher upload (`onMediaSelect`) before
 * `jumpOrderActivityYh` opens the order screen. Fields `scanType`, `waybillItem`, `wxSelfDialog`
 * and the channel lists carry state between these steps.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.aiqy.util.InitialEnv;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jph.takephoto.model.TResult;
import com.thinkcore.storage.TFilePath;
import com.uc56.lib.https.UceError;
import com.uc56.lib.util.GsonHelper;
import com.uc56.scancore.ScanView2;
import com.uc56.scancore.zbar.ZBarScan;
import com.uc56.scancore.zxing.ZXingScan;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.SwitchPermissionActivity;
import com.uc56.ucexpress.activitys.scanwaybill.OrderDataQuery;
import com.uc56.ucexpress.beans.IntegerDataResponse;
import com.uc56.ucexpress.beans.StringDataLoginResponse;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.BankCardData;
import com.uc56.ucexpress.beans.order.OrderImages;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.order.OrderOmsRes;
import com.uc56.ucexpress.beans.order.WarehouseData;
import com.uc56.ucexpress.beans.resp.RespDataZhifubaoInfo;
import com.uc56.ucexpress.beans.resp.RespZhifubaoInfo;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.Idcard;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.https.pub.OmsService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.https.ywt.UserService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.WxPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.Log;
import com.uc56.ucexpress.util.OpenOrderUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.fenvatia.cc.idcard.activity.IDCardScan;
import com.fenvatia.cc.idcard.vo.IdCardInfo;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

/**
 * Activity built on `ScanBaseActivity`. It fills in that class's hooks: `processBarcode` for
 * decoded text, `onKeyBoardInput` for the pick-code popup, `onMediaSelect` for voucher uploads,
 * `takeSuccess` for picked photos, and the photo-limit getters.
 */
public class ScanDataActivity extends ScanBaseActivity {

    /**
     * Intent int scanType = 0  0:出错
     */
    public static final int ScanType_Certificates = 2;//证件扫描
    public static final int ScanType_PhoneTaobao  = 3;//手机淘宝扫描
    public static final int ScanType_Zhifubao     = 4;//支付宝扫描
    public static final int ScanType_DataOrder    = 5;//开单扫描
    public static final int ScanType_WX_OpenOrder = 6;//自营微信开单
    public static final int ScanType_PC           = 7;//pc登录
    public static final int ScanType_OUT          = 8;//外部扫码


    /**
     * Placeholder that `getDataCount` puts into empty pipe-separated fields so that `String.split`
     * keeps them. Without it, trailing empty fields would be dropped from the count.
     */
    public static String Filter_Filler = "_&_";

    protected ScanView2 scannerView;
    protected View linCertificatesView;
    protected View relaDataOrderView;
    protected EditText waybillEditText;
    /**
     * Starts at 0 and is changed only by `showViewByScanType`, so the first call there never stops
     * early as "same type". `onCreate` reads the intent value into a local variable and does not
     * assign this field directly.
     */
    private int scanType = 0;
    /**
     * Time of the last accepted mode switch, used for the 600 ms guard in `showViewByScanType`.
     */
    private long lastClick = 0;
    private String billCode = "";
    private Boolean isModify = true;
    private WxPresenter wxPresenter = new WxPresenter();
    private OmsService omslApi = new OmsService();
    /**
     * Order from the most recent lookup that passed its checks. `onKeyBoardInput`, `postPdd` and
     * `onMediaSelect` read it, so they depend on a lookup having set it first.
     */
    OrderItem waybillItem;
    OrderService orderApi = new OrderService();
    private UserService userApi = new UserService();
    public LoginInfoBean loginBean;
    View login_pc_view;
    TextView noteContentTextView;
    View noteView;
    View outOpenView;
    Button switchCameraButton;
    View waybillScanView;
    View waybillWxView;
    View wxImgView;
    View wxOpenView;
    BaseDataService baseApi = new BaseDataService();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or zero `scanType` extra ends the activity before `setContentView`, so no view
        // below is ever touched in that case.
        int scanType = getIntent().getIntExtra("scanType", 0);
        billCode =  getIntent().getStringExtra("billCode");
        if (scanType == 0) {
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }

        setContentView(R.layout.activity_scan_data);

        ButterKnife.bind(this);
        // Logged-in user data. Its department code is compared with each order's `sourceZoneCode`
        // before an order may be opened.
        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        initView();
        // A non-empty result means ID card recognition could not be set up. `onViewClick` then
        // refuses to switch to the certificates tab and shows this text instead.
        ocrErrorString = InitialEnv.initialEnv(this);
        showViewByScanType(scanType);
        // Channel options for the external box mode load in the background. Until the reply
        // arrives, `channelList` stays null and `bindChannel` asks the user to retry.
        getOutboxScanDict();
    }

    @Override
    public void initView() {
        super.initView();
        //设置waybillEditText 输入字符全部大写
        waybillEditText.setTransformationMethod(new AllCapTransformationMethod(true));
    }

    @Override
    public void setBarcode(String barcode) {
        super.setBarcode(barcode);
        waybillEditText.setText(barcode);
    }

    @Override
    protected void initTitle(String title, boolean showBack) {
        super.initTitle(title, showBack);
        if (getTitleBar() == null) {
            return;
        }
        getTitleBar().getRightTextView().setText(R.string.open_flash_lamp);
        getTitleBar().getRightTextView().setVisibility(View.VISIBLE);
        getTitleBar().getRightTextView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label text doubles as the lamp state: if it reads "open", the lamp is
                // switched on and the label changes to "close". Any exception from the lamp call
                // is ignored, and the label still flips.
                if (getTitleBar().getRightTextView().getText().toString().equalsIgnoreCase(getString(R.string.open_flash_lamp))) {
                    getTitleBar().getRightTextView().setText(R.string.close_flash_lamp);
                    try {
                        scannerView.openFlashlight();
                    } catch (Exception e) {
                    }
                } else {
                    getTitleBar().getRightTextView().setText(R.string.open_flash_lamp);
                    try {
                        scannerView.closeFlashlight();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the HD switch is enabled and the saved local mode is HD, the new camera view is
        // selected once at start. The `isCameraNewView` check avoids rebuilding it when it is
        // already active.
        if (SwitchPermissionActivity.isHDSwitch()) {
            if (isLocHDMode()) {
                if (!scannerView.isCameraNewView()) {
                    scannerView.setRequireCamera1(true);
                    scannerView.showCameraByNew();
                    BMSApplication.sBMSApplication.onMobclickAgentUIEvent("高清扫描");
                }
            }
        }

        //允许拍照画面
        scannerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SwitchPermissionActivity.isHDSwitch()) {
                    switchCameraButton.setVisibility(View.VISIBLE);
                    switchCameraButton.setText(!scannerView.isCameraNewView() ? R.string.switch_scan_hd
                        : R.string.switch_scan_common);
                }
                try {
                    scannerView.startCamera();
                } catch (Exception e) {

                }
                scannerView.setVisibility(View.VISIBLE);
                scannerView.startSpotAndShowRect();
            }
        }, 400);
    }

    @Override
    protected void onStop() {
        // Stops the camera that `onStart` started, so each start/stop cycle is paired.
        scannerView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released and nulled before the scanner view is destroyed. A
        // `takeSuccess` arriving after this point would find `wxPresenter` null; that exception is
        // caught there.
        wxPresenter.release();
        wxPresenter = null;
        scannerView.onDestroy();
        super.onDestroy();
    }
    /**
     * Time of the last camera-switch tap. Taps within 1500 ms of it are ignored so that two
     * switches never overlap.
     */
    private long lastSwitchCameraClickTime = 0;
    public void onViewClick(View v) {
        // Tab clicks call `initTab` at once to update the highlight. `showViewByScanType` calls
        // `initTab` again after its 400 ms delay, which also clears the input field.
        switch (v.getId()) {
            case R.id.waybill_scan_lin://开单
                initTab(0);
                showViewByScanType(ScanType_DataOrder);
                break;
            case R.id.lin_certificates://拍摄证件
                if (!TextUtils.isEmpty(ocrErrorString)) {
                    UIUtil.showToast(getResources().getString(R.string.idcard_init_fail_colon) + ocrErrorString);
                    return;
                }
                showViewByScanType(ScanType_Certificates);
                break;
            case R.id.btn_switch_camera:
                if (System.currentTimeMillis() - lastSwitchCameraClickTime <= 1500)
                    return;
                lastSwitchCameraClickTime = System.currentTimeMillis();
                switchCamera();
                break;
            case R.id.tv_ok://录入点击确认
                // Manual entry is trimmed and uppercased. Only the external box mode sends it to
                // the box lookup, where only emptiness is checked. Every other mode, including the
                // WeChat and PC tabs, requires at least 8 characters and uses the waybill lookup;
                // for example, "1234567" is refused with a dialog.
                String billNo = waybillEditText.getText().toString().trim().toUpperCase();
                if (scanType == ScanType_OUT) {
                    getDataOrderByPackage(billNo);
                } else {
                    if (TextUtils.isEmpty(billNo) || billNo.length() < 8) {
                        showConfirmDialog(R.string.please_input_815_waybill);
                        return;
                    }
                    getDataOrder(billNo);
                }

                break;
            case R.id.wx_open_lin://微信自营开单
                initTab(1);
                showViewByScanType(ScanType_WX_OpenOrder);
                break;
            case R.id.login_pc://pc端登录
                initTab(3);
                showViewByScanType(ScanType_PC);
                break;

            case R.id.tv_channel:
                bindChannel();
                break;
            case R.id.wx_open_out:
                initTab(2);
                showViewByScanType(ScanType_OUT);
                break;
            case R.id.wx_take_img:
                startTakePhoto();
                break;
        }
    }

    TextView tv_channel;
    LinearLayout ll_channel;

    /**
     * Resets the input field to digits only, at most 15 characters, with empty text, and hides the
     * channel row. State 0 is order opening, 1 is WeChat, 2 is external box, and any other value
     * falls through to the PC login layout at the end. Only state 2 replaces these input rules.
     */
    private void initTab(int state) {
        noteView.setVisibility(View.VISIBLE);
        ll_channel.setVisibility(View.GONE);


        waybillEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        waybillEditText.setHint("请输入运单号");
        waybillEditText.setText("");
        waybillEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (state == 0) {//开单
            waybillScanView.setSelected(true);
            wxOpenView.setSelected(false);
            login_pc_view.setSelected(false);
            outOpenView.setSelected(false);


            findViewById(R.id.view_line_left).setVisibility(View.VISIBLE);
            findViewById(R.id.view_line_right).setVisibility(View.INVISIBLE);
            findViewById(R.id.login_pc_line).setVisibility(View.INVISIBLE);
            findViewById(R.id.view_out_right).setVisibility(View.INVISIBLE);
            return;
        }
        if (state == 1) {//微信自营开单tab
            waybillScanView.setSelected(false);
            wxOpenView.setSelected(true);
            login_pc_view.setSelected(false);
            outOpenView.setSelected(false);


            findViewById(R.id.view_line_left).setVisibility(View.INVISIBLE);
            findViewById(R.id.view_line_right).setVisibility(View.VISIBLE);
            findViewById(R.id.login_pc_line).setVisibility(View.INVISIBLE);
            findViewById(R.id.view_out_right).setVisibility(View.INVISIBLE);
            return;
        }
        if (state == 2) {//外部箱号

            waybillScanView.setSelected(false);
            wxOpenView.setSelected(false);
            login_pc_view.setSelected(false);
            outOpenView.setSelected(true);

            noteView.setVisibility(View.GONE);
            ll_channel.setVisibility(View.VISIBLE);

            // Returning an empty string drops the whole inserted chunk if any character in it is a
            // CJK ideograph; returning null keeps the input unchanged. For example, pasting "AB中1"
            // inserts nothing, while "AB-1" is accepted.
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // 判断输入的字符串是否为汉字
                    if (containsChinese(source.toString())) {
                        return "";
                    } else {
                        return null;
                    }
                }

                // 判断字符串是否包含中文
                private boolean containsChinese(String str) {
                    if (TextUtils.isEmpty(str)) {
                        return false;
                    }
                    char[] chars = str.toCharArray();
                    for (char c : chars) {
                        if (isChinese(c)) {
                            return true;
                        }
                    }
                    return false;
                }

                // 判断字符是否为汉字
                private boolean isChinese(char c) {
                    // Checks the character's Unicode block against five CJK ideograph blocks.
                    // Characters from other blocks, such as full-width punctuation, are not
                    // counted as Chinese by this check.
                    Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
                    return (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                            || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                            || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                            || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                            || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT);
                }
            };
            // The box number field allows free text up to 30 characters, instead of the 15-digit
            // waybill rules set at the top.
            waybillEditText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});
            waybillEditText.setHint("请输入箱号");
            waybillEditText.setInputType(InputType.TYPE_CLASS_TEXT);

            findViewById(R.id.view_line_left).setVisibility(View.INVISIBLE);
            findViewById(R.id.view_line_right).setVisibility(View.INVISIBLE);
            findViewById(R.id.login_pc_line).setVisibility(View.INVISIBLE);
            findViewById(R.id.view_out_right).setVisibility(View.VISIBLE);
            return;
        }

        //登录pc端
        waybillScanView.setSelected(false);
        wxOpenView.setSelected(false);
        login_pc_view.setSelected(true);
        outOpenView.setSelected(false);
        findViewById(R.id.view_line_left).setVisibility(View.INVISIBLE);
        findViewById(R.id.view_line_right).setVisibility(View.INVISIBLE);
        findViewById(R.id.login_pc_line).setVisibility(View.VISIBLE);
        findViewById(R.id.view_out_right).setVisibility(View.INVISIBLE);
    }

    //微信自营开单 flag 是否自己的运单
    private CustomDialog wxSelfDialog = null;

    @Override
    protected boolean processBarcode(String barCode) {
        if (isFast())
            return false;
        if (HttpCallback.isShowing())
            return false;
        if (!isActivityByStatus())
            return false;
        Log.LogGson("扫描结果", barCode);
        if (TextUtils.isEmpty(barCode)) {
            UIUtil.showToast(R.string.scan_failed);
            playBeepSoundAndVibrate(false);
            return false;
        }
        playBeepSoundAndVibrate(true);
        if (scanType == ScanType_DataOrder) {
            BMSApplication.sBMSApplication.onMobclickAgentUIEvent(R.string.data_order_scan);
            getDataOrder(barCode);
        } else if (scanType == ScanType_WX_OpenOrder) {
            //自营微信开单
            BMSApplication.sBMSApplication.onMobclickAgentUIEvent(R.string.wx_scan_qrcode);
            getWxSelfData(barCode);
        } else if (scanType == ScanType_PC) {
            //pc端扫码登录
            scanLoginCode(barCode);
        }else if (scanType == ScanType_OUT) {
            BMSApplication.sBMSApplication.onMobclickAgentUIEvent("外部箱号");
            getDataOrderByPackage(barCode);
        } else {
            UIUtil.showToast("扫描结果：" + barCode);
        }
        return true;
    }

    /**
     * Toggles between the old and new camera views and restarts the camera 400 ms later. It resets
     * the flash label to "open" and saves the new mode with `setLocHDMode`, so `onStart` restores
     * it next time.
     */
    private void switchCamera() {

        if (scannerView.isCameraNewView()) {
            scannerView.showCameraByOld();
        } else {
            scannerView.setRequireCamera1(true);
            scannerView.showCameraByNew();
        }

        scannerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    scannerView.startCamera();
                } catch (Exception e) {

                }
                scannerView.startSpotAndShowRect();
            }
        }, 400);

        switchCameraButton.setText(!scannerView.isCameraNewView() ? R.string.switch_scan_hd
            : R.string.switch_scan_common);
        getTitleBar().getRightTextView().setText(R.string.open_flash_lamp);
        setLocHDMode(scannerView.isCameraNewView());
    }

    /**
     * Ignores calls within 600 ms of the last accepted one, and calls for the mode already active.
     * It then stops recognition and removes every decoder at once, so no old listener fires during
     * the delay. The parameter shadows the field: the delayed block reads `this.scanType`, which
     * is the mode just stored.
     */
    private void showViewByScanType(final int scanType) {
        if (lastClick + 600 > System.currentTimeMillis())
            return;
        lastClick = System.currentTimeMillis();
        if (this.scanType == scanType)
            return;
        this.scanType = scanType;
        scannerView.stopSpot();
        scannerView.removeHandleScanDataListenerAll();
        {
            scannerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // All three mode panels are hidden first; the branches below show only the
                    // ones their mode needs.
                    linCertificatesView.setVisibility(View.GONE);
                    relaDataOrderView.setVisibility(View.GONE);
                    wxImgView.setVisibility(View.GONE);
                    linCertificatesView.setSelected(ScanDataActivity.this.scanType == ScanType_Certificates);
                    if (ScanDataActivity.this.scanType == ScanType_Certificates) {

                        initTitle(R.string.scan);
                        new TFilePath(BMSApplication.sBMSApplication);
                        // The ID card decoder ends the activity with `RESULT_OK` as soon as it
                        // returns a non-null `IdCardInfo`. The result carries the current
                        // `scanType` and empty image paths, and null results are ignored.
                        scannerView.addHandleScanDataListener(new IDCardScan(ScanDataActivity.this, new IDCardScan.IIDCardResultListener() {
                            @Override
                            public void onScanResult(IdCardInfo scaninfo) {
                                if (!isActivityByStatus())
                                    return;
                                if (scaninfo != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("idcardinfo", scaninfo);
                                    intent.putExtra("scanType", ScanDataActivity.this.scanType);
                                    intent.putExtra("imgPath", ""); //头像路径
                                    intent.putExtra("headPath", ""); // 人脸路径
                                    setResult(RESULT_OK, intent);
                                    ScanDataActivity.this.finish();
                                }
                            }
                        }, scannerView, "", ""));
                        scannerView.addScanBoxView(LayoutInflater.from(ScanDataActivity.this).inflate(R.layout.layout_scanbox_idcard, null));

                        scannerView.getScanBoxView().setTipText(getText(R.string.certificates_info).toString());
                        if (!isModify)
                            ScanDataActivity.this.linCertificatesView.setVisibility(View.VISIBLE);
                        else
                            ScanDataActivity.this.linCertificatesView.setVisibility(View.VISIBLE);
                    } else if (ScanDataActivity.this.scanType == ScanType_DataOrder || ScanDataActivity.this.scanType == ScanType_OUT || ScanDataActivity.this.scanType == ScanType_WX_OpenOrder
                        || ScanDataActivity.this.scanType == ScanType_PC || ScanDataActivity.this.scanType == ScanType_Zhifubao) {
                        // ZBar and ZXing listeners are both attached for the non-ID-card modes.
                        // Returning true marks the frame as consumed; returning false lets
                        // scanning continue. Accepted text is posted to the UI thread, because
                        // `processBarcode` shows toasts and dialogs.
                        scannerView.addHandleScanDataListener(new ZBarScan(new ZBarScan.IZbarResultListener() {
                            @Override
                            public boolean onScanResult(BarcodeFormat barcodeFormat, final String scaninfo) {
                                //二维码 不识别 一维条形码 本地识别
                                if (ScanDataActivity.this.scanType == ScanType_DataOrder || ScanDataActivity.this.scanType == ScanType_OUT || ScanDataActivity.this.scanType == ScanType_PhoneTaobao) {
                                    if (isZBarQCode(barcodeFormat)) {
                                        return false;
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!TextUtils.isEmpty(scaninfo))
                                                processBarcode(scaninfo);
                                        }
                                    });
                                    return true;
                                }

                                //释义：如果是扫描支付宝二维码 微信二维码 或 登录二维码 ,则直接返回给服务器判断结果
                                if (ScanDataActivity.this.scanType == ScanType_PC || ScanDataActivity.this.scanType == ScanType_Zhifubao || ScanDataActivity.this.scanType == ScanType_WX_OpenOrder) {
                                    if (isZBarQCode(barcodeFormat)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!TextUtils.isEmpty(scaninfo))
                                                    processBarcode(scaninfo);
                                            }
                                        });
                                        return true;
                                    }
                                }


                                return false;
                            }
                        }));
                        // Same format rules as the ZBar listener, checked against ZXing's own
                        // format enum.
                        scannerView.addHandleScanDataListener(new ZXingScan(new ZXingScan.IZXingResultListener() {
                            @Override
                            public boolean onScanResult(final com.google.zxing.BarcodeFormat barCodeFormat, final String scaninfo) {
                                if (ScanDataActivity.this.scanType == ScanType_DataOrder || ScanDataActivity.this.scanType == ScanType_OUT || ScanDataActivity.this.scanType == ScanType_PhoneTaobao) {
                                    if (isZXingQCode(barCodeFormat)) {
                                        return false;
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!TextUtils.isEmpty(scaninfo))
                                                processBarcode(scaninfo);
                                        }
                                    });
                                    return true;
                                }
                                //释义：如果是扫描支付宝二维码 微信二维码 或 登录二维码 ,则直接返回给服务器判断结果
                                if (ScanDataActivity.this.scanType == ScanType_PC || ScanDataActivity.this.scanType == ScanType_Zhifubao || ScanDataActivity.this.scanType == ScanType_WX_OpenOrder)
                                    if (isZXingQCode(barCodeFormat)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!TextUtils.isEmpty(scaninfo))
                                                    processBarcode(scaninfo);
                                            }
                                        });
                                        return true;
                                    }
                                return false;
                            }
                        }));
                        // Per-mode layout. Order opening and external box use the barcode scan
                        // box; the WeChat mode uses the 150 QR box and shows the photo-picking
                        // button. The last branch covers PC login and the other QR mode and titles
                        // the screen as a login scan.
                        if (ScanDataActivity.this.scanType == ScanType_DataOrder) {//开单
                            initTitle(R.string.scan_open_order);
                            initTab(0);
                            scannerView.addScanBoxView(LayoutInflater.from(ScanDataActivity.this).inflate(R.layout.layout_scanbox_bar, null));
                            relaDataOrderView.setVisibility(View.VISIBLE);
                            noteView.setVisibility(View.VISIBLE);
                            waybillWxView.setVisibility(View.VISIBLE);
                            noteContentTextView.setText(R.string.text_saoma);
                            scannerView.getScanBoxView().setTipText(getText(R.string.barcode_info).toString());
                        } else if (ScanDataActivity.this.scanType == ScanType_WX_OpenOrder) {//自营微信开单
                            initTitle(R.string.scan_open_order);
                            initTab(1);
                            scannerView.addScanBoxView(LayoutInflater.from(ScanDataActivity.this).inflate(R.layout.layout_scanbox_qrcode_150, null));
                            relaDataOrderView.setVisibility(View.GONE);
                            waybillWxView.setVisibility(View.VISIBLE);
                            noteView.setVisibility(View.VISIBLE);
                            wxImgView.setVisibility(View.VISIBLE);
                            noteContentTextView.setText(R.string.saoma_wx_open_order);
                            scannerView.getScanBoxView().setTipText(getText(R.string.qr_info).toString());
                        } else if (ScanDataActivity.this.scanType == ScanType_OUT) {//扫描外部箱号
                            initTitle(R.string.scan_open_order);
                            initTab(2);
                            scannerView.addScanBoxView(LayoutInflater.from(ScanDataActivity.this).inflate(R.layout.layout_scanbox_bar, null));
                            relaDataOrderView.setVisibility(View.VISIBLE);
                            noteView.setVisibility(View.GONE);
                            waybillWxView.setVisibility(View.VISIBLE);
                            noteContentTextView.setText(R.string.text_saoma);
                            scannerView.getScanBoxView().setTipText(getText(R.string.barcode_info).toString());
                        } else {
                            initTitle("扫码登录");
                            initTab(3);
                            noteView.setVisibility(View.INVISIBLE);
                            if (ScanDataActivity.this.scanType == ScanType_PhoneTaobao) {
                                scannerView.addScanBoxView(LayoutInflater.from(ScanDataActivity.this).inflate(R.layout.layout_scanbox_bar, null));
                                scannerView.getScanBoxView().setTipText(getText(R.string.barcode_info).toString());
                            } else {
                                scannerView.addScanBoxView(LayoutInflater.from(ScanDataActivity.this).inflate(R.layout.layout_scanbox_qrcode_150, null));
                                scannerView.getScanBoxView().setTipText(getText(R.string.qr_info).toString());
                            }
                            linCertificatesView.setVisibility(View.GONE);
                        }
                    }
                    // Limits decoding to the scan box that was just added, then restarts
                    // recognition, which `stopSpot` halted at the start of the switch.
                    scannerView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
                    //允许拍照画面
                    scannerView.startSpotAndShowRect();
                }
            }, 400);
        }
    }

    private String ocrErrorString;


    //码单
    private void getDataOrder(final String billCode) {
        if (!WaybillUtils.checkBill(billCode)) {
            playBeepSoundAndVibrate(false);
            return;
        }
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent("数据面单");
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillNo", WaybillUtils.getWaybillNo(billCode));
        omslApi.findBillInfoByBillCode(map, new RestfulHttpCallback<OrderOmsRes>() {


            @Override
            public void onSucess(OrderOmsRes bean) {
                super.onSucess(bean);
                OrderOmsRes.Data data = bean.getData();

                // A reply counts as found only when it has an order with a waybill number;
                // otherwise the user gets a "no data" toast.
                if (data != null && data.getOrder() != null && data.getOrder().waybillNo != null) {
                    OrderItem orderOsmRes = getOrderItem(data);

                    waybillItem = orderOsmRes;
                    //(orderStatus 5:未受理 4:已受理 2:揽收成功)  以上状态,才可以开单
                    if (StringUtil.is179Or828Order(orderOsmRes.orderChannel)
                        || orderOsmRes.orderStatus == null
                        || orderOsmRes.orderStatus == 5
                        || orderOsmRes.orderStatus == 4
                        || orderOsmRes.orderStatus == 2) {
                        // Opening goes on in order: pick-code check, then the voucher check for
                        // `is228Order` or `isGuoGuo` channels, then the jump. The pick-code path
                        // continues in `postPdd` and the voucher path in `onMediaSelect`.
                        if (!orderOsmRes.sourceZoneCode.equals(loginBean.getDeptCode())) {
                            wxSelfDialog = showReturnConfirmDialog(R.string.not_sitcode_wx_open_order, null);
                        } else {
                            //需要校验取件码时弹出键盘输入
                            if (orderOsmRes.pddVerifyStatus != null && orderOsmRes.pddVerifyStatus == 0) {
                                showKeyBoardPopWindow(ScanDataActivity.this);
                            } else if (StringUtil.is228Order(orderOsmRes.orderChannel) ||
                                StringUtil.isGuoGuo(orderOsmRes.orderChannel)) {

                                //根据 pddVoucherFlag 判断是否已上传过凭证
                                if (orderOsmRes.pddVoucherFlag != 1) {
                                    showPddImageDialog(ScanDataActivity.this);
                                } else {
                                    jumpOrderActivityYh(orderOsmRes);
                                }

                            } else {
                                jumpOrderActivityYh(orderOsmRes);
                            }

                        }


                    } else {
                        wxSelfDialog = showReturnConfirmDialog("该订单接单状态不是未受理、已受理、揽收成功,无法开单", null);
                    }
                } else {
                    UIUtil.showToast("未查询到数据");
                }


            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }

        });

    }

    //外部箱号扫码
    private void getDataOrderByPackage(final String textCode) {
        if (TextUtils.isEmpty(textCode)) {
            playBeepSoundAndVibrate(false);
            UIUtil.showToast("外部箱号不能为空");
            return;
        }
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent("外部箱号");
        OrderDataQuery data = new OrderDataQuery();
        data.outBoxNumber = textCode;
        data.orderChannels = getChannelTagList();
        HashMap map = GsonHelper.jsonToClazzByFastJson(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(data)), HashMap.class);
        showProgress();

        omslApi.detail(map, new RestfulHttpCallback<OrderOmsRes>() {


            @Override
            public void onSucess(OrderOmsRes bean) {
                super.onSucess(bean);
                OrderOmsRes.Data data = bean.getData();
                dismissProgress();
                if (data != null && data.getOrder() != null && data.getOrder().waybillNo != null) {
                    OrderItem orderOsmRes = getOrderItem(data);
                    orderOsmRes.myOutBoxNumber = textCode;
                    waybillItem = orderOsmRes;
                    //(orderStatus 5:未受理 4:已受理 2:揽收成功)  以上状态,才可以开单
                    if (StringUtil.is179Or828Order(orderOsmRes.orderChannel)
                        || orderOsmRes.orderStatus == null
                        || orderOsmRes.orderStatus == 5
                        || orderOsmRes.orderStatus == 4
                        || orderOsmRes.orderStatus == 2) {
                        if (!orderOsmRes.sourceZoneCode.equals(loginBean.getDeptCode())) {
                            wxSelfDialog = showReturnConfirmDialog(R.string.not_sitcode_wx_open_order, null);
                        } else {
                            //需要校验取件码时弹出键盘输入
                            if (orderOsmRes.pddVerifyStatus != null && orderOsmRes.pddVerifyStatus == 0) {
                                showKeyBoardPopWindow(ScanDataActivity.this);
                            } else if (StringUtil.is228Order(orderOsmRes.orderChannel) ||
                                StringUtil.isGuoGuo(orderOsmRes.orderChannel)) {

                                //根据 pddVoucherFlag 判断是否已上传过凭证
                                if (orderOsmRes.pddVoucherFlag != 1) {
                                    showPddImageDialog(ScanDataActivity.this);
                                } else {
                                    jumpOrderActivityYh(orderOsmRes);
                                }

                            } else {
                                jumpOrderActivityYh(orderOsmRes);
                            }

                        }


                    } else {
                        wxSelfDialog = showReturnConfirmDialog("该订单接单状态不是未受理、已受理、揽收成功,无法开单", null);
                    }
                } else {
                    UIUtil.showToast("未查询到数据");
                }


            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());

                dismissProgress();
            }

        });

    }


    /**
     * The tag holds the code or codes of the chosen channel. It is set by `getOutboxScanDict`'s
     * default or by `bindChannel`, and is null before either has run.
     */
    private String getChannelTag() {
        if (tv_channel.getTag() != null) {
            return tv_channel.getTag().toString();
        }
        return null;
    }

    public static final String ZHIFUBAO = "1";
    public static final String TAOBAO = "2";

    /**
     * Splits the tag on commas and parses each part as an integer: tag "3,7" gives [3, 7], and no
     * tag gives an empty list. A part that is not a number makes `Integer.parseInt` throw.
     */
    private List<Integer> getChannelTagList() {
        List<Integer> listCode = new ArrayList<>();
        if (getChannelTag() == null) return listCode;
        List<String> list = Arrays.asList(getChannelTag().toString().split(","));
        for (String i : list) {
            listCode.add(Integer.parseInt(i));
        }
        return listCode;
    }


    /**
     * Sends the scanned text for a real-name lookup. A reply that reports failure with a non-empty
     * message only shows that message. Any other reply with a response object is returned to the
     * caller under "idcardinfo" with the current `scanType`, and the activity finishes. A missing
     * payload asks the user to scan again.
     */
    private void getZhifubao(String url) {
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent("支付宝");
        Idcard api = new Idcard();
        api.qTMSRealName(url, "1", new HttpCallback<RespZhifubaoInfo>(ScanDataActivity.this, true) {
            @Override
            public void onSucess(RespZhifubaoInfo bean) {
                super.onSucess(bean);
                if (bean != null && bean.getData() != null && bean.getData().getCnResponse() != null) {
                    RespDataZhifubaoInfo data = bean.getData();
                    RespDataZhifubaoInfo.RespDataZhifubaoInfoItem zhifubaoItem = data.getCnResponse();
                    if (!zhifubaoItem.getSuccess() && !TextUtils.isEmpty(zhifubaoItem.getErrorMsg())) {
                        UIUtil.showToast(zhifubaoItem.getErrorMsg());
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("idcardinfo", data);
                    intent.putExtra("scanType", scanType);
                    ScanDataActivity.this.setResult(RESULT_OK, intent);
                    ScanDataActivity.this.finish();
                } else {
                    UIUtil.showToast(R.string.please_scan_zhifubao);
                }

            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                // Only `UceError` failures get a message here. The B0011 error is shown as the
                // prompt to rescan, and any other error shows its own resource text.
                if (ex instanceof UceError) {
                    UceError uceError = ((UceError) ex);
                    if (uceError.getErrorRecourceId() == (R.string.B0011)) {
                        UIUtil.showToast(R.string.please_scan_zhifubao);
                    } else {
                        UIUtil.showToast(uceError.getErrorRecourceId());
                    }
                }

            }
        });
    }

    /**
     * 计算扫描数据量
     */
    public Integer getDataCount(String data) {
        if (TextUtils.isEmpty(data))
            return 0;
        int i = 0;
        while (data.contains("||")) {
            data = data.replace("||", "|" + Filter_Filler + "|");
            i++;
            if (i > 40) { //循环次数过多时打印堆栈
                try {
                    throw new Exception();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (data.startsWith("|")) {
            data = Filter_Filler + data;
        }
        if (data.endsWith("|")) {
            data = data + Filter_Filler;
        }

        String[] dataArray = data.split("\\|");
        if (dataArray == null) {
            return 0;
        }

        if (dataArray == null)
            return null;
        for (int j = 0; j < dataArray.length; j++) {
            dataArray[j] = dataArray[j].replace(Filter_Filler, "");
            dataArray[j] = dataArray[j].trim();
        }
        int count = dataArray.length;
        return count;
    }

    /**
     * 字符串转化为数组
     */
    public static String[] convertStrToArray(String data) {

        String[] splitData = data.split("\\|");
        return splitData;
    }

    private void getWxSelfData(String orderNo) {
        //二维码异常,手动关闭对话框，那么二维码，再识别，就弹出二维码异常
        if (wxSelfDialog != null && wxSelfDialog.isShowing())
            return;
        // A code passes only if it has at least three fields, the first three are non-empty, and
        // the first equals "WXKDM". The third field is sent as the order number; for example,
        // "WXKDM|a|ORD1" looks up "ORD1". Every failed check shows the same "incorrect code"
        // dialog and keeps it in `wxSelfDialog`.
        if (getDataCount(orderNo) < 3) {
            wxSelfDialog = showReturnConfirmDialog(R.string.note_corrent_wx_open_order, null);
            return;
        }

        String[] qrCodeArray = convertStrToArray(orderNo);
        if (qrCodeArray.length < 3 || TextUtils.isEmpty(qrCodeArray[0]) || TextUtils.isEmpty(qrCodeArray[1]) || TextUtils.isEmpty(qrCodeArray[2])) {
            wxSelfDialog = showReturnConfirmDialog(R.string.note_corrent_wx_open_order, null);
            return;
        }
        if (!StringUtil.getValueEmpty(qrCodeArray[0]).equals("WXKDM")) {
            wxSelfDialog = showReturnConfirmDialog(R.string.note_corrent_wx_open_order, null);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", StringUtil.getValueEmpty(qrCodeArray[2]));
        omslApi.detail(map, new RestfulHttpCallback<OrderOmsRes>() {

            @Override
            public void onSucess(OrderOmsRes bean) {
                super.onSucess(bean);
                OrderOmsRes.Data data = bean.getData();
                if (data != null && data.getOrder() != null && data.getOrder().waybillNo != null) {
                    OrderItem orderOsmRes = getOrderItem(data);

                    //(orderStatus 5:未受理 4:已受理 2:揽收成功)  以上状态,才可以开单
                    if (orderOsmRes.orderStatus != null && (orderOsmRes.orderStatus != 5 && orderOsmRes.orderStatus != 4
                        && orderOsmRes.orderStatus != 2)) {
                        wxSelfDialog = showReturnConfirmDialog("该订单接单状态不是未受理、已受理、揽收成功,无法开单", null);
                        return;

                    }
                    if (!orderOsmRes.sourceZoneCode.equals(loginBean.getDeptCode())) {
                        wxSelfDialog = showReturnConfirmDialog(R.string.not_sitcode_wx_open_order, null);
                        return;
                    }


                    // `waybillItem` is stored only after the status and department checks pass.
                    // Unlike the barcode paths, this path has no voucher step: it goes to the
                    // pick-code popup or straight to the order screen.
                    waybillItem = orderOsmRes;
                    //需要校验取件码时弹出键盘输入
                    if (orderOsmRes.pddVerifyStatus != null && orderOsmRes.pddVerifyStatus == 0) {
                        showKeyBoardPopWindow(ScanDataActivity.this);
                    } else {
                        jumpOrderActivityYh(orderOsmRes);
                    }


                } else {
                    UIUtil.showToast("未查询到数据");
                }

            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }
        });

    }

    //扫码登录pc端，https链接时取state参数走网页登录
    private void scanLoginCode(String uuid) {
        HashMap<String, String> map = new HashMap<>();
        boolean isWebLogin = false;
        if (!StringUtil.isNullEmpty(uuid) && uuid.contains("https://")) {
            try {
                String state = getQueryParam(uuid, "state");
                if (!StringUtil.isNullEmpty(state)) {
                    uuid = state;
                    isWebLogin = true;
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        map.put("uuid", uuid);
        map.put("state", uuid);
        final String finalUuid = uuid;
        if (isWebLogin) {
            userApi.ywtSmLogin(map, new RestfulHttpCallback<StringDataLoginResponse>() {
                @Override
                public void onSucess(StringDataLoginResponse bean) {
                    super.onSucess(bean);
                    if (bean.isSuccess()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("uuid", finalUuid);
                        bundle.putInt("QRCODE_TYPE", 1);
                        goToActivityMap(ScanLoginActivity.class, bundle);
                    } else {
                        UIUtil.showToast("二维码已失效,请刷新二维码");
                        finish();
                    }
                }

                @Override
                public void onFaile(Exception ex) {
                    super.onFaile(ex);
                    UIUtil.showToast(ex.getMessage());
                }
            });
        } else {
            userApi.changeScanUuid(map, new RestfulHttpCallback<IntegerDataResponse>() {
                @Override
                public void onSucess(IntegerDataResponse bean) {
                    super.onSucess(bean);
                    if (bean.getData().intValue() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("uuid", finalUuid);
                        bundle.putInt("QRCODE_TYPE", 0);
                        goToActivityMap(ScanLoginActivity.class, bundle);
                    } else {
                        UIUtil.showToast("二维码已失效!");
                        finish();
                    }
                }

                @Override
                public void onFaile(Exception ex) {
                    super.onFaile(ex);
                    UIUtil.showToast(ex.getMessage());
                }
            });
        }
    }

    //取url中的参数值
    private String getQueryParam(String url, String key) throws URISyntaxException {
        String query = new URI(url).getQuery();
        if (query == null) {
            return null;
        }
        String[] params = query.split("&");
        Map<String, String> paramMap = new LinkedHashMap<>();
        for (String param : params) {
            String[] keyValue = param.split("=");
            if (keyValue.length > 1) {
                paramMap.put(keyValue[0], keyValue[1]);
            }
        }
        return paramMap.get(key);
    }

    @Override
    public void onKeyBoardInput(String inputContent) {
        postPdd(waybillItem, inputContent);
    }


    /**
     * Sends the pick code with the courier's work number, name and phone from `coreData`. A reply
     * marked unsuccessful shows its text inside the popup and keeps the popup open for another
     * try. On success the popup closes, and the order goes on to the voucher dialog unless
     * `pddVoucherFlag` is 1, in which case it opens directly.
     */
    public void postPdd(final OrderItem orderItem, String pddPickCode) {
        HashMap<String, String> map = orderApi.initMap();
        map.put("orderNo", orderItem.orderNo);
        map.put("pickCode", pddPickCode);
        map.put("postmanWorkNum", coreData.getUserCode());
        map.put("postmanName", coreData.getUserName());
        map.put("postmanPhone", coreData.getPhoneNum());
        orderApi.verifyCheckPddPickCode(map, new RestfulHttpCallback<RespTBase<StringDataResponse>>(this, true) {
            @Override
            public void onSucess(RespTBase<StringDataResponse> bean) {
                super.onSucess(bean);
                if (!bean.getData().isSuccess()) {
                    setPddErrorText(bean.getData().getData());
                    return;
                }
                corePopupKeyBoard.dismiss();
                if (orderItem.pddVoucherFlag != 1) {
                    showPddImageDialog(ScanDataActivity.this);
                } else {
                    jumpOrderActivityYh(orderItem);
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    @Override
    protected String getHeight() {
        return "1600";
    }

    @Override
    protected String getWidth() {
        return "960";
    }

    @Override
    protected String getPhotoLimit() {
        return "1";
    }

    @Override
    protected String getPhotoSize() {
        return "102400";
    }

    @Override
    public boolean coreMediaSelect() {
        return true;
    }

    @Override
    public void onMediaSelect() {
        super.onMediaSelect();
        OrderImages orderImages = new OrderImages();
        orderImages.waybillNo = waybillItem.waybillNo;
        orderImages.orderNo = waybillItem.orderNo;
        orderImages.pictureArray = pddImagePresenter.pictureArray();
        orderImages.audioArray = pddImagePresenter.audioArray();
        orderImages.videoArray = pddImagePresenter.videoArray();

        orderApi.uploadCollectionVoucher(orderImages, new RestfulHttpCallback<RespTBase<StringDataResponse>>(this, true) {
            @Override
            public void onSucess(RespTBase<StringDataResponse> bean) {
                super.onSucess(bean);
                if (!bean.getData().isSuccess()) {
                    setPddErrorText(bean.getData().getData());
                    return;
                }
                UIUtil.showToast("上传成功");
                corePddImageDialog = null;

                jumpOrderActivityYh(waybillItem);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
            }
        });
    }

    /**
     * Finishes this activity after opening the order screen, so going back does not return to the
     * scanner.
     */
    public void jumpOrderActivityYh(OrderItem item) {
        OpenOrderUtils.jumpOrderActivityYh(this, item, null, null);
        finish();
    }

    /**
     * Copies sender, consignee and customer fields from the reply's address part onto its order
     * object and returns that same object, so the reply must contain an address. Fee entries are
     * matched by service code, and a later entry with the same code overwrites an earlier one.
     */
    private OrderItem getOrderItem(OrderOmsRes.Data data) {
        OrderItem order = data.getOrder();
        OrderItem address = data.getAddress();

        List<WaybillSaveService> orderFees = data.getOrderFees();

        order.sendPhone = address.sendPhone;
        order.sender = address.sender;
        order.senderAddress = address.senderAddress;

        order.sendCompName = address.sendCompName;
        order.sendAddressCode = address.sendAddressCode;

        order.consigneeArea = address.consigneeArea;
        order.consigneeAddress = address.consigneeAddress;
        order.consigneePhone = address.consigneePhone;
        order.consignee = address.consignee;
        order.consigneeCompName = address.consigneeCompName;
        order.consigneeAddressCode = address.consigneeAddressCode;

        order.sendCustCode = address.getCustCode();

        if (orderFees != null) {
            for (WaybillSaveService waybillSaveService : orderFees) {

                if ("CT01".equals(waybillSaveService.serviceTypeCode)) {
                    if (waybillSaveService.inFeeAmt != null)
                        order.ct01Fee = new BigDecimal(waybillSaveService.inFeeAmt);
                }


                if ("CT02".equals(waybillSaveService.serviceTypeCode)) {
                    if (waybillSaveService.outFeeAmt != null) {
                        order.setBankCardData(new BankCardData(waybillSaveService.attribute4,
                            waybillSaveService.attribute3,
                            waybillSaveService.attribute2,
                            null,
                            waybillSaveService.column2,
                            waybillSaveService.column3,
                            waybillSaveService.column4, null));
                        order.setRepaymentAgingCode(waybillSaveService.attribute1);
                        order.setRepaymentAging(null);
                        order.paymentAmount = new BigDecimal(waybillSaveService.outFeeAmt);
                    }
                }

                // A value of 0 leaves `isInsuranceValue` as it was, while 200 sets it to 1;
                // `compareTo` is used so that scale does not matter (0.00 counts as zero).
                if ("CT03".equals(waybillSaveService.serviceTypeCode)) {
                    if (waybillSaveService.outFeeAmt != null) {
                        order.insuranceValue = new BigDecimal(waybillSaveService.outFeeAmt);
                        if (order.insuranceValue.compareTo(BigDecimal.ZERO) != 0) {
                            order.isInsuranceValue = 1;
                        }
                        order.insuranceTypeCode = waybillSaveService.attribute1;

                    }
                }
                if ("CT04".equals(waybillSaveService.serviceTypeCode)) {
                    order.signBackTypeCode = waybillSaveService.attribute6;
                }


            }
        }

        // Warehouse data is built only for orders with a non-empty `warehouseCode`; the delivery
        // window strings are parsed with the pattern "yyyy-MM-dd HH:mm:ss".
        if ((order.warehouseCode != null) && !TextUtils.isEmpty(order.warehouseCode)) {
            WarehouseData warehouseData = new WarehouseData();
            warehouseData.setDeliveryEndTime(DateHelper.getDate(order.deliveryEndTimeStr, "yyyy-MM-dd HH:mm:ss"));
            warehouseData.setDeliveryBeginTime(DateHelper.getDate(order.deliveryBeginTimeStr, "yyyy-MM-dd HH:mm:ss"));
            warehouseData.setPurchaseOrderCode(order.purchaseOrderCode);
            warehouseData.setReserveCode(order.reserveCode);
            warehouseData.setWarehouseType(order.warehouseType);

            warehouseData.setWarehouseCode(order.warehouseCode);
            warehouseData.setWarehouseName(order.warehouseName);
            order.setWarehouseData(warehouseData);
        }

        return order;
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if (result != null && result.getImages() != null && !result.getImages().isEmpty()) {
            try {
                wxPresenter.getQRCodeWithPathByLoading(ScanDataActivity.this, result.getImages().get(0).getOriginalPath(), new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object obj) {
                        if (obj != null && !TextUtils.isEmpty(String.valueOf(obj))) {
                            getWxSelfData(String.valueOf(obj));
                        } else {
                            UIUtil.showToast(R.string.note_corrent_wx_open_order);
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }


    /**
     * Loads the outbox_scan dictionary and orders the channels as follows. Entries whose
     * `externalParam2` contains the user's department code come first, then those containing the
     * company code, then those with an empty `externalParam2`. An entry matching neither code is
     * dropped, and one matching both appears twice. The first entry becomes the default selection.
     */
    private void getOutboxScanDict() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "outbox_scan");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {

            @Override
            public void onSucess(RespTListBase<DictBean> bean) {
                super.onSucess(bean);
                final List<DictBean> data = bean.getData();
                channelList = new ArrayList<>();
                if (!data.isEmpty()) {
                    // 定义优先用户所属网点的渠道的数据
                    List<DictBean> s1 = new ArrayList<>();
                    // 定义优先用户所属渠道的数据
                    List<DictBean> s2 = new ArrayList<>();
                    // 定义空集合不包含用户指定的渠道
                    List<DictBean> s3 = new ArrayList<>();

                    for (DictBean a : data) {
                        String externalParam2 = a.externalParam2;

                        if (StringUtil.isNullEmpty(externalParam2)) {
                            s3.add(a);
                        } else {

                            if (externalParam2.contains(coreData.getDeptCode())) {
                                s1.add(a);
                            }
                            if (externalParam2.contains(coreData.getCompCode())) {
                                s2.add(a);
                            }
                        }
                    }

                    channelList.addAll(s1);
                    channelList.addAll(s2);
                    channelList.addAll(s3);

                    if (!channelList.isEmpty()) {

                        for (DictBean a : channelList) {
                            // `channelValue` and `channelCode` are filled in step from each
                            // entry's `dictValue` and `externalParam1`, so one index picks the
                            // label and code of the same channel.
                            channelValue.add(a.dictValue);
                            channelCode.add(a.externalParam1);
                        }
                    }

                    if (!channelValue.isEmpty()) {
                        // 默认选中第一个
                        tv_channel.setText(channelValue.get(0));
                        tv_channel.setTag(channelCode.get(0));

                    }
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                // Setting an empty list on failure marks loading as done, so `bindChannel` stops
                // asking the user to wait and opens an empty picker.
                channelList = new ArrayList<>();

            }
        });
    }

    /**
     * Null only while the dictionary request is pending; both callbacks replace it with a list.
     */
    public List<DictBean> channelList;

    public List<String> channelValue = new ArrayList<>();
    public List<String> channelCode = new ArrayList<>();

    private OptionsPickerView customOptions;

    /**
     * Builds a new picker on every call from the current `channelValue` list. The picked index
     * sets both the shown label and the tag that `getChannelTagList` later sends with box lookups.
     */
    public void bindChannel() {
        if (channelList == null) {
            UIUtil.showToast("渠道编码请求中，稍后重试");
            return;
        }


        customOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_channel.setText(channelValue.get(options1));
                tv_channel.setTag(channelCode.get(options1));
            }
        }).isDialog(false)
            .setTitleText("选择渠道")
            .setOutSideCancelable(true)
            .build();

        customOptions.setNPicker(channelValue, null, null);
        customOptions.show();
    }
}
