package com.zalletia.hobay.data.request.dabt;

/**
 * A gift or small debt sent to users: the CBP amount, a note and the receiving users.
 */
public class ReqSendDebtInfo {
    public double cbp;
    public String note;
    public long[] toUserIds;
}
