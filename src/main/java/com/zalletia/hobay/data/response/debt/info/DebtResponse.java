package com.zalletia.hobay.data.response.debt.info;

/**
 * One debt note (giveWallet/{id}/get): the debtor who wrote it (userId), the creditor (toUserId),
 * the amount in CBP, the note, its state (1 standing, 2 refused by the creditor, 3 cancelled by
 * the debtor) and when it was written.
 */
public class DebtResponse {
    public long id;
    public long userId;
    public long toUserId;
    public String debtorName;
    public String creditorName;
    public double cbp;
    public String note;
    public int status;
    public long createTime;
}
