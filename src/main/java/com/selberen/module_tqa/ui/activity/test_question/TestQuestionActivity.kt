/*
 * Runs a question-and-answer test screen in Jetpack Compose on top of a view-model base activity,
 * in one of six numeric modes taken from the launch arguments. initView copies the TQAArgumentBean
 * into the view model and picks a colour palette. ComposeRootView then sends daily tests, SCL-90
 * and every other mode to separate layouts, all of which read question groups, the current index
 * and the chosen answers from view-model state flows. A tapped answer is either selected at once
 * or, in release packs, first runs a 200 ms fill sweep whose end performs the selection through
 * viewModel.onSelectAnswer, whose completion callback may show a result dialog. Daily-test results
 * can be gated behind a reward advert, and back presses and onStop add an exit confirmation and an
 * event report keyed by mode.
 */
package com.selberen.module_tqa.ui.activity.test_question

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.alibaba.android.arouter.facade.annotation.Route
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_business.bean.tqa.TQAArgumentBean
import com.selberen.library_business.config.FunctionConfig
import com.selberen.library_business.config.NetworkConfig
import com.selberen.library_business.config.VarConfig
import com.selberen.library_business.helper.AdvertCoverHelper
import com.selberen.library_business.helper.AdvertHelper
import com.selberen.library_business.helper.UMengHelper
import com.selberen.library_business.ui.dialog.BusinessCommonDialog
import com.selberen.library_common.ui.dialog.CustomDialog
import com.selberen.library_common.ui.view.McasHeaderBarView
import com.selberen.library_common.ui.view.compose.ComposeImage
import com.selberen.library_common.util.FontUtil
import com.selberen.library_common.util.ToastUtil
import com.selberen.library_common.util.px2dp
import com.selberen.library_common.util.sp2px
import com.selberen.module_tqa.R
import com.selberen.module_tqa.bean.TestQuestionBean
import com.selberen.module_tqa.ui.dialog.DailyTestResultAdvertDialog
import com.selberen.module_tqa.ui.dialog.TestGoldEnoughDialog
import com.selberen.module_tqa.ui.dialog.TestGoldNotEnoughDialog
import com.selberen.module_tqa.ui.dialog.TestReTestDialog
import com.selberen.module_tqa.ui.view.compose.DailyTestRecommendView

/**
 * Registered under this route path so other modules can open the screen by path; the caller is
 * expected to put a TQAArgumentBean under the "tqa_arguments" extra, which initView reads.
 */
