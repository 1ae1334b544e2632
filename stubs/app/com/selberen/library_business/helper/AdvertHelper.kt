// Stand-in for the ad networks' SDKs (CSJ, GDT, KS), which are not rebuilt here: every init succeeds, answered on
// the main thread as the SDKs do, and an ad is a plain placeholder (a solid block with the word 广告 and a close
// control). See README, "Stand-ins".
package com.selberen.library_business.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.jvm.JvmStatic

class AdvertHelper {

    interface IOnAdvertInitListener {
        fun onSuccess()
        fun onError(code: Int, msg: String)
    }

    interface ILoadAdvertCommonListener {
        fun onShow(type: Int) {}
        fun onClose(type: Int)
        fun onError(type: Int, codeId: String, code: Int, msg: String)
        fun onSuccess(type: Int, height: Int, view: View?)
    }

    companion object {

        /**开屏广告等 SDK 自己往容器里放的广告 */
        private var mPendingSplash: View? = null

        /**SDK 的初始化回调在主线程 */
        @JvmStatic
        fun initAdvert(activity: Activity, appId: String, l: IOnAdvertInitListener) = onMain { l.onSuccess() }

        /**
         * Like initAdvert, this ignores the activity and the app id and only ever posts onSuccess,
         * so a listener's onError is never reached, unlike an ad SDK's init, which is keyed by the
         * app id and can fail.
         */
        @JvmStatic
        fun initAdvert_GDT(activity: Activity, appId: String, l: IOnAdvertInitListener) = onMain { l.onSuccess() }

        @JvmStatic
        fun initAdvert_KS(activity: Activity, appId: String, l: IOnAdvertInitListener) = onMain { l.onSuccess() }

        private fun onMain(r: () -> Unit) {
            Handler(Looper.getMainLooper()).post(r)
        }

        @JvmStatic
        fun showSplashView(container: ViewGroup) = showPendingSplash(container)

        @JvmStatic
        fun showSplashAd_GDT(container: ViewGroup) = showPendingSplash(container)

        private fun showPendingSplash(container: ViewGroup) {
            val view = mPendingSplash ?: return
            mPendingSplash = null
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        /**开屏：占位广告先交给 onSuccess，由页面放进容器；点关闭回调 onClose */
        internal fun loadSplash(activity: Activity, type: Int, l: ILoadAdvertCommonListener) {
            // Nothing is fetched here: the view is built at once and onSuccess then onShow run
            // before this method returns, unlike an SDK splash load, which answers later through
            // its callbacks.
            val view = placeholder(activity) { v ->
                (v.parent as? ViewGroup)?.removeView(v)
                l.onClose(type)
            }
            mPendingSplash = view
            l.onSuccess(type, activity.resources.displayMetrics.heightPixels, view)
            l.onShow(type)
        }

        /**横幅、信息流：占位广告直接放进容器，点关闭移除 */
        internal fun loadInto(activity: Activity, type: Int, container: ViewGroup, heightDp: Int, marginDp: Float) {
            val density = activity.resources.displayMetrics.density
            val view = placeholder(activity) { container.removeAllViews() }
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (heightDp * density).toInt())
            val margin = (marginDp * density).toInt()
            params.setMargins(margin, 0, margin, 0)
            container.removeAllViews()
            container.addView(view, params)
        }

        /**插屏、激励视频：占位广告以弹窗展示，点关闭回调 onClose */
        internal fun showAsDialog(activity: Activity, type: Int, l: ILoadAdvertCommonListener) {
            val dialog = Dialog(activity)
            val view = placeholder(activity) {
                dialog.dismiss()
                l.onClose(type)
            }
            dialog.setContentView(view, ViewGroup.LayoutParams(dp(activity, 280), dp(activity, 360)))
            dialog.setCancelable(false)
            dialog.show()
            l.onShow(type)
            l.onSuccess(type, 0, null)
        }

        private fun placeholder(context: Context, onClose: (View) -> Unit): View {
            val root = FrameLayout(context)
            root.setBackgroundColor(Color.parseColor("#FFE0E0E0"))
            root.addView(TextView(context).apply {
                text = "广告"
                textSize = 24f
                setTextColor(Color.parseColor("#FF424242"))
            }, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
            root.addView(TextView(context).apply {
                text = "关闭"
                textSize = 14f
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.parseColor("#FF616161"))
                setPadding(dp(context, 10), dp(context, 4), dp(context, 10), dp(context, 4))
                setOnClickListener { onClose(root) }
            }, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
            return root
        }

        private fun dp(context: Context, value: Int) = (value * context.resources.displayMetrics.density).toInt()
    }
}
