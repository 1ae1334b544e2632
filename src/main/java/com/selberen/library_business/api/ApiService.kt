package com.selberen.library_business.api

import com.selberen.library_business.bean.location.IpLocationBean
import com.selberen.library_business.bean.weather.WeatherBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**业务库的接口 */
interface ApiService {

    /**按请求方的 IP 定位 */
    @GET("api/ip/location")
    fun getIpLocation(): Observable<IpLocationBean>

    /**某个坐标的实时天气 */
    @GET("api/weather/realtime")
    fun getRealtimeWeather(@Query("lat") lat: Double, @Query("lng") lng: Double): Observable<WeatherBean>
}
