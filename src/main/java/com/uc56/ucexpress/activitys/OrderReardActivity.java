/*
 * Lets the user pick one employee from the current department's list and hand one order, or a
 * batch of orders, over to them. onCreate reads the "type" extra: a single-order start clears the
 * static mBatchList and requires a serialized "bill" OrderItem, while a batch start uses whatever
 * mBatchList holds. initView wires the XRefreshView so each refresh builds a new PageManger and
 * calls getEmpList, and setSelect stores the chosen employee. On commit, getEmpPhone looks up that
 * employee's phone number and passes it to batchTransfer, which posts one request item per order
 * and finishes with RESULT_OK on success.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.utils.TAppUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.OrderReardAdpter;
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

public class OrderReardActivity extends CoreActivity {
    @BindView(R.id.xrefreshview)
    protected XRefreshView xrefreshview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.emp)
    EditText emp;

    /**
     * The employee chosen through setSelect. Commit refuses to proceed while it is null, and the
     * transfer requests read its name and codes.
     */
    private UserListBean mSelectItem = null;
    List<UserListBean> userList;
    /**
     * True when started with the "type" extra set; the single-order checks in onCreate are then
     * skipped.
     */
    private boolean isBatch = false;


    OrderReardAdpter orderReardAdpter;
    /**
     * Public and static, so its contents are shared beyond this instance; batchTransfer sends
     * these orders instead of respWaitSigIn whenever the list is not empty.
     */
    public static List<OrderItem> mBatchList = new ArrayList<>();
    private int lastGetTime = 0;
    /**
     * The single order passed as the "bill" extra; its orderNo is used when mBatchList is empty.
     */
    private OrderItem respWaitSigIn;
    private ProgressDialogUtil progress;
    /**
     * Created in onRefresh; getEmpList and onLoadMore dereference it, so they rely on a refresh
     * having run first.
     */
    protected PageManger<UserListBean> pageManger;
    /**
     * API各项服务接口
     */
    OrderService orderService = new OrderService();
    MobileService mobileApi = new MobileService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_order);
        ButterKnife.bind(this);
        initTitle(R.string.order_transfer);
        progress = new ProgressDialogUtil(this);
        isBatch = getIntent().getBooleanExtra("type", false);
        if (!isBatch) {
            // Clearing here keeps leftover batch orders from being sent with this single order,
            // because batchTransfer prefers mBatchList when it is not empty.
            mBatchList.clear();
            // A failed cast is treated the same as a missing extra.
            try {
                respWaitSigIn = (OrderItem) getIntent().getSerializableExtra("bill");
            } catch (Exception e) {
                respWaitSigIn = null;
            }
            // Without an order there is nothing to transfer, so the screen closes; the return
            // keeps initView from running on a finishing activity.
            if (respWaitSigIn == null) {
                UIUtil.showToast(R.string.data_empty);
                finish();
                return;
            }
        }
        initView();
        tvRight.setTextColor(mContext.getResources().getColor(R.color.main_front_color_orange));
        tvRight.setText(getString(R.string.sure));
        // The right-hand title button is styled but hidden; committing goes through tv_commit
        // instead.
        tvRight.setVisibility(View.GONE);
    }




    @OnClick({R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Shows a toast and stops when no employee has been chosen yet.
                if (mSelectItem == null) {
                    UIUtil.showToast("请选择业务员");
                    return;
                }
                // The dialog stays up until a failure callback dismisses it or the activity
                // finishes after success.
                progress.showProgressDialog();
                getEmpPhone();
                break;
            default:
                break;
        }
    }

    /**
     * Requests employees of the logged-in user's department for the current page index, filtered
     * by the text typed in emp. Records with a null Column5, and the one whose Column5 equals the
     * user's own getYmWorkNum, are dropped, so the user cannot pick themselves.
     */
    private void getEmpList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("siteCode", BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
        map.put("currentPage", pageManger.getPageIndex() + "");
        map.put("pageSize", "100");
        map.put("keyword", emp.getText().toString());
        orderService.listEmpsByDeptCodeAction(map,new RestfulHttpCallback<UserListBeanRes>() {
            @Override
            public void onSucess(UserListBeanRes data) {
                super.onSucess(data);
                // Only a non-null record list is appended; otherwise the else branch clears the
                // first page or marks loading complete on later pages.
                if (data != null&&data.data.records !=null) {
                    userList = new ArrayList<UserListBean>();
                    for (UserListBean listBean : data.data.records) {
                        if(listBean.getColumn5() == null) {
                            continue;
                        }else if (listBean.getColumn5().equals(BMSApplication.sBMSApplication.getDaoInfoYh().getUserMap().getYmWorkNum())) {
                            continue;
                        }
                        userList.add(listBean);
                    }
                    // Results accumulate in pageManger's list across pages; a refresh starts over
                    // because onRefresh replaces pageManger.
                    pageManger.getData().addAll(userList);
                    pageManger.setTotalPage(1);
                    orderReardAdpter.updateList(pageManger.getData());
                    xrefreshview.stopRefresh(true);

                    // The list stays hidden from initView until a successful response arrives.
                    xrefreshview.setVisibility(View.VISIBLE);
                    if (pageManger.hasMore()) {
                        xrefreshview.setAutoLoadMore(true);
                        xrefreshview.stopLoadMore(false);
                    } else {
                        xrefreshview.stopRefresh();
                        xrefreshview.stopLoadMore();
                    }
                } else {
                    // An empty first page clears the adapter; an empty later page marks the footer
                    // as load complete.
                    if(pageManger.getPageIndex() ==1) {
                        pageManger.reset();
                        orderReardAdpter.updateList(pageManger.getData());
                        xrefreshview.stopRefresh();
                    }else{
                        xrefreshview.stopLoadMore();
                        xrefreshview.setLoadComplete(true);
                    }

                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Rolls back the index that onLoadMore increased, so the next load-more asks for
                // the same page again.
                pageManger.decreasePageIndex();
                UIUtil.showToast(e.getMessage());
                xrefreshview.stopRefresh();
                xrefreshview.stopLoadMore();
            }
        });
    }
    /**
     * Looks up the selected employee by Column3 to get the phone number the transfer request
     * needs; the commit handler has already checked mSelectItem. The progress dialog stays open
     * through success, since batchTransfer continues the flow.
     */
    public void getEmpPhone() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userCode", mSelectItem.getColumn3());

        orderService.findEmployeeAction(map,new RestfulHttpCallback<EmployeeBeanRes>() {
            @Override
            public void onSucess(EmployeeBeanRes data) {
                super.onSucess(data);
                // The phone number is passed on to batchTransfer, which makes the actual transfer
                // call.
                batchTransfer(data.getData().getPhoneNum());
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
     * Transfers only respWaitSigIn through OrderService, sending the new salesman's code, name and
     * phone with the current user's code as the old salesman.
     */
    public void transferOrder(String phoneNum) {
        HashMap<String, String> map = new HashMap<>();
        map.put("newSalesmanCode", mSelectItem.getUserCodeTrim());
        map.put("newSalesmanName", mSelectItem.getUserName());
        map.put("newSalesmanPhone", phoneNum);
        map.put("baseSalesmanCode", BMSApplication.sBMSApplication.getDaoInfoYh().getUserCodeTrim());
        map.put("orderNo", respWaitSigIn.orderNo);

        orderService.transferOrderAction(map,new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
                UIUtil.showToast("转单成功");
                setResult(RESULT_OK);
                finish();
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
     * Builds one RequestListItem per order, each carrying the current user's code, the phone
     * number, and the selected employee's name and code. With three orders in mBatchList it sends
     * three items sharing the same employee; with an empty list it sends one item for
     * respWaitSigIn.
     */
    private void batchTransfer(final String phoneNum) {
        // Hides the soft keyboard before the activity may finish.
        TAppUtils.hideInput(this);
        RequestListItemReq requestListItemReq = new RequestListItemReq();
        List<RequestListItem> list = new ArrayList<>();
        if (mBatchList.isEmpty()) {
            RequestListItem requestListItem = new RequestListItem
                    (BMSApplication.sBMSApplication.getDaoInfoYh().getUserCodeTrim(), phoneNum
                            , mSelectItem.getUserName(), respWaitSigIn.orderNo, mSelectItem.getUserCodeTrim());
            list.add(requestListItem);
        } else {
            for (OrderItem item : mBatchList) {
                RequestListItem requestListItem = new RequestListItem
                        (BMSApplication.sBMSApplication.getDaoInfoYh().getUserCodeTrim(), phoneNum
                                , mSelectItem.getUserName(), item.orderNo, mSelectItem.getUserCodeTrim());
                list.add(requestListItem);
            }
        }
        requestListItemReq.requestList = list;
        // Converts the request object to a map, serializes that to JSON and parses it back into a
        // HashMap, giving the plain map form that MobileService.transferOrder takes.
        HashMap map = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(requestListItemReq)), HashMap.class);
        mobileApi.transferOrder(map,new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
                UIUtil.showToast("转单成功");
                // RESULT_OK lets the launching screen know the transfer went through.
                setResult(RESULT_OK);
                finish();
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
     * Sets up the employee list and the pull-to-refresh wrapper, then starts the first load.
     */
    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(manager);
        orderReardAdpter = new OrderReardAdpter(this);
        recyclerView.setAdapter(orderReardAdpter);

        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(false);
        orderReardAdpter.setCustomLoadMoreView(new XRefreshViewFooter(this));

        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(this));


        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);

        xrefreshview.enablePullUpWhenLoadCompleted(true);
        // Hidden until getEmpList gets its first successful response.
        xrefreshview.setVisibility(View.GONE);

        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Each refresh starts a new PageManger with page size 20 and an empty condition,
                // so the list is rebuilt using the current keyword in emp.
                pageManger = new PageManger<>();
                pageManger.setPageSize(20);
                pageManger.setCondition("");
                getEmpList();
                // Hides the footer and turns off auto load-more; getEmpList turns auto load-more
                // back on when hasMore reports more pages.
                orderReardAdpter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                orderReardAdpter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore(boolean isPullDown) {
                // With no further pages it only marks loading complete and sends no request.
                if (!pageManger.hasMore()) {
                    xrefreshview.stopLoadMore();
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                // The index is advanced before the request; a failure in getEmpList steps it back.
                pageManger.increasePageIndex();
                getEmpList();

            }
        });
        // Triggers the first employee load when the screen opens.
        xrefreshview.startRefresh();
        emp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the search field reruns the refresh so the typed keyword is applied;
                // gaining focus does nothing.
                if (hasFocus) return;
                xrefreshview.startRefresh();
            }
        });
        EditViewUtils.listenSoftInput(this, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                // When the soft keyboard closes, focus is taken from emp, which in turn fires the
                // refresh above.
                if (!isShow && emp.isFocused()) {
                    emp.clearFocus();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the chosen employee for the commit step and passes it to the adapter's update.
     */
    public void setSelect(UserListBean item) {
        this.mSelectItem = item;
        orderReardAdpter.update(item);

    }






}
