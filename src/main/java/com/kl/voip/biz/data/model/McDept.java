/*
 * Describes one department as a serializable bean whose setters each return the instance for
 * chaining. The id, enterprise id and parent department id are boxed Long values and the staff
 * count an Integer, so any of them is null when unset, and callers that unbox them must check
 * first. The path string is stored as given; nothing here checks it against the parent id.
 */
package com.kl.voip.biz.data.model;

import java.io.Serializable;

public class McDept implements Serializable {
    private Long id;
    private Long entId;
    private Long pDeptId;
    private String deptName;
    private String deptPath;
    private Integer staffCnt;

    public Long getId() {
        return id;
    }

    public McDept setId(Long id) {
        this.id = id;
        return this;
    }

    public Long getEntId() {
        return entId;
    }

    public McDept setEntId(Long entId) {
        this.entId = entId;
        return this;
    }

    public Long getpDeptId() {
        return pDeptId;
    }

    public McDept setpDeptId(Long pDeptId) {
        this.pDeptId = pDeptId;
        return this;
    }

    public String getDeptName() {
        return deptName;
    }

    public McDept setDeptName(String deptName) {
        this.deptName = deptName;
        return this;
    }

    public String getDeptPath() {
        return deptPath;
    }

    public McDept setDeptPath(String deptPath) {
        this.deptPath = deptPath;
        return this;
    }

    public Integer getStaffCnt() {
        return staffCnt;
    }

    public McDept setStaffCnt(Integer staffCnt) {
        this.staffCnt = staffCnt;
        return this;
    }
}
