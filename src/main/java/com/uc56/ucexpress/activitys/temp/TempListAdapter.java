/*
 * Renders each held waybill as a card: waybill number, sender and receiver contacts,
 * region-prefixed addresses, and goods name, count and weight. Each card's delete and read buttons
 * are reported to a TempClickListener. mData is the list the owning activity supplies, and setData
 * replaces it after each page load. Addresses are built by walking district parents through
 * AreaHelper from the stored area code and putting their names before the free-text address.
 */
package com.uc56.ucexpress.activitys.temp;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveReceiveAddress;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.db.AreaHelper;

import java.util.List;

/***
 * 暂存运单列表
 *
 */
public class TempListAdapter extends BaseRecyclerAdapter<TempListAdapter.TaskViewHolder> {

    /**
     * The row list. A null list gives an item count of 0, and row positions index it directly.
     */
    protected List<WaybillSaveBean> mData;
    protected CoreActivity coreActivity;
    /**
     * Receives click(waybillNo, null) from delete and click(null, bean) from read.
     */
    TempClickListener tempClickListener;


    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged for the rows to change.
     */
    public void setData(List<WaybillSaveBean> mData) {
        this.mData = mData;
    }

    public TempListAdapter(CoreActivity coreActivity, List<WaybillSaveBean> data, TempClickListener listener) {
        this.coreActivity = coreActivity;
        this.mData = data;
        this.tempClickListener = listener;
    }

