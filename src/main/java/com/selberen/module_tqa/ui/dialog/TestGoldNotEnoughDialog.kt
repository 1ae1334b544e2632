package com.selberen.module_tqa.ui.dialog

import android.content.Context
import com.selberen.library_common.ui.dialog.CustomDialog

/**付费测试：金币不足时的提示框 */
class TestGoldNotEnoughDialog(context: Context) : CustomDialog(context)
