package com.zalletia.hobay.utils;

/**
 * A form entry that fails a check; the message says what to fix.
 */
public class InputException extends Exception {
    public InputException(String message) {
        super(message);
    }

    /**
     * The message and the field it is about.
     */
    public InputException(String message, android.widget.EditText editText) {
        super(message);
    }
}
