/*
 * Checks the message center: a category list opened from the home tab, one category's messages,
 * and reading and deleting them on the server. openFromHome logs in, serves one category and two
 * messages (id 11 unread, id 12 read) and opens the category screen. openCategory then checks the
 * category query and opens that category's message list. rows waits until a list has at least the
 * given number of rows, with a title bound on the last one. One test runs against the seeded
 * backend through a full login instead, and expects its three categories and the message titles it
 * holds.
 */
package com.uc56.ucexpress.activitys.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Shown;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.Start;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.eventbus.RefreshMessageCenter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** B1: messages are read by category from the home tab; read and deleted on the server. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Prefix of a success body; answers append their data and the closing brace.
     */
    private static final String OK = "{\"success\":true,\"data\":";
    /**
     * Path prefix shared by every message-center request.
     */
    private static final String API = "/apus/message/";
    private Staff staff;
    private MessageCategoryNewActivity categories;

    @Before
    public void newProcess() {
        // A new process: the list's edit flags are static and outlive a test's screens.
        MessageCenterNewActivity.edit = false;
        MessageCenterNewActivity.selectAll = false;
    }

    private void openFromHome() throws Exception {
        staff = new Staff().logIn();
        // One category, msg.app.notice; its code is what the message list is opened with.
        staff.answers.put(API + "findMessageTypeList", OK + "[{\"code\":\"msg.app.notice\",\"name\":\"系统通知\","
                + "\"messageContent\":\"今日停运\",\"datetime\":1700000000000}]}");
        // Two messages in that category: id 11 unread with a page URL and showBar "1", and id 12
        // already read with only a title.
        staff.answers.put(API + "reqMessageLogPage", OK + "["
                + "{\"id\":11,\"messageCd\":\"msg.app.notice\",\"content\":\"停运通知\",\"dateTime\":1700000000000,\"read\":false,"
                + "\"propertiesMap\":{\"title\":\"停运\",\"h5Url\":\"https://h5.example/notice/11\",\"showBar\":\"1\"}},"
                + "{\"id\":12,\"messageCd\":\"msg.app.notice\",\"content\":\"旧通知\",\"dateTime\":1690000000000,\"read\":true,"
                + "\"propertiesMap\":{\"title\":\"旧\"}}]}");
        MainActivity main = staff.openMain();
        OnScreen.tap(main.findViewById(R.id.ll_message));
        categories = AppRun.open(MessageCategoryNewActivity.class, AppRun.started(main));
    }

    @After
    public void stop() throws Exception {
        // staff stays null in the test that logs in without Staff, so it must be skipped here.
        if (staff != null) {
            staff.stop();
        }
    }

    /**
     * Used by both screens, which each keep their list under R.id.rv. The condition needs an
     * adapter, at least count items and a title view in row count - 1, so the last required row is
     * bound before anything reads it.
     */
    private static RecyclerView rows(android.app.Activity screen, final int count) throws Exception {
        final RecyclerView rows = screen.findViewById(R.id.rv);
        AppRun.untilClock(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= count
                && OnScreen.row(rows, count - 1).findViewById(R.id.tv_title) != null);
        return rows;
    }

    private MessageCenterNewActivity openCategory() throws Exception {
        openFromHome();
        RecyclerView rows = rows(categories, 1);
        assertEquals("系统通知", ((TextView) OnScreen.row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
        String query = staff.waitFor(API + "findMessageTypeList");
        // The category query must carry the logged-in department and post and the system code
        // UCB-AHC.
        assertTrue(query, query.contains("deptCode=A01") && query.contains("postCode=J01") && query.contains("systemCode=UCB-AHC"));
        OnScreen.tap(OnScreen.row(rows, 0).findViewById(R.id.rl_root));
        Intent opened = Shadows.shadowOf(categories).getNextStartedActivity();
        // The tapped category opens the message list with its code as the messageCode extra.
        assertEquals("msg.app.notice", opened.getStringExtra("messageCode"));
        return AppRun.open(MessageCenterNewActivity.class, opened);
    }

    @Test
    public void anUnreadMessageOpensItsPageAndIsMarkedRead() throws Exception {
        MessageCenterNewActivity messages = openCategory();
        RecyclerView rows = rows(messages, 2);
        // The first page is requested, filtered by the category code.
        JSONObject page = new JSONObject(staff.body(API + "reqMessageLogPage"));
        assertEquals(1, page.getInt("pageIndex"));
        assertEquals("msg.app.notice", page.getJSONObject("data").getString("messageCd"));
        // Row 0 is message 11, which is unread, so its red dot shows.
        assertEquals(View.VISIBLE, OnScreen.row(rows, 0).findViewById(R.id.iv_red_point).getVisibility());
        OnScreen.tap(OnScreen.row(rows, 0).findViewById(R.id.rl_root));
        // Tapping an unread message opens the page given in its propertiesMap, with the header
        // shown because showBar is "1", and sends a read update for id 11.
        Intent page11 = AppRun.started(messages);
        assertEquals(DaJianWebAcNew.class.getName(), page11.getComponent().getClassName());
        assertEquals("https://h5.example/notice/11", page11.getStringExtra("load_url"));
        assertTrue(page11.getBooleanExtra("show_header", false));
        JSONObject read = new JSONObject(staff.body(API + "updateReadStatus"));
        assertEquals("11", read.getString("messageId"));
        assertEquals("msg.app.notice", read.getString("messageCd"));
        // After the read, the screen's result code is 1.
        assertEquals(1, Shadows.shadowOf(messages).getResultCode());
    }

    @Test
    public void checkedMessagesAreReadAndDeletedTogether() throws Exception {
        MessageCenterNewActivity messages = openCategory();
        RecyclerView rows = rows(messages, 2);
        // tv_right enters edit mode; the main looper is then idled 50 ms before the next tap.
        OnScreen.tap(messages.findViewById(R.id.tv_right));
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // rl_3 selects every listed message, so the batch read below sends both ids.
        OnScreen.tap(messages.findViewById(R.id.rl_3));
        // The list reloaded after the read must show message 11 as read, so its served answer is
        // changed before the batch read is sent.
        staff.answers.put(API + "reqMessageLogPage", staff.answers.get(API + "reqMessageLogPage").replace("\"read\":false", "\"read\":true"));
        OnScreen.tap(messages.findViewById(R.id.tv_batch_read));
        JSONArray read = new JSONObject(staff.body(API + "updateReadListStatus")).getJSONArray("data");
        assertEquals(2, read.length());
        assertEquals(11, read.getJSONObject(0).getInt("messageId"));
        assertEquals(12, read.getJSONObject(1).getInt("messageId"));
        final RecyclerView reloaded = rows;
        // Row 0 loses its red dot once the reload shows the changed answer.
        AppRun.untilClock(() -> OnScreen.row(reloaded, 0).findViewById(R.id.iv_red_point).getVisibility() == View.GONE);
        // After the batch read the list leaves edit mode, and the right button shows its edit
        // label again.
        assertEquals("编辑", ((TextView) messages.findViewById(R.id.tv_right)).getText().toString());
        OnScreen.tap(messages.findViewById(R.id.tv_right));
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // In edit mode a row tap checks that row; only row 1, id 12, is checked, so the delete
        // sends that id alone.
        OnScreen.tap(OnScreen.row(rows, 1).findViewById(R.id.rl_root));
        OnScreen.tap(messages.findViewById(R.id.tv_del));
        JSONArray deleted = new JSONObject(staff.body(API + "deleteMessages")).getJSONArray("messageCodeList");
        assertEquals(1, deleted.length());
        assertEquals(12, deleted.getInt(0));
    }

    /** With the stand-ins alone: the seed's messages marked read come back read, and a deleted one is gone. */
    @Test
    public void readAndDeletedMessagesStaySoAtTheServer() throws Exception {
        // Logs in through the login screen with the default account and opens the main screen from
        // what that login returns.
        MainActivity main = AppRun.open(MainActivity.class, Session.atStandIns(Start.launch(NewLoginActivity.class), Session.ACCOUNT, Session.PASSWORD));
        OnScreen.tap(main.findViewById(R.id.ll_message));
        categories = AppRun.open(MessageCategoryNewActivity.class, AppRun.started(main, MessageCategoryNewActivity.class));
        // The seeded server has three categories; the notice category is picked by its title text
        // rather than by its position.
        OnScreen.tap(OnScreen.withText(rows(categories, 3), R.id.tv_title, "系统通知").findViewById(R.id.rl_root));
        MessageCenterNewActivity messages = AppRun.open(MessageCenterNewActivity.class, AppRun.started(categories, MessageCenterNewActivity.class));
        RecyclerView rows = rows(messages, 2);
        // Row 1 starts out unread in the seed.
        assertEquals(View.VISIBLE, OnScreen.row(rows, 1).findViewById(R.id.iv_red_point).getVisibility());
        OnScreen.tap(messages.findViewById(R.id.tv_right));
        OnScreen.tap(messages.findViewById(R.id.rl_3));
        OnScreen.tap(messages.findViewById(R.id.tv_batch_read));
        // Both rows must lose their dots, which shows the server kept the read and the reload
        // shows it.
        AppRun.untilClock(() -> OnScreen.row(rows, 0).findViewById(R.id.iv_red_point).getVisibility() == View.GONE
                && OnScreen.row(rows, 1).findViewById(R.id.iv_red_point).getVisibility() == View.GONE);
        OnScreen.tap(messages.findViewById(R.id.tv_right));
        OnScreen.tap(OnScreen.withText(rows, R.id.tv_title, "安全培训").findViewById(R.id.rl_root));
        OnScreen.tap(messages.findViewById(R.id.tv_del));
        // The deleted message must be gone from the reloaded list while the other one stays.
        AppRun.untilClock(() -> Shown.texts(rows).contains("营业时间调整") && !Shown.texts(rows).contains("安全培训"));
    }

    @Test
    public void aCategoryDeletedByLongPressIsGoneFromTheServerAndTheListReloads() throws Exception {
        openFromHome();
        RecyclerView rows = rows(categories, 1);
        OnScreen.row(rows, 0).findViewById(R.id.rl_root).performLongClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除该消息", confirm.getContentView().getText().toString());
        // Requests recorded so far are cleared before the delete is confirmed, so the list request
        // awaited below comes after the delete.
        staff.sent.clear();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        JSONObject deleted = new JSONObject(staff.body(API + "deleteMessageType"));
        assertEquals("msg.app.notice", deleted.getString("messageCd"));
        // The delete names the category code and the system code.
        assertEquals("UCB-AHC", deleted.getString("sysCode"));
        staff.waitFor(API + "findMessageTypeList");
    }

    @Test
    public void theLongPressedCategoryIsDeletedThoughTheListReloadsInAnotherOrderMeanwhile() throws Exception {
        openFromHome();
        OnScreen.row(rows(categories, 1), 0).findViewById(R.id.rl_root).performLongClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // While the dialog is open, the list is served in a new order with the pressed category at
        // index 1, and a refresh event reloads it.
        staff.answers.put(API + "findMessageTypeList", OK + "[{\"code\":\"msg.app.sale\",\"name\":\"营销活动\"},"
                + "{\"code\":\"msg.app.notice\",\"name\":\"系统通知\"}]}");
        EventBus.getDefault().post(new RefreshMessageCenter());
        // Waits for the two-row reload before confirming.
        rows(categories, 2);
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // The delete still names the long-pressed category, not whichever category now sits at row
        // 0.
        assertEquals("msg.app.notice", new JSONObject(staff.body(API + "deleteMessageType")).getString("messageCd"));
    }
}
