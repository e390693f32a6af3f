/*
 * Camera barcode scanning screen for PDA tasks that also carries a goods-weight field and an
 * optional Bluetooth scale panel. onCreate reads the intent extras (title, preset weight, the
 * noChange lock, task type, long-term flag), closes the screen when no task type was passed, and
 * then binds views and calls initView. initView sets up the weight input and its over-1000 kg
 * warning, picks the scan box layout by task type, and registers ZBar and ZXing listeners. Both
 * listeners send upper-cased, non-QR results to processBarcode on the UI thread. onStart and
 * onStop start and stop the camera, while the flashlight toggle and the HD/common camera switch
 * share the title bar's right text and the locally stored HD mode.
 */
package com.uc56.ucexpress.activitys.barcode.pda;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.scancore.ScanView2;
import com.uc56.scancore.zbar.ZBarScan;
import com.uc56.scancore.zxing.ZXingScan;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.SwitchPermissionActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBaseActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.blue.ScalerDialog;
import com.uc56.ucexpress.https.ywt.CollectionService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.MyTextWatcher;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.TitleBar;

import java.math.BigDecimal;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

public class PdaScanBaseActivity extends ScanBaseActivity {

    /**
     * Intent extra key for the initial weight text, which is copied into the weight field when it
     * is not empty.
     */
    public static final String KEY_WEIGHT_PARAMS = "KEY_WEIGHT_PARAMS";
    public static final String KEY_RESULT_LIST_STRING_PARAMS = "KEY_RESULT_LIST_PARAMS";
    public static final String KEY_INT_SCAN_NUM = "key_int_scan_num";
    /**
     * Read in onCreate with a default of -1, so a caller that omits it gets a screen that closes
     * at once.
     */
    public static final String KEY_TASK_TYPE = "key_task_type";
    /**
     * Read as an int, where only 1 means long-term and any other value or a missing extra means
     * false.
     */
    public static final String KEY_LONG_TERM_PARAMS = "key_long_term_params";

    //扫描
    protected ScanView2 scannerView;
    //标题
    protected TitleBar titleBar;

    //切换摄像头
    protected Button switchCameraButton;
    //重量
    protected ClearEditText goodsWeightEditText;
    //蓝牙秤层级
    protected View bleScaleView, longTermView;
    /**
     * Only initialised from isLongTerm when the Bluetooth scale panel is shown, that is for task
     * types 1, 2 and 100.
     */
    protected CheckBox longTermCheckBox;

    /**
     * Hidden or shown by the layout until setScanNumAndSpeech makes it visible.
     */
    protected TextView ScanNum;
    /**
     * Always overwritten in onCreate from the intent, so the default of 1 only holds before that.
     */
    protected int taskType = 1;

    /**
     * When true, the weight field is disabled and Bluetooth scale readings are ignored both before
     * and after the scale dialog opens.
     */
    private boolean noChange;
    private String weightString = "";
    private boolean isLongTerm = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        weightString = getIntent().getStringExtra(KEY_WEIGHT_PARAMS);
        noChange = getIntent().getBooleanExtra("noChange", false);
        taskType = getIntent().getIntExtra(KEY_TASK_TYPE, -1);
        isLongTerm = getIntent().getIntExtra(KEY_LONG_TERM_PARAMS, 0) == 1;
        // Returning before setContentView leaves every bound view null, so onDestroy guards
        // scannerView against null.
        if (taskType == -1) {
            finish();
            return;
        }
        // The layout must be in place before ButterKnife.bind, because the binding looks views up
        // in the window and throws if a required one is missing.
        setContentView(R.layout.activity_scan_pda);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(TextUtils.isEmpty(title) ? getString(R.string.scan) : title);

