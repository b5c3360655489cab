package com.zalletia.hobay.data.request.business;

/**
 * A page of the friend circle (my posts and my friends').
 */
public class DynamicListReq {
    public int pageNo;
    public int pageSize;
}
