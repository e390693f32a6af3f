/*
 * Closes itself as soon as its bindView step runs, so it shows nothing on screen.
 */
package com.welravia.ipcall.view.call;

import android.os.Bundle;

import com.welravia.ipcall.base.permission.PermissionActivity;

public class CallEmptyActivity extends PermissionActivity {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        finish();
    }
}
