/*
 * Registers a content observer on external images and queries the newest image on each change. If
 * that image was added after listening began and its path or name contains a keyword, its path is
 * passed to the listener once. The application context is held, so the manager does not keep an
 * activity alive, but startListen must still be paired with stopListen to unregister the observer.
 */
package com.uc56.ucexpress.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new pictures whose path or name marks them as screenshots and
 * reports each to the listener.
 */
public class ScreenShotListenManager {
    /**
     * Matched against the lower-cased path and name, so an entry with upper-case letters could
     * never match.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screencap", "截屏"};
    private final Context context;
    private ContentObserver observer;
    private OnScreenShotListener listener;
    /**
     * Kept in seconds, like the DATE_ADDED column it is compared with.
     */
    private long startSeconds;
    /**
     * The path last reported, so several change notifications for one screenshot lead to one
     * report.
     */
    private String lastPath;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private ScreenShotListenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // A second start keeps the first observer and the original start time.
        if (observer != null) return;
        startSeconds = System.currentTimeMillis() / 1000;
        // The handler on the main looper makes checkLatest and the listener run on the main
        // thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatest();
            }
        };
        // true also delivers changes to descendant URIs, such as those of single images.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer == null) return;
        context.getContentResolver().unregisterContentObserver(observer);
        observer = null;
    }

    private void checkLatest() {
        String[] columns = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_ADDED};
        // Sorted newest first; only the top row is examined.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) return;
            String path = cursor.getString(0);
            String name = cursor.getString(1);
            // Pictures added before startListen are ignored: with listening begun at 1000, an
            // image added at 999 is skipped.
            if (cursor.getLong(2) < startSeconds) return;
            String text = ((path == null ? "" : path) + "/" + (name == null ? "" : name)).toLowerCase(Locale.ROOT);
            for (String keyword : KEYWORDS) {
                if (text.contains(keyword)) {
                    // A null path never counts as a repeat, so it is reported every time.
                    if (path != null && path.equals(lastPath)) return;
                    lastPath = path;
                    if (listener != null) listener.onShot(path);
                    return;
                }
            }
        } catch (SecurityException ignored) {
            // no storage permission yet
        }
    }
}
