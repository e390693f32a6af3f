/*
 * A RecyclerView adapter that turns a list of OrderItem pickup orders into rows on the TakePiece
 * screen. Each row has tap actions for opening, cancelling, transferring or rescheduling an order,
 * and OpenOrderUtils launches those flows. Two selections are kept apart. Batch selection lives in
 * selectsHashMap and uses chooseTv. Message selection lives in selectsMessageHashMap plus the
 * ordered Vector list and uses selectView. Whenever a flow returns RESULT_OK, the order is dropped
 * from the data and from the message selection, and the host activity updates its counters and
 * empty states. setData and setIsToday must both be called before rows are bound.
 */
package com.uc56.ucexpress.adpter.piece;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.piece.TakePiece;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.OpenOrderUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 我的任务列表
 */

public class OrderAdapter extends BaseRecyclerAdapter<OrderAdapter.TaskViewHolder> {
    /**
     * The backing rows, stored by reference through setData. Removals done in the result callbacks
     * therefore change the caller's list too.
     */
    protected List<OrderItem> respWaitSigIns;
    /**
     * The host screen, used to inflate rows, show dialogs, launch order flows and update the
     * today/tomorrow counters and presenters.
     */
    protected TakePiece coreActivity;
    /**
     * Told through onUpdata whenever the batch selection in selectsHashMap changes.
     */
    private TakePiece.UpDataCallback callBack;
    /**
     * The swipe layout of whichever holder was last bound at position 0. It stays null until that
     * row has been bound once.
     */
    protected View swipeView;
    /**
     * Type code handed to viewClickListener each time a row's message selection is toggled.
     */
    public static final int TYPE_SELECT = 2;
    /**
     * Compared with 1 on every bind. While it is still null, unboxing throws inside the try block,
     * and that row is left without click handlers.
     */
    public Integer isToday;
    /**
     * In mode 1 the message selectView may show and chooseTv is hidden. Any other value shows
     * chooseTv and always hides selectView.
     */
    private int mBatchStatus = 1;
    /**
     * Batch selection, keyed by order number. Values are the selected items themselves.
     */
    private HashMap<String, OrderItem> selectsHashMap = new HashMap<>();
    /**
     * Message selection, keyed by order number. Only key presence is read; every stored value is
     * true.
     */
    private HashMap<String, Boolean> selectsMessageHashMap = new HashMap<>();
    /**
     * Message-selected items in the order they were picked. Every add and remove is paired with
     * the same change to selectsMessageHashMap, so the two stay in step.
     */
    protected Vector<OrderItem> list = new Vector<>();
    private ViewClickListener viewClickListener;
    protected RecyclerView recyclerView;//供SwipeMenuLayout使用

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    // 绑定数据
    public void setData(List<OrderItem> respWaitSigIns) {
        this.respWaitSigIns = respWaitSigIns;
    }

    /**
     * Asked on every bind whether sending messages is enabled, which decides whether selectView
     * can show.
     */
    SystemConfigPresenter systemConfigPresenter = new SystemConfigPresenter();

    /**
     * No data is set yet, so getAdapterItemCount reports 0 until setData is called.
     */
    public OrderAdapter(TakePiece coreActivity, RecyclerView recyclerView) {
        this.coreActivity = coreActivity;
        this.recyclerView = recyclerView;
    }


    @Override
    public TaskViewHolder getViewHolder(View view) {
        return new TaskViewHolder(view);
    }

    /**
     * Rebinds every row, so chooseTv and selectView visibility follow the new mode at once.
     */
    public void setBatchStatus(int batchStatus) {
        this.mBatchStatus = batchStatus;
        notifyDataSetChanged();
    }

    /**
     * 设置 isToday 标记并刷新列表
     *
     * @param today 为 1 时可展示短信选择按钮
     */
    public void setIsToday(int today) {
        this.isToday = today;
        notifyDataSetChanged();
    }

