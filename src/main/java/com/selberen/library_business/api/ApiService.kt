package com.selberen.library_business.api

import com.selberen.library_business.bean.location.IpLocationBean
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.library_network.bean.BaseBean
import com.selberen.library_business.bean.weather.WeatherBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**业务库的接口 */
interface ApiService {

    /**按请求方的 IP 定位 */
    @GET("api/ip/location")
    fun getIpLocation(): Observable<IpLocationBean>

    /**每日测试列表 */
    @GET("api/dailyTest/list")
    fun getDailyTestList(): Observable<DailyTestBean>

    /**每日一言列表，带本设备的点赞状态 */
    @GET("api/mryy/list")
    fun getMryyList(): Observable<MryyBean>

    /**给一条每日一言点赞 */
    @FormUrlEncoded
    @POST("api/mryy/praise")
    fun praiseMryy(@Field("id") id: Int): Observable<BaseBean>

    /**某个坐标的实时天气 */
    @GET("api/weather/realtime")
    fun getRealtimeWeather(@Query("lat") lat: Double, @Query("lng") lng: Double): Observable<WeatherBean>
}
