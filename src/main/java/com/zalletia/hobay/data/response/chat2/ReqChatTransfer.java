package com.zalletia.hobay.data.response.chat2;

/**
 * A transfer to the chat partner (the seller): amount, pay type (3 CBP, 7 cash), note.
 */
public class ReqChatTransfer {
    public String note;
    public int payType;
    public double paymentAmount;
    public long sellerUserId;
    public int sepcial;
}
