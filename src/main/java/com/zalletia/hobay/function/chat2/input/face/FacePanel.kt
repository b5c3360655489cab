/*
 * A white panel that inflates the face layout, fills its emoji ViewPager with pages from
 * EmojiPagerAdapter and adds one indicator dot per page. When the adapter reports a chosen emoji,
 * image emojis are scaled to 60% and wrapped in a span whose text is the emoji index, and the type
 * and span are passed to emojeListener. The send view and the left-emoji view share one click
 * listener that calls onSend or returns the pager to page 0. showFail reveals the failure view
 * that setup hides.
 */
package com.zalletia.hobay.function.chat2.input.face

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.DensityUtils
import kotlinx.android.synthetic.main.layout_face_panel.view.*

class FacePanel @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, def: Int = 0) :
    RelativeLayout(context, attr, def) {

    //region emoje

    private var lastSelectedDot: View? = null

    // The span is null for any type other than the image type; for an image type with a null
    // bitmap the listener is not called at all.
    var emojeListener: ((type: Int, str: SpannableString?) -> Unit)? = null

    var onSend: ((View) -> Unit)? = null

    // Looked up by view id at click time, so onSend may be assigned any time after construction.
    private val onClickListener = OnClickListener { v ->
        when (v.id) {
            cn.tanpinhui.R.id.tv_send -> onSend?.invoke(v)

            cn.tanpinhui.R.id.tv_left_emoji -> {
                findViewById<WrapContentViewPager>(R.id.vp_emoji).currentItem = 0
            }
        }
    }

    init {
        this.setBackgroundColor(Color.WHITE)
        //获取面板view
        LayoutInflater.from(context).inflate(R.layout.layout_face_panel, this)
        //添加监听
        arrayOf(findViewById<View>(R.id.tv_left_emoji), findViewById<View>(R.id.tv_send)).forEach {
            it.setOnClickListener(onClickListener)
        }

        findViewById<WrapContentViewPager>(R.id.vp_emoji).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            // Moves the selection from the previous dot to the dot at position, so only one dot is
            // selected at a time; position is the leftmost visible page, so while dragging from
            // page 0 to 1 dot 0 stays selected until page 1 fills the view.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                lastSelectedDot?.setSelected(false)
                lastSelectedDot = ll_dot_container.getChildAt(position)
                lastSelectedDot?.setSelected(true)
            }

            override fun onPageSelected(position: Int) {
            }
        })

        // Runs after inflation because it reads the pager and dot container from the inflated
        // layout.
        initEmoje()
    }

    private fun initEmoje() {
        if (fl_fail.visibility != View.GONE) {
            fl_fail.visibility = View.GONE
        }
        val pagerAdapter = com.zalletia.hobay.function.chat2.input.face.EmojiPagerAdapter(context)
        /**
         * 展示emoji
         *
         * type 标识是文本还是图片，index 标识emoji的顺序
         */
        pagerAdapter.setEmojiRender { bitmap: Bitmap?, type: Int, index: Int ->
            var spannableString: SpannableString? = null
            // Example: index 12 gives the text "12", and the span covers characters 0 to 2.
            if (type == EmojiTypes.imageType) {
                if (bitmap == null) return@setEmojiRender
                //把图片转化为span
                val id = index.toString()
                spannableString = SpannableString(id)
                val matrix = Matrix()
                val realWidth = bitmap.width
                val realHeight = bitmap.height
                // A 100x100 bitmap becomes 60x60; the filter flag passed to createBitmap smooths
                // the scaled result.
                matrix.postScale(0.6f, 0.6f)
                //将bitmap处理为合适的大小
                val newBit = Bitmap.createBitmap(bitmap, 0, 0, realWidth, realHeight, matrix, true)
                val span = BitmapSpan(context, newBit, ImageSpan.ALIGN_CENTER)
                span.setEmojiId(id)
                spannableString.setSpan(span, 0, id.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            emojeListener?.invoke(type, spannableString)
        }
        vp_emoji.adapter = pagerAdapter
        //点集合初始化(dot是小红点)
        (ll_dot_container as ViewGroup).removeAllViews()

        //每个红色点间的距离
        val space = DensityUtils.dp2px(4f).toInt()
        //每个红色点的宽高
        val wh = DensityUtils.dp2px(6f).toInt()
        // One dot is created for each adapter page, after the old dots are removed so a rerun does
        // not duplicate them.
        val size = pagerAdapter.count
        //根据size动态加载红色小圆点
        for (i in 0 until size) {
            val param = LinearLayout.LayoutParams(wh, wh)
            val dot = View(context)
            // Each dot is 6dp square with 4dp on both sides, so neighbouring dots are 8dp apart.
            param.leftMargin = space
            param.rightMargin = space
            dot.setBackgroundResource(R.drawable.selector_red_little_dot)
            ll_dot_container.addView(dot, param)
        }
        // The first dot starts selected; with zero pages getChildAt returns null and nothing is
        // selected.
        lastSelectedDot = ll_dot_container.getChildAt(0)
        lastSelectedDot?.isSelected = true

    }

    fun showFail() {
        fl_fail.visibility = View.VISIBLE
    }
    //endregion

}
