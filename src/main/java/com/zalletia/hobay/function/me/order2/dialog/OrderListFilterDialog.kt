/*
 * A filter panel that slides in from the right edge lets the user choose one category tag and one
 * status from a grid, then reports the choice through onFinish. Tag clicks go through
 * handleTagClick, which keeps a single highlighted view and passes the category to the adapter.
 * Reset clears the pending choice. Finish compares the adapter's status and the pending category
 * with the last committed pair before calling onFinish.
 */
package com.zalletia.hobay.function.me.order2.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.data.source.FilterItemInfo
import com.zalletia.hobay.utils.DensityUtils
import kotlinx.android.synthetic.main.dialog_order_list_filter.*

class OrderListFilterDialog(context: Context, val type: Int) : Dialog(context, R.style.filter_dialog) {

    // selectedItem and paramCategory hold the last committed choice and are kept while this
    // instance lives; selectedCategory holds the pending category.
    private var selectedItem = FilterItemInfo(0, 0)
    private var paramCategory = 0
    private var selectedCategory = 0
    private var lastCView: View? = null
    var onFinish: ((selectedItem: FilterItemInfo, category: Int, isSelectedIndex: Boolean, isDefCategory: Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            val attributes = attributes
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            // Width is 85% of the screen, rounded by adding 0.5 before truncating: 1080 px gives
            // 918.5, which becomes 918.
            attributes.width = (DensityUtils.getDisplayMetrics().widthPixels * 0.85 + 0.5).toInt()
            attributes.gravity = Gravity.END
            // The edited attributes are assigned back so the window applies the new size and
            // gravity.
            window!!.attributes = attributes
        }
        setContentView(R.layout.dialog_order_list_filter)

        arrayOf(
            btn_finish,
            btn_reset,
            tv_entity,
            tv_circle,
            tv_service,
            tv_haggle,
            tv_sale,
            tv_swap
        ).forEach {
            it.setOnClickListener(clickListener)
        }
        initRecycler()

        // INVISIBLE rather than GONE, so the swap tag still takes its place in the layout.
        if (!Environmental.getBean2().swapEnabled) tv_swap.visibility =
            View.INVISIBLE
    }

    private fun initRecycler() {
        // With vertical scrolling disabled, the grid shows its items without scrolling.
        rv.layoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rv.adapter = adapter
    }

    private fun handleTagClick(v: View, type: Int) {
        var localType = type
        // Clicking the highlighted tag again turns it off and sets the category to 0, meaning no
        // category.
        if (lastCView == v) {
            lastCView?.isSelected = false
            lastCView = null
            localType = 0
        } else {
            lastCView?.isSelected = false
            lastCView = v
            lastCView?.isSelected = true
        }
        selectedCategory = localType
        adapter.firstCategory = localType
    }

    // The adapter is created lazily from the constructor's type the first time initRecycler uses
    // it.
    private val adapter: OrderListFilterAdapter by lazy {
        OrderListFilterAdapter(FilterItemInfo.generate(type), type)
    }

    private val clickListener: View.OnClickListener = View.OnClickListener {
        when (it) {
            btn_finish -> {
                dismiss()
                val selectedIndex = adapter.selectedStatus
                // This is true when neither the status nor the category changed since the last
                // finish; in that case the committed values stay as they are.
                val isSelectedIndex = selectedIndex == selectedItem && selectedCategory == paramCategory
                // Status 0 with category 0 marks the default, unfiltered choice.
                val isDef = selectedIndex.status == 0 && selectedCategory == 0
                if (!isSelectedIndex) {
                    selectedItem = selectedIndex
                    paramCategory = selectedCategory
                }
                onFinish?.invoke(selectedItem, selectedCategory, isSelectedIndex, isDef)
            }
            btn_reset -> {
                // Reset changes only the pending state; the committed pair is left alone until the
                // next finish.
                selectedCategory = 0
                lastCView?.isSelected = false
                lastCView = null
                adapter.lastSelectedPos = -1
                adapter.firstCategory = 0
            }
            tv_entity -> handleTagClick(it, 1)
            tv_circle -> handleTagClick(it, 2)
            tv_service -> handleTagClick(it, 3)
            tv_haggle -> handleTagClick(it, 101)
            tv_sale -> handleTagClick(it, 100)
            tv_swap -> handleTagClick(it, 102)
        }
    }
}
