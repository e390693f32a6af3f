/*
 * Event that carries the scanned code as bizKeyCode and reports state 3. The string is stored
 * unchanged and can be replaced through its setter.
 */
package com.uc56.ucexpress.beans.event;

/**
 * 扫描后，携带扫描数据
 */
public class EventScanCode implements EventInterface {
    private String bizKeyCode;

    public EventScanCode(String bizKeyCode) {
        this.bizKeyCode = bizKeyCode;
    }


    public String getBizKeyCode() {
        return bizKeyCode;
    }

    public void setBizKeyCode(String bizKeyCode) {
        this.bizKeyCode = bizKeyCode;
    }

    @Override
    public int getEventState() {
        return 3;
    }

    @Override
    public void setEventState() {

    }
}
