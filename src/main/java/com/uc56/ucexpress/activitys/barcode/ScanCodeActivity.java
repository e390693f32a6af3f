/*
 * Scan screen that returns the first accepted barcode to its caller as the "code" extra with
 * RESULT_OK and then finishes; its title comes from the KEY_TITLE extra.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.waybill.RespDataWaybill;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.VibratorUtil;

public class ScanCodeActivity extends ScanBarcodeBase {

    public interface IWaybillTrackingResult{
        public void onResult(RespDataWaybill bill);
    }


    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        initTitle(getIntent().getStringExtra(KEY_TITLE));
    }

    @Override
    protected boolean processBarcode(String barcode) {
        // isFast runs first, so its timestamp is updated even when the request-dialog or
        // activity-status check rejects the scan.
        if (isFast() || HttpCallback.isShowing() || !isActivityByStatus()) {
            return false;
        }
        // An empty code gives a failure toast and the error sound; nothing is returned to the
        // caller.
        if (TextUtils.isEmpty(barcode)) {
            UIUtil.showToast(R.string.scan_failed);
            playBeepSoundAndVibrate(false);
            return false;
        }

        //震动提示
        VibratorUtil.Vibrate(this, 300);

        // The code is recorded as the last scanned content before the result is set.
        mLastScannerContent = barcode;
        playBeepSoundAndVibrate(true);
        Intent intent = new Intent();
        intent.putExtra("code",barcode);
        setResult(Activity.RESULT_OK,intent);
        finish();
        return true;
    }
}
