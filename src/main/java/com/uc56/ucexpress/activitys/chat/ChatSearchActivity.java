/*
 * Screen that searches chat history by keyword. It restores saved search terms from shared
 * preferences into a history list. When the soft keyboard closes, it stores the typed term and
 * sends a keyword query through ChatService. Results replace the history panel with a result list,
 * and tapping a result opens ChatActivity with that result's data. list_search and layout_history
 * are always toggled together, and the view fields are only usable after ButterKnife.bind in
 * onCreate.
 */
package com.uc56.ucexpress.activitys.chat;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.chat.ChatHistoryAdapter;
import com.uc56.ucexpress.adpter.chat.ChatSearchAdapter;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.chat.ChatItem;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.ChatService;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatSearchActivity extends CoreActivity {

    FilterFaceEditText et_search;
    TextView tv_cancel;
    TextView history_tv;
    LinearLayout layout_history;
    RecyclerView list_history;
    RecyclerView list_search;

    ChatService chatApi = new ChatService();
    ChatHistoryAdapter historyAdapter;
    ChatSearchAdapter listAdapter;
    /**
     * Mirrors the JSON list stored under "yszy_history", and the history adapter is handed this
     * same list object, so every edit here must be followed by setNewData and a write of the
     * stored value to stay in step.
     */
    List<String> historyList = new ArrayList<>();
    /**
     * Holds the current results; the result click listener indexes into it by adapter position, so
     * it must hold exactly the items given to the adapter.
     */
    List<ChatItem> listData = new ArrayList<>();
    /**
     * Last keyword actually sent to the server, forwarded to ChatActivity when a result is opened.
     */
    private String keyWords;

    /**
     * Replaced in onCreate by the stored level (default 1) before any view uses it, so the initial
     * 0 is never applied.
     */
    private int fontLevel = 0;//字体大小

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_search);
        ButterKnife.bind(this);
        // Read before initView because both adapters and setFont take fontLevel when they are
        // built.
        fontLevel = coreSharedUtil.getValue("yszy_font", 1);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // The keyboard action key only hides the keyboard; the save-and-search then runs through
        // the soft-input listener below when it sees the keyboard close.
        EditViewUtils.listenSoftAction(et_search, new EditViewUtils.ISoftAction() {
            @Override
            public void actionDo() {
                TAppUtils.hideInput(et_search);
            }
        });
        EditViewUtils.listenSoftInput(et_search, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpen) {
                // Only the closing event does work; opening the keyboard is ignored.
                if(isOpen) {
                    return;
                }
                // Saving comes before searching, so the term enters history even if the server
                // finds nothing or fails; an empty box saves nothing and searchHistory falls back
                // to the history panel.
                saveHistory();
                searchHistory(et_search.getText().toString());
            }
        });
        //历史纪录
        String historyStr = coreSharedUtil.getValue("yszy_history", "");
        if(!StringUtil.isNullEmpty(historyStr)) {
            // Entries keep their stored order, oldest first, since saveHistory appends new terms
            // at the end.
            List<String> old = GsonHelper.jsonToList(historyStr, String.class);
            historyList.addAll(old);
        }
        historyAdapter = new ChatHistoryAdapter(historyList, fontLevel);
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_close: //删除一条
                        // Removes by adapter position from the shared list, then rewrites the
                        // whole stored JSON so the entry does not come back on the next initView.
                        historyList.remove(position);
                        historyAdapter.setNewData(historyList);
                        coreSharedUtil.setValue("yszy_history", GsonHelper.objectToString(historyList));
                        break;
                    case R.id.tv_name://点击查询
                        // Reruns the search with the stored term and puts it back into the edit
                        // box; saveHistory is not called on this path.
                        searchHistory(historyList.get(position));
                        break;
                }
            }

        });
        list_history.setAdapter(historyAdapter);

        listAdapter = new ChatSearchAdapter(fontLevel);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChatItem item = listData.get(position);
                ArrayList<ChatItem> messageList = item.messageList;
                switch (view.getId()) {
                    case R.id.item_layout: //打开会话
                        Bundle bundle = new Bundle();
                        bundle.putString("chatId", item.chatId);
                        // Passes the result's own message list along with the keyword, not just
                        // the chat id.
                        bundle.putParcelableArrayList("chatList", messageList);
                        bundle.putString("keyWords", keyWords);
                        TActivityUtils.jumpToActivity(ChatSearchActivity.this, ChatActivity.class, bundle);
                        break;
                }
            }

        });
        list_search.setAdapter(listAdapter);
        setFont();
    }

    /**
     * 字体大小
     */
    private void setFont() {
        // StringUtil.getFontSize turns the level into a dip size, and all three header texts get
        // that same size.
        int size = StringUtil.getFontSize(fontLevel);
        et_search.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        tv_cancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        history_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Appends the box text to the stored history unless it is empty or already present, checking
     * against the stored JSON rather than historyList; with stored ["a","b"], typing "c" stores
     * ["a","b","c"], while typing "a" again changes nothing.
     */
    private void saveHistory() {
        String search = et_search.getText().toString();
        if(StringUtil.isNullEmpty(search)) {
            return;
        }
        String historyStr = coreSharedUtil.getValue("yszy_history", "");
        if(!StringUtil.isNullEmpty(historyStr)) {
            List<String> old = GsonHelper.jsonToList(historyStr, String.class);
            if(!old.contains(search)) {
                old.add(search);
                coreSharedUtil.setValue("yszy_history", GsonHelper.objectToString(old));
                // Clearing and refilling from the stored list makes historyList match the
                // preferences exactly.
                historyList.clear();
                historyList.addAll(old);
                historyAdapter.setNewData(historyList);
            }
        } else {
            // No stored history yet, so a one-item list is stored; historyList is appended to, not
            // cleared.
            List<String> newHistory = new ArrayList<>();
            newHistory.add(search);
            coreSharedUtil.setValue("yszy_history", GsonHelper.objectToString(newHistory));
            historyList.addAll(newHistory);
            historyAdapter.setNewData(historyList);
        }
    }

    /**
     * An empty key means the search was cleared, so it swaps back to the history panel without
     * sending a request.
     */
    private void searchHistory(String key) {
        if(StringUtil.isNullEmpty(key)) {
            if(list_search.getVisibility() == View.VISIBLE) {
                list_search.setVisibility(View.GONE);
                layout_history.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Writing the key into the box keeps it in sync when the search comes from a history tap,
        // because showListData later reads the box for highlighting.
        et_search.setText(key);
        keyWords = key;
        HashMap<String, String> params = new HashMap<>();
        // All parameters are sent as strings: the keyword, isGroup "true", and a limit of 10.
        params.put("keyword", key);
        params.put("isGroup", "true");
        params.put("limit", "10");
        chatApi.chatHistory(params, new RestfulHttpCallback<RespTListBase<ChatItem>>(this, true) {
            @Override
            public void onSucess(RespTListBase<ChatItem> baseBean) {
                super.onSucess(baseBean);
                List<ChatItem> items = baseBean.getData();
                // A zero-size result returns to the history panel with a toast instead of showing
                // an empty list.
                if(items.size() > 0) {
                    showListData(items);
                } else {
                    list_search.setVisibility(View.GONE);
                    layout_history.setVisibility(View.VISIBLE);
                    UIUtil.showToast("暂无搜索结果");
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Shows the exception message as a toast; the panels keep their current
                // visibility.
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    private void showListData(List<ChatItem> items) {
        list_search.setVisibility(View.VISIBLE);
        layout_history.setVisibility(View.GONE);
        listData.clear();
        listData.addAll(items);
        // Highlighting uses the trimmed box text, while keyWords keeps the key untrimmed; with "
        // abc " the adapter gets "abc" but ChatActivity receives "  abc ".
        listAdapter.setKeyWords(et_search.getText().toString().trim());
        listAdapter.setNewData(listData);
    }

    /**
     * Bound to tv_cancel. A first press leaves the results and shows history; a press while
     * history is showing closes the screen.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if(list_search.getVisibility() == View.VISIBLE) {
                    list_search.setVisibility(View.GONE);
                    layout_history.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
        }
    }

}
