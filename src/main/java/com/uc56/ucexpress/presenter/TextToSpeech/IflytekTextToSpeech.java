/*
 * Wraps the iflytek cloud SpeechSynthesizer behind ITextToSpeech. The constructor creates the
 * synthesizer and applies its parameters at once. Readiness arrives later through initListener, so
 * start throws until that callback reports code 0. start speaks only when idle, so text sent
 * during playback is dropped. release destroys the synthesizer, so the object cannot be reused.
 */
package com.uc56.ucexpress.presenter.TextToSpeech;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 文字语音合成
 */

class IflytekTextToSpeech implements ITextToSpeech {

    /**
     * Set only by initListener on a zero init code. release leaves it true, but isReady() also
     * needs a non-null synthesizer, so it still returns false afterwards.
     */
    protected boolean isReady = false;
    private Context context;

    public IflytekTextToSpeech(Context context) {
        this.context = context;
        init();
    }

    private SpeechSynthesizer speechSynthesizer;

    /**
     * A non-zero init code leaves isReady false, so every later start throws the initialization
     * error.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                return;
            }
            isReady = true;
        }
    };

    /**
     * Parameters are applied right after creation, without waiting for the init callback, so they
     * are already set by the first start.
     */
    private void init() {
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
        initParam();
    }

    @Override
    public void start(String text) throws Exception {
        // Null or empty text is ignored silently rather than treated as an error.
        if (TextUtils.isEmpty(text))
            return;
        if (!isReady || speechSynthesizer == null) {
            throw new Exception("初始化失败！");
        }
        // Nothing is queued: text that arrives while audio plays is discarded, neither
        // interrupting nor following it.
        if (isSpeaking()) {
            return;
        }
        int code = speechSynthesizer.startSpeaking(text, synthesizerListener);
        // A non-zero return from startSpeaking is carried in the message; for example, a return of
        // 5 gives "语音合成失败！5".
        if (code != 0) {
            throw new Exception("语音合成失败！" + code);
        }
    }

    @Override
    public void stop() {
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
        }
    }

    @Override
    public boolean isReady() {
        return isReady && speechSynthesizer != null;
    }

    @Override
    public boolean isSpeaking() {
        return speechSynthesizer != null && speechSynthesizer.isSpeaking();
    }

    /**
     * Stops playback before destroying the synthesizer. Nulling the field afterwards makes isReady
     * and isSpeaking return false and makes start throw.
     */
    @Override
    public void release() {
        stop();
        if (speechSynthesizer != null) {
            speechSynthesizer.destroy();
        }
        speechSynthesizer = null;

    }

    /**
     * Only onEvent does anything. The other callbacks are empty, so completion and synthesis
     * errors never reach callers.
     */
    private SynthesizerListener synthesizerListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
            // 合成音频数据回调
            if (21001 == i) {
                // The bundle's "buffer" byte array is only logged, not stored or played.
                byte[] buf = bundle.getByteArray("buffer");
                Log.e("MscSpeechLog", "buf is =" + buf);
            }
        }
    };

    // 引擎类型
    private String engineType = "cloud";

    /**
     * Chooses cloud or local settings from engineType. Because engineType is fixed to "cloud"
     * here, the cloud branch runs, setting voice, speed, pitch, volume and data notification.
     */
    private void initParam() {

        if (speechSynthesizer == null) {
            return;
        }
        //设置参数
        speechSynthesizer.setParameter("params", null);
        //设置合成语言
        speechSynthesizer.setParameter("language", "zh_cn");
        //设置合成方言
        speechSynthesizer.setParameter("accent", "mandarin");
        if (engineType.equals("cloud")) {
            //设置使用云端引擎
            speechSynthesizer.setParameter("engine_type",
                    "cloud");
            speechSynthesizer.setParameter("tts_data_notify", "1");
            //设置发音人
            speechSynthesizer.setParameter("voice_name", "xiaoyan");
            //设置合成语速
            speechSynthesizer.setParameter("speed", "50");
            //设置合成音调
            speechSynthesizer.setParameter("pitch", "50");
            //设置合成音量
            speechSynthesizer.setParameter("volume", "100");

        } else {
            //设置使用本地引擎
            speechSynthesizer.setParameter("engine_type",
                    "local");
            //设置发音人
            speechSynthesizer.setParameter("voice_name", "");
        }
        //设置播放器音频流类型
        speechSynthesizer.setParameter("stream_type", "3");
        //设置播放合成音频打断音乐播放
        speechSynthesizer.setParameter("request_audio_focus", "true");

        //设置音频保存路径
        speechSynthesizer.setParameter("audio_format", "pcm");
        // Synthesized audio is also saved as PCM to msc/tts.pcm under external storage, the same
        // fixed path for every synthesis.
        speechSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
    }


}
