/*
 * Shows each SignItem as a row with its waybill number, consignee name, phone, address and piece
 * count, plus a selectable marker. Selection lives in selectsHashMap keyed by waybill number
 * rather than row position, so it follows the waybill across rebinding and list changes. Row taps,
 * selectAllStatus and resetSelectStatus write that map, and getSelectCount, isAllSelect and
 * getSelectItems read it against the current list. The UpDataCallback from setCallBack is told
 * after a row tap or a reset so the owner can update its counters.
 */
package com.uc56.ucexpress.activitys.deliveryprint;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeliverPrintAdapter extends BaseRecyclerAdapter<DeliverPrintAdapter.TaskViewHolder> {

    protected CoreActivity coreActivity;

    protected List<SignItem> respWaitSigIns;

    /**
     * Selected waybill numbers; values are always true and only key presence counts.
     */
    private HashMap<String, Boolean> selectsHashMap = new HashMap<>();

    public static final int TYPE_SELECT = 2;
    public Integer pagePosition;
    SignPresenter signPresenter;
    ICallBackResultListener listener;


    public DeliverPrintAdapter(CoreActivity coreActivity, int position, SignPresenter signPresenter, ICallBackResultListener listener) {
        this.coreActivity = coreActivity;
        this.pagePosition = position;
        this.signPresenter = signPresenter;
        this.listener = listener;
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        View view;


        View layoutView;

        TextView txtWaybill;

        View selectView;


        View receiverView;
        TextView txtReceiverName;
        TextView txtReceiverPhone;
        TextView txtReceiverAddress;
        TextView txt_quantity;


        public TaskViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            layoutView = itemView.findViewById(R.id.layout);

            txtWaybill = (TextView) itemView.findViewById(R.id.txt_waybill);
            selectView = itemView.findViewById(R.id.tv_print_select);

            receiverView = itemView.findViewById(R.id.linear_receiver_view);
            txtReceiverName = (TextView) itemView.findViewById(R.id.txt_receiver_name);
            txtReceiverPhone = (TextView) itemView.findViewById(R.id.txt_receiver_phone);
            txtReceiverAddress = (TextView) itemView.findViewById(R.id.txt_rec_addres);
            txt_quantity = (TextView) itemView.findViewById(R.id.txt_quantity);
        }
    }

    public TaskViewHolder getViewHolder(View itemView) {
        return new TaskViewHolder(itemView);
    }

    /**
     * Keeps the caller's list itself, not a copy, so rows added to it later show after
     * notifyDataSetChanged.
     */
    public void setData(List<SignItem> list) {
        this.respWaitSigIns = list;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean hasFooter) {
        View itemView = null;
        // Inflated against parent for its layout params but not attached, since the RecyclerView
        // attaches the holder's view itself.
        itemView = LayoutInflater.from(coreActivity).inflate(R.layout.item_delivery_print, parent, false);
        TaskViewHolder viewHolder = new TaskViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder holder, int position, boolean isItem) {
        try {
            final SignItem model = respWaitSigIns.get(position);
            final String orderNo = StringUtil.getValueEmpty(model.waybillNo);
            holder.txtWaybill.setText("单号：" + orderNo);

            holder.txtReceiverName.setText(StringUtil.getValueEmpty(model.consigneeName));
            holder.txtReceiverPhone.setText(model.consigneeMobile);
            holder.txtReceiverAddress.setText(StringUtil.getValueEmpty(model.consigneeAddressName + model.consigneeAddressInfo));
            TextViewCopyTools.copyTextView(holder.txtReceiverPhone, true);

            // A row without a waybill number has no map key, so it always shows unselected.
            if (TextUtils.isEmpty(orderNo)) {
                holder.selectView.setSelected(false);
            } else {
                holder.selectView.setSelected(selectsHashMap.containsKey(orderNo));
            }
            holder.txt_quantity.setText(model.quantity + "件");

            // Rebuilt on every bind so a recycled holder toggles the waybill it now shows, not the
            // one it showed before.
            View.OnClickListener goListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The marker's new selected state decides whether the waybill is added to or
                    // removed from the map, and the callback then lets the owner refresh its
                    // counters.
                    holder.selectView.setSelected(!holder.selectView.isSelected());
                    if (holder.selectView.isSelected()) {
                        selectsHashMap.put(orderNo, true);
                    } else {
                        selectsHashMap.remove(orderNo);
                    }
                    if (callBack != null) {
                        callBack.onUpdata();
                    }
                }
            };

            holder.selectView.setOnClickListener(goListener);
        } catch (Exception e) {

        }
    }

    /**
     * Adds every listed waybill to the map without clearing older keys and redraws; it does not
     * call callBack, so DeliveryPresenter refreshes its counters itself afterwards.
     */
    public void selectAllStatus() {
        if (this.respWaitSigIns != null && !this.respWaitSigIns.isEmpty()) {
            for (int i = 0; i < this.respWaitSigIns.size(); i++) {
                SignItem item = this.respWaitSigIns.get(i);
                String waybillNo = "" + item.waybillNo;
                if (!TextUtils.isEmpty(waybillNo)) {
                    selectsHashMap.put(waybillNo, true);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Clears all selection, including keys for waybills no longer listed, then redraws and
     * notifies callBack.
     */
    public void resetSelectStatus() {
        selectsHashMap.clear();
        notifyDataSetChanged();
        if (callBack != null) {
            callBack.onUpdata();
        }
    }

    /**
     * Counts list rows whose waybill is in the map, so keys left from earlier data are ignored: a
     * list of 3 with 2 selected plus one stale key gives 2.
     */
    public int getSelectCount() {
        int selectCount = 0;
        if (this.respWaitSigIns != null && !this.respWaitSigIns.isEmpty()) {
            for (int i = 0; i < this.respWaitSigIns.size(); i++) {
                SignItem item = this.respWaitSigIns.get(i);
                String waybillNo = "" + item.waybillNo;

                if (!TextUtils.isEmpty(waybillNo) && selectsHashMap.containsKey(waybillNo)) {
                    selectCount++;
                }
            }
        }
        return selectCount;
    }

    /**
     * False for a null list or one with nothing selected, so an empty list is never all selected;
     * otherwise true only when the count equals the list size.
     */
    public boolean isAllSelect() {
        if (this.respWaitSigIns == null) {
            return false;
        }
        int selectCount = getSelectCount();
        if (selectCount <= 0) {
            return false;
        }
        return selectCount == this.respWaitSigIns.size();
    }


    /**
     * Returns null rather than an empty list when there is no data, so callers check both cases,
     * as onViewClicked does.
     */
    public List<SignItem> getSelectItems() {
        if (this.respWaitSigIns != null && !this.respWaitSigIns.isEmpty()) {
            List<SignItem> selectItems = new ArrayList<>();
            for (int i = 0; i < this.respWaitSigIns.size(); i++) {
                SignItem item = this.respWaitSigIns.get(i);
                String waybillNo = "" + item.waybillNo;
                if (!TextUtils.isEmpty(waybillNo) && selectsHashMap.containsKey(waybillNo)) {
                    selectItems.add(item);
                }
            }
            return selectItems;
        }
        return null;
    }

    private DeliveryPresenter.UpDataCallback callBack;

    public void setCallBack(DeliveryPresenter.UpDataCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getAdapterItemCount() {
        return this.respWaitSigIns != null ? this.respWaitSigIns.size() : 0;
    }
}
