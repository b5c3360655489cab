package com.zalletia.hobay.data.response.me.partner;

/**
 * Where the user stands as a partner (焕商): the state the partner page opens on.
 */
public class PartnerTypeRsp {
    public int harmonyState;
}
