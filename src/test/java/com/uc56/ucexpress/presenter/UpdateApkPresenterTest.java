/*
 * Tests the update offer on the main screen. mainOffering logs in and starts a LocalServer whose
 * dispatcher answers the version check with a chosen version. It then opens MainActivity and waits
 * until the check has been requested. The tests read the popup held in the screen's
 * updateApkPresenter field, or the application's latest popup, and check whether an offer shows,
 * what it says, and which installer intents the screen starts. paths and server are shared between
 * the dispatcher thread and the test. tearDown stops the server and clears FileProvider's static
 * cache, so each test resolves its own folders.
 */
package com.uc56.ucexpress.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.FileProvider;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.thinkcore.storage.TFilePath;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import backend.Backend;
import backend.LocalServer;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Start;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * K6: the main screen asks the server for the app's newest version and offers a newer one for
 * install (the seed's, through the stand-in servers alone); the offer closes.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateApkPresenterTest {
    /**
     * Keys are request paths with the query removed, and values are the full paths. The map is
     * concurrent because the dispatcher writes on the server's thread while the test thread reads.
     */
    private final Map<String, String> paths = new ConcurrentHashMap<>();
    private LocalServer server;

    @After
    public void tearDown() throws Exception {
        // server stays null in tests that never call mainOffering, such as the first test.
        if (server != null) {
            server.stop();
        }
        // the file provider keeps the folders of the test that first used it; each test has its own
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Logs in and opens the main screen, the server offering the version. */
    private MainActivity mainOffering(final String version) throws Exception {
        // Login runs first. Its returned intent is what opens the main screen below.
        Intent main = new Session().logIn();
        server = new LocalServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Everything from the first '?' on is dropped, so
                // "/ympVersion/checkVersion?versionNumber=1.0" is stored under the key
                // "/ympVersion/checkVersion".
                paths.put(path.replaceAll("\\?.*", ""), path);
                // startsWith matches the check whatever query it carries. The answer offers the
                // caller's version with isEnforce 1.
                if (path.startsWith("/ympVersion/checkVersion")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"version\":\"" + version + "\",\"isEnforce\":1,"
                            + "\"content\":\"修复了签收问题\",\"updateUrl\":\"https://download.example/ucb.apk\"}}");
                }
                // Every other request gets a generic success with status 2000, so the screen's
                // other calls succeed.
                return new MockResponse().setBody("{\"success\":true,\"status\":2000}");
            }
        });
        MainActivity screen = AppRun.open(MainActivity.class, main);
        // Returns only after the version check has reached the server.
        AppRun.until(() -> paths.containsKey("/ympVersion/checkVersion"));
        AppRun.until(() -> true);
        return screen;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // This test goes through Session.atStandIns instead of mainOffering. The offered version,
        // its content text and the file served all come from Backend, and the server field stays
        // null.
        MainActivity screen = AppRun.open(MainActivity.class, Session.atStandIns(Start.launch(NewLoginActivity.class), Session.ACCOUNT, Session.PASSWORD));
        UpdateApkPresenter update = ReflectionHelpers.getField(screen, "updateApkPresenter");
        AppRun.until(() -> update.getPopupWindow() != null && update.getPopupWindow().isShowing());
        PopupWindow offer = update.getPopupWindow();
        // The check must carry the installed version name as versionNumber.
        assertTrue(Backend.running().requests.toString(), Backend.running().requests.toString().contains("versionNumber=1.0"));
        assertEquals("签收页面优化", ((TextView) offer.getContentView().findViewById(R.id.updatecontentTv)).getText().toString());
        // Installs are allowed up front, so the tap below does not stop at the permission request
        // that the last test covers.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        OnScreen.tap(offer.getContentView().findViewById(R.id.upload));
        // A one-element array lets the lambda pass the found intent out.
        final Intent[] install = new Intent[1];
        AppRun.until(() -> {
            Intent next;
            // Each pass drains every started activity and keeps the last ACTION_VIEW one. Other
            // screens started meanwhile are skipped.
            while ((next = Shadows.shadowOf(screen).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    install[0] = next;
                }
            }
            return install[0] != null;
        });
        // This is the MIME type Android uses for APK files.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The download lands in the external download folder under the versioned name, and its
        // bytes must match what Backend served.
        File apk = new File(new TFilePath(screen).getExternalDownloadDir(), "ucb-1.1.apk");
        assertEquals("UCB-AHC 1.1\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // Tapping the close image must dismiss the same popup.
        OnScreen.tap(offer.getContentView().findViewById(R.id.dimssimage));
        assertFalse(offer.isShowing());
    }

    @Test
    public void sameVersionIsNotOffered() throws Exception {
        // The server offers 1.0, equal to the installed version, so nothing should be offered.
        mainOffering("1.0");
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The check passes either when no popup was ever shown, or when the latest popup is
        // another one without the update text view.
        assertTrue(popup == null || popup.getContentView().findViewById(R.id.updatecontentTv) == null);
    }

    @Test
    public void twoDigitMinorVersionIsOfferedOverAThreePartOne() throws Exception {
        // The installed version becomes 1.9.1. An offer for 1.10 must still show, so the parts are
        // compared as numbers (10 > 9) rather than as text ("1.10" < "1.9.1").
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9.1";
        UpdateApkPresenter update = ReflectionHelpers.getField(mainOffering("1.10"), "updateApkPresenter");
        // The test passes only when this wait returns, which means the offer appeared.
        AppRun.until(() -> update.getPopupWindow() != null && update.getPopupWindow().isShowing());
    }

    /** The installers the screen opened since last asked. */
    private static int installers(Activity screen) {
        // The started-activity queue is drained, so the next call counts only intents started
        // after this one.
        int count = 0;
        Intent next;
        while ((next = Shadows.shadowOf(screen).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                count++;
            }
        }
        return count;
    }

    /** The courier lets the app install from the settings: the installer opens on the way back, and not again at each later return. */
    @Test
    public void installerOpensOnceAfterInstallingIsAllowed() throws Exception {
        // Offering 1.0 keeps the popup away, so installActivity is called directly.
        MainActivity screen = mainOffering("1.0");
        File apk = new File(new TFilePath(screen).getExternalDownloadDir(), "ucb-1.1.apk");
        // The APK is written by hand in place of a download.
        Files.write(apk.toPath(), "UCB-AHC 1.1\n".getBytes(StandardCharsets.UTF_8));
        // With the install permission denied, installActivity has to go through RxPermissions.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        // This registers RxPermissions' fragment, which the next call answers with a denial. The
        // request code 42 passed there is not checked by this test.
        UpdateApkPresenter.installActivity(screen, apk);
        ((RxPermissions.PermissionsFragment) screen.getFragmentManager().findFragmentByTag("RxPermissionsFragment")).onRequestPermissionsResult(42,
                new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, new int[]{PackageManager.PERMISSION_DENIED});
        // The neutral action of the dialog shown after the denial starts the settings screen for a
        // result.
        OnScreen.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL));
        // the settings open in a task of their own, so the answer comes at once
        Shadows.shadowOf(screen).receiveResult(Shadows.shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // The permission is granted while the user is in settings.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // The shadow's controller drives pause and resume as returning from settings would.
        ActivityController<?> run = ReflectionHelpers.getField(Shadows.shadowOf(screen), "controller");
        run.pause().resume();
        // The first resume opens exactly one installer.
        assertEquals(1, installers(screen));
        run.pause().resume();
        // A second resume opens none, so the pending install is consumed only once.
        assertEquals(0, installers(screen));
    }
}
