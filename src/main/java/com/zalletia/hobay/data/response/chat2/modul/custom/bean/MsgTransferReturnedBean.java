package com.zalletia.hobay.data.response.chat2.modul.custom.bean;

/**
 * The notice that a transfer was sent back: its order and amount.
 */
public class MsgTransferReturnedBean {
    public long identifier;
    public double amount;
}
