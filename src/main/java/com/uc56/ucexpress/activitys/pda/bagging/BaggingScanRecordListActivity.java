/*
 * Pages through the scan records already held for one task and shows them in a load-more list. A
 * task id from the intent is required; without it the screen closes. Pages of 20 are requested
 * through PdaBagPresenter.getScanList. Each valid reply updates the shared RespPageManger with
 * total pages, total count and the page number, then appends its rows and rebinds the adapter.
 * XRefreshView's auto load at the list bottom asks for further pages until the manager reports no
 * more. Pull-to-refresh is off, and the list stays hidden behind an empty view until rows arrive.
 */
package com.uc56.ucexpress.activitys.pda.bagging;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.pda.ScanRecordListAdpter;
import com.uc56.ucexpress.beans.resp.RespPageManger;
import com.uc56.ucexpress.beans.resp.pda.RespPdaPage;
import com.uc56.ucexpress.beans.resp.pda.RespPdaScanData;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.pda.bag.PdaBagPresenter;

import java.util.List;

public class BaggingScanRecordListActivity extends CoreActivity {

    XRefreshView xrefreshview;
    RecyclerView recyclerView;
    View emptyView;
    TextView scanCountTv;
    View centerView;

    protected ScanRecordListAdpter billScanAdapter;
    private PdaBagPresenter pdaBagPresenter;
    private String taskId = "";//任务Id
    /**
     * Holds both the paging state and every row loaded so far, and the adapter is given this same
     * row list.
     */
    private RespPageManger<RespPdaScanData> respPageManger = new RespPageManger<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        taskId = getIntent().getStringExtra("key_task_id");
        if (TextUtils.isEmpty(taskId)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_pda_scan_records_load_more2);

        ButterKnife.bind(this);
        // initView must run before getData, because it creates the presenter and sets the page
        // size that the request uses.
        initTitle(R.string.new_bagging_scan);
        initView();
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        centerView.setVisibility(View.INVISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        billScanAdapter = new ScanRecordListAdpter(recyclerView, null, 5);
        recyclerView.setLayoutManager(manager);
        // Rows cannot be swiped.
        billScanAdapter.setSwipeEnable(false);
        recyclerView.setAdapter(billScanAdapter);

        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(true);
        xrefreshview.setAutoRefresh(false);
        xrefreshview.setPullRefreshEnable(false);
        billScanAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        // Starts hidden. updateEmpty shows the list once rows exist.
        xrefreshview.setVisibility(View.GONE);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // With no pages left, load-more is stopped and marked complete, so the footer
                // shows it has finished instead of loading again.
                if (!respPageManger.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                getData();
            }
        });
        pdaBagPresenter = new PdaBagPresenter(this);
        respPageManger.setPageSize(20);
    }

    /**
     * Shows the empty view and hides the list when there are no rows, and does the reverse
     * otherwise. It also runs after a failed reply.
     */
    public void updateEmpty() {
        if (respPageManger == null || respPageManger.getData() == null || respPageManger.getData().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }


    protected void updateUIData() {
        // The label shows the total count reported by the server, not the number of rows loaded so
        // far.
        scanCountTv.setText(getString(R.string.haded_scan_) + respPageManger.getTotalCount());
    }


    private void getData() {
        if (!respPageManger.hasMore()) {
            return;
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The next page number is fixed before the request. pageNum advances only when a
                // RespPdaPage arrives, so a failed reply makes the next load retry the same page.
                // For example, after pages 1 and 2, pageNo is 3, and a null reply leaves pageNum
                // at 2.
                final int pageNo = respPageManger.getPageNum() + 1;
                pdaBagPresenter.getScanList(respPageManger.getPageNum() + 1, respPageManger.getPageSize(), taskId, new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object result) {
                        // Both spinners are stopped before the result is checked, so they end even
                        // when the reply fails.
                        xrefreshview.stopRefresh();
                        xrefreshview.stopLoadMore();
                        if (result == null || !(result instanceof RespPdaPage)) {
                            updateEmpty();
                            updateUIData();
                            return;
                        }
                        RespPdaPage pdaPage = (RespPdaPage) result;
                        respPageManger.setTotalPage(pdaPage.getTotalPageNo());
                        respPageManger.setTotalCount(pdaPage.getTotal());
                        respPageManger.setPageNum(pageNo);
                        if (pdaPage.getData() != null && !pdaPage.getData().isEmpty()) {
                            for (RespPdaScanData billDataClickScan : (List<RespPdaScanData>) pdaPage.getData()) {
                                // Rows are appended rather than replaced, so the list grows page
                                // by page.
                                respPageManger.getData().add(billDataClickScan);
                            }
                        }
                        billScanAdapter.setDatas(respPageManger.getData());
                        billScanAdapter.notifyDataSetChanged();

                        updateEmpty();
                        updateUIData();
                        if (!respPageManger.hasMore()) {
                            xrefreshview.stopLoadMore(true);
                            xrefreshview.setLoadComplete(true);
                        }
                    }
                });
            }
        }, 100);

    }
}
