/*
 * Handles clicks in the product filter list, where rows of item type 101 are group headers and
 * rows of type 102 are tags. A click on a header of type 0 shows or hides the tags beyond maxItem.
 * It does this by inserting or removing rows right after the last tag that is always shown, and
 * keeps pAdapter.expandedCount and pAdapter.cityPosition in step with the shifted rows. A click on
 * a tag toggles its selection; province tags and city tags each keep one selected entry on
 * pAdapter, and the previous entry is cleared and redrawn. City choices are also written into
 * pAdapter.addressInfo before refreshAddress runs.
 */
package com.zalletia.hobay.function.home.search.result.product.dailog.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.data.response.search.FilterProductCityContent
import com.zalletia.hobay.data.response.search.FilterProductTitleInfo
import com.zalletia.hobay.utils.FastClickUtils

/**
 * pAdapter holds the shared selection and count fields; the adapter passed to onItemClick is only
 * acted on when it is a ProductFilterAdapter.
 */
class ItemClickHelper(private val pAdapter: ProductFilterAdapter) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // Drops clicks that FastClickUtils reports as coming too quickly after the last one.
        if (FastClickUtils.getInstance().isFastClick) {
            return
        }

        if (adapter !is ProductFilterAdapter) {
            return
        }
        val data = adapter.getItem(position) ?: return
        when (data.itemType) {
            //分组标题
            101 -> {
                /*处理分组项和子项的展开/收起事件*/
                val gData = data as? FilterProductTitleInfo ?: return
                // Only headers of type 0 can expand; other header types ignore the click.
                if (gData.type != 0) {
                    return
                } else {
                    (view?.parent as? RecyclerView)?.scrollToPosition(0)
                }

                val tags = gData.tagList
                val maxIndex = gData.maxItem
                // Tags for a header at position p sit at rows p+1 onward, so this is the row of
                // the last always-shown tag, e.g. header at 4 with maxItem 6 gives row 10.
                val maxIndexPosition = position + maxIndex

                // With no more tags than maxItem there is nothing to hide, so the arrow is reset
                // to 0 and the row is redrawn only if the value changed.
                if (tags == null || tags.size <= maxIndex) {
                    /*如果本来就不超过最大显示数，则恢复到最初状态*/
                    if (gData.arrowType != 0) {
                        gData.arrowType = 0
                        adapter.notifyItemChanged(position)
                    }

                    return
                }

                if (maxIndexPosition < 0 || maxIndexPosition > adapter.data.lastIndex) {
                    return
                }

                val item = adapter.data[maxIndexPosition]
                // Aborts when the expected row is not a tag, so rows of another group are never
                // treated as this group's.
                if (item.itemType != 102) {
                    return
                }

                // arrowType 1 means collapsed and 2 means expanded; any other value leaves the
                // list unchanged.
                when (gData.arrowType) {
                    1 -> {
                        //expand
                        gData.arrowType = 2
                        adapter.notifyItemChanged(position)
                        // Tags beyond maxItem are inserted after the last shown one. expandedCount
                        // is raised by the same count, and so is cityPosition when it lies below
                        // the inserted tags.
                        val subTags = tags.subList(maxIndex, tags.size)
                        pAdapter.expandedCount = pAdapter.expandedCount + subTags.size
                        if (pAdapter.cityPosition > maxIndexPosition) pAdapter.cityPosition = pAdapter.cityPosition + subTags.size
                        // Example: 10 tags, maxItem 6, header at 4 puts tags 6 to 9 into rows 11
                        // to 14.
                        adapter.addData(maxIndexPosition + 1, subTags)
                    }
                    2 -> {
                        //unExpand
                        gData.arrowType = 1
                        adapter.notifyItemChanged(position)
                        //折叠
                        val start = maxIndexPosition + 1/*折叠起始点*/
                        // position + tags.size + 1 is the row just past the group's last tag when
                        // expanded, capped at the list size; with header 4 and 10 tags this gives
                        // start 11, end 15, number 4.
                        val end = minOf(position + tags.size + 1/*展开到下个分组标题即终止*/, adapter.data.size)/*结束点*/
                        val count = pAdapter.expandedCount
                        val number = end - start
                        val newCount = count - number
                        pAdapter.expandedCount = newCount
                        if (pAdapter.cityPosition > maxIndexPosition) pAdapter.cityPosition = pAdapter.cityPosition - number
                        // Clearing the subList removes the rows straight from the backing list, so
                        // notifyItemRangeRemoved must follow for the RecyclerView to match.
                        adapter.data.subList(start/*包括的索引*/, end/*结束的索引*/).clear()
                        adapter.notifyItemRangeRemoved(start, number)
                    }
                }
            }
            //子项
            102 -> {
                val cData = data as? FilterProductCityContent ?: return
                when (cData.type) {
                    0 -> {
                        //province
                        if (cData.isSelected) {
                            // Clicking the selected province clears the shared fields; the toggle
                            // below then sets isSelected to false.
                            pAdapter.provincePosition = -1
                            pAdapter.province = null
                        } else {
                            /*加载上次的数据集合*/
                            val lastPos = pAdapter.provincePosition
                            val last = pAdapter.province

                            last?.isSelected = false
                            pAdapter.provincePosition = position
                            pAdapter.province = cData

                            //刷新数据显示
                            (adapter as ProductFilterAdapter).let {
                                val lastIndex = it.data.lastIndex
                                // Skips the redraw when there was no earlier selection (-1) or the
                                // stored row lies past the end of the list.
                                if (lastPos < 0 || lastIndex < lastPos) {
                                    return@let
                                }

                                val item = it.data[lastPos]
                                if (item.itemType != 102) {
                                    return@let
                                }

                                adapter.notifyItemChanged(lastPos)
                            }
                        }

                        // The toggle runs after the bookkeeping, and the clicked view's selected
                        // state is set directly instead of notifying its row.
                        cData.isSelected = !cData.isSelected
                        view?.isSelected = cData.isSelected
                    }
                    1, 2 -> {
                        //city
                        if (cData.isSelected) {
                            pAdapter.cityPosition = -1
                            pAdapter.city = null
                        } else {
                            val lastPos = pAdapter.cityPosition
                            val last = pAdapter.city
                            last?.isSelected = false
                            pAdapter.cityPosition = position
                            pAdapter.city = cData
                            //刷新数据显示
                            (adapter as ProductFilterAdapter).let {
                                // itemCount holds the last index, not the size, so the check
                                // matches the province branch.
                                val itemCount = it.data.lastIndex
                                if (lastPos < 0 || itemCount < lastPos) {
                                    return@let
                                }

                                val item = it.data[lastPos]
                                if (item.itemType != 102) {
                                    return@let
                                }

                                adapter.notifyItemChanged(lastPos)
                            }
                        }

                        cData.isSelected = !cData.isSelected
                        view?.isSelected = cData.isSelected
                        //同步地址标签
                        pAdapter.addressInfo?.setTagSelected(cData.isSelected)
                        pAdapter.addressInfo?.city = cData.content
                        pAdapter.refreshAddress()
                    }
                }
            }
        }
    }

}
