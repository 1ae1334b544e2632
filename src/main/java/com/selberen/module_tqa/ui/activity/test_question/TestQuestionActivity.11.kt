package com.selberen.module_tqa.ui.activity.test_question

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_common.ui.view.compose.ComposeImage
import com.selberen.library_common.util.FontUtil
import com.selberen.library_common.util.px2dp
import com.selberen.library_common.util.sp2px
import com.selberen.module_tqa.R

class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    companion object

    /**
     * 答题进度条 激活背景色
     */
    private val mAnswerProgressColor = Color(0xFF8AABF2)

    @Composable
    private fun AnswerPartProgressView() {
        val partPerCountArr = viewModel.partPerCountArr
        val partsName = viewModel.partsName

        // Draws nothing when there are no parts, when the counts and names differ in length, or
        // when the first name is null.
        if (partPerCountArr.isEmpty() || partPerCountArr.size != partsName.size || partsName[0] == null) return
        val partLength = partPerCountArr.size

        //答题进度条背景范围
        val textSize = 12f
        // Half of each end label's width, in dp. With SpaceBetween the first and last labels touch
        // the row edges, so this inset centres the bar's ends under them whenever a label is wider
        // than its 18dp icon.
        val firstTextWidth = px2dp(FontUtil.measureText(partsName[0], null, sp2px(textSize), false)).div(2)
        val lastTextWidth = px2dp(FontUtil.measureText(partsName[partLength - 1], null, sp2px(textSize), false)).div(2)

        val selectAnswerLength = viewModel.selectAnswerLength

        Box(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 0.dp,
                    end = 20.dp,
                    bottom = 0.dp
                )
        ) {

            //进度条
            Box(
                modifier = Modifier
                    .padding(
                        start = firstTextWidth.dp,
                        top = 8.dp,
                        end = lastTextWidth.dp,
                        bottom = 0.dp
                    )
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(color = mAnswerProgressColor)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                for (i in 0 until partLength) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        var drawableRes = R.mipmap.tqa_icon_mbti_answer_progress_notinpart
                        var max = 0

                        if (i >= 0) {
                            // Running total of questions through part i. For counts [10, 12, 8]
                            // and i = 1, max is 22.
                            for (j in 0..i) {
                                max += partPerCountArr[j]
                            }
                        }
                        // Number of questions before part i; 10 in the same example.
                        val min = if (i > 0) max - partPerCountArr[i] else 0

                        // The part is completed once the answer count reaches max, and in progress
                        // only when strictly between min and max. With no answers, or exactly min
                        // answers, it keeps the not-in-part icon. For example, 10 answers mark
                        // part 0 completed and leave part 1 not in part.
                        if (selectAnswerLength > 0) {
                            if (selectAnswerLength >= max) {
                                drawableRes = R.mipmap.tqa_icon_mbti_answer_progress_completed
                            } else if (selectAnswerLength > min && selectAnswerLength < max) {
                                drawableRes = R.mipmap.tqa_icon_mbti_answer_progress_inpart
                            }
                        }

                        ComposeImage(
                            modifier = Modifier
                                .size(18.dp),
                            drawableRes = drawableRes
                        )

                        Text(
                            modifier = Modifier
                                .padding(
                                    start = 0.dp,
                                    top = 5.dp,
                                    end = 0.dp,
                                    bottom = 0.dp
                                ),
                            text = partsName[i],
                            color = Color(0xFF313030),
                            fontSize = textSize.sp
                        )
                    }
                }
            }
        }
    }
}
