package com.zalletia.hobay.data.request.barter;

/**
 * A comment on a floor of the board (barterGroupDetailsId), replying to replyUserId if set.
 */
public class ReqSendedComment {
    public long barterGroupDetailsId;
    public Long replyUserId;
    public String content;
}
