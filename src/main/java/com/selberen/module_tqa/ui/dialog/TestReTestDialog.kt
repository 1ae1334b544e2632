/*
 * Confirms clearing the current answers. onConfirm is given only to the right button, and the left
 * one gets no callback.
 */
package com.selberen.module_tqa.ui.dialog

import android.content.Context
import com.selberen.library_common.ui.dialog.CustomDialog

/**重新测试前的确认框 */
class TestReTestDialog(context: Context, onConfirm: () -> Unit) : CustomDialog(context) {

    init {
        setDialogTitle("温馨提示")
        setDialogMsg("重新测试会清空本次的作答，确定重新测一测吗？")
        setLeftBtn("取消", null, null)
        setRightBtn("确定", null, onConfirm)
    }
}
