/*
 * Lists child waybills, one row each, showing the waybill number, an input-type label from
 * StringUtil.getOperType, and operTime reformatted by DateHelper.getPhoneZoneDate with the pattern
 * yyyy-MM-dd HH:mm:ss.
 */
package com.uc56.ucexpress.adpter.yimi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.traceInfo.TraceInfoBean;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.StringUtil;

import java.util.List;

/**
 * 子运单列表
 */
public class ChildListAdapter extends BaseQuickAdapter<TraceInfoBean, BaseViewHolder> {

    public ChildListAdapter(List<TraceInfoBean> data) {
        super(R.layout.item_child_list, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, TraceInfoBean item) {

        helper.setText(R.id.tv_waybill, item.childWaybillNo);
        helper.setText(R.id.tv_type, StringUtil.getOperType(item.inputType));
        String timeobj = item.operTime;
        // Uses operTime, not the operateTime field read by SubbillInfosAdapter.
        helper.setText(R.id.tv_time, DateHelper.getPhoneZoneDate(timeobj, "yyyy-MM-dd HH:mm:ss"));


    }

}
