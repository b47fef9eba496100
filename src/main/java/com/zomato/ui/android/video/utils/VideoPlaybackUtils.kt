/*
 * Holds Selector strategies that pick at most one player from those a Container offers, plus two
 * checks on ExoPlaybackException causes. Each selector returns an empty or single-element list.
 * The visibility selectors compare VisibilityUtils.playerVisibleArea against the container and
 * keep the first player with the strictly largest area; playingSelector instead bounds playerOrder
 * by the adapter's itemCount and reads the BaseVideoData playing, paused and autoplay flags.
 */
package com.zomato.ui.android.video.utils

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.PlayableView
import com.zomato.ui.android.video.toro.Selector
import com.zomato.ui.android.video.toro.VisibilityUtils
import com.zomato.ui.android.video.toro.widget.Container
import java.net.UnknownHostException
import java.util.Collections

class VideoPlaybackUtils {

    companion object {
        // Picks the player with the largest visible area
        val mostVisibleSelector = object : Selector {

            override fun select(
                container: Container,
                items: MutableList<PlayableView>
            ):
                    Collection<PlayableView> {
                if (items.isEmpty()) {
                    return Collections.emptyList()
                }
                // Starts at the last item so something is still returned when no area is positive:
                // areas [0, 0] pick the second item, while [0.4, 0.4] pick the first because ties
                // never replace.
                var targetView: PlayableView = items.last()
                var visibleArea = 0.0f
                for (view in items) {
                    val area = VisibilityUtils.playerVisibleArea(view, container)
                    if (area > visibleArea) {
                        visibleArea = area
                        targetView = view
                    }
                }
                return Collections.singletonList(targetView)
            }
        }

        // Picks the most visible player whose video is set to autoplay
        val autoplaySelector = object: Selector {

            override fun select(
                container: Container,
                items: MutableList<PlayableView>
            ): MutableCollection<PlayableView> {
                // The early return inside run leaves select itself, not just this block.
                val mostVisibleView = run {
                    if (items.isEmpty()) {
                        return Collections.emptyList()
                    }
                    // Unlike mostVisibleSelector this starts as null, so when no autoplay player
                    // has a positive area nothing is selected.
                    var targetView: PlayableView? = null
                    var visibleArea = 0f
                    for (view in items ) {
                        val area = VisibilityUtils.playerVisibleArea(view, container)
                        // Players that are not VideoPlayback get null data and can never be chosen
                        // here.
                        val videoData = (view as? VideoPlayback)?.videoData
                        // Area is compared before the autoplay flag, so a non-autoplay player
                        // never raises the bar: areas 0.9 (no autoplay) and 0.5 (autoplay) pick
                        // the second.
                        if (area > visibleArea) {
                            if (videoData?.snippetVideoConfig?.autoplay == 1) {
                                visibleArea = area
                                targetView = view
                            }
                        }
                    }
                    targetView
                }
                return mostVisibleView?.let { Collections.singletonList(it) } ?: Collections.emptyList()
            }
        }

        // Picks the most visible player that autoplays or is already playing
        val autoplayOrPlayingSelector = object: Selector {

            override fun select(
                container: Container,
                items: MutableList<PlayableView>
            ): MutableCollection<PlayableView> {
                val mostVisibleView = run {
                    if (items.isEmpty()) {
                        return Collections.emptyList()
                    }
                    var targetView: PlayableView? = null
                    var visibleArea = 0f
                    for ( view in items ) {
                        val area = VisibilityUtils.playerVisibleArea(view, container)

                        val videoData = (view as? VideoPlayback)?.videoData
                        if (area > visibleArea) {
                            // Same walk as autoplaySelector, but a video already marked playing
                            // also qualifies even with autoplay off.
                            if (videoData?.snippetVideoConfig?.autoplay == 1 || videoData?.isPlaying == true) {
                                visibleArea = area
                                targetView = view
                            }
                        }
                    }
                    targetView
                }
                return mostVisibleView?.let { Collections.singletonList(it) } ?: Collections.emptyList()
            }
        }


        // Prefers a player that is already playing, else the first unpaused autoplay video
        val playingSelector = object: Selector {
            override fun select(
                container: Container,
                items: MutableList<PlayableView>
            ): MutableCollection<PlayableView> {
                // Without an adapter there are no positions to check, so nothing is selected.
                container.adapter?.let {
                    // First pass: the first playing video in list order wins, regardless of how
                    // visible it is.
                    for (item in items) {
                        val position = item.playerOrder
                        // Skips players whose order lies outside the adapter, e.g. position 5 with
                        // 5 items, or the default 0 with an empty adapter.
                        if (it.itemCount > position && position >= 0) {
                            val videoData = (item as? VideoPlayback)?.videoData
                            if ((videoData is BaseVideoData) && videoData.isPlaying) {
                                return Collections.singletonList(item)
                            }
                        }
                    }
                    // Reached only when nothing is playing: the first unpaused autoplay video in
                    // list order wins.
                    for (item in items) {
                        val position = item.playerOrder
                        if (it.itemCount > position && position >= 0) {
                            val videoData = (item as? VideoPlayback)?.videoData
                            if ((videoData is BaseVideoData) && !videoData.isPaused) {
                                if (videoData.snippetVideoConfig?.autoplay == 1) {
                                    return Collections.singletonList(item)
                                }
                            }
                        }
                    }

                    return Collections.emptyList()
                } ?: return Collections.emptyList<PlayableView>()

            }


        }

        /**
         * True only when the exception's direct cause is a decoder initialization failure; a null
         * exception gives false.
         */
        fun isDecoderInitializationError(e: ExoPlaybackException?) =
            e?.cause is MediaCodecRenderer.DecoderInitializationException

        /**
         * Looks two levels down the cause chain for an UnknownHostException; a null exception or a
         * missing cause gives false.
         */
        fun isUnknownHostError(e: ExoPlaybackException?) =
            e?.cause?.cause is UnknownHostException
    }
}
