/*
 * Opens the voice screen from the main screen before each test, then feeds recognizer events into
 * it as if the words had been spoken. say reaches the screen's own Baidu speech listener by
 * reflection and sends a final recognition result followed by a finish event. It then idles the
 * main looper so the screen acts on them. next walks the activities the voice screen started and
 * skips intents without a component, so tests see only the explicit screen the command opened.
 * Location is switched on or off through the shadowed location manager before speaking, since
 * signing depends on it.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.speech.EventListener;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.sign.SignNewActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.activitys.bill.BillActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * B3: a spoken command on the voice screen from the main screen opens signing (with the waybill
 * number it names) or a new waybill; signing waits for location to be on.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceEventTest {
    private Staff staff;
    private VoiceEventActivity voice;

    @Before
    public void openVoice() throws Exception {
        staff = new Staff().logIn();
        MainActivity main = staff.openMain();
        // The voice button on the main screen starts the voice activity, which is then opened from
        // the intent it started.
        OnScreen.tap(main.findViewById(R.id.voice_img));
        voice = AppRun.open(VoiceEventActivity.class, AppRun.started(main));
    }

    @After
    public void stop() throws Exception {
        staff.stop();
    }

    /**
     * Sets the GPS provider on the application's location manager;
     * withLocationOffSigningAsksToTurnItOn shows that signing reads this state.
     */
    private static void location(boolean on) {
        LocationManager manager = (LocationManager) BMSApplication.sBMSApplication.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** Taps the microphone and says the words: the recognizer reports them and ends the session. */
    private void say(String words) {
        OnScreen.tap(voice.findViewById(R.id.voice_img));
        // speech2Presenter and its eventListener are private, so they are read by reflection;
        // events passed to this listener are handled as if the recognizer had produced them.
        EventListener recognizer = ReflectionHelpers.getField(ReflectionHelpers.getField(voice, "speech2Presenter"), "eventListener");
        // result_type final_result marks the words as finished recognition; the words are pasted
        // inside a JSON string, so they must not contain quotes.
        recognizer.onEvent("asr.partial", "{\"results_recognition\":[\"" + words + "\"],\"result_type\":\"final_result\"}", null, 0, 0);
        // error 0 ends the session without an error.
        recognizer.onEvent("asr.finish", "{\"error\":0}", null, 0, 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each call removes the intents it passes over and stops at the first one naming a component;
     * null means none were left.
     */
    private Intent next() {
        Intent next;
        while ((next = Shadows.shadowOf(voice).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void signingWithAWaybillNumberOpensTheSignScreen() {
        location(true);
        // The digits are spoken in spaced groups and reach the sign screen joined, so 7123 4567 89
        // becomes 7123456789.
        say("签收 7123 4567 89");
        assertEquals("签收 7123 4567 89", ((TextView) voice.findViewById(R.id.content_tv)).getText().toString());
        Intent sign = next();
        assertEquals(SignNewActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("7123456789", sign.getStringExtra("billcode"));
        assertTrue(sign.getBooleanExtra("key_voice_event", false));
        // The voice path passes fixed values to the sign screen: scan type 15 and sign flag 01.
        assertEquals("15", sign.getStringExtra("scanType"));
        assertEquals("01", sign.getStringExtra("sign_flag"));
    }

    @Test
    public void anOrderPhraseOpensANewWaybillButSigningWinsOverIt() throws Exception {
        location(true);
        say("我要开单");
        Intent order = next();
        assertEquals(BillActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra(VoiceEventActivity.KEY_VOICE_EVENT, false));
        // A wall-clock pause of 650 ms separates the two voice sessions.
        Thread.sleep(650);
        // This phrase holds the signing word together with other words, and the sign screen opens
        // for it.
        say("揽件签收");
        assertEquals(SignNewActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void withLocationOffSigningAsksToTurnItOn() {
        location(false);
        say("签收");
        // With GPS off no screen is started, and the latest dialog carries the prompt about the
        // location service instead.
        assertNull(next());
        assertEquals("定位服务未开启", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }
}
