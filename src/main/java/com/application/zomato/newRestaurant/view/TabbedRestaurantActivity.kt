/*
 * Hosts a restaurant page: a restaurant detail fragment fills the main container, and a second
 * container acts as a bottom sheet that shows one detail fragment at a time, such as map, reviews,
 * hygiene or packaging sheets. onCreate posts its setup to the main looper in a fixed order:
 * presenters, deep-link parsing into the extras, views and sheet behavior, then the restaurant
 * fragment built from those extras. Most callbacks reach data through that fragment's view model,
 * so they do nothing until it exists. onDestroy undoes the event bus subscriptions and drops
 * pending posted setup.
 */
package com.application.zomato.newRestaurant.view

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.databinding.BottomSheetRestaurantBinding
import com.application.zomato.newRestaurant.listeners.RestaurantViewCallbacks
import com.application.zomato.newRestaurant.bottomsheet.fragment.ResBottomSheetEmptyStateFragment
import com.application.zomato.newRestaurant.domain.RestaurantPageView
import com.application.zomato.newRestaurant.domain.RestaurantView
import com.application.zomato.newRestaurant.domain.presenters.RestaurantNavigator
import com.application.zomato.newRestaurant.domain.presenters.RestaurantPresenter
import com.application.zomato.newRestaurant.feed.RestaurantPagePresenter
import com.application.zomato.newRestaurant.g.RestaurantAnalytics
import com.application.zomato.newRestaurant.g.ShopfrontAnalytics
import com.application.zomato.newRestaurant.models.data.v14.RestaurantContactNextPageData
import com.application.zomato.newRestaurant.seeallfeature.SeeAllHelperActivity
import com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel
import com.application.zomato.newRestaurant.widgets.floating.UserActionStates
import com.application.zomato.newRestaurant.widgets.floating.ZFloatingBar
import com.application.zomato.newRestaurant.widgets.floating.ZFloatingUIListener
import com.application.zomato.restaurant.RestaurantCallFragment
import com.application.zomato.review.display.view.ReviewDisplayActivity
import com.application.zomato.tabbed.FragmentRemover
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.hygiene.model.InitModel
import com.library.zomato.ordering.hygiene.view.HygieneFragment
import com.library.zomato.ordering.restaurant.coreFeatures.CoreFeaturesFragment
import com.library.zomato.ordering.restaurant.hyperpure.HyperPureFragment
import com.library.zomato.ordering.tamperproof.TamperProofFragment
import com.library.zomato.ordering.utils.OrderAnalytics
import com.library.zomato.ordering.utils.RefreshEvents
import com.library.zomato.ordering.utils.TertiaryNameResolver
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.HandlerFactory
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.library.mediakit.behaviour.GroupChangeListener
import com.zomato.library.mediakit.behaviour.ViewPagerBottomSheetBehavior
import com.zomato.library.mediakit.reviews.display.view.ReviewsParentFragment
import com.zomato.restaurantkit.newRestaurant.models.ShareData
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.dialogs.PermissionDialogs
import com.zomato.ui.android.utils.FragmentUtils
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.Dismissible
import com.zomato.zdatakit.permission.PermissionHelper.PermissionInfo
import com.zomato.zdatakit.restaurantModals.BottomSheetType
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.RestaurantLocation

import java.io.Serializable
import java.util.Locale

/**
 * Acts as the view-callback target for the restaurant fragment, as a group-change listener that
 * keeps the sheet's scrolling child current, and as a Dismissible.
 */
