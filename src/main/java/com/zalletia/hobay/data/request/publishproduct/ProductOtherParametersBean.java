package com.zalletia.hobay.data.request.publishproduct;

/**
 * The other parameters of a goods: brand, guarantee period in days and the production date range.
 */
public class ProductOtherParametersBean {
    public Long productId;
    public String brand;
    public Integer qualityGuaranteePeriod;
    public Long productionStartDate;
    public Long productionEndDate;
}
