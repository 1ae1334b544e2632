package com.selberen.module_tqa.ui.activity.test_question

import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_business.config.VarConfig
import com.selberen.library_business.helper.AdvertCoverHelper
import com.selberen.library_common.ui.view.compose.ComposeImage
import com.selberen.module_tqa.R
import com.selberen.module_tqa.ui.view.compose.DailyTestRecommendView

/**
 * This screen shows the daily test result card, a banner advert and a list of recommended tests.
 */
class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {
    companion object {
    }

    private var showInterstitialAdvert = true

    override fun initViewModel(): Class<TestQuestionViewModel> {
        return TestQuestionViewModel::class.java
    }

    @Composable
    private fun ResultViewDaily() {
        // Collecting as state recomposes this view whenever the result text or the recommendation
        // list changes.
        val dailyTestResultValue = viewModel.dailyTestResultValue.collectAsState()
        val recommendDailyTestList =
            viewModel.recommendDailyTestList.collectAsState()
        Box(
            Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DailyTestTitleView()
                // The children of this Box are stacked in order. The card is pushed down 40dp and
                // the 125dp icon is drawn after it, so the bottom 85dp of the icon overlaps the
                // top of the card and sits in front of it.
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
                                // This 500dp image is a backdrop. The Column drawn after it lays
                                // the content over it, starting 100dp down.
                                ComposeImage(
                                    Modifier
                                        .fillMaxWidth()
                                        .height(500.dp),
                                    placeHolder = R.mipmap.bg_test_answer
                                )
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // The bar and the title are centred on the same point. The
                                    // title's 14dp bottom padding lifts the text 7dp above that
                                    // centre, so the bar sits low across the text, and because the
                                    // bar is drawn first it stays behind the text.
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
                                    Text(
                                        text = dailyTestResultValue.value,
                                        modifier = Modifier
                                            .padding(start = 10.dp, top = 26.dp, end = 10.dp, bottom = 58.dp)
                                            .fillMaxWidth(),
                                        color = Color(0xFF333333),
                                        fontSize = 15.sp,
                                        lineHeight = 22.sp
                                    )
                                    // Clipping comes before the background and the click handler,
                                    // so both the fill and the ripple keep the 7dp rounded corners
                                    // across the 266×48dp button.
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
                    // This must stay after the card Box so the icon is drawn on top of the card
                    // instead of under it.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        ComposeImage(
                            Modifier
                                .size(125.dp),
                            placeHolder = R.mipmap.tqa_ic_test_result
                        )
                    }
                }

                // The factory runs once when this node enters composition, not on every
                // recomposition, so the banner is requested once per screen.
                AndroidView(
                    factory = { context ->
                        FrameLayout(context).apply {
                            // The height wraps content, so the container grows to the banner's
                            // height once it loads, and the top and bottom padding keep it 30dp
                            // below the card and 10dp above the list.
                            layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                            setBackgroundColor(androidx.compose.ui.graphics.Color.WHITE)
                            // Posting defers the banner request until this container has been
                            // attached to the window, so the helper loads into a view that is
                            // already in the hierarchy.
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

                // Tapping any recommended test closes this screen.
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
}
