/*
 * Runs one order list screen for an OrderNewActivity. It inflates and binds its own layout and
 * connects a pull-to-refresh list to paged order queries. A pull-down refresh replaces the paging
 * state and fills the activity's static product cache if it is empty. It then uses a dictionary
 * lookup to work out whether the user's job is a pickup job, and only after that does it fetch the
 * first page. Pulling up appends further pages into the same PageManger, and the first page also
 * triggers a count query that fills the activity's title counters. Alongside the list it sends
 * pickup text messages for selected tasks, accepts orders, updates pickup time and sends order
 * transfers to one of two screens. Queries are built from shared fields: lanJob, outOrder and
 * orderChannel, plus the activity's filters.
 */
package com.uc56.ucexpress.activitys.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.google.gson.Gson;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.JobConfigBean;
import com.uc56.ucexpress.beans.mobile.JobConfigItemBean;
import com.uc56.ucexpress.beans.mobile.JobConfigItemValue;
import com.uc56.ucexpress.beans.order.OrderAcceptRequest;
import com.uc56.ucexpress.beans.order.OrderCountRes;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.order.OrderPageReq2;
import com.uc56.ucexpress.beans.order.OrderPageRes;
import com.uc56.ucexpress.beans.other.MeaasgeModelBean;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.beans.other.SendMessageBackBean;
import com.uc56.ucexpress.beans.product.ProductListRes;
import com.uc56.ucexpress.beans.resp.RespDataQStayGet;
import com.uc56.ucexpress.beans.resp.weightError.SendMessageDeliverBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.https.api4_0.OrderApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.NewHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.OpenOrderUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import retrofit2.Call;

/**
 * A plain object rather than a view or fragment: it keeps the bound views of a layout it inflates
 * itself, and selectMode has an empty body, so the message template picker only does something
 * where it is overridden.
 */
public class OrderListPresenter {

    /**
     * The view fields below are filled by ButterKnife.bind in the constructor, so none of them can
     * be used before the constructor has bound the inflated root view.
     */
    @BindView(R.id.text_note_sub)
    TextView tv_note_sub;
    @BindView(R.id.rc_order_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.linear_note)
    protected View linearNoteView;
    @BindView(R.id.xrefrshview)
    protected XRefreshView xrefreshview;

    @BindView(R.id.layout_empty_hint)
    protected LinearLayout layout_empty_hint;
    @BindView(R.id.layout_vip_hint)
    LinearLayout layout_vip_hint;

    /**
     * Bottom bar for batch text messages; initView first makes it visible and then hides it again
     * at its end through message_not_show.
     */
    @BindView(R.id.layout_printview_take)
    LinearLayout lieaner_print_view;
    @BindView(R.id.tv_print_select_all_take)
    TextView printSelectAllTextView;
    @BindView(R.id.tv_print_select_count_take)
    TextView printCountTextView;
    @BindView(R.id.tv_print_filter_take)
    TextView tv_print_filter;
    @BindView(R.id.delete_is_send)
    TextView delete_is_send;

    /**
     * Paging state plus every row loaded so far for the current query. onRefresh swaps in a fresh
     * instance, and getDataNew appends each page's records to its data list and gives that list to
     * the adapter.
     */
    protected PageManger<RespDataQStayGet> pageManger = new PageManger<>();

    /**
     * Each is compared with System.currentTimeMillis(): searchData and getDataNew return early
     * when 1000 ms or less have passed since the stored value.
     */
    private int lastSearchTime = 0;
    private int lastGetTime = 0;

    /**
     * Filled together by getMessageModel, so the lists stay index-aligned: entry i of
     * listMessageTitle is the title of entry i of listMessageModel, passed through
     * StringUtil.getValueEmpty.
     */
    public List<MeaasgeModelBean.MessageModel> listMessageModel = new ArrayList<>();
    public List<String> listMessageTitle = new ArrayList<>();

    public OrderListAdapter takePieceAdapter;

    /**
     * Chooses the allType sent with queries: true sends "1" from getDataNew and getAllCount, false
     * sends "2".
     */
    public boolean outOrder = true;
    Integer isToday = 1;

    private OrderService orderService = new OrderService();
    public BaseDataService baseApi = new BaseDataService();
    private ProductService productApi = new ProductService();

    /**
     * Cleared only when the user closes the VIP hint, after which getDataNew no longer scans rows
     * to show it again.
     */
    private boolean showVip = true;

    protected OrderNewActivity coreActivity;
    protected View rootView;
    /**
     * Written only by getAllData2: inner gets the total when outOrder is true, all gets it
     * otherwise.
     */
    int all;
    int inner;
    String orderChannel;

