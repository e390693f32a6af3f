/*
 * Renders chat search results as rows showing a question and its answer. Each literal occurrence
 * of the current keyword in the answer is wrapped in a blue font tag and rendered through
 * Html.fromHtml. The font level given at construction fixes one text size, applied to both texts
 * on every bind, and the row icon alternates with position.
 */
package com.uc56.ucexpress.adpter.chat;

import android.text.Html;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.chat.ChatItem;
import com.uc56.ucexpress.util.StringUtil;

public class ChatSearchAdapter extends BaseQuickAdapter<ChatItem, BaseViewHolder> {

    private String keyWords = "";
    /**
     * Rebuilt by setKeyWords; holds the HTML that replaces each keyword match in an answer.
     */
    private String keyReplace = "<font color='#0861FE'>" + keyWords + "</font>";
    int fontLevel = 0;
    int fontSize;

    public ChatSearchAdapter(int level) {
        super(R.layout.item_chat_search_list);
        fontLevel = level;
        fontSize = StringUtil.getFontSize(fontLevel);
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
        // Only the stored keyword changes here; rows already on screen keep their old highlighting
        // until they are bound again.
        keyReplace = "<font color='#0861FE'>" + keyWords + "</font>";
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatItem item) {
        ImageView imgView = helper.getView(R.id.item_image);
        TextView titleView = helper.getView(R.id.item_title);
        TextView detailView = helper.getView(R.id.item_detail);
        // Even positions (0, 2, 4) get the first icon and odd ones the second, so neighbouring
        // rows differ.
        if (helper.getAdapterPosition() % 2 == 0)
            imgView.setImageResource(R.mipmap.ic_yszy_list_01);
        else
            imgView.setImageResource(R.mipmap.ic_yszy_list_02);
        titleView.setText(item.question);
        // keywords are matched literally, not as a regular expression
        detailView.setText(Html.fromHtml(item.answer.replace(keyWords, keyReplace)));
        // The row layout is registered as a child click target, so taps reach the base adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.item_layout);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
    }
}
