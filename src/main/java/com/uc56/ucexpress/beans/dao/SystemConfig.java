/*
 * Holds one system parameter row as a serializable bean with a no-argument constructor and an
 * all-fields constructor. The key and value are plain text that the bean never parses, and every
 * accessor reads or writes its field directly.
 */
package com.uc56.ucexpress.beans.dao;

import java.io.Serializable;

/**
 * A system parameter synced from the server; the id is the server's paramId.
 */
public class SystemConfig implements Serializable {

    /**
     * Boxed Long that stays null after the no-argument constructor until set.
     */
    private Long id;
    private String paramClass;
    private String paramClassName;
    private String paramKey;
    /**
     * Raw text. A caller wanting a number or flag must parse it and handle null.
     */
    private String paramValue;
    /**
     * Stored as a String and never interpreted here, so nothing in this class hides or filters a
     * row by this flag.
     */
    private String deleteFlag;

    public SystemConfig() {
    }

    /**
     * Assigns the six arguments in declared order. Five are adjacent Strings, so swapped key and
     * value arguments would still compile.
     */
    public SystemConfig(Long id, String paramClass, String paramClassName, String paramKey, String paramValue, String deleteFlag) {
        this.id = id;
        this.paramClass = paramClass;
        this.paramClassName = paramClassName;
        this.paramKey = paramKey;
        this.paramValue = paramValue;
        this.deleteFlag = deleteFlag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParamClass() {
        return paramClass;
    }

    public void setParamClass(String paramClass) {
        this.paramClass = paramClass;
    }

    public String getParamClassName() {
        return paramClassName;
    }

    public void setParamClassName(String paramClassName) {
        this.paramClassName = paramClassName;
    }

    public String getParamKey() {
        return paramKey;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
