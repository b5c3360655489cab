package com.zalletia.hobay.function.publishproduct;

/**
 * The kinds of goods a shop publishes: physical goods, local-life cards and vouchers, and
 * business services.
 */
public enum ProductType {
    ENTITY(1), CIRCLE(2), SERVICE(3);

    public final int value;

    ProductType(int value) {
        this.value = value;
    }
}
