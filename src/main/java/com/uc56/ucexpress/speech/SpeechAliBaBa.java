package com.uc56.ucexpress.speech;

import android.widget.EditText;

/**
 * Stands in for recognition with the Alibaba speech engine, which this build does not contain:
 * every start() reports that the engine is not available (error -1), so the screen closes its
 * voice panel as after any failed recognition.
 */
public class SpeechAliBaBa implements ISpeech {

    @Override
    public void start(EditText valueEditText, ISpeechListener listener) {
        if (listener != null) listener.error("阿里语音识别不可用", -1);
    }

    @Override
    public void stop() {
    }

    @Override
    public void destory() {
    }
}
