/*
 * Difference-scan screen that runs the same camera pipeline as PdaScanBaseActivity but has no
 * weight field, task type or Bluetooth scale. onCreate takes only the title from the intent, sets
 * the activity_scan_pda_diff layout, binds views and calls initView. initView adds a fixed scan
 * box, registers ZBar and ZXing listeners that send upper-cased, non-QR results to processBarcode
 * on the UI thread, and prepares a vertical list. The flashlight toggle, the 400 ms delayed camera
 * start in onStart, and the HD/common switch work the same way as in the base PDA screen and share
 * its stored HD mode.
 */
package com.uc56.ucexpress.activitys.barcode.pda;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.uc56.ucexpress.activitys.barcode.ScanBaseActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.widgets.DividerItemDecoration;
import com.uc56.ucexpress.widgets.TitleBar;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

/**
 * 差异扫描界面
 */
public class PdaScanDiffActivity extends ScanBaseActivity {

    //扫描
    protected ScanView2 scannerView;
    //标题
    protected TitleBar titleBar;
    //切换摄像头
    protected Button switchCameraButton;

    /**
     * 差异统计
     * */
    protected TextView totalTv,alreadyTv,surplusTv,notTv;
    /**
     * This class configures the layout manager, animator and divider for the list but assigns no
     * adapter.
     */
    protected RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the base PDA screen, no task type is required, so the screen never closes itself
        // during creation.
        title = getIntent().getStringExtra("title");
        setContentView(R.layout.activity_scan_pda_diff);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(TextUtils.isEmpty(title) ? getString(R.string.scan) : title);

        //扫描框布局
        scannerView.addScanBoxView(LayoutInflater.from(this).inflate(R.layout.layout_scanbox_bar_200, null));
        scannerView.getScanBoxView().setTipText(mContext.getString(R.string.barcode_info));
        //只解析扫码区域
        if (scannerView.getScanBoxView() != null) {
            scannerView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
        }

        // QR formats return false without reaching processBarcode. Every other non-empty result is
        // upper-cased (for example "ab12c" becomes "AB12C") and handled on the UI thread.
        scannerView.addHandleScanDataListener(new ZBarScan(new ZBarScan.IZbarResultListener() {
            @Override
            public boolean onScanResult(BarcodeFormat format, final String result) {
                if (isZBarQCode(format)) {
                    return false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(result)){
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
                        if (!TextUtils.isEmpty(result)){
                            processBarcode(result.toUpperCase());
                        }
                    }
                });
                return true;
            }
        }));

        LinearLayoutManager llmDetail=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llmDetail);
        // Tells the list that item changes do not change its own size, so it can skip relayout of
        // itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    /**
     * Passes codes to ScanBaseActivity unchanged, so subclasses can override this to handle
     * scanned codes.
     */
    @Override
    protected boolean processBarcode(String code) {
        return super.processBarcode(code);
    }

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
                // A label matching the "open" string turns the light on and relabels the text to
                // "close", and any other label turns the light off.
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
        // Restores the HD camera view when the HD switch is allowed and HD was the last mode
        // stored by any PDA scan screen.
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
        // onCreate always binds views before it returns, so scannerView is set here.
        scannerView.onDestroy();
        super.onDestroy();
    }

    /**
     * Only the camera-switch button is handled, as it is the only click this screen is wired for.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_switch_camera:
                // Clicks within 1500 ms of the last accepted one are ignored. For example, an
                // accepted click at 10,000 ms blocks one at 11,200 ms but allows one at 11,600 ms.
                if (System.currentTimeMillis() - lastSwitchCameraClickTime <= 1500) {
                    return;
                }
                lastSwitchCameraClickTime = System.currentTimeMillis();
                switchCamera();
                break;
        }
    }

    /**
     * Starts at 0, so the first switch click always passes the 1500 ms check.
     */
    private long lastSwitchCameraClickTime = 0;

    /**
     * Toggles between the old and new camera views, restarts the camera after 400 ms, relabels the
     * switch button, resets the flashlight label and stores the chosen mode for onStart.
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
        setLocHDMode(scannerView.isCameraNewView());
    }

}
