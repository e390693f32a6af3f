package com.uc56.ucexpress;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import printer.LabelPrinter;
import voip.VoipServer;

import com.uc56.ucexpress.activitys.SplashActivity;

import butterknife.internal.Clicks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * The program's start, run in Robolectric (its host): the application from the manifest, the
 * host's part (the user's answers, the paired label printer, the stand-in servers of stubs/host),
 * then the launcher and each screen it opens in turn. Prints which screen shows and its texts. Run
 * with the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** The user's answers on a first start: the permissions and the floating window allowed. */
    public static void allowAsUser() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Pairs the label printer (the user's part too), starts the stand-in servers (the app's HTTP
     * servers and the VoIP business server), launches SplashActivity and follows the screens it
     * starts; returns the one showing last.
     */
    public static Activity launch() throws Exception {
        return launch(Activity.class);
    }

    /**
     * Launches as launch() does, following only the screens of the class that are started: the
     * login screen at a test's start, past a screen that an earlier login of the test started meanwhile.
     */
    public static <T extends Activity> T launch(Class<T> screen) throws Exception {
        allowAsUser();
        LabelPrinter.pair(LabelPrinter.NAME);
        Backend.start();
        new VoipServer();
        Clicks.accept();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = nextScreen(activity, screen);
        while (next != null) {
            activity = Robolectric.buildActivity(classOf(next), next).setup().get();
            ShadowLooper.idleMainLooper();
            next = nextScreen(activity, screen);
        }
        return screen.cast(activity);
    }

    /** The app's own screen of the class that was started last; system screens and the others are only reported. */
    private static Intent nextScreen(Activity activity, Class<? extends Activity> screen) {
        Intent next;
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && screen.isAssignableFrom(classOf(next))) {
                return next;
            }
            System.out.println("(" + (next.getComponent() == null ? "system screen asked for: " : "passed by: ") + next + ")");
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void printTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("  ").append(view.getClass().getSimpleName()).append(": ").append(shown)
                        .append(text.getText().length() > 0 ? "" : " (hint)").append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void run() throws Exception {
        Activity activity = launch();
        StringBuilder out = new StringBuilder("Showing: " + activity.getClass().getName() + "\n");
        printTexts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }
}
