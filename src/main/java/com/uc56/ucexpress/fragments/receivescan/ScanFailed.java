/*
 * Lists the current user's waybill monitor records whose ucbEnterState is 2, created between a
 * start time from DateHelper.getDifferenceTime(-1) and now, 20 per page in descending order.
 * initView builds the list and loads page 1 at once. Pull-to-refresh starts again at page 1, and
 * the adapter's load-more callback moves pageIndex forward and fetches the next page. pageIndex is
 * the shared cursor: the success handler replaces the list on page 1 and appends otherwise, and
 * the failure handler steps it back so a retry asks for the same page.
 */
package com.uc56.ucexpress.fragments.receivescan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.adpter.yimi.ScanFailedAdapter;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.ScanWaybillBean;
import com.uc56.ucexpress.beans.mobile.ScanWaybillRes;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ScanFailed extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.list_view)
    RecyclerView messageList;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;

    /**
     * Optional; receives totalRecord after each first-page load, and when it is null that step is
     * skipped.
     */
    ICallBackResultListener callBack;

    ScanFailedAdapter adapter;
    WaybillService waybillApi = new WaybillService();
    /**
     * Page number of the latest request; starts at 1 and is reset to 1 by initData.
     */
    private int pageIndex = 1;

    List<ScanWaybillBean> onePageData;

    /**
     * Read when the fragment object is created, so it holds the login current at that moment.
     */
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();

    public ScanFailed() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_scan_success, container, false);
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    @Override
    public void initView() {
        super.initView();
        mSwipeContainer.setOnRefreshListener(this);
        onePageData = new ArrayList<ScanWaybillBean>();
        adapter = new ScanFailedAdapter(getContext());
        adapter.setOnLoadMoreListener(this);
        messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        messageList.setAdapter(adapter);
        // Loads the first page as soon as the view is built.
        initData();
    }

    public void setCallBack(ICallBackResultListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onRefresh() {
        initData();
        // Load-more is turned off while a refresh is in progress so the two requests do not
        // overlap; both response handlers turn it back on.
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; onFaile undoes this if the request fails.
        pageIndex++;
        getData();
    }

    /**
     * Called from both callbacks, so the refresh spinner stops whether the request succeeded or
     * failed.
     */
    public void stopRefresh() {
        if (mSwipeContainer.isRefreshing()) {
            mSwipeContainer.setRefreshing(false);
        }
    }

    public void initData() {
        // Resetting the cursor makes the response replace the list instead of appending to it.
        pageIndex = 1;
        getData();
    }

    private void getData() {
        long lastMilli = DateHelper.getDifferenceTime(-1);
        Date startTime = new Date(lastMilli);
        HashMap map = waybillApi.initMap();
        map.put("createrStartTime", DateHelper.convertTimeToGmt(startTime));
        map.put("createrEndTime", DateHelper.convertTimeToGmt());
        map.put("createrEmp", loginBean.getUserCode());
        // Sent as text; for example, page 3 becomes "3".
        map.put("currentPage", pageIndex + "");
        map.put("pageSize", "20");
        map.put("sortOrd", "desc");
        // The state value 2 picks the records this list shows.
        map.put("ucbEnterState", "2");
        waybillApi.queryMonitorByUcb(map, new RestfulHttpCallback<ScanWaybillRes>(getContext(), true) {
            @Override
            public void onSucess(ScanWaybillRes res) {
                super.onSucess(res);
                stopRefresh();
                List<ScanWaybillBean> records = res.data.records;
                // The first page always replaces the adapter contents and reports the total count.
                if (pageIndex == 1) {
                    adapter.setNewData(records);
                    if (callBack != null) {
                        callBack.onCallBack(res.data.totalRecord);
                    }
                } else {
                    // Later pages are appended only when they contain records.
                    if (records != null && !records.isEmpty()) {
                        adapter.addData(records);
                    }
                }
                // Reaching totalPage marks the list as finished; for example, pageIndex 3 with
                // totalPage 3 calls loadMoreEnd, while pageIndex 2 keeps load-more available.
                if (pageIndex == res.data.totalPage) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onFaile(Exception exp) {
                super.onFaile(exp);
                stopRefresh();
                // Stepping back makes the next load-more ask for the page that failed; page 1 is
                // never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreFail();
                adapter.setEnableLoadMore(true);
                UIUtil.showToast(exp.getMessage());
            }
        });
    }
}
