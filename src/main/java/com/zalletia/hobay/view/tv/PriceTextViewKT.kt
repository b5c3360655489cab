package com.zalletia.hobay.view.tv

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zalletia.hobay.utils.PriceUtils

/**
 * A price in the price typeface, with the sign of the goods' kind.
 */
class PriceTextViewKT @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setPrice(price: Double, productType: String?) {
        typeface = PriceUtils.getTypeface()
        text = PriceTextBuilder(price, productType).build()
    }
}
