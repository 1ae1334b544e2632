/*
 * Lists the recommended daily tests under a "更多测试" heading, one translucent rounded row per item
 * with a 60 dp cover, the title and the seen count. Tapping a row navigates through ARouter to
 * /tqa/DailyTestTipActivity with the item's title, version, count and image as extras.
 */
package com.selberen.module_tqa.ui.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.launcher.ARouter
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_common.ui.view.compose.ComposeAsyncImage

/**推荐的每日一测：点一项打开它的介绍页，再回调 onItemClick */
@Composable
fun DailyTestRecommendView(dailyTestList: List<DailyTestBean.DataBean>, onItemClick: () -> Unit) {
    // Returning early emits nothing, so an empty list shows no heading either.
    if (dailyTestList.isEmpty()) return
    Column(
        modifier = Modifier
            .padding(start = 14.dp, top = 10.dp, end = 14.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = "更多测试",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // Modifier order matters in each row. Clip and background come before clickable, so the
        // press feedback stays inside the rounded shape. The inner padding follows clickable, so
        // the padded edge can be tapped too.
        dailyTestList.forEach { item ->
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(7.dp))
                    .background(Color(0x33FFFFFF))
                    .clickable {
                        // The extras are read from this item at tap time; haveSeen goes as an int
                        // under test_count, and the rest go as strings.
                        ARouter.getInstance()
                            .build("/tqa/DailyTestTipActivity")
                            .withString("title", item.title)
                            .withString("version", item.version)
                            .withInt("test_count", item.haveSeen)
                            .withString("image", item.img)
                            .navigation()
                        // Runs after navigation is requested and carries no item, so the caller
                        // learns only that some row was tapped.
                        onItemClick()
                    }
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ComposeAsyncImage(
                    modifier = Modifier
                        .size(60.dp)
                        .clip(RoundedCornerShape(5.dp)),
                    model = item.img
                )
                Column(modifier = Modifier.padding(start = 10.dp)) {
                    Text(text = item.title, color = Color.White, fontSize = 15.sp)
                    // For example, a haveSeen of 12 shows as 12人已测过.
                    Text(
                        text = "${item.haveSeen}人已测过",
                        modifier = Modifier.padding(top = 5.dp),
                        color = Color(0xB3FFFFFF),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
