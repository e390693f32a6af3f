// Stand-in for the WeChat voice SDK's SpeechSynthesizerListener, not the vendor SDK.
package com.qq.wx.voice.synthesizer;

public interface SpeechSynthesizerListener {
    void onGetResult(SpeechSynthesizerResult result);

    void onGetError(int errorCode);

    void onGetVoiceRecordState(SpeechSynthesizerState state);
}
