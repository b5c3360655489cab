/*
 * Holds a discount activity's time range, type and per-product entries. Its top-level fields match
 * DiscountGoodsBody, but each entry keeps only the product id, its discount and its sale price.
 */
package com.zalletia.hobay.data.request.specialgoods;

import java.util.ArrayList;
import java.util.List;

public class DiscountCommitGoodsBody {
    public String _id;
    public Long id;
    public Long beginTime;
    public Long createTime;
    public Long endTime;
    public int type;
    public Long userId;
    public Integer recommend;
    public List<DiscountParamBean> discountParam = new ArrayList<>();

    /**
     * The discount and salePrice fields are boxed Doubles, so either may be left null.
     */
    public static class DiscountParamBean {
        public Long id;
        public long productId;
        public Double discount;
        public Double salePrice;
    }
}
