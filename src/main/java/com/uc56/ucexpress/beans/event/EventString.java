/*
 * Event whose state code is chosen by the caller in the constructor rather than fixed, paired with
 * a result string. Neither can change afterwards, because setEventState does nothing.
 */
package com.uc56.ucexpress.beans.event;

/**
 * 手机端与PDA对接收到运单号数据信息
 */
public class EventString implements EventInterface {


    private String result;
    private int state;

    public EventString(int state,String result) {
        this.state = state;
        this.result = result;
    }

    @Override
    public int getEventState() {
        return state;
    }

    public String getResult() {
        return result;
    }

    @Override
    public void setEventState() {

    }
}
