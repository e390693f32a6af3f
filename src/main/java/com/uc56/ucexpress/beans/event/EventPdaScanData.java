/*
 * Event that carries a collected waybill together with its order update and reports state 10. Both
 * objects are held as the references given to the constructor and can be replaced through the
 * setters. setEventState is empty, so the state code cannot change.
 */
package com.uc56.ucexpress.beans.event;

import com.uc56.ucexpress.beans.collection.CollectWaybillBean;
import com.uc56.ucexpress.beans.collection.OrderUpDate;

public class EventPdaScanData implements EventInterface {
    private CollectWaybillBean tempWaybill;
    private OrderUpDate orderUpDate;

    /**
     * Either argument may be null, since nothing here checks them before storing.
     */
    public EventPdaScanData(CollectWaybillBean tempWaybill, OrderUpDate orderUpDate) {
        this.tempWaybill = tempWaybill;
        this.orderUpDate = orderUpDate;
    }

    public CollectWaybillBean getTempWaybill() {
        return tempWaybill;
    }

    public void setTempWaybill(CollectWaybillBean tempWaybill) {
        this.tempWaybill = tempWaybill;
    }

    public OrderUpDate getOrderUpDate() {
        return orderUpDate;
    }

    public void setOrderUpDate(OrderUpDate orderUpDate) {
        this.orderUpDate = orderUpDate;
    }

    @Override
    public int getEventState() {
        return 10;
    }

    @Override
    public void setEventState() {

    }
}
