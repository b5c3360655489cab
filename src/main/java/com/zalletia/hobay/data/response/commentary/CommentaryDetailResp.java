/*
 * Holds one product review as its detail page shows it: the product, the reviewer, score, text and
 * counts. The review's pictures come in evaluationImages and the replies under it in
 * evaluationDetailParams.
 */
package com.zalletia.hobay.data.response.commentary;

import com.zalletia.hobay.data.response.ProductImagesBean;

import java.util.List;

/**
 * A review as its page shows it: the product, the reviewer, score and text, its pictures and the
 * replies under it.
 */
public class CommentaryDetailResp {
    public long id;
    public long productId;
    public String productImageUrl;
    public String productTitle;
    public String productSku;
    public double productPrice;
    public String headPortrait;
    public String nickname;
    public int anonymity;
    public long createTime;
    public int browseNum;
    public int likeNum;
    public int score;
    public String description;
    public List<ProductImagesBean> evaluationImages;
    /**
     * One entry per reply shown under the review.
     */
    public List<EvaluationDetailParamsBean> evaluationDetailParams;

    /**
     * One reply: who wrote it, whom it answers, when, its text and its like count and type.
     */
    public static class EvaluationDetailParamsBean {
        public int evaluationDetailId;
        public String headPortrait;
        public String nickname;
        public String replyNickname;
        public long createTime;
        public String description;
        public int buyed;
        public int likeNum;
        public int likeType;
    }
}
