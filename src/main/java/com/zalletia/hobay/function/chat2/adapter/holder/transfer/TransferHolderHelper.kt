/*
 * Builds the views of a transfer message card in code: a vertical container, a 65-tall header with
 * a top-rounded background, and an icon, title and price that go inside the header, plus a 20-tall
 * caption strip with a bottom-rounded background. The header pieces are placed with RelativeLayout
 * rules that refer to sibling ids, so the icon, which gets the iv_icon id, must be in the same
 * header for the title and price rules to resolve. Each method returns a new view with no parent,
 * so the caller has to attach it.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.transfer

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalletia.hobay.R
import com.zalletia.hobay.utils.getDp

object TransferHolderHelper {

    fun createChild(context: Context): LinearLayout {
        // Uses plain ViewGroup.LayoutParams with full width and content height, and a vertical
        // orientation so children added later stack one under another.
        val linearLayout = LinearLayout(context)
        val layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        linearLayout.layoutParams = layoutParams
        linearLayout.orientation = LinearLayout.VERTICAL
        return linearLayout
    }


    fun createRlTop(context: Context): RelativeLayout {
        val rlTop = RelativeLayout(context)
        val layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, 65.getDp())
        rlTop.layoutParams = layoutParams
        rlTop.setBackgroundResource(R.drawable.shape_dd594d_top_round_5)
        return rlTop
    }

    fun createIcon(context: Context): ImageView {
        val ivIcon = ImageView(context)
        // Vertical centering and a left margin of 15 put the icon at the header's left edge. The
        // id set below is the value anchorId must match for the title and price rules to find this
        // view.
        val layoutParams = RelativeLayout.LayoutParams(35.getDp(), 35.getDp())
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        layoutParams.leftMargin = 15.getDp()
        ivIcon.layoutParams = layoutParams
        ivIcon.id = cn.tanpinhui.R.id.iv_icon
        ivIcon.setImageResource(R.drawable.ic_transfer_icon)
        return ivIcon
    }

    fun createTitle(context: Context, anchorId: Int): TextView {
        val tvTitle = TextView(context)
        val layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParams.leftMargin = 10.getDp()
        layoutParams.rightMargin = 10.getDp()
        // A top margin of -1 moves the title one unit above the anchor's top edge, which ALIGN_TOP
        // alone would match exactly. Font padding is off, so the text box starts at the glyphs.
        layoutParams.topMargin = (-1).getDp()
        layoutParams.addRule(RelativeLayout.RIGHT_OF, anchorId)
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, anchorId)
        tvTitle.layoutParams = layoutParams
        tvTitle.id = cn.tanpinhui.R.id.tv_title
        tvTitle.includeFontPadding = false
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.fefefe))
        tvTitle.textSize = 15f
        // A single line with END ellipsize cuts a long title with an ellipsis instead of wrapping
        // it.
        tvTitle.maxLines = 1
        tvTitle.setSingleLine(true)
        tvTitle.ellipsize = TextUtils.TruncateAt.END
        return tvTitle
    }

    /**
     * Bottom-aligns with anchorId and left-aligns with alLeftId, so it lines up with two different
     * views. No id is set, so no other rule can anchor to it. Unlike the title it has no
     * ellipsize, so text that is too long is clipped.
     */
    fun createTvPrice(context: Context, anchorId: Int, alLeftId: Int): TextView {
        val tvPrice = TextView(context)
        val layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, anchorId)
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, alLeftId)
        layoutParams.bottomMargin = (-1).getDp()
        tvPrice.layoutParams = layoutParams
        tvPrice.includeFontPadding = false
        tvPrice.setTextColor(ContextCompat.getColor(context, R.color.fefefe))
        tvPrice.textSize = 15f
        tvPrice.maxLines = 1
        return tvPrice
    }

    fun createTvType(context: Context): TextView {
        val tvType = TextView(context)
        val layoutParams = ViewGroup.LayoutParams(
                MATCH_PARENT,
                20.getDp()
        )
        tvType.layoutParams = layoutParams
        tvType.setBackgroundResource(R.drawable.shape_ffffff_bottom_round_5)
        // Text is vertically centered and left-aligned, 7 in from the left edge through padding.
        tvType.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        tvType.setPadding(7.getDp(), 0, 0, 0)
        tvType.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        tvType.textSize = 11f
        return tvType
    }


}
