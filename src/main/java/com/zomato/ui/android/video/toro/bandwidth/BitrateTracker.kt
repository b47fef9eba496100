/*
 * Keeps a running mean of bitrate samples for each URL, with one active URL. updateUrl switches
 * and resets it; recordSample folds samples into it.
 */
package com.zomato.ui.android.video.toro.bandwidth

import android.net.Uri

object BitrateTracker {

    private var currentUrl = ""

    private var sampleCount: Long = 0

    private var averageBitrates: HashMap<String, Long> = hashMapOf()

    @JvmStatic
    fun updateUrl(uri: Uri): Boolean {
        // The same URL keeps its running mean and returns false.
        if (uri.toString() == currentUrl)
            return false

        currentUrl = uri.toString()
        sampleCount = 0
        averageBitrates[currentUrl] = 0
        return true
    }

    fun recordSample(sampleBitrate: Long) {
        sampleCount++
        (averageBitrates[currentUrl] ?: 0L).let {
            // Incremental mean: a mean of 100 after one sample plus a new sample of 200 gives
            // (100*1+200)/2 = 150. Integer division truncates.
            averageBitrates[currentUrl] = (it * (sampleCount - 1) + sampleBitrate) / sampleCount
        }
    }

    fun getAverageBitrate(url: String?): Long {
        // A null or unseen URL yields 0.
        return url?.let {
            averageBitrates[url] ?: 0L
        } ?: 0L
    }

}
