/*
 * Carries the profile of one extension user as a serializable bean: a primitive long id plus
 * string fields for extension number, mobile, landline, two SIP identifiers, name and caller
 * display number. Setters return the instance for chaining, and McUserInfo holds one of these as
 * its extUser.
 */
package com.kl.voip.biz.data.model;

import java.io.Serializable;

public class McExtUser implements Serializable {
    /**
     * Being a primitive long, the id reads as 0 rather than null when never set.
     */
    private long id;
    private String extNo;
    private String mobile;
    private String tel;
    /**
     * sipId and ipPhoneSipId are stored independently; setting one never changes the other, and
     * either may stay null.
     */
    private String sipId;
    private String ipPhoneSipId;
    private String name;
    private String displayNumber;   // 主叫显示号码

    public long getId() {
        return id;
    }

    public McExtUser setId(long id) {
        this.id = id;
        return this;
    }

    public String getExtNo() {
        return extNo;
    }

    public McExtUser setExtNo(String extNo) {
        this.extNo = extNo;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public McExtUser setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getTel() {
        return tel;
    }

    public McExtUser setTel(String tel) {
        this.tel = tel;
        return this;
    }

    public String getSipId() {
        return sipId;
    }

    public McExtUser setSipId(String sipId) {
        this.sipId = sipId;
        return this;
    }

    public String getIpPhoneSipId() {
        return ipPhoneSipId;
    }

    public McExtUser setIpPhoneSipId(String ipPhoneSipId) {
        this.ipPhoneSipId = ipPhoneSipId;
        return this;
    }

    public String getName() {
        return name;
    }

    public McExtUser setName(String name) {
        this.name = name;
        return this;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public McExtUser setDisplayNumber(String displayNumber) {
        this.displayNumber = displayNumber;
        return this;
    }
}
