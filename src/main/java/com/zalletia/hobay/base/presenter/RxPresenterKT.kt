/*
 * Subscribes Flowable API calls and passes each result to the callbacks an ApiRequest carries.
 * addSubscribe, executeGraphQl and queryPhone all go through subscribe, while the request
 * extension forwards to BasePresenter.request. In subscribe, finishRequest runs before any
 * callback on both success and failure. A failure with HTTP 510 also has its body parsed as
 * ErrorNetBean, and its message is toasted unless it is hidden.
 */
package com.zalletia.hobay.base.presenter

import android.text.TextUtils
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.BaseBean
import com.zalletia.hobay.data.response.ErrorNetBean
import com.zalletia.hobay.data.response.graphql.SystemGraphQL
import com.zalletia.hobay.utils.ToastUtils
import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import retrofit2.HttpException

open class RxPresenterKT<T : BaseView> : BasePresenter<T> {


    constructor() : super()
    constructor(t: T) : super(t)


    protected fun <D> subscribe(observable: Flowable<out D>, bean: ApiRequest<D>) {
        if (bean.showLoading) {
            mView.showLoading(App.getContext().getString(R.string.please_wait))
        }
        // The unchecked cast only narrows the declared type: a Flowable<out D> already emits D
        // values, and erasure makes the cast a no-op at runtime.
        @Suppress("UNCHECKED_CAST")
        addSubscribe(observable as Flowable<D>, Consumer<D> { response ->
            super.finishRequest(bean)
            //有回调,调用回调
            bean.successCallback?.onSuccess(response)
            // Both success callbacks may be set; then the data callback runs first and the no-data
            // one after it.
            bean.successNoDataCallback?.onSuccess()
        },
                Consumer<Throwable> { throwable ->
                    super.finishRequest(bean)
                    // The error callback receives an empty string for every kind of failure,
                    // before any 510 parsing happens.
                    bean.errorCallback?.onError("")
                    when (throwable) {
                        is HttpException -> {
                            //510错误的处理
                            if (throwable.code() == 510) {
                                // string() consumes the response body, so it can be read only
                                // once; a null response or body leaves the string null and skips
                                // parsing.
                                val toString =
                                        throwable.response()?.errorBody()?.string()
                                val errorBeanStr = toString
                                if (!TextUtils.isEmpty(errorBeanStr)) {
                                    val gson = Gson()
                                    val errorNetBean: ErrorNetBean? = gson.fromJson<ErrorNetBean>(errorBeanStr, ErrorNetBean::class.java)
                                    errorNetBean?.let {
                                        // A toast appears only for a 510 whose body parses with
                                        // hideMsg false; other codes and non-HTTP errors get only
                                        // the empty error callback.
                                        if (!it.hideMsg) {
                                            //需要显示则显示
                                            ToastUtils.show(it.message)
                                        }
                                    }
                                }
                            }
                        }
                    }

                })
    }



    /**
     * A request as the Kotlin presenters write it: the payload, or the failure's message, to the
     * lambdas; showError and loadingText as BasePresenter.request takes them.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun Flowable<out BaseBean<*>>.request(onSuccess: (Any?) -> Unit, onError: (String) -> Unit, showLoading: Boolean,
                                                    showError: Boolean = true, loadingText: String? = null) {
        // Wraps the two lambdas as BasePresenter callback objects; the cast drops the BaseBean
        // type argument so any payload type fits.
        this@RxPresenterKT.request(this as Flowable<BaseBean<Any?>>, BasePresenter.SuccessCallback2 { onSuccess(it) },
                BasePresenter.ErrorCallback { onError(it) }, showLoading, showError, loadingText)
    }

    /**
     * A request whose answer, whatever its state, goes to the callbacks of the ApiRequest.
     */
    protected fun <D> addSubscribe(observable: Flowable<D>, bean: ApiRequest<D>) {
        subscribe(observable, bean)
    }

    @JvmOverloads
    /**
     * A GraphQL query, whose answer is the data itself rather than a BaseBean.
     */
    protected fun <D> executeGraphQl(observable: Flowable<D>, request: ApiRequest<D>) {
        subscribe(observable, request)
    }

    fun queryPhone(key: String = "Setting_System_Phone") {
        // With the default key this yields query{
        // phone:querySysSettingByTypeAndKey(sysType:system, sysKey:Setting_System_Phone){value}},
        // with the key inserted unquoted.
        val queryStr =
                ("query{ phone:querySysSettingByTypeAndKey(sysType:system, sysKey:" + key + "){value}}")
        val observable = super.getApiService().queryGraphQL(getQueryMap(queryStr))
        // The view receives phone_value, or null if the parsed answer itself is null.
        val requestBean = ApiRequest<SystemGraphQL>(BasePresenter.SuccessCallback2<SystemGraphQL> { o ->
            mView.onQueryPhoneSuccess(o?.phone_value)
        }, true)

        subscribe(observable, requestBean)
    }

    fun getQueryMap(query: String): Map<String, String> {
        return mapOf("query" to query)
    }


}
