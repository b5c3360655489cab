package com.zalletia.hobay.data.response.shop;

/**
 * One decoration of the shop page: its picture, name and whether it is the one applied.
 */
public class ShopDecorateInfo {
    public int src;
    public String title;
    public boolean isSelected;

    public ShopDecorateInfo(int src, String title) {
        this.src = src;
        this.title = title;
    }
}
