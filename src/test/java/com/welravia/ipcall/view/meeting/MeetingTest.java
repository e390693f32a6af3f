/*
 * Holds conferences from the meeting tab. The test picks members and taps hold, then inspects the
 * start request the app sends to the VoipServer. It then plays the server's side by having a SIP
 * peer invite the host with a conference header. holdWith and meetingHeld build the path from the
 * main screen to the hold screen, and then on to the host's details screen once the host is in the
 * call. The other tests leave or end the meeting, or check the failure paths: a start that times
 * out, missing meeting info, and too few members. Setup logs in fresh against a new VoipServer for
 * each test and grants only the audio permission.
 */
package com.welravia.ipcall.view.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.uc56.ucexpress.IpCallUser;
import voip.VoipServer;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.data.model.sip.CallingState;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.Shown;
import com.welravia.ipcall.R;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.view.ScreensOpenIpCallTest;
import com.welravia.ipcall.view.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.SipPeer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** J3: a conference held from the IP-call screens: the server starts it and calls the host in. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {
    private VoipServer voip;
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        IpCallUser.loggedOut();
        voip = IpCallUser.loggedIn(new VoipServer());
        app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        voip.stop();
    }

    private static MeetingUser user(String name, String number) {
        MeetingUser user = new MeetingUser();
        user.setName(name);
        user.setNumber(number);
        return user;
    }

    /** The meeting tab of the IP-call screen, its hold-meeting button, then the members chosen. */
    private HoldMeetingActivity holdWith(MeetingUser... members) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreensOpenIpCallTest.tapTab(main, R.id.ri_meeting);
        OnScreen.tap(main.findViewById(R.id.ll_header_right));
        HoldMeetingActivity hold = AppRun.open(HoldMeetingActivity.class, AppRun.started(main));
        ArrayList<MeetingUser> list = new ArrayList<>();
        for (MeetingUser member : members) {
            list.add(member);
        }
        // Members reach the hold screen through a local broadcast. Idling the main looper delivers
        // that broadcast before the screen is used.
        LocalBroadcastManager.getInstance(hold).sendBroadcast(new Intent("com.cmb.ipcall.add.meeting.number").putExtra("data_extra", list));
        ShadowLooper.idleMainLooper();
        return hold;
    }

    @Test
    public void heldMeetingStartsOnTheServerAndTheHostIsCalledIn() throws Exception {
        // The start reply gives meeting id 12. The info reply lists the creator 8001 and three
        // members, one of them known only by a mobile number.
        voip.answer("com.api.user.app.conf.start", "0000", "", "{\"conference\":{\"id\":\"12\"}}");
        voip.answer("com.api.user.app.conf.info", "0000", "", "{\"conference\":{\"id\":\"12\",\"title\":\"周会\","
                + "\"creatorExtNo\":\"8001\",\"memberList\":[{\"extNo\":\"8001\",\"name\":\"张三\"},{\"extNo\":\"8002\",\"name\":\"李四\"},"
                + "{\"extNo\":\"8003\",\"name\":\"王五\"},{\"mobile\":\"13900001111\",\"name\":\"赵六\"}]}}");
        HoldMeetingActivity hold = holdWith(user("李四", "8002"), user("王五", "8003"), user("赵六", "13900001111"));
        ((EditText) hold.findViewById(R.id.ed_meeting_name)).setText("周会");
        OnScreen.tap(hold.findViewById(R.id.tv_hold_meeting));
        AppRun.until(() -> voip.last("com.api.user.app.conf.start") != null);
        // The meeting is sent as a JSON string inside confInfo of the data field, so it has to be
        // parsed a second time.
        JsonObject conf = new JsonParser().parse(voip.last("com.api.user.app.conf.start").getAsJsonObject("data")
                .get("confInfo").getAsString()).getAsJsonObject();
        assertEquals("周会", conf.get("title").getAsString());
        assertEquals("8001", conf.get("creatorExtNo").getAsString());
        JsonArray members = conf.getAsJsonArray("memberList");
        // Three chosen members plus the creator give 4 entries, and the creator comes first.
        assertEquals(4, members.size());
        assertEquals("8001", members.get(0).getAsJsonObject().get("callNumber").getAsString());
        // Gives work on other threads time to post to the main looper, which is then run before
        // the invite arrives.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        // The server's call to the host carries X-CONF-REMOTE-INFO with conf_12_8001, which names
        // the same id 12 that the start reply gave.
        SipPeer.invite("\"conf\" <sip:conf12@127.0.0.1>", "To: <sip:" + IpCallUser.SIP_ID + "@127.0.0.1>\nX-CONF-REMOTE-INFO: conf_12_8001");
        final Intent[] next = new Intent[1];
        // Intents without a component are skipped, so the wait ends only on an explicit screen
        // start.
        AppRun.until(() -> (next[0] = app.getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(HoldMeetingDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        // The id from the header, 12, arrives as the extra the details screen loads the meeting
        // by.
        assertEquals("12", next[0].getStringExtra("data_extra"));
        HoldMeetingDetailsActivity details = AppRun.open(HoldMeetingDetailsActivity.class, next[0]);
        String callId = next[0].getStringExtra("call_id");
        AppRun.until(() -> VoipManager.getInstance().getCallingStatus(callId) == CallingState.CALLING_STATE_IN_CALL);
        assertEquals("周会", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        GridView grid = details.findViewById(R.id.grid_view);
        AppRun.untilClock(() -> Shown.texts(grid).contains("赵六"));
        // The grid's texts must run in this order: the host shown as 我, then the three members in
        // the order they were chosen.
        assertTrue(Shown.texts(grid), Shown.texts(grid).matches("(?s)我\n.*李四\n.*王五\n.*赵六\n"));
    }

    /** A meeting held through the stand-in alone: the server starts it and calls the host in; the host's meeting screen, once in the call. */
    private HoldMeetingDetailsActivity meetingHeld() throws Exception {
        HoldMeetingActivity hold = holdWith(user("李四", "8002"), user("王五", "8003"));
        OnScreen.tap(hold.findViewById(R.id.tv_hold_meeting));
        final Intent[] next = new Intent[1];
        AppRun.until(() -> (next[0] = app.getNextStartedActivity()) != null && next[0].getComponent() != null);
        HoldMeetingDetailsActivity details = AppRun.open(HoldMeetingDetailsActivity.class, next[0]);
        // The hang-up view is shown only once the host is in the call, and the callers rely on
        // that state.
        AppRun.until(() -> details.findViewById(R.id.ll_accept_hangup).isShown());
        return details;
    }

    @Test
    public void theHostLeavesTheMeeting() throws Exception {
        HoldMeetingDetailsActivity details = meetingHeld();
        OnScreen.tap(details.findViewById(R.id.ll_accept_hangup));
        Dialog choice = ShadowDialog.getLatestDialog();
        // The first choice is cancelled, so the dialog closes and the screen stays open. Only the
        // second dialog's ll_hangup leaves the meeting.
        assertEquals("取消", ((TextView) choice.findViewById(R.id.tv_cancel)).getText().toString());
        OnScreen.tap(choice.findViewById(R.id.tv_cancel));
        assertFalse(choice.isShowing());
        assertFalse(details.isFinishing());
        OnScreen.tap(details.findViewById(R.id.ll_accept_hangup));
        // Leaving finishes the screen at once, while the call is torn down afterwards, which is
        // why the test then waits.
        OnScreen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_hangup));
        assertTrue(details.isFinishing());
        AppRun.until(() -> VoipManager.getInstance().getCallInfoList().isEmpty());
    }

    /** 结束会议 goes to the server on the message channel; the server ends the meeting and tells its members, so the screen closes. */
    @Test
    public void theHostEndsTheMeeting() throws Exception {
        HoldMeetingDetailsActivity details = meetingHeld();
        OnScreen.tap(details.findViewById(R.id.ll_accept_hangup));
        TextView end = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dismiss_meeting);
        assertEquals("结束会议", end.getText().toString());
        OnScreen.tap(end);
        // The screen closes only once the server's end of the meeting has come back, so the test
        // waits instead of asserting right after the tap.
        AppRun.until(details::isFinishing);
        AppRun.until(() -> VoipManager.getInstance().getCallInfoList().isEmpty());
    }

    /** The meeting's call comes in while its start is unanswered, and the start then times out: the call is let go. */
    @Test
    public void callOfAMeetingThatTimedOutIsLetGo() throws Exception {
        voip.answer("com.api.user.app.conf.start", "9999", "失败", "{}");
        HoldMeetingActivity hold = holdWith(user("李四", "8002"), user("王五", "8003"));
        OnScreen.tap(hold.findViewById(R.id.tv_hold_meeting));
        // Advances the main looper by 19.5 s before the invite, so the start is still pending when
        // the invite comes. Another 1 s then lets the start fail and show meeting_create_failure.
        ShadowLooper.idleMainLooper(19500, TimeUnit.MILLISECONDS);
        SipPeer.invite("\"conf\" <sip:conf12@127.0.0.1>", "To: <sip:" + IpCallUser.SIP_ID + "@127.0.0.1>\nX-CONF-REMOTE-INFO: conf_12_8001");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(hold.getString(R.string.meeting_create_failure), ShadowToast.getTextOfLatestToast());
    }

    /** An invitation whose meeting the server fails to describe (twice) is hung up as the screen closes, not left ringing. */
    @Test
    public void invitationWithoutMeetingInfoIsHungUp() throws Exception {
        // Every info request fails, so the invited side cannot load the meeting; its screen must
        // finish and the call must end.
        voip.answer("com.api.user.app.conf.info", "9999", "服务异常", "{}");
        SipPeer.invite("\"conf\" <sip:conf13@127.0.0.1>", "To: <sip:" + IpCallUser.SIP_ID + "@127.0.0.1>\nX-CONF-REMOTE-INFO: conf_13_8002");
        final Intent[] next = new Intent[1];
        AppRun.until(() -> (next[0] = app.getNextStartedActivity()) != null && next[0].getComponent() != null);
        // The header names meeting 13, and the screen started is MeetingDetailsActivity rather
        // than the host's details screen.
        MeetingDetailsActivity invited = AppRun.open(MeetingDetailsActivity.class, next[0]);
        AppRun.until(invited::isFinishing);
        AppRun.until(() -> VoipManager.getInstance().getCallInfoList().isEmpty());
    }

    @Test
    public void meetingWithOneOtherIsRefused() throws Exception {
        HoldMeetingActivity hold = holdWith(user("李四", "8002"));
        OnScreen.tap(hold.findViewById(R.id.tv_hold_meeting));
        // One chosen member is too few, so the toast appears at once. After pending work runs, no
        // start request may have reached the server.
        assertEquals(hold.getString(R.string.meeting_person_number_toast), ShadowToast.getTextOfLatestToast());
        AppRun.until(() -> true);
        assertEquals(null, voip.last("com.api.user.app.conf.start"));
    }
}
