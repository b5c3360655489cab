package com.zalletia.hobay.function.me.refund.service.detail.status;

import com.zalletia.hobay.function.me.refund.entity.buy.status.SellerRefusedRefundFragment;

/**
 * A service or card refund the seller refused: the buyer may change or withdraw it.
 */
public class ServiceRefundRefusedFragment extends SellerRefusedRefundFragment {
}
