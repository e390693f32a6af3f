// Stand-in for the WeChat voice SDK's VoiceRecognizerListener, not the vendor SDK.
package com.qq.wx.voice.recognizer;

public interface VoiceRecognizerListener {
    void onGetVoiceRecordState(VoiceRecordState state);

    void onGetVoicePackage(byte[] data, String info);

    void onGetResult(VoiceRecognizerResult result);

    void onGetError(int errorCode);

    void onVolumeChanged(int volume);
}
