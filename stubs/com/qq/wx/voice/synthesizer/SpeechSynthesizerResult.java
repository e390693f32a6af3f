// Stand-in for the WeChat voice SDK's SpeechSynthesizerResult, not the vendor SDK. The stand-in
// synthesizer makes no audio, so none is made.
package com.qq.wx.voice.synthesizer;

public class SpeechSynthesizerResult {
    public byte[] speech;
}
