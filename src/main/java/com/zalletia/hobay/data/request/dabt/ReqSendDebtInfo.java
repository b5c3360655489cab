package com.zalletia.hobay.data.request.dabt;

/**
 * A note of credit sent to other users (a debt owed to them, or a gift): the amount in CBP, a note
 * and the users it goes to.
 */
public class ReqSendDebtInfo {
    public double cbp;
    public String note;
    public long[] toUserIds;
}
