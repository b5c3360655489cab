package com.zalletia.hobay.function.me.order2.detail.entity.buy.detail;

import android.view.View;
import android.view.ViewGroup;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.me.order2.detail.zero.entity.sale.SaleOrderDetailFootHolder;

/**
 * Price footer of an order detail seen by its buyer: the seller's footer, but the contact button
 * reaches the seller.
 */
public class BuyEntityOrderDetailFootHolder extends SaleOrderDetailFootHolder {

    public BuyEntityOrderDetailFootHolder(ViewGroup parent, View.OnClickListener clickListener) {
        super(parent, clickListener);
    }

    @Override
    public void applySwapLayout(OrdersDetailBean data) {
        super.applySwapLayout(data);
        mTvContactSeller.setText(R.string.contact_seller);
    }
}
