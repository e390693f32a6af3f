package com.uc56.ucexpress.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

/**
 * 语音播报 for the assistant's chosen voices ("voice" above 0) and the Alibaba channel. The Alibaba
 * speech engine is not part of this build, so the text is read by the phone's own engine (the
 * engine of SpeakJobIntentServiceNative) in its default voice.
 */
public class SpeakJobIntentServiceAliBaba extends JobIntentService {
    static final int JOB_ID = 10112;

    public static boolean speechFinish = true;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, SpeakJobIntentServiceAliBaba.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (intent.getExtras() == null) {
            return;
        }
        SpeakJobIntentServiceNative.speak(intent.getExtras().getString("key", ""));
    }
}
