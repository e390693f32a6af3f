/*
 * Shows one month's profit totals and a per-route list in a pull-to-refresh screen, using request
 * methods inherited from EmptyWarehousePresenter. The presenter inflates and binds its own layout,
 * so getRootView must be added to a container by the caller. A refresh, from a pull-down or from
 * refresh(), sends two independent requests for the month held in the date picker. The totals
 * callback fills four text views, and the route callback fills the adapter and ends the refresh
 * animation. Tapping a row's arrow loads that route's details into the adapter, and picking a new
 * month updates the label and refreshes.
 */
package com.uc56.ucexpress.presenter.empty;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.empty.TimeLimitedWarehouseProfitAdapter;
import com.uc56.ucexpress.beans.req.empty.EmptyPageManger;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyMonthRevenue;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyMonthRevenueData;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyWarehouseDetail;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyWarehouseRoute;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyWarehouseRouteData;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.DatePickerPresenter;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.util.List;

public class TimeLimitedWarehouseProfitUIPresenter extends EmptyWarehousePresenter {
    public RecyclerView recyclerView;
    XRefreshView xrefreshview;
    View linearNoteView;
    TextView useProfitMonthTextView;
    TextView useProfitMoneyTextView;
    TextView useProfitBillCountTextView;
    TextView useProfitPieceCountTextView;
    TextView useProfitWeightTextView;
    private DatePickerPresenter datePickerPresenter;

    /**
     * Set on the first setVisible call and never cleared, so later reloads must come from
     * refresh() or a pull-down.
     */
    private boolean bInit = false;


    private TimeLimitedWarehouseProfitAdapter timeLimitedWarehouseProfitAdapter;
    protected View rootView;

    public TimeLimitedWarehouseProfitUIPresenter(CoreActivity coreActivity) {
        super(coreActivity);
        // Inflated with a null parent and attachToRoot false, so the view has no parent until the
        // caller places getRootView() somewhere.
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.layout_warehouse_profit, null, false);
        // Must run before initView and initData, which dereference the bound views; before binding
        // those fields are null.
        ButterKnife.bind(this, rootView);

