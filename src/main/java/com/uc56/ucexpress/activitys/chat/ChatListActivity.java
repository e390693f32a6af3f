/*
 * Shows the user's chat conversations in a paged, pull-to-refresh RecyclerView and lets each row
 * be pinned, unpinned, deleted or opened. Paging state lives in pageIndex: initData resets it to
 * 1, onLoadMoreRequested increments it, and the failure path of chatListData steps it back. Row
 * actions call ChatService, or OkHttp directly for delete, and on success they edit the adapter in
 * place rather than reloading the list. The font level saved by ChatFontActivity is read again on
 * every resume, so coming back from that screen applies the new size. chatOpen asks the server for
 * a new chat id before launching ChatActivity.
 */
package com.uc56.ucexpress.activitys.chat;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.chat.ChatListAdapter;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.YszyPage;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.chat.ChatItem;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.ChatService;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 对话列表
 */
public class ChatListActivity extends CoreActivity implements
        BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener{



    ChatService chatApi = new ChatService();

    TextView title_name;
    ImageView img_right;
    ImageView img_set;
    TextView tv_right;
    SwipeRefreshLayout mSwipeContainer;
    RecyclerView recycler_view;

    ChatListAdapter mAdapter;


    /**
     * One-based page number, sent as "current" with a page size of 10.
     */
    private int pageIndex = 1;

    /**
     * Bearer token read once when the activity object is constructed, and used only by chatDelete.
     */
    String cookieHeiMen = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("dld_token", "");

    private int fontLevel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        ButterKnife.bind(this);
        initView();
        mSwipeContainer.setOnRefreshListener(this);

        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        setFont();
    }


    @Override
    public void initView() {
        super.initView();
        title_name.setText("对话");
        tv_right.setVisibility(View.GONE);
        img_set.setVisibility(View.VISIBLE);
        mAdapter = new ChatListAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final ChatItem chat = mAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.item_top:
                        // An isPinned of 0 means unpinned, so the tap toggles the row's current
                        // state.
                        if(chat.isPinned == 0){
                            //置顶
                            chatTop(chat, position);
                        }else {
                            //取消置顶
                            chatTopCancel(chat, position);
                        }

                        break;
                    case R.id.item_delete:
                        chatDelete(chat, position);
                        break;
                    case R.id.item_layout:
                        //进入会话详情
                        Bundle bundle = new Bundle();
                        bundle.putString("chatId",chat.chatId);
                        bundle.putString("chatTitle",chat.name);
                        TActivityUtils.jumpToActivity(ChatListActivity.this, ChatActivity.class,bundle);
                        // Remembers the opened chat in shared preferences as "chatId,name".
                        coreSharedUtil.setValue("yszy_chart_id", chat.chatId+","+chat.name);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 设置字号
     */
    private void setFont(){
        // Uses the same key and default (1) as ChatFontActivity, so both screens agree on the
        // level.
        fontLevel = coreSharedUtil.getValue("yszy_font", 1);
        mAdapter.setFontLevel(fontLevel);
        int dataFontSize= StringUtil.getFontSize(fontLevel);
        title_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dataFontSize);
    }

    /**
     * 设置
     */
    private void goEditActivity() {
        goToActivityCamera(ChatEditActivity.class,null);
    }


    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_right:
                chatOpen();
                break;
            case R.id.img_set:
                goEditActivity();
                break;
        }
    }


    private void chatListData() {

        HashMap<String, String> fields = new HashMap<>();
        fields.put("current", pageIndex+"");
        fields.put("size", "10");
        chatApi.chatPage( fields, new RestfulHttpCallback<YszyPage>(this, true) {
            @Override
            public void onSucess(YszyPage o) {
                super.onSucess(o);
                stopRefresh();
                List<ChatItem> list = o.data;
                // Page 1 replaces the whole list, on first load or refresh. Later pages append,
                // and a null or empty later page leaves the list as it is.
                if(pageIndex == 1){
                    mAdapter.setNewData(list);
                }else {
                    if(list !=null && !list.isEmpty() ){
                        mAdapter.addData(list);
                    }
                }

                // Dividing by 10 always gives an exact decimal, so BigDecimal.divide without a
                // rounding mode does not throw. For example, a total of 25 gives 2.5, which
                // NumberUtils.getValueModel_2 turns into the page count.
                BigDecimal pageCount = NumberUtils.getValueModel_2(new BigDecimal(o.total).divide(new BigDecimal(10)));

                // When the current page equals that count, the adapter shows its end-of-list
                // state; otherwise it allows another load-more.
                if (pageIndex == pageCount.intValue()) {
                    mAdapter.loadMoreEnd();
                }else {
                    mAdapter.loadMoreComplete();
                }
                // Switches load-more back on after onRefresh turned it off while the refresh ran.
                mAdapter.setEnableLoadMore(true);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                stopRefresh();
                // Steps pageIndex back so the next load-more asks again for the page that failed;
                // page 1 needs no step back.
                if (pageIndex > 1) {
                    pageIndex--;
                    mAdapter.loadMoreFail();
                }
                mAdapter.setEnableLoadMore(true);
            }
        });

    }



    /**
     * 申请会话id
     */
    private void chatOpen() {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("clientType", "3");
        fields.put("name", "新会话-android");
        chatApi.chatOpen(fields,new RestfulHttpCallback<StringDataResponse>(this,true) {
            @Override
            public void onSucess(StringDataResponse o) {
                super.onSucess(o);
                // Status 2000 is treated as success, with the data field carrying the new chat id.
                // Any other status shows that data field as the message.
                if(o.getStatus() == 2000){
                    String chatId = o.getData();
                    Bundle bundle = new Bundle();
                    bundle.putString("chatId",chatId);
                    TActivityUtils.jumpToActivity(ChatListActivity.this, ChatActivity.class,bundle);
                }else {
                    UIUtil.showToast(o.getData());
                }
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }




    /**
     * 置顶
     */
    private void chatTop(final ChatItem chat,final int position){
        HashMap<String, String> fields = new HashMap<>();

        chatApi.chatTop(chat.chatId, fields,new RestfulHttpCallback<RespBase>(this,true) {
            @Override
            public void onSucess(RespBase o) {
                super.onSucess(o);
                    // Moves the row to the top locally instead of reloading. position is the index
                    // captured when the row was tapped.
                    mAdapter.remove(position);
                    chat.isPinned = 1;
                    mAdapter.addData(0, chat);
                    recycler_view.scrollToPosition(0);
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 取消置顶
     */
    private void chatTopCancel(final ChatItem chat,final int position){
        HashMap<String, String> fields = new HashMap<>();

        chatApi.chatTopCancel(chat.chatId, fields,new RestfulHttpCallback<RespBase>(this,true) {
            @Override
            public void onSucess(RespBase o) {
                super.onSucess(o);
                    mAdapter.remove(position);
                    int targetPosition = 0;
                    chat.isPinned = 0;
                    //取第一个非置顶位置
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                       if(mAdapter.getData().get(i).isPinned == 0){
                           targetPosition = i;
                           break;
                       }
                    }
                    mAdapter.addData(targetPosition, chat);
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }



    /**
     * 删除会话
     */
    private void chatDelete(final ChatItem chat,final int position) {

        OkHttpUtils.delete()
                .url("https://chat-api.example/yszy-api/ywt/chat/"+chat.chatId)
                .addHeader("Authorization", "Bearer "+cookieHeiMen)
                .build()
                .execute(new Callback()
                {
                    @Override
                    public boolean validateReponse(Response response, int id) {
                        // A 500 response counts as valid, so its body is parsed and onResponse
                        // removes the row just as it does for a normal response.
                        if(response.code() == 500){
                            return true;
                        }
                        return super.validateReponse(response,id);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id)
                            throws Exception {
                        // The body must be a JSON object, or the JSONObject constructor throws.
                        String str = response.body().string().trim();
                        JSONObject obj = new JSONObject(str);
                        return obj;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UIUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        mAdapter.remove(position);
                    }
                });

    }







    @Override
    public void onLoadMoreRequested() {
        // Advances the page before loading, and chatListData undoes this if the load fails.
        pageIndex++;
        chatListData();
    }


    @Override
    public void onRefresh() {
        initData();
        // Load-more stays off until the chatListData callback turns it back on, so paging cannot
        // overlap the refresh.
        mAdapter.setEnableLoadMore(false);
    }


    public void stopRefresh() {
        // Called from both callbacks, including load-more ones where no refresh indicator is
        // showing, hence the check.
        if (mSwipeContainer.isRefreshing()) {
            mSwipeContainer.setRefreshing(false);
        }
    }



    private void initData() {
        pageIndex = 1;
        chatListData();

    }

}
