/*
 * Loads an event's schedule through ScheduleLoader and a TicketListViewModel, then shows an
 * optional header video and a tab bar over a ViewPager. onCreate builds the view model from the
 * "event_id" extra and gives the overlay its starting data before observing. Only after that does
 * it call reload, so the overlay is ready for the first LOADING emission. Resource status drives
 * the shared NitroOverlay: LOADING and ERROR change its type, while SUCCESS hides it and builds
 * the header and tabs from the response. The activity is passed to the header video's view model,
 * and onVideoReady opens a full-screen player.
 */
package com.application.zomato.zomaland.v2

import com.application.zomato.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.application.zomato.zomaland.v2.data.ZLScheduleHeaderData
import com.application.zomato.zomaland.v2.data.ZLScheduleResponse
import com.application.zomato.zomaland.v2.data.ZLScheduleTabData
import com.application.zomato.zomaland.v2.fetch.RetrofitDataFetcher
import com.application.zomato.zomaland.v2.fetch.ScheduleLoader
import com.application.zomato.zomaland.v2.viewmodel.TicketListViewModel
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.binding.VideoAllControlsBinding
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.android.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.data.VideoAllControlsType1Data
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.utils.ExoToroPlayerImpl
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout

class ZomalandScheduleActivity : ZToolBarActivity(), VideoItemListener {



    /**
     * Created only in setupViewPager, so it stays uninitialised until a SUCCESS response that has
     * tabs arrives.
     */
    private lateinit var pagerAdapter: TabPagerAdapter

    private lateinit var viewModel : TicketListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zomaland_schedule)

        // A null intent or a missing extra gives event id 0.
        val eventId = intent?.getIntExtra("event_id",0)?: 0
        val fetcher = ScheduleLoader(RetrofitDataFetcher(),eventId)
        viewModel = ViewModelProvider(this,TicketListViewModel.TicketListViewModelFactory(fetcher)).get(TicketListViewModel::class.java)
        // Must be assigned before showFinish, which writes into it, and before any observer can
        // fire.
        zomalandNitroOverlay = findViewById(R.id.zomalandNitroOverlay)
        showFinish()
        observeViewModel()
        setToolbarTitleWithBack(
            ResourceUtils.getString(R.string.schedule_string),
            true,
            0,
            View.OnClickListener {
                finish()
            })
        setToolbarElevation(true)
        viewModel.reload()
    }

    private fun setupViewPager(tabs: List<ZLScheduleTabData>) {

        pagerAdapter = TabPagerAdapter(supportFragmentManager,tabs )
        findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        findViewById<ZTabsLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))
        findViewById<ViewPager>(R.id.view_pager).visibility = View.VISIBLE
        findViewById<ZTabsLayout>(R.id.tab_layout).visibility = View.VISIBLE


    }

    /**
     * Gives the overlay its starting data, with the numeric types set as they stand; its retry
     * click calls reload, and later states are applied to this same overlay view.
     */
    private fun showFinish() {

        val overlay = NitroOverlayData()
        overlay.overlayType = 2

        overlay.sizeType = 1


        overlay.progressBarType = 1

        overlay.setNcvRefreshClickListener {
            viewModel.reload()
        }
        zomalandNitroOverlay.setItem(overlay)
    }

    /**
     * Declared after its first use in the class body, but set in onCreate before showFinish reads
     * it.
     */
    private lateinit var zomalandNitroOverlay: NitroOverlay<NitroOverlayData>

    private fun observeViewModel() {

        viewModel.tickets.observe(this, Observer {
            it?.let {
                when (it.status) {
                    Resource.Status.LOADING -> showLoading()
                    Resource.Status.ERROR -> showErrorMessage(it.message)
                    Resource.Status.SUCCESS -> renderSchedule(it.data!!)
                }
            }
        })
    }


    private fun renderSchedule(result: ZLScheduleResponse) {

        // Moves the overlay off its loading state before content is added; the header and the tabs
        // are each optional and skipped when null.
        zomalandNitroOverlay.setOverlayType(0)

        result.header?.let{
            addVideoHeader(it)
        }
        result.tabs?.let{
            setupViewPager(it)
        }
    }

    private fun addVideoHeader(header: ZLScheduleHeaderData) {
        val videoData = header.videoData
        // Without video data no header view is added at all.
        if(videoData != null){
            val inflater = LayoutInflater.from(this)

            val viewRoot = inflater.inflate(com.zomato.ui.android.R.layout.layout_video_all_controls_type1, null, false)
            val binding = VideoAllControlsBinding.bindView(viewRoot)
            val viewModel = NonContainerVideoAllControlsType1VM(this)
            // Registering the video view model as a lifecycle observer lets it receive the
            // activity's lifecycle events.
            lifecycle.addObserver(viewModel)
            val playerView = binding.includedBinding.playerView
            val container = ExoToroPlayerImpl(playerView, viewModel)
            binding.viewModel = viewModel
            (container.getPlayableView() as? PlayerView)?.let {
                viewModel.bindPlayer(it, VideoAllControlsType1Data(videoData).apply {
                    thumbBackgroundColor = ResourceUtils.getColor(com.library.zomato.ordering.R.color.sushi_black)
                }, PlaybackInfo())
            }
            // Each successful render adds another view to header_container; nothing here removes
            // an earlier one.
            findViewById<FrameLayout>(R.id.header_container).addView(viewRoot)
        }
    }

    private fun showLoading() {
        zomalandNitroOverlay.setOverlayType(2)
    }

    private fun showErrorMessage(message: String?) {
        // Reuses the overlay's current data when there is any; if that data is null, setItem
        // receives null.
        val data = zomalandNitroOverlay.data?.apply {
            overlayType = 1
            noContentViewData = buildEmptyState(message)
        }
        zomalandNitroOverlay.setItem(data)
    }

    /**
     * Chooses the empty-state type: offline gives 0, online with a null or empty message gives 1,
     * and online with a message gives -1 with the empty-cart icon and that text. For example,
     * "Server busy" while connected yields type -1 showing "Server busy".
     */
    private fun buildEmptyState(message: String?): EmptyStateData {
        val emptyState = EmptyStateData()
        if (NetworkUtils.isAppNetworkConnected()) {
            if (TextUtils.isEmpty(message)) {
                emptyState.type = 1
            } else {
                emptyState.type = -1
                emptyState.setIconRes(EmptyStateImages.emptyCartIconRes)
                emptyState.message = message ?: ""
            }
        } else {
            emptyState.type = 0
        }
        return emptyState
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    companion object {

        /**
         * Stores the id under "event_id", the key that onCreate reads.
         */
        fun createIntent(activity: Activity, id: Int): Intent {
            return Intent(activity, ZomalandScheduleActivity::class.java).apply {
                putExtra("event_id", id)
            }

        }

    }

    // Always reports ready, as the schedule's pages do, so playback is never held back here.
    override fun isPlaybackReady(): Boolean = true

    override fun onVideoReady(videoData: BaseVideoData, playbackInfo: PlaybackInfo) {
        // The final argument is 1 only when the video's full-screen config has orientation 1 and
        // forceFullScreen 1; any other values, or a missing config, give 0.
        FullScreenVideoPlayer0Activity.launchFromContext(this, videoData, playbackInfo, 2, 0,
            if (videoData.fullScreenVideoConfig?.orientation == 1 &&
                videoData.fullScreenVideoConfig?.forceFullScreen == 1) 1 else 0)
    }

}
