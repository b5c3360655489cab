package com.zalletia.hobay.function.home.product.jump

import android.content.Intent
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.home.search.goodlist.GoodListActivity
import com.zalletia.hobay.function.publishproduct.ProductType

/**
 * Opens the goods list from a product section of the home page, titled with the section's kind.
 */
object ProductJumper {

    @JvmStatic
    fun jump(type: ProductType, act: BaseActivity) {
        val title = when (type) {
            ProductType.ENTITY -> "实物商品"
            ProductType.CIRCLE -> "本地生活"
            ProductType.SERVICE -> "商企服务"
        }
        act.startActivity(Intent(act, GoodListActivity::class.java).putExtra("title", title))
    }
}
