/*
 * Binds the product rows of an order to one of two layouts by item type: type 1 shows the image,
 * name and a property line, and type 2 shows only the image. The property line depends on
 * firstCategory, which setNewData replaces together with the data so that rows are bound against
 * the category they were loaded for.
 */
package com.zalletia.hobay.function.me.order2.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.utils.image.ImageLoader

class ProductAdapter(date: MutableList<MultiItemEntity>, var firstCategory: Int) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(date) {

    init {
        addItemType(1, R.layout.item_item_order_list_product_single)
        addItemType(2, R.layout.item_item_order_list_product_more)
    }

    override fun convert(holder: BaseViewHolder?, item: MultiItemEntity?) {
        bindItem(holder, item)
    }

    /**
     * Null holders or entities, and entities that are not OrdersDetailsForShowsBean, are skipped
     * without binding anything.
     */
    protected fun bindItem(holder: BaseViewHolder?, entity: MultiItemEntity?) {
        if (holder == null || entity == null) {
            return
        }
        val itemType = entity.itemType
        if (itemType == 1) {
            val bean = entity as? OrdersDetailBean.OrdersDetailsForShowsBean ?:return
            ImageLoader.loadImage(holder.getView<ImageView>(cn.tanpinhui.R.id.iv_img), bean.imageUrl)
            holder.setText(cn.tanpinhui.R.id.tv_title, bean.productName)
            var s = ""
            // Category 1 lists SKUs as name:value pairs joined by commas, e.g. Color:Red,Size:L.
            // Category 2 names card types 1 to 3 from string resources, and anything else leaves
            // the line empty.
            if (firstCategory == 1) {
                val skuList = bean.ordersDetailsSkuForShows
                if (skuList != null && skuList.isNotEmpty()) {
                    s = skuList.joinToString(",") { SkuNameFormatter.formatSku(it) }
                }
            } else if (firstCategory == 2) {
                s = when (bean.cardType) {
                    1 -> App.getInstance().getString(R.string.money_volume)
                    2 -> App.getInstance().getString(R.string.tuan_volume)
                    3 -> App.getInstance().getString(R.string.experience_volume)
                    else -> ""
                }
            }
            holder.setText(R.id.tv_property, s)
        } else if (itemType == 2) {
            val bean = entity as? OrdersDetailBean.OrdersDetailsForShowsBean ?:return
            ImageLoader.loadImage(holder.getView<ImageView>(cn.tanpinhui.R.id.iv_img), bean.imageUrl)
        }
    }

    object SkuNameFormatter {

        fun formatSku(info: OrdersDetailBean.SkuInfo): String {
            return info.name + ":" + info.value
        }

    }

    fun setNewData(data: MutableList<MultiItemEntity>, firstCategory: Int) {
        // Assigned before super.setNewData so that rows bound once the new data arrives read the
        // new category.
        this.firstCategory = firstCategory
        super.setNewData(data)
    }

}
