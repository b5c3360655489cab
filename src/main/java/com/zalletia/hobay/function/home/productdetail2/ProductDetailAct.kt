/*
 * The product detail screen. createPresenter reads the product id and attaches two presenters, and
 * configViews wires the header, lists, bottom bar and comment filters. initData loads the product.
 * Its success path stores it in info, sets up the bottom bar and picks a default stock, then sends
 * the shop, recommendation, grade and comment requests. The click handlers in onClick and the
 * specification and cart steps all read info, so they do nothing until the product has loaded. The
 * cart and buy buttons go through showSku, which may ask for a specification, and then submit,
 * which sells the stock held in the stock field. Comments are paged by commentPage: the filter
 * tabs reset it, and it advances only when a page brings rows.
 */
package com.zalletia.hobay.function.home.productdetail2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.request.cart.ConfirmReq
import com.zalletia.hobay.data.request.cart.SaveCartReq
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest
import com.zalletia.hobay.data.response.ProductInfoResponse
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.data.response.confirmorder.BuyResp
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo
import com.zalletia.hobay.data.response.productdetail.ShopInfoBean
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.data.response.shop.RspShopBaseInfo
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.shoppingcart.confirmorder.ConfirmOrderAct
import com.zalletia.hobay.function.home.complaints.publish.ComplaintsProductBean
import com.zalletia.hobay.function.home.complaints.publish.ComplaintsProductFragment
import com.zalletia.hobay.function.home.productdetail2.adapter.ProductDetailAdapter
import com.zalletia.hobay.function.home.productdetail2.api.OnBottomClickListener
import com.zalletia.hobay.function.home.productdetail2.api.ProductDetailHost
import com.zalletia.hobay.function.home.productdetail2.comment.IProductComment
import com.zalletia.hobay.function.home.productdetail2.comment.ProductCommentPresenter
import com.zalletia.hobay.function.home.productdetail2.comment.ProductPropertyAdapter
import com.zalletia.hobay.function.home.productdetail2.entity.dialog.SkuDialog
import com.zalletia.hobay.function.home.productdetail2.entity.dialog.SkuDialogBean
import com.zalletia.hobay.function.home.productdetail2.entity.property.ProductPropertyHeaderHolder
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.function.me.invite.QrFileSaver
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.module.config.UrlBuilder
import com.zalletia.hobay.utils.QrCodeUtils
import com.zalletia.hobay.utils.SpHelper
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.act_product_detail.*

/**
 * A product's page: its pictures, price, specifications, seller and reviews in a header
 * (ProductPropertyHeaderHolder), its description pictures and the recommended goods below
 * (ProductDetailAdapter), and the bottom bar (ShopCarBottom): shop, collect, chat, add to cart,
 * buy now. The title bar's bubble shares the page, shows its QR code or files a complaint.
 */
