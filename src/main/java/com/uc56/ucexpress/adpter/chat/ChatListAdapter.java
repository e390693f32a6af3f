/*
 * Lists conversations with a title and the latest content, giving even and odd positions different
 * icons. Pinned rows get a grey background, a cancel-pin icon and a visible pinned label. Taps on
 * the row, the pin button and the delete button are child clicks handled by the owner.
 * setFontLevel recomputes the size and rebinds all rows.
 */
package com.uc56.ucexpress.adpter.chat;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.chat.ChatItem;
import com.uc56.ucexpress.util.StringUtil;

public class ChatListAdapter extends BaseQuickAdapter<ChatItem, BaseViewHolder> {

    int fontLevel = 0;
    /**
     * Size in sp; it stays 0 until setFontLevel is called.
     */
    int fontSize;
    public ChatListAdapter() {
        super(R.layout.item_chat_list);
    }
    public void setFontLevel(int fontLevel){
        this.fontLevel = fontLevel;
        fontSize = StringUtil.getFontSize(fontLevel);
        // Rebinds every row so the new size is applied straight away.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChatItem item) {
        ImageView itemImage = helper.getView(R.id.item_image);
        // The icon follows position, not the item: positions 0, 2 and 4 get icon 01 and positions
        // 1 and 3 get icon 02, so a chat's icon can change when rows move.
        if(helper.getAdapterPosition() % 2 == 0){
            itemImage.setImageResource(R.mipmap.ic_yszy_list_01);
        }else{
            itemImage.setImageResource(R.mipmap.ic_yszy_list_02);
        }

        TextView itemTitle = helper.getView(R.id.item_title);
        TextView itemDetail = helper.getView(R.id.item_detail);

        itemTitle.setText(item.name);
        itemDetail.setText(item.latestContent);

        ImageView itemTopImage = helper.getView(R.id.top_image);
        TextView itemTopText = helper.getView(R.id.top_text);
        // Only 1 counts as pinned. Both branches set the background, icon and label, so a recycled
        // row never keeps the pinned look.
        if(item.isPinned == 1){
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5));
            itemTopImage.setImageResource(R.mipmap.ic_yszy_top_cancel);
            itemTopText.setVisibility(View.VISIBLE);
        }else{
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            itemTopImage.setImageResource(R.mipmap.ic_yszy_top);
            itemTopText.setVisibility(View.GONE);
        }

        // The three tap areas are child clicks; the owner's listener tells them apart by view id.
        helper.addOnClickListener(R.id.item_layout);
        helper.addOnClickListener(R.id.item_top);
        helper.addOnClickListener(R.id.item_delete);
        itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
        itemDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
    }
}
