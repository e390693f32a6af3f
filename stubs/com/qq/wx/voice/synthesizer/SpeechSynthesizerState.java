// Stand-in for the WeChat voice SDK's SpeechSynthesizerState, not the vendor SDK. The stand-in
// synthesizer reports no states.
package com.qq.wx.voice.synthesizer;

public enum SpeechSynthesizerState {
}
