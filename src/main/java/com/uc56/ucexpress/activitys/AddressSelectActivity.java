/*
 * Address selection screen whose whole behaviour comes from BaseAddressSelectActivity; onCreate
 * adds nothing.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;

/**
 * 地址选择
 */
public class AddressSelectActivity extends BaseAddressSelectActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
