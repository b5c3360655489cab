package com.zalletia.hobay.view.tv;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

import com.zalletia.hobay.utils.PriceUtils;

/**
 * A price as text: the sign of its kind (¥ for cash goods, none for barter credit unless a symbol
 * is set) and the amount; with a discount price, that one first and the old price struck out.
 */
public class PriceTextBuilder {
    private Double price;
    private final Double discountPrice;
    private String symbol;

    public PriceTextBuilder(double price, String productType) {
        this(price, null, productType);
    }

    /**
     * A price sold for cash (shown with the yuan sign) or in barter credit.
     */
    public PriceTextBuilder(double price, boolean cash) {
        this(price, null, cash ? "CASH_PRODUCT" : null);
    }

    public PriceTextBuilder(Double price, Double discountPrice, String productType) {
        this.price = price;
        this.discountPrice = discountPrice;
        this.symbol = "CASH_PRODUCT".equals(productType) ? "¥" : "";
    }

    public PriceTextBuilder setSymbol(String symbol) {
        this.symbol = symbol;
        return this;
    }

    /** The price's symbol as an icon-font glyph (the CBP sign). */
    public PriceTextBuilder icon(String icon) {
        return setSymbol(icon);
    }

    public PriceTextBuilder appendText(String text) {
        return setSymbol(text);
    }

    /** The text of another price with this builder's symbol. */
    public CharSequence build(double price) {
        this.price = price;
        return build();
    }

    public CharSequence build() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (discountPrice == null) {
            return builder.append(symbol).append(PriceUtils.formatPrice(price));
        }
        builder.append(symbol).append(PriceUtils.formatPrice(discountPrice)).append(" ");
        int start = builder.length();
        builder.append(PriceUtils.formatPrice(price));
        builder.setSpan(new StrikethroughSpan(), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(0.8f), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
