package com.zalletia.hobay.function.shoppingcart.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.refresh.RefreshView
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.card.CardResponse
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The goods of one cart (1 barter credit, 2 supermarket, 3 cash) from every shop: a row opens the
 * goods, its delete button takes it out of the cart.
 */
class CartTabFragment : BaseFragment() {

    private var cartType = 1

    private val presenter = BasePresenter<CartTabFragment>()

    private val adapter = object : BaseQuickAdapter<CardResponse, BaseViewHolder>(R.layout.item_cart) {
        override fun convert(helper: BaseViewHolder, item: CardResponse) {
            ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_pic), item.mainImageUrl ?: item.imageUrl)
            helper.setText(R.id.tv_name, item.productName)
            helper.setText(R.id.tv_shop, item.sellerCompanyName ?: item.sellerNickname ?: "")
            helper.setText(R.id.tv_price, PriceUtils.formatPrice(item.price) + "  x" + item.qty)
            helper.addOnClickListener(R.id.tv_delete)
        }
    }

    fun setCartType(type: Int) {
        cartType = type
    }

    override fun getLayoutResId(): Int = R.layout.frag_cart_tab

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
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            presenter.request(presenter.api().deleteCart(item.id), BasePresenter.SuccessCallback { adapter.remove(position) }, true)
        }
        adapter.setEmptyView(R.layout.empty, recycler)
        recycler.adapter = adapter
        requireView().findViewById<RefreshView>(R.id.refresh).setOnRefreshListener { initData() }
    }

    override fun initData() {
        presenter.request(presenter.api().getCartDetailsList(cartType), BasePresenter.SuccessCallback2<List<List<List<CardResponse>>>> {
            view?.findViewById<RefreshView>(R.id.refresh)?.setRefreshing(false)
            adapter.setNewData(it?.flatten()?.flatten()?.toMutableList())
        }, BasePresenter.ErrorCallback { view?.findViewById<RefreshView>(R.id.refresh)?.setRefreshing(false) }, false)
    }
}
