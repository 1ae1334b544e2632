/*
 * Shows a fixed list of the integers 0 to 99 in a RecyclerView and keeps the list's nested
 * scrolling in step with collapse and scroll-to-top events from the default EventBus. initView
 * finds the view and fills the adapter before it registers, so mRcv is set before any handler
 * runs; onDestroy unregisters. Both handlers go through one helper that calls the setter only when
 * the state actually changes.
 */
package com.selberen.module_daily_test_content.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selberen.library_base.base.BaseFragment
import com.selberen.library_business.event.view.CoordinatorCollapseEvent
import com.selberen.library_business.event.view.CoordinatorScrollToTopEvent
import com.selberen.module_daily_test_content.R
import com.selberen.module_daily_test_content.ui.adapter.TestListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TestFragment : BaseFragment() {

    private lateinit var mRcv: RecyclerView

    override fun getLayoutId(): Int { return R.layout.dtc_frag_test }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mRcv = mRootView!!.findViewById<RecyclerView>(R.id.test_rcv)

        val data = ArrayList<Int>()
        // Adds 100 values, 0 through 99 inclusive, as the adapter's data.
        for (i in 0..99) { data.add(i) }
        mRcv.layoutManager = LinearLayoutManager(mRcv.context)
        mRcv.adapter = TestListAdapter(data)

        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onCoordinatorCollapse(event: CoordinatorCollapseEvent) {
        // Collapsed: the list stops handing scrolls to its nested-scrolling parent and jumps to
        // the first row. Expanded: hand-off resumes.
        if (event.isCollapse) {
            setRcvNestedScrollingEnabled(false)
            mRcv.scrollToPosition(0)
        } else {
            setRcvNestedScrollingEnabled(true)
        }
    }

    @Subscribe
    fun onCoordinatorScrollToTop(event: CoordinatorScrollToTopEvent) {
        mRcv.scrollToPosition(0)
        setRcvNestedScrollingEnabled(true)
    }

    private fun setRcvNestedScrollingEnabled(isCanNestedScrolling: Boolean) {
        // Returns early when the flag already matches; for example, true while already enabled
        // does nothing.
        if (isCanNestedScrolling) {
            if (mRcv.isNestedScrollingEnabled) {
                return
            }
            mRcv.setNestedScrollingEnabled(true)
        } else {
            if (!mRcv.isNestedScrollingEnabled) {
                return
            }
            mRcv.setNestedScrollingEnabled(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
