/*
 * User info in the base data wrapper, whose data may be null. Fields default to 0 and empty
 * strings.
 */
package com.selberen.library_business.bean.user

import com.selberen.library_network.bean.BaseDataBean

/**用户信息 */
class UserInfoBean(data: DataBean?) : BaseDataBean<UserInfoBean.DataBean?>(data) {

    class DataBean {
        var id: Int = 0
        /**最后签到时间 yyyy-MM-dd HH:mm:ss */
        var lastSigninDate: String = ""
        /**VIP 到期时间 */
        var vipLastTime: String = ""
    }
}
