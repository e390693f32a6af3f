/*
 * Holds a device id, an organization name and an employee name. There are getters only and no
 * setters, so the fields can be filled only by direct field access such as reflection.
 */
package com.uc56.ucexpress.beans.resp;

public class DataActivating {

    /**
     * An int, so it reads 0 when no value was ever assigned.
     */
    private int deviceId;

    private String orgName;

    private String empName;

    public int getDeviceId() {
        return deviceId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getEmpName() {
        return empName;
    }
}
