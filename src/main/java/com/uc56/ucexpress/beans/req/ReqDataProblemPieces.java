/*
 * Query for one page of records filtered by state, date range and bill code, sent with the asking
 * employee and org codes. Fields are only written here; currentPage, pageSize and state read 0
 * until set, and the dates are strings that stay unparsed and null until set.
 */
package com.uc56.ucexpress.beans.req;

import java.io.Serializable;

public class ReqDataProblemPieces implements Serializable {
    private int currentPage;
    private int pageSize;
    private int state;
    private String startDate;
    private String endDate;
    private String billCode;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    private String empCode;
    private String orgCode;

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
