package com.zalletia.hobay.data.response.chat2;

/**
 * A red packet to send: amount, note, pay type (3 cash, 7 CBP) and the user it goes to.
 */
public class ReqSendHongBaoInfo {
    public double amount;
    public String note;
    public int payType;
    public long toUserId;

    public ReqSendHongBaoInfo(double amount, String note, int payType, long toUserId) {
        this.amount = amount;
        this.note = note;
        this.payType = payType;
        this.toUserId = toUserId;
    }
}
