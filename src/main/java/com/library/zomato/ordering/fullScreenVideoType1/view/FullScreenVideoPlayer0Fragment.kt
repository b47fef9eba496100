/*
 * Shows a full-screen video player above a scrolling list of snippets and passes playback events
 * on to a host. A view model built from the page data in the fragment arguments drives everything
 * through LiveData. Page data creates the video snippet view model and connects its callbacks to
 * the PlaybackListener. List data fills the UniversalAdapter, and sticky CTA data binds the bottom
 * button. Events open or close the app bar, change the list, or open a deeplink. onViewCreated
 * must call observeViewModel first, because setupAdapter and setupRecyclerView both read the view
 * model it creates.
 */
package com.library.zomato.ordering.fullScreenVideoType1.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.R
import com.library.zomato.ordering.databinding.FragmentFullScreenVideoBinding
import com.library.zomato.ordering.fullScreenVideoType1.data.FullScreenVideoPlayer0Repository
import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoSnippetVM
import com.library.zomato.ordering.fullScreenVideoType1.domain.SnippetState
import com.library.zomato.ordering.utils.ComponentLocator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.recyclerViews.universalRV.renderers.DropdownHeaderRenderer
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.DropdownHeaderViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.baseViewModels.controls.ControlsAnimator
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.data.VideoAllControlsType1Data
import com.zomato.ui.android.video.toro.CacheManager
import com.zomato.ui.android.video.toro.widget.Container
import com.zomato.ui.android.video.utils.PlaybackErrors
import com.zomato.ui.android.video.utils.VideoUtils
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.ColorItemDecoration
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.ActionListener
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType10Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZButtonRenderer
import com.zomato.zdatakit.accessibility.LoginHelper

