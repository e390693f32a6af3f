/*
 * Shows one row per scanned child piece with its shortened number, box, weight, volume and scan
 * time, and reports delete taps by position to a listener.
 */
package com.uc56.ucexpress.activitys.scanwaybill;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.order.PdcItem;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;

import java.util.List;

public class ScanWaybillDetailAdapter extends BaseQuickAdapter<PdcItem, BaseViewHolder> {
    private OnDeteleClickListener onDeteleClickListener;

    /** Told the position of the row whose delete button was tapped. */
    public interface OnDeteleClickListener {
        void onDeleteClick(int position);
    }

    public void setOnDeteleClickListener(OnDeteleClickListener onDeteleClickListener) {
        this.onDeteleClickListener = onDeteleClickListener;
    }

    public ScanWaybillDetailAdapter(List<PdcItem> data) {
        super(R.layout.layout_scan_waybill_pop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PdcItem item) {
        // Drops the first 12 characters, so childWaybillNo must be at least 12 long; a
        // 15-character number shows its last 3.
        String substring = item.childWaybillNo.substring(12, item.childWaybillNo.length());
        helper.setText(R.id.waybill_tv,substring);
        helper.setText(R.id.box_tv, StringUtil.getStringValue(item.packageNo));
        helper.setText(R.id.weight_tv,item.column7);
        helper.setText(R.id.volume_tv,NumberUtils.getBigDecimalValue(item.volume,3));
        helper.setText(R.id.scan_time, DateHelper.getStringDate(DateHelper.getDate(item.operTime,"yyyy-MM-dd HH:mm:ss"), "MM.dd HH:mm:ss"));
        helper.getView(R.id.delect_tv).setOnClickListener(v -> {
            // The position is read at tap time, not bind time, so it stays correct after earlier
            // rows are removed. It is RecyclerView.NO_POSITION while the row is pending removal.
            if (onDeteleClickListener != null) onDeteleClickListener.onDeleteClick(helper.getAdapterPosition());
        });


    }
}
