/*
 * Runs the delivery-print page: it inflates its own layout, wires the select-all and print clicks
 * through ButterKnife, and pages SignItem rows into a DeliverPrintAdapter inside a pull-to-refresh
 * XRefreshView. A refresh swaps in a fresh PageManger and fetches page one, while load-more moves
 * the page index on and calls getData. getData builds the query from the activity's filters, the
 * login and getMap, posts it to waitSignDetailNew, appends the returned rows and sets the page
 * total. Selection changes come back through UpDataCallback to handleClickItemViewForSelect, which
 * keeps the count label, print button and select-all label in step.
 */
package com.uc56.ucexpress.activitys.deliveryprint;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MerchantPrintFilterActivity;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.dms.SignItemMobileRes;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.beans.resp.RespDataQStayGet;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeliveryPresenter {
    protected DeliveryPrintActivity coreActivity;
    protected View rootView;
    protected XRefreshView xrefreshview;
    protected RecyclerView recyclerView;
    protected View linearNoteView;
    protected DeliverPrintAdapter adapter;
    /**
     * Replaced by a new instance on each refresh; getData takes it as a parameter, so its callback
     * writes into the instance the request was made for.
     */
    protected PageManger<RespDataQStayGet> pageManger = new PageManger<>();

    private int lastSearchTime = 0;
    private int lastGetTime = 0;
    private MobileService mobileApi = new MobileService();
    public String mobile_es = "0";
    int inner;
    int all;
    private LoginInfoBean loginInfoBean;
    private SignPresenter signPresenter;
    private PrinterOpenPresenter printPresenter;
    TextView printSelectAllTextView;
    TextView printCountTextView;
    TextView tv_print_filter;

    /**
     * The layout is inflated and bound and both presenters exist before initView runs, since
     * initView uses the views and hands signPresenter to the adapter.
     */
    public DeliveryPresenter(DeliveryPrintActivity coreActivity, String mobile_es) {
        this.coreActivity = coreActivity;
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.layout_delivery_view, null, false);
        ButterKnife.bind(this, rootView);
        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        signPresenter = new SignPresenter(coreActivity);
        printPresenter = new PrinterOpenPresenter(coreActivity);
        this.mobile_es = mobile_es;
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Select-all toggles on the label's own selected state, then handleClickItemViewForSelect
     * recomputes it from the adapter: with an empty list nothing gets selected, so the label falls
     * back to unselected.
     */
    @OnClick({R.id.linear_print_select_all, R.id.tv_print_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_print_select_all:
                if (!printSelectAllTextView.isSelected()) {
                    adapter.selectAllStatus();
                    printSelectAllTextView.setSelected(true);
                } else {
                    adapter.resetSelectStatus();
                    printSelectAllTextView.setSelected(false);
                }
                handleClickItemViewForSelect();
                break;
            case R.id.tv_print_filter:
                List printModels = new ArrayList<>();
                // Nothing selected means no action. Each selected waybill is expanded into print
                // models by doPrintReceiveArray; only the waybill count and type 2 go into the
                // Intent, while the models are appended to MerchantPrintFilterActivity's static
                // mQueryListFilter before the jump.
                List<SignItem> selectItems = adapter.getSelectItems();
                if (selectItems == null || selectItems.isEmpty()) {
                    return;
                }
                for (int i = 0; i < selectItems.size(); i++) {
                    SignItem signItem = selectItems.get(i);
                    printModels.addAll(printPresenter.doPrintReceiveArray("" + signItem.waybillNo, "" + signItem.bizSource));
                }
                Intent intent = new Intent(coreActivity, MerchantPrintFilterActivity.class);
                intent.putExtra("num", selectItems.size());
                intent.putExtra("type", 2);
                MerchantPrintFilterActivity.mQueryListFilter.addAll(printModels);
                TActivityUtils.jumpToActivity(coreActivity, intent);
                break;
        }
    }

    /**
     * Recomputes the selected count from the adapter each time; the print button is enabled only
     * above zero, and the select-all label mirrors isAllSelect.
     */
    public void handleClickItemViewForSelect() {
        int curCount = adapter.getSelectCount();
        printCountTextView.setText("已选：" + curCount);
        tv_print_filter.setEnabled(curCount == 0 ? false : true);
        printSelectAllTextView.setSelected(adapter.isAllSelect());
    }

    /**
     * Does nothing while adapter is null, so it must run after the adapter is built, as initView
     * does.
     */
    public void setCallBack() {
        if (adapter != null) {
            adapter.setCallBack(new UpDataCallback() {
                @Override
                public void onUpdata() {
                    handleClickItemViewForSelect();
                }
            });
        }
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(coreActivity));

        // The listener given to the adapter asks the activity to recount its totals and starts a
        // refresh.
        adapter = new DeliverPrintAdapter(coreActivity, getPagePosition(), signPresenter, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                coreActivity.getAllCount();
                xrefreshview.startRefresh();
            }
        });
        setCallBack();
        recyclerView.setAdapter(adapter);

        //禁用自动加载更多功能
        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(false);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(coreActivity));

        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(coreActivity));
        //禁用释放加载更多功能
        xrefreshview.enableReleaseToLoadMore(false);
        //启用RecyclerView上拉加载更多
        xrefreshview.enableRecyclerViewPullUp(true);
        //当加载完毕时，是否可以滑动
        xrefreshview.enablePullUpWhenLoadCompleted(true);

        // Hidden until the first response; both getData callbacks make it visible again.
        xrefreshview.setVisibility(View.GONE);

        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                // A refresh starts from a new page manager, so the old page state is dropped
                // before page one is requested.
                pageManger = new PageManger<>();
                getData(pageManger);

                adapter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // With no pages left, load-more is stopped and marked complete; otherwise the page
                // index moves forward before the fetch.
                if (!pageManger.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                pageManger.increasePageIndex();
                getData(pageManger);
            }
        });
    }

    /**
     * Shows the note view in place of the list when the page manager or its data is null or empty.
     */
    public void updateEmpty() {
        if (pageManger == null || pageManger.getData() == null || pageManger.getData().isEmpty()) {
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.INVISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }

    public PageManger getPageManger() {
        return pageManger;
    }


    /**
     * Ignored within 1000 ms of lastSearchTime; otherwise any load-more is stopped and a refresh
     * is started on the view.
     */
    public void searchData() {
        if (System.currentTimeMillis() - lastSearchTime <= 1000) {
            return;
        }
        xrefreshview.stopLoadMore();
        xrefreshview.startRefresh();
    }

    public int getPagePosition() {
        return 0;
    }


    /**
     * Filter for this print list; getData applies it after the shared keys are set, so its values
     * replace any with the same name.
     */
    public HashMap<String, String> getMap(HashMap<String, String> map) {
        map.put("problemTag", "1");
        map.put("dispatchStatus", "1");
        return map;
    }

    public void getData(final PageManger pageManger) {
        // Drops the call within 1000 ms of lastGetTime, or when no page remains.
        if (System.currentTimeMillis() - lastGetTime <= 1000) {
            return;
        }
        if (!pageManger.hasMore()) {
            return;
        }
        HashMap<String, String> map = mobileApi.initMap();
        map.put("mergeCondition", "");
        map.put("startTime", coreActivity.startTime);
        map.put("endTime", coreActivity.endTime);
        // salesmanCode goes out when lanJob is off, or when it is on and checkSelf is true; with
        // lanJob on and checkSelf null or false it is left out.
        if (!coreActivity.lanJob) {
            map.put("salesmanCode", loginInfoBean.getUserCode());
        }
        if (coreActivity.lanJob && coreActivity.checkSelf != null && coreActivity.checkSelf) {
            map.put("salesmanCode", loginInfoBean.getUserCode());
        }
        // Page size 10 must match the divisor in the page-total step; the page index is sent as
        // both pageIndex and pageNo.
        map.put("pageSize", "" + 10);
        map.put("pageIndex", "" + pageManger.getPageIndex());
        map.put("pageNo", "" + pageManger.getPageIndex());
        map.put("dispatchDept", loginInfoBean.getDeptCode());
        map.put("timeType", coreActivity.timeType + "");
        map.put("sortType", coreActivity.sortForDesc ? "1" : "2");
        map.put("type", "0");
        getMap(map);
        mobileApi.waitSignDetailNew(mobile_es, map, new RestfulHttpCallback<SignItemMobileRes>(coreActivity, true) {
            @Override
            public void onSucess(SignItemMobileRes res) {
                super.onSucess(res);
                // On a null or empty list the page manager is reset and the adapter shown the
                // cleared list, and then the common steps below still run.
                if (res.data.list == null || res.data.list.size() == 0) {
                    UIUtil.showToast(R.string.data_empty2);
                    pageManger.reset();
                    adapter.setData(pageManger.getData());
                    adapter.notifyDataSetChanged();
                    xrefreshview.stopRefresh(true);
                    xrefreshview.setVisibility(View.VISIBLE);
                }
                if (res.data.list != null) {
                    pageManger.getData().addAll(res.data.list);
                }
                adapter.setData(pageManger.getData());
                adapter.notifyDataSetChanged();
                // With a total of 25, 25 / 10 = 2.5 goes through NumberUtils.getValueModel_2 and
                // its intValue becomes the page total; the raw total is also kept as the total
                // count.
                BigDecimal decimal = new BigDecimal(res.data.total).divide(new BigDecimal(10));
                BigDecimal totalPage = NumberUtils.getValueModel_2(decimal);
                pageManger.setTotalPage(totalPage.intValue());
                pageManger.setTotalCount(res.data.total);

                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);
                // Auto load-more stays on only while hasMore holds for the new page total.
                if (pageManger.hasMore()) {
                    xrefreshview.setAutoLoadMore(true);
                    xrefreshview.stopLoadMore(false);
                } else {
                    xrefreshview.setAutoLoadMore(false);
                    xrefreshview.stopLoadMore(true);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Steps the page index back with decreasePageIndex, the counterpart of the
                // increase in onLoadMore, then ends both indicators and shows the error.
                pageManger.decreasePageIndex();
                UIUtil.showToast(e.getMessage());
                xrefreshview.stopRefresh(true);
                xrefreshview.stopLoadMore();
                xrefreshview.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Tells the presenter that the adapter's selection changed.
     */
    public interface UpDataCallback {
        public void onUpdata();
    }
}
