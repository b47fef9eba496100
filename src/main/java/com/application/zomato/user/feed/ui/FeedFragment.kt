/*
 * Shows one profile feed tab as a RecyclerView list, with an overlay that covers the list while
 * loading, when there is no content, or on error. onCreate must read the FeedFragmentStarter
 * first, because its tab type and user id drive every later step. When the view is ready, the
 * adapter is built, the view model is created around it and bound back to it, and observers are
 * attached. Then the first load starts. The view model's loadState switches the overlay, and its
 * scrollEvents stop the list. A Facebook connect goes through FacebookLoginHelper and
 * FbConnectHandler, and a successful connect refreshes the feed.
 */
package com.application.zomato.user.feed.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.actions.ActionRepository
import com.application.zomato.chooserestaurant.ChooseRestaurantActivity
import com.application.zomato.data.FBConnect
import com.application.zomato.facebook.FacebookCallback
import com.application.zomato.facebook.FbConnectHandler
import com.application.zomato.newRestaurant.wishlist.WishlistManager
import com.application.zomato.startup.AppSettings
import com.application.zomato.user.UserAnalytics
import com.application.zomato.user.feed.FeedFragmentStarter
import com.application.zomato.user.feed.actions.PostActionsImpl
import com.application.zomato.user.feed.data.repo.PostRepositoryImpl
import com.application.zomato.user.feed.reviewdelete.ReviewDeleterImpl
import com.application.zomato.user.feed.ui.rv.FeedAdapter
import com.application.zomato.user.feed.ui.rv.FeedSpacingDecoration
import com.application.zomato.user.feed.viewmodel.FeedInteraction
import com.application.zomato.user.feed.viewmodel.FeedViewModel
import com.application.zomato.user.follow.FollowHandler
import com.application.zomato.user.profile.tabs.TabSourceFactory
import com.application.zomato.user.profile.tabs.TabType
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.Resource
import com.zomato.loginkit.auth.FacebookAuthData
import com.zomato.loginkit.auth.FacebookLoginCallback
import com.zomato.loginkit.auth.FacebookLoginHelper
import com.zomato.loginkit.model.FailureReason
import com.zomato.ui.android.baseClasses.ComponentProvider
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.zdatakit.callbacks.ClickListener

/**
 * Acts as the view callback for FeedViewModel and, as a ComponentProvider, gives out the view
 * model to code that asks for a FeedActionBottomSheet.ActionSelectedListener.
 */
class FeedFragment : LazyStubFragment(), FeedViewModel.FeedViewCallback, ComponentProvider {

    companion object

    /**
     * One overlay data object is reused and changed for every load state, so a field set in one
     * state, such as ncvType or noContentViewData, carries over unless the next state overwrites
     * it.
     */
    private val overlayData by lazy { NitroOverlayData() }
    private lateinit var recyclerView: RecyclerView
    private lateinit var overlay: NitroOverlay<NitroOverlayData>

    private lateinit var adapter: FeedAdapter
    private lateinit var starter: FeedFragmentStarter
    private lateinit var viewModel: FeedInteraction
    private lateinit var facebookAuthHelper: FacebookLoginHelper
    /**
     * Set once FeedEventHandler is built, so later calls to openRedChat on this fragment instance
     * do not build a second one.
     */
    private var eventHandlerCreated = false

    override fun getLayoutResId(): Int = R.layout.fragment_feed


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or non-FeedFragmentStarter value under extra_starter makes the fragment fail
        // at creation instead of later.
        starter = (arguments?.getSerializable("extra_starter") as? FeedFragmentStarter)
                ?: throw RuntimeException("Unable to retrieve starter")
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        // The adapter must exist before createViewModel, because the factory passes it into the
        // view model; the adapter then gets the view model as its data item.
        adapter = FeedAdapter()
        viewModel = createViewModel()
        adapter.setDataItem(viewModel)

        overlay = view.findViewById(R.id.overlay)
        // overlay and recyclerView are assigned before openRedChat attaches observers, because
        // those observers write to both.
        setupRecyclerView(view)

        openRedChat()

        // Starts the first load; the loadState observer attached just before this call reports its
        // progress.
        viewModel.onRetry()

