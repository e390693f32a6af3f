package com.uc56.ucexpress.baidutts;

import android.content.Context;
import android.content.Intent;

import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.services.SpeakJobIntentService;
import com.uc56.ucexpress.services.SpeakJobIntentServiceAliBaba;
import com.uc56.ucexpress.services.SpeakJobIntentServiceNative;
import com.uc56.ucexpress.util.SharedPreferencesUtil;

/**
 * Reads texts aloud through one of the speech services. A chosen voice (voiceLevel above 0, the
 * index of the assistant's voice list) goes to the Alibaba service; otherwise the server's voice
 * channel (preference "voice_channel") chooses: "1" Baidu, "2" Alibaba, anything else the phone's
 * own speech. An empty text stops what is being read, as every service stops before it speaks.
 * The services get the text as extra "key" and the voice as extra "voice".
 */
public class SpeakUtil {

    public static void speak(String text) {
        speakOrStop(text, 0);
    }

    public static void speakOrStop(String text, int voiceLevel) {
        Context context = BMSApplication.sBMSApplication;
        Intent work = new Intent();
        work.putExtra("key", text == null ? "" : text);
        work.putExtra("voice", voiceLevel);
        String channel = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(SharedPreferencesUtil.VOICE_CHANNEL, "");
        if (voiceLevel > 0 || "2".equals(channel)) {
            SpeakJobIntentServiceAliBaba.enqueueWork(context, work);
        } else if ("1".equals(channel)) {
            SpeakJobIntentService.enqueueWork(context, work);
        } else {
            SpeakJobIntentServiceNative.enqueueWork(context, work);
        }
    }
}
