/*
 * Shows one schedule tab as a list of text, separator, event details and video rows. newInstance
 * packs a ZomalandStarter into the arguments, and onCreate reads it back. onViewCreated then
 * builds, in order, a ScheduleViewModel from the starter's tabs, a fresh adapter, an items
 * observer and the RecyclerView setup. Item lists emitted by the view model replace the adapter's
 * contents. The fragment also acts as the video listener and opens a full-screen player when a
 * video is ready.
 */
package com.application.zomato.zomaland.v2

import com.application.zomato.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomaland.v2.data.ZomalandStarter
import com.application.zomato.zomaland.v2.ticket.EventDetailsSnippetRenderer
import com.application.zomato.zomaland.v2.viewmodel.ScheduleViewModel
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.CacheManager
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.utils.PlaybackErrors
import com.zomato.ui.android.video.viewRenderer.VideoAllControlsType1Renderer
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.TextRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import kotlinx.android.synthetic.main.layout_zl_schedule_fragment.*

class ZomalandScheduleFragment : BaseFragment(), VideoItemListener {

    companion object {
        /**
         * The starter goes into the arguments rather than a constructor value so it survives the
         * system recreating the fragment, and onCreate reads it back under the same key.
         */
        fun newInstance(starter: ZomalandStarter): ZomalandScheduleFragment {
            val fragment = ZomalandScheduleFragment()
            val bundle = Bundle()
            bundle.putSerializable("extra_starter", starter)
            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var adapter: UniversalAdapter
    private lateinit var viewModel: ScheduleViewModel

    private lateinit var starter: ZomalandStarter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_zl_schedule_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument, or one that is not a ZomalandStarter, fails here before any view is
        // built.
        starter = arguments?.getSerializable("extra_starter") as? ZomalandStarter
                ?: throw RuntimeException("Unable to retrieve starter")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabs = starter.tabs
        val factory = ScheduleViewModel.ScheduleViewModelFactory(tabs)

        // The view model is scoped to this fragment, so the factory's tabs are used only when no
        // instance exists yet.
        viewModel = ViewModelProvider(this, factory).get(ScheduleViewModel::class.java)
        adapter = UniversalAdapter(createRenderers())

        // Observing has to come after the adapter is created, because the observer writes straight
        // into adapter.
        observeViewModel()
        setupRecyclerView()
    }

    // The video renderer gets this fragment as its VideoItemListener.
    private fun createRenderers(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return listOf(
                TextRenderer(),
                SeparatorRenderer2(),
                EventDetailsSnippetRenderer(),
                VideoAllControlsType1Renderer(this))
    }

    private fun setupRecyclerView() {
        with(rv) {
            adapter = this@ZomalandScheduleFragment.adapter
            layoutManager = LinearLayoutManager(this@ZomalandScheduleFragment.context)

            setCacheManager(CacheManager.DEFAULT)
            setPlayerSelector(PlaybackErrors.getPlayerSelector())

            // Drop every decoration added earlier before adding the current ones
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }

            // Spacing is added before the alpha decoration, and both look up items through the
            // same adapter instance.
            addItemDecoration(SpacingDecoration(EventSpacingProvider(this@ZomalandScheduleFragment.adapter)))
            addItemDecoration(InactiveAlphaDecoration())
        }
    }

    private fun observeViewModel() {
        viewModel.getItems().observe(this, Observer { adapter.replaceItems(it) })
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)

        // The hint can arrive before the view exists, so resumption is checked first and rv is
        // read with safe calls.
        if (isResumed && visible) {
            // Moves the list to the first item shortly after the tab is shown
            rv?.postDelayed({ rv?.scrollToPosition(0) }, 1200L)
        }
    }

    override fun isPlaybackReady(): Boolean {
        // Playback is reported as ready in every case.
        return true;
    }

    override fun onVideoReady(videoData: BaseVideoData, playbackInfo: PlaybackInfo) {
        // The last argument is 1 only when the config has orientation 1 and forceFullScreen 1. A
        // null config, or for example orientation 1 with forceFullScreen 0, gives 0.
        FullScreenVideoPlayer0Activity.launchFromContext(
                context, videoData, playbackInfo,
                2, 0,
                if (videoData.fullScreenVideoConfig?.orientation == 1 && videoData.fullScreenVideoConfig?.forceFullScreen == 1) 1 else 0
                )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
