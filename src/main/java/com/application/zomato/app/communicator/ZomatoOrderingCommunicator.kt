/*
 * Implements the ordering library's DeeplinkHandler by mapping its requests onto the app's own
 * screens, settings and services. Most methods build an Intent for an app activity, such as home,
 * restaurant, login, location search, web view or DeepLinkRouter, and start it from the given
 * context. Others read AppSettings, AppPreferences, Firebase Remote Config or the shared network
 * config. The Zomaland signup flow shows a GenericSignupBottomSheet under the tag
 * "GoldSignupBottomSheet", and the network callback later finds the sheet again by that tag, so
 * the show step and both lookups must keep the same tag. The deeplink methods route through
 * DeepLinkRouter with "uri" and "isSourceInApp" extras.
 */
package com.application.zomato.app.communicator

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.app.AppLifecycleTracker
import com.application.zomato.data.User
import com.application.zomato.gallery.ZGallery
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.location.LocationManager2
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import com.application.zomato.network.NetworkConfigHolder
import com.application.zomato.newRestaurant.models.data.v14.SectionItemTypeTokenProvider
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.apprating.RatingManager
import com.application.zomato.red.data.PlanSectionBottomSheetData
import com.application.zomato.red.data.SuspendedPlanSection
import com.application.zomato.red.planpage.view.GenericSignupBottomSheet
import com.application.zomato.red.planpage.view.GoldPlanPageFragment
import com.application.zomato.red.screens.search.recyclerview.SuspendedPlanSectionItem
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.user.profile.views.UserProfileActivity
import com.application.zomato.zomaland.util.IntegerUtils
import com.application.zomato.zomaland.PreRegisterRequester
import com.application.zomato.zomaland.ZomalandSignupResponse
import com.application.zomato.zomaland.cartpaymentsdk.views.BottomSheetZomalandPaymentCart
import com.application.zomato.zomaland.v2.cart.BottomSheetZomalandCart
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.deeplink.DeeplinkHandler
import com.library.zomato.ordering.crystalrevolution.view.CrystalActivity
import com.library.zomato.ordering.home.data.ZomalandCartActionData
import com.library.zomato.ordering.home.data.ZomalandSignupActionData
import com.library.zomato.ordering.location.BaseLocationManager
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.restaurant.data.TypeTokenProvider
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.library.zomato.ordering.utils.ZomalandSignupEvents
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.ResultCallback
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.restaurantkit.newRestaurant.viewmodel.RestaurantPhotoViewModel
import com.zomato.ui.android.media.MediaCarouselListener
import com.zomato.ui.android.media.ReviewsCarouselData
import com.zomato.ui.android.media.ReviewsCarouselViewModel
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact

class ZomatoOrderingCommunicator(contextApp: Context) : DeeplinkHandler {
    /**
     * Keeps the application context rather than the constructor argument, so the handler held by
     * DeeplinkRegistry keeps no reference to an Activity; getContext hands this back.
     */
    private val appContext = contextApp.applicationContext

    override fun getContext(): Context = appContext

    override fun openGallery(context: Context, bundle: Bundle?) {
        Intent(context, ZGallery::class.java).apply {
            // A null bundle starts the gallery with no extras. Unlike openUserProfile, no NEW_TASK
            // flag is added, so the caller's context starts it as is.
            bundle?.let {
                putExtras(it)
            }
            context.startActivity(this)
        }
    }

