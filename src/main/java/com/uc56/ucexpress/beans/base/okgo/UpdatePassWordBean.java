/*
 * Holds status, success and message as read-only Strings; nothing here assigns them, so each reads
 * null until populated, and success is text rather than a boolean.
 */
package com.uc56.ucexpress.beans.base.okgo;

import java.io.Serializable;

public class UpdatePassWordBean implements Serializable {
    private String status;
    private String success;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
