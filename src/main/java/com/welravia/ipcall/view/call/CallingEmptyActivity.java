/*
 * Finishes itself as soon as onBaseCreate runs and binds no views, so it never sets any content of
 * its own.
 */
package com.welravia.ipcall.view.call;

import android.os.Bundle;

import com.welravia.ipcall.base.permission.PermissionActivity;

public class CallingEmptyActivity extends PermissionActivity {
    @Override protected void onBaseCreate(Bundle savedInstanceState) {
        finish();
    }

    @Override protected void bindView(Bundle savedInstanceState) {

    }
}
