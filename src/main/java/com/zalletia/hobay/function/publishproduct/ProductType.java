package com.zalletia.hobay.function.publishproduct;

/**
 * The kinds of goods a shop publishes: physical goods, local-life cards and vouchers, and
 * business services.
 */
public enum ProductType {
    ENTITY, CIRCLE, SERVICE
}
