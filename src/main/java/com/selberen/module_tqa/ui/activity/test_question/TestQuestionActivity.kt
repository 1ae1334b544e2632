package com.selberen.module_tqa.ui.activity.test_question

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_business.bean.tqa.TQAArgumentBean
import com.selberen.library_common.ui.dialog.CustomDialog
import com.selberen.library_common.ui.view.compose.ComposeImage
import com.selberen.module_tqa.R
import com.selberen.module_tqa.ui.dialog.TestGoldEnoughDialog
import com.selberen.module_tqa.ui.dialog.TestGoldNotEnoughDialog

/**
 * Answer screen for every test type. Its mode comes from the "tqa_arguments" extra and selects
 * both the palette and the composable tree.
 */
class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    private var mAnswerCompleteDialog: CustomDialog? = null
    private var mMbtiTestEnoughDialog : TestGoldEnoughDialog? = null
    private var mMbtiTestNotEnoughDialog : TestGoldNotEnoughDialog? = null

    // 作答界面的配色，按测试模式在initColor中设置
    private var mAnswerProgressColor = Color(0xFF8AABF2)
    private var mBtnNextQuestionStartColor = Color(0xFF8AABF2)
    private var mBtnNextQuestionEndColor = Color(0xFF8AABF2)
    private var mBtnPreQuestionTextColor = Color(0xFF8AABF2)
    private var mBtnPreQuestionBorderColor = Color(0xFF8AABF2)
    private var mAnswerItemSelectBgStartColor = Color(0xFF8AABF2)
    private var mAnswerItemSelectBgEndColor = Color(0xFF8AABF2)
    private var mAnswerItemBgStartColor = Color(0xFF8AABF2)
    private var mAnswerItemBgEndColor = Color(0xFF8AABF2)
    private var mAnswerItemTextColor = Color(0xFF8AABF2)
    private var mAnswerItemTextSelectColor = Color(0xFF8AABF2)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        intent?.let {
            // The return is non-local and leaves initView itself. Without the extra, the
            // view-model fields are never set and initColor is skipped, so every colour stays
            // 0xFF8AABF2.
            val serializableExtra = it.getSerializableExtra("tqa_arguments") ?: return
            // Unchecked cast: an extra of another Serializable type throws ClassCastException here
            // instead of being ignored like a missing one.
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
                viewModel._clear_record = true
            }
            // This must run after the view-model's mode is set, because initColor branches on it.
            initColor()
        }
    }

    private fun initColor() {
        // There is no else branch. A mode outside these four groups keeps the 0xFF8AABF2 defaults
        // for every colour.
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

    override fun onGetData() {
        // The daily-test result is requested only after getData's callback runs, and only in daily
        // mode.
        viewModel.getData {
            if (viewModel.mode == TEST_MODE_DAILY_TEST) {
                viewModel.getDailyTestResultByVersion()
            }
        }
    }

    @Composable
    override fun ComposeRootView() {
        // Only daily and SCL90 get their own screens. MBTI, ZYTZ and any unrecognised mode all
        // fall through to TestViewOther.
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
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // The image is declared before the Column, so it is drawn underneath it. It has a
            // fixed 269dp height and is not inside the scroll.
            ComposeImage(
                Modifier
                    .fillMaxWidth()
                    .height(269.dp),
                R.mipmap.tqa_bg_scl90_test_question
            )
            // Only this Column scrolls. The header and questions move over the background image
            // while it stays put.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment =  Alignment.Start
            ) {
                AndroidHeaderBarView("综合心理健康评估", false)
                TestViewScl90()
            }
        }
    }

    companion object {

        /**
         * Mode codes compared against the mode in the "tqa_arguments" extra. They must stay
         * distinct, because initColor and ComposeRootView branch on them.
         */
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
