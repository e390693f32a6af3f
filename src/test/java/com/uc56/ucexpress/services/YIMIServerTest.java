package com.uc56.ucexpress.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.ShadowSpeechJobs;
import com.uc56.ucexpress.Start;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.presenter.SocketPresent;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * K8: the server's push socket, through the stand-in servers alone. The parameters that the main
 * screen syncs turn it on for the next start, which opens it under the device's socket id; the
 * home page of the start after reports that id, and what the server pushes on it is read aloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSpeechJobs.class)
public class YIMIServerTest {

    @Test
    public void pushedMessageIsReadAloud() throws Exception {
        Intent main = Session.atStandIns(Start.launch(NewLoginActivity.class), Session.ACCOUNT, Session.PASSWORD);
        ShadowSpeechJobs.clear();
        AppRun.open(MainActivity.class, main);
        AppRun.until(() -> new SystemConfigPresenter().isOPenYIMISocket());
        AppRun.open(MainActivity.class, main);
        Intent started;
        do {
            started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started.getComponent() == null || !YIMIServer.class.getName().equals(started.getComponent().getClassName()));
        YIMIServer service = Robolectric.buildService(YIMIServer.class, started).create().startCommand(0, 1).get();
        try {
            AppRun.until(() -> Backend.running().requests.contains("/bms25-main/socket/" + SocketPresent.getUUID() + " "));
            AppRun.open(MainActivity.class, main);
            AppRun.untilClock(() -> Backend.running().push("您有新的派件任务"));
            AppRun.until(() -> !ShadowSpeechJobs.workFor(SpeakJobIntentServiceNative.class).isEmpty());
            assertEquals("您有新的派件任务", ShadowSpeechJobs.workFor(SpeakJobIntentServiceNative.class).get(0).getStringExtra("key"));
        } finally {
            service.onDestroy();
        }
    }
}
