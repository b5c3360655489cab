/*
 * Wraps a "transfer received" chat message around a TIMMessage whose first element is a custom
 * element holding JSON. One constructor decodes an incoming message into realDate, and the other
 * encodes a bean into a new outgoing message. Both set type, and getSummary picks its text by
 * whether the message is the user's own.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.CustomMsgTypeBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferReceivedBean
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage

/**
 * desc   转账领取
 */
 class TransferReceivedMsg: BaseMsg {

    constructor(message: TIMMessage) {
        this.message = message
        // With no elements, type stays UN_KNOW and realDate stays null.
        if (message.elementCount<1){
            return
        }
        // This is set before the custom-element check, so a non-custom first element still gets
        // this type, with a null realDate.
        type = ChatMsgType.TRANSFER_RECEIVED.value
        val customElem = message.getElement(0) as? TIMCustomElem ?: return
        //收到消息
        val json = String(customElem.data)
        // This local shadows the type field, so the field has to be assigned above it. The
        // TypeToken keeps the generic argument Gson needs.
        val type =
            object :
                TypeToken<CustomMsgTypeBean<MsgTransferReceivedBean>>() {

            }.type
        try {
            realDate = Gson().fromJson<CustomMsgTypeBean<MsgTransferReceivedBean>>(
                json,
                type
            ).data as MsgTransferReceivedBean
        }catch (e:Exception){
            // Bad JSON leaves realDate null instead of failing construction.
            e.printStackTrace()
        }
    }

    constructor(date:MsgTransferReceivedBean){
        // The bean is wrapped in the same CustomMsgTypeBean envelope that the other constructor
        // unwraps.
        val json = Gson().toJson(CustomMsgTypeBean.transferReceived(date))
        val customElem = TIMCustomElem().apply {
            data = json.toByteArray()
            desc = "[领取转账]"
        }
        message = TIMMessage().apply {
            addElement(customElem)
        }
        this.realDate = date
        type =ChatMsgType.TRANSFER_RECEIVED.value
    }
     /**
      * Property initializers run before either constructor body, so the body's assignments stick.
      */
     private var type: Int = ChatMsgType.UN_KNOW.value
     override lateinit var message: TIMMessage

    var realDate: MsgTransferReceivedBean? = null

    override fun getType(): Int = type

    //用于显示在消息列表中
    override fun getSummary(forNotify :Boolean): String =
        if (message.isSelf) "[领取了对方的转账]" else "[对方领取了你的转账]"

    override fun save() {

    }

}
