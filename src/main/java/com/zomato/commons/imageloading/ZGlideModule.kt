/*
 * Configures Glide app-wide so its disk cache lives in the app's internal cache directory, capped
 * at a fixed size.
 */
package com.zomato.commons.imageloading

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule

class ZGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, MAX_DISK_CACHE_LIMIT))
    }

    companion object {
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes, the byte count passed to
         * InternalCacheDiskCacheFactory.
         */
        const val MAX_DISK_CACHE_LIMIT: Long = 100 * 1024 * 1024 // 100 MB
    }
}
