package com.zalletia.hobay.data.response.HuanBusiness;

import java.util.List;

/**
 * A company matched by purchase needs or a precise search: its person, certification states (company
 * "2", person "1" certified), relation to me (the tag icons' code), purchase wants, categories and
 * a few goods.
 */
public class MatchingInfo {
    public long userId;
    public String nickname;
    public String headPortrait;
    public String companyName;
    public String position;
    public String enterpriseStatus;
    public String personalStatus;
    public int relationStatus;
    public List<String> purchaseList;
    public List<String> categoryList;
    public List<ProductListBean> productList;

    public static class ProductListBean {
        public long id;
        public String imageUrl;
    }
}
