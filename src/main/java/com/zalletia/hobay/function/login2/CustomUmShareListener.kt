/*
 * Forwards a social SDK's authorization callbacks to an IOnUmCallBack. onStart shows loading.
 * onComplete takes the "unionid" entry and passes it to the QQ or WeChat success method. Missing
 * data, cancel and error paths show a toast and dismiss loading. Calls to the callback are skipped
 * once it has been collected.
 */
package com.zalletia.hobay.function.login2

import android.text.TextUtils
import com.orhanobut.logger.Logger
import com.zalletia.hobay.utils.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import java.lang.ref.WeakReference

class CustomUmShareListener(callBack: IOnUmCallBack) : UMAuthListener {

    /**
     * Held weakly so this listener does not keep the callback and its owner reachable, and every
     * use goes through get() with a null exit.
     */
    private val weakCallBack: WeakReference<IOnUmCallBack?> = WeakReference(callBack)

    override fun onStart(platform: SHARE_MEDIA?) {
        weakCallBack.get()?.showLoading("正在登录...")
    }

    override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
        val callBack = weakCallBack.get() ?: return

        if (data == null || platform == null) {
            ToastUtils.show("授权失败, 请重试")
            callBack.dismissLoading()
            return
        }
        // Both platforms use only the "unionid" entry as the account id, and a missing or empty
        // value is treated as a failed authorization.
        val id = data["unionid"]

        if (TextUtils.isEmpty(id)) {
            ToastUtils.show("授权失败, 请重试")
            callBack.dismissLoading()
            return
        }

        when (platform) {
            SHARE_MEDIA.QQ -> callBack.onQQAuthSuccess(id!!)
            SHARE_MEDIA.WEIXIN -> callBack.onWeChatAuthSuccess(data["unionid"]!!)
            else -> {
                Logger.d("error : platform not support, platform : $platform")
            }
        }
    }

    override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
        ToastUtils.show("取消授权")
        val callBack = weakCallBack.get() ?: return
        callBack.dismissLoading()
    }

    override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
        val message = t?.message

        // Only an error whose message contains the not-installed text gets a platform-specific
        // toast for WeChat or QQ; every other case shows the generic retry toast.
        if (message != null && message.contains("没有安装应用")) {
            if (platform != null) {
                when (platform) {
                    SHARE_MEDIA.WEIXIN -> ToastUtils.show("您还未安装微信，请使用其他方式登录")
                    SHARE_MEDIA.QQ -> ToastUtils.show("您还未安装QQ，请使用其他方式登录")
                    else -> ToastUtils.show("授权失败, 请重试")
                }
            } else {
                ToastUtils.show("授权失败, 请重试")
            }
        } else {
            ToastUtils.show("授权失败, 请重试")
        }
        val callBack = weakCallBack.get() ?: return
        callBack.dismissLoading()
    }

}
