/*
 * Declares one operation that hides something identified by a string tag.
 */
package com.zalletia.hobay.function.me.order2

interface IFragManager {
    fun hide(tag: String)
}
