/*
 * Callback for recognition progress: status codes 1 to 4 with an optional extra value, plus errors
 * carrying a message and code.
 */
package com.uc56.ucexpress.speech;

public interface ISpeechListener {
    int Status_Start = 1;
    int Status_Stop = 2;
    int Status_Volume = 3;
    int Status_Over = 4;

    /**
     * 语音识别状态
     */
    void status(int type, Object extra);
    /**
     * 语音识别错误
     * @param errorCode 错误码
     */
    void error(String error, int errorCode);
}