    override fun openUserProfile(context: Context, bundle: Bundle) {
        context.startActivity(Intent(context, UserProfileActivity::class.java).apply {
            putExtras(bundle)
            // This is set after putExtras, so this "source" overrides any "source" the caller's
            // bundle carried.
            putExtra("source", "communicator")
            // NEW_TASK lets a non-Activity context, such as the application context from
            // getContext, start the screen.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /** The app's sign-in screen (as AppHelper.openLoginActivity opens it), carrying the kit's extras. */
    override fun openLogin(activity: Activity, bundle: Bundle) {
        activity.startActivity(ZomatoActivity.createIntent(activity, "ordering").putExtras(bundle))
    }

    override fun openReviewForResult(context: Activity, resultCode: Int, review: Review?) {
        // A missing review opens the editor with rating 0.0 and review id 0.
        WriteReviewActivity.launchWithIds(
            context,
            resultCode,
            review?.rating ?: 0.0,
            review?.reviewId ?: 0,
            "order_page"
        )
    }

    override fun openReviewForRestaurant(
        activity: Activity,
        restaurant: StrippedRestaurantCompact,
        rating: Double,
        review: String?
    ) {
        WriteReviewActivity.launchWithStringIds(activity, restaurant.resId, rating, review, "order_page")
    }

    override fun openHome(activity: Activity?) {
        // A null activity makes this a no-op.
        activity ?: return
        val homeActivityIntent = Intent(activity, HomeActivity::class.java)
        // With CLEAR_TOP plus SINGLE_TOP, an existing HomeActivity in the task has the screens
        // above it finished and receives the intent through onNewIntent, rather than a second
        // instance being created.
        homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(homeActivityIntent)
    }

    override fun createIntent(type: String, activtyContext: Context): Intent? {
        // Maps an interaction-source key to the screen to build. For example,
        // "key_interaction_source_crystal" yields an OrderSummaryActivity intent, both
        // "init_source_deeplink" and the home key yield HomeActivity, and any unknown key yields
        // null.
        return when (type) {
            "init_source_deeplink",
            "key_interaction_source_home" -> Intent(activtyContext, HomeActivity::class.java)
            "key_interaction_source_search" -> SearchV14Activity.buildIntent(activtyContext, null)
            "key_interaction_source_auto_suggestion" -> AutoSuggestionV14Activity.buildIntent(activtyContext, null)
            "key_interaction_source_order_tracking" -> Intent(activtyContext, CrystalActivity::class.java)
            "key_interaction_source_crystal" -> Intent(activtyContext, OrderSummaryActivity::class.java)
            else -> null
        }
    }

    override fun getLocationState(): BaseLocationManager {
        return LocationManager2.instance
    }

    override fun startActivityWithTitle(context: Context, bundle: Bundle, source: String) {
        AppHelper.startLoginActivity(context, bundle, source)
    }

    override fun openForResult(
        activity: Activity,
        resultCode: Int,
        bundle: Bundle,
        source: String
    ) {
        AppHelper.startLoginActivityForResult(activity, resultCode, bundle, source)
    }

    override fun buildIntent(acitvityContext: Context, restaurantId: Int): Intent {
        // The restaurant id travels inside a nested "Init" bundle under "res_id", not as the
        // top-level extra that openRestaurant sends.
        return Intent(acitvityContext, TabbedRestaurantActivity::class.java).apply {
            putExtra(
                "Init",
                Bundle().apply {
                    putInt("res_id", restaurantId)
                }
            )
        }
    }

    override fun getTypeTokenProvider(): TypeTokenProvider {
        return SectionItemTypeTokenProvider()
    }

    override fun saveAccessUuid(accessUUID: String) {
        // Writes into the same shared config object that getApiEndPoint reads its baseUrl from.
        NetworkConfigHolder.getNetworkConfig().accessUuid = accessUUID
    }

    override fun openWithFlag(activity: Activity, loginBundle: Boolean, source: String) {
        AppHelper.openLoginActivity(loginBundle, activity, source)
    }

    override fun getFragment(source: String?, lifoDisabled: Boolean): Fragment {
        return GoldPlanPageFragment.newInstanceWithParams(source, lifoDisabled)
    }

    override fun createViewModel(mediaCarouselConfig: ReviewsCarouselData?): ReviewsCarouselViewModel {
        // The as? cast passes null to the view model when the carousel data does not implement
        // MediaCarouselListener.
        return RestaurantPhotoViewModel(mediaCarouselConfig as? MediaCarouselListener)
    }

    override fun openPlayStore(activity: Activity) {
        try {
            // The market: scheme needs an installed app that handles it. On a device without one,
            // the ActivityNotFoundException is logged and nothing opens.
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.application.zomato")
                )
            )
        } catch (exception: ActivityNotFoundException) {
            ZCrashLogger.logException(exception)
        }
    }

    override fun isSignupEnabled(): Boolean {
        // Defaults to false when the "is_user_red" setting was never stored.
        return AppSettings.getBoolean("is_user_red", false)
    }

    override fun getApiEndPoint(): String {
        return NetworkConfigHolder.getNetworkConfig().baseUrl
    }

    /** The ordering library's requests go to the app's base URL (the library appends paths that start with '/'). */
    override fun getBaseUrl(): String? = getApiEndPoint().removeSuffix("/")

    override fun openSignup(
        context: FragmentActivity,
        signupActionData: ZomalandSignupActionData
    ) {
        // A logged-out user is sent to login and no sheet is shown; nothing here resumes the
        // signup after login.
        if (!AppHelper.isLoggedIn()) {
            AppHelper.openLoginActivity(true, context, "ZomalandSignup")
            return
        }

        val sheetData = PlanSectionBottomSheetData().apply {
            heading = ResourceUtils.getString(R.string.email_signup)
            subheading = ResourceUtils.getString(R.string.zomaland_signup_subheading)
            ctaText = signupActionData.ctaText
        }

        val user = User().apply {
            // Email and phone come from two different stores, AppSettings and AppPreferences. Each
            // defaults to an empty string and prefills the sheet's user.
            email = AppSettings.getString("email", "")
            phone = AppPreferences.getString("phone", "")
        }

        val sectionData = SuspendedPlanSection().apply {
            planSectionBottomSheetData = sheetData
            this.user = user
            country = signupActionData.country
        }

        val sectionItem = SuspendedPlanSectionItem(sectionData)
        val sheet = GenericSignupBottomSheet.newInstance(sectionItem, true)
        // A missing eventId is sent to the pre-register request as 0.
        sheet.listener = createSignupCallback(signupActionData.eventId ?: 0)
        // The callback's findFragmentByTag lookups use this same tag, both to stop the loading
        // button on failure and to dismiss the sheet on success. Changing it here alone breaks
        // both.
        sheet.show(context.supportFragmentManager, "GoldSignupBottomSheet")
    }

    private fun createSignupCallback(eventId: Int): GenericSignupBottomSheet.SignupListener {
        return object : GenericSignupBottomSheet.SignupListener {
            /**
             * The sheet calls this on submit. It fires the pre-register request and reacts only
             * through the callback below.
             */
            override fun onSignupSubmitted(email: String?, phone: String, countryId: Int) {
                // A null email is sent as an empty string. Phone, country id and the eventId
                // captured from openSignup pass through unchanged.
                PreRegisterRequester().submitPreRegister(
                    object : ResultCallback<ZomalandSignupResponse> {
                        // Dismisses the sheet in whichever activity is in front when the response
                        // arrives, not the activity openSignup received. If that activity is not a
                        // FragmentActivity, nothing is dismissed, but the event is still
                        // published.
                        override fun onSuccess(response: ZomalandSignupResponse) {
                            (AppLifecycleTracker.getCurrentContext() as? FragmentActivity)?.apply {
                                showGoldSignupSheet(this)
                            }

                            val event = Event(ZomalandSignupEvents.SIGNUP_SUCCESSFUL, null)
                            // Subscribers to the default event bus learn of the signup through
                            // SIGNUP_SUCCESSFUL, with no payload.
                            DefaultEventBus.getInstance().publish(event)
                        }

                        // Only the sheet's loading state is cleared, which leaves the sheet open
                        // for another try; the throwable is not logged.
                        override fun onFailure(throwable: Throwable?) {
                            (AppLifecycleTracker.getCurrentContext() as? FragmentActivity)?.apply {
                                (supportFragmentManager.findFragmentByTag("GoldSignupBottomSheet") as? GenericSignupBottomSheet)?.stopButtonLoading()
                            }
                        }
                    },
                    email.orEmpty(),
                    phone,
                    countryId,
                    eventId
                )
            }
        }
    }

    override fun openCart(context: FragmentActivity, zomalandCartActionData: ZomalandCartActionData) {

        // Uses the same login gate as openSignup, with the source "ZomalandCart".
        if (!AppHelper.isLoggedIn()) {
            AppHelper.openLoginActivity(true, context, "ZomalandCart")
            return
        }

        // Chooses the payment-SDK cart sheet when IntegerUtils.isOne accepts shouldUsePaymentSDK,
        // otherwise the plain cart sheet. The two sheets use different fragment tags.
        if (IntegerUtils.isOne(zomalandCartActionData.shouldUsePaymentSDK)) {
            BottomSheetZomalandPaymentCart.Factory.create(zomalandCartActionData)
                .show(context.supportFragmentManager, "bottom_sheet_zomaland_payment_cart")
        } else {
            BottomSheetZomalandCart.newInstance(zomalandCartActionData)
                .show(context.supportFragmentManager, "bottom_sheet_zomaland_cart")
        }
    }

    override fun canHandle(configName: String): Boolean {
        // Reads a Remote Config boolean by name; a key with no fetched or default value reads as
        // false.
        return FirebaseRemoteConfig.getInstance().getValue(configName).asBoolean()
    }

    override fun start(
        activity: Activity?,
        starterConfig: LocationSearchActivityStarterConfig?
    ) {
        // A null activity or config returns quietly without starting anything. The result comes
        // back under the fixed request code 17011.
        ConsumerLocationSearchActivity
            .startForResult(activity ?: return, starterConfig ?: return, 17011)
    }

    override fun createIntent(activity: Activity?, starterConfig: LocationSearchActivityStarterConfig?): Intent {
        // Unlike start, this requires both arguments; a null one throws NullPointerException from
        // the !! operator.
        return ConsumerLocationSearchActivity
            .createIntent(activity!!, starterConfig!!)
    }

    override fun startForResult(
        activity: Activity?,
        starterConfig: LocationSearchActivityStarterConfig?,
        requestCode: Int
    ) {
        // Handles nulls the same way as start, but the caller chooses the request code.
        ConsumerLocationSearchActivity
            .startForResult(activity ?: return, starterConfig ?: return, requestCode)
    }

    override fun openUrl(activity: Activity, deeplink: String) {
        // The labeled apply lets this@extras name the Bundle inside the Intent's apply, where this
        // is the Intent.
        Bundle().apply extras@{
            // These are the same two extras that openScreen and openWithId send to DeepLinkRouter.
            putString("uri", deeplink)
            putBoolean("isSourceInApp", true)

            Intent(activity, DeepLinkRouter::class.java).apply {
                putExtras(this@extras)
                activity.startActivity(this)
            }
        }
    }

    override fun openScreen(activity: Activity, deeplink: String, bundle: Bundle) {
        // Writes into the caller's bundle, so any "uri" and "isSourceInApp" it held are
        // overwritten and the caller sees the change afterwards. Its other keys travel along to
        // DeepLinkRouter.
        bundle.apply extras@{
            putString("uri", deeplink)
            putBoolean("isSourceInApp", true)

            Intent(activity, DeepLinkRouter::class.java).apply {
                putExtras(this@extras)
                activity.startActivity(this)
            }
        }
    }

    override fun openWithId(activity: Activity, deeplink: String, requestCode: Int) {
        Bundle().apply extras@{
            putString("uri", deeplink)
            putBoolean("isSourceInApp", true)

            Intent(activity, DeepLinkRouter::class.java).apply {
                putExtras(this@extras)
                // The router's result returns to the activity's onActivityResult under
                // requestCode.
                activity.startActivityForResult(this, requestCode)
            }
        }
    }

    override fun triggerRatingPrompt(context: Context?, tabId: String) {
        // A null context means no prompt.
        context ?: return

        RatingManager.getInstance(context).trigger(4, tabId)
    }

    /**
     * Reads the Remote Config "show_in_app" flag, which is false when unset.
     */
    override fun isInAppEnabled() = FirebaseRemoteConfig.getInstance()
        .getValue("show_in_app").asBoolean()

    override fun isInAppReviewEnabled(): Boolean {
        // asLong gives 0 when the key has no fetched or default value, which turns the review off
        // for every user.
        val divider = FirebaseRemoteConfig.getInstance().getValue(
            "inapp_review_enable_id_divider"
        ).asLong()
        val uid = AppSettings.getUid()

        // Enabled only for users whose id is a multiple of the configured divider
        if (divider != 0L && uid % divider == 0L) {
            return true
        }

        return false
    }

    override fun getSessionTime(): Long {
        // Scales the config value by 1000, turning seconds into milliseconds; for example, 45
        // becomes 45000.
        return FirebaseRemoteConfig.getInstance().getValue("voip_missed_call_time").asLong() * 1000
    }

    override fun startWebView(context: Context, url: String) {
        // WebViewActivity builds the intent, and no NEW_TASK flag is added here.
        context.startActivity(WebViewActivity.createIntent(context, url))
    }

    /**
     * Opens the home screen with the bundle as its extras. NEW_TASK is needed because the given
     * context may not be an Activity.
     */
    override fun startActivity(context: Context, bundle: Bundle) {
        context.startActivity(Intent(context, HomeActivity::class.java).apply {
            putExtras(bundle)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /**
     * Returns to the home screen with the bundle as its extras (a restaurant search, promo
     * parameters), reusing an existing HomeActivity as openHome does.
     */
    override fun openWithBundle(activity: Activity, bundle: Bundle) {
        val homeActivityIntent = Intent(activity, HomeActivity::class.java)
        homeActivityIntent.putExtras(bundle)
        // Uses the same flags as openHome, so the bundle reaches an existing HomeActivity through
        // onNewIntent.
        homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(homeActivityIntent)
    }

    override fun openRestaurant(
        activity: Activity,
        restaurant: StrippedRestaurantCompact,
        ticketSize: Double,
        loc: String?
    ) {
        // The same extras as the booking kit's stripped-restaurant listener (BookingSdkInitializer).
        activity.startActivity(Intent(activity, TabbedRestaurantActivity::class.java).apply {
            // Here res_id is a top-level extra, and the restaurant object itself is passed whole.
            putExtra("res_id", restaurant.resId)
            putExtra("Restaurant", restaurant)
            putExtra("trigger_page", "communicator")
        })
    }

    override fun openLocationPicker(activity: Activity) {
        // Uses a fresh default config, so the result arrives under start's fixed request code
        // 17011.
        start(activity, LocationSearchActivityStarterConfig())
    }

    override fun closeScreen(activity: Activity) {
        // Finishes only the given activity; the others in the task stay.
        activity.finish()
    }

    override fun isLocationEnabled() = LocationKit.isLocationEnabled()

    override fun isLoggedIn() = AppHelper.isLoggedIn()

    override fun trackEvent(event: String) {
        // Sends an event that carries only its name through the default Jumbo tracker.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName(event).build())
    }

    /**
     * DeepLinkRouter reads the link from the bundle's "uri", as in openUrl.
     */
    override fun openDeepLink(context: Context, bundle: Bundle) {
        // The bundle is passed on unchanged, so the caller must put the link under "uri" itself.
        // NEW_TASK allows a non-Activity context to start the router.
        context.startActivity(Intent(context, DeepLinkRouter::class.java).apply {
            putExtras(bundle)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /**
     * An empty string means no access token has been stored.
     */
    override fun getSessionToken(): String = AppSettings.getString("access_token", "")

    // Dismisses the signup bottom sheet if it is currently attached
    private fun showGoldSignupSheet(activity: FragmentActivity) {
        (activity.supportFragmentManager.findFragmentByTag("GoldSignupBottomSheet") as? GenericSignupBottomSheet)?.dismiss()
    }
}
