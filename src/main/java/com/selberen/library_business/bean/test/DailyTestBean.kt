/*
 * Daily test list in the base data wrapper; entry fields default to empty text or 0.
 */
package com.selberen.library_business.bean.test

import com.selberen.library_network.bean.BaseDataBean

/**每日一测列表 */
class DailyTestBean(data: List<DataBean>) : BaseDataBean<List<DailyTestBean.DataBean>>(data) {

    class DataBean {
        var title: String = ""
        var version: String = ""
        var haveSeen: Int = 0
        var img: String = ""
    }
}
