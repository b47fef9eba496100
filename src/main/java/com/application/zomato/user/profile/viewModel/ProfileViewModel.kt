/*
 * Drives a user profile screen by observing the repository's user resource for the ViewModel's
 * whole life and turning each loading, error or success state into overlay, tab, header and
 * loading-indicator values. Header taps arrive through ProfileActionListener via headerPresenter,
 * which is built with this instance; many handlers read repository.currentUser and return silently
 * while it is null, and most turn the tap into a one-shot event the screen reacts to. Pager
 * selection drives session analytics. The isLoading flag, set by pullToRefresh and cleared on
 * success or error, decides whether a state replaces the screen with an overlay or only ends the
 * refresh indicator.
 */
package com.application.zomato.user.profile.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.application.zomato.data.User
import com.application.zomato.startup.AppSettings
import com.application.zomato.tabbed.data.PageTrigger
import com.application.zomato.upload.UploadManager
import com.application.zomato.user.UserAnalytics
import com.application.zomato.user.profile.model.TabsModel
import com.application.zomato.user.profile.model.UserHeaderData
import com.application.zomato.user.profile.repository.UserProfileRepository
import com.library.zomato.jumbo2.JumboTracker
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.zdatakit.callbacks.ClickListener
import com.zomato.zdatakit.userModals.ExpertSubzone

