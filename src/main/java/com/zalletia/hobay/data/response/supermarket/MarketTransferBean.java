package com.zalletia.hobay.data.response.supermarket;

/**
 * A transfer of the owner's supermarket CBP to a member.
 */
public class MarketTransferBean {
    public long toUserId;
    public Double amount;
}
