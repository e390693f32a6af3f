/*
 * Response envelope whose data is a nullable Boolean result, paired with an optTime string.
 * Callers must check data for null before unboxing it.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class VerifyIdCard  extends RespBase {
    Boolean data;
    String optTime;

    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }
}
