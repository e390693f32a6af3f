package com.uc56.ucexpress;

import android.app.Activity;
import android.content.Intent;

import butterknife.internal.Clicks;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Runs the app's main thread while its requests travel, and follows the screens it opens. */
public final class AppRun {
    private AppRun() {
    }

    /** Runs the main looper until the condition holds (at most 30 s). */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Like until, but the main looper's clock moves on 10 ms at each turn, so the app's delayed
     * posts run as they would while the user waits.
     */
    public static void untilClock(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Waits for the activity to start a screen of the app and returns that screen's intent. */
    public static Intent started(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                while ((intent = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
                    if (intent.getComponent() != null) {
                        next[0] = intent;
                        return true;
                    }
                }
                return false;
            }
        });
        return next[0];
    }

    /** Waits for the activity to start a screen of the class (passing by the others it starts) and returns its intent. */
    public static Intent started(Activity from, Class<? extends Activity> screen) throws Exception {
        Intent intent = started(from);
        while (!screen.getName().equals(intent.getComponent().getClassName())) {
            intent = started(from);
        }
        return intent;
    }

    /** Opens the screen that the intent names, as the system would. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        Clicks.accept();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
