/*
 * Response wrapper whose data holds one order's detail: the order itself, a second OrderItem for
 * its sender and receiver addresses, and the list of fee entries.
 */
package com.uc56.ucexpress.beans.order;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;

import java.util.List;

public class OrderOmsRes extends RespBase {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private OrderItem                order;//订单
        /**
         * Reuses the OrderItem type to carry address data instead of a dedicated address class.
         */
        private OrderItem                address;//寄件·收件地址
        /**
         * Fee entries are typed as WaybillSaveService objects and may be null when no list was
         * set.
         */
        private List<WaybillSaveService> orderFees;//订单费用

        public OrderItem getOrder() {
            return order;
        }

        public void setOrder(OrderItem order) {
            this.order = order;
        }

        public OrderItem getAddress() {
            return address;
        }

        public void setAddress(OrderItem address) {
            this.address = address;
        }

        public List<WaybillSaveService> getOrderFees() {
            return orderFees;
        }

        public void setOrderFees(List<WaybillSaveService> orderFees) {
            this.orderFees = orderFees;
        }
    }
}
