/*
 * Shows a list of departments supplied by the caller. onBaseCreate reads a JSON string from the
 * data_extra extra and a title from title_extra, parses the JSON into McDept objects and sets up
 * the header. bindView then hands that list to a SearchDeptAdapter on a vertical RecyclerView.
 */
package com.welravia.ipcall.view.address;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerActivity;
import com.welravia.ipcall.helper.JsonHelper;
import com.welravia.ipcall.view.address.adapter.SearchDeptAdapter;
import com.google.gson.reflect.TypeToken;
import com.kl.voip.biz.data.model.McDept;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门列表
 */

public class MoreDeptActivity extends CustomerActivity {
    private LinearLayout mLLHeaderLeft;
    private TextView mTvHeaderTitle, mTvHeaderRight;
    private SearchDeptAdapter mSearchDeptAdapter;
    private LinearLayout mLlHeaderRight;


    /**
     * Assigned from the parsed extra in onBaseCreate and handed to the adapter in bindView.
     */
    private List<McDept> mListData = new ArrayList<>();
    private RecyclerView mRecvSearchDept;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_more_dept);
        mLLHeaderLeft = (LinearLayout) findViewById(R.id.ll_header_left);
        mTvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
        mTvHeaderRight = (TextView) findViewById(R.id.tv_header_right);
        mLlHeaderRight = (LinearLayout) findViewById(R.id.ll_header_right);
        mRecvSearchDept = (RecyclerView) findViewById(R.id.recycler_view);

        String extra = getIntent().getStringExtra("data_extra");
        String titleExtra = getIntent().getStringExtra("title_extra");
        // The anonymous TypeToken subclass keeps the generic List<McDept> type, so Gson parses the
        // JSON array into McDept elements rather than untyped maps.
        mListData = JsonHelper.getObjectByStr(extra, new TypeToken<List<McDept>>() {
        });

        mTvHeaderTitle.setText(titleExtra);
        // Only the left header is active; it closes the screen.
        mLlHeaderRight.setVisibility(View.GONE);
        mLLHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        mSearchDeptAdapter = new SearchDeptAdapter(this);
        mRecvSearchDept.setLayoutManager(new LinearLayoutManager(this));
        mRecvSearchDept.setAdapter(mSearchDeptAdapter);
        mSearchDeptAdapter.setData(mListData);
    }
}
