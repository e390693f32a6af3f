/*
 * Describes a meeting and its members, which arrive either as a ready list or as an encoded string
 * in usersStr. getUserList parses usersStr on first use through formatUserList, which decodes it
 * with EncryptHelper and turns the resulting JSON into MeetingUser objects via JsonHelper.
 * getMemberCount falls back to the size of the loaded list when no explicit count was set.
 */
package com.welravia.ipcall.data.model;

import android.text.TextUtils;

import com.welravia.ipcall.helper.EncryptHelper;
import com.welravia.ipcall.helper.JsonHelper;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class Meeting implements Serializable {
    private long id;
    private String title;
    private String createUserName;
    private String createTime;
    private String endTime;
    private String memberCount;
    private String usersStr;
    private String isMyCreated;
    private String createdUserId;
    private List<MeetingUser> userList;
    private String meetingSeriNo;

    public long getId() {
        return id;
    }

    public Meeting setId(long id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Meeting setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public Meeting setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Meeting setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public Meeting setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getMemberCount() {
        // Reads the field userList, not getUserList, so the fallback works only once the list has
        // been set or parsed. With memberCount empty and three users loaded the result is "3".
        // With the list null or empty, memberCount itself is returned.
        if(TextUtils.isEmpty(memberCount) && userList != null && userList.size() > 0)
            return userList.size() + "";
        return memberCount;
    }

    public Meeting setMemberCount(String memberCount) {
        this.memberCount = memberCount;
        return this;
    }

    public String getUsersStr() {
        return usersStr;
    }

    public Meeting setUsersStr(String usersStr) {
        this.usersStr = usersStr;
        return this;
    }

    public String getIsMyCreated() {
        return isMyCreated;
    }

    public Meeting setIsMyCreated(String isMyCreated) {
        this.isMyCreated = isMyCreated;
        return this;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public Meeting setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
        return this;
    }

    public List<MeetingUser> getUserList() {
        // Parsing happens only while userList is null, so a list set by setUserList is never
        // replaced and the parsed result is reused on later calls.
        if(userList == null && !TextUtils.isEmpty(usersStr))
            formatUserList();
        return userList;
    }

    public Meeting setUserList(List<MeetingUser> userList) {
        this.userList = userList;
        return this;
    }

    public String getMeetingSeriNo() {
        return meetingSeriNo;
    }

    public Meeting setMeetingSeriNo(String meetingSeriNo) {
        this.meetingSeriNo = meetingSeriNo;
        return this;
    }

    /**
     * Overwrites userList unconditionally, so a direct call discards any list set earlier.
     */
    public void formatUserList() {

        String str = EncryptHelper.decoder(usersStr);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // MeetingUser objects instead of generic maps.
        userList = JsonHelper.getObjectByStr(str, new TypeToken<List<MeetingUser>>() {
        });

    }
}
