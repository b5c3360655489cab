/*
 * Lists the cart lines of one cart type and lets the user tick, change quantity, delete and settle
 * them. initData sends two independent requests. The first gets the lines, nested three lists
 * deep; they are flattened and turned into CartOrderInfo rows by toInfo, which also records each
 * row's cart id in cartIds. The second gets the off-sale lines, which become InvalidBean entries
 * for the dialog and its counter. Deletes reload the tab, a quantity change updates its row only
 * after the server accepts it, and showTotal recomputes the footer from the ticked rows after each
 * change.
 */
package com.zalletia.hobay.function.shoppingcart.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.refresh.RefreshView
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.card.CardResponse
import com.zalletia.hobay.data.response.card.InvalidBean
import com.zalletia.hobay.data.response.card.Settlement
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.shoppingcart.confirmorder.ConfirmOrderAct
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The goods of one cart tab of ShoppingCartFrag (1 barter credit, 2 supermarket, 3 cash) from every
 * shop, as CartOrderInfo rows: tick goods, change their quantity within stock and purchase limit,
 * delete them, settle the ticked ones into an order; goods no longer on sale show in InvalidDialog.
 */
class CartTabFragment : BaseFragment() {

    /**
     * Defaults to 1 when setCartType is never called, and is sent with both list requests.
     */
    private var cartType = 1

    private val presenter = BasePresenter<CartTabFragment>()

    /** The cart line of each row, by row. */
    private val cartIds = HashMap<CartOrderInfo, Long>()
    /**
     * Replaced as a whole on each load. The dialog gets whatever list is current when the counter
     * is tapped.
     */
    private var invalids: List<InvalidBean> = emptyList()

