/*
 * Shows the home-page products of one ProductType as a two-column vlayout grid. refresh copies the
 * list that matches type out of a Home2Bean. setNewData replaces the list and redraws.
 * onBindViewHolder reads the private data list by position and fills the image, title, discount
 * label and price. Each bound row gets a ProductClickListener that opens the product detail screen
 * for that item's id.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.HomeProductResp
import com.zalletia.hobay.function.chat2.input.face.BitmapSpan
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.function.publishproduct.ProductType
import com.zalletia.hobay.utils.ProductUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone

/**
 * type picks which Home2Bean list refresh copies, and viewType is passed on to HomeAdapter.
 */
class ProductAdapter(viewType: Int, val type: ProductType) : HomeAdapter(viewType) {

    /**
     * getItemCount and bindItem read this list. Only refresh and setNewData change it, and both
     * clear it first, so an update never appends to old items.
     */
    private val data = ArrayList<HomeProductResp>()

    override fun onCreateLayoutHelper(): GridLayoutHelper {
        return createGridLayoutHelper()
    }

    private fun createGridLayoutHelper(): GridLayoutHelper {
        // Two columns with auto expand off, so a lone item in the last row keeps a single column's
        // width.
        return GridLayoutHelper(2).apply {
            setAutoExpand(false)
            // Sets 5 dp margins on the left and right, and none on the top or bottom.
            setMargin(5.dp, 0, 5.dp, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_product, parent, false)
        return BViewHolder(view)
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    private fun bindItem(holder: BViewHolder, position: Int) {
        val info = data[position]
        // A new listener is set on every bind, so a recycled view opens the product now at this
        // position, not the one it showed before.
        val onClickListener = ProductClickListener(holder, info)
        holder.itemView.setOnClickListener(onClickListener)

        ImageLoader.load(holder.getView<ImageView>(R.id.iv_pic), info.imageUrl)

        val textView = holder.getView<TextView>(R.id.tv_title)


        // ProductUtils gets mainStorageId and productType along with the text, so the way the
        // title is drawn can depend on them.
        ProductUtils.setTitle(textView, info.title, info.mainStorageId, info.productType)


        val discountView = holder.getView<TextView>(R.id.tv_discount)
        // The flag is true only when discountType is neither 1 nor 2. For 1 the label is the
        // formatted discount followed by 折, and for 2 it is a fixed string resource. For example,
        // discountType 3 leaves the label text untouched and passes true to setGone with the
        // label.
        val discount = when (info.discountType) {
            1 -> {
                discountView.text = PriceUtils.formatDiscount(info.discount) +  "折"
                false
            }
            2 -> {
                discountView.text = App.getInstance().getString(R.string.discount_price)
                false
            }
            else -> true
        }
        setGone(discount, discountView)
        // 设置价格
        PriceUtils.setPrice(info.price, holder.getView<TextView>(R.id.tv_price))
    }

    /**
     * 接口数据设进来
     */
    override fun refresh(bean: Home2Bean) {
        // The base refresh runs before the list is replaced. If the list for the chosen type is
        // null, data stays empty.
        super.refresh(bean)
        data.clear()
        when (type) {
            ProductType.ENTITY -> bean.entityList?.let { data.addAll(it) }
            ProductType.CIRCLE -> bean.circleList?.let { data.addAll(it) }
            ProductType.SERVICE -> bean.serviceProducts?.let { data.addAll(it) }
        }
    }

    /**
     * Keeps the holder and the item it was built for, and reads the context from the item view
     * only when the click happens.
     */
    class ProductClickListener(private val holder: BViewHolder, private val resp: HomeProductResp) : View.OnClickListener {
        override fun onClick(view: View?) {
            val context = holder.itemView.context
            ProductDetailAct.start(context, resp.id)
        }
    }

    /**
     * Copies newData into the adapter's own list and redraws every item. An empty newData shows no
     * products.
     */
    fun setNewData(newData: List<HomeProductResp>) {
        data.clear()
        data.addAll(newData)
        super.notifyDataSetChanged()
    }

    /**
     * 在标题前插入图标
     */
    private fun getText(context: Context, title: String): SpannableString {
        val ss = SpannableString("  $title")
        val spanText = BitmapSpan(context, BitmapFactory.decodeResource(context.resources, R.drawable.ic_home_togeth), 2)
        ss.setSpan(spanText, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return ss
    }
}
