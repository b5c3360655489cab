package com.zalletia.hobay.data.response.me.partner;

/**
 * The package of a partner type: how many years it is valid.
 */
public class PartnerSubmitResp {
    public int validYear;
}
