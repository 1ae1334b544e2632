/*
 * Reads the display width and height in px from the display metrics of LibraryCommon.context's
 * resources at the moment of each call.
 */
package com.selberen.library_common.util

import com.selberen.library_common.LibraryCommon
import kotlin.jvm.JvmStatic

/**屏幕尺寸工具 */
class ScreenUtil {

    companion object {

        /**屏幕宽度（px） */
        @JvmStatic
        fun getScreenWidth(): Int {
            return LibraryCommon.context.resources.displayMetrics.widthPixels
        }

        /**屏幕高度（px） */
        @JvmStatic
        fun getScreenHeight(): Int {
            return LibraryCommon.context.resources.displayMetrics.heightPixels
        }
    }
}
