/*
 * Backs a data-bound video item by holding the controls' UI state: the seek flag, seekbar data,
 * current and total time text, visibilities and stroke styling. Its setters call
 * notifyPropertyChanged or notifyChange so that bound views refresh. Most playback and control
 * actions go to PlaybackControls.ControlsDelegate with this model as the argument, and the
 * delegate works through the overridden accessors. The visibility of the seekbar, mute, expand and
 * fullscreen controls comes from isControlsShown combined with flags in the video config. Callers
 * wire in listeners, a view callback and a fullscreen action through setters, and updateVideoData
 * applies each new item.
 */
package com.zomato.ui.android.video.baseViewModels

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.google.android.exoplayer2.ExoPlaybackException
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.BR
import com.zomato.ui.android.R
import com.zomato.ui.android.video.baseViewModels.controls.ControlsCallback
import com.zomato.ui.android.video.baseViewModels.controls.PlaybackControls
import com.zomato.ui.android.video.baseViewModels.controls.PlaybackHost
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.baseViewModels.controls.VideoStrokeViewModel
import com.zomato.ui.android.video.customViews.ZExoSeekbar
import com.zomato.ui.android.video.data.AutoHideControlsHolder
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.data.VideoViewFullscreenData
import com.zomato.ui.android.video.data.VideoViewStrokeData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.utils.VideoUtils

open class VideoViewModel(private val controller: VideoItemListener?) : BaseVideoViewModel(), PlaybackControls {
    /**
     * Seek flag exposed through getSeeking and setSeekbarActive; isLocked reads it through
     * getSeeking.
     */
    private var controlsLocked = false
    private val strokeHelper = VideoStrokeViewModel()
    /**
     * Created lazily by getGestureDetector, so an overridden createGestureDetector is used from
     * the first touch on.
     */
    private var gestureDetector: GestureDetectorCompat? = null
    private var viewCallback: ControlsCallback? = null
    private var playbackPositionListener: ((BaseVideoData, Long) -> Unit)? = null
    /**
     * Holds whatever value seekTo last received; getRemainingTime returns it unchanged.
     */
    private var currentPosition: Long = 0
    private var onFullscreenAction: () -> Unit = {}
    private var seekStartListener: ((ZExoSeekbar.SeekbarData) -> Unit)? = null
    private var seekStopListener: ((ZExoSeekbar.SeekbarData) -> Unit)? = null

    private var seekChangeListener: ((ZExoSeekbar.SeekbarData) -> Unit)? = null

    private var seekTickListener: ((ZExoSeekbar.SeekbarData) -> Unit)? = null

    private var controlsEnabled = true
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this model, so
     * construction must happen on a thread that has one.
     */
    private var handler2 = Handler()
    /**
     * When run, calls onControlsHidden; getProgressRunnable2 returns it.
     */
    private var hideControlsTask = Runnable { onControlsHidden() }
    /**
     * When run, calls onHideTimerExpired, which fades the controls out; getHideRunnable returns
     * it.
     */
    private var showControlsTask = Runnable { onHideTimerExpired() }
    /**
     * Starts as SeekbarData(0, 0, 0L) rather than null, so getSeekbarModel is non-null before the
     * first onSeekbarUpdate.
     */
    private var seekbarState: ZExoSeekbar.SeekbarData? = ZExoSeekbar.SeekbarData(0, 0, 0L)
    private var onTitleChanged: (String) -> Unit = {}
    /**
     * Placeholder texts shown until setCurrentTimeText and setDurationText replace them.
     */
    private var currentTimeText: String = "00:00"
    private var totalTimeText: String = "--:--"
    /**
     * Holds an empty marker array; nothing in this class adds markers.
     */
    private var seekbarMarkers = ZExoSeekbar.MarkerData(LongArray(0))

