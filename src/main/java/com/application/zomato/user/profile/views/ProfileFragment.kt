/*
 * Shows a user's profile inside a tab: a header bound to ProfileViewModel, a tabbed ViewPager
 * whose pages come from tabsLiveData, and a custom ZToolBar placed inside the layout's toolbar.
 * create stores the user id and an optional PageTrigger in the arguments, and onFragmentViewReady
 * reads them to build the ViewModel. That method then wires the pager, bindings, observers and
 * toolbar, and only after that calls refresh. The ViewModel drives navigation through one-shot
 * LiveData events, which observeEvents maps to activities, dialogs and link handling. A listener
 * on the shared NetworkObservable reloads the profile after review or selection responses and is
 * removed again in onDestroyView.
 */
package com.application.zomato.user.profile.views

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.chooserestaurant.ChooseRestaurantActivity
import com.application.zomato.databinding.ProfileBinding2
import com.application.zomato.data.User
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.startup.AppSettings
import com.application.zomato.tabbed.data.PageTrigger
import com.application.zomato.tabbed.data.PageTypeEnum
import com.application.zomato.tabbed.user.UserTabCallbacks
import com.application.zomato.tabbed.PageTypeListener
import com.application.zomato.upload.UploadManager
import com.application.zomato.user.EditProfileActivity
import com.application.zomato.user.FoodiesFollowActivity
import com.application.zomato.user.UserAnalytics
import com.application.zomato.user.cover.view.CoverPhotoActivity
import com.application.zomato.user.expertDetail.view.ExpertStoryListActivity
import com.application.zomato.user.profile.repository.UserProfileRepositoryFactory
import com.application.zomato.user.profile.tabs.UserProfilePagerAdapter
import com.application.zomato.user.profile.model.TabsModel
import com.application.zomato.user.profile.viewModel.ProfileViewModel
import com.application.zomato.user.stats.UserStatFragment
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.views.SwipeRefreshLayout
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.library.mediakit.photos.photos.model.Photo
import com.zomato.library.mediakit.photos.photos.model.SelectMediaSource
import com.zomato.library.mediakit.photos.photos.view.SelectMediaActivity
import com.zomato.notifications.receivers.pushreceiver.PushReceiver
import com.zomato.ui.android.baseClasses.StatusBarConfigurable
import com.zomato.ui.android.baseClasses.TabFragment
import com.zomato.ui.android.helpers.UrlOpener
import com.zomato.ui.android.observables.response.ReviewResponse
import com.zomato.ui.android.observables.response.SelectionResponse
import com.zomato.ui.android.snippets.network.observable.NetworkObservable
import com.zomato.ui.android.toolbar.ZToolBar
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.userModals.ExpertSubzone
import java.io.Serializable
import java.util.ArrayList

/**
 * Every view-bound field below stays null until onFragmentViewReady runs, which is why each use
 * goes through a safe call.
 */
