// Stand-in for the WeChat voice SDK's SpeechSynthesizer, not the vendor SDK. The vendor
// synthesizes on its server and returns the audio; there is no server here, so each start
// reports error -1 (no synthesis service) through the listener on the main thread. Settings are
// kept.
package com.qq.wx.voice.synthesizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    private static final int ERROR_NO_SERVICE = -1;
    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpeechSynthesizerListener listener;
    private int format;
    private float volume;
    private boolean openLogCat;
    private boolean initialized;

    public static synchronized SpeechSynthesizer shareInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setOpenLogCat(boolean openLogCat) {
        this.openLogCat = openLogCat;
    }

    public int init(Context context, String appId) {
        initialized = true;
        return 0;
    }

    public int start(String text) {
        if (!initialized) {
            return -1;
        }
        final SpeechSynthesizerListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onGetError(ERROR_NO_SERVICE);
                }
            }
        });
        return 0;
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        cancel();
        initialized = false;
    }
}
