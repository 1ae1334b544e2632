package com.norbelia.walk.util

/**
 * Truncating here finishes the rounding started by the added 0.5.
 */
fun Int.dp2px(): Int = ScreenUtil.dp2px(this.toFloat()).toInt()
fun Int.px2dp(): Int = ScreenUtil.px2dp(this.toFloat()).toInt()
fun Int.sp2px(): Int = ScreenUtil.sp2px(this.toFloat()).toInt()
fun Int.px2sp(): Int = ScreenUtil.px2sp(this.toFloat()).toInt()

/**
 * Float results keep the 0.5 offset without rounding.
 */
fun Float.dp2px(): Float = ScreenUtil.dp2px(this)
fun Float.px2dp(): Float = ScreenUtil.px2dp(this)
fun Float.sp2px(): Float = ScreenUtil.sp2px(this)
fun Float.px2sp(): Float = ScreenUtil.px2sp(this)
