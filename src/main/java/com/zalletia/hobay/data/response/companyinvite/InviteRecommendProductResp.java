package com.zalletia.hobay.data.response.companyinvite;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A product the company invitation page recommends (a grid cell, item type 1).
 */
public class InviteRecommendProductResp implements MultiItemEntity {
    public long productId;
    public String title;
    public double price;
    public String imageUrl;

    @Override
    public int getItemType() {
        return 1;
    }
}
