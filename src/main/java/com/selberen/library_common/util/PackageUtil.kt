/*
 * Returns the application's manifest label as plain text, resolved through the package manager.
 */
package com.selberen.library_common.util

import android.content.Context
import kotlin.jvm.JvmStatic

/**包信息工具 */
class PackageUtil {

    companion object {

        /**应用名（清单里的 label） */
        @JvmStatic
        fun getAppName(context: Context): String {
            return context.applicationInfo.loadLabel(context.packageManager).toString()
        }
    }
}
