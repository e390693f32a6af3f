/*
 * Holds a phone-book group's id, name and contact count as plain strings, with no checks on what
 * the setters store.
 */
package com.welravia.ipcall.data.localontact;

/**
 * A group of the phone book and how many contacts it holds.
 */
public class LocalContactGroup {
    private String groupId;
    private String groupName;
    /**
     * The count is kept as text, so anyone needing a number must parse it.
     */
    private String count;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
