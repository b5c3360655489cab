/*
 * Shows search results in a RecyclerView as four row kinds: product cards (type 1), one load-more
 * footer (type 2), recommendation tip rows (type 3) and an empty-result placeholder (type 4).
 * setListDate builds the data as results, then an optional footer, then the current recommendation
 * block. addListDate inserts later pages ahead of the footer, and setRecommend swaps the block
 * kept at the tail. currentLoadStatus is shared by footer binding, footer clicks and the
 * loadEnd/loadFail/loadScs calls the owner makes after onLoadMore. The footer is found by counting
 * back from the end by recommendList.size, so the recommendation block must stay last.
 */
package com.zalletia.hobay.function.home.search.result.product

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.search.RspSearchedProduct
import com.zalletia.hobay.data.response.search.RspSearchedTipsInfo
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ProductUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.setInVisible
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.ListProductImgView
import com.zalletia.hobay.view.tv.PriceTextBuilder

/**
 * 搜索出来的所有商品
 */
class ProductResultAdapter(date: MutableList<MultiItemEntity>?, private val maxSize: Int = 10) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(date) {

    /**
     * Footer states stored in currentLoadStatus; LOAD_SCS means no further page, and the footer is
     * removed or collapsed.
     */
    companion object {
        @JvmStatic
        val LOAD_END = 0
        @JvmStatic
        val LOAD_ING = 1
        @JvmStatic
        val LOAD_FAIL = 2
        @JvmStatic
        val LOAD_SCS = 3
    }

    /**
     * Type numbers here must match getItemType of the items and the branches in convert; type 4
     * has no branch, so its layout shows unchanged.
     */
    init {
        addItemType(1, R.layout.item_together_product_single)
        addItemType(2, R.layout.item_product_result_more)
        addItemType(3, R.layout.item_recommend_for_show)
        addItemType(4, R.layout.search_result_empty)
    }


    /**
     * One shared instance serves as the footer marker; the code finds it by itemType 2, not by
     * identity.
     */
    private object LoadMoreItem : MultiItemEntity {
        override fun getItemType(): Int {
            return 2
        }
    }

    private object EmptyItem : MultiItemEntity {
        override fun getItemType(): Int {
            return 4
        }

    }


    /**
     * Read by convertLoad on every bind and by the footer click listener, so changing it only
     * shows once the footer row is rebound.
     */
    private var currentLoadStatus: Int = LOAD_END

    /* 加载回调 */
    var onLoadMore: (() -> Unit)? = null

    /**
     * Exactly the rows setRecommend appended to the tail, including its header and bottom tips;
     * getLoadPos and addListDate depend on its size to find where results end.
     */
    private var recommendList: MutableList<MultiItemEntity> = arrayListOf()

