package com.uc56.ucexpress.services;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.eventbus.MessageSpeak;
import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * 语音播报 with the phone's own speech engine. The engine is made once (initTTs) and shared; each
 * work item stops what is being read and reads its text ("key").
 */
public class SpeakJobIntentServiceNative extends JobIntentService {
    static final int JOB_ID = 10113;
    private static final String UTTERANCE_ID = "SpeakJobIntentServiceNative";

    public static boolean speechFinish = true;

    private static TextToSpeech textToSpeech;
    private static boolean ready;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, SpeakJobIntentServiceNative.class, JOB_ID, work);
    }

    /**
     * Starts the engine once for the whole app; texts that come before it is ready are not read.
     */
    public static synchronized void initTTs() {
        if (textToSpeech != null) {
            return;
        }
        textToSpeech = new TextToSpeech(BMSApplication.sBMSApplication, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.SUCCESS) {
                    return;
                }
                textToSpeech.setLanguage(Locale.CHINA);
                textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                        speechFinish = false;
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        speechFinish = true;
                        EventBus.getDefault().post(new MessageSpeak());
                    }

                    @Override
                    public void onError(String utteranceId) {
                        speechFinish = true;
                    }
                });
                ready = true;
            }
        });
    }

    /**
     * Stops what is being read and reads the text; an empty text only stops.
     */
    static synchronized void speak(String text) {
        initTTs();
        if (!ready) {
            return;
        }
        textToSpeech.stop();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (intent.getExtras() == null) {
            return;
        }
        speak(intent.getExtras().getString("key", ""));
    }
}
