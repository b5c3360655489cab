package com.zalletia.hobay.function.home.product.jump

import android.os.Bundle
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.home.recommend.RecommendFrag
import com.zalletia.hobay.function.publishproduct.ProductType

/**
 * Opens the recommended goods of a product section of the home page, titled with the section's
 * kind.
 */
object ProductJumper {

    @JvmStatic
    fun jump(type: ProductType, act: BaseActivity) {
        val title = when (type) {
            ProductType.ENTITY -> "实物商品"
            ProductType.CIRCLE -> "本地生活"
            ProductType.SERVICE -> "商企服务"
        }
        act.startFragment(title, RecommendFrag::class.java, Bundle().apply { putInt(RecommendFrag.ARGS_PRODUCT_TYPE, type.value) })
    }
}
