/*
 * Shows each dictionary entry's dictValue in a signer row, falling back to applyMemo when
 * dictValue is null.
 */
package com.uc56.ucexpress.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.basedata.DictBean;

import java.util.List;

/**
 * 签收人
 */
public class DictAdapter extends BaseQuickAdapter<DictBean, BaseViewHolder> {
    public DictAdapter(List<DictBean> data) {
        super(R.layout.layout_signer_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DictBean item) {
        if (item.dictValue != null) {
            helper.setText(R.id.tv_name, item.dictValue);
        } else {
            helper.setText(R.id.tv_name, item.applyMemo);
        }
    }
}
