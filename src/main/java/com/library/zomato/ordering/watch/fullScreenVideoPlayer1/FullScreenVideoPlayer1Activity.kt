/*
 * Runs a full-screen video page. It reads either page data or query parameters from the launching
 * intent and builds a page view model through a custom factory. When media data arrives, it binds
 * a video view model to the player view. LiveData observers show the title, description and browse
 * button only in portrait, and view-model events dismiss or remove the detail bottom sheet or flip
 * the orientation. A back press first closes the sheet, then leaves landscape, then finishes with
 * the selected show detail as the result. Playback callbacks add up watch and seek time on the
 * video data and send tracking events.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import com.library.zomato.ordering.R
import android.animation.AnimatorInflater
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import com.library.zomato.ordering.databinding.LayoutFullScreenVideoPlayer1Binding
import com.library.zomato.ordering.watch.VideoShareManager
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.zomato.ui.android.animation.BounceAnimator
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.baseViewModels.controls.ControlsAnimator
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.customViews.ZExoSeekbar.SeekbarData
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.utils.VideoUtils
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.setFullscreenWindow
import com.zomato.ui.lib.utils.setOvalBackground
import java.io.Serializable
import java.util.HashMap

class FullScreenVideoPlayer1Activity : BaseAppCompactActivity() {

    /**
     * Set in onCreate before any other method runs; later code relies on that with !!.
     */
    private var binding: LayoutFullScreenVideoPlayer1Binding? = null

    /**
     * Obtained from ViewModelProvider, so the same instance survives a rotation while this
     * activity is recreated.
     */
    private var viewModel: FullScreenVideoPlayer1PageVM? = null
    /**
     * Stays null when the intent has no page_data extra or it has another type, as with
     * launchForResult.
     */
    private var pageData: FullScreenVideoPlayer1PageData? = null
    /**
     * Created once and shown again on later taps. removeBottomSheetFragment drops it from the
     * fragment manager but leaves this reference in place.
     */
    private var bottomSheetFragment: TvShowDetailBottomSheetFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Status bar colour and full-screen window flags are applied before super.onCreate and
        // before the content view is set.
        hideSystemUi()
        super.onCreate(savedInstanceState)
        binding = LayoutFullScreenVideoPlayer1Binding.inflate(layoutInflater)
        setContentView(binding!!.getRoot())

        // The safe cast yields null instead of throwing when the extra is missing or of another
        // type.
        pageData = if (intent != null) {
            intent.getSerializableExtra("page_data") as? FullScreenVideoPlayer1PageData
        } else {
            null
        }
        showFinish()
        observeViewModel()
        // Playback starts muted. closeWithResult undoes this only when the page data says the
        // video was not muted before.
        VideoUtils.setMuted(true)

        // After recreation in landscape, any restored sheet is closed, because showBottomSheet
        // never opens it in landscape.
        if (isLandscape) {
            dismissBottomSheet()
        }
    }

    override fun onStart() {
        super.onStart()
        // Posting waits for the decor view to be laid out, so its width and height are not zero.
        // For example, 1080 / (2400 - 80) gives about 0.466.
        window.decorView.post {
            viewModel?.setAspectRatio2(
                (window.decorView.width) / (window.decorView.height.toFloat() - ViewUtils.getStatusBarHeight()))
            // The screen orientation and the reload follow the ratio so that the reload already
            // sees the new aspectRatio2 and the current orientation.
            viewModel?.setScreenOrientation(resources.configuration.orientation)
            viewModel?.reloadPage()
        }
    }

    /**
     * When focus comes back, for example after the share chooser, the system bars are hidden
     * again, unless the bottom sheet is visible.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && bottomSheetFragment?.isVisible != true) {
            hideSystemUi()
        }
    }

    /**
     * Back handling goes in order: a visible sheet is dismissed, landscape turns to portrait, and
     * only portrait without a sheet finishes with a result.
     */
    @Suppress("MissingSuperCall")
    override fun onBackPressed() {
        if (bottomSheetFragment?.isVisible == true) {
            dismissBottomSheet()
        } else if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            toggleOrientation()
        } else {
            closeWithResult()
        }
    }

    /**
     * Sets up the close and share buttons with a press-scale animator and styles the play button
     * with an oval background. The browse button, title and description all open the bottom sheet.
     */
    private fun showFinish() {
        binding!!.crossButton.stateListAnimator = AnimatorInflater.loadStateListAnimator(
            this,
            R.animator.scale_animator
        )
        binding!!.crossButton.setOnClickListener { closeWithResult() }
        binding!!.exoPlay.setOvalBackground(
            resources.getColor(R.color.color_black_alpha_forty_four),
            resources.getColor(R.color.sushi_white),
            resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
        )

        binding!!.shareButton.stateListAnimator = AnimatorInflater.loadStateListAnimator(
            this,
            R.animator.scale_animator
        )
        binding!!.shareButton.setOnClickListener(ShareClickListener())
        // Only the browse button sends a tap event, with the current seekbar state, before opening
        // the sheet.
        binding!!.browseButton.setOnClickListener {
            VideoV14EventsTracker.trackPlayer1BrowseButtonTap(
                viewModel?.getCurrentParentData()?.trackingDataList,
                viewModel?.getCurrentParentData()?.cleverTapTrackingDataList,
                viewModel?.videoVM?.getSeekbarModel()
            )
            showBottomSheet()
        }
        binding!!.videoTitle.setOnClickListener {
            showBottomSheet()
        }
        binding!!.videoDescription.setOnClickListener {
            showBottomSheet()
        }
    }

    /**
     * Must run after pageData is read, because the factory captures pageData. The view model is
     * also added as a lifecycle observer of this activity.
     */
    private fun observeViewModel() {
        viewModel = createViewModel()
        lifecycle.addObserver(viewModel!!)

        viewModel?.overlayData?.observe(this,
            Observer<NitroOverlayData?> { data -> (binding?.overlay as? NitroOverlay)?.setItem(data) })

        // Each refresh signal switches the player to zoom resize mode.
        viewModel?.refreshSignal?.observe(this, Observer {
            binding?.layoutVideoBaseIncludeId?.playerView?.resizeMode = RESIZE_MODE_ZOOM
        })

        viewModel?.mediaData?.observe(this, DataObserver())
        // Visibility depends on the orientation at the moment a value is emitted. In landscape the
        // text is hidden and not bound.
        viewModel?.titleText?.observe(this, Observer { data ->
            if (isLandscape) {
                binding!!.videoTitle.setVisibility(View.GONE)
            } else {
                binding!!.videoTitle.setVisibility(View.VISIBLE)
                binding!!.videoTitle.bindZTextData(data)
            }
        })

        viewModel?.descriptionText?.observe(this, Observer { data ->
            if (isLandscape) {
                binding!!.videoDescription.setVisibility(View.GONE)
            } else {
                binding!!.videoDescription.setVisibility(View.VISIBLE)
                binding!!.videoDescription.bindZTextData(data)
            }
        })

        // The button is hidden in landscape or when there is no button data.
        viewModel?.buttonData?.observe(this, Observer { buttonData ->
            if (isLandscape || buttonData == null) {
                binding!!.browseButton.setVisibility(View.GONE)
            } else {
                binding!!.browseButton.setVisibility(View.VISIBLE)
                binding!!.browseButton.bind(buttonData)
            }
        })

        // A page change closes the sheet, a track click flips the orientation, and a reset only
        // removes the sheet fragment.
        viewModel?.pageChangeEvent?.observe(this,
            Observer<Void?> { _ -> dismissBottomSheet() })

        viewModel?.trackClickEvent?.observe(this,
            Observer<Void?> { _ -> toggleOrientation() })

        viewModel?.resetEvent?.observe(this,
            Observer<Void?> { _ -> removeBottomSheetFragment() })
    }

    /**
     * The factory ignores modelClass and always builds the page view model around a
     * FullScreenVideoPlayer1ViewModel made from pageData and the query_params extra. It runs only
     * when no stored instance exists, so after a rotation the first pageData stays in use.
     */
    private fun createViewModel(): FullScreenVideoPlayer1PageVM {
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return FullScreenVideoPlayer1PageVM(
                    FullScreenVideoPlayer1ViewModel(
                        pageData, intent
                            .getSerializableExtra("query_params") as? HashMap<String, String>
                    )
                ) as T
            }
        }).get(FullScreenVideoPlayer1PageVM::class.java)
    }

    /**
     * Applies a black status bar with light icons cleared and makes the window full-screen.
     */
    private fun hideSystemUi() {
        ViewUtils.setStatusBarColorRes(this, R.color.sushi_black)
        StatusBarHelper.clearLightStatusBar(this)
        window?.let { setFullscreenWindow(window = it) }
    }

    /**
     * Unmutes only when playback is muted now and page data exists with isMutedPreviously false.
     * Without page data, the muted state is left as it is.
     */
    private fun closeWithResult() {
        if (VideoUtils.isMuted() && pageData != null && !pageData!!.isMutedPreviously) {
            VideoUtils.setMuted(false)
        }
        // Watch time is tracked before the show detail is taken for the result.
        viewModel?.trackWatchTime()

        val intent = Intent()
        intent.putExtra(
            "tv_show_page_data",
            viewModel?.deselectAndGetTvShowDetail() as Serializable?
        )
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Read fresh on each access, so it reflects the current configuration.
     */
    private val isLandscape: Boolean
        get() = resources?.configuration?.orientation == ORIENTATION_LANDSCAPE

    /**
     * Setting requestedOrientation to a fixed value also keeps the screen in that orientation from
     * then on.
     */
    private fun toggleOrientation() {
        viewModel?.setScreenOrientation(resources.configuration.orientation)
        // The screen orientation is stored from the orientation before the change. Then the
        // opposite orientation is requested, which triggers a configuration change.
        requestedOrientation = if (resources.configuration.orientation == ORIENTATION_PORTRAIT)
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Does nothing in landscape. Otherwise it blocks resuming, stops playback and resets the
     * controls' hide timer, so the video stays paused while the sheet is open.
     */
    private fun showBottomSheet() {
        if (isLandscape) {
            return
        }
        viewModel?.setResumeBlocked(true)
        viewModel?.videoVM?.run {
            this.onPlaybackStopped()
            this.resetHideTimer()
        }

        if (bottomSheetFragment == null) {
            // Sheet data comes from the page data when present, and otherwise from the view
            // model's show detail.
            bottomSheetFragment = TvShowDetailBottomSheetFragment.newInstance(
                pageData?.tvShowDetailPageData?.bottomSheetData
                    ?: viewModel?.getTvShowDetail()?.bottomSheetData, viewModel
            )

        }
        bottomSheetFragment?.show(supportFragmentManager, BOTTOM_SHEET_FRAGMENT_TAG)
    }

    /**
     * Dismisses the tagged fragment only if it is a DialogFragment whose dialog is showing. The
     * finally block then removes the fragment in every case, even if the lookup threw.
     */
    private fun dismissBottomSheet() {
        try {
            val fragment: Fragment? =
                supportFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)
            if (fragment is DialogFragment) {
                val dialogFragment = fragment
                if (dialogFragment.dialog != null) {
                    val dialog = dialogFragment.dialog
                    if (dialog != null && dialog.isShowing) {
                        dialogFragment.dismiss()
                    }
                }
            }
        } catch (e: Exception) {
        } finally {
            removeBottomSheetFragment()
        }
    }

    /**
     * commit() is asynchronous, so the fragment may still be attached right after this returns.
     */
    private fun removeBottomSheetFragment() {
        try {
            val fragment: Fragment? =
                supportFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)
            if (fragment != null) {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Null emissions are ignored. The first non-null emission creates the video view model with
     * tracking callbacks. Later emissions rebind it only for a different video id, and re-attach
     * the player view and controls each time.
     */
    private inner class DataObserver : Observer<FullScreenVideoPlayer1Data?> {
        override fun onChanged(data: FullScreenVideoPlayer1Data?) {
            if (data == null) {
                return
            }
            // When the config's orientation equals landscape, the activity asks for portrait.
            if (data.fullScreenVideoConfig?.orientation == ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            binding?.let {
                BounceAnimator.fadeIn(it.layoutVideoBaseIncludeId.playerView, true)

                if (viewModel?.videoVM == null) {
                    val videoVM =
                        object : FullScreenVideoPlayer1VM(viewModel as VideoItemListener) {
                            // Kept between the start and stop callbacks of one seek gesture.
                            var seekStartData: SeekbarData? = null
                            var seekStopData: SeekbarData? = null

                            override fun getOnSeekStart(): ((SeekbarData) -> Unit)? = {
                                seekStartData = it
                            }
                            override fun getOnSeekStop(): ((SeekbarData) -> Unit)? = {
                                seekStopData = it
                                // Positions are rounded to whole seconds before the seek time is added up
                                val startPosition = (seekStartData?.position?.plus(500))?.div(1000)
                                    ?: 0L
                                val stopPosition = (seekStopData?.position?.plus(500))?.div(1000)
                                    ?: 0L
                                videoData?.run {
                                    // For example, a start at 12400 ms rounds to 12 and a stop at
                                    // 45600 ms rounds to 46, which adds 34 seconds. A backward
                                    // seek adds a negative amount.
                                    this.totalSeekTime =
                                        this.totalSeekTime + (stopPosition - startPosition)
                                }
                                VideoV14EventsTracker.trackPlayer1VideoSeek(
                                    viewModel?.getCurrentParentData()?.trackingDataList,
                                    seekStartData,
                                    seekStopData
                                )
                            }
                            // Stamps the start of a watch interval, which onPause closes.
                            override var onPlay: (BaseVideoData?) -> Unit = {
                                videoData?.startWatchTime = System.currentTimeMillis()
                            }

                            override var onPause: (BaseVideoData?) -> Unit = {
                                videoData?.run {
                                    this.endWatchTime = System.currentTimeMillis()
                                    // For example, a play at 1000 ms and a pause at 6000 ms add
                                    // 5000 ms to totalWatchTime.
                                    this.totalWatchTime += (this.endWatchTime - this.startWatchTime)
                                }
                            }
                            // Play and pause events report the playback position and whether the
                            // action was automatic.
                            override var onTrackingStart: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? =
                                { _, position, _, auto, playPause ->
                                    VideoV14EventsTracker.trackPlayer1VideoPlayAction(
                                        viewModel?.getCurrentParentData()?.trackingDataList,
                                        viewModel?.getCurrentParentData()?.cleverTapTrackingDataList,
                                        position, auto
                                    )
                                }
                            override var onTrackingStop: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? =
                                { _, position, _, auto, playPause ->
                                    VideoV14EventsTracker.trackPlayer1VideoPauseAction(
                                        viewModel?.getCurrentParentData()?.trackingDataList,
                                        viewModel?.getCurrentParentData()?.cleverTapTrackingDataList,
                                        position, auto
                                    )
                                }
                            override fun getOnFastForward(): ((SeekbarData) -> Unit)? = { seekBarData ->
                                VideoV14EventsTracker.trackPlayer1VideoForward(
                                    viewModel?.getCurrentParentData()?.trackingDataList, seekBarData
                                )
                            }
                            override fun getOnFastRewind(): ((SeekbarData) -> Unit)? = { seekBarData ->
                                VideoV14EventsTracker.trackPlayer1VideoRewind(
                                    viewModel?.getCurrentParentData()?.trackingDataList, seekBarData
                                )
                            }
                            // The second callback argument is sent as the start watch time of the
                            // first-lag event.
                            override var analyticsCallback: ((BaseVideoData, Long, String) -> Unit)? =
                                { _, startWatchTime, _ ->
                                    VideoV14EventsTracker.trackPlayer1VideoFirstLag(
                                        viewModel?.getCurrentParentData()?.trackingDataList,
                                        startWatchTime
                                    )
                                }
                        }
                    // A new PlaybackInfo means the first bind uses default playback state.
                    videoVM.bindPlayer(
                        it.layoutVideoBaseIncludeId.playerView, data,
                        PlaybackInfo()
                    )
                    // Stored on the page view model, so later emissions and a recreated activity
                    // reuse it.
                    viewModel?.videoVM = videoVM
                } else {
                    // The same id is not bound again, so playback of the current video does not
                    // restart.
                    if (viewModel?.videoVM?.videoData?.id != data.id) {
                        viewModel?.videoVM?.bindData(data)
                    }

                    // When the video is already playing, the view model is told about the new
                    // data.
                    viewModel?.videoVM?.videoData?.isPlaying?.let { trackPlayPause ->
                        if (trackPlayPause == true) viewModel?.videoVM?.onDataUpdated()
                    }
                }

                // Runs on every emission because a recreated activity has a new player view and
                // new control views.
                it.viewModel = viewModel?.videoVM?.also { videoVM ->
                    videoVM.attachPlayerView(it.layoutVideoBaseIncludeId.playerView)
                    videoVM.setViewCallback(
                        ControlsAnimator.createControlsCallback(
                            it.controlsViewGroup, it.rewindIcon, it.forwardIcon
                        )
                    )
                }
            }
        }
    }

    private inner class ShareClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Shares the sharable text of the current media data. The callback sends a share event
            // with the location it reports and the current seekbar state.
            VideoShareManager.shareVideo(
                this@FullScreenVideoPlayer1Activity,
                viewModel?.mediaData?.value?.shareData?.getSharableText()
            ) { shareLocation ->
                VideoV14EventsTracker.trackPlayer1VideoShare(viewModel?.getCurrentParentData()?.trackingDataList,
                    viewModel?.getCurrentParentData()?.cleverTapTrackingDataList,
                    viewModel?.videoVM?.getSeekbarModel(),
                    shareLocation
                )
            }
        }
    }

    companion object {
        private const val BOTTOM_SHEET_FRAGMENT_TAG = "bottomSheetFragmentTag"

        /**
         * Starts the page with page data and expects no result.
         */
        fun launch(context: Context, data: FullScreenVideoPlayer1PageData?) {
            val intent = Intent(context, FullScreenVideoPlayer1Activity::class.java)
            intent.putExtra("page_data", data as Serializable?)
            context.startActivity(intent)
        }

        /**
         * Starts the page for a result with only query parameters. On close, the result intent
         * carries tv_show_page_data, and the caller matches it by this request code.
         */
        fun launchForResult(activity: Activity, queryParams: HashMap<String, String>?) {
            val intent = Intent(activity, FullScreenVideoPlayer1Activity::class.java)
            intent.putExtra(
                "query_params",
                queryParams as Serializable?
            )
            activity.startActivityForResult(
                intent,
                167
            )
        }
    }
}
