/*
 * Holds one withdrawal or transfer record as a property bag. It carries account and employee
 * identifiers, the amount, an integer status, and audit, processing, payment and create/update
 * trails. Every field is a string except status. The only logic is getStatusString, which compares
 * status against the TRANSFER_STATUS_* codes in order and turns the numeric code into a display
 * label. Nothing here validates, parses or converts the string fields.
 */
package com.uc56.ucexpress.beans.resp.wallet;

public class RespUwWithdrawRecordData {
    /**
     * Status codes run consecutively from 1201 to 1211 and are matched against status by
     * getStatusString. They are public static but not final, so any reassignment elsewhere changes
     * which codes that method recognizes.
     */
    public static int TRANSFER_STATUS_AUDIT_WAITING = 1201; //待审核
    public static int TRANSFER_STATUS_AUDIT_PASSED = 1202;//审核通过
    public static int TRANSFER_STATUS_AUDIT_UNPASSED = 1203;//审核不通过
    public static int TRANSFER_STATUS_SUBMITTING = 1204;//提交中
    public static int TRANSFER_STATUS_SUCCESS = 1205;//成功
    public static int TRANSFER_STATUS_FAILED = 1206;//失败
    public static int TRANSFER_STATUS_FAILED_RETRY = 1207;//失败重试
    public static int TRANSFER_STATUS_SUBMIT_ERROR = 1208; //提交失败
    public static int TRANSFER_STATUS_SUBMIT_WAITING = 1209; //等待提交
    public static int TRANSFER_STATUS_CHECK_WAITING = 1210; //待复核
    public static int TRANSFER_STATUS_PROCESSING = 1211; //处理中


    /**
     * Account and employee identifiers are kept as opaque strings and never parsed in this class.
     */
    private String accountId;
    private String empCode;
    private String transAccount;
    private String transAccountType;
    /**
     * The amount is kept as a string exactly as received; no numeric conversion or unit handling
     * happens here.
     */
    private String transMoney;
    /**
     * The only int field. It defaults to 0 when never set, which matches no TRANSFER_STATUS_*
     * code, so getStatusString then returns an empty string.
     */
    private int status;
    /**
     * Remark and timestamp for the current status, stored as received. statusTime is not turned
     * into a date.
     */
    private String statusRemark;
    private String statusTime;
    private String batchTransId;

    /**
     * Audit trail: who reviewed the request, their name, when, and the remarks on both the
     * application and the review.
     */
    private String auditEmp;
    private String auditEmpName;
    private String auditTime;
    private String applyRemark;
    private String auditRemark;
    private String remark;

    /**
     * Processing-stage fields. processStatus is a string and is not consulted by getStatusString,
     * which reads only the int status.
     */
    private String processStatus;
    private String processRemark;
    private String processNum;
    private String nextProcessTime;

    /**
     * Payment trail: who paid, their name and when, all as strings.
     */
    private String payEmp;
    private String payEmpName;
    private String payTime;

    /**
     * Create and update audit columns, plus version and transferNo below. All are plain strings
     * with no consistency checks between them.
     */
    private String createEmp;
    private String createEmpName;
    private String createTime;
    private String updateEmp;
    private String updateEmpName;
    private String updateTime;
    private String version;
    private String transferNo;

    public String getTransferNo() {
        return transferNo;
    }

    public void setTransferNo(String transferNo) {
        this.transferNo = transferNo;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getTransAccount() {
        return transAccount;
    }

    public void setTransAccount(String transAccount) {
        this.transAccount = transAccount;
    }

    public String getTransAccountType() {
        return transAccountType;
    }

    public void setTransAccountType(String transAccountType) {
        this.transAccountType = transAccountType;
    }

    public String getTransMoney() {
        return transMoney;
    }

    public void setTransMoney(String transMoney) {
        this.transMoney = transMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusRemark() {
        return statusRemark;
    }

    public void setStatusRemark(String statusRemark) {
        this.statusRemark = statusRemark;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }

    public String getBatchTransId() {
        return batchTransId;
    }

    public void setBatchTransId(String batchTransId) {
        this.batchTransId = batchTransId;
    }

    public String getAuditEmp() {
        return auditEmp;
    }

    public void setAuditEmp(String auditEmp) {
        this.auditEmp = auditEmp;
    }

    public String getAuditEmpName() {
        return auditEmpName;
    }

    public void setAuditEmpName(String auditEmpName) {
        this.auditEmpName = auditEmpName;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getProcessRemark() {
        return processRemark;
    }

    public void setProcessRemark(String processRemark) {
        this.processRemark = processRemark;
    }

    public String getProcessNum() {
        return processNum;
    }

    public void setProcessNum(String processNum) {
        this.processNum = processNum;
    }

    public String getNextProcessTime() {
        return nextProcessTime;
    }

    public void setNextProcessTime(String nextProcessTime) {
        this.nextProcessTime = nextProcessTime;
    }

    public String getPayEmp() {
        return payEmp;
    }

    public void setPayEmp(String payEmp) {
        this.payEmp = payEmp;
    }

    public String getPayEmpName() {
        return payEmpName;
    }

    public void setPayEmpName(String payEmpName) {
        this.payEmpName = payEmpName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCreateEmp() {
        return createEmp;
    }

    public void setCreateEmp(String createEmp) {
        this.createEmp = createEmp;
    }

    public String getCreateEmpName() {
        return createEmpName;
    }

    public void setCreateEmpName(String createEmpName) {
        this.createEmpName = createEmpName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateEmp() {
        return updateEmp;
    }

    public void setUpdateEmp(String updateEmp) {
        this.updateEmp = updateEmp;
    }

    public String getUpdateEmpName() {
        return updateEmpName;
    }

    public void setUpdateEmpName(String updateEmpName) {
        this.updateEmpName = updateEmpName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Walks the codes from top to bottom and returns the label of the first match. For example,
     * status 1205 yields 转账成功 and 1207 yields 转账失败待重试. A status of 0, or any code outside 1201 to
     * 1211, falls through to an empty string rather than null, so callers can show the result
     * directly.
     */
    public String getStatusString() {
        // Read once into a local so every branch compares the same value.
        int newstatus = status;
        if (newstatus == TRANSFER_STATUS_AUDIT_WAITING) {
            return "待审核";
        } else if (newstatus == TRANSFER_STATUS_AUDIT_PASSED) {
            return "审核通过";
        } else if (newstatus == TRANSFER_STATUS_AUDIT_UNPASSED) {
            return "审核不通过";
        } else if (newstatus == TRANSFER_STATUS_SUBMITTING) {
            return "提交中";
        } else if (newstatus == TRANSFER_STATUS_SUCCESS) {
            // The success and failure labels add the word 转账, so the displayed text differs from
            // the short comments on the constants.
            return "转账成功";
        } else if (newstatus == TRANSFER_STATUS_FAILED) {
            return "转账失败";
        } else if (newstatus == TRANSFER_STATUS_FAILED_RETRY) {
            return "转账失败待重试";
        } else if (newstatus == TRANSFER_STATUS_SUBMIT_ERROR) {
            return "提交失败";
        } else if (newstatus == TRANSFER_STATUS_SUBMIT_WAITING) {
            return "等待提交";
        } else if (newstatus == TRANSFER_STATUS_CHECK_WAITING) {
            return "待复核";
        } else if (newstatus == TRANSFER_STATUS_PROCESSING) {
            return "处理中";
        }

        // Fallback for unknown or unset codes; returning an empty string keeps the result
        // non-null.
        return "";
    }
}
