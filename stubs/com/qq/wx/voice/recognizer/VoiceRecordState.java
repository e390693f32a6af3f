// Stand-in for the WeChat voice SDK's VoiceRecordState, not the vendor SDK.
package com.qq.wx.voice.recognizer;

public enum VoiceRecordState {
    Recording, Complete, Canceling, Canceled
}
