package com.uc56.ucexpress.adpter.yimi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.basedata.DeptBean;

/**
 * 网点列表：each row shows the outlet's name and code, in the text_view of an
 * item_top_list_dialog row (as the other drop-down lists).
 */
public class DeptListAdapter extends BaseQuickAdapter<DeptBean, BaseViewHolder> {

    public DeptListAdapter() {
        super(R.layout.item_top_list_dialog, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptBean item) {
        helper.setText(R.id.text_view, item.deptName + "(" + item.deptCode + ")");
    }
}
