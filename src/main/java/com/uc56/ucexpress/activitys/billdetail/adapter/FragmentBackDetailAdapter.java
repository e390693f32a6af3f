/*
 * Renders one timeline entry per TraceInfoBean: a time and a date split from createrTime after
 * conversion to the phone's time zone, an operation label looked up in the shared typeCode map,
 * and a description from StringUtil.getOperContent. Connector views above and below each row are
 * reset, then hidden at the list ends so the lines join into one vertical track.
 */
package com.uc56.ucexpress.activitys.billdetail.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.traceInfo.TraceInfoBean;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class FragmentBackDetailAdapter extends BaseQuickAdapter<TraceInfoBean, BaseViewHolder> {
    private HashMap<Integer, String> typeCode = new HashMap<>();

    public FragmentBackDetailAdapter(List<TraceInfoBean> list) {
        super(R.layout.item_waybill_tracking, list);
    }

    public void setTypeCode(HashMap<Integer, String> typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    protected void convert(BaseViewHolder holder, TraceInfoBean bean) {
        String createrTime = bean.createrTime;
        // Converting before splitting makes tv_time and tv_date show the same local moment.
        createrTime = DateHelper.getPhoneZoneDate(createrTime, "yyyy-MM-dd HH:mm:ss");
        holder.setText(R.id.tv_time, MathUtil.houtFormat(createrTime));
        holder.setText(R.id.tv_date, MathUtil.dateFormat(createrTime));
        TextView scan_type= (TextView) holder.getView(R.id.tv_scan_type);
        // operTypeCode holds a numeric string that is parsed into the Integer key; a code absent
        // from the map gives a null label.
        String type = typeCode.get(Integer.parseInt(bean.operTypeCode));
        scan_type.setText(type);
        // Only the shown text is relabeled; getOperContent below still receives the raw label in
        // type.
        if("装车".equals(type)){
            scan_type.setText("发件");
        }
        if("卸车".equals(type)){
            scan_type.setText("到件");
        }

        holder.setText(R.id.tv_info, StringUtil.getOperContent(type, bean, false,false, false));

        View viewTop = holder.getView(R.id.view_top);
        View viewBottom = holder.getView(R.id.view_bottom);
        View itemView = holder.itemView;
        // Every view is reset first because holders are recycled and may still carry hidden lines
        // or selection from an earlier position.
        viewTop.setVisibility(View.VISIBLE);
        viewBottom.setVisibility(View.VISIBLE);
        itemView.setSelected(false);
        int position = holder.getPosition();
        // Example: with three rows, row 0 hides its top line and is marked selected, row 2 hides
        // its bottom line, and row 1 keeps both; a single row hides both.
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
