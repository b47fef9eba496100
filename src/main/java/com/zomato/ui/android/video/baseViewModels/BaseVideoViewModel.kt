/*
 * Abstract list-item view model that binds one video item to a playable view and its player
 * helper, and exposes thumbnail, video and controls visibility, scale types and colors for data
 * binding. attachPlayer stores the view, container and playback info and passes them to setup, and
 * player helpers are installed or swapped through PlaybackHost.PlayerSwitcher. When a network
 * error is shown, a connectivity callback is registered on the player view's context; once the app
 * reports a connection, a new VideoPlayer is built on the main-thread handler from the current
 * data and switched in. The visibility setters write private fields and then notify their binding
 * ids, so the matching getters change only after a setter runs. Analytics hooks required by the
 * interfaces read the open lambda fields that callers assign.
 */
package com.zomato.ui.android.video.baseViewModels

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlaybackException
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.BR
import com.zomato.ui.android.R
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.video.player.VideoPlayer
import com.zomato.ui.android.video.baseViewModels.controls.AnalyticsCallbacks
import com.zomato.ui.android.video.baseViewModels.controls.PlaybackHost
import com.zomato.ui.android.video.baseViewModels.controls.PlaybackListener
import com.zomato.ui.android.video.baseViewModels.controls.PlayerControl
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.data.VideoViewFullscreenData
import com.zomato.ui.android.video.toro.PlayableView
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.toro.widget.Container
import com.zomato.ui.android.video.utils.VideoUtils
import com.zomato.ui.lib.data.video.VideoConfig

abstract class BaseVideoViewModel : ItemViewModel<Any?>(), PlaybackHost, PlayerControl, PlaybackListener, AnalyticsCallbacks, VideoUtils.VideoPreferenceListener {

    override var videoData: BaseVideoData? = null
    override var currentVideoId: String? = null
    override var playerHelper: VideoPlayer? = null
    /**
     * Besides backing playableView, this view supplies the context for getConnectivityManager and
     * the resources that isLandscape reads, so both fall back to null or false before attachPlayer
     * sets it.
     */
    var toroPlayer: PlayableView? = null
    override val playableView: PlayableView?
        get() = toroPlayer
    var playbackInfo: PlaybackInfo? = null
    override var container: Container? = null
    /**
     * attachPlayer sets this to a Runnable that calls resetPlayer.
     */
    open var pendingAction: Runnable? = null
    open var seekPosition: Long? = null

    open var onDataBound: (BaseVideoData) -> Unit = {
    }

    open var onDataReleased: (BaseVideoData) -> Unit = {
    }

    open var onSelected: ((BaseVideoData) -> Unit)? = null

    /**
     * Returned by onTrackingStart, so assigning it is how tracking-start events reach the caller.
     */
    open var onProgressUpdate: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? = null

    /**
     * Returned by onTrackingStop.
     */
    open var onPlaybackStateChanged: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? = null

    /**
     * Returned by analyticsCallback, which receives error reports with a position and a message.
     */
    open var onError: ((BaseVideoData, Long, String) -> Unit)? = null

    open var onAutoPlayChanged: ((BaseVideoData, Long) -> Unit)? = null

    open var onResolutionSelected: ((BaseVideoData, Long, String) -> Unit)? = null

    open var isReady: Boolean = false
    open var lastWatchedTime: Long? = null
    open var sessionId: String? = null

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * 30000 ms, that is 30 seconds, exposed through progressIntervalMs.
     */
    private val timeoutMillis: Long = 30000

    /**
     * Bound to the main looper so the player rebuild posted from the connectivity callback, which
     * is not delivered on the main thread, runs on the main thread.
     */
    override val handler: Handler = Handler(Looper.getMainLooper())

    open var mode: Int = 1

    protected open val autoPlayEnabled = true

    abstract fun getVideoAspectRatio(): Float

    fun getRetryLimit(): Int {
        return 5
    }

    open fun onFullscreenChanged() {
    }

