/*
 * Lists route plan strings as a vertical track, applying one selected flag, fixed at construction,
 * to every row's item view. Top and bottom connector views are hidden at the first and last rows
 * so the line starts and ends at the list edges.
 */
package com.uc56.ucexpress.activitys.billdetail.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;

import java.util.List;

public class RoutePlanNewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Set only in the constructor, so changing the highlight means building a new adapter.
     */
    private boolean selected=false;

    public RoutePlanNewAdapter(List<String> list, boolean selected) {
        super(R.layout.layout_route_plan, list);
        this.selected=selected;
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        TextView tv_info = holder.getView(R.id.tv_info);
        tv_info.setText(s);
        holder.itemView.setSelected(selected);
        // recycled holders may still have the connector lines hidden
        holder.setVisible(R.id.view_top, true);
        holder.setVisible(R.id.view_bottom, true);
        int adapterPosition = holder.getAdapterPosition();
        // A lone item hides both connectors, while middle rows keep both.
        if (holder.getAdapterPosition() == 0) {
            holder.setVisible(R.id.view_top, false);
            if (getItemCount() == 1) {
                holder.setVisible(R.id.view_bottom, false);
            }
        } else if (adapterPosition == getItemCount() - 1) {
            holder.setVisible(R.id.view_bottom, false);
        }
    }
}
