package com.zalletia.hobay.data.response.search;

/**
 * The body of the shop search (store/no_search): the keyword, the page, where the user is and the
 * filter's choices (certification 1 personal, 2 company, 4 other; searchType 1 company, 2 shop;
 * city or province).
 */
public class ReqSearchShopParamInfo {
    public int currentPage;
    public String keyword;
    public Double currentLon;
    public Double currentLat;
    public String currentLocation;
    public Integer certifyType;
    public Integer searchType;
    public String city;
    public String province;
}
