/*
 * Maps recognizer error codes 1 to 9 to fixed Chinese messages; any other code, including 0 or a
 * negative one, falls to the default, which appends the number, e.g. -1 gives "语音识别出错，错误码：-1".
 */
package com.uc56.ucexpress.speech;

/**
 * Words for the error codes of the Baidu recognizer's "asr.finish" event.
 */
public class ErrorSpeechBaidu {

    public static String recogError(int errorCode) {
        switch (errorCode) {
            case 1:
                return "连接超时";
            case 2:
                return "网络问题";
            case 3:
                return "音频问题";
            case 4:
                return "服务端错误";
            case 5:
                return "客户端调用错误";
            case 6:
                return "没有检测到语音";
            case 7:
                return "没有匹配的识别结果";
            case 8:
                return "引擎忙";
            case 9:
                return "缺少权限";
            default:
                return "语音识别出错，错误码：" + errorCode;
        }
    }
}
