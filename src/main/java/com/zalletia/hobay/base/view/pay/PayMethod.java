package com.zalletia.hobay.base.view.pay;

/**
 * The ways of paying: cash balance, Alipay, WeChat, barter credit (CBP), a supermarket's credit,
 * credit shared by an employer or by family, and coupons. value names the way on the pay success
 * page, payType in the payment request.
 */
public enum PayMethod {
    CASH(1), ALIBABA(2), WEI_CHAT(3), CBP(4), SUPER(5), SHARE_WAGES_CBP(6), SHARE_CBP(7), VOUCHER(8);

    public final int payType;

    PayMethod(int payType) {
        this.payType = payType;
    }

    public int getValue() {
        return payType;
    }

    public int getCode() {
        return payType;
    }
}
