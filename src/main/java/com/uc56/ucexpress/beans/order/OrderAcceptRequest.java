/*
 * Carries one accept or failed-pickup request for a batch of order numbers. It also serves as a
 * row in a multi-type list adapter, where getItemType returns operType to pick the row's view
 * type.
 */
package com.uc56.ucexpress.beans.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderAcceptRequest implements MultiItemEntity, Comparable<OrderAcceptRequest> {
    public String   workNum;//开单员单号
    public String[] orderNoArray;//订单号集合
    public String   driverCode;//司机代码
    public boolean  sendMassage;//是否发短信
    //接单失败(揽件失败)时必填
    public String   acceptFailureCode;
    //接单失败原因编码
    public String   acceptFailureReason;
    public String   reason;//其他原因时填
    public String   claimGoodsTime;//预揽件时间
    public String   driverName;
    public String   driverPhone;


    public Integer orderNo;//用于排序

    public String lanshouFailureCode;

    public int operType;

    @Override
    public int getItemType() {
        return operType;
    }

    @Override
    public int compareTo(OrderAcceptRequest item) {
        // Sorts rows by the Integer orderNo. Both objects must have it set, since a null on either
        // side throws when compareTo unboxes it.
        return orderNo.compareTo(item.orderNo);
    }
}
