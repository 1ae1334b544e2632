/*
 * Builds a top bar with a back button and a centred title inside an inner FrameLayout, which is
 * padded by the status bar height. It reuses HeaderBarView's height and back helpers. clRoot and
 * tvTitle are public so callers can set the title text. No background is set until show or
 * showSuspended is called.
 */
package com.selberen.library_common.ui.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.selberen.library_common.util.dp2px

/**
 * 测评页顶部栏：返回按钮和居中标题，高度含状态栏。
 * show() 为白底常规样式，showSuspended() 为透明底、悬浮在页面背景上的样式
 */
class McasHeaderBarView(context: Context) : FrameLayout(context) {

    val clRoot: FrameLayout = FrameLayout(context)
    val tvTitle: TextView = TextView(context)

    init {
        clRoot.setPadding(0, HeaderBarView.getStatusBarHeight(context), 0, 0)
        val tvBack = TextView(context)
        tvBack.text = "‹"
        tvBack.textSize = 30f
        tvBack.gravity = Gravity.CENTER
        tvBack.setTextColor(0xFF333333.toInt())
        tvBack.setOnClickListener { HeaderBarView.pressBack(context) }
        clRoot.addView(tvBack, LayoutParams(dp2px(44), dp2px(44), Gravity.START or Gravity.CENTER_VERTICAL))
        tvTitle.textSize = 17f
        tvTitle.setTextColor(0xFF333333.toInt())
        // The bar wraps its content, so its height is the status bar height plus at least the back
        // button's 44 dp.
        clRoot.addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(clRoot, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**常规样式：白底 */
    fun show() {
        clRoot.setBackgroundColor(Color.WHITE)
    }

    /**悬浮样式：透明底 */
    fun showSuspended() {
        clRoot.setBackgroundColor(Color.TRANSPARENT)
    }
}
