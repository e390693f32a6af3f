/*
 * Describes one conference as a serializable bean with its id, title, creator extension number,
 * start time, mute flag, integer state and member list, and looks up a member by extension number.
 * state has a getter but no setter in this class, so chained building cannot change it from its
 * default 0.
 */
package com.kl.voip.biz.data.model.conf;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class McConference implements Serializable {
    private String id;
    private String title;
    private String creatorExtNo;
    private String startTime;
    private boolean isMute;
    /**
     * state is a raw int; ConfState.from can turn it into a constant, though that throws for
     * unknown codes.
     */
    private int state;
    private List<McConfMember> memberList;

    public String getId() {
        return id;
    }

    public McConference setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public McConference setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCreatorExtNo() {
        return creatorExtNo;
    }

    public McConference setCreatorExtNo(String creatorExtNo) {
        this.creatorExtNo = creatorExtNo;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public McConference setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public boolean isMute() {
        return isMute;
    }

    public McConference setMute(boolean isMute) {
        this.isMute = isMute;
        return this;
    }

    public int getState() {
        return state;
    }

    public List<McConfMember> getMemberList() {
        return memberList;
    }

    public McConference setMemberList(List<McConfMember> memberList) {
        this.memberList = memberList;
        return this;
    }

    /**
     * 根据分机号查找会议参会人员
     *
     * @param extNo 分机号
     * @return 对应分机号的参会人员
     */
    public McConfMember getMemberByExtNo(String extNo) {
        // An empty or null extNo, or a missing list, returns null before the loop, so extNo.equals
        // below never runs on null.
        if (TextUtils.isEmpty(extNo) || memberList == null) {
            return null;
        }

        for (int i = 0; i < memberList.size(); i++) {
            // Calling equals on extNo keeps members whose own extNo is null from throwing; if two
            // members share a number, the first in list order wins.
            if (extNo.equals(memberList.get(i).getExtNo())) {
                return memberList.get(i);
            }
        }

        return null;
    }
}
