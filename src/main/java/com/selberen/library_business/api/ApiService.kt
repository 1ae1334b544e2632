package com.selberen.library_business.api

import com.selberen.library_business.bean.location.IpLocationBean
import io.reactivex.Observable
import retrofit2.http.GET

/**业务库的接口 */
interface ApiService {

    /**按请求方的 IP 定位 */
    @GET("api/ip/location")
    fun getIpLocation(): Observable<IpLocationBean>
}