    /**
     * Null holders or items, type 4 and unknown types bind nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        if (helper == null || item == null) return
        when (item.itemType) {
            1 -> convertProduct(helper, item)
            2 -> convertLoad(helper, item)
            3 -> convertTips(helper, item)
        }
    }

    private fun convertTips(helper: BaseViewHolder, item: MultiItemEntity) {
        // Items of type 3 that are not RspSearchedTipsInfo are skipped without binding.
        val tips = item as? RspSearchedTipsInfo ?: return
        helper.setText(R.id.tv_recommend, tips.tips)
        val vLeft = helper.getView<View>(R.id.v_left_line)
        val vRight = helper.getView<View>(R.id.v_right_line)
        // Tip type 0 shows both side lines and any other type hides them; visibility is only
        // written when it differs.
        if (tips.type == 0) {
            if (vLeft.visibility != View.VISIBLE) {
                vLeft.visibility = View.VISIBLE
            }
            if (vRight.visibility != View.VISIBLE) {
                vRight.visibility = View.VISIBLE
            }
        } else {
            if (vLeft.visibility != View.GONE) {
                vLeft.visibility = View.GONE
            }
            if (vRight.visibility != View.GONE) {
                vRight.visibility = View.GONE
            }
        }
    }

    private fun convertProduct(helper: BaseViewHolder, item: MultiItemEntity) {
        val product = item as? RspSearchedProduct ?: return

        ProductUtils.setTitle(
            helper.getView<TextView>(R.id.tv_name),
            product.title,
            product.mainStorageId,
            product.productType
        )

        helper.setTypeface(
            R.id.tv_price,
            PriceUtils.getPriceTypeface()
        )

        val price = PriceTextBuilder(product.price, product.getDiscount(), product.productType).build()
        helper.setText(R.id.tv_price, price)

        val ivPic = helper.getView<ListProductImgView>(R.id.iv_product_pic)
        ivPic.setDiscount(product.discountType, product.discount)
        ImageLoader.loadImage(ivPic.getProductView(), product.imageUrl)
        ivPic.setJoinCircle(product.isJoinCircle())

        // For product.type 1 the address view's setInVisible flag is true when province is empty;
        // other types always pass false and show the business area, plus two spaces and the
        // formatted distance when distance is not null.
        if (product.type == 1L) {
            if (TextUtils.isEmpty(product.province)) { // 不用显示
                setInVisible(true, helper.getView<View>(R.id.tv_address))
            } else { // 显示
                setInVisible(false, helper.getView<View>(R.id.tv_address))
                helper.setText(R.id.tv_address, product.getFixedAddress())
            }
        } else {
            setInVisible(false, helper.getView<View>(R.id.tv_address))
            val distance = product.distance
            helper.setText(
                R.id.tv_address,
                product.getBusinessArea() + if (distance == null) "" else "  " + PriceUtils.formatDistance(distance)
            )
        }

        // The recommend label's gone flag is the negation of product.recommend().
        setGone(!product.recommend(), helper.getView<View>(R.id.tv_recommend))
    }

    private fun convertLoad(helper: BaseViewHolder, item: MultiItemEntity) {
        val llLoading = helper.getView<View>(R.id.ll_loading)
        val tvMore = helper.getView<TextView>(R.id.tv_more)

        // The listener is set again on each bind. A click in LOAD_END or LOAD_FAIL moves to
        // LOAD_ING, rebinds this row to show the spinner, then calls onLoadMore. Clicks during
        // LOAD_ING or LOAD_SCS do nothing, so a second request cannot start while one is pending.
        helper.itemView.setOnClickListener {
            when (currentLoadStatus) {
                LOAD_END -> {
                    currentLoadStatus = LOAD_ING
                    notifyItemChanged(helper.layoutPosition)
                    onLoadMore?.invoke()
                }
                LOAD_FAIL -> {
                    currentLoadStatus = LOAD_ING
                    notifyItemChanged(helper.layoutPosition)
                    onLoadMore?.invoke()
                }
                else -> Unit
            }
        }

        // Resets the height to 40dp because the LOAD_SCS branch sets it to 0 and holders are
        // recycled; without this a reused footer would stay collapsed.
        if ((helper.itemView.layoutParams?.height ?: 0) != 40.getDp()) {
            helper.itemView.layoutParams =
                helper.itemView.layoutParams?.apply {
                    height = 40.getDp()
                } ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40.getDp())
        }

        when (currentLoadStatus) {
            LOAD_END -> {
                if (tvMore.visibility != View.VISIBLE) {
                    tvMore.visibility = View.VISIBLE
                }
                tvMore.text = "查看更多"
                if (llLoading.visibility != View.GONE) {
                    llLoading.visibility = View.GONE
                }
            }
            LOAD_ING -> {
                if (tvMore.visibility != View.GONE) {
                    tvMore.visibility = View.GONE
                }
                if (llLoading.visibility != View.VISIBLE) {
                    llLoading.visibility = View.VISIBLE
                }
            }
            LOAD_FAIL -> {
                if (tvMore.visibility != View.VISIBLE) {
                    tvMore.visibility = View.VISIBLE
                }
                tvMore.text = "加载失败，请点我重试"
                if (llLoading.visibility != View.GONE) {
                    llLoading.visibility = View.GONE
                }
            }
            // Collapses the row to zero height instead of toggling its child views.
            LOAD_SCS -> {
                helper.itemView.layoutParams = helper.itemView.layoutParams?.apply {
                    height = 0
                } ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
                )
            }
            else -> {
                if (tvMore.visibility != View.VISIBLE) {
                    tvMore.visibility = View.VISIBLE
                }
                tvMore.text = "查看更多"
                if (llLoading.visibility != View.GONE) {
                    llLoading.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A first page with at least maxSize items gets the footer and LOAD_END, so with maxSize 10
     * and 10 results the data is 10 products, the footer, then recommendations. A shorter page
     * gets no footer and LOAD_SCS. The footer is added to the caller's list itself.
     */
    fun setListDate(list: MutableList<MultiItemEntity>?) {
        if (list?.isNotEmpty() == true) {
            if (list.size >= maxSize) {
                currentLoadStatus = LOAD_END
                list.add(LoadMoreItem)
            } else {
                currentLoadStatus = LOAD_SCS
            }

            val newList = mutableListOf<MultiItemEntity>().apply {
                addAll(list)
                addAll(recommendList)
            }
            setNewData(newList)
        } else {
            currentLoadStatus = LOAD_SCS
            val newList = mutableListOf<MultiItemEntity>().apply {
                add(EmptyItem)
                addAll(recommendList)
            }
            setNewData(newList)
        }
    }

