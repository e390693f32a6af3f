package com.uc56.ucexpress.activitys.message.entity;

import java.io.Serializable;

/**
 * One category of the message centre, with its latest message.
 */
public class MessageTypeNewInfo implements Serializable {
    private String code;
    private String name;
    private String messageContent;
    /** Epoch milliseconds of the latest message. */
    private Long datetime;
    private String iconUrl;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public Long getDatetime() {
        return datetime;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
