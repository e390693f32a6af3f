/*
 * Builds its layout in code, without a layout resource: a black frame with a VideoView centred in
 * it. It reads the address from the intent. An address that is null or empty shows a toast and
 * closes the screen; otherwise the player gets the platform controls and starts at once. onDestroy
 * stops playback before the activity goes.
 */
package com.uc56.ucexpress.activitys.other;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.util.UIUtil;

/**
 * Plays the video whose address comes as extra "key", with the platform's playback controls.
 */
public class VideoViewActivity extends CoreActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        // Full width and wrapped height, centred vertically, so the video sits in the middle with
        // black above and below.
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        String url = getIntent().getStringExtra("key");
        // Checked after setContentView, so the screen closes right away with a toast instead of
        // trying to play.
        if (TextUtils.isEmpty(url)) {
            UIUtil.showToast("视频地址为空");
            finish();
            return;
        }
        // Attached before the path is set, so the controls are ready when playback starts.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(url);
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stops playback and releases the player, so audio does not go on after the screen is
        // closed.
        if (videoView != null) videoView.stopPlayback();
        super.onDestroy();
    }
}
