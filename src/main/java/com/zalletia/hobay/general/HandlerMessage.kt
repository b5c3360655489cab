/*
 * Callback that CommonHandler passes each delivered message to, possibly null.
 */
package com.zalletia.hobay.general

import android.os.Message

interface HandlerMessage {
    fun handleMessage(msg: Message?)
}
