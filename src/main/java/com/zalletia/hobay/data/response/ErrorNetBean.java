package com.zalletia.hobay.data.response;

/**
 * The body of an HTTP 510 answer. hideMsg asks the app not to show the message.
 */
public class ErrorNetBean {
    public String message;
    public boolean hideMsg;
}
