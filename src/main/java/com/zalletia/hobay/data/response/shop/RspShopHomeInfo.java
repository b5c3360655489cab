package com.zalletia.hobay.data.response.shop;

/**
 * A shop's home page: its name, logo, introduction, where it is and how many goods it sells.
 */
public class RspShopHomeInfo {
    public long userId;
    public String shopName;
    public String shopLogo;
    public String introduction;
    public String address;
    public int productNum;
}
