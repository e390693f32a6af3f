package com.uc56.ucexpress.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.uc56.ucexpress.AppRun;
import backend.LocalServer;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.RecordfailurequeryActivity;
import com.uc56.ucexpress.activitys.piece.TakePiece;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** K2: a notification tapped in a phone maker's push channel opens the screen its booking type names. */
@RunWith(RobolectricTestRunner.class)
public class OpenClickActivityTest {

    private static Intent tapped(int booking) {
        return new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class).putExtra("JMessageExtra",
                "{\"msg_id\":\"m1\",\"rom_type\":2,\"n_title\":\"通知\",\"n_content\":\"内容\",\"n_extras\":{\"booking\":" + booking + "}}");
    }

    /** Logs in from the launcher, which passes the first start. */
    private static void loggedIn() throws Exception {
        new Session().logIn();
    }

    @Test
    public void failedEntryNoticeOpensTheFailureListWhichMarksItRead() throws Exception {
        loggedIn();
        final List<String> bodies = new CopyOnWriteArrayList<>();
        LocalServer server = new LocalServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    bodies.add(URLDecoder.decode(request.getBody().readUtf8(), "UTF-8"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return new MockResponse().setBody("{\"success\":true,\"status\":2000}");
            }
        });
        try {
            OpenClickActivity click = AppRun.open(OpenClickActivity.class, tapped(2));
            Intent next = AppRun.started(click);
            assertEquals(RecordfailurequeryActivity.class.getName(), next.getComponent().getClassName());
            AppRun.open(RecordfailurequeryActivity.class, next);
            AppRun.until(() -> {
                for (String body : bodies) {
                    if (body.contains("upRemind") && body.contains("\"types\":\"2\"")) {
                        return true;
                    }
                }
                return false;
            });
        } finally {
            server.stop();
        }
    }

    @Test
    public void pickupNoticeOpensPickupsNotOnlyToday() throws Exception {
        loggedIn();
        Intent next = AppRun.started(AppRun.open(OpenClickActivity.class, tapped(1)));
        assertEquals(TakePiece.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isToday", true));
    }

    @Test
    public void withoutLoginTheNoticeOpensTheLoginScreen() throws Exception {
        Intent next = AppRun.started(AppRun.open(OpenClickActivity.class, tapped(2)));
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
