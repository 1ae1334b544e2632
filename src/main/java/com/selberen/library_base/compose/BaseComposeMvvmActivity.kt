/*
 * Base Activity for Compose screens bound to one ViewModel. onCreate always works in this order:
 * optional edge-to-edge window setup, a back handler, the ViewModel lookup, the initView and
 * initObserver hooks, the content set to ComposeRootView, then onGetData. Subclasses override
 * these hooks and can take over back presses through onKeyBack.
 */
package com.selberen.library_base.compose

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * Compose 页面的基类：创建 ViewModel，依次调用 initView、initObserver，setContent 显示 ComposeRootView，
 * 最后 onGetData 请求数据
 */
abstract class BaseComposeMvvmActivity<VM : ViewModel> : AppCompatActivity() {

    /**
     * Assigned in onCreate before any hook runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isImmerseStatusBar()) {
            // 沉浸式：内容画到状态栏下面，状态栏透明
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
        }
        // 返回键（和 onBackPressed）先交给 onKeyBack，没处理时照常关闭页面
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // onKeyBack receives a built back-key ACTION_UP event, and returning true consumes
                // the press.
                if (onKeyBack(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) return
                // The callback is disabled before the back press is dispatched again, so the next
                // enabled callback or the default finish handles it instead of this callback
                // recursing. It is then enabled again for later presses.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
        // The provider is scoped to this Activity, so the same ViewModel comes back after a
        // configuration change.
        viewModel = ViewModelProvider(this)[initViewModel()]
        initView(savedInstanceState)
        initObserver()
        // initView and initObserver run before the content is set, and onGetData runs after it.
        setContent {
            ComposeRootView()
        }
        onGetData()
    }

    /**ViewModel 的类型，默认取泛型参数 */
    @Suppress("UNCHECKED_CAST")
    open fun initViewModel(): Class<VM> {
        // Reads the first type argument of the direct superclass. The subclass must extend this
        // class directly with a concrete ViewModel type, otherwise the cast throws, so override
        // this method in that case.
        return (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
    }

    open fun initView(savedInstanceState: Bundle?) {
    }

    open fun initObserver() {
    }

    open fun onGetData() {
    }

    @Composable
    abstract fun ComposeRootView()

    /**是否沉浸式状态栏 */
    open fun isImmerseStatusBar(): Boolean = false

    /**是否需要加载框 */
    open fun isNeedShowLoad(): Boolean = false

    /**返回键，返回 true 表示已处理 */
    open fun onKeyBack(keyCode: Int, event: KeyEvent): Boolean = false


    fun getContext(): Context = this
}
