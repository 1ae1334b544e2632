package com.selberen.module_tqa.ui.activity.test_question

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_common.ui.view.compose.ComposeImage
import com.selberen.module_tqa.R

class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    companion object

    @Composable
    private fun AndroidHeaderBarView(
        title: String,
        isDark: Boolean,
        color: Int = 0,
    ) {
        // The factory runs once for each view instance, so title, isDark and color take effect
        // only when the view is first created, not on later recompositions.
        AndroidView(
            factory = {
                McasHeaderBarView(it).apply {
                    tvTitle.text = title

                    if (isDark) {
                        showSuspended()
                        // Only a positive color replaces the suspended style's background; the
                        // default 0 leaves it as it is.
                        if (color > 0) this.clRoot.setBackgroundColor(color)
                    } else {
                        show()
                    }
                }
            },
            modifier = Modifier.fillMaxWidth()

        )
    }

    @Composable
    private fun TestViewOther() {

        // Modes 3 and 5 draw a full-screen image over a white background, others use a gradient
        val bgRt: Modifier = when (viewModel.mode) {
            3 -> {
                Modifier.background(Color.White)
            }

            5 -> {
                Modifier.background(Color.White)
            }

            else -> {
                Modifier.background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(0xFFE8E9FA),
                            Color(0xFFFDFCF8)
                        )
                    )
                )
            }
        }



        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(bgRt)
        ) {

            // The image is drawn before the Column inside the Box, so the header and questions sit
            // on top of it.
            if (viewModel.mode == 3) {
                ComposeImage(
                    modifier = Modifier
                        .fillMaxSize(),
                    EmRid = R.mipmap.tqa_bg_zytz_test
                )
            } else if (viewModel.mode == 5) {
                ComposeImage(
                    modifier = Modifier
                        .fillMaxSize(),
                    EmRid = R.mipmap.tqa_bg_daily_test
                )
            }


            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // A non-empty viewModel.title always wins; otherwise mode 3 gets its own title and
                // every other mode gets the MBTI one.
                AndroidHeaderBarView(
                    title = if (viewModel.title.isNotEmpty()) {
                        viewModel.title
                    } else if (viewModel.mode == 3) {
                        "体质测试"

                    } else {
                        "MBTI职业性格测试"
                    },
                    isDark = true
                )

                // Only this inner Column scrolls, so the header bar stays fixed at the top.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {
                    QuestionView()//标题 + 问题 + 选项

                    NextAndPreBtnView()
                    // The explanation is shown only in mode 2, below the navigation buttons.
                    if (viewModel.mode == 2) {
                        ExplainView()
                    }
                }
            }
        }
    }

}
