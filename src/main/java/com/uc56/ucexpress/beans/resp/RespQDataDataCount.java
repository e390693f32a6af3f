/*
 * Read-only record of five int tallies covering delivery, sign, problem and pickup counts. It has
 * no setters, so any count the response does not fill stays at 0.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespQDataDataCount extends RespBase {
    private int deliveryCount;
    private int signCount;
    private int problemCount;
    private int gotCount;
    private int stayGotSign;

    public int getDeliveryCount() {
        return deliveryCount;
    }

    public int getGotCount() {
        return gotCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public int getProblemCount() {
        return problemCount;
    }

    public int getStayGotSign() {
        return stayGotSign;
    }
}
