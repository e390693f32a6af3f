/*
 * Extends the base response with a Data of six integer totals, each 0 when not given; nothing here
 * assigns data, so a new instance returns null.
 */
package com.uc56.ucexpress.beans.order;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

public class OrderCountRes extends RespBase {

    public static class Data implements Serializable {
        public int wyslTotal;
        public int wslTotal;
        public int yslTotal;
        public int wdyTotal;
        public int ydyTotal;
        public int lscgTotal;
    }

    private Data data;

    public Data getData() {
        return data;
    }
}
