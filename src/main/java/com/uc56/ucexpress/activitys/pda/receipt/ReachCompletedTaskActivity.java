/*
 * Shows the scan summary for a finished arrival task. onCreate sets the layout, binds the views,
 * prepares the list and presenter, and then getData asks the presenter for the counts. It reads
 * taskNo and taskType from the intent and sends the request after a 100 ms delay. The callback
 * parses the response's data string as JSON into PdaScanCountData, fills the list with its diff
 * entries and writes the four count labels. A null, unsuccessful, empty or unparseable response
 * leaves the screen as first drawn.
 */
package com.uc56.ucexpress.activitys.pda.receipt;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.pda.receipt.ReachCompletedAdapter;
import com.uc56.ucexpress.beans.req.pda.PdaScanCountData;
import com.uc56.ucexpress.beans.resp.ReceiptResp;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.pda.receipt.ReachCompletedPresenter;

/**
 * PDA到件任务扫描完成界面
 */

public class ReachCompletedTaskActivity extends CoreActivity {
    public RecyclerView recyclerView;
    TextView totalTv, alreadyTv, surplusTv, notTv;

    private ReachCompletedPresenter presenter;
    private ReachCompletedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reach_completed);

        // Binding has to follow setContentView so the views exist, and it has to precede initView
        // and getData, which use recyclerView and the labels.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.receipt_to);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // getData calls this presenter, so initView must run before getData.
        presenter = new ReachCompletedPresenter(this);
    }

    private void getData() {
        // Neither extra is checked here; a missing one reaches the presenter as null.
        final String taskNo = getIntent().getStringExtra("taskNo");
        final String taskType = getIntent().getStringExtra("taskType");

        // The request is posted on the RecyclerView with a 100 ms delay, so the callback code in
        // this block starts on the main thread.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getData(taskNo, taskType, new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object bean) {
                        // Each early return leaves the list empty and the labels showing whatever
                        // the layout gave them.
                        if (null == bean) {
                            return;
                        }
                        ReceiptResp resp = (ReceiptResp) bean;
                        if (null == resp || !resp.isSuccess()) {
                            return;
                        }

                        Gson gson = new Gson();
                        String data = resp.getData();
                        // An empty data string stops here, before Gson is asked to parse it.
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        // A parse failure is swallowed, so neither the adapter nor the labels
                        // change.
                        try {
                            PdaScanCountData countData = gson.fromJson(data, PdaScanCountData.class);
                            if (null == countData) {
                                return;
                            }

                            // A new adapter is built on each successful callback, and it shows
                            // only the diff entries, not every record of the task.
                            adapter = new ReachCompletedAdapter(ReachCompletedTaskActivity.this, countData.getDiff(), recyclerView);
                            recyclerView.setAdapter(adapter);
                            //统计应扫，已扫，多扫，未扫
                            setSanConunt(countData);
                        } catch (Exception e) {
                            // 解析失败时不刷新界面
                        }

                    }
                });
            }
        }, 100);

    }

    /**
     * Each label is a fixed prefix followed by a count; for example, a total count of 10 displays
     * as "应扫：10".
     */
    private void setSanConunt(PdaScanCountData countData) {
        totalTv.setText("应扫：" + countData.getTotalCount());
        alreadyTv.setText("已扫：" + countData.getHasCount());
        surplusTv.setText("多扫：" + countData.getMoreCount());
        notTv.setText("未扫：" + countData.getNoScanCount());
    }

}
