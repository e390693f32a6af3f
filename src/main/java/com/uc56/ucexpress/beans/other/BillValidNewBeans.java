package com.uc56.ucexpress.beans.other;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

/**
 * The answer of the waybill number check: data tells whether the number passed.
 */
public class BillValidNewBeans extends RespBase {
    private ValidData data;

    public ValidData getData() {
        return data;
    }

    public static class ValidData implements Serializable {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}
