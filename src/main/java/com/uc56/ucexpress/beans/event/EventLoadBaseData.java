package com.uc56.ucexpress.beans.event;

/**
 * The outcome of a base data download: a null message means it succeeded, otherwise the message
 * says why it failed.
 */
public class EventLoadBaseData {
    private String message;

    public EventLoadBaseData(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
