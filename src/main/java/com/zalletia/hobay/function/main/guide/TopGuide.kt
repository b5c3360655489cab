/*
 * Builds a guide highlight placed above its target with the guide_home1 layout. Once the base
 * class sets the margins, the left, top and right margins are reset to zero, and the constructor's
 * resId is loaded into iv_guide.
 */
package com.zalletia.hobay.function.main.guide

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.hubert.guide.model.RelativeGuide
import com.zalletia.hobay.R

class TopGuide(val resId: Int) : RelativeGuide(R.layout.guide_home1, Gravity.TOP) {
    override fun offsetMargin(marginInfo: RelativeGuide.MarginInfo?, viewGroup: ViewGroup?, view: View?) {
        // The base call must come first, otherwise it would overwrite the zeroed margins.
        super.offsetMargin(marginInfo, viewGroup, view)
        marginInfo?.let {
            it.leftMargin = 0
            it.topMargin = 0
            it.rightMargin = 0
        }
        view?.apply {
            findViewById<ImageView>(R.id.iv_guide)?.apply {
                setImageResource(resId)
            }
        }

    }
}
