/*
 * Request body with an integer quantity, 0 until set, and a free remark; the setter stores any
 * int, negatives included, without checks.
 */
package com.uc56.ucexpress.beans.req;

import java.io.Serializable;

public class ElectronicRechargeReq implements Serializable {
    private int quantity;
    private String remark;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
