package com.zalletia.hobay.data.response.credit;

/**
 * The user's application for a temporary credit (临时易贝): payStatus 1 paid, -1 unpaid, 2
 * refunded; status -1 under review, 1 granted, 2 refused.
 */
public class RspMyFastCredit {
    public int payStatus;
    public int status;
    public double amount;
}
