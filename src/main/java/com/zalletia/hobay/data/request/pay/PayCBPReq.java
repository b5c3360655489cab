package com.zalletia.hobay.data.request.pay;

/**
 * Pays a trade from a wallet. The share wallet ids are set only when paying from a shared wallet.
 */
public class PayCBPReq {
    public String tradeNUm;
    public int payType;
    public Long shareWalletId;
    public Long shareWalletUserId;
}
