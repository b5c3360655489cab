package com.zalletia.hobay.function.me.refund.service.detail.status;

import com.zalletia.hobay.function.me.refund.entity.buy.status.RefundNoReturnFragment;

/**
 * A service or card refund waiting for the seller: as a refund of goods that was not sent.
 */
public class ServiceRefundAuditFragment extends RefundNoReturnFragment {
}
