/*
 * Pairs the score bean and the comment bean emitted together by Flowable.zip in getCommentInfo
 * into a ProductCommentPresenter.Info. It inspects neither value, so all error checks stay in the
 * presenter's subscriber.
 */
package com.zalletia.hobay.function.home.productdetail2.comment

import com.zalletia.hobay.data.response.BaseBean
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import com.zalletia.hobay.data.response.search.RspSearchInfo
import io.reactivex.functions.BiFunction

object ZipResultCombiner : BiFunction<BaseBean<CommentsScoreResult>, BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>, ProductCommentPresenter.Info> {
    /**
     * Parameter order matches the zip sources, with score first and comments second.
     */
    override fun apply(level: BaseBean<CommentsScoreResult>, comment: BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>): ProductCommentPresenter.Info {
        return ProductCommentPresenter.Info(level, comment)
    }

}
