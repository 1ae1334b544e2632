/*
 * Drives the question-and-answer screens through AppHost. tapText finds a clickable Compose
 * semantics node by its text and runs its click action. tapButton taps a classic view whose text
 * matches exactly. startTest opens TestQuestionActivity with a TQAArgumentBean whose first field
 * is the mode. The tests cover the daily test from the tip screen through answers, result and
 * retest; MBTI previous, next, progress and the exit prompt; an SCL90 run that ends without a
 * dialog; and each mode's answer progress colour, read by reflection.
 */
package com.selberen.module_tqa

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.alibaba.android.arouter.launcher.ARouter
import com.norbelia.walk.AppHost
import com.selberen.library_business.bean.tqa.TQAArgumentBean
import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 31 and 32: the daily-test tip screen and the answer screen in each mode. */
@RunWith(RobolectricTestRunner::class)
class TqaTest {
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        host = AppHost()
    }

    @After
    fun tearDown() {
        host.close()
    }

    /** Taps the Compose node (merged with its texts) that shows [text]. */
    private fun tapText(text: String) {
        // Searches the view tree depth first: a Compose root's merged semantics nodes are checked
        // before its children, and the first match found wins.
        fun find(v: View): (() -> Boolean)? {
            if (v is ViewRootForTest) {
                // With merging enabled, child texts are folded into the clickable parent, so a
                // button's label is found on the node that owns OnClick.
                for (node in v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)) {
                    // Nodes without text are skipped.
                    val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: continue
                    val click = node.config.getOrNull(SemanticsActions.OnClick)?.action
                    if (text in texts && click != null) return click
                }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // The failure message lists the visible texts, to show what was on screen instead.
        val click = find(host.screen()) ?: throw AssertionError("no '$text' to tap on screen: ${host.texts()}")
        click()
        host.advance(300) // the answer's 200 ms fill animation
    }

    /** Taps the dialog button that shows exactly [text]. */
    private fun tapButton(text: String) {
        val found = ArrayList<View>()
        host.screen().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText matches any view whose text contains the search string, ignoring case,
        // so the exact comparison picks the right button.
        host.tap(found.first { (it as TextView).text.toString() == text })
    }

    private fun startTest(mode: Int, title: String = ""): TestQuestionActivity {
        // Mode is the first argument and title the last; the others are left at zero or empty.
        val bean = TQAArgumentBean(mode, "", 0, "", 0, 0, 0f, 0f, 0, title)
        val a = host.start(Intent(AppHost.app(), TestQuestionActivity::class.java).putExtra("tqa_arguments", bean))
        // Waits until "上一题" appears, which means the question screen has drawn.
        host.waitFor { host.texts().contains("上一题") }
        return a as TestQuestionActivity
    }

    private fun vm() = (host.activity() as TestQuestionActivity).viewModel

    @Test
    fun dailyTestFromTipScreenToResultAndRetest() {
        // Navigates through ARouter with the same extras that the daily-test list passes to the
        // tip screen.
        ARouter.getInstance().build("/tqa/DailyTestTipActivity").withString("title", "你的压力值有多高")
            .withString("version", "daily-1").withInt("test_count", 1286).withString("image", "").navigation()
        host.waitFor { host.activity() is DailyTestTipActivity && host.texts().contains("测测你的专注力") }
        assertTrue(host.texts().containsAll(listOf("测试:你的压力值有多高", "1286人已测过", "你是哪种性格的人")))
        // The title appears only with its "测试:" prefix.
        assertFalse(host.texts().contains("你的压力值有多高"))
        tapText("开始测试")
        host.waitFor { host.activity() is TestQuestionActivity && host.texts().contains("第1题") }
        val vm = vm()
        // Opening from the tip screen gives mode 5, and test_count becomes payPersonCount.
        assertEquals(listOf(5, 1286), listOf(vm.mode, vm.payPersonCount))
        assertEquals("daily-1", vm.version)
        // stack[0] is the tip screen, which finishes once the test starts.
        assertTrue(host.stack[0].get().isFinishing)
        // one question per answer; the last one asks to see the result
        tapText("经常失眠")
        assertTrue(host.texts().contains("第2题"))
        tapText("偶尔")
        assertTrue(host.texts().contains("第3题"))
        tapText("记不清了")
        assertEquals(listOf(2, 1, 2), vm.selectAnswers.value)
        assertTrue(host.texts().contains("亲，您已经答题完毕，快去查看您的专属报告吧！"))
        tapButton("查看结果")
        host.waitFor { host.texts().contains("您的结果") }
        // 2 + 1 + 2 = 5: the stand-in's band up to 6
        assertTrue(host.texts().contains("你的压力值偏高，最近太累了，给自己放个假，和朋友聊聊天吧。"))
        tapText("重新测一测")
        tapButton("确定")
        host.waitFor { host.texts().contains("第1题") }
        // Retesting sets all three answers back to -1.
        assertEquals(listOf(-1, -1, -1), vm.selectAnswers.value)
        host.back()
        // After back, the activity is either gone or finishing; both count as closed.
        assertTrue(host.activity() == null || host.activity()!!.isFinishing)
    }

    @Test
    fun mbtiPreviousNextProgressAndBackPrompt() {
        startTest(TestQuestionActivity.TEST_MODE_MBTI_28)
        assertTrue(host.texts().containsAll(listOf("MBTI 28题专业版测试", "外向/内向", "判断/知觉", "1", "/6")))
        tapText("下一题") // unanswered: stays
        assertTrue(host.texts().contains("聚会结束后，你通常感到："))
        tapText("有些疲惫，想一个人待着")
        assertTrue(host.texts().containsAll(listOf("2", "认识新朋友时，你更常：")))
        tapText("上一题")
        assertTrue(host.texts().contains("聚会结束后，你通常感到："))
        tapText("下一题")
        assertTrue(host.texts().contains("认识新朋友时，你更常："))
        for (answer in listOf("主动开口聊天", "亲眼所见的事实", "先看大概再自己摸索", "道理是否讲得通", "到了再说")) tapText(answer)
        // Six answers fill the "/6" progress, and completion brings up the "完善信息" prompt.
        assertEquals(6, vm().selectAnswerLength)
        assertTrue(host.texts().contains("完善信息"))
        // back asks first; "继续测试" stays, "退出" leaves
        host.back() // closes the completion dialog
        host.back()
        assertTrue(host.texts().contains("亲，您不想知道自己在MBTI中到底属于哪一独特的类型吗？继续测试，谜底即将揭晓"))
        tapButton("继续测试")
        assertFalse(host.activity()!!.isFinishing)
        host.back()
        tapButton("退出")
        // The stack is empty once TestQuestionActivity finishes after "退出".
        assertTrue(host.stack.isEmpty())
        // the constitution test leaves at once
        startTest(TestQuestionActivity.TEST_MODE_ZYTZ)
        // Its header shows group and question counters instead of the MBTI progress.
        assertTrue(host.texts().containsAll(listOf("体质测试", "第1/2组：", "【气虚质】", "第1/2题")))
        host.back()
        assertTrue(host.stack.isEmpty())
    }

    @Test
    fun scl90CanBeFinishedWithoutADialog() {
        startTest(TestQuestionActivity.TEST_MODE_SCL90)
        assertTrue(host.texts().containsAll(listOf("综合心理健康评估", "头痛", " / 3")))
        tapText("中等")
        tapText("很轻")
        tapText("严重")
        assertEquals(listOf(2, 1, 4), vm().selectAnswers.value)
        // SCL90 shows no completion dialog after the last answer; the result button is on the
        // screen itself.
        assertNull(host.dialog())
        assertTrue(host.texts().contains("查看结果"))
    }

    @Test
    fun eachModeGetsItsOwnColours() {
        // Maps each mode to its expected colour, written as Long literals with the alpha byte set.
        val expected = mapOf(1 to 0xFF8AABF2, 3 to 0xFF47802C, 5 to 0xFFCF3F3F, 6 to 0xFF00A08D)
        for ((mode, colour) in expected) {
            val a = host.start(Intent(AppHost.app(), TestQuestionActivity::class.java)
                .putExtra("tqa_arguments", TQAArgumentBean(mode, "daily-1", 0, "", 0, 0, 0f, 0f, 0, "")))
            // mAnswerProgressColor holds a Compose Color as its packed Long, so it is read with
            // getLong and rebuilt with Color(ULong) before being converted to ARGB.
            val field = TestQuestionActivity::class.java.getDeclaredField("mAnswerProgressColor").apply { isAccessible = true }
            // colour.toInt() keeps the low 32 bits of the literal, which is the same 0xAARRGGBB
            // int that toArgb returns.
            assertEquals(colour.toInt(), Color(field.getLong(a).toULong()).toArgb())
            assertEquals(mode, (a as TestQuestionActivity).viewModel.mode)
        }
    }
}
