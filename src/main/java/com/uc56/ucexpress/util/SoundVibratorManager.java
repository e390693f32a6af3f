package com.uc56.ucexpress.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Short prompt sounds (scan success, scan failure, ...) loaded once and played by number.
 */
public class SoundVibratorManager {
    private static SoundPool soundPool;
    private static Context context;
    private static final SparseIntArray SOUNDS = new SparseIntArray();

    public static void initSounds(Context appContext) {
        if (soundPool != null) return;
        context = appContext.getApplicationContext();
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    }

    /** Loads the raw resource as sound number index. */
    public static void addSound(int index, int rawId) {
        if (soundPool == null || SOUNDS.indexOfKey(index) >= 0) return;
        SOUNDS.put(index, soundPool.load(context, rawId, 1));
    }

    public static void playSound(int index) {
        if (soundPool == null || SOUNDS.indexOfKey(index) < 0) return;
        soundPool.play(SOUNDS.get(index), 1f, 1f, 1, 0, 1f);
    }
}
