/*
 * Sets up the shared CustomDialog once, in its constructor: title and message first, then each
 * button's text, color and optional action, then the right button's gradient.
 */
package com.selberen.library_business.ui.dialog

import android.content.Context
import com.selberen.library_common.ui.dialog.CustomDialog

/**
 * 业务通用提示框：标题、内容，左右两个按钮（文字为空的按钮不显示），右按钮为 btnStartColor..btnEndColor 渐变；
 * leftTextColor / rightTextColor 为空时用默认颜色
 */
class BusinessCommonDialog(
    context: Context,
    title: String,
    msg: String,
    leftText: String,
    rightText: String,
    leftTextColor: Int?,
    rightTextColor: Int?,
    btnStartColor: Int,
    btnEndColor: Int,
    leftAction: (() -> Unit)? = null,
    rightAction: (() -> Unit)? = null
) : CustomDialog(context) {

    init {
        setDialogTitle(title)
        setDialogMsg(msg)
        // Null colors and actions pass straight through to the CustomDialog setters, which handle
        // them.
        setLeftBtn(leftText, leftTextColor, leftAction)
        setRightBtn(rightText, rightTextColor, rightAction)
        setBtnColor(btnStartColor, btnEndColor)
    }
}
