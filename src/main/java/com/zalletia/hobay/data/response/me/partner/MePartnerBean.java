/*
 * Wraps a page of the user's partners together with the partner limit and agent type.
 */
package com.zalletia.hobay.data.response.me.partner;

import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class MePartnerBean {
    public RspSearchInfo<MePartnerResp> page;
    public int partnerLimit;//可推荐的伙伴数量
    public int agentType;
}
