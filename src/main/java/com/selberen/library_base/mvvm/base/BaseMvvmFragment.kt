/*
 * Base fragment that pairs a data binding layout with a ViewModel chosen by its first type
 * argument. The first onCreateView builds both and then calls initView, initObserver and onGetData
 * in that order. Later view creations return the same binding root and skip all of these steps.
 */
package com.selberen.library_base.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**MVVM的Fragment基类：数据绑定加载布局，按泛型创建ViewModel，再依次initView、initObserver、onGetData */
abstract class BaseMvvmFragment<VM : ViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var viewModel: VM

    lateinit var databinding: DB

    abstract fun getLayoutId(): Int

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initObserver() {}

    open fun onGetData() {}

    /**请求数据时是否显示加载中 */
    open fun isNeedShowLoad(): Boolean { return false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //视图重建时沿用已有的绑定，初始化每个实例只做一次
        if (!::databinding.isInitialized) {
            databinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            // The ViewModel is scoped to this fragment, not to its Activity.
            viewModel = ViewModelProvider(this)[getViewModelClass()]
            initView(savedInstanceState)
            initObserver()
            onGetData()
        }
        return databinding.root
    }

    /**第一个泛型参数即ViewModel的类 */
    @Suppress("UNCHECKED_CAST")
    private fun getViewModelClass(): Class<VM> {
        // The subclass must extend this class directly with concrete type arguments, ViewModel
        // first, or the casts throw.
        return (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
    }
}
