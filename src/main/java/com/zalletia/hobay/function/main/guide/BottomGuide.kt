/*
 * Builds a guide highlight placed below its target with the guide_business1 layout. After the base
 * class computes margins, the left, right and bottom margins are forced to zero, and the image
 * passed as resId is shown in iv_guide.
 */
package com.zalletia.hobay.function.main.guide

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.hubert.guide.model.RelativeGuide
import com.zalletia.hobay.R

class BottomGuide(val resId:Int) : RelativeGuide(R.layout.guide_business1, Gravity.BOTTOM) {
    override fun offsetMargin(marginInfo: RelativeGuide.MarginInfo?, viewGroup: ViewGroup?, view: View?) {
        // super runs first so the zeroed margins below override the values it computed.
        super.offsetMargin(marginInfo, viewGroup, view)
        marginInfo?.let {
            it.leftMargin = 0
            it.rightMargin = 0
            it.bottomMargin = 0

        }
        view?.findViewById<ImageView>(R.id.iv_guide)?.setImageResource(resId)

    }
}
