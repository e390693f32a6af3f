/*
 * Checks that an ACTION_TIME_CHANGED broadcast makes the app fetch the server's time. The local
 * server answers systemTime.action with a time one hour ahead of now, and the test waits until
 * ServiceTimePresenter.getTime() runs about one hour ahead of the JVM clock.
 */
package com.uc56.ucexpress.receiver;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.uc56.ucexpress.AppRun;
import backend.LocalServer;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** K8: when the phone's clock is set, the app fetches the server's time and keeps its offset. */
@RunWith(RobolectricTestRunner.class)
public class SystemTimeReceiverTest {

    @Test
    public void clockChangeFetchesTheServerTimeOffset() throws Exception {
        new Session().logIn();
        // The server time is one hour (3600000 ms) ahead of now, formatted to whole seconds.
        final String serverTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600000L));
        // A flag array lets the dispatcher thread record that the time was asked for.
        final boolean[] asked = new boolean[1];
        LocalServer server = new LocalServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // endsWith matches the action whatever path prefix the app uses.
                if (request.getPath().endsWith("home/systemTime.action")) {
                    asked[0] = true;
                    return new MockResponse().setBody("{\"success\":true,\"status\":2000,\"data\":\"" + serverTime + "\"}");
                }
                return new MockResponse().setBody("{\"success\":true,\"status\":2000}");
            }
        });
        try {
            Application app = RuntimeEnvironment.getApplication();
            // setPackage limits the broadcast to this app's receivers.
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED).setPackage(app.getPackageName()));
            // The tolerance is 5000 ms. For example, the formatted time drops up to 999 ms, and
            // more time passes while waiting, so the offset lands a little below 3600000 but
            // within 5 seconds of it.
            AppRun.until(() -> Math.abs(ServiceTimePresenter.getTime() - System.currentTimeMillis() - 3600000L) < 5000L);
            assertTrue(asked[0]);
        } finally {
            // The server is stopped even when the wait or the assertion fails.
            server.stop();
        }
    }
}
