/*
 * Result of creating a send task: the task number plus the code and name of the employee tied to
 * it.
 */
package com.uc56.ucexpress.beans.resp.pda;

import java.io.Serializable;

public class RespPdaSendCreateData implements Serializable {
    private String taskNo;
    private String empCode;
    private String empName;

    public String getTaskNo() {
        return taskNo;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getEmpName() {
        return empName;
    }
}
