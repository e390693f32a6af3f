/*
 * Dictates into an EditText through iFlytek's SpeechRecognizer, appending recognized text after
 * what the field held when start was called. start creates the recognizer, applies fixed cloud
 * Mandarin parameters through initParam, and listens with a RecognizerListener. That listener
 * forwards volume, begin, end and completion to the ISpeechListener as status codes. Each
 * non-final result chunk is appended to a buffer seeded with the field's text, and the whole
 * buffer is written back to the field. Errors are reported and end with destory; stop only ends
 * listening.
 */
package com.uc56.ucexpress.speech;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.speech.utils.IflytekJsonParser;

public class LongSpeechIflytek implements ISpeech{
    // 语音听写对象
    private SpeechRecognizer mIat;
    /**
     * Holds the last initialization failure message; only onInit sets it.
     */
    private String speechErrorString = "";
    private boolean release = false;
    private boolean isPressed = false;

    private RecognizerListener recognizerListener = null;

    @Override
    public void start(final EditText valueEditText, final ISpeechListener listener) {
        if(valueEditText == null) return;

        InitListener mInitListener = new InitListener() {
            @Override
            public void onInit(int code) {
                // A non-zero init code is passed to the listener together with the code itself.
                if (code != 0) {
                    speechErrorString = "初始化失败，错误码：" + code;
                    if (listener != null) {
                        listener.error(speechErrorString, code);
                    }
                }
            }
        };

        mIat = SpeechRecognizer.createRecognizer(valueEditText.getContext(),mInitListener);
        // When no recognizer is created, the listener gets code -1 and start returns before any
        // parameters or listening.
        if (mIat == null) {
            if (listener != null) {
                listener.error("开启语音识别失败！",-1);
            }
            destory();
            return;
        }

        // Must follow creation because initParam dereferences mIat.
        initParam();

        // Seeded once per start and captured by the listener, so it grows across chunks: field
        // "No." with chunks "12" then "3" shows "No.12", then "No.123".
        final StringBuffer speechResult = new StringBuffer().append(valueEditText.getText().toString());

        recognizerListener = new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                if (listener != null) {
                    // The volume level from onVolumeChanged is passed as the status extra.
                    listener.status(ISpeechListener.Status_Volume,i);
                }
            }

            @Override
            public void onBeginOfSpeech() {
                if (listener != null) {
                    listener.status(ISpeechListener.Status_Start,null);
                }
            }

            @Override
            public void onEndOfSpeech() {
                if (listener != null) {
                    listener.status(ISpeechListener.Status_Stop,null);
                }
            }

           

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean lastflag) {
                String text = IflytekJsonParser.parseIatResult(recognizerResult.getResultString());
                // When lastflag is set, this chunk's text is not appended; the field is still
                // rewritten from the buffer and Status_Over follows.
                if (!lastflag) {
                    speechResult.append(text);
                }
                // Skips the write while the buffer is empty, so an empty field with no recognized
                // text is left untouched.
                if(!TextUtils.isEmpty(speechResult.toString())){
                    try {
                        valueEditText.setTag(R.string.volume,true);
                        valueEditText.setText(speechResult.toString());
                        // Puts the caret after the inserted text.
                        valueEditText.setSelection(valueEditText.getText().toString().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if(lastflag){
                    if (listener != null) {
                        listener.status(ISpeechListener.Status_Over, null);
                    }
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                if (listener != null) {
                    listener.error(speechError.getErrorDescription(), speechError.getErrorCode());
                }
                // After an error the recognizer is cancelled and destroyed.
                destory();
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        };

        // Results and status arrive through recognizerListener from here on.
        mIat.startListening(recognizerListener);
    }

    @Override
    public void stop() {
        if(mIat != null){
            mIat.stopListening();
        }
    }

    @Override
    public void destory() {
        if(mIat!=null){
            // cancel runs before destroy so any session still in progress is discarded first.
            mIat.cancel();
            mIat.destroy();
        }
    }

    /**
     * 参数设置
     */
    public void initParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("domain", "iat");
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");
        // 设置引擎模式
        mIat.setParameter("engine_mode", "msc");
        // 设置引擎类型
        mIat.setParameter("engine_type", "cloud");
        // 设置文本编码格式
        mIat.setParameter("text_encoding", "utf-8");
        mIat.setParameter("asr_ptt","0");
        //设置语音前端点:静音超时时间，即用户多长时间不说话则当作超时处理
        mIat.setParameter("vad_bos", "4000");
        //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，自动停止录音
        mIat.setParameter("vad_eos", "1000");
    }

    /**
     * The pressed flag is only stored and returned; nothing in this class reads it.
     */
    public boolean isPressed() {
        return isPressed;
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }
}
