package com.selberen.module_tqa.ui.activity.test_question

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_common.ui.view.compose.ComposeImage
import com.selberen.module_tqa.R

class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    companion object

    // Title block of the daily test: a heading, then a row with an icon
    // and the count of people who have taken the test.
    @Composable
    private fun DailyTestTitleView() {
        // The column draws no backdrop of its own. The white text relies on whatever is behind
        // this view being dark.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The start padding of 14dp has no matching end padding, so the centred heading sits
            // about 7dp right of the centre of the icon row below.
            Box(
                modifier = Modifier
                    .padding(top = 25.dp, start = 14.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center // 水平居中内容
            ) {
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
                // The icon is held at a fixed 14dp square to match the 12sp count text.
                ComposeImage(
                    modifier = Modifier.size(14.dp),
                    mipmapRes = R.mipmap.tqa_icon_daily_test_tip_test_count
                )
                // Alpha 0xB3 is 179/255, about 70% opaque white, so the count reads dimmer than
                // the white heading.
                Text(
                    text = "${viewModel.payPersonCount}人已测过",
                    modifier = Modifier.padding(start = 4.dp),
                    color = Color(0xB3FFFFFF),
                    fontSize = 12.sp
                )

            }
        }

    }

}
