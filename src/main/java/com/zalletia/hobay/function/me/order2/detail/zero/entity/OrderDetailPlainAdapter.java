package com.zalletia.hobay.function.me.order2.detail.zero.entity;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

/**
 * The products of an order detail: picture, name, price and quantity, under a header that
 * describes the order.
 */
public class OrderDetailPlainAdapter extends BaseQuickAdapter<OrdersDetailBean.OrdersDetailsForShowsBean, BaseViewHolder> {
    private TextView header;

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
     * Shows the products and their header in this list.
     */
    public void attachTo(RecyclerView recycler) {
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        header = (TextView) LayoutInflater.from(recycler.getContext()).inflate(R.layout.item_order_detail_head, recycler, false);
        addHeaderView(header);
        recycler.setAdapter(this);
    }

    public void show(OrdersDetailBean order) {
        header.setText(describe(order));
        setNewData(order.ordersDetailsForShows);
    }

    /**
     * The order's number, state, amount, receiver and logistics, one per line.
     */
    private static String describe(OrdersDetailBean order) {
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