class ProfileFragment : TabFragment() {
    companion object {
        @JvmStatic
        fun newInstance(
            userId: Int
        ): ProfileFragment {
            // Always passes no tracking data, so a fragment built this way reads a null
            // PageTrigger.
            return create(userId)
        }

        /**
         * When userId is omitted it is the signed-in user's uid at call time, so create() with no
         * arguments opens the user's own profile.
         */
        fun create(
            userId: Int = AppSettings.getUid(),
            trackingData: PageTrigger? = null
        ): ProfileFragment {
            val fragment = ProfileFragment()
            val bundle = Bundle()
            bundle.putInt("USER_ID_BUNDLE_KEY", userId)
            // The key is written only when trackingData is non-null; getParcelable later returns
            // null when it is missing.
            trackingData?.let { bundle.putParcelable("TRACKING_DATA_BUNDLE_KEY", it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds the data binding from getBinding; later lookups of the toolbar, app bar and pager all
     * go through its root.
     */
    private var binding16: ProfileBinding2? = null
    private var viewModel: ProfileViewModel? = null
    private var pagerAdapter: UserProfilePagerAdapter? = null
    private var scrollHelper: ProfileToolbarOffsetListener? = null
    /**
     * Kept so that onDestroyView can remove the exact instance it registered, since
     * java.util.Observable matches observers by identity.
     */
    private var networkObserver: java.util.Observer? = null

    override fun getLayoutResId(): Int = R.layout.profile_fragment

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding16 = getBinding<ProfileBinding2>()
        binding16?.run {
            lifecycleOwner = this@ProfileFragment
        }

        // ViewModelProvider is scoped to this fragment, so the factory is used only when no
        // ProfileViewModel exists yet; on view recreation the existing instance, with its original
        // repository, is returned.
        viewModel =
            ViewModelProvider(
                this,
                ProfileViewModel.ViewModelFactory(
                    UserProfileRepositoryFactory.create(userId),
                    arguments?.getParcelable<PageTrigger>("TRACKING_DATA_BUNDLE_KEY")
                )
            ).get(ProfileViewModel::class.java)

        // Must run after the ViewModel is created, because setupViewPager registers viewModel!! as
        // a page listener and would throw on null.
        setupViewPager()
        binding16?.setViewModel(viewModel?.headerPresenter)
        binding16?.setOverlay(viewModel?.overlayLiveData)
        binding16?.setIsLoading(viewModel?.loadingLiveData)

        // The highlight view is optional. The eight radii are x and y for each of the four
        // corners, all equal, so every corner is rounded the same and a white stroke is drawn
        // around it.
        view.findViewById<View?>(R.id.highlight)?.run {
            val radius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
            setRoundedBackground(
                ResourceUtils.getColor(R.color.sushi_red_500),
                floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                ResourceUtils.getColor(R.color.sushi_white),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
            )
        }
        // The tab and event observers are registered before refresh() is called, so the fragment
        // is already listening when refresh runs.
        observeProfileData()
        observeEvents()
        viewModel?.refresh()
        // Sizes the placeholder view to the system status bar height so that the content under it
        // starts below the status bar.
        statusBarDummy?.layoutParams?.height = ViewUtils.getStatusBarHeight()
        val toolbar = openRedChat()
        // The status-bar provider comes from findParentProvider and may be null when no parent
        // implements StatusBarConfigurable.
        scrollHelper = ProfileToolbarOffsetListener(toolbar, findParentProvider(StatusBarConfigurable::class.java))
        appBar?.addOnOffsetChangedListener(scrollHelper)

        // Reload the profile whenever a review is posted or changed elsewhere
        NetworkObservable.getInstance().run {
            // Any other payload type posted on the observable is ignored.
            val observer = java.util.Observer { _, arg ->
                if (arg is SelectionResponse || arg is ReviewResponse) {
                    viewModel?.refresh()
                }
            }
            networkObserver = observer
            // The observable is a process-wide singleton and keeps this observer until
            // onDestroyView deletes it; until then, each matching response triggers another
            // refresh.
            addObserver(observer)
        }
    }

    /**
     * Builds a ZToolBar, attaches it inside the layout's Toolbar and returns it for the scroll
     * helper. If the binding root is null, the refresh wiring and attachment are skipped, but the
     * toolbar is still created and configured.
     */
    private fun openRedChat(): ZToolBar {
        val contentView = binding16?.root
        val toolbar = contentView?.findViewById<Toolbar>(R.id.toolbar)
        val appBarLayout = contentView?.findViewById<AppBarLayout>(R.id.app_bar_layout)
        val swipeRefresh = contentView?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)

        // Pull to refresh only works while the app bar is fully expanded
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            swipeRefresh?.isEnabled = verticalOffset == 0
        })

        // Example: when the app bar has collapsed by 120 px, the listener above receives -120 and
        // disables swipe, so pullToRefresh can only start from the fully expanded state.
        swipeRefresh?.setOnRefreshListener {
            viewModel?.pullToRefresh()
        }

        val chatToolBar = ZToolBar(context, ZToolBar.ZToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION)
        // The title tracks userNameEvent for the lifetime of the view, not of the fragment.
        viewModel?.userNameEvent?.observe(viewLifecycleOwner, Observer { chatToolBar.setTitleString(it) })

        toolbar?.addView(chatToolBar)

        // This is null when no parent implements UserTabCallbacks; in that case the left icon type
        // is 0 and tapping it does nothing.
        val callbacks = findParentProvider(UserTabCallbacks::class.java)

        // Icon type 2 is chosen when callbacks.openRedChat() returns true, and 0 otherwise,
        // including when callbacks is null.
        chatToolBar.setLeftIconType(if (callbacks?.openRedChat() == true) 2 else 0)
        chatToolBar.setOnLeftIconClickListener(View.OnClickListener {
            callbacks?.run {
                // The same check is evaluated again on each click, so the action follows the
                // current result rather than the one used when choosing the icon.
                if (openRedChat()) {
                    updatePaymentMethod()
                } else {
                    onTabReselected()
                }
            }
        })
        chatToolBar.setLeftIconVisible(true)
        chatToolBar.setCustomFeedbackForActions(R.drawable.nitro_toolbar_feedback)

        chatToolBar.setCustomToolbarColor(ResourceUtils.getColor(R.color.color_transparent))
        chatToolBar.setToolbarIconsColor(ResourceUtils.getColor(R.color.sushi_white))

        // The default toolbar is used only when the user is logged out and swipe is not enabled,
        // where swipe counts as disabled both when isSwipeEnabled() returns false and when there
        // are no callbacks; every other case gets a share action.
        if (!AppHelper.isLoggedIn() && callbacks?.isSwipeEnabled() != true) {
            setupDefaultToolbar(chatToolBar)
        } else {
            // Only the viewer's own profile gets notification-count wiring; any other userId falls
            // through to the share-only toolbar.
            if (isOwnProfile) {
                viewModel?.notificationCountLiveData?.observe(viewLifecycleOwner, Observer { count ->
                    count?.run {
                        updateNotificationCount(chatToolBar, count)
                    }
                })

                context?.let {
                    // Counts arrive both from notificationCountLiveData and from push updates, and
                    // both paths go through updateNotificationCount. The receiver is bound to
                    // viewLifecycleOwner.
                    PushReceiver(it, viewLifecycleOwner, object : PushReceiver.Interaction {
                        override fun onCountUpdated(count: Int) {
                            updateNotificationCount(chatToolBar, count)
                        }
                    })
                }
                setupToolbarActions(
                    chatToolBar,
                    ResourceUtils.getString(R.string.icon_font_bell_fill)
                )
            } else {
                setupShareToolbar(chatToolBar)
            }
        }

        return chatToolBar
    }

