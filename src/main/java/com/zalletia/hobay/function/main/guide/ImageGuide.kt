/*
 * Guide label laid out below the highlight. When the guide library inflates the layout, its image
 * view gets the drawable passed as resId.
 */
package com.zalletia.hobay.function.main.guide

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.app.hubert.guide.model.RelativeGuide
import com.zalletia.hobay.R

/**
 * A guide picture shown under the highlighted area.
 */
class ImageGuide(val resId: Int) : RelativeGuide(R.layout.guide_home1, Gravity.BOTTOM) {
    override fun onLayoutInflated(view: View?) {
        view?.findViewById<ImageView>(R.id.iv_guide)?.setImageResource(resId)
    }
}
