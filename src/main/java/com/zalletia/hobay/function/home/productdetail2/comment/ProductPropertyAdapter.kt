/*
 * Binds each review in a list to a row showing the avatar, name, date, star rating, optional SKU,
 * text and an optional nested list of review images. The nested list's adapter is created on the
 * first bind of a row view and refilled on later binds. Tapping an image opens the photo viewer
 * through PreviewClickListener. A short tap elsewhere on the nested list is passed on to this
 * adapter's own item click listener as a click on the whole review.
 */
package com.zalletia.hobay.function.home.productdetail2.comment

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.ProductImagesBean
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone

class ProductPropertyAdapter(list: List<CommentaryListRes>?) : BaseQuickAdapter<CommentaryListRes, BaseViewHolder>(R.layout.item_product_property, list) {

    /**
     * Maximum finger movement in pixels between down and up that still counts as a tap, read once
     * from the application context.
     */
    private val touchSlop: Int

    init {
        val vc = ViewConfiguration.get(App.getsInstance())
        touchSlop = vc.scaledTouchSlop
    }

    override fun convert(helper: BaseViewHolder?, item: CommentaryListRes?) {
        bindView(helper, item)
    }

    protected fun bindView(c: BaseViewHolder?, res: CommentaryListRes?) {
        // If either the holder or the review is null, the row is left as it was.
        if (c == null || res == null) return
        ImageLoader.load(c.getView<ImageView>(R.id.iv_header), res.headPortrait)
        c.setText(R.id.tv_name, res.getFixedNickName())
        c.setText(R.id.tv_time, DateUtils.format(res.createTime, "yyyy-MM-dd"))
        val ratingBar = c.getView<RatingBar>(R.id.ratingBar)
        // The number of stars drawn equals the score, all of them filled.
        ratingBar.numStars = res.score
        ratingBar.rating = res.score.toFloat()
        // Both branches set visibility because row views are recycled, and a row that hid the SKU
        // for one review must show it again for the next.
        if (TextUtils.isEmpty(res.productSku)) {
            setGone(true, c.getView<View>(R.id.tv_sku))
        } else {
            setGone(false, c.getView<View>(R.id.tv_sku))
            c.setText(R.id.tv_sku, res.productSku)
        }
        c.setText(R.id.tv_content, res.description)
        val recyclerView = c.getView<RecyclerView>(R.id.rv)
        if (res.evaluationImages != null && !res.evaluationImages.isEmpty()) {
            if (recyclerView.visibility != View.VISIBLE) {
                recyclerView.visibility = View.VISIBLE
            }

            // Reused row views keep their image adapter and only swap its data, so the
            // PreviewClickListener attached here keeps reading whichever images the row currently
            // holds.
            if (recyclerView.adapter == null) {
                val imageAdapter = CommentImageAdapter(res.evaluationImages)
                imageAdapter.setOnItemClickListener(PreviewClickListener(imageAdapter, this))
                recyclerView.adapter = imageAdapter
            } else {
                (recyclerView.adapter as? CommentImageAdapter)?.setNewData(res.evaluationImages)
            }
            // Treat a tap on the image list (movement within touch slop) as a click on the whole item
            recyclerView.setOnTouchListener(object : View.OnTouchListener {
                var downX = -touchSlop.toFloat()
                var downY = -touchSlop.toFloat()
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.x
                            downY = event.y
                        }
                        MotionEvent.ACTION_UP -> {
                            val ex = event.x
                            val ey = event.y
                            // Example: with touchSlop 8, a down at (100, 50) and an up at (105,
                            // 44) moves 5 and 6 pixels, both within 8, so it counts as a tap.
                            if (Math.abs(ex - downX) <= touchSlop && Math.abs(ey - downY) <= touchSlop) {
                                // Subtracting the header count gives the review's index in the
                                // data list rather than its adapter position.
                                onItemClickListener.onItemClick(this@ProductPropertyAdapter, recyclerView, c.layoutPosition - getHeaderLayoutCount())
                                return true
                            }
                        }
                    }
                    // Moves beyond the slop, and all other actions, return false so the list still
                    // handles its own scrolling.
                    return false
                }
            })
        } else {
            if (recyclerView.visibility != View.GONE) {
                recyclerView.visibility = View.GONE
            }
        }
    }

    internal class PreviewClickListener(private val imageAdapter: CommentImageAdapter, private val productAdapter: ProductPropertyAdapter) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // Collects every image URL in the adapter's current order, and the tapped position is
            // the starting index, so tapping the second of three images opens the viewer at 1 with
            // three URLs.
            val data: List<ProductImagesBean> = imageAdapter.data as List<ProductImagesBean>
            val list = ArrayList<String>()
            for (bean in data) {
                list.add(bean.imageUrl)
            }
            LookPhotoActivity.start(productAdapter.mContext, position, *list.toTypedArray())
        }
    }
}
