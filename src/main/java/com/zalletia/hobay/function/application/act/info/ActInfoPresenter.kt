/*
 * Sends each activity request through execute and reports its outcome to the view. Cancelling
 * pushes a success callback. Deleting reloads the detail when isNext is false. The companion's
 * html turns promotion text into an HTML page: text between paired "##" markers is treated as an
 * image key and replaced by an img tag. The key is matched against each image's sort value.
 */
package com.zalletia.hobay.function.application.act.info

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.act.ActApplyResponse
import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.utils.image.ImageLoader

class ActInfoPresenter : RxPresenter<ActInfoContract.View>(), ActInfoContract.Presenter {

    override fun cancelApply(promId: Long, orderId: Long, reason: String) {
        execute(model.cancelParticipant(promId, orderId, reason), object : RxPresenter.SuccessCallback {
            override fun onSuccess() {
                view.onCancelApplySuccess()
            }
        }, true)
    }

    /**
     * isNext is passed on to the view and is also execute's third argument. When it is false, a
     * successful delete is followed by queryInfo, so the detail is fetched again.
     */
    override fun deleteApply(promId: Long, orderId: Long, isNext: Boolean) {
        execute(model.deleteParticipant(promId, orderId), object : RxPresenter.SuccessCallback {
            override fun onSuccess() {
                view.onCancelConfirmed(isNext)
                if (!isNext)
                    queryInfo(promId)
            }
        }, isNext)
    }

    override fun isApply(promId: Long) {
        execute(model.isPromotionParticipant(promId), object : RxPresenter.SuccessCallback2<ActApplyResponse> {
            override fun onSuccess(data: ActApplyResponse?) {
                // The result is force-unwrapped, so a null response body throws here rather than
                // reaching the view.
                onResult(data!!)
            }

            private fun onResult(response: ActApplyResponse) {
                view.showApplyState(response)
            }
        }, true)
    }

    override fun queryInfo(promId: Long) {
        execute(model.getPromotionDetail(promId), object : RxPresenter.SuccessCallback2<ActInfoResponse> {
            override fun onSuccess(data: ActInfoResponse?) {
                onResult(data!!)
            }

            private fun onResult(response: ActInfoResponse) {
                view.showActInfo(response)
            }
        }, true)
    }

    companion object {
        @JvmStatic
        fun html(text: String, data: List<ActInfoResponse.PromotionImagesBean>?): String {
            // Empty input is returned as is, without any html or body wrapper.
            if (TextUtils.isEmpty(text)) {
                return text
            }
            // The text is HTML-encoded first, so user text cannot inject markup. The "##" markers
            // pass through the encoding unchanged and are searched for afterwards.
            val s1 = TextUtils.htmlEncode(text).replace(" ", "&nbsp").replace("\n", "<br />")
            val buffer = StringBuffer()
            val textDiv = "<div style='margin: 10px 0; line-height: 45px; font-size: 24px; word-wrap:break-word'>"
            buffer.append("<div id='detail_top' class='weui_form m-t-10'>")
            // The loop alternates text and images. For "ab##1##cd": i=0 finds "##" at 2, so the
            // div holds "ab". The closing "##" is at 5, so the key is "1". Then i=7 finds no
            // marker, so the div holds "cd" and the loop stops.
            var i = 0
            while (i < s1.length) {
                val i1 = s1.indexOf("##", i)
                val a2 = if (i1 == -1) s1.length else i1 //如果可以查找到下一个##，那么这段是文字区域  如果没有##，lastIndex为最后一个索引
                if (i != a2) { //如果距离上一个结束符之间有文字，那么这个文字区域就添加上去
                    buffer.append(textDiv)
                    val s2 = s1.substring(i, a2)
                    buffer.append(s2)
                    buffer.append("</div>")
                }
                if (a2 == s1.length) //表示下一个文字区域后面没有##了，直接跳出循环
                    break
                val i2 = a2 + 2
                val a1 = s1.indexOf("##", i2)
                // For "ab##cd", the tail from a2 is emitted as text, so the unmatched "##cd" shows
                // literally.
                if (a1 == -1) { //没有配对的##，剩余部分按文字显示
                    buffer.append(textDiv)
                    buffer.append(s1.substring(a2))
                    buffer.append("</div>")
                    break
                }
                buffer.append("<div> <img src='")
                val s2 = s1.substring(i2, a1)
                // When data is null the img src stays empty. When data is present, the first image
                // whose sort equals the key is used.
                data?.let {
                    val bean = data.firstOrNull {
                        TextUtils.equals(s2, it.sort)
                    }
                    buffer.append(TextUtils.htmlEncode(ImageLoader.formatUrl(bean?.imageUrl).toString()))
                }
                buffer.append("'></div>")
                i = a1 + 2
            }

            buffer.append("</div>")

            return "<html>" +
                    "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>" +
                    "<body>" +
                    buffer +
                    "</body>" +
                    "</html>"
        }

    }
}
