package com.zalletia.hobay.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Addresses as one line.
 */
public class AddressUtils {
    /**
     * The parts in order, the empty ones left out: province, city, area, street.
     */
    public static String joinAddress(String[] parts) {
        StringBuilder address = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                address.append(part);
            }
        }
        return address.toString();
    }

    /**
     * The parameters after the "?" of a page url: "order?id=1&type=2" gives id 1 and type 2, as written.
     */
    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /**
     * The number in the text, or null when it is not one.
     */
    public static Double parseDouble(String text) {
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /**
     * An amount with two decimals, "12.50".
     */
    public static String formatAmount(double amount) {
        return PriceUtils.formatPrice(amount);
    }

    /**
     * The text with the characters from start to end (-1 for the end of the text) in size sizeDp.
     */
    public static SpannableString sizeSpan(String text, int start, int end, int sizeDp, Context context) {
        SpannableString span = new SpannableString(text);
        int to = end < 0 ? text.length() : Math.min(end, text.length());
        if (start < to) {
            span.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * The text with the characters from start to end (-1 for the end of the text) in the colour
     * resource, e.g. the "*" of a required field's label "姓名*".
     */
    public static SpannableString buildColoredText(String text, int start, int colorRes, int end, Context context) {
        SpannableString span = new SpannableString(text);
        int to = end < 0 ? text.length() : Math.min(end, text.length());
        if (start < to) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, to,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * The parts one after another as text.
     */
    public static String concat(Serializable[] parts) {
        StringBuilder text = new StringBuilder();
        for (Serializable part : parts) {
            text.append(part);
        }
        return text.toString();
    }

    /**
     * The page that follows the delivery of the order.
     */
    public static String getDeliveryUrl(com.zalletia.hobay.data.response.order.OrdersDetailBean order) {
        return com.zalletia.hobay.module.config.UrlBuilder.buildUrl("logistics?orderId=" + order.orderId + "&orderNum=" + order.orderNum);
    }

    /**
     * The page that follows goods sent back for a refund of the order.
     */
    public static String getLogisticsUrl(com.zalletia.hobay.data.response.refund.RspLogisticsInfo logistics, long orderId, int orderType) {
        return com.zalletia.hobay.module.config.UrlBuilder.buildUrl("logistics?orderId=" + orderId + "&orderType=" + orderType
                + "&logisticsNum=" + (logistics == null ? "" : logistics.logisticsNum));
    }
}
