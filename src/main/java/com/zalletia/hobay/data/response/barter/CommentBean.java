package com.zalletia.hobay.data.response.barter;

/**
 * A comment on a floor of the board. evaluationId is the user it replies to (backUserName), -1
 * when it replies to no one.
 */
public class CommentBean {
    public long id;
    public long userId;
    public String userName;
    public String description;
    public long evaluationId = -1;
    public String backUserName;
    public Long createTime;
    public long barterGroupDetailsId;
}
