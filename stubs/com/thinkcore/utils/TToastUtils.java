// Stand-in for the com.thinkcore utils library, which no registry serves: short toasts.
package com.thinkcore.utils;

import android.content.Context;
import android.widget.Toast;

public class TToastUtils {
    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
