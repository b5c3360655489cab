package com.zalletia.hobay.data.source;

/**
 * A notice to the user (system notice, logistics, staff invitation...): state 1 read; type picks
 * the title and the screen it leads to.
 */
public class MessageBean {
    public long id;
    public String title;
    public String content;
    public Long sendTime;
    public int state;
    public int type;
}
