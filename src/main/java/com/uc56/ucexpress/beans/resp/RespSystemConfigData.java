/*
 * Holds one configuration parameter: a key and value filed under a parameter class with its
 * display name, plus an id and a delete flag.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespSystemConfigData implements Serializable {
    /**
     * Boxed Long, so an absent id stays null rather than 0.
     */
    private Long paramId;
    /**
     * The flag is kept as a string, and nothing in this class reads or tests it.
     */
    private String deleteFlag;
    private String paramClass;
    private String paramClassName;
    private String paramKey;
    private String paramValue;

    public Long getParamId() {
        return paramId;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public String getParamClass() {
        return paramClass;
    }

    public String getParamClassName() {
        return paramClassName;
    }

    public String getParamKey() {
        return paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }
}
