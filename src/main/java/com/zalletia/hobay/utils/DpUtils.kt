package com.zalletia.hobay.utils

/** dp as whole pixels, rounded. */
fun getDp(value: Int): Int = DensityUtils.dp(value.toFloat())

/** dp as pixels. */
fun getDp(value: Float): Float = DensityUtils.getDp(value)

@JvmName("intGetDp")
fun Int.getDp(): Int = getDp(this)

/** dp as pixels: `2f.getDp()`. */
@JvmName("floatGetDp")
fun Float.getDp(): Float = getDp(this)

/** dp as whole pixels, rounded: `15.getDp`. */
val Int.getDp: Int
    get() = getDp(this)
