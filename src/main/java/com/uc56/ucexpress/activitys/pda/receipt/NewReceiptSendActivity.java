/*
 * Lets the user pick a site and create a receipt send task, or open the list of received tasks.
 * The "scanType" intent extra chooses the stored site: "13" reads the next-site entry and sets the
 * send title, "14" reads the upstream entry. Either way it falls back to the application's current
 * site. The site picker is opened for a result, and a picked site is shown and stored back under
 * the same scan type. onViewClicked handles both bound buttons behind a 600 ms click guard. The
 * build button sends the site's name and code to the presenter's getTaskId.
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
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.QueryOrgAllActivity;
import com.uc56.ucexpress.activitys.pda.PdaBaseActivity;
import com.uc56.ucexpress.activitys.scan.BacktoIngleissueActivity;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.beans.req.pda.RepPdaReceiptBuildTask;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.pda.receipt.ReceiptSendBuildTaskPresnter;
import com.uc56.ucexpress.util.UIUtil;

/**
 * 回执交接--发送
 */
public class NewReceiptSendActivity extends PdaBaseActivity {


    private EditText mSiteId;
    Button queryBtn;
    Button buildBtn;
    private ReceiptSendBuildTaskPresnter presnter;
    private QOrg mQOrg;
    private String mScanType;
    /**
     * Time in milliseconds of the last accepted button click, used by the guard in onViewClicked.
     */
    private long lastClick = 0;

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

        mScanType = getIntent().getStringExtra("scanType");
        // Only "13" sets the title here. Any value other than "13" or "14" leaves mQOrg null until
        // the fallback below.
        switch (mScanType) {
            case "13":
                // TStringUtils.toInt turns the extra into the numeric key, so "13" reads the site
                // stored under 13.
                mQOrg = getOrgByNextSite(TStringUtils.toInt(mScanType));
                initTitle(R.string.send_receipt);
                break;
            case "14":
                mQOrg = getOrgByUpSite(TStringUtils.toInt(mScanType));
                break;
        }
        mSiteId = (EditText) findViewById(R.id.site_id);
        if (mQOrg == null) {
            mQOrg = BMSApplication.sBMSApplication.getSite();
        }
        if (mQOrg != null) {
            mSiteId.setText(mQOrg.getOrgName());
        }

        // The presenter receives this activity and handles the task-creation request started by
        // the build button.
        presnter = new ReceiptSendBuildTaskPresnter(this);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", ((TextView)findViewById(R.id.new_site_title)).getText().toString());
                // The picked site comes back through a result callback, not through an event
                // handler.
                TActivityUtils.jumpToActivityForResult(NewReceiptSendActivity.this, QueryOrgAllActivity.class,
                        bundle, new TActivityUtils.IActivityResult() {
                             @Override
                             public void onActivityResult(int resultCode, Intent data) {
                                 try {
                                     // A cancelled or other result leaves the current site as
                                     // it is.
                                     if (resultCode != RESULT_OK) return;
                                     // A null Intent makes this line throw, and the empty catch
                                     // below then ignores it; a missing "org" extra simply
                                     // returns.
                                     QOrg info = (QOrg) data.getSerializableExtra("org");
                                     if (info == null) return;
                                     mQOrg = info;
                                     mSiteId.setText(mQOrg.getOrgName());
                                     // The picked site is stored under the same key used to read
                                     // it, so "13" writes the next-site entry and "14" the
                                     // upstream entry.
                                     switch (mScanType) {
                                         case "13":
                                             setOrgByNextSite(mQOrg,TStringUtils.toInt(mScanType));
                                             break;
                                         case "14":
                                             setOrgByUpSite(mQOrg,TStringUtils.toInt(mScanType));
                                             break;
                                     }
                                 } catch (Exception e) {
                                 }
                             }
                        });

            }
        };

        mSiteId.setOnClickListener(onClickListener);
        findViewById(R.id.im_arrow_left).setOnClickListener(onClickListener);
    }

    @Override
    protected void initTitle(String title, boolean isShowRightText) {
        super.initTitle(title, isShowRightText);
        // The right text always opens the scan screen with scanType "13", whatever mScanType is,
        // and then closes this screen.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    NewReceiptSendActivity.this.finish();
                } else if (v == titleBar.getRightTextView()) {
                    Intent intent = new Intent(NewReceiptSendActivity.this,BacktoIngleissueActivity.class);
                    intent.putExtra("scanType", "13");
                    TActivityUtils.jumpToActivity(NewReceiptSendActivity.this, intent);
                    NewReceiptSendActivity.this.finish();
                }
            }
        });

    }

    public void onViewClicked(View view) {
        // For example, after an accepted click at 1000 ms, a click at 1400 is ignored (1000 + 600
        // > 1400) and one at 1700 is accepted. Ignored clicks do not move lastClick.
        if (lastClick + 600 > System.currentTimeMillis()) return;
        lastClick = System.currentTimeMillis();
        switch (view.getId()) {
            //查询已收任务
            case R.id.new_receipt_query_btn:
                Intent intent = new Intent(this, ReceiptTaskListActivity.class);
                TActivityUtils.jumpToActivity(this, intent);
                break;
            //生成发送任务
            case R.id.new_receipt_build_btn:
                // mQOrg is null here only if no stored site and no application site were found and
                // none was picked.
                if (mQOrg == null) {
                    UIUtil.showToast(R.string.data_empty);
                    return;
                }
                // Only the site's name and code are set on the request before it is handed to the
                // presenter.
                RepPdaReceiptBuildTask task = new RepPdaReceiptBuildTask();
                task.setNextStation(mQOrg.getOrgName());
                task.setNextStationcode(mQOrg.getOrgCode());
                presnter.getTaskId(task);
                break;
        }
    }
}
