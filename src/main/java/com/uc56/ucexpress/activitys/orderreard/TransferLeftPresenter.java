/*
 * Drives the page where the user picks an employee and submits an order transfer to them. The
 * constructor inflates and binds its own layout, then initView sets up a pull-to-refresh list.
 * Each refresh builds a fresh PageManger and calls getEmpList, which asks OrderService for
 * employees of the logged-in user's department matching the keyword field, filters them and fills
 * the adapter. The activity passes a chosen employee in through setSelect; the commit button then
 * chains getEmpPhone and batchTransfer, which calls MobileService.transferOrder and closes the
 * activity on success.
 */
package com.uc56.ucexpress.activitys.orderreard;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.utils.TAppUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.OrderReardNewAdpter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.order.EmployeeBeanRes;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.order.RequestListItem;
import com.uc56.ucexpress.beans.order.RequestListItemReq;
import com.uc56.ucexpress.beans.order.UserListBean;
import com.uc56.ucexpress.beans.order.UserListBeanRes;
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

public class TransferLeftPresenter {

    protected CoreActivity coreActivity;

    /**
     * Null until the first onRefresh runs; getEmpList and onLoadMore dereference it, so both rely
     * on a refresh having happened first.
     */
    protected PageManger<UserListBean> pageManger;
    protected XRefreshView xrefreshview;
    RecyclerView recyclerView;
    EditText emp;

    OrderReardNewAdpter orderReardAdpter;
    List<UserListBean> userList;

    /**
     * Set only through setSelect; commit refuses to proceed while it is still null.
     */
    private UserListBean mSelectItem = null;

    private boolean isBatch = false;

    private OrderItem orderItem;

    OrderService orderService = new OrderService();
    MobileService mobileApi = new MobileService();

    protected View rootView;
    private ProgressDialogUtil progress;

    public TransferLeftPresenter(CoreActivity coreActivity, OrderItem orderItem) {

        this.coreActivity = coreActivity;
        this.orderItem = orderItem;
        // Inflated without a parent because the view is handed to the activity's pager adapter
        // rather than attached here.
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.activity_transfer_order_new, null, false);
        // Binding must precede initView, which uses recyclerView, xrefreshview and emp.
        ButterKnife.bind(this, rootView);

