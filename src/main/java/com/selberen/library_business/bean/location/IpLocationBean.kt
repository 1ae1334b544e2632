/*
 * Result of the IP location request: coordinates plus an optional province, city and district.
 */
package com.selberen.library_business.bean.location

import com.selberen.library_network.bean.BaseBean

/**IP 定位的结果 */
class IpLocationBean : BaseBean() {
    var data: DataBean? = null

    class DataBean {
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        var location: LocationBean? = null
    }

    /**
     * provinceCityDistrict drops null and blank parts and repeated names, so A, A, B gives AB, and
     * all-blank parts give null.
     */
    class LocationBean {
        var province: String? = null
        var city: String? = null
        var district: String? = null

        /**省市区连在一起，空的部分跳过 */
        fun provinceCityDistrict(): String? =
            listOfNotNull(province, city, district).filter { it.isNotBlank() }.distinct().joinToString("").ifEmpty { null }
    }
}
