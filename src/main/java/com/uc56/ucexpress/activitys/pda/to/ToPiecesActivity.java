/*
 * Lets the user choose the organization that receives incoming pieces and then opens the pieces
 * task screen for it. On start, the choice is the organization stored for slot 3 through
 * getOrgByUpSite, or the application's current site if none is stored. Choosing one in
 * QueryOrgAllActivity replaces qOrg, shows its name and stores it in slot 3, so the next visit
 * starts from it. The query button passes qOrg to ToPiecesTaskActivity as the "org" extra.
 */
package com.uc56.ucexpress.activitys.pda.to;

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

public class ToPiecesActivity extends PdaBaseActivity {

    /**
     * Public and shared between initData, the picker result and the query button; it stays null
     * when neither source gives an organization.
     */
    public QOrg qOrg;

    /**
     * Called through the view binding for the site field, the arrow next to it and the query
     * button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_arrow_left:
            case R.id.site_id:
                Bundle bundle = new Bundle();
                // The picker's title is the label currently shown in the new_site_title text view.
                bundle.putString("title", ((TextView) findViewById(R.id.new_site_title)).getText().toString());
                TActivityUtils.jumpToActivityForResult(this, QueryOrgAllActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int i, Intent intent) {
                        // A cancelled picker, or a result with no organization, keeps the current
                        // choice.
                        if (i != RESULT_OK) return;
                        try {
                            QOrg qOrg = (QOrg) intent.getSerializableExtra("org");
                            if (qOrg == null) return;
                            ToPiecesActivity.this.qOrg = qOrg;
                            orgCodeEditText.setText(ToPiecesActivity.this.qOrg.getOrgName());
                            // Slot 3 is the one initData reads, so the choice persists across
                            // visits.
                            setOrgByUpSite(ToPiecesActivity.this.qOrg, 3);
                        } catch (Exception e) {

                        }
                    }
                });
                break;
            case R.id.new_receipt_query_btn:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("org", qOrg);
                TActivityUtils.jumpToActivity(this, ToPiecesTaskActivity.class, bundle1);
                break;
        }
    }

    TextView lastTextView;
    EditText orgCodeEditText;
    Button buildBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_receipt);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.new_incoming_storage);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left image closes the screen. The right text opens BacktoIngleissueActivity
                // with scan type "03" and then closes this screen.
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v == titleBar.getRightTextView()) {
                    Intent intent = new Intent(ToPiecesActivity.this, BacktoIngleissueActivity.class);
                    intent.putExtra("scanType", "03");
                    TActivityUtils.jumpToActivity(ToPiecesActivity.this, intent);
                    finish();
                }
            }
        });
        // The build button from the shared layout is hidden on this screen.
        buildBtn.setVisibility(View.GONE);
        lastTextView.setText(com.uc56.ucexpress.R.string._input_up);
    }

    private void initData() {
        qOrg = getOrgByUpSite(3);
        if (qOrg == null) {
            qOrg = BMSApplication.sBMSApplication.getSite();
        }
        // With no stored or current site, the field is left as the layout shows it.
        if (qOrg != null) {
            orgCodeEditText.setText(qOrg.getOrgName());
        }
    }

}
