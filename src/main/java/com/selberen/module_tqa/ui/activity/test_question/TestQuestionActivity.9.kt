package com.selberen.module_tqa.ui.activity.test_question

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_common.ui.view.compose.ComposeImage
import com.selberen.module_tqa.R
import com.selberen.module_tqa.bean.TestQuestionBean

class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    companion object

    /**
     * 答案按钮选中背景色 start
     */
    private val mAnswerItemSelectBgStartColor = Color(0xFF8AABF2)

    /**
     * 答案按钮选中背景色 end
     */
    private val mAnswerItemSelectBgEndColor = Color(0xFF8AABF2)

    /**
     * 答案按钮背景色 start
     */
    private val mAnswerItemBgStartColor = Color(0xFF8AABF2)

    /**
     * 答案按钮背景色 end
     */
    private val mAnswerItemBgEndColor = Color(0xFF8AABF2)

    /**
     * 答案按钮文本颜色
     */
    private val mAnswerItemTextColor = Color(0xFF8AABF2)

    /**
     * 答案按钮选中文本颜色
     */
    private val mAnswerItemTextSelectColor = Color(0xFF8AABF2)

    /**
     * Renders the card for the current question: a mode-specific header, the question text and one
     * tappable row per answer. It recomposes whenever the question list, the chosen answers or the
     * current index emitted by the view model change.
     */
    @Composable
    private fun QuestionView() {
        val questionList = viewModel.questionList.collectAsState()
        val selectAnswers = viewModel.selectAnswers.collectAsState()
        val curQuestionIdx = viewModel.curQuestionIdx.collectAsState()

        // Nothing is drawn until the list and its first part both have items. Part 0 is indexed
        // below, so rendering before the data arrives would throw.
        if (questionList.value.isNotEmpty() && questionList.value[0].isNotEmpty()) {
            val curSelectAnswerAnimIdx = viewModel.curSelectAnswerAnimIdx.collectAsState()
            val curSelectQuestionIdx = viewModel.curSelectQuestionIdx.collectAsState()
            val isSelectAnswerAnim = viewModel.isSelectAnswerAnim.collectAsState()

            // Progress runs 0→1 over 200 ms while an answer animation is active. The same value
            // drives the row fill, the selected check and the click handler, so all three see one
            // shared progress.
            val animateFloatState = animateFloatAsState(
                targetValue = if (isSelectAnswerAnim.value) 1f else 0f,
                animationSpec = tween(200),
                finishedListener = { value ->
                    if (value == 1f) {
                        // The selection is committed only when the animation reaches 1f. Falling
                        // back to 0f commits nothing, and the answer used is the one being
                        // animated, not the one last tapped.
                        onAnswerItemSelectByIdx(curSelectAnswerAnimIdx.value)
                    }
                }
            )

            val mode = viewModel.mode
            // The result is a two-element index: [0] is the part and [1] is the position inside
            // that part. Both are 0-based and must be in range for the lookups at the part and
            // question below.
            val partIdxInDoubleList =
                viewModel.getPartIdxInDoubleList(curQuestionIdx.value)//双列表中当前题目下标
            val part = questionList.value[partIdxInDoubleList[0]]
            // Modes 1 and 3 count questions per part. Every other mode uses the overall total, and
            // only mode 3 displays this value.
            val partQuestionCount =
                if (mode == 1 || mode == 3) {//MBTI专业版(1)/体质测试(3)
                    viewModel.partPerCountArr[partIdxInDoubleList[0]]
                } else {
                    viewModel.totalQuestionCount
                }
            // Only modes 1 and 3 have part names. Other modes get an empty name, which is
            // displayed only in mode 3.
            val partName =
                if (mode == 1 || mode == 3) {//MBTI专业版(1)/体质测试(3)
                    viewModel.partsName[partIdxInDoubleList[0]]
                } else {
                    ""
                }
            val paddingHorizontal = when (mode) {
                3 -> 4.dp//体质测试
                5 -> 2.dp//生活日常测试
                else -> 12.dp//MBTI专业版(1)
            }
            val cardHeight = when (mode) {
                3 -> 452.dp//体质测试
                5 -> 456.dp//日常
                else -> 492.dp//MBTI专业版(1)
            }
            val curQuestion = part[partIdxInDoubleList[1]]

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Modes 1 and 2 show a title plus the part progress bar, mode 3 a group header and
                // mode 5 a prompt. Any other mode shows no header.
                when (mode) {
                    1 -> {
                        Text(
                            text = "MBTI 28题专业版测试",
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = 20.dp),
                            color = Color(0xFF313030),
                            fontSize = 18.sp
                        )
                        AnswerPartProgressView()
                    }

                    2 -> {
                        Text(
                            text = "MBTI 93题专业版测试",
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = 20.dp),
                            color = Color(0xFF313030),
                            fontSize = 18.sp
                        )
                        AnswerPartProgressView()
                    }

                    3 -> {
                        Row(
                            modifier = Modifier.padding(
                                horizontal = 18.dp,
                                vertical = 20.dp
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Group label is 1-based, e.g. part index 0 of 4 parts gives "第1/4组：".
                            Text(
                                text = "第${partIdxInDoubleList[0] + 1}/${viewModel.partPerCountArr.size}组：",
                                color = Color(0xFF4D4D4F),
                                fontSize = 16.sp
                            )
                            Text(
                                text = "【$partName】",
                                color = Color(0xFFDA4242),
                                fontSize = 16.sp
                            )
                            Text(
                                text = "体质测试",
                                color = Color(0xFF4D4D4F),
                                fontSize = 16.sp
                            )
                        }
                    }

                    5 -> {
                        Text(
                            text = "请根据你的真实感受回答以下问题",
                            modifier = Modifier.padding(
                                horizontal = 0.dp,
                                vertical = 30.dp
                            ),
                            color = Color(0xFF4D4D4F),
                            fontSize = 16.sp
                        )
                    }
                }

                val bgRes = when (mode) {
                    3 -> R.mipmap.tqa_bg_zytz_test_question_card
                    5 -> R.mipmap.tqa_bg_daily_test_question_card
                    else -> R.mipmap.tqa_bg_mbti_test_question_card
                }
                val ivBg = bgRes

                //答案items Box
                Box(
                    modifier = Modifier
                        .padding(
                            start = paddingHorizontal,
                            top = 10.dp,
                            end = paddingHorizontal,
                            bottom = 0.dp
                        )
                        .fillMaxWidth()
                        .height(cardHeight),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The background image fills the whole fixed-height card. The column below is
                    // laid over it.
                    ComposeImage(modifier = Modifier.fillMaxSize(), ivBg = ivBg)

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        if (mode == 3) {//体质测试
                            // Question number within the current part, 1-based, e.g. position 2 in
                            // a part of 7 gives "第3/7题".
                            Text(
                                text = "第${partIdxInDoubleList[1] + 1}/${partQuestionCount}题",
                                modifier = Modifier
                                    .padding(
                                        start = 40.dp,
                                        top = (if (mode == 3) 22 else 85).dp,
                                        end = 0.dp,
                                        bottom = 0.dp
                                    )
                                    .fillMaxWidth(),
                                color = Color(0xFF313030),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        } else {//MBTI专业版
                            // Non-mode-3 cards show progress from the overall question index
                            // rather than the position inside the part.
                            CurAnswerProgressView(curQuestionIdx.value)
                        }
                        // The divider insets follow the card padding plus 10 dp. For mode 3 that
                        // is 14 dp each side, for mode 5 12 dp and otherwise 22 dp.
                        Divider(
                            modifier = Modifier.padding(
                                start = paddingHorizontal + 10.dp,
                                top = 16.dp,
                                end = paddingHorizontal + 10.dp,
                                bottom = 0.dp
                            ),
                            thickness = 1.dp,
                            color = Color(0xFFEAEAFA)
                        )// 分割线
                        Text(
                            text = curQuestion.question,
                            modifier = Modifier
                                .padding(
                                    start = 34.dp,
                                    top = 34.dp,
                                    end = 34.dp,
                                    bottom = 0.dp
                                )
                                .fillMaxWidth(),
                            color = Color(0xFF313030),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )//问题

                        // Answers scroll inside the fixed card height, so long answer lists do not
                        // stretch the card.
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = 14.dp,
                                    top = (if (mode == 3) 22 else 45).dp,
                                    end = 14.dp,
                                    bottom = 15.dp
                                )
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState()),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The answer's position in the list is what gets passed to selection,
                            // drawing and click handling. Order of the answers therefore matters.
                            curQuestion.answers.forEachIndexed { idx, answer ->
                                val answerItemTextColor: Color //答案文本颜色
                                val answerItemBgModifier: Modifier //答案背景颜色

                                //选中为渐变色
                                if (isAnswerItemSelected(
                                        selectAnswers.value,
                                        curQuestionIdx.value,
                                        idx,
                                        animateFloatState.value
                                    )
                                ) {
                                    answerItemTextColor = mAnswerItemTextSelectColor

                                    answerItemBgModifier = Modifier.background(
                                        Brush.horizontalGradient(
                                            listOf(
                                                mAnswerItemSelectBgStartColor,
                                                mAnswerItemSelectBgEndColor
                                            )
                                        )
                                    )
                                } else {
                                    answerItemTextColor = mAnswerItemTextColor
                                    answerItemBgModifier = Modifier.background(
                                        Brush.horizontalGradient(
                                            listOf(
                                                mAnswerItemBgStartColor,
                                                mAnswerItemBgEndColor
                                            )
                                        )
                                    )
                                }
                                //单个答案
                                Box(
                                    modifier = Modifier
                                        .padding(
                                            start = 20.dp,
                                            top = 0.dp,
                                            end = 20.dp,
                                            bottom = 20.dp
                                        )
                                        .fillMaxWidth()
                                        .clip(RoundedCornerShape(10.dp))
                                        .then(answerItemBgModifier)
                                        .drawBehind {
                                            // The fill width is derived from the row width and the
                                            // animation progress, only for the row being animated
                                            // on the question being animated. The rectangle is
                                            // drawn after the background and before the text, and
                                            // stays inside the rounded clip applied earlier.
                                            val drawWidth =
                                                getAnswerItemDrawBehindWidth(
                                                    size.width,
                                                    curQuestionIdx.value,
                                                    curSelectQuestionIdx.value,
                                                    curSelectAnswerAnimIdx.value,
                                                    animateFloatState.value,
                                                    idx
                                                )
                                            // A zero width means this row is not the animated one,
                                            // so nothing is painted over its background.
                                            if (drawWidth == 0f) {
                                                return@drawBehind
                                            }
                                            //底部颜色色块
                                            drawRect(
                                                color = mAnswerItemSelectBgEndColor,
                                                topLeft = Offset.Zero,
                                                size = Size(
                                                    width = drawWidth,
                                                    height = size.height
                                                )
                                            )
                                        }
                                        .clickable {
                                            // The current progress is handed over with the tap so
                                            // the handler can tell whether an animation is already
                                            // under way.
                                            onAnswerItemClick(
                                                curQuestionIdx.value,
                                                idx,
                                                animateFloatState.value
                                            )
                                        },
                                    contentAlignment = Alignment.CenterStart,
                                ) {
                                    Text(
                                        text = answer,
                                        modifier = Modifier.padding(
                                            horizontal = 10.dp,
                                            vertical = 10.dp
                                        ),
                                        color = answerItemTextColor,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Bold,
                                        lineHeight = 20.sp
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
