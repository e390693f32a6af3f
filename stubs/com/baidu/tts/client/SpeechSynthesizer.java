// Stand-in for the Baidu TTS SDK's SpeechSynthesizer, not the vendor SDK. No engine and no
// audio: the settings are kept and return 0 (success); after initTts each speak() runs at once
// on the main thread through the listener: onSynthesizeStart, onSynthesizeFinish, onSpeechStart,
// onSpeechProgressChanged (whole text), onSpeechFinish. Before initTts speak returns -1.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings are stored but never read back, so no key, speaker, volume, speed or pitch changes
 * anything here, unlike the SDK, where they shape the synthesized speech.
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";

    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private SpeechSynthesizerListener listener;
    private TtsMode mode;
    private int utterances;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    /**
     * The context is ignored here, while the SDK needs it to load its engine and resources.
     */
    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        params.put("appId", appId);
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        params.put("apiKey", apiKey);
        params.put("secretKey", secretKey);
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int setAudioStreamType(int streamType) {
        params.put("streamType", String.valueOf(streamType));
        return 0;
    }

    public int initTts(TtsMode ttsMode) {
        mode = ttsMode;
        return 0;
    }

    public int speak(final String text) {
        if (mode == null) {
            return -1;
        }
        final String id = String.valueOf(utterances++);
        final SpeechSynthesizerListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onSynthesizeStart(id);
                    l.onSynthesizeFinish(id);
                    l.onSpeechStart(id);
                    l.onSpeechProgressChanged(id, text.length());
                    l.onSpeechFinish(id);
                }
            }
        });
        return 0;
    }

    public int stop() {
        handler.removeCallbacksAndMessages(null);
        return 0;
    }
}
