package com.selberen.library_common.util

import com.selberen.library_common.LibraryCommon

/**dp 转 px */
fun dp2px(dp: Int): Int = (dp * LibraryCommon.context.resources.displayMetrics.density + 0.5f).toInt()

/**dp 转 px */
fun dp2px(dp: Float): Float = dp * LibraryCommon.context.resources.displayMetrics.density

/**px 转 dp */
fun px2dp(px: Float): Float = px / LibraryCommon.context.resources.displayMetrics.density

/**sp 转 px */
@Suppress("DEPRECATION")
fun sp2px(sp: Float): Float = sp * LibraryCommon.context.resources.displayMetrics.scaledDensity
