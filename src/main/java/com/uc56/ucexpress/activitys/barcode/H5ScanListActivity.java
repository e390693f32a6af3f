/*
 * Runs a camera barcode scanner for a web page and sends every scanned code as a local broadcast
 * whose action is this class's simple name, with the code in the "data" extra. ZBar and ZXing
 * decoders both pass non-QR results to processBarcode on the UI thread, and the activity keeps a
 * list of distinct codes shown in a RecyclerView. The scan_type extra picks single mode (absent,
 * empty or "1"), which finishes after the first code; any other value keeps scanning. The title
 * bar's right text works as a flashlight toggle, and when the HD switch is on a button swaps
 * between the old and new camera views. The camera starts after a delay in onStart, stops in
 * onStop and is released in onDestroy.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quavotia.bridge_h5.LogHelper;

import com.uc56.scancore.ScanView2;
import com.uc56.scancore.zbar.ZBarScan;
import com.uc56.scancore.zxing.ZXingScan;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.SwitchPermissionActivity;
import com.uc56.ucexpress.adpter.pda.H5ScanListAdapter;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.eventbus.MessageToast;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.VibratorUtil;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * h5打开摄像头扫描条形码列表展示
 */
public class H5ScanListActivity extends ScanBaseActivity {
    /**
     * Intent extra key under which callers pass the scan mode read into scan_type.
     */
    public static String SCAN_TYPE = "scan_type";
    public String scan_type;
    protected ScanView2 scannerView;
    Button switchCameraButton;
    protected TextView ScanNum;//扫描数量
    RecyclerView mScanListRecyclerView;
    private H5ScanListAdapter mH5ScanListAdapter;
    /**
     * The same list object is handed to the adapter, so adding to it and calling
     * notifyDataSetChanged refreshes the rows.
     */
    private List<String> scanCodeList;

