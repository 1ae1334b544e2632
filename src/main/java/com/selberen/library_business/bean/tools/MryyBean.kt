/*
 * Daily quote list in the base data wrapper; an entry's id is the value that praiseMryy posts.
 */
package com.selberen.library_business.bean.tools

import com.selberen.library_network.bean.BaseDataBean

/**每日一言列表 */
class MryyBean(data: List<MryyBean.DataBean>) : BaseDataBean<List<MryyBean.DataBean>>(data) {

    class DataBean {
        var id: Int = 0

        /**一言的内容 */
        var content: String = ""

        /**日期 yyyy-MM-dd */
        var dateline: String = ""

        /**本设备是否已点赞 */
        var isPraise: Boolean = false
    }
}
