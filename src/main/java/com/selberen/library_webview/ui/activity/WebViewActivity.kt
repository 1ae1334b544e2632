/*
 * Builds a screen in code: a white 48 dp header holding a back label and a title, above a WebView
 * that fills the rest of the screen. It then loads the url extra. The back label and the back key
 * both go through onBackPressed, which steps back in the page history before leaving the activity.
 */
package com.selberen.library_webview.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**网页：标题栏（返回、标题）+ WebView，地址取 extra url，标题取 title、颜色取 title_color */
class WebViewActivity : AppCompatActivity() {

    private lateinit var mWebView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sizes are given in dp and scaled by density, e.g. 48 dp becomes 144 px at density 3.
        val density = resources.displayMetrics.density
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val header = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val back = TextView(this).apply {
            text = "返回"
            setTextColor(Color.BLACK)
            setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
            setOnClickListener { onBackPressed() }
        }
        val title = TextView(this).apply {
            text = intent.getStringExtra("title") ?: ""
            setTextColor(intent.getIntExtra("title_color", Color.BLACK))
            textSize = 17f
        }
        header.addView(back, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        header.addView(title)
        root.addView(header, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (48 * density).toInt()))
        mWebView = WebView(this)
        mWebView.settings.javaScriptEnabled = true
        // With a WebViewClient set, links open inside this WebView instead of an outside browser.
        mWebView.webViewClient = WebViewClient()
        // Height 0 with weight 1 gives the WebView all the height left under the header.
        root.addView(mWebView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        mWebView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mWebView.canGoBack()) mWebView.goBack() else super.onBackPressed()
    }
}
