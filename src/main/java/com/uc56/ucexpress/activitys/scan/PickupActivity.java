/*
 * Pickup scan screen that, as soon as it is created, builds a scan record through the inherited
 * initScanBase(false) and, if one is returned, opens the barcode scanner with it.
 */
package com.uc56.ucexpress.activitys.scan;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.scan.base.ScanOperationBaseActivity;
import com.uc56.ucexpress.beans.dao.ScanBase;

/**
 * 揽件扫描功能
 * */

public class PickupActivity extends ScanOperationBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup);

        initView();
        Bundle bundle=new Bundle();
        ScanBase scanBase =initScanBase(false);
        // A null record means the scanner is not opened; no result callback is registered in
        // either case.
        if(null!=scanBase){
            bundle.putSerializable("ScanBase", scanBase);
            goToActivityCamera(ScanBarcodeActivity.class,getTitleBundle(bundle),null);
        }
    }
}
