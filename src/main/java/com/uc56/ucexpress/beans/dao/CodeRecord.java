/*
 * Mutable, all-nullable record; nothing here ties the type label to the code or parses the time.
 */
package com.uc56.ucexpress.beans.dao;

import java.io.Serializable;

/**
 * A code saved locally under a type, with the time it was saved.
 */
public class CodeRecord implements Serializable {

    private Long id;
    private String code;
    private String type;
    /**
     * Kept as text, so its format is whatever the caller supplied, and String comparison on it is
     * lexical rather than chronological.
     */
    private String createTime;

    public CodeRecord() {
    }

    /**
     * code, type and createTime are all Strings, so mixing up their order is not caught by the
     * compiler.
     */
    public CodeRecord(Long id, String code, String type, String createTime) {
        this.id = id;
        this.code = code;
        this.type = type;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
