/*
 * Shows failed receive scans in the item_scan_waybill row layout. The list starts empty (null
 * data) and is filled later by the caller.
 */
package com.uc56.ucexpress.adpter.yimi;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.mobile.ScanWaybillBean;
import com.uc56.ucexpress.util.StringUtil;

/**
 * 收件扫描失败：each row shows the waybill, the last scan time and why it failed.
 */
public class ScanFailedAdapter extends BaseQuickAdapter<ScanWaybillBean, BaseViewHolder> {

    public ScanFailedAdapter(Context context) {
        super(R.layout.item_scan_waybill, null);
        // The context comes from the constructor, so the adapter has one before any row is bound.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanWaybillBean item) {
        // Every field passes through StringUtil.getStringValue before it is set on its view.
        helper.setText(R.id.waybill_no, StringUtil.getStringValue(item.waybillNo));
        helper.setText(R.id.scan_time, StringUtil.getStringValue(item.latestTime));
        helper.setText(R.id.tv_content, StringUtil.getStringValue(item.failReason));
    }
}
