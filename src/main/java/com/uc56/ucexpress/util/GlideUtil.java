/*
 * Loads an image from a URL into an ImageView with Glide, and silently skips the load when the URL
 * is empty or the context or view is null.
 */
package com.uc56.ucexpress.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    public static void loadAvatar(Context context, String photUrl, ImageView into) {
        if (TextUtils.isEmpty(photUrl)) {
            return;
        }
        if (context == null) {
            return;
        }
        if (into == null) {
            return;
        }
        Glide.with(context)
                .load(photUrl)
                .into(into);
    }

}
