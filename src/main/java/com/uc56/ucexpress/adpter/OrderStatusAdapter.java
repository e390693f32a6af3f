/*
 * Shows each string of the given list as one order-status row by writing it into the row's item
 * TextView; nothing else is bound.
 */
package com.uc56.ucexpress.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;

import java.util.List;

public class OrderStatusAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrderStatusAdapter(List<String> data) {
        super(R.layout.item_order_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item, item);
    }
}
