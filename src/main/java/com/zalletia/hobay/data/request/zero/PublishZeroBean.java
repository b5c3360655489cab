package com.zalletia.hobay.data.request.zero;

/**
 * A bargain (0元购) product of the user's shop, as published and as listed.
 */
public class PublishZeroBean {
    public long id;
    public String title;
    public Double price;
    public int stock;
    public String imgUrl;
    public long beginTime;
    public long endTime;
    public Long createTime;
    public int status;//1 待审核, 2 审核通过
    public String checkRemark;
}
