/*
 * Binds each DailyTestBean.DataBean to a dtc_item_daily_test row with title, seen count and a
 * Glide-loaded cover. The list is copied by toMutableList, so the caller's later edits to it do
 * not reach the adapter.
 */
package com.selberen.module_daily_test_content.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.module_daily_test_content.R

/**每日测试列表：封面、标题、已测人数 */
class DailyTestListAdapter(data: List<DailyTestBean.DataBean>) :
    BaseQuickAdapter<DailyTestBean.DataBean, BaseViewHolder>(R.layout.dtc_item_daily_test, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: DailyTestBean.DataBean) {
        holder.setText(R.id.dtc_tv_title, item.title)
        // haveSeen fills the format argument of the dtc_have_seen string.
        holder.setText(R.id.dtc_tv_count, context.getString(R.string.dtc_have_seen, item.haveSeen))
        Glide.with(holder.itemView).load(item.img).into(holder.getView<ImageView>(R.id.dtc_iv_img))
    }
}
