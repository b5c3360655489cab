package com.zalletia.hobay.data.response;

/**
 * The envelope of every answer of the backend: {"state": "success", "message": ..., "results": ...}.
 * Callers compare state with "success"; anything else is a failure whose text is in message.
 */
public class BaseBean<T> {
    public String state;
    public String message;
    public T results;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public T getResults() {
        return results;
    }

    /**
     * The payload under the name some callers use for it; the same as results.
     */
    public T getData() {
        return results;
    }
}
