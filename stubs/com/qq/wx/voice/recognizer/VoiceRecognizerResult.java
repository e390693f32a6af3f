// Stand-in for the WeChat voice SDK's VoiceRecognizerResult, not the vendor SDK.
package com.qq.wx.voice.recognizer;

public class VoiceRecognizerResult {
    public String text;
    public boolean isEnd;
    public boolean isAllEnd;
}
