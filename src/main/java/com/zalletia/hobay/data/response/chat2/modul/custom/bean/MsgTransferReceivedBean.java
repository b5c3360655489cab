package com.zalletia.hobay.data.response.chat2.modul.custom.bean;

/**
 * The notice that a transfer was accepted: its order and amount.
 */
public class MsgTransferReceivedBean {
    public long identifier;
    public double amount;
}
