package com.zalletia.hobay.data.response.chat2;

/**
 * A red packet as sent: its id (sourceId), amount, pay type and until when it can be opened.
 */
public class RspSendHongBao {
    public long sourceId;
    public double amount;
    public int payType;
    public long endTime;
}
