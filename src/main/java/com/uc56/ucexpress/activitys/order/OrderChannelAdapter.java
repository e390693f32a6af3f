/*
 * Binds each DictBean to a row. It shows dictValue as the name, mirrors item.check as the selected
 * state of both the name and the marker, and reports taps on channel_layout through the adapter's
 * item-child click listener.
 */
package com.uc56.ucexpress.activitys.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.basedata.DictBean;

import java.util.List;

public class OrderChannelAdapter extends BaseQuickAdapter<DictBean, BaseViewHolder> {

    public OrderChannelAdapter(List<DictBean> data) {
        super(R.layout.item_order_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DictBean item) {
        // A null dictValue leaves whatever text a recycled holder already showed.
        if(item.dictValue!=null){
            holder.setText(R.id.tv_name,item.dictValue);
        }
        holder.getView(R.id.tv_name).setSelected(item.check);
        holder.getView(R.id.tv_select).setSelected(item.check);
        // Registers the row container, so owners must use setOnItemChildClickListener rather than
        // an item click listener.
        holder.addOnClickListener(R.id.channel_layout);
    }

}
