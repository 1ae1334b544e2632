/*
 * Daily test result; data holds the result text and is null until a response fills it.
 */
package com.selberen.library_business.bean.tqa

import com.selberen.library_network.bean.BaseBean

/**每日一测的结果文字 */
class DailyTestResultBean : BaseBean() {
    var data: String? = null
}
