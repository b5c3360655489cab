/*
 * Wraps a freight-negotiation chat message whose payload is a list of product data carried in a
 * Tencent IM custom element. The list constructor serializes the list to JSON bytes in a new
 * TIMMessage for sending. The TIMMessage constructor reads the first element back into realDate
 * and picks a TO or FROM type from isSelf. canSee hides the message when that decoding left
 * nothing to show.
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

class ProductFreightMsg : BaseMsg {
    override lateinit var message: TIMMessage
    /**
     * Stays UN_KNOW when a received message has no elements, because the TIMMessage constructor
     * returns before assigning it.
     */
    private var type = ChatMsgType.UN_KNOW.value
    var realDate: List<MsgProductDataBean>? = null

    constructor(data: List<MsgProductDataBean>) {
        val json = Gson().toJson(CustomMsgTypeBean.productFreight(data))
        val elem = TIMCustomElem()
        elem.data = json.toByteArray()
        elem.desc = "[运费协商]"

        val msg = TIMMessage()
        msg.addElement(elem)
        message = msg
        realDate = data
        type = ChatMsgType.TO_PRODUCT_FREIGHT.value
    }

    constructor(message: TIMMessage) {
        this.message = message
        // With no elements, type stays UN_KNOW and realDate stays null, so canSee returns false.
        if (message.elementCount < 1) return
        type = if (message.isSelf) ChatMsgType.TO_PRODUCT_FREIGHT.value else ChatMsgType.FROM_PRODUCT_FREIGHT.value

        val elem: TIMElem? = message.getElement(0)
        if (elem is TIMCustomElem) {
            val data = String(elem.data)
            val gson = Gson()
            // The TypeToken keeps the full generic list type, so Gson builds MsgProductDataBean
            // items instead of untyped maps.
            val type = object : TypeToken<CustomMsgTypeBean<List<MsgProductDataBean?>?>?>() {}.type
            try {
                // Malformed JSON throws inside fromJson and is only logged, leaving realDate null.
                // A first element that is not a custom element is skipped and has the same result.
                realDate = (gson.fromJson(data, type) as CustomMsgTypeBean<List<MsgProductDataBean>>).data
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getType(): Int {
        return type
    }

    override fun canSee(): Boolean {
        // Both a null list and an empty list hide the message before the base visibility rule is
        // checked.
        return !(realDate == null || realDate?.isEmpty() == true) && super.canSee()
    }

    override fun canNotSeeTip(): CharSequence {
        return super.canNotSeeTip()
    }

    override fun getSummary(forNotify: Boolean): String {
        return "运费协商"
    }

    override fun save() {
    }
}
