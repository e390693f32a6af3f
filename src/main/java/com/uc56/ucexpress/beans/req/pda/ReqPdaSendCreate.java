/*
 * Holds the request fields for creating a send record: the next station's code and name, a vehicle
 * mark and number, a group name, departure and arrival times, and one more field, utf2. Each is a
 * String with a getter and a setter. Nothing here checks or converts a value, so codes and times
 * pass through exactly as the caller sets them, and a field left unset stays null.
 */
package com.uc56.ucexpress.beans.req.pda;

import java.io.Serializable;

/**
 * All eight fields are Strings, so a filled instance can be written out whole wherever a
 * java.io.Serializable value is required.
 */
public class ReqPdaSendCreate implements Serializable {
    private String nextStationcode;
    private String nextStation;
    private String carMark;
    private String carNumber;
    private String groupName;
    /**
     * This is kept as a String rather than a date type, so its format is whatever text the caller
     * puts in.
     */
    private String departureTime;
    private String arrivalTime;
    private String utf2;

    public String getNextStationcode() {
        return nextStationcode;
    }

    public String getNextStation() {
        return nextStation;
    }

    public String getCarMark() {
        return carMark;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getUtf2() {
        return utf2;
    }

    public void setUtf2(String utf2) {
        this.utf2 = utf2;
    }


    public void setNextStation(String nextStation) {
        this.nextStation = nextStation;
    }

    public void setNextStationcode(String nextStationcode) {
        this.nextStationcode = nextStationcode;
    }

    public void setCarMark(String carMark) {
        this.carMark = carMark;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }
}
