package com.zalletia.hobay.data.response.search;

import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;

import java.util.List;

/**
 * A page of my goods that a post may show (dynamic/getDynamicProducts).
 */
public class DynamicProduct {
    public List<RspBarterSelectGoods> result;
}
