/*
 * Picks the server base URL: each read of BASE_URL checks IS_RELEASE at that moment, not when the
 * value was assigned.
 */
package com.selberen.library_business.config

class NetworkConfig {

    companion object {

        //是否正式版,影响base_url
        var IS_RELEASE = true

        //是否打包
        var IS_PACK_RELEASE = true

        private const val BASE_URL_RELEASE = "https://app-host.example"

        private const val BASE_URL_DEBUG = "http://192.168.1.8:9000"

        //正式版返回所赋的值(默认正式地址)
        var BASE_URL: String = BASE_URL_RELEASE
            get() = if (IS_RELEASE) {
                field
            } else {
                // A value set while IS_RELEASE is false is still stored and is returned once
                // IS_RELEASE is true again.
                BASE_URL_DEBUG
            }
    }
}
