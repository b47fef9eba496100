package com.zomato.ui.android.video.utils

import com.zomato.commons.helpers.ResourceUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.Collections
import java.util.concurrent.Executors

/**
 * Preloads videos before they are played: the first bytes of each URL are fetched once, off the
 * main thread, into the app's cache folder (video_cache). A URL that fails may be asked for again.
 */
class VideoCacheManager private constructor() {

    private val client by lazy { OkHttpClient() }
    /**
     * A single thread, so preloads run one at a time in the order they were asked for.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val requested = Collections.synchronizedSet(HashSet<String>())

    fun preload(urls: List<String>?) {
        // Set.add returns false for a URL already requested, so each URL is queued once. Blank
        // URLs are skipped.
        urls?.filter { it.isNotBlank() && requested.add(it) }?.forEach { url -> executor.execute { fetch(url) } }
    }

    private fun fetch(url: String) {
        try {
            val dir = File(ResourceUtils.getContext().cacheDir, "video_cache").apply { mkdirs() }
            // With PRELOAD_BYTES = 524288 the header is bytes=0-524287: only the first 512 KiB.
            val request = Request.Builder().url(url).header("Range", "bytes=0-${PRELOAD_BYTES - 1}").build()
            client.newCall(request).execute().use { response ->
                val body = response.body() ?: return
                File(dir, url.hashCode().toString()).outputStream().use { body.byteStream().copyTo(it) }
            }
        } catch (e: Exception) {
            // Forgetting the URL lets a later preload try it again.
            requested.remove(url)
        }
    }

    companion object {
        private const val PRELOAD_BYTES = 512 * 1024
        private val manager by lazy { VideoCacheManager() }

        @JvmStatic
        fun getInstance() = manager
    }
}
