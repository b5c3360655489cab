package com.zalletia.hobay.data.response.supermarket;

/**
 * A search of the goods in the supermarkets: the words, and whether only the user's own
 * supermarkets count.
 */
public class SearchBean {
    public String keyword;
    public boolean self;
    public long storageId;//只搜这家超市
    public int sort = 1;//1 综合 2 新品 3 销量 4 价格升 5 价格降
    public int currentPage = 1;
    public int pageSize = 10;
}
