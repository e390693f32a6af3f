/*
 * Tests that TextToSpeechPresenter.play hands the text to one of two job services, chosen by the
 * VOICE_CHANNEL preference. ShadowSpeechJobs records the enqueued work by service class instead of
 * running it, and its static record is cleared before each test. The first test then runs the
 * native service by hand against Robolectric's TextToSpeech shadow.
 */
package com.uc56.ucexpress.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.uc56.ucexpress.ShadowSpeechJobs;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** K3: alerts are read aloud by the speech service the server's voice channel names. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSpeechJobs.class)
public class SpeakTest {

    @Before
    public void setUp() {
        // The recorded work is static, so without clearing, one test's jobs would show up in the
        // next.
        ShadowSpeechJobs.clear();
    }

    @Test
    public void alertIsReadByThePhonesEngine() {
        BMSApplication.sBMSApplication.getTextToSpeechPresenter().play("请及时取件");
        // With no channel set, exactly one job goes to the native service.
        List<Intent> work = ShadowSpeechJobs.workFor(SpeakJobIntentServiceNative.class);
        assertEquals(1, work.size());
        // Creating the service sets its static textToSpeech field, which is read next.
        SpeakJobIntentServiceNative service = Robolectric.buildService(SpeakJobIntentServiceNative.class).create().get();
        TextToSpeech engine = ReflectionHelpers.getStaticField(SpeakJobIntentServiceNative.class, "textToSpeech");
        ShadowTextToSpeech shadow = Shadows.shadowOf(engine);
        // The test reports a successful engine init to the listener the service registered, so the
        // work below is spoken.
        shadow.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The recorded intent is handed to the service directly, the way its job queue would.
        service.onHandleWork(work.get(0));
        assertEquals("请及时取件", shadow.getLastSpokenText());
    }

    @Test
    public void serverVoiceChannelOneSendsAlertsToBaidu() {
        // Channel "1" sends the text, under the extra "key", to SpeakJobIntentService, and the
        // native service gets nothing.
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(SharedPreferencesUtil.VOICE_CHANNEL, "1");
        BMSApplication.sBMSApplication.getTextToSpeechPresenter().play("请及时取件");
        assertEquals("请及时取件", ShadowSpeechJobs.workFor(SpeakJobIntentService.class).get(0).getStringExtra("key"));
        assertTrue(ShadowSpeechJobs.workFor(SpeakJobIntentServiceNative.class).isEmpty());
    }
}
