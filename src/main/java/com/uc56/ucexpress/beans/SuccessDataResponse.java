/*
 * A reply whose data is an object holding one success flag, separate from the success flag in the
 * reply head.
 */
package com.uc56.ucexpress.beans;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

public class SuccessDataResponse extends RespBase {
    private SuccessData data;

    public SuccessData getData() {
        return data;
    }

    public static class SuccessData implements Serializable {
        public boolean success;
    }
}
