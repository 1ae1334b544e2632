package com.selberen.library_business.bean.test

import com.selberen.library_network.bean.BaseDataBean

/**每日测试列表 */
class DailyTestBean(data: List<DailyTestBean.DataBean>) : BaseDataBean<List<DailyTestBean.DataBean>>(data) {

    class DataBean {
        var title: String = ""

        /**测试的版本号，按它取题目 */
        var version: String = ""

        /**已测过的人数 */
        var haveSeen: Int = 0

        var img: String = ""
    }
}
