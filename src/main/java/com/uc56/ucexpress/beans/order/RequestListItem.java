/*
 * One order reassignment entry naming the order, the current salesman, and the new salesman's
 * code, name and phone.
 */
package com.uc56.ucexpress.beans.order;

public class RequestListItem {
    public String orderNo;//订单号，非空
    public String baseSalesmanCode;//原业务员code，非空
    public String newSalesmanCode;//新业务员code，非空
    public String newSalesmanName;//新业务员名称，非空
    public String newSalesmanPhone;//新业务员电话，非空
    public String sourceZoneCode;//城市三码

    public RequestListItem(){}
    /**
     * Sets every field except sourceZoneCode, which stays null until assigned. The parameter order
     * differs from the field order, so pass arguments by position with care.
     */
    public RequestListItem(String baseSalesmanCode, String newSalesmanPhone, String newSalesmanName, String orderNo, String newSalesmanCode) {
        this.baseSalesmanCode = baseSalesmanCode;
        this.newSalesmanPhone = newSalesmanPhone;
        this.newSalesmanName = newSalesmanName;
        this.orderNo = orderNo;
        this.newSalesmanCode = newSalesmanCode;
    }
}
