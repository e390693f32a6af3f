/*
 * Outbound scan screen built on ScanSiteActivity. It restores the saved transport type into the
 * inherited mTransType and text field, and opens the transport-mode list when the field or its
 * arrow is tapped. The title bar's right button switches to SendLibraryActivity and closes this
 * screen.
 */
package com.uc56.ucexpress.activitys.scan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.QueryModeAllActivity;
import com.uc56.ucexpress.activitys.pda.send.SendLibraryActivity;
import com.uc56.ucexpress.activitys.scan.base.ScanSiteActivity;
import com.uc56.ucexpress.beans.dao.QSysType;
import com.uc56.ucexpress.config.BMSApplication;

/**
 * 出库扫描
 * */
public class SendoutThelibraryActivity extends ScanSiteActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendout_the_library);
        // initView here is the override below, which calls the base version first and then sets up
        // the title button.
        initView();

        mTransTypeEText = (EditText) findViewById(R.id.trans_type);

        //绑定已保存的运输方式
        QSysType qSysType = BMSApplication.sBMSApplication.getQSysType();
        if(null!=qSysType){
            // The type id is kept as a string in mTransType, while the field shows the type's
            // name.
            mTransType = "" + qSysType.getTypeId();
            mTransTypeEText.setText(qSysType.getTypeName());
        }

        // One listener serves both the field and its arrow. It opens the list without waiting for
        // a result, so this screen does not read any new choice back.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TActivityUtils.jumpToActivity(SendoutThelibraryActivity.this, QueryModeAllActivity.class);
            }
        };
        mTransTypeEText.setOnClickListener(onClickListener);
        findViewById(R.id.im_arrow_left_tra).setOnClickListener(onClickListener);
    }

    @Override
    public void initView() {
        super.initView();
        //切换模式
        if (null != titleBar) {
            titleBar.getRightTextView().setText(R.string.switch_model);
            titleBar.getRightTextView().setVisibility(View.VISIBLE);

            titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TActivityUtils.jumpToActivity(SendoutThelibraryActivity.this, SendLibraryActivity.class);
                    // Finishing means Back from the other mode does not return to this screen.
                    SendoutThelibraryActivity.this.finish();
                }
            });
        }
    }
}
