/*
 * Opens the question page through ARouter by path and passes the argument object as a Serializable
 * extra.
 */
package com.selberen.library_business.helper

import com.alibaba.android.arouter.launcher.ARouter
import com.selberen.library_business.bean.tqa.TQAArgumentBean
import kotlin.jvm.JvmStatic

/**打开测试页面 */
class TestActivityHelper {

    companion object {

        /**答题页，参数放在 extra "tqa_arguments" */
        @JvmStatic
        fun startTestQuestionActivity_ARouter(argument: TQAArgumentBean) {
            ARouter.getInstance()
                .build("/tqa/TestQuestionActivity")
                .withSerializable("tqa_arguments", argument)
                .navigation()
        }
    }
}
