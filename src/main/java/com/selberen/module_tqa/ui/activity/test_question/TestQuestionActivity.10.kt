package com.selberen.module_tqa.ui.activity.test_question

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_business.config.NetworkConfig

class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    companion object

    private val mAnswerProgressColor = Color(0xFF8AABF2)
    
    /**是否已选中某个答案*/
    private fun isAnswerItemSelected(selectAnswers: MutableList<Int>, curQuestionIdx: Int, idx: Int, alpha: Float): Boolean{
        // A list shorter than curQuestionIdx + 1 has no entry for this question yet, so it counts
        // as unselected instead of indexing past the end.
        if(selectAnswers.size < curQuestionIdx + 1){
            return false
        }
        // A negative entry marks a question with no chosen answer.
        return selectAnswers[curQuestionIdx] > -1 && selectAnswers[curQuestionIdx] == idx
    }
    
    /**点击答案选项*/
    private fun onAnswerItemClick(curQuestionIdx: Int, idx: Int, alpha: Float) {
        if(!isShowSelectAnswerAnimation()){
            // Without the animation the choice is applied at once.
            onAnswerItemSelectByIdx(idx)
            return
        }

        // alpha > 0 时不响应点击
        if(alpha > 0){
            return
        }

        // With the animation on, the choice is only recorded as animation state here instead of
        // being applied directly.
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
        val questionCount = viewModel.totalQuestionCount
        // Nothing is drawn without questions, which also keeps the bar's division from using a
        // zero total.
        if(questionCount == 0){
            return
        }

        val padding = 36.dp
        val progressHeight = 8
        val progressWidth = 180
        val progressPadding = 12

        val topPadding = if(viewModel.mode == 5){
            30.dp
        } else{
            110.dp
        }

        val progressViewHorizontalArrangement = if(viewModel.mode == 5){
            Arrangement.Center
        } else{
            Arrangement.Start
        }

        Row(modifier = Modifier
            .padding(start = padding, end = padding, top = topPadding)
            .fillMaxWidth(), horizontalArrangement = progressViewHorizontalArrangement, verticalAlignment = Alignment.CenterVertically){
            Text(text = "${curQuestionIdx + 1}", color = mAnswerProgressColor, fontSize = 18.sp, modifier = Modifier)
            Text(text = "/${questionCount}", color = Color(0xFF313030), fontSize = 14.sp, modifier = Modifier)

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
        // Filled width scales the track by answered fraction, e.g. width 180, cur 3, total 10
        // gives 54dp. total is never 0 here because the caller returns early on a zero count.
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

}