open class TabbedRestaurantActivity :
    ZToolBarActivity(),
    RestaurantViewCallbacks,
    GroupChangeListener,
    Dismissible {

    /**
     * Created once in setupViews and reused, so the state callback is registered only once; every
     * show, hide and back-press decision reads or writes its state.
     */
    private var bottomSheetBehavior: ViewPagerBottomSheetBehavior<ViewGroup>? = null
    private var emptySpaceView: View? = null
    /**
     * Both presenters stay null until the first posted runnable from onCreate runs, so
     * getDomainStore and getDomainRepository return null before then.
     */
    private var bottomSheetPresenter: RestaurantNavigator? = null
    private var locationPresenter: RestaurantPresenter? = null
    private var titleView: TextView? = null
    private var restaurantFragment: RestaurantFragment? = null
    private var bottomSheetHeader: View? = null
    /**
     * Type of the last sheet requested; its tag is used to remove the sheet fragment on hide and
     * to forward activity results to it.
     */
    private var currentSheetType: BottomSheetType? = null
    private var floatingBar: ZFloatingBar? = null
    /**
     * Starts as ROUNDED so that setDrawableType does nothing for ROUNDED until the sheet has first
     * switched to BASIC.
     */
    private var drawableType = BottomSheetDrawableType.ROUNDED
    private var handler: Handler? = null
    /**
     * Last card passed to showToast, sent later with the features-closed event when the toolbar
     * becomes visible again.
     */
    private var card: String? = null

    companion object {
        /**
         * Tag used to find an existing restaurant fragment before a new one is created, so a
         * second setup pass replaces that instance rather than adding a duplicate.
         */
        private const val RESTAURANT_FRAGMENT_TAG = "RESTAURANT_FRAGMENT_TAG"

        // Bottom sheet states
        private const val STATE_DRAGGING = 1
        private const val STATE_SETTLING = 2
        private const val STATE_EXPANDED = 3
        private const val STATE_COLLAPSED = 4
        private const val STATE_HIDDEN = 5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: BottomSheetRestaurantBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_tabbed_restaurant,
            findViewById(R.id.tabbed_restaurant_root),
            false,
        )

        setContentView(binding.root)
        // The same Bundle instance goes to handleDeepLink and then to initRestaurantFragment, so
        // values written by the deep link (for example res_id) become the fragment's arguments.
        val extras = intent.extras ?: Bundle()
        setupStatusBar()
        // Handler.post runs these runnables after onCreate returns, in the order posted; the
        // fragment must come last because its arguments depend on the deep-link step and the views
        // it attaches to are looked up in setupViews.
        Looper.myLooper()?.let { it ->
            handler = HandlerFactory.createHandler(it)
            handler?.apply {
                handler?.post {
                    locationPresenter = RestaurantPresenter().also { presenter ->
                        presenter.attach(this@TabbedRestaurantActivity)
                    }
                    bottomSheetPresenter = RestaurantNavigator().also { presenter ->
                        presenter.attachActivity(this@TabbedRestaurantActivity)
                    }
                }
                handler?.post { handleDeepLink(extras) }
                handler?.post { setupViews() }
                handler?.post { initRestaurantFragment(extras) }
            }
        }
        // Both subscriptions only refresh the view model; they are undone in onDestroy with the
        // same observer instances, so those instances must stay stable fields.
        DefaultEventBus.getInstance().subscribe(
            TertiaryNameResolver,
            orderingObserver,
        )
        DefaultEventBus.getInstance().subscribe(
            RefreshEvents,
            utilsObserver,
        )
    }

    /**
     * Looked up on every access, not cached, so it reflects the current content view.
     */
    private val bottomSheetView: ViewGroup?
        get() = findViewById(R.id.bottomSheetView)

    /**
     * Does nothing if the restaurant fragment or its view model is not ready yet.
     */
    private val orderingObserver = object : Observer<Event> {
        override fun onChanged(event: Event?) {
            getViewModel()?.refresh()
        }
    }

    private val utilsObserver = object : Observer<Event> {
        override fun onChanged(event: Event?) {
            getViewModel()?.refresh()
        }
    }

    /**
     * Whenever the scroll offset changes, the fragment's own toolbar is hidden after the base
     * handling has run.
     */
    override fun onScrollOffsetChanged(
        xOffset: Float,
        yOffset: Float,
        topShadow: Boolean,
        bottomShadow: Boolean,
        toolbarCollapsed: Boolean,
    ) {
        super.onScrollOffsetChanged(
            xOffset,
            yOffset,
            topShadow,
            bottomShadow,
            toolbarCollapsed,
        )
        fragment?.setToolbarVisibility(View.INVISIBLE)
    }

    /**
     * The fragment toolbar is shown when the activity toolbar hides; when the activity toolbar
     * reappears, a features-closed event is logged with the last recorded card and the
     * bundleContext string from the "Init" extra, or an empty string.
     */
    override fun onToolbarVisibilityChanged(isToolbarVisible: Boolean) {
        super.onToolbarVisibilityChanged(isToolbarVisible)
        if (!isToolbarVisible) {
            fragment?.setToolbarVisibility(View.VISIBLE)
        } else {
            OrderAnalytics.trackResFeaturesClosed(
                getViewModel()?.restaurantId?.toString(),
                card,
                (intent?.extras?.get("Init") as? Bundle)?.getString("bundleContext", ""),
            )
        }
    }

    /**
     * Displays nothing itself: it stores the card for the later features-closed event and logs a
     * features tap with the same restaurant id and bundle context.
     */
    override fun showToast(card: String) {
        this.card = card
        RestaurantAnalytics.featuresTapped(
            getViewModel()?.restaurantId?.toString(),
            this.card,
            (intent?.extras?.get("Init") as? Bundle)?.getString("bundleContext", ""),
        )
    }

    /**
     * Only acts on a real change. BASIC gives a flat white header with a light status bar (dark
     * icons) and white status bar color; ROUNDED clears the light flag, uses the rounded drawable
     * and a transparent status bar. The drawable type is stored even if the header view is null.
     */
    private fun setDrawableType(type: BottomSheetDrawableType) {
        if (drawableType != type) {
            drawableType = type
            bottomSheetHeader?.apply {
                if (type == BottomSheetDrawableType.BASIC) {
                    StatusBarHelper.setLightStatusBar(this@TabbedRestaurantActivity)
                } else {
                    StatusBarHelper.clearLightStatusBar(this@TabbedRestaurantActivity)
                }
                ViewUtils.setViewBackground(this, drawableType.value())
                StatusBarHelper.setStatusBarColor(
                    this@TabbedRestaurantActivity,
                    drawableType.statusBarColor(),
                )
            }
        }
    }

    /**
     * Runs from the posted setup queue; the header, title and scrim views are looked up here, so
     * callbacks that use them before this point find null fields and skip.
     */
    private fun setupViews() {
        emptySpaceView = findViewById(R.id.emptySpaceView)
        titleView = findViewById(R.id.title)
        findViewById<ZIconFontTextView>(R.id.arrowIcon)?.setOnClickListener {
            hideBottomSheet()
        }
        emptySpaceView?.setOnClickListener { hideBottomSheet() }

        // Sizes a spacer to the status bar height because setupStatusBar makes the status bar
        // transparent and content draws under it.
        findViewById<Space?>(R.id.statusBarSpace)?.layoutParams?.height = ViewUtils.getStatusBarHeight()

        bottomSheetHeader = findViewById(R.id.bottomSheetHeader)
        val bottomSheetView = bottomSheetView

        // Guarded so that a repeat call does not stack a second state callback on the same
        // behavior.
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(bottomSheetView)
            bottomSheetBehavior?.addBottomSheetCallback(
                object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Only the fully expanded sheet uses the flat white header; every other
                        // state uses the rounded look, and reaching HIDDEN also removes the sheet
                        // fragment so it is rebuilt on the next show.
                        when (newState) {
                            STATE_EXPANDED -> setDrawableType(BottomSheetDrawableType.BASIC)
                            STATE_HIDDEN -> {
                                setDrawableType(BottomSheetDrawableType.ROUNDED)
                                removeSheetFragment()
                            }
                            else -> setDrawableType(BottomSheetDrawableType.ROUNDED)
                        }
                    }

                    // Negative offsets mean the sheet is moving below its collapsed height, so the
                    // scrim fades with it: at offset -0.5 alpha is 0.5, and at any offset of 0 or
                    // above alpha stays 1. Below -0.9 the scrim is set to GONE so it stops taking
                    // touches.
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        emptySpaceView?.alpha = 1 + Math.min(0f, slideOffset)
                        if (slideOffset < -0.9f) {
                            emptySpaceView?.visibility = View.GONE
                        } else {
                            emptySpaceView?.visibility = View.VISIBLE
                        }
                    }
                },
            )
        }
        // Starts hidden; the HIDDEN callback then removes a sheet fragment only if
        // currentSheetType is already set, which it is not on first setup.
        hideBottomSheet()
    }

    private fun initRestaurantFragment(bundle: Bundle?) {

        // Reuses a fragment already registered under the tag, otherwise creates one; in both cases
        // the extras from onCreate replace its arguments before it is committed.
        restaurantFragment = supportFragmentManager.findFragmentByTag(
            RESTAURANT_FRAGMENT_TAG,
        ) as? RestaurantFragment ?: RestaurantFragment()
        restaurantFragment?.apply {
            arguments = bundle
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_restaurant_detail, this, RESTAURANT_FRAGMENT_TAG)
                .commit()
        }
    }

    /**
     * The first call creates the bar and attaches it to the window 100 ms later through
     * FloatingBarWindowSetter; later calls only reattach and push new data. Each listener callback
     * logs an action label, then hands off to the fragment's composite listener or opens a sheet.
     */
    override fun attachFloatingWidget(parentView: View, zFloatingBarData: UserActionStates) {
        if (floatingBar == null) {
            floatingBar = ZFloatingBar.createZFloatingBar(
                parentView,
                zFloatingBarData,
                object : ZFloatingUIListener {
                    // Logged as "call" and opens contact details with the supplied next-page data,
                    // which may be null.
                    override fun onNextPageDataChanged(restaurantContactNextPageData: RestaurantContactNextPageData?) {
                        RestaurantAnalytics.actionsTapped(
                            getViewModel()?.restaurantId?.toString(),
                            "call",
                        )
                        fragment?.getCompositeListener()?.showContact(restaurantContactNextPageData)
                    }

                    // Logged as "bookmark"; action button 1 is passed the visibility flag.
                    override fun onBarVisibilityChanged(visible: Boolean) {
                        RestaurantAnalytics.actionsTapped(
                            getViewModel()?.restaurantId?.toString(),
                            "bookmark",
                        )
                        fragment?.getCompositeListener()?.handleActionButton(1, visible)
                    }

                    // Logged as "write_review"; the add-review action receives a fixed source
                    // string and Int.MIN_VALUE.
                    override fun onBarClicked() {
                        RestaurantAnalytics.actionsTapped(
                            getViewModel()?.restaurantId?.toString(),
                            "write_review",
                        )
                        fragment?.getCompositeListener()?.addReviewAction("res_page_add_review_floating_bar", Int.MIN_VALUE)
                    }

                    // Logged as "photo_upload"; action button 2 is always passed true.
                    override fun onBarDismissed() {
                        RestaurantAnalytics.actionsTapped(
                            getViewModel()?.restaurantId?.toString(),
                            "photo_upload",
                        )
                        fragment?.getCompositeListener()?.handleActionButton(2, true)
                    }

                    // Logged as "direction" and opens the map sheet titled with the map string
                    // resource.
                    override fun onBarShown() {
                        RestaurantAnalytics.actionsTapped(
                            getViewModel()?.restaurantId?.toString(),
                            "direction",
                        )
                        showBottomSheet(
                            ResourceUtils.getString(R.string.map),
                            BottomSheetType.MAP,
                        )
                    }

                    // Logged as "share"; the share sheet opens only when the loaded restaurant has
                    // share metadata, otherwise only the event is logged.
                    override fun onBarHidden() {
                        RestaurantAnalytics.actionsTapped(
                            getViewModel()?.restaurantId?.toString(),
                            "share",
                        )
                        val shareData = fragment?.getViewModel()?.restaurant?.metaData?.share
                        if (shareData != null) {
                            fragment?.getCompositeListener()?.showShare(shareData)
                        }
                    }

                    override fun onItemRootViewReady(floatingBarRoot: View) {
                        // No - op
                    }

                    override fun onLoadingChanged(isLoading: Boolean) {
                        // No op
                    }
                },
            )
            // The non-null assertion holds because floatingBar was just assigned above.
            val floatingBarWindowSetter = FloatingBarWindowSetter(floatingBar!!, this)
            Handler().postDelayed(floatingBarWindowSetter, 100)
        } else {
            setFloatingWidget(zFloatingBarData)
        }
    }

    /**
     * Attaches the existing bar to this window and replaces its data; does nothing if
     * attachFloatingWidget has not created the bar yet.
     */
    override fun setFloatingWidget(zFloatingBarData: UserActionStates) {
        floatingBar?.attachToWindow(window)
        floatingBar?.updateZFloatingBarData(zFloatingBarData)
    }

    /**
     * Returns null until the floating bar has been created.
     */
    override fun getFloatingWidget(): UserActionStates? {
        return floatingBar?.getZFloatingBarData()
    }

    override val fragment: RestaurantFragment?
        get() = restaurantFragment

    /**
     * Null until the restaurant fragment exists, which is why most callers here use safe calls.
     */
    override fun getViewModel(): RestaurantViewModel? {
        return restaurantFragment?.getViewModel()
    }

    /**
     * Delegates to the navigator presenter with a fixed "share_restaurant_info" label; skipped if
     * the presenter is not attached yet.
     */
    override fun onRestaurantLoaded(shareData: ShareData?) {
        getDomainRepository()?.showItemDetails(shareData, "share_restaurant_info")
    }

    /**
     * Sets up full-bleed drawing; setDrawableType later switches the color between white and
     * transparent as the sheet moves.
     */
    private fun setupStatusBar() {
        StatusBarHelper.makeStatusBarTransparent(this)
        StatusBarHelper.setStatusBarColor(this, R.color.color_transparent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 6 is handled. On a grant the location presenter's dialog is shown,
        // with any exception logged rather than thrown; on a denial with a permission name the
        // first permission is requested again through the permission dialog.
        if (requestCode == 6) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    (getDomainStore() as? RestaurantPresenter)?.showDialog()
                } catch (e: Exception) {
                    ZCrashLogger.logException(e)
                }
            } else if (permissions.isNotEmpty()) {
                PermissionDialogs.requestPermission(
                    PermissionInfo(
                        permissions[0],
                        this,
                    ),
                    this,
                    requestCode,
                    true,
                    null,
                )
            }
        }
    }

    /**
     * Only ACTION_VIEW intents with data are handled. For a path such as /restaurant/123/menu the
     * action is "deeplink_restaurant", res_id becomes 123 because the segment is numeric, and
     * RESTAURANT_ROUTER_ACTION becomes "menu". With fewer than two segments the action and
     * category stay empty and "Init" is not set, but the trigger extras are still added and the
     * event is still logged.
     */
    private fun handleDeepLink(extras: Bundle) {
        if (intent.action == Intent.ACTION_VIEW) {
            val deeplink = intent.data
            if (deeplink != null) {
                var action = ""
                var secondSegment = ""
                val pathSegments = deeplink.pathSegments
                if (pathSegments.size > 1) {
                    val firstSegment = pathSegments[0]
                    secondSegment = pathSegments[1]
                    action = "deeplink_$firstSegment"
                    extras.putString("Source", "Router")
                    if (AppHelper.isInteger(secondSegment)) {
                        extras.putInt("res_id", Integer.parseInt(secondSegment))
                    }

                    if (pathSegments.size > 2 && !TextUtils.isEmpty(pathSegments[2])) {
                        extras.putString(
                            "RESTAURANT_ROUTER_ACTION", pathSegments[2],
                        )
                    }
                    // Storing the updated extras under "Init" lets the analytics calls read
                    // bundleContext from the intent; a failure here is logged and parsing
                    // continues.
                    try {
                        intent.putExtra("Init", extras)
                    } catch (e: Throwable) {
                        ZCrashLogger.logException(e)
                    }
                }

                extras.putString("trigger_identifier", "external")
                extras.putString("trigger_page", "deeplink")
                extras.putString("event_type", "button_tap")
                JumboTracker.logEventDefault(
                    EventRequest.builder()
                        .setEventName(
                            action,
                        )
                        .setCategory(secondSegment)
                        .setLabel("EXTERNAL_DEEPLINK")
                        .setSource(deeplink.toString())
                        .build(),
                )
            }
        }
    }

    /**
     * Hides the sheet if it is showing, then reloads restaurant data.
     */
    override fun showFinish() {
        collapseIfExpanded()
        getViewModel()?.refresh()
    }

    override fun onDestroy() {
        // Runs first so that setup runnables still queued from onCreate cannot run on a destroyed
        // activity.
        handler?.removeCallbacksAndMessages(null)
        FragmentRemover.removeAllFragments(
            supportFragmentManager,
        )
        locationPresenter?.detach()
        bottomSheetPresenter?.clearActivity()
        DefaultEventBus.getInstance().unsubscribe(
            TertiaryNameResolver,
            orderingObserver,
        )
        DefaultEventBus.getInstance().unsubscribe(
            RefreshEvents,
            utilsObserver,
        )
        // Cleared after detaching so that getDomainStore and getDomainRepository return null for
        // any late caller.
        locationPresenter = null
        bottomSheetPresenter = null
        super.onDestroy()
    }

    /**
     * Returns the view model's data manager, so it is null until the restaurant fragment and its
     * view model exist.
     */
    override fun getPresenter(): RestaurantPagePresenter? {
        return getViewModel()?.dataManager
    }

    override fun getDomainStore(): RestaurantView? {
        return locationPresenter
    }

    override fun getDomainRepository(): RestaurantPageView? {
        return bottomSheetPresenter
    }

    /**
     * Same container that initRestaurantFragment replaces the restaurant fragment into.
     */
    fun getContentViewId(): Int {
        return R.id.container_restaurant_detail
    }

    override fun updatePage(pageIndex: Int) {
        fragment?.updatePage(pageIndex)
    }

    /**
     * Back is handled in priority order: an open or moving sheet first, then a visible call popup,
     * and only then the default back action followed by the back-button event.
     */
    override fun onBackPressed() {
        if (collapseIfExpanded()) {
            return
        }
        val callFragment = FragmentUtils.findFragmentByTag(
            this,
            "CALL_FRAGMENT_POPUP",
        ) as? RestaurantCallFragment
        // The identity comparison against the popup's own hidden state decides whether the popup
        // is showing and should be toggled closed.
        if (callFragment != null && callFragment.animationState !== callFragment.stateHidden) {
            callFragment.toggleCallScreen()
        } else {
            super.onBackPressed()
            ShopfrontAnalytics.backButtonTapped()
        }
    }

    /**
     * Returns true when the back press was used up: a collapsed or expanded sheet is hidden, and a
     * dragging or settling sheet is left alone but still consumes the press. A hidden sheet or a
     * missing behavior returns false.
     */
    private fun collapseIfExpanded(): Boolean {
        val currentState = bottomSheetBehavior?.state
        if (currentState == STATE_COLLAPSED || currentState == STATE_EXPANDED) {
            hideBottomSheet()
            return true
        } else if (currentState == STATE_SETTLING ||
            currentState == STATE_DRAGGING
        ) {
            return true
        }
        return false
    }

    /**
     * For each type, a fragment already registered under the type's tag is reused, otherwise a new
     * one is built from the restaurant data, with resId defaulting to 0 when the data manager is
     * absent. currentSheetType is updated even when no fragment is produced, as for unlisted types
     * or TRANSPARENCY without a loaded restaurant; in that case nothing is shown.
     */
    override fun showBottomSheet(title: String?, bottomSheetType: BottomSheetType) {
        var fragment: Fragment? = null
        currentSheetType = bottomSheetType
        when (bottomSheetType) {
            BottomSheetType.ERROR -> {
                fragment = supportFragmentManager.findFragmentByTag(sheetFragmentTag(bottomSheetType))
                if (fragment == null) {
                    fragment = ResBottomSheetEmptyStateFragment.newInstance(
                        bottomSheetType.errorType ?: "",
                    )
                }
            }

            BottomSheetType.HYGIENE_RATING -> {
                val model = InitModel()
                model.resId = getViewModel()?.dataManager?.resId ?: 0
                fragment = supportFragmentManager.findFragmentByTag(sheetFragmentTag(bottomSheetType))
                if (fragment == null) {
                    fragment = HygieneFragment.newInstance(model)
                }
            }

            BottomSheetType.TRANSPARENCY -> {
                // The transparency sheet is built only once restaurant data has loaded.
                getPresenter()?.getRestaurant().apply {
                    if (this != null) {
                        val model = InitModel()
                        model.resId = getViewModel()?.dataManager?.resId ?: 0
                        fragment = supportFragmentManager.findFragmentByTag(sheetFragmentTag(bottomSheetType))
                        if (fragment == null) {
                            fragment = CoreFeaturesFragment.newInstance(2)
                        }
                    }
                }
            }

            BottomSheetType.HYPERPURE -> {
                fragment = supportFragmentManager.findFragmentByTag(sheetFragmentTag(bottomSheetType))
                if (fragment == null) {
                    fragment = HyperPureFragment
                        .newInstance(
                            HyperPureFragment
                                .InitModel(
                                    getViewModel()?.dataManager?.resId ?: 0,
                                ),
                        )
                }
            }

            BottomSheetType.PACKAGING_QUALITY -> {
                fragment = supportFragmentManager.findFragmentByTag(sheetFragmentTag(bottomSheetType))
                if (fragment == null) {
                    fragment = TamperProofFragment.newInstance(
                        0,
                    )
                }
            }

            // Builds a compact restaurant from the loaded metadata; every field is null when
            // nothing has loaded, and the address is passed twice into the location.
            BottomSheetType.REVIEWS -> {
                val viewModel = getViewModel()?.dataManager
                val resId = viewModel?.resId ?: 0
                val restaurant = viewModel?.getRestaurant()
                val name = restaurant?.metaData?.name
                val address = restaurant?.metaData?.location?.address
                val lat = restaurant?.metaData?.location?.latitude
                val lng = restaurant?.metaData?.location?.longitude
                val city = restaurant?.metaData?.location?.city
                val mapurl = restaurant?.metaData?.location?.mapUrl
                val locality = restaurant?.metaData?.location?.locality
                val restaurantObj = RestaurantCompact(
                    resId,
                    name,
                    RestaurantLocation(
                        address, name, lat,
                        lng, address, city, mapurl, locality,
                    ),
                )
                fragment = supportFragmentManager.findFragmentByTag(sheetFragmentTag(bottomSheetType))
                if (fragment == null) {
                    fragment = ReviewsParentFragment.newInstance(RestaurantCompact(restaurantObj))
                }
            }

            // Same compact restaurant as the reviews sheet, used to create the map fragment
            // through the restaurant navigator with empty strings for its five arguments.
            BottomSheetType.MAP -> {
                val viewModel = getViewModel()?.dataManager
                val resId = viewModel?.resId ?: 0
                val restaurant = viewModel?.getRestaurant()
                val name = restaurant?.metaData?.name
                val address = restaurant?.metaData?.location?.address
                val lat = restaurant?.metaData?.location?.latitude
                val lng = restaurant?.metaData?.location?.longitude
                val city = restaurant?.metaData?.location?.city
                val mapurl = restaurant?.metaData?.location?.mapUrl
                val locality = restaurant?.metaData?.location?.locality
                val restaurantObj = RestaurantCompact(
                    resId,
                    name,
                    RestaurantLocation(
                        address, name, lat,
                        lng, address, city, mapurl, locality,
                    ),
                )
                fragment = supportFragmentManager.findFragmentByTag(sheetFragmentTag(bottomSheetType))
                if (fragment == null) {
                    fragment = com.application.zomato.restaurant.RestaurantNavigator(
                        this,
                        RestaurantCompact(
                            restaurantObj,
                        ),
                    ).createMapFragment("", "", "", "", "")
                }
            }

            else -> {
                // No op
            }
        }
        // Replacing the container's fragment under the type's tag lets the next call for the same
        // type find and reuse it; the sheet is then set to collapsed so it peeks rather than
        // expanding.
        if (fragment != null) {
            trackSheetOpen(bottomSheetType)
            titleView?.text = title ?: ""
            supportFragmentManager.beginTransaction()
                .replace(R.id.bottomSheetFragmentContainer, fragment, sheetFragmentTag(bottomSheetType))
                .commit()
            peekBottomSheet()
        }
    }

    /**
     * Logs the sheet type name in lowercase against the restaurant id, using 0 when no view model
     * is available.
     */
    private fun trackSheetOpen(type: BottomSheetType) {
        val resId = getViewModel()?.restaurantId ?: 0
        RestaurantAnalytics.propertyTapped(
            resId.toString(),
            type.name.lowercase(Locale.getDefault()),
        )
    }

    /**
     * Logs a reviews tap and opens the review display screen; only the restaurant id and trigger
     * point are passed on, with 0 as the id when data is missing.
     */
    override fun showError(triggerPoint: String) {
        RestaurantAnalytics.reviewsTapped(
            getViewModel()?.restaurantId?.toString(),
            triggerPoint,
        )
        val viewModel = getViewModel()?.dataManager
        val resId = viewModel?.resId ?: 0
        val restaurant = viewModel?.getRestaurant()
        val name = restaurant?.metaData?.name
        val address = restaurant?.metaData?.location?.address
        val lat = restaurant?.metaData?.location?.latitude
        val lng = restaurant?.metaData?.location?.longitude
        val city = restaurant?.metaData?.location?.city
        val mapurl = restaurant?.metaData?.location?.mapUrl
        val locality = restaurant?.metaData?.location?.locality
        val restaurantObj = RestaurantCompact(
            resId,
            name,
            RestaurantLocation(
                address, name, lat,
                lng, address, city, mapurl, locality,
            ),
        )
        startActivity(
            ReviewDisplayActivity.buildIntent(
                this,
                restaurantObj.id, triggerPoint, null,
                null,
            ),
        )
    }

    /**
     * Does nothing until a restaurant has loaded. The items list is passed as a Serializable
     * extra, and setCollapsible drives both the bottom-sheet-mode flag and the pull-to-collapse
     * flag of the see-all screen.
     */
    override fun showSection(
        type: String?,
        pageTitle: String,
        items: List<UniversalRvData>,
        setCollapsible: Boolean,
    ) {
        getViewModel()?.restaurant?.let {
            val name = it.metaData?.name
            val address = it.metaData?.location?.address
            val bundle = Bundle()
            bundle.putSerializable("ITEMS", items as Serializable)
            bundle.putString("PAGE_TITLE", pageTitle)
            bundle.putString("PAGE_TYPE", type)
            bundle.putString("RESTAURANT_ADDRESS", address)
            bundle.putString("RESTAURANT_NAME", name)
            bundle.putBoolean("IS_BOTTOM_SHEET_MODE", setCollapsible)
            bundle.putBoolean("enable_pull_collapse", setCollapsible)

            val intent = Intent(this, SeeAllHelperActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Collapsed is the peek state that showBottomSheet uses to reveal a new sheet.
     */
    private fun peekBottomSheet() {
        bottomSheetBehavior?.state = STATE_COLLAPSED
    }

    /**
     * Setting HIDDEN fires the state callback, which restores the rounded header and removes the
     * current sheet fragment.
     */
    private fun hideBottomSheet() {
        bottomSheetBehavior?.state = STATE_HIDDEN
    }

    /**
     * Removes only the fragment for the last requested type; nothing happens if no sheet has been
     * requested yet.
     */
    private fun removeSheetFragment() {
        currentSheetType?.apply {
            FragmentRemover.removeFragments(
                supportFragmentManager,
                sheetFragmentTag(this),
            )
        }
    }

    /**
     * Each sheet type gets its own tag, so fragments of different types never reuse one another
     * when looked up.
     */
    private fun sheetFragmentTag(type: BottomSheetType): String = "ResbottomSheet:${type.value()}"

    /**
     * Keeps the sheet behavior pointed at the view group that currently scrolls, such as a new
     * pager page, so drag and nested scroll go to the right child.
     */
    override fun onGroupChanged(group: ViewGroup?) {
        bottomSheetBehavior?.updateScrollingChild(group)
    }

    /**
     * The fragment state key is removed after the base class writes it, so fragments are not
     * restored from this bundle and the posted setup in onCreate builds the page again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stripFragmentState(outState)
    }

    private fun stripFragmentState(savedInstanceState: Bundle): Bundle {
        savedInstanceState.remove("android:support:fragments")
        return savedInstanceState
    }

    /**
     * Results are forwarded only to the sheet fragment for the current type, and only while it is
     * attached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        currentSheetType?.apply {
            supportFragmentManager.findFragmentByTag(sheetFragmentTag(this))?.apply {
                if (isAdded) {
                    this.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Header styles for the sheet: BASIC pairs a flat white background with a white status bar,
     * and ROUNDED pairs the rounded drawable with a transparent status bar so the page shows
     * through.
     */
    private enum class BottomSheetDrawableType {
        BASIC {
            override fun value(): Drawable {
                return ColorDrawable(ResourceUtils.getColor(R.color.color_white))
            }

            override fun statusBarColor(): Int {
                return R.color.color_white
            }
        },
        ROUNDED {
            override fun value(): Drawable {
                return ResourceUtils.getDrawable(R.drawable.bg_bottom_sheet_rounded)
            }

            override fun statusBarColor(): Int {
                return R.color.color_transparent
            }
        };

        abstract fun value(): Drawable

        abstract fun statusBarColor(): Int
    }
}
