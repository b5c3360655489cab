/*
 * Carries a product as a chat item with a blank TIMMessage; it is never saved, has an empty
 * summary and records when it was built.
 */
package com.zalletia.hobay.data.response.chat2.modul

import com.zalletia.hobay.data.response.chat.RspChatProduct
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.tencent.imsdk.TIMMessage

class FloatProductMsg(val product: RspChatProduct) : BaseMsg() {


    private val createTime: Long

    override var message: TIMMessage = TIMMessage()

    override fun save() {
        //never save
    }

    init {
        // Creation time is the wall clock at construction, in milliseconds since the epoch.
        createTime = System.currentTimeMillis()
    }


    fun getCreateTime(): Long = createTime


    override fun getSummary(forNotify: Boolean): CharSequence {
        return ""
    }


    override fun getType(): Int {
        return ChatMsgType.FLOAT_PRODUCT.value()
    }
}
