/*
 * Holds one call-log entry with chainable setters and can group related entries in list, so a
 * single row can stand for several calls. getRecentUnAcceptCount walks that list from its start
 * and stops at the first entry whose status is not "1". clone copies every field but gives the
 * copy a new empty list.
 */
package com.welravia.ipcall.data.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IpCallLog implements Serializable {
    private long id;
    private String callNumber;
    private String callType;
    private String createTime;
    private String status;
    private String duration;
    private String mcUserId;
    private String displayName;
    private String meetingSeriNo;
    /**
     * Related entries for this row; may be null, which getRecentUnAcceptCount treats as a count of
     * zero.
     */
    private List<IpCallLog> list;

    public long getId() {
        return id;
    }

    public IpCallLog setId(long id) {
        this.id = id;
        return this;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public IpCallLog setCallNumber(String callNumber) {
        this.callNumber = callNumber;
        return this;
    }

    public String getCallType() {
        return callType;
    }

    public IpCallLog setCallType(String callType) {
        this.callType = callType;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public IpCallLog setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getDuration() {
        return duration;
    }

    public IpCallLog setDuration(String duration) {
        this.duration = duration;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public IpCallLog setStatus(String status) {
        this.status = status;
        return this;
    }


    public String getMcUserId() {
        return mcUserId;
    }

    /**
     * Unlike the other setters this one returns void, so it cannot be chained.
     */
    public void setMcUserId(String mcUserId) {
        this.mcUserId = mcUserId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public IpCallLog setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getMeetingSeriNo() {
        return meetingSeriNo;
    }

    public IpCallLog setMeetingSeriNo(String meetingSeriNo) {
        this.meetingSeriNo = meetingSeriNo;
        return this;
    }

    public List<IpCallLog> getList() {
        return list;
    }

    public IpCallLog setList(List<IpCallLog> list) {
        this.list = list;
        return this;
    }

    public boolean isMcUseLegal() {
        // False for null, empty or the exact text "-1"; any other value counts as legal.
        return !TextUtils.isEmpty(mcUserId) && !"-1".equals(mcUserId);
    }

    /**
     * 列表开头连续未接电话的数量
     */
    public int getRecentUnAcceptCount() {
        int count = 0;
        if (list != null) {
            // Counting stops at the first status other than "1": statuses 1,1,0,1 give 2, and an
            // empty list gives 0.
            for (int i = 0; i < list.size(); i++) {
                if ("1".equals(list.get(i).getStatus()))
                    count++;
                else
                    break;
            }
        }

        return count;
    }

    /**
     * 是否是去电记录
     */
    public boolean isOutCall() {
        // Decided only by a leading '0' in callNumber, which must be non-null here.
        return callNumber.startsWith("0");
    }

    @Override
    public IpCallLog clone() {
        IpCallLog logNew = new IpCallLog();
        logNew.setStatus(status);
        logNew.setCallNumber(callNumber);
        logNew.setCallType(callType);
        logNew.setCreateTime(createTime);
        logNew.setDisplayName(displayName);
        logNew.setId(id);
        // The copy gets a fresh empty list rather than this entry's list, so grouped entries are
        // not carried over and changes to either list do not affect the other.
        logNew.setList(new ArrayList<IpCallLog>());
        logNew.setMeetingSeriNo(meetingSeriNo);
        logNew.setMcUserId(mcUserId);
        logNew.setDuration(duration);
        return logNew;
    }
}
