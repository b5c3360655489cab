/*
 * A 55dp white horizontal bar inflates the product detail bottom layout into itself and passes
 * taps on its five buttons (shop, collection, chat, add, buy now) to an OnBottomClickListener.
 * Child views come from findCachedView, which memoises findViewById in a map, and clearViewCache
 * empties that map. The add button's first visibility comes from the ShopCarBottom styleable
 * attribute, and setAddToCarVisible can change it later. setBuyNowEnable and
 * setCollectionSelection drive the state of the buttons.
 */
package com.zalletia.hobay.function.home.productdetail2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.function.home.productdetail2.api.OnBottomClickListener
import com.zalletia.hobay.utils.getDp

class ShopCarBottom @JvmOverloads constructor(
        context: Context, set: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, set, defStyleAttr) {

    /**
     * Stays null until set, and the safe calls ignore taps until then.
     */
    var onBottomCLick: OnBottomClickListener? = null

    // Looks up a child view by id and caches the result
    fun findCachedView(id: Int): View? {
        // The map is created on first use, so the init block can call this before any other
        // lookup.
        val viewCache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var cachedView = viewCache[id]
        // A view that is not found is stored as null, so the next call searches again.
        if (cachedView == null) {
            cachedView = findViewById(id)
            viewCache[id] = cachedView
        }

        return cachedView
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Declared above the init block so it is already built when init attaches it, since property
     * initialisers and init blocks run in source order.
     */
    private val clickListener: OnClickListener = OnClickListener {
        when (it.id) {
            cn.tanpinhui.R.id.tv_shop -> onBottomCLick?.onShopClick(it)
            cn.tanpinhui.R.id.tv_collection -> onBottomCLick?.onCollectionClick(it)
            cn.tanpinhui.R.id.tv_chat -> onBottomCLick?.onChatClick(it)
            cn.tanpinhui.R.id.tv_add -> onBottomCLick?.onAddClick(it)
            cn.tanpinhui.R.id.tv_buy_now -> onBottomCLick?.onBuyNowClick(it)
        }
    }

    init {
        setBackgroundColor(Color.WHITE)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(55))
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.layout_product_detail_botton, this)
        // Reads the first attribute of the styleable with default true, then recycles the
        // TypedArray; with no attribute set, the add button is shown.
        val addToCarVisible = if (set != null) {
            val a = context.obtainStyledAttributes(set, R.styleable.ShopCarBottom)
            val addToCar = a.getBoolean(0, true)
            a.recycle()
            addToCar
        } else {
            true
        }
        (findCachedView(R.id.tv_add) as TextView).visibility =
                if (addToCarVisible) View.VISIBLE else View.GONE

        arrayOf<TextView>(
                findCachedView(R.id.tv_shop) as TextView,
                findCachedView(R.id.tv_collection) as TextView,
                findCachedView(R.id.tv_chat) as TextView,
                findCachedView(R.id.tv_add) as TextView,
                findCachedView(R.id.tv_buy_now) as TextView
        ).forEach {
            it.setOnClickListener(clickListener)
        }
    }

    fun setOnChildClick(listener: OnBottomClickListener) {
        onBottomCLick = listener
    }

    fun setAddToCarVisible(visible: Boolean) {
        if (visible) {
            // Visibility is written only when it differs from the current value.
            if ((findCachedView(R.id.tv_add) as TextView).visibility != View.VISIBLE) {
                (findCachedView(R.id.tv_add) as TextView).visibility = View.VISIBLE
            }
        } else {
            if ((findCachedView(R.id.tv_add) as TextView).visibility != View.GONE) {
                (findCachedView(R.id.tv_add) as TextView).visibility = View.GONE
            }
        }
    }

    fun isAddToCarVisible(): Boolean {
        return (findCachedView(R.id.tv_add) as TextView).visibility == View.VISIBLE
    }

    fun setBuyNowEnable(enable: Boolean) {
        // Disabled buttons are dimmed to 0.618 alpha, and buy-now and add always share the same
        // enabled state.
        val alpha = if (enable) 1F else 0.618F
        if (findCachedView(R.id.tv_buy_now) != null) {
            (findCachedView(R.id.tv_buy_now) as TextView).isEnabled = enable
            (findCachedView(R.id.tv_buy_now) as TextView).alpha = alpha
        }
        if (findCachedView(R.id.tv_add) != null) {
            (findCachedView(R.id.tv_add) as TextView).isEnabled = enable
            (findCachedView(R.id.tv_add) as TextView).alpha = alpha
        }
    }

    /**
     * 设置是否收藏
     *
     * @param isState  是否收藏 true已收藏，false未收藏
     */
    fun setCollectionSelection(isState: Boolean) {
        (findCachedView(R.id.tv_collection) as TextView).isSelected = isState
    }

    /**
     * @return 是否收藏 true 已收藏, false 未收藏
     */
    fun isCollectionSelected(): Boolean {
        return (findCachedView(R.id.tv_collection) as TextView).isSelected
    }

    fun clearViewCache() {
        // Later lookups go back to findViewById.
        viewCache?.clear()
    }

}
