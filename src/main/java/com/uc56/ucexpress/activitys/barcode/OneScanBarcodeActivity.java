/*
 * Scans one barcode and returns it to the caller as the "code" extra with RESULT_OK, then
 * finishes. The title text picks the path: for the asset-coding and bagging titles the code is
 * first checked through CodeVolidatePresenter and returned only when the callback reports true;
 * any other title returns it at once. A scan that arrives while a check is running is ignored but
 * still reported as handled.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.CodeVolidatePresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.VibratorUtil;

public class OneScanBarcodeActivity extends ScanBarcodeBase {
    private CodeVolidatePresenter codeVolidatePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to back_billcode_scan, which leads to the direct
        // return branch.
        if (TextUtils.isEmpty(title)) {
            initTitle(R.string.back_billcode_scan);
        } else {
            initTitle(title);
        }

        // Only when isShowNum is true is the counter set up, starting from "0".
        boolean isShowNum = getIntent().getBooleanExtra("isShowNum", false);
        if (isShowNum) {
            setScanNumAndSpeech("0");
        }
        codeVolidatePresenter = new CodeVolidatePresenter(this);
    }

    @Override
    protected boolean processBarcode(String data) {
        // Drops the scan, with no vibration or beep, when isFast reports true, an HttpCallback
        // dialog is showing, or the activity status check fails.
        if (isFast() || HttpCallback.isShowing() || !isActivityByStatus()) {
            return false;
        }

        final String barcode = data.toUpperCase();

        VibratorUtil.Vibrate(this, 300);

        if (TextUtils.isEmpty(barcode)) {
            UIUtil.showToast(R.string.scan_error_);
            playBeepSoundAndVibrate(false);
            return false;
        }

        // The success beep plays before validation, so a code the presenter later rejects has
        // already beeped as a success.
        playBeepSoundAndVibrate(true);
        // The branch depends on the title text, compared ignoring case with string resources, so a
        // caller title equal to one of them turns validation on.
        if (getTitleTxt().equalsIgnoreCase(getString(R.string.asset_coding_scan))) {
            // Skips a second request while one is running and returns true, so the scan counts as
            // handled without being checked.
            if (codeVolidatePresenter.isVolidating()) {
                return true;
            }
            codeVolidatePresenter.volidateCodeTypeAsset(barcode, new ICallBackResultListener() {
                @Override
                public void onCallBack(Object data) {
                    {
                        // A null or false result leaves the activity open for another scan.
                        if (data != null) {
                            boolean success = (boolean) data;
                            if (success) {
                                Intent intent = new Intent();
                                intent.putExtra("code", barcode);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                }
            });
            return true;
        } else if (getTitleTxt().equalsIgnoreCase(getString(R.string.bagging_scan))) {
            if (codeVolidatePresenter.isVolidating()) {
                return true;
            }
            // Same flow as the asset branch, but validated as a bagging code.
            codeVolidatePresenter.volidateCodeTypeBagging(barcode, new ICallBackResultListener() {
                @Override
                public void onCallBack(Object data) {
                    {
                        if (data != null) {
                            boolean success = (boolean) data;
                            if (success) {
                                Intent intent = new Intent();
                                intent.putExtra("code", barcode);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                }
            });
            return true;
        } else {
            // Titles with no validation return the code unchecked and close.
            Intent intent = new Intent();
            intent.putExtra("code", barcode);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        return true;
    }
}
