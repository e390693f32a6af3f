/*
 * Dictates into an EditText through Baidu's ASR EventManager, appending recognized speech after
 * the text the field already held. start creates the manager, takes a snapshot of the field's text
 * into oldContentString, registers a listener and sends asr.start with the JSON from getParam.
 * Each event is posted to the EditText's UI thread. There, partial results rewrite the field as
 * the snapshot plus the current hypothesis, and a final result moves the snapshot forward.
 * Lifecycle events reach the ISpeechListener as status codes, and an asr.finish carrying an error
 * reaches it as an error. stop sends asr.stop; destory unregisters the listener and drops the
 * manager, so start must run again before reuse.
 */
package com.uc56.ucexpress.speech;

import android.widget.EditText;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.thinkcore.utils.TJBsonUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.speech.utils.BaiduResultParser;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class LongSpeechBaidu implements ISpeech {
    private EventManager eventManager;
    private boolean isPressed = false;

    /**
     * Base text that the current hypothesis is appended to. It changes only on a final result, so
     * successive partials replace each other rather than pile up: with field "abc", partial "he"
     * shows "abche", then partial "hello" shows "abchello", not "abchehello".
     */
    private String oldContentString = "";//所有输入的语音文字整合

    @Override
    public void start(final EditText editText, final ISpeechListener listener) {
        if (editText == null) return;

        // A new manager is created on every start call, and the asr engine is chosen by the second
        // argument.
        eventManager = EventManagerFactory.create(editText.getContext(), "asr");
        if (eventManager == null) {
            if (listener != null) {
                listener.error("百度语音初始化失败", -1);
            }
            return;
        }
        // The snapshot is taken before recognition starts, so text already typed is kept in front
        // of the dictation.
        oldContentString = editText.getText().toString();

        eventListener = new EventListener() {
            @Override
            public void onEvent(String name, String params, byte[] data, int offset, int length) {
                final String finalName = name;
                final String finalParams = params;
                // Posting to the view's queue makes widget updates and listener callbacks run on
                // the UI thread, in event order.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalName.equals("asr.ready")) {
                            //准备就绪
                        } else if (finalName.equals("asr.finish")) {
                            //停止
                            BaiduResultParser baiduResult = BaiduResultParser.parseJson(finalParams);
                            // A finish carrying an error is mapped to a message by
                            // ErrorSpeechBaidu; otherwise Status_Over is sent, so the listener can
                            // get Status_Over both here and after a final result.
                            if (baiduResult.hasError()) {
                                int error = baiduResult.getError();
                                baiduResult.getSubError();
                                if (listener != null) {
                                    listener.error(ErrorSpeechBaidu.recogError(error), error);
                                }
                            } else {
                                if (listener != null) {
                                    listener.status(ISpeechListener.Status_Over, null);
                                }
                            }

                        } else if (finalName.equals("asr.begin")) {
                            //开始
                            if (listener != null) {
                                listener.status(ISpeechListener.Status_Start, null);
                            }
                        } else if (finalName.equals("asr.end")) {
                            if (listener != null) {
                                listener.status(ISpeechListener.Status_Stop, null);
                            }
                        } else if (finalName.equals("asr.partial")) {
                            BaiduResultParser baiduResult = BaiduResultParser.parseJson(finalParams);
                            String[] results = baiduResult.getResultsRecognition();
                            // Rebuilt from the snapshot on every event, which is why partial
                            // hypotheses overwrite instead of accumulating.
                            StringBuffer currentSpeechWord = new StringBuffer();
                            currentSpeechWord.append(oldContentString);
                            for (String getText : results) {
                                currentSpeechWord.append(getText);
                            }
                            try {
                                // On a final result the text is committed and the snapshot
                                // advances, so the next utterance is appended after it.
                                if (baiduResult.isFinalResult()) {
                                    editText.setTag(R.string.volume,true);
                                    editText.setText(currentSpeechWord.toString());
                                    // Moves the caret to the end, since setText would otherwise
                                    // leave it at the start.
                                    editText.setSelection(editText.getText().toString().length());
                                    // Re-read from the widget rather than taken from the buffer,
                                    // so the snapshot equals whatever the field actually holds.
                                    oldContentString = editText.getText().toString();
                                    if (listener != null) {
                                        listener.status(ISpeechListener.Status_Over, null);
                                    }
                                } else if (baiduResult.isPartialResult()) {
                                    editText.setTag(R.string.volume,true);
                                    editText.setText(currentSpeechWord.toString());
                                    editText.setSelection(editText.getText().toString().length());
                                } else if (baiduResult.isNluResult()) {

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (finalName.equals("asr.volume")) {
                            // volume stays null when the params are not valid JSON.
                            JSONObject volume = null;
                            try {
                                volume = new JSONObject(finalParams);
                            } catch (Exception e) {
                            }
                            if (listener != null) {
                                // The extra passed with Status_Volume is the volume-percent value
                                // read from the event params.
                                listener.status(ISpeechListener.Status_Volume, TJBsonUtils.getInt(volume, "volume-percent"));
                            }
                        }
                    }
                });
            }
        };

        // Registered before asr.start so that early events such as asr.ready and asr.begin reach
        // the listener.
        eventManager.registerListener(eventListener);

        eventManager.send("asr.start", getParam(), null, 0, 0);
    }

    @Override
    public void stop() {
        if (eventManager != null) {
            // Only requests that recognition end; the listener stays registered, so any later
            // events are still handled.
            eventManager.send("asr.stop", "{}", null, 0, 0);
        }
    }

    @Override
    public void destory() {
        if (eventManager != null) {
            eventManager.unregisterListener(eventListener);
        }
        // Nulling the manager turns stop and destory into no-ops until start runs again.
        eventManager = null;
    }

    /**
     * Assigned in start and used by destory to unregister the same instance.
     */
    private EventListener eventListener;

    /**
     * Builds the start parameters as JSON: volume feedback on (which produces asr.volume events),
     * model-vad endpoint detection, NLU disabled and an endpoint timeout of 0.
     */
    private String getParam() {
        final Map<String, Object> inParams = new LinkedHashMap<String, Object>();
        inParams.put("accept-audio-volume", true);// 是否返回音量反馈
        inParams.put("vad", "model-vad");
        inParams.put("nlu", "disable");
        inParams.put("vad.endpoint-timeout", 0);

        return new JSONObject(inParams).toString();
    }

    //加载离线引擎 VAD-Offline
    @SuppressWarnings("unused")
    private void loadOfflineEngine() {
        // Sends asr.kws.load with decoder 2 and a grammar from assets; eventManager must be
        // non-null, so this only works between start and destory.
        final Map<String, Object> inParams = new LinkedHashMap<String, Object>();
        inParams.put("decoder", 2);
        inParams.put("grammar", "assets://baidu_speech_grammar.bsg");
        JSONObject json = new JSONObject(inParams);

        String params = json.toString();
        eventManager.send("asr.kws.load", params, null, 0, 0);
    }

    //卸载离线 VAD-Offline
    @SuppressWarnings("unused")
    private void unloadOfflineEngine() {
        // Same precondition as loading: it needs a live eventManager.
        eventManager.send("asr.kws.unload", null, null, 0, 0);
    }

    /**
     * The pressed flag is only stored and returned here; nothing in this class reads it.
     */
    public boolean isPressed() {
        return isPressed;
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }
}