    private var controlsVisibility2 = View.GONE
    /**
     * Only read, never written in this class, so isPlaybackReady returns true unless a subclass
     * overrides it.
     */
    private var playbackReady = true
    private var soundVisibility = View.GONE
    /**
     * Set only by setPaused: VISIBLE while paused, GONE while playing.
     */
    private var seekbarVisibility = View.GONE
    /**
     * Every event goes to the gesture detector, and returning true consumes it so the view's own
     * touch handling never runs.
     */
    private var touchListener: View.OnTouchListener = object : View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            getGestureDetector()?.onTouchEvent(event)
            return true
        }
    }

    /**
     * While isControlsVisible is true, the event is left unconsumed (false) for the view's normal
     * handling; otherwise it feeds the detector and is consumed.
     */
    private var fullscreenTouchListener: View.OnTouchListener = object : View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if (isControlsVisible()) {
                return false
            }
            getGestureDetector()?.onTouchEvent(event)
            return true
        }
    }

    /**
     * The overrides from here down to toggleFullscreen forward to
     * PlaybackControls.ControlsDelegate, passing this model so the delegate can use the accessors
     * declared below.
     */
    override fun setDurationMs(durationMs: Long?) {
        PlaybackControls.ControlsDelegate.updateDurationText(this, durationMs)
    }

    open fun updatePlaybackTimes(positionMs: Long?, durationMs: Long?) {
        PlaybackControls.ControlsDelegate.updateRemainingTime(this, positionMs, durationMs)
    }

    open fun reloadPlayback() {
        PlaybackControls.ControlsDelegate.reloadPlayback(this)
    }

    override fun resetHideTimer() {
        PlaybackControls.ControlsDelegate.cancelHide(this)
    }

    open fun seekToPosition(positionMs: Long) {
        PlaybackControls.ControlsDelegate.seekToPosition(this, positionMs)
    }

    protected open fun getController(): VideoItemListener? {
        return controller
    }

    open fun createGestureDetector(): GestureDetectorCompat {
        return PlaybackControls.ControlsDelegate.createGestureDetector(this)
    }

    override fun hideControls() {
        PlaybackControls.ControlsDelegate.fadeOutControls(this)
    }

    override fun updateProgress() {
        PlaybackControls.ControlsDelegate.updateSeekbar(this)
    }

    override fun resetProgress() {
        PlaybackControls.ControlsDelegate.cancelProgress(this)
    }

    /**
     * Also runs through hideControlsTask, updateVideoData and removeCallbacks; its body calls
     * restartProgress, not a hide.
     */
    override fun onControlsHidden() {
        PlaybackControls.ControlsDelegate.restartProgress(this)
    }

    open fun onSeekStart(): Unit? {
        return PlaybackControls.ControlsDelegate.onSeekStarted(this)
    }

    override fun onScrubEnd() {
        PlaybackControls.ControlsDelegate.onSeekFinished(this)
    }

    /**
     * Makes the same delegate call as hideControls; it is the body of showControlsTask.
     */
    open fun onHideTimerExpired() {
        PlaybackControls.ControlsDelegate.fadeOutControls(this)
    }

    override fun showControls() {
        PlaybackControls.ControlsDelegate.fadeInControls(this)
    }

    override fun play() {
        PlaybackControls.ControlsDelegate.play(this)
    }

    override fun onScrubSeek(position: Long): Unit? {
        return PlaybackControls.ControlsDelegate.seekPlayerTo(this, position)
    }

    open fun onPositionChanged(positionMs: Long?) {
        PlaybackControls.ControlsDelegate.updateCurrentTime(this, positionMs)
    }

    override fun pause() {
        PlaybackControls.ControlsDelegate.pause(this)
    }

    open fun toggleMute() {
        PlaybackControls.ControlsDelegate.toggleMute(this)
    }

    open fun toggleFullscreen() {
        PlaybackControls.ControlsDelegate.onFullscreenClick(this)
    }

    /**
     * The cast is unchecked: a non-null argument that is not BaseVideoData throws
     * ClassCastException, while null passes through.
     */
    override fun setItem(data: Any?) {
        updateVideoData((data as BaseVideoData?))
    }

    /**
     * controlsEnabled starts true, so fullscreenTouchListener lets events through until
     * setControlsVisible(false) is called.
     */
    override fun isControlsVisible(): Boolean {
        return controlsEnabled
    }

    override fun setControlsVisible(value: Boolean) {
        controlsEnabled = value
    }

    override fun getSeeking(): Boolean {
        return controlsLocked
    }

    override fun setSeekbarActive(value: Boolean) {
        controlsLocked = value
    }

    override fun getHandler2(): Handler {
        return handler2
    }

    override fun getProgressRunnable2(): Runnable? {
        return hideControlsTask
    }

    override fun getHideRunnable(): Runnable? {
        return showControlsTask
    }

    /**
     * Caches the first detector created; later calls return that same instance.
     */
    open fun getGestureDetector(): GestureDetectorCompat? {
        if (gestureDetector == null) {
            gestureDetector = createGestureDetector()
        }
        return gestureDetector
    }

    open fun setViewCallback(callback: ControlsCallback?) {
        viewCallback = callback
    }

    override fun getControlsCallback(): ControlsCallback? {
        return viewCallback
    }

    open fun setOnFullscreenAction(action: () -> Unit) {
        onFullscreenAction = action
    }

    override fun getFullscreenAction(): () -> Unit {
        return onFullscreenAction
    }

    open fun setPlaybackPositionListener(listener: ((data: BaseVideoData, position: Long) -> Unit)?) {
        playbackPositionListener = listener
    }

    override fun getOnPlaybackInfoChanged(): ((data: BaseVideoData, position: Long) -> Unit)? {
        return playbackPositionListener
    }

    override fun getRemainingTimeCallback(): (String) -> Unit {
        return onTitleChanged
    }

    open fun setRemainingTimeCallback(callback: (String) -> Unit) {
        onTitleChanged = callback
    }

    override fun seekTo(position: Long) {
        currentPosition = position
    }

    override fun getRemainingTime(): Long {
        return currentPosition
    }

    open fun setSeekStartListener(listener: ((ZExoSeekbar.SeekbarData) -> Unit)?) {
        seekStartListener = listener
    }

    override fun getOnSeekStart(): ((ZExoSeekbar.SeekbarData) -> Unit)? {
        return seekStartListener
    }

    open fun setSeekStopListener(listener: ((ZExoSeekbar.SeekbarData) -> Unit)?) {
        seekStopListener = listener
    }

    override fun getOnSeekStop(): ((ZExoSeekbar.SeekbarData) -> Unit)? {
        return seekStopListener
    }

    override fun getOnFastForward(): ((ZExoSeekbar.SeekbarData) -> Unit)? {
        return seekChangeListener
    }

    override fun getOnFastRewind(): ((ZExoSeekbar.SeekbarData) -> Unit)? {
        return seekTickListener
    }

    /**
     * Returns a pixel corner-radius dimension, not a width-to-height ratio, and only when the data
     * is VideoViewStrokeData with both makeCornersRounded and showStroke set; any other case gives
     * 0.
     */
    override fun getVideoAspectRatio(): Float {
        val video = videoData
        if (video is VideoViewStrokeData && video.makeCornersRounded && video.showStroke) {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()
        } else {
            return 0F
        }
    }

    override fun getSeekbarModel(): ZExoSeekbar.SeekbarData? {
        return seekbarState
    }

    /**
     * Passing null clears the state; notifying BR.seekbarModel makes bound views re-read it.
     */
    override fun onSeekbarUpdate(data: ZExoSeekbar.SeekbarData?) {
        seekbarState = data
        notifyPropertyChanged(BR.seekbarModel)
    }

    open fun getCurrentTimeText(): String {
        return currentTimeText
    }

    override fun setCurrentTimeText(updatedText: String) {
        currentTimeText = updatedText
        notifyPropertyChanged(BR.currentTimeText)
    }

    open fun getTotalTimeText(): String {
        return totalTimeText
    }

    override fun setDurationText(updatedText: String) {
        totalTimeText = updatedText
        notifyPropertyChanged(BR.totalTimeText)
    }

    open fun getSeekbarMarkers(): ZExoSeekbar.MarkerData? {
        return seekbarMarkers
    }

    /**
     * Returns false when the data does not implement AutoHideControlsHolder, or when it is null.
     */
    override fun getInteractive(): Boolean {
        return (videoData as? AutoHideControlsHolder)?.autoHideControls ?: false
    }

    /**
     * Only VideoViewFullscreenData with isFullscreen == true gives VISIBLE; any other data type,
     * or null, gives GONE.
     */
    open fun getFullscreenVisibilityState(): Int {
        return if ((videoData as? VideoViewFullscreenData)?.isFullscreen == true) View.VISIBLE else View.GONE
    }

    protected open fun isPlaybackReady(): Boolean {
        return playbackReady
    }

    protected open fun setSeekbarVisibility(value: Int) {
        seekbarVisibility = value
    }

    open fun getSeekbarVisibility(): Int {
        return seekbarVisibility
    }

    /**
     * Stroke data is applied first, and non-stroke data passes null, which hands the helper null.
     * After the super call, autoplay == 0 forces the paused state, which shows the seekbar. A null
     * config leaves the paused state untouched. onControlsHidden then runs for every item.
     */
    override fun updateVideoData(data: BaseVideoData?) {
        setStrokeData(data as? VideoViewStrokeData)
        super.updateVideoData(data)
        if (getVideoConfig()?.autoplay == 0) {
            setPaused(true)
        }
        onControlsHidden()
    }

    /**
     * Reads the VideoUtils.NetworkUtils.isSoundEnabled flag on every call, so the icon text
     * matches the flag at the moment of binding.
     */
    fun getSoundIconText(): String {
        return if (VideoUtils.NetworkUtils.isSoundEnabled) {
            ResourceUtils.getString(R.string.icon_font_sound_on)
        } else {
            ResourceUtils.getString(R.string.icon_font_sound_no)
        }
    }

    /**
     * The background and spacing apply only while the seekbar controls group is GONE, which is
     * always true in ExpandableVideoViewModel.
     */
    fun getMuteButtonBackground(): Drawable? {
        return if (getControlsVisibility2() == View.GONE) ResourceUtils.getDrawable(R.drawable.bg_video_control_button) else null
    }

    fun getMuteButtonSpacing(): Int {
        return if (getControlsVisibility2() == View.GONE) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro) else 0
    }

    open fun setTouchListener(listener: View.OnTouchListener) {
        touchListener = listener
    }

    open fun getTouchListener(): View.OnTouchListener {
        return touchListener
    }

    fun getFullscreenTouchListener(): View.OnTouchListener {
        return fullscreenTouchListener
    }

    /**
     * Unlike getFullscreenVisibilityState, this depends only on isControlsShown and not on the
     * item data.
     */
    fun getFullscreenVisibility(): Int {
        return if (isControlsShown()) View.VISIBLE else View.GONE
    }

    open fun getSeekbarVisibilityForState(): Int {
        return if (isControlsShown()) getSeekbarVisibility() else View.GONE
    }

    /**
     * All three checks must hold, and a null config gives GONE. For example, expandable 1 with
     * orientation 0 gives GONE even while controls are shown.
     */
    open fun getExpandVisibility(): Int {
        if (isControlsShown()) {
            if (getVideoConfig()?.expandable == 1) {
                if (getVideoConfig()?.orientation == 1) {
                    return View.VISIBLE
                }
            }
        }
        return View.GONE
    }

    /**
     * Follows the same pattern as getMuteVisibility: VISIBLE only when controls are shown and the
     * matching config flag equals 1.
     */
    open fun getControlsVisibility2(): Int {
        if (isControlsShown()) {
            if (getVideoConfig()?.showSeekbar == 1) {
                return View.VISIBLE
            }
        }
        return View.GONE
    }

    open fun getMuteVisibility(): Int {
        if (isControlsShown()) {
            if (getVideoConfig()?.showMute == 1) {
                return View.VISIBLE
            }
        }
        return View.GONE
    }

    /**
     * Changes no state; it only re-notifies BR.paused.
     */
    override fun showPlayIcon() {
        notifyPropertyChanged(BR.paused)
    }

    /**
     * With no view callback set, showOverlays and hideOverlays do nothing.
     */
    open fun showOverlays() {
        getControlsCallback()?.fadeTo(1f)
    }

    override fun hideOverlays() {
        getControlsCallback()?.fadeTo(0f)
    }

    /**
     * notifyChange makes every bound property be re-read, unlike the single-property notifications
     * used in the setters.
     */
    open fun refreshControls() {
        notifyChange()
    }

    override fun refreshView() {
        notifyChange()
    }

    /**
     * Calls the controller's isPlaybackReady and discards the result; with a null controller
     * nothing happens.
     */
    override fun resetPlayback() {
        getController()?.isPlaybackReady()
    }

    /**
     * Goes through onScrubEnd, the same path as finishing a scrub.
     */
    override fun startProgressUpdates() {
        onScrubEnd()
    }

    override fun startProgressUpdates2() {
        PlaybackControls.ControlsDelegate.restartProgress(this)
    }

    override fun stopProgressUpdates2() {
        PlaybackControls.ControlsDelegate.cancelProgress(this)
    }

    /**
     * Registers this model as a player listener; returns null when playerHelper is null.
     */
    override fun prepare(): Unit? {
        return playerHelper?.addListener(this)
    }

    /**
     * trackPlayback reuses the seek-start path, and removeCallbacks reuses onControlsHidden.
     */
    override fun trackPlayback() {
        onSeekStart()
    }

    override fun removeCallbacks() {
        onControlsHidden()
    }

    /**
     * The network observer is added in prepareRecovery and removed in onReleased, so these two
     * calls are expected to pair up.
     */
    override fun prepareRecovery() {
        addNetworkObserver()
    }

    override fun onReleased() {
        removeNetworkObserver()
    }

    override fun setMuted(value: Boolean) {
        super.setMuted(value)
        notifyPropertyChanged(BR.mutingVideo)
    }

    open fun onVideoReady(videoData: BaseVideoData, videoInfo: PlaybackInfo) {
        getController()?.onVideoReady(videoData, videoInfo)
    }

    override fun showForwardOverlay() {
        getControlsCallback()?.flashForwardIcon()
    }

    /**
     * Consumes the close request (returns true) only while getVideoVisibility is VISIBLE, hiding
     * the progress; otherwise it returns false and changes nothing.
     */
    open fun onCloseRequested(): Boolean {
        if (getVideoVisibility() == View.VISIBLE) {
            setProgressVisible(false)
            return true
        }
        return false
    }

    /**
     * hideRewindOverlay flashes the rewind icon, while hideForwardOverlay fades all overlays to 0.
     */
    override fun hideRewindOverlay() {
        getControlsCallback()?.flashRewindIcon()
    }

    /**
     * A null error is reported as unhandled without consulting PlaybackHost.PlayerSwitcher.
     */
    override fun handleError(error: ExoPlaybackException?): Boolean {
        return error != null && PlaybackHost.PlayerSwitcher.handlePlaybackError(this, error)
    }

    override fun stopProgressUpdates() {
        PlaybackControls.ControlsDelegate.cancelProgress(this)
    }

    /**
     * Only pauses, through playerHelper; nothing happens when playerHelper is null.
     */
    override fun releasePlayer() {
        playerHelper?.pause()
    }

    override fun reportError(error: ExoPlaybackException?) {
        trackError(error)
    }

    /**
     * Controls are shown when loading ends (value false); starting to load does not hide them.
     */
    override fun setLoading(value: Boolean) {
        super.setLoading(value)
        if (!value) {
            showControls()
        }
    }

    override fun setProgressVisible(value: Boolean) {
        super.setProgressVisible(value)
        notifyPropertyChanged(BR.showProgress)
    }

    /**
     * Does not call super: the paused state shows up only as seekbar visibility plus a BR.paused
     * notification. For example, setPaused(true) sets seekbarVisibility to VISIBLE.
     */
    override fun setPaused(value: Boolean) {
        setSeekbarVisibility(if (value) View.VISIBLE else View.GONE)
        notifyPropertyChanged(BR.paused)
    }

    /**
     * Copying the properties into locals lets the null check smart-cast them. Without both the
     * player and the container, only the data is updated.
     */
    override fun restartPlayback(videoData: BaseVideoData, playbackInfo: PlaybackInfo) {
        updateVideoData(videoData)
        val view = toroPlayer
        val videoContainer = container
        if (view != null && videoContainer != null) {
            attachPlayer(view, videoContainer, playbackInfo)
        }
    }

    /**
     * These two make the same delegate calls as onPositionChanged and updatePlaybackTimes.
     */
    override fun setCurrentPosition(currentPosition: Long?) {
        PlaybackControls.ControlsDelegate.updateCurrentTime(this, currentPosition)
    }

    override fun updateSeekbarRange(currentPosition: Long?, duration: Long?) {
        PlaybackControls.ControlsDelegate.updateRemainingTime(this, currentPosition, duration)
    }

    override fun hideForwardOverlay() {
        hideOverlays()
    }

    /**
     * Gestures are ignored while the seekbar is being dragged.
     */
    override fun isLocked(): Boolean = getSeeking()

    /**
     * The scrub position is not used here; the start is handled by onSeekStart.
     */
    override fun onScrubStart(position: Long) {
        onSeekStart()
    }

    override fun onScrubMove() {
        updateProgress()
    }

    /**
     * Every control-visibility getter relies on this. For example, while getVideoVisibility is
     * VISIBLE, the mute, expand, seekbar and fullscreen getters all return GONE.
     */
    protected fun isControlsShown(): Boolean {
        return isPlaybackReady() && getVideoVisibility() == View.GONE
    }

    /**
     * The stroke getters below read from the helper, which updateVideoData refreshes for each
     * item.
     */
    open fun setStrokeData(strokeData: VideoViewStrokeData?) {
        strokeHelper.updateStrokeData(strokeData)
    }

    open fun getStrokeRadius(): Float = strokeHelper.cornerRadius

    open fun getStrokeColor(): Int = strokeHelper.strokeColor

    open fun getStrokeWidth(): Int = strokeHelper.strokeWidth
}
