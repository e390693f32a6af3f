// Stand-in for the iFlytek speech SDK's SpeechRecognizer, not the vendor SDK. There is no
// microphone input, so nobody ever speaks: startListening reports onBeginOfSpeech, and when
// listening ends (stopListening, or after the "vad_bos" silence in ms, 5000 if unset) it reports
// onEndOfSpeech and error 10118, no speech. Parameters are kept; nothing connects anywhere.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** iFlytek's error code for "no speech heard". */
    private static final int ERROR_NO_SPEECH = 10118;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener recognizerListener) {
        cancel();
        listener = recognizerListener;
        listener.onBeginOfSpeech();
        String bos = params.get("vad_bos");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopListening();
            }
        }, bos == null ? 5000 : Long.parseLong(bos));
        return 0;
    }

    public void stopListening() {
        RecognizerListener ended = listener;
        cancel();
        if (ended != null) {
            ended.onEndOfSpeech();
            ended.onError(new SpeechError(ERROR_NO_SPEECH, "no speech"));
        }
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
