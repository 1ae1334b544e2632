package com.selberen.library_business.api

import com.selberen.library_business.bean.location.IpLocationBean
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_business.bean.tqa.DailyTestResultBean
import com.selberen.library_business.bean.tqa.TestQuestionListBean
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

    /**测试题目，type 为测试类型（simple、full、physique、scl-90） */
    @GET("api/tqa/questions")
    fun getTestQuestions(@Query("type") type: String): Observable<TestQuestionListBean>

    /**每日一测的题目，_clear_record 为 true 时清除最近一次的作答记录 */
    @GET("api/tqa/daily/questions")
    fun getDailyTestQuestions(
        @Query("version") version: String,
        @Query("_clear_record") clearRecord: Boolean
    ): Observable<TestQuestionListBean>

    /**按作答算出每日一测的结果，answers 为每题所选答案的下标，逗号分隔 */
    @FormUrlEncoded
    @POST("api/tqa/daily/result")
    fun getDailyTestResult(@Field("version") version: String, @Field("answers") answers: String): Observable<DailyTestResultBean>

    /**推荐的每日一测（除去 version 这一个） */
    @GET("api/tqa/daily/recommend")
    fun getDailyTestRecommendList(@Query("version") version: String): Observable<DailyTestBean>

    /**某个坐标的实时天气 */
    @GET("api/weather/realtime")
    fun getRealtimeWeather(@Query("lat") lat: Double, @Query("lng") lng: Double): Observable<WeatherBean>
}
