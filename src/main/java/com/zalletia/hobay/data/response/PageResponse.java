package com.zalletia.hobay.data.response;

import com.zalletia.hobay.data.response.me.partner.PartnerCityResp;

import java.util.List;

/**
 * The "results" object of the answers that carry their payload under page.
 */
public class PageResponse<T> {
    public T page;
    public List<PartnerCityResp> partneragentarea;//可代理的省份
    public List<PartnerCityResp> partneragentareaList;//省份下可代理的城市
}
