package com.selberen.module_tqa.ui.activity.test_question

import androidx.compose.runtime.State
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_business.config.FunctionConfig
import com.selberen.library_business.config.VarConfig
import com.selberen.library_business.helper.UMengHelper
import com.selberen.module_tqa.bean.TestQuestionBean

class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    companion object

    // Reward advert is only loaded for daily test mode when adverts are enabled and configured
    private fun isLoadRewardAdvert(): Boolean {
        return viewModel.mode == 5 && FunctionConfig.IS_ADVERT_ENABLED && VarConfig.ADVERT_DAILY_TEST_REWARD_INFO.type != 0
    }

    override fun isNeedShowLoad() = true

    override fun isImmerseStatusBar(): Boolean {
        return true
    }

    override fun onStop() {
        // This runs on every stop, so the event is sent each time the screen leaves the
        // foreground, not only when the test ends.
        super.onStop()
        val index = viewModel.selectAnswerLength

        val mode = viewModel.mode
        // Modes other than 1 to 3, including daily mode 5, are reported as "simple", so they
        // cannot be told apart in the event.
        val modeStr = when (mode) {
            1 -> "simple"
            2 -> "full"
            3 -> "physique"
            else -> "simple"
        }

        val map = HashMap<String, Any>()
        // selectAnswerLength is reported under the "index" key.
        map["index"] = index
        map["mode"] = modeStr
        UMengHelper.onUMEvent(this, "test_select_answer_index", map)
    }

    private fun getAnswerItemDrawBehindWidth(
        width: Float,
        curQuestionIdx: Int,
        curSelectQuestionIdx: Int,
        curSelectAnswerAnimIdx: Int,
        curSelectAnswerAnimIdxLerp: Float,
        idx: Int
    ): Float {
        return when {
            // Only the answer whose animation is running on the question currently selected gets a
            // fill. For example, width 300 and lerp 0.4 give 120, and every other item gets 0.
            curSelectAnswerAnimIdx == idx && curSelectQuestionIdx == curQuestionIdx -> width * curSelectAnswerAnimIdxLerp
            else -> 0f
        }
    }

}

/**
 * Each helper returns the state's current value. Reading it during composition makes the caller
 * recompose when that state changes.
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

private inline fun testViewDailyGroups(state: State<List<List<TestQuestionBean>>>) = state.value

private inline fun testViewDailyPage(state: State<Int>) = state.value

private inline fun testViewDailyIndexes(state: State<List<Int>>) = state.value

private inline fun testViewDailyPosition(state: State<Int>) = state.value

private inline fun testViewDailyProgress(state: State<Int>) = state.value

private inline fun testViewDailyFlag(state: State<Boolean>) = state.value

private inline fun testViewDailyScale(state: State<Float>) = state.value

private inline fun questionViewGroups(state: State<List<List<TestQuestionBean>>>) = state.value

private inline fun questionViewIndexes(state: State<List<Int>>) = state.value

private inline fun questionViewPosition(state: State<Int>) = state.value

private inline fun questionViewPage(state: State<Int>) = state.value

private inline fun questionViewProgress(state: State<Int>) = state.value

private inline fun questionViewFlag(state: State<Boolean>) = state.value

private inline fun questionViewScale(state: State<Float>) = state.value

private inline fun nextAndPreBtnViewGroups(state: State<List<List<TestQuestionBean>>>) = state.value

private inline fun nextAndPreBtnViewPage(state: State<Int>) = state.value

private inline fun nextAndPreBtnViewIndexes(state: State<List<Int>>) = state.value
