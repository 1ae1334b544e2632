package com.selberen.library_business.handler

import android.net.Uri
import com.selberen.library_business.util.BusinessJumpUtil
import com.selberen.library_common.LibraryCommon

class BusinessUriHandler {

    companion object {
        @JvmStatic
        fun handle(uriStr: String) {
            // Blank input opens nothing. Unknown schemes or hosts also fall through with no
            // effect.
            if (uriStr.isBlank()) return
            val uri = Uri.parse(uriStr)
            when (uri.scheme) {
                "wannianli" -> {
                    when (uri.host) {
                        "h5" -> {
                            val url = uri.getQueryParameter("url")?: return
                            if (url.isBlank()) return
                            BusinessJumpUtil.toWebViewActivity(LibraryCommon.context, url)
                        }
                        "qmy" -> {
                            BusinessJumpUtil.toARouterActivity("/memo/StrikeWoodenFishActivity")
                        }
                    }
                }

                "https", "http" -> {
                    // The whole original string is opened, not a "url" query parameter.
                    BusinessJumpUtil.toWebViewActivity(LibraryCommon.context, uriStr)
                }
                // image://?url=xxx
                "image" -> {
                    val url = uri.getQueryParameter("url")?: return
                    if (url.isNotBlank()) {
                        // Only the image jump is guarded. A failure is printed and swallowed.
                        try {
                            BusinessJumpUtil.toImageActivity(url)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
