/*
 * Declares a static SDK initialisation entry point that takes a context, an app id and a listener
 * with success and error callbacks.
 */
package com.selberen.library_business.helper

import android.content.Context
import kotlin.jvm.JvmStatic

/*** 百度的SDK */
class BaiDuHelper {

    companion object {

        @JvmStatic
        fun initSdk(context: Context, appid: String, listener: IOnBaiDuSdkInitListener) {
            return
        }
    }

    interface IOnBaiDuSdkInitListener {
        fun onSuccess()

        fun onError()
    }
}
