package com.uc56.ucexpress.util;

import android.app.Activity;

/**
 * The waybill-check popup helper of a scan screen.
 */
public class CheckDialogUtil {
    private final Activity activity;

    public CheckDialogUtil(Activity activity) {
        this.activity = activity;
    }
}
