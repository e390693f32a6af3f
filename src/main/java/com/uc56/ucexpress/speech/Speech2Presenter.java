/*
 * Runs one Baidu recognition session at a time, writing partial results into a text view and
 * signalling the end through a callback. startSpeech always ends any earlier session first, and
 * every recognizer event is posted to the view's thread before it touches the view or the
 * speeching flag.
 */
package com.uc56.ucexpress.speech;

import android.widget.TextView;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.speech.utils.BaiduResultParser;

/**
 * Baidu recognition of one spoken command into a text view: startSpeech shows the words as they
 * are recognized and calls back once the session is over (with or without a result).
 */
public class Speech2Presenter {
    private EventManager eventManager;
    private EventListener eventListener;
    private boolean speeching;

    public boolean isSpeeching() {
        return speeching;
    }

    public void startSpeech(final TextView textView, final ICallBackListener callBack) {
        stopSpeech();
        eventManager = EventManagerFactory.create(textView.getContext(), "asr");
        // If the factory gives no manager, speeching stays false (stopSpeech just cleared it) and
        // the callback is never called.
        if (eventManager == null) return;
        speeching = true;
        eventListener = new EventListener() {
            @Override
            public void onEvent(final String name, final String params, byte[] data, int offset, int length) {
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each partial replaces the whole text with the joined words, so the view
                        // shows the latest hypothesis rather than a running append.
                        if ("asr.partial".equals(name)) {
                            BaiduResultParser result = BaiduResultParser.parseJson(params);
                            StringBuilder text = new StringBuilder();
                            for (String word : result.getResultsRecognition()) {
                                text.append(word);
                            }
                            textView.setText(text.toString());
                        } else if ("asr.finish".equals(name)) {
                            // Only asr.finish reaches the callback; asr.exit just clears the flag.
                            speeching = false;
                            if (callBack != null) callBack.onCallBack();
                        } else if ("asr.exit".equals(name)) {
                            speeching = false;
                        }
                    }
                });
            }
        };
        eventManager.registerListener(eventListener);
        eventManager.send("asr.start", "{}", null, 0, 0);
    }

    public void stopSpeech() {
        if (eventManager != null) {
            eventManager.send("asr.stop", "{}", null, 0, 0);
            // Unregistering stops new events, but runnables already posted to the view still run
            // afterwards.
            eventManager.unregisterListener(eventListener);
        }
        eventManager = null;
        speeching = false;
    }
}
