/*
 * Gets a one-shot device position and reports it through ILocationChangeListener as latitude,
 * longitude, address and place name, and computes great-circle distances in metres. A request
 * registers one MyLocationListener with the GPS and network providers, and reverse-geocodes the
 * first fix with Geocoder. If no fix has arrived after five seconds, it falls back to an IP-based
 * lookup through api_ip instead. The companion-wide isGetLocationSuccess flag is shared by the
 * provider callbacks and the timeout, so only the first source to set it reports.
 */
package com.selberen.library_business.helper

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.selberen.library_business.api.ApiService
import com.selberen.library_business.api.ApiUtil
import com.selberen.library_business.api.S
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**定位相关的助手
 * 需要的权限
   ACCESS_FINE_LOCATION
   ACCESS_COARSE_LOCATION
 */
class LocationHelper {

    /**位置改变监听 */
    interface ILocationChangeListener {

        /** 当位置改变
         * @param latitude 纬度
         * @param longitude 经度
         * @param address 地址
         * @param name 位置的名字
         */
        fun onLocationChanged(latitude: Double,
                              longitude: Double,
                              address: String?,
                              name: String?)
    }

    companion object {

        /**
         * Built lazily on first access against the IP base URL, then reused by every later
         * fallback lookup.
         */
        val api_ip: ApiService by lazy {
            ApiUtil.createApiService(S.BASE_URL_IP2)
        }

        /**
         * Cached from the context passed to the first request and reused by all later requests.
         */
        private var locationManager: LocationManager? = null

        /**根据经度纬度获取地址信息
         * @param context 上下文
         * @param lat 纬度
         * @param lng 经度
         * @return 返回地址，nullable
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getLocationAddress(context: Context, lat: Double, lng: Double): Address? {
            // maxResults is 1, so at most one address comes back; a null or empty list maps to
            // null, and Geocoder's IOException propagates to the caller.
            val result = Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1)
            return if (result.isNullOrEmpty()) {
                null
            } else {
                result[0]
            }
        }

        /**请求系统的单次位置获取 */
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun requestSingleLocation(context: Context, locationListener: ILocationChangeListener) {
            // The flag is companion-wide, so each new call re-arms it for every request still
            // pending, not just this one.
            isGetLocationSuccess = false

            if (locationManager == null) {
                locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }

            try {
                //定位条件
                val crite = Criteria()
                //是否获取海拔
                crite.isAltitudeRequired = true
                //获取定位监听
                val myLocationListener = MyLocationListener(context, locationListener)
                // Each provider has its own try block, so an exception from the GPS request (for
                // example a SecurityException when permission is missing) does not stop the
                // network request.
                try {
                    if (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        //获取Gps定位改为单次定位
                        locationManager!!.requestSingleUpdate(LocationManager.GPS_PROVIDER, myLocationListener, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        //获取Network定位改为单次定位
                        locationManager!!.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, myLocationListener, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Posted to the main looper and runs 5000 ms later whether or not a provider was
                // available.
                Handler(Looper.getMainLooper()).postDelayed({
                    //如果没有获取成功，则利用IP进行定位
                    if (isGetLocationSuccess) return@postDelayed
                    // 改用IP定位后，迟到的GPS/网络定位不再回调
                    isGetLocationSuccess = true
                    // The request runs on the io scheduler and is observed on the main thread, so
                    // the listener is called on the main thread.
                    api_ip.getIpLocation()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Both a successful status and non-null data are needed; any other
                            // response falls through to the zero report below.
                            if (it.status?.success == true) {
                                if (it.data != null) {
                                    val address = it.data!!.location
                                    var name = address?.city
                                    if (name.isNullOrBlank()) {
                                        // The place name is the city, or the province when the
                                        // city is null or blank.
                                        name = address?.province
                                    }
                                    // Missing coordinates are reported as 0.0, and the address
                                    // text comes from provinceCityDistrict.
                                    locationListener.onLocationChanged(
                                        it.data?.latitude ?: 0.0,
                                        it.data?.longitude ?: 0.0,
                                        address?.provinceCityDistrict(),
                                        name
                                    )
                                    return@subscribe
                                }
                            }
                            // A failed status, missing data or a network error still reports, as
                            // 0.0, 0.0 with null address and name.
                            locationListener.onLocationChanged(0.0, 0.0, null, null)
                        }, {
                            it.printStackTrace()
                            // A network or parsing error also reports zeros, so the listener is
                            // still called once on the fallback path.
                            locationListener.onLocationChanged(0.0, 0.0, null, null)
                        })
                }, 5 * 1000)
            } catch (e: Exception) {
                // Catches failures that happen while setting up, outside the two per-provider
                // blocks.
                e.printStackTrace()
            }
        }

        /** 计算两个坐标点的距离 ， 单位米
         * @return 返回距离，单位米。
         */
        @JvmStatic
        fun calculateDistanceByCoordinate(lat1: Double,
                                          lng1: Double,
                                          lat2: Double,
                                          lng2: Double): Int {
            //地球半径
            val r = 6371
            // Haversine formula with the earth radius in km; the result is scaled to metres and
            // truncated.
            val dLat = Math.toRadians(lat2 - lat1)
            val dLng = Math.toRadians(lng2 - lng1)
            val a = sin(dLat / 2) * sin(dLat / 2) +
                    cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
            // Example: points one degree of latitude apart on one meridian give a central angle of
            // about 0.0174533 rad, 6371 × that ≈ 111.195 km, returned as 111194.
            return (r * (2 * atan2(sqrt(a), sqrt(1 - a))) * 1000).toInt()
        }

        /**定位成功的标志 */
        private var isGetLocationSuccess = false

        /**我的定位监听 */
        class MyLocationListener(val context: Context,
                                 val listener: ILocationChangeListener) : LocationListener {

            override fun onLocationChanged(location: Location) {
                // A second provider's fix, or a fix arriving after the timeout has switched to IP
                // lookup, returns here without calling the listener.
                if (isGetLocationSuccess) return
                isGetLocationSuccess = true
                val latitude = location.latitude
                val longitude = location.longitude
                try {
                    // Geocoding runs synchronously on the thread that delivers the location
                    // callback.
                    val address = getLocationAddress(context, latitude, longitude)
                    if (address != null) {
                        // Uses the thoroughfare, or the feature name when there is no
                        // thoroughfare, or an empty string when both are null.
                        var name = address.thoroughfare
                        if (name == null) name = address.featureName
                        if (name == null) {
                            name = ""
                        } else {
                            if (address.featureName != null
                                && name != address.featureName
                            ) {
                                // When both names exist and differ, the shorter is kept; for
                                // example, a thoroughfare "Main Street" and a feature name "12"
                                // give "12".
                                if (name.length > address.featureName.length) {
                                    name = address.featureName
                                }
                            }
                        }
                        // The first address line is the reported address.
                        listener.onLocationChanged(latitude,
                            longitude,
                            address.getAddressLine(0),
                            name)
                        return
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
                // Reached when geocoding throws or finds no address; the coordinates are still
                // reported, with null address and name.
                listener.onLocationChanged(latitude, longitude, null, null)
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

            }
        }
    }
}
