package com.zalletia.hobay.general

import android.os.Handler
import android.os.Message
import com.d.a.j
import java.lang.ref.WeakReference

class CommonHandler(message: HandlerMessage) : Handler() {

    private val messageRef: WeakReference<HandlerMessage> = WeakReference(message)

    override fun handleMessage(msg: Message) {
        j.a("CommonHandler --  handleMessage    --  " + msg)
        messageRef.get()?.handleMessage(msg)
    }
}
