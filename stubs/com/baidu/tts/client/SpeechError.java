// Stand-in for the Baidu TTS SDK's SpeechError, not the vendor SDK. The stand-in engine never
// fails, so none is made.
package com.baidu.tts.client;

public class SpeechError {
}
