/*
 * Builds a chat card in code: a RelativeLayout top row with an icon, a title and a price, stacked
 * in a vertical LinearLayout above a type label. The calls must run in order. createIcon comes
 * first, because its iv_icon id is the anchorId for createTvTitle. The title's tv_title id is then
 * the alLeftId for createTvPrice. createRlTop puts the three views into the row, and createChild
 * stacks that row over the label from createTvType.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.hongbao

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalletia.hobay.R
import com.zalletia.hobay.utils.getDp

object HongBaoHelper {

    /**
     * Children are placed only by the RelativeLayout rules their create methods set, so pass views
     * built by those methods. The row never gets shorter than getDp(65), even when its text is
     * short.
     */
    fun createRlTop(context: Context, ivIcon: ImageView, tvTitle: TextView, tvPrice: TextView): RelativeLayout {
        val rl = RelativeLayout(context)
        rl.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        rl.setBackgroundResource(R.drawable.shape_dd594d_top_round_5)
        rl.minimumHeight = getDp(65)
        rl.addView(ivIcon)
        rl.addView(tvTitle)
        rl.addView(tvPrice)
        return rl
    }

    fun createIcon(context: Context): ImageView {
        val ivIcon = ImageView(context)
        // This is a fixed getDp(29) by getDp(35) box, inset getDp(18) from the left and getDp(15)
        // from the top. The title and price are placed relative to it through the id set below.
        val params = RelativeLayout.LayoutParams(getDp(29), getDp(35))
        params.leftMargin = getDp(18)
        params.topMargin = getDp(15)
        ivIcon.layoutParams = params
        ivIcon.id = cn.tanpinhui.R.id.iv_icon
        ivIcon.setImageResource(R.drawable.ic_hong_bao_icon)
        return ivIcon
    }

    /**
     * anchorId should be the icon's id. The title fills the row to the right of the icon, starting
     * level with the icon's top, and long text is cut to one line ending in an ellipsis.
     */
    fun createTvTitle(context: Context, anchorId: Int): TextView {
        val tvTitle = TextView(context)
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.leftMargin = getDp(10)
        params.rightMargin = getDp(10)
        params.addRule(RelativeLayout.RIGHT_OF, anchorId)
        params.addRule(RelativeLayout.ALIGN_TOP, anchorId)
        tvTitle.layoutParams = params
        tvTitle.id = cn.tanpinhui.R.id.tv_title
        tvTitle.ellipsize = TextUtils.TruncateAt.END
        tvTitle.maxLines = 1
        tvTitle.includeFontPadding = false
        tvTitle.text = context.getString(R.string.hong_bao_tips)
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.fefefe))
        tvTitle.textSize = 15f
        return tvTitle
    }

    /**
     * alLeftId should be the title's id, so the price sits under the title and shares its left
     * edge. No text is set here; the caller sets it.
     */
    fun createTvPrice(context: Context, anchorId: Int, alLeftId: Int): TextView {
        val tvPrice = TextView(context)
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_LEFT, alLeftId)
        params.addRule(RelativeLayout.BELOW, alLeftId)
        params.bottomMargin = getDp(10)
        params.topMargin = getDp(5)
        tvPrice.layoutParams = params
        tvPrice.includeFontPadding = false
        tvPrice.setTextColor(ContextCompat.getColor(context, R.color.fefefe))
        tvPrice.textSize = 15f
        tvPrice.maxLines = 1
        return tvPrice
    }

    /**
     * This is a getDp(20)-high strip with text centred vertically at the left and a getDp(7) left
     * inset. Its text is also left to the caller.
     */
    fun createTvType(context: Context): TextView {
        val tvType = TextView(context)
        tvType.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(20))
        tvType.setBackgroundResource(R.drawable.shape_ffffff_bottom_round_5)
        tvType.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        tvType.setPadding(getDp(7), 0, 0, 0)
        tvType.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        tvType.textSize = 11f
        return tvType
    }

    /**
     * The order of addView sets the stacking: the top row first, then the type label beneath it.
     */
    fun createChild(context: Context, rl: RelativeLayout, tvType: TextView): LinearLayout {
        val child = LinearLayout(context)
        child.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        child.orientation = LinearLayout.VERTICAL
        child.addView(rl)
        child.addView(tvType)
        return child
    }
}
