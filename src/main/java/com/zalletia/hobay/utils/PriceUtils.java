package com.zalletia.hobay.utils;

import android.graphics.Typeface;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

    /** An amount as formatPrice shows it. */
    public static String format(double price) {
        return formatPrice(price);
    }

    public static String formatAmount(double amount) {
        return formatPrice(amount);
    }

    /**
     * A price given as plain text ("12345.5") with thousands separators ("12,345.5"); text that is
     * not a number is shown as it is, null as "".
     */
    public static String formatPrice(String price) {
        if (price == null) {
            return "";
        }
        try {
            return new java.text.DecimalFormat("#,##0.##").format(new BigDecimal(price));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * A price as plain text with two decimals, cut ("12345.50"), for formatPrice(String).
     */
    public static String convertPrice(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * A count split into a figure and its unit: below ten thousand as it is with no unit, then in
     * 万 and from a hundred million in 亿 (25000 gives 2.5 and "万").
     */
    public static com.zalletia.hobay.data.source.NumStrInfo formatNumStr(double count) {
        if (count >= 100000000) {
            return new com.zalletia.hobay.data.source.NumStrInfo(count / 100000000, "亿");
        }
        if (count >= 10000) {
            return new com.zalletia.hobay.data.source.NumStrInfo(count / 10000, "万");
        }
        return new com.zalletia.hobay.data.source.NumStrInfo(count, "");
    }

    /**
     * A price with the cash option: "¥" before it when it is a cash price.
     */
    public static String formatPriceWithOption(Double price, boolean cash) {
        return cash ? "¥" + formatPrice(price) : formatPrice(price);
    }

    /**
     * A formatted price as the rows show it.
     */
    public static CharSequence toPriceText(String price) {
        return price == null ? "" : price;
    }

    /**
     * What is left to pay once the coupon is taken off, never below 0.
     */
    public static double calcPayMoney(double price, double couponPrice) {
        return Math.max(BigDecimal.valueOf(price).subtract(BigDecimal.valueOf(couponPrice)).doubleValue(), 0);
    }

    /**
     * The amount with its fee added.
     */
    public static double calcFee(double amount, double fee) {
        return BigDecimal.valueOf(amount).add(BigDecimal.valueOf(fee)).doubleValue();
    }

    /**
     * A ratio times the scale without trailing zeros: 0.016 and 100 give "1.6", 0.8 and 10 give "8".
     */
    public static String formatRatio(double ratio, double scale) {
        return BigDecimal.valueOf(ratio).multiply(BigDecimal.valueOf(scale)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    public static Typeface priceTypeface() {
        return getPriceTypeface();
    }

    /**
     * A formatted price as a price label shows it.
     */
    public static String formatPriceText(String price) {
        return price == null ? "" : price;
    }

    public static CharSequence toDisplayText(String price) {
        return toPriceText(price);
    }

    /**
     * The typeface of figures (amounts, counts).
     */
    public static Typeface getNumberTypeface() {
        return getPriceTypeface();
    }

    /**
     * An amount as plain text with two decimals, cut, for formatPrice(String).
     */
    public static String formatDecimal(double amount) {
        return convertPrice(amount);
    }

    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * A change of an amount as text, without its sign.
     */
    public static String formatChange(double change) {
        return formatPrice(Math.abs(change));
    }

    public static String getPrice2(double price) {
        return formatPrice(price);
    }

    public static void setPrice(Double price, TextView textView) {
        textView.setTypeface(getPriceTypeface());
        textView.setText(formatPrice(price));
    }

    /**
     * A price given as text, in the price typeface: a plain number (a double's "10.0") as prices
     * show ("10.00"), other text (formatted already, a range) as it is.
     */
    public static void bindPrice(String price, TextView textView) {
        textView.setTypeface(getPriceTypeface());
        textView.setText(price != null && price.matches("-?\\d+(\\.\\d+)?") ? formatPrice(Double.valueOf(price)) : price);
    }

    /**
     * Lets the box take only a price: digits with at most two decimals; a price put in as shown
     * ("12,000.00", a good's form filled for editing) is taken without its separators.
     */
    public static void setPriceFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString().replace(",", "");
            String result = dest.subSequence(0, dstart).toString() + text + dest.subSequence(dend, dest.length());
            return !result.matches("\\d*(\\.\\d{0,2})?") ? "" : text.length() < end - start ? text : null;
        }});
    }

    public static void showPrice(double price, TextView textView) {
        setPrice(price, textView);
    }

    /**
     * A price given as text ("12345.5") shown with separators in the price typeface.
     */
    public static void showPrice(String price, TextView textView) {
        bindPrice(formatPrice(price), textView);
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

    /**
     * The typeface of the app's icon glyphs; the icon font is not here, so the plain one.
     */
    public static Typeface getIconTypeface() {
        return Typeface.DEFAULT;
    }

    public static String formatAbsPrice(Double price, boolean grouping) {
        return formatPrice(price == null ? null : Math.abs(price), grouping);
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

    /**
     * The price in the price typeface; a null price shows nothing.
     */
    public static void setPriceText(Double price, TextView textView) {
        textView.setTypeface(getPriceTypeface());
        textView.setText(price == null ? "" : formatPrice(price));
    }

    /**
     * A price already formatted, in the price's typeface.
     */
    public static void setPriceText(String price, TextView textView) {
        textView.setTypeface(getPriceTypeface());
        textView.setText(price);
    }

    /**
     * A price as a plain number for an input field: at most two decimals, cut, no separators.
     */
    public static String format(Double price) {
        if (price == null) {
            return "";
        }
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    /**
     * The price to two decimals, rounded up when up is true and cut otherwise; null stays null.
     */
    public static Double roundPrice(Double price, boolean up) {
        if (price == null) {
            return null;
        }
        return BigDecimal.valueOf(price).setScale(2, up ? RoundingMode.UP : RoundingMode.DOWN).doubleValue();
    }

    /**
     * The price after a discount in tenths (8 for 8折) of a price already scaled by 0.1.
     */
    public static double computeDiscountPrice(Double discount, double price) {
        return multiply(discount, price);
    }

    public static void setPriceInputType(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public static void setDiscountInputType(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public static void showSoftInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The price cut to two decimals, with thousands separators when grouping is true.
     */
    public static String formatPrice(Double price, boolean grouping) {
        if (grouping) {
            return formatPrice(price);
        }
        return price == null ? "" : BigDecimal.valueOf(price).setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
