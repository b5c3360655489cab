/*
 * Wraps an image message, either around an existing TIMMessage or built from a local path as a new
 * message with one image element; its type code depends on whether the current user sent it.
 */
package com.zalletia.hobay.data.response.chat2.modul

import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMMessage

class ImgMsg : BaseMsg {
    override var message: TIMMessage


    override fun getType(): Int {
        return if (message.isSelf) ChatMsgType.TO_IMG.value() else ChatMsgType.FROM_IMG.value()
    }

    private constructor() : super() {
        message = TIMMessage()
    }

    constructor(message: TIMMessage) : super() {
        this.message = message
    }

    /**
     * Delegating to this() first creates an empty TIMMessage, so the image element always goes
     * into a new message.
     */
    constructor(path: String, isOri: Boolean) : this() {
        message.addElement(TIMImageElem().apply {
            setPath(path)
            // level 0 keeps the original image, 1 sends a compressed one
            setLevel(if (isOri) 0 else 1)
        })
    }

    /**
     * A revoked image shows the revoke text; otherwise it falls back to the image summary
     * resource.
     */
    override fun getSummary(forNotify: Boolean): String {
        return this.getRevokeSummary() ?: App.getsInstance().getString(R.string.summary_image)
    }

    override fun save() {
    }
}