    /**
     * Clears any earlier callback first, so each call leaves at most one callback of this model
     * registered.
     */
    open fun startNetworkMonitoring() {
        removeCallbacks()
        stopNetworkMonitoring()
        // Rebuilds the player helper once the network is back
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Capability changes can arrive repeatedly; the rebuild is posted only when
            // NetworkUtils reports the app as connected.
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                if (NetworkUtils.isAppNetworkConnected()) {
                    setProgressVisible(false)
                    handler.post {
                        // The builder reads videoData when the posted block runs, so it uses the
                        // data current at that moment, not at registration.
                        val newPlayerHelper = VideoPlayer.Builder()
                                .setTarget(toroPlayer)
                                .setUri(Uri.parse(videoData?.url))
                                .setConfig(videoData?.snippetVideoConfig)
                                .build()

                        // If build returns null, the old helper stays in place.
                        newPlayerHelper?.let {
                            PlaybackHost.PlayerSwitcher.switchPlayerHelper(this@BaseVideoViewModel, it)
                        }

                    }
                    // Unregisters right after posting so further capability changes stop posting
                    // new rebuilds.
                    stopNetworkMonitoring()
                }
            }

            override fun onUnavailable() {
                networkCallback = null
            }
        }

        // When the player view or its context is missing, no callback is registered, yet the field
        // still holds it until stopNetworkMonitoring clears it.
        networkCallback?.let {
            getConnectivityManager()?.registerNetworkCallback(NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), it)
        }
    }

    /**
     * Unregistering can throw, for example for a callback the system no longer knows; the
     * exception is logged and the field is cleared either way.
     */
    open fun stopNetworkMonitoring() {
        val callback = networkCallback
        if (callback != null) {
            try {
                getConnectivityManager()?.unregisterNetworkCallback(callback)
            } catch (e: Exception) {
                ZCrashLogger.logException(e)
            }
            networkCallback = null
        }
    }

    open fun onDataBoundChanged() {

    }

    open fun onPlayerHelperAttached() {

    }

    open fun onViewAttached() {
        play()
    }

    open fun onViewDetached() {
        pause()
    }

    /**
     * Registers this model as listener on the current helper; returns null when no helper is set.
     */
    override fun prepare(): Unit? {
        return playerHelper?.addListener(this)
    }

    open fun addNetworkObserver() {
        VideoUtils.instance.addObserver(this)
    }

    open fun removeNetworkObserver() {
        VideoUtils.instance.deleteObserver(this)
    }

    /**
     * Order matters: the old session is cleared, the thumbnail is made visible and the video
     * hidden, then notifyChange refreshes every binding at once.
     */
    open fun updateVideoData(data: BaseVideoData?) {
        videoData = data
        videoData?.clearVideoSession()
        setErrorShown(false)
        setProgressVisible(false)
        notifyChange()
    }

    override fun resetPlayback() {

    }

    override fun setMuted(muted: Boolean) {
        if (muted) {
            playerHelper?.mute()
        } else {
            playerHelper?.unmute()
        }
    }

    override fun swapPlayerHelper(helper: VideoPlayer, info: PlaybackInfo) {
        PlaybackHost.PlayerSwitcher.switchPlayerHelperKeepingInfo(this, helper, info)
    }

    override fun initPlayerHelper(helper: VideoPlayer?) {
        helper?.let { PlaybackHost.PlayerSwitcher.switchPlayerHelper(this, it) }
    }

    override fun onHelperDetached() {
        stopProgressUpdates()
    }

    /**
     * Without a player on screen the thumbnail shows again.
     */
    override fun detachView() {
        showThumbnail()
    }

    /**
     * Stops playback that the user did not ask to stop (scrolled away, screen left).
     */
    open fun pausePlayback() {
        stop()
    }

    /**
     * Resumes playback when the item becomes the one to play again.
     */
    open fun onDataUpdated() {
        play()
    }

    open fun updateMuteState(muted: Boolean) {
        setMuted(muted)
    }

    /**
     * Sound enabled means unmuted, so the flag is inverted before reaching setMuted.
     */
    override fun onSoundChanged(soundEnabled: Boolean) {
        updateMuteState(!soundEnabled)
    }

    override fun onRefresh() {
        refreshView()
    }

    override var playerTag: String? = null
    override var bufferStartTime: Long? = null
    override var playbackState: Int = 1
    override var playStartTime: Long? = null

    /**
     * Posted while buffering; still buffering when it runs means the network is not delivering.
     */
    override val progressRunnable: Runnable = Runnable { showNetworkError() }

    private var playbackStarted = false

    /**
     * False until setPlaybackStarted(true) is called.
     */
    override val isBufferingTracked: Boolean
        get() = playbackStarted

    override fun setPlaybackStarted(isStarted: Boolean) {
        playbackStarted = isStarted
    }

    override fun showNetworkError() {
        startNetworkMonitoring()
    }

    override val analyticsCallback: ((BaseVideoData, Long, String) -> Unit)?
        get() = onError

    override val onTrackingStart: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)?
        get() = onProgressUpdate

    override val onTrackingStop: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)?
        get() = onPlaybackStateChanged

    override val onPlayerError: ((BaseVideoData) -> Unit)? = null

    /**
     * Null data is ignored; otherwise the item goes to onSelected.
     */
    override val onPlay: (BaseVideoData?) -> Unit = { data -> data?.let { onSelected?.invoke(it) } }

    override val onPause: (BaseVideoData?) -> Unit = {}

    private var autoPlayPending = false

    override fun setAutoPlayPending(pending: Boolean) {
        autoPlayPending = pending
    }

    override fun markAutoPlayTracked(tracked: Boolean) {
        videoData?.isAutoPlayTracked = tracked
    }

    override fun setItem(item: Any?) {
        // A non-null item that is not a BaseVideoData throws ClassCastException here.
        updateVideoData(item as BaseVideoData?)
    }

    override fun removeCallbacks() {

    }

    open fun showThumbnail() {
        setErrorShown(false)
    }

    override fun prepareRecovery() {

    }

    open fun removeAllViewsOnRecycler() {

    }

    open fun onPlaybackError(error: ExoPlaybackException) {
        reportError(error)
    }

    override fun handleError(error: ExoPlaybackException?): Boolean {
        // A null error is never handled; otherwise the switcher decides and its result is
        // returned.
        return error != null && PlaybackHost.PlayerSwitcher.handlePlaybackError(this, error)
    }

    override fun setLoading(loading: Boolean) {
        // Loading shows the controls and otherwise removes them.
        controlsVisibility = if (loading) {
            View.VISIBLE
        } else {
            View.GONE
        }

        notifyPropertyChanged(BR.controlsVisibility)
    }

    override fun setProgressVisible(visible: Boolean) {
        videoVisibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        notifyPropertyChanged(BR.videoVisibility)
    }

    override fun setPaused(paused: Boolean) {

    }

    /**
     * An error hides the thumbnail field; both thumbVisibility and errorShown are notified so
     * bound views re-read them.
     */
    override fun setErrorShown(shown: Boolean) {
        thumbVisibility = if (shown) {
            View.GONE
        } else {
            View.VISIBLE
        }

        notifyPropertyChanged(BR.thumbVisibility)
        notifyPropertyChanged(BR.errorShown)
    }

    /**
     * False when there is no player, no player view or no resources.
     */
    val isLandscape: Boolean
        get() {
            toroPlayer?.run {
                return this.getPlayerView()?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
            }

            return false
        }

    open fun isFullscreen(): Boolean {
        return isLandscape
    }

    /**
     * Landscape returns null; portrait with aspectRatio 1.5 gives "1.5:1", and with no data gives
     * "0.5625", a plain number without the ":1" suffix.
     */
    open fun getAspectRatioString(): String? {
        return if (isLandscape) {
            null
        } else {
            videoData?.let {
                "${it.aspectRatio}:1"
            } ?: run {
                // 9:16 when there is no data
                0.5625f.toString()
            }
        }
    }

    /**
     * Empty string when there is no data, thumbnail or URL.
     */
    val thumbnailUrl: String
        get() {
            videoData?.thumbnail?.url?.let {
                return it
            }

            return ""
        }

    /**
     * Flag 0 is Base64.DEFAULT; decode throws IllegalArgumentException on malformed input, and
     * decodeByteArray returns null for bytes that are not an image.
     */
    fun getThumbnailBitmap(): Bitmap? {
        val base64 = videoData?.thumbnail?.bitmap
        base64?.let {
            val imageBytes = Base64.decode(it, 0)
            if (imageBytes.isNotEmpty()) {
                return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            }
        }

        return null
    }

    /**
     * Landscape fits the whole frame; portrait stretches to fill.
     */
    open fun getLandscapeScaleType(): ImageView.ScaleType {
        return if (isLandscape) {
            ImageView.ScaleType.FIT_CENTER
        } else {
            ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * Landscape stretches to fill; portrait crops to fill while keeping proportions.
     */
    open fun getPortraitScaleType(): ImageView.ScaleType {
        return if (isLandscape) {
            ImageView.ScaleType.FIT_XY
        } else {
            ImageView.ScaleType.CENTER_CROP
        }
    }

    private var controlsVisibility = View.GONE
    private var videoVisibility = View.GONE
    private var thumbVisibility = View.GONE

    fun getControlsVisibility(): Int {
        return controlsVisibility
    }

    fun getVideoVisibility(): Int {
        return videoVisibility
    }

    /**
     * The thumbnail field counts only while the video is GONE; with the video VISIBLE this returns
     * GONE whatever thumbVisibility holds.
     */
    fun getThumbVisibility(): Int {
        return if (videoVisibility == View.GONE) {
            thumbVisibility
        } else {
            View.GONE
        }
    }

    /**
     * Falls back to the theme background color when the data carries none.
     */
    fun getThumbBackgroundColor(): Int {
        videoData?.thumbBackgroundColor?.let {
            return it
        }

        return ResourceUtils.getColor(R.color.z_color_background)
    }

    fun attachPlayer(toroPlayer: PlayableView, container: Container, playbackInfo: PlaybackInfo?) {
        // Without data nothing is stored and setup is not called.
        videoData ?: return

        this.toroPlayer = toroPlayer
        this.container = container
        this.playbackInfo = playbackInfo

        pendingAction = Runnable { resetPlayer() }

        // autoPlayEnabled is true here unless a subclass overrides it.
        setup(toroPlayer, container, playbackInfo, autoPlayEnabled)
    }

    fun getLatestPlaybackInfo(): PlaybackInfo {
        // A new default PlaybackInfo is returned when there is no helper or it has no info, so
        // callers never get null.
        playerHelper?.getPlaybackInfo()?.run {
            return this
        }

        return PlaybackInfo()
    }

    open fun resetPlayer() {
        playerHelper?.release()
        detachView()
    }

    fun restartPlayer() {
        resetPlayer()
    }

    private fun getConnectivityManager(): ConnectivityManager? {
        // Null when the view or context is missing, and the safe cast also yields null for a
        // service of another type.
        return if (toroPlayer?.getPlayerView() != null && toroPlayer?.getPlayerView()?.context != null) {
            toroPlayer?.getPlayerView()?.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        } else {
            null
        }
    }

    fun getVideoConfig(): VideoConfig? {

        // The fullscreen config is chosen only for VideoViewFullscreenData with isFullscreen true;
        // every other case, including null data, reads snippetVideoConfig.
        return (if (videoData is VideoViewFullscreenData && (videoData as VideoViewFullscreenData).isFullscreen) {
            videoData?.fullScreenVideoConfig
        } else {
            videoData?.snippetVideoConfig
        })
    }

    open fun isAutoplayConfigured(): Boolean {
        val config = getVideoConfig()
        // Only autoplay equal to 1 counts as configured; 0, other values or a missing config give
        // false.
        return config?.autoplay?.let {
            it == 1
        } ?: false
    }


    /**
     * Always 30000 ms, taken from timeoutMillis.
     */
    override val progressIntervalMs: Long get() {
        return timeoutMillis

    }
}
