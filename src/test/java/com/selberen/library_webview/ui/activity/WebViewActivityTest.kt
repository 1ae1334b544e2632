/*
 * Opens WebViewActivity the way the app does, through BusinessJumpUtil, then checks the loaded
 * url, the title colour and the back button. The started intent is taken from the application's
 * queue and used to build the activity. The back button steps through web history before it
 * finishes the activity.
 */
package com.selberen.library_webview.ui.activity

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.selberen.library_business.util.BusinessJumpUtil
import com.selberen.library_common.LibraryCommon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * Finds a view by its visible text; single() fails when zero or several views match, so the
     * text must be unique on screen.
     */
    private fun textView(root: View, text: String): TextView {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.single() as TextView
    }

    @Test
    fun showsUrlAndTitleAndGoesBack() {
        BusinessJumpUtil.toWebViewActivity(LibraryCommon.context, "https://example.org/a", "关于我们", Color.RED)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // Relies on the layout order: the content view's first child is the LinearLayout, and that
        // layout's child at index 1 is the WebView.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        val web = root.getChildAt(1) as WebView
        assertEquals("https://example.org/a", web.url)
        assertEquals(Color.RED, textView(root, "关于我们").currentTextColor)

        // 网页里又打开了一页（两条历史）：返回先回到上一页，再返回才关闭
        shadowOf(web).pushEntryToHistory("https://example.org/a")
        shadowOf(web).pushEntryToHistory("https://example.org/b")
        val back = textView(root, "返回")
        back.performClick()
        // goBackInvocations counts calls, so exactly one tap turned into a goBack.
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(activity.isFinishing)
        back.performClick()
        assertTrue(activity.isFinishing)
    }
}
