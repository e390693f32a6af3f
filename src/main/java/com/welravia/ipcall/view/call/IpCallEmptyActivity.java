/*
 * Reads user id, name and number from its intent extras and opens CallTypeChooseDlg with them. The
 * activity sets no content of its own and finishes when the dialog is dismissed, so it lives
 * exactly as long as the dialog.
 */
package com.welravia.ipcall.view.call;

import android.os.Bundle;

import com.welravia.ipcall.base.permission.PermissionActivity;

public class IpCallEmptyActivity extends PermissionActivity {


    private String mUesrId;
    private String mUesrName;
    private String mNumber;

    @Override protected void onBaseCreate(Bundle savedInstanceState) {
        mUesrId = getIntent().getStringExtra("make_call_user_id");
        mUesrName = getIntent().getStringExtra("make_call_uer_name");
        mNumber = getIntent().getStringExtra("make_call_user_number");
        // The activity is passed as the dialog context, which the dialog's permission requests
        // need as a PermissionActivity.
        new CallTypeChooseDlg(this, mUesrName, mNumber, mUesrId).setDismissListener(new CallTypeChooseDlg.DismissListener() {
            @Override public void onDismiss() {
                finish();
            }
        }).show();
    }

    @Override protected void bindView(Bundle savedInstanceState) {

    }
}
