package com.selberen.library_business.api

/**业务库用到的服务地址 */
object S {
    /**IP 定位服务的地址 */
    @JvmField
    var BASE_URL_IP2 = "https://ip-host.example"
}
