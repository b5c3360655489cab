/*
 * Fills the price summary of a sale order detail footer from an OrdersDetailBean, using one of
 * three layouts: a haggle order, a normal order with a small coupon, or a normal order without
 * one. Each branch sets the coupon row's visibility, the real-pay and order-price texts and the
 * order info line, so a change to one branch usually needs matching changes in the others.
 */
package com.zalletia.hobay.function.me.order2.detail.zero.entity.sale;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailFootHolder;
import com.zalletia.hobay.function.me.order2.DiscountPriceUtils;
import com.zalletia.hobay.utils.ViewUtilsKt;
import com.zalletia.hobay.utils.PriceUtils;

public class SaleOrderDetailFootHolder extends BaseOrderDetailFootHolder{

    public SaleOrderDetailFootHolder(ViewGroup parent, View.OnClickListener clickListener) {
        super(parent, clickListener);
    }

    @Override
    public void applySwapLayout(OrdersDetailBean data) {
        mTvContactSeller.setText(R.string.contact_buyer);
        //商品总价
        String payAmountFormat = PriceUtils.toPriceText(PriceUtils.formatPrice(data.isHaggle() ? data.ordersAmount : data.payAmount.doubleValue(), true)).toString();
        mTvProductPrice.setText(payAmountFormat);
        mTvProductPrice.setTypeface(PriceUtils.getPriceTypeface());
        //邮费
        mTvPostFee.setText(data.freight == 1 ? R.string.mail : R.string.to_pay);
        if (data.isHaggle()) {
            ViewUtilsKt.setGone(false, mLlCoupons);
            // If the left-title view is missing, the exception is caught and only a stack trace is
            // logged, so the rest of the footer is still filled.
            try {
                TextView couponsLeftTitle = mLlCoupons.findViewById(cn.tanpinhui.R.id.tv_coupon_left);
                couponsLeftTitle.setText("砍价");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the product price text is X, the deduction row reads -X and both totals are set
            // to 0.
            mTvCoupons.setText("-" + payAmountFormat);
            mTvCoupons.setTypeface(PriceUtils.getPriceTypeface());

            PriceUtils.setPrice(0D, mTvRealPay);
            PriceUtils.setPrice(0D, mTvOrderPrice);
            mTvOrderInfo.setText(DiscountPriceUtils.getOrderInfoText(data));
        } else {
            if (data.smallCoupon != null) {
                ViewUtilsKt.setGone(false, mLlCoupons);
                double couponPrice = data.smallCoupon.amount;
                mTvCoupons.setText("-" + PriceUtils.toPriceText(PriceUtils.formatPrice(couponPrice, true)));
                mTvCoupons.setTypeface(PriceUtils.getPriceTypeface());

                // Real pay and order price both show the result of PriceUtils.subtract applied to
                // payAmount and the coupon amount.
                double realPrice = PriceUtils.subtract(data.payAmount.doubleValue(), couponPrice);
                PriceUtils.setPrice(realPrice, mTvRealPay);
                PriceUtils.setPrice(realPrice, mTvOrderPrice);
                mTvOrderInfo.setText(DiscountPriceUtils.getOrderInfoText(data));
            } else {
                // Without a coupon the row is hidden and both totals reuse the unreduced price
                // text.
                ViewUtilsKt.setGone(true, mLlCoupons);
                mTvRealPay.setText(payAmountFormat);
                mTvRealPay.setTypeface(PriceUtils.getPriceTypeface());
                mTvOrderPrice.setText(payAmountFormat);
                mTvOrderPrice.setTypeface(PriceUtils.getPriceTypeface());
                mTvOrderInfo.setText(DiscountPriceUtils.getOrderInfoText(data));
            }
        }
    }
}
