/*
 * Answers true from shouldDrawTop for every item position, so DIYItemDecoration's top check passes
 * for all rows.
 */
package com.zalletia.hobay.function.main.home2.adapter

import com.zalletia.hobay.general.DIYItemDecoration

class TopDrawDecoration(topPosition: Int, topDraw: Int) : DIYItemDecoration(topPosition, topDraw) {

    override fun shouldDrawTop(itemPos: Int): Boolean {
        return true
    }
}
