package com.zalletia.hobay.data.request.business;

/**
 * Asks for one post of the friend circle.
 */
public class HuanFriendDetailsReq {
    public long dynamicId;
}
