/*
 * Places outgoing IP calls from the dial pad of the main screen under Robolectric. It also checks
 * the dial screen's searches, the contacts tab and the paste behaviour, each against a VoipServer
 * created fresh for that test. Setup only logs out, so each test logs in itself, and one test
 * first makes the login fail. Digits are typed by finding the key views through getIdentifier. A
 * call goes through the call dialog's tv_ai_call choice to a CallOutActivity, and the test follows
 * its state in VoipManager. Several tests destroy the main screen while a request is still in
 * flight and then wait for the answer, to check what happens after the user has left.
 */
package com.welravia.ipcall.view.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.uc56.ucexpress.IpCallUser;
import backend.Backend;
import voip.VoipServer;
import com.kl.voip.biz.VoipManager;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.welravia.ipcall.R;
import com.welravia.ipcall.data.cache.SipConfigCache;
import com.welravia.ipcall.helper.IpCallHelper;
import com.welravia.ipcall.view.ScreensOpenIpCallTest;
import com.welravia.ipcall.view.main.MainActivity;
import com.welravia.ipcall.widget.ptr.ptr.PtrRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2: an IP call placed from the dial pad of the IP-call screen. */
@RunWith(RobolectricTestRunner.class)
public class CallOutTest {
    private VoipServer voip;

    @Before
    public void setUp() throws Exception {
        IpCallUser.loggedOut();
        voip = new VoipServer();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() throws Exception {
        voip.stop();
    }

    /** Once the call's screen is gone, the dial screen's call log shows the number's region (from the backend stand-in). */
    @Test
    public void dialledNumberIsCalledOverSipAndHungUp() throws Exception {
        // Started only in this test, for the region text that is checked in the call log at its
        // end.
        Backend.start();
        IpCallUser.loggedIn(voip);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each key is found by the resource name tv_ followed by the digit, for example tv_1.
        for (char digit : "13900001111".toCharArray()) {
            OnScreen.tap(main.findViewById(main.getResources().getIdentifier("tv_" + digit, "id", main.getPackageName())));
        }
        // The field groups the eleven digits 3-4-4, so 13900001111 shows as 139 0000 1111.
        assertEquals("139 0000 1111", ((EditText) main.findViewById(R.id.ed_content)).getText().toString());
        OnScreen.tap(main.findViewById(R.id.re_call));
        // Tapping call opens a dialog of call kinds, and tv_ai_call is the choice that leads to
        // CallOutActivity.
        Dialog choose = ShadowDialog.getLatestDialog();
        OnScreen.tap(choose.findViewById(R.id.tv_ai_call));
        Intent next = AppRun.started(main);
        assertEquals(CallOutActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CallOutActivity> screen = Robolectric.buildActivity(CallOutActivity.class, next).setup();
        CallOutActivity call = screen.get();
        assertEquals("13900001111", ((TextView) call.findViewById(R.id.tv_phone_number)).getText().toString());
        // The call is placed after the screen has been set up, so the test waits for exactly one
        // call, then checks that its number has no spaces.
        AppRun.until(() -> VoipManager.getInstance().getCallInfoList().size() == 1);
        assertEquals("13900001111", VoipManager.getInstance().getCallInfoList().get(0).getNumber());
        OnScreen.tap(call.findViewById(R.id.linear_hang_up));
        AppRun.until(() -> VoipManager.getInstance().getCallInfoList().isEmpty());
        // The row with the expected region text is only looked for on the dial screen after the
        // call screen has been destroyed.
        screen.destroy();
        OnScreen.reach(OnScreen.withText(main.findViewById(R.id.list_view), R.id.tv_operator, "上海 上海 移动").findViewById(R.id.tv_operator));
    }

    /** A colleague's mobile number is found in the directory: the call's screen shows their department. */
    @Test
    public void aColleaguesMobileShowsTheirDepartment() throws Exception {
        IpCallUser.loggedIn(voip);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (char digit : "13900002222".toCharArray()) {
            OnScreen.tap(main.findViewById(main.getResources().getIdentifier("tv_" + digit, "id", main.getPackageName())));
        }
        OnScreen.tap(main.findViewById(R.id.re_call));
        OnScreen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ai_call));
        ActivityController<CallOutActivity> screen = Robolectric.buildActivity(CallOutActivity.class, AppRun.started(main)).setup();
        TextView dept = screen.get().findViewById(R.id.tv_dept);
        // The department text comes from a directory lookup that finishes later, so the test polls
        // it instead of reading it once.
        AppRun.until(() -> "测试网点".equals(dept.getText().toString()));
        OnScreen.tap(screen.get().findViewById(R.id.linear_hang_up));
        AppRun.until(() -> VoipManager.getInstance().getCallInfoList().isEmpty());
        screen.destroy();
    }

