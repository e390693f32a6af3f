/*
 * Shows a list of problem records for one waybill. onCreate sets the layout and calls initView.
 * initView sets the title and a vertical list, then asks a ProblemPresenter for the records of the
 * code in the intent. When the result arrives, the callback builds a fresh adapter from the
 * response data and sets it on the list. onDestroy releases the presenter.
 */
package com.uc56.ucexpress.activitys.problem;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ProblemRecordListAdapter;
import com.uc56.ucexpress.beans.resp.problem.RespProblemRecordData;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.ProblemPresenter;

/**
 * 问题件明细: the problem records of the waybill given as extra "code".
 */
public class ProblemdetailsActivity extends CoreActivity {
    private ProblemPresenter problemPresenter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_details);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // super.initView must run first, before this title and list setup.
        initTitle(R.string.proble_pice_detail);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created here, not in onCreate, so it exists only after initView has run; onDestroy
        // checks for null for that reason.
        problemPresenter = new ProblemPresenter(this);
        // A missing "code" extra is passed on as null; this screen does not check it.
        problemPresenter.getProblemListByBillCode(getIntent().getStringExtra("code"), new ICallBackResultListener() {
            @Override
            public void onCallBack(Object o) {
                // The instanceof check also rejects null, so a failed or empty call leaves the
                // list without an adapter instead of crashing.
                if (o instanceof RespProblemRecordData) {
                    ProblemRecordListAdapter adapter = new ProblemRecordListAdapter();
                    adapter.setData(((RespProblemRecordData) o).getData());
                    // Each result replaces the list's adapter with a new one instead of updating
                    // the old one.
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy, so the presenter's work is dropped once the screen is
        // finished.
        if (problemPresenter != null) problemPresenter.release();
    }
}
