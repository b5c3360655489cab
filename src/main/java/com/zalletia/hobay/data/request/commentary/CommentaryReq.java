package com.zalletia.hobay.data.request.commentary;

/**
 * A reply under a review (evaluationDetailId -1 answers the review itself).
 */
public class CommentaryReq {
    public long evaluationId;
    public long evaluationDetailId = -1;
    public String description;
}
