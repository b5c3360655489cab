package com.zalletia.hobay.data.response.main.home;

/**
 * The barter group shown on the home page.
 */
public class DelegationResp {
    public long id;
    public String title;
    public String coverImage;
    public Integer heat;
    public Integer matchingDegree;//匹配度 %
    public Double totalAmoun;//商品总额
    public Double purchasingAbility;//采购能力
    public Long endTime;

    @Override
    public String toString() {
        return id + ":" + title + ":" + heat + ":" + matchingDegree;
    }
}
