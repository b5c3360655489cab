package com.zalletia.hobay.data.response.chat2.modul.custom.bean;

/**
 * The notice that a red packet was opened: which one and by whom.
 */
public class MsgHongBaoReceivedBean {
    public long identifier;
    public String receiver;
}
