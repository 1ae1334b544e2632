/*
 * Base for dialog fragments built from a layout id. onCreateView inflates getLayoutId() and passes
 * the view to initView. onStart then gives the dialog window a transparent background and sizes it
 * with width and height. Because initView runs before onStart, any sizes a subclass sets there are
 * already in place when the window is sized.
 */
package com.selberen.library_common.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**对话框 Fragment 的基类：子类给出布局并在 initView 里设置 width/height */
abstract class BaseDialogFragment : DialogFragment() {

    /**窗口宽高（px），默认包裹内容 */
    var width = WindowManager.LayoutParams.WRAP_CONTENT
    var height = WindowManager.LayoutParams.WRAP_CONTENT

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before the dialog itself is
        // created.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        initView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(width, height)
        }
    }
}
