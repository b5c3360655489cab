package com.zalletia.hobay.data.response.vouchercenter;

/**
 * A product a coupon can be used on.
 */
public class VoucherUseResp {
    public long id;
    public String title;
    public double price;
    public String imageUrl;
}
