/*
 * Speaks a text aloud through the speech synthesis SDK as queued background work. enqueueWork
 * places an Intent on the job queue, and onHandleWork reads the text from the "key" extra. It then
 * sets up the synthesizer with credentials and fixed voice parameters, halts any speech still
 * running, and speaks unless the app's shared media player is playing. The listener keeps the
 * static speechFinish flag up to date and posts MessageSpeak on the event bus when speech ends.
 */
package com.uc56.ucexpress.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.uc56.ucexpress.baidutts.AutoCheck;
import com.uc56.ucexpress.baidutts.InitConfig;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.constant.ThirdConstant;
import com.uc56.ucexpress.eventbus.MessageSpeak;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音播报
 */

public class SpeakJobIntentService extends JobIntentService {
    private static final String TAG = "SpeakJobIntentService";
    /**
     * Assigned through getInstance in initTTs on every job; speak and stop both use it.
     */
    protected SpeechSynthesizer mSpeechSynthesizer;

    public SpeakJobIntentService() {

    }

    /**
     * Unique job ID for this service.
     */
    static final int JOB_ID = 10111;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
        // Every request uses JOB_ID with this class, so all speech work goes through the same job
        // queue.
        enqueueWork(context, SpeakJobIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        onHandleIntent(intent);
    }

    /**
     * 待播报文本
     */
    String speakText = "";

    protected void onHandleIntent(Intent intent) {
        Bundle data = intent.getExtras();
        // A missing "key" extra gives an empty string.
        speakText = data.getString("key", "");
        // The engine is set up before the media player check, so it is initialised even when
        // nothing is spoken.
        initTTs();
        // While the shared media player plays, speech is skipped rather than delayed, and the text
        // is dropped.
        if (BMSApplication.mediaPlayer.isPlaying()) {
            return;
        }
        speak();
    }


    /**
     * 在线合成模式
     */
    private TtsMode ttsMode = TtsMode.ONLINE;

    /**
     * 初始化引擎，输入参数
     */
    private void initTTs() {
        LoggerProxy.printable(true);
        // 1. 获取实例
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(this);
        // 2. 设置listener
        setListener();
        // 3. 设置appId，appKey.secretKey
        int result = mSpeechSynthesizer.setAppId(ThirdConstant.baidu_appId);
        // checkResult only logs a non-zero code, so setup continues after a failed step.
        checkResult(result, "setAppId");
        result = mSpeechSynthesizer.setApiKey(ThirdConstant.baidu_appKey, ThirdConstant.baidu_secretKey);
        checkResult(result, "setApiKey");

        // 4. 设置合成参数
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "5");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        mSpeechSynthesizer.setAudioStreamType(2);

        HashMap<String, String> params = new HashMap<>();
        // The params map is empty; AutoCheck receives the same credentials and mode that the
        // engine uses.
        InitConfig initConfig = new InitConfig(ThirdConstant.baidu_appId, ThirdConstant.baidu_appKey, ThirdConstant.baidu_secretKey, ttsMode, params);
        AutoCheck.getInstance(getApplicationContext()).check(initConfig);

        // 5. 初始化
        result = mSpeechSynthesizer.initTts(ttsMode);
        // Initialises in the mode held by ttsMode, which is ONLINE.
        checkResult(result, "initTts");
        // Stopping right after init halts any speech the instance is still producing, so the new
        // text replaces it.
        stop();
    }


    /**
     * 开始合成并播放
     */

    private void speak() {
        if (mSpeechSynthesizer == null) {
            print("SpeakJobIntentService [ERROR], 初始化失败");
            return;
        }
        int result;
        result = mSpeechSynthesizer.speak(speakText);
        checkResult(result, "speak");
        print("SpeakJobIntentService 合成并播放 按钮已经点击");
    }


    /**
     * 停止合成引擎
     */
    private void stop() {
        print("SpeakJobIntentService 停止合成引擎 按钮已经点击");
        int result = mSpeechSynthesizer.stop();
        checkResult(result, "stop");
    }

    private void print(String message) {
        Log.e("SpeakJobIntentService", message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Public and static so other code can read whether speech is playing. onSpeechStart sets it to
     * false, and only onSpeechFinish sets it back to true.
     */
    public static boolean speechFinish = true;

    /**
     * 返回码非0时打印错误信息
     */
    private void checkResult(int result, String method) {
        // Zero counts as success; any other code is only logged together with the method name.
        if (result != 0) {
            print("SpeakJobIntentService error code :" + result + " method:" + method + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    private void setListener() {
        mSpeechSynthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String s) {

            }

            @Override
            public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {

            }

            @Override
            public void onSynthesizeFinish(String s) {

            }

            @Override
            public void onSpeechStart(String s) {
                speechFinish = false;
            }

            @Override
            public void onSpeechProgressChanged(String s, int i) {

            }

            @Override
            public void onSpeechFinish(String s) {
                speechFinish = true;
                // MessageSpeak tells subscribers that speaking has finished.
                EventBus.getDefault().post(new MessageSpeak());
            }

            @Override
            public void onError(String s, SpeechError speechError) {
                print("SpeakJobIntentService onError");
            }
        });


    }


}
