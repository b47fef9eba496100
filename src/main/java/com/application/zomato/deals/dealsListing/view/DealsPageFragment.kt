/*
 * Shows one restaurant's deals as tabs in a view pager, with a restaurant info header, loading,
 * empty and error overlays, and an animated unlock flow. Arguments written by newInstance are read
 * in onViewCreated, then the views are set up, then a DealsListingViewModel built for resId is
 * observed; its live data drive the overlays, header, tabs, snackbars and a deal-unlocked
 * broadcast. User actions go to a DealsListingActionHandler, which calls back into the fragment
 * through the DealsActionListener methods. Before opening login, the fragment registers with
 * ListenerRegistry so that onComplete can clear the pending deal; onDestroy removes it.
 */
package com.application.zomato.deals.dealsListing.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.deals.DealEvent
import com.application.zomato.deals.DealTriggerPage
import com.application.zomato.deals.dealsListing.data.DealsListingRepository
import com.application.zomato.deals.dealsListing.domain.DealsListingActionHandler
import com.application.zomato.deals.dealsListing.domain.DealsListingActionHandler.DealsActionListener
import com.application.zomato.deals.dealsListing.domain.DealsListingViewModel
import com.application.zomato.upload.UploadManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.library.zomato.ordering.restaurant.basicinfo.RestaurantBasicInfoViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.animation.ProgressBarAnimation
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.separators.ZSeparator
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.android.zViewPager.NoSwipeViewPager
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZProgressBar
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout
import com.zomato.ui.lib.utils.finishSafely
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.setOvalBackground
import com.zomato.ui.lib.utils.setUpStartEndIconText
import com.zomato.zdatakit.callbacks.CompletionListener
import com.zomato.zdatakit.callbacks.ListenerRegistry

import java.io.Serializable
import java.util.HashMap

/**
 * Implements DealsActionListener so the presenter can drive the unlock and confirmation UI, and
 * CompletionListener for the registry callback set up in onDealIdSelected.
 */
class DealsPageFragment : Fragment(), DealsActionListener, CompletionListener {

    // Creates the fragment with its arguments bundle
    companion object Factory {
        /**
         * A null activeTab is stored as 0. auto_unlock_flow is written only when autoUnlock is
         * true, so readArguments gets getBoolean's default of false in every other case.
         */
        fun newInstance(
            resId: Int,
            dealId: String?,
            autoUnlock: Boolean,
            collapsible: Boolean,
            activeTab: Int?,
            source : String
        ): DealsPageFragment {

            val fragment = DealsPageFragment()

            val args = Bundle()
            args.putInt("res_id", resId)
            args.putInt("active_tab_index", activeTab ?: 0)
            args.putString("deal_id", dealId)
            args.putBoolean("auto_unlock", autoUnlock)
            args.putBoolean("collapsible", collapsible)
            args.putString("source", source)
            if (autoUnlock)
                args.putBoolean("auto_unlock_flow", autoUnlock)

            fragment.arguments = args

            return fragment
        }
    }

    /**
     * The progress views are looked up in setupProgress and stay null until then.
     */
    private var progressBar: ZProgressBar? = null
    private var actionButton: ZButton? = null
    private var progressLayout: ConstraintLayout? = null
    private var basicInfoLayout: ConstraintLayout? = null
    private var resId: Int = 0
    private var dealId: String? = null
    private var autoUnlock: Boolean = false
    /**
     * True only while an unlock started from the arguments is pending; cleared when the progress
     * animation ends or is cancelled, and checked by resetProgress to decide whether to refresh.
     */
    private var autoUnlockFlow: Boolean = false
    /**
     * Set by resetProgress when the user cancels; the progress animation's end callback skips
     * updateDealStatus while it is true, and showPageAt resets it to false for each new unlock.
     */
    private var unlocking: Boolean = false
    /**
     * True from showConfirmation until the confirmation fade-out ends. While true, setPagerAdapter
     * keeps the tabs hidden and onDestroyView cancels the confirmation animations.
     */
    private var confirmationShown = false
    /**
     * Mirrors the pager's selected page and is copied to presenter.dayOffset on every change, so
     * getDealPage and the presenter work on the visible tab.
     */
    private var activeTabIndex: Int = 0

    private var viewModel: DealsListingViewModel? = null

    private var ratingSection: RestaurantBasicInfoViewHolder? = null

    private var collapsible: Boolean = true

