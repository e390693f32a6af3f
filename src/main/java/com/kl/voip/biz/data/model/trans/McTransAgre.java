/*
 * Envelope for an outgoing message holding a generated id, a header, a payload object and a tk
 * value. getObjData renders the payload through SipJson.toJson.
 */
package com.kl.voip.biz.data.model.trans;

import com.kl.voip.biz.helper.SipJson;

import java.io.Serializable;
import java.util.UUID;

/**
 * 描述: 消息传递实体类
 */
public class McTransAgre implements Serializable {
    private String id;
    private String header;
    private Object obj;
    private String tk;
    private static final String LOCK_STR = "LOCK";

    /**
     * Each new instance gets a fresh random UUID string, which setId may later replace. Generation
     * runs while holding the monitor of the shared LOCK_STR constant.
     */
    public McTransAgre() {
        synchronized (LOCK_STR){
            this.id = UUID.randomUUID().toString();
        }
    }

    public String getId() {
        return id;
    }

    public McTransAgre setId(String id) {
        this.id = id;
        return this;
    }

    public String getHeader() {
        return header;
    }

    public McTransAgre setHeader(String header) {
        this.header = header;
        return this;
    }

    public Object getObj() {
        return obj;
    }

    public McTransAgre setObj(Object obj) {
        this.obj = obj;
        return this;
    }

    /**
     * Returns an empty string rather than null when no payload is set.
     */
    public String getObjData() {
        return obj != null ? SipJson.toJson(obj) : "";
    }

    public String getTk() {
        return tk;
    }

    public McTransAgre setTk(String tk) {
        this.tk = tk;
        return this;
    }
}
