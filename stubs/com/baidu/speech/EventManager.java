// Stand-in for the Baidu speech-recognition SDK's EventManager, not the vendor SDK.
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