        // initView must come first because initData reads datePickerPresenter, which initView
        // creates.
        initView();
        initData();
    }

    public View getRootView() {
        return rootView;
    }

    private void initView() {
        datePickerPresenter = new DatePickerPresenter(coreActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(coreActivity));
        // The adapter reports clicks as a view id and a payload. Only an img_arrow_down click
        // carrying a RespEmptyWarehouseRouteData starts a detail load, and every other click is
        // ignored.
        timeLimitedWarehouseProfitAdapter = new TimeLimitedWarehouseProfitAdapter(new ViewClickListener() {
            @Override
            public void onClick(int type, Object obj) {
                switch (type) {
                    case R.id.img_arrow_down:
                        if (obj != null && obj instanceof RespEmptyWarehouseRouteData) {
                            getMonthDetailListData((RespEmptyWarehouseRouteData) obj);
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(timeLimitedWarehouseProfitAdapter);

        // Only pull-down refresh is switched on. Load-more is disabled and onLoadMore is empty, so
        // the whole month arrives in one route request.
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.setAutoRefresh(false);
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(coreActivity));
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Both requests start together with no ordering between them, and only the route
                // callback stops the refresh indicator.
                getTotalData();
                getMonthRouteListData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.month_pick_linear:
                datePickerPresenter.showMonthDateDialog(new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        // By the time this runs the picker has stored the chosen month, so the
                        // label and both refresh requests read the same month through
                        // getCurDateString_.
                        useProfitMonthTextView.setText(datePickerPresenter.getCurMonthDateString());
                        refresh();
                    }
                });
                break;
        }
    }

    private void initData() {
        // Only the label is set here. No data is requested until setVisible or refresh runs.
        useProfitMonthTextView.setText(datePickerPresenter.getTodayMonthDateString());
    }

    public void setVisible() {
        if (bInit) {
            return;
        }

        bInit = true;

        refresh();
    }

    public void refresh() {
        // No request is made here directly; loading runs through onRefresh in the listener
        // installed in initView.
        xrefreshview.startRefresh();
    }

    public void getTotalData() {
        getEmptyMonthTotalRevenue(datePickerPresenter.getCurDateString_(), new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                // A null or wrongly typed result, such as a failed call, resets all four totals to
                // "0" through initData(null).
                if (result != null && result instanceof RespEmptyMonthRevenue) {
                    RespEmptyMonthRevenue respEmptyMonthRevenue = (RespEmptyMonthRevenue) result;

                    initData(respEmptyMonthRevenue.getData());
                } else {
                    initData(null);
                }
            }
        });
    }

    public void getMonthRouteListData() {
        getEmptyWarehouseRouteList(datePickerPresenter.getCurDateString_(), new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                // The indicator is stopped before the type check so that it also ends when the
                // request fails.
                xrefreshview.stopRefresh();
                xrefreshview.stopLoadMore();

                if (result != null && result instanceof RespEmptyWarehouseRoute) {
                    RespEmptyWarehouseRoute respEmptyWarehouseRoute = (RespEmptyWarehouseRoute) result;

                    // reset is called before the new list is set and the view notified, so the
                    // adapter is rebuilt from this response alone.
                    timeLimitedWarehouseProfitAdapter.reset();
                    timeLimitedWarehouseProfitAdapter.setData(respEmptyWarehouseRoute.getData());
                    timeLimitedWarehouseProfitAdapter.notifyDataSetChanged();

                    updateEmpty(respEmptyWarehouseRoute.getData());
                } else {
                    // On failure the adapter is not touched, so the previous rows stay on screen
                    // while the note view is shown.
                    updateEmpty(null);
                }
            }
        });
    }

    public void getMonthDetailListData(final RespEmptyWarehouseRouteData respEmptyWarehouseRouteData) {
        if (respEmptyWarehouseRouteData == null) {
            return;
        }

        // The detail query is scoped to this route's start and end center codes and the selected
        // month. A page size of 1000 asks for everything in a single page, and no further pages
        // are requested.
        EmptyPageManger page = new EmptyPageManger();
        page.setStartCenterCode(respEmptyWarehouseRouteData.getStartCenterCode());
        page.setEndCenterCode(respEmptyWarehouseRouteData.getEndCenterCode());
        page.setMonthTime(datePickerPresenter.getCurDateString_());
        page.setPageSize(1000);
        getEmptyWarehouseDetailsExtend(page, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                // A failed or wrongly typed result is dropped silently, so the row stays as it
                // was.
                if (result != null && result instanceof RespEmptyWarehouseDetail) {
                    RespEmptyWarehouseDetail respEmptyWarehouseRoute = (RespEmptyWarehouseDetail) result;

                    // The route row is passed along so the adapter can attach these details to the
                    // row that was tapped.
                    timeLimitedWarehouseProfitAdapter.setDetailsData(respEmptyWarehouseRoute.getData(), respEmptyWarehouseRouteData);
                    timeLimitedWarehouseProfitAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void updateEmpty(List<RespEmptyWarehouseRouteData> list) {
        // The note view appears when the list is null or empty. The refresh view stays visible in
        // both branches, so pull-down stays available.
        if (list == null || list.size() == 0) {
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.VISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each total falls back to "0" when the data is null or the field is empty. For example, a
     * countRebate of "" shows "0", while "12.5" is shown as is.
     */
    private void initData(RespEmptyMonthRevenueData respEmptyMonthRevenueData) {
        useProfitMoneyTextView.setText((respEmptyMonthRevenueData != null && !TextUtils.isEmpty(respEmptyMonthRevenueData.getCountRebate()))
                ? respEmptyMonthRevenueData.getCountRebate() : "0");
        useProfitBillCountTextView.setText((respEmptyMonthRevenueData != null && !TextUtils.isEmpty(respEmptyMonthRevenueData.getCountNum()))
                ? respEmptyMonthRevenueData.getCountNum() : "0");
        useProfitPieceCountTextView.setText((respEmptyMonthRevenueData != null && !TextUtils.isEmpty(respEmptyMonthRevenueData.getCountQty()))
                ? respEmptyMonthRevenueData.getCountQty() : "0");
        useProfitWeightTextView.setText((respEmptyMonthRevenueData != null && !TextUtils.isEmpty(respEmptyMonthRevenueData.getCountWeight()))
                ? respEmptyMonthRevenueData.getCountWeight() : "0");
    }
}
