/*
 * Wraps a TIMMessage behind an abstract base that subclasses fill in with a type code, a save step
 * and the message itself, while shared helpers read its sender, status and element count to decide
 * visibility and to pick a summary or tip.
 */
package com.zalletia.hobay.data.response.chat2.modul

import android.text.TextUtils
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageStatus
import com.tencent.imsdk.ext.message.TIMMessageExt

abstract class BaseMsg {

    abstract fun getType(): Int

    open fun remove() {
        val ext = TIMMessageExt(message)
        ext.remove()
    }

    abstract fun save()

    abstract var message: TIMMessage

    fun self(): Boolean {
        return message.isSelf
    }

    @JvmOverloads
    open fun getSummary(forNotify: Boolean = false): CharSequence = "未知消息, 请升级到新版本"

    /**
     * Visibility needs at least one element and a status other than invalid, revoked or deleted,
     * so an empty message is hidden even when its status is normal.
     */
    open fun canSee(): Boolean = message != null
            && message.elementCount >= 1
            && message.status() != TIMMessageStatus.Invalid
            && message.status() != TIMMessageStatus.HasRevoked
            && message.status() != TIMMessageStatus.HasDeleted


    /**
     * Returns null for every status except revoked, so subclasses can chain it with ?: onto their
     * own summary.
     */
    open fun getRevokeSummary(): String? {
        if (message.status() == TIMMessageStatus.HasRevoked) {
            return "${getSender()}撤回了一条消息"
        } else {
            return null
        }
    }

    open fun getSender(): String {
        val sender = message?.sender
        return sender ?: ""
    }

    open fun canNotSeeTip(): CharSequence {
        when (this.message?.status()) {
            TIMMessageStatus.Invalid -> return "无效消息, 请升级到新版本"
            TIMMessageStatus.HasRevoked -> return if (TextUtils.isEmpty(message?.sender))
                "该消息已撤回"
            else
                "\"${message?.sender}\" 撤回了一条消息"
            TIMMessageStatus.HasDeleted -> return "消息已删除"
            else -> return "未知消息, 请升级到新版本"
        }
    }

}
