/*
 * Describes one conference participant as a serializable bean: identity and number strings, mute
 * and chairman flags, a raw integer state and an integer energy value. McConference keeps a list
 * of these and searches it by extNo.
 */
package com.kl.voip.biz.data.model.conf;

import java.io.Serializable;

public class McConfMember implements Serializable {
    private String id;
    private String name;
    private String callNumber;
    private String extNo;
    private String mobile;
    private boolean isMute;
    private boolean isChairMan;
    /**
     * state holds the raw int that was set and is converted only when read.
     */
    private int state;
    private int energy;

    public String getId() {
        return id;
    }

    public McConfMember setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public McConfMember setName(String name) {
        this.name = name;
        return this;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public McConfMember setCallNumber(String callNumber) {
        this.callNumber = callNumber;
        return this;
    }

    public String getExtNo() {
        return extNo;
    }

    public McConfMember setExtNo(String extNo) {
        this.extNo = extNo;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public McConfMember setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public boolean isMute() {
        return isMute;
    }

    public McConfMember setMute(boolean isMute) {
        this.isMute = isMute;
        return this;
    }

    public boolean isChairMan() {
        return isChairMan;
    }

    public McConfMember setChairMan(boolean isChairMan) {
        this.isChairMan = isChairMan;
        return this;
    }

    /**
     * Each call converts the stored int through MemberState.fromInt, so a code with no matching
     * constant, such as 6, comes back as STATE_UNKNOWN instead of failing; setState takes an int
     * while getState returns the enum.
     */
    public MemberState getState() {
        return MemberState.fromInt(state);
    }

    public McConfMember setState(int state) {
        this.state = state;
        return this;
    }

    public int getEnergy() {
        return energy;
    }

    public McConfMember setEnergy(int energy) {
        this.energy = energy;
        return this;
    }
}
