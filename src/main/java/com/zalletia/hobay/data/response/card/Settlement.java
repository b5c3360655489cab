package com.zalletia.hobay.data.response.card;

import com.zalletia.hobay.data.response.confirmorder.BuyResp;

/**
 * The settlement of the chosen cart lines: the same as buying them at once.
 */
public class Settlement extends BuyResp {
}
