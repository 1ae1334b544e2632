package com.selberen.module_tqa.ui.activity.test_question

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_common.ui.view.compose.ComposeImage

class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    companion object

    /**
     * Draws the SCL-90 answer card for the current question: a progress row, the question text,
     * one tappable row per answer, previous/next buttons and the instructions.
     */
    @Composable
    private fun TestViewScl90() {
        val questionList by viewModel.questionList.collectAsState()
        val curQuestionIdx by viewModel.curQuestionIdx.collectAsState()
        val selectAnswers by viewModel.selectAnswers.collectAsState()
        val isAnswerCompleted =
            viewModel.isAnswerCompleted(curQuestionIdx, selectAnswers)
        // Without loaded questions there is nothing to index, and the lookup of
        // curTestQuestionBean below would throw. isAnswerCompleted is computed before this guard,
        // so it must not depend on questionList being filled.
        if (questionList.isEmpty() || questionList[0].isEmpty()) return
        val curSelectAnswerAnimIdx by viewModel.curSelectAnswerAnimIdx.collectAsState()
        val curSelectQuestionIdx by viewModel.curSelectQuestionIdx.collectAsState()
        val isSelectAnswerAnim by viewModel.isSelectAnswerAnim.collectAsState()
        // Animates from 0 to 1 over 200 ms while isSelectAnswerAnim is true. Only reaching 1f
        // commits the choice through onAnswerItemSelectByIdx. Returning to 0f also fires the
        // listener, but that run is ignored, so resetting the flag never selects an answer.
        val animateProgressFloat by animateFloatAsState(
            targetValue = if (isSelectAnswerAnim) 1f else 0f,
            animationSpec = tween(200),
            finishedListener = {
                if (it == 1f) {
                    onAnswerItemSelectByIdx(curSelectAnswerAnimIdx)
                }
            })
        // 总题量
        val totalQuestionCount = viewModel.totalQuestionCount
        // Renders nothing when there are no questions, so the "n / total" label and the progress
        // bar are never shown with a zero total.
        if (totalQuestionCount == 0) return
        // 当前题下标位于的双维数组中的一维小标位置
        val groupIndex = viewModel.getPartIdxInDoubleList(curQuestionIdx)
        val curTestQuestionBean = questionList[groupIndex[0]][groupIndex[1]]
        // 答题卡
        Column(
            Modifier.fillMaxWidth(),
            Arrangement.Top, Alignment.Start
        ) {
            Text(
                text = "综合心理健康评估(SCL-90)评测",
                modifier = Modifier
                    .padding(start = 0.dp, top = 24.dp, end = 24.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                color = Color(0xFF007769),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Box(
                Modifier
                    .padding(10.dp, 8.dp, 8.dp, 0.dp)
                    .fillMaxWidth()
                    .height(450.dp),
                Alignment.TopStart
            ) {
                // 答题卡背景
                ComposeImage(
                    Modifier.fillMaxSize(),
                    res = com.selberen.module_tqa.R.mipmap.tqa_bg_scl90_test_question_card,
                    contentScale = ContentScale.FillBounds
                )

                Column(
                    Modifier.fillMaxSize()
                ) {
                    // 答题进度条
                    Row(
                        Modifier
                            .padding(top = 26.dp)
                            .fillMaxWidth(),
                        Arrangement.Start, Alignment.CenterVertically
                    ) {
                        // curQuestionIdx is zero-based, so the first question shows as "1".
                        Text(
                            text = "${curQuestionIdx + 1}",
                            modifier = Modifier.padding(start = 18.dp),
                            color = Color(0xFF007769),
                            fontSize = 14.sp
                        )
                        Text(
                            text = " / $totalQuestionCount",
                            color = Color(0xFF333333),
                            fontSize = 14.sp
                        )
                        // Receives the one-based position, so the bar already shows progress on
                        // the first question and is full on the last.
                        CurAnswerProgressBarView(
                            12,
                            250,
                            8,
                            Color(0xFFECECEC),
                            Color(0xFF00C0A9),
                            curQuestionIdx + 1,
                            totalQuestionCount
                        )
                    }
                    Text(
                        text = curTestQuestionBean.question,
                        modifier = Modifier
                            .padding(
                                start = 25.dp,
                                top = 26.dp,
                                end = 25.dp,
                                bottom = 22.dp
                            )
                            .fillMaxWidth(),
                        color = Color(0xFF333333),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp
                    )
                    for (idx in curTestQuestionBean.answers.indices) {
                        val curAnswer = curTestQuestionBean.answers[idx]
                        // Passes the same trailing 0f that the click handler below passes, so the
                        // selected check and the click refer to the same answer.
                        val isSelected = isAnswerItemSelected(
                            selectAnswers,
                            curQuestionIdx,
                            idx,
                            0f
                        )
                        val color: Color
                        val modifier: Modifier
                        // Each branch clips before it sets the background, so the fill takes the
                        // rounded 5 dp corners. Swapping the two calls would paint square corners.
                        if (isSelected) {
                            color = Color(0xFF00A08D)
                            modifier = Modifier
                                .clip(RoundedCornerShape(5.dp))
                                .background(Color(0xFFC5FAF4))
                        } else {
                            color = Color(0xFF333333)
                            modifier = Modifier
                                .clip(RoundedCornerShape(5.dp))
                                .background(Color(0xFFECECEC))
                        }
                        // Padding comes before then(modifier), so the rounded background sits
                        // inside the 25 dp side margins. drawBehind and clickable follow the clip,
                        // so the animated fill and the touch ripple stay inside the rounded shape.
                        Box(
                            Modifier
                                .padding(
                                    start = 25.dp, top = 0.dp,
                                    end = 25.dp, bottom = 12.dp
                                )
                                .fillMaxWidth()
                                .then(modifier)
                                .drawBehind {
                                    // Pins the question index that this row belongs to, for
                                    // comparison with curSelectQuestionIdx in the width
                                    // calculation.
                                    val curClickedQuestionIdx = curQuestionIdx
                                    // The width follows animateProgressFloat, so the highlight
                                    // sweeps in from the left edge (topLeft 0,0) across the row as
                                    // the animation runs.
                                    val drawBehindWidth = getAnswerItemDrawBehindWidth(
                                        this.size.width,
                                        curClickedQuestionIdx,
                                        curSelectQuestionIdx,
                                        curSelectAnswerAnimIdx,
                                        animateProgressFloat,
                                        idx,
                                    )
                                    // A zero width means this row has no sweep to show, so nothing
                                    // is drawn over the background.
                                    if (drawBehindWidth == 0f) return@drawBehind
                                    drawRect(
                                        color = Color(0xFFC5FAF4),
                                        topLeft = Offset(0f, 0f),
                                        size = Size(
                                            width = drawBehindWidth,
                                            height = this.size.height,
                                        )
                                    )
                                }
                                .clickable { onAnswerItemClick(curQuestionIdx, idx, 0f) },
                            Alignment.Center
                        ) {
                            Text(
                                text = curAnswer,
                                modifier = Modifier.padding(10.dp, 10.dp, 10.dp, 10.dp),
                                color = color,
                                fontSize = 14.sp,
                                lineHeight = 20.sp
                            )
                        }
                    }
                }
            }
            // 上一题 / 下一题 按钮
            Row(
                Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth(),
                Arrangement.Center, Alignment.Top
            ) {
                Box(
                    Modifier
                        .size(152.dp, 44.dp)
                        .border(
                            1.dp,
                            Color(0xFF00A08D),
                            RoundedCornerShape(8.dp)
                        )
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White)
                        .clickable { onPreQuestionBtnClick() },
                    Alignment.Center
                ) {
                    Text(
                        text = "上一题",
                        color = Color(0xFF00A08D),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The label and the click handler both take the same isAnswerCompleted value from
                // this composition, so the text shown always matches the action taken.
                Box(
                    Modifier
                        .padding(start = 10.dp)
                        .size(152.dp, 44.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0XFF00A08D))
                        .clickable { onNextQuestionBtnClick(isAnswerCompleted) },
                    Alignment.Center
                ) {
                    Text(
                        text = getNextQuestionBtnText(isAnswerCompleted),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            Text(
                text = "综合心理健康评估(SCL-90)评测须知",
                modifier = Modifier.padding(start = 24.dp, top = 19.dp, end = 0.dp, bottom = 0.dp),
                color = Color(0xFF333333),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                """1、一定要根据最近一间约自我感受来同答题目
2、虽然没有时问限制，但应及可能地争取以较快的汪度光成
3、请不要透漏，务必同等每一个问题。""",
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 10.dp,
                    end = 0.dp,
                    bottom = 10.dp
                ),
                color = Color(0xFF666666),
                fontSize = 10.sp,
                lineHeight = 19.sp
            )
        }
    }

}
