package com.zalletia.hobay.function.me.refund.detail.seller;

import com.zalletia.hobay.function.me.refund.entity.sales.refuse.RefuseApplyFragment;

/**
 * The seller refuses the refund of a card or service order: the same form as for goods.
 */
public class SellerRefuseRefundFragment extends RefuseApplyFragment {
}
