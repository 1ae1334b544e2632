/*
 * Checks how MyUriHandler, BusinessUriHandler and ToolClickHandler dispatch strings. Web links
 * start WebViewActivity from the application context, while other inputs become ARouter
 * navigations, sometimes preceded by an analytics event. Every side effect lands in one ordered
 * list: ShadowMobclickAgent writes "umeng:" entries and LostRouteRecorder writes "route:" entries
 * for unresolved paths, so a single list comparison checks both what happened and in which order.
 * setUp points LostRouteRecorder.log at this test's list, and tearDown sets it back to null.
 * Inputs that must be ignored go through nothingHappens, which expects no started activity and an
 * empty log.
 */
package com.selberen.library_business.handler

import android.content.Context
import android.content.Intent
import com.selberen.library_common.LibraryCommon
import com.selberen.library_webview.ui.activity.WebViewActivity
import com.umeng.analytics.MobclickAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**URI/工具处理：网页经 BusinessJumpUtil 打开 WebViewActivity，其他走 ARouter 路径（本代码库里没有目标，ARouter 报找不到） */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UriHandlersTest.ShadowMobclickAgent::class])
class UriHandlersTest {

    /**记下发给友盟的事件，和找不到的路由排在同一条记录里 */
    @Implements(MobclickAgent::class)
    class ShadowMobclickAgent {
        companion object {
            @Implementation
            @JvmStatic
            fun onEvent(context: Context, eventId: String) {
                // Replaces the static onEvent under Robolectric, so the event id joins the route
                // log in call order.
                LostRouteRecorder.log?.add("umeng:$eventId")
            }
        }
    }

    private val log = ArrayList<String>()

    @Before
    fun setUp() {
        LostRouteRecorder.log = log
    }

    @After
    fun tearDown() {
        LostRouteRecorder.log = null
    }

    /**应用上下文打开的网页（需要新任务栈），没有则为 null */
    private fun openedUrl(): String? {
        // nextStartedActivity removes the oldest recorded start, so each call consumes one; null
        // means nothing was started since the previous check.
        val intent = shadowOf(LibraryCommon.context as android.app.Application).nextStartedActivity ?: return null
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // handlers must set it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent.getStringExtra("url")
    }

    private fun nothingHappens(handle: (String) -> Unit, vararg uris: String) {
        for (uri in uris) handle(uri)
        // Checked only after every input is handled, so any one of them opening a page or logging
        // something fails the test.
        assertNull(openedUrl())
        assertEquals(emptyList<String>(), log)
    }

    @Test
    fun myUriHandler() {
        // The url parameter is percent-encoded and must come back decoded: %3A%2F%2F becomes "://"
        // and %3F and %3D become "?" and "=".
        MyUriHandler.handle("zetest://h5?url=https%3A%2F%2Fexample.org%2Fa%3Fb%3D1")
        assertEquals("https://example.org/a?b=1", openedUrl())
        MyUriHandler.handle("https://example.org/p?q=1")
        assertEquals("https://example.org/p?q=1", openedUrl())
        nothingHappens(MyUriHandler::handle, "", "  ", "zetest://h5", "zetest://h5?url=", "zetest://nope", "ZETEST://qmy", "ftp://x", "tqa://h5")

        MyUriHandler.handle("tqa://h5?url=https://example.org/t")
        MyUriHandler.handle("zetest://qmy")
        MyUriHandler.handle("zetest://bwl")
        MyUriHandler.handle("zetest://jqys")
        MyUriHandler.handle("image://?url=https://example.org/i.png")
        assertNull(openedUrl())
        // For qmy and jqys the analytics event comes before the navigation, and jqys navigates
        // with index=1.
        assertEquals(listOf(
            "route:/tqa/TQAH5Activity url=https://example.org/t",
            "umeng:click_qmy", "route:/memo/StrikeWoodenFishActivity",
            "route:/memo/MemoDetailActivity",
            "umeng:click_jqys", "route:/home/MoreFestivalActivity index=1",
            "route:/home/ImageActivity url=https://example.org/i.png"), log)
    }

    @Test
    fun businessUriHandler() {
        BusinessUriHandler.handle("wannianli://h5?url=https://example.org/w")
        assertEquals("https://example.org/w", openedUrl())
        BusinessUriHandler.handle("http://example.org/h?url=x")
        assertEquals("http://example.org/h?url=x", openedUrl())
        // A url of "%20" decodes to a blank value and is ignored like a missing one;
        // MyUriHandler's zetest scheme is not handled here.
        nothingHappens(BusinessUriHandler::handle, "", "wannianli://h5?url=%20", "wannianli://nope", "zetest://qmy", "image://?url=")

        BusinessUriHandler.handle("wannianli://qmy")
        BusinessUriHandler.handle("image://?url=https://example.org/i.png")
        assertEquals(listOf("route:/memo/StrikeWoodenFishActivity",
            "route:/home/ImageActivity url=https://example.org/i.png"), log)
    }

    @Test
    fun toolClickHandler() {
        val context = LibraryCommon.context
        // Unknown types and wrong case ("QMY") do nothing; "birthday" is ignored, although "srtx"
        // routes to the birthday screen.
        nothingHappens({ ToolClickHandler.handleToolClick(context, it) }, "", "birthday", "QMY")

        for (type in listOf("srtx", "zytz", "mbti", "jqys", "qwcs")) ToolClickHandler.handleToolClick(context, type)
        assertNull(openedUrl())
        // One entry per type, in the loop's order; of these types, only mbti and jqys also send an
        // analytics event, each before its route.
        assertEquals(listOf(
            "route:/memo/BirthDayDetailActivity",
            "route:/tqa/ZytzTestTipActivity",
            "umeng:click_mbti", "route:/tqa/MbtiTestSelectActivity",
            "umeng:click_jqys", "route:/home/MoreFestivalActivity index=1",
            "route:/tqa/DailyTestActivity"), log)
    }
}
