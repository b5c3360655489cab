/*
 * Tracks which of several sort controls is selected and, for the price control, cycles a
 * three-step price order. It keeps each view's isSelected flag and the price TextView's end
 * drawable in step with that order. Construction selects the first listed view. Each click is then
 * passed to handleSortClick, which compares it with mLastSelectedSort and either advances the
 * price cycle or switches the selection through changeState. Choosing another listed view resets
 * the price order to unchecked.
 */
package com.zalletia.hobay.function.application.hobayTogether.decoration

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R


/**
 * 用来管理价格排序的状态
 * @param views 状态提示控件
 * @param tvPrice 价格tv
 */
class SortStateHelper(private val views: List<View>, private val tvPrice: View?) {

    /**
     * This is null only when the list was empty at construction, and changeState never moves it
     * away from null, so every click is then ignored.
     */
    var mLastSelectedSort: View? = null

    var mCurrentPriceState = PRICE_UN_CHECK

    companion object Factory {
        @JvmStatic
        val PRICE_UN_CHECK = 1 // 无状态

        @JvmStatic
        val PRICE_UP = 2 // 升序

        @JvmStatic
        val PRICE_DOWN = 3 // 降序
    }

    init {
        mLastSelectedSort = if (views.isNotEmpty())views[0] else null
        mLastSelectedSort?.isSelected = true
        mCurrentPriceState = PRICE_UN_CHECK
    }


    /**
     * @return true 排序状态不发生任何变化
     */
    public fun handleSortClick(view: View): Boolean {

        if (mLastSelectedSort == null) return false

        // A repeat click on the selected non-price view is the only path that returns true; the
        // price view instead advances its order on every click.
        if (view == mLastSelectedSort && view != tvPrice) {
            //当前sort 不发生变化
            return true
        } else if (view == tvPrice) {

            var resId: Int = R.drawable.ic_price_sort_uncheck
            // The cycle runs unchecked to up (which also selects the price view), up to down, then
            // down back to up; unchecked returns only when another listed view is chosen.
            if (mCurrentPriceState == PRICE_UN_CHECK) {
                mCurrentPriceState = PRICE_UP
                changeState(view)
                resId = R.drawable.ic_price_sort_up
            } else if (mCurrentPriceState == PRICE_UP) {
                mCurrentPriceState = PRICE_DOWN
                resId = R.drawable.ic_price_sort_down
            } else if (mCurrentPriceState == PRICE_DOWN) {
                mCurrentPriceState = PRICE_UP
                resId = R.drawable.ic_price_sort_up
            }

            (tvPrice as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)

        } else if (views.contains(view)) {

            //如果反选价格level，则设为无状态
            mLastSelectedSort?.let {
                    lastSelectedSort ->
                if (lastSelectedSort == tvPrice) {
                    mCurrentPriceState = PRICE_UN_CHECK
                    val drawable =
                        ContextCompat.getDrawable(App.getContext(), R.drawable.ic_price_sort_uncheck)
                    (tvPrice as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        drawable,
                        null
                    )
                }
            }
            changeState(view)
        }

        return false
    }

    private fun changeState(view: View) {
        if (mLastSelectedSort == null) return
        mLastSelectedSort?.isSelected = false
        mLastSelectedSort = view
        mLastSelectedSort?.isSelected = true
    }


}
