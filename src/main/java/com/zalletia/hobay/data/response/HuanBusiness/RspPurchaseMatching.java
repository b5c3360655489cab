package com.zalletia.hobay.data.response.HuanBusiness;

import java.util.List;

/**
 * The parameters a purchase matching ran with: the tags of my purchase wants.
 */
public class RspPurchaseMatching {
    public List<String> purchaseTags;
}
