/*
 * Measures the drawn width in px of a string, using a new Paint set to the given typeface, size
 * and fake-bold flag. A null typeface means the default one.
 */
package com.selberen.library_common.util

import android.graphics.Paint
import android.graphics.Typeface
import kotlin.jvm.JvmStatic

/**文字工具 */
class FontUtil {

    companion object {

        /**文字按给定字体、字号（px）、是否加粗画出来的宽度（px） */
        @JvmStatic
        fun measureText(text: String, typeface: Typeface?, textSizePx: Float, bold: Boolean): Float {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.typeface = typeface
            paint.textSize = textSizePx
            paint.isFakeBoldText = bold
            return paint.measureText(text)
        }
    }
}
