/*
 * Shows the reason rows as a two-type list, with a plain layout and a selected layout, and reports
 * row taps back to the activity through its OnClickListener.
 */
package com.uc56.ucexpress.activitys.order;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.order.OrderAcceptRequest;

import java.util.List;

public class OrderRefusedAdapter extends BaseMultiItemQuickAdapter<OrderAcceptRequest, BaseViewHolder> {

    /**
     * Must be set before any row is tapped, because every row's click handler calls it directly.
     */
    OnClickListener clickListener;

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    Context context;

    public OrderRefusedAdapter(List<OrderAcceptRequest> data, Context context) {
        super(data);
        // Item type 0 uses the plain row layout and type 1 the selected one; the base adapter
        // reads the type from each item.
        addItemType(0, R.layout.item_order_refused);
        addItemType(1, R.layout.item_order_refused_select);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderAcceptRequest item) {
        // Each bind sets the reason text and a click handler that reports the row's current
        // position to the listener.
        helper.setText(R.id.refused_text, item.reason);
        helper.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClickListener(helper.getPosition());
            }
        });
    }

    public interface OnClickListener {
        void onClickListener(int position);
    }

}
