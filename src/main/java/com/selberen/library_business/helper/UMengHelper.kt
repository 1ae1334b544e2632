/*
 * Reports a custom analytics event, with attributes when a map is given.
 */
package com.selberen.library_business.helper

import android.content.Context
import com.umeng.analytics.MobclickAgent
import kotlin.jvm.JvmStatic

/**友盟统计 */
class UMengHelper {

    companion object {

        /**上报自定义事件 */
        @JvmStatic
        @JvmOverloads
        fun onUMEvent(context: Context, eventId: String, map: Map<String, Any>? = null) {
            // JvmOverloads gives Java a two-argument overload. A null map uses the plain event
            // call; otherwise onEventObject sends the attributes.
            if (map == null) {
                MobclickAgent.onEvent(context, eventId)
            } else {
                MobclickAgent.onEventObject(context, eventId, map)
            }
        }
    }
}
