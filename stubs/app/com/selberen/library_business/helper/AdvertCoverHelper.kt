// Stand-in for the ad networks' SDKs, see AdvertHelper.kt: a slot whose info type is 0 stays empty; any other
// type gets the plain placeholder ad, in the container or as a dialog. See README, "Stand-ins".
package com.selberen.library_business.helper

import android.app.Activity
import android.view.ViewGroup
import com.selberen.library_business.bean.advert.AdvertInfoBean
import kotlin.jvm.JvmStatic

class AdvertCoverHelper {

    companion object {

        /**开屏（kind 1） */
        @JvmStatic
        fun loadAdvertByCover(activity: Activity, kind: Int, info: AdvertInfoBean, index: Int, container: ViewGroup?,
                              marginDp: Float, l: AdvertHelper.ILoadAdvertCommonListener) {
            if (info.type == 0) return
            AdvertHelper.loadSplash(activity, info.type, l)
        }

        @JvmStatic
        fun loadAdvertByCoverBanner(activity: Activity, info: AdvertInfoBean, container: ViewGroup, marginDp: Float) {
            if (info.type == 0) return
            AdvertHelper.loadInto(activity, info.type, container, 60, marginDp)
        }

        @JvmStatic
        fun loadAdvertByCoverXxl(activity: Activity, info: AdvertInfoBean, container: ViewGroup, marginDp: Float) {
            if (info.type == 0) return
            AdvertHelper.loadInto(activity, info.type, container, 160, marginDp)
        }

        @JvmStatic
        fun loadAdvertByCoverInsertScreen(activity: Activity, info: AdvertInfoBean, l: AdvertHelper.ILoadAdvertCommonListener) {
            if (info.type == 0) return
            AdvertHelper.showAsDialog(activity, info.type, l)
        }

        @JvmStatic
        fun loadAdvertByCoverReward(activity: Activity, info: AdvertInfoBean, l: AdvertHelper.ILoadAdvertCommonListener) {
            if (info.type == 0) return
            AdvertHelper.showAsDialog(activity, info.type, l)
        }
    }
}
