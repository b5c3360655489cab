package com.zalletia.hobay.data.response.productdetail;

import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.supermarket.InviteProductBean;

import com.zalletia.hobay.data.response.me.account.UserVersion;

import java.util.List;

/**
 * Answer of the GraphQL queries of HobayApi2.query, each under its query's name or alias (the
 * current user under data).
 */
public class GrapqlProduct extends UserVersion {
    public RspSearchInfo<InviteProductBean> inviteStorageProduct;
    public List<CashProductBean> getCashProduct;
}
