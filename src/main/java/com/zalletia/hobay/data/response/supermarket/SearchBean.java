package com.zalletia.hobay.data.response.supermarket;

/**
 * A search of the goods in the supermarkets: the words, and whether only the user's own
 * supermarkets count.
 */
public class SearchBean {
    public String keyword;
    public boolean self;
    public Long storageId;//只搜这家超市
    public String createSort;// "desc": newest first
    public String saleSort;// "desc": best selling first
    public String priceSort;// "asc" / "desc": by price
    public int currentPage = 1;
    public int pageSize = 10;
}
