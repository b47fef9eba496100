/*
 * Turns requests from the restaurant page into screen launches, share sheets, deep-link routing
 * and a few analytics events, all started from one host FragmentActivity. The host is attached
 * with attachActivity and held only weakly, so the navigator never keeps it alive, and
 * clearActivity drops it. Most methods read the host through getActivity, return without doing
 * anything when it is missing, finishing or destroyed, and then build an Intent or call a launcher
 * helper. Some launches use startActivityForResult with the request codes held as fields, so their
 * results come back to the host activity. A host must be attached before any call, or the guarded
 * methods do nothing.
 */
package com.application.zomato.newRestaurant.domain.presenters

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.application.zomato.activities.ReportError
import com.application.zomato.activities.dailytextmenu.DailyAndTextMenuActivity
import com.application.zomato.activities.recentRestaurants.RecentlyViewedRestaurantActivity
import com.application.zomato.app.AppHelper
import com.application.zomato.app.ZomatoApp
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.application.zomato.collections.v14.views.CollectionDetailsActivity
import com.application.zomato.deals.dealsListing.view.DealsPageActivity
import com.application.zomato.deals.trackResDealCardTap
import com.application.zomato.gallery.ZGallery
import com.application.zomato.infinity.misc.InfinityNavigator
import com.application.zomato.mapUtils.MapDirections
import com.application.zomato.newRestaurant.g.RestaurantAnalytics
import com.application.zomato.newRestaurant.domain.RestaurantPageView
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMetaDataHolder
import com.application.zomato.newRestaurant.view.AboutRestaurantActivity
import com.application.zomato.newRestaurant.view.MenuActivity
import com.application.zomato.newRestaurant.view.MenuGallery
import com.application.zomato.red.nitro.unlockflow.view.GoldUnlockActivity
import com.application.zomato.review.display.view.ReviewDisplayActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.application.zomato.user.profile.views.UserProfileActivity
import com.application.zomato.zomatoPay.ZomatoPayUtils
import com.google.android.gms.maps.model.LatLng
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventInfo
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity
import com.zomato.android.book.checkavailability.fragments.DimmiCheckAvailabilityFragment
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.book.launcher.BookingLauncher
import com.zomato.android.book.models.BookingDetails
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.library.mediakit.photos.photos.view.SelectMediaActivity
import com.zomato.library.mediakit.reviews.display.view.ReviewDetails
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.restaurantkit.newRestaurant.data.TextMenu
import com.zomato.restaurantkit.newRestaurant.models.CollectionData
import com.zomato.restaurantkit.newRestaurant.models.ShareData
import com.zomato.ui.android.helpers.UrlOpener
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact
import java.lang.ref.WeakReference

/**
 * Opens the screens reachable from the restaurant page.
 * Holds only a weak reference to the host activity and skips navigation
 * while that activity is finishing or destroyed.
 */
class RestaurantNavigator : RestaurantPageView {

    /**
     * Weak so the navigator does not keep a closed activity in memory. It is null before
     * attachActivity and after clearActivity, and the guarded methods then skip their work.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null

    /**
     * Request code for the report-error screen opened in showMetaData. The host receives it back
     * in onActivityResult.
     */
    private val reportErrorRequestCode = 500
    /**
     * Request code for the menu screen opened in openScreen.
     */
    private val menuRequestCode = 909
    /**
     * Request code for the share chooser opened in showItemDetails.
     */
    private val shareRequestCode = 10

    override fun showLocationOnMap(travelMode: String, directions: LatLng) {
        // Splits the coordinate into latitude and longitude for MapDirections and passes the held
        // activity as read, which is null when none is attached.
        MapDirections.openDirections(getActivity(), travelMode, directions.latitude, directions.longitude)
    }

