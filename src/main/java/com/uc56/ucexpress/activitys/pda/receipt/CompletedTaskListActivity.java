/*
 * Shows the detail rows of one receipt task, named by the "taskNo" intent extra, loading them page
 * by page as the list is scrolled. onCreate binds the views, then initView sets up the presenter,
 * the adapter and load-more-only paging, and then getData asks the presenter for the next page.
 * Each response is appended to respPageManger. Its full list is then pushed to the adapter.
 * respPageManger holds all the paging state (page number, total pages, total count and accumulated
 * rows). Both onLoadMore and getData check it through hasMore, and updateEmpty reads its rows to
 * choose between the list and the empty view.
 */
package com.uc56.ucexpress.activitys.pda.receipt;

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
import com.uc56.ucexpress.adpter.pda.receipt.ReceiptCompletedAdapter;
import com.uc56.ucexpress.beans.resp.RespPageManger;
import com.uc56.ucexpress.beans.resp.pda.RespPdaPage;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.pda.receipt.ReceiptCompletedPreseter;

import java.util.List;

/**
 * 回执交接--已收任务明细
 */

public class CompletedTaskListActivity extends CoreActivity {



    /**
     * Shows the server's total count after each loaded page; like the other views below, it is
     * assigned by the view binding class.
     */
    TextView alreadyTv;
    XRefreshView xrefreshview;
    RecyclerView recyclerView;
    View mEmptyView;
    private ReceiptCompletedAdapter adapter;
    private ReceiptCompletedPreseter preseter;
    /**
     * Accumulates every row loaded so far. Each request asks for its stored page number plus one,
     * and that number only advances when a page response arrives.
     */
    private RespPageManger<RespPdaTaskData> respPageManger = new RespPageManger<>();
    private String taskNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_completed_task);
        // Binding must come before initView, because initView and getData use the bound view
        // fields.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.send_receipt);

        preseter = new ReceiptCompletedPreseter(this);
        // When this extra is missing or empty, the delayed request in getData returns at once and
        // nothing is loaded.
        taskNo = getIntent().getStringExtra("taskNo");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter starts without rows; getData replaces them with the whole accumulated list
        // after each page.
        adapter = new ReceiptCompletedAdapter(null);
        recyclerView.setAdapter(adapter);

        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        //加载更多
        xrefreshview.setAutoLoadMore(true);
        xrefreshview.setAutoRefresh(false);
        // Pull-down refresh is off, so onRefresh is never needed; only loading more at the bottom
        // fetches data.
        xrefreshview.setPullRefreshEnable(false);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xrefreshview.enableReleaseToLoadMore(false);
        // recyclerview需要设置此方法，是否上拉时来回震动
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // With no pages left, the footer is stopped and marked complete instead of sending
                // another request.
                if (!respPageManger.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                } else {
                    getData();
                }
            }
        });
        // This runs before the first getData call from onCreate, so every request asks for 20
        // rows.
        respPageManger.setPageSize(20);
    }

    /**
     * 刷新空页面
     */
    public void updateEmpty() {
        // The list is visible only when at least one row has accumulated; otherwise the empty view
        // replaces it.
        if (respPageManger != null && respPageManger.getData() != null && !respPageManger.getData().isEmpty()) {
            mEmptyView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.GONE);
        }
    }

    /**
     * 加载下一页任务明细
     */
    private void getData() {
        // This guard is also checked here because onCreate calls getData directly, not only
        // through onLoadMore.
        if (!respPageManger.hasMore()) return;
        // The request is posted 100 ms later on the RecyclerView's message queue rather than sent
        // immediately.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(taskNo)) return;
                // For example, after pages 1 and 2 have loaded, pageNum is 2 and this asks for
                // page 3.
                final int page = respPageManger.getPageNum() + 1;
                preseter.getDetailsData(page, respPageManger.getPageSize(), taskNo, new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object data) {
                        // Both indicators are stopped on every callback, whether or not it carries
                        // a page.
                        xrefreshview.stopRefresh();
                        xrefreshview.stopLoadMore();
                        // Null or non-page data leaves the paging state unchanged, so the next
                        // load-more retries the same page; only the empty view is refreshed.
                        if (data != null && data instanceof RespPdaPage) {
                            RespPdaPage respPdaPage = (RespPdaPage) data;
                            // Totals are stored before the hasMore check below, so the footer can
                            // be marked complete right after the last page.
                            respPageManger.setTotalPage(respPdaPage.getTotalPageNo());
                            respPageManger.setPageNum(page);
                            respPageManger.setTotalCount(respPdaPage.getTotal());
                            if (respPdaPage.getData() != null && !respPdaPage.getData().isEmpty()) {
                                // Rows are appended in response order with no check for
                                // duplicates.
                                for (RespPdaTaskData order : (List<RespPdaTaskData>) respPdaPage.getData()) {
                                    respPageManger.getData().add(order);
                                }
                            }

                            updateEmpty();

                            // Returns before the adapter and counter are touched when nothing has
                            // loaded yet; updateEmpty has already shown the empty view.
                            if (respPageManger.getData().isEmpty()) {
                                return;
                            }
                            adapter.updataData(respPageManger.getData());
                            // The label shows the server's total count, not the number of rows
                            // loaded so far.
                            alreadyTv.setText("已扫：" + respPageManger.getTotalCount());
                            if (!respPageManger.hasMore()) {
                                xrefreshview.stopLoadMore(true);
                                xrefreshview.setLoadComplete(true);
                            }
                            return;
                        }
                        updateEmpty();
                    }
                });
            }
        }, 100);
    }

}
