/*
 * Drives one Baidu recognition session for an EditText and turns recognizer events into
 * ISpeechListener calls: begin and end into start and stop statuses, partials into field text,
 * finish into an error or Over, and volume events into a percentage. start registers a listener
 * and sends asr.start; stop asks the recognizer to end, and destory unregisters and drops the
 * manager, so start must come again after it.
 */
package com.uc56.ucexpress.speech;

import android.widget.EditText;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.speech.utils.BaiduResultParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Baidu recognition of one utterance, appended to a field's text: unlike LongSpeechBaidu the
 * recognizer ends the session itself when the speaker stops (its own end-point detection).
 */
public class SpeechBaidu implements ISpeech {
    private EventManager eventManager;
    private EventListener eventListener;

    @Override
    public void start(final EditText editText, final ISpeechListener listener) {
        if (editText == null) return;
        eventManager = EventManagerFactory.create(editText.getContext(), "asr");
        if (eventManager == null) {
            if (listener != null) listener.error("百度语音初始化失败", -1);
            return;
        }
        // The field's text at start is kept so every partial is written as this prefix plus the
        // current words: with "A" kept, partials "你" then "你好" give "A你" then "A你好", not "A你你好".
        final String oldContent = editText.getText().toString();
        eventListener = new EventListener() {
            @Override
            public void onEvent(final String name, final String params, byte[] data, int offset, int length) {
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        handle(name, params, editText, oldContent, listener);
                    }
                });
            }
        };
        eventManager.registerListener(eventListener);
        // accept-audio-volume asks the recognizer to emit asr.volume events, which the last branch
        // of handle reads.
        eventManager.send("asr.start", "{\"accept-audio-volume\":true}", null, 0, 0);
    }

    private void handle(String name, String params, EditText editText, String oldContent, ISpeechListener listener) {
        // Without a listener no event is acted on, so the field text is not updated either.
        if (listener == null) return;
        if ("asr.begin".equals(name)) {
            listener.status(ISpeechListener.Status_Start, null);
        } else if ("asr.end".equals(name)) {
            listener.status(ISpeechListener.Status_Stop, null);
        } else if ("asr.partial".equals(name)) {
            BaiduResultParser result = BaiduResultParser.parseJson(params);
            if (result.isFinalResult() || result.isPartialResult()) {
                StringBuilder text = new StringBuilder(oldContent);
                for (String word : result.getResultsRecognition()) {
                    text.append(word);
                }
                // The tag is set before setText because text-change listeners run inside setText
                // and can already see it.
                editText.setTag(R.string.volume, true);
                editText.setText(text.toString());
                editText.setSelection(editText.getText().length());
            }
        } else if ("asr.finish".equals(name)) {
            BaiduResultParser result = BaiduResultParser.parseJson(params);
            if (result.hasError()) {
                listener.error(ErrorSpeechBaidu.recogError(result.getError()), result.getError());
            } else {
                listener.status(ISpeechListener.Status_Over, null);
            }
        } else if ("asr.volume".equals(name)) {
            try {
                // A missing volume-percent reads as 0; params that are not JSON are skipped.
                listener.status(ISpeechListener.Status_Volume, new JSONObject(params).optInt("volume-percent"));
            } catch (JSONException ignored) {
            }
        }
    }

    @Override
    public void stop() {
        if (eventManager != null) eventManager.send("asr.stop", "{}", null, 0, 0);
    }

    @Override
    public void destory() {
        if (eventManager != null) eventManager.unregisterListener(eventListener);
        eventManager = null;
    }
}
