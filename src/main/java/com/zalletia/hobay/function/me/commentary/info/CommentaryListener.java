package com.zalletia.hobay.function.me.commentary.info;

import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;

/**
 * Taps on a review's page: the product, a reply, a reply's like.
 */
public interface CommentaryListener {
    void onProductClicked();

    void onItemClicked(CommentaryDetailResp.EvaluationDetailParamsBean data);

    void onLikeClicked(CommentaryDetailResp.EvaluationDetailParamsBean data, int position);
}
