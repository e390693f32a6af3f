package com.uc56.ucexpress.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads pictures kept in the OSS bucket by key (see PicturePathUtil) for the image lists.
 */
public class AliOssUtil {
    public static final AliOssUtil INSTANCE = new AliOssUtil();

    private AliOssUtil() {
    }

    /** Loads the picture for the view's context and hands the bitmap to callback (on the main thread). */
    public void asyncGetImage(String key, ImageView imageView, final Function1<Bitmap, Unit> callback) {
        Glide.with(imageView.getContext()).asBitmap().load(PicturePathUtil.getPicturePath(key)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.invoke(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        });
    }
}
