/*
 * Lists the kinds of message header, each mapped to the short string returned by getValue.
 */
package com.kl.voip.biz.data.model.trans;

/**
 * 描述: 消息传递的头
 */
public enum TransHeader {
    ANSWER("revd"),
    HEARTBEAT("hrt"),
    CONF("conf"),
    CALL_BIZ("call"),
    ;


    private String value;

    TransHeader(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
