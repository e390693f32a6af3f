/*
 * Base request carrying a service name, serialized to JSON by toString.
 */
package com.uc56.ucexpress.beans.base;

import com.google.gson.Gson;

import java.io.Serializable;

public class ReqBase implements Serializable {

    /**
     * Transient, so neither Gson nor Java serialization writes these two fields; only
     * non-transient fields, such as those a subclass declares, reach the JSON.
     */
    protected transient String svceName;
    protected transient String encryptKey=null;


    public ReqBase(String svceName) {
        this.svceName = svceName;
        this.encryptKey = null;
    }

    public String getSvceName() {
        return svceName;
    }

    public void setSvceName(String svceName) {
        this.svceName = svceName;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Always returns an empty string.
     */
    public String toXml(){
        Gson gson=new Gson();
        return "";
    }
}
