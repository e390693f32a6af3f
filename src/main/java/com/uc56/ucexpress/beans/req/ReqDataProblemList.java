/*
 * Holds one employee code with a plain getter and setter; the field has no modifier, so it is also
 * reachable from the same package.
 */
package com.uc56.ucexpress.beans.req;

public class ReqDataProblemList {

    String empCode;

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

}
