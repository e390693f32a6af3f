/*
 * Scan screen that reads its title and an optional sign record from the launching intent. It
 * accepts a scanned code only when it passes the waybill check, and gives beep and vibration
 * feedback for both outcomes.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.os.Bundle;
import android.text.TextUtils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.CrtSign;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.VibratorUtil;
import com.uc56.ucexpress.util.WaybillUtils;

public class SignBarcodeActivity extends ScanBarcodeBase {

    public static final String KEY_SIGN_DATA = "key_sign_data";
    /**
     * Sign record passed by the caller; it stays null when the intent has no such extra.
     */
    private CrtSign crtSign = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        crtSign = (CrtSign) getIntent().getSerializableExtra(KEY_SIGN_DATA);
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            initTitle(R.string.scan);
        } else {
            initTitle(title);
        }

        // A screen titled as quick sign (compared ignoring case) needs its sign record, so without
        // one it shows a data error and closes.
        if (!TextUtils.isEmpty(title) && title.equalsIgnoreCase(getString(R.string.quick_sign)) && crtSign == null) {
            UIUtil.showToast(R.string.data_error);
            finish();
        }
    }

    @Override
    protected boolean processBarcode(String barcode) {
        // The scan is dropped while isFast or HttpCallback.isShowing reports true, or
        // isActivityByStatus reports false.
        if (isFast() || HttpCallback.isShowing() || !isActivityByStatus()) {
            return false;
        }

        barcode = barcode.toUpperCase();
        // The 300 ms vibration runs for every scan past the gate, before the code is judged.
        VibratorUtil.Vibrate(this, 300);
        // Only a non-empty code that WaybillUtils.isBill accepts returns true; the check sees the
        // upper-cased code, so "ab12" is tested as "AB12".
        if (!TextUtils.isEmpty(barcode) && WaybillUtils.isBill(barcode)) {
            playBeepSoundAndVibrate(true);

            return true;

        } else {
            UIUtil.showToast(R.string.scan_error_);
            playBeepSoundAndVibrate(false);
        }

        return false;
    }

}
