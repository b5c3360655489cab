/*
 * Wraps a single product card as a Tencent IM custom element for both sending and receiving. The
 * bean constructor encodes it through CustomMsgTypeBean.product into JSON bytes with a fixed
 * description. The TIMMessage constructor decodes the first element back into realDate and sets a
 * TO or FROM product type from isSelf.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.CustomMsgTypeBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMElem
import com.tencent.imsdk.TIMMessage

class ProductMsg : BaseMsg {
    override lateinit var message: TIMMessage
    /**
     * Remains UN_KNOW for a received message with zero elements.
     */
    private var type = ChatMsgType.UN_KNOW.value
    var realDate: MsgProductDataBean? = null

    constructor(msgProductBean: MsgProductDataBean) {
        val json = Gson().toJson(CustomMsgTypeBean.product(msgProductBean))
        val elem = TIMCustomElem()
        elem.data = json.toByteArray()
        elem.desc = "[商品]"
        val msg = TIMMessage()
        msg.addElement(elem)
        message = msg
        realDate = msgProductBean
        type = ChatMsgType.TO_PRODUCT.value
    }

    constructor(msg: TIMMessage) {
        message = msg
        // An element-less message returns here with type UN_KNOW and a null realDate.
        if (message.elementCount < 1) return
        type = if (msg.isSelf) ChatMsgType.TO_PRODUCT.value else ChatMsgType.FROM_PRODUCT.value

        val elem: TIMElem? = message.getElement(0)
        if (elem is TIMCustomElem) {
            val data = String(elem.data)
            val gson = Gson()
            val type = object : TypeToken<CustomMsgTypeBean<MsgProductDataBean?>?>() {}.type
            try {
                // If the JSON cannot be parsed, the exception is logged and realDate stays null. A
                // non-custom first element also leaves it null.
                realDate = (gson.fromJson(data, type) as CustomMsgTypeBean<MsgProductDataBean?>).data
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getType(): Int {
        return type
    }

    override fun getSummary(forNotify: Boolean): String {
        return "[商品]"
    }

    /**
     * Empty body, so calling save has no effect for product messages.
     */
    override fun save() {
    }
}
