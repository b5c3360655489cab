/*
 * Loads a product's comment score and first page of comments together, then loads further pages on
 * demand, and passes them to the view. getCommentInfo runs both requests on the io scheduler and
 * maps each failure to a "local_error" bean. It zips the pair into Info and handles it on the main
 * thread. getNextComments reuses the filter condition that getCommentInfo last stored. Once a
 * score is held in commentLevel, shouldGetData returns false.
 */
package com.zalletia.hobay.function.home.productdetail2.comment

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.BaseBean
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import com.zalletia.hobay.data.response.search.RspSearchInfo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProductCommentPresenter(val pId: Long) : RxPresenter<IProductComment.View>(), IProductComment.Presenter {
    // Data is only needed while no score has been loaded and a product id is known
    override fun shouldGetData(): Boolean {
        return commentLevel == null && pId != -1L
    }

    /**
     * Set only inside the success callback of getCommentInfo; if the score request failed, it
     * stays null.
     */
    private var commentLevel: CommentsScoreResult.CommentsScore? = null
    /**
     * Filter sent with every page request; getCommentInfo replaces it, and getNextComments keeps
     * using the latest value.
     */
    private var condition = "all"

    override fun getNextComments(current: Int) {
        // Asks for page current with 10 items, using the product id and the stored condition.
        subscribe(apiService.getEvaluationByCondition(current, 10, pId, condition),
                object : RxPresenter.SuccessCallback2<ResultResponse<RspSearchInfo<CommentaryListRes>>> {
                    override fun onSuccess(data: ResultResponse<RspSearchInfo<CommentaryListRes>>?) {
                        val response = data as ResultResponse<RspSearchInfo<CommentaryListRes>>?
                        val result = response?.result
                        // A null response or null inner result reaches the view as null, not as an
                        // error.
                        view?.showComments(result?.result)
                    }
                }, object : RxPresenter.ErrorCallback {
            override fun onError(errorCode: String?) {
                // The view gets onLoadError whatever errorCode is.
                view?.onLoadError()
            }
        }, false)
    }

    override fun getCommentInfo(condition: String) {
        this.condition = condition
        view?.showLoading("正在加载中...")
        val scoreFlowable = apiService
            .getTotalEvaluation(pId).onErrorReturn(ScoreErrorMapper)
            .subscribeOn(Schedulers.io())
        val commentsFlowable = apiService
            .getEvaluationByCondition(1, 10, pId, condition)
            .onErrorReturn(CommentsErrorMapper)
            .subscribeOn(Schedulers.io())
        // Each source already turns its errors into a bean, so the zip normally emits one Info
        // holding both outcomes. A failed score alone therefore does not stop the comments from
        // showing.
        addDisposable(Flowable.zip(scoreFlowable, commentsFlowable, ZipResultCombiner, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { (level, comment) ->
                view?.hideLoading()
                // The comment request failed and was mapped to a local error bean
                if (TextUtils.equals(comment.state, "local_error")) {
                    // A local error skips handleResult, so neither the comments nor commentLevel
                    // are updated.
                    handleError(null, null)
                    view?.showError()
                    return@Consumer
                }
                val apiRequest = ApiRequest<ResultResponse<RspSearchInfo<CommentaryListRes>>>()
                apiRequest.successCallback = object : RxPresenter.SuccessCallback2<ResultResponse<RspSearchInfo<CommentaryListRes>>> {
                    override fun onSuccess(data: ResultResponse<RspSearchInfo<CommentaryListRes>>?) {
                        val response = data as ResultResponse<RspSearchInfo<CommentaryListRes>>
                        // When the score bean is a local error, results is null here, so
                        // commentLevel becomes null and shouldGetData keeps returning true.
                        commentLevel = (level.results as CommentsScoreResult?)?.result
                        view?.showCommentsWithLevel(commentLevel, response.result?.result)
                    }
                }
                // The score is applied only inside onSuccess, so if handleResult rejects the
                // comment bean, the score is dropped too.
                handleResult(comment, apiRequest)
            }, Consumer { view?.showError() }))
    }

    /**
     * Holds one score bean and one comment bean from a single zip emission; the subscriber
     * destructures it as (level, comment).
     */
    data class Info(val level: BaseBean<CommentsScoreResult>, val comment: BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>)
}
