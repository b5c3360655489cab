/*
 * Builds and fills the header of a product detail screen: an image pager with a page counter,
 * title and prices, the purchase limit, popularity, freight, shop address, certification and
 * condition badges, a SKU summary, an optional supermarket block and a parameter line. The
 * constructor inflates the layout, strikes through the old-price text and sends clicks from the
 * address, SKU, comment, parameter and supermarket views to one shared listener. Callers then run
 * bindData with the product, its certification codes and the shop info. They may later call
 * bindComments, bindGradeInfo, setSkuText and captureFirstPage, which all look up views in the
 * same contentView. Image taps leave through the onImgPageClick callback, which the caller
 * assigns.
 */
package com.zalletia.hobay.function.home.productdetail2.entity.property

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.ItemClickListener
import com.zalletia.hobay.data.request.publishproduct.ProductOtherParametersBean
import com.zalletia.hobay.data.response.ProductImagesBean
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo
import com.zalletia.hobay.data.response.productdetail.ShopInfoBean
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.function.home.productdetail2.PDHelper
import com.zalletia.hobay.function.home.productdetail2.ProductImagePagerAdapter
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.tv.PriceTextViewKT
import com.ruffian.library.widget.RTextView

/**
 * onClick is not kept as a field; init only attaches it to the clickable header views.
 */