    /**
     * With 10 products, the footer at index 10 and 5 recommendation rows (size 16), getLoadPos
     * returns 10, so the new page goes in at 10 and pushes the footer after it. With no footer the
     * page goes just before the recommendation block, clamped to 0.
     */
    fun addListDate(list: List<MultiItemEntity>?) {
        if (list?.isNotEmpty() == true) {
            val size = getLoadPos().let {
                if (it == -1) {
                    super.getData().size - recommendList.size
                } else it
            }
            addData(if (size < 0) 0 else size, list)
            // A page shorter than maxSize ends paging and removes the footer; a full page returns
            // the footer to its tappable state.
            if (list.size < maxSize) {
                loadScs()
            } else {
                loadEnd()
            }
        } else {
            loadScs()
        }
    }

    /**
     * Null or empty input is ignored and the old block stays. The old block is removed from the
     * tail only when the data holds more rows than that block.
     */
    fun setRecommend(list: MutableList<MultiItemEntity>?) {
        if (list?.isNotEmpty() == true) {
            Logger.d("Recommend#Adapter -> getRecommendScs")
            val currentData = super.getData()
            /* 移除老数据 */
            if (recommendList.isNotEmpty() && currentData.isNotEmpty() && currentData.size > recommendList.size) {
                val startPos = currentData.size - recommendList.size
                val endPos = currentData.size
                currentData.subList(startPos, endPos).clear()
                // Data indices are shifted by header rows, so headerLayoutCount plus the shortened
                // size is the adapter position of the first removed row.
                notifyItemRangeRemoved(headerLayoutCount + currentData.size, recommendList.size)
                Logger.d("Recommend#Adapter -> getRecommendScs - remove old")
            }
            Logger.d("Recommend#Adapter -> getRecommendScs - add new")
            /* 处理新数据 */
            list.add(0, RspSearchedTipsInfo.recommend("推荐商品"))
            list.add(RspSearchedTipsInfo.bottom("已经到底啦"))
            recommendList = list
            addData(recommendList)
        }
    }

    /*----------------------------- 处理加载更多状态 -----------------------------*/

    fun loadEnd() {
        // Rebinds the footer only when getLoadPos finds it; -1 fails the range check.
        currentLoadStatus = LOAD_END
        val size = getLoadPos()
        if (size in 0 until itemCount) {
            notifyItemChanged(size)
        }
    }

    /**
     * Same as loadEnd, but the footer then shows the retry text and accepts a click to retry.
     */
    fun loadFail() {
        currentLoadStatus = LOAD_FAIL
        val size = getLoadPos()
        if (size in 0 until itemCount) {
            notifyItemChanged(size)
        }
    }

    /**
     * Removes the footer if present; the status also makes any later bind of a footer collapse it.
     */
    fun loadScs() {
        currentLoadStatus = LOAD_SCS
        val size = getLoadPos()
        val dates = super.getData()
        if (size in 0..dates.lastIndex) {
            val data = dates[size]
            if (data.itemType == 2) {
                remove(size)
            }
        }
    }

    /**
     * The footer can only sit just before the recommendation block, at lastIndex minus
     * recommendList.size; with size 16 and 5 recommendation rows that is 15 - 5 = 10. Returns -1
     * when that index is out of range or holds another type.
     */
    private fun getLoadPos(): Int {
        val currentData = super.getData()
        val posCount = currentData.lastIndex - recommendList.size

        if (posCount in 0..currentData.lastIndex) {
            val data = currentData[posCount]
            if (data.itemType == 2) {
                return posCount
            }
        }
        return -1
    }

    /**
     * True only from a footer click until the owner calls loadEnd, loadFail or loadScs, or
     * setListDate resets the status.
     */
    fun isLoad(): Boolean = currentLoadStatus == LOAD_ING

}
