/*
 * Scan screen with a site field for the previous or next station. For types 02/13 it loads a
 * remembered next-site organisation, and for 03/14 a remembered up-site organisation, falling back
 * to the application's own site. Tapping the field or the arrow opens QueryOrgAllActivity. The
 * chosen QOrg comes back as an event that the base class's handler stores and displays.
 */
package com.uc56.ucexpress.activitys.scan.base;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.QueryOrgAllActivity;
import com.uc56.ucexpress.config.BMSApplication;

public class ScanSiteActivity extends ScanOperationBaseActivity {
    @Override
    public void initView() {
        super.initView();
        // Any other scan type leaves the label unchanged and goes straight to the application-site
        // fallback.
        switch (mScanType) {
            case "02":
            case "13":
                ((TextView)findViewById(R.id.site_title)).setText(R.string.next_site);
                mQOrg = getOrgByNextSite(TStringUtils.toInt(mScanType));
                break;
            case "03":
            case "14":
                ((TextView)findViewById(R.id.site_title)).setText(R.string.last_site);
                mQOrg = getOrgByUpSite(TStringUtils.toInt(mScanType));
                break;
        }
        // Because this field is now non-null, initScanBase will refuse to build a record until
        // mQOrg is set.
        mSiteId = (EditText) findViewById(R.id.site_id);
        if(mQOrg==null) {
            mQOrg = BMSApplication.sBMSApplication.getSite();
        }
        if(mQOrg!=null) {
            mSiteId.setText(mQOrg.getOrgName());
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The organisation picker receives the current site label as its "title" extra.
                bundle.putString("title",((TextView)findViewById(R.id.site_title)).getText().toString());
                TActivityUtils.jumpToActivity(ScanSiteActivity.this, QueryOrgAllActivity.class, bundle);
            }
        };
        mSiteId.setOnClickListener(listener);
        findViewById(R.id.im_arrow_left).setOnClickListener(listener);

    }

}
