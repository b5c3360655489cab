/*
 * Makes and fills the picture shared by the sent and received image rows.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.img

import android.content.Context
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.ImageView
import com.tencent.imsdk.TIMImageElem
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.ImgMsg
import com.zalletia.hobay.utils.getDp

/**
 * The picture of an image message: its file, at most 120dp on a side.
 */
object ImgHolderHelper {
    /**
     * A fixed 120dp square with centre crop, so a wide or tall photo is cut to fill the square
     * instead of being letterboxed.
     */
    fun createIv(context: Context): ImageView = ImageView(context).apply {
        id = R.id.iv_img
        layoutParams = ViewGroup.LayoutParams(120.getDp(), 120.getDp())
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundResource(R.drawable.shape_round_rect_white)
    }

    fun bind(iv: ImageView, msg: ImgMsg) {
        // Only element 0 is read; a missing image element or path gives null, and a null bitmap
        // clears the view.
        val path = (msg.message.getElement(0) as? TIMImageElem)?.path
        iv.setImageBitmap(path?.let { BitmapFactory.decodeFile(it) })
    }
}
