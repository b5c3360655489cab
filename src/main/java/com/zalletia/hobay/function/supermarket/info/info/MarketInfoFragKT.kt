/*
 * Shows a supermarket's profile as a list header above a list of its description images.
 * configViews attaches the header, wires the product and member labels to the callback, and hides
 * the product, member and category sections. bindMarketInfo fills the header's text, cover, avatar
 * and click targets, and gives the filtered images to the adapter. bindMarketDetail then fills the
 * product thumbnails, category rings and member avatars, and shows each section only when its data
 * is present.
 */
package com.zalletia.hobay.function.supermarket.info.info

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.view.children
import com.amap.api.maps2d.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.ProductImagesBean
import com.zalletia.hobay.data.response.supermarket.MarketInfoResp
import com.zalletia.hobay.data.response.supermarket.SupermarketBean
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.handelsdelegation.info.RoundProgress
import com.zalletia.hobay.function.home.productdetail2.NavigationActivity
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.utils.ProductUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.setInVisible
import kotlinx.android.synthetic.main.frag_recycler.*

class MarketInfoFragKT : BaseLazyFragment() {

    // Loads nothing itself. The header and images change only when bindMarketInfo or
    // bindMarketDetail is called.
    override fun onGetData() {
    }

    override fun getLayoutResId(): Int = R.layout.frag_recycler

    // Gets 2 when the product label is tapped and 1 when the member label is tapped. While it is
    // null, those taps do nothing.
    private var clickCallback: ((Int) -> Unit)? = null

    override fun configViews() {
        recycler.setBackgroundColor(Color.WHITE)
        recycler.adapter = adapter
        adapter.run {
            // Keeps the header on screen when the image list is empty and the empty view is
            // showing.
            setHeaderAndEmpty(true)
            addHeaderView(headView2)
        }
        findHeadChild<View>(R.id.tv_product).setOnClickListener { clickCallback?.invoke(2) }
        findHeadChild<View>(R.id.tv_member).setOnClickListener { clickCallback?.invoke(1) }
        // All three sections start hidden. bindProductAndCategory and bindMembers decide whether
        // they become visible again.
        setGone(true, findHeadChild<View>(R.id.group_product), findHeadChild<View>(R.id.group_member),
                findHeadChild<View>(R.id.bg_product))
    }

    /**
     * Finds a view inside the header layout.
     */
    fun <T : View> findHeadChild(@IdRes viewId: Int): T {
        return headView2.findViewById(viewId)
    }

    // Each row's root view is used directly as the ImageView, so item_product_des_img must have an
    // ImageView as its root.
    private val adapter = object : BaseQuickAdapter<ProductImagesBean, BaseViewHolder>(R.layout.item_product_des_img) {

        override fun convert(helper: BaseViewHolder?, item: ProductImagesBean?) {
            bindImage(helper, item)
        }

        protected fun bindImage(holder: BaseViewHolder?, bean: ProductImagesBean?) {
            if (holder == null || bean == null) return
            ImageLoader.loadImage(holder.itemView as ImageView, bean.imageUrl)
        }
    }


