package com.zalletia.hobay.function.chat2.input

import android.view.View
import android.view.ViewGroup

/**
 * A panel under the chat's input line, made once on first use for the parent that shows it.
 */
abstract class BasePanelHelper<T : View>(val parent: ViewGroup) {
    val view: T by lazy { getContentView() }

    abstract fun getContentView(): T
}
