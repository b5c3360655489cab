package com.zalletia.hobay.data.request.specialgoods;

public class DiscountCommitGoodsBody {
}
