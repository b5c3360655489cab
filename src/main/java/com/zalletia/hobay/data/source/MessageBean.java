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
    /** The id of what the message is about (order, product, barter group ...), by type. */
    public long searchId;
    /** A second value, by type: a link, an info id, a refusal's note. */
    public String text;
    /** 1 for an order of physical goods. */
    public int firstCategory;
}
