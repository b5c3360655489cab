/*
 * Wraps a product's review count and its good-review rate, which is kept as text.
 */
package com.zalletia.hobay.data.response.productdetail;

/**
 * A product's review summary.
 */
public class CommentsScoreResult {
    public CommentsScore result;

    public static class CommentsScore {
        public int totalEvaluation;
        public String goodEvaluationRate;
    }
}
