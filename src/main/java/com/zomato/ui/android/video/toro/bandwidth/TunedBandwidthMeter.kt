/*
 * Wraps a DefaultBandwidthMeter and forwards listener and transfer callbacks to it while shaping
 * the estimate it reports. The first read after construction or resetInitialBitrate returns a
 * configured start value. Later reads return the wrapped estimate capped at the config's maximum.
 * Each finished transfer also records the wrapped estimate in BitrateTracker, under whichever URL
 * it last received.
 */
package com.zomato.ui.android.video.toro.bandwidth

import android.os.Handler
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.TransferListener
import com.zomato.ui.lib.data.video.VideoConfig

class TunedBandwidthMeter(private val delegate: DefaultBandwidthMeter) : BandwidthMeter, TransferListener {

    init {
        // tune private settings of the wrapped meter via reflection
        var field = DefaultBandwidthMeter::class.java.getDeclaredField("elapsedMillisForEstimate")
        field.isAccessible = true
        // The private thresholds are set to 1500 and 256 * 1024 = 262,144. getDeclaredField throws
        // if a field name is absent from the library in use.
        field.set(delegate, 1500)
        field = DefaultBandwidthMeter::class.java.getDeclaredField("bytesTransferredForEstimate")
        field.isAccessible = true
        field.set(delegate, 256 * 1024)
    }

    var videoConfig: VideoConfig? = null
    private var useInitialBitrate = true

    override fun getBitrateEstimate(): Long {
        // The flag clears on read, so only one call returns the start value: 120,000 when no
        // config is set.
        if (useInitialBitrate) {
            useInitialBitrate = false
            return videoConfig?.initialBitrate ?: 120 * 1000L
        }

        val bitrateEstimate = delegate.getBitrateEstimate()
        // Without a config the cap is 1000 * 1028 = 1,028,000. An estimate of 2,000,000 returns
        // 1,028,000, while 500,000 passes through unchanged.
        val upperLimit = videoConfig?.maxBitrate ?: (1000 * 1028L)
        return if (bitrateEstimate > upperLimit)
            upperLimit
        else
            bitrateEstimate
    }

    /**
     * Returning itself routes transfer callbacks here, so onTransferEnd can sample BitrateTracker
     * as well as forward.
     */
    override fun getTransferListener(): TransferListener? = this

    override fun addEventListener(handler: Handler?, listener: BandwidthMeter.EventListener?) {
        delegate.addEventListener(handler, listener)
    }

    override fun removeEventListener(listener: BandwidthMeter.EventListener?) {
        delegate.removeEventListener(listener)
    }

    override fun onTransferEnd(dataSource: DataSource?, dataSpec: DataSpec?, isNetwork: Boolean) {
        delegate.onTransferEnd(dataSource, dataSpec, isNetwork)
        // The estimate is read after the delegate has handled this transfer's end.
        BitrateTracker.recordSample(delegate.getBitrateEstimate())
    }

    override fun onTransferInitializing(dataSource: DataSource?, dataSpec: DataSpec?, isNetwork: Boolean) {
        delegate.onTransferInitializing(dataSource, dataSpec, isNetwork)
    }

    override fun onTransferStart(dataSource: DataSource?, dataSpec: DataSpec?, isNetwork: Boolean) {
        delegate.onTransferStart(dataSource, dataSpec, isNetwork)
    }

    override fun onBytesTransferred(
        dataSource: DataSource?,
        dataSpec: DataSpec?,
        isNetwork: Boolean,
        bytesTransferred: Int
    ) {
        delegate.onBytesTransferred(dataSource, dataSpec, isNetwork, bytesTransferred)
    }

    fun resetInitialBitrate() {
        // The next getBitrateEstimate call returns the start value again instead of the capped
        // estimate.
        useInitialBitrate = true
    }

    companion object
}