class ProfileViewModel @JvmOverloads constructor(
        private val repository: UserProfileRepository,
        private val tabData: PageTrigger? = null) :
        ViewModel(),
        Observer<Resource<User>>,
        ViewPager.OnPageChangeListener,
        UserProfileViewModel.ProfileActionListener {

    val headerPresenter = UserProfileViewModel(this)
    val overlayLiveData = MutableLiveData<NitroOverlayData>()
    /**
     * Set once the first successful load is logged, so profile_page_loaded goes out at most once
     * per ViewModel while failures are logged every time.
     */
    private var isPageLoaded: Boolean = false
    /**
     * True only during a pull-to-refresh; setLoading keeps it and loadingLiveData in step.
     */
    private var isLoading: Boolean = false

    val loadedEvent = SingleLiveEvent<Void?>()
    val tabSelectedEvent = SingleLiveEvent<Void?>()
    val followListEvent = SingleLiveEvent<FollowEvent>()
    val foodieCardEvent = SingleLiveEvent<ProfileCardData>()
    val subzoneEvent = SingleLiveEvent<ExpertSubzone>()
    val foodieEvent = SingleLiveEvent<ProfileCardData>()
    val profileUserEvent = SingleLiveEvent<User>()
    val userDetailEvent = SingleLiveEvent<User>()
    val settingsEvent = SingleLiveEvent<Void?>()
    val messageEvent = SingleLiveEvent<String>()
    val toastEvent = SingleLiveEvent<String>()
    val scrollTopEvent = SingleLiveEvent<Void>()
    val headerRefreshEvent = SingleLiveEvent<Void?>()
    val userNameEvent = SingleLiveEvent<String>()
    val tabsLiveData = MutableLiveData<TabsModel>()
    val loadingLiveData = MutableLiveData<Boolean>()

    val notificationCountLiveData: LiveData<Int?>
    /**
     * Last pager position seen by onPageSelected; it starts at 0 to match the session begun in
     * init.
     */
    private var lastTabPosition: Int = 0

    init {
        // observeForever has no lifecycle owner, so the registration lasts until onCleared removes
        // it; without that removal the repository would keep this ViewModel reachable.
        repository.getUserData().observeForever(this)
        // The mapper returns its input unchanged, so this LiveData simply mirrors the repository's
        // followers count.
        notificationCountLiveData =
                Transformations.map(repository.getFollowersCount(), NotificationCountMapper)
        UserAnalytics.trackProfileSessionBegin()
    }

    override fun onChanged(resource: Resource<User>?) {
        handleResource(resource)
    }

    /**
     * A null resource gives a null status, which falls into the empty else branch and changes
     * nothing.
     */
    fun handleResource(resource: Resource<User>?) {
        when (resource?.status) {
            Resource.Status.LOADING -> {
                // During a pull-to-refresh the existing content stays and the refresh indicator is
                // shown instead of the full loading overlay.
                if (!isLoading) {
                    overlayLiveData.value = createLoadingOverlay()
                }
            }

            Resource.Status.ERROR -> {
                // A failed normal load replaces the screen with an error overlay and logs the
                // failure; a failed pull-to-refresh only stops the indicator, keeping the old
                // content visible.
                if (!isLoading) {
                    overlayLiveData.value = createErrorOverlay()
                    trackPageLoadFailed()
                } else {
                    setLoading(false)
                }
            }

            Resource.Status.SUCCESS -> {
                // Success always ends any refresh, passes the logged-in id to the header along
                // with the user, rebuilds the tabs and switches the overlay to content.
                setLoading(false)
                val user = resource.data
                val data = UserHeaderData(user, repository.loggedInUserId)
                headerPresenter.bindUserData(data)
                tabsLiveData.value = TabsModel(
                        repository.resolvedUserId, user?.userPageTabs)
                overlayLiveData.value = createContentOverlay()
                userNameEvent.value = user?._name
                loadedEvent.clear()
                trackPageLoaded()
            }

            else -> {
            }
        }// no-op
    }

    /**
     * Only asks the repository to retry a failed load and leaves the loading flag alone, so the
     * outcome shows through the full-screen overlays.
     */
    fun refresh() {
        repository.retryIfFailed()
    }

    /**
     * The flag must be set before reload so that LOADING and ERROR states emitted by the reload
     * are routed to the indicator rather than the overlays.
     */
    fun pullToRefresh() {
        setLoading(true)
        repository.reload()
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        loadingLiveData.value = isLoading
    }

    private fun reloadProfile() {
        refresh()
    }

    private fun createErrorOverlay(): NitroOverlayData {
        val overlay = NitroOverlayData()
        overlay.overlayType = 1
        // ncvType is 1 when the app reports a network connection and 0 otherwise; the refresh
        // click goes through reloadProfile to retryIfFailed.
        overlay.ncvType = if (NetworkUtils.isAppNetworkConnected())
            1
        else
            0
        overlay.ncvRefreshClickListener = ClickListener { reloadProfile() }
        overlay.sizeType = 1
        return overlay
    }

    private fun createLoadingOverlay(): NitroOverlayData {
        val overlay = NitroOverlayData()
        overlay.overlayType = 2
        overlay.progressBarType = 1
        overlay.sizeType = 1
        return overlay
    }

    private fun createContentOverlay(): NitroOverlayData {
        val overlay = NitroOverlayData()
        overlay.overlayType = 0
        return overlay
    }

    /**
     * Ignored until a user is loaded; the tap is tracked first, then the follow state is uploaded
     * as 1 for follow and 0 for unfollow.
     */
    override fun onToggleChanged(isFollow: Boolean) {
        val user = repository.currentUser ?: return
        UserAnalytics.trackFollowUnfollow(getScreenName(),
                user.id.toString(), if (isFollow) "tapped_follow" else "tapped_un_follow")
        UploadManager.followUser(user.id, if (isFollow) 1 else 0)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // no-op
    }

    /**
     * Sessions follow the first tab: selecting 0 begins one, leaving 0 ends it, and moves between
     * other tabs log nothing. For example, 0 to 2 ends, 2 to 1 logs nothing, and 1 to 0 begins.
     */
    override fun onPageSelected(position: Int) {
        if (position == 0) {
            UserAnalytics.trackProfileSessionBegin()
        } else if (lastTabPosition == 0) {
            UserAnalytics.trackProfileSessionEnd()
        }
        lastTabPosition = position
    }

    override fun onPageScrollStateChanged(state: Int) {
      // no-op
    }

    fun getScreenName(): String {
        return "profile_home"
    }

    override fun onLoginRequired(requestCode: Int) {
        tabSelectedEvent.clear()
    }

    /**
     * Opens the follow list with source left at the default 0; onReviewsTabClicked sends 1 and
     * onMoreInfoClicked 2 for the same list type.
     */
    override fun onDinelineTabClicked() {
        val user = repository.currentUser ?: return
        val followEvent = FollowEvent(user.id, user._name,
                "network_lists",
                user.followersCount, user.followingCount, user.mutualFollowersCount)
        UserAnalytics.trackFollowersTap(getScreenName(), "tapped_user_followers",
                user.id)
        followListEvent.value = followEvent
    }

    /**
     * The URL itself becomes the toast text; a null URL emits nothing.
     */
    override fun onWebsiteOpened(url: String?) {
        url?.let {
            toastEvent.value = it
        }
    }

    override fun onExpertiseSelected(subzone: ExpertSubzone?) {
        subzone?.let {
            subzoneEvent.value = it
        }
    }

    /**
     * Builds the same card as onProfileImageTapped but sends no analytics.
     */
    override fun onCoverPhotoClicked() {
        val user = repository.currentUser ?: return
        val cardData = ProfileCardData(user.id, user._name,
                user._thumb_image, user.isVerifiedUser, user.reviewsCount, user.levelColor)
        foodieCardEvent.value = cardData
    }

    override fun onProfileImageTapped() {
        val user = repository.currentUser ?: return
        val cardData = ProfileCardData(user.id, user._name,
                user._thumb_image, user.isVerifiedUser, user.reviewsCount, user.levelColor)
        UserAnalytics.trackFoodieUserTap(getScreenName(), "tapped_profile_foodie",
                user.id)
        foodieCardEvent.value = cardData
    }

    override fun onEditProfileClicked() {
        val user = repository.currentUser ?: return
        profileUserEvent.value = user
    }

    override fun onFollowersClicked() {
        val user = repository.currentUser ?: return
        userDetailEvent.value = user
    }

    override fun onShareProfileClicked() {
        settingsEvent.clear()
    }

    /**
     * Unlike the other handlers, a null message is forwarded as is.
     */
    override fun onSelected(message: String?) {
        messageEvent.value = message
    }

    override fun onAddReviewClicked() {
        scrollTopEvent.clear()
    }

    override fun onReviewsTabClicked() {
        val user = repository.currentUser ?: return
        UserAnalytics.trackFollowingTap(getScreenName(), "tapped_user_following",
                user.id)
        val followEvent = FollowEvent(user.id, user._name, "network_lists", user.followersCount, user.followingCount, user.mutualFollowersCount, 1)
        followListEvent.value = followEvent
    }

    override fun onPhotosTabClicked() {
        val user = repository.currentUser ?: return
        val cardData = ProfileCardData(user.id,
                user._name, user._thumb_image, user.isVerifiedUser, user.reviewsCount, user.levelColor)
        foodieEvent.value = cardData
    }

    /**
     * Logs a share tap on every call. The self text is used when the stored uid equals the
     * resolved profile id; otherwise the other-user text is formatted with the name, which is null
     * if no user is loaded yet. The profile link is appended straight after the text with no
     * separator.
     */
    fun buildShareText(): String {
        UserAnalytics.trackProfileShareTap(getScreenName(), "tapped_profile_share")
        val userId = repository.resolvedUserId
        val user = repository.currentUser
        val name = user?._name
        val profileUrl = "https://profile.example/u/$userId"
        val text = if (AppSettings.getStoredUid() == userId)
            ResourceUtils.getString(R.string.share_user_self)
        else
            ResourceUtils.getFormattedString(R.string.share_user_others, name)
        return "$text$profileUrl"
    }

    override fun onAddPhotoClicked() {
        headerRefreshEvent.clear()
    }

    override fun onMoreInfoClicked() {
        val user = repository.currentUser ?: return
        val followEvent = FollowEvent(user.id, user._name, "network_lists",
                user.followersCount, user.followingCount, user.mutualFollowersCount, 2)
        followListEvent.value = followEvent
    }

    /**
     * Detaches the forever observer before releasing the repository, then defers to the base
     * class.
     */
    override fun onCleared() {
        repository.getUserData().removeObserver(this)
        repository.release()
        super.onCleared()
    }

    /**
     * Logs nothing when the screen was opened without tabData.
     */
    private fun trackPageLoaded() {
        tabData?.let {
            if (!isPageLoaded) {
                JumboTracker.logEventWithRouter("profile_page_loaded", it.triggerPage,
                        it.triggerIdentifier, it.triggerIndex.toString(), "passive")
                isPageLoaded = true
            }
        }
    }

    private fun trackPageLoadFailed() {
        tabData?.let {
            JumboTracker.logEventWithRouter("profile_page_load_failed", it.triggerPage,
                    it.triggerIdentifier, it.triggerIndex.toString(), "passive")
        }
    }

    /**
     * source stays 0 unless a caller passes 1 or 2, as the reviews-tab and more-info handlers do.
     */
    class FollowEvent(val id: Int, val userName: String, val type: String,
                      val followersCount: Int, val followingCount: Int, val mutualFollowersCount: Int, val source: Int = 0)

    class ProfileCardData(val id: Int, val userName: String,
                          val thumbUrl: String, val verified: Boolean, val reviewsCount: Int, val color: String)

    /**
     * Ignores modelClass and always builds a ProfileViewModel, so the unchecked cast to T holds
     * only when the provider asks for that class.
     */
    @Suppress("UNCHECKED_CAST")
    class ViewModelFactory(private val repository: UserProfileRepository,
                           private val tabData: PageTrigger? = null) :
            ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ProfileViewModel(repository, tabData) as T
        }
    }
}