    /** With contacts permission, a tap on the search switch turns local search on, and its label then offers the other mode. */
    @Test
    public void theSwitchTurnsLocalSearchOn() throws Exception {
        IpCallUser.loggedIn(voip);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OnScreen.tap(main.findViewById(main.getResources().getIdentifier("tv_1", "id", main.getPackageName())));
        // One digit is typed before the switch is tapped. With contacts permission granted in
        // setup, the label changes to callphone_switch_ymdd.
        OnScreen.tap(main.findViewById(R.id.ll_switch));
        assertEquals(main.getString(R.string.callphone_switch_ymdd), ((TextView) main.findViewById(R.id.tv_switch)).getText().toString());
    }

    /** A whole mobile number, shown with its spaces, finds in the remote search just the colleague it belongs to. */
    @Test
    public void aTypedNumberFindsItsColleague() throws Exception {
        IpCallUser.loggedIn(voip);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (char digit : "13900003333".toCharArray()) {
            OnScreen.tap(main.findViewById(main.getResources().getIdentifier("tv_" + digit, "id", main.getPackageName())));
        }
        RecyclerView list = main.findViewById(R.id.list_view);
        // The remote search answers later, so the wait ends when the list holds exactly one row.
        // withText then fails if that row does not show the expected name.
        AppRun.until(() -> list.getAdapter().getItemCount() == 1);
        OnScreen.withText(list, R.id.tv_name, "王五");
    }

    /** A remote search that fails after the user has left the dial screen is let be. */
    @Test
    public void aSearchFailingAfterLeavingIsLetBe() throws Exception {
        IpCallUser.loggedIn(voip);
        // Search requests get a failure reply, so the failure path runs after the screen is gone.
        voip.answer("com.api.user.app.searchuserList", "9999", "服务异常", "{}");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        View one = screen.get().findViewById(R.id.tv_1);
        OnScreen.reach(one);
        one.performClick(); // and the user leaves before the app runs on
        // The screen goes through pause, stop and destroy in the order the lifecycle requires,
        // before the test waits for the request.
        screen.pause().stop().destroy();
        // First waits until the server has recorded the search, so the reply is known to be headed
        // for a screen that no longer exists.
        AppRun.until(() -> voip.last("com.api.user.app.searchuserList") != null);
        // The deadline is fixed outside the lambda because the lambda can only capture an
        // effectively final local. The test then runs for one more second of wall time so the
        // reply is handled, and it passes if nothing throws.
        long settle = System.currentTimeMillis() + 1000;
        AppRun.until(() -> System.currentTimeMillis() > settle);
    }

