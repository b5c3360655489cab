package com.zalletia.hobay.data.response.confirmorder;

import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;

/**
 * The order a purchase made, to be paid (payType as PayParameterBean's).
 */
public class BuyResp {
    public OrderParamsBean orderParams;
    public int payType;
}
