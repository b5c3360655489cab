/*
 * Display fields and stock counts of a virtual product.
 */
package com.zalletia.hobay.function.home.productdetail2.virtual.bean;

public class VirtualProductBean {
    public Double originalPrice;
    public String imageUrl;
    public String name;
    public String subtitle;
    public double price;
    public int stock;
    public Integer reservedStock;
    public int sales;

    /**
     * A null or zero reservedStock leaves stock unchanged; otherwise the result is floored at
     * zero, so stock 5 with reserved 8 gives 0.
     */
    public int getAvailableStock() {
        return reservedStock == null || reservedStock == 0 ? stock : Math.max(stock - reservedStock, 0);
    }
}
