/*
 * Covers the work chat reached from the home tab. logIn registers answers on Staff for the chat
 * list page, the message page and the ywt_yszy dictionary, opens the main screen and waits until
 * ll_yszy is shown. openTheList and openFromTheList tap through to the list and then to its first
 * chat, checking the row title and the chatId extra on the way. The tests send a streamed
 * question, reopen the last chat from the home row, and open a new chat and pick a voice. Results
 * are read from the adapter data, the request bodies and the stored preferences.
 */
package com.uc56.ucexpress.activitys.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * B2: a work chat is opened from the home tab's list, a question is sent and the streamed answer
 * shown; the list opens a new chat, and its edit screen keeps the voice chosen for answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The opening of a success envelope. Each use appends its own data, and the page answers add a
     * total field and the closing brace after the list.
     */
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

    private ChatListActivity openTheList() throws Exception {
        OnScreen.tap(main.findViewById(R.id.ll_yszy));
        // The home tap's started intent is opened as the list screen.
        return AppRun.open(ChatListActivity.class, AppRun.started(main));
    }

    private ChatActivity openFromTheList() throws Exception {
        ChatListActivity list = openTheList();
        final RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waits until the first row has a view holder before reading its title.
        AppRun.untilClock(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("派件问题", ((TextView) rows.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        OnScreen.tap(rows.getChildAt(0).findViewById(R.id.item_layout));
        Intent opened = AppRun.started(list);
        assertEquals("c1", opened.getStringExtra("chatId"));
        return AppRun.open(ChatActivity.class, opened);
    }

    @SuppressWarnings("unchecked")
    private static List<ChatItem> shown(ChatActivity chat) {
        // Reads the items back through the adapter of the chat's recycler view, cast to a
        // BaseQuickAdapter of ChatItem.
        return ((BaseQuickAdapter<ChatItem, ?>) ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    @Test
    public void aQuestionGetsTheStreamedAnswer() throws Exception {
        // The three data lines share id m1, and the last one carries isEnd. Their answer parts
        // join, in order, into the reply checked below.
        staff.answers.put("/yszy-api/ywt/chat", "data: {\"answer\":\"明天\",\"id\":\"m1\"}\n"
                + "data: {\"answer\":\"照常\",\"id\":\"m1\"}\n" + "data: {\"answer\":\"派送\",\"id\":\"m1\",\"isEnd\":true}\n");
        staff.streams.put("/yszy-api/ywt/chat", 300L);
        final ChatActivity chat = openFromTheList();
        // Opening the chat asks for its messages with chatId c1.
        assertTrue(staff.waitFor(CHAT_API + "message/page").contains("chatId=c1"));
        // One item is shown before sending, so indexes 1 and 2 below are the question and the
        // reply.
        AppRun.until(() -> shown(chat).size() == 1);
        OnScreen.tap(chat.findViewById(R.id.tv_question));
        ((EditText) chat.findViewById(R.id.tv_question)).setText("明天派件吗");
        OnScreen.tap(chat.findViewById(R.id.tv_send));
        // The key keeps its trailing space as the test spells it. The body is parsed as JSON to
        // read chat_id and message.
        JSONObject asked = new JSONObject(staff.body("/yszy-api/ywt/chat "));
        assertEquals("c1", asked.getString("chat_id"));
        assertEquals("明天派件吗", asked.getString("message"));
        // After sending, the list grows to three items. The last one's content must be the three
        // streamed parts joined.
        AppRun.untilClock(() -> shown(chat).size() == 3 && "明天照常派送".equals(shown(chat).get(2).messageContent));
        // The question is stored with messageSource 1 and the reply with 2.
        assertEquals("1", shown(chat).get(1).messageSource);
        assertEquals("2", shown(chat).get(2).messageSource);
        // The question box is disabled while the reply streams, and the next line waits until it
        // is enabled again.
        assertFalse(chat.findViewById(R.id.tv_question).isEnabled());
        AppRun.untilClock(() -> chat.findViewById(R.id.tv_question).isEnabled());
        RecyclerView rows = chat.findViewById(R.id.recycler_view);
        assertEquals("明天照常派送", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_answer)).getText().toString());
    }

    @Test
    public void theHomeRowReopensTheLastChatAndABlankQuestionIsNotSent() throws Exception {
        openFromTheList();
        // Opening a chat stores its id and title, joined by a comma, under yszy_chart_id.
        assertEquals("c1,派件问题", BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("yszy_chart_id", ""));
        ShadowLooper.idleMainLooper();
        OnScreen.tap(main.findViewById(R.id.ll_yszy));
        Intent again = AppRun.started(main);
        // With that value stored, the home row starts ChatActivity directly, with the stored
        // title, instead of the list.
        assertEquals(ChatActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("派件问题", again.getStringExtra("chatTitle"));
        ChatActivity chat = AppRun.open(ChatActivity.class, again);
        // Send is tapped with the question box still empty, and no chat request follows.
        OnScreen.tap(chat.findViewById(R.id.tv_send));
        assertFalse(staff.has("/yszy-api/ywt/chat "));
    }

    @Test
    public void theListOpensANewChatAndTheEditScreenKeepsTheChosenVoice() throws Exception {
        // The open answer's data c9 becomes the chatId extra of the screen that the list starts.
        staff.answers.put(CHAT_API + "open", "{\"success\":true,\"status\":2000,\"data\":\"c9\"}");
        ChatListActivity list = openTheList();
        OnScreen.tap(list.findViewById(R.id.img_right));
        // The open request carries clientType 3.
        assertTrue(staff.body(CHAT_API + "open").contains("\"clientType\":\"3\""));
        assertEquals("c9", AppRun.started(list).getStringExtra("chatId"));
        OnScreen.tap(list.findViewById(R.id.img_set));
        ChatEditActivity edit = AppRun.open(ChatEditActivity.class, AppRun.started(list));
        OnScreen.tap(edit.findViewById(R.id.voice_tv));
        // The picker dialog's wheel and its confirm button are found by walking the dialog's decor
        // view with find, not by id.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(picker, null)).setValue(2);
        find(picker, "确定").performClick();
        assertEquals("温柔女声", ((TextView) edit.findViewById(R.id.voice_tv)).getText().toString());
        // Picker value 2 is stored as is under yszy_voice_choose, and the voice label shows the
        // name for that value.
        assertEquals(2, BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("yszy_voice_choose", 0));
        OnScreen.tap(edit.findViewById(R.id.img_back));
        assertTrue(edit.isFinishing());
    }

    /** The picker's wheel (no text given), or the view that shows the text. */
    private static View find(View view, String text) {
        // Without text, the first NumberPicker matches. Otherwise the first TextView whose whole
        // text equals text matches.
        if (text == null ? view instanceof NumberPicker : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth first and returns the first match found. For a view that is not a group
        // the loop does not run, so a leaf that did not match gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
