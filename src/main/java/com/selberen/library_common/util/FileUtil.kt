/*
 * Writes a bitmap as a PNG into a directory, creating the directory if needed, and reports success
 * as a Boolean.
 */
package com.selberen.library_common.util

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.JvmStatic

/**文件工具 */
class FileUtil {

    companion object {

        /**把图片存为 dirPath/fileName（PNG），成功返回 true */
        @JvmStatic
        fun saveImage(context: Context, bitmap: Bitmap, dirPath: String, fileName: String): Boolean {
            return try {
                val dir = File(dirPath)
                if (!dir.exists()) dir.mkdirs()
                // use closes the stream even if compress throws. The block's value is compress's
                // result. Any exception, such as a directory that could not be created, gives
                // false.
                FileOutputStream(File(dir, fileName)).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }
}
