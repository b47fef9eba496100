/*
 * A process-wide cache of Bitmaps keyed by URL, reached through the lazily created instance;
 * entries can be removed one at a time, in bulk or all at once.
 */
package com.zomato.ui.android.video.utils

import android.graphics.Bitmap
import java.util.WeakHashMap

class VideoFrameCache private constructor() {

    /**
     * using Weakhashmap so that the GC can free inmemory storage
     * */
    private val bitmapMap by lazy { WeakHashMap<String, Bitmap>() }

    fun removeBitmap(url: String) {
        bitmapMap.remove(url)
    }

    /**
     * A null collection is a no-op.
     */
    fun removeBitmaps(urls: Iterable<String>?) {
        urls?.forEach { removeBitmap(it) }
    }

    // clear cache
    fun clear() = bitmapMap.clear()

    companion object {

        val instance by lazy { SingletonHolder.instance }
    }

    private object SingletonHolder {
        val instance = VideoFrameCache()
    }
}
