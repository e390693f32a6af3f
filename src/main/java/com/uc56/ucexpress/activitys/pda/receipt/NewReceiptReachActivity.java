/*
 * Lets the user pick an upstream site for the receipt-arrival step and then open the list of
 * arrived tasks. The site starts from the one stored under key 14, falling back to the
 * application's current site. Tapping the site field or the arrow opens QueryOrgAllActivity. The
 * chosen QOrg comes back as an event to the handler from getEventHandlers, which shows it and
 * stores it under key 14. The query button, wired by the binding class, passes mQOrg to
 * ReceiptReachTaskActivity. The title bar's right text switches to BacktoIngleissueActivity with
 * scanType "14".
 */
package com.uc56.ucexpress.activitys.pda.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.QueryOrgAllActivity;
import com.uc56.ucexpress.activitys.pda.PdaBaseActivity;
import com.uc56.ucexpress.activitys.scan.BacktoIngleissueActivity;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.handler.EventHandler;

import org.greenrobot.eventbus.Subscribe;

/**
 * 回执交接--到达
 */
public class NewReceiptReachActivity extends PdaBaseActivity {


    /**
     * Assigned in initView with findViewById, not by the binding class.
     */
    public EditText mSiteId;
    Button queryBtn;
    Button buildBtn;
    public QOrg mQOrg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_receipt);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // The build button is hidden. The binding class assigns it here but registers no click for
        // it.
        buildBtn.setVisibility(View.GONE);
        ((TextView)findViewById(R.id.new_site_title)).setText(R.string._input_up);
        initTitle(R.string.receipt_to);
        mSiteId = (EditText) findViewById(R.id.site_id);
        // Key 14 is used both when reading the stored upstream site here and when storing a newly
        // picked one in the event handler.
        mQOrg = getOrgByUpSite(14);
        if (mQOrg == null) {
            mQOrg = BMSApplication.sBMSApplication.getSite();
        }
        // When neither a stored nor an application site exists, mQOrg stays null and the field
        // stays empty.
        if (mQOrg != null) {
            mSiteId.setText(mQOrg.getOrgName());
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", ((TextView)findViewById(R.id.new_site_title)).getText().toString());
                TActivityUtils.jumpToActivity(NewReceiptReachActivity.this, QueryOrgAllActivity.class,bundle);

            }
        };

        mSiteId.setOnClickListener(onClickListener);
        findViewById(R.id.im_arrow_left).setOnClickListener(onClickListener);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            //查询已到任务
            case R.id.new_receipt_query_btn:
                Bundle bundle = new Bundle();
                // mQOrg is passed as it is, so it can be null if no site was ever found or picked.
                bundle.putSerializable("stationInfos", mQOrg);
                TActivityUtils.jumpToActivity(NewReceiptReachActivity.this, ReceiptReachTaskActivity.class, bundle);
                break;
        }
    }


    @Override
    protected void initTitle(String title, boolean isShowRightText) {
        super.initTitle(title, isShowRightText);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    NewReceiptReachActivity.this.finish();
                } else if (v == titleBar.getRightTextView()) {
                    Intent intent = new Intent(NewReceiptReachActivity.this,BacktoIngleissueActivity.class);
                    intent.putExtra("scanType", "14");
                    TActivityUtils.jumpToActivity(NewReceiptReachActivity.this, intent);
                    NewReceiptReachActivity.this.finish();
                }
            }
        });

    }

    @Override
    public EventHandler[] getEventHandlers() {
        return new EventHandler[]{
                new EventHandler<QOrg>() {
                    @Override
                    @Subscribe
                    public void onEvent(QOrg data) {
                        // The picked site replaces the current one and is stored under key 14, so
                        // the next visit starts with it.
                        mQOrg = data;
                        mSiteId.setText(data.getOrgName());
                        setOrgByUpSite(mQOrg,14);
                    }

                }

        };
    }
}
