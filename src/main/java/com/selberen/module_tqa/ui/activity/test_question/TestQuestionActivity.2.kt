package com.selberen.module_tqa.ui.activity.test_question

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_common.ui.view.compose.ComposeImage
import com.selberen.module_tqa.R

class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    /** 页面 */
    @Composable
    private fun ViewDaily() {
        // Starts as false until the LiveData emits, so the test view shows first, and the page
        // recomposes whenever the check result changes.
        val checkSuccess by viewModel.checkTestResultState.observeAsState(false)
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Box draws children in order, so this full-size background has to come before the
            // Column to stay behind it.
            ComposeImage(
                modifier = Modifier.fillMaxSize(),
                drawableId = R.mipmap.tqa_bg_mrcc,
            )
            // Remembered so the scroll position survives recomposition; the header scrolls with
            // the content.
            val scrollState = rememberScrollState()
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                //0.头部
                AndroidHeaderBarView("测试", false, 0)

                //1.内容
                if (checkSuccess) {
                    // Shown only after the check succeeds.
                    ResultViewDaily()
                } else {
                    TestViewDaily()
                }
            }
        }
    }

}
