package com.selberen.module_tqa.ui.activity.test_question

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_business.ui.dialog.BusinessCommonDialog
import com.selberen.library_common.ui.dialog.CustomDialog
import com.selberen.module_tqa.ui.dialog.DailyTestResultAdvertDialog
import com.selberen.module_tqa.ui.dialog.TestReTestDialog

class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    companion object

    private var mAnswerCompleteDialog: CustomDialog? = null

    /**
     * Both ends share one value, so the dialog buttons get a flat gradient; dialogs take them as
     * ARGB ints.
     */
    private var mBtnNextQuestionStartColor = Color(0xFF8AABF2)
    private var mBtnNextQuestionEndColor = Color(0xFF8AABF2)


    @Composable
    private fun ExplainView() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = "注意事项：",
                modifier = Modifier
                    .padding(start = 15.dp)
                    .fillMaxWidth(),
                color = Color(0xFF302E2E),
                fontSize = 9.sp
            )

            Text(
                text = "[1]测评基于瑞士心理学家荣格(Car Jung)的《人格分类》理论:及美国心 理学家迈尔斯(lsabel Briggs Myers)与其母亲凯瑟琳·库克布里格斯(Katharine Cook Briggs)的实证研究，是国际十分流行的性格测试模型。\n" +
                        "[2]测评时间预计3-16分钟，请在心态平和及时间充足的情况下开始答题。\n" +
                        "[3]选项间无对错好坏之分，请选择与你实际做法相符的，而不是你认为怎样做是对的。",
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
                color = Color(0xFF302E2E),
                fontSize = 9.sp,
                lineHeight = 16.sp
            )

        }
    }

    override fun onKeyBack(keyCode: Int, event: KeyEvent): Boolean {
        handleOnBack()
        // Consumes the back key so the default finish never runs; handleOnBack alone decides
        // whether to leave.
        return true
    }

    fun handleOnBack() {
        // Modes 3 and 5 exit at once without the confirmation prompt.
        if (viewModel.mode == 3
            || viewModel.mode == 5
        ) {
            finish()
            return
        }
        // The left button finishes the activity; the right button has an empty action, so the user
        // stays on the test.
        BusinessCommonDialog(
            getContext(),
            "温馨提示",
            "亲，您不想知道自己在MBTI中到底属于哪一独特的类型吗？继续测试，谜底即将揭晓",
            "退出",
            "继续测试",
            null,
            null,
            mBtnNextQuestionStartColor.toArgb(),
            mBtnNextQuestionEndColor.toArgb(),
            leftAction = { finish() },
            rightAction = {}
        ).show()
    }

    @Composable
    private fun ReTestBtnView() {
        Box(
            modifier = Modifier
                .padding(top = 44.dp, bottom = 65.dp)
                .size(230.dp, 54.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(
                    brush = Brush.horizontalGradient(listOf(Color(0xFFED506A), Color(0xFFE43C63)))
                )
                .clickable { onReTest() },
            contentAlignment = Alignment.Center
        ) {
            Text(text = "重新测一测", color = Color.White, fontSize = 14.sp)
        }
    }

    private fun startReTest() {
        viewModel.reTest()
    }

    private fun onReTest() {
        // The test restarts only through the dialog callback, never directly from the button tap.
        val dialog = TestReTestDialog(getContext(), ::startReTest)
        dialog.show()
    }

    /**
     * The first callback runs when every question is answered and the second when the quiz should
     * advance to the next question.
     */
    private fun onAnswerItemSelect(curQuestionIdx: Int, index: Int, onNextQuestion: () -> Unit) {
        viewModel.onSelectAnswer(
            curQuestionIdx,
            index,
            {
                // All questions answered: offer the result, unless the dialog is already up
                if (mAnswerCompleteDialog != null && mAnswerCompleteDialog!!.isShowing) {
                    // Leaves only this completion callback, so a repeated "all answered" signal
                    // never stacks a second dialog over one still showing.
                    return@onSelectAnswer
                }
                // The reward-advert dialog takes precedence over the plain result prompt whenever
                // isLoadRewardAdvert() is true.
                if (isLoadRewardAdvert()) {
                    mAnswerCompleteDialog = DailyTestResultAdvertDialog(
                        getContext(),
                        { answerItemSelectAdvertAction() }
                    )
                } else {
                    if (viewModel.mode != 6) {
                        mAnswerCompleteDialog = BusinessCommonDialog(
                            getContext(),
                            "温馨提示",
                            "亲，您已经答题完毕，快去查看您的专属报告吧！",
                            "",
                            getCheckResultTitle(),
                            null,
                            null,
                            mBtnNextQuestionStartColor.toArgb(),
                            mBtnNextQuestionEndColor.toArgb(),
                            rightAction = { answerItemSelectCheckAction() }
                        )
                    }
                }
                // Shows whichever dialog this pass just assigned; the field keeps that reference
                // for the isShowing check on the next completion.
                mAnswerCompleteDialog!!.show()
            },
            { onNextQuestion() }
        )
    }


    private fun onAnswerItemSelectByIdx(idx: Int) {
        onAnswerItemSelect(
            viewModel.curQuestionIdx.value,
            idx,
            {
                // Clears the selection-animation flag once the step to the next question has been
                // requested.
                viewModel.isSelectAnswerAnim.value = false
            }
        )
    }


}
