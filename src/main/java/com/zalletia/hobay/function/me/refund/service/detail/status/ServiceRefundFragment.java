package com.zalletia.hobay.function.me.refund.service.detail.status;

import com.zalletia.hobay.function.me.refund.entity.buy.status.RefundFailedDetailFragment;

/**
 * A service or card refund that was closed.
 */
public class ServiceRefundFragment extends RefundFailedDetailFragment {
}
