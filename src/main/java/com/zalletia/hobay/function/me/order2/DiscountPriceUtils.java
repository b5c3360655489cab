package com.zalletia.hobay.function.me.order2;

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
}
