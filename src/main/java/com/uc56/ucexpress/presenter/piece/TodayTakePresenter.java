/*
 * Drives the list of today's pickup orders: the constructor inflates a pull-to-refresh layout,
 * binds its views, reads the logged-in user and wires an OrderAdapter into the RecyclerView. The
 * XRefreshView's refresh and load-more callbacks either rebuild or advance a PageManger and then
 * call getData. getData queries waiting orders with status 5 and appends each page to the adapter.
 * After the first page, getAllData runs the same query with the opposite isAll flag, so both
 * totals can be pushed to the activity title. A message panel lets the user select rows and send
 * pickup messages through OrderApi, after which the list refreshes again a second later.
 */
package com.uc56.ucexpress.presenter.piece;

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
import com.welravia.ipcall.helper.ToastHelper;
import com.google.gson.Gson;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.piece.TakePiece;
import com.uc56.ucexpress.adpter.piece.OrderAdapter;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.order.OrderPageReq;
import com.uc56.ucexpress.beans.order.OrderPageRes;
import com.uc56.ucexpress.beans.other.MeaasgeModelBean;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.beans.other.SendMessageBackBean;
import com.uc56.ucexpress.beans.resp.RespDataQStayGet;
import com.uc56.ucexpress.beans.resp.weightError.SendMessageDeliverBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.https.api4_0.CollectApi;
import com.uc56.ucexpress.https.api4_0.OrderApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.NewHttpCallback;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class TodayTakePresenter {


    @BindView(R.id.delete_is_send)
    TextView delete_is_send;
    @BindView(R.id.xrefreshview)
    protected XRefreshView xrefreshview;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    public TextView tv_message_content;
    @BindView(R.id.tv_print_filter_take)
    TextView tv_print_filter;
    /**
     * Holds the loaded rows and the page index. onRefresh replaces it with a new instance, and
     * each getData callback writes into the instance it was given.
     */
    protected PageManger<RespDataQStayGet> pageManger = new PageManger();
    protected View rootView;
    @BindView(R.id.linearNoteView)
    protected View linearNoteView;
    /**
     * isGetDataing reports a request in progress only while this is non-null.
     */
    protected CollectApi collectApi = null;
    @BindView(R.id.tv_print_count_take)
    TextView printCountTextView;
    @BindView(R.id.tv_print_select_all_take)
    TextView printSelectAllTextView;
    @BindView(R.id.lieaner_print_view_take)
    LinearLayout lieaner_print_view;
    /**
     * Timestamps compared against the current millisecond clock by the one-second throttles in
     * searchData and getData.
     */
    private int lastSearchTime = 0;
    private int lastGetTime = 0;
    private LoginInfoBean loginInfoBean;
    SystemConfigPresenter systemConfigPresenter;
    /**
     * Set to 1 in initView; setAdapterBatchStatus can show the message panel only while this is 1.
     */
    Integer isToday = 1;


    public void message_show() {
        lieaner_print_view.setVisibility(View.VISIBLE);
    }

    public void message_not_show() {
        lieaner_print_view.setVisibility(View.GONE);
    }

    public View getRootView() {
        return rootView;
    }

    protected TakePiece coreActivity;

    /**
     * Changes the scope sent as isAll, re-enables pull refresh and load-more, then starts a
     * refresh so onRefresh reloads from a fresh PageManger with the new flag.
     */
    public void setOutOrder(boolean outOrder) {
        this.outOrder = outOrder;
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.startRefresh();
    }

    protected OrderAdapter takePieceAdapter;

    /**
     * The message panel becomes visible only when status is 1, the list is today's and the system
     * config allows sending messages; every other combination hides it.
     */
    public void setAdapterBatchStatus(int status) {
        takePieceAdapter.setBatchStatus(status);
        if (isToday == 1) {
            if (systemConfigPresenter.isSendMessage()) {
                lieaner_print_view.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            }else {
                message_not_show();
            }
        }else {
            lieaner_print_view.setVisibility(View.GONE);
        }
    }

    /**
     * 设置全选或取消选择
     *
     * @param isAll true 为全选
     */
    public void setSelectAll(boolean isAll) {
        if (takePieceAdapter != null) {
            if (isAll) {
                takePieceAdapter.selectAll();
            } else {
                takePieceAdapter.resetSelectStatus();
            }
        }
    }


    public TodayTakePresenter(TakePiece coreActivity) {
        this.coreActivity = coreActivity;
        // Binding happens before initView because initView dereferences the bound views;
        // loginInfoBean is read first because the refresh started in initView leads to getData,
        // which uses it.
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.layout_refresh_view, null, false);
        ButterKnife.bind(this, rootView);
        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        initView();
    }

    /**
     * 处理选中view设置和文本设置
     */
    public void handleClickItemViewForSelect() {
        // With 0 selected the send button is disabled; the select-all label mirrors the adapter's
        // isAllSelect, so deselecting one row after a select-all clears it again.
        int selectCount = takePieceAdapter.getSelectCount();
        printCountTextView.setText("已选：" + selectCount);
        tv_print_filter.setEnabled(selectCount != 0);
        printSelectAllTextView.setSelected(takePieceAdapter.isAllSelect());
    }


    public int getSelectedCount() {
        // Returns 0 before the adapter exists rather than failing.
        if (takePieceAdapter != null) {
            return takePieceAdapter.getSelectedCount();
        }
        return 0;
    }

    /**
     * 判断是否已有选中项
     */
    public boolean isAlReadySelected() {
        if (takePieceAdapter != null) {
            return takePieceAdapter.isAlReadySelected();
        }
        return false;
    }


    public void reSetSelected() {
        if (takePieceAdapter != null) {
            takePieceAdapter.resetSelectStatus();
        }
    }

    // 消息服务
    @OnClick({R.id.tv_print_filter_take, R.id.tv_print_select_all_take, R.id.delete_is_send, R.id.iv_send_message_tips_take})
    public void onViewClicked(View view) {
        // Handles the four message-panel controls routed here by the generated binding; the tips
        // dialog's callback does nothing, so closing the dialog has no further effect.
        switch (view.getId()) {
            case R.id.delete_is_send:
                // 删除已发的
                takePieceAdapter.deleteIsSend();
                break;
            case R.id.iv_send_message_tips_take:
                // 消息服务使用提示
                new OpenOrderDialog(coreActivity).showMessageTipsConfirmation(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object sods) {
                    }
                }, "1.使用前请先进入【我的-我的消息服务】购买消息服务；",
                        "2.我要揽件列表批量选择你要发送的揽件任务，一键发送，自动扣除消息服务余额",
                        "3.已发送取件短信的待揽任务，不支持重复发送");
                break;
            case R.id.tv_print_filter_take:
                getMessageModel();
                break;
            case R.id.tv_print_select_all_take:
                // The toggle reads its own selected state to choose the direction;
                // handleClickItemViewForSelect then re-syncs the state with the adapter.
                if (!printSelectAllTextView.isSelected()) {
                    takePieceAdapter.selectMessageAllStatus();
                    printSelectAllTextView.setSelected(true);
                } else {
                    takePieceAdapter.resetMessageSelectStatus();
                    printSelectAllTextView.setSelected(false);
                }
                handleClickItemViewForSelect();
                break;
            default:
                break;
        }
    }

    public long lastSubmitClickTime = 0;

    public void getMessageModel() {
        long clickTime = System.currentTimeMillis();
        //防止重复点击，1.5秒内按钮无作用
        if ((clickTime - lastSubmitClickTime) <= 1500) {
            return;
        }
        // Both lists are emptied before the request, so a new template list replaces the earlier
        // one instead of being appended to it.
        listMessageModel.clear();
        listMessageTitle.clear();
        lastSubmitClickTime = clickTime;
        List<String> selectWay = new ArrayList<String>();
        selectWay.clear();
        selectWay.add("收件");
        RestfulHttpCallback httpCallback = new RestfulHttpCallback<MeaasgeModelBean>() {
            @Override
            public void onSucess(MeaasgeModelBean meaasgeModelBean) {
                super.onSucess(meaasgeModelBean);
                if (meaasgeModelBean == null) {
                    return;
                }

                // Each template adds its model and its title at the same index, so the two lists
                // stay parallel.
                if (meaasgeModelBean.getData() != null && meaasgeModelBean.getData().size() > 0) {
                    for (int i = 0; i < meaasgeModelBean.getData().size(); i++) {
                        listMessageModel.add(meaasgeModelBean.getData().get(i));
                        listMessageTitle.add(StringUtil.getValueEmpty(meaasgeModelBean.getData().get(i).getTitle()));
                    }

                    if (listMessageTitle != null && listMessageTitle.size() > 0) {
                        selectMode(selectWay, listMessageTitle);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        };
        new OrderApi().getMessageModel("1", httpCallback);
    }

    public void selectMode(List<String> selectWay, List<String> selectValue) {
    }

    /**
     * Parallel lists filled by getMessageModel: the title at index i belongs to the model at index
     * i.
     */
    public List<MeaasgeModelBean.MessageModel> listMessageModel = new ArrayList<>();
    public List<String> listMessageTitle = new ArrayList<>();

    public String messageContent = "";
    public String messageReplaceContent = "";
    /**
     * Sent as isAll by getData and inverted in getAllData; it also decides which of all and inner
     * each response fills.
     */
    public boolean outOrder = true;

    /**
     * 发送消息服务
     */
    public void sendMessage(Vector<RespDataQStayGet> selectList, String selectWay) {
        // Nothing is sent for a null or empty selection.
        if (selectList == null || selectList.size() <= 0) {
            return;
        }
        List<SendMessageDeliverBean> list = new ArrayList<>();
        // Each selected row becomes one payload entry. The bill code, sender phone and order code
        // pass through StringUtil.getValueEmpty, and a null Taobao flag is sent as 0.
        for (RespDataQStayGet model : selectList) {
            SendMessageDeliverBean bean = new SendMessageDeliverBean();
            bean.setBillCode(StringUtil.getValueEmpty(model.getBillCode()));
            bean.setToPhone(StringUtil.getValueEmpty(model.getSenderPhone()));
            bean.setOrderCode(StringUtil.getValueEmpty(model.getOrderCode()));
            bean.setTaoBaoFalg(model.getTaoBaoFalg() == null ? 0 : model.getTaoBaoFalg());
            list.add(bean);
        }
        NewHttpCallback restfulHttpCallback = new NewHttpCallback<SendMessageBackBean>() {
            @Override
            public void onSucess(SendMessageBackBean resultBean) {
                super.onSucess(resultBean);
                if (resultBean == null) {
                    return;
                }
                // Flag 1 means success: the list reloads a second later and the message selection
                // and footer are reset. Flag 0 shows the server's description. Any other flag is
                // ignored.
                if (resultBean.getResultFlag() == 1) {
                    // 发送成功
                    ToastHelper.toast("发送成功");
                    postDelayRequestDataTwoM();
                    takePieceAdapter.resetMessageSelectStatus();
                    handleClickItemViewForSelect();
                } else if (resultBean.getResultFlag() == 0) {
                    ToastHelper.toast("" + resultBean.getDesc());
                }

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        };
        restfulHttpCallback.setBeanClass(SendMessageBackBean.class);
        // The whole payload list is serialized to one JSON string with Gson and sent together with
        // the chosen way.
        new OrderApi().sendMessage((new Gson()).toJson(list).toString(), "1", selectWay, restfulHttpCallback);
    }

    public void postDelayRequestDataTwoM() {
        // Posts startRefresh to run after 1000 ms; this triggers onRefresh and reloads from the
        // first page.
        xrefreshview.postDelayed(new Runnable() {
            @Override
            public void run() {
                xrefreshview.startRefresh();
            }
        }, 1000);
    }

    public void setCallBack(TakePiece.UpDataCallback upDataCallback) {
        if (takePieceAdapter != null) {
            takePieceAdapter.setCallBack(upDataCallback);
        }
    }

    public List<OrderItem> getSelectedList() {
        if (takePieceAdapter != null) {
            // Returns null before the adapter exists, so callers must check.
            return takePieceAdapter.getSelectedList();
        }
        return null;
    }

    private OrderService orderService = new OrderService();

    public void initView() {
        systemConfigPresenter = new SystemConfigPresenter();
        isToday = 1;
     
        // 是否展示消息服务层
        lieaner_print_view.setVisibility(View.VISIBLE);

        // The sort order is copied from the activity before the first load.
        pageManger.setSortDesc(coreActivity.isSortForDesc());

        recyclerView.setLayoutManager(new LinearLayoutManager(coreActivity));
        takePieceAdapter = new OrderAdapter(coreActivity, recyclerView);
        recyclerView.setAdapter(takePieceAdapter);
        takePieceAdapter.setIsToday(1);
        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(false);
        takePieceAdapter.setCustomLoadMoreView(new XRefreshViewFooter(coreActivity));
        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(coreActivity));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        // Hidden until a response arrives; both the success and failure paths of getData make it
        // visible again.
        xrefreshview.setVisibility(View.GONE);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A new PageManger resets paging and data. Sort order and search text are read
                // from the activity at this moment.
                pageManger = new PageManger();
                pageManger.setSortDesc(coreActivity.isSortForDesc());
                pageManger.setCondition(coreActivity.getSearchContent());
                getData(pageManger);
                takePieceAdapter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                takePieceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Once the last known page is loaded, load-more is closed and marked complete
                // without a request.
                if (!pageManger.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                // The page index advances before the request; onFaile in getData steps it back so
                // the next load-more asks for the same page again.
                pageManger.increasePageIndex();
                getData(pageManger);
            }
        });

        // TomorrowTakePresenter instances skip the automatic first load.
        if (!(this instanceof TomorrowTakePresenter)) {
            xrefreshview.startRefresh();
        }

        // Overrides the VISIBLE state set earlier, so the panel stays only when the system config
        // allows sending messages.
        if (systemConfigPresenter.isSendMessage()) {
            message_show();
        }else {
            message_not_show();
        }


        takePieceAdapter.setViewClickListener(new ViewClickListener() {
            @Override
            public void onClick(int viewId, Object obj) {
                // Only view id 2 updates the selection footer; other ids are ignored here.
                if (viewId == 2) {
                    //处理多选情况
                    handleClickItemViewForSelect();
                }
            }
        });
    }


    public void updateEmpty() {
        // The empty-state note replaces the list when there is no PageManger, no data list, or an
        // empty one.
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

    public boolean isGetDataing() {
        return collectApi != null;
    }


    /**
     * 搜索数据
     */

    public void searchData() {
        long cureTime = System.currentTimeMillis();
        //防止重复点击，1秒内按钮无作用
        if ((cureTime - lastSearchTime) <= 1000) {
            return;
        }
        xrefreshview.stopLoadMore();
        xrefreshview.startRefresh();
    }

    int all;
    int inner;
    public void getData(PageManger pageMgr) {
        long cureTime = System.currentTimeMillis();
        //防止重复请求，1秒内无作用
        if ((cureTime - lastGetTime) <= 1000) {
            return;
        }
        if (!pageMgr.hasMore()) return;

        // Only orders with status 5 are queried.
        List<Integer> mStatusList = new ArrayList<>();
        mStatusList.add(5);
        OrderPageReq queryPageMap = new OrderPageReq();
        queryPageMap.bizSource = loginInfoBean.getUserMap().getOpBizSource();
        queryPageMap.sourceZoneCode = loginInfoBean.getDeptCode();
        queryPageMap.dateType = 1;//今天
        // A descending sort maps to sortType 1 and an ascending sort to 0.
        queryPageMap.sortType = coreActivity.isSortForDesc() ? 1 : 0;
        queryPageMap.currentPage = pageMgr.getPageIndex();
        queryPageMap.salesmanCode = loginInfoBean.getUserCodeTrim();
        queryPageMap.fuzzyCondition = coreActivity.getSearchContent();
        queryPageMap.orderStatusList = mStatusList;
        // isAll takes outOrder directly, while getAllData sends the inverse, so the two calls
        // cover both scopes.
        queryPageMap.isAll = outOrder;
        // The request object is converted to a map, serialized to JSON and parsed back, which
        // gives the HashMap parameter form the service call takes.
        HashMap<String, Object> parameters = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(queryPageMap)), HashMap.class);

        orderService.ucbquerywaitreceive(parameters, new RestfulHttpCallback<OrderPageRes>(coreActivity, true) {
            @Override
            public void onSucess(OrderPageRes queryBean) {
                super.onSucess(queryBean);
                // A null record list counts as no data: paging is reset, the adapter shows the
                // reset list, and this scope's total is zeroed before getAllData fetches the other
                // scope's total.
                if (queryBean.data.records == null) {
                    UIUtil.showToast(R.string.data_empty2);
                    pageMgr.reset();
                    takePieceAdapter.setData(pageMgr.getData());
                    takePieceAdapter.notifyDataSetChanged();
                    xrefreshview.stopRefresh(true);
                    xrefreshview.setVisibility(View.VISIBLE);
                    if (!outOrder) {
                        all = 0;
                    } else {
                        inner = 0;
                    }
                    getAllData(pageMgr);
                    return;
                }


                // Records are appended, so page 2 extends page 1; only the new PageManger created
                // in onRefresh drops old rows.
                pageMgr.getData().addAll(queryBean.data.records);
                takePieceAdapter.setData(pageMgr.getData());
                takePieceAdapter.notifyDataSetChanged();

                // The total page count from the response drives hasMore, which decides whether
                // auto load-more stays on.
                pageMgr.setTotalPage(queryBean.data.totalPage);
                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);
                if (pageMgr.hasMore()) {
                    xrefreshview.setAutoLoadMore(true);
                    xrefreshview.stopLoadMore(false);
                } else {
                    xrefreshview.setAutoLoadMore(false);
                    xrefreshview.stopLoadMore(true);
                }

                // Whatever outOrder is, all ends up with the isAll=false total and inner with the
                // isAll=true total; getAllData fills the other one.
                if (!outOrder) {
                    all = queryBean.data.totalRecord;
                } else {
                    inner = queryBean.data.totalRecord;
                }
                // Only the first page triggers getAllData, so loading later pages does not query
                // the totals again.
                if (pageMgr.getPageIndex() == 1) {
                    getAllData(pageMgr);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Steps back the index that onLoadMore advanced, so a retry requests the failed
                // page.
                pageMgr.decreasePageIndex();
                UIUtil.showToast(e.getMessage());
                xrefreshview.stopRefresh(true);
                xrefreshview.stopLoadMore();
                xrefreshview.setVisibility(View.VISIBLE);
            }
        });


    }

    public void getAllData(PageManger pageMgr) {
        List<Integer> mStatusList = new ArrayList<>();
        mStatusList.add(5);
        OrderPageReq queryPageMap = new OrderPageReq();
        queryPageMap.bizSource = loginInfoBean.getUserMap().getOpBizSource();
        queryPageMap.sourceZoneCode = loginInfoBean.getDeptCode();
        queryPageMap.dateType = 1;//今天
        queryPageMap.sortType = coreActivity.isSortForDesc() ? 1 : 0;
        queryPageMap.currentPage = pageMgr.getPageIndex();
        queryPageMap.salesmanCode = loginInfoBean.getUserCodeTrim();
        queryPageMap.fuzzyCondition = coreActivity.getSearchContent();
        queryPageMap.orderStatusList = mStatusList;
        // Sends the inverse of outOrder, so this fetches the total of the scope getData did not
        // query.
        queryPageMap.isAll = !outOrder;
        HashMap<String, Object> parameters = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(queryPageMap)), HashMap.class);

        orderService.ucbquerywaitreceive(parameters, new RestfulHttpCallback<OrderPageRes>() {
            @Override
            public void onSucess(OrderPageRes queryBean) {
                super.onSucess(queryBean);
                // Stores the other scope's total; for example, with outOrder false, getData filled
                // all and this fills inner.
                if (!outOrder) {
                    inner = queryBean.data.totalRecord;
                } else {
                    all = queryBean.data.totalRecord;
                }
                // The title receives all, all minus inner, and inner; for example, all 30 and
                // inner 12 give 30, 18 and 12. There is no failure handler, so on error the title
                // keeps its previous counts.
                coreActivity.setTitleCount(all, all - inner, inner);
            }
        });
    }


}
