/*
 * Runs one questionnaire. getData loads the questions, by version for the daily test or otherwise
 * by a test name chosen from mode, groups them in parts and resets the answers. selectAnswers and
 * curQuestionIdx use flat indexes across all parts, and the select, previous and next methods move
 * through them. For the daily test, getDailyTestResultByVersion sends the answers and publishes
 * the result. Every request replies on the main thread and is disposed in onCleared.
 */
package com.selberen.module_tqa.ui.activity.test_question

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selberen.library_business.api.ApiUtil
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_business.config.NetworkConfig
import com.selberen.library_common.util.ToastUtil
import com.selberen.module_tqa.bean.TestQuestionBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TestQuestionViewModel : ViewModel() {

    /**
     * Picks both the request in getData and the name from getTestType, so it must be set before
     * getData.
     */
    var mode = 0
    var version = ""
    var recordId = 0
    var record = ""
    var testSpendGold = 0
    var testSpendId = 0
    var testSpendMoney = 0f
    var testSpendFirstMoney = 0f
    var title = ""
    var payPersonCount = 0

    /**请求题目时清除最近一次的作答记录（每日一测） */
    var clearRecord = false

    // 以下四项在 questionList / selectAnswers 发出新值之前更新
    /**总题数 */
    var totalQuestionCount = 0

    /**每部分的题数 */
    var partPerCountArr = IntArray(0)

    /**每部分的名称 */
    var partsName = listOf<String>()

    /**已作答的题数 */
    var selectAnswerLength = 0

    private val _questionList = MutableStateFlow<List<List<TestQuestionBean>>>(listOf())

    /**题目，按部分分组 */
    val questionList: StateFlow<List<List<TestQuestionBean>>> = _questionList

    private val _selectAnswers = MutableStateFlow<MutableList<Int>>(mutableListOf())

    /**每题所选答案的下标，-1 为未作答；每次变化都是一个新列表 */
    val selectAnswers: StateFlow<MutableList<Int>> = _selectAnswers

    /**当前题目在所有题目中的下标 */
    val curQuestionIdx = MutableStateFlow(0)

    /**选择答案动画：答案下标、题目下标、是否在播放 */
    val curSelectAnswerAnimIdx = MutableStateFlow(-1)
    val curSelectQuestionIdx = MutableStateFlow(-1)
    val isSelectAnswerAnim = MutableStateFlow(false)

    /**是否已拿到每日一测的结果 */
    val checkTestResultState = MutableLiveData(false)

    private val _dailyTestResultValue = MutableStateFlow("")
    val dailyTestResultValue: StateFlow<String> = _dailyTestResultValue

    private val _recommendDailyTestList = MutableStateFlow<List<DailyTestBean.DataBean>>(listOf())
    val recommendDailyTestList: StateFlow<List<DailyTestBean.DataBean>> = _recommendDailyTestList

    /**
     * Built on first use and then shared by every request here, so NetworkConfig.BASE_URL is read
     * only once.
     */
    private val mApi by lazy { ApiUtil.createApiService(NetworkConfig.BASE_URL) }
    private val mDisposable = CompositeDisposable()

    /**测试类型：MBTI 测试按 28 题版 */
    private fun getTestType(): String = when (mode) {
        TestQuestionActivity.TEST_MODE_MBTI_93 -> TestQuestionActivity.TEST_MODE_MBTI_93_NAME
        TestQuestionActivity.TEST_MODE_ZYTZ -> TestQuestionActivity.TEST_MODE_ZYTZ_NAME
        TestQuestionActivity.TEST_MODE_SCL90 -> TestQuestionActivity.TEST_MODE_SCL90_NAME
        else -> TestQuestionActivity.TEST_MODE_MBTI_28_NAME
    }

    /**取题目，取到后回调 onDone */
    fun getData(onDone: () -> Unit) {
        // The daily request also carries version and clearRecord, which must be set before the
        // call.
        val request = if (mode == TestQuestionActivity.TEST_MODE_DAILY_TEST) {
            mApi.getDailyTestQuestions(version, clearRecord)
        } else {
            mApi.getTestQuestions(getTestType())
        }
        mDisposable.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On failure, the server's message is shown, or a fixed text when there is
                    // none. Questions and answers stay as they were, and onDone does not run.
                    if (it.status?.success != true) {
                        ToastUtil.show(it.status?.message ?: "获取题目失败")
                        return@subscribe
                    }
                    // Null data counts as no parts and gives totalQuestionCount 0, after which
                    // selecting and moving between questions change nothing.
                    val parts = it.data ?: listOf()
                    partsName = parts.map { part -> part.name }
                    partPerCountArr = parts.map { part -> part.questions.size }.toIntArray()
                    totalQuestionCount = partPerCountArr.sum()
                    selectAnswerLength = 0
                    curQuestionIdx.value = 0
                    // Each slot starts at -1, e.g. [-1, -1, -1, -1, -1] for five questions.
                    // questionList is set after it, so collectors of the questions find a matching
                    // answer list.
                    _selectAnswers.value = MutableList(totalQuestionCount) { -1 }
                    _questionList.value = parts.map { part -> part.questions.map { q -> TestQuestionBean(q.question, q.answers) } }
                    onDone()
                }, {
                    ToastUtil.show("获取题目失败")
                })
        )
    }

    /**所有题目中的下标 -> [部分下标, 部分内的下标] */
    fun getPartIdxInDoubleList(flatIdx: Int): IntArray {
        // Subtracts part sizes until the index fits one. With parts [3, 2], index 4 passes the
        // first part (4 - 3 = 1) and gives [1, 1]. An index at or past the total, or no parts at
        // all, ends the loop with [0, 0].
        var idx = flatIdx
        for (i in partPerCountArr.indices) {
            if (idx < partPerCountArr[i]) return intArrayOf(i, idx)
            idx -= partPerCountArr[i]
        }
        return intArrayOf(0, 0)
    }

    /**在最后一题且每题都已作答 */
    fun isAnswerCompleted(curQuestionIdx: Int, selectAnswers: MutableList<Int>): Boolean {
        // With 5 questions and answers [0, 2, 1, 0, 3], index 4 gives true and index 3 gives
        // false. A list of the wrong size, or any -1 in it, also gives false.
        return totalQuestionCount > 0 && curQuestionIdx == totalQuestionCount - 1
                && selectAnswers.size == totalQuestionCount && selectAnswers.all { it > -1 }
    }

    /**
     * 选择答案：记下答案；答完全部题目时回调 onAllAnswered，否则跳到下一题。
     * 之后总是回调 onNextQuestion（页面在这里结束选择动画）
     */
    fun onSelectAnswer(curQuestionIdx: Int, answerIdx: Int, onAllAnswered: () -> Unit, onNextQuestion: () -> Unit) {
        if (curQuestionIdx !in 0 until totalQuestionCount) return
        // A copy is edited and assigned back because StateFlow emits only when the new value
        // differs from the current one.
        val answers = _selectAnswers.value.toMutableList()
        answers[curQuestionIdx] = answerIdx
        // Recounted rather than incremented, so changing an earlier answer does not raise it; [0,
        // -1, 2] gives 2.
        selectAnswerLength = answers.count { it > -1 }
        _selectAnswers.value = answers
        // When the answers are not complete, any question before the last moves forward even with
        // blanks elsewhere. On the last question with blanks left, the index stays.
        if (isAnswerCompleted(curQuestionIdx, answers)) {
            onAllAnswered()
        } else if (curQuestionIdx < totalQuestionCount - 1) {
            this.curQuestionIdx.value = curQuestionIdx + 1
        }
        onNextQuestion()
    }

    fun onPreQuestion() {
        if (curQuestionIdx.value > 0) {
            curQuestionIdx.value = curQuestionIdx.value - 1
        }
    }

    /**下一题：本题答过才能往下 */
    fun onNextQuestion() {
        val idx = curQuestionIdx.value
        if (idx < totalQuestionCount - 1 && _selectAnswers.value.getOrElse(idx) { -1 } > -1) {
            curQuestionIdx.value = idx + 1
        }
    }

    /**重新测试：清空作答，回到第一题 */
    fun reTest() {
        // Questions and totalQuestionCount are kept, so answering again needs no new getData.
        selectAnswerLength = 0
        isSelectAnswerAnim.value = false
        curSelectAnswerAnimIdx.value = -1
        curSelectQuestionIdx.value = -1
        curQuestionIdx.value = 0
        _selectAnswers.value = MutableList(totalQuestionCount) { -1 }
        _dailyTestResultValue.value = ""
        checkTestResultState.value = false
    }

    /**按本次作答取每日一测的结果；没答完时后台不给结果，页面留在答题 */
    fun getDailyTestResultByVersion() {
        // The answers go as one comma-joined string of indexes, e.g. [1, 0, -1] becomes "1,0,-1",
        // so blanks are sent as -1.
        mDisposable.add(
            mApi.getDailyTestResult(version, _selectAnswers.value.joinToString(","))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val result = it.data
                    // A failed status or an empty result leaves checkTestResultState false and the
                    // result text unchanged.
                    if (it.status?.success == true && !result.isNullOrEmpty()) {
                        _dailyTestResultValue.value = result
                        checkTestResultState.value = true
                    }
                }, {
                    ToastUtil.show("获取结果失败")
                })
        )
    }

    /**推荐的其他每日一测 */
    fun getDailyTestList() {
        mDisposable.add(
            mApi.getDailyTestRecommendList(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.status?.success == true) {
                        _recommendDailyTestList.value = it.data ?: listOf()
                    }
                }, {})
        )
    }

    override fun onCleared() {
        mDisposable.clear()
    }
}