@Route(path = "/tqa/TestQuestionActivity")
class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    /**
     * Dialog offered once every question is answered. The reference is kept between completions so
     * onAnswerItemSelect can skip building and showing a second dialog while this one is still on
     * screen.
     */
    private var mAnswerCompleteDialog: CustomDialog? = null
    private var mMbtiTestEnoughDialog : TestGoldEnoughDialog? = null
    private var mMbtiTestNotEnoughDialog : TestGoldNotEnoughDialog? = null

    // 作答界面的配色，按测试模式在initColor中设置
    /**
     * 答题进度条 激活背景色
     */
    private var mAnswerProgressColor = Color(0xFF8AABF2)
    /**
     * The palette fields start with one shared colour and are overwritten by initColor. They are
     * plain vars, not Compose state, so composables only see values set before the first
     * composition; initView does that before content is built.
     */
    private var mBtnNextQuestionStartColor = Color(0xFF8AABF2)
    private var mBtnNextQuestionEndColor = Color(0xFF8AABF2)
    private var mBtnPreQuestionTextColor = Color(0xFF8AABF2)
    private var mBtnPreQuestionBorderColor = Color(0xFF8AABF2)

    /**
     * 答案按钮选中背景色 start
     */
    private var mAnswerItemSelectBgStartColor = Color(0xFF8AABF2)

    /**
     * 答案按钮选中背景色 end
     */
    private var mAnswerItemSelectBgEndColor = Color(0xFF8AABF2)

    /**
     * 答案按钮背景色 start
     */
    private var mAnswerItemBgStartColor = Color(0xFF8AABF2)

    /**
     * 答案按钮背景色 end
     */
    private var mAnswerItemBgEndColor = Color(0xFF8AABF2)

    /**
     * 答案按钮文本颜色
     */
    private var mAnswerItemTextColor = Color(0xFF8AABF2)

    /**
     * 答案按钮选中文本颜色
     */
    private var mAnswerItemTextSelectColor = Color(0xFF8AABF2)

    /**
     * Copies the launch arguments into the view model before any composable or data load reads
     * them. mode, version, title and payPersonCount set here decide the layout, the palette, the
     * header text and the result lookup.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        intent?.let {
            // Because let is inline, this return leaves initView itself, so a missing extra skips
            // the assignments and initColor. Mode and palette then keep their defaults.
            val serializableExtra = it.getSerializableExtra("tqa_arguments") ?: return
            // An extra of any other serializable type makes this cast throw, so callers must pass
            // exactly a TQAArgumentBean.
            val bean : TQAArgumentBean = serializableExtra as TQAArgumentBean
            viewModel.mode = bean.mode
            viewModel.version = bean.version
            viewModel.recordId = bean.recordId
            viewModel.record = bean.record
            viewModel.testSpendGold = bean.spendGold
            viewModel.testSpendId = bean.spendId
            viewModel.testSpendMoney = bean.spendMoney
            viewModel.testSpendFirstMoney = bean.spendFirstMoney
            viewModel.title = bean.title
            viewModel.payPersonCount = bean.payPersonCount
            //每日一测需要清除最近一次的作答记录
            if ( viewModel.mode == TEST_MODE_DAILY_TEST) {
                // This activity sets the flag only for daily tests; other modes keep whatever
                // value the view model starts with.
                viewModel.clearRecord = true
            }
            // Must come after the mode assignment, because initColor switches on viewModel.mode.
            initColor()
        }
    }

    /**
     * Picks the palette by mode. Codes 1, 2 and 4 share a blue-violet set, 3 uses greens, 5 uses
     * reds and 6 uses a single teal, and any other code keeps the field defaults. Every branch
     * gives the unselected answer gradient and both answer text colours the same grey values, so
     * only accents differ between modes.
     */
    private fun initColor() {
        when (viewModel.mode) {

            TEST_MODE_MBTI_28 , TEST_MODE_MBTI_93, TEST_MODE_MBTI_TEST -> {
                mAnswerProgressColor = Color(0xFF8AABF2)
                mBtnNextQuestionStartColor = Color(0xFF7F83F7)
                mBtnNextQuestionEndColor = Color(0xFF7AA0F5)
                mBtnPreQuestionTextColor = Color(0xFF7AA0F5)
                mBtnPreQuestionBorderColor = Color(0xFF7F83F7)
                mAnswerItemSelectBgStartColor = Color(0xFF7FA5F4)
                mAnswerItemSelectBgEndColor = Color(0xFF7FA5F4)
                mAnswerItemBgStartColor = Color(0xFFD6D7E0)
                mAnswerItemBgEndColor = Color(0xFFD6D7E0)
                mAnswerItemTextColor = Color(0xFF4B4848)
                mAnswerItemTextSelectColor = Color(0xFF4B4848)
            }

            TEST_MODE_ZYTZ -> {
                mAnswerProgressColor = Color(0xFF47802C)
                mBtnNextQuestionStartColor = Color(0xFF66894E)
                mBtnNextQuestionEndColor = Color(0xFF47802C)
                mBtnPreQuestionTextColor = Color(0xFF5E8744)
                mBtnPreQuestionBorderColor = Color(0xFF57843D)
                mAnswerItemSelectBgStartColor = Color(0xFF66894E)
                mAnswerItemSelectBgEndColor = Color(0xFF47802C)
                mAnswerItemBgStartColor = Color(0xFFD6D7E0)
                mAnswerItemBgEndColor = Color(0xFFD6D7E0)
                mAnswerItemTextColor = Color(0xFF4B4848)
                mAnswerItemTextSelectColor = Color(0xFF4B4848)
            }

            // The daily palette keeps the default blue for the next-question gradient while the
            // progress, the previous-question button and the selected answers turn red.
            TEST_MODE_DAILY_TEST -> {
                mAnswerProgressColor = Color(0xFFCF3F3F)
                mBtnNextQuestionStartColor = Color(0xFF8AABF2)
                mBtnNextQuestionEndColor = Color(0xFF8AABF2)
                mBtnPreQuestionTextColor = Color(0xFFCF3F3F)
                mBtnPreQuestionBorderColor = Color(0xFFCF3F3F)
                mAnswerItemSelectBgStartColor = Color(0xFFCF3F3F)
                mAnswerItemSelectBgEndColor = Color(0xFFCF3F3F)
                mAnswerItemBgStartColor = Color(0xFFD6D7E0)
                mAnswerItemBgEndColor = Color(0xFFD6D7E0)
                mAnswerItemTextColor = Color(0xFF4B4848)
                mAnswerItemTextSelectColor = Color(0xFF4B4848)
            }

            TEST_MODE_SCL90 -> {
                mAnswerProgressColor = Color(0xFF00A08D)
                mBtnNextQuestionStartColor = Color(0xFF00A08D)
                mBtnNextQuestionEndColor = Color(0xFF00A08D)
                mBtnPreQuestionTextColor = Color(0xFF00A08D)
                mBtnPreQuestionBorderColor = Color(0xFF00A08D)
                mAnswerItemSelectBgStartColor = Color(0xFF00A08D)
                mAnswerItemSelectBgEndColor = Color(0xFF00A08D)
                mAnswerItemBgStartColor = Color(0xFFD6D7E0)
                mAnswerItemBgEndColor = Color(0xFFD6D7E0)
                mAnswerItemTextColor = Color(0xFF4B4848)
                mAnswerItemTextSelectColor = Color(0xFF4B4848)
            }
        }
    }

    override fun initObserver() {
        viewModel.checkTestResultState.observe(this) {
        }
    }

    /**
     * Asks the view model to load the questions. In daily mode, once getData invokes its callback,
     * it also requests the stored result for the version copied in initView, so a finished daily
     * test can be shown without answering again.
     */
    override fun onGetData() {
        viewModel.getData {
            if (viewModel.mode == TEST_MODE_DAILY_TEST) {
                viewModel.getDailyTestResultByVersion()
            }
        }
    }

    @Composable
    override fun ComposeRootView() {
        // mode is a plain field set in initView, so the branch is fixed for the life of the
        // screen: 5 goes to the daily layout, 6 to SCL-90 and every other code to TestViewOther.
        if (viewModel.mode == TEST_MODE_DAILY_TEST) {
            ViewDaily()
        } else if(viewModel.mode ==TEST_MODE_SCL90){
            ViewScl90()
        } else {
            TestViewOther()
        }
    }

    @Composable
    private fun ViewScl90() {
        // Box draws children in declaration order, so the scrolling column with the header bar and
        // the question card sits on top of the 269 dp header image.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // The image is outside the scrolling column, so it stays in place while the content
            // scrolls over it.
            ComposeImage(
                Modifier
                    .fillMaxWidth()
                    .height(269.dp),
                R.mipmap.tqa_bg_scl90_test_question
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment =  Alignment.Start
            ) {
                // Light header style; the colour argument of AndroidHeaderBarView is only
                // consulted in the dark style, so it is left at its default here.
                AndroidHeaderBarView("综合心理健康评估", false)
                TestViewScl90()
            }
        }
    }

    /** 页面 */
    @Composable
    private fun ViewDaily() {
        // checkTestResultState is LiveData, so observeAsState needs a starting value. false shows
        // the questions until the view model posts true, and then the result layout takes over.
        val checkSuccess by viewModel.checkTestResultState.observeAsState(false)
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The background fills the whole Box outside the scroll container, so it does not move
            // as the column scrolls.
            ComposeImage(
                modifier = Modifier.fillMaxSize(),
                imgRes = R.mipmap.tqa_bg_mrcc,
            )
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
                    // The result layout replaces the question flow completely; nothing in this
                    // branch shows the questions again until checkTestResultState changes.
                    ResultViewDaily()
                } else {
                    TestViewDaily()
                }
            }
        }
    }

    private var showInterstitialAdvert = true

    /**
     * Tells the base activity which class backs the viewModel property used throughout this
     * screen.
     */
    override fun initViewModel(): Class<TestQuestionViewModel> {
        return TestQuestionViewModel::class.java
    }

    @Composable
    private fun ResultViewDaily() {
        // Both values are state flows collected here, so new result text or a new recommendation
        // list recomposes this layout.
        val dailyTestResultValue = viewModel.dailyTestResultValue.collectAsState()
        val recommendDailyTestList =
            viewModel.recommendDailyTestList.collectAsState()
        Box(
            Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Title block, result card with icon, banner advert and recommendations are stacked
            // top to bottom and centred horizontally.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DailyTestTitleView()
                Box(
                    modifier = Modifier
                        .padding(start = 14.dp, top = 24.dp, end = 14.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Result card, offset downwards so the result icon overlaps its top edge
                    Box(
                        modifier = Modifier
                            .padding(top = 40.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color(0xE6FFFFFF))
                            .fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Box(
                            modifier = Modifier
                                .background(Color(0xE6FFFFFF))
                                .clip(RoundedCornerShape(10.dp))
                                .fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Box(
                                modifier = Modifier
                                    .background(Color(0xE6FFFFFF))
                                    .clip(RoundedCornerShape(10.dp))
                                    .fillMaxWidth()
                                    .fillMaxHeight(),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // A 500 dp decorative image at the top of the card; the column
                                // declared after it draws the title, text and button over it.
                                ComposeImage(
                                    Modifier
                                        .fillMaxWidth()
                                        .height(500.dp),
                                    imgRes = R.mipmap.bg_test_answer
                                )
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // The highlight bar and the title Box are both centred here.
                                    // The title's 14 dp bottom padding shifts the text up by half
                                    // that amount relative to the bar, so the bar sits behind the
                                    // lower part of the words.
                                    Box(
                                        modifier = Modifier.padding(top = 100.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // Highlight bar drawn behind the title text
                                        Box(
                                            modifier = Modifier
                                                .size(width = 104.dp, height = 16.dp)
                                                .background(Color(0xFF88C9FA)),
                                            contentAlignment = Alignment.BottomCenter
                                        ) {
                                        }
                                        Box(
                                            modifier = Modifier.padding(bottom = 14.dp),
                                            contentAlignment = Alignment.TopStart
                                        ) {
                                            Text(
                                                text = "您的结果",
                                                color = Color(0xFF333333),
                                                fontSize = 20.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        }
                                    }
                                    // Shows whatever result text the view model last emitted,
                                    // padded so the button below keeps 58 dp of clearance.
                                    Text(
                                        text = dailyTestResultValue.value,
                                        modifier = Modifier
                                            .padding(start = 10.dp, top = 26.dp, end = 10.dp, bottom = 58.dp)
                                            .fillMaxWidth(),
                                        color = Color(0xFF333333),
                                        fontSize = 15.sp,
                                        lineHeight = 22.sp
                                    )
                                    // The re-test button goes through onReTest, which asks for
                                    // confirmation before the view model resets anything.
                                    Box(
                                        modifier = Modifier
                                            .padding(top = 24.dp, bottom = 29.dp)
                                            .size(width = 266.dp, height = 48.dp)
                                            .clip(RoundedCornerShape(7.dp))
                                            .background(Color(0xFF2C62F6)).clickable(onClick = {
                                                onReTest()
                                            }),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = "重新测一测",
                                            color = Color.White,
                                            fontSize = 15.sp
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Declared after the card, so it is drawn above it. Being centred at the top
                    // of the outer Box while the card starts 40 dp lower, the 125 dp icon overlaps
                    // the card edge.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        ComposeImage(
                            Modifier
                                .size(125.dp),
                            imgRes = R.mipmap.tqa_ic_test_result
                        )
                    }
                }

                // Hosts a classic view for the banner advert. AndroidView runs factory once when
                // it enters the composition, so recompositions of this layout do not reload the
                // banner.
                AndroidView(
                    factory = { context ->
                        FrameLayout(context).apply {
                            // Full width with wrap-content height, so the container grows to
                            // whatever the advert helper places inside it.
                            layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                            setBackgroundColor(android.graphics.Color.WHITE)
                            // post queues the load on the view's message queue, so the helper runs
                            // after the frame that creates the container rather than inside the
                            // factory call.
                            post {
                                AdvertCoverHelper.loadAdvertByCoverBanner(
                                    this@TestQuestionActivity,
                                    VarConfig.ADVERT_DAILY_TEST_RESULT_BANNER_INFO,
                                    this,
                                    0f
                                )
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 30.dp, bottom = 10.dp),
                )

                // Tapping any recommended test only finishes this activity; the tapped item is not
                // used here.
                DailyTestRecommendView(
                    dailyTestList = recommendDailyTestList.value,
                    onItemClick = {
                        finish()
                    }
                )
                Spacer(Modifier.height(10.dp))
            }
        }
    }

    @Composable
    private fun TestViewScl90() {
        // Delegated reads subscribe this composable to the question groups, the current index and
        // the chosen answers, so answering or paging recomposes the card.
        val questionList by viewModel.questionList.collectAsState()
        val curQuestionIdx by viewModel.curQuestionIdx.collectAsState()
        val selectAnswers by viewModel.selectAnswers.collectAsState()
        // Computed before the empty check and used both for the next button label and for its
        // click action.
        val isAnswerCompleted =
            viewModel.isAnswerCompleted(curQuestionIdx, selectAnswers)
        // Nothing is drawn until the first group holds at least one question, which also keeps the
        // group indexing below in range while data is still loading.
        if (questionList.isEmpty() || questionList[0].isEmpty()) return
        val curSelectAnswerAnimIdx by viewModel.curSelectAnswerAnimIdx.collectAsState()
        val curSelectQuestionIdx by viewModel.curSelectQuestionIdx.collectAsState()
        val isSelectAnswerAnim by viewModel.isSelectAnswerAnim.collectAsState()
        // The sweep runs from 0 to 1 in 200 ms once isSelectAnswerAnim turns true. Only reaching 1
        // commits the selection through the finished listener, so the return to 0 after the flag
        // is cleared does nothing.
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
        // Returning on zero keeps the progress bar from dividing by a zero total.
        if (totalQuestionCount == 0) return
        // 当前题下标位于的双维数组中的一维小标位置
        val groupIndex = viewModel.getPartIdxInDoubleList(curQuestionIdx)
        // The index pair is used as [group, position in group]; for example [2, 4] selects the
        // fifth question of the third group.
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
                    imgRes = R.mipmap.tqa_bg_scl90_test_question_card,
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
                        // Shown one-based, so index 0 reads as "1".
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
                        // A 250 dp bar 12 dp after the counter. With 90 questions and index 2, the
                        // fill is 250 × 3 / 90 ≈ 8.3 dp.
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
                    // Each answer becomes one tappable row; the index in this loop is the value
                    // stored in selectAnswers when that answer is picked.
                    for (idx in curTestQuestionBean.answers.indices) {
                        val curAnswer = curTestQuestionBean.answers[idx]
                        // Alpha is passed as 0, so selection here depends only on the stored
                        // answer for this question.
                        val isSelected = isAnswerItemSelected(
                            selectAnswers,
                            curQuestionIdx,
                            idx,
                            0f
                        )
                        // Selected rows get teal text on pale teal, and the rest get dark text on
                        // grey.
                        val color: Color
                        val modifier: Modifier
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
                        // Padding comes before the background modifier, so the 12 dp bottom gap
                        // stays transparent between rows.
                        Box(
                            Modifier
                                .padding(
                                    start = 25.dp, top = 0.dp,
                                    end = 25.dp, bottom = 12.dp
                                )
                                .fillMaxWidth()
                                .then(modifier)
                                .drawBehind {
                                    // The question shown now is compared with the one that started
                                    // the animation, so the sweep only fills the row tapped on
                                    // this question and not the same position after paging.
                                    val curClickedQuestionIdx = curQuestionIdx
                                    // Returns the row width times the animation progress for the
                                    // animating row and 0 for every other row; a 300 px row
                                    // halfway through the sweep gets 150 px.
                                    val drawBehindWidth = getAnswerItemDrawBehindWidth(
                                        this.size.width,
                                        curClickedQuestionIdx,
                                        curSelectQuestionIdx,
                                        curSelectAnswerAnimIdx,
                                        animateProgressFloat,
                                        idx,
                                    )
                                    // Rows that are not animating, or an animation still at 0,
                                    // draw nothing extra.
                                    if (drawBehindWidth == 0f) return@drawBehind
                                    // The sweep uses the same pale teal as the selected
                                    // background, so a finished sweep looks like the selected
                                    // state before the selection is recorded.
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
                // Previous-question button: outlined teal, 152 × 44 dp, always enabled; any limit
                // at the first question is left to the view model.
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
                // Next button: its label and its action both follow isAnswerCompleted, so once it
                // is true the button opens the result instead of moving on.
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
            // Static instructions shown under the buttons; they do not change with the question.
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

    // Title block of the daily test: a heading, then a row with an icon
    // and the count of people who have taken the test.
    @Composable
    private fun DailyTestTitleView() {
        // Shared by the daily question layout and the daily result layout, so both show the same
        // heading.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Box(
                modifier = Modifier
                    .padding(top = 25.dp, start = 14.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center // 水平居中内容
            ) {
                // title and payPersonCount are plain view-model fields from the launch arguments,
                // read on each composition but not observed.
                Text(
                    text = "测试:${viewModel.title}",
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold // 设置加粗
                )
            }
            Row(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp, top = 5.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center, // 在 Row 中的内容水平居中
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ComposeImage(
                    modifier = Modifier.size(14.dp),
                    imgRes = R.mipmap.tqa_icon_daily_test_tip_test_count
                )
                // payPersonCount is shown as given, followed by the fixed suffix.
                Text(
                    text = "${viewModel.payPersonCount}人已测过",
                    modifier = Modifier.padding(start = 4.dp),
                    color = Color(0xB3FFFFFF),
                    fontSize = 12.sp
                )

            }
        }

    }

    @Composable
    private fun TestViewDaily() {
        // Same question flow as the SCL-90 layout in daily styling; State objects are read through
        // .value instead of delegates, and each read still subscribes this composable.
        val questionListState = viewModel.questionList.collectAsState()
        val curQuestionIdxState = viewModel.curQuestionIdx.collectAsState()
        val selectAnswersState = viewModel.selectAnswers.collectAsState()

        // Computed before the empty check so the next button below uses the same completion flag
        // as the other layouts.
        val isAnswerCompleted = viewModel.isAnswerCompleted(
            curQuestionIdxState.value,
            selectAnswersState.value
        )

        // Only builds the card once the first group has a question; otherwise the composable draws
        // nothing and the indexing below is never reached.
        if (questionListState.value.isNotEmpty() && questionListState.value[0].isNotEmpty()) {
            // 动画
            val curSelectAnswerAnimIdxState = viewModel.curSelectAnswerAnimIdx.collectAsState()
            val curSelectQuestionIdxState = viewModel.curSelectQuestionIdx.collectAsState()
            val isSelectAnswerAnimState = viewModel.isSelectAnswerAnim.collectAsState()
            // The duration comes from DAILY_TEST_ANIM_DURATION. As in the other layouts, only
            // reaching 1 commits the answer.
            val animateFloatState: State<Float> = animateFloatAsState(
                targetValue = if (isSelectAnswerAnimState.value) 1f else 0f,
                animationSpec = tween(DAILY_TEST_ANIM_DURATION),
                finishedListener = {
                    if (it == 1f) {
                        // The index is read when the animation finishes, not when it started, so
                        // it reflects the latest tap recorded in the view model.
                        onAnswerItemSelectByIdx(curSelectAnswerAnimIdxState.value)
                    }
                })

            val totalQuestionCount = viewModel.totalQuestionCount
            // A zero total stops before the group lookup and the question counter are built.
            if (totalQuestionCount == 0) return
            val partIdxInDoubleList = viewModel.getPartIdxInDoubleList(curQuestionIdxState.value)
            // Resolves the current question from its group and its position inside that group.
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
                            // One-based counter: index 4 shows as the fifth question out of
                            // totalQuestionCount.
                            Text(
                                "第" + (curQuestionIdxState.value + 1) + "题",
                                modifier = Modifier.padding(start = 10.dp),
                                color = Color.White,
                                fontSize = 17.sp,
                            )
                            // A 1 × 12 dp grey bar separating the question number from the total.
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
                                // The selected row turns solid blue with white text from textColor
                                // above; unselected rows stay grey with dark text.
                                Modifier.clip(RoundedCornerShape(5.dp))
                                    .background(Color(0xFF2C62F6))
                            } else {
                                Modifier.clip(RoundedCornerShape(5.dp))
                                    .background(Color(0xFFECECEC))
                            }

                            // Rows align text to the start and keep 14 dp between each other
                            // through bottom padding applied before the background.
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
                                            // The sweep is a pale lilac rectangle drawn behind the
                                            // row's content, growing from the left edge with the
                                            // animation progress.
                                            drawRect(
                                                color = Color(0xFFE9E7FF),
                                                topLeft = Offset.Zero,
                                                size = Size(behindWidth, size.height),
                                            )
                                        }
                                    }
                                    .clickable {
                                        // Alpha is passed as 0 here, so the guard that ignores
                                        // taps during a running sweep never applies in this
                                        // layout.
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

    @Composable
    private fun AndroidHeaderBarView(
        title: String,
        isDark: Boolean,
        color: Int = 0,
    ) {
        // factory runs only once, so the title, style and colour are fixed when the bar is first
        // created; later argument changes do not reach the view.
        AndroidView(
            factory = {
                McasHeaderBarView(it).apply {
                    tvTitle.text = title

                    // Dark callers get the suspended style, and everyone else gets the regular
                    // one.
                    if (isDark) {
                        showSuspended()
                        // Any colour other than the default 0 replaces the suspended style's
                        // background; 0 leaves it as it is.
                        if (color != 0) this.clRoot.setBackgroundColor(color)
                    } else {
                        // Regular header style; the colour argument is not applied in this branch.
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
            // ZYTZ and daily modes paint white under a full-screen image, and every other mode
            // gets a light vertical gradient with no image.
            TEST_MODE_ZYTZ -> {
                Modifier.background(Color.White)
            }

            TEST_MODE_DAILY_TEST -> {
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

            // The image is drawn inside the same Box before the column, so the header and the
            // questions sit on top of it.
            if (viewModel.mode == TEST_MODE_ZYTZ) {
                ComposeImage(
                    modifier = Modifier
                        .fillMaxSize(),
                    imgRes = R.mipmap.tqa_bg_zytz_test
                )
            } else if (viewModel.mode == TEST_MODE_DAILY_TEST) {
                ComposeImage(
                    modifier = Modifier
                        .fillMaxSize(),
                    imgRes = R.mipmap.tqa_bg_daily_test
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // The header title prefers the title from the launch arguments; when that is
                // empty, ZYTZ falls back to its own name and every other mode to the MBTI name.
                AndroidHeaderBarView(
                    title = if (viewModel.title.isNotEmpty()) {
                        viewModel.title
                    } else if (viewModel.mode == TEST_MODE_ZYTZ) {
                        "体质测试"

                    } else {
                        "MBTI职业性格测试"
                    },
                    isDark = true
                )

                // Card, buttons and notes scroll together beneath the fixed header bar.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {
                    QuestionView()//标题 + 问题 + 选项

                    // The buttons sit right under the card inside the same scroll container.
                    NextAndPreBtnView()
                    // Only the 93-question MBTI test shows the notes block under the buttons.
                    if (viewModel.mode == TEST_MODE_MBTI_93) {
                        ExplainView()
                    }
                }
            }
        }
    }

    @Composable
    private fun ExplainView() {
        // Static notes block at 9 sp, shown only for the 93-question test.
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

    /**
     * Every back key goes through handleOnBack, and the method always returns true after doing so.
     */
    override fun onKeyBack(keyCode: Int, event: KeyEvent): Boolean {
        handleOnBack()
        return true
    }

    fun handleOnBack() {
        // ZYTZ and daily tests close at once with no prompt; the other modes ask first.
        if (viewModel.mode == TEST_MODE_ZYTZ
            || viewModel.mode == TEST_MODE_DAILY_TEST
        ) {
            finish()
            return
        }
        // The left button closes the screen, and the right button's empty action keeps the user on
        // the test. The button gradient reuses the next-question colours, so it follows the mode
        // palette.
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
        // Gradient pill button with a fixed pink-red fill that opens the same re-test confirmation
        // as the result card button.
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

    /**
     * Given to TestReTestDialog as its callback; the actual reset is viewModel.reTest.
     */
    private fun startReTest() {
        viewModel.reTest()
    }

    private fun onReTest() {
        // Each tap builds a new confirmation dialog; this activity keeps no reference to it.
        val dialog = TestReTestDialog(getContext(), ::startReTest)
        dialog.show()
    }

    /**
     * Records an answer through the view model with two callbacks: the first is for a completed
     * test and the second forwards onNextQuestion. The caller decides what onNextQuestion does;
     * onAnswerItemSelectByIdx uses it to clear the animation flag.
     */
    private fun onAnswerItemSelect(curQuestionIdx: Int, index: Int, onNextQuestion: () -> Unit) {
        viewModel.onSelectAnswer(
            curQuestionIdx,
            index,
            {
                // All questions answered: offer the result, unless the dialog is already up
                if (mAnswerCompleteDialog != null && mAnswerCompleteDialog!!.isShowing) {
                    return@onSelectAnswer
                }
                // When the daily reward advert applies, the completion dialog is the advert
                // dialog, whose action leads to onCheckResultClick.
                if (isLoadRewardAdvert()) {
                    mAnswerCompleteDialog = DailyTestResultAdvertDialog(
                        getContext(),
                        { answerItemSelectAdvertAction() }
                    )
                } else {
                    // Non-SCL-90 modes without a reward advert get a one-button prompt. The left
                    // label is empty and the right label comes from getCheckResultTitle.
                    if (viewModel.mode != TEST_MODE_SCL90) {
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
                // Shows whichever dialog this pass just assigned (SCL-90 assigns none); the field
                // keeps that reference for the isShowing check on the next completion.
                mAnswerCompleteDialog?.show()
            },
            { onNextQuestion() }
        )
    }

    /** 答题完成弹窗：同意观看激励视频后查看结果（广告在onCheckResultClick中加载） */
    private fun answerItemSelectAdvertAction() {
        onCheckResultClick()
    }

    /** 答题完成弹窗：点击“查看结果”/“完善信息” */
    private fun answerItemSelectCheckAction() {
        onCheckResultClick()
    }

    /**
     * Uses the view model's current question index at call time. After an animated tap this is
     * when the sweep finishes, so the answer goes to whatever question is current then.
     */
    private fun onAnswerItemSelectByIdx(idx: Int) {
        onAnswerItemSelect(
            viewModel.curQuestionIdx.value,
            idx,
            {
                // Clearing the flag sets the animation target back to 0, which collapses the sweep
                // fill so the next question starts clean.
                viewModel.isSelectAnswerAnim.value = false
            }
        )
    }

    @Composable
    private fun QuestionView() {
        // These three reads decide whether anything is drawn and which question and selection are
        // shown, and they recompose the card when any of them changes.
        val questionList = viewModel.questionList.collectAsState()
        val selectAnswers = viewModel.selectAnswers.collectAsState()
        val curQuestionIdx = viewModel.curQuestionIdx.collectAsState()

        // Nothing is drawn until the first group has a question, which also keeps the part lookups
        // below in range.
        if (questionList.value.isNotEmpty() && questionList.value[0].isNotEmpty()) {
            val curSelectAnswerAnimIdx = viewModel.curSelectAnswerAnimIdx.collectAsState()
            val curSelectQuestionIdx = viewModel.curSelectQuestionIdx.collectAsState()
            val isSelectAnswerAnim = viewModel.isSelectAnswerAnim.collectAsState()

            // Same 200 ms sweep as the other layouts, and only completion at 1 commits the answer.
            // Its current value is also used below to ignore taps during the sweep.
            val animateFloatState = animateFloatAsState(
                targetValue = if (isSelectAnswerAnim.value) 1f else 0f,
                animationSpec = tween(200),
                finishedListener = { value ->
                    if (value == 1f) {
                        onAnswerItemSelectByIdx(curSelectAnswerAnimIdx.value)
                    }
                }
            )

            val mode = viewModel.mode
            // The index pair is used as [group, position]; the group drives the per-part count and
            // name, and the position the per-part question number.
            val partIdxInDoubleList =
                viewModel.getPartIdxInDoubleList(curQuestionIdx.value)//双列表中当前题目下标
            val part = questionList.value[partIdxInDoubleList[0]]
            // MBTI 28 and ZYTZ count questions per part from partPerCountArr, and every other mode
            // uses the overall total. Only the ZYTZ branch below displays this number.
            val partQuestionCount =
                if (mode == TEST_MODE_MBTI_28 || mode == TEST_MODE_ZYTZ) {//MBTI专业版(1)/体质测试(3)
                    viewModel.partPerCountArr[partIdxInDoubleList[0]]
                } else {
                    viewModel.totalQuestionCount
                }
            // Part names exist only for MBTI 28 and ZYTZ; other modes get an empty string, which
            // nothing below displays.
            val partName =
                if (mode == TEST_MODE_MBTI_28 || mode == TEST_MODE_ZYTZ) {//MBTI专业版(1)/体质测试(3)
                    viewModel.partsName[partIdxInDoubleList[0]]
                } else {
                    ""
                }
            // Horizontal inset of the card: 4 dp for ZYTZ, 2 dp for daily and 12 dp otherwise. It
            // also widens the divider inset below.
            val paddingHorizontal = when (mode) {
                TEST_MODE_ZYTZ -> 4.dp//体质测试
                TEST_MODE_DAILY_TEST -> 2.dp//生活日常测试
                else -> 12.dp//MBTI专业版(1)
            }
            // The card height is fixed per mode, so long answer lists scroll inside the card
            // rather than stretching it.
            val cardHeight = when (mode) {
                TEST_MODE_ZYTZ -> 452.dp//体质测试
                TEST_MODE_DAILY_TEST -> 456.dp//日常
                else -> 492.dp//MBTI专业版(1)
            }
            val curQuestion = part[partIdxInDoubleList[1]]

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Header above the card. This when has no else, so MBTI test mode 4 and any other
                // unlisted code show no header.
                when (mode) {
                    TEST_MODE_MBTI_28 -> {
                        Text(
                            text = "MBTI 28题专业版测试",
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = 20.dp),
                            color = Color(0xFF313030),
                            fontSize = 18.sp
                        )
                        // Both MBTI variants show the part milestone bar under the title.
                        AnswerPartProgressView()
                    }

                    TEST_MODE_MBTI_93 -> {
                        Text(
                            text = "MBTI 93题专业版测试",
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = 20.dp),
                            color = Color(0xFF313030),
                            fontSize = 18.sp
                        )
                        AnswerPartProgressView()
                    }

                    TEST_MODE_ZYTZ -> {
                        Row(
                            modifier = Modifier.padding(
                                horizontal = 18.dp,
                                vertical = 20.dp
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Group counter. If partPerCountArr has 6 entries and the current
                            // group index is 1, it reads "第2/6组" followed by the part name in red.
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

                    TEST_MODE_DAILY_TEST -> {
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

                // The card background image follows the same per-mode split as the padding and
                // height.
                val bgRes = when (mode) {
                    TEST_MODE_ZYTZ -> R.mipmap.tqa_bg_zytz_test_question_card
                    TEST_MODE_DAILY_TEST -> R.mipmap.tqa_bg_daily_test_question_card
                    else -> R.mipmap.tqa_bg_mbti_test_question_card
                }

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
                    ComposeImage(modifier = Modifier.fillMaxSize(), imgRes = bgRes)

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // ZYTZ numbers questions within the current part, e.g. position 2 in an
                        // 8-question part shows "第3/8题"; other modes show the overall progress bar
                        // instead.
                        if (mode == TEST_MODE_ZYTZ) {//体质测试
                            Text(
                                text = "第${partIdxInDoubleList[1] + 1}/${partQuestionCount}题",
                                modifier = Modifier
                                    .padding(
                                        start = 40.dp,
                                        top = (if (mode == TEST_MODE_ZYTZ) 22 else 85).dp,
                                        end = 0.dp,
                                        bottom = 0.dp
                                    )
                                    .fillMaxWidth(),
                                color = Color(0xFF313030),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        } else {//MBTI专业版
                            // Passes the overall index, so non-ZYTZ modes show progress across the
                            // whole test rather than within a part.
                            CurAnswerProgressView(curQuestionIdx.value)
                        }
                        // Divider inset is the card padding plus 10 dp on each side, so it tracks
                        // the per-mode padding.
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

                        // The answer list scrolls on its own inside the fixed-height card; ZYTZ
                        // starts it 22 dp below the question and other modes 45 dp below.
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = 14.dp,
                                    top = (if (mode == TEST_MODE_ZYTZ) 22 else 45).dp,
                                    end = 14.dp,
                                    bottom = 15.dp
                                )
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState()),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The answer index from this loop is what gets stored in selectAnswers
                            // and compared in isAnswerItemSelected.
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
                                    // Selected answers use the mode palette's selected gradient
                                    // and text colour; unselected ones use the grey gradient.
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
                                            // Width of the sweep for this row: full row width
                                            // times the animation progress for the tapped row, 0
                                            // for all others.
                                            val drawWidth =
                                                getAnswerItemDrawBehindWidth(
                                                    size.width,
                                                    curQuestionIdx.value,
                                                    curSelectQuestionIdx.value,
                                                    curSelectAnswerAnimIdx.value,
                                                    animateFloatState.value,
                                                    idx
                                                )
                                            // Rows that are not animating skip drawing altogether.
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
                                            // Passes the live animation progress, so
                                            // onAnswerItemClick ignores taps while a sweep is
                                            // running in this layout.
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

    
    /**是否已选中某个答案*/
    private fun isAnswerItemSelected(selectAnswers: MutableList<Int>, curQuestionIdx: Int, idx: Int, alpha: Float): Boolean{
        // A list shorter than the index means the question has no stored answer yet. For example,
        // with [2, -1] and index 2, the size 2 is less than 3, so the result is false.
        if(selectAnswers.size < curQuestionIdx + 1){
            return false
        }
        // -1 marks an unanswered question. With [2, -1], index 0 matches only answer 2, and index
        // 1 matches nothing.
        return selectAnswers[curQuestionIdx] > -1 && selectAnswers[curQuestionIdx] == idx
    }
    
    /**点击答案选项*/
    private fun onAnswerItemClick(curQuestionIdx: Int, idx: Int, alpha: Float) {
        // Outside release packs the tap selects at once with no sweep.
        if(!isShowSelectAnswerAnimation()){
            onAnswerItemSelectByIdx(idx)
            return
        }

        // alpha > 0 时不响应点击
        if(alpha > 0){
            return
        }

        // The flag starts the sweep, and the answer and question indexes are read by the
        // drawBehind blocks and by the finished listener, so all three are set together in this
        // handler.
        viewModel.isSelectAnswerAnim.value = true
        viewModel.curSelectAnswerAnimIdx.value = idx
        viewModel.curSelectQuestionIdx.value = curQuestionIdx
    }
    
    /**是否显示选择答案动画*/
    private fun isShowSelectAnswerAnimation(): Boolean{
        //只在发行版才生效
        if(NetworkConfig.IS_PACK_RELEASE){
            return true
        }
        return false
    }

    @Composable
    private fun CurAnswerProgressView(curQuestionIdx: Int) {
        // Returns on a zero total so the progress bar never divides by zero.
        val questionCount = viewModel.totalQuestionCount
        if(questionCount == 0){
            return
        }

        val padding = 36.dp
        val progressHeight = 8
        val progressWidth = 180
        val progressPadding = 12

        // Daily mode sits 30 dp lower and centred; other modes use 110 dp and align to the start,
        // leaving room for the card artwork.
        val topPadding = if(viewModel.mode == TEST_MODE_DAILY_TEST){
            30.dp
        } else{
            110.dp
        }

        val progressViewHorizontalArrangement = if(viewModel.mode == TEST_MODE_DAILY_TEST){
            Arrangement.Center
        } else{
            Arrangement.Start
        }

        Row(modifier = Modifier
            .padding(start = padding, end = padding, top = topPadding)
            .fillMaxWidth(), horizontalArrangement = progressViewHorizontalArrangement, verticalAlignment = Alignment.CenterVertically){
            // One-based index in the mode's progress colour, followed by the total in dark grey.
            Text(text = "${curQuestionIdx + 1}", color = mAnswerProgressColor, fontSize = 18.sp, modifier = Modifier)
            Text(text = "/${questionCount}", color = Color(0xFF313030), fontSize = 14.sp, modifier = Modifier)

            // A 180 × 8 dp bar placed 12 dp after the counter, with the mode's progress colour as
            // fill.
            CurAnswerProgressBarView(
                progressPadding,
                progressWidth,
                progressHeight,
                Color(0xFFD5D7D8),
                mAnswerProgressColor,
                curQuestionIdx + 1,
                questionCount
            )
        }
    }

    @Composable
    private fun CurAnswerProgressBarView(marginLeft: Int, width: Int, height: Int, bgColor: Color, progressColor: Color, cur: Int, total: Int){
        // Fill width in dp proportional to answered position: width 180, cur 45, total 90 gives 90
        // dp. Callers guard against a zero total.
        val progressWidth = width.toFloat() * (cur.toFloat() / total)
        Box(modifier = Modifier
            .padding(start = marginLeft.dp)
            .size(width.dp, height.dp)
            .clip(RoundedCornerShape((height/2).dp))
            .background((bgColor)), contentAlignment = Alignment.TopStart){
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(progressWidth.dp)
                    .clip(RoundedCornerShape((height/2).dp))
                    .background(progressColor)
            )
        }
    }

    @Composable
    private fun AnswerPartProgressView() {
        // Part sizes and names come from the view model; each index describes one part.
        val partPerCountArr = viewModel.partPerCountArr
        val partsName = viewModel.partsName

        // Returns when there are no parts, when the sizes and names lists differ in length, or
        // when the first name is null, so the indexing below stays in range.
        if (partPerCountArr.isEmpty() || partPerCountArr.size != partsName.size || partsName[0] == null) return
        val partLength = partPerCountArr.size

        //答题进度条背景范围
        val textSize = 12f
        // Half of each end label's measured width, converted to dp. Used as start and end padding,
        // it makes the line run from the centre of the first label to the centre of the last.
        val firstTextWidth = px2dp(FontUtil.measureText(partsName[0], null, sp2px(textSize), false)).div(2)
        val lastTextWidth = px2dp(FontUtil.measureText(partsName[partLength - 1], null, sp2px(textSize), false)).div(2)

        // The number of answers recorded so far decides each part's icon.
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

            // SpaceBetween pins the first and last parts to the edges and spreads the rest evenly
            // along the line.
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
                        // Default icon for parts that have not been reached yet.
                        var drawableRes = R.mipmap.tqa_icon_mbti_answer_progress_notinpart
                        var max = 0

                        if (i >= 0) {
                            // max becomes the cumulative question count up to and including part
                            // i; with [7, 7, 7], part 1 gets max 14.
                            for (j in 0..i) {
                                max += partPerCountArr[j]
                            }
                        }
                        // min is the count before part i: 7 for part 1 in that example, and 0 for
                        // the first part.
                        val min = if (i > 0) max - partPerCountArr[i] else 0

                        // With parts [7, 7, 7] and 10 answers, part 0 is completed (10 ≥ 7) and
                        // part 1 is in progress (7 < 10 < 14). With exactly 7 answers, part 1
                        // stays not-started because 7 is not greater than its min.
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
                            imgRes = drawableRes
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

    // 下一题/上一题
    @Composable
    private fun NextAndPreBtnView() {
        // The same state flows as the card, so the button label updates when the last answer is
        // recorded or the index changes.
        val questionList by viewModel.questionList.collectAsState()
        val curQuestionIdx by viewModel.curQuestionIdx.collectAsState()
        val selectAnswers by viewModel.selectAnswers.collectAsState()
        val isLastQuestion =
            viewModel.isAnswerCompleted(curQuestionIdx, selectAnswers)
        // Buttons are hidden until questions have loaded.
        if (questionList.isEmpty()) return
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 30.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Outlined previous-question button; its border and text follow the mode palette set
            // in initColor.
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
            // The next button's vertical gradient uses the mode palette, and tapping it either
            // advances or opens the result, depending on isLastQuestion.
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

    /**
     * The label switches to the check-result title once the completion flag is true, and stays the
     * next-question label until then.
     */
    private fun getNextQuestionBtnText(isLastQuestion: Boolean): String {
        return if (isLastQuestion) getCheckResultTitle() else "下一题"
    }

    /**
     * MBTI 28 and 93 say '完善信息' and every other mode, including MBTI test mode 4, says '查看结果'.
     */
    private fun getCheckResultTitle(): String {
        return if (viewModel.mode == TEST_MODE_MBTI_28 || viewModel.mode == TEST_MODE_MBTI_93) {
            "完善信息"
        } else "查看结果"
    }

    /**
     * Paging back is left entirely to the view model's onPreQuestion.
     */
    private fun onPreQuestionBtnClick() {
        viewModel.run {
            onPreQuestion()
        }
    }

    /**
     * The completion flag picks the action: the result flow when it is true, otherwise the view
     * model moves to the next question.
     */
    private fun onNextQuestionBtnClick(isLastQuestion: Boolean) {
        if (isLastQuestion) {
            onCheckResultClick()
        } else {
            viewModel.onNextQuestion()
        }
    }

    /**
     * Only daily test mode does work here; ZYTZ has an empty branch and other modes match no
     * branch.
     */
    fun onCheckResultClick() {
        when (viewModel.mode) {
            TEST_MODE_ZYTZ -> {
            }

            TEST_MODE_DAILY_TEST -> {
                handleDailyTestCheckResultClick()
            }
        }
    }

    /**
     * Fetches the daily result either directly or after a reward advert loads successfully,
     * depending on isLoadRewardAdvert.
     */
    private fun handleDailyTestCheckResultClick() {
        // Requests the daily test result and refreshes the daily test list
        fun onGetResult() {
            // Requests the result for the current version and refreshes the recommendation list
            // that ResultViewDaily shows.
            viewModel.getDailyTestResultByVersion()
            viewModel.getDailyTestList()
        }

        // Without a reward advert the result is requested at once and the advert helper is never
        // called.
        if (!isLoadRewardAdvert()) {
            onGetResult()
            return
        }
        // The result request waits for the helper's success callback. A load error only shows a
        // toast, so the user stays on the questions and can tap again.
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

    // Reward advert is only loaded for daily test mode when adverts are enabled and configured
    private fun isLoadRewardAdvert(): Boolean {
        return viewModel.mode == TEST_MODE_DAILY_TEST && FunctionConfig.IS_ADVERT_ENABLED && VarConfig.ADVERT_DAILY_TEST_REWARD_INFO.type != 0
    }

    /**
     * Tells the base activity to show its loading indicator for this screen.
     */
    override fun isNeedShowLoad() = true

    /**
     * Lets the base activity draw this screen under the status bar; the header bar views handle
     * the top area.
     */
    override fun isImmerseStatusBar(): Boolean {
        return true
    }

    /**
     * Reports how far the user got each time the activity stops, so the same session can be
     * reported several times.
     */
    override fun onStop() {
        super.onStop()
        // selectAnswerLength is the number of answers recorded so far, sent as "index".
        val index = viewModel.selectAnswerLength

        val mode = viewModel.mode
        // Mode names for the report: 1, 2 and 3 map to their own names, and every other mode,
        // including daily and SCL-90, is reported as the 28-question name.
        val modeStr = when (mode) {
            TEST_MODE_MBTI_28 -> TEST_MODE_MBTI_28_NAME
            TEST_MODE_MBTI_93 -> TEST_MODE_MBTI_93_NAME
            TEST_MODE_ZYTZ -> TEST_MODE_ZYTZ_NAME
            else -> TEST_MODE_MBTI_28_NAME
        }

        val map = HashMap<String, Any>()
        map["index"] = index
        map["mode"] = modeStr
        // Sends the event name and both values through UMengHelper with this activity as the
        // context.
        UMengHelper.onUMEvent(this, "test_select_answer_index", map)
    }

    /**
     * Shared by all three question layouts to size the sweep fill behind an answer row.
     */
    private fun getAnswerItemDrawBehindWidth(
        width: Float,
        curQuestionIdx: Int,
        curSelectQuestionIdx: Int,
        curSelectAnswerAnimIdx: Int,
        curSelectAnswerAnimIdxLerp: Float,
        idx: Int
    ): Float {
        return when {
            // Only the row whose answer index and question index both match the recorded tap gets
            // a width. For example, a 400 px row at progress 0.25 gets 100 px, and every other row
            // gets 0.
            curSelectAnswerAnimIdx == idx && curSelectQuestionIdx == curQuestionIdx -> width * curSelectAnswerAnimIdxLerp
            else -> 0f
        }
    }

    /**
     * Mode codes are the values carried in TQAArgumentBean.mode and compared throughout this
     * activity; the name strings are the values sent in the onStop report.
     */
    companion object {
        // 每日测试动画时长
        private const val DAILY_TEST_ANIM_DURATION = 200

        const val TEST_MODE_MBTI_28 = 1
        const val TEST_MODE_MBTI_93 = 2
        const val TEST_MODE_ZYTZ = 3
        const val TEST_MODE_MBTI_TEST = 4
        const val TEST_MODE_DAILY_TEST = 5
        const val TEST_MODE_SCL90 = 6
        const val TEST_MODE_MBTI_93_NAME = "full"
        const val TEST_MODE_MBTI_28_NAME = "simple"
        const val TEST_MODE_ZYTZ_NAME = "physique"
        const val TEST_MODE_SCL90_NAME = "scl-90"
    }
}

/**
 * Each of these top-level helpers returns state.value unchanged. Reading value inside a composable
 * subscribes that composable to the State.
 */
private inline fun viewDailyFlag(state: State<Boolean>) = state.value

private inline fun resultViewDailyText(state: State<String>) = state.value

private inline fun resultViewDailyItems(state: State<List<DailyTestBean.DataBean>>) = state.value

private inline fun testViewScl90Groups(state: State<List<List<TestQuestionBean>>>) = state.value

private inline fun testViewScl90Page(state: State<Int>) = state.value

private inline fun testViewScl90Indexes(state: State<List<Int>>) = state.value

private inline fun testViewScl90Position(state: State<Int>) = state.value

private inline fun testViewScl90Progress(state: State<Int>) = state.value

private inline fun testViewScl90Flag(state: State<Boolean>) = state.value

private inline fun testViewScl90Scale(state: State<Float>) = state.value

/**
 * Same single-value readers, typed for the daily question layout's groups, indexes, flags and
 * progress.
 */
private inline fun testViewDailyGroups(state: State<List<List<TestQuestionBean>>>) = state.value

private inline fun testViewDailyPage(state: State<Int>) = state.value

private inline fun testViewDailyIndexes(state: State<List<Int>>) = state.value

private inline fun testViewDailyPosition(state: State<Int>) = state.value

private inline fun testViewDailyProgress(state: State<Int>) = state.value

private inline fun testViewDailyFlag(state: State<Boolean>) = state.value

private inline fun testViewDailyScale(state: State<Float>) = state.value

/**
 * Same single-value readers, typed for the question card used by the non-daily, non-SCL-90 modes.
 */
private inline fun questionViewGroups(state: State<List<List<TestQuestionBean>>>) = state.value

private inline fun questionViewIndexes(state: State<List<Int>>) = state.value

private inline fun questionViewPosition(state: State<Int>) = state.value

private inline fun questionViewPage(state: State<Int>) = state.value

private inline fun questionViewProgress(state: State<Int>) = state.value

private inline fun questionViewFlag(state: State<Boolean>) = state.value

private inline fun questionViewScale(state: State<Float>) = state.value

/**
 * Same single-value readers, typed for the previous and next button row.
 */
private inline fun nextAndPreBtnViewGroups(state: State<List<List<TestQuestionBean>>>) = state.value

private inline fun nextAndPreBtnViewPage(state: State<Int>) = state.value

private inline fun nextAndPreBtnViewIndexes(state: State<List<Int>>) = state.value
