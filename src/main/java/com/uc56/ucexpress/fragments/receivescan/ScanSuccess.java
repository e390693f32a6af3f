/*
 * Lists the current user's monitor records whose ucbEnterState is 1 or 3, created from
 * DateHelper.getDifferenceTime(-1) until now, 20 per page in descending order, and can add each
 * waybill's price. Loading starts only when initData or onRefresh is called. When costCheck is
 * false, each page goes straight into the adapter. When it is true, getData passes the page to
 * getWaybillBean, which asks queryWybill for the prices of those waybill numbers, copies them onto
 * matching records, and only then adds the page and updates the load-more state. pageIndex is
 * shared by both requests and decides whether a page replaces the list or is appended.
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
import com.uc56.ucexpress.adpter.yimi.ScanSuccessAdapter;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.ScanWaybillBean;
import com.uc56.ucexpress.beans.mobile.ScanWaybillRes;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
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

public class ScanSuccess extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.list_view)
    RecyclerView messageList;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;

    /**
     * Optional; receives totalRecord after each first-page response.
     */
    ICallBackResultListener callBack;

    ScanSuccessAdapter adapter;
    WaybillService waybillApi = new WaybillService();
    /**
     * Starts at 0, is set to 1 by initData, and is incremented before each load-more request.
     */
    public int pageIndex = 0;
    /**
     * When true, each page waits for a second request that fetches prices before it appears; set
     * through setCostCheck.
     */
    boolean costCheck;

    List<ScanWaybillBean> onePageData;

    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();

    public ScanSuccess() {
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
        adapter = new ScanSuccessAdapter(getContext());
        adapter.setOnLoadMoreListener(this);
        messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        // No request is started here, so the list stays empty until initData or onRefresh runs.
        messageList.setAdapter(adapter);
    }

    public void setCallBack(ICallBackResultListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onRefresh() {
        initData();
        // Load-more stays off during a refresh; whichever path finishes the page turns it back on.
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        getData();
    }

    public void stopRefresh() {
        if (mSwipeContainer.isRefreshing()) {
            mSwipeContainer.setRefreshing(false);
        }
    }

    public void initData() {
        pageIndex = 1;
        getData();
    }

    public void setCostCheck(boolean costCheck) {
        this.costCheck = costCheck;
    }

    private void getData() {
        long lastMilli = DateHelper.getDifferenceTime(-1);
        Date startTime = new Date(lastMilli);
        HashMap map = waybillApi.initMap();
        map.put("createrStartTime", DateHelper.convertTimeToGmt(startTime));
        map.put("createrEndTime", DateHelper.convertTimeToGmt());
        map.put("createrEmp", loginBean.getUserCode());
        map.put("currentPage", pageIndex + "");
        map.put("pageSize", "20");
        map.put("sortOrd", "desc");
        // Asks for records in state 1 and state 3 with one comma-separated value.
        map.put("ucbEnterState", "1,3");
        waybillApi.queryMonitorByUcb(map, new RestfulHttpCallback<ScanWaybillRes>(getContext(), true) {
            @Override
            public void onSucess(ScanWaybillRes res) {
                super.onSucess(res);
                stopRefresh();
                List<ScanWaybillBean> records = res.data.records;
                int totalPage = res.data.totalPage;
                if (pageIndex == 1) {
                    if (costCheck) {
                        // A null first page becomes an empty list, so getWaybillBean, which
                        // returns early for an empty list, can still settle the load-more state.
                        getWaybillBean(records == null ? new ArrayList<ScanWaybillBean>() : records, totalPage);
                    } else {
                        adapter.setNewData(records);
                    }
                    if (callBack != null) {
                        callBack.onCallBack(res.data.totalRecord);
                    }
                } else {
                    if (records != null && !records.isEmpty()) {
                        if (costCheck) {
                            getWaybillBean(records, totalPage);
                        } else {
                            adapter.addData(records);
                        }
                    }
                }
                // With costCheck on, the load-more state is settled inside getWaybillBean after
                // the prices arrive, not here.
                if (!costCheck) {
                    if (pageIndex == totalPage) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    adapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onFaile(Exception exp) {
                super.onFaile(exp);
                stopRefresh();
                // Stepping back makes the next load-more retry the failed page; page 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreFail();
                adapter.setEnableLoadMore(true);
                UIUtil.showToast(exp.getMessage());
            }
        });
    }

    /**
     * 获取运单价格
     */
    private void getWaybillBean(final List<ScanWaybillBean> records, final int totalPage) {
        // An empty page has no numbers to price, so only the load-more state is updated:
        // loadMoreEnd on the last page, loadMoreComplete otherwise.
        if (records.isEmpty()) {
            if (pageIndex == totalPage) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            adapter.setEnableLoadMore(true);
            return;
        }
        // Joins the waybill numbers with a comma after each one; for example, numbers A1 and B2
        // give "A1,B2,".
        StringBuilder sb = new StringBuilder();
        for (ScanWaybillBean bean : records) {
            sb.append(bean.waybillNo);
            sb.append(",");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillNoArray", sb.toString());
        waybillApi.queryWybill(map, new RestfulHttpCallback<WayBillBeanRes>(getContext(), true) {
            @Override
            public void onSucess(WayBillBeanRes res) {
                super.onSucess(res);
                // When no price list comes back, this page is still added without prices and the
                // load-more state is updated.
                List<WayBillBean> waybillExtendList = (res.getData() == null || res.getData().getWaybillExtendList() == null)
                        ? new ArrayList<WayBillBean>() : res.getData().getWaybillExtendList();
                // Every returned price is matched against every scanned record by comparing
                // waybill numbers as strings; records with no match are left unchanged.
                for (WayBillBean wayBill : waybillExtendList) {
                    for (ScanWaybillBean scanBean : records) {
                        if (wayBill.getWaybillNo().toString().equals(scanBean.waybillNo)) {
                            scanBean.waybillCost = wayBill.getWaybillCost();
                            scanBean.intoWarehousingFee = wayBill.intoWarehousingFee;
                            scanBean.townsAddMoreFee = wayBill.getTownsAddMoreFee();
                            // Marks the record as carrying price fields.
                            scanBean.costLayout = true;
                        }
                    }
                }
                // The page replaces the list when pageIndex is 1 and is appended otherwise, the
                // same rule getData uses when costCheck is off.
                if (pageIndex == 1) {
                    adapter.setNewData(records);
                } else {
                    adapter.addData(records);
                }

                // Same end-of-list rule as getData: loadMoreEnd on the last page, otherwise
                // load-more stays available.
                if (pageIndex == totalPage) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.setEnableLoadMore(true);
            }
        });
    }

}
