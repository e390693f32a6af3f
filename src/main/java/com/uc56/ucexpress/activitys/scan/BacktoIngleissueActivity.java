/*
 * Shows the warehousing scan screen and turns the title bar's right text into a switch-model
 * action. A click on it reads mScanType from the base class and opens the receipt-reach screen for
 * "14", the receipt-send screen with a "scanType" bundle of "13" for "13", or the to-pieces screen
 * for "03", matching case-insensitively. Then it closes itself. An empty scan type makes the click
 * do nothing.
 */
package com.uc56.ucexpress.activitys.scan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.pda.receipt.NewReceiptReachActivity;
import com.uc56.ucexpress.activitys.pda.receipt.NewReceiptSendActivity;
import com.uc56.ucexpress.activitys.pda.to.ToPiecesActivity;
import com.uc56.ucexpress.activitys.scan.base.ScanSiteActivity;

/**
 * @Description:入库
 */
public class BacktoIngleissueActivity extends ScanSiteActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tothewarehousing);
        // initView is called here, after the layout is set.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // Without a title bar, no switch action is added.
        if (null != titleBar) {
            titleBar.getRightTextView().setText(R.string.switch_model);
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
            titleBar.getRightTextView().setTextColor(getResources().getColor(R.color.actionsheet_gray));
            titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty type ignores the click and leaves this screen open.
                    if(TextUtils.isEmpty(mScanType)) {
                        return;
                    }
                    if("14".equalsIgnoreCase(mScanType)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("scanType", "14");
                        TActivityUtils.jumpToActivity(BacktoIngleissueActivity.this, NewReceiptReachActivity.class);
                    }else if("13".equalsIgnoreCase(mScanType)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("scanType", "13");
                        TActivityUtils.jumpToActivity(BacktoIngleissueActivity.this, NewReceiptSendActivity.class, bundle);
                    }else if ("03".equalsIgnoreCase(mScanType)) {
                        TActivityUtils.jumpToActivity(BacktoIngleissueActivity.this, ToPiecesActivity.class);
                    }
                    // Runs for every non-empty type, including ones that match no branch, so such
                    // types just close the screen.
                    finish();
                }
            });
        }
    }
}