        progress = new ProgressDialogUtil(coreActivity);
        initView();

    }


    public View getRootView() {
        return rootView;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                if (mSelectItem == null) {
                    UIUtil.showToast("请选择业务员");
                    return;
                }
                // The dialog stays up across both requests and is dismissed only in their failure
                // callbacks; on success the activity finishes instead.
                progress.showProgressDialog();
                getEmpPhone();
                break;
        }
    }

    public void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(coreActivity);
        linearLayoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);

        orderReardAdpter = new OrderReardNewAdpter(coreActivity);
        recyclerView.setAdapter(orderReardAdpter);

        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(false);
        orderReardAdpter.setCustomLoadMoreView(new XRefreshViewFooter(coreActivity));
        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(coreActivity));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        // Hidden until the first successful response makes it visible in getEmpList.
        xrefreshview.setVisibility(View.GONE);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A new PageManger discards all earlier pages, so a refresh always rebuilds the
                // list from the first page.
                pageManger = new PageManger<>();
                pageManger.setPageSize(20);
                pageManger.setCondition("");
                getEmpList();

                // Resets the footer and load-more state so the new list starts without a stale
                // "complete" marker from a previous search.
                orderReardAdpter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                orderReardAdpter.notifyDataSetChanged();

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!pageManger.hasMore()) {

                    xrefreshview.stopLoadMore();
                    // 设置加载完成状态
                    xrefreshview.setLoadComplete(true);
                } else {
                    // The index advances before the request; onFaile steps it back so a failed
                    // page can be requested again.
                    pageManger.increasePageIndex();
                    getEmpList();
                }
            }
        });

        // Triggers the listener's onRefresh, which performs the initial employee load and creates
        // pageManger.
        xrefreshview.startRefresh();

        // Losing focus on the keyword field reruns the search with its current text; gaining focus
        // does nothing.
        emp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                xrefreshview.startRefresh();
            }
        });
        // Closing the soft keyboard clears focus from emp, which fires the focus listener above,
        // so hiding the keyboard applies the typed keyword.
        EditViewUtils.listenSoftInput(coreActivity, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                if (!isShow && emp.isFocused()) {
                    emp.clearFocus();
                }
            }
        });

    }

    private void getEmpList(){
        HashMap<String,String> params = new HashMap<>();
        // The search is scoped to the logged-in user's department code, and the page number comes
        // from pageManger's index.
        params.put("siteCode", BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
        params.put("currentPage", pageManger.getPageIndex()+"");
        params.put("pageSize", "100");
        params.put("keyword", emp.getText().toString());

        orderService.listEmpsByDeptCodeAction(params, new RestfulHttpCallback<UserListBeanRes>() {
            @Override
            public void onSucess(UserListBeanRes res) {
                super.onSucess(res);
                if(res!=null && res.data.records!=null){
                    userList = new ArrayList<>();
                    for (UserListBean bean : res.data.records) {
                        // skip entries without a work number and the current user
                        if (bean.getColumn5()==null || bean.getColumn5().equals(BMSApplication.sBMSApplication.getDaoInfoYh().getUserMap().getYmWorkNum())){
                            continue;
                        }
                        userList.add(bean);
                    }

                    // Filtered rows are appended to pageManger's accumulated data, so a later page
                    // adds to the earlier rows instead of replacing them.
                    pageManger.getData().addAll(userList);
                    pageManger.setTotalPage(1);

                    orderReardAdpter.updateList(pageManger.getData());

                    xrefreshview.stopRefresh(true);

                    xrefreshview.setVisibility(View.VISIBLE);

                    if (pageManger.hasMore()) {
                        xrefreshview.setAutoLoadMore(true);
                        xrefreshview.stopLoadMore(false);
                    } else {
                        xrefreshview.stopRefresh();
                        xrefreshview.stopLoadMore();
                    }
                }else {
                    // An empty or null result on page 1 shows an empty list; on a later page it
                    // only ends loading and marks the list complete.
                    if(pageManger.getPageIndex()==1){
                        pageManger.reset();
                        orderReardAdpter.updateList(pageManger.getData());
                    }else{
                        xrefreshview.stopLoadMore();
                        // 设置加载完成状态
                        xrefreshview.setLoadComplete(true);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                pageManger.decreasePageIndex();
                UIUtil.showToast(e.getMessage());
                xrefreshview.stopRefresh();
                xrefreshview.stopLoadMore();
            }
        });


    }

    public void getEmpPhone() {

        HashMap<String, String> params = new HashMap<>();
        // The selected employee's column3 value is sent as the userCode whose phone number is
        // looked up.
        params.put("userCode", mSelectItem.getColumn3());

        orderService.findEmployeeAction(params, new RestfulHttpCallback<EmployeeBeanRes>() {
            @Override
            public void onSucess(EmployeeBeanRes res) {
                super.onSucess(res);
                // Passes the fetched phone straight on, so the transfer request always carries the
                // number the server returns for the selected employee.
                batchTransfer(res.getData().getPhoneNum());
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                progress.dismiss();
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    private void batchTransfer(String phoneNum) {
        // Hides the keyboard before submitting.
        TAppUtils.hideInput(coreActivity);
        RequestListItemReq req = new RequestListItemReq();

        List<RequestListItem> list = new ArrayList<>();
        // An empty batch list means single mode, where orderItem from the "bill" extra must be
        // non-null; otherwise each batched order becomes one item, so three batched orders produce
        // three items sharing the same phone, name and user codes.
        if (OrderReardNewActivity.mBatchList.isEmpty()) {
            list.add(new RequestListItem(
                    BMSApplication.sBMSApplication.getDaoInfoYh().getUserCodeTrim(),
                    phoneNum,
                    mSelectItem.getUserName(),
                    orderItem.orderNo,
                    mSelectItem.getUserCodeTrim()));
        } else {
            for (OrderItem item : OrderReardNewActivity.mBatchList) {
                list.add(new RequestListItem(
                        BMSApplication.sBMSApplication.getDaoInfoYh().getUserCodeTrim(),
                        phoneNum,
                        mSelectItem.getUserName(),
                        item.orderNo,
                        mSelectItem.getUserCodeTrim()));
            }
        }
        req.requestList = list;

        // The request is serialized to JSON and parsed back into a HashMap because transferOrder
        // takes its parameters as a map.
        String jsonStr = GsonHelper.objectToString(GsonHelper.ConvertObjToMap(req));
        HashMap<String, String> map = GsonHelper.jsonToClazz(jsonStr, HashMap.class);
        mobileApi.transferOrder(map, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                UIUtil.showToast("转单成功");
                // RESULT_OK tells the opener that the transfer went through before the activity
                // closes.
                coreActivity.setResult(Activity.RESULT_OK);
                coreActivity.finish();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                progress.dismiss();
                UIUtil.showToast(e.getMessage());
            }
        });

    }

    /**
     * Stores the choice used by commit and tells the adapter to highlight it.
     */
    public void setSelect(UserListBean selectItem) {
        this.mSelectItem = selectItem;
        orderReardAdpter.update(selectItem);
    }
}
