package com.zomato.ui.android.video.toro.bandwidth

import android.os.Handler
import com.google.android.exoplayer2.upstream.c
import com.google.android.exoplayer2.upstream.g
import com.google.android.exoplayer2.upstream.i
import com.google.android.exoplayer2.upstream.k
import com.google.android.exoplayer2.upstream.w
import com.zomato.ui.lib.data.video.VideoConfig

/**
 * Wraps k, caps its estimate and feeds samples to BitrateTracker.
 */
class TunedBandwidthMeter(private val delegate: k) : c, w {

    init {
        // tune private settings of the wrapped meter via reflection
        var field = k::class.java.getDeclaredField("f")
        field.isAccessible = true
        field.set(delegate, 1500)
        field = k::class.java.getDeclaredField("g")
        field.isAccessible = true
        field.set(delegate, 256 * 1024)
    }

    var videoConfig: VideoConfig? = null
    private var useInitialBitrate = true

    /**
     * The first call after creation or resetInitialBitrate returns the configured initial value,
     * 120000 by default, instead of the delegate's.
     */
    override fun a(): Long {
        if (useInitialBitrate) {
            useInitialBitrate = false
            return videoConfig?.initialBitrate ?: 120 * 1000L
        }

        val bitrateEstimate = delegate.a()
        // Default cap is 1000 * 1028 = 1,028,000; larger estimates are clamped to it.
        val upperLimit = videoConfig?.maxBitrate ?: (1000 * 1028L)
        return if (bitrateEstimate > upperLimit)
            upperLimit
        else
            bitrateEstimate
    }

    override fun b(): w? = this

    override fun a(handler: Handler?, listener: c.a?) {
        delegate.a(handler, listener)
    }

    override fun a(listener: c.a?) {
        delegate.a(listener)
    }

    override fun c(dataSpec: g?, dataSource: i?, isNetwork: Boolean) {
        delegate.c(dataSpec, dataSource, isNetwork)
        // Sampled after the delegate has handled the call, so the recorded value reflects it.
        BitrateTracker.recordSample(delegate.a())
    }

    override fun a(dataSpec: g?, dataSource: i?, isNetwork: Boolean) {
        delegate.a(dataSpec, dataSource, isNetwork)
    }

    override fun b(dataSpec: g?, dataSource: i?, isNetwork: Boolean) {
        delegate.b(dataSpec, dataSource, isNetwork)
    }

    override fun a(
        dataSpec: g?,
        dataSource: i?,
        isNetwork: Boolean,
        bytesTransferred: Int
    ) {
        delegate.a(dataSpec, dataSource, isNetwork, bytesTransferred)
    }

    /**
     * Makes the next call to a() return the initial bitrate again.
     */
    fun resetInitialBitrate() {
        useInitialBitrate = true
    }

    companion object
}
