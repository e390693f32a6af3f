package com.uc56.ucexpress.beans.base.okgo;

import java.io.Serializable;
import java.util.List;

/**
 * Common head of the replies read by the okgo requests: status, success flag, message and error
 * messages.
 */
public class BaseResp implements Serializable {
    private String status;
    private boolean success;
    private List<String> errorMessages;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<String> getErrorMessages() {
        return errorMessages;
    }

    public String getMessage() {
        return message;
    }
}
