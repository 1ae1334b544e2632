/*
 * ARouter calls this degrade service when a path has no route; it appends "route:" plus the path
 * and each extra as " key=value", with keys sorted so that each entry compares as a fixed string.
 */
package com.selberen.library_business.handler

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.DegradeService

/**测试用：ARouter 找不到路由时记下路径和参数（只在 log 不为 null 时） */
@Route(path = "/libtest/LostRouteRecorder")
class LostRouteRecorder : DegradeService {

    override fun init(context: Context?) {}

    override fun onLost(context: Context?, postcard: Postcard) {
        val extras = postcard.extras
        log?.add("route:" + postcard.path + extras.keySet().sorted().joinToString("") { " $it=${extras.get(it)}" })
    }

    companion object {
        /**
         * Null by default, so nothing is recorded outside a test that sets it.
         */
        var log: MutableList<String>? = null
    }
}
