package com.zalletia.hobay.data.response.act;

/**
 * An activity the user has signed up for: when, for which activity and with which option.
 */
public class MeActListResponse {
    public long id;
    public long createTime;
    public ActInfoResponse promotionWithImage;
    public ActInfoResponse.PromotionOptionsBean promotionOption;
}
