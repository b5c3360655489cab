package com.zalletia.hobay.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices as the screens show them: two decimals with thousands separators, cut and not rounded
 * (PriceUtils2.formatPrice); discounts as a rate of the price.
 */
public class PriceUtils {
    public static String formatPrice(Double price) {
        return PriceUtils2.INSTANCE.formatPrice(price);
    }

    public static void setPrice(Double price, TextView textView) {
        textView.setTypeface(getPriceTypeface());
        textView.setText(formatPrice(price));
    }

    public static void showPrice(double price, TextView textView) {
        setPrice(price, textView);
    }

    /**
     * A distance in metres as "850m" or, from a kilometre on, "1.2km".
     */
    public static String formatDistance(double distance) {
        if (distance < 1000) {
            return (int) distance + "m";
        }
        return BigDecimal.valueOf(distance / 1000).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "km";
    }

    public static Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getPriceTypeface() {
        return getTypeface();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The price after a discount given as a rate (0.85 for 8.5折).
     */
    public static double calculateDiscountPrice(double rate, double price) {
        return multiply(rate, price);
    }

    /**
     * A discount in tenths ("8.5" for 8.5折), without trailing zeros.
     */
    public static String formatDiscount(Double discount) {
        if (discount == null) {
            return "";
        }
        return BigDecimal.valueOf(discount).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }
}
