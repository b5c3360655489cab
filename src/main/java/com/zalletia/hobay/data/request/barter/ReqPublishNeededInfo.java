package com.zalletia.hobay.data.request.barter;

/**
 * An application to join a barter group, or a requirement published in it.
 */
public class ReqPublishNeededInfo {
    public long barterGroupId;
}
