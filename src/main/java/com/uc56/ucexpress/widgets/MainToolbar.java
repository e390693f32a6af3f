/*
 * Binds a main screen's header views by ID and routes their clicks to one shared listener. The
 * Activity constructor searches the whole window's decor view, and the other constructor searches
 * a given layout. A view that is not found stays null, so the getters may return null and the
 * listener is attached only to views that exist.
 */
package com.uc56.ucexpress.widgets;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc56.ucexpress.R;

public class MainToolbar {
    protected ImageView avatarImageView;
    protected ImageView scanImageView;
    protected TextView titleTextView;
    protected View lineView;

    public MainToolbar(Activity mactivity, View.OnClickListener listener) {
        init((ViewGroup) mactivity.getWindow().getDecorView(), listener);
    }

    public MainToolbar(View rootlayout, View.OnClickListener listener) {
        init(rootlayout, listener);
    }

    public void init(View activityRootView, View.OnClickListener listener) {
        avatarImageView = (ImageView) activityRootView.findViewById(R.id.img_avatar);
        scanImageView = (ImageView) activityRootView.findViewById(R.id.img_scan);
        titleTextView = (TextView) activityRootView.findViewById(R.id.txt_name);
        lineView = activityRootView.findViewById(R.id.view_line);

        if (avatarImageView != null) {
            avatarImageView.setOnClickListener(listener);
        }
        if (scanImageView != null) {
            scanImageView.setOnClickListener(listener);
        }
        if (titleTextView != null) {
            titleTextView.setOnClickListener(listener);
        }
    }

    public ImageView getAvatarImageView() {
        return avatarImageView;
    }

    public ImageView getScanImageView() {
        return scanImageView;
    }

    /**
     * Getting the title view also makes it visible, so a caller that only reads it still shows it.
     */
    public TextView getTitleTextView() {
        if (titleTextView != null) {
            titleTextView.setVisibility(View.VISIBLE);
        }
        return titleTextView;
    }

    public void enableLine(boolean enable) {
        if(lineView!=null){
            // Hidden lines use GONE, so they take no layout space.
            lineView.setVisibility(enable? View.VISIBLE:View.GONE);
        }
    }
}
