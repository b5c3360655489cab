package com.zalletia.hobay.function.me.order2;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.utils.DateUtils;

import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.view.tv.PriceTextBuilder;

/**
 * Discounted prices of goods: type 1 is a discount in tenths of the price (8 for 8折), type 2 a
 * fixed sale price.
 */
public class DiscountPriceUtils {
    /**
     * The price after the discount, or null when there is none (another type, or nothing off).
     */
    public static Double getDiscountPrice(Integer type, double price, Double salePrice, Double discount) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case 1:
                if (discount == null || discount == 0) {
                    return null;
                }
                return PriceUtils.multiply(discount * 0.1, price);
            case 2:
                return salePrice;
            default:
                return null;
        }
    }

    /**
     * A cancelled order shows its refund when it was cancelled by a refund (cancel types 2 and 3).
     */
    public static boolean isShowRefundState(int cancelType) {
        return cancelType == 2 || cancelType == 3;
    }

    /**
     * A finished order can be commented on while it has no comment yet (evaluation 0) and for 15
     * days after it ended.
     */
    public static boolean isShowComment(Long updateTime, int evaluation) {
        return evaluation == 0 && updateTime != null
                && System.currentTimeMillis() - updateTime < 15L * 24 * 60 * 60 * 1000;
    }

    /**
     * The discounted price, followed by the old price struck out.
     */
    public static CharSequence formatDiscountPrice(Double discountPrice, Double oldPrice) {
        return new PriceTextBuilder(oldPrice, discountPrice, null).build();
    }

    /**
     * The name of a way of paying by its code (PayMethod's payType).
     */
    public static String getPayMethodName(int payMethod) {
        switch (payMethod) {
            case 1:
                return "现金支付";
            case 2:
                return "支付宝支付";
            case 3:
                return "微信支付";
            case 4:
                return "易贝支付";
            case 5:
                return "商超易贝支付";
            case 6:
                return "工资易贝支付";
            case 7:
                return "共享易贝支付";
            case 8:
                return "代金券支付";
            default:
                return "其他";
        }
    }

    /**
     * What a product of an order costs: its discounted price when it has one.
     */
    public static Double getActualPrice(OrdersDetailBean.OrdersDetailsForShowsBean bean) {
        Double discounted = getDiscountPrice(bean.discountType, bean.price == null ? 0 : bean.price, bean.salePrice, bean.discount);
        return discounted != null ? discounted : bean.price == null ? Double.valueOf(0) : bean.price;
    }

    public static boolean hasDiscount(Integer discountType) {
        return discountType != null && (discountType == 1 || discountType == 2);
    }

    /**
     * The order's number and the times of its steps, a line each.
     */
    public static String getOrderInfoText(OrdersDetailBean order) {
        StringBuilder text = new StringBuilder("订单编号 : ").append(order.orderNum);
        if (order.createTime != null) text.append("\n创建时间 : ").append(DateUtils.format(order.createTime));
        if (order.orderFlows != null) {
            for (OrdersDetailBean.OrderDataInfo flow : order.orderFlows) {
                String label = flow.status == 2 ? "付款时间" : flow.status == 3 ? "发货时间" : flow.status == 4 ? "成交时间" : null;
                if (label != null) text.append("\n").append(label).append(" : ").append(DateUtils.format(flow.createTime));
            }
        }
        return text.toString();
    }

    /**
     * Why a seller refused a refund or a return, by its index (from 1) in the list.
     */
    public static String getRefundRefuseReason(int index) {
        String[] reasons = App.getContext().getResources().getStringArray(R.array.refund_refuse_reason);
        return index < 1 || index > reasons.length ? "-" : reasons[index - 1];
    }

    public static String getReturnRefuseReason(int index) {
        return getRefundRefuseReason(index);
    }
}
