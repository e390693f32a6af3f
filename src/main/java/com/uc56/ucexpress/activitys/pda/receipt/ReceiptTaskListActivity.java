/*
 * Lists receipt-sending tasks with pull-to-refresh and opens a task according to its status. Each
 * refresh calls getData, which asks ReceiptSendTaskListPresenter for tasks after a short delay,
 * stops the refresh spinner, switches the empty view and installs a new adapter. Tapping a task in
 * execution opens ReceiptBuildTask and reloads the list when that screen returns RESULT_OK; a
 * finished task opens CompletedTaskListActivity. Clicks less than 600 ms apart are ignored.
 */
package com.uc56.ucexpress.activitys.pda.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.pda.receipt.ReceiptTaskListAdapter;
import com.uc56.ucexpress.beans.resp.ReceiptFindTaskResp;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.pda.receipt.ReceiptSendTaskListPresenter;

import java.util.ArrayList;

public class ReceiptTaskListActivity extends CoreActivity {

    RecyclerView recyclerView;
    View mEmptyView;
    XRefreshView xrefreshview;

    private ReceiptTaskListAdapter adapter;
    private ReceiptSendTaskListPresenter presenter;

    /**
     * Time of the last accepted click in epoch milliseconds; 0 lets the first click through.
     */
    private long lastClick = 0;
    private ViewClickListener listener = new ViewClickListener() {
        @Override
        public void onClick(int vid, Object obj) {
            // Example: a click at t=1000 sets lastClick to 1000. A click at 1500 is dropped
            // because 1600 > 1500, and one at 1700 is accepted. The stamp is updated before the
            // null checks, so a click with null data also starts the window.
            if (lastClick + 600 > System.currentTimeMillis()) {
                return;
            }

            lastClick = System.currentTimeMillis();

            if (obj == null) {
                return;
            }

            RespPdaTaskData data = (RespPdaTaskData) obj;
            if (data == null) {
                return;
            }

            // 跳转对应的页面
            if (TextUtils.equals(data.getTaskStatus(), "INTHEEXECUTION")) {
                Bundle bundle = new Bundle();
                // getTaskType is parsed as an int, so a non-numeric value throws
                // NumberFormatException here.
                bundle.putInt("scanType", Integer.valueOf(data.getTaskType()));
                bundle.putString("taskNo", data.getTaskNo()); //任务编号
                bundle.putString("nextStationcode", data.getNextStationcode()); //目的站编号
                TActivityUtils.jumpToActivityForResult(ReceiptTaskListActivity.this, ReceiptBuildTask.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent resultIntent) {
                        if (resultCode == RESULT_OK) {
                            getData();
                        }
                    }
                });
            } else if (TextUtils.equals(data.getTaskStatus(), "EXECUTIONDOWN")) {
                Intent intent = new Intent(ReceiptTaskListActivity.this, CompletedTaskListActivity.class);
                intent.putExtra("taskNo", data.getTaskNo());
                TActivityUtils.jumpToActivity(ReceiptTaskListActivity.this, intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_task_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        initTitle(R.string.send_receipt);

        presenter = new ReceiptSendTaskListPresenter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The refresh header stays visible for 1000 ms after a refresh finishes.
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        // Load-more is switched on, but onLoadMore only stops the footer, so every fetch goes
        // through onRefresh and getData.
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(false);
        // The first load comes from startRefresh below, which reaches getData through onRefresh.
        xrefreshview.setAutoRefresh(true);
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                getData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                xrefreshview.stopLoadMore();
            }
        });

        xrefreshview.startRefresh();
    }

    private void getData() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getTaskList(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object message) {
                        // Stopped before the result is checked, so the spinner also ends on null
                        // or an unexpected response type.
                        xrefreshview.stopRefresh();
                        if (message != null) {
                            if (message instanceof ReceiptFindTaskResp) {
                                ReceiptFindTaskResp resp = (ReceiptFindTaskResp) message;

                                // With no tasks, the empty view replaces the whole refresh
                                // container, and the previous adapter stays on the hidden list.
                                updateEmpty((ArrayList<RespPdaTaskData>) resp.getData());

                                if (resp.getData() == null || resp.getData().isEmpty()) {
                                    return;
                                }

                                // Each successful load builds a new adapter instead of updating
                                // the old one.
                                adapter = new ReceiptTaskListAdapter((ArrayList<RespPdaTaskData>) resp.getData(), listener);

                                recyclerView.setAdapter(adapter);
                            }
                        }
                    }
                });
            }
        }, 100);
    }

    /**
     * Null and empty lists are treated the same: the empty view is shown and the refresh container
     * is removed from layout.
     */
    public void updateEmpty(ArrayList<RespPdaTaskData> data) {
        if (data == null || data.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }
}
