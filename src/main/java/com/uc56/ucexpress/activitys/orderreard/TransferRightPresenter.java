/*
 * Shows a paged, searchable list of departments and transfers one or more orders to the department
 * the user picks. The constructor inflates the layout, binds its views and calls initView, which
 * sets up the pull-to-refresh list and starts the first refresh. Each refresh or load-more goes
 * through getEmpList, which adds each page to pageManger and pushes the whole list to the adapter.
 * setSelect records the chosen department, and the commit button sends it with the order numbers
 * through batchTransfer, which finishes the activity with RESULT_OK on success.
 */
package com.uc56.ucexpress.activitys.orderreard;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.utils.TAppUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.OrderReardDeptAdpter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.bi.DeptBeanPageRes;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.order.RequestListItem;
import com.uc56.ucexpress.beans.order.RequestTransDeptReq;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransferRightPresenter {
    /**
     * The chosen destination department. It stays null until setSelect is called, and
     * onViewClicked will not submit while it is null.
     */
    private DeptBean mSelectItem = null;
    private boolean isBatch = false;

    TextView order_;
    protected XRefreshView xrefreshview;
    /**
     * Holds the pages loaded so far and the current page index. It is replaced on every refresh,
     * so onLoadMore depends on a refresh having run first, which initView starts.
     */
    protected PageManger<DeptBean> pageManger;
    RecyclerView recyclerView;
    EditText emp;
    List<DeptBean> userList;
    OrderReardDeptAdpter orderReardAdpter;
    OrderService orderService = new OrderService();
    MobileService mobileApi = new MobileService();


    protected CoreActivity coreActivity;
    private OrderItem orderItem;
    protected View rootView;
    /**
     * The logged-in user's data. Its business source and forward-center values filter the
     * department query in getEmpList.
     */
    LoginInfoBean coreData;

    private ProgressDialogUtil progress;

    public TransferRightPresenter(CoreActivity coreActivity, OrderItem orderItem) {
        this.coreActivity = coreActivity;
        this.orderItem = orderItem;
        // The view is inflated without a parent, so it only appears once the caller adds the
        // result of getRootView to its own layout.
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.activity_transfer_order_new, null, false);

        // Binding must come before initView, because it assigns xrefreshview, recyclerView, emp
        // and order_, which initView uses straight away.
        ButterKnife.bind(this, rootView);
        coreData = BMSApplication.sBMSApplication.getDaoInfoYh();

        progress = new ProgressDialogUtil(coreActivity);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    @OnClick({R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // A transfer needs a selected department; without one, a toast asks the user to
                // pick one.
                if (mSelectItem == null) {
                    UIUtil.showToast("请选择转单网点");
                    return;
                }
                // The dialog is dismissed only in batchTransfer's failure callback; on success the
                // activity finishes instead.
                progress.showProgressDialog();

                batchTransfer();
                break;
        }
    }

    /**
     * Sets up the list and refresh behaviour, then triggers the first load. From then on, emp
     * losing focus reruns the search from page one.
     */
    public void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(coreActivity);//RecyclerView用这个管理器
        linearLayoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        orderReardAdpter = new OrderReardDeptAdpter(coreActivity);
        recyclerView.setAdapter(orderReardAdpter);
        xrefreshview.setPinnedTime(0);// 设置 头部 在disallowInterceptTouchEvent true时 的 自动回滚时间
        xrefreshview.setMoveForHorizontal(true); // RecyclerView 中存在水平方向滑动的 Item 时设为true
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(false);
        orderReardAdpter.setCustomLoadMoreView(new XRefreshViewFooter(coreActivity));
        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(coreActivity));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        // The list stays hidden until getEmpList receives a non-empty page and makes it visible.
        xrefreshview.setVisibility(View.GONE);

        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Each refresh starts from a new manager with a page size of 20. Earlier pages are
                // dropped, so the new search text replaces the results instead of adding to them.
                pageManger = new PageManger<DeptBean>();
                pageManger.setPageSize(20);
                pageManger.setCondition("");
                getEmpList();

                // The footer stays hidden and auto load-more stays off until getEmpList finds that
                // more pages exist.
                orderReardAdpter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);//禁用并隐藏footerView,可在有必要处调用。
                orderReardAdpter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // After the last page, the footer shows its completed state instead of sending
                // another request.
                if (!pageManger.hasMore()) {
                    xrefreshview.stopLoadMore();
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                // The index is advanced before the request; onFaile steps it back so the next
                // load-more asks for the same page again.
                pageManger.increasePageIndex();
                getEmpList();
            }
        });
        // Runs onRefresh, which makes the first query with an empty search box.
        xrefreshview.startRefresh();

        emp.setHint("输入网点名称/编码");
        order_.setText("转单对象 (仅展示同分拨其他可揽件网点)");
        emp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                } else {
                    // Focus leaves the box when the user finishes typing, so the list reloads with
                    // the current text.
                    xrefreshview.startRefresh();
                }
            }
        });
        EditViewUtils.listenSoftInput(coreActivity, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpen) {
                if (!isOpen) {
                    // Clearing focus fires the focus listener above, which refreshes the list, so
                    // closing the keyboard acts as submitting the search.
                    if (emp.isFocused()) {//关闭键盘 ，清空购点的editeText焦点
                        emp.clearFocus();
                    }
                }
            }
        });
    }

    /**
     * 获取网点
     */
    private void getEmpList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("deptTypeArrays", "2,3,4");
        hashMap.put("currentPage", pageManger.getPageIndex() + "");
        // The page size is sent as a literal 20, which must match the size set on pageManger in
        // onRefresh; change both together.
        hashMap.put("pageSize", "20");
        // The current text of the search box, possibly empty, is sent with every page request,
        // including load-more.
        hashMap.put("searchParam", emp.getText().toString());
        hashMap.put("status", "1");
        hashMap.put("bizSourceArrays", coreData.getOpBizSource());
        hashMap.put("belongForwardArrays", coreData.getBelongForward());
        orderService.fuzzyQueryDeptsByPage(hashMap, new RestfulHttpCallback<DeptBeanPageRes>() {
            @Override
            public void onSucess(DeptBeanPageRes response) {
                super.onSucess(response);
                // If no records come back on page 1, the data is cleared and an empty list is
                // shown; on a later page, loading is only marked complete.
                if (response == null || response.data.records == null) {
                    if (pageManger.getPageIndex() == 1) {
                        pageManger.reset();
                        orderReardAdpter.updateList(pageManger.getData());
                    } else {
                        xrefreshview.stopLoadMore();
                        xrefreshview.setLoadComplete(true);
                    }
                } else {
                    // Records are appended to the data already held. For example, a second page of
                    // 20 gives the adapter 40 items.
                    userList = new ArrayList<>();
                    for (DeptBean user : response.data.records) {
                        userList.add(user);
                    }
                    pageManger.getData().addAll(userList);
                    pageManger.setTotalPage(response.data.totalPage);
                    orderReardAdpter.updateList(pageManger.getData());
                    xrefreshview.stopRefresh(true);
                    xrefreshview.setVisibility(View.VISIBLE);

                    // If more pages exist, the footer is re-enabled so onLoadMore can fire;
                    // otherwise both the refresh and load-more indicators stop.
                    if (pageManger.hasMore()) {
                        //onLoadComplete()之后需要把xrefreshview设置为setAutoLoadMore(true)否则就无法调用到onLoadMore()

                        xrefreshview.setAutoLoadMore(true);
                        xrefreshview.stopLoadMore(false);
                    } else {
                        xrefreshview.stopRefresh();
                        xrefreshview.stopLoadMore();
                    }
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                // Undoes the increment made in onLoadMore, so the failed page is requested again
                // next time.
                pageManger.decreasePageIndex();
                UIUtil.showToast(exception.getMessage());
                xrefreshview.stopRefresh();
                xrefreshview.stopLoadMore();
            }
        });
    }


    /**
     * 转单
     */
    private void batchTransfer() {
        TAppUtils.hideInput(coreActivity);
        RequestTransDeptReq transDeptRequest = new RequestTransDeptReq();

        List<RequestListItem> orderList = new ArrayList<>();
        RequestListItem order = new RequestListItem();

        // The chosen department's code is sent once, as sourceZoneCode on the single order header,
        // and applies to every entry in orderList.
        order.sourceZoneCode = mSelectItem.deptCode;


        // If the activity's shared batch list is empty, only the order this presenter was built
        // with is sent. Otherwise every order in the batch list is sent, and this presenter's own
        // order is not added separately.
        if (OrderReardNewActivity.mBatchList.isEmpty()) {
            RequestListItem type1 = new RequestListItem();
            type1.orderNo = orderItem.orderNo;
            orderList.add(type1);
        } else {
            for (OrderItem item : OrderReardNewActivity.mBatchList) {
                RequestListItem type1 = new RequestListItem();
                type1.orderNo = item.orderNo;
                orderList.add(type1);
            }
        }
        transDeptRequest.orderList = orderList;
        transDeptRequest.order = order;


        // The request is converted to a map, serialised to JSON and parsed back into a HashMap,
        // which is the form manDispatchOrder takes.
        HashMap<String, String> payMap = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(transDeptRequest)), HashMap.class);
        mobileApi.manDispatchOrder(payMap, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase responseData) {
                super.onSucess(responseData);
                UIUtil.showToast("转单成功");
                // RESULT_OK tells the calling screen that the orders were transferred before this
                // one closes.
                coreActivity.setResult(Activity.RESULT_OK);
                coreActivity.finish();
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                // On failure the screen stays open with the same selection, so the user can press
                // commit again.
                progress.dismiss();
                UIUtil.showToast(exception.getMessage());
            }
        });
    }

    /**
     * Stores the chosen department and has the adapter show the selection. This is the only place
     * mSelectItem is set.
     */
    public void setSelect(DeptBean bean) {
        this.mSelectItem = bean;
        orderReardAdpter.update(bean);
    }
}
