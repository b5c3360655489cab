/*
 * Wraps a "transfer returned" chat message in the same way. It parses the JSON envelope in the
 * first custom element of an incoming TIMMessage, or serializes a bean into a new one. type tells
 * the adapter which layout to use, and the summary text depends on message.isSelf.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.CustomMsgTypeBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferReturnedBean
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage

/**
 * desc   转账退回
 */
 class TransferReturnedMsg: BaseMsg {

    constructor(message: TIMMessage) {
        this.message = message
        // An empty message keeps the UN_KNOW type and no payload.
        if (message.elementCount<1){
            return
        }
        // This is assigned early, so a first element that isn't custom still reports
        // TRANSFER_RETURNED while realDate is null.
        type = ChatMsgType.TRANSFER_RETURNED.value
        val customElem = message.getElement(0) as? TIMCustomElem ?: return
        //收到消息
        val json = String(customElem.data)
        // From here on, type means this local Type and not the field.
        val type =
            object :
                TypeToken<CustomMsgTypeBean<MsgTransferReturnedBean>>() {

            }.type
        try {
            realDate = Gson().fromJson<CustomMsgTypeBean<MsgTransferReturnedBean>>(
                json,
                type
            ).data as MsgTransferReturnedBean
        }catch (e:Exception){
            // Parse failures are only logged, and realDate remains null.
            e.printStackTrace()
        }
    }

    constructor(date:MsgTransferReturnedBean){
        // transferReturn builds the envelope that the decoding constructor expects.
        val json = Gson().toJson(CustomMsgTypeBean.transferReturn(date))
        val customElem = TIMCustomElem().apply {
            data = json.toByteArray()
            desc = "[退回转账]"
        }
        message = TIMMessage().apply {
            addElement(customElem)
        }
        this.realDate = date
        type =ChatMsgType.TRANSFER_RETURNED.value
    }
     /**
      * This initializer runs before the constructor bodies, so their assignments win.
      */
     private var type: Int = ChatMsgType.UN_KNOW.value
     override lateinit var message: TIMMessage

    var realDate: MsgTransferReturnedBean? = null

    override fun getType(): Int = type

    //用于显示在消息列表中
    override fun getSummary(forNotify :Boolean): String =
        if (message.isSelf) "[您退回了对方的转账]" else "[对方退回了您的转账]"

    override fun save() {

    }

}
