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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_common.ui.view.compose.ComposeImage
import com.selberen.module_tqa.R

class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    companion object {
        // 每日测试动画时长
        private const val DAILY_TEST_ANIM_DURATION = 200
    }

    @Composable
    private fun TestViewDaily() {
        // collectAsState makes this composable recompose whenever the list, the current index or
        // the selections change.
        val questionListState = getViewModel().questionList.collectAsState()
        val curQuestionIdxState = getViewModel().curQuestionIdx.collectAsState()
        val selectAnswersState = getViewModel().selectAnswers.collectAsState()

        // This is recomputed on every recomposition from the current index and selections. The
        // same value drives both the next button's label and its click, so they always agree.
        val isAnswerCompleted = getViewModel().isAnswerCompleted(
            curQuestionIdxState.value,
            selectAnswersState.value
        )

        // Nothing is drawn until the list and its first part both have items, so the nested
        // indexing below never runs on empty data.
        if (questionListState.value.isNotEmpty() && questionListState.value[0].isNotEmpty()) {
            // 动画
            val curSelectAnswerAnimIdxState = getViewModel().curSelectAnswerAnimIdx.collectAsState()
            val curSelectQuestionIdxState = getViewModel().curSelectQuestionIdx.collectAsState()
            val isSelectAnswerAnimState = getViewModel().isSelectAnswerAnim.collectAsState()
            // The selection is committed only when the fill animation settles at 1f. Animating
            // back to 0f does nothing, so a tap shows the fill first and only then changes the
            // answer.
            val animateFloatState: State<Float> = animateFloatAsState(
                targetValue = if (isSelectAnswerAnimState.value) 1f else 0f,
                animationSpec = tween(DAILY_TEST_ANIM_DURATION),
                finishedListener = {
                    if (it == 1f) {
                        // The index is read when the animation finishes, not when it started, so
                        // it is whatever curSelectAnswerAnimIdx holds at that moment.
                        onAnswerItemSelectByIdx(curSelectAnswerAnimIdxState.value)
                    }
                })

            val totalQuestionCount = getViewModel().totalQuestionCount
            // Returns before indexing when there are no questions, so the lookup below never sees
            // a zero count.
            if (totalQuestionCount == 0) return
            // The flat question index becomes a pair: element 0 indexes the outer list and element
            // 1 indexes the inner one.
            val partIdxInDoubleList = getViewModel().getPartIdxInDoubleList(curQuestionIdxState.value)
            val curQuestionBean = questionListState.value[partIdxInDoubleList[0]][partIdxInDoubleList[1]]

            Column(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DailyTestTitleView()

                Box(
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 25.dp)
                        .fillMaxSize().clip(RoundedCornerShape(7.dp))
                        .background(Color(0x8CFFFFFF)), contentAlignment = Alignment.TopStart
                ) {
                    // The image fills the rounded box behind the column. The translucent white
                    // background stays under it.
                    ComposeImage(Modifier.fillMaxWidth().fillMaxHeight(), R.mipmap.bg_test_answer)
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 顶部栏目
                        Row(
                            modifier = Modifier.padding(top = 15.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                "第" + (curQuestionIdxState.value + 1) + "题",
                                modifier = Modifier.padding(start = 10.dp),
                                color = Color.White,
                                fontSize = 17.sp,
                            )
                            // This 1×12dp box is a vertical divider between the current number and
                            // the total.
                            Box(
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp)
                                    .size(1.dp, 12.dp).background(Color(0x99333333)),
                            )
                            Text(
                                "共" + totalQuestionCount + "题",
                                color = Color.White,
                                fontSize = 12.sp,
                            )
                        }

                        // 题目
                        Text(
                            curQuestionBean.question,
                            modifier = Modifier
                                .padding(start = 11.dp, top = 25.dp, end = 11.dp, bottom = 25.dp)
                                .fillMaxWidth(),
                            color = Color(0xFFFFFFFF),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 30.sp
                        )

                        // 选择操作
                        curQuestionBean.answers.forEachIndexed { index, item ->
                            // 是否选择了本item
                            val isAnswerItemSelected = isAnswerItemSelected(
                                selectAnswersState.value,
                                curQuestionIdxState.value,
                                index,
                                0f
                            )
                            // 文字颜色
                            val textColor = if (isAnswerItemSelected) Color.White else Color(0xFF333333)
                            // 选项item框样式
                            val bgModifier = if (isAnswerItemSelected) {
                                // Clip comes before background so the fill gets rounded corners.
                                // Both branches use the same shape, so only the color changes on
                                // selection.
                                Modifier.clip(RoundedCornerShape(5.dp))
                                    .background(Color(0xFF2C62F6))
                            } else {
                                Modifier.clip(RoundedCornerShape(5.dp))
                                    .background(Color(0xFFECECEC))
                            }

                            Box(
                                modifier = Modifier.padding(
                                    start = 16.dp, top = 0.dp, end = 16.dp, bottom = 14.dp
                                ).fillMaxWidth()
                                    .then(bgModifier).drawBehind {
                                        // 根据状态计算动画进度
                                        val behindWidth = getAnswerItemDrawBehindWidth(
                                            size.width,
                                            curQuestionIdxState.value,
                                            curSelectQuestionIdxState.value,
                                            curSelectAnswerAnimIdxState.value,
                                            animateFloatState.value,
                                            index
                                        )
                                        // 绘制一个矩形作为底层
                                        if (behindWidth != 0f) {
                                            // drawBehind comes after bgModifier in the chain, so
                                            // this rectangle covers the option's background but
                                            // stays under its text.
                                            drawRect(
                                                color = Color(0xFFE9E7FF),
                                                topLeft = Offset.Zero,
                                                size = Size(behindWidth, size.height),
                                            )
                                        }
                                    }
                                    .clickable {
                                        onAnswerItemClick(
                                            curQuestionIdxState.value,
                                            index,
                                            0f
                                        )
                                    }, contentAlignment = Alignment.CenterStart
                            ) {
                                Text(
                                    item,
                                    modifier = Modifier.padding(10.dp),
                                    color = textColor,
                                    fontSize = 13.sp,
                                    lineHeight = 20.sp
                                )
                            }
                        }

                        // 上一题按钮和下一题按钮
                        Row(
                            modifier = Modifier.padding(top = 60.dp, bottom = 25.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        )
                        {
                            // 上一题按钮
                            Box(
                                modifier = Modifier
                                    .size(150.dp, 48.dp)
                                    .border(1.dp, Color(0xFF2C62F6), RoundedCornerShape(8.dp))
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(Color.Transparent)
                                    .clickable { onPreQuestionBtnClick() },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    "上一题",
                                    color = Color(0xFF2C62F6),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }

                            // 下一题按钮
                            Box(
                                modifier = Modifier
                                    .padding(start = 14.dp)
                                    .size(150.dp, 48.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(Color(0xFF2C62F6))
                                    .clickable { onNextQuestionBtnClick(isAnswerCompleted) },
                                contentAlignment = Alignment.Center
                            ) {
                                // The label uses the same isAnswerCompleted that the click handler
                                // receives, so the text matches what the tap will do.
                                Text(
                                    getNextQuestionBtnText(isAnswerCompleted),
                                    color = Color.White,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