    private var source: String = ""
    /**
     * Created with the fragment itself as its listener; it receives its activity later in
     * onAttach. It is also cast to BasicInfoListener and DealsTabListener, so it must implement
     * both or those casts throw.
     */
    private var presenter: DealsListingActionHandler = DealsListingActionHandler(this)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_deals, container, false)
    }

    /**
     * The order matters: setupToolbar reads collapsible and source, and createViewModel reads
     * resId, so readArguments must run first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        readArguments()
        initViews(view)
        observeViewModel()
    }

    private fun readArguments() {
        // The elvis defaults apply only when arguments is null; a missing key already yields 0 or
        // false from the Bundle getters.
        resId = arguments?.getInt("res_id") ?: 0
        activeTabIndex = arguments?.getInt("active_tab_index") ?: 0
        presenter.dayOffset = activeTabIndex
        dealId = arguments?.getString("deal_id")
        autoUnlock = arguments?.getBoolean("auto_unlock") ?: false
        autoUnlockFlow = arguments?.getBoolean("auto_unlock_flow") ?: false
        collapsible = arguments?.getBoolean("collapsible") ?: true
        presenter.restaurantId = resId
        source = arguments?.getString("source") ?: ""
    }

    private fun initViews(view: View) {
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).apply {
            setOvalBackground(this@DealsPageFragment.resources.getColor(R.color.z_color_background), null, null)
        }
        requireView().findViewById<CoordinatorLayout>(R.id.coordinator).apply {
            setOvalBackground(this@DealsPageFragment.resources.getColor(R.color.z_color_background), null, null)
        }
        setupToolbar(view)
        setupRatingView(view)
        setupTabs()
        setupProgress()
    }


    /**
     * A non-collapsible page hides the collapsing toolbar and shows a standalone back button. A
     * collapsible page gets a back action, plus an info action only for the four listed sources.
     */
    private fun setupToolbar(view: View) {
        val toolbarParent = view.findViewById<FrameLayout>(R.id.collapsingToolbarLayoutParent)
        if (!collapsible) {
            toolbarParent.visibility = View.GONE
            requireView().findViewById<ZIconFontTextView>(R.id.backButton).visibility = View.VISIBLE
            // takeIf skips the back press when the activity is already finishing.
            requireView().findViewById<ZIconFontTextView>(R.id.backButton).setOnClickListener { activity?.takeIf { !it.isFinishing }?.onBackPressed() }
        } else {

            val toolBarAction1 = view.findViewById<ZIconFontTextView>(R.id.toolbar_action1)
            val toolBarAction2 = view.findViewById<ZTextView>(R.id.toolbar_action2)


            toolBarAction1.setOnClickListener { activity?.takeIf { !it.isFinishing }?.onBackPressed() }

            if (source == "source_res_page"
                    || source == "source_shortlink"
                    || source == "source_deeplink"
                    || source == "source_deal_history"
            ) {
                toolBarAction2.setUpStartEndIconText(
                        false,
                        ResourceUtils.getString(R.string.icon_font_info_line),
                        ResourceUtils.getString(R.string.more_info_collapsing_toolbar_text),
                        toolBarAction2.context.getDimensionPixelOffset(R.dimen.sushi_textsize_300).toFloat(),
                        -1
                )
                // Unlike the back action, this finishes the whole activity.
                toolBarAction2.setOnClickListener { activity?.takeIf { !it.isFinishing }?.finishSafely() }
                toolBarAction2.visibility = View.VISIBLE
            } else {
                toolBarAction2.visibility = View.GONE
            }
        }
    }

    /**
     * Inflates the rating snippet into the stub and passes it to the basic-info holder. If
     * resBasicInfo is missing, ratingSection and basicInfoLayout stay null and later restaurant
     * info updates have no effect.
     */
    private fun setupRatingView(view: View) {
        val viewStub = view.findViewById<ViewStub>(R.id.ratingLayout)
        viewStub.layoutResource = R.layout.res_section_rating_snippet
        val sectionView = viewStub.inflate()
        view.findViewById<ConstraintLayout>(R.id.resBasicInfo)?.let {
            basicInfoLayout = it
            ratingSection = RestaurantBasicInfoViewHolder(
                    it,
                    presenter as RestaurantBasicInfoViewHolder.BasicInfoListener,
                    sectionView,
                    3
            )
        }
    }

    /**
     * Tab clicks and swipes both end in onPageSelected, which keeps activeTabIndex and
     * presenter.dayOffset in step. Swiping is enabled here, and setPagerAdapter turns it off when
     * any tab is empty.
     */
    private fun setupTabs() {
        requireView().findViewById<ZTabsLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById(R.id.viewpager))
        requireView().findViewById<NoSwipeViewPager>(R.id.viewpager).setSwipeable(true)
        requireView().findViewById<NoSwipeViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                activeTabIndex = position
                presenter.dayOffset = activeTabIndex
            }
        })
    }


    /**
     * Gives the progress card side padding and rounded corners clipped to corner_radius_small. A
     * tap anywhere on the container cancels an unlock through resetProgress.
     */
    private fun setupProgress() {
        val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

        progressLayout = requireView().findViewById<FrameLayout>(R.id.progressContainer).findViewById(R.id.progressiveViewParent)

        progressLayout?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                view?.let {
                    outline?.setRoundRect(
                            0, 0, it.width, it.height,
                            resources.getDimensionPixelOffset(R.dimen.corner_radius_small).toFloat()
                    )
                    // Clipping is switched on from inside getOutline, so the rounded shape takes
                    // effect the first time the outline is queried.
                    it.clipToOutline = true
                }
            }
        }
        progressLayout?.setPadding(padding, padding, padding, padding)
        progressBar = requireView().findViewById<FrameLayout>(R.id.progressContainer).findViewById(R.id.progress)
        actionButton = requireView().findViewById<FrameLayout>(R.id.progressContainer).findViewById(R.id.button)
        requireView().findViewById<FrameLayout>(R.id.progressContainer).setOnClickListener {
            resetProgress(actionButton, progressBar)
        }
    }


    /**
     * Every observer uses the fragment as lifecycle owner. The final branch either starts an
     * automatic unlock or loads the page normally.
     */
    private fun observeViewModel() {
        viewModel = createViewModel()

        // region setup observers
        viewModel?.overlayState?.observe(this, Observer {
            it?.let {
                view?.findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay)?.setItem(it)
            }
        })

        // Null info hides the header. Otherwise the header is bound and shown, and after the next
        // layout pass its top padding is set to sushi_spacing_base while the other paddings are
        // kept.
        viewModel?.restaurantInfo?.observe(this, Observer {
            it?.let {
                ratingSection?.bind(it)
                basicInfoLayout?.visibility = View.VISIBLE
                basicInfoLayout?.post {
                    basicInfoLayout?.setPadding(basicInfoLayout?.paddingLeft ?: 0, basicInfoLayout?.resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_base) ?: 0, basicInfoLayout?.paddingRight ?: 0, basicInfoLayout?.paddingBottom ?: 0)
                }
            } ?: run { basicInfoLayout?.visibility = View.GONE }
        })

        // createViewModel returns a non-null instance and viewModel was assigned just above, so
        // the !! here always has a value.
        viewModel?.itemTitles?.observe(this, DealsTabsObserver(viewModel!!, this))

        // A non-null overlay also clears the pager adapter through hideTabs. A null one only hides
        // the overlay; tabs come back when itemTitles delivers a list and setPagerAdapter runs.
        viewModel?.progressOverlay?.observe(this, Observer {
            it?.let {
                hideTabs()
                requireView().findViewById<NitroOverlay<NitroOverlayData>>(R.id.refreshOverlay).visibility = View.VISIBLE
                requireView().findViewById<NitroOverlay<NitroOverlayData>>(R.id.refreshOverlay)?.setItem(it)
            } ?: run {
                requireView().findViewById<NitroOverlay<NitroOverlayData>>(R.id.refreshOverlay).visibility = View.GONE
            }
        })


        viewModel?.clickAction?.observe(this, Observer { action ->
            action?.let {
                // The action is handed to the presenter 300 ms later on the main thread, using the
                // tab layout's handler.
                requireView().findViewById<ZTabsLayout>((R.id.tabLayout)).postDelayed({
                    presenter.handleDealAction(action)
                }, 300)
            }
        })


        viewModel?.errorMessage?.observe(this, Observer {
            it?.let {
                Snackbar.make(requireView().findViewById<CoordinatorLayout>(R.id.coordinator), it, Snackbar.LENGTH_LONG).show()
            }
        })

        // Every emission broadcasts DealUnlocked; the emitted value itself is ignored.
        viewModel?.reloadEvent?.observe(this, Observer {
            sendDealUnlockedEvent()
        })
        // endregion

        if (autoUnlock && !dealId.isNullOrEmpty()) {
            autoUnlock = false
            viewModel?.showContent()
            progressLayout?.postDelayed({ showPageAt(resId, dealId.toString()) }, 100)
        } else {
            viewModel?.refresh()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter gets null if the host is not an AppCompatActivity.
        presenter.setActivity(context as? AppCompatActivity)
    }

    /**
     * A running confirmation animation is cancelled in onDestroyView so that its end callbacks do
     * not call requireView() after the view is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the completion listener added in onDealIdSelected.
        ListenerRegistry.removeListener(this)
    }

    /**
     * Runs through the listener registered in onDealIdSelected; it clears the stored deal id and
     * stops loading.
     */
    override fun onComplete() {
        viewModel?.setDealId("")
        viewModel?.stopLoading()
    }

    override fun onDestroyView() {
        // The cancel runs only after showConfirmation has started. It stops both the Lottie
        // playback and the view property animation that owns the fade-out end action.
        if (confirmationShown) {
            view?.findViewById<LottieAnimationView>(R.id.lav_confirmation)?.cancelAnimation()
            view?.findViewById<LottieAnimationView>(R.id.lav_confirmation)?.animate()?.cancel()
        }
        super.onDestroyView()
    }

    /*******************************************/

    override fun getDealPage(): DealTriggerPage? {
        // Returns the trigger page for the tab currently selected; it is null before the view
        // model exists.
        return viewModel?.getTriggerPage(activeTabIndex)
    }

    /**
     * A false flag does nothing here. Only a true flag shows the confirmation, and that also
     * reloads deals.
     */
    override fun trackEventWithFlag(flag: Boolean, map: HashMap<String, String>?) {
        if (flag)
            showConfirmation(map)
    }

    /**
     * Reloads deals with the given data and stops loading at once, with no confirmation animation.
     */
    override fun trackEvent(map: HashMap<String, String>?) {
        viewModel?.loadDeals(map)
        viewModel?.stopLoading()
    }

    /**
     * Stores the chosen deal in the view model and registers for completion before the login
     * screen opens. Nothing happens while the fragment has no activity.
     */
    override fun onDealIdSelected(dealId: String) {
        activity?.run {
            try {
                viewModel?.setDealId(dealId)
                ListenerRegistry.addListener(this@DealsPageFragment)
                AppHelper.openLoginActivity(false, this, "DealsPage")
            } catch (e: Throwable) {
                // Failures here are ignored
            }
        }
    }

    /**
     * Shows the progress card with a Cancel button and fills the bar over 1500 ms after a 200 ms
     * offset. If it is not cancelled, updateDealStatus runs about 1700 ms after the start. The
     * card fades from 0.3 to 1 alpha over 200 ms.
     */
    override fun showPageAt(resId: Int, dealId: String) {
        unlocking = false
        requireView()?.findViewById<FrameLayout>(R.id.progressContainer)?.findViewById<ZTextView>(R.id.title)?.let {
            it.text = ResourceUtils.getString(R.string.deal_unlocking_dialog_message)
        }

        actionButton?.setText(ResourceUtils.getString(R.string.cancel))
        actionButton?.visibility = View.VISIBLE
        actionButton?.setOnClickListener {
            resetProgress(actionButton, progressBar)
        }
        progressBar?.setProgress(0)

        val animation = ProgressBarAnimation(progressBar, 0f, 1f)
        animation.duration = 1500
        animation.startOffset = 200
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // Because resetProgress sets unlocking before clearing the animation, a cancelled run
            // never calls updateDealStatus, even if this callback still fires. The flow flag and
            // the card are cleared in both cases.
            override fun onAnimationEnd(animation: Animation) {
                if (!unlocking) {
                    viewModel?.updateDealStatus(resId, dealId, autoUnlockFlow)
                }
                autoUnlockFlow = false
                requireView().findViewById<FrameLayout>(R.id.progressContainer).visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        progressBar?.startAnimation(animation)
        requireView().findViewById<FrameLayout>(R.id.progressContainer).alpha = 0.3f
        requireView().findViewById<FrameLayout>(R.id.progressContainer).animate().alpha(1f).setDuration(200).start()
        requireView().findViewById<FrameLayout>(R.id.progressContainer).visibility = View.VISIBLE

    }

    /**
     * Hides the tabs and plays the Lottie confirmation. The first fade, 450 ms after a 150 ms
     * delay, loads deals as it starts. When playback ends, the view waits 700 ms, fades out over
     * 150 ms, then hides, stops loading and re-applies the pager's adapter.
     */
    private fun showConfirmation(map: HashMap<String, String>?) {
        confirmationShown = true
        hideTabs()
        requireView().findViewById<LottieAnimationView>(R.id.lav_confirmation).addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                requireView().findViewById<LottieAnimationView>(R.id.lav_confirmation)
                    .animate().alpha(0f).setDuration(150).setStartDelay(700).withEndAction {
                        confirmationShown = false
                        requireView().findViewById<LottieAnimationView>(R.id.lav_confirmation).visibility = View.GONE
                        viewModel?.stopLoading()
                        // hideTabs set the adapter to null. If itemTitles delivered a new list in
                        // the meantime, its adapter was installed but kept hidden while
                        // confirmationShown was true. This call reinstalls whatever the pager
                        // holds, now with tabs visible.
                        setPagerAdapter(requireView().findViewById<NoSwipeViewPager>(R.id.viewpager).adapter)
                    }.start()
            }
        })
        requireView().findViewById<LottieAnimationView>(R.id.lav_confirmation).playAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.lav_confirmation).alpha = 0.9f
        requireView().findViewById<LottieAnimationView>(R.id.lav_confirmation).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.lav_confirmation).animate().alpha(1f)
            .setDuration(450).setStartDelay(150).withStartAction {
                viewModel?.loadDeals(map)
            }.start()
    }

    /**
     * Detaching the adapter removes the pager's pages. setPagerAdapter is the path that restores
     * them.
     */
    private fun hideTabs() {
        requireView().findViewById<NoSwipeViewPager>(R.id.viewpager).adapter = null
        requireView().findViewById<ZTabsLayout>(R.id.tabLayout).visibility = View.GONE
        requireView().findViewById<NoSwipeViewPager>(R.id.viewpager).visibility = View.GONE
        requireView().findViewById<ZSeparator>(R.id.separator).visibility = View.GONE
    }

    /**
     * Installs an adapter, locks out empty tabs, restores the selected tab and decides tab
     * visibility. When the adapter is a DealsTabPagerAdapter, each tab whose data has no items
     * disables swiping and turns its tab view into a toast-only, non-clickable target.
     */
    private fun setPagerAdapter(adapter: PagerAdapter?) {
        requireView().findViewById<NoSwipeViewPager>(R.id.viewpager).adapter = adapter
        val tabs = requireView().findViewById<NoSwipeViewPager>(R.id.viewpager).adapter as? DealsTabPagerAdapter

        tabs?.run {
            listOfTabData.forEachIndexed { index, data ->
                if (data.items.isEmpty()) {

                    if (index == 0) {
                        requireView().findViewById<NoSwipeViewPager>(R.id.viewpager).currentItem = 1
                    }

                    requireView().findViewById<NoSwipeViewPager>(R.id.viewpager).setSwipeable(false)

                    // getOrNull skips indices beyond the tab layout's touchable views. The
                    // listener returns true, consuming the touch so the tab cannot be selected.
                    requireView().findViewById<ZTabsLayout>(R.id.tabLayout).touchables?.getOrNull(index)?.setOnTouchListener { _, _ ->
                        Toast.makeText(context, ResourceUtils.getString(R.string.deal_page_no_deals_found), Toast.LENGTH_SHORT).show()
                        true
                    }


                    requireView().findViewById<ZTabsLayout>(R.id.tabLayout).touchables?.getOrNull(index)?.isClickable = false
                }
            }
        }

        // ViewPager clamps the requested item to the adapter's range, so reading it back corrects
        // a stale index. For example, activeTabIndex 2 with two tabs becomes 1.
        requireView().findViewById<NoSwipeViewPager>(R.id.viewpager).currentItem = activeTabIndex
        activeTabIndex = requireView().findViewById<NoSwipeViewPager>(R.id.viewpager).currentItem
        presenter.dayOffset = activeTabIndex

        //do not make tabs visible if confirmationShown
        if (confirmationShown) {
            requireView().findViewById<ZTabsLayout>(R.id.tabLayout).visibility = View.GONE
            requireView().findViewById<ZSeparator>(R.id.separator).visibility = View.GONE
            requireView().findViewById<NoSwipeViewPager>(R.id.viewpager).visibility = View.GONE
        } else {
            // The tab strip and separator show only for more than one page. With a single title,
            // the count is 1 and only the pager itself is visible.
            val visibility = if ((adapter?.count
                    ?: 0) > 1) View.VISIBLE else View.GONE
            requireView().findViewById<ZTabsLayout>(R.id.tabLayout).visibility = visibility
            requireView().findViewById<ZSeparator>(R.id.separator).visibility = visibility
            requireView().findViewById<NoSwipeViewPager>(R.id.viewpager).visibility = View.VISIBLE
        }

    }

    /**
     * Marks the unlock as cancelled, detaches the Cancel listener, stops the bar animation and
     * hides the card. The flow flag is read before it is cleared. In the automatic flow,
     * observeViewModel skipped refresh, so cancelling loads the page now.
     */
    private fun resetProgress(actionButton: ZButton?, progressBar: ZProgressBar?) {
        unlocking = true
        val wasAutoUnlockFlow = autoUnlockFlow
        actionButton?.setOnClickListener(null)
        progressBar?.clearAnimation()
        requireView().findViewById<FrameLayout>(R.id.progressContainer).visibility = View.GONE
        if (wasAutoUnlockFlow) {
            autoUnlockFlow = false
            viewModel?.refresh()
        }

    }

    /**
     * The local broadcast is sent only while the fragment has a context. The UploadManager update
     * is sent either way.
     */
    private fun sendDealUnlockedEvent() {
        val intent = Intent("deal_event_action")
        intent.putExtra("deal_event_data", DealEvent.DealUnlocked as Serializable)
        context?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
        }
        UploadManager.broadcastUpdate(DealEvent.DealUnlocked)
    }

    /**
     * Turns the tab titles into pager state. A null list only hides the tabs, and an empty list
     * also shows a "no deals found" empty state on the refresh overlay. A non-empty list hides
     * that overlay and builds one card state per title, each computed with the current
     * activeTabIndex.
     */
    private class DealsTabsObserver(
            private val viewModel: DealsListingViewModel,
            private val fragment: DealsPageFragment
    ) : Observer<List<String>?> {

        override fun onChanged(items: List<String>?) {
            updateTabs(items)
        }

        private fun updateTabs(items: List<String>?) {
            if (items == null) {
                fragment.hideTabs()
            } else if (items.isEmpty()) {
                fragment.hideTabs()

                // Posting defers the overlay update until after the current layout pass;
                // requestLayout runs before the new item is set.
                fragment.requireView().findViewById<NitroOverlay<NitroOverlayData>>(R.id.refreshOverlay).post {
                    fragment.requireView().findViewById<NitroOverlay<NitroOverlayData>>(R.id.refreshOverlay).requestLayout()

                    NitroOverlayData().run {
                        val emptyStateData = EmptyStateData().apply {
                            imageRes = EmptyStateImages.emptyCartIconRes
                            type = -1
                            title = ResourceUtils.getString(R.string.deal_page_no_deals_found)
                        }
                        sizeType = 1
                        overlayType = 1
                        noContentViewData = emptyStateData
                        fragment.view?.findViewById<NitroOverlay<NitroOverlayData>>(R.id.refreshOverlay)?.setItem(this)
                    }
                    fragment.requireView().findViewById<NitroOverlay<NitroOverlayData>>(R.id.refreshOverlay).visibility = View.VISIBLE
                }


            } else {
                fragment.requireView().findViewById<NitroOverlay<NitroOverlayData>>(R.id.refreshOverlay).visibility = View.GONE

                val adapter = DealsTabPagerAdapter(
                        titles = items,
                        listOfTabData = items.mapIndexed { index, _ ->
                            viewModel.getCardState(index, fragment.activeTabIndex)
                        }.toMutableList(),
                        listener = fragment.presenter as DealsPageTabFragment.DealsTabListener,
                        fragmentManager = fragment.childFragmentManager
                )

                fragment.setPagerAdapter(adapter)
            }
        }
    }

    /**
     * ViewModelProvider returns the instance already stored for this fragment if there is one. The
     * factory, and so the repository for resId, runs only on first creation. The unchecked cast
     * holds because only DealsListingViewModel is requested.
     */
    private fun createViewModel(): DealsListingViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = DealsListingViewModel(
                        DealsListingRepository(resId)
                ) as T
            }
    ).get(DealsListingViewModel::class.java)
}