        // Only the foodie wall tab reports the start of a feed session.
        if (starter.tabType === TabType.USER_PROFILE_TAB_FOODIEWALL) {
            UserAnalytics.trackFeedSessionBegin()
        }
    }

    /**
     * Returns the view model only when the requested class is ActionSelectedListener or one of its
     * supertypes; any other class gives null. The cast to T is unchecked.
     */
    override fun <T : Any?> provide(clazz: Class<T>): T? {
        if (clazz.isAssignableFrom(FeedActionBottomSheet.ActionSelectedListener::class.java)) {
            return viewModel as T
        }

        return null
    }

    /**
     * Creates the event handler once, but only while an activity is attached. It then sets the
     * overlay button action and observes loadState and scrollEvents with the fragment as lifecycle
     * owner.
     */
    private fun openRedChat() {
        activity?.let { activity ->
            if (!eventHandlerCreated) {
                FeedEventHandler(viewModel, this, activity, childFragmentManager)
                eventHandlerCreated = true
            }
        }


        // Retry after a load error, otherwise let the user pick a restaurant to add content for
        overlayData.ncvRefreshClickListener = ClickListener {
            // Reads the state when the button is clicked: after an error the button retries;
            // otherwise it opens the restaurant picker for reviews or photos on those tabs and
            // does nothing on other tabs.
            val state = viewModel.loadState.value

            if (state?.status === Resource.Status.ERROR) {
                viewModel.onRetry()
            } else if (starter.tabType === TabType.USER_PROFILE_TAB_REVIEWS || starter.tabType === TabType.USER_PROFILE_TAB_DINELINE) {
                ChooseRestaurantActivity.start(activity, ChooseRestaurantActivity.Target.TARGET_REVIEW)
            } else if (starter.tabType === TabType.USER_PROFILE_TAB_MEDIA) {
                ChooseRestaurantActivity.start(activity, ChooseRestaurantActivity.Target.TARGET_PHOTOS)
            }
        }

        viewModel.loadState.observe(this, Observer { resource ->
            when (resource?.status) {
                Resource.Status.LOADING -> {
                    overlayData.progressBarType = 1
                    overlayData.overlayType = 2
                    overlayData.sizeType = 1
                    overlay.setItem(overlayData)
                    overlay.visibility = View.VISIBLE
                }

                Resource.Status.SUCCESS -> {
                    // Only data that is exactly true hides the overlay; false or null data shows
                    // the no-content state.
                    if (resource?.data == true) {
                        overlayData.overlayType = 0
                        overlay.setItem(overlayData)
                        overlay.visibility = View.GONE
                    } else {
                        overlayData.sizeType = 1
                        updatePaymentMethod()
                        overlay.setItem(overlayData)
                        overlay.visibility = View.VISIBLE
                    }
                }

                Resource.Status.ERROR -> {
                    // The error view type depends on whether the app has a network connection at
                    // the moment the error arrives.
                    if (NetworkUtils.isAppNetworkConnected()) {
                        overlayData.ncvType = 1
                    } else {
                        overlayData.ncvType = 0
                    }
                    overlayData.sizeType = 1
                    overlayData.overlayType = 1
                    overlay.setItem(overlayData)
                    overlay.visibility = View.VISIBLE
                }
                else -> {}
            }
        })

        // Any emission stops an ongoing fling or smooth scroll, whatever value it carries.
        viewModel.scrollEvents.observe(this, Observer {
            recyclerView.stopScroll()
        })
    }

    /**
     * Sets the no-content fields of overlayData from the tab type. On the reviews and media tabs,
     * the signed-in user's own profile gets a different ncvType than someone else's profile. For
     * example, on the reviews tab, starter.userId equal to AppPreferences.getUid() gives 4,
     * otherwise 6. The blog and dineline tabs use ncvType -1 with their own image, and dineline
     * also sets a title and button text. TabType.INVALID throws, and unlisted tabs keep the
     * ncvType that was last set.
     */
    private fun updatePaymentMethod() {
        overlayData.overlayType = 1

        when(starter.tabType) {
            TabType.USER_PROFILE_TAB_BEENTHERE,
            TabType.USER_PROFILE_TAB_FOODIEWALL -> overlayData.ncvType = 2
            TabType.USER_PROFILE_TAB_REVIEWS -> overlayData.ncvType = if (isOwnProfile()) 4 else 6
            TabType.USER_PROFILE_TAB_MEDIA -> overlayData.ncvType = if (isOwnProfile()) 5 else 7
            TabType.USER_PROFILE_TAB_BLOG -> {
                overlayData.ncvType = -1
                overlayData.noContentViewData.setImage(EmptyStateImages.NO_ACTIVITY_ICON_RES)
            }
            TabType.USER_PROFILE_TAB_DINELINE -> {
                overlayData.ncvType = -1
                val buttonText = ResourceUtils.getString(R.string.ncv_add_review)
                overlayData.noContentViewData.buttonText = buttonText
                overlayData.noContentViewData.setTitleFromResId(R.string.ncv_empty_dineline)
                overlayData.noContentViewData.setImage(EmptyStateImages.NO_ACTIVITY_ICON_RES)
            }
            TabType.INVALID -> throw IllegalStateException()
            else -> {}

        }
    }

    /**
     * Compares the stored uid of the signed-in user with the profile owner's id from the starter.
     */
    private fun isOwnProfile() = AppPreferences.getUid() == starter.userId

    private fun setupRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(FeedSpacingDecoration())
    }

    /**
     * Any exception from passing the result to the Facebook helper is logged and not rethrown, so
     * the superclass still gets the result. This includes the case where onFacebookConnect has not
     * yet created the helper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            facebookAuthHelper.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Starts a Facebook login tied to this fragment. A successful auth is passed to
     * FbConnectHandler, whose reply is handled by createFbConnectListener. The error, failure and
     * showFinish callbacks show a generic error toast.
     */
    override fun onFacebookConnect() {
        facebookAuthHelper = FacebookLoginHelper(null, this)
        facebookAuthHelper.loginWithProfile(object : FacebookLoginCallback {
            override fun onLoadingStarted2() {}

            override fun onAuthSuccess(facebookAuthData: FacebookAuthData) {
                val fbHandler = FbConnectHandler(createFbConnectListener())
                fbHandler.loginWithFacebook(facebookAuthData)
            }

            override fun onSuccess(permissionName: String) {
                Toast.makeText(context, getString(R.string.fb_email_permission_denied), Toast.LENGTH_SHORT).show()
            }

            override fun onError(exception: Exception?) {
                Toast.makeText(context, ResourceUtils.getString(R.string.err_occurred), Toast.LENGTH_SHORT).show()
            }

            override fun onFailure(failureReason: FailureReason) {
                Toast.makeText(context, ResourceUtils.getString(R.string.err_occurred), Toast.LENGTH_SHORT).show()
            }

            override fun showFinish() {
                Toast.makeText(context, ResourceUtils.getString(R.string.err_occurred), Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun createFbConnectListener(): FacebookCallback {
        return object : FacebookCallback {
            override fun onSuccess(fbconnect: FBConnect) {
                context?.let {
                    // A failed status shows the server message, or falls back to onError's generic
                    // toast when the message is empty. Any other status stores the connect flag in
                    // AppSettings and refreshes the feed. Nothing happens when the fragment has no
                    // context.
                    if (fbconnect.status == "failed") {
                        if (TextUtils.isEmpty(fbconnect.message)) {
                            onError(null)
                        } else {
                            Toast.makeText(it, fbconnect.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(it, "Logged in successfully", Toast.LENGTH_SHORT).show()
                        AppSettings.setBoolean("facebook_connect_flag", true)
                        viewModel.onRefresh()
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                context?.let {
                    Toast.makeText(it, ResourceUtils.getString(R.string.err_occurred), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onStart() {}
        }
    }

    private fun createViewModel(): FeedInteraction {
        // Requires an attached context; it throws when called before attach.
        val localContext = context!!
        // One ActionRepository instance is shared by post actions, follow handling and the
        // wishlist manager, while the starter and its tab source tell PostRepositoryImpl which
        // content to load.
        val actionRepository = ActionRepository.getInstance(localContext)
        val tabSource = TabSourceFactory.create(starter)
        val postActions = PostActionsImpl(actionRepository)
        val userActions = FollowHandler(actionRepository)
        val wishlistManager = WishlistManager(actionRepository)
        val reviewDeleter = ReviewDeleterImpl()
        val postRepo = PostRepositoryImpl(starter, tabSource, postActions, userActions, wishlistManager, reviewDeleter)

        val factory = FeedViewModel.FeedViewModelFactory(postRepo, adapter, this)
        // ViewModelProvider scoped to this fragment returns an existing FeedViewModel if one is
        // held, so the factory and its arguments are used only when none exists yet.
        return ViewModelProvider(this, factory).get(FeedViewModel::class.java)
    }

    /**
     * Lets the view model reach the holder at a position; returns null when that position is not
     * currently laid out.
     */
    override fun getViewHolder(position: Int): RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(position)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
