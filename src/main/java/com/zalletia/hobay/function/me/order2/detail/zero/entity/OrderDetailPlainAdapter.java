package com.zalletia.hobay.function.me.order2.detail.zero.entity;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

/**
 * The products of an order detail: picture, name, price and quantity.
 */
public class OrderDetailPlainAdapter extends BaseQuickAdapter<OrdersDetailBean.OrdersDetailsForShowsBean, BaseViewHolder> {

    public OrderDetailPlainAdapter() {
        super(R.layout.item_order_detail_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersDetailBean.OrdersDetailsForShowsBean item) {
        helper.setText(R.id.tv_title, item.productName);
        helper.setText(R.id.tv_price, PriceUtils.formatPrice(item.price) + "  x" + item.qty);
        ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_img), item.imageUrl);
    }

    /**
     * The order's number, state, amount, receiver and logistics, one per line.
     */
    public static String describe(OrdersDetailBean order) {
        StringBuilder text = new StringBuilder();
        text.append("订单号：").append(order.orderNum == null ? order.orderId : order.orderNum);
        text.append("\n状态：").append(stateName(order.orderStatus));
        text.append("\n金额：").append(PriceUtils.formatPrice(order.payAmount));
        if (order.receiverName != null) {
            text.append("\n收货人：").append(order.receiverName).append("  ").append(order.receiverPhone == null ? "" : order.receiverPhone);
            text.append("\n地址：").append(order.receiverAddress == null ? "" : order.receiverAddress);
        }
        if (order.logisticsNum != null) {
            text.append("\n物流：").append(order.logisticsCompany == null ? "" : order.logisticsCompany).append(" ").append(order.logisticsNum);
        }
        return text.toString();
    }

    private static String stateName(int status) {
        switch (status) {
            case 1:
                return "待付款";
            case 10:
                return "待发货";
            case 20:
                return "已发货";
            case 40:
                return "待对方付款";
            case 50:
                return "交易成功";
            default:
                return "处理中";
        }
    }
}
