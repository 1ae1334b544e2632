/*
 * Loads a list through the view model and shows it in the bound RecyclerView. Tapping a row's like
 * icon sends a praise request, and tapping a row opens MryyActivity. Data flows from onGetData to
 * the live data observed in initObserver, which builds the adapter. Click handlers then index that
 * same live data by position. Collapse and scroll-to-top events from the default EventBus toggle
 * nested scrolling through a change-only helper; the fragment registers in initView and
 * unregisters in onDestroy.
 */
package com.selberen.module_daily_test_content.ui.fragment.mryy_list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selberen.library_base.mvvm.base.BaseMvvmFragment
import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.library_business.event.view.CoordinatorCollapseEvent
import com.selberen.library_business.event.view.CoordinatorScrollToTopEvent
import com.selberen.module_daily_test_content.R
import com.selberen.module_daily_test_content.databinding.DtcFragMryyListBinding
import com.selberen.module_daily_test_content.ui.activity.mryy.MryyActivity
import com.selberen.module_daily_test_content.ui.adapter.MryyListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MryyListFragment : BaseMvvmFragment<MryyListViewModel, DtcFragMryyListBinding>(),
    OnItemClickListener, OnItemChildClickListener {

    /**
     * Set on each list emission. The praise callback uses it to redraw one row.
     */
    var mAdapter: MryyListAdapter? = null

    override fun getLayoutId(): Int { return R.layout.dtc_frag_mryy_list }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onGetData() {
        viewModel.getMryyList()
    }

    override fun initObserver() {
        viewModel.mryyList.observe(this) {
            // toMutableList hands the adapter a new list that holds the same item objects as the
            // view model's list.
            initRcv(it!!.toMutableList())
        }
    }

    private fun initRcv(data: List<MryyBean.DataBean>) {
        with(databinding.dtcRcv) {
            layoutManager = LinearLayoutManager(context)
            mAdapter = MryyListAdapter(data)
            mAdapter!!.setOnItemClickListener(this@MryyListFragment)
            // Taps on child views inside a row arrive at onItemChildClick.
            mAdapter!!.setOnItemChildClickListener(this@MryyListFragment)
            adapter = mAdapter
        }
    }

    @Subscribe
    fun onCoordinatorCollapse(event: CoordinatorCollapseEvent) {
        // Collapsed: nested scrolling is turned off and the list goes back to its first row.
        // Expanded: nested scrolling is turned back on.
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
        // Skips the setter when the flag already matches the requested value.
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

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the like icon is handled. Other child view ids fall through with no action.
        when (view.id) {
            R.id.dtc_iv_like -> {
                // Guards the index below when the current list is empty.
                if (viewModel.mryyList.value!!.isEmpty()) {
                    return
                }
                val item = viewModel.mryyList.value!![position]
                // An item that is already praised sends no request, so repeated taps do nothing.
                if (item.isPraise) {
                    return
                }
                // Once the praise request succeeds, mark the item as praised and refresh its row
                viewModel.praiseMryy(item.id) {
                    // The adapter's copied list holds this same item object, so setting the flag
                    // and redrawing the row at the position captured at tap time shows the change.
                    item.isPraise = true
                    mAdapter?.notifyItemChanged(position)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val mryyData = viewModel.mryyList.value!![position]
        val intent = Intent(requireContext(), MryyActivity::class.java)
        // Only the item's dateline is passed, under the key "date".
        intent.putExtra("date", mryyData.dateline)
        startActivity(intent)
    }
}
