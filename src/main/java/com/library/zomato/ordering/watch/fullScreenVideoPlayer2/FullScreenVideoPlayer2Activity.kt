/*
 * Full-screen player that shows a vertical list of video snippets from a PlaylistViewModel, which
 * is built from the "queryParams" extra of the launching intent. onCreate styles the window, turns
 * autoplay on, wires the back and share buttons and the Container list, then observes the view
 * model and calls reload. When an active index arrives, the list scrolls that item to the top and
 * makes it the current item; a dismiss event moves on to the next one. Shared state is
 * currentPosition, which updateCurrentItem uses so that only one snippet plays and all others
 * pause.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import com.library.zomato.ordering.R
import android.animation.AnimatorInflater
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.watch.VideoShareManager
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.customViews.ZVideoTextSnippetType2
import com.zomato.ui.android.video.toro.CacheManager
import com.zomato.ui.android.video.toro.widget.Container
import com.zomato.ui.android.video.utils.VideoUtils.NetworkUtils
import com.zomato.ui.android.video.utils.PlaybackErrors
import com.zomato.ui.android.video.utils.VideoPlayback
import com.zomato.ui.android.video.viewRenderer.VideoTextSnippetType2ViewRenderer
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.setFullscreenWindow
import com.zomato.zdatakit.accessibility.LoginHelper
import java.util.HashMap

class FullScreenVideoPlayer2Activity : BaseAppCompactActivity() {

    private var viewModel : PlaylistViewModel? = null
    private var pendingSelection = false
    /**
     * Read when the activity is constructed, before onCreate forces autoplay on, so onBackPressed
     * can put back the value the user had.
     */
    private var autoPlayDisabledAtStart = !NetworkUtils.isAutoPlayAllowed()
    /**
     * Lazy, so the renderer gets the view model as its interaction callback. The first access
     * comes from the results observer, which runs after observeViewModel has assigned viewModel.
     */
    private val adapter by lazy {
        UniversalAdapter(
            listOf(
                VideoTextSnippetType2ViewRenderer(
                    viewModel as ZVideoTextSnippetType2.VideoSnippetInteraction?
                )
            )
        )
    }
    private var currentPosition = -1

    /**
     * Routes smooth scrolls through TopSmoothScroller, so the target item lines up with the top of
     * the list instead of just scrolling into view.
     */
    private val layoutManager = object : LinearLayoutManager(this) {
        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
            val smoothScroller = TopSmoothScroller(recyclerView, recyclerView?.context)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Create function for returning intent with the screen's query params
     * [queryParams] is a map of string to string
     */
    companion object {
        /**
         * The HashMap is Serializable and is stored under "queryParams", the key createViewModel
         * reads back. A null map is allowed and simply yields null there.
         */
        @JvmStatic
        fun createIntent(context: Context, queryParams: HashMap<String, String>?) : Intent {
            val intent = Intent(context, FullScreenVideoPlayer2Activity::class.java)
            intent.putExtra("queryParams", queryParams)
            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the status bar and fullscreen flags are in place before
        // any content is attached.
        applyWindowStyle()
        super.onCreate(savedInstanceState)

        ViewUtils.setFullScreenLayout(window)
        setContentView(R.layout.activity_full_screen_video_player2)

        // Forces autoplay for this screen. onBackPressed restores the earlier value.
        NetworkUtils.setAutoPlayAllowed(true)

        setupButtons()
        observeViewModel()
    }

    private fun setupButtons() {
        findViewById<ZIconFontTextView>(R.id.backButton).stateListAnimator = AnimatorInflater.loadStateListAnimator(this, R.animator.scale_animator)
        findViewById<ZIconFontTextView>(R.id.backButton).setOnClickListener { onBackPressed() }

        findViewById<ZIconFontTextView>(R.id.shareButton).stateListAnimator = AnimatorInflater.loadStateListAnimator(this, R.animator.scale_animator)
        findViewById<ZIconFontTextView>(R.id.shareButton).setOnClickListener(ShareClickListener(this))

        setupRecyclerView()
    }

    private fun setupRecyclerView(){
        findViewById<Container>(R.id.rv).setLayoutManager(layoutManager)
        findViewById<Container>(R.id.rv).setCacheManager(CacheManager.DEFAULT)
        findViewById<Container>(R.id.rv).setPlayerSelector(PlaybackErrors.getPlayerSelector())
        findViewById<Container>(R.id.rv).addItemDecoration(
            SpacingDecoration(
                SpacingFactory()
            )
        )
    }

    private fun observeViewModel() {
        viewModel = createViewModel()
        viewModel?.overlayLiveData?.observe(this) { data ->
            findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay)?.setItem(data)
        }

        viewModel?.titleLiveData?.observe(this) { data ->
            findViewById<ZTextView>(R.id.pageTitle).bindZTextData(data)
            // Shows the share button only when the page-level share data has non-blank text, which
            // is what ShareClickListener sends.
            val isSharable = !(viewModel?.shareData?.getSharableText().isNullOrBlank())
            findViewById<ZIconFontTextView>(R.id.shareButton).visibility = if(isSharable) View.VISIBLE else View.GONE
        }

        viewModel?.resultsLiveData?.observe(this) {
            // Null emissions are ignored, so the adapter is attached only once real results exist.
            if (it == null) return@observe
            findViewById<Container>(R.id.rv).adapter = adapter
            adapter.addItems(it)
        }

        viewModel?.activeIndexLiveData?.observe(this) { position ->
            if (position == null) return@observe
            findViewById<Container>(R.id.rv).post {
                findViewById<Container>(R.id.rv).apply {
                    // Pads the bottom by half the height of the first child, for example 400px for
                    // an 800px item, so items near the end still have room to scroll toward the
                    // top.
                    getChildAt(0)?.height?.takeIf { it > 0 }?.let {
                        setPadding(0, 0, 0, it / 2)
                    }
                    // Jumps to the item before the target first, for example to 4 for position 5,
                    // so the smooth scroll that follows only covers one item.
                    scrollToPosition(position - 1)
                    smoothScrollToPosition(position)
                }
                // Called inside post along with the scroll, after layout, so
                // findViewHolderForAdapterPosition can find the holders it needs to play or pause.
                updateCurrentItem(position)
            }
        }

        viewModel?.dismissEvent?.observe(this) {
            scrollToNext()
        }

        viewModel?.urlEvent?.observe(this) {
            LoginHelper.handleUrl(this, it)
        }

        // The pair carries a snippet and a value passed through to tracking. This path shares that
        // snippet's own video text rather than the page-level share data.
        viewModel?.seekbarEvent?.observe(this) {
            it ?: return@observe
            val video = it.first?.video
            val sharableText = video?.shareData?.getSharableText()
            VideoShareManager.shareVideo(
                this,
                sharableText
            ) { appName ->
                VideoV14EventsTracker.trackPlayer2ShareButtonTap(
                    it.first?.trackingDataList,
                    it.first?.cleverTapTrackingDataList,
                    it.second,
                    appName
                )
            }
        }

        viewModel?.reload()
    }

    override fun onBackPressed() {
        // Turns autoplay back off only if it was disabled before this screen forced it on.
        if(NetworkUtils.isAutoPlayAllowed() && autoPlayDisabledAtStart) {
            NetworkUtils.setAutoPlayAllowed(false)
        }
        finish()
    }

    private fun scrollToNext() {
        val targetPos = currentPosition + 1
        findViewById<Container>(R.id.rv).apply {
            this@FullScreenVideoPlayer2Activity.layoutManager.findFirstVisibleItemPosition()
            // Inside apply, adapter resolves to the Container's own nullable adapter, so a missing
            // adapter gives 0.
            val maxPos = adapter?.itemCount ?: 0
            if(targetPos <= maxPos) {

                findViewById<Container>(R.id.rv).smoothScrollToPosition(targetPos)
                // findViewByPosition returns null when the target has not been laid out yet. In
                // that case currentPosition stays unchanged and no play or pause happens.
                val newPos = this@FullScreenVideoPlayer2Activity.layoutManager.findViewByPosition(targetPos)
                if (newPos != null) {
                    updateCurrentItem(findViewById<Container>(R.id.rv).getChildAdapterPosition(newPos))
                }
            }
        }
    }

    /**
     * Does nothing when the position is already current. Otherwise it plays the holder at position
     * and pauses every other one. Holders that are not attached come back null and are skipped.
     */
    private fun updateCurrentItem(position: Int) {
        pendingSelection = true
        if (currentPosition != position) {
            currentPosition = position
            val max = adapter.itemCount
            findViewById<Container>(R.id.rv).apply {
                for (i in 0 until max) {
                    if (i == position) {
                        (findViewHolderForAdapterPosition(i) as? VideoPlayback)?.play()
                    } else {
                        (findViewHolderForAdapterPosition(i) as? VideoPlayback)?.pause()
                    }
                }
            }
        }
    }

    /**
     * Sets up the design of the window.
     */
    private fun applyWindowStyle() {
        ViewUtils.setStatusBarColorRes(this, R.color.sushi_black)
        StatusBarHelper.clearLightStatusBar(this)
        setFullscreenWindow(window)
    }

    private class ShareClickListener(activity: FullScreenVideoPlayer2Activity) :
        View.OnClickListener {
        /**
         * Holds the activity so that each click reads the view model's current share data rather
         * than a value captured at setup.
         */
        private val activity = activity
        override fun onClick(v: View?) {
            val sharableText = activity.viewModel?.shareData?.getSharableText()
            VideoShareManager.shareVideo(
                activity,
                sharableText
            ) { appName ->
                activity.viewModel?.trackClick(
                    appName
                )
            }
        }
    }

    /**
     * Returns a fresh config for every item, so each item gets the same bottom gap from
     * sushi_spacing_extra and the default left, right and top spacing.
     */
    private class SpacingFactory : SpacingDecoration.SpacingProvider {
        override fun getSpacingConfiguration(
            position: Int,
            itemView: View,
            parent: RecyclerView
        ): SpacingConfiguration {
            return SpacingConfig()
        }

        private class SpacingConfig : SpacingConfiguration {
            // for left, right and top we are using defaults
            override val bottomSpacing: Int
                get() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        }
    }

    private class TopSmoothScroller(recyclerView: RecyclerView?, context: Context?) : LinearSmoothScroller(context) {
        val container = recyclerView
        /**
         * -1 is LinearSmoothScroller.SNAP_TO_START, which aligns the target's top edge with the
         * list's top edge.
         */
        override fun getVerticalSnapPreference() = -1
    }

    /**
     * This function create a new view model or return present view model for this activity
     * This will use the "queryParams" serializable extra of the intent to get query params
     */
    private fun createViewModel() : PlaylistViewModel {
        // ViewModelProvider returns the existing PlaylistViewModel for this activity if there is
        // one, for example after a rotation. The factory, and with it the read of the extra, runs
        // only when none exists yet.
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // A missing extra or one of a different type becomes null, and the repository is
                // then built with no query params.
                val queryParams = intent?.getSerializableExtra("queryParams") as? HashMap<String, String>
                return PlaylistViewModel(PlaylistRepository(queryParams)) as T
            }
        }).get(PlaylistViewModel::class.java)
    }
}
