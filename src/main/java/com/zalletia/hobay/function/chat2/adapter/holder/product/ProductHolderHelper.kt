/*
 * Builds and fills the views of a product message card. Each create function returns one
 * standalone view. The caller adds the image, name and price to the container from createChild,
 * and bind writes product data into them. The name and price place themselves by rules relative to
 * an anchor id, which the caller passes as the image's id. Those rules only resolve once all three
 * views share the same RelativeLayout.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.product

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.tanpinhui.R
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.view.tv.PriceTextBuilder

/**
 * 商品消息 viewHolder 帮助类
 */
object ProductHolderHelper {

    // 封面
    fun createIv(context: Context): ImageView {
        return ImageView(context).apply {
            // These are plain ViewGroup params, so a RelativeLayout converts them when the view is
            // added, keeping the 64dp square size.
            layoutParams = ViewGroup.LayoutParams(64.dp, 64.dp)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The name and price anchor to this id, so the rules in createTvName and createTvPrice
            // find the image only while it is set.
            id = R.id.iv_product_img
        }
    }

    // 名字
    fun createTvName(context: Context, anchorId: Int): TextView {
        return TextView(context).apply {
            id = R.id.tv_name
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                // Top-aligned to the right of the anchor and limited to two ellipsized lines, the
                // name sits above the bottom-aligned price.
                addRule(RelativeLayout.ALIGN_TOP, anchorId)
                addRule(RelativeLayout.RIGHT_OF, anchorId)
                leftMargin = context.resources.getDimensionPixelSize(com.zalletia.hobay.R.dimen.margin_30px)
            }
            includeFontPadding = false
            setLineSpacing(2f.dp, 1f)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 2
            setTextColor(ContextCompat.getColor(context, com.zalletia.hobay.R.color.register_et_textcolror))
            textSize = 14f
        }
    }

    // 价格
    fun createTvPrice(context: Context, anchorId: Int): TextView {
        return TextView(context).apply {
            id = R.id.tv_price
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = context.resources.getDimensionPixelSize(com.zalletia.hobay.R.dimen.margin_30px)
                // Bottom-aligned beside the anchor, the price lines up with the image's lower
                // edge.
                addRule(RelativeLayout.ALIGN_BOTTOM, anchorId)
                addRule(RelativeLayout.RIGHT_OF, anchorId)
            }
            setTextColor(ContextCompat.getColor(context, com.zalletia.hobay.R.color.hobay_red))
            textSize = 14f
        }
    }

    // 商品容器
    fun createChild(context: Context): RelativeLayout {
        return RelativeLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundResource(com.zalletia.hobay.R.drawable.shape_round_rect_white)
            // A 5dp padding on every side spaces the content from the rounded background.
            setPadding(5.dp, 5.dp, 5.dp, 5.dp)
        }
    }

    fun bind(iv: ImageView, tvName: TextView, tvPrice: TextView, msgProductBean: MsgProductDataBean) {
        // 商品详情
        // icon
        ImageLoader.load(iv, msgProductBean.cIcon)

        // name
        tvName.text = msgProductBean.cName

        // price
        val price = msgProductBean.cPrice
        // Each bind overwrites the icon, name, typeface and price, so a reused view shows only the
        // current product.
        tvPrice.typeface = PriceUtils.getTypeface()
        tvPrice.text = PriceTextBuilder(0.01, msgProductBean.productType)
            .icon("\ue691")
            .build(price)
    }
}
