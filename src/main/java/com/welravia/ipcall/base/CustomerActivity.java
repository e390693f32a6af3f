package com.welravia.ipcall.base;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.permission.PermissionActivity;

/**
 * Base of the IP-call screens: after the layout is set, the header bar's views (back area,
 * title, right area and its text) are at hand when the layout has them.
 */
public abstract class CustomerActivity extends PermissionActivity {
    protected LinearLayout mLLHeaderLeft;
    protected LinearLayout mLlHeaderRight;
    protected TextView mTvHeaderTitle;
    protected TextView mTvHeaderRight;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mLLHeaderLeft = findViewById(R.id.ll_header_left);
        mLlHeaderRight = findViewById(R.id.ll_header_right);
        mTvHeaderTitle = findViewById(R.id.tv_header_title);
        mTvHeaderRight = findViewById(R.id.tv_header_right);
    }
}
