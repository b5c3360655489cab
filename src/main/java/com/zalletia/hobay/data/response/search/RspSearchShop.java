package com.zalletia.hobay.data.response.search;

import java.util.List;

/**
 * One shop found by the shop search, with a few of its goods.
 */
public class RspSearchShop {
    public long userId;
    public String logo;
    public String companyName;
    public String enterpriseStatus;
    public String personalStatus;
    public int creditRank;
    public int vipRank;
    public String province;
    public String city;
    public int concerns;
    public List<RspSearchedProduct> productList;
}
