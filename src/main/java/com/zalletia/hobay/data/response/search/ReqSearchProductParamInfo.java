package com.zalletia.hobay.data.response.search;

/**
 * The body of the goods search (product/no_search): the keyword, the page, where the user is and
 * the filter's choices (third-level category, price range, city or province); sourceType "CASH"
 * searches the cash goods only.
 */
public class ReqSearchProductParamInfo {
    public int currentPage;
    public String keyword;
    public Double currentLon;
    public Double currentLat;
    public String currentLocation;
    public String sourceType;
    public String category3Name;
    public Double minPrice;
    public Double maxPrice;
    public String city;
    public String province;
}
