/*
 * Provides static navigation helpers that are callable from Java through @JvmStatic. Most helpers
 * build an ARouter path, add extras under fixed keys and call navigation() with no context.
 * toWebViewActivity instead starts WebViewActivity with an explicit Intent and the context it is
 * given. The two URL-based helpers return silently when the URL is blank.
 */
package com.selberen.library_business.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.alibaba.android.arouter.launcher.ARouter
import com.selberen.library_webview.ui.activity.WebViewActivity

@Suppress("unused")
class BusinessJumpUtil {
    companion object {
        @JvmStatic
        fun toLoginActivity(context: Context) {
            ARouter.getInstance().build("/account/LoginActivity").navigation()
        }
        @JvmStatic
        fun toSplashActivity(context: Context, notToMain: Boolean, coverCount: Int = 0) {
            ARouter.getInstance().build("/splash/SplashActivity")
                .withBoolean("not_to_main", notToMain)
                .withInt("cover_count", coverCount)
                .navigation()
        }
        @JvmStatic
        fun toBindPhoneActivity(context: Context, isChange: Boolean) {
            ARouter.getInstance()
                .build("/account/BindPhoneActivity")
                .withBoolean("is_change", isChange)
                .navigation()
        }
        @JvmStatic
        fun toUnRegisterActivity(context: Context) {
            ARouter.getInstance()
                .build("/account/UnRegisterActivity")
                .navigation()
        }
        @JvmStatic
        fun toImageActivity(url: String) {
            ARouter.getInstance()
                .build("/home/ImageActivity")
                .withString("url", url)
                .navigation()
        }
        @JvmStatic
        fun toARouterActivity(path: String) {
            // Any route path is accepted as given, with no extras.
            ARouter.getInstance().build(path).navigation()
        }
        @JvmStatic
        fun toWebViewActivity(
            context: Context,
            url: String,
            title: String = "",
            titleColor: Int = Color.BLACK
        ) {
            // isBlank is true for empty and whitespace-only strings, so neither kind starts an
            // activity.
            if (url.isBlank()) {
                return
            }
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            // The keys "url", "title" and "title_color" must match the ones WebViewActivity reads.
            // An empty title is still sent.
            intent.putExtra("title_color", titleColor)
            //非 Activity 的上下文（如应用上下文）需要新任务栈
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        @JvmStatic
        fun toTQAActivity(context: Context, url: String) {
            // This uses the same blank check as toWebViewActivity, so nothing is navigated for an
            // empty or whitespace-only URL.
            if (url.isBlank()) {
                return
            }
            ARouter
                .getInstance()
                .build("/tqa/TQAH5Activity")
                .withString("url", url)
                .navigation()
        }
    }
}