class ProductPropertyHeaderHolder(val parent: ViewGroup, onClick: View.OnClickListener) {
    /**
     * Inflated with attachToRoot false, so the caller must add contentView to a container itself.
     */
    val contentView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product_property_header, parent, false)
    private val context = parent.context

    /**
     * Receives the tapped page index and every image URL from the adapter; when it is null, taps
     * do nothing.
     */
    var onImgPageClick: ((index: Int, data: Array<String>) -> Unit)? = null

    /**
     * Shorthand for findViewById with the type chosen at each call site; nothing is cached, so
     * each use searches the view tree again.
     */
    private fun <T : View> View.find(id: Int) = findViewById<T>(id)

    init {
        // Adds strike-through to the paint flags, keeping the others.
        contentView.find<PriceTextViewKT>(R.id.tv_old_price).paint.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }

        // All five views share one listener, so that listener has to tell them apart by view id.
        arrayOf(
                contentView.find<TextView>(R.id.tv_address),
                contentView.find<TextView>(R.id.tv_sku),
                contentView.find<LinearLayout>(R.id.ll_comment),
                contentView.find<TextView>(R.id.tv_parameter),
                contentView.find<View>(R.id.supermarket_frag)
        ).forEach { it.setOnClickListener(onClick) }

        // The activity row container and its image are handed to PDHelper once, at construction.
        PDHelper.initAct(contentView.find<ConstraintLayout>(R.id.cl_act), contentView.find(R.id.iv_act))
    }

    /**
     * Fills the static parts of the header from one product response. In certify, code 2 takes
     * precedence over 1 when both are present. A null shopInfo, or one without coordinates,
     * removes the address icon and disables the address view.
     */
    fun bindData(productInfo: RspSingleProductInfo, certify: List<Int>, shopInfo: ShopInfoBean?) {
        // The sold-out overlay is a ViewStub and is inflated only for sold-out products.
        if (productInfo.isSoldOut()) {
            contentView.find<ViewStub>(R.id.vs_sold_out).inflate()
        }

        // image list
        val imgAdapter = ProductImagePagerAdapter(productInfo.productImages)
        // Taps from the pager adapter are routed here and then on to onImgPageClick.
        imgAdapter.setItemClickListener(object : ItemClickListener<ProductImagesBean> {
            override fun onItemClick(data: ProductImagesBean?, itemView: View?, position: Int) {
                onImageClicked(data, itemView, position)
            }

            private fun onImageClicked(data: ProductImagesBean?, itemView: View?, position: Int) {
                // URLs are read from the adapter's list at tap time, not from productInfo; an
                // empty list shows a toast instead of calling back.
                val images = imgAdapter.images.map { it.imageUrl }
                if (images.isEmpty()) {
                    ToastUtils.showToast("获取数据失败, 请重试")
                    return
                }
                onImgPageClick?.invoke(position, images.toTypedArray())
            }
        })
        contentView.find<ViewPager>(R.id.img_pager).apply {
            adapter = imgAdapter
        }
        // The page index is zero-based but shown one-based: selecting index 2 of 5 images shows 3
        // and 5 through look_number.
        contentView.find<ViewPager>(R.id.img_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                contentView.find<RTextView>(R.id.tv_indicator)
                        .text = parent.context.getString(R.string.look_number, position + 1, imgAdapter.count)
            }
        })
        // Sets the counter before any swipe: 1 of n when there are images, otherwise 0 of 0.
        if (!productInfo.productImages.isNullOrEmpty()) {
            contentView.find<RTextView>(R.id.tv_indicator)
                    .text = parent.context.getString(R.string.look_number, 1, productInfo.productImages.size)
        } else {
            contentView.find<RTextView>(R.id.tv_indicator).text = parent.context.getString(R.string.look_number, 0, 0)
        }

        // title
        contentView.find<TextView>(R.id.tv_title).text = productInfo.title ?: ""
        // price
        val oldPrice = contentView.find<PriceTextViewKT>(R.id.tv_old_price)
        val price = contentView.find<PriceTextViewKT>(R.id.tv_price)
        // discountPrice stays null when there is no discount or when getDPrice returns null; only
        // in that case is the plain price shown and the old price hidden.
        var discountPrice: Double? = null
        productInfo.discount?.also {
            discountPrice = it.getDPrice(productInfo.price)
        }
        // With a discount, the main price shows the discounted amount and the struck-through old
        // price shows the original productInfo.price.
        if (discountPrice != null) {
            setGone(false, oldPrice)
            price.setPrice(discountPrice!!, productInfo.productType)
            oldPrice.text = PriceUtils.formatPrice(productInfo.price, true)
        } else {
            setGone(true, oldPrice)
            price.setPrice(productInfo.price, productInfo.productType)
        }
        // limit
        contentView.find<TextView>(R.id.tv_limit).apply {
            // A zero or negative limitBuyQty means there is no limit, so the label is hidden.
            if (productInfo.limitBuyQty > 0) {
                setGone(false, this)
                text = "每人限购${productInfo.limitBuyQty}件"
            } else {
                setGone(true, this)
            }
        }
        //renqi
        contentView.find<TextView>(R.id.tv_renqi).apply {
            text = this@ProductPropertyHeaderHolder.context.getString(R.string.renqi, productInfo.renqi)
        }
        // mail
        contentView.find<TextView>(R.id.tv_pinkage).apply {
            // Only a freight value of 1 selects the mail string; every other value, including 0,
            // shows to_pay.
            if (productInfo.freight == 1) {
                text = this@ProductPropertyHeaderHolder.context.getString(R.string.mail)
            } else {
                text = this@ProductPropertyHeaderHolder.context.getString(R.string.to_pay)
            }
        }

        val address = contentView.find<TextView>(R.id.tv_address)
        PDHelper.fillAddress(shopInfo, address)

        var hasLocation = false
        // Latitude and longitude must both be non-null. If either is missing, the address is
        // disabled, so the click listener set in init no longer fires for it.
        if (shopInfo?.storeinformation?.lat != null && shopInfo?.storeinformation?.lon != null) {
            hasLocation = true
        }

        if (hasLocation) {
            contentView.find<TextView>(R.id.tv_address)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_location_gray, 0)
            contentView.find<TextView>(R.id.tv_address).isEnabled = true
        } else {
            contentView.find<TextView>(R.id.tv_address).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            contentView.find<TextView>(R.id.tv_address).isEnabled = false
        }

        // status
        var statusText = ""
        // Picks at most one certification badge; -1 marks the case with no badge, and then no view
        // is added.
        val statusIcon = when {
            certify.contains(2) -> {
                statusText = "已完成企业认证"
                R.drawable.ic_product_auth_company_icon
            }
            certify.contains(1) -> {
                statusText = "已完成个人认证"
                R.drawable.ic_product_auth_personal_icon
            }
            else -> -1
        }
        if (statusIcon != -1) {
            contentView.find<LinearLayout>(R.id.ll_status).addView(PDHelper.createTv(statusText, statusIcon, context))
        }
        // The new-or-used badge is added in every case, after a separator line.
        val newStatusIcon = if (productInfo.isNew()) {
            statusText = "卖家承诺为全新商品"
            R.drawable.ic_product_news_icon
        } else {
            statusText = "该商品为二手商品"
            R.drawable.ic_product_old_icon
        }
        contentView.find<LinearLayout>(R.id.ll_status).addView(PDHelper.createLine(context))
        contentView.find<LinearLayout>(R.id.ll_status).addView(PDHelper.createTv(statusText, newStatusIcon, context))
        // Only discounted products get the timed-sale badge, which shows the start and end as
        // month-day hour:minute. It is given the id tv_discount so it can be found later.
        productInfo.discount?.also {
            statusText = "限时特卖 ${DateUtils.formatDate(
                    it.beginTime,
                    "MM-dd HH:mm"
            )} 至 ${DateUtils.formatDate(it.endTime, "MM-dd HH:mm")}"
            contentView.find<LinearLayout>(R.id.ll_status).addView(PDHelper.createLine(context))
            contentView.find<LinearLayout>(R.id.ll_status)
                    .addView(PDHelper.createTv(statusText, R.drawable.ic_product_sale_icon, context)
                            .apply {
                                this.id = R.id.tv_discount
                            })
        }

        // This first SKU text comes from the specifications; setSkuText can replace it later.
        contentView.find<TextView>(R.id.tv_sku).text = buildSkuText(productInfo)

        this.bindSupermarket(productInfo)

        bindParameters(productInfo.productAttribute)
    }

    /**
     * Shows the supermarket block only when the product has joined one; otherwise the block keeps
     * its layout visibility. The name, time and open-status icon come from productInfo.storage.
     */
    private fun bindSupermarket(productInfo: RspSingleProductInfo) {
        if (productInfo.isJoinSupermarket()) {
            setGone(false, contentView.find<View>(R.id.supermarket_frag))

            val tvSupermarketName = contentView.find<TextView>(R.id.tv_supermarket_name)
            val ivOpenTag = contentView.find<ImageView>(cn.tanpinhui.R.id.iv_tag)
            val tvSupermarketTime = contentView.find<TextView>(cn.tanpinhui.R.id.tv_time)
            productInfo.storage.run {
                tvSupermarketName.text = title
                tvSupermarketTime.text = time
                // A timeType of 2 gives the time text a fixed highlight colour; other values keep
                // the layout's colour.
                if (timeType == 2) {
                    tvSupermarketTime.setTextColor(Color.parseColor("#FAD13A"))
                }
                ivOpenTag.setImageResource(openStatusDrawable)
            }
        }
    }

    /**
     * Hides the whole parameter group when the bean is null or empty. Otherwise it shows the group
     * and joins the generateList entries with the default ", " separator.
     */
    private fun bindParameters(productAttribute: ProductOtherParametersBean?) {
        if (productAttribute == null || productAttribute.isEmpty()) {
            setGone(true, contentView.find<Group>(R.id.g_parameter))
            return
        }
        setGone(false, contentView.find<Group>(R.id.g_parameter))
        val parameterList = productAttribute.generateList()
        val parameterTv = contentView.find<TextView>(R.id.tv_parameter)
        parameterTv.text = parameterList.joinToString {
            it.toString()
        }
    }

    /**
     * A null input leaves the comment count and rate untouched. A blank good-rate string is shown
     * as 0.
     */
    fun bindComments(commentsResult: CommentsScoreResult.CommentsScore?) {
        commentsResult?.also {
            contentView.find<TextView>(R.id.tv_comment_num)
                    .text = context.getString(R.string.comments_total_number, it.totalEvaluation)

            // The result of good_comments_number is parsed as HTML, so markup in the resource
            // styles the rate.
            val rate = if (TextUtils.isEmpty(it.goodEvaluationRate)) "${0}" else "${it.goodEvaluationRate}"
            contentView.find<TextView>(R.id.tv_good_comments_rate)
                    .text = Html.fromHtml(context.getString(R.string.good_comments_number, rate))
        }
    }

    /**
     * Produces one line per specification: the name and "   " followed by its SKU values joined
     * with "; ". For example, color with red and blue gives "color:   red; blue". A specification
     * with null or empty SKUs keeps only the name prefix, and an empty specification list gives
     * the placeholder text.
     */
    private fun buildSkuText(productInfo: RspSingleProductInfo) = run {
        if (productInfo.specificationWithStockSkus.isNullOrEmpty()) {
            "暂无相关信息"
        } else {
            productInfo.specificationWithStockSkus.joinToString("\n") { nameStock ->
                StringBuilder("${nameStock.name}:   ").apply {
                    nameStock.productStockSkus?.also {
                        if (it.isNotEmpty()) {
                            append(it.joinToString("; ") { sku -> sku.value })
                        }
                    }
                }.toString()
            }
        }
    }

    /**
     * Grade display is left to PDHelper, which receives ll_status as the container to fill.
     */
    fun bindGradeInfo(gradeInfo: GradeInfoResp?) {
        PDHelper.fillGradeInfo(gradeInfo, context, contentView.find(R.id.ll_status))
    }

    /**
     * Draws the pager's first child view into a new ARGB_8888 bitmap at that view's current size;
     * returns null when the pager has no child views yet.
     */
    fun captureFirstPage(): Bitmap? {
        val imgView = contentView.find<ViewPager>(R.id.img_pager).getChildAt(0) ?: return null
        return Bitmap.createBitmap(imgView.width, imgView.height, Bitmap.Config.ARGB_8888).also {
            imgView.draw(Canvas(it))
        }
    }

    /**
     * A null or empty skus restores the specification summary, or empty text when productInfo is
     * null, with the choose label. A non-empty string is shown as it is, with the selected label.
     */
    @SuppressLint("SetTextI18n")
    fun setSkuText(skus: String?, productInfo: RspSingleProductInfo?) {
        if (TextUtils.isEmpty(skus)) {
            contentView.find<TextView>(R.id.tv_sku).text = productInfo?.let {
                buildSkuText(it)
            } ?: ""
            contentView.find<TextView>(R.id.tv_choose_sku).text = "规格选择"
        } else {
            contentView.find<TextView>(R.id.tv_sku).text = skus
            contentView.find<TextView>(R.id.tv_choose_sku).text = "已选规格"
        }
    }
}
