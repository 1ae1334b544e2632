/*
 * Loads an image URL as a Bitmap into an ImageView with Glide and also reports the outcome through
 * IOnGlideLoadListener. The caller chooses whether the memory cache is skipped and which disk
 * cache strategy applies. For example, skipMemoryCache true together with DiskCacheStrategy.NONE
 * fetches the image again on every call.
 */
package com.selberen.library_common.util

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.jvm.JvmStatic

/**Glide 图片加载 */
class GlideUtil {

    /**加载结果回调 */
    interface IOnGlideLoadListener {
        fun onGlideLoadSuccess(bitmap: Bitmap)
        fun onGlideLoadError(e: GlideException?)
    }

    companion object {

        /**加载网络图片到 iv，并回调结果
         * @param skipMemoryCache 是否跳过内存缓存
         * @param strategy 磁盘缓存策略
         */
        @JvmStatic
        fun loadNetImageListener(url: String,
                                 iv: ImageView,
                                 skipMemoryCache: Boolean,
                                 strategy: DiskCacheStrategy,
                                 listener: IOnGlideLoadListener) {
            // Glide.with(iv) ties the request to the lifecycle of the view's host. asBitmap makes
            // the loaded resource a Bitmap rather than a Drawable.
            Glide.with(iv)
                .asBitmap()
                .load(url)
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(strategy)
                .listener(object : RequestListener<Bitmap> {
                    // Glide may pass a null exception, so onGlideLoadError must accept null.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        listener.onGlideLoadError(e)
                        // Returning false lets Glide carry on with its normal handling of the
                        // target. The listener only observes, and the ImageView is still updated,
                        // here and in onResourceReady.
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        listener.onGlideLoadSuccess(resource)
                        return false
                    }
                })
                .into(iv)
        }
    }
}
