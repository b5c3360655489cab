package com.zalletia.hobay.function.chat2.input.face

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zalletia.hobay.R

/**
 * The faces one can send: their pictures by index; a cell of the face panel is a face
 * (imageType) or the key that deletes the last character (deleteType).
 */
object EmojiTypes {
    const val imageType = 1
    const val deleteType = 2

    @JvmStatic
    val faces = intArrayOf(R.drawable.emoji_0, R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3,
            R.drawable.emoji_4, R.drawable.emoji_5, R.drawable.emoji_6, R.drawable.emoji_7)

    @JvmStatic
    fun bitmap(context: Context, index: Int): Bitmap? =
            if (index in faces.indices) BitmapFactory.decodeResource(context.resources, faces[index]) else null
}
