/*
 * Base fragment that keeps its first inflated root view and returns that same view on every later
 * onCreateView.
 */
package com.selberen.library_base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**Fragment基类：加载布局后调用initView，每个实例只初始化一次 */
abstract class BaseFragment : Fragment() {

    /**根布局，onCreateView之前为null */
    var mRootView: View? = null

    abstract fun getLayoutId(): Int

    open fun initView(savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //视图重建时沿用已有的根布局，initView（注册EventBus等）不再重复调用
        if (mRootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            mRootView = inflater.inflate(getLayoutId(), container, false)
            // Runs only on the first inflation, so only the savedInstanceState of that first call
            // reaches it.
            initView(savedInstanceState)
        }
        return mRootView
    }
}
