package com.zalletia.hobay.data.response.commentary;

/**
 * One evaluation of a bought product.
 */
public class CommentaryListRes {
    public long id;
    public long productId;
    public String productTitle;
    public String content;
    public int score;
    public Long createTime;
}
