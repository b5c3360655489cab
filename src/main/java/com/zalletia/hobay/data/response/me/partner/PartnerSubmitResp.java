package com.zalletia.hobay.data.response.me.partner;

/**
 * The package of a partner type: how many years it is valid and its price.
 */
public class PartnerSubmitResp {
    public int validYear;
    public double price;
}
