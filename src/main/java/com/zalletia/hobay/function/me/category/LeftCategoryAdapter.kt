package com.zalletia.hobay.function.me.category

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.source.CategoryBean

/**
 * The second-level categories on the left of the want picker; the tapped one is highlighted and
 * handed to the click listener, the first one is picked when the data arrives.
 */
class LeftCategoryAdapter : BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_left_category) {

    private var selected = 0
    private var onCategoryClick: ((CategoryBean) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position -> select(position) }
    }

    override fun convert(helper: BaseViewHolder, item: CategoryBean) {
        val isSelected = helper.adapterPosition - headerLayoutCount == selected
        helper.setText(R.id.tv_name, item.name)
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, if (isSelected) R.color.hobay_red else R.color.color_333))
        helper.itemView.isSelected = isSelected
    }

    fun setData(categories: List<CategoryBean>?) {
        setNewData(categories)
        if (!categories.isNullOrEmpty()) select(0)
    }

    fun setOnCategoryClick(listener: (CategoryBean) -> Unit) {
        onCategoryClick = listener
    }

    private fun select(position: Int) {
        selected = position
        notifyDataSetChanged()
        getItem(position)?.let { onCategoryClick?.invoke(it) }
    }
}
