/*
 * Converts dp to whole pixels, rounding to the nearest: at density 2.75, 10dp gives 27.5 + 0.5,
 * which is 28.
 */
package com.uc56.ucexpress.backgroundprinting.service.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
