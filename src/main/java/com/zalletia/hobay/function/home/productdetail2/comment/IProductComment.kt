/*
 * Pairs a view that shows comment lists, with or without a score summary, or reports a load error,
 * with a presenter that loads comments by page number or by a condition string.
 */
package com.zalletia.hobay.function.home.productdetail2.comment

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult

interface IProductComment {

    interface View : IBaseView {
        /**
         * Both arguments are nullable, so an implementation must handle a missing score, a missing
         * list, or both.
         */
        fun showCommentsWithLevel(level: CommentsScoreResult.CommentsScore?, comments: List<CommentaryListRes>?)

        fun showComments(comments: List<CommentaryListRes>?)

        fun onLoadError()
    }

    interface Presenter {
        fun shouldGetData(): Boolean

        fun getNextComments(current: Int)

        fun getCommentInfo(condition: String)
    }
}
