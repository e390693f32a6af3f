/*
 * Binds a list of OrderItem records to swipeable RecyclerView rows, showing channel and service
 * tags, sender and receiver details, several times, and action buttons whose labels and visibility
 * depend on orderStatus. Each row gets one click listener that routes its buttons to accept,
 * pickup-code, print, open-order, refuse, transfer or reschedule flows on the owning
 * OrderNewActivity and its orderListPresenter. When the print, refuse and open-order screens
 * return RESULT_OK, refresh removes the item from the shared list and updates the activity. A
 * one-second CountDownTimer started in the constructor recomputes limite_time for the items and
 * rebinds the whole list on each tick. Batch selection keeps chosen items in selectsHashMap keyed
 * by orderNo and notifies the registered UpDataCallback, while selectsMessageHashMap separately
 * marks rows whose sender phone passes JudgeUtil.isPhone.
 */
package com.uc56.ucexpress.activitys.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.webView.bean.MapEntity;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.OpenOrderUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.amap.MapHelper;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;
import com.uc56.ucexpress.widgets.MyBottomSheetDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OrderListAdapter extends BaseRecyclerAdapter<OrderListAdapter.TaskViewHolder> {
    public static final int TYPE_SELECT = 0x02;
    /**
     * Owning screen: the Context for inflation, pickers and dialogs, and the holder of
     * orderListPresenter, which the click handlers call.
     */
    protected OrderNewActivity coreActivity;
    protected RecyclerView recyclerView;
    /**
     * The list is shared by reference. setData stores the caller's list, getAllList hands the same
     * list back, and refresh removes from it directly, so anyone holding it sees those removals.
     */
    protected List<OrderItem> respWaitSigIns = new ArrayList<>();
    public Integer pagePosition;
    /**
     * Swipe layout of the row most recently bound at position 0.
     */
    protected View swipeView;
    /**
     * 1 hides the per-row chooseTv selector. Any other value shows it.
     */
    private int mBatchStatus = 1;
    /**
     * Batch selection keyed by orderNo. It drives the chooseTv selected state, getSelectedList,
     * getSelectedCount and isAlReadySelected.
     */
    private HashMap<String, OrderItem> selectsHashMap = new HashMap<>();
    /**
     * Second selection set keyed by orderNo. selectMessageAllStatus fills it only for items whose
     * sender phone passes JudgeUtil.isPhone, and getSelectCount and isAllSelect count from it, not
     * from selectsHashMap.
     */
    private HashMap<String, Boolean> selectsMessageHashMap = new HashMap<>();
    private OrderNewActivity.UpDataCallback callBack;
    /**
     * Scratch value for the receipt tag text. It is rewritten on every bind that shows the tag, so
     * it holds no per-row state between binds.
     */
    private String signType = "签回单";
    /**
     * Public so the owner can reach the running timer, for example to cancel it.
     */
    public CountDownTimer countDownTimer;
    private HashMap<String, CountDownTimer> countDownCounters;

    /**
     * The timer starts as soon as the adapter is built, so ticks begin before setData. With the
     * initial empty list those first ticks only call notifyDataSetChanged.
     */
    public OrderListAdapter(OrderNewActivity coreActivity, RecyclerView recyclerView, int position) {
        this.coreActivity = coreActivity;
        this.recyclerView = recyclerView;
        this.pagePosition = position;
        countDownCounters = new HashMap<>();
        //设置倒计时时间
        int COUNT_DOWN_INTERVAL = 1000; //每次倒计时时间间隔（1秒）
        // Integer.MAX_VALUE milliseconds is about 24.8 days. In practice the timer keeps ticking
        // once per second until it is cancelled, and the empty onFinish is not expected to matter.
        int MAX_NUM = Integer.MAX_VALUE; //设置倒计时时间最大值
        countDownTimer = new CountDownTimer(MAX_NUM, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Only status-4 items get a remaining time computed from createrTime. Every other
                // status is set to an empty string, so a row that leaves status 4 stops showing a
                // countdown on the next tick.
                for (OrderItem orderItem : respWaitSigIns) {
                    if (orderItem.orderStatus.intValue() == 4) {
                        orderItem.limite_time = DateHelper.getOrderTime(orderItem.createrTime);
                    } else {
                        orderItem.limite_time = "";
                    }
                }
                // Rebinds everything each second. onBindViewHolder copies limite_time into
                // limit_time, which is the only way the countdown reaches the screen.
                notifyDataSetChanged();
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Looks up every view of item_order_list once per holder, so repeated binds of a recycled row
     * only set values and listeners.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        //整个布局
        View view;
        ListSwipeMenuLayout swipeMenuLayout;
        View layoutView;
        //快递单号，复制
        TextView txtWaybill;

        ImageView order_copy;

        TextView order_status;
        //剩余时间
        TextView limit_time;
        //178标签
        TextView tag_178;
        //拼多多标签
        TextView tag_pinduoduo;
        TextView tag_pin_228;
        //龙盛标签
        TextView tag_longsheng;
        //果果标签
        TextView tag_guoguo;
        //微信标签
        TextView tag_wx;
        TextView tag_collect;
        //数量
        TextView tag_quantity;
        //重量
        TextView tag_weight;
        //签回单
        TextView tag_receipt;
        //代收款
        TextView tag_collection;
        //生鲜
        TextView tag_fresh;
        //仓储
        TextView tag_warehouse;
        TextView tv_product;

        //发件人公司
        TextView txtSenderCompany;
        //发件人姓名
        TextView txtSenderName;
        //发件人电话
        TextView txtSenderPhone;
        //发件人地址
        TextView txtSendAddres;
        //发件人电话Img
        ImageView imageSenderPhone;
        //发件人地图
        ImageView location_send;
        //收件人view
        View receiverView;
        //收件人公司
        TextView txtReceiverCompany;
        //收件人姓名
        TextView txtReceiverName;
        //收件人电话
        TextView txtReceiverPhone;
        //收件人地址
        TextView txtReceiverAddress;
        //收件人电话Img
        ImageView imageReceiverPhone;
        //收件人地图
        ImageView location_rec;
        //目的地提示
        ImageView zone_empty_img;

        //修改预约时间
        TextView takeTimeReplyView;
        //转单
        View transferOrderView;
        //拒绝受理
        View orderBackView;
        //目的站点
        TextView order_site;
        //备注
        TextView order_remark;
        //分单/下单时间
        TextView txtTimeLan;

        TextView txtReserveTime;

        TextView takeEndTime;
        //拒绝揽收
        TextView txt_collect_fail;
        //开单
        TextView openOrderView;
        //选择
        TextView chooseTv;

        public TaskViewHolder(View view) {
            super(view);
            this.view = view;
            layoutView = view.findViewById(R.id.layout);
            swipeMenuLayout = view.findViewById(R.id.swipeMenuLayout);
            txtWaybill = view.findViewById(R.id.txt_waybill);
            order_copy = view.findViewById(R.id.order_copy);

            order_status = view.findViewById(R.id.order_status);
            //剩余时间
            limit_time = view.findViewById(R.id.limit_time);


            tag_178 = view.findViewById(R.id.tag_178);
            tag_pinduoduo = view.findViewById(R.id.tag_pinduoduo);
            tag_pin_228 = view.findViewById(R.id.tag_pin_228);
            tag_longsheng = view.findViewById(R.id.tag_longsheng);
            tag_guoguo = view.findViewById(R.id.tag_guoguo);
            tag_wx = view.findViewById(R.id.tag_wx);
            tag_collect = view.findViewById(R.id.tag_collect);
            tag_quantity = view.findViewById(R.id.tag_quantity);
            tag_weight = view.findViewById(R.id.tag_weight);
            tag_receipt = view.findViewById(R.id.tag_receipt);
            tag_collection = view.findViewById(R.id.tag_collection);
            tag_fresh = view.findViewById(R.id.tag_fresh);
            tag_warehouse = view.findViewById(R.id.tag_warehouse);
            tv_product = view.findViewById(R.id.tv_product);

            txtSenderCompany = view.findViewById(R.id.txt_sender_company);
            txtSenderName = view.findViewById(R.id.txt_sender_name);
            txtSenderPhone = view.findViewById(R.id.txt_sender_phone);
            txtSendAddres = view.findViewById(R.id.txt_send_addres);
            imageSenderPhone = view.findViewById(R.id.sender_phone_image);
            location_send = view.findViewById(R.id.location_send);

            receiverView = view.findViewById(R.id.linear_receiver_view);
            txtReceiverCompany = view.findViewById(R.id.txt_receiver_company);
            txtReceiverName = view.findViewById(R.id.txt_receiver_name);
            txtReceiverPhone = view.findViewById(R.id.txt_receiver_phone);
            txtReceiverAddress = view.findViewById(R.id.txt_rec_addres);
            imageReceiverPhone = view.findViewById(R.id.receiver_phone_image);
            location_rec = view.findViewById(R.id.location_rec);
            zone_empty_img = view.findViewById(R.id.zone_empty_img);

            takeTimeReplyView = view.findViewById(R.id.txt_take_time_reply);
            transferOrderView = view.findViewById(R.id.txt_transfer_order);
            orderBackView = view.findViewById(R.id.txt_order_back);
            order_site = view.findViewById(R.id.order_site);
            order_remark = view.findViewById(R.id.order_remark);
            txtTimeLan = view.findViewById(R.id.txt_time_lan);
            txtReserveTime = view.findViewById(R.id.txtReserveTime);

            takeEndTime = view.findViewById(R.id.takeEndTime);
            txt_collect_fail = view.findViewById(R.id.txt_collect_fail);
            openOrderView = view.findViewById(R.id.txt_open_order);
            chooseTv = view.findViewById(R.id.chooseTv);

        }
    }

    @Override
    public TaskViewHolder getViewHolder(View view) {
        return new TaskViewHolder(view);
    }

    /**
     * Swaps the list by reference without calling notify. The next timer tick, within about a
     * second, or an explicit notify from the caller shows the new data. Neither selection map is
     * cleared, so orderNo keys chosen earlier still count when they match items in the new list.
     */
    public void setData(List<OrderItem> data) {
        this.respWaitSigIns = data;
        countDownCounters = new HashMap<>();
    }

    /**
     * Rebinds all rows so that chooseTv visibility follows the new mode immediately.
     */
    public void setBatchStatus(int mBatchStatus) {
        this.mBatchStatus = mBatchStatus;
        this.notifyDataSetChanged();
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        return new TaskViewHolder(LayoutInflater.from(coreActivity).inflate(R.layout.item_order_list, parent, false));
    }

    //龙盛判断临时方法
    private boolean isLongsheng(int orderChannel) {
        if (StringUtil.isReleaseFLAVOR() && orderChannel == 827) {
            return true;
        }
        if (!StringUtil.isReleaseFLAVOR() && orderChannel == 631) {
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder holder, int position, boolean isItem) {
        try {
            // Keeps the swipe layout of the first row in swipeView.
            if (position == 0) {
                swipeView = holder.swipeMenuLayout;
            }
            final OrderItem respWaitSigIn = respWaitSigIns.get(position);
            String waybillNo = StringUtil.getValueEmpty(respWaitSigIn.waybillNo);
            holder.txtWaybill.setText(waybillNo);
            holder.order_status.setText(StringUtil.getOrderStatus(respWaitSigIn.orderStatus));
            // formatOrderChannel reduces the channel text to a short label. An empty result hides
            // tag_wx.
            String isWxChannel = formatOrderChannel(respWaitSigIn.isOrderChannel);
            if (StringUtil.isNullEmpty(isWxChannel)) {
                holder.tag_wx.setVisibility(View.GONE);
            } else {
                holder.tag_wx.setVisibility(View.VISIBLE);
                holder.tag_wx.setText(isWxChannel);
            }
            // The channel tags are checked independently, so an order matching several checks
            // shows several tags at once.
            holder.tag_pinduoduo.setVisibility(isPinDuoDuo(respWaitSigIn.orderChannel) ? View.VISIBLE : View.GONE);
            holder.tag_pin_228.setVisibility(StringUtil.is228Order(respWaitSigIn.orderChannel) ? View.VISIBLE : View.GONE);
            holder.tag_longsheng.setVisibility(isLongsheng(respWaitSigIn.orderChannel) ? View.VISIBLE : View.GONE);
            holder.tag_178.setVisibility(StringUtil.is179Or828Order(respWaitSigIn.orderChannel) ? View.VISIBLE : View.GONE);
            holder.tag_guoguo.setVisibility(StringUtil.isGuoGuo(respWaitSigIn.orderChannel) ? View.VISIBLE : View.GONE);
            holder.tag_collect.setVisibility(StringUtil.is189Or204(respWaitSigIn.orderChannel) ? View.VISIBLE : View.GONE);
            // The product tag needs column20 to equal "9" and the order to be neither a 228 nor a
            // GuoGuo channel. A column20 of "9" on a GuoGuo order therefore stays hidden. Calling
            // equals on the literal also covers a null column20.
            if ("9".equals(respWaitSigIn.column20) && !(StringUtil.is228Order(respWaitSigIn.orderChannel) || StringUtil.isGuoGuo(respWaitSigIn.orderChannel))) {
                holder.tv_product.setVisibility(View.VISIBLE);
            } else {
                holder.tv_product.setVisibility(View.GONE);
            }


            holder.tag_quantity.setText("" + respWaitSigIn.quantity + "件");
            // A missing weight hides the weight tag rather than printing an empty value.
            if (null != respWaitSigIn.weight) {
                holder.tag_weight.setText("" + respWaitSigIn.weight + "KG");
                holder.tag_weight.setVisibility(View.VISIBLE);
            } else {
                holder.tag_weight.setVisibility(View.GONE);
            }
            // Shows whatever the timer last computed. For a status-4 item bound before the first
            // tick it can still be blank.
            holder.limit_time.setText(respWaitSigIn.limite_time);
            //签回单标签（去掉“回单”“加”字样）
            if (respWaitSigIn.isSingBack == 0) {
                holder.tag_receipt.setVisibility(View.GONE);
            } else {
                if (!StringUtil.isNullEmpty(respWaitSigIn.signBackType)) {
                    signType = respWaitSigIn.signBackType.replace("回单", "");
                    signType = signType.replace("加", "");
                } else {
                    signType = "签回单";
                }
                holder.tag_receipt.setText(signType);
                holder.tag_receipt.setVisibility(View.VISIBLE);
            }

            if (respWaitSigIn.isPayment == 0) {
                holder.tag_collection.setVisibility(View.GONE);
            } else {
                holder.tag_collection.setVisibility(View.VISIBLE);
            }

            if (respWaitSigIn.isFreshDelivery == 0) {
                holder.tag_fresh.setVisibility(View.GONE);
            } else {
                holder.tag_fresh.setVisibility(View.VISIBLE);
            }

            if (respWaitSigIn.isWarehouse == 0) {
                holder.tag_warehouse.setVisibility(View.GONE);
            } else {
                holder.tag_warehouse.setVisibility(View.VISIBLE);
            }
            // The zone icon is shown exactly when destZone is empty, beside the "目的网点:" line,
            // which is then left blank.
            if (StringUtil.isNullEmpty(respWaitSigIn.destZone)) {
                holder.zone_empty_img.setVisibility(View.VISIBLE);
            } else {
                holder.zone_empty_img.setVisibility(View.GONE);
            }
            holder.txtSenderCompany.setText(StringUtil.getValueEmpty(respWaitSigIn.sendCompName));

            // 发件人
            String s = StringUtil.getValueEmpty(respWaitSigIn.sender);
            // Names longer than 12 characters are cut to the first 12 plus "...". For example, a
            // 15-character name shows 12 characters followed by the ellipsis. The receiver name
            // below follows the same rule.
            if (s.length() > 12) {
                String substring = s.substring(0, 12);
                s = substring + "...";
            }
            holder.txtSenderName.setText(s);

            holder.txtSenderPhone.setText(StringUtil.getValueEmpty(respWaitSigIn.sendPhone));
            holder.txtSendAddres.setText(StringUtil.getValueEmpty(respWaitSigIn.senderAddress));
            TextViewCopyTools.copyTextView(holder.txtSenderPhone, true);

            // 收件人
            holder.txtReceiverCompany.setText(StringUtil.getValueEmpty(respWaitSigIn.consigneeCompName));
            s = StringUtil.getValueEmpty(respWaitSigIn.consignee);
            if (s.length() > 12) {
                String substring = s.substring(0, 12);
                s = substring + "...";
            }
            holder.txtReceiverName.setText(s);

            holder.txtReceiverPhone.setText(respWaitSigIn.consigneePhone);
            // Area and address are joined with no separator before the emptiness check. The
            // receiver map button builds the same string.
            holder.txtReceiverAddress.setText(StringUtil
                    .getValueEmpty(respWaitSigIn.consigneeArea + respWaitSigIn.consigneeAddress));
            TextViewCopyTools.copyTextView(holder.txtReceiverPhone, true);

            holder.order_site.setText("目的网点:" + StringUtil.getValueEmpty(respWaitSigIn.destZone));
            holder.order_remark.setText("备注："
                    + StringUtil.getValueEmpty(respWaitSigIn.orderRemark));

            // Shows the dispatch time when present, otherwise the creation time, with the label
            // changed to match. Both are reformatted from yyyy-MM-dd HH:mm:ss to MM-dd HH:mm:ss,
            // which drops the year.
            if (!StringUtil.isNullEmpty(respWaitSigIn.orderDispatchTime)) {
                holder.txtTimeLan.setText("分单时间："
                        + DateHelper.getPhoneZoneFormat(respWaitSigIn.orderDispatchTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm:ss"));
            } else {
                holder.txtTimeLan.setText("下单时间："
                        + DateHelper.getPhoneZoneFormat(respWaitSigIn.createrTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm:ss"));
            }

            //预约时间
            if (!TextUtils.isEmpty(respWaitSigIn.claimGoodsTime)) {
                holder.txtReserveTime.setText("预约时间："
                        + DateHelper.getPhoneZoneFormat(respWaitSigIn.claimGoodsTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm:ss"));
                holder.txtReserveTime.setVisibility(View.VISIBLE);
            } else {
                holder.txtReserveTime.setVisibility(View.GONE);
            }

            // The latest pickup time is shown whenever it is present. Its color is set only for
            // orders where isCaiNiao228Order is true.
            if (null != respWaitSigIn.takeEndTime && !TextUtils.isEmpty(respWaitSigIn.takeEndTime)) {
                holder.takeEndTime.setText("客户预约最晚取件时间："
                        + DateHelper.getPhoneZoneFormat(respWaitSigIn.takeEndTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm:ss"));
                holder.takeEndTime.setVisibility(View.VISIBLE);
                if (isCaiNiao228Order(respWaitSigIn)) {
                    // Converts the deadline with getPhoneZoneDate into the same pattern, then
                    // parses it into a Date for comparison with the current time.
                    Date d = DateHelper.getDate(DateHelper.getPhoneZoneDate(respWaitSigIn.takeEndTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    // Gray when the deadline passed at most 30 minutes ago (30*60*1000 = 1,800,000
                    // ms), red otherwise. For example, 10 minutes past is gray, while 40 minutes
                    // past or 5 minutes ahead is red.
                    if (d.getTime() < date.getTime() && date.getTime() - d.getTime() <= 30 * 60 * 1000) {
                        holder.takeEndTime.setTextColor(0xFF999999);
                    } else {
                        holder.takeEndTime.setTextColor(Color.RED);
                    }
                }
            } else {
                holder.takeEndTime.setVisibility(View.GONE);
            }
            // Wires the call and map buttons for this item.
            initPhoneView(holder, respWaitSigIn);
            initSwipeMenuView(holder, respWaitSigIn);
            //优化轮蓇时间逻辑，目前废弃不用
            lanTimeOptimize(holder, respWaitSigIn);
            // Selected state comes from selectsHashMap via isSelect, so a recycled row shows the
            // right state for the item it now holds.
            holder.chooseTv.setVisibility(mBatchStatus == 1 ? View.GONE : View.VISIBLE);
            holder.chooseTv.setSelected(isSelect(respWaitSigIn.orderNo));
            // The reschedule button appears for statuses 4 and 5 only. Its label and its click
            // target differ between them: status 4 uses showDayPicker, status 5 uses
            // showSheetDialog.
            holder.takeTimeReplyView.setVisibility((respWaitSigIn.orderStatus == 4 || respWaitSigIn.orderStatus == 5) ?
                    View.VISIBLE : View.GONE);
            if (respWaitSigIn.orderStatus == 4) {
                holder.takeTimeReplyView.setText("修改预约时间");
            } else {
                holder.takeTimeReplyView.setText("修改预约信息");
            }

            // Refuse-acceptance is offered only for status 4, transfer for 4 and 5, and
            // refuse-collection only for 5.
            holder.orderBackView.setVisibility(respWaitSigIn.orderStatus == 4 ? View.VISIBLE : View.GONE);
            holder.transferOrderView.setVisibility((respWaitSigIn.orderStatus == 4 || respWaitSigIn.orderStatus == 5) ?
                    View.VISIBLE : View.GONE);
            holder.txt_collect_fail.setVisibility(respWaitSigIn.orderStatus == 5 ? View.VISIBLE : View.GONE);
            // Later checks overwrite earlier ones, so the main button label follows this priority:
            // status 4 "受理", then pddVerifyStatus 0 "核销取件码", then the status-specific label. For
            // example, status 5 with pddVerifyStatus 0 shows "核销取件码". This matches the order the
            // click handler tests in.
            if (respWaitSigIn.orderStatus == 5) {
                holder.openOrderView.setText("揽收");
            }
            if (respWaitSigIn.orderStatus == 2) {
                holder.openOrderView.setText("开单");
            }
            if (respWaitSigIn.orderStatus == 1) {
                holder.openOrderView.setText("打印");
            }
            if (null != respWaitSigIn.pddVerifyStatus && respWaitSigIn.pddVerifyStatus == 0) {
                holder.openOrderView.setText("核销取件码");
            }
            if (respWaitSigIn.orderStatus == 4) {
                holder.openOrderView.setText("受理");
            }

            // One listener serves every button in the row and picks its branch by comparing the
            // clicked view with the holder's fields.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (holder.openOrderView == view) {
                        // Status 4 is accepted straight away through the presenter, before any
                        // pickup-code or deadline handling.
                        if (respWaitSigIn.orderStatus == 4) {
                            coreActivity.orderListPresenter.mobileOrderAccept(respWaitSigIn, position);
                            return;
                        }
                        //判断是否过晚（就揽收而言）
                        if (isCaiNiao228Order(respWaitSigIn) && !StringUtil.isNullEmpty(respWaitSigIn.takeEndTime)) {
                            String takeEndTime = respWaitSigIn.takeEndTime;
                            // phoneZoneDate is used only in the dialog text. longTime is the value
                            // compared with the current time.
                            String phoneZoneDate = DateHelper.getPhoneZoneDate(takeEndTime, "yyyy-MM-dd HH:mm:ss");
                            long longTime = DateHelper.getPhoneZoneLongDate(takeEndTime, "yyyy-MM-dd HH:mm:ss");
                            long currentTime = new Date().getTime();
                            if (respWaitSigIn.pddVerifyStatus != null && respWaitSigIn.pddVerifyStatus == 0) {
                                if (currentTime > longTime) {
                                    if (coreActivity.queryPickupDict("" + respWaitSigIn.orderChannel)) {
                                        coreActivity.showConfirmDialog("已超过客户预约最晚时间，不允许核销，请联系客户修改预约时间后再核销", new ICallBackListener() {
                                            @Override
                                            public void onCallBack() {

                                            }
                                        });
                                        return;
                                    } else {
                                        //弹出弹框
                                        coreActivity.showDialog("提示", "已超过客户预约最晚时间" + phoneZoneDate + "，现在核销将无法获得揽收及时奖励，" +
                                                "请联系客户重新修改预约时间", "继续揽收", "确定", new ICallBackResultListener() {
                                            @Override
                                            public void onCallBack(Object obj) {
                                                boolean back = (boolean) obj;
                                                if (!back) {
                                                    toSign(respWaitSigIn, position);
                                                }
                                            }
                                        });
                                        return;
                                    }

                                }
                            }
                        }
                        //进行取件码的核销
                        if (null != respWaitSigIn.pddVerifyStatus && respWaitSigIn.pddVerifyStatus == 0) {
                            coreActivity.pddPopupWindow(respWaitSigIn, position);
                            return;
                        }
                        // For 228 or GuoGuo orders, a pddVoucherFlag other than 1 opens
                        // pddMediaWindow first, which keeps print or open-order from starting.
                        if (isCaiNiao228Order(respWaitSigIn)) {
                            if (1 != respWaitSigIn.pddVoucherFlag) {
                                coreActivity.pddMediaWindow(respWaitSigIn, position);
                                return;
                            }
                        }

                        // Status 1 goes to the print screen; every other status reaching this
                        // point goes to open-order. Both remove the row through refresh when they
                        // return RESULT_OK.
                        if (respWaitSigIn.orderStatus == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("waybillNo", respWaitSigIn.waybillNo);
                            bundle.putString("orderNo", respWaitSigIn.orderNo);
                            TActivityUtils.jumpToActivityForResult(coreActivity, OrderPrintActivity.class, bundle,
                                    new TActivityUtils.IActivityResult() {
                                        @Override
                                        public void onActivityResult(int resultCode, Intent data) {
                                            if (resultCode == Activity.RESULT_OK) {
                                                refresh(respWaitSigIn);
                                            }
                                        }
                                    });
                        } else {
                            jumpOrderActivityYh(respWaitSigIn);
                        }
                    } else if (holder.orderBackView == view) {
                        // Refusing acceptance is blocked only when isGuoGuoNew and isNetwork are
                        // both true. The refuse-collection branch below applies the same test.
                        if (StringUtil.isGuoGuoNew(respWaitSigIn.orderChannel) && StringUtil.isNetwork()) {
                            UIUtil.showToast("该客户订单不允许拒绝受理");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", respWaitSigIn.orderNo);
                        TActivityUtils.jumpToActivityForResult(coreActivity, OrderRefusedActivity.class, bundle,
                                new TActivityUtils.IActivityResult() {
                                    @Override
                                    public void onActivityResult(int resultCode, Intent data) {
                                        if (resultCode == Activity.RESULT_OK) {
                                            refresh(respWaitSigIn);
                                        }
                                    }
                                });
                    } else if (holder.transferOrderView == view) {
                        // Transfer is handed entirely to the presenter. This adapter does not
                        // remove the row itself.
                        coreActivity.orderListPresenter.transOrder(respWaitSigIn);
                    } else if (holder.takeTimeReplyView == view) {
                        if (respWaitSigIn.orderStatus == 4) {
                            showDayPicker(respWaitSigIn);
                        } else {
                            showSheetDialog(respWaitSigIn);
                        }
                    } else if (holder.txt_collect_fail == view) {
                        if (StringUtil.isGuoGuoNew(respWaitSigIn.orderChannel) && StringUtil.isNetwork()) {
                            UIUtil.showToast("该客户订单不允许拒绝揽收");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // OrderType 1 is what separates refuse-collection from refuse-acceptance,
                        // since both open OrderRefusedActivity with the same orderNo and the
                        // acceptance path sends no OrderType.
                        bundle.putInt("OrderType", 1);
                        bundle.putString("orderNo", respWaitSigIn.orderNo);
                        TActivityUtils.jumpToActivityForResult(coreActivity, OrderRefusedActivity.class, bundle,
                                new TActivityUtils.IActivityResult() {
                                    @Override
                                    public void onActivityResult(int resultCode, Intent data) {
                                        if (resultCode == Activity.RESULT_OK) {
                                            refresh(respWaitSigIn);
                                        }
                                    }
                                });
                    } else if (holder.chooseTv == view) {
                        // Flips the view state first, then mirrors it into selectsHashMap without
                        // rebinding, and lets the activity update its counters through the
                        // callback.
                        holder.chooseTv.setSelected(!holder.chooseTv.isSelected());
                        if (holder.chooseTv.isSelected()) {
                            selectsHashMap.put(respWaitSigIn.orderNo, respWaitSigIn);
                        } else {
                            selectsHashMap.remove(respWaitSigIn.orderNo);
                        }
                        if (callBack != null) {
                            callBack.onUpdata();
                        }

                    } else if (holder.order_copy == view) {
                        // Copies the waybill number as displayed, so an empty value comes from
                        // getValueEmpty.
                        TextViewCopyTools.copyClipboard(coreActivity, waybillNo);
                    }
                }
            };
            holder.txt_collect_fail.setOnClickListener(clickListener);
            holder.openOrderView.setOnClickListener(clickListener);
            holder.orderBackView.setOnClickListener(clickListener);
            holder.transferOrderView.setOnClickListener(clickListener);
            holder.takeTimeReplyView.setOnClickListener(clickListener);
            holder.layoutView.setOnClickListener(clickListener);
            holder.chooseTv.setOnClickListener(clickListener);
            holder.order_copy.setOnClickListener(clickListener);

            // Passes the RecyclerView reference to the swipe layout on every bind.
            holder.swipeMenuLayout.setRecyclerView(recyclerView);
        } catch (Exception e) {
        }

    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return null != respWaitSigIns ? respWaitSigIns.size() : 0;
    }

    //格式化文本
    private String formatOrderChannel(String source) {
        if (source == null) {
            return "";
        }
        if (source.contains("官网")) {
            return "官网";
        }
        if (source.contains("公众号") || source.contains("微信")) {
            return "微信";
        }
        if (source.contains("数码运单")) {
            return "数码";
        }
        return "";
    }

    /**
     * Opens the open-order flow through OpenOrderUtils and removes the row through refresh when
     * that flow returns RESULT_OK.
     */
    public void jumpOrderActivityYh(final OrderItem respWaitSigIn) {
        OpenOrderUtils.jumpOrderActivityYh(coreActivity, respWaitSigIn, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    refresh(respWaitSigIn);
                }
            }
        }, null);
    }

    /**
     * True for 228 or GuoGuo channels. The same test controls the deadline color, the late-pickup
     * check and the voucher gate.
     */
    public boolean isCaiNiao228Order(OrderItem orderItem) {
        return StringUtil.is228Order(orderItem.orderChannel) || StringUtil.isGuoGuo(orderItem.orderChannel);
    }

    /**
     * Repeats the button's decision chain without the late-deadline check. Because of that,
     * continuing from the warning dialog does not show the same warning again.
     */
    public void toSign(final OrderItem respWaitSigIn, int position) {
        if (respWaitSigIn.orderStatus == 4) {
            coreActivity.orderListPresenter.mobileOrderAccept(respWaitSigIn, position);
            return;
        }
        //进行取件码的核销
        if (null != respWaitSigIn.pddVerifyStatus && respWaitSigIn.pddVerifyStatus == 0) {
            coreActivity.pddPopupWindow(respWaitSigIn, position);
            return;
        }
        if (isCaiNiao228Order(respWaitSigIn)) {
            if (1 != respWaitSigIn.pddVoucherFlag) {
                coreActivity.pddMediaWindow(respWaitSigIn, position);
                return;
            }

        }

        if (respWaitSigIn.orderStatus == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("waybillNo", respWaitSigIn.waybillNo);
            bundle.putString("orderNo", respWaitSigIn.orderNo);
            TActivityUtils.jumpToActivityForResult(coreActivity, OrderPrintActivity.class, bundle,
                    new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                refresh(respWaitSigIn);
                            }
                        }
                    });
        } else {
            jumpOrderActivityYh(respWaitSigIn);
        }
    }

    private void initSwipeMenuView(final TaskViewHolder holder, final OrderItem respWaitSigIn) {
    }

    public void deleteIsSend() {

    }

    /**
     * Listeners capture this bind's item, so a recycled row always acts on the order it currently
     * shows.
     */
    private void initPhoneView(final TaskViewHolder holder, final OrderItem respWaitSigIn) {

        holder.imageSenderPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(respWaitSigIn.sendPhone)) {
                    return;
                }
                CoreActivity.jumpToSystemCallActivity(coreActivity, respWaitSigIn.sendPhone);
            }
        });

        holder.imageReceiverPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receiver calls are also skipped when the number is the text "null" or contains
                // '*'. Sender calls only require a non-empty number.
                if (TextUtils.isEmpty(respWaitSigIn.consigneePhone)) {
                    return;
                }
                if (!TextUtils.isEmpty(respWaitSigIn.consigneePhone) && !respWaitSigIn.consigneePhone.equalsIgnoreCase("null") && !respWaitSigIn.consigneePhone.contains("*")) {
                    CoreActivity.jumpToSystemCallActivity(coreActivity, respWaitSigIn.consigneePhone);
                }
            }
        });

        holder.location_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sendAddr = respWaitSigIn.senderAddress;
                jumpMap(StringUtil.getValueEmpty(sendAddr));
            }
        });
        holder.location_rec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String recAddr = respWaitSigIn.consigneeArea + respWaitSigIn.consigneeAddress;
                jumpMap(StringUtil.getValueEmpty(recAddr));
            }
        });

    }

    /**
     * Removes the item and rebinds, then calls the activity's hooks in this order: decrement
     * today's count, mark the activity result RESULT_OK, update the empty state, and leave batch
     * transfer.
     */
    public void refresh(OrderItem orderItem) {
        respWaitSigIns.remove(orderItem);
        this.notifyDataSetChanged();
        coreActivity.updateTodayCountLableByDecrement();
        coreActivity.setResult(Activity.RESULT_OK);
        coreActivity.orderListPresenter.updateEmpty();
        coreActivity.unBatchTransfer();
    }

    /**
     * The installed-map check comes before the address check. With no map app, that toast appears
     * even when the address is empty.
     */
    private void jumpMap(String address) {
        List<MapEntity> mMaps = MapHelper.getMaps(coreActivity);
        if (mMaps.isEmpty()) {
            UIUtil.showToast("请安装高德或百度地图！");
            return;
        }
        if (StringUtil.isNullEmpty(address)) {
            UIUtil.showToast("地址不可以为空！");
            return;
        }
        MapHelper.openMap(coreActivity, mMaps, address);
    }

    //--------------  以下是选中方法 -----------

    public void setViewClickListener(ViewClickListener viewClickListener) {

    }

    /**
     * Compares getSelectCount, which reads selectsMessageHashMap, against phoneCount. For example,
     * 5 items with 3 valid sender phones and all 3 marked gives true. With nothing marked it
     * returns false even when phoneCount is 0.
     */
    public boolean isAllSelect() {
        if (respWaitSigIns == null) {
            return false;
        }
        int selectCount = getSelectCount();
        return selectCount > 0 && selectCount == phoneCount();
    }

    /**
     * Counts items with a non-empty orderNo and a sender phone accepted by JudgeUtil.isPhone. This
     * is the same filter selectMessageAllStatus uses, so right after that call isAllSelect is true
     * whenever this count is above zero.
     */
    public Integer phoneCount() {
        if (respWaitSigIns == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < respWaitSigIns.size(); i++) {
            OrderItem item = respWaitSigIns.get(i);
            String waybill = item.orderNo;
            if (TextUtils.isEmpty(waybill)) {
                continue;
            }
            String phone = item.sendPhone;
            if (JudgeUtil.isPhone(phone)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Walks the list instead of taking the map size, so marks for orderNos no longer in the list
     * are not counted.
     */
    public int getSelectCount() {
        if (respWaitSigIns == null || respWaitSigIns.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < respWaitSigIns.size(); i++) {
            String status = respWaitSigIns.get(i).orderNo;
            if (TextUtils.isEmpty(status)) {
                continue;
            }
            if (selectsMessageHashMap.containsKey(status)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Clears only selectsHashMap; selectsMessageHashMap is kept. It rebinds and notifies the
     * callback.
     */
    public void resetSelectStatus() {
        selectsHashMap.clear();
        notifyDataSetChanged();
        if (callBack != null) {
            callBack.onUpdata();
        }
    }

    /**
     * Only adds entries and never removes them. Call resetMessageSelectStatus to start over.
     */
    public void selectMessageAllStatus() {
        if (respWaitSigIns != null && !respWaitSigIns.isEmpty()) {
            for (int i = 0; i < respWaitSigIns.size(); i++) {
                OrderItem item = respWaitSigIns.get(i);
                String waybill = item.orderNo;
                if (TextUtils.isEmpty(waybill)) {
                    continue;
                }
                String phone = item.sendPhone;
                if (JudgeUtil.isPhone(phone)) {
                    selectsMessageHashMap.put(waybill, true);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void resetMessageSelectStatus() {
        selectsMessageHashMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Skips null items. Items that share an orderNo collapse into one map entry. The rebind and
     * callback happen only when the list is non-empty.
     */
    public void selectAll() {
        if (respWaitSigIns != null && !respWaitSigIns.isEmpty()) {
            for (int i = 0; i < respWaitSigIns.size(); i++) {
                OrderItem item = respWaitSigIns.get(i);
                if (item == null) {
                    continue;
                }
                selectsHashMap.put(item.orderNo, item);
            }
            notifyDataSetChanged();
            if (callBack != null) {
                callBack.onUpdata();
            }
        }
    }

    /**
     * This is the raw map size, so it can differ from getSelectedList().size() when keys are not
     * found in the current list.
     */
    public int getSelectedCount() {
        return selectsHashMap.size();
    }


    public void setCallBack(OrderNewActivity.UpDataCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Compares sizes only. For example, 10 items with 10 selected entries returns true.
     */
    public boolean isAlReadySelected() {
        if (selectsHashMap.isEmpty() || respWaitSigIns == null || respWaitSigIns.isEmpty()) {
            return false;
        }

        if (selectsHashMap.size() == respWaitSigIns.size()) {
            return true;
        }
        return false;

    }

    /**
     * Returns null for a null or empty list. Otherwise it returns selected items in adapter order,
     * skipping items with an empty orderNo.
     */
    public List<OrderItem> getSelectedList() {
        if (respWaitSigIns == null || respWaitSigIns.isEmpty()) {
            return null;
        }
        List<OrderItem> respList = new ArrayList<>();
        for (int i = 0; i < respWaitSigIns.size(); i++) {
            OrderItem item = respWaitSigIns.get(i);
            String status = item.orderNo;
            if (TextUtils.isEmpty(status)) {
                continue;
            }
            if (selectsHashMap.containsKey(status)) {
                respList.add(item);
            }
        }
        return respList;
    }

    /**
     * True only for a non-empty key that maps to a non-null item in selectsHashMap.
     */
    public boolean isSelect(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (!selectsHashMap.isEmpty()) {
                if (selectsHashMap.get(key) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 选择预约时间后直接受理订单
     */
    private void showDayPicker(OrderItem orderItem) {
        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from now to 30 days ahead. The type array shows year through
        // minute without seconds.
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, 30);
        TimePickerView pvCustomTime = new TimePickerView.Builder(this.coreActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Choosing a time accepts the order immediately through the presenter. This
                // adapter does not remove the row itself.
                coreActivity.orderListPresenter.mobileOrderAccept(orderItem.orderNo, date);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setTitleText("选择预约时间")
                .setCancelColor(R.color.text_content)
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setOutSideCancelable(false)
                .isCenterLabel(false)
                .setLabel("", "月", "日", "时", "分", "秒")
                .build();
        // Neither the back key nor an outside touch dismisses the picker, so the user must choose
        // or use the picker's own cancel.
        pvCustomTime.setKeyBackCancelable(false);
        pvCustomTime.show(null, false);
    }

    private boolean isPinDuoDuo(int orderChannel) {
        // These four channel ids are the only ones that show tag_pinduoduo.
        if (orderChannel == 135 || orderChannel == 184 || orderChannel == 185 || orderChannel == 186) {
            return true;
        }
        return false;
    }

    /**
     * Shows a bottom sheet with a time picker embedded in its frame plus a remark field, and sends
     * both to mobileOrderAccept2 when confirmed. The one-element array lets the picker's anonymous
     * listener update the chosen time.
     */
    private void showSheetDialog(OrderItem orderItem) {
        Date newDate = new Date();
        //选中的时间，默认为打开对话框时的时间
        Date[] currentDate = {newDate};
        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, 30);
        MyBottomSheetDialog orderTimeDialog = new MyBottomSheetDialog(this.coreActivity);
        //设置布局
        orderTimeDialog.setContentView(R.layout.dialog_order_time);
        //设置dialog属性
        AppCompatDelegate delegate = orderTimeDialog.getDelegate();
        EditText tv_detail = delegate.findViewById(R.id.tv_detail);
        FrameLayout frame = delegate.findViewById(R.id.fragmen_fragment);
        // setDecorView places the picker inside the sheet's frame instead of its own window.
        TimePickerView pvCustomTime = new TimePickerView.Builder(this.coreActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                currentDate[0] = date;
            }
        })
                .setLayoutRes(R.layout.layout_pickdate, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setTitleText("选择预约时间")
                .setCancelColor(R.color.text_content)
                .setDecorView(frame)
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setOutSideCancelable(false)
                .isCenterLabel(false)
                .setLabel("", "月", "日", "时", "分", "秒")
                .build();
        frame.setTag(pvCustomTime);
        pvCustomTime.setKeyBackCancelable(false);
        pvCustomTime.show(null, false);

        delegate.findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called first so the picker reports the current wheel value through onTimeSelect,
                // which stores it in currentDate[0] before the check below.
                pvCustomTime.returnData();
                // The lower bound is the moment the dialog opened, not the moment of confirming.
                // An earlier time shows a toast and keeps the sheet open.
                if (currentDate[0].getTime() < newDate.getTime()) {
                    UIUtil.showToast("预约时间不能小于当前时间");
                    return;
                }
                orderTimeDialog.dismiss();
                String remark = tv_detail.getText().toString().trim();
                coreActivity.orderListPresenter.mobileOrderAccept2(orderItem.orderNo, currentDate[0], remark);
            }
        });

        delegate.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderTimeDialog.dismiss();
            }
        });

        //背景透明
        delegate.findViewById(R.id.design_bottom_sheet).setBackgroundColor(coreActivity.getResources().getColor(android.R.color.transparent));
        orderTimeDialog.show();

    }

    /**
     * Returns the adapter's live list, not a copy.
     */
    public List<OrderItem> getAllList() {
        return respWaitSigIns;
    }

    //时间优化
    private void lanTimeOptimize(TaskViewHolder viewHolder, OrderItem orderItem) {
        if (respWaitSigIns != null && TextUtils.isEmpty(orderItem.createrTime)) {
        }
    }
}
