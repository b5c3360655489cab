/*
 * Maps a TIMMessage to a BaseMsg subclass by the type of its first element, passing custom
 * elements to CustomMsgFactory and null, empty or unmatched messages to UnKnowMsg; the other
 * overload wraps a product as FloatProductMsg.
 */
package com.zalletia.hobay.data.response.chat2.modul

import com.zalletia.hobay.data.response.chat.RspChatProduct
import com.zalletia.hobay.data.response.chat2.modul.custom.CustomMsgFactory
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMMessage

class MsgFactory private constructor() {
    companion object {
        @JvmStatic
        fun createMsg(message: TIMMessage?): BaseMsg {
            if (message == null) {
                return UnKnowMsg()
            }
            if (message.elementCount < 1) {
                return UnKnowMsg()
            }
            // Only element 0 decides the class: a text element followed by an image becomes a
            // TextMsg.
            val element = message.getElement(0)
            when (element.type) {
                TIMElemType.Text, TIMElemType.Face -> return TextMsg(message)
                TIMElemType.Image -> return ImgMsg(message)
                TIMElemType.Sound -> return VoiceMsg(message)
                TIMElemType.Custom -> return CustomMsgFactory.parseMsg(message)
                else -> return UnKnowMsg()
            }
        }

        @JvmStatic
        fun createMsg(product: RspChatProduct): BaseMsg {
            return FloatProductMsg(product)
        }

    }
}
