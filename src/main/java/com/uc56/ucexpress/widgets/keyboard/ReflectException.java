/*
 * Unchecked exception that wraps a cause, with an optional message, for reflection failures.
 */
package com.uc56.ucexpress.widgets.keyboard;

/**
 * 反射异常
 */
public class ReflectException extends RuntimeException {

    public ReflectException(String message, Throwable cause) {
        super(message, cause);
    }

    public ReflectException(Throwable cause) {
        super(cause);
    }
}
