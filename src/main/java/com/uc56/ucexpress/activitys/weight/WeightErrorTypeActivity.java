/*
 * Shows a list of weight-adjustment reason categories handed in by the caller and returns the one
 * the user taps. The caller puts a serializable list under KEY_REASON_LIST. onCreate reads it
 * before the views are set up, and initView fills a vertical RecyclerView, showing the empty view
 * when the list is null or empty. A tap puts the chosen RespMistakeCategoryData under KEY_RESULT,
 * sets RESULT_OK and finishes.
 */
package com.uc56.ucexpress.activitys.weight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.WeightReasonListAdpter;
import com.uc56.ucexpress.beans.resp.weightError.RespMistakeCategoryData;
import com.uc56.ucexpress.listener.ItemClickListener;

import java.util.List;

/**
 * 称重调整原因界面
 */

public class WeightErrorTypeActivity extends CoreActivity implements ItemClickListener{
    public static final String KEY_RESULT = "weight_result";
    public final static String KEY_REASON_LIST = "weight_reason_list";

    RecyclerView recyclerView;
    LinearLayout searchView;
    View emptyView;

    private WeightReasonListAdpter weightReasonListAdpter;
    private List<RespMistakeCategoryData> mistakeCategoryDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_org);
        // Must run before initView, which passes this list to the adapter and uses it to decide
        // whether the empty view shows.
        mistakeCategoryDetails = getDataBundle(getIntent());
        ButterKnife.bind(this);
        initTitle(R.string.problem_reason_list);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The layout's search bar is hidden; this screen only lists the reasons it was given.
        searchView.setVisibility(View.GONE);
        weightReasonListAdpter = new WeightReasonListAdpter();
        weightReasonListAdpter.setData(mistakeCategoryDetails);
        recyclerView.setAdapter(weightReasonListAdpter);
        weightReasonListAdpter.setItemClickListener(this);
        emptyView.setVisibility((mistakeCategoryDetails == null || mistakeCategoryDetails.isEmpty()) ? View.VISIBLE: View.GONE);
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        // Null items and items of any other type are ignored, so the screen stays open and no
        // result is set.
        if (object != null && object instanceof RespMistakeCategoryData){
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT, (RespMistakeCategoryData) object);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    public List<RespMistakeCategoryData> getDataBundle(Intent intent) {
        if (intent == null)
            return null;
        try {
            Bundle bundle = intent.getExtras();
            // With no extras, bundle is null. The resulting NullPointerException, like a
            // ClassCastException from a wrong type, is caught below, so the method returns null
            // and the screen shows its empty view.
            List<RespMistakeCategoryData> json = (List<RespMistakeCategoryData>) bundle.getSerializable(KEY_REASON_LIST);
            return json;
        } catch (Exception e) {
        }
        return null;
    }
}
