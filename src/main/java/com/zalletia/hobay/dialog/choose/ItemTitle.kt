/*
 * Contract for list items: a display title and a selection check.
 */
package com.zalletia.hobay.dialog.choose

interface ItemTitle {
    fun getTitle(): String?

    fun isSelect(item: ItemTitle?): Boolean
}
