/*
 * Shows a two-column grid of products for one info entry, whose id and type come from the fragment
 * arguments, and lets the user re-sort it, page through it, open a product, search, open the cart
 * or pick one of two upload paths from a popup. configViews passes the arguments to the presenter
 * and wires every listener. onGetData asks the presenter for page 1. The presenter answers through
 * querySuccess or queryError, which fill the adapter through the base class. sortType is shared by
 * the sort buttons, reloads and load-more paging.
 */
package com.zalletia.hobay.function.supermarket.product

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.FrameActKT
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.search.RspSearchedProduct
import com.zalletia.hobay.dialog.pop.SelectPopupWindow
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.function.shoppingcart.adapter.ShoppingCartFrag
import com.zalletia.hobay.function.supermarket.info.product.MarketInfoProductContract
import com.zalletia.hobay.function.supermarket.info.product.MarketInfoProductPresenter
import com.zalletia.hobay.function.supermarket.search.SupermarketSearchFragment
import com.zalletia.hobay.function.supermarket.selectproduct.SelectProductFragment2
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.PriceUtils2
import com.zalletia.hobay.utils.ProductUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.ruffian.library.widget.RTextView

class MarketInfoProductFrag() : BaseLazyFragment(), MarketInfoProductContract.IView {

    private val presenter = MarketInfoProductPresenter(this)
    private val adapter = ProductAdapter()
    /**
     * Sort code sent to the presenter: 1 complex, 2 newest, 3 sales volume, 4 price ascending, 5
     * price descending, going by the buttons and arrow drawables below.
     */
    private var sortType = 1
    override fun getLayoutResId(): Int {
        return R.layout.frag_market_info_product
    }

