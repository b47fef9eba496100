package com.zomato.ui.android.video.utils

import android.view.View
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.toro.widget.Container

/**
 * A list row that plays a video inside a toro Container: what the container asks of the row.
 */
interface ExoToroPlayer {
    fun getPlaybackInfo(): PlaybackInfo?
    fun getVideoData(): BaseVideoData?
    fun getPlaybackState(): Int
    fun getPlayableView(): View?
    fun isAutoPlayEnabled(): Boolean
    fun prepare()
    fun release()
    fun play()
    fun pause()
    fun reset()
    fun isLooping(): Boolean
    /**
     * Null clears the info held by the row.
     */
    fun setPlaybackInfo(playbackInfo: PlaybackInfo?)
    fun setContainer(container: Container?)
    /**
     * Hands the row to a container with where to resume. The implementation's prepare(Container,
     * PlaybackInfo) comes here.
     */
    fun bindPlayer(container: Container, playbackInfo: PlaybackInfo?)
}
