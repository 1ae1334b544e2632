/*
 * Startup entry for the business library; calling init sets up UserInfoManager.
 */
package com.selberen.library_business

import android.app.Application
import com.selberen.library_business.proxy.userinfo.UserInfoManager
import kotlin.jvm.JvmStatic

/**业务库的初始化 */
class LibraryBusinessApplication {

    companion object {

        /**
         * JvmStatic lets Java call init on the class directly.
         */
        @JvmStatic
        fun init(app: Application) {
            UserInfoManager.init()
        }
    }
}
