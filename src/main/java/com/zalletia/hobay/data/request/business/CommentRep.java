package com.zalletia.hobay.data.request.business;

/**
 * A comment on a post (dynamicId); detailsId is the comment answered, -1 for the post itself.
 */
public class CommentRep {
    public long dynamicId;
    public long detailsId;
    public long userId;
    public String content;
}
