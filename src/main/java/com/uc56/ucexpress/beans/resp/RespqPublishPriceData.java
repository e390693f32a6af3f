/*
 * Serializable holder of two text values for a published price: carriage and days.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespqPublishPriceData  implements Serializable {
    private String carriage;
    private String days;

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    /**
     * Returns an empty string instead of null, so callers can display or concatenate it directly;
     * getCarriage has no such guard.
     */
    public String getDays() {
        return days == null ? "" : days;
    }

    public void setDays(String days) {
        this.days = days;
    }
}
