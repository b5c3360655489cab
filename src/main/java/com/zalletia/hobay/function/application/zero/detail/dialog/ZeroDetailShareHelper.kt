/*
 * Builds a WeChat share for the bargain detail the presenter holds, and runs callback when the
 * share listener reports a result. The forward note is fetched first, and the share is built and
 * sent inside its callback. If the presenter has no response yet, nothing is fetched or shared and
 * callback never runs.
 */
package com.zalletia.hobay.function.application.zero.detail.dialog

import android.text.TextUtils
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.function.application.zero.detail.ZeroDetailPresenter
import com.zalletia.hobay.utils.AppConfig
import com.zalletia.hobay.utils.ShareExecutor
import com.zalletia.hobay.utils.image.ImageLoader
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlin.jvm.JvmStatic

class ZeroDetailShareHelper {

    companion object Factory {

        @JvmStatic
        fun share(mBaseActivity: BaseActivity, presenter: ZeroDetailPresenter, callback: () -> Unit) {
            presenter.resp?.let { data ->
                val title = data.title

                // The share is assembled only once the note for this title comes back.
                presenter.getForwardNote(title, true) {
                    // The link is H5_BASE_URL followed by bargainDetails?id= and the secretId, so
                    // id abc gives the base URL plus bargainDetails?id=abc. TextUtils.isEmpty
                    // counts null as empty, so a null or blank title or note falls back to the
                    // fixed texts.
                    val shareBean = ShareBean(
                            AppConfig.H5_BASE_URL + "bargainDetails?id=" + data.secretId,
                            if (TextUtils.isEmpty(it.fordwardTitle)) "就差这一刀！用你友谊的小刀帮砍一下，你也能免费拿~" else it.fordwardTitle,
                            if (TextUtils.isEmpty(it.note)) "我正在参加示例商城官方砍价，帮我砍一下，砍到0元就能免费拿" else it.note,
                            ImageLoader.getImageUrl(data.mainImage),
                            mBaseActivity)

                    shareBean.platform = SHARE_MEDIA.WEIXIN
                    shareBean.listener = object : ShareExecutor.ShareResultListener(shareBean.activity) {
                        // callback runs whenever the listener reports a result, with no check of
                        // the reported platform.
                        override fun onResult(share_media: SHARE_MEDIA) {
                            callback.invoke()
                        }
                    }
                    ShareExecutor().share(shareBean)
                }

            }
        }
    }
}