    fun bindMarketInfo(bean: SupermarketBean?) {
        if (bean == null) return
        // Keeps a reference to the cover view so the full-screen viewer can be attached to it near
        // the end of this method.
        val iv = findHeadChild<ImageView>(R.id.iv_pic)
        ImageLoader.loadImage(findHeadChild<ImageView>(R.id.iv_pic), bean.coverImageUrl)
        findHeadChild<RadioButton>(R.id.tv_title).run {
            text = bean.title
            setButtonDrawable(bean.getOpenStatusDrawable())
        }
        bean.timeStoarge(findHeadChild<TextView>(R.id.tv_time))
        findHeadChild<TextView>(R.id.tv_name).text = bean.nickname
        // Shows the count inside full-width brackets. For example, a productNum of 12 displays
        // 商超商品（12）.
        findHeadChild<TextView>(R.id.tv_product).text = "商超商品（" + bean.productNum + "）"
        findHeadChild<TextView>(R.id.tv_member).text = "商超成员（" + bean.memberNum + "）"

        findHeadChild<TextView>(R.id.tv_company).text = ProductUtils.formatText(bean.companyName)
        findHeadChild<TextView>(R.id.tv_phone).text = "联系方式：" + bean.phone
        findHeadChild<TextView>(R.id.tv_address).text = "地点：" + bean.getAddress()

        findHeadChild<TextView>(R.id.tv_content).text = bean.description

        ImageLoader.loadAvatar(findHeadChild(R.id.iv_header), bean.headPortrait)
        findHeadChild<View>(R.id.tv_chat).setOnClickListener {
            ChatAct.startChat(mBaseActivity, bean.userId.toString())
        }
        // ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
        findHeadChild<View>(R.id.tv_phone).setOnClickListener { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${bean.phone}"))) }
        findHeadChild<View>(R.id.tv_address).setOnClickListener { NavigationActivity.launch(mBaseActivity, LatLng(bean.lat, bean.lon), bean.title, bean.address) }
        findHeadChild<View>(R.id.tv_person).setOnClickListener {
            FriendDataFrag.start(bean.userId, mBaseActivity)
        }
        // The description line is hidden when the description is null or empty.
        setGone(TextUtils.isEmpty(bean.description), findHeadChild<View>(R.id.tv_content))

        // Images with a null or empty URL are dropped. The adapter and the viewer both use this
        // same list, so a tapped position matches its URL. For example, three images with a blank
        // middle one give two rows, and tapping the second row opens index 1 of two URLs.
        val list = bean.image.filter { !it.imageUrl.isNullOrEmpty() }

        adapter.setNewData(list)

        iv.setOnClickListener { LookPhotoActivity.start(mBaseActivity, bean.coverImageUrl) }
        adapter.setOnItemClickListener { _, _, position ->
            LookPhotoActivity.start(mBaseActivity, position, ArrayList(list.map { it.imageUrl }))
        }
    }

    fun bindMarketDetail(resp: MarketInfoResp?) {
        if (resp == null) return
        bindProductAndCategory(resp)
        bindMembers(resp)
    }

    // The ll_product layout has a fixed set of ImageView slots. Slot i shows product i, and extra
    // slots turn INVISIBLE so they still keep their space. If there are more products than slots,
    // the extra products are not shown.
    private fun bindProductAndCategory(resp: MarketInfoResp) {
        val list = resp.topProduct
        setGone(list.isEmpty(), findHeadChild<View>(R.id.group_product))
        setGone(true, findHeadChild<View>(R.id.bg_product))
        if (list.isNotEmpty()) {
            for ((i, child) in findHeadChild<LinearLayout>(R.id.ll_product).children.withIndex()) {
                child as ImageView
                if (i < list.size) {
                    val product = list[i]
                    ImageLoader.loadImage(child, product.imageUrl)
                    child.setOnClickListener { ProductDetailAct.start(mBaseActivity, product.id) }
                }
                setInVisible(i >= list.size, child)
            }


            val cates = resp.categorySotrageVo
            val categoryLayout = findHeadChild<LinearLayout>(R.id.bg_product)
            categoryLayout.children.withIndex().forEach { (i, child) ->
                child as LinearLayout
                if (i < cates.size) {
                    val category = cates[i]
                    val progress = child.getChildAt(0) as RoundProgress
                    // The fraction is scaled to a whole percent and truncated. For example, 0.456
                    // becomes 45.
                    progress.setProgress((category.categoryPercent * 100).toInt())
                    (child.getChildAt(1) as TextView).text = category.categoryName
                }
                setInVisible(i >= cates.size, child)
            }
            setGone(cates.isEmpty(), categoryLayout)
        }

    }

    // Fills the fixed avatar slots in ll_member the same way as the product slots. The member
    // group stays hidden when the list is empty.
    private fun bindMembers(resp: MarketInfoResp) {
        val members = resp.member
        if (members.isNotEmpty()) {
            findHeadChild<LinearLayout>(R.id.ll_member).children.withIndex().forEach { (i, child) ->
                child as ImageView
                if (i < members.size) {
                    val member = members[i]
                    ImageLoader.loadAvatar(child, member.headPortrait)
                }
                setInVisible(i >= members.size, child)
            }
        }
        setGone(members.isEmpty(), findHeadChild<View>(R.id.group_member))
    }

    // Replaces any earlier callback. It only needs to be set before the user taps a label.
    fun setCallBack(callBack: (Int) -> Unit) {
        clickCallback = callBack
    }


    // Inflated when first used, which happens in configViews. The recycler is passed so layout
    // params resolve, but the view is not attached to it here.
    private val headView2 by lazy {
        LayoutInflater.from(mBaseActivity).inflate(R.layout.item_market_info_head, recycler, false)
    }

    // Does nothing beyond the base behaviour.
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
