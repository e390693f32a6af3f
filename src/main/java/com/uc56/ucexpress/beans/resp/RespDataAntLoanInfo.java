/*
 * Holds read-only employee details: name, car id, mobile number, employee code and organization
 * code. Each is a String with only a getter, so a value can be set only from within the class or
 * by reflection.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespDataAntLoanInfo implements Serializable {
    private String empName;
    private String carId;
    private String mobile;
    private String empCode;
    private String orgCode;

    public String getEmpName() {
        return empName;
    }

    public String getCarId() {
        return carId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getOrgCode() {
        return orgCode;
    }
}
