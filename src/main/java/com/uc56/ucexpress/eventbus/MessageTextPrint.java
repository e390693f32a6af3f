/*
 * Holds one message string, set once in the constructor, for receivers to read.
 */
package com.uc56.ucexpress.eventbus;

import java.io.Serializable;

public class MessageTextPrint implements Serializable {
    private String message;

    public MessageTextPrint(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
