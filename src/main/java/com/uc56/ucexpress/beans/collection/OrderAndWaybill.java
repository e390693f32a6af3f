package com.uc56.ucexpress.beans.collection;

/**
 * 创建ydj一场下单接口对象
 */
public class OrderAndWaybill {

    /**
     * 更新订单表
     */
    public OrderUpDate updateOrderDto;
    /**
     * 保存揽件运单表
     */
    public CollectWaybillBean scanReciveDto;
    /**
     * 1对应的是保存更新订单表格，0是不做保存
     */
    public int orderFlag;

}
