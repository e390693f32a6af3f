package com.uc56.ucexpress.widgets.swipebacklayout.activity;

import android.app.Activity;
import android.os.Build;

/**
 * Window helpers for swipe-back screens.
 */
public class SwipeBackUtils {

    /** Makes the activity's window translucent, so the screen below shows through while it slides. */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