    override fun configViews() {
        val infoType = arguments?.getString("infoType")
        // Bundle.getLong returns 0 for a missing key, so infoId is null only when the arguments
        // bundle itself is null.
        val infoId = arguments?.getLong("infoId")
        presenter.set(infoId, infoType)
        // The first query is only started here when a type was passed; start() refuses to open the
        // fragment without one.
        if (!TextUtils.isEmpty(infoType)) {
            view!!.findViewById<LinearLayout>(R.id.ll_title).visibility = View.VISIBLE
            view!!.findViewById<RTextView>(R.id.tv_t).text = infoType
            setGone(true, view!!.findViewById(R.id.iv_search))
            onGetData()
        }
        // The first access to pop2 inflates the popup through popDelegate, so mBaseActivity must
        // already be available here.
        pop2.contentView.findViewById<TextView>(R.id.tv_first).setOnClickListener {
            SelectProductFragment2.uploadProduct(this@MarketInfoProductFrag.mBaseActivity,-1,infoId)
            pop2.dismiss() }
        pop2.contentView.findViewById<TextView>(R.id.tv_second).setOnClickListener {
            PublishProductListFragment.start(this@MarketInfoProductFrag.mBaseActivity)
            pop2.dismiss()
        }
        view!!.findViewById<ImageView>(R.id.tv_upload).setOnClickListener {
            pop2.showUp2(view!!.findViewById(R.id.tv_upload))
        }
        view!!.findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        view!!.findViewById<RTextView>(R.id.tv_t).setOnClickListener {
            finish()
        }
        view!!.findViewById<ImageView>(R.id.iv_shop_cart2).setOnClickListener {
            ShoppingCartFrag.start(mBaseActivity)
        }
        view!!.findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            SupermarketSearchFragment.productSearch(mBaseActivity,infoId)
        }
        view!!.findViewById<TextView>(R.id.tv_sort_complex).setOnClickListener {
            updateSortType(1)
        }
        view!!.findViewById<TextView>(R.id.tv_sort_new).setOnClickListener {
            updateSortType(2)
        }
        view!!.findViewById<TextView>(R.id.tv_sort_volume).setOnClickListener {
            updateSortType(3)
        }
        view!!.findViewById<TextView>(R.id.tv_sort_price).setOnClickListener {
            // Price toggles between the two directions: from 4 it goes to 5, and from any other
            // code, including 5, it goes to 4.
            updateSortType(if (sortType == 4) 5 else 4)
        }
        view!!.findViewById<RecyclerView>(R.id.rv).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Even positions are treated as the left column: 10dp outside and 5dp inside,
                // mirrored for odd positions. The inner gap is then 5+5=10dp, matching the outer
                // margins. Only the first row (positions 0 and 1) gets a 10dp top, and every item
                // gets a 10dp bottom.
                val pos = parent.getChildAdapterPosition(view)
                var left: Int
                var right: Int
                if (pos % 2 == 0) {
                    left = 10.getDp()
                    right = 5.getDp()
                } else {
                    left = 5.getDp()
                    right = 10.getDp()
                }
                val top =
                    if (pos == 0 || pos == 1) {
                        10.getDp()
                    } else {
                        0
                    }
                outRect.set(left, top, right, 10.getDp())
            }

        })
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener({
            // The next page number comes from the count of loaded items at ten per page; for
            // example, with 20 items loaded it requests page 3.
            presenter.query(sortType, adapter.itemCount / 10 + 1)
        }, view!!.findViewById(R.id.rv))
        view!!.findViewById<RecyclerView>(R.id.rv).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            //点击item
            adapter.getItem(position)?.let {
                ProductDetailAct.start(mBaseActivity, it.id)
            }
        }
    }

    private fun updateSortType(type: Int) {
        // Tapping the already active sort does nothing, so it does not refetch; the price button
        // always passes a different code because it toggles.
        if (sortType == type) return
        // The old button is reset before the new one is highlighted. Codes 4 and 5 share the same
        // TextView, so resetting afterwards would grey out the price button just selected.
        when (sortType) {
            1 -> {
                changeColor(view!!.findViewById<TextView>(R.id.tv_sort_complex), false)
            }

            2 -> {
                changeColor(view!!.findViewById<TextView>(R.id.tv_sort_new), false)
            }
            3 -> {
                changeColor(view!!.findViewById<TextView>(R.id.tv_sort_volume), false)

            }
            4, 5 -> {
                changeColor(view!!.findViewById<TextView>(R.id.tv_sort_price), false)
                view!!.findViewById<TextView>(R.id.tv_sort_price).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_default, 0)

            }
        }
        when (type) {
            1 -> {
                changeColor(view!!.findViewById<TextView>(R.id.tv_sort_complex), true)
            }

            2 -> {
                changeColor(view!!.findViewById<TextView>(R.id.tv_sort_new), true)
            }
            3 -> {
                changeColor(view!!.findViewById<TextView>(R.id.tv_sort_volume), true)
            }
            4 -> {
                changeColor(view!!.findViewById<TextView>(R.id.tv_sort_price), true)
                view!!.findViewById<TextView>(R.id.tv_sort_price).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_asc, 0)
            }
            5 -> {
                changeColor(view!!.findViewById<TextView>(R.id.tv_sort_price), true)
                view!!.findViewById<TextView>(R.id.tv_sort_price).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_desc, 0)
            }
        }
        // sortType is stored before onGetData so the reload uses the new order and restarts from
        // page 1.
        sortType = type
        onGetData()
    }

    /**
     * Selected buttons are dark and bold, unselected ones grey and normal weight.
     */
    private fun changeColor(view: TextView, select: Boolean) {
        if (select) {
            view.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.color_111111))
            view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            view.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.color_808080))
            view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * setGone receives the negation, so passing true here keeps the upload icon visible.
     */
    fun setUploadShow(show: Boolean) {
        setGone(!show, view!!.findViewById(R.id.tv_upload))
    }

    /**
     * Every call restarts from page 1 with the current sortType; paging beyond that goes only
     * through the load-more listener.
     */
    override fun onGetData() {
        super.firstShow()
        presenter.query(sortType, 1)
    }

    override fun querySuccess(info: RspSearchInfo<RspSearchedProduct>?, isLoad: Boolean) {
        // The empty view is attached before the results are handed over, so an empty first page
        // shows the empty layout; setEmpty attaches it only once.
        setEmpty()
        super.handleSearchResult(info, isLoad, adapter)
    }

    private fun setEmpty() {
        if (adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.empty, view!!.findViewById(R.id.rv))
        }
    }

    override fun queryError(isLoad: Boolean) {
        // Only a failed load-more marks the footer as failed; a failed first page just leaves the
        // empty view in place.
        if (isLoad) {
            adapter.loadMoreFail()
        }
        setEmpty()
    }

    private inner class ProductAdapter() : BaseQuickAdapter<RspSearchedProduct, BaseViewHolder>(R.layout.item_market_info_product) {
        override fun convert(holder: BaseViewHolder?, item: RspSearchedProduct?) {
            bindProduct(holder, item);
        }

        /**
         * If either the holder or the product is null, the row is left unbound.
         */
        protected fun bindProduct(holder: BaseViewHolder?, product: RspSearchedProduct?) {
            if (holder == null) {
                return;
            }
            if (product == null) {
                return;
            }
            // The sales count is formatted and placed after a fixed label.
            holder.setText(R.id.tv_num, "销量" + PriceUtils2.formatCount(product.sales));
            holder.getView<TextView>(R.id.tv_price).let {
                it.typeface = PriceUtils.getPriceTypeface()
                // The raw price is formatted by PriceUtils2 first, and that string is then styled
                // by PriceUtils.
                it.text = PriceUtils.formatPriceText(PriceUtils2.formatPriceSmart(product.price))
            }
            ImageLoader.loadProductImage(holder.getView(R.id.iv_pic), product.imageUrl)
            // A missing storage id from the presenter is passed to setTitle as 0.
            ProductUtils.setTitle(holder.getView<TextView>(R.id.tv_title), product.title, presenter.getStorageId() ?: 0
                    , product.productType)
        }
    }

    override fun getPresenter(): MarketInfoProductPresenter {
        return presenter
    }

    /**
     * The popup is built on first use of pop2: it inflates pop_select without a parent at 100dp by
     * 110dp.
     */
    private val popDelegate = lazy {
        val v = LayoutInflater.from(mBaseActivity).inflate(R.layout.pop_select, null);
        SelectPopupWindow(v, 100.getDp(), 110.getDp())
    }

    private val pop2: SelectPopupWindow by popDelegate

    companion object {

        @JvmStatic
        fun start(act: BaseActivity, infoId: Long?, infoType: String?) {
            // Opening is silently skipped unless both an id and a non-empty type are given, so the
            // fragment always receives both arguments when launched this way.
            if (infoId == null||TextUtils.isEmpty(infoType)) {
                return
            }
            val b = Bundle()
            b.putLong("infoId", infoId)
            b.putString("infoType", infoType)
            FrameActKT.start(act, MarketInfoProductFrag::class.java, b)
        }
    }
}
