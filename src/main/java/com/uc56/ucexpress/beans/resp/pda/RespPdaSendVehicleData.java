/*
 * Vehicle details for a send task: car number and mark, next station code and name, expected
 * arrival and departure times, and group name.
 */
package com.uc56.ucexpress.beans.resp.pda;

import java.io.Serializable;

public class RespPdaSendVehicleData implements Serializable {
    private String carNumber;
    private String carMark;
    private String nextStationCode;
    private String expectArriveTime;
    private String expectDepartTime;
    private String groupName;
    private String nextStationName;

    public String getCarNumber() {
        return carNumber;
    }

    public String getCarMark() {
        return carMark;
    }

    public String getNextStationCode() {
        return nextStationCode;
    }

    /**
     * Only the next-station code and name have setters, so these are the only fields callers can
     * overwrite after the object exists.
     */
    public void setNextStationCode(String nextStationCode) {
        this.nextStationCode = nextStationCode;
    }

    public String getExpectArriveTime() {
        return expectArriveTime;
    }

    public String getExpectDepartTime() {
        return expectDepartTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getNextStationName() {
        return nextStationName;
    }

    /**
     * Nothing links this setter to setNextStationCode, so the code and name can describe different
     * stations unless the caller updates both.
     */
    public void setNextStationName(String nextStationName) {
        this.nextStationName = nextStationName;
    }
}
