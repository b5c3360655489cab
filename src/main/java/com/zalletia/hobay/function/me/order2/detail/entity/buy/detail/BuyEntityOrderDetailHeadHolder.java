/*
 * Fills the header of the buyer's order detail from an order. After the base holder binds, it sets
 * the status title, the address and logistics lines, the seller's name and logo, and the note.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.buy.detail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailHeadHolder;
import com.zalletia.hobay.utils.image.ImageLoader;

/**
 * Header of an order detail: its state, where it goes, how it travels and whom it is from.
 */
public class BuyEntityOrderDetailHeadHolder extends BaseOrderDetailHeadHolder {

    public BuyEntityOrderDetailHeadHolder(ViewGroup parent, View.OnClickListener clickListener) {
        super(parent, clickListener);
    }

    @Override
    public void bindOrder(OrdersDetailBean data) {
        // Runs first, because getStatusLabel reads the base holder's orderDetail and
        // currentStatus.
        super.bindOrder(data);
        mTvTitle.setText(getStatusLabel());
        updateAddress(data);
        updateLogisticsInfo(data);
        mTvCompanyName.setText(data.getSellerName());
        ImageLoader.loadImage(mIvCompanyLogo, data.getSellersHeader());
        // An empty or null note shows as "-".
        mTvNote.setText(TextUtils.isEmpty(data.note) ? "-" : data.note);
    }

    @Override
    protected String getStatusLabel() {
        // Text from the server wins. The status code is used only when that text is empty.
        if (!TextUtils.isEmpty(orderDetail.orderStateText)) return orderDetail.orderStateText;
        // Codes map to labels. For example, 20 with no server text gives the refund_ing label, and
        // an unlisted code such as 6 gives un_know.
        switch (currentStatus) {
            case 1: return context.getString(R.string.wait_for_pay);
            case 2: return context.getString(R.string.wait_for_send_product);
            case 3: return context.getString(R.string.already_send_product);
            case 4: return context.getString(R.string.deal_success);
            case 5: return context.getString(R.string.deal_cancled);
            case 10: return context.getString(R.string.wait_for_confirmed);
            case 20: return context.getString(R.string.refund_ing);
            case 30: return context.getString(R.string.refund_ing_both);
            default: return context.getString(R.string.un_know);
        }
    }
}
