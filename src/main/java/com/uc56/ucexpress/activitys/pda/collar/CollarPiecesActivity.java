/*
 * Lets the user pick the site (organization) for the collar-pieces scan and then open its task
 * list. The initial site is read from the value stored under key 39; if there is none, the
 * application's current site is used, and its name is shown in the site field. Tapping the site
 * field or the arrow opens QueryOrgAllActivity, and a returned org replaces qOrg and is saved back
 * under the same key, so the next visit starts with it. The query button passes qOrg to
 * CollarPiecesTaskActivity, which closes with a data error if it receives none.
 */
package com.uc56.ucexpress.activitys.pda.collar;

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
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.config.BMSApplication;

/**
 * 领件扫描
 */
public class CollarPiecesActivity extends PdaBaseActivity {

    TextView lastTextView;
    EditText orgCodeEditText;
    Button buildBtn;

    public QOrg qOrg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_receipt);
        // Binding must come before initView, because initView uses lastTextView and buildBtn, and
        // those are only assigned by the binding.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.collar_pieces_scan);
        // The right title text and the build button are hidden, so on this screen the user can
        // only choose a site and query.
        titleBar.getRightTextView().setVisibility(View.GONE);
        buildBtn.setVisibility(View.GONE);
        lastTextView.setText(R.string._input_up);
    }

    private void initData() {
        // This key must match the one passed to setOrgByUpSite in the picker callback, or the
        // remembered selection is never read back.
        qOrg = getOrgByUpSite(39);
        if (qOrg == null) {
            qOrg = BMSApplication.sBMSApplication.getSite();
        }
        // If both sources give null, the field stays empty and qOrg stays null until the user
        // picks an org.
        if (qOrg != null) {
            orgCodeEditText.setText(qOrg.getOrgName());
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_arrow_left:
            case R.id.site_id:
                final Bundle bundle = new Bundle();
                // The picker's title is the current text of new_site_title, which initView sets to
                // R.string._input_up.
                bundle.putString("title", ((TextView) findViewById(R.id.new_site_title)).getText().toString());
                TActivityUtils.jumpToActivityForResult(CollarPiecesActivity.this, QueryOrgAllActivity.class, bundle,
                        new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                // A cancelled picker leaves the previous qOrg and field text
                                // unchanged.
                                if (resultCode != RESULT_OK) {
                                    return;
                                }
                                // Any exception while reading the extra, such as null data, is
                                // caught, and the selection stays as it was.
                                try {
                                    QOrg org = (QOrg) data.getSerializableExtra("org");
                                    if (org == null) {
                                        return;
                                    }
                                    qOrg = org;
                                    orgCodeEditText.setText(org.getOrgName());
                                    setOrgByUpSite(qOrg, 39);
                                } catch (Exception e) {
                                }
                            }
                        });
                break;
            case R.id.new_receipt_query_btn:
                Bundle bundle1 = new Bundle();
                // qOrg is sent even when null; the task screen checks for that itself.
                bundle1.putSerializable("org", qOrg);
                TActivityUtils.jumpToActivity(CollarPiecesActivity.this, CollarPiecesTaskActivity.class, bundle1);
                break;
            default:
                break;
        }
    }
}