class ProductDetailAct : BaseActivity(), ProductDetailHost, OnBottomClickListener, IProductComment.View,
        View.OnClickListener {

    // Shop info shared through the host interface; loadShop fills it and bindHeader reads it.
    override val shopState = ProductDetailHost.ShopState()

    private val presenter = BasePresenter<ProductDetailAct>()
    private lateinit var commentPresenter: ProductCommentPresenter
    private lateinit var header: ProductPropertyHeaderHolder
    // Description pictures are added in the product callback before the recommendation request is
    // sent, so they always come ahead of the recommendation marker and goods.
    private val adapter = ProductDetailAdapter(ArrayList<MultiItemEntity>())
    private val commentAdapter = ProductPropertyAdapter(null)
    // Stays -1 when the extra is missing, and every request then uses -1.
    private var productId = -1L
    private var info: RspSingleProductInfo? = null
    // The stock that submit sells or adds to the cart. initData sets a default and the
    // specification dialog replaces it; null means no stock to sell.
    private var stock: PublishProductRequest.ProductStockWithStockImagesBean? = null
    // The page number of the comments last loaded.
    private var commentPage = 1

    override fun getLayoutResId(): Int = R.layout.act_product_detail

    override fun createPresenter(): BasePresenter<*> {
        // Read before the comment presenter is built, because that presenter takes the id.
        productId = intent.getLongExtra(ARGS_PRODUCT_ID, -1L)
        presenter.attachView(this)
        commentPresenter = ProductCommentPresenter(productId)
        commentPresenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        tv_center.setText(R.string.product_detail)
        iv_back.setOnClickListener { onBackPressed() }
        iv_more.setOnClickListener { v ->
            val mine = info?.userId == UserInfoUtils.getInstance().userId
            ProductBubblePopup(this, this, mine, false).showAt(v)
        }
        header = ProductPropertyHeaderHolder(rv, this)
        // The spread operator passes the picture array to the varargs parameter.
        header.onImgPageClick = { index, data -> LookPhotoActivity.start(this, index, *data) }
        adapter.addHeaderView(header.contentView)
        adapter.setOnItemClickListener { _, _, position ->
            (adapter.getItem(position) as? ProductInfoResponse)?.let { start(this, it.id) }
        }
        rv.adapter = adapter
        bottom_bar.setOnChildClick(this)
        // Stays disabled until the product loads and turns out to be valid and not sold out.
        bottom_bar.setBuyNowEnable(false)
        rv_comment.adapter = commentAdapter
        // Asks for the page after commentPage. commentPage advances only when showComments gets
        // rows, so an empty or failed page is requested again with the same number.
        commentAdapter.setOnLoadMoreListener({ commentPresenter.getNextComments(commentPage + 1) }, rv_comment)
        // Each filter tab reloads comments from page 1 with its own condition key.
        mapOf(tv_comment_all to "all", tv_comment_good to "good", tv_comment_bad to "bad", tv_comment_pic to "pic")
                .forEach { (tv, condition) -> tv.setOnClickListener { loadComments(condition) } }
    }

    override fun initData() {
        presenter.request(presenter.api.getProductDetailById(productId), BasePresenter.SuccessCallback2<ResultResponse<RspSingleProductInfo>> {
            // Without a result info stays null, and every action handler stays inactive.
            val product = it?.result ?: return@SuccessCallback2
            val swapStockId = intent.getLongExtra(ARGS_SKU_ID, -1L)
            // Tells the product to use the stock given by the sku extra; -1 means none was passed.
            product.dealWithStock(swapStockId != -1L, swapStockId)
            info = product
            bottom_bar.setCollectionSelection(product.collection != null)
            bottom_bar.setBuyNowEnable(product.isValid && !product.isSoldOut)
            // The default stock is the swap stock if one is set, otherwise the first stock with
            // usable quantity above 0. If every stock is empty it is null, which submit turns into
            // a stock-empty toast.
            stock = product.swapStock ?: product.productStockWithStockImages?.firstOrNull { s -> s.usableQty > 0 }
            product.productDetailImages?.let { adapter.addData(it) }
            loadShop(product)
            loadRecommends()
            // The grade info request is sent only for logged-in users.
            if (isLoggedIn) {
                presenter.request(presenter.api.payGradeInfo, BasePresenter.SuccessCallback2<GradeInfoResp> { grade -> header.bindGradeInfo(grade) }, false)
            }
            // The first comment load runs only when the comment presenter reports that it needs
            // data.
            if (commentPresenter.shouldGetData()) commentPresenter.getCommentInfo("all")
        }, true)
    }

    private fun loadShop(product: RspSingleProductInfo) {
        // The header is bound on success and on error alike, so it shows even without shop info.
        // On error, shopInfo keeps whatever it held before.
        presenter.request(presenter.hobayApi.getStoreBasicInfo(product.userId), BasePresenter.SuccessCallback2<RspShopBaseInfo> {
            shopState.shopInfo = ShopInfoBean().apply { storeinformation = it }
            bindHeader(product)
        }, BasePresenter.ErrorCallback { bindHeader(product) }, false)
    }

    private fun bindHeader(product: RspSingleProductInfo) {
        val shop = shopState.shopInfo?.storeinformation
        // Collects certification codes, 1 for personal and 2 for company: both give [1, 2], and
        // none, or a null shop, gives an empty list.
        val certify = listOfNotNull(if (shop?.personalAuthed() == true) 1 else null, if (shop?.companyAuthed() == true) 2 else null)
        header.bindData(product, certify, shopState.shopInfo)
    }

    private fun loadRecommends() {
        // Sends the city stored under "last_gps_city", or null, with the request.
        presenter.request(presenter.api.getProductDetailRecommends(productId, null, null, SpHelper.getInstance().getString("last_gps_city", null)),
                BasePresenter.SuccessCallback2<RspSearchInfo<ProductInfoResponse>> {
                    val list = it?.result
                    if (!list.isNullOrEmpty()) {
                        // The TYPE_RECOMMEND marker row is added only when goods follow it, so an
                        // empty section never appears.
                        adapter.addData(MultiItemEntity { ProductDetailAdapter.TYPE_RECOMMEND })
                        adapter.addData(list)
                    }
                }, false)
    }

    private fun loadComments(condition: String) {
        commentPage = 1
        commentPresenter.getCommentInfo(condition)
    }

    override fun onClick(v: View) {
        // Every click here is ignored until the product has loaded.
        val product = info ?: return
        when (v.id) {
            R.id.tv_address -> PDHelper.onAddressClick(this, v)
            // Opens the comments panel; onBackPressed closes it before leaving the screen.
            R.id.ll_comment -> ll_comments.visibility = View.VISIBLE
            // With a null argument the specification dialog only picks a stock; it does not add or
            // buy.
            R.id.tv_sku -> showSku(null)
            R.id.tv_share -> ShareDialog(this).setShareBean(ShareBean(shareUrl(), product.title, product.description,
                    product.productImages?.firstOrNull()?.imageUrl, this)).show()
            R.id.tv_qr -> {
                // The QR code encodes the same URL as the share dialog, at size 400.
                val dialog = ProductQrDialog(this).withTitle(product.title).withQrBitmap(QrCodeUtils.encode(shareUrl(), 400))
                dialog.withSaveListener {
                    // Saving needs storage permission. On denial the dialog stays open and a toast
                    // explains why.
                    requestPermission(Consumer {
                        if (it.granted) {
                            QrFileSaver.saveBitmapToFile(dialog.mIvQr)
                            ToastUtils.show(getString(R.string.save_success))
                            dialog.dismiss()
                        } else {
                            ToastUtils.showPermissionDenied()
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }.show()
            }
            // Requires login, then copies the product's fields into the complaint form's bean.
            R.id.tv_complaints -> if (checkLogin()) {
                val bean = ComplaintsProductBean().apply {
                    productId = product.id
                    receiveId = product.userId
                    productName = product.title
                    productImage = product.productImages?.firstOrNull()?.imageUrl
                    productPrice = product.price
                    productType = product.productType
                }
                CommonActivity.start(this, getString(R.string.complaint), ComplaintsProductFragment::class.java,
                        Bundle().apply { putParcelable(ComplaintsProductFragment.PARAMETER_KEY, bean) })
            }
        }
    }

    // Builds the share link and QR content from productId alone.
    private fun shareUrl() = UrlBuilder.buildUrl("product/detail?id=$productId")

    /**
     * Asks for the specification first when the product has several stocks; then adds the chosen
     * stock to the cart or buys it (buyNow). A null buyNow only picks.
     */
    private fun showSku(buyNow: Boolean?) {
        val product = info ?: return
        // With no specifications there is no dialog, and submit uses the default stock straight
        // away. A null buyNow then does nothing.
        if (product.specificationWithStockSkus.isNullOrEmpty()) {
            buyNow?.let { submit(it) }
            return
        }
        // The dialog's pick callback swaps stock through findStock, its confirm callback submits,
        // and the third callback updates the header's specification text.
        SkuDialog(this, SkuDialogBean(product, { picked -> stock = findStock(product, picked) }, { submit(it) },
                { header.setSkuText(it, product) })).show()
    }

    // picked maps each specification's index to a chosen sku id. Each index is turned into a (spec
    // name, sku value) pair: with {0 to 11, 1 to 21}, where sku 11 of "Colour" has value "Red" and
    // sku 21 of "Size" has "L", the pairs are (Colour, Red) and (Size, L). The result is the first
    // stock whose specifications contain every pair. Indexes with no match are dropped and add no
    // constraint. With no pairs, all() is true and the first stock is returned. With no matching
    // stock the result is null.
    private fun findStock(product: RspSingleProductInfo, picked: SparseArray<Long>): PublishProductRequest.ProductStockWithStockImagesBean? {
        val values = product.specificationWithStockSkus.mapIndexedNotNull { index, spec ->
            spec.productStockSkus?.firstOrNull { it.id == picked.get(index) }?.value?.let { spec.name to it }
        }
        return product.productStockWithStockImages?.firstOrNull { s ->
            values.all { (name, value) -> s.productStockSkuWithSpecifications?.any { it.name == name && it.value == value } == true }
        }
    }

    private fun submit(buyNow: Boolean) {
        val product = info ?: return
        val chosen = stock
        // A null stock or one with no usable quantity stops both paths with a toast.
        if (chosen == null || chosen.usableQty <= 0) {
            ToastUtils.show(getString(R.string.product_stock_empty))
            return
        }
        if (buyNow) {
            // Buy now settles one unit of the chosen stock, then opens order confirmation with the
            // server's reply.
            val req = ConfirmReq().apply { items.add(ConfirmReq.Item().apply { productId = product.id; productStockId = chosen.id; qty = 1 }) }
            presenter.request(presenter.api.immediatelyBuySettlement(req), BasePresenter.SuccessCallback2<BuyResp> {
                it ?: return@SuccessCallback2
                ConfirmOrderAct.start(this, it)
            }, true)
        } else {
            // Adds one unit of the chosen stock to the cart.
            presenter.requestAction(presenter.api.saveCarts(listOf(SaveCartReq(product.id, chosen.id, 1))),
                    { ToastUtils.show(getString(R.string.add_cart_success)) }, true)
        }
    }

    override fun onShopClick(view: View) {
        info?.let { ShopHomeAct.start(this, it.userId) }
    }

    override fun onCollectionClick(view: View) {
        if (!checkLogin() || info == null) return
        // Reads the bar's current state, and flips it only after the server confirms the add or
        // delete.
        val collected = bottom_bar.isCollectionSelected()
        val call = if (collected) presenter.api.deleteCollection(productId) else presenter.api.addCollection(productId)
        presenter.requestAction(call, { bottom_bar.setCollectionSelection(!collected) }, true)
    }

    override fun onChatClick(view: View) {
        if (checkLogin()) info?.let { ChatAct.startChat(this, it.userId.toString()) }
    }

    override fun onAddClick(view: View) {
        if (checkLogin()) showSku(false)
    }

    override fun onBuyNowClick(view: View) {
        if (checkLogin()) showSku(true)
    }

    override fun showCommentsWithLevel(level: CommentsScoreResult.CommentsScore?, comments: List<CommentaryListRes>?) {
        header.bindComments(level)
        commentAdapter.setNewData(comments)
    }

    override fun showComments(comments: List<CommentaryListRes>?) {
        // A null or empty page ends load-more. Otherwise commentPage advances, so the next
        // load-more asks for the following page.
        if (comments.isNullOrEmpty()) {
            commentAdapter.loadMoreEnd()
        } else {
            commentPage++
            commentAdapter.addData(comments)
            commentAdapter.loadMoreComplete()
        }
    }

    override fun onLoadError() {
        commentAdapter.loadMoreFail()
    }

    override fun onBackPressed() {
        if (ll_comments.visibility == View.VISIBLE) {
            ll_comments.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The comment presenter is attached by hand in createPresenter, so it is detached by hand
        // here.
        commentPresenter.detachView()
        super.onDestroy()
    }

    companion object {
        private const val ARGS_PRODUCT_ID = "args_product_id"
        private const val ARGS_SKU_ID = "args_sku_id"

        /**
         * The product with one of its stock items (a swap good's sku) picked.
         */
        @JvmStatic
        fun start(context: Context, productId: Long, skuId: Long) {
            start(context, Intent(context, ProductDetailAct::class.java).putExtra(ARGS_PRODUCT_ID, productId).putExtra(ARGS_SKU_ID, skuId))
        }

        @JvmStatic
        fun start(context: Context, productId: Long) {
            start(context, Intent(context, ProductDetailAct::class.java).putExtra(ARGS_PRODUCT_ID, productId))
        }

        private fun start(context: Context, intent: Intent) {
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
