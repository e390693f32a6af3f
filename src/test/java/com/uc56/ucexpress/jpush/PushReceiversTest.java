/*
 * Robolectric tests that drive the push receivers with JPush broadcasts and the GeTui service with
 * a transmitted payload, then check the side effects: speech work queued for
 * SpeakJobIntentServiceNative, the activity started on a tap, or notifications posted.
 * Received-notification broadcasts are expected to be spoken subject to the do-not-disturb and
 * order-voice switches on the PushPresenter singleton, while opened-notification broadcasts route
 * by messageCd, h5Url or booking. ShadowSpeechJobs is cleared before each test, and the JVM
 * default time zone, which clockAt changes, is put back after each one.
 */
package com.uc56.ucexpress.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.uc56.ucexpress.ShadowSpeechJobs;
import com.uc56.ucexpress.activitys.order.OrderNewActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.DajianQcWebAcNew;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.services.SpeakJobIntentServiceNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import cn.jpush.android.api.JPushInterface;

/** K1: pushes arrive through the JPush and GeTui receivers; they are read aloud and their taps open the matching screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSpeechJobs.class)
public class PushReceiversTest {
    /**
     * The data field holds a map-style string rather than nested JSON;
     * orderNotificationIsReadAloud expects only the text after content= to be spoken.
     */
    private static final String ORDER = "{\"messageCd\":\"msg.app.order.no.collect\",\"data\":\"{content=张三下单了}\"}";
    /**
     * Captured when the test instance is built, before any clockAt call, so tearDown can restore
     * the zone that was in force.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Recorded speech work persists across tests, so clearing it keeps the counts below per
        // test.
        ShadowSpeechJobs.clear();
    }

    @After
    public void tearDown() {
        // TimeZone.setDefault is JVM-wide; without this, a zone set by clockAt would shift the
        // clock for every later test.
        TimeZone.setDefault(zone);
    }

    /** Sets the phone's zone so that its clock now reads the hour. */
    private static void clockAt(int hour) {
        // Minutes since UTC midnight, from 0 to 1439.
        long minutes = (System.currentTimeMillis() / 60000) % (24 * 60);
        // Offset that turns the current UTC minute into the wanted hour, wrapped into 0..1439: at
        // 20:00 UTC, clockAt(3) gives 180 - 1200 = -1020, then 420, so +7h makes the clock read
        // 03:00.
        long offset = ((hour * 60 - minutes) % 1440 + 1440) % 1440;
        // Offsets above 14 hours are taken the other way round the day: at 05:00 UTC, clockAt(3)
        // first gives 1320, which becomes -120, so -2h; the result stays between -10h and +14h.
        if (offset > 14 * 60) {
            offset -= 1440;
        }
        // Only whole minutes are counted, so the clock reads the hour within the current minute's
        // seconds, enough for an hour-based quiet window.
        TimeZone.setDefault(new SimpleTimeZone((int) offset * 60000, "test"));
    }

    private void push(String action, String alert, String extra) {
        // The broadcast is limited to this app's package and carries the alert text and the extra
        // JSON the receivers read.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, alert).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Runs the queued main-looper work so the receivers have handled the broadcast before the
        // test asserts.
        ShadowLooper.idleMainLooper();
    }

    private List<Intent> spoken() {
        // The speech intents recorded for the speak service since the last clear, in order of
        // queueing.
        return ShadowSpeechJobs.workFor(SpeakJobIntentServiceNative.class);
    }

    private Intent opened() {
        // Robolectric hands back each started activity once, so a second call returns the next
        // start rather than the same intent.
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void orderNotificationIsReadAloud() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "你有一笔新订单，请注意查收！", ORDER);
        assertEquals(1, spoken().size());
        // The spoken key extra is the content text from the data field, not the alert text.
        assertEquals("张三下单了", spoken().get(0).getStringExtra("key"));
    }

    @Test
    public void doNotDisturbKeepsQuietOnlyOutsideWorkingHours() {
        PushPresenter.getInstance().setNotDisturbSwitch(true);
        clockAt(3);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "你有一笔新订单，请注意查收！", ORDER);
        // At 03:00 with do-not-disturb on, the order queues no speech.
        assertTrue(spoken().isEmpty());
        clockAt(12);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "你有一笔新订单，请注意查收！", ORDER);
        // The list is cumulative, so a size of 1 after the second push means the midday push alone
        // was spoken.
        assertEquals(1, spoken().size());
    }

    @Test
    public void orderVoiceSwitchSilencesOrders() {
        PushPresenter.getInstance().setOrderVoiceSwitch(true);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "你有一笔新订单，请注意查收！", ORDER);
        // With the order voice switch set to true, the order push queues no speech, at any hour.
        assertTrue(spoken().isEmpty());
    }

    @Test
    public void tappedQcPushOpensTheQcPage() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "QC异常", "{\"messageCd\":\"yinhe.qc.abnormal\"}");
        assertEquals(DajianQcWebAcNew.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void tappedH5PushOpensItsLinkWithoutTheTrace() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "公告", "{\"h5Url\":\"https://h5.example/n?id=7&traceId=ab12\"}");
        Intent page = opened();
        assertEquals(DaJianWebAcNew.class.getName(), page.getComponent().getClassName());
        // The traceId parameter is cut off: "...?id=7&traceId=ab12" loads as "...?id=7&", keeping
        // the trailing ampersand.
        assertEquals("https://h5.example/n?id=7&", page.getStringExtra("load_url"));
    }

    @Test
    public void tappedOrderPushOpensTodaysOrders() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "送货通知", "{\"messageCd\":\"msg.app.ucb.order.send\",\"booking\":3}");
        Intent page = opened();
        assertEquals(OrderNewActivity.class.getName(), page.getComponent().getClassName());
        // The false default means this passes only when isToday is present and true.
        assertTrue(page.getBooleanExtra("isToday", false));
    }

    private GeTuiIntentService geTuiPayload(String payload) throws Exception {
        // Creates the service through Robolectric so it has a context to post notifications with;
        // the same service is passed as that context.
        GeTuiIntentService service = Robolectric.buildService(GeTuiIntentService.class).create().get();
        GTTransmitMessage message = new GTTransmitMessage();
        // The payload is set straight on the message's field as UTF-8 bytes of the JSON, which
        // onReceiveMessageData then parses.
        ReflectionHelpers.setField(message, "payload", payload.getBytes("UTF-8"));
        service.onReceiveMessageData(service, message);
        return service;
    }

    @Test
    public void geTuiPayloadIsShownAsANotification() throws Exception {
        geTuiPayload("{\"booking\":1,\"sendName\":\"msg.app.order.no.collect\",\"title\":\"新订单\",\"subtitle\":\"张三下单了\"}");
        List<Notification> shown = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        // The title and subtitle from the payload become the notification's content title and
        // text.
        assertEquals("新订单", Shadows.shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("张三下单了", Shadows.shadowOf(shown.get(0)).getContentText().toString());
    }

    @Test
    public void geTuiPayloadWithoutTitleShowsNothing() throws Exception {
        geTuiPayload("{\"booking\":1,\"sendName\":\"msg.app.order.no.collect\"}");
        // Without title and subtitle, the payload posts no notification at all.
        assertTrue(Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
