package com.zalletia.hobay.data.response.auction.hall;

/**
 * The outcome of an auction for the user: state "success" (won, with the winning bid) or
 * "failure", and the final price.
 */
public class ObtainResultResp {
    public String state;
    public long highestBidId;
    public double finalPrice;
}
