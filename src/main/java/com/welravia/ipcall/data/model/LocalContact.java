/*
 * Holds one phone number of a phone-book contact. It carries the contact and raw contact ids, the
 * photo id, the name, the pinyin key, the number and its type, and a version int. The setters
 * store values as given, with no checks. Callers walk a contact's numbers by following
 * getNextContact until it returns null.
 */
package com.welravia.ipcall.data.model;

/**
 * A number of a phone-book contact. A contact with several numbers is a chain linked through
 * nextContact, one LocalContact a number.
 */
public class LocalContact {
    private String contactId;
    private String rawContactId;
    private String photoId;
    private String chinName;
    /** Pinyin of the name, the sort key of the list. */
    private String engName;
    private String phoneNo;
    private String phoneType;
    /**
     * Starts at 0 until set; nothing here changes it.
     */
    private int version;
    /**
     * Null marks the last number of the contact.
     */
    private LocalContact nextContact;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getRawContactId() {
        return rawContactId;
    }

    public void setRawContactId(String rawContactId) {
        this.rawContactId = rawContactId;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getChinName() {
        return chinName;
    }

    public void setChinName(String chinName) {
        this.chinName = chinName;
    }

    public String getEngName() {
        return engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public LocalContact getNextContact() {
        return nextContact;
    }

    /**
     * Replaces everything after this link: setting it on the first of three links drops the old
     * second and third unless the new link leads on to them.
     */
    public void setNextContact(LocalContact nextContact) {
        this.nextContact = nextContact;
    }
}
