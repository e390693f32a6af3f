package com.uc56.ucexpress.eventbus;

/**
 * A message for the current screen to show.
 */
public class MessageToast {
    private String message;

    public MessageToast(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
