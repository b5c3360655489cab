package com.zalletia.hobay.utils;

/**
 * A form input that fails a check; the message says what to fix.
 */
public class InputException extends Exception {
    public InputException(String message) {
        super(message);
    }
}
