/*
 * Loads the tag-matching result for one company and passes it to the view, and works out which
 * tags in a full list are not among the matched ones. getDate queries by companyId, sends the
 * response to the view and keeps it in tagInfo; on failure the view gets an error call instead.
 * marginTag removes matched tags from the full list, and uses a Flowable only when either list is
 * larger than MAX_TAG_LIST_SIZE.
 */
package com.zalletia.hobay.function.shop2.tag

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.shop.RspShopMatchedTagInfo
import com.zalletia.hobay.utils.UserInfoUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Consumer

class ShopTagMatchPresenter(val companyId: Long) : RxPresenter<IShopHomeNeed.View>(), IShopHomeNeed.Presenter {

    private var tagInfo: RspShopMatchedTagInfo? = null

    /**
     * Built once, at construction, from the current user id and companyId joined by an underscore.
     * For example, user 7 and company 42 give "7_42".
     */
    var shopMatchTime = "${UserInfoUtils.getInstance().userId}_$companyId"

    override fun getDate() {
        super.subscribe(model.queryDemandMatching(companyId), object : SuccessCallback2<RspShopMatchedTagInfo> {
            override fun onSuccess(t: RspShopMatchedTagInfo?) {
                view?.showTagInfo(t)
                tagInfo = t
            }
        }, object : ErrorCallback {
            override fun onError(error: String?) {
                view?.showTagInfoError()
            }
        }, false, false, "")
    }

    override fun marginTag(matchTag: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>, allTag: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>) {
        // If either list has more than 2000 entries, the Flowable path is taken; for example, 2001
        // matched tags and 10 total tags. Both paths change allTag in place, so the caller's list
        // loses the matched tags.
        if (matchTag.size > MAX_TAG_LIST_SIZE || allTag.size > MAX_TAG_LIST_SIZE) {
            // 数量太大时交给 Flowable 处理
            subscribe(Flowable.create(RemoveTagOnSubscribe(allTag, matchTag), BackpressureStrategy.BUFFER),
                    Consumer {
                        view?.showUnmatchedTags(it)
                    },
                    Consumer {
                        view?.showLoadError()
                    }
            )
        } else {
            // removeAll compares entries with equals, so a matched tag is dropped only if it
            // equals an entry in allTag.
            allTag.removeAll(matchTag)
            view?.showUnmatchedTags(allTag)
        }
    }

    private class RemoveTagOnSubscribe(
            private val allTag: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>,
            private val matchTag: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>)
        : FlowableOnSubscribe<ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>> {
        /**
         * Runs on subscription. It emits the same, now reduced, allTag list once and then
         * completes.
         */
        override fun subscribe(emitter: FlowableEmitter<ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>>) {
            allTag.removeAll(matchTag)
            emitter.onNext(allTag)
            emitter.onComplete()
        }

    }

}

const val MAX_TAG_LIST_SIZE = 2000
