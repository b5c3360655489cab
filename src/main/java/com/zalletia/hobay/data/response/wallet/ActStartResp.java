/*
 * Plain public-field holder with no logic for an activity record: two ratios, time bounds, note,
 * image URL and a deleted flag.
 */
package com.zalletia.hobay.data.response.wallet;

public class ActStartResp {
    public String note;
    public long createTime;
    public double cbpRatio;
    public long beginTime;
    public String imgUrl;
    public double commissionRatio;
    public long id;
    public int deleted;
    public long endTime;
    public int createUserId;

}
