/*
 * Wraps a transfer record as a Tencent IM custom element. Outgoing transfers are serialized
 * through CustomMsgTypeBean.transfer into the element's bytes. Incoming TIMMessages are parsed
 * from their first element into realDate, and isSelf decides whether the type is TO_TRANSFER or
 * FROM_TRANSFER.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.CustomMsgTypeBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferBean
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMElem
import com.tencent.imsdk.TIMMessage

class TransferMsg : BaseMsg {
    override lateinit var message: TIMMessage
    /**
     * Left as UN_KNOW if a received message carries no elements.
     */
    private var type = ChatMsgType.UN_KNOW.value
    var realDate: MsgTransferBean? = null

    constructor(transferBean: MsgTransferBean) {
        val json = Gson().toJson(CustomMsgTypeBean.transfer(transferBean))
        val elem = TIMCustomElem()
        elem.data = json.toByteArray()
        elem.desc = "[转账]"

        val msg = TIMMessage()
        msg.addElement(elem)
        message = msg
        realDate = transferBean
        type = ChatMsgType.TO_TRANSFER.value
    }

    constructor(msg: TIMMessage) {
        message = msg
        // Returning here skips type and payload decoding, so realDate remains null.
        if (message.elementCount < 1) return
        type = if (msg.isSelf) ChatMsgType.TO_TRANSFER.value else ChatMsgType.FROM_TRANSFER.value

        val elem: TIMElem? = message.getElement(0)
        if (elem is TIMCustomElem) {
            val data = String(elem.data)
            val gson = Gson()
            // The generic TypeToken lets Gson produce a typed MsgTransferBean rather than a map.
            val type = object : TypeToken<CustomMsgTypeBean<MsgTransferBean?>?>() {}.type
            try {
                // Parse failures are caught and printed. realDate then stays null, as it does when
                // the first element is not custom.
                realDate = (gson.fromJson(data, type) as CustomMsgTypeBean<MsgTransferBean?>).data
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getType(): Int {
        return type
    }

    override fun getSummary(forNotify: Boolean): String {
        return "[转账]"
    }

    override fun save() {
    }
}