class FullScreenVideoPlayer0Fragment : BaseFragment() {
    /**
     * Set in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentFullScreenVideoBinding
    /**
     * Created together with the binding, so it exists before stickyCtaLiveData can deliver a
     * value.
     */
    private lateinit var stickyCtaButtonVH: StickyCtaBinder
    /**
     * Null when the resolved host does not implement PlaybackListener; every callback goes through
     * ?. so events are then dropped without error.
     */
    private var listener: PlaybackListener? = null
    /**
     * Stays null until observeViewModel runs, which is why getResultIntent and dismissVideo need
     * fallbacks.
     */
    private var viewModel: FullScreenVideoPlayer0ViewModel? = null
    /**
     * Written only by the offset listener that applyAspectRatio registers; otherwise it keeps its
     * initial true.
     */
    private var appBarExpanded: Boolean = true
    /**
     * Built in setupAdapter after the view model exists, since its renderers take the view model
     * as their listener.
     */
    private lateinit var adapter: UniversalAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the container only supplies layout parameters.
        binding = FragmentFullScreenVideoBinding.inflate(layoutInflater, container, false)
        stickyCtaButtonVH = StickyCtaBinder(binding.stickyInclude)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the context: if a parent exists but does not
        // implement PlaybackListener, the context is never tried and listener becomes null.
        listener = (parentFragment ?: context) as? PlaybackListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run first so that viewModel is non-null when the adapter renderers and the binding
        // receive it.
        observeViewModel()
        setupAdapter()
        setupRecyclerView()
    }

    fun getResultIntent(): Intent {
        // Returns an empty Intent when the view model has not been created yet.
        return viewModel?.createResultIntent() ?: Intent()
    }

    private fun setupRecyclerView() {
        binding.appBarLayout.setExpanded(true, true)
        val linearLayoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
        // binding.recyclerView is the toro Container, so it also takes the player cache and the
        // selector for which player plays.
        binding.recyclerView.setCacheManager(CacheManager.DEFAULT)
        binding.recyclerView.setPlayerSelector(PlaybackErrors.getPlayerSelector())
        // Paints each row with the background colour that BgColorProvider reports for that
        // position.
        binding.recyclerView.addItemDecoration(
            ColorItemDecoration(
                BgColorProvider(
                    binding.recyclerView,
                    this
                )
            )
        )
        binding.recyclerView.addItemDecoration(
            SpacingDecoration(
                object : SpacingDecoration.SpacingProvider {
                    override fun getSpacingConfiguration(
                        channelPos: Int,
                        child: View,
                        parent: RecyclerView
                    ): SpacingConfiguration? {
                        // Rows that are not SpacingConfigurationHolder, including a null from
                        // getOrNull, get no spacing configuration.
                        return adapter.getItems().getOrNull(channelPos).let {
                            (it as? SpacingConfigurationHolder)?.spacingConfiguration
                        }
                    }
                }
            )
        )
        // Non-null here because observeViewModel already ran in onViewCreated.
        binding.viewModel = viewModel
    }

    /**
     * Yields null when no view model exists, otherwise whatever scheduleSoundEnable returns.
     */
    fun dismissVideo(): Unit? {
        return viewModel?.scheduleSoundEnable()
    }

    /**
     * Reads fragment.adapter whenever it draws, so colours always follow the adapter's current
     * items.
     */
    private class BgColorProvider(
        private val container: Container,
        private val fragment: FullScreenVideoPlayer0Fragment
    ) : ColorItemDecoration.ColorProvider {
        /**
         * Returns null when the row has no bgColor or is not a BgColorHolder; otherwise it
         * resolves the colour data against the container's context.
         */
        override fun getColorAt(pos: Int): Int? {
            return fragment.adapter.getItems().getOrNull(pos).let {
                val someColor = (it as? BgColorHolder)?.bgColor
                container.context?.let { context ->
                    someColor?.let { color -> context.getColorFromData(color) }
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel = createViewModel()
        // Registered on the fragment lifecycle, not the view lifecycle, so the view model must be
        // a LifecycleObserver.
        lifecycle.addObserver(viewModel!!)

        viewModel?.apply {
            // All observers are tied to viewLifecycleOwner, so they are removed when the view is
            // destroyed and re-added on the next onViewCreated.
            pageDataLiveData.observe(
                viewLifecycleOwner,
                PageDataObserver(viewModel!!, this@FullScreenVideoPlayer0Fragment)
            )


            // A null list is replaced by an empty one, which clears the adapter.
            universalRvLiveData.observe(viewLifecycleOwner, Observer { it ->
                adapter.replaceItems(it ?: ArrayList())
            })

            stickyCtaLiveData.observe(viewLifecycleOwner, Observer {
                stickyCtaButtonVH.bind(it)
            })

            eventLiveData.observe(viewLifecycleOwner, Observer {
                when (it) {
                    // No content left: asks the host to finish.
                    SnippetState.EmptyState -> {
                        listener?.showFinish()
                    }

                    SnippetState.ResetState -> {
                        // Redraws every row without changing the item list.
                        adapter.notifyDataSetChanged()
                    }

                    is SnippetState.ItemsLoadedState -> {
                        // Collapses the app bar with animation before the loaded rows are
                        // inserted.
                        binding.appBarLayout.setExpanded(false, true)
                        adapter.insertItems(it.list)
                    }

                    is SnippetState.ItemsAppendedState -> {
                        expandAndScrollToTop()
                        // Starts at position 1, so the first row always stays; the event list's
                        // size is passed as the second argument.
                        adapter.removeItemRange(1, it.list.count())
                    }

                    is SnippetState.DeeplinkState -> {
                        // Skipped when the fragment is detached and has no context.
                        context?.let { attachedContext -> LoginHelper.openDeeplink(attachedContext, it.deeplink) }
                    }
                }
            })

        }
    }

    /**
     * The view model must implement all three listener interfaces, or the casts throw; a null view
     * model passes null to each renderer.
     */
    private fun setupAdapter() {
        adapter = UniversalAdapter(
            listOf(
                DropdownHeaderRenderer(viewModel as DropdownHeaderViewModel.ExpandListener?),
                ImageTextType10Renderer(viewModel as SnippetInteraction?),
                TextItemRenderer(),
                ZButtonRenderer(viewModel as ActionListener?)
            )
        )
    }

    private fun expandAndScrollToTop() {
        binding.appBarLayout.setExpanded(true, true)
        binding.recyclerView.scrollToPosition(0)
    }


    /**
     * Ignores null page data, then binds before applying the aspect ratio, because the ratio is
     * read from the snippetVM that bindPageData creates.
     */
    private class PageDataObserver(
        private val viewModel: FullScreenVideoPlayer0ViewModel,
        private val fragment: FullScreenVideoPlayer0Fragment
    ) : Observer<FullScreenVideoPageData?> {
        override fun onChanged(it: FullScreenVideoPageData?) {
            onPageDataChanged(it)
        }

        fun onPageDataChanged(it: FullScreenVideoPageData?) {
            if (it != null) {
                fragment.bindPageData(it)
                fragment.applyAspectRatio(viewModel.snippetVM?.getAspectRatioString())
            }
        }
    }

    /**
     * The snippet view model is created only once, when it is still null and the page has
     * videoData. It is stored on the retained view model, so a recreated fragment reuses it. The
     * callbacks below are set again on every emission so they point at this fragment's listener.
     */
    private fun bindPageData(it: FullScreenVideoPageData) {
        viewModel?.apply {
            if (snippetVM == null) {
                val vData = it.videoData
                if (vData != null) {
                    val playerView = binding.videoSnippet.includedBinding.playerView
                    val vceData = VideoAllControlsType1Data(vData)
                    // Marks the controls data as full-screen before the snippet view model is
                    // built from it.
                    vceData.isFullscreen = true
                    // Inside apply, this is the page view model, which the snippet view model
                    // receives as its owner.
                    snippetVM = FullScreenVideoSnippetVM(
                        playerView,
                        vceData,
                        it.playbackInfo,
                        this
                    )
                }
            }

            snippetVM?.onProgressUpdate = { baseVideoData, position, duration, isPlaying, isReady ->
                listener?.onVideoProgress(baseVideoData, position, duration, isPlaying, isReady)
            }

            snippetVM?.onPlaybackStateChanged = { baseVideoData, position, duration, isPlaying, isReady ->
                listener?.onVideoStateChanged(baseVideoData, position, duration, isPlaying, isReady)
            }

            snippetVM?.onSelected = {
                listener?.onVideoClicked(it)
            }

            // Forwards VideoUtils.isAutoPlayAllowed() as the second argument and isPlaying as the
            // third.
            snippetVM?.onAutoPlayChanged = { baseVideoData, isPlaying ->
                listener?.onVideoPlaybackToggled(baseVideoData, VideoUtils.isAutoPlayAllowed(), isPlaying)
            }

            // Playback errors reach the listener through onVideoResolutionChanged, with the
            // resolution value passed as errorType.
            snippetVM?.onError = { baseVideoData, position, resolution ->
                listener?.onVideoResolutionChanged(
                    baseVideoData,
                    position,
                    resolution
                )
            }

            binding.videoSnippet.apply {
                snippetVM?.run {
                    // Looks up a ComponentLocator among the parent providers and passes it
                    // "fragment_tag"; when none is found, nothing happens.
                    setOnBackClick {
                        val componentLocator =
                            findParentProvider(ComponentLocator::class.java) as ComponentLocator?

                        componentLocator?.onValue("fragment_tag")
                    }

                    // The controls animation acts on the controls container and on the rewind and
                    // forward icons found under the snippet root.
                    setViewCallback(
                        ControlsAnimator.createControlsCallback(
                            binding.videoSnippet.controlsContainer,
                            binding.videoSnippet.root.findViewById(R.id.rewindIcon),
                            binding.videoSnippet.root.findViewById(R.id.forwardIcon)
                        )
                    )

                    // The touch listener is installed only when the snippet view model supplies
                    // one.
                    getFullscreenTouchListener()?.let {
                        binding.videoSnippet.bottomContainer.setOnTouchListener(
                            it
                        )
                    }

                    // Attaches the current binding's player view, so a reused snippet view model
                    // plays into the new view.
                    attachPlayerView(
                        binding.videoSnippet.includedBinding.playerView
                    )


                }
                // Bound even when snippetVM is still null because the page had no videoData.
                setViewModel(snippetVM)
            }
        }
    }

    /**
     * Expects "X:Y" with numeric parts: a value without a colon throws IndexOutOfBoundsException,
     * and non-numbers throw NumberFormatException. For example, "16:9" on a 1080 px wide screen
     * gives 1080 * 9 / 16 = 607.5 px.
     */
    private fun applyAspectRatio(aspectRatioVal: String?) {
        if (!aspectRatioVal.isNullOrBlank()) {
            val aspectRatio = aspectRatioVal.split(":")
            val aspectRatioX = aspectRatio[0].toFloat()
            val aspectRatioY = aspectRatio[1].toFloat()
            val height = ViewUtils.getScreenWidth() * aspectRatioY / aspectRatioX
            /*
            * If the video height for the given aspect ratio exceeds translation_100,
            * track whether the app bar is expanded while scrolling
            */
            if (ResourceUtils.getDimensionPixelOffset(R.dimen.translation_100) < height) {
                // AppBarLayout offsets run from 0 (fully expanded) to negative values while
                // collapsing; -50 counts as expanded and -150 does not.
                binding.appBarLayout.addOnOffsetChangedListener(
                    AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                        appBarExpanded = verticalOffset > -100f
                    }
                )


            }
        }
    }

    /**
     * ViewModelProvider scopes the instance to this fragment, so the factory runs only when no
     * instance exists yet.
     */
    private fun createViewModel(): FullScreenVideoPlayer0ViewModel {
        return ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Gets null page data when the arguments or the key are missing.
                    val repository = FullScreenVideoPlayer0Repository(
                        arguments?.getParcelable(
                            "FullScreenVideoPageData"
                        )
                    )
                    // Ignores modelClass and always builds this one type, hence the unchecked
                    // cast.
                    return FullScreenVideoPlayer0ViewModel(repository) as T
                }
            }).get(FullScreenVideoPlayer0ViewModel::class.java)
    }

    companion object Factory {
        /**
         * Creates the fragment with the page data in its arguments.
         * @param pageData : FullScreenVideoPageData
         * @return FullScreenVideoPlayer0Fragment
         */
        fun newInstance(pageData: FullScreenVideoPageData): FullScreenVideoPlayer0Fragment {
            val fragment = FullScreenVideoPlayer0Fragment()
            val bundle = Bundle()
            // This key must match the one createViewModel reads back.
            bundle.putParcelable(
                "FullScreenVideoPageData",
                pageData
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Receives the video playback events of this fragment.
     */
    open interface PlaybackListener {
        /**
         * Called when the view model emits EmptyState.
         */
        fun showFinish()
        /**
         * Called when the snippet view model's onSelected fires.
         */
        fun onVideoClicked(baseVideoData: BaseVideoData)
        /**
         * Called from the snippet's onAutoPlayChanged callback.
         */
        fun onVideoPlaybackToggled(
            baseVideoData: BaseVideoData,
            isPlayWhenReady: Boolean,
            playbackState: Long
        )

        /**
         * Called from the snippet's onError callback.
         */
        fun onVideoResolutionChanged(
            baseVideoData: BaseVideoData,
            currentPosition: Long,
            errorType: String
        )

        /**
         * Receives the onProgressUpdate values in order: position, duration, isPlaying and isReady
         * fill the four slots after baseVideoData.
         */
        fun onVideoProgress(
            baseVideoData: BaseVideoData?,
            currentPosition: Long,
            bufferPosition: Long,
            isBuffering: Boolean,
            isNetEnabled: Boolean
        )

        /**
         * Receives the onPlaybackStateChanged values in the same order as onVideoProgress.
         */
        fun onVideoStateChanged(
            baseVideoData: BaseVideoData?,
            currentPosition: Long,
            bufferPosition: Long,
            isBuffering: Boolean,
            isNetEnabled: Boolean
        )
    }
}