    /**
     * Shown in tv_note_sub by updateEmpty whenever the loaded list is empty.
     */
    protected String emptyMessage = "若未展示您想要的运单，请修改查询条件后再试";

    /**
     * Time in milliseconds of the last accepted template request, used by getMessageModel to drop
     * repeat taps.
     */
    public long lastSubmitClickTime = 0;
    private LoginInfoBean loginInfoBean;

    /**
     * Order matters here: the layout must be inflated and bound before initView configures the
     * RecyclerView and XRefreshView. It is inflated with a null parent, so the caller has to
     * attach getRootView() to its own hierarchy.
     */
    public OrderListPresenter(OrderNewActivity context) {
        coreActivity = context;
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.layout_order_view, null, false);
        ButterKnife.bind(this, rootView);
        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        initView();
    }

    public boolean getShowVip() {
        return showVip;
    }

    public void message_not_show() {
        lieaner_print_view.setVisibility(View.GONE);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Clearing orderChannel means later page and count queries send no channel filter.
     */
    public void setOutOrder(boolean outOrder) {
        this.outOrder = outOrder;
        this.orderChannel = null;
    }

    public void setOrderChannel(boolean outOrder, String orderChannelNo) {
        this.outOrder = outOrder;
        this.orderChannel = orderChannelNo;
    }

    /**
     * Relies on takePieceAdapter already existing, which holds once the constructor's initView has
     * run; the batch bar is hidden whatever type is passed.
     */
    public void setAdapterBatchStatus(int type) {
        takePieceAdapter.setBatchStatus(type);
        message_not_show();
    }

    /**
     * Does nothing when there is no adapter; true selects every row, false resets the selection.
     */
    public void setSelectAll(boolean select) {
        if (takePieceAdapter != null) {
            if (select) {
                takePieceAdapter.selectAll();
            } else {
                takePieceAdapter.resetSelectStatus();
            }

        }
    }

    /**
     * Syncs the bottom bar with the adapter: for example, with 3 rows selected it shows "已选：3" and
     * enables the send button, while 0 selected disables it.
     */
    public void handleClickItemViewForSelect() {
        int count = takePieceAdapter.getSelectCount();
        printCountTextView.setText("已选：" + count);
        tv_print_filter.setEnabled(count != 0);
        printSelectAllTextView.setSelected(takePieceAdapter.isAllSelect());
    }

    public int getSelectedCount() {
        return takePieceAdapter != null ? takePieceAdapter.getSelectedCount() : 0;
    }

    public boolean isAlReadySelected() {
        if (takePieceAdapter != null) {
            return takePieceAdapter.isAlReadySelected();
        }
        return false;
    }

    /**
     * One handler for the six bound click targets: hint close buttons, select-all, send, the tips
     * icon and the sent-row delete button.
     */
    @OnClick({R.id.vip_close,
            R.id.empty_close,
            R.id.tv_print_select_all_take,
            R.id.tv_print_filter_take,
            R.id.iv_send_message_tips_take,
            R.id.delete_is_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_close:
                showVip = false;
                layout_vip_hint.setVisibility(View.GONE);
                break;
            case R.id.empty_close:
                coreActivity.showHint = false;
                layout_empty_hint.setVisibility(View.GONE);
                break;
            case R.id.tv_print_select_all_take:
                // The select-all state is taken from the button's own selected flag, not asked of
                // the adapter, and the bar is re-synced afterwards so the count matches.
                if (!printSelectAllTextView.isSelected()) {
                    takePieceAdapter.selectMessageAllStatus();
                    printSelectAllTextView.setSelected(true);
                } else {
                    takePieceAdapter.resetMessageSelectStatus();
                    printSelectAllTextView.setSelected(false);
                }
                handleClickItemViewForSelect();
                break;
            case R.id.tv_print_filter_take:
                getMessageModel();
                break;
            case R.id.iv_send_message_tips_take:
                // The tips dialog only informs; its callback ignores the result.
                new OpenOrderDialog(coreActivity).showMessageTipsConfirmation(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object type) {
                    }
                }, "1.使用前请先进入【我的-我的消息服务】购买消息服务；", "2.我要揽件列表批量选择你要发送的揽件任务，一键发送，自动扣除消息服务余额", "3.已发送取件短信的待揽任务，不支持重复发送");
                break;
            case R.id.delete_is_send:
                takePieceAdapter.deleteIsSend();
                break;
        }
    }

    public void getMessageModel() {

        // Drops taps within 1500 ms of the last accepted one. For example, with an accepted tap at
        // 10,000 ms, a tap at 11,200 ms returns, and one at 11,600 ms (1,600 ms later) proceeds
        // and becomes the new reference time.
        if (System.currentTimeMillis() - lastSubmitClickTime <= 1500) {
            return;
        }
        // Both lists are cleared before the request, so each response replaces the previous
        // templates instead of adding to them.
        listMessageModel.clear();
        listMessageTitle.clear();
        lastSubmitClickTime = System.currentTimeMillis();
        // This one-entry list is passed unchanged to selectMode as its first argument.
        List<String> selectData = new ArrayList<>();
        selectData.clear();
        selectData.add("收件");

        RestfulHttpCallback callback = new RestfulHttpCallback<MeaasgeModelBean>() {
            @Override
            public void onSucess(MeaasgeModelBean menuConfigRes) {
                super.onSucess(menuConfigRes);
                // A null response or an empty data list ends here quietly, so no picker is shown
                // and no error is toasted.
                if (menuConfigRes == null) return;
                if (menuConfigRes.getData() == null || menuConfigRes.getData().size() <= 0) {
                    return;
                }

                for (int i = 0; i < menuConfigRes.getData().size(); i++) {
                    listMessageModel.add(menuConfigRes.getData().get(i));
                    listMessageTitle.add(StringUtil.getValueEmpty(menuConfigRes.getData().get(i).getTitle()));
                }

                if (listMessageTitle == null || listMessageTitle.size() <= 0) {
                    return;
                }

                // Reached only when at least one template came back.
                selectMode(selectData, listMessageTitle);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        };
        OrderApi menuConfigApi = new OrderApi();
        menuConfigApi.getMessageModel("1", callback);
    }

    /**
     * 子类实现
     */
    public void selectMode(List<String> selectData, List<String> selectTitle) {
    }

    /**
     * Builds one SendMessageDeliverBean per selected row, serializes the whole list with Gson and
     * posts it together with the chosen template value. A null or empty vector returns without any
     * request.
     */
    public void sendMessage(Vector<RespDataQStayGet> selectedVector, String valueEmpty) {
        if (selectedVector == null || selectedVector.size() <= 0) {
            return;
        }

        List<SendMessageDeliverBean> beanList = new ArrayList<>();
        for (RespDataQStayGet bean : selectedVector) {
            SendMessageDeliverBean dataBean = new SendMessageDeliverBean();
            dataBean.setBillCode(StringUtil.getValueEmpty(bean.getBillCode()));
            dataBean.setToPhone(StringUtil.getValueEmpty(bean.getSenderPhone()));
            dataBean.setOrderCode(StringUtil.getValueEmpty(bean.getOrderCode()));
            // A null flag on the row is sent as 0; the other fields go through
            // StringUtil.getValueEmpty.
            dataBean.setTaoBaoFalg(bean.getTaoBaoFalg() == null ? 0 : bean.getTaoBaoFalg());
            beanList.add(dataBean);
        }

        NewHttpCallback<SendMessageBackBean> callback = new NewHttpCallback<SendMessageBackBean>() {
            @Override
            public void onSucess(SendMessageBackBean response) {
                super.onSucess(response);
                if (response == null) return;
                // Flag 1 shows a success toast, schedules a list reload in 1 s and clears the
                // message selection and counters. Flag 0 shows the server's description. Any other
                // value gives no feedback.
                if (response.getResultFlag() == 1) {
                    UIUtil.showToast("发送成功");
                    postDelayRequestDataTwoM();
                    takePieceAdapter.resetMessageSelectStatus();
                    handleClickItemViewForSelect();
                } else if (response.getResultFlag() == 0) {
                    UIUtil.showToast("" + response.getDesc());
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        };
        callback.setBeanClass(SendMessageBackBean.class);
        String newJson = new Gson().toJson(beanList).toString();
        OrderApi session = new OrderApi();
        session.sendMessage(newJson, "1", valueEmpty, callback);
    }

    /**
     * Posts to the refresh view's queue so that after 1000 ms startRefresh runs, which goes
     * through onRefresh and reloads from a fresh PageManger.
     */
    public void postDelayRequestDataTwoM() {
        xrefreshview.postDelayed(new Runnable() {
            @Override
            public void run() {
                xrefreshview.startRefresh();
            }
        }, 1000);
    }

    public void setCallBack(OrderNewActivity.UpDataCallback callback) {
        if (takePieceAdapter != null) {
            takePieceAdapter.setCallBack(callback);
        }
    }

    /**
     * Returns null, not an empty list, when no adapter exists.
     */
    public List<OrderItem> getSelectedList() {
        if (takePieceAdapter != null) {
            return takePieceAdapter.getSelectedList();
        }
        return null;
    }

    public void initView() {
        isToday = 1;
        lieaner_print_view.setVisibility(View.VISIBLE);
        // The sort direction is copied up front so the first page follows the activity's current
        // order.
        pageManger.setSortDesc(coreActivity.isSortForDesc());
        recyclerView.setLayoutManager(new LinearLayoutManager(coreActivity));
        // The adapter receives getPagePosition(). Because initView runs from the constructor, an
        // override of it runs before a subclass's own field initializers.
        takePieceAdapter = new OrderListAdapter(coreActivity, recyclerView, getPagePosition());
        recyclerView.setAdapter(takePieceAdapter);

        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        // Auto load-more starts off; getDataNew turns it on only after a page arrives and more
        // remain.
        xrefreshview.setAutoLoadMore(false);
        takePieceAdapter.setCustomLoadMoreView(new XRefreshViewFooter(coreActivity));
        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(coreActivity));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);

        // Hidden until the first response, and every getDataNew callback branch makes it visible
        // again.
        xrefreshview.setVisibility(View.GONE);

        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A fresh PageManger drops the rows and page index of the previous query, so sort
                // order and search text are copied from the activity again.
                pageManger = new PageManger<>();
                pageManger.setSortDesc(coreActivity.isSortForDesc());
                pageManger.setCondition(coreActivity.getSearchContent());
                // Starts the load chain: progress dialog, products if the static cache is empty,
                // job configuration if lanJob is unset, then getDataNew.
                queryProduct();
                // The footer and load-more flags are reset so that a "load complete" state left
                // from the last query does not block paging on the new one.
                takePieceAdapter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                takePieceAdapter.notifyDataSetChanged();
                layout_vip_hint.setVisibility(View.GONE);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // When no pages remain, the footer shows completion and no request is made.
                // Otherwise the page index is raised first, and getDataNew's failure path lowers
                // it again so that the same page is asked for next time.
                if (!pageManger.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                } else {
                    pageManger.increasePageIndex();
                    getDataNew(pageManger);
                }
            }
        });
        message_not_show();


        takePieceAdapter.setViewClickListener(new ViewClickListener() {
            @Override
            public void onClick(int tag, Object o) {
                // Tag 2 is raised by the adapter when a row's selection changes; every other tag
                // is ignored here.
                switch (tag) {
                    case 2:
                        handleClickItemViewForSelect();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    public void updateEmpty() {
        // An empty list uses INVISIBLE rather than GONE, so the refresh view keeps its place while
        // the note is shown.
        if (pageManger == null || pageManger.getData() == null || pageManger.getData().isEmpty()) {
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.INVISIBLE);
            tv_note_sub.setText(emptyMessage);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
        // While the activity wants the hint, it is shown and false is stored under emptyKey joined
        // with today's date, so the stored flag is kept per day.
        if (coreActivity.showHint) {
            layout_empty_hint.setVisibility(View.VISIBLE);
            String key = coreActivity.emptyKey + "_" + DateHelper.getToday();
            coreActivity.coreSharedUtil.setValue(key, false);
        }
    }

    public PageManger getPageManger() {
        return pageManger;
    }



    public void searchData() {
        // After passing the throttle, load-more is stopped first so the refresh started next,
        // which goes through onRefresh, is not mixed with a pending page load.
        if (System.currentTimeMillis() - lastSearchTime <= 1000) {
            return;
        }
        xrefreshview.stopLoadMore();
        xrefreshview.startRefresh();
    }

    /**
     * Applied to every page request just before it is sent; here it only nulls pageType.
     */
    public OrderPageReq2 getPageReq(OrderPageReq2 req) {
        req.pageType = null;
        return req;
    }


    /**
     * Stays null until getUcbJobConfig answers, and getData uses that null to decide whether to
     * fetch it. needUserCode and the query builders unbox it, so they may run only after it is
     * set.
     */
    private Boolean lanJob;

    /**
     * Users outside the pickup jobs always get their own user code as a filter.
     */
    protected boolean needUserCode() {
        return !lanJob;
    }

    public void getDataNew(PageManger pageManger) {
        // Returns early inside the time window or when no page remains. In that case the index
        // that onLoadMore raised is not lowered again.
        if (System.currentTimeMillis() - lastGetTime <= 1000) {
            return;
        }
        if (!pageManger.hasMore()) {
            return;
        }

        OrderPageReq2 req = new OrderPageReq2();
        req.orderStatusList = coreActivity.orderStatus;
        req.sourceZoneCode = loginInfoBean.getDeptCode();
        req.sortType = "" + coreActivity.sortType;
        req.currentPage = ""+pageManger.getPageIndex();

        // Salesman filter cases: lanJob false sends the user's code; lanJob true with checkSelf
        // true also sends it; lanJob true with checkSelf false or null sends none.
        if (needUserCode()) {
            req.salesmanCode = loginInfoBean.getUserCodeTrim();
        }

        // 如果是揽件员岗位,允许查看全部运单，同时如果勾选了只查看该业务员揽取的运单，则传入业务员编码,默认查本人所属营业部的
        if (lanJob && coreActivity.checkSelf != null && coreActivity.checkSelf) {
            req.salesmanCode = loginInfoBean.getUserCodeTrim();
        }
        req.fuzzyCondition = coreActivity.getSearchContent();
        req.allType = outOrder ? "1" : "2";
        req.orderStartTime = coreActivity.startTime;
        req.orderEndTime = coreActivity.endTime;
        // Without a channel set, no channel list is sent and every channel is returned.
        if (orderChannel != null) {
            req.orderChannelList = orderChannel;
        }


        orderService.ywtQueryOrderPageAction(getPageReq(req),
                new RestfulHttpCallback<OrderPageRes>(coreActivity, false) {
                    @Override
                    public void onSucess(OrderPageRes res) {
                        super.onSucess(res);
                        // Null records clear all accumulated rows, show the empty state, fetch
                        // counts and hide the VIP hint. The response and its data object are used
                        // without a null check.
                        if (res.data.records == null) {
                            UIUtil.showToast(R.string.data_empty2);
                            pageManger.reset();
                            takePieceAdapter.setData(pageManger.getData());
                            takePieceAdapter.notifyDataSetChanged();
                            xrefreshview.stopRefresh(true);
                            xrefreshview.setVisibility(View.VISIBLE);
                            getAllCount();
                            layout_vip_hint.setVisibility(View.GONE);
                            updateEmpty();
                            return;
                        }
                        // The total page count is stored after the rows are appended, so the
                        // hasMore check below follows this response's total.
                        pageManger.getData().addAll(res.data.records);
                        takePieceAdapter.setData(pageManger.getData());
                        takePieceAdapter.notifyDataSetChanged();
                        pageManger.setTotalPage(res.data.totalPage);
                        xrefreshview.stopRefresh(true);
                        xrefreshview.setVisibility(View.VISIBLE);
                        if (pageManger.hasMore()) {
                            xrefreshview.setAutoLoadMore(true);
                            xrefreshview.stopLoadMore(false);
                        } else {
                            xrefreshview.setAutoLoadMore(false);
                            xrefreshview.stopLoadMore(true);
                        }
                        updateEmpty();
                        // Counts are refreshed only for page 1, so loading later pages does not
                        // query the counters again.
                        if (pageManger.getPageIndex() == 1) {
                            getAllCount();
                        }

                        // The VIP hint appears when any loaded row, on any page so far, has
                        // column20 equal to "9", unless the user has closed it.
                        if (getShowVip()) {
                            List<OrderItem> list = takePieceAdapter.getAllList();
                            for (OrderItem item : list) {
                                if ("9".equals(item.column20)) {
                                    layout_vip_hint.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        super.onFaile(e);
                        // Lowering the index undoes onLoadMore's increase. The progress dialog is
                        // closed here because on success getAllCount closes it.
                        pageManger.decreasePageIndex();
                        UIUtil.showToast(e.getMessage());
                        xrefreshview.stopRefresh(true);
                        xrefreshview.stopLoadMore();
                        xrefreshview.setVisibility(View.VISIBLE);
                        coreActivity.dismissProgress();
                    }
                });
    }

    /**
     * 取两个数量
     */
    public void getAllData2(PageManger pageManger) {
        // Requests the opposite allType to getDataNew ("2" when outOrder is true) and keeps only
        // its totalRecord. getAllCount runs right away without waiting for this response.
        coreActivity.dismissProgress();
        OrderPageReq2 req = new OrderPageReq2();
        req.orderStatusList = coreActivity.orderStatus;
        req.sourceZoneCode = loginInfoBean.getDeptCode();
        req.sortType = "" + coreActivity.sortType;
        req.currentPage = ""+pageManger.getPageIndex();
        //业务员编号
        if (needUserCode()) {
            req.salesmanCode = loginInfoBean.getUserCodeTrim();
        }
        // 如果是揽件员岗位,允许查看全部运单，同时如果勾选了只查看该业务员揽取的运单，则传入业务员编码,默认查本人所属营业部的
        if (lanJob && coreActivity.checkSelf != null && coreActivity.checkSelf) {
            req.salesmanCode = loginInfoBean.getUserCodeTrim();
        }

        req.fuzzyCondition = coreActivity.getSearchContent();
        req.allType = outOrder ? "2" : "1";
        req.orderStartTime = coreActivity.startTime;
        req.orderEndTime = coreActivity.endTime;
        orderService.ywtQueryOrderPageAction(
                getPageReq(req), new RestfulHttpCallback<OrderPageRes>(coreActivity, false) {
                    @Override
                    public void onSucess(OrderPageRes res) {
                        super.onSucess(res);
                        // outOrder true writes inner, otherwise all; the list itself is left
                        // unchanged.
                        if (outOrder) {
                            inner = res.data.totalRecord;
                        } else {
                            all = res.data.totalRecord;
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        super.onFaile(e);
                        UIUtil.showToast(e.getMessage());
                    }
                });
        getAllCount();
    }

    /**
     * 根据不同接单或揽件，不同查询条件，取顶部数量
     */
    public void getAllCount() {

        // The counts span all statuses because the status list and pageType are nulled. The same
        // salesman, time, allType, search and channel filters as the list are used, so the
        // counters match what the list is filtered by.
        coreActivity.dismissProgress();

        OrderPageReq2 req = new OrderPageReq2();
        req.sourceZoneCode = loginInfoBean.getDeptCode();
        //业务员编号
        if (needUserCode()) {
            req.salesmanCode = loginInfoBean.getUserCodeTrim();
        }
        // 如果是揽件员岗位,允许查看全部运单，同时如果勾选了只查看该业务员揽取的运单，则传入业务员编码,默认查本人所属营业部的
        if (lanJob && coreActivity.checkSelf != null && coreActivity.checkSelf) {
            req.salesmanCode = loginInfoBean.getUserCodeTrim();
        }

        req.orderStartTime = coreActivity.startTime;
        req.orderEndTime = coreActivity.endTime;
        // 接揽件区别
        req.allType = outOrder ? "1" : "2";
        req.orderStatusList = null;
        req.pageType = null;
        req.fuzzyCondition = coreActivity.getSearchContent();
        if (orderChannel != null) {
            req.orderChannelList = orderChannel;
        }

        // Only the success callback is overridden, so on failure the title counters keep their
        // previous values.
        orderService.ywtQueryOrderCountAction(req, new RestfulHttpCallback<OrderCountRes>() {
            @Override
            public void onSucess(OrderCountRes res) {
                super.onSucess(res);
                OrderCountRes.Data data = res.getData();
                // The six totals are passed to the activity in this fixed order; a null data
                // object leaves them unchanged.
                if (data != null) {
                    coreActivity.setTitleCount(data.wyslTotal, data.wslTotal, data.yslTotal, data.wdyTotal, data.ydyTotal, data.lscgTotal);
                }
            }
        });
    }

    /**
     * Accepts one order number with the logged-in driver's code, name, phone and trimmed work
     * number. A null date is replaced by the current time before formatting with the pattern
     * below.
     */
    public void mobileOrderAccept(String orderNo, Date date) {
        OrderAcceptRequest orderAcceptRequest = new OrderAcceptRequest();
        if (date != null) {
            orderAcceptRequest.claimGoodsTime = DateHelper.getStringDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        } else {
            orderAcceptRequest.claimGoodsTime = DateHelper.getStringDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        }
        orderAcceptRequest.orderNoArray = new String[]{orderNo};
        orderAcceptRequest.operType = 5;
        orderAcceptRequest.driverCode = loginInfoBean.getUserCode();
        orderAcceptRequest.driverName = loginInfoBean.getUserName();
        orderAcceptRequest.driverPhone = loginInfoBean.getPhoneNum();
        orderAcceptRequest.workNum = loginInfoBean.getUserCodeTrim();
        orderService.mobileOrderAccept(orderAcceptRequest,
                new RestfulHttpCallback<StringDataResponse>(coreActivity, false) {
                    @Override
                    public void onSucess(StringDataResponse res) {
                        super.onSucess(res);
                        UIUtil.showToast(res.getData());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        UIUtil.showToast(t.getMessage());
                    }
                }
        );
    }

    /**
     * True when the order's channel passes either StringUtil check.
     */
    public boolean isCaiNiao228Order(OrderItem order) {
        return StringUtil.is228Order(order.orderChannel) || StringUtil.isGuoGuo(order.orderChannel);
    }

    /**
     * Accepts the order, then updates the row and chooses the next screen. On success a local
     * status of 4 becomes 5 before the row at positon is redrawn, and only after that does the
     * code decide between the verification code popup, the media upload window and the order
     * screen.
     */
    public void mobileOrderAccept(final OrderItem order, int positon) {
        OrderAcceptRequest orderAcceptRequest = new OrderAcceptRequest();
        orderAcceptRequest.claimGoodsTime = DateHelper.getStringDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        orderAcceptRequest.orderNoArray = new String[]{order.orderNo};
        orderAcceptRequest.operType = 5;
        orderAcceptRequest.driverCode = loginInfoBean.getUserCode();
        orderAcceptRequest.driverName = loginInfoBean.getUserName();
        orderAcceptRequest.driverPhone = loginInfoBean.getPhoneNum();
        orderAcceptRequest.workNum = loginInfoBean.getUserCodeTrim();
        orderService.mobileOrderAccept(orderAcceptRequest,
                new RestfulHttpCallback<StringDataResponse>(coreActivity, false) {
                    @Override
                    public void onSucess(StringDataResponse res) {
                        super.onSucess(res);
                        UIUtil.showToast(res.getData());
                        if (order.orderStatus == 4) {
                            order.orderStatus = 5;
                        }
                        takePieceAdapter.notifyItemChanged(positon);
                        // The late-pickup check applies only to orders that pass isCaiNiao228Order
                        // and have a takeEndTime. The time is parsed twice: once as display text
                        // for the dialog, and once as milliseconds for the comparison.
                        if (isCaiNiao228Order(order) && !StringUtil.isNullEmpty(order.takeEndTime)) {//228单
                            String time = order.takeEndTime;
                            String date = DateHelper.getPhoneZoneDate(time, "yyyy-MM-dd HH:mm:ss");
                            long dTime = DateHelper.getPhoneZoneLongDate(time, "yyyy-MM-dd HH:mm:ss");
                            long nowDate = new Date().getTime();
                            //大于最晚时间并且是未取验证码
                            if (order.pddVerifyStatus != null && order.pddVerifyStatus == 0 && nowDate > dTime) {
                                // When the activity's pickup dictionary matches the channel, the
                                // dialog only blocks. Otherwise the dialog lets the user go on,
                                // and a false result opens the verification code popup. In both
                                // cases the code returns, so the branches below are skipped.
                                if (coreActivity.queryPickupDict("" + order.orderChannel)) {
                                    coreActivity.showConfirmDialog("已超过客户预约最晚时间，不允许核销，请联系客户修改预约时间后再核销", new ICallBackListener() {
                                        @Override
                                        public void onCallBack() {
                                        }
                                    });
                                } else {
                                    coreActivity.showDialog("提示", "已超过客户预约最晚时间" + date + "，现在核销将无法获得揽收及时奖励，请联系客户重新修改预约时间", "继续揽收", "确定", new ICallBackResultListener() {
                                        @Override
                                        public void onCallBack(Object o) {
                                            if (!(boolean) o) {
                                                coreActivity.pddPopupWindow(order, positon);
                                            }
                                        }
                                    });
                                }
                                return;
                            }
                        }
                        //pddVerifyStatus 判断是否有验证码
                        if (order.pddVerifyStatus != null && order.pddVerifyStatus == 0) {
                            coreActivity.pddPopupWindow(order, positon);
                        } else {
                            if (isCaiNiao228Order(order)) {
                                if (order.pddVoucherFlag != 1) {//0-未上传，1-已上传
                                    coreActivity.pddMediaWindow(order, positon);
                                } else {
                                    takePieceAdapter.jumpOrderActivityYh(order);
                                }

                            } else {
                                takePieceAdapter.jumpOrderActivityYh(order);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        UIUtil.showToast(t.getMessage());
                    }
                }
        );
    }

    /**
     * Updates the pickup time through a query map. The date is converted to GMT text, and
     * column1Value is sent under the key column2 only when it is non-empty.
     */
    public void mobileOrderAccept2(String orderNo, Date date, String column1Value) {
        HashMap<String, String> query = orderService.initMap();
        query.put("salesmanCode", loginInfoBean.getUserCodeTrim());
        query.put("orderNo", orderNo);
        query.put("acceptSite", loginInfoBean.getDeptCode());
        query.put("newClaimGoodsTime", DateHelper.convertTimeToGmt(date));
        //揽收验证码不为空，需要判断
        if (!StringUtil.isNullEmpty(column1Value)) {
            query.put("column2", column1Value);
        }
        orderService.ucbupdatereceivetime(query, new RestfulHttpCallback<StringDataResponse>(coreActivity, false) {
            @Override
            public void onSucess(StringDataResponse res) {
                super.onSucess(res);
                UIUtil.showToast(res.getData());
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Looks up job configuration item DDZQTWD for the user's department and job to choose the
     * transfer screen. An empty item list or a failed request falls back to transOrder1.
     */
    public void transOrder(final OrderItem order) {
        HashMap<String, String> query = coreActivity.mobileApi.initMap();
        query.put("deptCode", loginInfoBean.getDeptCode());
        query.put("jobCode", loginInfoBean.getJob());
        query.put("jobName", loginInfoBean.getJobName());
        query.put("jobItemCode", "DDZQTWD");
        coreActivity.mobileApi.queryConfigItem(query, new RestfulHttpCallback<RespTBase<JobConfigBean>>(coreActivity, true) {
            @Override
            public void onSucess(RespTBase<JobConfigBean> response) {
                super.onSucess(response);
                List<JobConfigItemBean> list = response.getData().itemsVo;
                if (list == null || list.isEmpty()) {
                    transOrder1(order);
                } else {
                    // Only the first item with code DDZQTWD is read. Each of its values whose
                    // value is "1" opens transOrder2 when its name is "是" and transOrder1
                    // otherwise. If no item or value matches, no screen opens.
                    for (JobConfigItemBean item : list) {
                        if ("DDZQTWD".equals(item.code)) {
                            for (JobConfigItemValue value : item.itemJson) {
                                if ("1".equals(value.value)) {
                                    if (!"是".equals(value.name)) {
                                        transOrder1(order);
                                    } else {
                                        transOrder2(order);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                transOrder1(order);
            }
        });
    }

    public void transOrder1(final OrderItem order) {
        // Opens the transfer screen and refreshes this order in the adapter only when the value
        // passed back equals Activity.RESULT_OK.
        OpenOrderUtils.jumpTransferorderOrderOrderActivityYh(coreActivity, order, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int requestCode, Intent data) {
                //判断是否成功回传
                if (Activity.RESULT_OK == requestCode) {
                    takePieceAdapter.refresh(order);
                }
            }
        });
    }

    /**
     * 转单是否可以选择网点
     */
    public void transOrder2(final OrderItem order) {
        // Handles results the same way as transOrder1; only the target screen differs.
        OpenOrderUtils.jumpTransferOrderNew(coreActivity, order, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int requestCode, Intent data) {
                //判断是否成功回传
                if (Activity.RESULT_OK == requestCode) {
                    takePieceAdapter.refresh(order);
                }
            }
        });
    }

    /**
     * Only the adapter's countdown timer is stopped; rows, selection and paging state are kept.
     */
    public void clearData() {
        if (takePieceAdapter.countDownTimer != null) {
            takePieceAdapter.countDownTimer.cancel();
        }
    }

    /**
     * Passed to the adapter in initView; this version always gives 0.
     */
    public int getPagePosition() {
        return 0;
    }

    /**
     * The job configuration is fetched once. Later calls, and the callbacks of getUcbJobConfig
     * itself, go straight to getDataNew.
     */
    public void getData() {
        if (lanJob == null) {
            getUcbJobConfig();
        } else {
            getDataNew(pageManger);
        }
    }

    private void getUcbJobConfig() {
        // The dictionary lists the job values that count as pickup jobs. lanJob becomes true when
        // the user's job equals any dictValue in it.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "ucb_wait_collect_sign_jobs");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>(coreActivity, false) {
            @Override
            public void onSucess(RespTListBase<DictBean> response) {
                super.onSucess(response);
                List<DictBean> list = response.getData();
                lanJob = false;
                if (list != null && !list.isEmpty()) {
                    for (DictBean bean : list) {
                        if (loginInfoBean.getJob().equals(bean.dictValue)) {
                            lanJob = true;
                            break;
                        }
                    }
                }

                // For pickup jobs, the "check_self_order" preference (default false) restores the
                // activity's own-orders toggle before the first page is requested, so the salesman
                // filter follows it.
                if (lanJob) {
                    boolean check = coreActivity.coreSharedUtil.getValue("check_self_order", false);
                    coreActivity.showRightLayoutDefault(check);
                    coreActivity.checkSelf = check;
                }

                getDataNew(pageManger);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the user is treated as a non-pickup job, so the list still loads,
                // filtered by the user's own code.
                lanJob = false;
                getDataNew(pageManger);
            }
        });
    }

    private void queryProduct() {
        // The product list is a static field on OrderNewActivity, so it is shared by every
        // instance and fetched only while it is null.
        coreActivity.showProgress();
        if (OrderNewActivity.productList == null) {
            getProduct();
        } else {
            getData();
        }
    }

    private void getProduct() {
        // Asks for products with status "1", up to 100 per page. On failure the list loads anyway
        // and the cache stays null, so the next refresh tries again.
        HashMap<String, String> map = productApi.initMap();
        map.put("status", "1");
        map.put("pageSize", "100");
        productApi.productQuery(map, new RestfulHttpCallback<ProductListRes>(coreActivity, false) {
            @Override
            public void onSucess(ProductListRes res) {
                super.onSucess(res);
                OrderNewActivity.productList = res.data.records;
                getData();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                getData();
            }
        });
    }
}
