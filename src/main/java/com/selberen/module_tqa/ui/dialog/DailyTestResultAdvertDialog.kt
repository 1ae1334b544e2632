/*
 * Asks for a video to be watched before the result shows. onWatchAdvert is given only to the right
 * button, and the left one gets no callback.
 */
package com.selberen.module_tqa.ui.dialog

import android.content.Context
import com.selberen.library_common.ui.dialog.CustomDialog

/**每日一测答完：看一段激励视频后查看结果 */
class DailyTestResultAdvertDialog(context: Context, onWatchAdvert: () -> Unit) : CustomDialog(context) {

    init {
        setDialogTitle("温馨提示")
        setDialogMsg("亲，您已经答题完毕，观看一段视频即可查看测试结果")
        setLeftBtn("取消", null, null)
        setRightBtn("观看视频", null, onWatchAdvert)
    }
}
