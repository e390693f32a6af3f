// Stand-in for the Baidu speech-recognition SDK's EventListener, not the vendor SDK.
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
