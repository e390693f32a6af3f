/*
 * Runs a chat screen where the user asks questions by typing or by voice, and the answers are
 * streamed back from an HTTP endpoint and shown as they arrive. onCreate reads the intent extras
 * and cached settings, and initView builds the adapter and its listeners. The screen then shows
 * either a list passed in with the intent or the paged history from chatPageData. chat() adds the
 * user's row, disables input and posts the question with OkHttp; each streamed line is added to an
 * accumulated answer and handed on the UI thread to answerSuccess. That method creates
 * lastChatItem on the first chunk and then updates its visible row. When the stream ends, the
 * answer may be spoken, lastChatItem is cleared, and input is re-enabled by chatFailed, the bus
 * event handlers or answerSuccess.
 */
package com.uc56.ucexpress.activitys.chat;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garrevio.common.utils.LogHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.chat.bean.ContentBean;
import com.uc56.ucexpress.activitys.chat.bean.MessageBean;
import com.uc56.ucexpress.activitys.chat.util.ChatUtil;
import com.uc56.ucexpress.adpter.chat.ChatAdapter;
import com.uc56.ucexpress.baidutts.SpeakUtil;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.YszyPage;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.chat.ChatItem;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.beans.other.OpenParams;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.eventbus.MessageSpeak;
import com.uc56.ucexpress.eventbus.MessageTextPrint;
import com.uc56.ucexpress.handler.EventHandler;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.ChatService;
import com.uc56.ucexpress.listener.YmValueListener;
import com.uc56.ucexpress.listener.YmValueListener2;
import com.uc56.ucexpress.services.SpeakJobIntentService;
import com.uc56.ucexpress.services.SpeakJobIntentServiceAliBaba;
import com.uc56.ucexpress.services.SpeakJobIntentServiceNative;
import com.uc56.ucexpress.speech.SpeechPresenterYszy;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.AudioRecorderButton;
import com.uc56.ucexpress.widgets.PrinterTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSource;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Implements OnRefreshListener so that pulling down loads an older history page through onRefresh.
 */
