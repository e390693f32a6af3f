/*
 * Shows one problem feedback record that the launching Intent carries under
 * RESPPROBLEMFEEDBACKLISTENTITY. onCreate binds the views and sets the title first, then fills in
 * the description and creation time. The dateRl row and the reply text are revealed only when the
 * record's status is "1". If no record arrives, every view keeps whatever its layout defines.
 */
package com.uc56.ucexpress.activitys.problem;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.RespProblemFeedBackListEntity;

public class ProblemFeedbackResultActivity extends CoreActivity {

    public static final String RESPPROBLEMFEEDBACKLISTENTITY = "RespProblemFeedBackListEntity";

    TextView descTv;
    TextView dateTv;
    RelativeLayout dateRl;
    TextView dealoptionTv;

    RespProblemFeedBackListEntity respProblemFeedBackListEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feedback_result);
        ButterKnife.bind(this);
        initView();

        respProblemFeedBackListEntity = (RespProblemFeedBackListEntity) getIntent().getSerializableExtra(RESPPROBLEMFEEDBACKLISTENTITY);
        // A missing or absent extra ends setup here, so the description and time stay at their
        // layout defaults and the reply stays hidden.
        if (respProblemFeedBackListEntity == null) {
            return;
        }
        // Null getters are mapped to "" so setText never receives null; the same applies to the
        // time and the reply.
        descTv.setText(respProblemFeedBackListEntity.getProblemContent() == null ? "" : respProblemFeedBackListEntity.getProblemContent());
        dateTv.setText(respProblemFeedBackListEntity.getCreateTime() == null ? "" : respProblemFeedBackListEntity.getCreateTime());
        // TextUtils.isEmpty guards the comparison against null. Any status other than "1" in any
        // letter case (for example null, "" or "0") leaves dateRl and the reply in their layout
        // state.
        if (!TextUtils.isEmpty(respProblemFeedBackListEntity.getStatus()) && respProblemFeedBackListEntity.getStatus().equalsIgnoreCase("1")) {
            dateRl.setVisibility(View.VISIBLE);
            dealoptionTv.setText(respProblemFeedBackListEntity.getProblemReply() == null ? "" : respProblemFeedBackListEntity.getProblemReply());
            dealoptionTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.feedbackresult);
    }
}
