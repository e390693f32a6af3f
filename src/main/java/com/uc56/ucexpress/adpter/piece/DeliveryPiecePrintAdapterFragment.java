/*
 * A RecyclerView adapter that lists SignItem waybills for batch reprinting and remembers which
 * ones the user has ticked. The host passes the list in through setData or updataData.
 * onBindViewHolder fills each row's text, resets the marker and button visibility, restores the
 * tick from selectsHashMap and attaches a fresh shared click listener. Selection is keyed by the
 * waybill number string, not by position, so replacing the list does not clear ticks for waybills
 * that are still present. selectAllStatus, resetSelectStatus, getSelectItems, getSelectCount and
 * isAllSelect each read or write that map against the current list.
 */
package com.uc56.ucexpress.adpter.piece;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.deliveryreprint.DeliveryRePrintActivity;
import com.uc56.ucexpress.activitys.problem.ProblemPiecesActivity;
import com.uc56.ucexpress.activitys.sign.SignDetailsActivity;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.DeliveryMsgTempPresenter;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class DeliveryPiecePrintAdapterFragment extends BaseRecyclerAdapter<DeliveryPiecePrintAdapterFragment.TaskViewHolder> {


    /**
     * The pattern gives minute-precision text with 24-hour hours; the methods shown here do not
     * read it.
     */
    public static SimpleDateFormat fulTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private ViewClickListener viewClickListener;
    protected Vector<SignItem> respWaitSigIns;
    protected DeliveryRePrintActivity coreActivity;
    protected RecyclerView recyclerView;
    /**
     * Supplies the pre-delivery SMS template once in the constructor and later turns that template
     * plus a waybill number into message text.
     */
    private DeliveryMsgTempPresenter deliveryMsgTempPresenter = new DeliveryMsgTempPresenter();
    /**
     * Read only once, when the adapter is built, so later template changes are not seen until a
     * new adapter exists. An empty value disables the SMS button on every row.
     */
    private String deliverMsgTemp;
    /**
     * Keys are waybill number strings and the stored value is always true. A key's presence alone
     * means that row is selected.
     */
    private HashMap<String, Boolean> selectsHashMap = new HashMap<>();

    public DeliveryPiecePrintAdapterFragment(DeliveryRePrintActivity coreActivity, RecyclerView recyclerView, SignPresenter signPresenter) {
        this.coreActivity = coreActivity;
        this.recyclerView = recyclerView;
        this.signPresenter = signPresenter;
        // The template is cached here because initClickView checks it on every bind to decide
        // whether the SMS button is enabled.
        deliverMsgTemp = deliveryMsgTempPresenter.getMsgTemplate();
    }


    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }


    /**
     * Replaces the list without notifying the RecyclerView, so the caller has to trigger a redraw
     * itself, unlike updataData. Existing selections in selectsHashMap are kept.
     */
    public void setData(Vector<SignItem> respWaitSigIns) {
        this.respWaitSigIns = respWaitSigIns;
    }

    public void updataData(Vector<SignItem> respWaitSigIns) {
        this.respWaitSigIns = respWaitSigIns;
        notifyDataSetChanged();
    }

    @Override
    public TaskViewHolder getViewHolder(View view) {
        TaskViewHolder taskViewHolder = new TaskViewHolder(view);
        return taskViewHolder;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching to the RecyclerView.
        return new TaskViewHolder(LayoutInflater.from(coreActivity).inflate(R.layout.layout_delivery_piece_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder holder, int position, boolean isItem) {
        try {
            final SignItem respWaitSigIn = respWaitSigIns.get(position);
            if (respWaitSigIn == null) {
                return;
            }
            //选中
            initselect(holder, respWaitSigIn);
            // Holders are recycled, so every visibility and text value is set on each bind to wipe
            // state left by the item bound to this holder before.
            holder.signView.setVisibility(View.GONE);
            holder.txtWaybill.setText(StringUtil.getValueEmpty(respWaitSigIn.waybillNo));
            holder.txtReceiverCompany.setText(respWaitSigIn.consigneeCompName);
            holder.txtReceiverName.setText(coreActivity.getResources().getString(R.string.rec_Name_) + StringUtil.getValueEmpty(respWaitSigIn.consigneeName));
            // consigneeMobile is shown only when consigneePhone yields an empty value.
            String phone = StringUtil.getValueEmpty(respWaitSigIn.consigneePhone);
            if (StringUtil.isNullEmpty(phone)) {
                phone = StringUtil.getValueEmpty(respWaitSigIn.consigneeMobile);
            }
            holder.txtReceiverPhone.setText(phone);
            TextViewCopyTools.copyTextView(holder.txtReceiverPhone, true);
            TextViewCopyTools.copyTextView(holder.txtWaybill, true);
            String address = StringUtil.getValueEmpty(respWaitSigIn.consigneeAddress) + StringUtil.getValueEmpty(respWaitSigIn.consigneeDetailAddress);
            holder.txtReceiverAddres.setText(coreActivity.getString(R.string.recy_address_) + address);
            holder.lookWarehousingTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

            holder.phone_modify_btn.setVisibility(View.GONE);
            holder.phone_call_btn.setVisibility(View.GONE);


            initMark(holder, respWaitSigIn);

            // An empty amount shows ￥0.00 and disables the view. Otherwise the view is enabled
            // only when the parsed value is above zero: "12.5" is enabled and formatted, while "0"
            // is formatted but disabled.
            String totalCost = respWaitSigIn.yingshouheji.toString();
            if (TextUtils.isEmpty(totalCost)) {
                holder.totalCostTextView.setText("￥0.00");
                holder.totalCostTextView.setEnabled(false);
            } else {
                holder.totalCostTextView.setEnabled(TStringUtils.toFloat(totalCost) > 0);
                holder.totalCostTextView.setText("￥" + MathUtil.moneyFormatNew(totalCost));
            }

            // Cleared on each bind so a recycled row does not keep the previous item's text.
            holder.overTimeTextView.setText("");
            // createrTime is converted to the phone's zone first. When that conversion yields
            // empty text, the raw scanTime string is shown instead.
            String zoneZoneTime = DateHelper.getPhoneZoneDate(respWaitSigIn.createrTime, "yyyy-MM-dd HH:mm:ss");
            if (TextUtils.isEmpty(zoneZoneTime)) {
                zoneZoneTime = respWaitSigIn.scanTime;
            }
            holder.scanTimeTextView.setText("扫描时间：" + zoneZoneTime);

            holder.vatFeeView.setVisibility(View.GONE);
            initClickView(holder, respWaitSigIn);
            holder.swipeMenuLayout.setRecyclerView(recyclerView);

        } catch (Exception ex) {

        }
    }

    /**
     * Hides every marker image and the one-piece area first, then turns back on only the markers
     * this item needs. For example, quantity "3" shows ivYpdj while "1" leaves it hidden. ivHdj
     * follows getSignback(). The other marker images stay hidden.
     */
    private void initMark(final TaskViewHolder holder, SignItem respWaitSigIn) {
        holder.ivYpdj.setVisibility(View.GONE);
        holder.iv330.setVisibility(View.GONE);
        holder.ivRcj.setVisibility(View.GONE);
        holder.ivCzj.setVisibility(View.GONE);
        holder.ivDsj.setVisibility(View.GONE);
        holder.ivDfj.setVisibility(View.GONE);
        holder.ivHdj.setVisibility(View.GONE);
        holder.ivGbj.setVisibility(View.GONE);
        holder.ivWtj.setVisibility(View.GONE);
        //一票多件
        holder.lookWarehousingView.setVisibility(View.GONE);
        holder.onePieceLayout.setVisibility(View.GONE);
        holder.onePieceCountTv.setText("");
        if (TStringUtils.toInt(respWaitSigIn.quantity) > 1) {
            holder.ivYpdj.setVisibility(View.VISIBLE);
        }
        if (respWaitSigIn.getSignback()) {
            holder.ivHdj.setVisibility(View.VISIBLE);
        } else {
            holder.ivHdj.setVisibility(View.GONE);
        }
    }

    /**
     * 批量绑定View点击事件
     *
     * @param holder
     * @param respWaitSigIn
     */
    private void initClickView(final TaskViewHolder holder, final SignItem respWaitSigIn) {
        // A new listener is built on each bind, so it captures the item now shown in this holder
        // and a recycled row never acts on the previous item. It dispatches by comparing the
        // clicked view's identity with the holder's fields.
        View.OnClickListener viewOnclick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on an empty phone field does nothing. Otherwise any dashes in the shown
                // number are turned into commas before it is handed to the call screen. Clicks on
                // signView, the row root or layoutView fall into the empty branch below and are
                // consumed with no action.
                if (holder.txtReceiverPhone == view) {
                    if (TextUtils.isEmpty(holder.txtReceiverPhone.getText().toString())) {
                        return;
                    }
                    BMSApplication.sBMSApplication.onMobclickAgentNetEvent("待派任务_联系收件人");
                    CoreActivity.jumpToSystemCallActivity(coreActivity, holder.txtReceiverPhone.getText().toString().replace("-", ","));
                } else if (holder.signView == view || holder.view == view || holder.layoutView == view) {

                } else if (holder.problemUploadView == view) {
                    // Opens the problem-piece screen with the waybill number and isList 11.
                    // Whatever result code comes back, the host re-requests its data after a
                    // delay.
                    Bundle bundle = new Bundle();
                    bundle.putString("bill_code", respWaitSigIn.waybillNo + "");
                    bundle.putInt("isList", 11);
                    BMSApplication.sBMSApplication.onMobclickAgentUIEvent("派件批量打印_问题件上传");
                    coreActivity.goToActivityMap(ProblemPiecesActivity.class, bundle, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            coreActivity.postDelayRequestData();
                        }
                    });

                } else if (holder.lookWarehousingTextView == view) {
                    popWindows(respWaitSigIn);
                } else if (holder.onePieceCheckTv == view) {
                    // The detail screen opens only from the callback given to
                    // getFetchWaitSignDetail. It receives the whole item serialized under
                    // data_info, with jumpPath 1.
                    getFetchWaitSignDetail(respWaitSigIn, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data_info", respWaitSigIn);
                            bundle.putInt("jumpPath", 1);
                            coreActivity.goToActivityMap(SignDetailsActivity.class, bundle);
                        }
                    });
                } else if (holder.msgView == view) {
                    // Two analytics events are logged for one click. The message goes to
                    // consigneePhone only, not to the mobile fallback shown in the row.
                    BMSApplication.sBMSApplication.onMobclickAgentNetEvent("待派任务_派前短信");
                    BMSApplication.sBMSApplication.onMobclickAgentNetEvent("我要派件——派前短信");
                    String consigneePhone = StringUtil.getValueEmpty(respWaitSigIn.consigneePhone);
                    String smsContent = deliveryMsgTempPresenter.getMsgTemplate(deliverMsgTemp, respWaitSigIn.waybillNo + "");
                    DeliveryRePrintActivity.jumpToSysteMsgActivity(coreActivity, consigneePhone, smsContent);
                } else if (holder.selectView == view) {
                    // This key must be built the same way as in initselect and the selection
                    // queries, or ticks would not line up with rows.
                    String key = respWaitSigIn.waybillNo + "";//订单号
                    if (respWaitSigIn.waybillNo + "" != null) {
                        key = respWaitSigIn.waybillNo + "";//订单号
                    }
                    // Rows without a usable key cannot be toggled, which matches initselect always
                    // drawing them unselected.
                    if (TextUtils.isEmpty(key)) {
                        return;
                    }
                    // The view is flipped first and the map is then made to match its new state,
                    // so the drawn tick and the stored selection stay in step.
                    holder.selectView.setSelected(!holder.selectView.isSelected());
                    if (holder.selectView.isSelected()) {
                        selectsHashMap.put(key, true);
                    } else {
                        selectsHashMap.remove(key);
                    }
                    // The listener gets code 2 and the item after the map has changed, so a
                    // getSelectCount call inside the callback already counts this click.
                    if (viewClickListener != null) {
                        viewClickListener.onClick(2, respWaitSigIn);
                    }
                }
            }
        };

        // The root view, layoutView and signView are given the same listener too, so their clicks
        // are absorbed by the empty branch.
        holder.selectView.setOnClickListener(viewOnclick);
        holder.txtReceiverPhone.setOnClickListener(viewOnclick);
        holder.signView.setOnClickListener(viewOnclick);
        holder.problemUploadView.setOnClickListener(viewOnclick);
        holder.lookWarehousingTextView.setOnClickListener(viewOnclick);
        holder.layoutView.setOnClickListener(viewOnclick);
        holder.view.setOnClickListener(viewOnclick);
        holder.onePieceCheckTv.setOnClickListener(viewOnclick);
        holder.msgView.setOnClickListener(viewOnclick);

        //设置派前短信是否可点击
        if (!TextUtils.isEmpty(deliverMsgTemp) && JudgeUtil.isPhone(respWaitSigIn.consigneePhone)) {
            holder.msgView.setEnabled(true);
        } else {
            holder.msgView.setEnabled(false);
        }

    }

    /**
     * Holds the looked-up child views of one inflated row, so binding does not repeat findViewById
     * on each scroll.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {

        View view;
        View selectView;
        View layoutView;
        TextView txtWaybill;
        TextView totalCostTextView;
        ListSwipeMenuLayout swipeMenuLayout;
        TextView txtReceiverCompany, txtReceiverName, txtReceiverPhone, txtReceiverAddres;
        View problemUploadView, lookWarehousingView, signView, msgView;
        TextView lookWarehousingTextView;
        TextView scanTimeTextView;
        TextView overTimeTextView;
        TextView vatFeeView;
        LinearLayout onePieceLayout;
        TextView onePieceCountTv;
        TextView onePieceCheckTv;
        //点击修改与调用按钮
        Button phone_modify_btn;
        Button phone_call_btn;

        //标志
        ImageView iv330, ivRcj, ivCzj, ivDsj, ivDfj, ivHdj, ivGbj, ivWtj, ivYpdj, ivOrderStatus;

        public TaskViewHolder(View view) {
            super(view);
            this.view = view;
            selectView = view.findViewById(R.id.tv_print_select);
            layoutView = view.findViewById(R.id.layout);
            txtWaybill = (TextView) view.findViewById(R.id.txt_waybill);
            totalCostTextView = (TextView) view.findViewById(R.id.txt_totalCost);
            swipeMenuLayout = (ListSwipeMenuLayout) view.findViewById(R.id.swipeMenuLayout);
            txtReceiverCompany = (TextView) view.findViewById(R.id.txt_receiver_company);
            txtReceiverName = (TextView) view.findViewById(R.id.txt_receiver_name);
            txtReceiverPhone = (TextView) view.findViewById(R.id.txt_receiver_phone);
            txtReceiverAddres = (TextView) view.findViewById(R.id.txt_receiver_addres);
            problemUploadView = view.findViewById(R.id.txt_problem_upload);
            lookWarehousingView = view.findViewById(R.id.linear_look_warehousing);
            lookWarehousingTextView = (TextView) view.findViewById(R.id.tv_look_warehousing);
            scanTimeTextView = (TextView) view.findViewById(R.id.txt_scan_time);
            overTimeTextView = (TextView) view.findViewById(R.id.overtime_tv);
            signView = view.findViewById(R.id.txt_sign);
            msgView = view.findViewById(R.id.msg_tv);
            vatFeeView = (TextView) view.findViewById(R.id.vat_fee_view);
            onePieceLayout = (LinearLayout) view.findViewById(R.id.linear_one_piece);
            onePieceCountTv = (TextView) view.findViewById(R.id.tv_one_count);
            onePieceCheckTv = (TextView) view.findViewById(R.id.tv_one_piece);
            phone_modify_btn = (Button) view.findViewById(R.id.phone_modify_btn);
            phone_call_btn = (Button) view.findViewById(R.id.phone_call_btn);

            //标志
            iv330 = (ImageView) view.findViewById(R.id.iv_330);
            ivRcj = (ImageView) view.findViewById(R.id.iv_rcj);
            ivCzj = (ImageView) view.findViewById(R.id.iv_czj);
            ivDsj = (ImageView) view.findViewById(R.id.iv_dsj);
            ivDfj = (ImageView) view.findViewById(R.id.iv_dfj);
            ivHdj = (ImageView) view.findViewById(R.id.iv_hdj);
            ivGbj = (ImageView) view.findViewById(R.id.iv_gbj);
            ivWtj = (ImageView) view.findViewById(R.id.iv_wtj);
            ivYpdj = (ImageView) view.findViewById(R.id.iv_ypdj);
            ivOrderStatus = (ImageView) view.findViewById(R.id.order_status_img);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Returns zero until a list is set, so the adapter shows an empty list before setData
        // runs.
        return respWaitSigIns != null ? respWaitSigIns.size() : 0;
    }

    /**
     * Integer division drops sub-second time and hours are not wrapped at 24. For example,
     * 3,725,000 ms is 3725 s, which is 1 h with 125 s left over, which is 2 min 5 s, giving
     * "01:02:05". 90,000,000 ms gives "25:00:00" and 999 ms gives "00:00:00".
     */
    public static String getTimeString(long millisecond) {

        long second = millisecond / 1000;
        long hour = second / 3600;
        long hourRemainder = second % 3600;
        long minutes = hourRemainder / 60;
        long minutesRemainder = hourRemainder % 60;
        long seconds = minutesRemainder;
        return getTimeFormatString(hour) + ":" + getTimeFormatString(minutes) + ":" + getTimeFormatString(seconds);
    }

    private static String getTimeFormatString(long time) {
        // Pads one digit to two: 5 becomes "05", while 10 stays "10" and 100 stays "100".
        return time > 9 ? time + "" : "0" + time;
    }

    /**
     * Resolves the string through the application object, so it does not depend on the hosting
     * activity.
     */
    public String getString(int strId) {
        return BMSApplication.sBMSApplication.getString(strId);
    }

    private void getFetchWaitSignDetail(SignItem respWaitSigIn, ICallBackListener onReResultListener) {
    }

    public void popWindows(SignItem respWaitSigIn) {
    }

    private SignPresenter signPresenter;

    /**
     * A row is drawn as selected exactly when its key is in the map. An empty key forces the
     * unselected state so a recycled holder cannot keep the previous row's tick.
     */
    public void initselect(final TaskViewHolder holder, SignItem respWaitSigIn) {
        String key = respWaitSigIn.waybillNo + "";//订单号
        if (respWaitSigIn.waybillNo + "" != null) {
            key = respWaitSigIn.waybillNo + "";//订单号
        }
        if (TextUtils.isEmpty(key)) {
            holder.selectView.setSelected(false);
        } else {
            holder.selectView.setSelected(selectsHashMap.containsKey(key));
        }

    }


    /**
     * Adds every non-empty key from the current list. Keys left from earlier lists stay in the
     * map. A single notify redraws all rows, and a null or empty list changes nothing and skips
     * the redraw.
     */
    public void selectAllStatus() {
        if (respWaitSigIns != null && !respWaitSigIns.isEmpty()) {
            for (int i = 0; i < respWaitSigIns.size(); i++) {
                SignItem item = respWaitSigIns.get(i);
                String key = item.waybillNo + "";//订单号
                if (item.waybillNo + "" != null) {
                    key = item.waybillNo + "";//订单号
                }
                if (!TextUtils.isEmpty(key))
                    selectsHashMap.put(key, true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Drops every key, including those for waybills no longer in the list, then redraws so no row
     * stays ticked.
     */
    public void resetSelectStatus() {
        selectsHashMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Results keep the list's order, and two items that share a waybill number are both returned.
     * The method returns null when there is no list or the list is empty, but an empty list when
     * nothing is ticked, so callers must handle both.
     */
    public List<SignItem> getSelectItems() {
        if (respWaitSigIns != null && !respWaitSigIns.isEmpty()) {
            List<SignItem> selects = new ArrayList<>();
            for (int i = 0; i < respWaitSigIns.size(); i++) {
                SignItem item = respWaitSigIns.get(i);
                String key = item.waybillNo + "";//订单号
                if (item.waybillNo + "" != null) {
                    key = item.waybillNo + "";//订单号
                }
                if (!TextUtils.isEmpty(key) && selectsHashMap.containsKey(key)) {
                    selects.add(item);
                }
            }
            return selects;
        } else {
            return null;
        }
    }

    /**
     * Counts list entries whose key is ticked rather than the map's size, so keys left from
     * earlier lists do not raise the count. Entries that share a waybill number are each counted.
     */
    public int getSelectCount() {
        if (respWaitSigIns != null && !respWaitSigIns.isEmpty()) {
            int selectCount = 0;
            for (int i = 0; i < respWaitSigIns.size(); i++) {
                SignItem item = respWaitSigIns.get(i);
                String key = item.waybillNo + "";//订单号
                if (item.waybillNo + "" != null) {
                    key = item.waybillNo + "";//订单号
                }
                if (!TextUtils.isEmpty(key) && selectsHashMap.containsKey(key)) {
                    selectCount++;
                }
            }
            return selectCount;
        } else {
            return 0;
        }
    }

    /**
     * For five items with all five ticked, count is 5 and the result is true. An empty list gives
     * count 0, so the result is false even though no row is unticked.
     */
    public boolean isAllSelect() {
        if (respWaitSigIns == null) {
            return false;
        }
        int count = getSelectCount();

        return count > 0 && count == respWaitSigIns.size();
    }

}
