/*
 * Shows suppliers in item_supplier_list rows: the name on one line, and an address built from the
 * province, city, district, town and street fields.
 */
package com.uc56.ucexpress.adpter.yimi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.Supplier;
import com.uc56.ucexpress.util.StringUtil;

/**
 * 供应商列表：each row shows the supplier's name and its full address.
 */
public class SupplierListAdapter extends BaseQuickAdapter<Supplier, BaseViewHolder> {

    public SupplierListAdapter() {
        super(R.layout.item_supplier_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Supplier item) {
        helper.setText(R.id.tv_name, StringUtil.getStringValue(item.supplierName));
        // The parts are joined in that order with no separator, e.g. 广东省 + 深圳市 + 南山区 + 科技路1号 reads
        // as one unbroken line.
        helper.setText(R.id.tv_address, StringUtil.getStringValue(item.provinceName) + StringUtil.getStringValue(item.cityName)
                + StringUtil.getStringValue(item.districtName) + StringUtil.getStringValue(item.townName)
                + StringUtil.getStringValue(item.address));
    }
}
