package com.zomato.ui.android.video.utils

import com.google.android.exoplayer2.ExoPlaybackException
import com.zomato.ui.android.video.toro.Selector

/**
 * The selector that video containers play with, and which playback errors a fresh player can get
 * past.
 */
object PlaybackErrors {

    /**
     * Plays the most visible video that is set to autoplay, or that was already playing.
     */
    @JvmStatic
    fun getPlayerSelector(): Selector = VideoPlaybackUtils.autoplayOrPlayingSelector

    /**
     * A decoder that failed to start may start on a new player; other errors stay.
     */
    @JvmStatic
    fun isRecoverable(error: ExoPlaybackException?): Boolean =
        VideoPlaybackUtils.isDecoderInitializationError(error)
}
