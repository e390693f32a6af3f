package com.uc56.ucexpress.beans.base;

import java.io.Serializable;
import java.util.List;

/**
 * Common head of every server reply: the success flag, the message and error code, and the name of
 * the service that was called (set by the callback, not sent by the server).
 */
public class RespBase implements Serializable {

    private boolean success;

    private String message;

    private String errorCode;

    private int status;

    private List<String> errorMessages;

    private transient String serviceName;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getErrorMessages() {
        return errorMessages;
    }

    public void setErrorMessages(List<String> errorMessages) {
        this.errorMessages = errorMessages;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
