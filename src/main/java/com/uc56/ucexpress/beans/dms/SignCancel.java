/*
 * Holds the waybills whose signing is to be cancelled, each given by its number and destination
 * zone code.
 */
package com.uc56.ucexpress.beans.dms;

import java.util.List;

/**
 *  撤销取消，运单列表
 */

public class SignCancel {
    public List<SignCancelItem> paymentList;

    public static class SignCancelItem{
        public String waybillNo;//运单编号
        public String destZoneCode;//目的区域编号

    }
}
