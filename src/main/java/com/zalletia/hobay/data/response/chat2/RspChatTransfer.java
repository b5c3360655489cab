package com.zalletia.hobay.data.response.chat2;

/**
 * A transfer's order as made: its id, trade number (what a cash payment pays) and amount.
 */
public class RspChatTransfer {
    public long _id;
    public String tradeNum;
    public double payAmount;
}
