package com.selberen.module_tqa.ui.activity.test_question

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_business.config.VarConfig
import com.selberen.library_business.helper.AdvertCoverHelper
import com.selberen.library_business.helper.AdvertHelper
import com.selberen.library_common.util.ToastUtil

class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    /**
     * The start and end colours are equal, so the next-button gradient draws as one flat colour.
     */
    private var mBtnNextQuestionStartColor: Color = Color(0xFF8AABF2)
    private var mBtnNextQuestionEndColor: Color = Color(0xFF8AABF2)

    private var mBtnPreQuestionTextColor: Color = Color(0xFF8AABF2)
    private var mBtnPreQuestionBorderColor: Color = Color(0xFF8AABF2)

    companion object {
    }

    // 下一题/上一题
    @Composable
    private fun NextAndPreBtnView() {
        val questionList by viewModel.questionList.collectAsState()
        val curQuestionIdx by viewModel.curQuestionIdx.collectAsState()
        val selectAnswers by viewModel.selectAnswers.collectAsState()
        // This is recomputed on every recomposition from the current index and selections. It
        // decides both the button label and what the click does.
        val isLastQuestion =
            viewModel.isAnswerCompleted(curQuestionIdx, selectAnswers)
        // With no questions, nothing is drawn. The list is still read above, so the row appears
        // once questions arrive.
        if (questionList.isEmpty()) return
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 30.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .size(width = 144.dp, height = 40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .border(
                        width = 0.5.dp,
                        color = mBtnPreQuestionBorderColor,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .background(color = Color.White)
                    .clickable { onPreQuestionBtnClick() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "上一题",
                    color = mBtnPreQuestionTextColor,
                    fontSize = 12.sp
                )
            }
            Box(
                modifier = Modifier
                    .padding(start = 18.dp)
                    .size(width = 144.dp, height = 40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                mBtnNextQuestionStartColor,
                                mBtnNextQuestionEndColor
                            ),
                        )
                    )
                    .clickable {
                        // The lambda uses the isLastQuestion value from the composition that built
                        // it. Keep it in step with the label below.
                        onNextQuestionBtnClick(isLastQuestion = isLastQuestion)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = getNextQuestionBtnText(isLastQuestion = isLastQuestion),
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
        }
    }

    private fun getNextQuestionBtnText(isLastQuestion: Boolean): String {
        return if (isLastQuestion) getCheckResultTitle() else "下一题"
    }

    private fun getCheckResultTitle(): String {
        // Modes 1 and 2 label the final button "完善信息". Every other mode uses "查看结果".
        return if (viewModel.mode == 1 || viewModel.mode == 2) {
            "完善信息"
        } else "查看结果"
    }

    private fun onPreQuestionBtnClick() {
        viewModel.run {
            onPreQuestion()
        }
    }

    private fun onNextQuestionBtnClick(isLastQuestion: Boolean) {
        // On the last question this button runs the result action instead of advancing.
        if (isLastQuestion) {
            onCheckResultClick()
        } else {
            viewModel.onNextQuestion()
        }
    }

    fun onCheckResultClick() {
        // Only mode 5 acts here. Mode 3 and any mode not listed do nothing when clicked.
        when (viewModel.mode) {
            3 -> {
            }

            5 -> {
                handleDailyTestCheckResultClick()
            }
        }
    }

    private fun handleDailyTestCheckResultClick() {
        // Requests the daily test result and refreshes the daily test list
        fun onGetResult() {
            viewModel.getDailyTestResultByVersion()
            viewModel.getDailyTestList()
        }

        // When no rewarded advert is needed, the result is requested at once. Otherwise it is
        // requested only from onSuccess: an advert error just shows a toast and a close does
        // nothing, so neither path fetches the result.
        if (!isLoadRewardAdvert()) {
            onGetResult()
            return
        }
        AdvertCoverHelper.loadAdvertByCoverReward(
            this,
            VarConfig.ADVERT_DAILY_TEST_REWARD_INFO,
            object : AdvertHelper.ILoadAdvertCommonListener {
                override fun onSuccess(type: Int, height: Int, view: View?) {
                    onGetResult()
                }

                override fun onError(type: Int, codeId: String, code: Int, msg: String) {
                    ToastUtil.show("加载视频广告失败")
                }

                override fun onClose(type: Int) {
                }
            })
    }
}
