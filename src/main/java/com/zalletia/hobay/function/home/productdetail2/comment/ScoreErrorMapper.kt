/*
 * Converts any failure of the score request into a BaseBean with state "local_error" and the error
 * message. The zipped load in ProductCommentPresenter still receives a value and can show comments
 * without a score.
 */
package com.zalletia.hobay.function.home.productdetail2.comment

import com.zalletia.hobay.data.response.BaseBean
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import io.reactivex.functions.Function

object ScoreErrorMapper : Function<Throwable, BaseBean<CommentsScoreResult>> {
    override fun apply(t: Throwable): BaseBean<CommentsScoreResult> {
        return toErrorBean(t)
    }

    fun toErrorBean(t: Throwable): BaseBean<CommentsScoreResult> {
        t.printStackTrace()
        val score = BaseBean<CommentsScoreResult>()
        score.state = "local_error"
        score.message = t.message
        return score
    }
}
