/*
 * Relays each message delivered on this Handler's looper to a HandlerMessage that is held only
 * weakly, logging every message first.
 */
package com.zalletia.hobay.general

import android.os.Handler
import android.os.Message
import com.orhanobut.logger.Logger
import java.lang.ref.WeakReference

class CommonHandler(message: HandlerMessage) : Handler() {

    /**
     * Weak, so a queued message does not keep the receiver alive; once it is collected, messages
     * are only logged.
     */
    private val messageRef: WeakReference<HandlerMessage> = WeakReference(message)

    override fun handleMessage(msg: Message) {
        Logger.d("CommonHandler --  handleMessage    --  " + msg)
        messageRef.get()?.handleMessage(msg)
    }
}
