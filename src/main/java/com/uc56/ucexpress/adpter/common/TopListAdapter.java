/*
 * Binds a list of plain strings into a dialog list layout, one string per row in its single text
 * view.
 */
package com.uc56.ucexpress.adpter.common;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;

import java.util.List;

public class TopListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TopListAdapter(List<String> data) {
        super(R.layout.item_top_list_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text_view, item);
    }

}
