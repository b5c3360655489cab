/*
 * Stands in for messages the factory cannot map; it is never visible and returns fixed texts.
 */
package com.zalletia.hobay.data.response.chat2.modul

import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.tencent.imsdk.TIMMessage

class UnKnowMsg : BaseMsg() {
    /**
     * The factory never assigns this, so it must be set before self() or getSender() reads it.
     */
    override lateinit var message: TIMMessage

    override fun getType(): Int {
        return ChatMsgType.UN_KNOW.value()
    }

    override fun save() {
    }

    override fun canNotSeeTip(): CharSequence {
        return "未知消息, 请升级到新版本查看"
    }

    override fun canSee(): Boolean = false
    override fun getSummary(forNotify: Boolean): String {
        return "未知消息"
    }
}
