// Stand-in for the GeTui push SDK's GTNotificationMessage, not the vendor SDK: a notification message.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    /**
     * Nothing in this stub fills these fields, so every getter returns null, whereas the SDK hands
     * over messages with them set.
     */
    private String appid;
    private String taskId;
    private String messageId;
    private String pkgName;
    private String clientId;
    private String title;
    private String content;

    public String getAppid() {
        return appid;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
