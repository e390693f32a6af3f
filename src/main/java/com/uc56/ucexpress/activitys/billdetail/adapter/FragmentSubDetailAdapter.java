/*
 * Renders one timeline row per child TraceInfoBean from text prepared elsewhere: time and date
 * split from operateTime, scan label from typeTextView and description from infoTextView. Unlike
 * FragmentBackDetailAdapter it does no time-zone conversion or code lookup. Connector lines are
 * reset on each bind and hidden at the list ends, and the first row is marked selected.
 */
package com.uc56.ucexpress.activitys.billdetail.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.traceInfo.TraceInfoBean;
import com.uc56.ucexpress.util.MathUtil;

import java.util.List;

public class FragmentSubDetailAdapter extends BaseQuickAdapter<TraceInfoBean, BaseViewHolder> {
    public FragmentSubDetailAdapter(List<TraceInfoBean> list) {
        super(R.layout.item_waybill_tracking, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, TraceInfoBean bean) {
        // operateTime goes to the formatters as stored, with no conversion to the phone's zone.
        String operateTime = bean.operateTime;
        holder.setText(R.id.tv_time, MathUtil.houtFormat(operateTime));
        holder.setText(R.id.tv_date, MathUtil.dateFormat(operateTime));
        holder.setText(R.id.tv_scan_type, bean.typeTextView);
        holder.setText(R.id.tv_info, bean.infoTextView);

        View viewTop = holder.getView(R.id.view_top);
        View viewBottom = holder.getView(R.id.view_bottom);
        View itemView = holder.itemView;
        viewTop.setVisibility(View.VISIBLE);
        viewBottom.setVisibility(View.VISIBLE);
        itemView.setSelected(false);
        int position = holder.getPosition();
        // Example: two rows give row 0 no top line and row 1 no bottom line; a single row loses
        // both.
        if (position == 0) {
            viewTop.setVisibility(View.INVISIBLE);
            itemView.setSelected(true);
            if (getItemCount() == 1) {
                viewBottom.setVisibility(View.INVISIBLE);
            }
        } else if (position == getItemCount() - 1) {
            viewBottom.setVisibility(View.INVISIBLE);
        }
    }
}