    /**
     * Shows the share icon in the first action slot and hides the second; tapping the first action
     * builds and offers the share text.
     */
    private fun setupShareToolbar(chatToolBar: ZToolBar) {
        chatToolBar.setFirstIconVisibility(true)
        chatToolBar.setFirstActionIconFontSource(ResourceUtils.getString(R.string.icon_font_share_thick))
        chatToolBar.setSecondActionVisibility(View.GONE)

        chatToolBar.setOnFirstActionClickListener(View.OnClickListener {
            updatePaymentMethod()
        })
    }

    /**
     * scrollHelper is null until the view is ready, so a call before that has no effect.
     */
    override fun notifyTabVisible() {
        scrollHelper?.updateStatusBar()
    }

    /**
     * The first action's visibility is not changed here; only the second action is hidden and the
     * colours are set to a black background with white icons.
     */
    private fun setupDefaultToolbar(chatToolBar: ZToolBar) {
        chatToolBar.setSecondActionVisibility(View.GONE)
        chatToolBar.setCustomToolbarColor(ResourceUtils.getColor(R.color.sushi_black))
        chatToolBar.setToolbarIconsColor(ResourceUtils.getColor(R.color.sushi_white))
    }

    /**
     * A click listener is set on the second action too, even though it is hidden here.
     * notifyFontIcon is not read.
     */
    private fun setupToolbarActions(toolbar: ZToolBar, notifyFontIcon: String) {
        toolbar.setFirstActionIconFontSource(ResourceUtils.getString(R.string.icon_font_share_thick))
        toolbar.setFirstIconVisibility(true)
        toolbar.setSecondActionVisibility(View.GONE)

        toolbar.setOnFirstActionClickListener(View.OnClickListener {
            updatePaymentMethod()
        })

        toolbar.setOnSecondActionClickListener(View.OnClickListener {
            updatePaymentMethod()
        })
    }