    private val adapter = object : BaseQuickAdapter<CartOrderInfo, BaseViewHolder>(R.layout.item_cart) {
        override fun convert(helper: BaseViewHolder, item: CartOrderInfo) {
            ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_pic), item.imageUrl)
            helper.setText(R.id.tv_name, item.title)
            helper.setText(R.id.tv_shop, item.subtitle)
            helper.setText(R.id.tv_price, PriceUtils.formatPrice(item.price))
            helper.setText(R.id.tv_qty, item.quantity.toString())
            helper.setText(R.id.tv_limit, item.limitText)
            // Set from the model on every bind, because a recycled row would otherwise keep the
            // tick of the row it showed before.
            helper.getView<CheckBox>(R.id.cb).isChecked = item.selected
            // Registers these four views so that their clicks reach setOnItemChildClickListener.
            helper.addOnClickListener(R.id.tv_delete, R.id.cb, R.id.tv_minus, R.id.tv_plus)
        }
    }

    /**
     * cartType is read only in initData, so a change here takes effect on the next load.
     */
    fun setCartType(type: Int) {
        cartType = type
    }

    override fun getLayoutResId(): Int = R.layout.frag_cart_tab

    /**
     * The presenter is attached here, not where it is created.
     */
    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun initView() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(mBaseActivity)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { ProductDetailAct.start(mBaseActivity, it.productId) }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.cb -> {
                    // The tick lives only in the row object and no request is sent. A reload
                    // replaces the rows with new objects from toInfo, which does not set selected.
                    item.selected = !item.selected
                    adapter.notifyItemChanged(position)
                    showTotal()
                }
                // The minus button does nothing at quantity 1, so a line leaves the cart only
                // through delete.
                R.id.tv_minus -> if (item.quantity > 1) changeQty(item, item.quantity - 1)
                R.id.tv_plus -> {
                    // The limit and the stock left bound the quantity.
                    if (item.quantity >= item.specifications[0].availableCount) {
                        // A limited row at its cap shows its limitText. An unlimited row shows the
                        // out-of-stock toast. Index 0 exists because toInfo always builds exactly
                        // one specification.
                        ToastUtils.show(if (item.limited) item.limitText else "库存不足")
                    } else {
                        // The displayed quantity changes only when the update succeeds; see
                        // changeQty.
                        changeQty(item, item.quantity + 1)
                    }
                }
                // Deletes this row's cart line on the server, then reloads the whole tab.
                R.id.tv_delete -> presenter.request(presenter.api().deleteCart(cartIds[item]),
                        BasePresenter.SuccessCallback { initData() }, true)
            }
        }
        // Shown whenever the adapter has no rows, including after a load that returns none.
        adapter.setEmptyView(R.layout.empty, recycler)
        recycler.adapter = adapter
        // Pull-to-refresh runs initData, so both the cart list and the off-sale list are requested
        // again.
        requireView().findViewById<RefreshView>(R.id.refresh).setOnRefreshListener { initData() }
        requireView().findViewById<CheckBox>(R.id.cb_all).setOnClickListener {
            // Reads the box after the click has toggled it, then ticks or unticks every row to
            // match.
            val all = (it as CheckBox).isChecked
            adapter.data.forEach { row -> row.selected = all }
            adapter.notifyDataSetChanged()
            showTotal()
        }
        requireView().findViewById<TextView>(R.id.tv_invalid).setOnClickListener {
            InvalidDialog(mBaseActivity).apply { setData(invalids) }.show()
        }
        requireView().findViewById<TextView>(R.id.tv_delete_selected).setOnClickListener {
            // Maps each ticked row to its cart id. With nothing ticked, the user gets a toast and
            // no request is sent.
            val ids = selected().map { cartIds[it]!! }
            if (ids.isEmpty()) {
                ToastUtils.show("请选择商品")
            } else {
                presenter.request(presenter.api().deleteCarts(ids), BasePresenter.SuccessCallback { initData() }, true)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_settle).setOnClickListener { settle() }
    }

    /**
     * Recomputed from the adapter's rows on every call; no separate selection list is kept.
     */
    private fun selected() = adapter.data.filter { it.selected }

    /**
     * Only the success callback writes the new quantity into the row, so a failed request leaves
     * both the row and the total unchanged.
     */
    private fun changeQty(item: CartOrderInfo, qty: Int) {
        presenter.request(presenter.api().updateCartQty(qty, cartIds[item]!!), BasePresenter.SuccessCallback {
            item.quantity = qty
            adapter.notifyDataSetChanged()
            showTotal()
        }, true)
    }

    /**
     * Sums price times quantity over the ticked rows only. With none ticked, the fold returns
     * BigDecimal.ZERO, so the footer shows a zero total. For example, rows of 151.20 x 3 and 10.00
     * x 1 give 463.60.
     */
    private fun showTotal() {
        // in decimals: 151.20 x 3 is 453.60, where doubles give 453.5999…, which the price format cuts
        val total = selected().fold(java.math.BigDecimal.ZERO) { sum, it ->
            sum + java.math.BigDecimal.valueOf(it.price) * java.math.BigDecimal(it.quantity)
        }.toDouble()
        // The view may already be gone when a request callback lands here; the footer update is
        // then skipped.
        view?.findViewById<TextView>(R.id.tv_total)?.text = getString(R.string.cart_total, PriceUtils.formatPrice(total))
    }

    /** The ticked lines with their quantities go to the order confirmation. */
    private fun settle() {
        // Keyed by cart line id, with the quantity to settle as the value.
        val lines = HashMap<Long, Int>()
        selected().forEach { lines[cartIds[it]!!] = it.quantity }
        if (lines.isEmpty()) {
            ToastUtils.show("请选择商品")
            return
        }
        // The resulting Settlement opens ConfirmOrderAct. A null result opens nothing.
        presenter.request(presenter.api().getSettlement(lines), BasePresenter.SuccessCallback2<Settlement> {
            if (it != null) ConfirmOrderAct.start(mBaseActivity, it)
        }, true)
    }

    /**
     * A tab that has no rows skips this reload.
     */
    override fun onResume() {
        super.onResume()
        // Back from the order confirmation the ordered lines have left the cart.
        if (adapter.data.isNotEmpty()) initData()
    }

    override fun initData() {
        // The lines arrive nested three levels deep. For example, [[[a,b]],[[c]]] flattens to
        // [a,b,c] in server order.
        presenter.request(presenter.api().getCartDetailsList(cartType), BasePresenter.SuccessCallback2<List<List<List<CardResponse>>>> {
            // The refresh spinner is stopped on both success and error.
            view?.findViewById<RefreshView>(R.id.refresh)?.setRefreshing(false)
            // Cleared before mapping because toInfo fills it again for the new rows; otherwise the
            // ids of dropped rows would stay.
            cartIds.clear()
            adapter.setNewData(it?.flatten()?.flatten()?.map { line -> toInfo(line) }?.toMutableList())
            // The new rows come unticked from toInfo, so the select-all box is reset to match.
            view?.findViewById<CheckBox>(R.id.cb_all)?.isChecked = false
            showTotal()
        }, BasePresenter.ErrorCallback { view?.findViewById<RefreshView>(R.id.refresh)?.setRefreshing(false) }, false)
        // Runs independently of the cart request, and either response may arrive first.
        presenter.request(presenter.api().getDownCartDetails(cartType), BasePresenter.SuccessCallback2<List<CardResponse>> { down ->
            invalids = down.orEmpty().map { line ->
                InvalidBean().apply {
                    title = line.productName
                    reason = line.downReason
                    mainImageUrl = line.mainImageUrl ?: line.imageUrl
                }
            }
            view?.findViewById<TextView>(R.id.tv_invalid)?.apply {
                // The counter is hidden when there are no off-sale lines.
                visibility = if (invalids.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
                text = getString(R.string.cart_invalid, invalids.size)
            }
        }, false)
    }

    /**
     * Copies one server line into a row with a single specification. The row is always marked
     * valid and editable.
     */
    private fun toInfo(line: CardResponse): CartOrderInfo {
        val info = CartOrderInfo()
        info.title = line.productName
        info.subtitle = line.sellName
        info.imageUrl = line.mainImageUrl ?: line.imageUrl
        info.remark = line.remark
        info.storeId = line.sellerUserId
        info.productId = line.productId
        info.quantity = line.qty
        info.price = line.price
        info.valid = true
        info.editable = true
        // A limitBuyQty of 0 means no limit; for example, 5 marks the row limited to 5.
        info.limited = line.limitBuyQty > 0
        info.limitCount = line.limitBuyQty
        info.boughtCount = line.hasBuyQty
        info.stock = line.usableQty
        info.specifications = listOf(CartOrderInfo.CartItemInfo().apply {
            skuId = line.productStockId
            price = line.price
            stock = line.usableQty
            limitCount = line.limitBuyQty
            boughtCount = line.hasBuyQty
            skuList = line.specificationSkus
        })
        // Keyed by the new row object, which is how the click handlers find a row's cart line.
        cartIds[info] = line.id
        return info
    }
}
