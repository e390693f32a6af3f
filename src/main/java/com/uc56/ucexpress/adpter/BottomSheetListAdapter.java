/*
 * Shows a list of strings, writing each one into the text view of the item_text row;
 * BaseQuickAdapter creates the holders and calls convert for each row.
 */
package com.uc56.ucexpress.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;

import java.util.List;

public class BottomSheetListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BottomSheetListAdapter(List<String> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text,item);
    }
}