        // Keeps a typed weight within 0 to 99999.99 and at most 8 characters, so 99999.99 (exactly
        // 8 characters) is the longest value accepted.
        goodsWeightEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0, 99999.99f),new InputFilter.LengthFilter(8), new NumRangeInputFilter(2)});
        // The preset weight is set before the text listener is attached, so prefilling a large
        // value does not open the over-1000 warning.
        if (!TextUtils.isEmpty(weightString)) {
            goodsWeightEditText.setText(weightString);
        }

        if (noChange) {
            goodsWeightEditText.setEnabled(false);
        }

        goodsWeightEditText.addTextChangedListener(new MyTextWatcher(goodsWeightEditText) {
            @Override
            public void textChanged(String s) {
                // Empty text counts as zero, so clearing the field never opens the dialog.
                BigDecimal weight = BigDecimal.ZERO;
                if (!StringUtil.isNullEmpty(s)) {
                    weight = new BigDecimal(s);
                }

                // compareTo returning 1 means strictly greater. For example, 1000 passes silently,
                // while 1000.01 asks the user to confirm.
                if (weight.compareTo(BigDecimal.ZERO) != 0 && weight.compareTo(new BigDecimal(1000)) == 1) {
                    showConfirmCancelDialog("输入重量" + s + "kg，重量过大，请核实是否录入错误？", "确认无误", "修改", new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object result) {
                            // A null result does nothing, true clears the field so the weight must
                            // be re-entered, and false keeps the typed value.
                            if (result == null) {
                                return;
                            }
                            if ((Boolean) result) {
                                goodsWeightEditText.setText("");
                            }
                        }
                    });
                }
            }
        });
        //这几类任务显示蓝牙秤
        if (taskType == 1
                || taskType == 2
                || taskType == 100) {
            //公共蓝牙秤布局
            bleScaleView.setVisibility(View.VISIBLE);
            // The checkbox reflects the long-term extra only in this branch, and other task types
            // leave it as the layout set it.
            longTermCheckBox.setChecked(isLongTerm);
            //扫描框布局
            scannerView.addScanBoxView(LayoutInflater.from(this).inflate(R.layout.layout_scanbox_bar_top_100, null));
        } else {
            //扫描框布局
            scannerView.addScanBoxView(LayoutInflater.from(this).inflate(R.layout.layout_scanbox_bar, null));

        }

        scannerView.getScanBoxView().setTipText(mContext.getString(R.string.barcode_info));
        //只解析扫码区域
        if (scannerView.getScanBoxView() != null) {
            scannerView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
        }

        // QR formats return false without reaching processBarcode. Every other non-empty result is
        // upper-cased (for example "ab12c" becomes "AB12C") and handled on the UI thread through
        // runOnUiThread.
        scannerView.addHandleScanDataListener(new ZBarScan(new ZBarScan.IZbarResultListener() {
            @Override
            public boolean onScanResult(BarcodeFormat format, final String result) {
                if (isZBarQCode(format)) {
                    return false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(result)) {
                            processBarcode(result.toUpperCase());
                        }
                    }
                });
                return true;
            }
        }));

        // Same filter and hand-off as the ZBar listener, so both decoders feed one processBarcode
        // path.
        scannerView.addHandleScanDataListener(new ZXingScan(new ZXingScan.IZXingResultListener() {
            @Override
            public boolean onScanResult(com.google.zxing.BarcodeFormat format, final String result) {
                if (isZXingQCode(format)) {
                    return false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(result)) {
                            processBarcode(result.toUpperCase());
                        }
                    }
                });
                return true;
            }
        }));
    }

    /**
     * The title bar's right text doubles as the flashlight toggle, and its current label is the
     * only record of whether the light was switched on.
     */
    @Override
    protected void initTitle(String str, boolean isVisibleMenuLeft) {
        super.initTitle(str, isVisibleMenuLeft);
        if (getTitleBar() == null) {
            return;
        }
        getTitleBar().getRightTextView().setText(R.string.open_flash_lamp);
        getTitleBar().getRightTextView().setVisibility(View.VISIBLE);
        getTitleBar().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The label is compared with the "open" string. If it matches, the light is turned
                // on and the label changes to "close", and if not, the reverse happens.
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

    /**
     * Runs on every start, so an HD choice saved by switchCamera is restored when the screen
     * returns.
     */
    @Override
    protected void onStart() {
        super.onStart();

        //如果是高清模式,第一次直接切换高清
        if (SwitchPermissionActivity.isHDSwitch() &&
                isLocHDMode() &&
                !scannerView.isCameraNewView()) {
            scannerView.setRequireCamera1(true);
            scannerView.showCameraByNew();
            BMSApplication.sBMSApplication.onMobclickAgentUIEvent("高清扫描");
        }
        // The button update, camera start and preview display all wait 400 ms after any view
        // switch made above.
        scannerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //高清开关打开时显示切换按钮
                if (SwitchPermissionActivity.isHDSwitch()) {
                    switchCameraButton.setVisibility(View.VISIBLE);
                    // The button offers the other mode: on the common view it reads
                    // switch_scan_hd, and on the new view it reads switch_scan_common.
                    switchCameraButton.setText(!scannerView.isCameraNewView() ? R.string.switch_scan_hd : R.string.switch_scan_common);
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
        // The camera is released each time the screen stops and is started again by the delayed
        // task in onStart.
        scannerView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // finish() in onCreate skips straight to onDestroy before any view is bound, which is why
        // scannerView can be null here.
        if (scannerView != null) {
            scannerView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Reached through the binding's click listeners for the camera-switch button and the
     * scale-reading view.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_switch_camera:
                // Clicks within 1500 ms of the last accepted one are ignored. For example, an
                // accepted click at 10,000 ms blocks one at 11,200 ms but lets one at 11,600 ms
                // through.
                if (System.currentTimeMillis() - lastSwitchCameraClickTime <= 1500) {
                    return;
                }
                lastSwitchCameraClickTime = System.currentTimeMillis();
                switchCamera();
                break;
            case R.id.get_ble_scale_tv: {
                // noChange is checked again inside the callback, so a reading that arrives after
                // the dialog opens never overwrites the weight.
                if (noChange) {
                    return;
                }
                new ScalerDialog(this).showScalerValue(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object result) {
                        if (result == null) {
                            return;
                        }
                        if (result != null && result instanceof String) {
                            if (noChange) {
                                return;
                            }
                            // The scale value goes through the same filters and over-1000 check as
                            // typed input.
                            goodsWeightEditText.setText((String) result);
                        }
                    }
                });
            }
             break;
        }
    }

    /**
     * Starts at 0, so the first switch click always passes the 1500 ms check.
     */
    private long lastSwitchCameraClickTime = 0;

    /**
     * Toggles between the old and new camera views and restarts the camera 400 ms later. It
     * relabels the switch button, resets the flashlight label to its "open" text, and stores the
     * new mode so that onStart can restore it.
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
        switchCameraButton.setText(!scannerView.isCameraNewView() ? R.string.switch_scan_hd : R.string.switch_scan_common);
        getTitleBar().getRightTextView().setText(R.string.open_flash_lamp);
        // The stored value is read by isLocHDMode in onStart on later visits.
        setLocHDMode(scannerView.isCameraNewView());
    }

    CollectionService api = new CollectionService();

    /**
     * Shows the given count and speaks it unless it is empty or "0". For example, "5" is shown and
     * spoken, while "0" is shown silently.
     */
    protected void setScanNumAndSpeech(String number){
        ScanNum.setVisibility(View.VISIBLE);
        ScanNum.setText(number);
        if(!TextUtils.isEmpty(number)&&!TextUtils.equals("0",number)){
            BMSApplication.sBMSApplication.getTextToSpeechPresenter().play(number);
        }
    }
}
