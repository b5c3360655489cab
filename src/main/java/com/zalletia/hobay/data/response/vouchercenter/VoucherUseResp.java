package com.zalletia.hobay.data.response.vouchercenter;

/**
 * A product a coupon can be used on.
 */
public class VoucherUseResp {
    public long id;
    public String title;
    public double price;
    public String imageUrl;
    public long productId;
    /** 1 a discount in tenths, 2 a sale price (target); 0 none. */
    public int saleType;
    public double target;
    public int barterCircle;
    public int firstCategory;
    public String province;
    public String fixedAddress;
    public String businessArea;
    /** Metres from the user, when a location was sent. */
    public Double distance;
}
