/*
 * Shows one history string per row at a font size fixed from the level given to the constructor.
 * Taps on the text and on the close icon are child clicks, so the owner's listener tells them
 * apart by view id.
 */
package com.uc56.ucexpress.adpter.chat;

import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.util.StringUtil;

import java.util.List;

public class ChatHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    int fontSize;

    int fontLevel = 0;

    public ChatHistoryAdapter(@Nullable List<String> data,int fontLevel) {
        super(R.layout.item_chat_history, data);
        this.fontLevel = fontLevel;
        // Computed only here, because there is no setter to change the level later.
        fontSize = StringUtil.getFontSize(fontLevel);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView nameTextView = helper.getView(R.id.tv_name);
        nameTextView.setText(item);
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(R.id.image_close);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
    }
}
