/*
 * Implements ISpeech on the com.qq.wx VoiceRecognizer singleton. start first configures the shared
 * instance and installs a listener, then initializes it, and only then starts recording. A
 * negative return from either step goes to ISpeechListener.error with a message that includes the
 * code. The listener maps record states and volume to status codes 1 to 3 and writes the
 * accumulated text into the EditText. When isAllEnd arrives, it reports status 4 and destroys the
 * recognizer.
 */
package com.uc56.ucexpress.speech;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.qq.wx.voice.recognizer.VoiceRecognizer;
import com.qq.wx.voice.recognizer.VoiceRecognizerListener;
import com.qq.wx.voice.recognizer.VoiceRecognizerResult;
import com.qq.wx.voice.recognizer.VoiceRecordState;
import com.uc56.ucexpress.R;

public class SpeechWx implements ISpeech{

    /**
     * Holds the last start failure message; it is overwritten on each failure.
     */
    private String speechErrorString = "";


    @Override
    public void start(EditText valueEditText, ISpeechListener iSpeechListener) {
        // A null EditText returns silently; the listener is not told.
        if (valueEditText == null)
            return;

        // The application context goes to init, while the EditText and listener are captured by
        // the recognizer callbacks.
        int ret = initRecognizer(valueEditText.getContext().getApplicationContext(), valueEditText, iSpeechListener);
        if (ret < 0) {
            speechErrorString = "初始化失败，错误码：" + ret;
            if(iSpeechListener != null){
                iSpeechListener.error(speechErrorString, ret);
            }
        } else {
            // Reached only when init returned zero or more.
            ret = VoiceRecognizer.shareInstance().start();// 开始语音识别
            if (ret < 0) {
                speechErrorString = "启动语音识别失败，错误码：" + ret;
                if(iSpeechListener != null){
                    iSpeechListener.error(speechErrorString, ret);
                }
            }
        }
    }

    @Override
    public void stop() {
        // Stops and then cancels the shared instance. destory also destroys it, which works
        // because start always re-initializes before recording.
        VoiceRecognizer.shareInstance().stop();
        VoiceRecognizer.shareInstance().cancel();
    }

    @Override
    public void destory() {
        stop();
        VoiceRecognizer.shareInstance().destroy();
    }


    /**
     * Never cleared, so text from earlier sessions of the same object stays in front of new
     * results.
     */
    final StringBuffer speechResult = new StringBuffer();
    private int initRecognizer(Context context, final EditText valueEditText, final ISpeechListener listener) {

        VoiceRecognizer.shareInstance().setContRes(true);
        VoiceRecognizer.shareInstance().setContReco(false);
        VoiceRecognizer.shareInstance().setResultType(1);
        VoiceRecognizer.shareInstance().setSilentTime(5000);
        // A new listener is installed on every start, replacing the one from any earlier session.
        VoiceRecognizer.shareInstance().setListener(
                new VoiceRecognizerListener() {

                    @Override
                    public void onGetVoiceRecordState(VoiceRecordState recordState) {
                        //record state
                        if (recordState == VoiceRecordState.Recording){
                            // Recording maps to 1; Canceling and Canceled map to 2 with null data;
                            // Complete sends nothing. These calls assume a non-null listener.
                            listener.status(1, null);
                        } else if (recordState == VoiceRecordState.Complete){
                        } else if (recordState == VoiceRecordState.Canceling){
                            listener.status(2, null);
                        } else if (recordState == VoiceRecordState.Canceled){
                            listener.status(2, null);
                        }
                    }

                    @Override
                    public void onGetVoicePackage(byte[] arg0, String arg1) {
                    }

                    @Override
                    public void onGetResult(VoiceRecognizerResult voiceResult) {
                        String result = voiceResult.text;
                        // Only segments marked isEnd are appended, but the EditText is rewritten
                        // on every result whenever the buffer is non-empty.
                        if (voiceResult.isEnd){
                            speechResult.append(result);
                        }
                        if (!TextUtils.isEmpty(speechResult.toString())) {
                            // The tag is set before setText, so it is already in place when any
                            // text watcher on the field runs.
                            valueEditText.setTag(R.string.volume, true);
                            valueEditText.setText(speechResult.toString());
                        }
                        // On isAllEnd, status 4 is reported and the shared recognizer is stopped,
                        // cancelled and destroyed.
                        if (voiceResult.isAllEnd){
                            if (listener != null)
                                listener.status(4, null);
                            destory();
                        }
                    }

                    @Override
                    public void onGetError(int errCode) {
                        // The error code is forwarded with an empty message string.
                        if (listener != null)
                            listener.error("",errCode);
                    }

                    @Override
                    public void onVolumeChanged(int volume) {
                        // Clamps volume to 0 through 7: for example, -3 becomes 0, 12 becomes 7,
                        // and 5 is unchanged.
                        if (volume < 0)
                            volume = 0;
                        if(volume >= 8)
                            volume = 7;
                        listener.status(3, volume);
                    }
                }
        );
        // Returns the init code to start, which treats any negative value as failure.
        return VoiceRecognizer.shareInstance().init(context, "YOUR_WX_APP_ID");// 初始化录音机，返回0为成功
    }

}
