/*
 * Maps the page object of the query. pageNum and numPerPage give the page's position, totalPage
 * and totalCount give the whole result's size, and recordList holds the products shown.
 */
package com.zalletia.hobay.data.response.productdetail;

import com.zalletia.hobay.data.response.main.home.HomeProductResp;

import java.util.List;

/**
 * Answer of the recommended products query: {"queryRecommendProduct": {"totalPage": ...,
 * "recordList": [...]}}.
 */
public class SearchGrapql {
    public ProductPage queryRecommendProduct;

    public static class ProductPage {
        public int pageNum;
        public int numPerPage;
        public int totalPage;
        public int totalCount;
        public List<HomeProductResp> recordList;
    }
}
