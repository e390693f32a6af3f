/*
 * Shows a recycler list of orders waiting to be printed, with each row showing the waybill,
 * sender, receiver, status, customer, payment and quantity, plus a button to print that single
 * order. When the batch flag passed to the constructor or setList is 1, each row also gets a
 * choose toggle. The toggle flips the order's choose flag and reports the new state to the hosting
 * MerchantsToPrintActivity. setPartnerVo fills in customer names later from a code-to-name map.
 * The Context must be that activity, because the click handlers cast it to call setChooseCount and
 * gotoPrint.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MerchantsToPrintActivity;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优享寄打印
 */
public class MerchantsToPrintAdapter extends BaseRecyclerAdapter<MerchantsToPrintAdapter.MerchantsToPrintListViewHolder> {
    /**
     * The list passed in is held as is, not copied, so choose flags set here are seen by whoever
     * else holds the same list.
     */
    private List<OrderItem> list = new ArrayList<>();
    private Context mContext;
    /**
     * Maps an order status code to the text shown after "状态:", and is public so other code can
     * read the same table.
     */
    public Map<Integer, String> stateMap = new HashMap<>();
    /**
     * Batch-print mode: 1 shows the choose controls in every row, and any other value hides them
     * and clears their listeners.
     */
    private int mBatchPrint;


    public MerchantsToPrintAdapter(Context mContext, List<OrderItem> list, int batchPrint) {

        this.mContext = mContext;
        this.list = list;
        this.mBatchPrint = batchPrint;

        // Code 0 maps to "全部" (all), which presumably serves as a filter choice; the other codes
        // are order states.
        stateMap.clear();

        // order status code -> display text
        stateMap.put(0, "全部");
        stateMap.put(5, "接单成功");
        stateMap.put(11, "接单失败");
        stateMap.put(2, "揽件成功");
        stateMap.put(6, "揽件失败");
        stateMap.put(12, "派送中");
        stateMap.put(9, "签收成功");
        stateMap.put(10, "签收失败");
        stateMap.put(3, "订单取消");
        // Called here so a list supplied at construction is drawn with the table just filled.
        notifyDataSetChanged();

    }

    /**
     * Replaces the data and the batch mode together and redraws every row, so toggling batch mode
     * needs a call here.
     */
    public void setList(List<OrderItem> list, int batchPrint) {

        this.list = list;
        this.mBatchPrint = batchPrint;

        notifyDataSetChanged();
    }

    /**
     * Copies names from the map, keyed by customer code, into items that have a code but no name
     * yet. Setting haveSenderName means a later call with another map never overwrites a name once
     * found. The map is dereferenced only for such items, and the list is redrawn only when at
     * least one name was filled.
     */
    public void setPartnerVo(Map<String, String> son) {
        boolean change = false;
        if (list == null) {
            return;
        }
        for (OrderItem other : list) {
            String cc = other.getCustCode();
            if (null != cc && !other.haveSenderName && son.containsKey(cc)) {
                other.sendCustName = son.get(cc);
                other.haveSenderName = true;
                change = true;
            }
        }
        if (change) {
            notifyDataSetChanged();
        }
    }

    @Override
    public MerchantsToPrintAdapter.MerchantsToPrintListViewHolder getViewHolder(View view) {
        return new MerchantsToPrintAdapter.MerchantsToPrintListViewHolder(view);
    }

