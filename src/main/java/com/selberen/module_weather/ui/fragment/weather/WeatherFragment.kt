/*
 * Shows the current weather where the phone is. checkWeatherPermission asks for fine or coarse
 * location when neither is granted; otherwise, as after a later grant, it starts a single location
 * request through LocationHelper. The coordinates feed the realtime-weather request, and a
 * successful reply fills the views and is posted on EventBus as a GetWeatherDataSuccessEvent.
 * onCreateView binds the view fields and loads the two adverts, and showWeather skips the views
 * once they are gone.
 */
package com.selberen.module_weather.ui.fragment.weather

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.selberen.library_business.api.ApiUtil
import com.selberen.library_business.config.NetworkConfig
import com.selberen.library_business.config.VarConfig
import com.selberen.library_business.event.weather.GetWeatherDataSuccessEvent
import com.selberen.library_business.helper.AdvertCoverHelper
import com.selberen.library_business.helper.LocationHelper
import com.selberen.module_weather.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import kotlin.math.ceil

/**天气页 */
@Route(path = "/weather/WeatherFragment")
class WeatherFragment : Fragment() {

    private var mLlContent: View? = null
    private var mTvPlace: TextView? = null
    private var mIvSkycon: ImageView? = null
    private var mTvTemperature: TextView? = null
    private var mTvSkycon: TextView? = null
    private var mTvHumidity: TextView? = null
    private var mTvWind: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.weather_fragment_weather, container, false)
        mLlContent = view.findViewById(R.id.ll_weather_content)
        mTvPlace = view.findViewById(R.id.tv_weather_place)
        mIvSkycon = view.findViewById(R.id.iv_weather_skycon)
        mTvTemperature = view.findViewById(R.id.tv_weather_temperature)
        mTvSkycon = view.findViewById(R.id.tv_weather_skycon)
        mTvHumidity = view.findViewById(R.id.tv_weather_humidity)
        mTvWind = view.findViewById(R.id.tv_weather_wind)
        //天气页广告：横幅和信息流
        activity?.let {
            AdvertCoverHelper.loadAdvertByCoverBanner(it, VarConfig.ADVERT_WEATHER_BANNER_INFO, view.findViewById(R.id.weather_ad_banner), 30f)
            AdvertCoverHelper.loadAdvertByCoverXxl(it, VarConfig.ADVERT_WEATHER_XXL_INFO, view.findViewById(R.id.weather_ad_xxl), 30f)
        }
        return view
    }

    /**没有定位权限时申请，有权限就定位 */
    fun checkWeatherPermission() {
        val context = context ?: return
        //精确或大致位置，有一个就能定位
        if (LOCATION_PERMISSIONS.none { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            // Both permissions are requested together, and the answer comes back in
            // onRequestPermissionsResult under REQUEST_LOCATION.
            requestPermissions(LOCATION_PERMISSIONS, REQUEST_LOCATION)
        } else {
            requestLocation()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // One granted entry is enough, so a coarse-only grant still locates. A full denial or
        // another request code does nothing.
        if (requestCode == REQUEST_LOCATION && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            requestLocation()
        }
    }

    /**定位，拿到坐标后获取天气 */
    private fun requestLocation() {
        val context = context ?: return
        LocationHelper.requestSingleLocation(context.applicationContext, object : LocationHelper.ILocationChangeListener {
            override fun onLocationChanged(latitude: Double, longitude: Double, address: String?, name: String?) {
                //IP定位失败时回调的是 0.0, 0.0
                if (latitude == 0.0 && longitude == 0.0 && address == null) return
                // The location's name goes along, so the place from the reply is used only when
                // that name is missing.
                getWeather(latitude, longitude, name)
            }
        })
    }

    /**获取坐标处的实时天气，显示并通知计步页 */
    private fun getWeather(latitude: Double, longitude: Double, name: String?) {
        ApiUtil.createApiService(NetworkConfig.BASE_URL)
            .getRealtimeWeather(latitude, longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A failed status, missing data or a missing realtime block each end the handler,
                // so the screen keeps what it showed before.
                if (it.status?.success != true) return@subscribe
                val data = it.data ?: return@subscribe
                val weatherData = data.realtime ?: return@subscribe
                //地点优先用定位得到的名字
                val place = if (name.isNullOrBlank()) data.place.orEmpty() else name
                showWeather(place, weatherData)
                // Posted even when the view is gone, since showWeather only skips the view
                // updates.
                EventBus.getDefault().post(GetWeatherDataSuccessEvent(place, weatherData))
            }, {
                it.printStackTrace()
            })
    }

    private fun showWeather(place: String, weatherData: GetWeatherDataSuccessEvent.WeatherData) {
        // After the view is destroyed, view is null while the fields still point at the old views,
        // so nothing is updated.
        if (view == null) return
        mLlContent?.visibility = View.VISIBLE
        mTvPlace?.text = place
        mIvSkycon?.let { Glide.with(this).load(weatherData.skyconImg).into(it) }
        // toInt drops the fraction toward zero: 23.7 shows 23° and -2.6 shows -2°.
        mTvTemperature?.text = "${weatherData.temperature.toInt()}°"
        mTvSkycon?.text = weatherData.skyconDescription
        // Multiplied by 100 and rounded up, e.g. 0.634 becomes 63.4 and shows 64%.
        mTvHumidity?.text = "湿度 ${ceil(weatherData.humidity * 100).toInt()}%"
        mTvWind?.text = "${weatherData.windDirection} ${weatherData.windGrade}级"
    }

    companion object {
        private const val REQUEST_LOCATION = 2001
        private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
