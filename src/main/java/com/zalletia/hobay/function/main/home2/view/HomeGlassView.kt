package com.zalletia.hobay.function.main.home2.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The backdrop behind the home banner: the picture of the banner on show, stretched over the
 * whole header.
 */
class HomeGlassView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var url: String? = null

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setBg(url: String?) {
        if (url == this.url) return
        this.url = url
        ImageLoader.load(this, url)
    }
}
