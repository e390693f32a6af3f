/*
 * Shows the local contact screen: the layout is inflated in onBaseCreate, and bindView sets the
 * header title, hides the right header area and makes the left header close the screen.
 */
package com.welravia.ipcall.view.address;

import android.os.Bundle;
import android.view.View;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerActivity;

/**
 * 本地联系人
 */

public class LocalContactActivity extends CustomerActivity {
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.contact_local_activity);
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        mLLHeaderLeft.setOnClickListener(this);
        mTvHeaderTitle.setText(R.string.local_contact);
        mLlHeaderRight.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the tap first; this override only adds closing on a left header
        // tap.
        super.onClick(v);
        if (v == mLLHeaderLeft) {
            finish();
        }
    }
}
