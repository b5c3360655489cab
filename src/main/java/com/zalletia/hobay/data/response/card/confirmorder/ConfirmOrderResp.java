package com.zalletia.hobay.data.response.card.confirmorder;

/**
 * The orders just placed, to be paid within remainingTime milliseconds.
 */
public class ConfirmOrderResp {
    public OrderParamsBean orderParams;
    public long remainingTime = -1;
}
