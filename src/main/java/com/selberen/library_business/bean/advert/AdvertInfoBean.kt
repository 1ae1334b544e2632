package com.selberen.library_business.bean.advert

/**广告位配置，type 为 0 时不展示 */
class AdvertInfoBean {
    var type: Int = 0
}
