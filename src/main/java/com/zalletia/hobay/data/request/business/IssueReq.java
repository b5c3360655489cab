package com.zalletia.hobay.data.request.business;

import java.util.List;

/**
 * A post to publish: its text, the addresses of its uploaded pictures and the barter goods shown
 * with it.
 */
public class IssueReq {
    public String content;
    public List<String> pictureList;
    public List<Long> productIds;
}
