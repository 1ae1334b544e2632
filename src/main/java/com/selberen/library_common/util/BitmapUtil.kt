/*
 * Renders a laid-out view and its children into a new bitmap of the view's size.
 */
package com.selberen.library_common.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import kotlin.jvm.JvmStatic

/**图片工具 */
class BitmapUtil {

    companion object {

        /**把已布局的 View 画成图片，没有尺寸时返回 null */
        @JvmStatic
        fun view2Bitmap(view: View): Bitmap? {
            // A view that has not been laid out yet has size 0, so null is returned.
            if (view.width <= 0 || view.height <= 0) return null
            // ARGB_8888 uses 4 bytes per pixel, so a 1080 × 1920 view takes 8,294,400 bytes.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap
        }
    }
}
