package com.selberen.module_tqa.ui.dialog

import android.content.Context
import com.selberen.library_common.ui.dialog.CustomDialog

/**付费测试：金币足够时的确认框 */
class TestGoldEnoughDialog(context: Context) : CustomDialog(context)
