package com.zalletia.hobay.function.me.refund.service.detail.status;

import com.zalletia.hobay.function.me.refund.entity.buy.status.RefundSuccessDetailFragment;

/**
 * A service or card refund that was paid back.
 */
public class ServiceRefundDefaultFragment extends RefundSuccessDetailFragment {
}
