/*
 * Lists the fee services of one waybill, taken from the list given to the constructor. Each row
 * shows the fee's name, looked up by FeeUtil from serviceTypeCode, and its amount.
 */
package com.uc56.ucexpress.adpter.yimi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.util.FeeUtil;

import java.util.List;

/**
 * 运单费用明细：each row shows a fee's name (from its service code) and its amount.
 */
public class WaybillFeeAdapter extends BaseQuickAdapter<WaybillSaveService, BaseViewHolder> {

    public WaybillFeeAdapter(List<WaybillSaveService> data) {
        super(R.layout.item_waybill_fee, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaybillSaveService item) {
        helper.setText(R.id.tv_name, FeeUtil.getFeeType(item.serviceTypeCode));
        // The amount is shown in its default text form followed by 元, e.g. 12.5 shows as 12.5元.
        helper.setText(R.id.tv_money, item.inFeeAmt + "元");
    }
}