    override fun showPhotoCaption(photoId: Int, triggerPoint: String) {
        // takeIf yields null for a finishing or destroyed host, so startActivity is then skipped
        // and nothing opens.
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.startActivity(
                ReviewDisplayActivity.createIntent(activity, photoId, triggerPoint, null, null)
            )
        }
    }

    override fun openSection(integer: Int?, bundle: Bundle?) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                it.startActivity(Intent(it, AboutRestaurantActivity::class.java).apply {
                    putExtra("res_id", integer)
                    // Caller extras are added after res_id, so a res_id key inside bundle replaces
                    // the value put here.
                    bundle?.let { extras -> putExtras(extras) }
                })
            }
        }
    }

    override fun openAllPhotos(
        resId: Int,
        resName: String,
        thumbImage: String,
        localityVerbose: String,
        position: Int,
        isFromMenuActivity: Boolean
    ) {
        // Reads the weak reference directly, which gives the same result as getActivity.
        activityRef?.get()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let { liveActivity ->
                val bundle = Bundle()
                bundle.putInt("res_id", resId)
                bundle.putString("res_name", resName)
                bundle.putString("res_locality_verbose", localityVerbose)
                bundle.putString("res_thumb_image", thumbImage)
                bundle.putInt("position", position)

                val intent = Intent(liveActivity, PhotosActivity::class.java)
                intent.putExtras(bundle)
                liveActivity.startActivity(intent)

                // The host is finished only after the photos screen has been launched, so going
                // back from PhotosActivity skips the screen that opened it.
                if (isFromMenuActivity)
                    liveActivity.finish()
            }
        }
    }

    override fun showToast(deeplink: String) {
        // Passing no bundle sends the link down the LoginHelper path of routeDeepLink.
        routeDeepLink(deeplink, null)
    }

    override fun shareRestaurant(
        deeplink: String,
        triggerPage: String,
        triggerIdentifier: String,
        eventType: String
    ) {
        // A non-null bundle makes routeDeepLink use DeepLinkRouter, which adds uri and
        // isSourceInApp to these keys before launch.
        routeDeepLink(
            deeplink,
            Bundle().apply {
                putString("trigger_page", triggerPage)
                putString("event_type", triggerIdentifier)
                putString("event_type", eventType)
            }
        )
    }

    override fun showNearbyRestaurant(
        restaurant: StrippedRestaurantCompact,
        rating: Double,
        analyticsTap: String?,
        pageTriggerPoint: String?
    ) {
        // Launches the write-review flow for the restaurant's id, using the given rating and
        // analytics strings.
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let { safeActivity ->

                WriteReviewActivity.launchWithStringIds(
                    safeActivity, restaurant.resId, rating, analyticsTap, pageTriggerPoint
                )
            }
        }
    }

    override fun openRestaurantPage(bundle: Bundle) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // The caller's bundle becomes the extras of SelectMediaActivity, and its result
                // returns to the host under request code 2331.
                it.startActivityForResult(Intent(it, SelectMediaActivity::class.java).apply {
                    putExtras(bundle)
                }, 2331)
            }
        }
    }

    override fun openOrderPage(bundle: Bundle) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // Opens ZGallery with the caller's bundle unchanged as extras.
                it.startActivity(Intent(it, ZGallery::class.java).apply {
                    putExtras(bundle)
                })
            }
        }
    }

    override fun showReview(review: Review) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // A review with no restaurant reports id 0, both to analytics and to the detail
                // screen. The tap is logged before the screen opens.
                RestaurantAnalytics.highlightedReviewsTapped(review.restaurant?.id ?: 0, review.reviewId)
                it.startActivity(ReviewDetails.createIntentWithResId(it, review.reviewId, review.restaurant?.id ?: 0, "shopfront"))
            }
        }
    }

    override fun showMetaData(restaurantMetaDataHolder: RestaurantMetaDataHolder) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // A logged-out user gets the login screen instead, so no event is logged and no
                // report screen opens.
                if (!AppHelper.isLoggedIn()) {
                    AppHelper.openLoginActivity(false, it, "RestaurantReportError")
                } else {
                    // The event is sent before the launch, so it is recorded even if the report
                    // screen is later cancelled.
                    JumboTracker.logEventWithRouter("start_reporting_error", "shopfront", "", "", "button_tap")
                    it.startActivityForResult(Intent(it, ReportError::class.java).apply {
                        putExtra("res_id", restaurantMetaDataHolder.resId)
                        putExtra("res_name", restaurantMetaDataHolder.resName)
                    }, reportErrorRequestCode)
                }
            }
        }
    }

    fun clearActivity() {
        // Clearing the referent and then the field means later calls find no host and skip their
        // work.
        activityRef?.clear()
        activityRef = null
    }

    fun attachActivity(activity: FragmentActivity) {
        // Replaces any earlier host. It must run before the first navigation call.
        this.activityRef = WeakReference(activity)
    }

    /**
     * Returns null both when nothing is attached and when the activity has already been collected.
     */
    private fun getActivity() = activityRef?.get()

    override fun openScreen(trigger: String, bundleForMenuGallery: Bundle) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                it.startActivityForResult(Intent(it, MenuActivity::class.java).apply {
                    putExtra("source", "SOURCE_RESTAURANT_PAGE")
                    putExtra("trigger_identifier", "shopfront")
                    putExtra("BUNDLE_FOR_MENU_GALLERY", bundleForMenuGallery)
                }, menuRequestCode)
                // TextUtils.isEmpty is true for both null and empty strings, so the event is
                // logged only for a real trigger. The menu screen opens either way.
                if (!TextUtils.isEmpty(trigger)) {
                    JumboTracker.logEventWithRouter("opened_menus_page", "shopfront", trigger, "", "button_tap")
                }
            }
        }
    }

    override fun openPageForResult(bundle: Bundle, trigger: Int) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // Uses startActivity with the bundle as extras, so no result comes back to the
                // host from MenuGallery here.
                it.startActivity(Intent(it, MenuGallery::class.java).apply {
                    putExtras(bundle)
                })
            }
        }
    }

    override fun showCollection(data: CollectionData) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // Spaces become hyphens for the second analytics value, e.g. "Best Cafes" becomes
                // "Best-Cafes", while the raw title is sent as the first.
                val title = data.title.replace(" ", "-")
                val cbdc = CollectionBundleDataClass().apply {
                    collectionId = data.id.toString()
                    cityId = ZomatoApp.getInstance().currentCityId
                    // When no uid setting is stored, the user id falls back to 0.
                    userId = AppSettings.getInt("uid", 0)
                    location = LocationKit.getZomatoLocation()
                }
                CollectionDetailsActivity.start(it, cbdc)
                // Analytics is logged after the collection screen has been started.
                RestaurantAnalytics.enameInCollectionTapped(data.title, title)
            }
        }
    }

    override fun openRedPage(redData: RedData, bundle: Bundle?) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                GoldUnlockActivity.launch(it, redData, bundle)
            }
        }
    }

    override fun onPhotoSelected(resID: Int) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let { thisActivity ->
                DealsPageActivity.launch(thisActivity, resID, "source_res_page", true)
                // Records the deal-card tap for the same restaurant id right after the deals
                // listing is launched.
                trackResDealCardTap(resID)
            }
        }
    }

    override fun showOffer(dealId: Int, searchId: String) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // Hands the deal id and search id to ZomatoPayUtils, which starts the cart for the
                // restaurant.
                ZomatoPayUtils.startCartForRestaurant(it, dealId, searchId)
            }
        }
    }

    override fun openWebLink(deeplink: Uri) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let { safeActivity ->
                InfinityNavigator.openDeepLink(safeActivity, deeplink)
            }
        }
    }

    override fun showPhotoPicker(images: Array<String>, photoIndexClicked: Int, menuTitle: String?) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                it.startActivity(Intent(it, MenuGallery::class.java).apply {
                    // Sends the image URLs as a string array, the clicked index as the start
                    // position, and the type marked as menu, with an optional title.
                    putExtra("photos", images)
                    putExtra("position", photoIndexClicked)
                    putExtra("type", "menu")
                    putExtra("EXTRA_TITLE", menuTitle)
                })
            }
        }
    }

    override fun showPhotoGallery(photoId: ArrayList<String>, position: Int, totalPhotoCount: Int) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // The ArrayList of photo ids is passed whole, along with the start position and
                // the total count, for the gallery's paging.
                it.startActivity(Intent(it, ZGallery::class.java).apply {
                    putExtra("source", "feed_adapter")
                    putExtra("photo_id_array", photoId)
                    putExtra("position", position)
                    putExtra("total_photo_count", totalPhotoCount)
                })
            }
        }
    }

    override fun restoreState(bundle: Bundle) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // Opens the recently viewed list with the caller's bundle as its only extras.
                it.startActivity(Intent(it, RecentlyViewedRestaurantActivity::class.java).apply {
                    putExtras(bundle)
                })
            }
        }
    }

    override fun saveState(bundle: Bundle) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                it.startActivity(Intent(it, UserProfileActivity::class.java).apply {
                    putExtra("source", "restaurant_page")
                    // The source key is set before the caller's extras, so a source in bundle
                    // replaces restaurant_page.
                    putExtras(bundle)
                })
            }
        }
    }

    override fun showProgress() {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // Opens booking history through BookingLauncher. No bundle or result is involved.
                BookingLauncher.openBookingHistory(it)
            }
        }
    }

    override fun showBookingConfirmation(bookingDetails: BookingDetails) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // The numeric order id is passed as a string, along with the booking's own source,
                // a fixed restaurantPage tag and false.
                val intent = BookingLauncher.createSummaryIntent(
                    bookingDetails.orderId.toString(),
                    bookingDetails.bookingSource,
                    "restaurantPage",
                    false
                )
                it.startActivity(intent)
            }
        }
    }

    override fun showError(url: String) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // A null or empty url opens nothing, and no error is raised.
                if (!TextUtils.isEmpty(url)) {
                    UrlOpener.openCustomTab(url, it, null)
                }
            }
        }
    }

    override fun openBookingDetails(itemModelData: BookingItemModelData, bundle: Bundle?, previousSearchId: String) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                val bd = Bundle().apply {
                    putSerializable("res", itemModelData)
                    putString("source", "tr_change")
                    putString("flowName", "")
                    putString("previous_search_id", previousSearchId)
                    // Caller extras are merged last, so any res, source, flowName or
                    // previous_search_id key in bundle overrides the value set above.
                    bundle?.let { extras -> putAll(extras) }
                }
                // The request code is the value of DimmiCheckAvailabilityFragment.timeoutMillis,
                // and the host must match results against that same value.
                it.startActivityForResult(Intent(it, CheckAvailabilityActivity::class.java).apply {
                    putExtras(bd)
                }, DimmiCheckAvailabilityFragment.timeoutMillis)
            }
        }
    }

    override fun onScreenOpened(bundle: Bundle) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.apply {
                // Reads the bundle the host itself was started with, under EXTRA_BUNDLE, to carry
                // its keys into the cart.
                val bundleMenuCart = this.intent.getBundleExtra("EXTRA_BUNDLE")
                bundleMenuCart?.let {
                    // The caller's keys are merged into the host's bundle and win on clashes. For
                    // example, if both hold res_id, the caller's value is kept. Without a host
                    // bundle, the caller's bundle is used alone.
                    it.putAll(bundle)
                    MenuCartActivity.startFromBundle(this, it)
                } ?: MenuCartActivity.startFromBundle(this, bundle)
            }
        }
    }

    /**
     * Chooses the route from whether a bundle is given. Null goes to LoginHelper.openDeeplink,
     * while a bundle is filled in and sent to DeepLinkRouter as extras.
     */
    private fun routeDeepLink(deeplink: String, bundle: Bundle? = null) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                bundle.let { findNullableBundle ->
                    if (findNullableBundle == null)
                        LoginHelper.openDeeplink(it, deeplink)
                    else {
                        // The supplied bundle is changed in place, so its uri and isSourceInApp
                        // keys overwrite any that the caller set.
                        findNullableBundle.putString("uri", deeplink)
                        findNullableBundle.putBoolean("isSourceInApp", true)
                        it.startActivity(Intent(it, DeepLinkRouter::class.java).apply {
                            putExtras(findNullableBundle)
                        })
                    }
                }
            }
        }
    }

    override fun showItemDetails(shareData: ShareData?, trigger: String?) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // A null shareData opens nothing and logs no event.
                shareData?.let { schemeShare ->
                    try {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        val imageUrl = schemeShare.url
                        val title = schemeShare.title
                        shareIntent.type = "text/plain"
                        // The shared text is the title, then two spaces, then the url, sent as
                        // plain text to any app that handles ACTION_SEND.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "$title  $imageUrl")
                        // The chooser is started for a result with shareRequestCode, so the host
                        // can react when the share sheet closes.
                        it.startActivityForResult(
                            Intent.createChooser(
                                shareIntent, ResourceUtils.getString(R.string.toast_share_longpress)
                            ), shareRequestCode
                        )

                        // The event is sent only when a trigger name is given, with a fixed
                        // category and label.
                        trigger?.let { triggerEvent ->
                            EventInfo.builder().setEventName(triggerEvent)
                                .setCategory("shopfront")
                                .setLabel("button_tap")
                                .send()
                        }
                    } catch (e: Exception) {
                        // An exception from building the chooser or sending the event is logged,
                        // not passed to the caller. If the launch throws, the event is skipped.
                        ZCrashLogger.logException(e)
                    }
                }
            }
        }
    }

    override fun showMenu(resId: Int, textMenuList: List<TextMenu>) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // Opens the daily and text menu screen with the full list of text menus and the
                // restaurant id.
                it.startActivity(
                    DailyAndTextMenuActivity.createIntent(it, textMenuList, resId)
                )
                // The menu tap is recorded after the launch.
                RestaurantAnalytics.menuTapped()
            }
        }
    }

    override fun openLoginPage(requestCode: Int) {
        getActivity()?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // Opens login with a fixed RestaurantPage tag and the same false flag used in
                // showMetaData. The requestCode argument is not passed on.
                AppHelper.openLoginActivity(false, it, "RestaurantPage")
            }
        }
    }

    override fun showTitle(resName: String?) {
        // The safe call makes this a no-op with no host. Unlike the guarded methods, it still sets
        // the title on a finishing host.
        getActivity()?.title = resName
    }

    override fun getRestaurantName(): String {
        // Looks up the bundle under "Init" in the host's extras and takes its "bundleContext"
        // string. For example, Init holding bundleContext "Cafe X" returns "Cafe X". A missing
        // key, a wrong type or no host at all gives "".
        return (((getActivity()?.intent?.extras?.get("Init") as? Bundle)?.get("bundleContext") as? String) ?: "")
    }
}
