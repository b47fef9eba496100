package com.zomato.ui.android.video.toro.bandwidth

import com.google.android.exoplayer2.d.f
import com.google.android.exoplayer2.source.y
import com.google.android.exoplayer2.upstream.c

/**
 * Ignores the meter passed to b and always uses the one given here.
 */
class AdaptiveTrackSelectionFactory(private val meter: c) : f.a {

    override fun b(
        trackGroups: y?,
        bandwidthMeter: c?,
        vararg tracks: Int
    ): f? {

        // Constant arguments are fixed here, so every selection made by this factory uses the same
        // tuning.
        return com.google.android.exoplayer2.d.a(
            trackGroups, tracks, meter,
            1000L,
            5000L,
            1000L,
            0.75f,
            0.75f,
            1000L,
            com.google.android.exoplayer2.util.c.a
        )
    }

    companion object

}
