/*
 * Mutable record of one bill's push state: an id, a bill code, creation, update and push times,
 * and a push count, each read and written through its own getter and setter.
 */
package com.uc56.ucexpress.beans.dao;

public class BillPushRecord {

    private Long id;

    private String createTime;

    private String updateTime;

    private String billCode;

    private String pushTime;

    /**
     * The count is held as text, so a caller that increments or compares it must parse and
     * re-format it.
     */
    private String pushCount;

    public BillPushRecord() {
       super();
    }

    public BillPushRecord(Long id) {
        this.id = id;
    }

    /**
     * Fills every field in one call; the no-arg and id-only constructors leave the other fields
     * null until their setters run.
     */
    public BillPushRecord(Long id, String createTime, String updateTime,String billCode, String pushTime,String pushCount) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.billCode = billCode;
        this.pushTime = pushTime;
        this.pushCount = pushCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getPushCount() {
        return pushCount;
    }

    public void setPushCount(String pushCount) {
        this.pushCount = pushCount;
    }
}
