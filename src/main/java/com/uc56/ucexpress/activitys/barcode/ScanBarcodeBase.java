/*
 * Base barcode-scanning screen: it inflates the scan layout, binds its views and registers two
 * decoders, ZBar and then ZXing, on the scanner view. Each decoder ignores two-dimensional formats
 * and posts non-empty one-dimensional results to processBarcode on the UI thread, where subclasses
 * handle them. onStart starts the camera after a delay, onStop stops it and onDestroy releases the
 * scanner view. A title-bar text toggles the flashlight, and a switch button flips between the old
 * and new (HD) camera views. The chosen mode is saved through setLocHDMode, so the next onStart
 * opens the same view again.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.scancore.ScanView2;
import com.uc56.scancore.zbar.ZBarScan;
import com.uc56.scancore.zxing.ZXingScan;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.SwitchPermissionActivity;
import com.uc56.ucexpress.config.BMSApplication;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

public class ScanBarcodeBase extends ScanBaseActivity {
    protected ScanView2 scannerView;
    Button switchCameraButton;
    /**
     * Time of the last accepted camera-switch click; any click within 1500 ms of it is dropped.
     */
    private long lastSwitchCameraClickTime = 0;

    /**
     * Bound by ScanBarcodeBase_ViewBinding and filled only through setScanNumAndSpeech.
     */
    protected TextView ScanNum;//扫描单号


    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because initView uses scannerView and switchCameraButton, which stay null until bound.
        setContentView(R.layout.activity_scan_barcode);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initTitle(String title, boolean isShowBack) {
        super.initTitle(title, isShowBack);
        // The right title text is also the flash state: the click handler compares its label to
        // decide whether to open or close, so the label and the flashlight always change together.
        getTitleBar().getRightTextView().setText(R.string.open_flash_lamp);
        getTitleBar().getRightTextView().setVisibility(View.VISIBLE);
        getTitleBar().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A label reading "open" means the flash is off, so a click relabels it "close"
                // and turns the flash on; the label changes before the call, and exceptions from
                // the scanner view are ignored.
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
        View scanLineView = LayoutInflater.from(this).inflate(R.layout.layout_scanbox_bar, null);
        scannerView.addScanBoxView(scanLineView);
        if (scannerView.getScanBoxView() != null) {
            // Decoding is limited to the scan box area, so codes outside the box are not read.
            scannerView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
            scannerView.getScanBoxView().setTipText(mContext.getString(R.string.barcode_info));
        }
        // The ZBar listener returns false for QR and PDF417 without acting on them, and returns
        // true once a one-dimensional result has been queued.
        scannerView.addHandleScanDataListener(new ZBarScan(new ZBarScan.IZbarResultListener() {
            @Override
            public boolean onScanResult(BarcodeFormat format, final String result) {
                if (isZBarQCode(format)) {
                    return false;
                }
                // processBarcode is posted to the UI thread because subclasses update views and
                // may finish the activity from it; empty results are dropped there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(result)){
                            processBarcode(result);
                        }
                    }
                });
                return true;
            }
        }));

        // Same rule for ZXing, whose two-dimensional set (QR, PDF417, MaxiCode, DataMatrix, Aztec)
        // is wider than ZBar's.
        scannerView.addHandleScanDataListener(new ZXingScan(new ZXingScan.IZXingResultListener() {
            @Override
            public boolean onScanResult(com.google.zxing.BarcodeFormat format, final String result) {
                if (isZXingQCode(format)) {
                    return false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(result)){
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
                // Debounce example: clicks at 0 ms and 1200 ms mean the second is ignored; a click
                // at 1600 ms is accepted and resets the timer.
                if (System.currentTimeMillis() - lastSwitchCameraClickTime <= 1500L) {
                    return;
                }
                lastSwitchCameraClickTime = System.currentTimeMillis();
                switchCamera();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only when HD is enabled app-wide and the user last chose HD is the new camera view shown
        // before starting; the Camera1 requirement is set from the camera2 flag before
        // showCameraByNew, and nothing happens if the new view is already up.
        if (SwitchPermissionActivity.isHDSwitch() && isLocHDMode()) {
            if (!scannerView.isCameraNewView()) {
                scannerView.setRequireCamera1(!SwitchPermissionActivity.isCamera2Mode());
                scannerView.showCameraByNew();
                BMSApplication.sBMSApplication.onMobclickAgentUIEvent("高清扫描");
            }
        }
        // The camera starts 400 ms after onStart, and the view_mark overlay is hidden 400 ms after
        // that, about 800 ms in all; start failures are ignored.
        scannerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    scannerView.startCamera();
                } catch (Exception e) {
                }
                if (SwitchPermissionActivity.isHDSwitch()) {
                    switchCameraButton.setVisibility(View.VISIBLE);
                    // The label names the mode a click switches to: the HD text while on the old
                    // view, the common text while on the new one.
                    switchCameraButton.setText(!scannerView.isCameraNewView() ? R.string.switch_scan_hd : R.string.switch_scan_common);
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
        // The camera is stopped before super.onStop, matching its start in onStart.
        scannerView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        scannerView.onDestroy();
        super.onDestroy();
    }

    /**
     * Flips the camera view, restarts the camera after 400 ms, updates the button label and stores
     * the new mode, then resets the flash label to "open" so the toggle's next click opens the
     * flash.
     */
    private void switchCamera() {
        if (scannerView.isCameraNewView()) {
            scannerView.showCameraByOld();
        } else {
            scannerView.setRequireCamera1(!SwitchPermissionActivity.isCamera2Mode());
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
        setLocHDMode(scannerView.isCameraNewView());
        getTitleBar().getRightTextView().setText(R.string.open_flash_lamp);
    }

    /**
     * The view is always shown; the text is spoken only when it is non-empty and not "0", so "12"
     * is spoken while "0" is shown silently.
     */
    protected void setScanNumAndSpeech(String scan_num) {
        ScanNum.setVisibility(View.VISIBLE);
        ScanNum.setText(scan_num);
        if (!TextUtils.isEmpty(scan_num) && !TextUtils.equals("0", scan_num)) {
            BMSApplication.sBMSApplication.getTextToSpeechPresenter().play(scan_num);
        }
    }
}
