/*
 * Lists the city and province tags under title rows in a grid, with ShopFilterHeadHolder added as
 * a header view. The full list is kept in allData, so the header's toggle can hide the rows and
 * bring them back without losing the selection. setNewData replaces that list and clears the tag
 * shown in the header. A tap on a tag flips it, clears every other tag in allData and hands the
 * result to the header, so at most one tag is selected at a time.
 */
package com.zalletia.hobay.function.home.search.result.shop.dialog.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.search.FilterProductCityContent
import com.zalletia.hobay.data.response.search.FilterProductTitleInfo

/**
 * The shop filter: the head (certification, company or shop, place) over the cities and provinces
 * of the results, of which one may be chosen; the head's place arrow folds them.
 */
class ShopFilterAdapter(data: MutableList<MultiItemEntity>?, recycler: RecyclerView) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    val headHolder = ShopFilterHeadHolder(recycler)
    /**
     * The full list stays set while the rows are folded, because onToggle calls super.setNewData
     * and so skips the override below.
     */
    private var allData: MutableList<MultiItemEntity>? = data
    private var onLocationRequest: (() -> Unit)? = null

    init {
        addItemType(101, R.layout.item_filter_title)
        addItemType(102, R.layout.item_filter_tag)
        // Tag rows take one span and all other rows take three, so in a three-column grid each
        // title fills a row and tags sit three to a row.
        setSpanSizeLookup { _, position -> if (getItem(position)?.itemType == 102) 1 else 3 }
        addHeaderView(headHolder.itemView)
        headHolder.arrowType = if (data.isNullOrEmpty()) 0 else 2
        headHolder.onLocation = { onLocationRequest?.invoke() }
        headHolder.onSelectedTagClick = { notifyDataSetChanged() }
        headHolder.onToggle = { super.setNewData(if (it == 2) allData else mutableListOf()) }
        setOnItemClickListener { _, _, position ->
            val tag = getItem(position) as? FilterProductCityContent ?: return@setOnItemClickListener
            val selected = !tag.isSelected
            // Every tag is cleared first and the tapped one is set after, so a second tap on a
            // selected tag deselects it.
            allData?.forEach { (it as? FilterProductCityContent)?.isSelected = false }
            tag.isSelected = selected
            headHolder.bindSelectedTag(tag, selected)
            notifyDataSetChanged()
        }
    }

    fun setOnLocationRequest(listener: () -> Unit) {
        onLocationRequest = listener
    }

    override fun setNewData(data: MutableList<MultiItemEntity>?) {
        allData = data
        headHolder.arrowType = if (data.isNullOrEmpty()) 0 else 2
        headHolder.bindSelectedTag(null, false)
        super.setNewData(data)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        if (helper == null || item == null) return
        when (item) {
            is FilterProductTitleInfo -> helper.setText(R.id.tv_title, item.title)
            is FilterProductCityContent -> {
                helper.setText(R.id.tv_tag, item.content)
                helper.itemView.isSelected = item.isSelected
            }
        }
    }
}
