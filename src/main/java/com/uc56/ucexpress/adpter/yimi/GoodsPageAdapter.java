/*
 * Shows product categories in the shared item_top_list_dialog row layout, with each row's selected
 * state taken from its bean's select flag.
 */
package com.uc56.ucexpress.adpter.yimi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.waybill.GategoryCodeBean;

/**
 * 品名分类：each row shows the category name, selected while its bean is marked select.
 */
public class GoodsPageAdapter extends BaseQuickAdapter<GategoryCodeBean, BaseViewHolder> {

    public GoodsPageAdapter() {
        super(R.layout.item_top_list_dialog, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GategoryCodeBean item) {
        helper.setText(R.id.text_view, item.name);
        // The selected state is set on every bind, so a reused row never keeps the highlight of
        // the item it showed before.
        helper.getView(R.id.text_view).setSelected(item.select);
    }
}
