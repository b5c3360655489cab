/*
 * Wraps a red-packet chat message in both directions. The bean constructor builds an outgoing
 * message by serialising the bean through CustomMsgTypeBean.hongBao into one custom element. The
 * TIMMessage constructor reads an existing message back into realDate. The type separates this
 * user's own packets (TO) from other people's (FROM), and getSummary returns the same fixed text
 * either way.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.CustomMsgTypeBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoBean
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage

/**
 * 红包消息
 */
class HongBaoMsg : BaseMsg {
    override var message: TIMMessage
    /**
     * Stays UN_KNOW only when the wrapped message has no elements, because the second constructor
     * returns before setting it.
     */
    private var type: Int = ChatMsgType.UN_KNOW.value
    var realDate: MsgHongBaoBean? = null

    /**
     * The JSON written here has the same wrapper shape that CustomMsgFactory and the other
     * constructor read back.
     */
    constructor(hongBaoBean: MsgHongBaoBean) {
        val bean = CustomMsgTypeBean.hongBao(hongBaoBean)
        val json = Gson().toJson(bean)
        val elem = TIMCustomElem()
        elem.data = json.toByteArray(Charsets.UTF_8)
        elem.desc = "[红包]"
        message = TIMMessage()
        message.addElement(elem)
        realDate = hongBaoBean
        type = ChatMsgType.TO_HONG_BAO.value
    }

    constructor(msg: TIMMessage) {
        message = msg
        if (message.elementCount < 1) {
            return
        }
        // Set before parsing, so a packet whose payload fails to parse still has a direction but a
        // null realDate.
        type = if (message.isSelf) ChatMsgType.TO_HONG_BAO.value else ChatMsgType.FROM_HONG_BAO.value
        if (message.getElement(0) is TIMCustomElem) {
            val element = message.getElement(0) as TIMCustomElem
            val data = element.data.toString(Charsets.UTF_8)
            val gson = Gson()
            // The TypeToken keeps the generic argument, so Gson builds a MsgHongBaoBean for data
            // rather than a map.
            val typee = object : TypeToken<CustomMsgTypeBean<MsgHongBaoBean>>() {}.type
            try {
                realDate = gson.fromJson<CustomMsgTypeBean<MsgHongBaoBean>>(data, typee).data
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getType(): Int = type

    override fun getSummary(forNotify: Boolean): String = "[红包]"
    override fun save() {
    }
}
