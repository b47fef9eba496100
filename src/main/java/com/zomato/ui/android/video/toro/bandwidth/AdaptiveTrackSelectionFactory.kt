/*
 * Creates ExoPlayer adaptive track selections that always use the meter supplied at construction.
 */
package com.zomato.ui.android.video.toro.bandwidth

import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.upstream.BandwidthMeter

class AdaptiveTrackSelectionFactory(private val meter: BandwidthMeter) : TrackSelection.Factory {

    override fun createTrackSelection(
        trackGroups: TrackGroup?,
        bandwidthMeter: BandwidthMeter?,
        vararg tracks: Int
    ): TrackSelection? {

        // The bandwidthMeter argument is ignored, so a TunedBandwidthMeter passed in applies its
        // start value and cap. The numbers are fixed values for the quality-increase,
        // quality-decrease and retain durations in milliseconds, then the bandwidth and buffered
        // fractions and the re-evaluation interval.
        return com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection(
            trackGroups, tracks, meter,
            1000L,
            5000L,
            1000L,
            0.75f,
            0.75f,
            1000L,
            com.google.android.exoplayer2.util.Clock.DEFAULT
        )
    }

    companion object

}
