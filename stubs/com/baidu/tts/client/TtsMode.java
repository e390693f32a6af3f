// Stand-in for the Baidu TTS SDK's TtsMode, not the vendor SDK.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
