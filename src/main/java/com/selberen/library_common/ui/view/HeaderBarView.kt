/*
 * Builds a top bar in code as a FrameLayout: a 44 dp back button at the start, a vertically
 * centred title, and an optional 1 dp divider along the bottom. The companion helpers supply the
 * status bar height and the back action, and McasHeaderBarView reuses both.
 */
package com.selberen.library_common.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selberen.library_common.util.dp2px

/**
 * 页面顶部栏：返回按钮和标题，高度含状态栏（沉浸式页面画在状态栏下面）。
 * isDark 为 true 时文字用深色，否则用白色；bgColor 为 0 时透明；isShowLine 显示底部分割线；
 * titleGravity 为标题的水平对齐（Gravity.LEFT 时紧挨返回按钮）
 */
@SuppressLint("ViewConstructor")
class HeaderBarView(
    context: Context,
    title: String,
    isDark: Boolean,
    heightPx: Int,
    bgColor: Int,
    isShowLine: Boolean,
    titleGravity: Int
) : FrameLayout(context) {

    init {
        // One color serves both the back arrow and the title.
        val textColor = if (isDark) 0xFF333333.toInt() else Color.WHITE
        // A color of 0 has zero alpha, so the bar shows as transparent.
        setBackgroundColor(bgColor)
        minimumHeight = heightPx
        // heightPx is a minimum for the whole bar. The status bar height goes in as top padding,
        // so the back button and title are centred in the strip below it.
        setPadding(0, getStatusBarHeight(context), 0, 0)
        val tvBack = TextView(context)
        tvBack.text = "‹"
        tvBack.textSize = 30f
        tvBack.gravity = Gravity.CENTER
        tvBack.setTextColor(textColor)
        tvBack.setOnClickListener { pressBack(context) }
        addView(tvBack, LayoutParams(dp2px(44), dp2px(44), Gravity.START or Gravity.CENTER_VERTICAL))
        val tvTitle = TextView(context)
        tvTitle.text = title
        tvTitle.textSize = 17f
        tvTitle.setTextColor(textColor)
        val titleParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, titleGravity or Gravity.CENTER_VERTICAL)
        // The margin equals the back button's 44 dp width, so a left-aligned title starts just
        // after the button. Only a value of exactly Gravity.LEFT gets this margin.
        if (titleGravity == Gravity.LEFT) titleParams.leftMargin = dp2px(44)
        addView(tvTitle, titleParams)
        if (isShowLine) {
            // The divider is added last, so it is drawn above the other children at the bottom
            // edge.
            addView(View(context).apply { setBackgroundColor(0xFFEAEAEA.toInt()) }, LayoutParams(LayoutParams.MATCH_PARENT, dp2px(1), Gravity.BOTTOM))
        }
    }

    companion object {

        /**状态栏高度（px） */
        @SuppressLint("InternalInsetResource", "DiscouragedApi")
        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            // Looks up the system dimension by name. getIdentifier returns 0 when no such resource
            // exists, which gives a height of 0.
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }

        /**返回按钮：和按下返回键一样交给页面处理 */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun pressBack(context: Context) {
            (context as? Activity)?.onBackPressed()
        }
    }
}
