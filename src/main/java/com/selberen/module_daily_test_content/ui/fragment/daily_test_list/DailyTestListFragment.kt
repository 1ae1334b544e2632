/*
 * Loads the daily test list through the view model, shows it in the bound RecyclerView and opens a
 * routed screen for a tapped entry. onGetData starts the load, and the observer set in
 * initObserver builds the list each time a value arrives. Collapse and scroll-to-top events from
 * the default EventBus toggle the list's nested scrolling and reset it to the top through one
 * change-only helper. The fragment registers for these events in initView and unregisters in
 * onDestroy.
 */
package com.selberen.module_daily_test_content.ui.fragment.daily_test_list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selberen.library_base.mvvm.base.BaseMvvmFragment
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_business.event.view.CoordinatorCollapseEvent
import com.selberen.library_business.event.view.CoordinatorScrollToTopEvent
import com.selberen.module_daily_test_content.R
import com.selberen.module_daily_test_content.databinding.DtcFragDailyTestListBinding
import com.selberen.module_daily_test_content.ui.adapter.DailyTestListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DailyTestListFragment: BaseMvvmFragment<DailyTestListViewModel, DtcFragDailyTestListBinding>(),
    OnItemClickListener {

    /**
     * Null until the first list arrives, then replaced on each new emission.
     */
    private var mAdapter: DailyTestListAdapter? = null

    override fun getLayoutId(): Int { return R.layout.dtc_frag_daily_test_list }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onGetData() {
        viewModel.getDailyTestList()
    }

    override fun initObserver() {
        viewModel.dailyTestList.observe(this) {
            // Each emission installs a fresh layout manager and adapter rather than updating the
            // existing ones.
            initRcv(it!!)
        }
    }

    private fun initRcv(data: List<DailyTestBean.DataBean>) {
        with(databinding.dtcRcv) {
            layoutManager = LinearLayoutManager(context)
            mAdapter = DailyTestListAdapter(data)
            // Row taps come back to this fragment's onItemClick.
            mAdapter!!.setOnItemClickListener(this@DailyTestListFragment)
            adapter = mAdapter
        }
    }

    @Subscribe
    fun onCoordinatorCollapse(event: CoordinatorCollapseEvent) {
        // While collapsed, the list stops handing scrolls to its nested-scrolling parent and is
        // held at the first row.
        if (event.isCollapse) {
            setRcvNestedScrollingEnabled(false)
            databinding.dtcRcv.scrollToPosition(0)
        } else {
            setRcvNestedScrollingEnabled(true)
        }
    }

    @Subscribe
    fun onCoordinatorScrollToTop(event: CoordinatorScrollToTopEvent) {
        databinding.dtcRcv.scrollToPosition(0)
        setRcvNestedScrollingEnabled(true)
    }

    private fun setRcvNestedScrollingEnabled(isCanNestedScrolling: Boolean) {
        // Returns early when the flag already has the wanted value, so the setter runs only on a
        // change.
        if (isCanNestedScrolling) {
            if (databinding.dtcRcv.isNestedScrollingEnabled) {
                return
            }
            databinding.dtcRcv.setNestedScrollingEnabled(true)
        } else {
            if (!databinding.dtcRcv.isNestedScrollingEnabled) {
                return
            }
            databinding.dtcRcv.setNestedScrollingEnabled(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun isNeedShowLoad(): Boolean { return true }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the view model's current list, which is the same one the adapter
        // was built from. Tapping the third row reads element 2.
        val dailyTestData = viewModel.dailyTestList.value!![position]
        // Puts title, version, haveSeen under "test_count" and img under "image" into the route.
        // The safe calls skip navigation if build yields null.
        ARouter.getInstance()
            .build("/tqa/DailyTestTipActivity")?.apply {
                withString("title", dailyTestData.title)
                withString("version", dailyTestData.version)
                withInt("test_count", dailyTestData.haveSeen)
                withString("image", dailyTestData.img)
            }?.navigation()
    }
}