    @Override
    public MerchantsToPrintListViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new MerchantsToPrintListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_merchant_to_print_item_refresh, parent, false));
    }

    @Override
    public void onBindViewHolder(final MerchantsToPrintListViewHolder holder, int position, boolean isItem) {
        // A position past the list end or a null item returns without touching the row's views.
        if (list == null || position >= list.size()) {
            return;
        }
        final OrderItem respDataOrderPrintRecordData = list.get(position);
        if (respDataOrderPrintRecordData == null) {
            return;
        }
        // A fresh detector per bind, shared by the five text fields of this row, so a confirmed
        // single tap on any of them toggles this row's order.
        final GestureDetectorCompat mDetector = new GestureDetectorCompat(mContext, new GestureDetector.SimpleOnGestureListener());
        // Applied in both modes; the touch listeners below return false so these views still get
        // the event after the detector sees it.
        TextViewCopyTools.copyTextView(holder.orderCodeTv, true);
        TextViewCopyTools.copyTextView(holder.clientCodeTv, true);
        TextViewCopyTools.copyTextView(holder.senderPhoneTv, true);
        TextViewCopyTools.copyTextView(holder.recePhoneTv, true);
        TextViewCopyTools.copyTextView(holder.wayBillCodeTv, true);
        // Batch mode: the choose control replaces the tag view, and the waybill choose slot stays
        // INVISIBLE, keeping its space, while its tag is GONE.
        if (mBatchPrint == 1) {
            holder.chooseTv.setVisibility(View.VISIBLE);
            holder.tagV.setVisibility(View.GONE);
            holder.choosWayBillTv.setVisibility(View.INVISIBLE);
            holder.tagWayBillV.setVisibility(View.GONE);

            holder.itemll.setEnabled(true);
            holder.chooseTv.setEnabled(true);
            // The control's look is restored from the item's flag because the holder may have last
            // shown another order.
            holder.chooseTv.setSelected(respDataOrderPrintRecordData.getChoose());
            // Each of the three toggle paths flips the item flag and the control together and then
            // passes the new value to setChooseCount. For example, tapping an unchosen row sets it
            // chosen and calls setChooseCount(true).
            holder.chooseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (respDataOrderPrintRecordData.getChoose()) {
                        holder.chooseTv.setSelected(false);
                        respDataOrderPrintRecordData.setChoose(false);
                    } else {
                        holder.chooseTv.setSelected(true);
                        respDataOrderPrintRecordData.setChoose(true);
                    }
                    ((MerchantsToPrintActivity) mContext).setChooseCount(respDataOrderPrintRecordData.getChoose());
                }
            });

            holder.itemll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (respDataOrderPrintRecordData.getChoose()) {
                        holder.chooseTv.setSelected(false);
                        respDataOrderPrintRecordData.setChoose(false);
                    } else {
                        holder.chooseTv.setSelected(true);
                        respDataOrderPrintRecordData.setChoose(true);
                    }
                    ((MerchantsToPrintActivity) mContext).setChooseCount(respDataOrderPrintRecordData.getChoose());
                }
            });

            // Only a confirmed single tap toggles, so a double tap on a text field changes
            // nothing; all callbacks return false.
            mDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (respDataOrderPrintRecordData.getChoose()) {
                        holder.chooseTv.setSelected(false);
                        respDataOrderPrintRecordData.setChoose(false);
                    } else {
                        holder.chooseTv.setSelected(true);
                        respDataOrderPrintRecordData.setChoose(true);
                    }
                    ((MerchantsToPrintActivity) mContext).setChooseCount(respDataOrderPrintRecordData.getChoose());
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });

            // Each text field forwards its touches to the shared detector; returning false leaves
            // the field's own handling in place.
            holder.orderCodeTv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mDetector.onTouchEvent(event);
                    return false;
                }
            });

            holder.clientCodeTv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mDetector.onTouchEvent(event);
                    return false;
                }
            });
            holder.senderPhoneTv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mDetector.onTouchEvent(event);
                    return false;
                }
            });
            holder.recePhoneTv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mDetector.onTouchEvent(event);
                    return false;
                }
            });
            holder.wayBillCodeTv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mDetector.onTouchEvent(event);
                    return false;
                }
            });
        } else {
            // Outside batch mode the listeners are cleared, because a recycled holder would
            // otherwise keep toggling the order it was last bound to.
            holder.chooseTv.setVisibility(View.GONE);
            holder.tagV.setVisibility(View.VISIBLE);
            holder.choosWayBillTv.setVisibility(View.GONE);
            holder.tagWayBillV.setVisibility(View.VISIBLE);
            holder.chooseTv.setOnClickListener(null);
            holder.itemll.setOnClickListener(null);
            holder.orderCodeTv.setOnTouchListener(null);
            holder.clientCodeTv.setOnTouchListener(null);
            holder.senderPhoneTv.setOnTouchListener(null);
            holder.recePhoneTv.setOnTouchListener(null);
            holder.wayBillCodeTv.setOnTouchListener(null);
        }
        String waybillNo = respDataOrderPrintRecordData.waybillNo;
        holder.wayBillCodeTv.setText(waybillNo);
        String sender = respDataOrderPrintRecordData.sender;
        holder.senderNameTv.setText("寄件人：" + sender);
        String sendPhone = respDataOrderPrintRecordData.sendPhone;
        holder.senderPhoneTv.setText(sendPhone);
        holder.senderAddressTv.setText("寄件地址：" + respDataOrderPrintRecordData.senderAddress);
        String consignee = respDataOrderPrintRecordData.consignee;
        holder.receNameTv.setText("收件人：" + consignee);
        String consigneePhone = respDataOrderPrintRecordData.consigneePhone;
        holder.recePhoneTv.setText(consigneePhone);
        // Null parts become empty strings and the parts are joined with no separator; province
        // "A", city null and district "B" give "AB".
        String consigneeAddress = (null == respDataOrderPrintRecordData.consigneeProvince ? "" : respDataOrderPrintRecordData.consigneeProvince)
                + (null == respDataOrderPrintRecordData.consigneeCity ? "" : respDataOrderPrintRecordData.consigneeCity)
                + (null == respDataOrderPrintRecordData.consigneeDistrict ? "" : respDataOrderPrintRecordData.consigneeDistrict)
                + (null == respDataOrderPrintRecordData.consigneeTown ? "" : respDataOrderPrintRecordData.consigneeTown)
                + (null == respDataOrderPrintRecordData.consigneeAddress ? "" : respDataOrderPrintRecordData.consigneeAddress);
        holder.receAddressTv.setText("收件地址：" + consigneeAddress);
        // A code missing from stateMap, or a null one, shows just "状态:"; code 9, for example,
        // shows "状态: 签收成功".
        if (stateMap.get(respDataOrderPrintRecordData.orderStatus) != null) {
            holder.stateTv.setText("状态: " + stateMap.get(respDataOrderPrintRecordData.orderStatus));
        } else {
            holder.stateTv.setText("状态:");
        }
        holder.orderCodeTv.setText(respDataOrderPrintRecordData.orderNo);
        // Empty or null values are written as "" so a recycled row never keeps the previous
        // order's text.
        if (!TextUtils.isEmpty(respDataOrderPrintRecordData.getCustCode())) {
            holder.clientCodeTv.setText(respDataOrderPrintRecordData.getCustCode());
        } else {
            holder.clientCodeTv.setText("");
        }
        if (!TextUtils.isEmpty(respDataOrderPrintRecordData.sendCustName)) {
            holder.clientNameTv.setText(respDataOrderPrintRecordData.sendCustName);
        } else {
            holder.clientNameTv.setText("");
        }
        holder.payMethodTv.setText(StringUtil.getPaymentTypeByCode(mContext, respDataOrderPrintRecordData.paymentType));
        // The amount is turned into a string, passed through toFloat, and shown after "￥".
        holder.carriageTv.setText("￥" + TStringUtils.toFloat(""+respDataOrderPrintRecordData.paymentAmount));
        holder.printTv.setEnabled(true);
        holder.printTv.setSelected(true);
        String labelName = "标签:";
        // The label starts as "标签:" and gets " 回单件" only when isSingBack is exactly 1.
        if (respDataOrderPrintRecordData.isSingBack == 1) {
            labelName += " 回单件";
        }
        // numTv shows the quantity when it is above 1 and "1" otherwise, so 0 or a negative value
        // shows as 1; countTv is hidden either way.
        if (respDataOrderPrintRecordData.quantity > 1) {
            holder.countTv.setVisibility(View.GONE);
            holder.countTv.setText("" + respDataOrderPrintRecordData.quantity);
            holder.numTv.setText("" + respDataOrderPrintRecordData.quantity);
        } else {
            holder.countTv.setVisibility(View.GONE);
            holder.numTv.setText("1");
        }
        holder.collectmoneyTv.setText("￥" + respDataOrderPrintRecordData.agencyAmount.toString());
        holder.tvFlag.setText(labelName);
        // Bound in both modes: sends this single order to the activity's gotoPrint and logs a UI
        // event.
        holder.printTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MerchantsToPrintActivity) mContext).gotoPrint(respDataOrderPrintRecordData);
                BMSApplication.sBMSApplication.onMobclickAgentUIEvent("优享寄打印_单点打印");
            }
        });

    }


    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the row's views, each looked up once per inflated layout so binding does no view
     * searches.
     */
    class MerchantsToPrintListViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView chooseTv;
        View tagV;
        LinearLayout itemll;
        TextView orderCodeTv;
        TextView stateTv;
        TextView clientCodeTv;
        TextView clientNameTv;
        TextView payMethodTv;
        TextView carriageTv;
        ImageView printTag;
        TextView senderNameTv;
        TextView senderPhoneTv;
        TextView senderAddressTv;
        TextView receNameTv;
        TextView recePhoneTv;
        TextView receAddressTv;
        TextView tvFlag;
        TextView countTv;
        TextView printTv;
        TextView numTv;
        TextView collectmoneyTv;
        LinearLayout llWayBill;
        TextView choosWayBillTv;
        View tagWayBillV;
        TextView wayBillCodeTv;

        public MerchantsToPrintListViewHolder(View view) {
            super(view);
            this.view = view;
            chooseTv = ((TextView) view.findViewById(R.id.chooseTv));
            tagV = view.findViewById(R.id.tagV);
            orderCodeTv = ((TextView) view.findViewById(R.id.orderCodeTv));
            stateTv = ((TextView) view.findViewById(R.id.stateTv));
            clientCodeTv = ((TextView) view.findViewById(R.id.clientCodeTv));
            clientNameTv = ((TextView) view.findViewById(R.id.clientNameTv));
            payMethodTv = ((TextView) view.findViewById(R.id.payMethodTv));
            carriageTv = ((TextView) view.findViewById(R.id.carriageTv));
            printTag = ((ImageView) view.findViewById(R.id.printTag));
            senderNameTv = ((TextView) view.findViewById(R.id.senderNameTv));
            senderPhoneTv = ((TextView) view.findViewById(R.id.senderPhoneTv));
            senderAddressTv = ((TextView) view.findViewById(R.id.senderAddressTv));
            receNameTv = ((TextView) view.findViewById(R.id.receNameTv));
            recePhoneTv = ((TextView) view.findViewById(R.id.recePhoneTv));
            receAddressTv = ((TextView) view.findViewById(R.id.receAddressTv));
            tvFlag = ((TextView) view.findViewById(R.id.tv_flag));
            countTv = ((TextView) view.findViewById(R.id.countTv));
            printTv = ((TextView) view.findViewById(R.id.printTv));
            itemll = (LinearLayout) view.findViewById(R.id.itemll);
            numTv = (TextView) view.findViewById(R.id.numTv);
            collectmoneyTv = (TextView) view.findViewById(R.id.collectmoneyTv);
            llWayBill = (LinearLayout) view.findViewById(R.id.ll_way_bill);
            choosWayBillTv = (TextView) view.findViewById(R.id.choose_way_bill_Tv);
            tagWayBillV = view.findViewById(R.id.tag_way_bill_V);
            wayBillCodeTv = (TextView) view.findViewById(R.id.way_bill_code_Tv);
        }
    }
}
