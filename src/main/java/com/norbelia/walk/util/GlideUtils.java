/*
 * Loads an image URL into an ImageView with Glide and skips both the disk cache and the memory
 * cache, so every call fetches the image again.
 */
package com.norbelia.walk.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片加载
 */
public class GlideUtils {

    /**
     * 不走缓存加载图片
     */
    public static void loadImageNoCache(Context context, String url, ImageView imageView) {
        // With a null context nothing is loaded and the view keeps what it shows.
        if (context == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }
}
