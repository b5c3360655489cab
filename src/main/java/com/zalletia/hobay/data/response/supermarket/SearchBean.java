package com.zalletia.hobay.data.response.supermarket;

/**
 * A search of the goods in the supermarkets: the words, and whether only the user's own
 * supermarkets count.
 */
public class SearchBean {
    public String keyword;
    public boolean self;
    public int currentPage = 1;
    public int pageSize = 10;
}
