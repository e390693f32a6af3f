/*
 * Shared base for scan screens. It keeps the screen on and owns a sound-pool presenter for the
 * activity's lifetime, and gives subclasses helpers for feedback, throttling, duplicate detection,
 * barcode-format sorting and a saved HD-mode flag. processBarcode is the hook that scan results
 * reach; here it does nothing and returns false. The HD flag lives in app preferences under
 * KEY_LOC_HD_MODE and defaults to false.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.ScanSoundPoolPresenter;
import com.uc56.ucexpress.util.VibratorUtil;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

public class ScanBaseActivity extends TakePhotoActivity {
    public static final String KEY_TITLE = "title";
    private final static String KEY_LOC_HD_MODE = "Loc_Scan_HD_Mode";
    protected String title = "";
    /**
     * Time of the last scan that isFast accepted.
     */
    protected long mLastScanTime;
    protected String mLastScannerContent;
    private ScanSoundPoolPresenter scanSoundPoolPresenter;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Created here and released in onDestroy; playBeepSoundAndVibrate uses it without a null
        // check, so it must not be called after onDestroy.
        scanSoundPoolPresenter = new ScanSoundPoolPresenter(this);
    }

    @Override
    protected void onStart() {
        BMSApplication.onPageStart(getResources().getString(R.string.scan));
        super.onStart();
    }

    @Override
    protected void onStop() {
        BMSApplication.onPageStart(getResources().getString(R.string.scan));
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (scanSoundPoolPresenter != null) {
            scanSoundPoolPresenter.release();
        }
        scanSoundPoolPresenter = null;
        super.onDestroy();
    }

    /**
     * 播放提示音
     */
    protected void playBeepSoundAndVibrate(boolean isSuccess) {
        if (isSuccess) {
            scanSoundPoolPresenter.playSuccess();
        } else {
            scanSoundPoolPresenter.playError();
        }
        // The 300 ms vibration runs for both success and error.
        VibratorUtil.Vibrate(this, 300);
    }

    /**
     * 连续扫描拦截
     */
    protected boolean isFast() {
        // Only an accepted scan updates mLastScanTime, so rejected scans do not extend the window:
        // for scans at 0, 1000 and 1600 ms, the second is rejected and the third accepted (1600 ≥
        // 1500).
        if ((System.currentTimeMillis() - mLastScanTime) < 1500L) {
            return true;
        }
        mLastScanTime = System.currentTimeMillis();
        return false;
    }

    /**
     * 重复扫描拦截
     */
    protected boolean isLastContent(String content) {
        // An empty previous value just records this content; matching is case-insensitive, so
        // "AB1" followed by "ab1" returns true and leaves the stored value unchanged.
        if (TextUtils.isEmpty(mLastScannerContent)) {
            mLastScannerContent = content;
            return false;
        } else if (mLastScannerContent.equalsIgnoreCase(content)) {
            return true;
        } else {
            mLastScannerContent = content;
            return false;
        }
    }

    /**
     * Default hook that subclasses override; the ScanBarcodeBase callbacks ignore its return
     * value.
     */
    protected boolean processBarcode(String barcode) {
        return false;
    }

    public boolean isZBarLine(BarcodeFormat format) {
        // Any format other than QR or PDF417 counts as a line code, null included.
        return (((format != BarcodeFormat.QRCODE) && (format != BarcodeFormat.PDF417)));
    }

    public boolean isZBarQCode(BarcodeFormat format) {
        return (format == BarcodeFormat.QRCODE) || (format == BarcodeFormat.PDF417);
    }

    public boolean isZXingLine(com.google.zxing.BarcodeFormat format) {
        // ZXing has five two-dimensional formats, against two for ZBar.
        return ((format != com.google.zxing.BarcodeFormat.QR_CODE) && (format != com.google.zxing.BarcodeFormat.PDF_417) && (format != com.google.zxing.BarcodeFormat.MAXICODE) && (format != com.google.zxing.BarcodeFormat.DATA_MATRIX) && (format != com.google.zxing.BarcodeFormat.AZTEC));
    }

    public boolean isZXingQCode(com.google.zxing.BarcodeFormat format) {
        return (format == com.google.zxing.BarcodeFormat.QR_CODE) || (format == com.google.zxing.BarcodeFormat.PDF_417) || (format == com.google.zxing.BarcodeFormat.MAXICODE) || (format == com.google.zxing.BarcodeFormat.DATA_MATRIX) || (format == com.google.zxing.BarcodeFormat.AZTEC);
    }

    public boolean isLocHDMode() {
        // Reads the saved flag, or false if it was never set.
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_LOC_HD_MODE, false);
    }

    public void setLocHDMode(boolean isHD) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_LOC_HD_MODE, isHD);
    }
}
