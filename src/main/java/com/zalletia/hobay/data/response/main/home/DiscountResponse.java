package com.zalletia.hobay.data.response.main.home;

import com.zalletia.hobay.data.response.ProductInfoResponse;

/**
 * A discounted product: type 1 a discount in tenths (discount), type 2 a sale price (salePrice);
 * distance in metres when the position is known.
 */
public class DiscountResponse {
    public long productId;
    public Integer type;
    public Double discount;
    public Double salePrice;
    public Double distance;
    public ProductInfoResponse productWithImages;
}
