/*
 * Shows an introduction screen for one daily test and lets the user start it. initView copies the
 * title, version, count and image from the launching intent into the view model. onGetData asks
 * the view model for recommended daily tests, and ComposeRootView collects that list as state. The
 * screen draws a background image, a header bar, the test details, a start button, an advert
 * container and the recommended list. Tapping start opens the question screen in daily-test mode
 * with the stored values and then closes this page.
 */
package com.selberen.module_tqa.ui.activity.daily_test_tip

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.alibaba.android.arouter.facade.annotation.Route
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_business.bean.tqa.TQAArgumentBean
import com.selberen.library_business.config.VarConfig
import com.selberen.library_business.helper.AdvertCoverHelper
import com.selberen.library_business.helper.TestActivityHelper
import com.selberen.library_common.ui.view.HeaderBarView
import com.selberen.library_common.ui.view.compose.ComposeAsyncImage
import com.selberen.library_common.ui.view.compose.ComposeImage
import com.selberen.library_common.util.dp2px
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity
import com.selberen.module_tqa.R
import com.selberen.module_tqa.ui.view.compose.DailyTestRecommendView

/**
 * Registered with ARouter under this path, so callers open it by path and must pass the extras
 * read in initView themselves.
 */
@Route(path = "/tqa/DailyTestTipActivity")
class DailyTestTipActivity : BaseComposeMvvmActivity<DailyTestTipViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Each missing string extra becomes an empty string and a missing count becomes 0, so the
        // title line then shows nothing after the colon and the count line shows 0.
        if (intent != null) {
            viewModel.title = intent.getStringExtra("title") ?: ""
            viewModel.version = intent.getStringExtra("version") ?: ""
            viewModel.testCount = intent.getIntExtra("test_count", 0)
            viewModel.image = intent.getStringExtra("image") ?: ""
        }
    }

    /**
     * Only starts the load; the result reaches the UI through recommendDailyTestList, not through
     * a return value.
     */
    override fun onGetData() {
        viewModel.getDailyTestList()
    }

    /**
     * Returning true opts this screen into the base activity's immersive status bar handling.
     */
    override fun isImmerseStatusBar(): Boolean {
        return true
    }

    @Composable
    override fun ComposeRootView() {
        // collectAsState recomposes this function whenever the view model publishes a new list;
        // only the recommended section reads it.
        val dailyTestList by viewModel.recommendDailyTestList.collectAsState()
        // Children of a Box are stacked in order, so the background image is drawn first and the
        // content column is drawn on top of it.
        Box {
            ComposeImage(
                modifier = Modifier.fillMaxSize(),
                imgRes = R.mipmap.tqa_bg_mrcc
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Transparent)
            ) {
                // The header is a classic Android view hosted in Compose; its factory builds it
                // once, and dp2px turns 75 dp into the pixel value passed to its constructor.
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth(),
                    factory = {
                        HeaderBarView(
                            this@DailyTestTipActivity,
                            "测试",
                            false,
                            dp2px(75),
                            0,
                            false,
                            Gravity.LEFT
                        )
                    }
                )

                // fillMaxSize comes before verticalScroll, so the viewport takes the remaining
                // screen height while the content inside may be taller and scroll.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {

                    // Only start padding is set, so the centred title sits 7 dp right of the
                    // screen centre: half of the 14 dp taken from the left.
                    Box(
                        modifier = Modifier
                            .padding(
                                start = 14.dp,
                                top = 25.dp
                            )
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "测试:${viewModel.title}",
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    Row(
                        modifier = Modifier
                            .padding(
                                start = 14.dp,
                                top = 5.dp,
                                end = 14.dp
                            )
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ComposeImage(
                            modifier = Modifier.size(14.dp),
                            imgRes = R.mipmap.tqa_icon_daily_test_tip_test_count
                        )

                        // The colour is white with alpha 0xB3, which is 179 of 255 or about 70%
                        // opacity.
                        Text(
                            text = "${viewModel.testCount}人已测过",
                            modifier = Modifier.padding(
                                start = 4.dp
                            ),
                            color = Color(0xB3FFFFFF),
                            fontSize = 12.sp
                        )
                    }

                    // The model is the image string from the intent; when that extra was missing
                    // it is an empty string.
                    ComposeAsyncImage(
                        modifier = Modifier
                            .padding(
                                start = 14.dp,
                                top = 24.dp,
                                end = 14.dp
                            )
                            .fillMaxWidth()
                            .height(186.dp)
                            .clip(RoundedCornerShape(7.dp)),
                        model = viewModel.image
                    )

                    // Padding is applied before size, clip and clickable, so the touch area and
                    // its ripple cover only the 48 dp rounded button, not the 47 dp side margins.
                    Box(
                        modifier = Modifier
                            .padding(
                                start = 47.dp,
                                top = 24.dp,
                                end = 47.dp,
                                bottom = 29.dp
                            )
                            .fillMaxWidth()
                            .height(48.dp)
                            .clip(RoundedCornerShape(7.dp))
                            .background(Color.White)
                            .clickable {
                                // Starting the test also finishes this activity; see
                                // onStartBtnClick.
                                onStartBtnClick()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "开始测试",
                            color = Color(0xFF2C62F6),
                            fontSize = 15.sp
                        )
                    }

                    // A plain white FrameLayout is the container into which the advert helper
                    // inserts its views; WRAP_CONTENT lets it grow to the advert's height.
                    AndroidView(
                        modifier = Modifier
                            .padding(
                                top = 10.dp,
                                bottom = 10.dp
                            )
                            .fillMaxWidth(),
                        factory = {
                            val layout = FrameLayout(it)
                            layout.layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            layout.setBackgroundColor(android.graphics.Color.WHITE)
                            layout.post {
                                // Runs inside post, so the load is queued and starts only after
                                // the factory has returned the layout to Compose.
                                AdvertCoverHelper.loadAdvertByCoverXxl(
                                    this@DailyTestTipActivity,
                                    VarConfig.ADVERT_DAILY_TEST_TIP_XXL_INFO,
                                    layout,
                                    0f
                                )
                            }
                            return@AndroidView layout
                        }
                    )

                    // Choosing another recommended test closes this page through onItemClick, so
                    // tip pages do not pile up on the back stack.
                    DailyTestRecommendView(
                        dailyTestList = dailyTestList,
                        onItemClick = {
                            finish()
                        }
                    )

                    // Leaves 10 dp below the recommended list at the end of the scroll.
                    Spacer(
                        modifier = Modifier.height(10.dp)
                    )
                }
            }
        }
    }

    /**
     * Builds the argument bean by position: only the mode, version, count and title come from this
     * page, and every other slot is zero or an empty string.
     */
    private fun onStartBtnClick() {
        TestActivityHelper.startTestQuestionActivity_ARouter(
            argument = TQAArgumentBean(
                TestQuestionActivity.TEST_MODE_DAILY_TEST,
                viewModel.version,
                0,
                "",
                0,
                0,
                0f,
                0f,
                viewModel.testCount,
                viewModel.title
            )
        )
        // Finishing after the launch removes this tip page, so pressing back on the question
        // screen does not return here.
        finish()
    }
}
