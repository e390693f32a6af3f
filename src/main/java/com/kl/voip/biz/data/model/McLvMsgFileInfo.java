/*
 * Describes one recorded message file for an extension user as a serializable bean: the owning
 * user id, duration, service, caller and callee numbers, a start date kept as a string, the file
 * path and a read marker. Setters return the instance for chaining.
 */
package com.kl.voip.biz.data.model;

import java.io.Serializable;

public class McLvMsgFileInfo implements Serializable {
    /**
     * id is a primitive long and reads 0 when unset, while extUserId and duration are boxed Longs
     * that may be null.
     */
    private long id;
    private Long extUserId;
    private Long duration;
    private String serviceNbr;
    private String callerNbr;
    private String calleeNbr;
    private String startDate;
    private String filePath;
    /**
     * read is a plain int rather than a boolean, so any value can be stored; the class gives no
     * meaning to particular numbers.
     */
    private int read;

    public long getId() {
        return id;
    }

    public McLvMsgFileInfo setId(long id) {
        this.id = id;
        return this;
    }

    public String getCallerNbr() {
        return callerNbr;
    }

    public McLvMsgFileInfo setCallerNbr(String callerNbr) {
        this.callerNbr = callerNbr;
        return this;
    }

    public String getCalleeNbr() {
        return calleeNbr;
    }

    public McLvMsgFileInfo setCalleeNbr(String calleeNbr) {
        this.calleeNbr = calleeNbr;
        return this;
    }

    public String getStartDate() {
        return startDate;
    }

    public McLvMsgFileInfo setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public Long getDuration() {
        return duration;
    }

    public McLvMsgFileInfo setDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public McLvMsgFileInfo setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public Long getExtUserId() {
        return extUserId;
    }

    public McLvMsgFileInfo setExtUserId(Long extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public String getServiceNbr() {
        return serviceNbr;
    }

    public McLvMsgFileInfo setServiceNbr(String serviceNbr) {
        this.serviceNbr = serviceNbr;
        return this;
    }

    public int getRead() {
        return read;
    }

    public McLvMsgFileInfo setRead(int read) {
        this.read = read;
        return this;
    }
}
