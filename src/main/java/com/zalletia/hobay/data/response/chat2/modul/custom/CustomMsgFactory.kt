/*
 * Turns an IM message into a typed BaseMsg by looking only at its first element. If that element
 * is custom, its UTF-8 bytes are parsed with Gson into CustomMsgTypeBean just to read the type
 * number. The whole message then goes to the matching subclass constructor, which parses the
 * payload again for its own data. Any other case yields UnKnowMsg.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.UnKnowMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.CustomMsgTypeBean
import com.google.gson.Gson
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage

class CustomMsgFactory {
    companion object {

        /**
         * 解析出Msg数据
         */
        @JvmStatic
        fun parseMsg(msg: TIMMessage): BaseMsg {
            // A message with no elements has nothing to inspect.
            if (msg.elementCount < 1) return UnKnowMsg()
            if (msg.getElement(0) is TIMCustomElem) {
                // A JSON failure is printed and leaves bean null, so the when below falls to
                // UnKnowMsg instead of throwing.
                val bean: CustomMsgTypeBean<*>? = try {
                    val element = msg.getElement(0) as TIMCustomElem
                    val data = element.data.toString(Charsets.UTF_8)
                    Gson().fromJson(data, CustomMsgTypeBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // A null type or an unlisted one, such as 8, also gives UnKnowMsg.
                return when (bean?.type) {
                    1 -> ProductMsg(msg)  //商品
                    3 -> HongBaoMsg(msg) //红包
                    4 -> HongBaoReceivedMsg(msg)  //红包领取记录
                    2 -> TransferMsg(msg)    //转账
                    5 -> TransferReceivedMsg(msg)   //转账领取记录
                    6 -> TransferReturnedMsg(msg)  //转账退回记录
                    7 -> ProductFreightMsg(msg) //运费
                    else -> UnKnowMsg()
                }
            }
            return UnKnowMsg()
        }
    }
}
