/*
 * Builds a dialog entirely in code. The setters only store values in fields. onCreate, which runs
 * when the dialog is first shown, reads them to stack the title, message, optional custom view and
 * button row in a vertical layout, and to style the window. Setter calls made after that first
 * show do not reach the views. Each button dismisses the dialog before running its action.
 */
package com.selberen.library_common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.selberen.library_common.util.dp2px

/**
 * 通用弹窗：标题、内容、自定义视图（hasView/getView）和左右两个按钮。
 * 设置项在第一次 show 之前调用。
 */
open class CustomDialog(context: Context) : Dialog(context) {

    private var mTitle = ""
    private var mMsg = ""
    private var mShowBtn = true
    private var mLeftText = ""
    private var mLeftTextColor: Int? = null
    private var mLeftAction: (() -> Unit)? = null
    /**
     * The right button shows by default with this text. The left one stays hidden until setLeftBtn
     * gives it non-empty text.
     */
    private var mRightText = "确定"
    private var mRightTextColor: Int? = null
    private var mRightAction: (() -> Unit)? = null
    /**
     * Start and end colors of the right button's gradient. They are equal by default, so the
     * button has a solid fill.
     */
    private var mBtnStartColor = 0xFF2C62F6.toInt()
    private var mBtnEndColor = 0xFF2C62F6.toInt()
    /**
     * The default window width is 80% of the screen width, e.g. 0.8 × 1080 = 864 px on a 1080 px
     * wide display.
     */
    private var mWidth = (context.resources.displayMetrics.widthPixels * 0.8f).toInt()
    private var mGravity = Gravity.CENTER
    /**
     * Four corner radii, each 10 dp converted to px by default, e.g. 30 px at density 3.
     */
    private var mRadius = FloatArray(4) { dp2px(10f) }

    fun setDialogTitle(title: String) {
        mTitle = title
    }

    fun setDialogMsg(msg: String) {
        mMsg = msg
    }

    /**是否显示底部按钮 */
    fun setShowBtn(showBtn: Boolean) {
        mShowBtn = showBtn
    }

    /**左按钮，文字为空时不显示；点击后先关闭弹窗 */
    fun setLeftBtn(text: String, textColor: Int?, action: (() -> Unit)?) {
        mLeftText = text
        mLeftTextColor = textColor
        mLeftAction = action
    }

    /**右按钮，文字为空时不显示；点击后先关闭弹窗 */
    fun setRightBtn(text: String, textColor: Int?, action: (() -> Unit)?) {
        mRightText = text
        mRightTextColor = textColor
        mRightAction = action
    }

    /**右按钮的渐变背景色 */
    fun setBtnColor(startColor: Int, endColor: Int) {
        mBtnStartColor = startColor
        mBtnEndColor = endColor
    }

    fun setWidth(width: Int) {
        mWidth = width
    }

    fun setGravity(gravity: Int) {
        mGravity = gravity
    }

    /**四个角的圆角半径（px）：左上、右上、右下、左下 */
    fun setRadius(radius: FloatArray) {
        // The array must hold at least four values, since onCreate reads indexes 0 to 3.
        mRadius = radius
    }

    /**是否有自定义视图 */
    open fun hasView(): Boolean = false

    /**自定义视图，放在内容下面 */
    open fun getView(root: ViewGroup): View = View(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is requested before setContentView, since window features cannot be changed once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        // The title and message views are added only when their text is non-empty, so an unset one
        // leaves no gap in the layout.
        if (mTitle.isNotEmpty()) {
            root.addView(TextView(context).apply {
                text = mTitle
                textSize = 17f
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(0xFF333333.toInt())
                setPadding(dp2px(20), dp2px(20), dp2px(20), 0)
            })
        }
        if (mMsg.isNotEmpty()) {
            root.addView(TextView(context).apply {
                text = mMsg
                textSize = 14f
                setTextColor(0xFF666666.toInt())
                setLineSpacing(0f, 1.3f)
                setPadding(dp2px(20), dp2px(14), dp2px(20), 0)
            })
        }
        // Subclasses supply extra content by overriding hasView and getView. That content goes
        // after the message and before the buttons.
        if (hasView()) {
            root.addView(getView(root))
        }
        if (mShowBtn) {
            root.addView(getBtnView())
        }
        setContentView(root)
        window?.let {
            val bg = GradientDrawable()
            bg.setColor(Color.WHITE)
            // cornerRadii takes an x and a y radius per corner, so each of the four values is
            // written twice, in the order top-left, top-right, bottom-right, bottom-left.
            bg.cornerRadii = floatArrayOf(mRadius[0], mRadius[0], mRadius[1], mRadius[1], mRadius[2], mRadius[2], mRadius[3], mRadius[3])
            it.setBackgroundDrawable(bg)
            // The width comes from mWidth, the height wraps the content, and mGravity places the
            // window on screen.
            it.setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(mGravity)
        }
    }

    private fun getBtnView(): View {
        val row = LinearLayout(context)
        row.setPadding(dp2px(20), dp2px(22), dp2px(20), dp2px(20))
        // Both buttons have width 0 and weight 1, so two buttons split the row equally and a
        // single button takes the whole row.
        if (mLeftText.isNotEmpty()) {
            row.addView(getBtn(mLeftText, mLeftTextColor ?: 0xFF666666.toInt(), mLeftAction).apply {
                background = GradientDrawable().apply {
                    cornerRadius = dp2px(20f)
                    setStroke(dp2px(1), 0xFFCCCCCC.toInt())
                }
            }, LinearLayout.LayoutParams(0, dp2px(40), 1f))
        }
        if (mRightText.isNotEmpty()) {
            row.addView(getBtn(mRightText, mRightTextColor ?: Color.WHITE, mRightAction).apply {
                background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(mBtnStartColor, mBtnEndColor)).apply {
                    cornerRadius = dp2px(20f)
                }
            }, LinearLayout.LayoutParams(0, dp2px(40), 1f).apply {
                // The 15 dp gap applies only when a left button sits before this one.
                if (mLeftText.isNotEmpty()) marginStart = dp2px(15)
            })
        }
        return row
    }

    private fun getBtn(text: String, textColor: Int, action: (() -> Unit)?): TextView {
        return TextView(context).apply {
            this.text = text
            textSize = 15f
            gravity = Gravity.CENTER
            setTextColor(textColor)
            setOnClickListener {
                // The dialog is dismissed first, then the optional action runs. A null action only
                // closes the dialog.
                dismiss()
                action?.invoke()
            }
        }
    }
}
