/*
 * OkHttp interceptor, one instance per process, that copies each request and adds headers. Package
 * name, platform, channel and version come from the package manager, and the token is added when
 * one is set. OS version, brand, model and ANDROID_ID are added only after accessDeviceEnabled is
 * turned on, each passed through ascii because OkHttp rejects non-ASCII header values.
 */
package com.selberen.library_business.api

import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.selberen.library_business.proxy.userinfo.UserInfoManager
import com.selberen.library_common.LibraryCommon
import okhttp3.Interceptor
import okhttp3.Response

/**给业务接口加上公共请求头；同意隐私协议后才带设备信息 */
class MyInterceptor private constructor() : Interceptor {

    /**是否可以读取设备信息（同意隐私协议之后） */
    var accessDeviceEnabled = false

    override fun intercept(chain: Interceptor.Chain): Response {
        // LibraryCommon.init must have run first, or reading this lateinit context throws.
        val context = LibraryCommon.context
        val builder = chain.request().newBuilder()
            .header("packagename", context.packageName)
            .header("device-platform", "android")
        // These lookups run on every request. A missing channel key or a null versionName just
        // leaves that header out.
        val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        appInfo.metaData?.getString("UMENG_CHANNEL")?.let { builder.header("channel", it) }
        context.packageManager.getPackageInfo(context.packageName, 0).versionName?.let { builder.header("host-version", it) }
        // header replaces any token header already on the request rather than adding a second one.
        if (UserInfoManager.loginToken.isNotBlank()) {
            builder.header("token", UserInfoManager.loginToken)
        }
        if (accessDeviceEnabled) {
            builder.header("device-system", ascii(Build.VERSION.RELEASE))
                .header("device-brand", ascii(Build.BRAND))
                .header("device-model", ascii(Build.MODEL))
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.let { builder.header("device-id", ascii(it)) }
        }
        return chain.proceed(builder.build())
    }

    /**请求头只能是可打印的 ASCII */
    private fun ascii(value: String?) = value.orEmpty().replace(Regex("[^\\x20-\\x7E]"), "_")

    companion object {
        // Created lazily on first use. The private constructor makes getInstance the only source,
        // so the OkHttp client and whoever sets the flag share one object.
        private val mInstance by lazy { MyInterceptor() }

        @JvmStatic
        fun getInstance() = mInstance
    }
}
