package com.zalletia.hobay.data.response.me;

/**
 * The counts of the "me" page: auctions joined, evaluations written, collections and follows.
 */
public class StatisticsResp {
    public int myBiddersNum;
    public int evaluationNum;
    public int attentionAndCollectionNum;
}
