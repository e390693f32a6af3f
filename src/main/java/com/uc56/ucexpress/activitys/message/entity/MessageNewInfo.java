/*
 * A serializable message of the message centre, with an id, code, text, time and nested properties
 * that have getters only. Only read and checked have setters, so they are the two values code on
 * the client can change. Its nested properties carry a title, a page address and the title-bar
 * flag, and they travel with the message when it is serialized.
 */
package com.uc56.ucexpress.activitys.message.entity;

import java.io.Serializable;

/**
 * One message of the message centre. checked is the list's own selection state, not sent by the
 * server.
 */
public class MessageNewInfo implements Serializable {
    private int id;
    private String messageCd;
    private String content;
    private long dateTime;
    private boolean read;
    /**
     * Starts false for every new object; it is kept only by this object and is not part of the
     * message itself.
     */
    private boolean checked;
    /**
     * May be null, as nothing here gives it a default; callers must check before reading title or
     * address.
     */
    private PropertiesMapBean propertiesMap;

    /**
     * Static and serializable, so it needs no outer instance and is written out together with the
     * message.
     */
    public static class PropertiesMapBean implements Serializable {
        private String title;
        private String h5Url;
        /** "1" shows the page's title bar. */
        private String showBar;

        public String getTitle() {
            return title;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getShowBar() {
            return showBar;
        }
    }

    public int getId() {
        return id;
    }

    public String getMessageCd() {
        return messageCd;
    }

    public String getContent() {
        return content;
    }

    /** Epoch milliseconds. */
    public long getDateTime() {
        return dateTime;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * The only way to change the read flag; nothing here persists the change, it lives in this
     * object.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public PropertiesMapBean getPropertiesMap() {
        return propertiesMap;
    }
}
