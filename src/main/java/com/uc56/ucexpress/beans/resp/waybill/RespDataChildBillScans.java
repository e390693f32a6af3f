/*
 * Wraps a single child-bill scan record so that the track response can hold a list of such
 * wrappers.
 */
package com.uc56.ucexpress.beans.resp.waybill;

import java.io.Serializable;

/**
 * 扫描信息
 */

public class RespDataChildBillScans implements Serializable {
    private RespDataChildBillScan ChildBillScan;

    public void setChildBillScan(RespDataChildBillScan ChildBillScan) {
        this.ChildBillScan = ChildBillScan;
    }

    public RespDataChildBillScan getChildBillScan() {
        return ChildBillScan;
    }
}
