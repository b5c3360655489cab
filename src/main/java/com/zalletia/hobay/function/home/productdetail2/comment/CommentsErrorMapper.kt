/*
 * Turns any error from the comment-list request into an ordinary BaseBean instead of a failed
 * stream. The bean carries state "local_error" and the throwable's message, so the presenter can
 * tell a failed request apart from a server reply.
 */
package com.zalletia.hobay.function.home.productdetail2.comment

import com.zalletia.hobay.data.response.BaseBean
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.data.response.search.RspSearchInfo
import io.reactivex.functions.Function

object CommentsErrorMapper : Function<Throwable, BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>> {
    override fun apply(t: Throwable): BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>> {
        return toErrorBean(t)
    }

    fun toErrorBean(t: Throwable): BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>> {
        t.printStackTrace()
        val comment = BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>()
        // ProductCommentPresenter checks for this exact string, so changing it here alone would
        // let failures pass as real replies.
        comment.state = "local_error"
        comment.message = t.message
        return comment
    }
}
