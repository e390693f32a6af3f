/*
 * Adapts Glide to the gallery picker's ImageLoader: each path is loaded center-cropped into the
 * given view, with a placeholder shown until it loads.
 */
package com.uc56.ucexpress.activitys.webView;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.uc56.ucexpress.R;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

public class GlideImageLoader implements ImageLoader {
    private static final String TAG = "GlideImageLoader";


    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height) {
        // Size comes from the target view rather than the width and height passed in.
        Glide.with(context)
                .load(path)
                .placeholder(R.mipmap.gallery_pick_photo)
                .centerCrop()
                .into(galleryImageView);
    }


    /**
     * Nothing is cleared here; this class keeps no cache of its own.
     */
    @Override
    public void clearMemoryCache() {
    }
}
