package com.uc56.ucexpress.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import backend.LocalServer;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.activitys.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** K6: the main screen asks the server for the app's newest version and offers a newer one for install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateApkPresenterTest {
    private final Map<String, String> paths = new ConcurrentHashMap<>();
    private LocalServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Logs in and opens the main screen, the server offering the version. */
    private MainActivity mainOffering(final String version) throws Exception {
        Intent main = new Session().logIn();
        server = new LocalServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.put(path.replaceAll("\\?.*", ""), path);
                if (path.startsWith("/ympVersion/checkVersion")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"version\":\"" + version + "\",\"isEnforce\":1,"
                            + "\"content\":\"修复了签收问题\",\"updateUrl\":\"https://download.example/ucb.apk\"}}");
                }
                if (path.equals("/ucb.apk")) {
                    return new MockResponse().setBody("APK");
                }
                return new MockResponse().setBody("{\"success\":true,\"status\":2000}");
            }
        });
        MainActivity screen = AppRun.open(MainActivity.class, main);
        AppRun.until(() -> paths.containsKey("/ympVersion/checkVersion"));
        AppRun.until(() -> true);
        return screen;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        MainActivity screen = mainOffering("1.1");
        assertTrue(paths.get("/ympVersion/checkVersion"), paths.get("/ympVersion/checkVersion").contains("versionNumber=1.0"));
        AppRun.until(() -> {
            PopupWindow latest = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return latest != null && latest.isShowing() && latest.getContentView().findViewById(R.id.updatecontentTv) != null;
        });
        PopupWindow offer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("修复了签收问题", ((TextView) offer.getContentView().findViewById(R.id.updatecontentTv)).getText().toString());
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        offer.getContentView().findViewById(R.id.upload).performClick();
        final Intent[] install = new Intent[1];
        AppRun.until(() -> {
            Intent next;
            while ((next = Shadows.shadowOf(screen).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    install[0] = next;
                }
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void sameVersionIsNotOffered() throws Exception {
        mainOffering("1.0");
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup == null || popup.getContentView().findViewById(R.id.updatecontentTv) == null);
    }
}
