/*
 * Adapts Android's TextToSpeech to ITextToSpeech. The constructor creates the engine with pitch
 * and speech rate fixed at 1.0. The engine's asynchronous init callback picks a Chinese locale and
 * only then marks the object ready. start flushes the engine queue for each utterance but returns
 * early while already speaking, and release shuts the engine down for good.
 */
package com.uc56.ucexpress.presenter.TextToSpeech;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * 文字语音合成
 */

class SystemTextToSpeech implements ITextToSpeech {

    protected boolean isReady = false;
    private Context context;

    public SystemTextToSpeech(Context context) {
        this.context = context;
        init();
    }

    private TextToSpeech textToSpeech;

    /**
     * Readiness needs both a successful init and a usable language. Locale.CHINESE is tried first,
     * then Locale.CHINA; if both report missing data or no support, isReady stays false.
     */
    private TextToSpeech.OnInitListener onInitListener = new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int code) {
            if (code != TextToSpeech.SUCCESS) {
                isReady = false;
                return;
            }
            try {
                int result = textToSpeech.setLanguage(Locale.CHINESE);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    result = textToSpeech.setLanguage(Locale.CHINA);
                }
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    return;
                }
                isReady = true;
            } catch (Exception e) {
                isReady = false;
            }
        }
    };

    private void init() {
        textToSpeech = new TextToSpeech(context, onInitListener);
        if (textToSpeech != null) {
            textToSpeech.setPitch(1.0F);
            textToSpeech.setSpeechRate(1.0F);
        }
    }

    @Override
    public boolean isReady() {
        return isReady && textToSpeech != null;
    }

    @Override
    public void start(String text) throws Exception {
        if (TextUtils.isEmpty(text))
            return;
        if (!isReady || textToSpeech == null) {
            throw new Exception("初始化失败！");
        }
        if (isSpeaking()) {
            return;
        }
        // This map routes speech to the notification stream, but it is passed only on the
        // pre-Lollipop call.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_NOTIFICATION));

        int code;
        // From Lollipop onward, the bundle overload is used with no params and no utterance id. In
        // both branches QUEUE_FLUSH drops anything the engine still had queued.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            code = textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            code = textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
        if (code != TextToSpeech.SUCCESS) {
            throw new Exception("语音合成失败！" + code);
        }
    }

    @Override
    public void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public boolean isSpeaking() {
        return textToSpeech != null && textToSpeech.isSpeaking();
    }

    /**
     * After shutdown the field is nulled, so isReady and isSpeaking return false and start throws.
     */
    @Override
    public void release() {
        stop();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = null;
    }
}
