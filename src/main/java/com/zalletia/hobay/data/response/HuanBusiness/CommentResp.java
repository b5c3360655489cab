package com.zalletia.hobay.data.response.HuanBusiness;

/**
 * The comment as sent (publishComment); detailsId the user answered, -1 for the post.
 */
public class CommentResp {
    public long messageId;
    public long userId;
    public String nickename;
    public String headPortrait;
    public String content;
    public String replyNickname;
    public long detailsId;
    public long date;
}
