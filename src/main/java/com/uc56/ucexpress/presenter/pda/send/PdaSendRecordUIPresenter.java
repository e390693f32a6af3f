/*
 * Shows the paged list of records scanned for one PDA send task, inside a layout this class
 * inflates itself. The constructor inflates and binds the views, then initView sets up the
 * adapter, its delete handling and the XRefreshView load-more listener. getData asks
 * PdaSendPresenter for the page after the last loaded one and appends the rows to respPageManger's
 * list. It then hands that list to the adapter and refreshes the empty view, the count label and
 * the load-more footer. A delete removes the row from both the adapter and the page manager and
 * lowers the stored total.
 */
package com.uc56.ucexpress.presenter.pda.send;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.pda.ScanRecordListAdpter;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.resp.RespPageManger;
import com.uc56.ucexpress.beans.resp.pda.RespPdaPage;
import com.uc56.ucexpress.beans.resp.pda.RespPdaScanData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.base.BasePresenter;

import java.util.List;

public class PdaSendRecordUIPresenter extends BasePresenter {

    /**
     * Holds the paging state (page number, page size, total pages, total count) and every row
     * loaded so far; initView sets the page size to 20.
     */
    private RespPageManger<RespPdaScanData> respPageManger = new RespPageManger<>();

    private CoreActivity coreActivity;
    private View rootView;
    /**
     * taskId and type are sent unchanged with every page request in getData.
     */
    private String taskId = "";
    /**
     * When true, rows in the adapter can be swiped; otherwise swiping is off.
     */
    private boolean tasking = false;
    private int type = 1;
    protected ScanRecordListAdpter billScanAdapter;

    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    View emptyView;
    @BindView(R.id.scan_count_tv)
    TextView scanCountTv;
    private PdaSendPresenter pdaSendPresenter;
    /**
     * Becomes true on the first getData call, even when that call fetches nothing because no pages
     * remain.
     */
    private boolean isHadGet = false;
    private long lastClick = 0;

    public PdaSendRecordUIPresenter(CoreActivity coreActivity, String taskId, boolean tasking, int type) {
        this.coreActivity = coreActivity;
        this.taskId = taskId;
        this.tasking = tasking;
        this.type = type;
        // Inflated with no parent and attachToRoot false, so the caller must add getRootView() to
        // its own hierarchy. ButterKnife.bind must run before initView, because initView uses the
        // bound fields.
        this.rootView = LayoutInflater.from(coreActivity).inflate(R.layout.layout_pda_send_scan_records, null, false);
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(coreActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        billScanAdapter = new ScanRecordListAdpter(recyclerView, new ViewClickListener() {
            @Override
            public void onClick(int i, Object object) {
                // Only a click on the delete control of a RespPdaScanData row is handled; every
                // other click is ignored.
                if (i == R.id.delect_tv && object != null && object instanceof RespPdaScanData) {
                    final RespPdaScanData respPdaScanData = (RespPdaScanData) object;
                    DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
                    // A record can only be deleted by the employee who scanned it (employee codes
                    // compared ignoring case); anyone else gets a dialog and no request is sent.
                    if (!respPdaScanData.getScanEmpCode().equalsIgnoreCase(daoInfo.getEmpCode())) {
                        coreActivity.showConfirmDialog(R.string.no_self_no_delete);
                        return;
                    }
                    // pdaSendPresenter is assigned at the end of initView, which runs before any
                    // row can be clicked.
                    pdaSendPresenter.pdaSendDelete(respPdaScanData, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            try {
                                // The row is removed from the adapter's list and from the page
                                // manager's list, and the total drops by one, so the label goes
                                // from 35 to 34. Any exception here is swallowed.
                                billScanAdapter.getData().remove(object);
                                billScanAdapter.notifyDataSetChanged();
                                respPageManger.getData().remove(object);
                                respPageManger.declineCount();
                                updateUIData();
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }
        }, 2);
        recyclerView.setLayoutManager(layoutManager);
        billScanAdapter.setSwipeEnable(tasking);
        recyclerView.setAdapter(billScanAdapter);

        // Pull-down refresh is off; only pull-up or automatic load-more is used. The view starts
        // hidden, and updateEmpty shows it once rows exist.
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(true);
        xrefreshview.setAutoRefresh(false);
        xrefreshview.setPullRefreshEnable(false);
        //设置自定义的footer，替换默认的footer
        billScanAdapter.setCustomLoadMoreView(new XRefreshViewFooter(coreActivity));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setVisibility(View.GONE);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // With no pages left, the footer is marked complete instead of sending another
                // request.
                if (!respPageManger.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                getData();
            }
        });

        pdaSendPresenter = new PdaSendPresenter(coreActivity);
        respPageManger.setPageSize(20);
    }

    public void updateEmpty() {
        // The empty placeholder is shown when the manager or its list is null or the list is
        // empty; otherwise the list is shown.
        if (respPageManger == null || respPageManger.getData() == null || respPageManger.getData().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }

    protected void updateUIData() {
        // The label text followed by the server's total count, e.g. a total of 35 appends "35".
        scanCountTv.setText(coreActivity.getString(R.string.haded_scan_) + respPageManger.getTotalCount());
    }

    public void getData() {
        // Set before the hasMore check, so isHadGet only records that a load was attempted.
        isHadGet = true;
        if (!respPageManger.hasMore()) {
            return;
        }
        // The request is posted to the RecyclerView with a 100 ms delay. pageNo is read inside the
        // runnable, so it uses the page number current when the request actually runs.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Requests one page past the last page loaded successfully.
                final int pageNo = respPageManger.getPageNum() + 1;
                pdaSendPresenter.getSendScanList(pageNo, respPageManger.getPageSize(), taskId, type, new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object result) {
                        // For a null or unexpected result, the spinners stop and the views refresh
                        // from the data already held. The page number is not advanced, so the next
                        // load-more asks for the same page again.
                        if (result == null || !(result instanceof RespPdaPage)) {
                            xrefreshview.stopRefresh();
                            xrefreshview.stopLoadMore();
                            updateEmpty();
                            updateUIData();
                            return;
                        }
                        RespPdaPage respScanPage = (RespPdaPage) result;
                        // Totals and the page number are updated only when a page arrives, before
                        // its rows are appended.
                        respPageManger.setTotalPage(respScanPage.getTotalPageNo());
                        respPageManger.setTotalCount(respScanPage.getTotal());
                        respPageManger.setPageNum(pageNo);
                        if (null != respScanPage.getData() && !respScanPage.getData().isEmpty()) {
                            // The response data is cast to List<RespPdaScanData> without a check;
                            // a page with null or empty data adds no rows but still advances the
                            // page number.
                            for (RespPdaScanData respScanList : (List<RespPdaScanData>) respScanPage.getData()) {
                                respPageManger.getData().add(respScanList);
                            }
                        }
                        billScanAdapter.setDatas(respPageManger.getData());
                        billScanAdapter.notifyDataSetChanged();
                        updateEmpty();
                        updateUIData();
                        // Once the manager reports no further pages, the footer shows
                        // load-complete; otherwise it just stops spinning and waits for the next
                        // pull-up.
                        if (!respPageManger.hasMore()) {
                            xrefreshview.stopLoadMore(true);
                            xrefreshview.setLoadComplete(true);
                        } else {
                            xrefreshview.stopLoadMore();
                        }
                    }
                });
            }
        }, 100);
    }

    public boolean isHadGet() {
        return isHadGet;
    }
}
