package com.zalletia.hobay.data.response.zero;

/**
 * The bargain of one user on one product: the price, what has been cut so far and what is left.
 */
public class RspBargainUserProductDetail {
    public String secretId;
    public String title;
    public String mainImage;
    public double price;
    public double cutPrice;
    public double remainPrice;
    public int status;
    public long remainderTime;
    public Long addressId;
}
