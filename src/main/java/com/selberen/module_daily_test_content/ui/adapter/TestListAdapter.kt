/*
 * Shows each Int of the list as decimal text in its own dtc_item_test row, e.g. 42 as "42".
 */
package com.selberen.module_daily_test_content.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selberen.module_daily_test_content.R

/**测试列表，每行显示一个数字 */
class TestListAdapter(data: ArrayList<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.dtc_item_test, data) {

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setText(R.id.dtc_tv_num, item.toString())
    }
}
