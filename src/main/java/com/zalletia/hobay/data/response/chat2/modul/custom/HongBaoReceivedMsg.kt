/*
 * Wraps the notice that a red packet was claimed. Like HongBaoMsg, one constructor builds an
 * outgoing single-custom-element message from a MsgHongBaoReceivedBean via
 * CustomMsgTypeBean.hongBaoReceived. The other parses an existing message's first element back
 * into realDate. Unlike HongBaoMsg, both directions share the type HONG_BAO_RECEIVED, and
 * getSummary works out the direction from isSelf.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.CustomMsgTypeBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoReceivedBean
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage

/**
 * 红包领取记录消息
 */
class HongBaoReceivedMsg : BaseMsg {
    override var message: TIMMessage
    private var type: Int = ChatMsgType.UN_KNOW.value
    var realDate: MsgHongBaoReceivedBean? = null

    constructor(data: MsgHongBaoReceivedBean) {
        val bean = CustomMsgTypeBean.hongBaoReceived(data)
        val json = Gson().toJson(bean)
        val elem = TIMCustomElem()
        elem.data = json.toByteArray(Charsets.UTF_8)
        // This description is fixed for outgoing notices, while getSummary varies with direction.
        elem.desc = "[领取红包]"
        message = TIMMessage()
        message.addElement(elem)
        realDate = data
        type = ChatMsgType.HONG_BAO_RECEIVED.value
    }

    constructor(msg: TIMMessage) {
        message = msg
        if (message.elementCount < 1) {
            return
        }
        // Set before the element check, so a message whose first element is not custom, or whose
        // JSON fails, still reports HONG_BAO_RECEIVED with realDate null.
        type = ChatMsgType.HONG_BAO_RECEIVED.value
        if (message.getElement(0) is TIMCustomElem) {
            val element = message.getElement(0) as TIMCustomElem
            val data = element.data.toString(Charsets.UTF_8)
            val gson = Gson()
            // The TypeToken keeps the generic argument, so data comes out as
            // MsgHongBaoReceivedBean.
            val typee = object : TypeToken<CustomMsgTypeBean<MsgHongBaoReceivedBean>>() {}.type
            try {
                realDate = gson.fromJson<CustomMsgTypeBean<MsgHongBaoReceivedBean>>(data, typee).data
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getType(): Int = type

    /**
     * A notice this user sent reads as this user claiming the other's packet, and a received one
     * reads as the other side claiming this user's packet.
     */
    override fun getSummary(forNotify: Boolean): String = if (message.isSelf) "[领取了对方的红包]" else "[对方领取了你的红包]"

    override fun save() {
    }
}
