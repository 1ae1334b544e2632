/*
 * Realtime weather response. data has the place name and a realtime block typed as the success
 * event's WeatherData.
 */
package com.selberen.library_business.bean.weather

import com.selberen.library_business.event.weather.GetWeatherDataSuccessEvent
import com.selberen.library_network.bean.BaseBean

/**某个坐标的实时天气 */
class WeatherBean : BaseBean() {
    var data: DataBean? = null

    class DataBean {
        /**天气所属的地点 */
        var place: String? = null
        var realtime: GetWeatherDataSuccessEvent.WeatherData? = null
    }
}
