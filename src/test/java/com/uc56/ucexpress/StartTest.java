/*
 * Checks a first start from end to end. The application object built from the manifest is the
 * app's own class, following every screen the launcher starts ends on the login screen, and that
 * screen's static mImsi carries the suffix the test expects.
 */
package com.uc56.ucexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.config.BMSApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A1: the application from the manifest starts, and the launcher leads to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToTheLoginScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BMSApplication);
        Activity shown = Start.launch();
        assertEquals(NewLoginActivity.class, shown.getClass());
        assertTrue(NewLoginActivity.mImsi.endsWith("_20230701"));
    }
}
