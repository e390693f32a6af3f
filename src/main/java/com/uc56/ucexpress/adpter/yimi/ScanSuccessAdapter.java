package com.uc56.ucexpress.adpter.yimi;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.mobile.ScanWaybillBean;
import com.uc56.ucexpress.util.StringUtil;

import java.math.BigDecimal;

/**
 * 收件扫描成功：each row shows the waybill and the last scan time; once its prices are known
 * (costLayout), also the freight, the warehousing fee and the town surcharge.
 */
public class ScanSuccessAdapter extends BaseQuickAdapter<ScanWaybillBean, BaseViewHolder> {

    public ScanSuccessAdapter(Context context) {
        super(R.layout.item_scan_waybill, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanWaybillBean item) {
        helper.setText(R.id.waybill_no, StringUtil.getStringValue(item.waybillNo));
        helper.setText(R.id.scan_time, StringUtil.getStringValue(item.latestTime));
        helper.setGone(R.id.tv_content, item.costLayout);
        if (item.costLayout) {
            helper.setText(R.id.tv_content, "运费：" + money(item.waybillCost) + "  入仓费：" + money(item.intoWarehousingFee)
                    + "  乡镇加收：" + money(item.townsAddMoreFee));
        }
    }

    private static String money(BigDecimal value) {
        return value == null ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
