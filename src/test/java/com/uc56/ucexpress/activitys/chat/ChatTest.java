package com.uc56.ucexpress.activitys.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.beans.chat.ChatItem;
import com.uc56.ucexpress.config.BMSApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** B2: a work chat is opened from the home tab's list, a question is sent and the streamed answer shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ChatTest {
    private static final String OK = "{\"success\":true,\"data\":";
    private static final String CHAT_API = "/yszy-api/ywt/chat/";
    private Staff staff;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        staff = new Staff().logIn();
        staff.answers.put(CHAT_API + "page", OK + "[{\"chatId\":\"c1\",\"name\":\"派件问题\",\"isPinned\":0}],\"total\":1}");
        staff.answers.put(CHAT_API + "message/page", OK + "[],\"total\":0}");
        staff.answers.put("/galaxy-basedict-business/api/dict/queryDict?dictCode=ywt_yszy", "{\"success\":true,\"data\":[{\"dictValue\":\"1\"}]}");
        main = staff.openMain();
        AppRun.until(() -> main.findViewById(R.id.ll_yszy).isShown());
    }

    @After
    public void stop() throws Exception {
        staff.stop();
    }

    private ChatActivity openFromTheList() throws Exception {
        main.findViewById(R.id.ll_yszy).performClick();
        ChatListActivity list = AppRun.open(ChatListActivity.class, AppRun.started(main));
        final RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppRun.untilClock(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("派件问题", ((TextView) rows.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.item_layout).performClick();
        Intent opened = AppRun.started(list);
        assertEquals("c1", opened.getStringExtra("chatId"));
        return AppRun.open(ChatActivity.class, opened);
    }

    @SuppressWarnings("unchecked")
    private static List<ChatItem> shown(ChatActivity chat) {
        return ((BaseQuickAdapter<ChatItem, ?>) ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    @Test
    public void aQuestionGetsTheStreamedAnswer() throws Exception {
        staff.answers.put("/yszy-api/ywt/chat", "data: {\"answer\":\"明天\",\"id\":\"m1\"}\n"
                + "data: {\"answer\":\"照常\",\"id\":\"m1\"}\n" + "data: {\"answer\":\"派送\",\"id\":\"m1\",\"isEnd\":true}\n");
        staff.streams.put("/yszy-api/ywt/chat", 300L);
        final ChatActivity chat = openFromTheList();
        assertTrue(staff.waitFor(CHAT_API + "message/page").contains("chatId=c1"));
        AppRun.until(() -> shown(chat).size() == 1);
        ((EditText) chat.findViewById(R.id.tv_question)).setText("明天派件吗");
        chat.findViewById(R.id.tv_send).performClick();
        JSONObject asked = new JSONObject(staff.body("/yszy-api/ywt/chat "));
        assertEquals("c1", asked.getString("chat_id"));
        assertEquals("明天派件吗", asked.getString("message"));
        AppRun.untilClock(() -> shown(chat).size() == 3 && "明天照常派送".equals(shown(chat).get(2).messageContent));
        assertEquals("1", shown(chat).get(1).messageSource);
        assertEquals("2", shown(chat).get(2).messageSource);
        assertFalse(chat.findViewById(R.id.tv_question).isEnabled());
        AppRun.untilClock(() -> chat.findViewById(R.id.tv_question).isEnabled());
        RecyclerView rows = chat.findViewById(R.id.recycler_view);
        assertEquals("明天照常派送", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_answer)).getText().toString());
    }

    @Test
    public void theHomeRowReopensTheLastChatAndABlankQuestionIsNotSent() throws Exception {
        openFromTheList();
        assertEquals("c1,派件问题", BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("yszy_chart_id", ""));
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.ll_yszy).performClick();
        Intent again = AppRun.started(main);
        assertEquals(ChatActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("派件问题", again.getStringExtra("chatTitle"));
        ChatActivity chat = AppRun.open(ChatActivity.class, again);
        chat.findViewById(R.id.tv_send).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(staff.has("/yszy-api/ywt/chat "));
    }
}