    /** Paste with a link (no text) on the clipboard leaves the number as typed. */
    @Test
    public void aClipWithoutTextPastesNothing() throws Exception {
        IpCallUser.loggedIn(voip);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newRawUri("链接", Uri.parse("content://contacts/people/1")));
        // One digit is typed first, so the field holds a value that a paste could change. Because
        // the clip holds only a content URI with no text, the field must stay 1.
        OnScreen.tap(main.findViewById(R.id.tv_1));
        EditText number = main.findViewById(R.id.ed_content);
        OnScreen.reach(number);
        // A long click on the number field opens the popup that holds the paste view.
        number.performLongClick();
        OnScreen.tap(OnScreen.popupWith(R.id.tv_paste).getContentView().findViewById(R.id.tv_paste));
        assertEquals("1", number.getText().toString());
    }

    /** A directory search answered after the user has left, with more departments than the list shows, is let be. */
    @Test
    public void aContactSearchAnsweredAfterLeavingIsLetBe() throws Exception {
        IpCallUser.loggedIn(voip);
        // The address-tab search is answered with four departments and no users, so the handling
        // of that list runs only after the screen has been destroyed.
        voip.answer("com.api.user.app.searchuserList", "0000", "", "{\"extUserList\":[],\"deptList\":[{\"id\":1,\"deptName\":\"客服一部\"},"
                + "{\"id\":2,\"deptName\":\"客服二部\"},{\"id\":3,\"deptName\":\"客服三部\"},{\"id\":4,\"deptName\":\"客服四部\"}]}");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // On the address tab, the search text is set and the screen is destroyed straight after,
        // with nothing run in between.
        ScreensOpenIpCallTest.tapTab(screen.get(), R.id.ri_address);
        ((EditText) screen.get().findViewById(R.id.et_search)).setText("客服");
        screen.pause().stop().destroy();
        AppRun.until(() -> voip.last("com.api.user.app.searchuserList") != null);
        long settle = System.currentTimeMillis() + 1000;
        AppRun.until(() -> System.currentTimeMillis() > settle);
    }

    /** The contacts, pulled to refresh just before the user leaves, failing to load is still told. */
    @Test
    public void contactsFailingAfterLeavingAreTold() throws Exception {
        IpCallUser.loggedIn(voip);
        // The contact book request fails, so the screen's failure toast is due.
        voip.answer("com.api.user.app.contactbook", "9999", "服务异常", "{}");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ScreensOpenIpCallTest.tapTab(screen.get(), R.id.ri_address);
        View contacts = screen.get().findViewById(R.id.ptr_content);
        OnScreen.reach(contacts);
        // The drag starts at the horizontal middle, 10 px from the top. It then moves in ten steps
        // of 60 px, one every 20 ms, down to y 610: a pull of 600 px.
        float x = contacts.getWidth() / 2f;
        contacts.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int step = 1; step <= 10; step++) {
            contacts.dispatchTouchEvent(MotionEvent.obtain(0, step * 20, MotionEvent.ACTION_MOVE, x, 10 + step * 60, 0));
        }
        // The finger lifts at 220 ms, at the last point of the drag.
        contacts.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, x, 610, 0));
        screen.pause().stop().destroy();
        // The failure toast must still appear even though the screen was destroyed before the
        // reply came. ShadowToast keeps the text of the latest toast.
        AppRun.until(() -> screen.get().getString(R.string.load_ent_contact_failure).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A contact of the contacts tab, in the department it belongs to, offers the call under their name. */
    @Test
    public void aContactIsOfferedTheCallUnderTheirName() throws Exception {
        IpCallUser.loggedIn(voip);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreensOpenIpCallTest.tapTab(main, R.id.ri_address);
        // The pull-to-refresh wrapper holds the RecyclerView that the contact rows live in.
        RecyclerView contacts = ((PtrRecyclerView) main.findViewById(R.id.ptr_content)).getRefreshView();
        AppRun.untilClock(() -> contacts.getAdapter().getItemCount() > 0);
        // Opens the first department by its expand indicator, so its members appear as rows.
        OnScreen.tap(OnScreen.first(contacts, R.id.iv_indicator));
        OnScreen.tap(OnScreen.withText(contacts, R.id.tv_name, "李四"));
        // The dialog shows the name and the extension joined by a colon.
        assertEquals("李四:8002", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone)).getText().toString());
    }

    /** A department whose first opening fails opens on the next tap. */
    @Test
    public void aDepartmentOpensAfterAFailedTry() throws Exception {
        IpCallUser.loggedIn(voip);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreensOpenIpCallTest.tapTab(main, R.id.ri_address);
        RecyclerView contacts = ((PtrRecyclerView) main.findViewById(R.id.ptr_content)).getRefreshView();
        AppRun.untilClock(() -> contacts.getAdapter().getItemCount() > 0);
        // Scripted only after the first list has loaded, so the initial load succeeds and the next
        // contact book request, the one that opens the department, fails.
        voip.answer("com.api.user.app.contactbook", "9999", "服务异常", "{}");
        // Request count and row count before the tap. A new request shows that a try was made, and
        // more rows show that the department opened.
        int asked = voip.requests.size(), rows = contacts.getAdapter().getItemCount();
        View dept = OnScreen.first(contacts, R.id.iv_indicator);
        OnScreen.tap(dept);
        AppRun.until(() -> voip.requests.size() > asked);
        // The next try gets a success with one member and no subdepartments.
        voip.answer("com.api.user.app.contactbook", "0000", "", "{\"extUserList\":[{\"id\":2,\"extNo\":\"8002\",\"name\":\"李四\"}],\"deptList\":[]}");
        // The user taps again (a tap while the first try is still under way is dropped).
        AppRun.until(() -> openedAfterTap(contacts, dept, rows));
        OnScreen.withText(contacts, R.id.tv_name, "李四");
    }

    /**
     * Whether the list has grown; else taps the row. Nothing runs between the look and the tap, so
     * an answer that arrives meanwhile can't open the row just before the tap closes it again.
     */
    private static boolean openedAfterTap(RecyclerView list, View row, int rows) {
        OnScreen.reach(row);
        if (list.getAdapter().getItemCount() > rows) {
            return true;
        }
        // Reached only when the list has not grown. The caller's wait keeps calling this, tapping
        // again, until a try succeeds.
        row.performClick();
        return false;
    }

    @Test
    public void numberWithoutDigitsIsRefused() throws Exception {
        // A bare Activity is the host, so any screen that makeCall starts can be read from its
        // shadow.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The number argument holds no digits, so the call is refused with the not_legal_number
        // toast and nothing is started.
        IpCallHelper.makeCall(screen, "", "", "无号码");
        assertEquals(screen.getString(R.string.not_legal_number), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void refusedAccountLoginIsReportedWhenCalling() throws Exception {
        // The login is made to fail before logging in, and the test waits until the failure
        // message is cached in SipConfigCache.
        voip.answer("com.api.user.app.login", "9001", "鉴权失败", "{}");
        IpCallHelper.login(IpCallUser.EXT, IpCallUser.PASSWORD);
        AppRun.until(() -> !TextUtils.isEmpty(SipConfigCache.getXmFailedMsg()));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        IpCallHelper.makeCall(screen, "", "", "13900001111");
        // After a failed login, makeCall opens IpCallEmptyActivity, which shows the call dialog.
        // Choosing the call there only raises the xmpp_auth_error toast and starts no screen.
        IpCallEmptyActivity empty = AppRun.open(IpCallEmptyActivity.class, AppRun.started(screen));
        OnScreen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ai_call));
        assertEquals(empty.getString(R.string.xmpp_auth_error), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(empty).getNextStartedActivity());
    }
}