public class ChatActivity extends CoreActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.img_left)
    ImageView img_left;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.tv_question)
    EditText tv_question;
    @BindView(R.id.tv_mc)
    AudioRecorderButton tv_mc;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.image_mc)
    ImageView image_mc;

    /**
     * Holds user rows and system rows in display order; the last position is always the newest
     * question or the answer being filled.
     */
    ChatAdapter mAdapter;

    String chatId;
    String chatTitle;
    /**
     * Id of the message whose playback was last toggled; the "100" branch compares against it to
     * choose between toggling playback and starting new playback.
     */
    String currentChatItemId;
    /**
     * The streaming request in flight, replaced by each chat() call; chatCancel and onDestroy
     * cancel it.
     */
    Call callHttp;
    /**
     * When non-null, the screen shows this fixed list: pull-to-refresh is disabled and onRefresh
     * only stops the spinner.
     */
    ArrayList<ChatItem> fullChatList;
    /**
     * The system row filled by the current stream. It is null between answers, created on the
     * first chunk in answerSuccess, and cleared at the end of the stream or by chatCancel; the
     * MessageTextPrint handler checks it to decide whether to re-enable input.
     */
    ChatItem lastChatItem;
    MainOperateUtils mainOperateUtils = new MainOperateUtils();
    /**
     * Read once when the activity is constructed; chat() adds a Cookie header only when this is
     * non-empty.
     */
    String cookies = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("yinhe_cookie", "");
    ChatService chatApi = new ChatService();

    SpeechPresenterYszy speechYszy;

    /**
     * Page 1 is the newest history; each pull-to-refresh increments this before fetching.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * True means keyboard input is shown and false means the recorder button is shown; it flips
     * only after the permission request succeeds.
     */
    boolean inputText = true;
    boolean formHome;
    private String keyWords;

    String speechText = "";
    /**
     * A null value means the recorder reported no status, and speech() then drops the recognised
     * text instead of sending it.
     */
    String tv_mc_status = "";//音频状态

    /**
     * Passed to SpeakUtil.speakOrStop on every spoken answer; it defaults to 0 when no preference
     * is stored.
     */
    private int voiceLevel = 0;
    /**
     * Mapped to a dip size by StringUtil.getFontSize and also handed to the adapter; it defaults
     * to 1.
     */
    private int fontLevel = 0;
    boolean voice;//声音是否开启

    /**
     * The order matters: views are bound first, then the extras and preferences are read, because
     * initView needs fontLevel for setFont and the adapter, and the adapter must exist before any
     * data is loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        mSwipeContainer.setOnRefreshListener(this);

        //接收上个界面传递过来的参数
        chatId = getIntent().getStringExtra("chatId");
        chatTitle = getIntent().getStringExtra("chatTitle");
        formHome = getIntent().getBooleanExtra("formHome", false);
        fullChatList = getIntent().getParcelableArrayListExtra("chatList");
        keyWords = getIntent().getStringExtra("keyWords");

        //读取缓存
        voice = coreSharedUtil.getValue("yszy_voice", true);
        voiceLevel = coreSharedUtil.getValue("yszy_voice_choose", 0);
        fontLevel = coreSharedUtil.getValue("yszy_font", 1);
        img_right.setImageResource(voice ? R.mipmap.ic_yszy_voice : R.mipmap.ic_yszy_voice_close);

        initView();

        // With no list passed in, this is a normal conversation, so the first history page is
        // fetched from the server.
        if (fullChatList == null) {
            initData();
        } else {
            mSwipeContainer.setEnabled(false);
            mAdapter.setNewData(fullChatList);

            // Keeps the last index whose content contains keyWords; with matches at 2 and 5 it
            // scrolls to 5, and with no match it stays at 0.
            int position = 0;
            for (int i = 0; i < fullChatList.size(); i++) {
                if (fullChatList.get(i).messageContent.contains(keyWords)) {
                    position = i;
                }
            }
            recycler_view.scrollToPosition(position);
        }
    }

    /**
     * Sets font sizes and the header, then wires the adapter callbacks and the recorder button
     * callbacks that drive chat, playback, votes and navigation.
     */
    @Override
    public void initView() {
        super.initView();
        setFont();

        if (!StringUtil.isNullEmpty(chatTitle)) {
            tv_left.setText(chatTitle);
        }
        title_name.setText("");
        img_left.setVisibility(View.VISIBLE);
        tv_left.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.ic_yszy_voice);


        speechYszy = new SpeechPresenterYszy();

        mAdapter = new ChatAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(mAdapter);
        // The adapter reports a key string and an item. The numeric keys handled below select
        // actions, and any other key is taken as quick-question text and sent with chat().
        mAdapter.setYmValueListener(new YmValueListener2() {
            @Override
            public void onValue(String key, Object value) {
                ChatItem chatItem = (ChatItem) value;
                if ("0".equals(key)) {//功能介绍
                    chat("壹思智语 主要功能有哪些？");
                } else if ("1".equals(key)) {//功能介绍
                    chat("壹思智语 支持哪些查询功能？");
                } else if ("100".equals(key)) {//播放
                    List<ChatItem> chatItems = mAdapter.getData();
                    // Tapping the same message again flips its speaking flag, clears the others
                    // and speaks without forcing the service finish flags. Tapping a different
                    // message clears every flag, marks only that one and forces the flags first.
                    if (chatItem.messageId.equals(currentChatItemId)) {
                        for (ChatItem item : chatItems) {
                            if (chatItem.messageId.equals(item.messageId)) {
                                item.speakYszyIng = !item.speakYszyIng;
                            } else {
                                item.speakYszyIng = false;
                            }
                        }
                        speakText(chatItem.messageContent, false);

                    } else {
                        for (ChatItem item : chatItems) {
                            item.speakYszyIng = false;
                        }
                        chatItem.speakYszyIng = true;
                        speakText(chatItem.messageContent, true);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Stored after the comparison so that the next tap on this same message takes
                    // the toggle path.
                    currentChatItemId = chatItem.messageId;
                } else if ("101".equals(key)) {//复制
                    TextViewCopyTools.copyClipboard(ChatActivity.this, chatItem.messageContent);
                } else if ("102".equals(key)) {//赞同
                    // Agree sends 1, or 2 when the vote is already 1; for example, a second agree
                    // on voteStatus 1 sends "2". The local state changes at once, whatever the
                    // server replies.
                    int str = 1;
                    if (chatItem.voteStatus == 1) {
                        str = 2;
                    }
                    chatTools(chatItem.messageId, str + "");

                    chatItem.voteStatus = str;
                    mAdapter.notifyDataSetChanged();
                } else if ("103".equals(key)) {//反对
                    // Disagree mirrors agree: it sends 0, or 2 when the vote is already 0.
                    int str = 0;
                    if (chatItem.voteStatus == 0) {
                        str = 2;
                    }
                    chatTools(chatItem.messageId, str + "");
                    chatItem.voteStatus = str;
                    mAdapter.notifyDataSetChanged();
                } else if ("104".equals(key)) {//取消
                    chatCancel();
                } else {
                    String questionStr = key;
                    chat(questionStr);
                }
            }
        }, fontLevel);
        // A tap on a row's menu uses the stored contentBean, or parses messageContent as a
        // MessageBean and its dataMsg as the parameters. The content code is then used as the
        // privilege key for navigation.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.menu_layout) {
                    ChatItem chatItem = mAdapter.getData().get(position);

                    ContentBean contentBean = chatItem.contentBean;
                    if (contentBean == null) {
                        contentBean = GsonHelper.jsonToClazz(chatItem.messageContent, MessageBean.class).data;
                        ContentBean.ContentParam param = GsonHelper.jsonToClazz(contentBean.dataMsg, ContentBean.ContentParam.class);
                        contentBean.param = param;
                    }

                    // Stays empty when the parsed content carries no parameters.
                    String waybillNo = "";//运单号
                    if (contentBean.param != null) {
                        waybillNo = contentBean.param.waybillNo;
                    }

                    jump(contentBean.code, waybillNo);
                }
            }
        });

        // The recorder button reports string states. Start clears the previous recognition, stops
        // playback and begins recognition; end or null stops recognition; any other string is
        // shown as status text.
        tv_mc.setYmValueListener(new YmValueListener() {
            @Override
            public void onValue(String data) {
                tv_mc_status = data;
                if ("开始".equals(data)) {
                    speechText = "";
                    SpeakUtil.speakOrStop("", 0);//停止播报

                    speech();
                } else if ("结束".equals(data)) {
                    speechYszy.stopSpeech();
                } else if (data == null) {
                    // Null is handled like end, and because tv_mc_status is now null, a late
                    // recognition result is not sent.
                    speechYszy.stopSpeech();
                } else {
                    speechYszy.setStatusText(data);
                }
            }
        });
    }

    /**
     * Applies one size to the header, the input field, the recorder button and the send label;
     * list rows get fontLevel separately through the adapter.
     */
    private void setFont() {
        int fontSize = StringUtil.getFontSize(fontLevel);
        title_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        tv_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        tv_question.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        tv_mc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        tv_send.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
    }

    /**
     * Looks up the privilege entry by the content code and opens its screen with the waybill
     * number; when no entry is found, nothing happens.
     */
    private void jump(String title, String waybillNo) {
        PrivilegeBean privilegeBean = BMSApplication.sBMSApplication.getPrivilegeBean(title);
        if (privilegeBean != null) {
            OpenParams params = new OpenParams(waybillNo);
            mainOperateUtils.mutualJumpOpenActivity(privilegeBean, this, params);
        }
    }

    /**
     * layout_right flips voice output, saves it and stops any playback; tv_send sends only
     * non-empty text.
     */
    @OnClick({R.id.image_mc, R.id.tv_send, R.id.layout_right, R.id.img_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.layout_right:
                voice = !voice;
                coreSharedUtil.setValue("yszy_voice", voice);
                img_right.setImageResource(voice ? R.mipmap.ic_yszy_voice : R.mipmap.ic_yszy_voice_close);
                SpeakUtil.speakOrStop("", 0);
                break;
            case R.id.image_mc:
                checkPremiss();
                break;
            case R.id.tv_send:
                String msg = tv_question.getText().toString();
                if (!StringUtil.isNullEmpty(msg)) {
                    chat(msg);
                }

                break;
        }
    }

    /**
     * All listed permissions are requested together; the input mode is toggled only when the
     * single result reports them all granted, and otherwise a toast is shown.
     */
    private void checkPremiss() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    inputText = !inputText;
                    image_mc.setImageResource(inputText ? R.mipmap.ic_yszy_mc : R.mipmap.ic_yszy_keyboard);
                    tv_question.setVisibility(inputText ? View.VISIBLE : View.GONE);
                    tv_mc.setVisibility(inputText ? View.GONE : View.VISIBLE);
                } else {
                    UIUtil.showToast("读取语音设备失败,请开启权限！");
                }

            }

        });
    }

    /**
     * Starts recognition into tv_question. The result callback is not assumed to run on the main
     * thread, so the send is posted with runOnUiThread; empty results are ignored.
     */
    private void speech() {
        speechYszy.startSpeech(tv_question, new YmValueListener() {
            @Override
            public void onValue(String data) {
                if (!StringUtil.isNullEmpty(data)) {
                    speechText = data;

                    if (tv_mc_status == null) {
                        return;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chat(speechText);
                        }
                    });
                }
            }
        });
    }

    /**
     * Clears and hides the keyboard, then disables input until the answer finishes, fails or is
     * re-enabled by an event.
     */
    private void cleanData() {
        tv_question.setText("");
        hideIMM(tv_question);

        canInput(false);
    }

    /**
     * Enables or disables both input controls and switches the send label between two text
     * colours; the send label itself stays clickable, but the cleared field then holds no text to
     * send.
     */
    private void canInput(boolean bo) {
        tv_question.setEnabled(bo);
        tv_mc.setEnabled(bo);
        if (bo) {
            tv_send.setTextColor(0xFF333333);
        } else {
            tv_send.setTextColor(0xFF999999);
        }
    }

    /**
     * With bo true, the speechFinish flag of all three speech services is set before speaking;
     * with false, the flags are left as they are. Both paths use the saved voiceLevel.
     */
    private void speakText(String text, boolean bo) {
        if (bo) {
            SpeakJobIntentService.speechFinish = true;
            SpeakJobIntentServiceAliBaba.speechFinish = true;
            SpeakJobIntentServiceNative.speechFinish = true;
        }
        SpeakUtil.speakOrStop(text, voiceLevel);
    }

    /**
     * Posts the vote for one message; success needs no UI change because the caller has already
     * updated the row, and failure shows only a toast.
     */
    private void chatTools(String messageId, String voteStatus) {
        HashMap<String, String> data = new HashMap<>();
        data.put("voteStatus", voteStatus);
        data.put("messageId", messageId);
        chatApi.chatZan(messageId, data, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * messageContent is the whole answer accumulated so far, not just the latest chunk. The first
     * call creates the system row, marked callIng for plain text, or typed "json" with its
     * contentBean and input re-enabled at once. Later calls update the bound view of the last
     * position directly instead of notifying the adapter; when that row is off screen, only the
     * model changes.
     */
    private void answerSuccess(final String messageContent, String messageId, ContentBean contentBean, boolean isEnd) {
        LogHelper.e("lastChatItem0 " + messageContent + " id= " + messageId + " isEnd= " + isEnd);

        if (lastChatItem == null) {

            lastChatItem = new ChatItem();
            lastChatItem.messageSource = "2";//1用户/2系统
            lastChatItem.messageId = messageId;
            if (contentBean == null) {
                lastChatItem.callIng = true;
            } else {
                lastChatItem.intentContentType = "json";
                lastChatItem.contentBean = contentBean;

                canInput(true);
            }

            mAdapter.addData(lastChatItem);

            // Text is stored only with a non-empty id and content that is neither empty nor the
            // literal "null", so an empty first chunk leaves the new row without text.
            if (!StringUtil.isNullEmpty(messageId) && !"null".equals(messageContent) && !StringUtil.isNullEmpty(messageContent)) {
                lastChatItem.messageContent = messageContent;
                mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
            }

            if (isEnd) {
                canInput(true);
            }

        } else {
            if (!StringUtil.isNullEmpty(messageId) && !"null".equals(messageContent) && !StringUtil.isNullEmpty(messageContent)) {
                lastChatItem.messageContent = messageContent;

                int position = mAdapter.getItemCount() - 1;
                RecyclerView.ViewHolder viewHolder = recycler_view.findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    PrinterTextView itemAnswer = viewHolder.itemView.findViewById(R.id.item_answer);
                    LinearLayout quickLayout = viewHolder.itemView.findViewById(R.id.quick_layout);
                    TextView quickText1 = viewHolder.itemView.findViewById(R.id.quick_text_1);
                    TextView quickText2 = viewHolder.itemView.findViewById(R.id.quick_text_2);
                    TextView quickText3 = viewHolder.itemView.findViewById(R.id.quick_text_3);
                    TextView quickText4 = viewHolder.itemView.findViewById(R.id.quick_text_4);
                    TextView quickText5 = viewHolder.itemView.findViewById(R.id.quick_text_5);
                    // Content holding "<quick" is split into the answer text and up to five quick
                    // questions; for example, three questions show texts 1 to 3 and hide 4 and 5,
                    // and any beyond five are not shown.
                    List<String> question = ChatUtil.getQuestion(messageContent);
                    if (messageContent.contains("<quick")) {
                        String answer = ChatUtil.getAnswer(messageContent);
                        itemAnswer.showPrintText(answer);

                        quickLayout.setVisibility(View.VISIBLE);
                        quickText1.setVisibility(question.size() > 0 ? View.VISIBLE : View.GONE);
                        quickText2.setVisibility(question.size() > 1 ? View.VISIBLE : View.GONE);
                        quickText3.setVisibility(question.size() > 2 ? View.VISIBLE : View.GONE);
                        quickText4.setVisibility(question.size() > 3 ? View.VISIBLE : View.GONE);
                        quickText5.setVisibility(question.size() > 4 ? View.VISIBLE : View.GONE);

                        if (question.size() > 0) {
                            quickText1.setText(ChatUtil.getQuestionStr(question.get(0)));
                        }
                        if (question.size() > 1) {
                            quickText2.setText(ChatUtil.getQuestionStr(question.get(1)));
                        }
                        if (question.size() > 2) {
                            quickText3.setText(ChatUtil.getQuestionStr(question.get(2)));
                        }
                        if (question.size() > 3) {
                            quickText4.setText(ChatUtil.getQuestionStr(question.get(3)));
                        }
                        if (question.size() > 4) {
                            quickText5.setText(ChatUtil.getQuestionStr(question.get(4)));
                        }


                    } else {
                        // Plain text restarts the typing animation with the full accumulated
                        // answer.
                        itemAnswer.setPrintText(messageContent);
                        itemAnswer.startPrint();
                    }
                }
            }
        }
        // Scrolling by Integer.MAX_VALUE reaches the bottom whatever the content height.
        recycler_view.smoothScrollBy(0, Integer.MAX_VALUE);
    }

    /**
     * Removes the "thinking" label from the last row, which is the user's question until the first
     * answer row is added. It expects at least one row, which chat() always adds before the
     * request.
     */
    private void answerSuccessIng() {
        List<ChatItem> chatItemList = mAdapter.getData();
        ChatItem chatItem = chatItemList.get(mAdapter.getItemCount() - 1);
        if (chatItem.answerIng != null) {
            chatItem.answerIng = null;
            mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
        }
    }


    /**
     * Cancels the stream, sets the shared stop flag of the typing view and detaches lastChatItem,
     * so that the next answer starts a new row.
     */
    private void chatCancel() {
        if (callHttp != null) {
            callHttp.cancel();
        }
        PrinterTextView.stopPrintContent = true;

        if (lastChatItem != null) {
            lastChatItem.callIng = false;
            lastChatItem = null;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds the user's row with a thinking label, then posts {"chat_id","message"} as JSON with a
     * bearer token from the preferences. A new client with 60-second connect and read timeouts is
     * built for each question.
     */
    private void chat(String message) {
        LogHelper.e("chatId=  " + chatId + " message= " + message);

        cleanData();//清空输入

        ChatItem chatItem = new ChatItem();
        chatItem.messageContent = message;
        chatItem.messageSource = "1";//1用户/2系统
        chatItem.answerIng = "思考中";
        mAdapter.addData(chatItem);
        recycler_view.smoothScrollBy(0, Integer.MAX_VALUE);

        String api_key = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("dld_token", "");

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        HashMap<String, String> data = new HashMap<>();
        data.put("chat_id", chatId);
        data.put("message", message);

        String jsonData = new Gson().toJson(data);

        RequestBody requestBody = RequestBody.create(JSON,
                jsonData);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        Request.Builder builderReq = new Request.Builder()
                .url("https://chat.example/yszy-api/ywt/chat")
                .header("Authorization", "Bearer " + api_key);
        // The cookie header is the stored cookie plus ";" and then company, department, org and
        // user pairs, each ending in ";"; those pairs are added only when coreData exists.
        if (!TextUtils.isEmpty(cookies)) {
            StringBuilder sb = new StringBuilder(cookies);
            sb.append(";");
            if (coreData != null) {

                sb.append("CompCode=");
                sb.append(coreData.getCompCode() + ";");

                sb.append("DeptCode=");
                sb.append(coreData.getDeptCode() + ";");

                sb.append("OrgCode=");
                sb.append(coreData.getDeptCode() + ";");

                sb.append("UserCode=");
                sb.append(coreData.getUserCode() + ";");

            }

            builderReq.addHeader("Cookie", sb.toString());
        }

        callHttp = client.newCall(builderReq
                .post(requestBody)
                .build());
        callHttp.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogHelper.e("onFailure " + e.getMessage());
                chatFailed();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    BufferedSource source = response.body().source();
                    StringBuilder stringBuilder = new StringBuilder();
                    while (true) {
                        String line = source.readUtf8Line();

                        // A null line is the end of the stream. If voice is on and the answer is
                        // not JSON, the other speaking flags are cleared and the answer part is
                        // spoken; the row is then marked not calling and detached.
                        if (line == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (lastChatItem != null) {
                                        if (voice && !"json".equals(lastChatItem.intentContentType)) {
                                            List<ChatItem> chatItems = mAdapter.getData();

                                            for (ChatItem item : chatItems) {
                                                item.speakYszyIng = false;
                                            }

                                            lastChatItem.speakYszyIng = true;
                                            speakText(ChatUtil.getAnswer(lastChatItem.messageContent), true);
                                            currentChatItemId = lastChatItem.messageId;
                                        }

                                        lastChatItem.callIng = false;
                                        lastChatItem = null;
                                    }
                                }
                            });
                            break;
                        }

                        if (!StringUtil.isNullEmpty(line)) {
                            String json = line.substring(line.indexOf("{"), line.lastIndexOf("}") + 1);
                            StringDataResponse res = GsonHelper.jsonToClazz(json, StringDataResponse.class);
                            if (res != null && res.answer != null) {
                                // The builder collects every chunk, so each UI post passes the
                                // full text so far while res refers to this line's response.
                                stringBuilder.append(res.answer);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        answerSuccessIng();
                                        String body = stringBuilder.toString();
                                        // The update runs when text has built up or when the
                                        // server marks the end, so that an empty final chunk can
                                        // still finish the row.
                                        if (!StringUtil.isNullEmpty(body) || res.isEnd) {

                                            // For JSON messages, this chunk's answer is parsed
                                            // into a MessageBean and its data becomes the row's
                                            // contentBean.
                                            if ("json".equals(res.message_type)) {
                                                MessageBean msgContent = GsonHelper.jsonToClazz(res.answer, MessageBean.class);
                                                ContentBean json = msgContent.data;
                                                answerSuccess(body, res.id, json, res.isEnd);
                                            } else {
                                                answerSuccess(body, res.id, null, res.isEnd);
                                            }

                                        }
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // A non-2xx status is treated the same as a network failure.
                    chatFailed();
                }
            }
        });
    }

    /**
     * Posted to the UI thread because OkHttp callbacks run on its own threads; it drops the
     * thinking label and re-enables input, and keeps the user's row.
     */
    private void chatFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                answerSuccessIng();
                canInput(true);
            }
        });
    }

    /**
     * Both handlers run on the main thread. MessageSpeak clears every speaking flag and re-enables
     * input. MessageTextPrint scrolls to the bottom when it carries a message, and otherwise
     * refreshes and re-enables input only when no answer is being streamed.
     */
    @Override
    public EventHandler[] getEventHandlers() {

        return new EventHandler[]{
                new EventHandler<MessageSpeak>() {
                    @Override
                    @Subscribe(threadMode = ThreadMode.MAIN)
                    public void onEvent(MessageSpeak messageSpeak) {
                        if (mAdapter != null) {
                            List<ChatItem> chatItems = mAdapter.getData();
                            for (ChatItem item : chatItems) {
                                item.speakYszyIng = false;
                            }
                            mAdapter.notifyDataSetChanged();

                            canInput(true);
                        }

                    }
                },
                new EventHandler<MessageTextPrint>() {
                    @Override
                    @Subscribe(threadMode = ThreadMode.MAIN)
                    public void onEvent(MessageTextPrint messageTextPrint) {
                        if (messageTextPrint.getMessage() != null) {
                            recycler_view.smoothScrollBy(0, Integer.MAX_VALUE);
                        } else {
                            if (lastChatItem == null) {
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }

                                canInput(true);
                            }
                        }

                    }
                }
        };
    }

    /**
     * Fetches one history page of pageSize rows and reverses it before display. Page 1 replaces
     * the list and scrolls to the bottom, while later pages are inserted at the top. An empty
     * first page on an empty screen shows a single greeting row instead.
     */
    private void chatPageData() {

        HashMap<String, String> data = new HashMap<>();
        data.put("chatId", chatId);
        data.put("current", pageIndex + "");
        data.put("size", pageSize + "");

        chatApi.chatMessagePage(data, new RestfulHttpCallback<YszyPage>() {
            @Override
            public void onSucess(YszyPage data) {
                super.onSucess(data);

                stopRefresh();
                List<ChatItem> dataList = data.data;

                if (mAdapter.getData().isEmpty() && (dataList == null || dataList.isEmpty())) {
                    ChatItem chatItem = new ChatItem();
                    chatItem.yszyChat = "我是壹思智语";

                    dataList = new ArrayList<>();
                    dataList.add(chatItem);

                    data.total = 1;
                }

                // A null page becomes an empty list so that the reverse and size calls below are
                // valid.
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                Collections.reverse(dataList);
                if (pageIndex == 1) {
                    mAdapter.setNewData(dataList);
                } else {
                    if (dataList.isEmpty()) {
                        UIUtil.showToast("没有更多数据啦");
                        return;
                    }

                    mAdapter.addData(0, dataList);
                }

                if (pageIndex == 1) {
                    recycler_view.smoothScrollBy(0, Integer.MAX_VALUE);
                } else {
                    // After inserting older rows, for example 10 of them, it scrolls to position
                    // 9, the newest inserted row just above the rows already shown.
                    recycler_view.scrollToPosition(dataList.size() - 1);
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
     * Stops playback and cancels the stream so that no further chunks are posted once the screen
     * is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SpeakUtil.speakOrStop("", 0);//停止播报
        if (callHttp != null) {
            callHttp.cancel();
        }
    }

    /**
     * A fixed passed-in list has no further pages, so only the spinner is stopped; otherwise the
     * next older page is requested.
     */
    @Override
    public void onRefresh() {
        if (fullChatList != null) {
            stopRefresh();
        } else {
            pageIndex++;
            chatPageData();
        }

    }

    public void stopRefresh() {
        if (mSwipeContainer.isRefreshing()) {
            mSwipeContainer.setRefreshing(false);
        }
    }

    /**
     * Resets to the newest page before the first fetch.
     */
    private void initData() {
        this.pageIndex = 1;
        chatPageData();
    }

    /**
     * Clears the saved chat id when one is set. When opened from home, it opens the chat list and
     * finishes, and the default back handling still runs after that.
     */
    @Override
    public void onBackPressed() {

        //恢复状态
        if (!StringUtil.isNullEmpty(coreSharedUtil.getValue("yszy_chart_id", ""))) {
            coreSharedUtil.setValue("yszy_chart_id", "");
        }

        if (formHome) {
            TActivityUtils.jumpToActivity(this, ChatListActivity.class);
            finish();
        }

        super.onBackPressed();
    }

}
