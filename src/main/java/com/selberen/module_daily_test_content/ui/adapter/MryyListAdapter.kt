/*
 * Binds each MryyBean.DataBean to a dtc_item_mryy row with date, content and a like icon, and
 * shows the like state through the icon's selected flag.
 */
package com.selberen.module_daily_test_content.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.module_daily_test_content.R

/**每日一言列表：日期、内容、点赞图标（已点赞时为选中状态） */
class MryyListAdapter(data: List<MryyBean.DataBean>) :
    BaseQuickAdapter<MryyBean.DataBean, BaseViewHolder>(R.layout.dtc_item_mryy, data.toMutableList()) {

    init {
        //点赞图标的点击交给OnItemChildClickListener
        addChildClickViewIds(R.id.dtc_iv_like)
    }

    override fun convert(holder: BaseViewHolder, item: MryyBean.DataBean) {
        holder.setText(R.id.dtc_tv_date, item.dateline)
        holder.setText(R.id.dtc_tv_content, item.content)
        // Set on every bind, true or false, so a recycled row never keeps the liked state of the
        // item it showed before.
        holder.getView<ImageView>(R.id.dtc_iv_like).isSelected = item.isPraise
    }
}
