/*
 * Shows msg as a short toast through LibraryCommon.context. Call it from the main thread.
 */
package com.selberen.library_common.util

import android.widget.Toast
import com.selberen.library_common.LibraryCommon
import kotlin.jvm.JvmStatic

/**吐司 */
class ToastUtil {

    companion object {

        @JvmStatic
        fun show(msg: String) {
            Toast.makeText(LibraryCommon.context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
