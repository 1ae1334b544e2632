package com.selberen.module_weather.ui.fragment.weather

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route

/**天气页 */
@Route(path = "/weather/WeatherFragment")
class WeatherFragment : Fragment() {

    /**没有定位权限时申请 */
    fun checkWeatherPermission() {
        val context = context ?: return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION)
        }
    }

    companion object {
        private const val REQUEST_LOCATION = 2001
    }
}
