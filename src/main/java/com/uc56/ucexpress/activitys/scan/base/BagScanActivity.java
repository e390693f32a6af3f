/*
 * Bag-scan screen that adds a big-bag code field to the shared scan form. The code can be typed,
 * filled from a camera scan, or pushed in through setBagbrcode. Because mBigCodeEText is set here,
 * the base class's initScanBase requires at least 12 characters in it before it will build a scan
 * record.
 */
package com.uc56.ucexpress.activitys.scan.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.util.TextWatcherBigListener;

public class BagScanActivity extends ScanOperationBaseActivity {

    @Override
    public void initView() {
        super.initView();
        mBigCodeEText = (EditText) findViewById(R.id.bg_code);
        // The field is assigned after super.initView has wired the upload listeners. That is
        // enough, because initScanBase reads mBigCodeEText only when it is called.
        mBigCodeEText.addTextChangedListener(new TextWatcherBigListener(mBigCodeEText));

        findViewById(R.id.bg_sacn_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The scan-type extra passed to ScanBarcodeActivity is a fixed literal, not the
                // activity's own mScanType.
                bundle.putString(SCAN_TYPE,"0-1000");
                goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(bundle), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // Only RESULT_OK writes the scanned "code" extra into the bag field; any
                        // other result code leaves the field unchanged.
                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                String code = data.getStringExtra("code");
                                //设置大包码
                                if (mBigCodeEText != null) {
                                    mBigCodeEText.setText(code);
                                }
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setBagbrcode(String code) {
        // This needs initView to have run already, because the field is written without a null
        // check.
        super.setBagbrcode(code);
        mBigCodeEText.setText(code);

    }
}
