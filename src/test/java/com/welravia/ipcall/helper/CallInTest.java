/*
 * Drives incoming SIP calls through the app under Robolectric. A peer invites the logged-in
 * account, the test picks up the call-in screen the app starts, and it taps that screen's answer,
 * mute, shrink, refuse and hang-up views while polling VoipManager for the call's state. Each test
 * starts logged out, then logs in against a fresh VoipServer, which tearDown stops, and it grants
 * the audio permission. Two tests look elsewhere: one checks the floating button service's
 * foreground notification channel, and one checks how a failed call-rule read is sent again.
 */
package com.welravia.ipcall.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uc56.ucexpress.IpCallUser;
import voip.VoipServer;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.data.model.sip.CallingState;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.welravia.ipcall.R;
import com.welravia.ipcall.view.call.CallInActivity;
import com.welravia.ipcall.view.call.helper.CallInHelper;
import com.welravia.ipcall.widget.floatButton.FloatButtonService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.SipPeer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

/** J4: a call coming in over SIP rings on the call-in screen and is answered there. */
@RunWith(RobolectricTestRunner.class)
public class CallInTest {
    /**
     * Caller header whose quoted display name is what the call-in screen is expected to show as
     * the number, which is why the first test checks for the text 8002.
     */
    private static final String FROM = "\"8002\" <sip:8002@127.0.0.1>";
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

    /**
     * Polls for the next activity the app starts. getNextStartedActivity takes the intent off the
     * shadow's queue, so the non-null one has to be kept at the moment it is seen. The one-element
     * array lets the lambda store it, because a lambda can only capture effectively final locals.
     */
    private Intent nextScreen() throws Exception {
        final Intent[] next = new Intent[1];
        AppRun.until(() -> (next[0] = app.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void incomingCallRingsAndIsAnswered() throws Exception {
        SipPeer.invite(FROM, "To: <sip:" + IpCallUser.SIP_ID + "@127.0.0.1>");
        Intent ring = nextScreen();
        assertEquals(CallInActivity.class.getName(), ring.getComponent().getClassName());
        // The screen finds its call by this extra, and the same id reads the call's state from
        // VoipManager. Right after ringing, the call is still waiting for a response.
        String callId = ring.getStringExtra("call_id");
        assertEquals(CallingState.CALLING_STATE_WAIT_RES, VoipManager.getInstance().getCallingStatus(callId));
        CallInActivity screen = AppRun.open(CallInActivity.class, ring);
        assertEquals("8002", ((TextView) screen.findViewById(R.id.tv_phone_number)).getText().toString());
        OnScreen.tap(screen.findViewById(R.id.linear_agree));
        // Answering does not finish at once, so the test waits until the state becomes in-call
        // before it hangs up. The call list empties only once the hang-up has completed.
        AppRun.until(() -> VoipManager.getInstance().getCallingStatus(callId) == CallingState.CALLING_STATE_IN_CALL);
        OnScreen.tap(screen.findViewById(R.id.linear_hang_up));
        AppRun.until(() -> VoipManager.getInstance().getCallInfoList().isEmpty());
    }

    /** A muted call taken back from the floating button (its tap) keeps the microphone muted. */
    @Test
    public void mutedCallTakenBackFromTheFloatStaysMuted() throws Exception {
        // The floating button is only offered when the overlay permission reads as granted.
        ShadowSettings.setCanDrawOverlays(true);
        SipPeer.invite(FROM, "To: <sip:" + IpCallUser.SIP_ID + "@127.0.0.1>");
        Intent ring = nextScreen();
        ActivityController<CallInActivity> call = Robolectric.buildActivity(CallInActivity.class, ring).setup();
        OnScreen.tap(call.get().findViewById(R.id.linear_agree));
        AppRun.until(() -> VoipManager.getInstance().getCallingStatus(ring.getStringExtra("call_id")) == CallingState.CALLING_STATE_IN_CALL);
        OnScreen.tap(call.get().findViewById(R.id.linear_mute));
        // Shrinks the call to the floating button. Destroying the screen afterwards leaves the
        // call running, with only the float as the way back to it.
        OnScreen.tap(call.get().findViewById(R.id.iv_call_scale));
        call.destroy();
        CallInHelper.getInstance().startCallIntActivity();
        // The screen is reopened from the intent that startCallIntActivity started, read off the
        // destroyed activity's context. The reopened screen must still report mute as on.
        CallInActivity back = AppRun.open(CallInActivity.class, AppRun.started(call.get()));
        assertTrue(VibratorToneHelper.isMute());
        OnScreen.tap(back.findViewById(R.id.linear_hang_up));
        AppRun.until(() -> VoipManager.getInstance().getCallInfoList().isEmpty());
    }

    /** The floating button's service goes to the foreground on a notification channel that exists. */
    @Test
    public void floatButtonServiceGoesForegroundOnItsChannel() throws Exception {
        // The service gets a data extra of 1 and one start command with flags 0 and start id 1,
        // which is enough for it to post its foreground notification.
        ServiceController<FloatButtonService> service = Robolectric.buildService(FloatButtonService.class,
                new Intent().putExtra("data", 1)).create().startCommand(0, 1);
        Notification shown = Shadows.shadowOf(service.get()).getLastForegroundNotification();
        NotificationManager notifications = (NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null for a channel id that was never created. So this
        // fails when the notification names a channel the service did not register.
        assertNotNull(notifications.getNotificationChannel(shown.getChannelId()));
        service.destroy();
    }

    /** A call-rule read that fails is sent again twice, then the failure reaches the caller. */
    @Test
    public void failedCallRuleReadIsRetriedThenReported() throws Exception {
        // Every call-rule read is answered with a failure carrying the message busy, so no resend
        // can succeed and the listener only ever reaches onFailure.
        voip.answer("com.api.user.app.callrule.get", "9999", "busy", "{}");
        final String[] failure = new String[1];
        CallRuleHelper.getInstance().setSetting(new CallRuleHelper.OnSetResultListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String desc) {
                failure[0] = desc;
            }
        });
        AppRun.untilClock(() -> failure[0] != null);
        assertEquals("busy", failure[0]);
        // Counts the call-rule reads among all the requests the server recorded: one first try
        // plus two resends gives 3.
        int reads = 0;
        for (JsonObject req : voip.requests) {
            reads += "com.api.user.app.callrule.get".equals(req.get("apiName").getAsString()) ? 1 : 0;
        }
        assertEquals(3, reads);
    }

    @Test
    public void refusedCallEnds() throws Exception {
        SipPeer.invite(FROM, "To: <sip:" + IpCallUser.SIP_ID + "@127.0.0.1>");
        CallInActivity screen = AppRun.open(CallInActivity.class, nextScreen());
        OnScreen.tap(screen.findViewById(R.id.linear_refuse));
        AppRun.until(() -> VoipManager.getInstance().getCallInfoList().isEmpty());
    }

    @Test
    public void callForAnotherAccountIsIgnored() throws Exception {
        // Addressed to an extension other than SIP_ID, so no call-in screen may start and
        // VoipManager must keep no call.
        SipPeer.invite(FROM, "To: <sip:19999@127.0.0.1>");
        AppRun.until(() -> true);
        assertNull(app.getNextStartedActivity());
        assertTrue(VoipManager.getInstance().getCallInfoList().isEmpty());
    }
}
