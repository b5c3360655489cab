package com.zalletia.hobay.data.response.auction.hall;

/**
 * Whether the user's bid leads: state "success" when it does.
 */
public class OfferLeadResp {
    public String state;
}
