/*
 * Mutable static settings for ads and sharing: ad type codes, third-party ad app ids and one
 * AdvertInfoBean per ad slot. All start at 0 or empty text, and a slot with type 0 is not shown.
 * The share QR code address is a getter, so it follows later changes to NetworkConfig.BASE_URL.
 */
package com.selberen.library_business.config

import com.selberen.library_business.bean.advert.AdvertInfoBean

/**运行时配置，启动时由后台的系统配置写入 */
class VarConfig {

    companion object {

        /**广告的总类型 */
        var ADVERT_ALL_TYPE = 0

        /**广告的覆盖类型 */
        var ADVERT_ALL_COVER_TYPE = 0

        /**三方广告的 APPID */
        var ADVERT_APP_ID_CSJ = ""
        var ADVERT_APP_ID_GDT = ""
        var ADVERT_APP_ID_KS = ""

        /**各广告位，type 为 0 时不展示 */
        var ADVERT_SPLASH_INFO = AdvertInfoBean()
        /**
         * Each slot starts with its own AdvertInfoBean of type 0 until configuration replaces or
         * edits it.
         */
        var ADVERT_HOME_INSERT_SCREEN_INFO = AdvertInfoBean()
        var ADVERT_WALK_BANNER_INFO = AdvertInfoBean()
        var ADVERT_STATISTICS_MONTH_XXL_INFO = AdvertInfoBean()
        var ADVERT_STATISTICS_WEEK_XXL_INFO = AdvertInfoBean()
        var ADVERT_MINE_XXL_INFO = AdvertInfoBean()
        var ADVERT_WEATHER_BANNER_INFO = AdvertInfoBean()
        var ADVERT_WEATHER_XXL_INFO = AdvertInfoBean()
        var ADVERT_DAILY_TEST_TIP_XXL_INFO = AdvertInfoBean()
        var ADVERT_DAILY_TEST_RESULT_BANNER_INFO = AdvertInfoBean()
        var ADVERT_DAILY_TEST_REWARD_INFO = AdvertInfoBean()

        /**分享页二维码图片的地址 */
        val WXSHARELINK: String
            get() = NetworkConfig.BASE_URL + "/api/share/qrcode"
    }
}
