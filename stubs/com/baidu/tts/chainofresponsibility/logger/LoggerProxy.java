// Stand-in for the Baidu TTS SDK's LoggerProxy, not the vendor SDK: the stand-in engine writes
// no log of its own, so the switch is only kept.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    private static boolean printable;

    public static void printable(boolean on) {
        printable = on;
    }
}
