package com.zalletia.hobay.data.response.productdetail;

import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.supermarket.InviteProductBean;

import java.util.List;

/**
 * Answer of the product GraphQL queries, each under its query's name.
 */
public class GrapqlProduct {
    public RspSearchInfo<InviteProductBean> inviteStorageProduct;
    public List<CashProductBean> getCashProduct;
}