    /**
     * Time of the last switch click that was acted on, used for the 1500 ms debounce.
     */
    private long lastSwitchCameraClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_scan_list);
        // Must run before initView and initAdapter, which use the view fields that binding
        // assigns.
        ButterKnife.bind(this);
        initTitle(R.string.scan);
        initView();
        // Created before initAdapter because the adapter is built around this list.
        scanCodeList = new ArrayList<>();
        initAdapter();
        Intent intent = getIntent();
        if (intent != null) {
            scan_type = intent.getStringExtra(SCAN_TYPE);
        }
    }


    private void initAdapter() {
        mH5ScanListAdapter = new H5ScanListAdapter(this, scanCodeList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mScanListRecyclerView.setLayoutManager(layoutManager);
        mScanListRecyclerView.setAdapter(mH5ScanListAdapter);
    }


    @Override
    public void initTitle(final String title, boolean flag) {
        super.initTitle(title, flag);
        getTitleBar().getRightTextView().setText(R.string.open_flash_lamp);
        getTitleBar().getRightTextView().setVisibility(View.VISIBLE);
        getTitleBar().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogHelper.i("点击开灯>>>>>>>>>>>>>>>>>>>>");
                // Flash state is kept only in the label text: if it reads open-lamp the lamp is
                // switched on, otherwise off; flashlight exceptions are swallowed, so the label
                // changes even if the call failed.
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
    public void initView() {
        super.initView();
        View barBox = LayoutInflater.from(this).inflate(R.layout.layout_scanbox_bar, null);
        scannerView.addScanBoxView(barBox);
        if (scannerView.getScanBoxView() != null) {
            // Limits decoding to the scan box area.
            scannerView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
            scannerView.getScanBoxView().setTipText(mContext.getString(R.string.barcode_info));
        }
        //barcode
        scannerView.addHandleScanDataListener(new ZBarScan(new ZBarScan.IZbarResultListener() {
            @Override
            public boolean onScanResult(final BarcodeFormat format, final String result) {
                // QR formats are refused by returning false; other non-empty results are
                // processed.
                if (isZBarQCode(format))
                    return false;

                // processBarcode shows toasts and updates the list, so it is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(result)) {
                            processBarcode(result);
                        }
                    }
                });
                return true;
            }
        }));
        scannerView.addHandleScanDataListener(new ZXingScan(new ZXingScan.IZXingResultListener() {
            @Override
            public boolean onScanResult(final com.google.zxing.BarcodeFormat format, final String result) {
                if (isZXingQCode(format))
                    return false;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(result)) {
                            processBarcode(result);
                        }
                    }
                });
                return true;
            }
        }));

        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 1500 ms of the last accepted one are ignored; with an accepted
                // click at t, a click at t+1200 does nothing and one at t+1600 switches again.
                if (System.currentTimeMillis() - lastSwitchCameraClickTime <= 1500)
                    return;
                lastSwitchCameraClickTime = System.currentTimeMillis();
                switchCamera();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens the new camera view only when the HD switch is on, the saved mode is HD and that
        // view is not already shown; camera 1 is required unless Camera2 mode is selected.
        if (SwitchPermissionActivity.isHDSwitch() && isLocHDMode()) {
            if (!scannerView.isCameraNewView()) {
                scannerView.setRequireCamera1(!SwitchPermissionActivity.isCamera2Mode());
                scannerView.showCameraByNew();
                BMSApplication.sBMSApplication.onMobclickAgentUIEvent("高清扫描");
            }
        }

        // The camera starts 400 ms after onStart and the view_mark overlay is hidden 400 ms after
        // that, about 800 ms in all.
        scannerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    scannerView.startCamera();
                } catch (Exception ex) {
                }

                if (SwitchPermissionActivity.isHDSwitch()) {
                    switchCameraButton.setVisibility(View.VISIBLE);
                    // The label names the mode that a press would switch to.
                    switchCameraButton.setText(scannerView.isCameraNewView() ? R.string.switch_scan_common : R.string.switch_scan_hd);
                }
                scannerView.startSpotAndShowRect();
                scannerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.view_mark).setVisibility(View.GONE);
                    }
                }, 400);
            }
        }, 400);
    }

    @Override
    protected void onStop() {
        scannerView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        scannerView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected boolean processBarcode(String data) {
        if (isFast() || HttpCallback.isShowing() || !isActivityByStatus()) {
            return false;
        }

        final String finalBarcode = data.toUpperCase();

        VibratorUtil.Vibrate(this, 300);

        // An empty code gets an error toast and the failure beep and is not broadcast.
        if (TextUtils.isEmpty(finalBarcode)) {
            UIUtil.showToast(R.string.scan_error_);
            playBeepSoundAndVibrate(false);
            return false;
        }
        playBeepSoundAndVibrate(true);
        LogHelper.i("扫描条形码: " + finalBarcode);

        // The broadcast goes out for every accepted scan, repeats included, before the list is
        // de-duplicated.
        Intent localIntent = new Intent(H5ScanListActivity.class.getSimpleName());
        localIntent.putExtra("data", finalBarcode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);

        // The list keeps one entry per distinct uppercased code, in order of first scan.
        if (!scanCodeList.contains(finalBarcode)) {
            scanCodeList.add(finalBarcode);
            mH5ScanListAdapter.notifyDataSetChanged();
        }

        //单扫界面退出
        if (StringUtil.isNullEmpty(scan_type) || "1".equals(scan_type)) {
            finish();
        }

        return super.processBarcode(finalBarcode);
    }

    /**
     * Toggles between the old and new camera view, restarts the camera 400 ms later, updates the
     * button label and saves the mode.
     */
    private void switchCamera() {
        if (scannerView.isCameraNewView())
            scannerView.showCameraByOld();
        else {
            scannerView.setRequireCamera1(!SwitchPermissionActivity.isCamera2Mode());
            scannerView.showCameraByNew();
        }
        scannerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    scannerView.startCamera();
                } catch (Exception ex) {
                }
                scannerView.startSpotAndShowRect();
            }
        }, 400);
        switchCameraButton.setText(scannerView.isCameraNewView() ? R.string.switch_scan_common : R.string.switch_scan_hd);
        // onStart reads this back through isLocHDMode, so the chosen view is reopened the next
        // time the screen starts.
        setLocHDMode(scannerView.isCameraNewView());
        // Resets the flash label to open-lamp after the camera view changes.
        getTitleBar().getRightTextView().setText(R.string.open_flash_lamp);
    }

    protected void setScanNumAndSpeech(String num) {
        ScanNum.setVisibility(View.VISIBLE);
        ScanNum.setText(num);
        // Speaks the count through text-to-speech only when it is neither empty nor "0".
        if(!TextUtils.isEmpty(num) && !TextUtils.equals("0", num)) {
            BMSApplication.sBMSApplication.getTextToSpeechPresenter().play(num);
        }
    }

    /**
     * MessageToast events are delivered on the main thread and shown as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageToast event) {
        UIUtil.showToast(event.getMessage());
    }
}
