package com.zalletia.hobay.data.response.supermarket;

import java.util.List;

/**
 * A request to join a supermarket: the goods the company brings and needs, their value, the
 * contact and the region; status 0 in review, 1 passed, 2 refused (reason).
 */
public class MarketMemberInfoBean {
    public long id;
    public long storageId;
    public String phone;
    public String productAmountNote;
    public List<Long> productIds;
    public List<Long> needProductIds;
    public String provinceName;
    public String cityName;
    public String areaName;
    public int status;
    public String reason;
    public String note;//审核意见
}
