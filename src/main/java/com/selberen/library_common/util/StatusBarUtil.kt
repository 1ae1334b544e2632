/*
 * Gives the status bar height in px by looking up the system dimension by name, the same way as
 * HeaderBarView.getStatusBarHeight but taking an Activity.
 */
package com.selberen.library_common.util

import android.app.Activity
import kotlin.jvm.JvmStatic

/**状态栏工具 */
class StatusBarUtil {

    companion object {

        /**状态栏高度（px），取系统的 status_bar_height，没有时为0 */
        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int {
            val resId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resId > 0) activity.resources.getDimensionPixelSize(resId) else 0
        }
    }
}
