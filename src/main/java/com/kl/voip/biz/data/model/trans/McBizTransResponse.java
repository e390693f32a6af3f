/*
 * Holds a business-level reply made of a command name, a result code, a description and an untyped
 * payload, with chainable setters. Success is judged only from the code string.
 */
package com.kl.voip.biz.data.model.trans;

import java.io.Serializable;

/**
 * 描述: 消息响应
 */
public class McBizTransResponse implements Serializable {
    private String command;
    private String code;
    private String desc;
    private Object obj;

    public String getCommand() {
        return command;
    }

    /**
     * Private, so code outside this class cannot assign command through it, unlike the other
     * setters, which are public.
     */
    private McBizTransResponse setCommand(String command) {
        this.command = command;
        return this;
    }

    public String getCode() {
        return code;
    }

    public McBizTransResponse setCode(String code) {
        this.code = code;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public McBizTransResponse setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public Object getObj() {
        return obj;
    }

    public McBizTransResponse setObj(Object obj) {
        this.obj = obj;
        return this;
    }

    /**
     * True only for the exact string "0000". A null code, "0", or the "200" used by
     * McTransResponse all give false.
     */
    public boolean isSuccess() {
        return "0000".equals(code);
    }
}
