// Stand-in for the WeChat voice SDK's VoiceRecognizer, not the vendor SDK. There is no
// microphone input, so nothing is ever heard: start reports Recording; when recording ends
// (stop, or after the silent time, 5000 ms unless set) it reports Complete and one final, empty
// result; cancel reports Canceling and Canceled. Settings are kept; nothing connects anywhere.
package com.qq.wx.voice.recognizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VoiceRecognizer {
    private static VoiceRecognizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VoiceRecognizerListener listener;
    private boolean contRes;
    private boolean contReco;
    private int resultType;
    private int silentTime = 5000;
    private boolean initialized;
    private boolean recording;

    public static synchronized VoiceRecognizer shareInstance() {
        if (instance == null) {
            instance = new VoiceRecognizer();
        }
        return instance;
    }

    public void setContRes(boolean contRes) {
        this.contRes = contRes;
    }

    public void setContReco(boolean contReco) {
        this.contReco = contReco;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setSilentTime(int silentTime) {
        this.silentTime = silentTime;
    }

    public void setListener(VoiceRecognizerListener listener) {
        this.listener = listener;
    }

    public int init(Context context, String appId) {
        initialized = true;
        return 0;
    }

    public int start() {
        if (!initialized || recording) {
            return -1;
        }
        recording = true;
        listener.onGetVoiceRecordState(VoiceRecordState.Recording);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        }, silentTime);
        return 0;
    }

    public int stop() {
        if (!recording) {
            return -1;
        }
        recording = false;
        handler.removeCallbacksAndMessages(null);
        listener.onGetVoiceRecordState(VoiceRecordState.Complete);
        VoiceRecognizerResult result = new VoiceRecognizerResult();
        result.text = "";
        result.isEnd = true;
        result.isAllEnd = true;
        listener.onGetResult(result);
        return 0;
    }

    public void cancel() {
        if (recording) {
            recording = false;
            handler.removeCallbacksAndMessages(null);
            listener.onGetVoiceRecordState(VoiceRecordState.Canceling);
            listener.onGetVoiceRecordState(VoiceRecordState.Canceled);
        }
    }

    public void destroy() {
        cancel();
        initialized = false;
    }
}
