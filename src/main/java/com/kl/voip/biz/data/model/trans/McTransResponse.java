/*
 * Reply matched to a McTransAgre by id and header, carrying a result code, a description and a
 * payload. It has only getters, so this API offers no way to change its fields.
 */
package com.kl.voip.biz.data.model.trans;

import com.kl.voip.biz.helper.SipJson;

import java.io.Serializable;

/**
 * 描述: 关联 {@link McTransAgre}
 */
public class McTransResponse implements Serializable {
    /** {@link McTransAgre#id} */
    private String id;
    /** {@link McTransAgre#header} */
    private String header;
    /** code: 200 成功 */
    private String code;
    private String desc;
    private Object obj;

    public String getId() {
        return id;
    }

    public String getHeader() {
        return header;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public Object getObj() {
        return obj;
    }

    public String getObjData() {
        return obj != null ? SipJson.toJson(obj) : "";
    }

    /**
     * Only the exact code "200" counts as success; null or any other text gives false.
     */
    public boolean isSuccess() {
        return "200".equals(code);
    }
}
