package com.uc56.ucexpress.beans.event;

/**
 * A message for the main screen to show.
 */
public class EventMainActivityToast {
    private String message;

    public EventMainActivityToast(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
