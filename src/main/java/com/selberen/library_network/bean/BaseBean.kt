/*
 * Open base for response beans. status carries the success flag, the numeric code and the message.
 */
package com.selberen.library_network.bean

/**接口返回的公共部分 */
open class BaseBean {
    var status: StatusBean? = null

    class StatusBean {
        var success: Boolean? = null
        var code: Int = 0
        var message: String? = null
    }
}
