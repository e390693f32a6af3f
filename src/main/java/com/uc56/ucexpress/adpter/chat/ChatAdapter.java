/*
 * Binds chat rows of two kinds: view type 0 is a user question with an optional thinking indicator
 * and intro hint, and every other type is an answer. Answer rows choose a display from the item: a
 * typing animation while streaming, a parsed plain answer, up to five quick-question chips, an
 * HTML page, a text template, or a function card built from a privilege entry. Taps are not
 * handled here; each is forwarded to ymValueListener as a string code or text together with the
 * item. setYmValueListener must run before binding so that fontSize is set and click handlers have
 * a listener.
 */
package com.uc56.ucexpress.adpter.chat;

import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.chat.bean.ContentBean;
import com.uc56.ucexpress.activitys.chat.bean.MessageBean;
import com.uc56.ucexpress.activitys.chat.util.ChatUtil;
import com.uc56.ucexpress.beans.chat.ChatItem;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.YmValueListener2;
import com.uc56.ucexpress.util.PicturePathUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.PrinterTextView;
import com.uc56.ucexpress.widgets.ThinkingTextView;
import com.uc56.ucexpress.widgets.x5web.X5WebView;

import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatItem, BaseViewHolder> {

    /**
     * Receives every tap as a (value, item) pair: "0" or "1" from the hint links with a null item,
     * "100" to "104" from the answer tools, or the chip text from a quick question.
     */
    YmValueListener2 ymValueListener;

    private int fontLevel = 0;
    /**
     * Size in sp, derived from fontLevel; it stays 0 until setYmValueListener computes it.
     */
    int fontSize;

    public ChatAdapter(List<ChatItem> data) {
        super(data);
        // Maps the view type each ChatItem reports to a layout: 0 to the question row, 1 to the
        // answer row.
        addItemType(0, R.layout.item_chat);
        addItemType(1, R.layout.item_chat_answer);
    }

    public void setYmValueListener(YmValueListener2 valueListener,int fontLevel){
        this.ymValueListener = valueListener;
        this.fontLevel = fontLevel;
        // Does not rebind, so rows already on screen keep their old size until they are bound
        // again.
        fontSize = StringUtil.getFontSize(fontLevel);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChatItem item) {
        // The default label comes first, so any type other than 0 binds as an answer; the break
        // after it keeps that path from running into case 0.
        switch (helper.getItemViewType()) {
            default: //回答
                final X5WebView webView = helper.getView(R.id.yimi_webview);
                ConstraintLayout menuLayout = helper.getView(R.id.menu_layout);
                LinearLayout toolsLayout = helper.getView(R.id.layout_tools);
                LinearLayout answerLayout = helper.getView(R.id.answer_layout);
                final LinearLayout quickLayout = helper.getView(R.id.quick_layout);
                final TextView quickText1 = helper.getView(R.id.quick_text_1);
                final TextView quickTextView2 = helper.getView(R.id.quick_text_2);
                final TextView quickTextView3 = helper.getView(R.id.quick_text_3);
                final TextView quickTextView4 = helper.getView(R.id.quick_text_4);
                final TextView quickTextView5 = helper.getView(R.id.quick_text_5);

                // Resets every section on each bind because holders are recycled; the branches
                // below then show only what the item needs.
                webView.setVisibility(View.GONE);
                answerLayout.setVisibility(View.VISIBLE);
                menuLayout.setVisibility(View.GONE);
                quickLayout.setVisibility(View.GONE);

                if (!StringUtil.isNullEmpty(item.messageContent)) {
                    // A "<quick" tag overrides the content type on the item itself, so later binds
                    // also take the quick-question path.
                    if(item.messageContent.contains("<quick")){
                        item.intentContentType = "quick_question";
                    }
                    // Parsed for every non-empty answer, but used only by the quick-question
                    // branch.
                    List<String> listQuickQuestion = ChatUtil.getQuestion(item.messageContent);

                    ImageView itemImage = helper.getView(R.id.item_image);
                    TextView itemTitle = helper.getView(R.id.item_title);
                    TextView itemDetail = helper.getView(R.id.item_detail);
                    TextView cancelAnswer = helper.getView(R.id.cancel_answer);
                    final PrinterTextView itemAnswer = helper.getView(R.id.item_answer);

                    // While streaming, the raw content goes to the typewriter view, with cancel
                    // shown and the tools hidden; once done, the static text is what
                    // ChatUtil.getAnswer extracts from it.
                    if (item.callIng) {//回答正在进行中
                        cancelAnswer.setVisibility(View.VISIBLE);
                        toolsLayout.setVisibility(View.GONE);
                        itemAnswer.setPrintText(item.messageContent);
                        // 进行打字动画
                        itemAnswer.startPrint();
                    } else {
                        cancelAnswer.setVisibility(View.GONE);
                        toolsLayout.setVisibility(View.VISIBLE);
                        itemAnswer.setText(ChatUtil.getAnswer(item.messageContent));
                    }

                    // Uses the cached contentBean if there is one; otherwise it parses
                    // messageContent as a MessageBean, takes its data, and parses dataMsg a second
                    // time into a ContentParam. The result is not stored back on the item, so this
                    // parsing repeats on every bind.
                    if ("json".equals(item.intentContentType)) { //json数据
                        ContentBean contentBean = item.contentBean;
                        if (contentBean == null) {
                            MessageBean messageBean = GsonHelper.jsonToClazz(item.messageContent, MessageBean.class);
                            if (messageBean != null) {
                                contentBean = messageBean.data;
                                if (contentBean != null) {
                                    if (contentBean.dataMsg != null) {
                                        ContentBean.ContentParam contentParam = GsonHelper.jsonToClazz(contentBean.dataMsg, ContentBean.ContentParam.class);
                                        contentBean.param = contentParam;
                                    }
                                }
                            }
                        }
                        if (contentBean != null) {
                            // Web template: dataMsg is loaded as HTML in the web view, which
                            // replaces both the answer text and the tools.
                            if ("Web".equals(contentBean.templateType)) { //包含网页
                                toolsLayout.setVisibility(View.GONE);
                                answerLayout.setVisibility(View.GONE);
                                webView.setVisibility(View.VISIBLE);
                                webView.loadData(contentBean.dataMsg, "text/html", "UTF-8");
                            } else if ("String".equals(contentBean.templateType)) { //只有文本
                                // String template: dataMsg replaces the answer text set above, and
                                // the tools stay visible.
                                itemAnswer.setText(contentBean.dataMsg);
                            } else { //调用功能
                                // Any other template type, null included, is shown as a function
                                // card looked up by contentBean.code.
                                toolsLayout.setVisibility(View.GONE);
                                answerLayout.setVisibility(View.GONE);
                                menuLayout.setVisibility(View.VISIBLE);
                                PrivilegeBean privilegeBean = BMSApplication.sBMSApplication.getPrivilegeBean(contentBean.code);
                                // Clears the image, title and detail left by a recycled row; if no
                                // privilege matches, the card stays blank.
                                Glide.with(mContext).load((String) null).into(itemImage);
                                itemTitle.setText("");
                                itemDetail.setText("");
                                if (privilegeBean != null) {
                                    String iconCls = StringUtil.getStringValue(privilegeBean.iconCls);
                                    if(!StringUtil.isNullEmpty(iconCls)){
                                        String picturePath = PicturePathUtil.getPicturePath(iconCls);
                                        Glide.with(mContext).load(picturePath).into(itemImage);
                                    }
                                    itemTitle.setText(privilegeBean.privilegeName);
                                    if (contentBean.param != null) {
                                        // The detail line appears only when dataMsg parsed into a
                                        // param; it shows the waybill number after a fixed label.
                                        itemDetail.setText("运单号："+contentBean.param.waybillNo);
                                    }
                                }
                            }
                        }
                    } else if ("quick_question".equals(item.intentContentType)) { //快速问题
                        quickLayout.setVisibility(View.VISIBLE);
                        // Each chip is visible only if that many questions exist. For example,
                        // three questions show chips 1 to 3 and hide 4 and 5; any questions past
                        // five are dropped.
                        quickText1.setVisibility(listQuickQuestion.size() > 0 ? View.VISIBLE : View.GONE);
                        quickTextView2.setVisibility(listQuickQuestion.size() > 1 ? View.VISIBLE : View.GONE);
                        quickTextView3.setVisibility(listQuickQuestion.size() > 2 ? View.VISIBLE : View.GONE);
                        quickTextView4.setVisibility(listQuickQuestion.size() > 3 ? View.VISIBLE : View.GONE);
                        quickTextView5.setVisibility(listQuickQuestion.size() > 4 ? View.VISIBLE : View.GONE);
                        if (listQuickQuestion.size() > 0) {
                            quickText1.setText(ChatUtil.getQuestionStr(listQuickQuestion.get(0)));
                        }
                        if (listQuickQuestion.size() > 1) {
                            quickTextView2.setText(ChatUtil.getQuestionStr(listQuickQuestion.get(1)));
                        }
                        if (listQuickQuestion.size() > 2) {
                            quickTextView3.setText(ChatUtil.getQuestionStr(listQuickQuestion.get(2)));
                        }
                        if (listQuickQuestion.size() > 3) {
                            quickTextView4.setText(ChatUtil.getQuestionStr(listQuickQuestion.get(3)));
                        }
                        if (listQuickQuestion.size() > 4) {
                            quickTextView5.setText(ChatUtil.getQuestionStr(listQuickQuestion.get(4)));
                        }
                    }

                    // The function card is routed through the adapter's item child click listener,
                    // not through ymValueListener.
                    helper.addOnClickListener(R.id.menu_layout);

                    // A chip sends its displayed text, that is the result of getQuestionStr, as
                    // the value.
                    quickText1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ymValueListener.onValue(quickText1.getText().toString(), item);
                        }
                    });
                    quickTextView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ymValueListener.onValue(quickTextView2.getText().toString(), item);
                        }
                    });
                    quickTextView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ymValueListener.onValue(quickTextView3.getText().toString(), item);
                        }
                    });
                    quickTextView4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ymValueListener.onValue(quickTextView4.getText().toString(), item);
                        }
                    });
                    quickTextView5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ymValueListener.onValue(quickTextView5.getText().toString(), item);
                        }
                    });
                    final ImageView voiceImage = helper.getView(R.id.image_voice);
                    View copyImage = helper.getView(R.id.image_copy);
                    final ImageView zanImage = helper.getView(R.id.image_zan);
                    final ImageView caiImage = helper.getView(R.id.image_cai);

                    // The voice icon follows the item's speaking flag, so a rebind after playback
                    // changes restore the idle icon.
                    if (item.speakYszyIng) {
                        voiceImage.setImageResource(R.mipmap.ic_yszy_video_ing);
                    } else {
                        voiceImage.setImageResource(R.mipmap.ic_yszy_video);
                    }

                    // Status 2 shows both vote icons, 1 shows only the done like icon, and 0 shows
                    // only the done dislike icon. Any other value leaves the icons as the last
                    // bind set them.
                    if (item.voteStatus == 2) { //默认状态
                        zanImage.setVisibility(View.VISIBLE);
                        caiImage.setVisibility(View.VISIBLE);
                        zanImage.setImageResource(R.mipmap.ic_yszy_zan);
                        caiImage.setImageResource(R.mipmap.ic_yszy_cai);
                    } else if (item.voteStatus == 1) { //已经点赞
                        zanImage.setVisibility(View.VISIBLE);
                        zanImage.setImageResource(R.mipmap.ic_yszy_zan_done);
                        caiImage.setVisibility(View.GONE);
                    } else if (item.voteStatus == 0) { //已经反对踩
                        caiImage.setVisibility(View.VISIBLE);
                        caiImage.setImageResource(R.mipmap.ic_yszy_cai_done);
                        zanImage.setVisibility(View.GONE);
                    }
                    // The five tool taps are told apart only by the codes 100 voice, 101 copy, 102
                    // like, 103 dislike and 104 cancel.
                    voiceImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ymValueListener.onValue("100", item);
                        }
                    });
                    copyImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ymValueListener.onValue("101", item);
                        }
                    });
                    zanImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ymValueListener.onValue("102", item);
                        }
                    });
                    caiImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ymValueListener.onValue("103", item);
                        }
                    });
                    cancelAnswer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ymValueListener.onValue("104", item);
                        }
                    });
                    // Sizes are applied at the end of every bind, so a new fontSize takes effect
                    // once rows are rebound.
                    itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
                    itemDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
                    cancelAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
                    itemAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
                } else {
                    // Empty or null content shows a fixed fallback reply with no tools; the web
                    // view, menu and chips were already hidden above.
                    PrinterTextView answerTextView = helper.getView(R.id.item_answer);
                    answerTextView.setText("不好意思，这个问题我还在学习中呢");
                    toolsLayout.setVisibility(View.GONE);
                    answerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
                }
                break;
            // Question row: the text falls back to item.question when messageContent is null.
            case 0: //提问
                String question = item.messageContent;
                if (question == null) {
                    question = item.question;
                }
                TextView questionTextView = helper.getView(R.id.item_question);
                if (question != null) {
                    helper.setText(R.id.item_question, question);
                    helper.setVisible(R.id.item_question, true);
                } else {
                    // setGone with false sets the question view to GONE, so a row with no question
                    // text takes no space.
                    helper.setGone(R.id.item_question, false);
                }

                ThinkingTextView answerIngTextView = helper.getView(R.id.item_answer_ing);
                // The thinking animation runs while answerIng is non-null; otherwise it is stopped
                // as well as hidden, so a recycled row does not keep animating.
                if (item.answerIng != null) {
                    answerIngTextView.setVisibility(View.VISIBLE);
                    answerIngTextView.startPrint();
                } else {
                    answerIngTextView.stopPrint();
                    answerIngTextView.setVisibility(View.GONE);
                }

                View hintLayout = helper.getView(R.id.hint_layout);
                // The hint block appears only for items with yszyChat set; its two links send "0"
                // and "1" with no item.
                if (item.yszyChat != null) {
                    hintLayout.setVisibility(View.VISIBLE);
                    TextView hintHelloTextView = helper.getView(R.id.hint_hello);
                    TextView hintYszyTextView = helper.getView(R.id.hint_yszy);
                    TextView hintQueryTextView = helper.getView(R.id.hint_query);

                    hintYszyTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ymValueListener.onValue("0", null);
                        }
                    });

                    hintQueryTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ymValueListener.onValue("1", null);
                        }
                    });

                    // The greeting text gets no listener; it is only sized with the two links.
                    hintHelloTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
                    hintYszyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
                    hintQueryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
                } else {
                    hintLayout.setVisibility(View.GONE);
                }

                questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
                answerIngTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);

                break;
        }
    }
}