    /**
     * May return null before the first row is bound, or a holder that has since been recycled.
     */
    public View getSwipeView() {
        return swipeView;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every row inflates the same layout; viewType and isItem are ignored.
        return new TaskViewHolder(LayoutInflater.from(coreActivity).inflate(R.layout.layout_take_piece_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder holder, int position, boolean isItem) {

        try {
            // The first row's swipe layout is remembered so the host can reach one live swipe
            // menu.
            if (position == 0) {
                swipeView = holder.swipeMenuLayout;
            }
            // A position past the end of the data throws here, and the catch block below handles
            // it.
            final OrderItem respWaitSigIn = respWaitSigIns.get(position);
            holder.txtWaybill.setText(StringUtil.getValueEmpty(respWaitSigIn.orderNo));
            // Holders are recycled, so the selectView state is restored from the map for the item
            // now in this row.
            initselect(holder, respWaitSigIn);
            holder.txtSenderCompany.setText(StringUtil.getValueEmpty(respWaitSigIn.sendCompName));
            holder.txtSenderName.setText(StringUtil.getValueEmpty(respWaitSigIn.sender));
            holder.txtSenderPhone.setText(StringUtil.getValueEmpty(respWaitSigIn.sendPhone));
            holder.txtSendAddres.setText(StringUtil.getValueEmpty(respWaitSigIn.senderAddress));

            // Lets the sender phone text be copied from the row.
            TextViewCopyTools.copyTextView(holder.txtSenderPhone, true);

            holder.txtReceiverCompany.setText(StringUtil.getValueEmpty(respWaitSigIn.consigneeCompName));
            holder.txtReceiverName.setText(StringUtil.getValueEmpty(respWaitSigIn.consignee));
            holder.txtReceiverPhone.setText(respWaitSigIn.consigneePhone);
            holder.txtReceiverAddress.setVisibility(View.GONE);
            // The receiver phone gets the same copy behaviour as the sender phone.
            TextViewCopyTools.copyTextView(holder.txtReceiverPhone, true);

            holder.txtTimeLan.setText("下单时间：" + DateHelper.getPhoneZoneDate(respWaitSigIn.createrTime, "yyyy-MM-dd HH:mm:ss"));
            // 仅在 isToday 为 1 且开启短信发送时展示选择按钮
            if (1 == isToday) {
                // The config is read on every bind, so a change to the SMS setting shows up after
                // the next refresh.
                if (systemConfigPresenter.isSendMessage()) {
                    // 批量状态为 1 时才展示选择布局
                    if (mBatchStatus == 1) {
                        holder.selectView.setVisibility(View.VISIBLE);
                    } else {
                        holder.selectView.setVisibility(View.GONE);
                    }
                } else {
                    holder.selectView.setVisibility(View.GONE);
                }
            } else {
                holder.selectView.setVisibility(View.GONE);
            }


            // 判断当前是否包含预约时间 如果包含正常显示 否则隐藏该数据
            if (!TextUtils.isEmpty(respWaitSigIn.claimGoodsTime)) {
                holder.txtReserveTime.setText("预约时间：" + DateHelper.getPhoneZoneDate(respWaitSigIn.claimGoodsTime, "yyyy-MM-dd HH:mm:ss"));
                holder.txtReserveTime.setVisibility(View.VISIBLE);
            } else {
                holder.txtReserveTime.setVisibility(View.GONE);
            }

            holder.txtReserveTime.setVisibility(View.GONE);


            // Tap handlers and icons for the two phone buttons are rebound here, because they
            // capture this row's item.
            initPhoneView(holder, respWaitSigIn);

            initSwipeMenuView(holder, respWaitSigIn);

            lanTimeOptimize(holder, respWaitSigIn);

            //主子母件
            holder.ivYpdj.setVisibility(View.GONE);
            //拍单回传
            holder.ivYsb.setVisibility(View.GONE);

            //下单通道
            holder.ivYxj.setVisibility(View.GONE);
            //官网
            holder.ivGw.setVisibility(View.GONE);
            //微信
            holder.ivWx.setVisibility(View.GONE);
            //淘宝
            holder.ivTb.setVisibility(View.GONE);
            //货拉拉
            holder.ivHll.setVisibility(View.GONE);
            //拼多多
            holder.ivPdd.setVisibility(View.GONE);
            //货拉拉付款显示
            holder.hllPayInfoView.setVisibility(View.GONE);
            //主子母件判断
            if (respWaitSigIn.quantity > 1) {
                // Every badge was hidden just above, so a recycled row that showed this badge for
                // a 3-piece order loses it for a 1-piece order. Only a quantity of 2 or more shows
                // it.
                holder.ivYpdj.setVisibility(View.VISIBLE);
            }
            //回单件判断
            if (respWaitSigIn.isSingBack == 1) {
                // Only the exact value 1 shows the receipt badge; every other value hides it.
                holder.ivHdj.setVisibility(View.VISIBLE);
            } else {
                holder.ivHdj.setVisibility(View.GONE);
            }
            //杳件图标判断
            if (respWaitSigIn.destZoneCode == null) {
                // The badge shows only when destZoneCode is null. An empty string counts as
                // present and hides it.
                holder.ivBkd.setVisibility(View.VISIBLE);
            } else {
                holder.ivBkd.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(respWaitSigIn.isOrderChannel)) {//判断运单下单通道
                String isOrderChannel = respWaitSigIn.isOrderChannel;
                // The two checks are independent. A channel string containing both markers shows
                // both the website icon and the WeChat icon.
                if (isOrderChannel.contains("官网")) {
                    holder.ivGw.setVisibility(View.VISIBLE);
                }
                if (isOrderChannel.contains("公众号")) {
                    holder.ivWx.setVisibility(View.VISIBLE);
                }
            }

            // This is the reverse of selectView: chooseTv shows only outside mode 1.
            holder.chooseTv.setVisibility(mBatchStatus == 1 ? View.GONE : View.VISIBLE);
            // The chosen state comes from selectsHashMap, so scrolling keeps batch picks on the
            // right rows.
            holder.chooseTv.setSelected(isSelect(respWaitSigIn.orderNo));
            holder.takeTimeReplyView.setVisibility(View.GONE);
            // One listener serves every clickable view in the row and works out the action by
            // comparing v with the holder's views. It captures the holder and the item bound right
            // now.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The root row, the content layout and the open-order button all start the
                    // same open-order flow.
                    if (holder.openOrderView == v || holder.view == v || holder.layoutView == v) {//点击内容
                        //开单
                        OpenOrderUtils.jumpOrderActivityYh(coreActivity, respWaitSigIn, new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                // After a successful open, the order leaves the data, the message
                                // list and the message map. The current tab's counter then drops
                                // by one, RESULT_OK is set for whoever started TakePiece, both
                                // presenters recheck their empty views, and batch transfer mode is
                                // ended.
                                if (resultCode == Activity.RESULT_OK) {
                                    // remove(Object) matches through OrderItem.equals, so the same
                                    // instance or an equal one is removed from both lists.
                                    respWaitSigIns.remove(respWaitSigIn);
                                    list.remove(respWaitSigIn);
                                    selectsMessageHashMap.remove(respWaitSigIn.orderNo);
                                    notifyDataSetChanged();
                                    // Only the counter of the tab now shown is decremented,
                                    // because the item came from that tab's list.
                                    if (coreActivity.isToday()) {
                                        coreActivity.updateTodayCountLableByDecrement();
                                    } else {
                                        coreActivity.updateTomorrowCountLableByDecrement();
                                    }
                                    coreActivity.setResult(Activity.RESULT_OK);
                                    coreActivity.todayTakePresenter.updateEmpty();
                                    coreActivity.tomorrowTakePresenter.updateEmpty();
                                    coreActivity.unBatchTransfer();
                                }
                            }
                        }, null);

                    } else if (holder.orderBackView == v) {
                        //销单
                        OpenOrderUtils.jumpCancelOrderOrderActivityYh(coreActivity, respWaitSigIn, new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                // A successful cancel runs the same cleanup as a successful open.
                                if (resultCode == Activity.RESULT_OK) {
                                    respWaitSigIns.remove(respWaitSigIn);
                                    list.remove(respWaitSigIn);
                                    selectsMessageHashMap.remove(respWaitSigIn.orderNo);
                                    notifyDataSetChanged();
                                    if (coreActivity.isToday()) {
                                        coreActivity.updateTodayCountLableByDecrement();
                                    } else {
                                        coreActivity.updateTomorrowCountLableByDecrement();
                                    }
                                    coreActivity.setResult(Activity.RESULT_OK);
                                    coreActivity.todayTakePresenter.updateEmpty();
                                    coreActivity.tomorrowTakePresenter.updateEmpty();
                                    coreActivity.unBatchTransfer();
                                }
                            }
                        });
                    } else if (holder.transferOrderView == v) {
                        //转单
                        OpenOrderUtils.jumpTransferorderOrderOrderActivityYh(coreActivity,
                                respWaitSigIn, new TActivityUtils.IActivityResult() {
                                    @Override
                                    public void onActivityResult(int resultCode, Intent data) {
                                        // A successful transfer also removes the order and updates
                                        // counters exactly as the open flow does.
                                        if (resultCode == Activity.RESULT_OK) {
                                            respWaitSigIns.remove(respWaitSigIn);
                                            list.remove(respWaitSigIn);
                                            selectsMessageHashMap.remove(respWaitSigIn.orderNo);
                                            notifyDataSetChanged();
                                            if (coreActivity.isToday()) {
                                                coreActivity.updateTodayCountLableByDecrement();
                                            } else {
                                                coreActivity.updateTomorrowCountLableByDecrement();
                                            }
                                            coreActivity.setResult(Activity.RESULT_OK);
                                            coreActivity.todayTakePresenter.updateEmpty();
                                            coreActivity.tomorrowTakePresenter.updateEmpty();
                                            coreActivity.unBatchTransfer();
                                        }
                                    }
                                });

                    } else if (holder.takeTimeReplyView == v) {
                        //预约时间
                        OpenOrderUtils.jumpReplayToTakeTimeOrderOrderActivity(coreActivity,
                                respWaitSigIn, new TActivityUtils.IActivityResult() {
                                    @Override
                                    public void onActivityResult(int resultCode, Intent data) {
                                        // A changed pickup time keeps the order in the list, so
                                        // the current tab fetches its data again instead of
                                        // removing the row.
                                        if (resultCode == Activity.RESULT_OK) {
                                            if (coreActivity.isToday()) {
                                                coreActivity.todayTakePresenter.searchData();
                                            } else {
                                                coreActivity.tomorrowTakePresenter.searchData();
                                            }
                                        }

                                    }
                                });

                    } else if (holder.chooseTv == v) {  // 选择按钮点击
                        // The view's selected flag is flipped first and then drives the map
                        // update. Selecting puts the item under its order number, and unselecting
                        // removes that key.
                        holder.chooseTv.setSelected(!holder.chooseTv.isSelected());
                        if (holder.chooseTv.isSelected()) {
                            selectsHashMap.put(respWaitSigIn.orderNo, respWaitSigIn);
                        } else {
                            selectsHashMap.remove(respWaitSigIn.orderNo);
                        }
                        // The host is told after every toggle so its batch summary stays current.
                        if (null != callBack) {
                            callBack.onUpdata();
                        }
                    } else if (holder.selectView == v) {
                        String orderNo = respWaitSigIn.orderNo;
                        // An order with an empty number cannot be a map key, so the tap is
                        // ignored.
                        if (TextUtils.isEmpty(orderNo)) return;
                        // This is the same mobile-number rule used by phoneCount and
                        // selectMessageAllStatus. That keeps the counts in isAllSelect comparable.
                        if (!JudgeUtil.isPhone(respWaitSigIn.sendPhone)) {
                            coreActivity.showConfirmDialog("客户电话非手机号码无法选择");
                            return;
                        }
                        // After the flip, the map and the Vector are changed together. For
                        // example, selecting adds the order number to the map and appends the
                        // item, and unselecting removes both.
                        holder.selectView.setSelected(!holder.selectView.isSelected());
                        if (holder.selectView.isSelected()) {
                            selectsMessageHashMap.put(orderNo, true);
                            list.add(respWaitSigIn);
                        } else {
                            list.remove(respWaitSigIn);
                            selectsMessageHashMap.remove(orderNo);
                        }
                        // The listener gets TYPE_SELECT and the item, so it can react to the new
                        // message selection.
                        if (viewClickListener != null) {
                            viewClickListener.onClick(TYPE_SELECT, respWaitSigIn);
                        }
                    }
                }
            };


            // All listeners are reattached on every bind, because each one holds the item that was
            // bound this time.
            holder.view.setOnClickListener(onClickListener);
            holder.openOrderView.setOnClickListener(onClickListener);
            holder.orderBackView.setOnClickListener(onClickListener);
            holder.transferOrderView.setOnClickListener(onClickListener);
            holder.takeTimeReplyView.setOnClickListener(onClickListener);
            holder.layoutView.setOnClickListener(onClickListener);
            holder.chooseTv.setOnClickListener(onClickListener);
            holder.selectView.setOnClickListener(onClickListener);
            // The swipe menu gets the RecyclerView it sits in.
            holder.swipeMenuLayout.setRecyclerView(recyclerView);
        } catch (Exception e) {
            // Any exception while binding is printed. The views filled before the failure keep
            // their new values.
            e.printStackTrace();
            // A row whose binding failed must not act on the order it was bound to before.
            holder.view.setOnClickListener(null);
            holder.openOrderView.setOnClickListener(null);
            holder.orderBackView.setOnClickListener(null);
            holder.transferOrderView.setOnClickListener(null);
            holder.takeTimeReplyView.setOnClickListener(null);
            holder.layoutView.setOnClickListener(null);
            holder.chooseTv.setOnClickListener(null);
            holder.selectView.setOnClickListener(null);
        }

    }

    /**
     * Rows without an order number are always shown unselected. Otherwise the state mirrors
     * whether the number is in the message map.
     */
    public void initselect(TaskViewHolder holder, OrderItem item) {
        String orderNo = item.orderNo;
        if (TextUtils.isEmpty(orderNo)) {
            holder.selectView.setSelected(false);
        } else {
            holder.selectView.setSelected(selectsMessageHashMap.containsKey(orderNo));
        }
    }

    /**
     * Returns true only when at least one row is selected and every eligible row is. For example,
     * 5 rows with 3 eligible and all 3 picked gives 3 == 3, which is true. With nothing picked it
     * returns false, even when no row is eligible and 0 would equal 0.
     */
    public boolean isAllSelect() {
        if (respWaitSigIns == null) return false;
        int count = getSelectCount();
        if (count <= 0) return false;
        return count == phoneCount();
    }

    /**
     * Counts rows that could be message-selected: the order number is not empty and the sender
     * phone passes JudgeUtil.isPhone.
     */
    public Integer phoneCount() {
        if (respWaitSigIns == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < respWaitSigIns.size(); i++) {
            OrderItem item = respWaitSigIns.get(i);
            if (TextUtils.isEmpty(item.orderNo)) {
                continue;
            }
            if (!JudgeUtil.isPhone(item.sendPhone)) {
                continue;
            }
            count++;
        }
        return count;
    }

    /**
     * Counts only rows now in the data whose order number is in the message map. Map keys for
     * orders no longer listed are not counted.
     */
    public int getSelectCount() {
        if (respWaitSigIns == null || respWaitSigIns.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < respWaitSigIns.size(); i++) {
            OrderItem item = respWaitSigIns.get(i);
            String orderNo = item.orderNo;
            if (TextUtils.isEmpty(orderNo)) {
                continue;
            }
            if (selectsMessageHashMap.containsKey(orderNo)) {
                count++;
            }
        }
        return count;
    }


    /**
     * Clears only the batch selection. The message selection in the map and the Vector is left as
     * it is.
     */
    public void resetSelectStatus() {
        selectsHashMap.clear();
        notifyDataSetChanged();
        //  刷新选择界面ui
        if (null != callBack) {
            callBack.onUpdata();
        }


    }

    /**
     * Returns the live Vector itself, so later selection changes show through to the caller.
     */
    public Vector<OrderItem> getSelectData() {
        return list;
    }

    /**
     * Marks every eligible row as message-selected, using the same filters as a manual tap.
     */
    public void selectMessageAllStatus() {
        if (respWaitSigIns == null || respWaitSigIns.isEmpty()) {
            return;
        }
        for (int i = 0; i < respWaitSigIns.size(); i++) {
            OrderItem item = respWaitSigIns.get(i);
            String orderNo = item.orderNo;
            if (TextUtils.isEmpty(orderNo)) {
                continue;
            }
            if (!JudgeUtil.isPhone(item.sendPhone)) {
                continue;
            }
            // 已选中的不再重复加入
            if (!selectsMessageHashMap.containsKey(orderNo)) {
                list.add(item);
            }
            selectsMessageHashMap.put(orderNo, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears both halves of the message selection together and refreshes every row's selectView.
     */
    public void resetMessageSelectStatus() {
        list.clear();
        selectsMessageHashMap.clear();
        notifyDataSetChanged();
    }


    public void deleteIsSend() {
    }

    public void showItemSelect() {
    }


    /**
     * Every non-null item is put, including ones whose order number is empty. isSelect and
     * getSelectedList skip those entries, but getSelectedCount still counts them.
     */
    public void selectAll() {
        if (respWaitSigIns == null || respWaitSigIns.isEmpty()) {
            return;
        }
        for (int i = 0; i < respWaitSigIns.size(); i++) {
            OrderItem item = respWaitSigIns.get(i);
            if (null != item) {
                selectsHashMap.put(item.orderNo, item);
            }
        }
        notifyDataSetChanged();
        if (null != callBack) {
            callBack.onUpdata();
        }
    }

    /**
     * This is the raw map size. Entries whose order number is empty, or whose order has left the
     * list, are included.
     */
    public int getSelectedCount() {
        return selectsHashMap.size();
    }

    public void setCallBack(TakePiece.UpDataCallback callBack) {
        this.callBack = callBack;
    }


    /**
     * Compares sizes only. For example, 3 rows with 3 batch entries gives true, while 3 rows with
     * 2 entries gives false.
     */
    public boolean isAlReadySelected() {
        if (selectsHashMap.isEmpty()) {
            return false;
        }
        if (respWaitSigIns == null || respWaitSigIns.isEmpty()) {
            return false;
        }
        if (selectsHashMap.size() == respWaitSigIns.size()) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when there is no data. Otherwise it returns a new list in display order,
     * holding the rows whose non-empty order number is batch-selected; that list may be empty.
     */
    public List<OrderItem> getSelectedList() {
        if (respWaitSigIns == null || respWaitSigIns.isEmpty()) {
            return null;
        }
        List<OrderItem> result = new ArrayList<>();
        for (int i = 0; i < respWaitSigIns.size(); i++) {
            OrderItem item = respWaitSigIns.get(i);
            String orderNo = item.orderNo;
            if (TextUtils.isEmpty(orderNo)) {
                continue;
            }
            if (selectsHashMap.containsKey(orderNo)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * An empty number, or an empty selection, gives false before any map lookup.
     */
    public boolean isSelect(String pkgNo) {
        if (TextUtils.isEmpty(pkgNo)) return false;
        if (selectsHashMap.isEmpty()) return false;
        OrderItem list = selectsHashMap.get(pkgNo);
        return list != null;
    }

    private void initSwipeMenuView(final TaskViewHolder holder, final OrderItem respWaitSigIn) {

    }

    /**
     * The sender button dials any non-empty sendPhone as it is. The receiver button also refuses
     * numbers that contain '*' or equal "null" in any letter case.
     */
    private void initPhoneView(final TaskViewHolder holder, final OrderItem respWaitSigIn) {
        holder.senderPhoneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(respWaitSigIn.sendPhone)) {
                    return;
                }
                CoreActivity.jumpToSystemCallActivity(coreActivity, respWaitSigIn.sendPhone);
            }
        });
        // A number containing '*' gets the normal icon. A null number, or any other value, gets
        // the press icon.
        if (respWaitSigIn != null && respWaitSigIn.sendPhone != null && respWaitSigIn.sendPhone.contains("*")) {
            holder.senderPhoneIv.setBackgroundResource(R.mipmap.icon_phone_normal);
        } else {
            holder.senderPhoneIv.setBackgroundResource(R.mipmap.icon_phone_press);
        }
        if (respWaitSigIn != null && respWaitSigIn.consigneePhone != null && respWaitSigIn.consigneePhone.contains("*")) {
            holder.recievePhoneIv.setBackgroundResource(R.mipmap.icon_phone_normal);
        } else {
            holder.recievePhoneIv.setBackgroundResource(R.mipmap.icon_phone_press);
        }
        holder.recievePhoneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(respWaitSigIn.consigneePhone)) {
                    return;
                }
                if (!TextUtils.isEmpty(respWaitSigIn.consigneePhone) && !respWaitSigIn.consigneePhone.equalsIgnoreCase("null") && !respWaitSigIn.consigneePhone.contains("*")) {
                    CoreActivity.jumpToSystemCallActivity(coreActivity, respWaitSigIn.consigneePhone);
                }
            }
        });
    }

    private void lanTimeOptimize(TaskViewHolder holder, OrderItem item) {
        if (respWaitSigIns != null && TextUtils.isEmpty(item.createrTime)) {
        }
    }

    /**
     * Reports 0 until setData supplies a list, so nothing is bound before then.
     */
    @Override
    public int getAdapterItemCount() {
        if (respWaitSigIns != null) {
            return respWaitSigIns.size();
        } else {
            return 0;
        }
    }

    /**
     * Each view is looked up once, when the holder is created, so onBindViewHolder only sets
     * values and visibility on the cached references.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        View view;                      //rootView
        View layoutView;               // 内容布局
        ListSwipeMenuLayout swipeMenuLayout;
        TextView txtWaybill;
        TextView pickupCodeTextView;
        TextView txtSenderCompany;      //寄件人公司
        TextView txtSenderName;         //寄件人
        TextView txtSenderPhone;        //寄件人号码
        TextView txtSendAddres;
        View receiverView;              //收件人视图
        TextView txtReceiverCompany;
        TextView txtReceiverName;
        TextView txtReceiverPhone;              //收件人手机号
        ImageView senderPhoneIv;                //寄件人电话本图标
        ImageView recievePhoneIv;               //收件人电话本图标
        TextView txtReceiverAddress;
        View takeTimeReplyView;         //修改时间
        View transferOrderView;         //转单按钮
        View orderBackView;             //回退按钮
        TextView txtTimeLan;     //下单时间
        TextView txtReserveTime; //预约揽件时间
        View openOrderView;             //开单按钮
        TextView chooseTv;              //选择按钮
        View selectView;                // 选择按钮
        ImageView ivYsb;//回传单
        ImageView ivYxj;//下单渠道
        ImageView ivGw;//官网
        ImageView ivWx;//微信
        ImageView ivTb;//淘宝
        ImageView ivHll;//货拉拉
        ImageView ivYpdj;//母单 子单
        ImageView ivHdj;//回单
        ImageView ivPdd;//拼多多
        ImageView ivBkd;//杳单
        View hllPayInfoView;//货拉拉 货款 运费信息
        ImageView sendMessageFlag; // 短信状态图标

        /**
         * The ids must exist in layout_take_piece_item, and the casts must match the widget types
         * declared there.
         */
        public TaskViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            this.layoutView = itemView.findViewById(R.id.layout);
            this.swipeMenuLayout = (ListSwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);
            this.txtWaybill = (TextView) itemView.findViewById(R.id.txt_waybill);
            this.pickupCodeTextView = (TextView) itemView.findViewById(R.id.tv_pickup_code);
            this.txtSenderCompany = (TextView) itemView.findViewById(R.id.txt_sender_company);
            this.txtSenderName = (TextView) itemView.findViewById(R.id.txt_sender_name);
            this.txtSenderPhone = (TextView) itemView.findViewById(R.id.txt_sender_phone);
            this.txtSendAddres = (TextView) itemView.findViewById(R.id.txt_send_addres);
            this.receiverView = itemView.findViewById(R.id.linear_receiver_view);
            this.txtReceiverCompany = (TextView) itemView.findViewById(R.id.txt_receiver_company);
            this.txtReceiverName = (TextView) itemView.findViewById(R.id.txt_receiver_name);
            this.txtReceiverPhone = (TextView) itemView.findViewById(R.id.txt_receiver_phone);
            this.senderPhoneIv = (ImageView) itemView.findViewById(R.id.senderPhoneIv);
            this.recievePhoneIv = (ImageView) itemView.findViewById(R.id.recievePhoneIv);
            this.txtReceiverAddress = (TextView) itemView.findViewById(R.id.txt_rec_addres);
            this.takeTimeReplyView = itemView.findViewById(R.id.txt_take_time_reply);
            this.transferOrderView = itemView.findViewById(R.id.txt_transfer_order);
            this.orderBackView = itemView.findViewById(R.id.txt_order_back);
            this.txtTimeLan = (TextView) itemView.findViewById(R.id.txt_time_lan);
            this.txtReserveTime = (TextView) itemView.findViewById(R.id.txt_reserve_time);
            this.openOrderView = itemView.findViewById(R.id.txt_open_order);
            this.chooseTv = (TextView) itemView.findViewById(R.id.chooseTv);
            this.selectView = itemView.findViewById(R.id.tv_print_select);
            this.ivYsb = (ImageView) itemView.findViewById(R.id.iv_ysb);
            this.ivYxj = (ImageView) itemView.findViewById(R.id.iv_yxj);
            this.ivGw = (ImageView) itemView.findViewById(R.id.iv_gw);
            this.ivWx = (ImageView) itemView.findViewById(R.id.iv_wx);
            this.ivTb = (ImageView) itemView.findViewById(R.id.iv_tb);
            this.ivHll = (ImageView) itemView.findViewById(R.id.iv_hll);
            this.ivYpdj = (ImageView) itemView.findViewById(R.id.iv_ypdj);
            this.ivHdj = (ImageView) itemView.findViewById(R.id.iv_hdj);
            this.ivPdd = (ImageView) itemView.findViewById(R.id.iv_pdd);
            this.ivBkd = (ImageView) itemView.findViewById(R.id.take_record_bkd_img);
            this.hllPayInfoView = itemView.findViewById(R.id.tv_hll_pay_info_view);
            this.sendMessageFlag = (ImageView) itemView.findViewById(R.id.message_status_img);
        }
    }
}
