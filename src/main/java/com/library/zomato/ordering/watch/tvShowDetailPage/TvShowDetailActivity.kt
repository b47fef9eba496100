/*
 * Shows a TV show detail page: a header image with a play button that collapses under a toolbar, a
 * header area with a title and three subtitles, and a tab strip over a pager. onCreate wires up
 * the views, subscribes to a TvShowDetailViewModel, and then does one of two things. It either
 * opens the full-screen player for a result, or it calls retry on the view model. Page data
 * returned by the player goes back into the view model through onActivityResult. Two app bar
 * listeners share the offset, alpha and threshold fields. They fade the header texts and switch
 * toolbar colours and status bar style between the collapsed and expanded looks.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.library.zomato.ordering.R
import android.animation.AnimatorInflater
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.library.zomato.ordering.crystal.v4.view.setHeight
import com.library.zomato.ordering.nitro.menu.customisation.AppBarStateChangeListener
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageData
import com.library.zomato.ordering.watch.VideoShareManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.animation.fadeIn
import com.zomato.ui.android.animation.fadeOut
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.zViewPager.NoSwipeViewPager
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadTextImage
import com.zomato.ui.lib.utils.setOvalBackground
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import kotlin.math.abs

class TvShowDetailActivity : BaseAppCompactActivity() {
    /**
     * Absolute app bar offset in pixels. The offset listener overwrites it on every scroll step;
     * the listener receives it as zero or negative.
     */
    private var verticalOffset = 0
    private var alpha = 1f
    /**
     * -1 means not yet computed. The first offset callback sets it to 90% of totalScrollRange and
     * never changes it again; for example, a range of 500 gives 450.
     */
    private var collapseThreshold = -1f

    private var viewModel: TvShowDetailViewModel? = null
    /**
     * Set to true only inside the factory's create. That runs only when the ViewModelProvider has
     * no stored instance, so a view model kept across recreation leaves this false.
     */
    private var viewModelCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout extend under the status bar, so the header image can draw behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        StatusBarHelper.setLightStatusBar(this)
        setContentView(R.layout.activity_tv_show_detail)
        // Must come after setContentView, because every setup step looks up views by id.
        showFinish()
        // Runs before the branch below, so viewModel is set and viewModelCreated is final when
        // retry is checked.
        observeViewModel()
        // The null check stops the player from being relaunched on recreation. The presence of the
        // extra matters, not its value. The same queryParams map that feeds the page loader goes
        // to the player.
        if (savedInstanceState == null && intent.hasExtra("forward_to_player_1")) {
            FullScreenVideoPlayer1Activity.launchForResult(
                this,
                intent.getSerializableExtra("queryParams") as? HashMap<String, String>
            )
        } else if (savedInstanceState == null || viewModelCreated) {
            // Only the normal launch path, or a freshly created view model, triggers the load. In
            // the player path the page is filled from the returned result.
            viewModel?.retry()
        }
    }

    /**
     * A missing extra, or one of another type, reaches setPageData as null. Any result other than
     * RESULT_OK leaves the view model untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 167 is the request code used when the full screen player is opened for a result
        if (requestCode == 167) {
            if (resultCode == RESULT_OK) {
                viewModel?.setPageData(
                    data?.getSerializableExtra("tv_show_page_data") as? TvShowDetailPageData
                )
            }
        }
    }

    /**
     * Order matters little here except that all of these need the content view. The overlay gets
     * an opaque black background.
     */
    private fun showFinish() {
        setupBackButton()
        setupPlayButtonAndHeader()
        setupAppBarListeners()
        setupBottomSheetMargins()
        findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay).setBackgroundColor(
            ResourceUtils.getColor2(
                R.color.sushi_black
            )
        )
    }

    private fun setupBackButton() {
        findViewById<ZIconFontTextView>(R.id.backButton).apply {
            // The scale animator gives press feedback; the play and share buttons get the same
            // one.
            stateListAnimator = AnimatorInflater.loadStateListAnimator(
                this@TvShowDetailActivity,
                R.animator.scale_animator
            )
        }
        findViewById<ZIconFontTextView>(R.id.backButton).setOnClickListener {
            finish()
        }
    }

    private fun setupPlayButtonAndHeader() {
        // Tapping the header image and tapping the play button both lead to the same
        // playFirstEpisode call.
        findViewById<ZRoundedImageView>(R.id.headerImage).setOnClickListener {
            viewModel?.playFirstEpisode()
        }
        val playButton = findViewById<ZIconFontTextView>(R.id.playButton).apply {
            stateListAnimator = AnimatorInflater.loadStateListAnimator(
                this@TvShowDetailActivity,
                R.animator.scale_animator
            )
        }

        // Gives the play button an oval background built from a semi-transparent black, white and
        // a small stroke width.
        playButton.apply {
            setOvalBackground(
                resources.getColor(R.color.color_black_alpha_fifty),
                resources.getColor(R.color.sushi_white),
                resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
            )
        }
        findViewById<ZIconFontTextView>(R.id.playButton).setOnClickListener {
            viewModel?.playFirstEpisode()
        }

        // Header height is 3/5 of the screen width
        val headerHeight = (ViewUtils.getScreenWidth() / 1.66666667f).toInt()
        // post defers the resize until the view is attached. Example: a 1080 px wide screen gives
        // 1080 / 1.66666667 ≈ 647.99, truncated to 647. With a 120 px action button, the play
        // button's top margin is 647 / 4 + 60 = 161 + 60 = 221.
        findViewById<ZRoundedImageView>(R.id.headerImage)?.post {
            findViewById<ZRoundedImageView>(R.id.headerImage).setHeight(headerHeight)
            findViewById<ZIconFontTextView>(R.id.playButton).run {
                // Margins are applied only when the button sits directly in a
                // CollapsingToolbarLayout; with any other params type the margin is silently
                // skipped.
                val params = layoutParams as? CollapsingToolbarLayout.LayoutParams
                params?.setMargins(
                    0,
                    headerHeight / 4 + ResourceUtils.getDimensionPixelOffset2(R.dimen.video_large_action_button_width) / 2,
                    0,
                    0
                )
            }
        }

        // Pushes the header block down by the full header height, so it starts where the image
        // ends. The params are reassigned so the new margin is applied.
        findViewById<LinearLayout>(R.id.tvShowBottomSheetHeaderParent)?.post {
            val params = findViewById<LinearLayout>(R.id.tvShowBottomSheetHeaderParent).layoutParams
                    as? CollapsingToolbarLayout.LayoutParams
            params?.setMargins(0, headerHeight, 0, 0)
            if (params != null) {
                findViewById<LinearLayout>(R.id.tvShowBottomSheetHeaderParent).layoutParams = params
            }
        }
    }

    private fun setupAppBarListeners() {
        // The state listener and the offset listener below both call collapseUi or expandUi, so
        // one scroll can apply the same look more than once.
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (state == State.COLLAPSED) {
                    collapseUi()
                } else {
                    expandUi()
                }
            }
        })
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                this@TvShowDetailActivity.verticalOffset = abs(verticalOffset)
                // Computed lazily because totalScrollRange is only reliable once the app bar has
                // been laid out and is reporting offsets.
                if (collapseThreshold == -1f) {
                    collapseThreshold = appBarLayout.totalScrollRange * 0.9f
                }
                // Bottom sheet header fades out once the offset passes the threshold
                alpha =
                    if (this@TvShowDetailActivity.verticalOffset > collapseThreshold) (appBarLayout.totalScrollRange - this@TvShowDetailActivity.verticalOffset * 1.3f) / collapseThreshold else 1f
                // Example with a range of 500 and a threshold of 450: an offset of 400 keeps alpha
                // at 1. An offset of 460 gives (500 − 598) / 450 ≈ −0.22, which is below 0.1, so
                // collapseUi runs.
                if (alpha < 0.1f) {
                    collapseUi()
                } else {
                    expandUi()
                }
                // The same alpha is applied to the title, all three subtitles and the separator,
                // so they fade as one block.
                findViewById<ZTextView>(R.id.bottomSheetTitle).alpha = alpha
                findViewById<ZTextView>(R.id.bottomSheetSubtitle1).alpha = alpha
                findViewById<ZTextView>(R.id.bottomSheetSubtitle2).alpha = alpha
                findViewById<ZTextView>(R.id.bottomSheetSubtitle3).alpha = alpha
                findViewById<View>(R.id.separator).alpha = alpha
            }
        })
    }

    /**
     * Keeps the title clear of the right edge, for example of the share button. The params are
     * reassigned so the margin takes effect.
     */
    private fun setupBottomSheetMargins() {
        findViewById<ZTextView>(R.id.bottomSheetTitle).apply {
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            params?.marginEnd =
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            if (params != null) {
                layoutParams = params
            }
        }
    }

    private fun observeViewModel() {
        // Every LiveData here is nullable; a null one is simply never observed. All observers are
        // tied to this activity's lifecycle.
        viewModel = createViewModel().apply {
            overlayLiveData?.observe(this@TvShowDetailActivity, object : Observer<NitroOverlayData?> {
                override fun onChanged(t: NitroOverlayData?) {
                    // A null item is passed through to the overlay as is.
                    findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay)?.setItem(t)
                }
            })
            headerImageLiveData?.observe(this@TvShowDetailActivity, object : Observer<ZImageData?> {
                override fun onChanged(t: ZImageData?) {
                    findViewById<ZRoundedImageView>(R.id.headerImage)?.loadTextImage(
                        t
                    )
                    fadeIn(findViewById<ZRoundedImageView>(R.id.headerImage), true)
                }
            })
            shareDataLiveData?.observe(this@TvShowDetailActivity, ShareButtonObserver())
            // Both null and false hide the play button; fadeIn is called in either case.
            showPlayLiveData?.observe(this@TvShowDetailActivity, object : Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    findViewById<ZIconFontTextView>(R.id.playButton).visibility =
                        if (t == true) View.VISIBLE else View.GONE
                    fadeIn(findViewById<ZIconFontTextView>(R.id.playButton), true)
                }
            })

            // One title feeds both the toolbar title and the header title. The fall-down animation
            // replays on every emission.
            titleLiveData?.observe(this@TvShowDetailActivity, object : Observer<ZTextData?> {
                override fun onChanged(t: ZTextData?) {
                    findViewById<ZTextView>(R.id.toolbarTitle).bindZTextData(t)
                    findViewById<ZTextView>(R.id.bottomSheetTitle)
                        .bindZTextData(t)
                    findViewById<ZTextView>(R.id.bottomSheetTitle).startAnimation(
                        AnimationUtils.loadAnimation(
                            this@TvShowDetailActivity,
                            R.anim.item_animation_fall_down
                        )
                    )
                }
            })
            subtitle1LiveData?.observe(this@TvShowDetailActivity, object : Observer<ZTextData?> {
                override fun onChanged(t: ZTextData?) {
                    findViewById<ZTextView>(R.id.bottomSheetSubtitle1)
                        .bindZTextData(t)
                    findViewById<ZTextView>(R.id.bottomSheetSubtitle1).startAnimation(
                        AnimationUtils.loadAnimation(
                            this@TvShowDetailActivity,
                            R.anim.item_animation_fall_down
                        )
                    )
                }
            })
            subtitle2LiveData?.observe(this@TvShowDetailActivity, object : Observer<ZTextData?> {
                override fun onChanged(t: ZTextData?) {
                    findViewById<ZTextView>(R.id.bottomSheetSubtitle2)
                        .bindZTextData(t)
                    findViewById<ZTextView>(R.id.bottomSheetSubtitle2).startAnimation(
                        AnimationUtils.loadAnimation(
                            this@TvShowDetailActivity,
                            R.anim.item_animation_fall_down
                        )
                    )
                }
            })
            subtitle3LiveData?.observe(this@TvShowDetailActivity, object : Observer<ZTextData?> {
                override fun onChanged(t: ZTextData?) {
                    findViewById<ZTextView>(R.id.bottomSheetSubtitle3)
                        .bindZTextData(t)
                    findViewById<ZTextView>(R.id.bottomSheetSubtitle3).startAnimation(
                        AnimationUtils.loadAnimation(
                            this@TvShowDetailActivity,
                            R.anim.item_animation_fall_down
                        )
                    )
                }
            })
            // Zero or one tab hides the tab strip, pads the bottom of subtitle 3 and shows the
            // separator instead. Every emission builds a fresh adapter, so the pager content is
            // replaced each time.
            tabTitlesLiveData?.observe(this@TvShowDetailActivity, object : Observer<List<String>?> {
                override fun onChanged(tabTitleList: List<String>?) {
                    if (tabTitleList == null) return
                    if (tabTitleList.size <= 1) {
                        findViewById<ZTabsLayout>(R.id.tabLayout).visibility =
                            View.GONE
                        findViewById<ZTextView>(R.id.bottomSheetSubtitle3).setPadding(
                            0,
                            0,
                            0,
                            ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
                        )
                        findViewById<View>(R.id.separator).visibility = View.VISIBLE
                    } else {
                        findViewById<ZTabsLayout>(R.id.tabLayout).visibility =
                            View.VISIBLE
                    }
                    findViewById<ZTabsLayout>(R.id.tabLayout).setupWithViewPager(
                        findViewById<NoSwipeViewPager>(
                            R.id.viewpager
                        )
                    )
                    val tabsRvData: MutableList<List<UniversalRvData>> = mutableListOf()
                    // Builds one item list per tab title, by position, so the titles and pages
                    // line up. A null view model yields an empty page.
                    tabTitleList.forEachIndexed { index, _ ->
                        tabsRvData.add(viewModel?.buildTabItems(index) ?: listOf())
                    }
                    findViewById<NoSwipeViewPager>(R.id.viewpager).setAdapter(
                        TvShowDetailPagerAdapter(
                            tabTitleList,
                            tabsRvData,
                            viewModel as TvShowDetailTabFragment.Listener?,
                            supportFragmentManager
                        )
                    )
                }
            })
            // Every emission opens the player again, including a null one, which is passed
            // straight to launch.
            fullScreenPageData?.observe(
                this@TvShowDetailActivity,
                object : Observer<FullScreenVideoPlayer1PageData?> {
                    override fun onChanged(t: FullScreenVideoPlayer1PageData?) {
                        FullScreenVideoPlayer1Activity.launch(
                            this@TvShowDetailActivity,
                            t
                        )
                    }
                })
        }
    }

    /**
     * Collapsed look: primary text colour on the back button, share button and toolbar title, a
     * light status bar, and the toolbar title faded in. Both app bar listeners call it repeatedly.
     */
    private fun collapseUi() {
        findViewById<ZIconFontTextView>(R.id.backButton).setTextColor(
            ResourceUtils.getThemeColor(
                android.R.attr.textColorPrimary
            )
        )
        findViewById<ZIconFontTextView>(R.id.shareButton).setTextColor(
            ResourceUtils.getThemeColor(
                android.R.attr.textColorPrimary
            )
        )
        findViewById<ZTextView>(R.id.toolbarTitle).setTextColor(
            ResourceUtils.getThemeColor(
                android.R.attr.textColorPrimary
            )
        )
        StatusBarHelper.setLightStatusBar(this@TvShowDetailActivity)
        fadeIn(findViewById<ZTextView>(R.id.toolbarTitle), false)
    }

    /**
     * Expanded look, the reverse of collapseUi: inverse text colour over the image, dark status
     * bar icons cleared, and the toolbar title faded out.
     */
    private fun expandUi() {
        findViewById<ZIconFontTextView>(R.id.backButton).setTextColor(
            ResourceUtils.getThemeColor(
                android.R.attr.textColorPrimaryInverse
            )
        )
        findViewById<ZIconFontTextView>(R.id.shareButton).setTextColor(
            ResourceUtils.getThemeColor(
                android.R.attr.textColorPrimaryInverse
            )
        )
        findViewById<ZTextView>(R.id.toolbarTitle).setTextColor(
            ResourceUtils.getThemeColor(
                android.R.attr.textColorPrimaryInverse
            )
        )
        StatusBarHelper.clearLightStatusBar(this@TvShowDetailActivity)
        fadeOut(findViewById<ZTextView>(R.id.toolbarTitle))
    }

    /**
     * The factory runs only when no stored view model exists. A missing queryParams extra, or one
     * of another type, gives the loader null.
     */
    private fun createViewModel(): TvShowDetailViewModel {
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                viewModelCreated = true
                return TvShowDetailViewModel(
                    TvShowDetailPageLoader(
                        intent?.getSerializableExtra("queryParams") as? HashMap<String, String>
                    )
                ) as T
            }
        }
        return ViewModelProvider(this, factory).get(TvShowDetailViewModel::class.java)
    }

    /**
     * Non-null share data shows the share button and binds a click listener; null hides it.
     */
    private inner class ShareButtonObserver : Observer<ShareData?> {
        override fun onChanged(t: ShareData?) {
            bindShareButton(t)
        }

        private fun bindShareButton(sharedData: ShareData?) {
            sharedData?.run {
                findViewById<ZIconFontTextView>(R.id.shareButton).visibility =
                    View.VISIBLE
                findViewById<ZIconFontTextView>(R.id.shareButton).apply {
                    stateListAnimator = AnimatorInflater.loadStateListAnimator(
                        this@TvShowDetailActivity,
                        R.animator.scale_animator
                    )
                }
                // Inside run, this is the ShareData itself, so the listener captures the current
                // share data.
                findViewById<ZIconFontTextView>(R.id.shareButton).setOnClickListener(
                    ShareClickListener(this)
                )
            } ?: run {
                findViewById<ZIconFontTextView>(R.id.shareButton).visibility =
                    View.GONE
            }
        }

        /**
         * Shares the data's text through VideoShareManager. When a platform is chosen, the
         * callback records a share event with the view model's header tracking data; a null view
         * model sends nulls.
         */
        private inner class ShareClickListener internal constructor(private val shareData: ShareData) :
            View.OnClickListener {
            override fun onClick(view: View?) {
                VideoShareManager.shareVideo(this@TvShowDetailActivity, shareData.getSharableText()) { socialPlatform ->
                    VideoV14EventsTracker.trackPlayer1InfoCollectionShare(
                        viewModel?.getHeaderTrackingData(),
                        viewModel?.getHeaderClevertapTrackingData(),
                        socialPlatform
                    )
                }
            }
        }
    }

    /**
     * Both builders put queryParams in the intent. The player variant also sets
     * forward_to_player_1, which onCreate checks only for presence.
     */
    companion object IntentLauncher {
        @JvmStatic
        fun createIntent(context: Context, queryParams: HashMap<String, String>?): Intent {
            val intent = Intent(context, TvShowDetailActivity::class.java)
            intent.putExtra("queryParams", queryParams)
            return intent
        }

        @JvmStatic
        fun createPlayerIntent(context: Context, queryParams: HashMap<String, String>?): Intent {
            val intent = Intent(context, TvShowDetailActivity::class.java)
            intent.putExtra("queryParams", queryParams)
            intent.putExtra("forward_to_player_1", true)
            return intent
        }
    }
}
