/*
 * Keeps the Application as a static context; reading context before init throws.
 */
package com.selberen.library_common

import android.app.Application
import android.content.Context
import kotlin.jvm.JvmStatic

/**公共库的初始化，保存应用的上下文 */
class LibraryCommon {

    companion object {

        lateinit var context: Context

        @JvmStatic
        fun init(app: Application) {
            context = app
        }
    }
}