    /**
     * Nothing happens when buildShareText returns null. Otherwise a plain-text ACTION_SEND intent
     * carries the text and is wrapped in a chooser, so the user picks the target app.
     */
    private fun updatePaymentMethod() {
        viewModel?.buildShareText()?.run {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, this)
            startActivity(Intent.createChooser(shareIntent, ResourceUtils.getString(R.string.toast_share_longpress)))
        }
    }

    /**
     * Calls getBinding again on each access rather than reading binding16; it is null before the
     * view exists.
     */
    private val statusBarDummy: View? get() = getBinding<ProfileBinding2>()?.root?.findViewById(R.id.status_bar_dummy)

    /**
     * The safe cast returns null if the view with this id is missing or is not an AppBarLayout.
     */
    private val appBar : AppBarLayout? get() {
        val view = binding16?.root?.findViewById<View>(R.id.app_bar_layout)
        return (view as? AppBarLayout)
    }

    /**
     * Request code 850 is the one openMediaPickerScreen passes; all other codes go to the base
     * class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 850) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // If the extra is missing or is not an ArrayList, the cast gives null and nothing
                // is uploaded.
                val list = data.getSerializableExtra("selected_media_photo_list") as? ArrayList<Photo>
                list?.let {
                    if (!ListUtils.isEmpty(list)) {
                        // Only the first selected photo is uploaded; an empty list uploads
                        // nothing.
                        val photo = list[0]
                        UploadManager.uploadProfilePicture(photo.getImagePath())
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Falls back to the signed-in uid both when arguments is null and when the key is absent, so a
     * fragment with no arguments shows the user's own profile.
     */
    private val userId: Int
        get() = arguments?.getInt("USER_ID_BUNDLE_KEY", AppSettings.getUid()) ?: AppSettings.getUid()

    /**
     * This is evaluated on every access against the current uid, not cached.
     */
    private val isOwnProfile: Boolean
        get() = userId == AppSettings.getUid()

    private fun setupViewPager() {
        pagerAdapter = UserProfilePagerAdapter(childFragmentManager)
        binding16?.viewPager?.adapter = pagerAdapter
        // Keeps up to five pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their fragments.
        binding16?.viewPager?.offscreenPageLimit = 5
        // The ViewModel itself receives page-change callbacks; the !! throws if this runs before
        // the ViewModel is created.
        binding16?.viewPager?.addOnPageChangeListener(viewModel!!)
        // Links the tabs to the pager, so tab titles come from the adapter.
        binding16?.tabLayout?.setupWithViewPager(binding16?.viewPager)
    }

    /**
     * The adapter's data is replaced first, and notifyDataSetChanged then makes the pager and tab
     * layout re-read the page count and titles.
     */
    private fun updateProfileTabs(tabsModel: TabsModel) {
        pagerAdapter?.setTabsData(tabsModel)
        pagerAdapter?.notifyDataSetChanged()
    }

    private fun observeProfileData() {
        // A null TabsModel is skipped, so the current pages are left as they are.
        viewModel?.tabsLiveData?.observe(viewLifecycleOwner, Observer {
            it?.run {
                updateProfileTabs(it)
            }
        })
    }

    private fun observeEvents() {
        // Each event below is observed with viewLifecycleOwner, so delivery stops when the view is
        // destroyed. The mapping is: tabSelectedEvent opens the login screen tagged
        // "UserProfilePage", settingsEvent opens the media picker, messageEvent handles a deep
        // link and toastEvent opens a custom tab.
        viewModel?.tabSelectedEvent?.observe(viewLifecycleOwner, Observer<Void?> {
            startActivity(ZomatoActivity.createIntent(context, "UserProfilePage"))
        })
        viewModel?.followListEvent?.observe(viewLifecycleOwner, Observer {
            openFollowScreen(it)
        })
        viewModel?.foodieCardEvent?.observe(viewLifecycleOwner, Observer {
            openStatsScreen(it)
        })
        viewModel?.foodieEvent?.observe(viewLifecycleOwner, Observer {
            openStatsScreenAlt(it)
        })
        // profileUserEvent opens profile editing with the user's details; userDetailEvent opens
        // the cover-photo screen.
        viewModel?.profileUserEvent?.observe(viewLifecycleOwner, Observer {
            openEditProfileScreen(it)
        })
        viewModel?.userDetailEvent?.observe(viewLifecycleOwner, Observer {
            openCoverPhotoScreen(it)
        })
        viewModel?.settingsEvent?.observe(viewLifecycleOwner, Observer<Void?> {
            openMediaPickerScreen()
        })
        viewModel?.messageEvent?.observe(viewLifecycleOwner, Observer {
            handleLink(it)
        })
        viewModel?.toastEvent?.observe(viewLifecycleOwner, Observer {
            openWebUrl(it)
        })
        viewModel?.subzoneEvent?.observe(viewLifecycleOwner, Observer {
            openExpertiseScreen(it)
        })
        // When loading finishes, the parent PageTypeListener is told the profile page is selected,
        // and pending bindings are flushed at once instead of on the next frame.
        viewModel?.loadedEvent?.observe(viewLifecycleOwner, Observer<Void?> {
            findParentProvider(PageTypeListener::class.java)?.onPageTypeSelected(PageTypeEnum.PAGE_PROFILE)
            binding16?.executePendingBindings()
        })
        // scrollTopEvent opens the restaurant chooser for a review; headerRefreshEvent opens it
        // for photos.
        viewModel?.scrollTopEvent?.observe(viewLifecycleOwner, Observer<Void> {
            openReviewChooser()
        })
        viewModel?.headerRefreshEvent?.observe(viewLifecycleOwner, Observer<Void?> {
            openPhotosChooser()
        })
        // Each time loading turns false, and only if the app bar sits directly in a
        // CoordinatorLayout, its behavior is replaced with a new AppBarLayout.Behavior; a null
        // value or true does nothing.
        viewModel?.loadingLiveData?.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading != null && !isLoading) {
                val appBarLayout = binding16?.root?.findViewById<AppBarLayout>(R.id.app_bar_layout)
                val parent: ViewParent? = appBarLayout?.parent
                if (parent as? CoordinatorLayout != null) {
                    val params = appBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams
                    params?.behavior = AppBarLayout.Behavior()
                }
            }
        })
    }

    /**
     * The user argument is not read; the screen opens only while the fragment is attached to an
     * activity.
     */
    private fun openCoverPhotoScreen(user: User?) {
        activity?.let {
            CoverPhotoActivity.start(it)
        }
    }

    /**
     * Example: an event with source 0 sends type 1 and initial_selected_state 0, while source 1
     * sends type 2 and state 1. The id is sent under both "uid" and "USERID".
     */
    private fun openFollowScreen(event: ProfileViewModel.FollowEvent?) {
        event?.let {
            val intent = Intent(context, FoodiesFollowActivity::class.java)
            intent.putExtra("type", it.source + 1)
            intent.putExtra("uid", it.id)
            intent.putExtra("USERID", it.id)
            intent.putExtra("user_name", it.userName)
            intent.putExtra("mType", it.type)
            intent.putExtra("followers_count", it.followersCount)
            intent.putExtra("following_count", it.followingCount)
            intent.putExtra("mutual_followers_count", it.mutualFollowersCount)
            intent.putExtra("initial_selected_state", it.source)
            startActivity(intent)
        }
    }

    /**
     * Shows the stats dialog as a child fragment under UserStatFragment.TAG, built from the card
     * data; a null card does nothing.
     */
    private fun openStatsScreen(data: ProfileViewModel.ProfileCardData?) {
        data?.run {
            val bundle = Bundle()
            bundle.putInt("USERID", id)
            bundle.putString("stats_user_name", userName)
            bundle.putString("stats_user_thumb", thumbUrl)
            bundle.putBoolean("stats_user_verified", verified)
            bundle.putInt("stats_num_reviews", reviewsCount)
            bundle.putString("color", color)
            UserStatFragment.newInstance(bundle, true, true).show(childFragmentManager, UserStatFragment.TAG)
        }
    }

    /**
     * Identical to openStatsScreen except that the second flag passed to
     * UserStatFragment.newInstance is false.
     */
    private fun openStatsScreenAlt(data: ProfileViewModel.ProfileCardData?) {
        data?.run {
            val bundle = Bundle()
            bundle.putInt("USERID", id)
            bundle.putString("stats_user_name", userName)
            bundle.putString("stats_user_thumb", thumbUrl)
            bundle.putBoolean("stats_user_verified", verified)
            bundle.putInt("stats_num_reviews", reviewsCount)
            bundle.putString("color", color)
            UserStatFragment.newInstance(bundle, false, true).show(childFragmentManager, UserStatFragment.TAG)
        }
    }

    /**
     * Copies the user's profile fields into extras for EditProfileActivity and always tags the
     * trigger as "Settings_page"; a null user opens nothing.
     */
    private fun openEditProfileScreen(user: User?) {
        user?.run {
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra("name", get_name())
            intent.putExtra("city", get_city())
            intent.putExtra("phone", mobile)
            intent.putExtra("bio", getBio())
            intent.putExtra("thumb_exists", isThumbExists())
            intent.putExtra("thumb_url", get_thumb_image())
            intent.putExtra("city_id", cityId)
            intent.putExtra("vanity_url", getVanityUrl())
            intent.putExtra("cover_photo", getCoverPhoto())
            intent.putExtra("country_id", getCountryId())
            intent.putExtra("country_isd_code", getCountryISDCode())
            intent.putExtra("tour_obj", tourObj as Serializable?)
            intent.putExtra("trigger_page", "Settings_page")
            startActivity(intent)
        }
    }

    /**
     * Uses request code 850 so that onActivityResult can route the returned photo list to the
     * profile-picture upload.
     */
    private fun openMediaPickerScreen() {
        context?.let {
            val intent = Intent(it, SelectMediaActivity::class.java)
            intent.putExtra("source", SelectMediaSource.EDIT_PROFILE)
            startActivityForResult(intent, 850)
        }
    }

    private fun openReviewChooser() {
        activity?.let {
            ChooseRestaurantActivity.start(it, ChooseRestaurantActivity.Target.TARGET_REVIEW)
        }
    }

    private fun openPhotosChooser() {
        activity?.let {
            ChooseRestaurantActivity.start(it, ChooseRestaurantActivity.Target.TARGET_PHOTOS)
        }
    }

    /**
     * Analytics tracking runs first, and then the link is passed to LoginHelper.openDeeplink
     * whether or not it matched a tracked host.
     */
    private fun handleLink(link: String?) {
        handleUri(link)
        context?.run {
            LoginHelper.openDeeplink(this, link)
        }
    }

    /**
     * A null or empty link returns before parsing. Only a link whose scheme equals the literal
     * checked below and whose host is one of the four listed fires an event; for example, host
     * order_history calls trackOrderHistoryTap, and any other host or scheme tracks nothing.
     */
    private fun handleUri(link: String?) {
        link ?: return
        if (link.isEmpty()) return
        val uri = Uri.parse(link)
        when {
            "zomato" == uri.scheme -> when (uri.host) {
                "gold_home" -> UserAnalytics.trackRedVisitsTap()
                "order_history" -> UserAnalytics.trackOrderHistoryTap()
                "zloyaltywebview" -> UserAnalytics.trackPiggybankTap()
                "tr_history" -> UserAnalytics.trackTableBookingsPageView()
            }
        }
    }

    private fun updateNotificationCount(chatToolBar: ZToolBar, count: Int) {

    }

    /**
     * Needs both a non-null URL and an attached activity; otherwise nothing opens.
     */
    private fun openWebUrl(url: String?) {
        url?.run {
            activity?.run {
                UrlOpener.openCustomTab(url, this, null)
            }
        }
    }

    /**
     * Returns without starting anything when the fragment is detached or the item is null. Numeric
     * review and follower counts are sent as strings.
     */
    private fun openExpertiseScreen(item: ExpertSubzone?) {
        if (context == null) return
        item ?: return

        with(Intent(context, ExpertStoryListActivity::class.java)) {
            putExtra("user_compact", item.user as Serializable)
            putExtra("expertise_subzone_name", item.subzoneName)
            putExtra("expertise_subzone_id", item.subzoneId)
            putExtra("expertise_user_id", item.userId)
            putExtra("expertise_user_name", item.user.get_name())
            putExtra("exprtise_user_thumb", item.user.get_thumb_image())
            putExtra("expertise_user_verified", item.user.isVerifiedUser())
            putExtra("expertise_num_reviews", item.user.reviewsCount.toString())
            putExtra("expertise_num_followers", item.user.followersCount.toString())
            putExtra("expertise_hash", item.uniqueHash)
            putExtra("expertise_subzone_reviews", item.reviewsCount.toString())
            putExtra("expertise_stats_string", item.statsString)

            // The photos extra is added only for a non-empty list; otherwise it is left out
            // entirely.
            if (item.photos != null && item.photos.size > 0) {
                try {
                    putExtra("expertise_photos", item.photos as Serializable)
                } catch (e: OutOfMemoryError) {
                    // An OutOfMemoryError while adding the full list is logged, and a list holding
                    // only item.photos[0] is sent instead.
                    ZCrashLogger.logException(e)
                    // Fall back to sending only the first photo
                    putExtra("expertise_photos", object : java.util.ArrayList<ZPhotoDetails>() {
                        init {
                            add(item.photos[0])
                        }
                    })
                }
            }
            // The photo count is sent from numPhotos even when the photo list was left out or
            // reduced to one.
            putExtra("expertise_photos_count", item.numPhotos)
            startActivity(this)
        }
    }

    /**
     * The observer is removed before the view is torn down, so network responses no longer call
     * refresh on this fragment after its view is gone.
     */
    override fun onDestroyView() {
        networkObserver?.let { NetworkObservable.getInstance().deleteObserver(it) }
        networkObserver = null
        super.onDestroyView()
    }
}
