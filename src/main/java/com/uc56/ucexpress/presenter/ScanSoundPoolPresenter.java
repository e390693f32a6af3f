/*
 * Plays a short success or error sound through one shared SoundPool. The constructor creates the
 * pool and loads both raw sounds. Each play call first stops whatever was playing, so at most one
 * of these sounds plays at a time. After release, or if the pool could not be created, every
 * method returns without doing anything.
 */
package com.uc56.ucexpress.presenter;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.uc56.ucexpress.R;

public class ScanSoundPoolPresenter {

    private Context context;
    private SoundPool soundPool;
    private int successRawId;
    private int errorRawId;
    /**
     * Stream id returned by the last play call; 0 means nothing is tracked.
     */
    private int curSoundId = 0;

    public ScanSoundPoolPresenter(Context context) {
        this.context = context;
        soundPool = createSoundPoolIfNeeded();
        if (soundPool != null) {
            // SoundPool loads in the background, so a play call made before loading finishes can
            // produce no sound.
            successRawId = soundPool.load(context.getApplicationContext(), R.raw.success, 1);
            errorRawId = soundPool.load(context.getApplicationContext(), R.raw.error, 1);
        }
    }

    public void release() {
        stop();
        if (soundPool != null) {
            soundPool.unload(successRawId);
            soundPool.unload(errorRawId);
            soundPool.release();
        }
        // Nulling the pool makes later play and stop calls return early instead of touching a
        // released pool.
        soundPool = null;
    }

    private SoundPool createSoundPoolIfNeeded() {
        SoundPool sp = null;
        try {
            // The Builder API requires Lollipop or newer; older devices use the constructor form.
            // Both variants allow 16 streams.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                sp = new SoundPool.Builder()
                        .setMaxStreams(16)
                        .setAudioAttributes(attributes)
                        .build();
            } else {
                sp = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
            }
        } catch (Exception e) {
            // ignore
        }
        return sp;
    }

    public void stop() {
        if (soundPool != null) {
            // autoPause pauses every active stream in the pool, not only the one tracked in
            // curSoundId.
            soundPool.autoPause();
            if (curSoundId != 0) {
                soundPool.stop(curSoundId);
            }
        }
        curSoundId = 0;
    }

    public void playSuccess() {
        if (soundPool == null) {
            return;
        }
        stop();
        // Full volume on both channels, priority 16, no loop, normal playback rate.
        curSoundId = soundPool.play(successRawId, 1, 1, 16, 0, 1);
    }

    public void playError() {
        if (soundPool == null) {
            return;
        }
        stop();
        curSoundId = soundPool.play(errorRawId, 1, 1, 16, 0, 1);
    }

}