    /**
     * Wraps a view supplied by the base adapter. Any child id absent from that view leaves the
     * matching holder field null, because findViewById returns null.
     */
    @Override
    public TaskViewHolder getViewHolder(View view) {
        return new TaskViewHolder(view);
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot is false, so the parent supplies layout params and RecyclerView does the
        // attaching itself.
        return new TaskViewHolder(LayoutInflater.from(coreActivity)
                .inflate(R.layout.item_temp_list, parent, false));
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position, boolean isItem) {
        // The final locals are captured by the click listeners below, so each button acts on the
        // bean bound at this position.
        final WaybillSaveBean waybillSaveBean = mData.get(position);
       final WaybillSaveWaybillEntity waybillSaveWaybillEntity = waybillSaveBean.waybillEntity;
        WaybillSaveReceiveAddress waybillSaveReceiveAddress = waybillSaveBean.receiveAddress;

        holder.txtWaybill.setText(waybillSaveWaybillEntity.waybillNo);
        holder.txtSender.setText(StringUtil.getStringValue(waybillSaveReceiveAddress.sender));
        holder.txtSenderPhone.setText(StringUtil.getStringValue(waybillSaveReceiveAddress.sendPhone));
        holder.txtSenderCompany.setText(StringUtil.getStringValue(waybillSaveReceiveAddress.sendCompName));
        // Any exception while building the sender address is swallowed, and the address text is
        // left as it was.
        try {
            // With no address code the field is blanked. A code with no district match shows only
            // the free-text address.
            if (!StringUtil.isNullEmpty(waybillSaveReceiveAddress.sendAddressCode)) {
                DistrictBean area = AreaHelper.getDistrictBean(waybillSaveReceiveAddress.sendAddressCode);
                if (area != null) {
                    // p1 is the area's parent and p2 its grandparent. With no p2, the prefix is p1
                    // then area. If p2 exists and the area's level type is 4, the
                    // great-grandparent p3 is added in front, giving p3, p2, p1, area, then the
                    // free text. Any other level gives p2, p1, area.
                    DistrictBean p1 = AreaHelper.getDistrictBean(area.getParentcode());
                    DistrictBean p2 = AreaHelper.getDistrictBean(p1.getParentcode());
                    if (p2 == null) {
                        holder.txtSenderAddress.setText(p1.getName() + area.getName() + StringUtil.getStringValue(waybillSaveReceiveAddress.senderAddress));
                    } else {
                        DistrictBean p3 = AreaHelper.getDistrictBean(p2.getParentcode());
                        if (area.getLeveltype() == 4) {
                            holder.txtSenderAddress.setText(p3.getName() + p2.getName() + p1.getName() + area.getName() + StringUtil.getStringValue(waybillSaveReceiveAddress.senderAddress));
                        } else {
                            holder.txtSenderAddress.setText(p2.getName() + p1.getName() + area.getName() + StringUtil.getStringValue(waybillSaveReceiveAddress.senderAddress));
                        }

                    }
                } else {
                    holder.txtSenderAddress.setText(StringUtil.getStringValue(waybillSaveReceiveAddress.senderAddress) );
                }
            } else {
                holder.txtSenderAddress.setText("");
            }
        } catch (Exception e) {

        }

        holder.txtReceiverName.setText(StringUtil.getStringValue(waybillSaveReceiveAddress.consignee));
        holder.txtReceiverPhone.setText(StringUtil.getStringValue(waybillSaveReceiveAddress.consigneePhone));
        holder.txtReceiverCompany.setText(StringUtil.getStringValue(waybillSaveReceiveAddress.consigneeCompName));
        // The receiver address uses the same parent walk and exception handling as the sender,
        // applied to the consignee fields.
        try {
            if (!StringUtil.isNullEmpty(waybillSaveReceiveAddress.consigneeAddressCode)) {
                DistrictBean area = AreaHelper.getDistrictBean(waybillSaveReceiveAddress.consigneeAddressCode);
                if (area != null) {
                    DistrictBean p1 = AreaHelper.getDistrictBean(area.getParentcode());
                    DistrictBean p2 = AreaHelper.getDistrictBean(p1.getParentcode());
                    if (p2 == null) {
                        holder.txtReceiverAddress.setText(p1.getName() + area.getName() + StringUtil.getStringValue(waybillSaveReceiveAddress.consigneeAddress));
                    } else {
                        DistrictBean p3 = AreaHelper.getDistrictBean(p2.getParentcode());
                        if (area.getLeveltype() == 4) {
                            holder.txtReceiverAddress.setText(p3.getName() + p2.getName() + p1.getName() + area.getName() + StringUtil.getStringValue(waybillSaveReceiveAddress.consigneeAddress));
                        } else {
                            holder.txtReceiverAddress.setText(p2.getName() + p1.getName() + area.getName() + StringUtil.getStringValue(waybillSaveReceiveAddress.consigneeAddress));
                        }

                    }
                } else {
                    holder.txtReceiverAddress.setText(StringUtil.getStringValue(waybillSaveReceiveAddress.consigneeAddress));
                }
            } else {
                holder.txtReceiverAddress.setText("");
            }
        } catch (Exception e) {

        }
        // Empty goods fields are blanked rather than left unchanged, so a recycled card does not
        // show the previous row's values.
        if(!StringUtil.isNullEmpty(waybillSaveWaybillEntity.consignName)){
            holder.goods_name.setText(StringUtil.getStringValue(waybillSaveWaybillEntity.consignName));
        }
        else{
            holder.goods_name.setText("");
        }
        if(!StringUtil.isNullEmpty(waybillSaveWaybillEntity.quantity)){
            // A unit is appended: a quantity of 3 shows as "3件", and a realWeight of 2.5 shows as
            // "2.5KG".
            holder.goods_quantity.setText(StringUtil.getStringValue(waybillSaveWaybillEntity.quantity)+"件");
        }
        else{
            holder.goods_quantity.setText("");
        }
        if(!StringUtil.isNullEmpty(waybillSaveWaybillEntity.realWeight)){
            holder.goods_weight.setText(StringUtil.getStringValue(waybillSaveWaybillEntity.realWeight)+"KG");
        }
        else{
            holder.goods_weight.setText("");
        }

        // The row is removed and the list refreshed before the listener is told. The card
        // disappears even if the server delete later fails.
        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List.remove(Object) drops the first element equal to this bean.
                mData.remove(waybillSaveBean);
                setData(mData);
                notifyDataSetChanged();
                tempClickListener.click(waybillSaveWaybillEntity.waybillNo, null);
            }
        });
        // Passes the whole bean with a null id, so the activity takes its pick path only.
        holder.bt_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempClickListener.click(null, waybillSaveBean);
            }
        });

    }

    /**
     * Counts only data rows and returns 0 while mData is null.
     */
    @Override
    public int getAdapterItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * All child views are looked up once, when the holder is created, so binding a row does no
     * repeated findViewById calls.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView txtWaybill;
        TextView txtSender;
        TextView txtSenderPhone;
        TextView txtSenderCompany;
        TextView txtSenderAddress;
        TextView txtReceiverName;
        TextView txtReceiverPhone;
        TextView txtReceiverCompany;
        TextView txtReceiverAddress;
        TextView goods_name;
        TextView goods_quantity;
        TextView goods_weight;
        ImageView bt_delete;
        Button bt_read;

        public TaskViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            txtWaybill = (TextView) itemView.findViewById(R.id.txt_waybill);
            txtSender = (TextView) itemView.findViewById(R.id.txt_sender_name);
            txtSenderPhone = (TextView) itemView.findViewById(R.id.txt_sender_phone);
            txtSenderCompany = (TextView) itemView.findViewById(R.id.txt_sender_company);
            txtSenderAddress = (TextView) itemView.findViewById(R.id.txt_send_address);
            txtReceiverName = (TextView) itemView.findViewById(R.id.txt_receiver_name);
            txtReceiverPhone = (TextView) itemView.findViewById(R.id.txt_receiver_phone);
            txtReceiverCompany = (TextView) itemView.findViewById(R.id.txt_receiver_company);
            txtReceiverAddress = (TextView) itemView.findViewById(R.id.txt_receiver_address);
            goods_name = (TextView) itemView.findViewById(R.id.goods_name);
            goods_quantity = (TextView) itemView.findViewById(R.id.goods_quantity);
            goods_weight = (TextView) itemView.findViewById(R.id.goods_weight);
            bt_delete = (ImageView) itemView.findViewById(R.id.bt_delete);
            bt_read = (Button) itemView.findViewById(R.id.bt_read);

        }
    }

    /**
     * In this adapter's calls, exactly one of id and saveBean is non-null: id for delete, saveBean
     * for read.
     */
    public interface TempClickListener {
        void click(String id, WaybillSaveBean saveBean);
    }
}
