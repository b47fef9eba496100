/*
 * Routes an incoming external link or share intent to a matching in-app screen and then closes
 * itself. onCreate records whether the intent is a send action and reads the zsource query
 * parameter. When zsource is "facebook", routing goes through routeZtypeLink and routeByType on
 * the ztype and zid parameters. Every other intent goes to routeIntent, which branches on the
 * action. View links are split by routeViewDeeplink into pathType, pathId and pathSubId, which the
 * open helpers read afterwards, so those fields must be set before any helper runs.
 */
package com.application.zomato.routers

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.application.zomato.collections.v14.views.CollectionDetailsActivity
import com.application.zomato.deals.dealsHistory.view.DealsHistoryActivity
import com.application.zomato.deals.dealsListing.view.DealsPageActivity
import com.application.zomato.gallery.ZGallery
import com.application.zomato.newRestaurant.editorialReview.view.EditorialReviewActivity
import com.application.zomato.newRestaurant.view.SinglePostPage
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.red.planpage.view.GoldPlanPageActivity
import com.application.zomato.routers.handlers.DeeplinkHandler
import com.application.zomato.search.events.EventListActivity
import com.application.zomato.tabbed.data.TabEnum
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.user.profile.views.UserProfileActivity
import com.application.zomato.zomaland.ZLWebViewActivity
import com.application.zomato.zomatoPay.ZomatoPayUtils
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.common.UrlHelper
import com.library.zomato.ordering.crystalrevolution.view.CrystalActivity
import com.library.zomato.ordering.hygiene.view.HygieneActivity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.commons.helpers.Strings
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.library.mediakit.photos.photos.model.SelectMediaSource
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity
import com.zomato.library.mediakit.reviews.display.view.ReviewDetails
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.ui.android.helpers.UrlOpener
import com.zomato.zdatakit.permission.PermissionHelper

/**
 * Holds the routing state for a single incoming intent. RouterContract.parseQueryParams turns link
 * query parameters into the maps used by the video routes.
 */
class ShortlinkRouter : BaseAppCompactActivity(), RouterContract {
    /**
     * Assigned in onCreate. Every routing method dereferences it with !!, so none of them may run
     * before onCreate.
     */
    private var sourceIntent: Intent? = null
    /**
     * Stays false when zsource is missing or has any other value, so those links fall through to
     * routeIntent.
     */
    private var isFacebookSource = false
    /**
     * routeIntent requires both this flag and the matching action before it starts a photo share.
     */
    private var isShareAction = false
    /**
     * Null until launchMediaPreview first runs. It keeps the requested mode so
     * onRequestPermissionsResult can repeat the launch with the same value.
     */
    private var pendingMultiplePhotos : Boolean? = null

    /**
     * Set by routeViewDeeplink to "deeplink_" plus the first path segment, and eventId to the
     * second. For example, /restaurant/123 gives "deeplink_restaurant" and "123". routeIntent logs
     * an event only when this name is non-blank.
     */
    private var eventName = ""
    private var eventId = ""

    /**
     * Never reassigned, so every event logged by routeIntent carries an empty source.
     */
    private val eventSource = ""
    /**
     * First path segment. openCollection rewrites it in place when it carries a "c-" city prefix.
     */
    private var pathType : String? = ""
    /**
     * Second path segment. Several helpers parse it with Integer.parseInt and catch and log the
     * failure.
     */
    private var pathId : String? = ""
    /**
     * Third path segment. Only the hygiene check and the city branch of routeHome read it; with
     * fewer segments it keeps its empty initial value.
     */
    private var pathSubId : String? = ""

    /**
     * Builds a TabbedRestaurantActivity intent from pathId without starting it; the restaurant id
     * and tracking fields go into an "Init" bundle. It returns null when pathId is null, empty or
     * rejected by AppHelper.isInteger, and also after logging any exception raised while building.
     * Callers hand the result straight to startWithHomeInStack.
     */
    private fun showFinish():Intent? {
        var intent:Intent? = null
        if (pathId != null && pathId!!.isNotEmpty() && AppHelper.isInteger(
                        pathId)) {
            try {
                intent = Intent(this, TabbedRestaurantActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Source", "Router")
                bundle.putInt("res_id", Integer.parseInt(pathId!!))
                bundle.putString("trigger_identifier", "external")
                bundle.putString("trigger_page", "deeplink")
                bundle.putString("event_type", "button_tap")
                intent.putExtra("Init", bundle)
            } catch (e: Exception) {
                ZCrashLogger.logException(e)
                return null
            }

        }

        return intent
    }

    /**
     * Sets the router layout, keeps the launching intent, then picks one of the two routing paths.
     * Exceptions thrown while routing are logged here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.url_router)

        sourceIntent = intent
        // The share flag is computed before routing so routeIntent can test it together with the
        // action.
        val incomingAction = sourceIntent?.action
        if (incomingAction != null &&
                (incomingAction == Intent.ACTION_SEND || incomingAction == Intent.ACTION_SEND_MULTIPLE)) {
            isShareAction = true
        }

        try {
            // For share intents the data is usually null, so source is null and isFacebookSource
            // stays false. getQueryParameter throws on a non-hierarchical URI, and that exception
            // lands in the catch below.
            var source: String? = sourceIntent!!.data?.getQueryParameter("zsource")
            if (source != null) {
                isFacebookSource = source == "facebook"
            }

            // If launched from Facebook, handle differently.
            if (isFacebookSource) {
                routeZtypeLink()
            } else {
                routeIntent()
            }
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }

    /**
     * VIEW links go to path parsing. SEND starts a single-photo share and SEND_MULTIPLE a
     * multi-photo share. Any other action opens the tour through navigateToTour. The analytics
     * event is logged after the chosen route returns, and only when routeViewDeeplink has filled
     * eventName; share and tour routes leave it empty.
     */
    private fun routeIntent() {
        try {
            val action = sourceIntent!!.action
            AppHelper.logString("ShortlinkRouter", "$action " + sourceIntent!!.dataString)

            when {
                Intent.ACTION_VIEW == action -> routeViewDeeplink()
                Intent.ACTION_SEND == action && isShareAction -> startPhotoShare(false)
                Intent.ACTION_SEND_MULTIPLE == action && isShareAction -> startPhotoShare(true)
                else -> {
                    navigateToTour(this)
                }
            }

            if (!Strings.isBlank(eventName)) {
                JumboTracker.logEventDefault(
                    EventRequest.builder().setEventName(eventName).setCategory(eventId)
                        .setLabel("EXTERNAL_DEEPLINK").setSource(eventSource).build()
                )
            }
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }

    /**
     * Parses the link's path segments. With a single segment the screen is chosen by name alone;
     * with two or more, the second segment serves as an id. Each matched branch returns, and
     * anything unmatched reaches navigateToTour at the end. Examples: /c-5/12 opens collection 12
     * in city 5, and /foo/bar opens the tour.
     */
    private fun routeViewDeeplink() {
        val data = sourceIntent!!.data
        if (data == null) {
            navigateToTour(this)
            return
        }
        val paths = data.pathSegments
        if (paths.size == 0) {
            navigateToTour(this)
            return
        }
        // pathId keeps its empty initial value on this branch. routeHome, reached from "home",
        // "order" or an empty webview url, sees a blank pathId and opens the tour.
        if (paths.size == 1) {
            pathType = paths[0]
            eventName = "deeplink_" + pathType!!
            eventId = ""

            // A segment made only of spaces or control characters, all at or below ' ', counts as
            // empty and opens the tour.
            if (pathType == null || TextUtils.isEmpty(pathType!!.trim { it <= ' ' })) {
                navigateToTour(this)
                return
            }

            // Only the webview and zlwv branches use these two query values.
            val url = data.getQueryParameter("url")
            val headerTitle = data.getQueryParameter("header_title")

            when (pathType) {
                "home" -> {
                 routeHome()
                    return
                }

                "videos" -> {
                    openVideos()
                    return
                }

                "order" -> {
                    routeHome()
                    return
                }

                "webview" -> {
                    if (url.isNullOrEmpty())
                    {
                        routeHome()
                    }
                    else{
                        openWebView(url, headerTitle)
                    }
                    return
                }

                "zlwv" -> {
                    if (!TextUtils.isEmpty(url)) {
                        openZlWebView(url!!, headerTitle)
                    } else {
                        routeHome()
                    }
                    return
                }
                "goto" -> {
                    // DeeplinkHandler receives the whole Uri plus a fallback Runnable that calls
                    // routeHome.
                    DeeplinkHandler.openDeeplink(this, data, Runnable {
                        this@ShortlinkRouter.routeHome()
                    })

                    return
                }
                "bv" -> {
                    // "bv" builds a player intent via createPlayerIntent, while "binge" builds a
                    // detail intent. Both get the query parameters as a map.
                    openTvShowList(RouterContract.parseQueryParams(data))
                    return
                }
                "binge" -> {
                    openTvShowDetail(RouterContract.parseQueryParams(data))
                    return
                }
                "playlist" -> {
                    openFullScreenVideo(RouterContract.parseQueryParams(data))
                    return
                }
                "gold" -> {
                    // Uri.query is the full decoded query string, not one parameter, and it is
                    // passed to openGoldPlan as usid.
                    openGoldPlan(data.query)
                    return
                }
            }

        }
        // Segments after the third are ignored. A third segment, when present, goes to pathSubId.
        if (paths.size > 1) {
            pathType = paths[0]
            pathId = paths[1]
            if (paths.size > 2) {
                pathSubId = paths[2]
            }
            eventName = "deeplink_" + pathType!!
            eventId = pathId!!
            when (pathType) {
                "restaurant" -> {
                    // /restaurant/<id>/hygiene opens the hygiene screen for that id. Otherwise
                    // restaurant links are handled like events links. The local eventId shadows
                    // the field and is used only when pathId is blank.
                    if (pathSubId == "hygiene") {
                        openHygiene()
                    } else {
                        // openSinglePost takes pathId as its event parameter, while the restaurant
                        // id comes from the res_id query value.
                        val eventId = data.getQueryParameter("ctl_id")
                        if (!Strings.isBlank(pathId)) {
                            openSinglePost(pathId!!)
                        } else {
                            openEventList(eventId)
                        }
                    }
                    return
                }

                "events" -> {
                    val eventId = data.getQueryParameter("ctl_id")
                    if (!Strings.isBlank(pathId)) {
                        openSinglePost(pathId!!)
                    } else {
                        openEventList(eventId)
                    }
                    return
                }
                "r" -> {
                    openRestaurantIntent()
                    return
                }
                "review" -> {
                    openReview()
                    return
                }

                "uc" -> {
                    openUserCollection()
                    return
                }
                "c" -> {
                    openCollection()
                    return
                }
                "u" -> {
                    openUserProfile()
                    return
                }
                "pv" -> {
                    openPhotoGallery()
                    return
                }
                "t" -> {
                    openCrystal()
                    return
                }
                "editorsnotes" -> {
                    openEditorialReview()
                    return
                }
                "sneakpeek" -> {
                    openEditorialReview()
                    return
                }
                "pay" -> {
                    // ZomatoPayUtils builds the target intent from the full Uri, not from pathId.
                    startWithHomeInStack(this, ZomatoPayUtils.buildIntentFromUri(this, data))
                    finish()
                    return
                }
                "deals" -> {
                    // pathId is either "history" or a numeric deal id; see openDeals.
                    openDeals(pathId)
                    return
                }
                "home" -> {
                    routeHome()
                    return
                }
            }

            // City collections come as "c-<cityId>"
            if (pathType!!.startsWith("c-")) {
                openCollection()
                return
            }
        }

        navigateToTour(this)
    }
    /**
     * A direct pass-through to launchMediaPreview.
     */
    private fun startPhotoShare(isMultiplePhotoShare: Boolean) {
        launchMediaPreview(isMultiplePhotoShare)
    }

    private fun openZlWebView(url: String, header: String?) {
        // The url is checked in the same form that is passed on. Non-matching urls open in a
        // custom tab instead of the in-app web view.
        if (!UrlHelper.isZomatoUrl(url)) {
            openExternalUrl(url)
            return
        }
        val intent = ZLWebViewActivity.createIntent(this, ZLWebViewActivity.WebViewInitModel(url))
        // This branch and the openExternalUrl branch both close the router once the url has been
        // handed off.
        startWithHomeInStack(this, intent)
        finish()
    }

    /**
     * Opens the url through UrlOpener.openCustomTab with a null third argument, then finishes.
     * Only openZlWebView calls it.
     */
    private fun openExternalUrl(url: String) {
        UrlOpener.openCustomTab(url, this, null)
        finish()
    }

    private fun openWebView(url: String, header: String?) {
        // As in openZlWebView, the url is checked here without decoding.
        if (UrlHelper.isZomatoUrl(url)) {
            startWithHomeInStack(this,
                WebViewActivity.createIntent(
                    this,
                    url,
                    header
                )
            )
            finish()
        } else {
            // Same handling as openExternalUrl, written inline.
            UrlOpener.openCustomTab(url, this, null)
            finish()
        }
    }

    /**
     * Stores the mode first, so a later permission grant can re-enter this method with the same
     * value. When PermissionHelper.checkStoragePermission returns false, nothing is started and
     * the router stays open.
     */
    private fun launchMediaPreview(isMultipleSharedPhotos : Boolean) {
        pendingMultiplePhotos = isMultipleSharedPhotos
        if (PermissionHelper.checkStoragePermission(this)) {
            val intent = Intent(this, MediaPreviewActivity::class.java)
            intent.putExtra("EXTRA_MULTIPLE_PHOTOS", isMultipleSharedPhotos)
            intent.putExtra("source", SelectMediaSource.EXTERNAL_PHOTO_SHARE)
            // Every extra of the share intent is copied, so whatever the sending app attached
            // reaches MediaPreviewActivity alongside the two flags set above.
            intent.putExtras(sourceIntent!!.extras!!)
            startWithHomeInStack(this, intent)
            finish()
            // The tracking call runs after finish; finish only schedules the close, so this line
            // still executes.
            trackDeeplinkEvent(
                "started_photo_upload_flow",
                "external"
            )
        }
    }

    /**
     * Only request code 5 is acted on. A grant re-runs launchMediaPreview with the saved mode,
     * which needs pendingMultiplePhotos to be set. A denial shows a toast and finishes, but only
     * when permissions is non-empty; an empty array, as Android delivers for an interrupted
     * request, leaves the router open.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (requestCode == 5) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchMediaPreview(pendingMultiplePhotos!!)
            } else  {
                if (permissions.isNotEmpty()) {
                    Toast.makeText(this, getString(R.string.permission_dialog_neveragain_message), Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }
    }


    /**
     * Parses pathId as an integer user id. finish sits inside the try, so it runs only on the path
     * that starts the profile.
     */
    private fun openUserProfile() {
        try {
            if (pathId != null && pathId!!.isNotEmpty()) {
                val intent = Intent(this, UserProfileActivity::class.java)
                intent.putExtra("Source", "Router")
                intent.putExtra("USERID", Integer.parseInt(pathId!!))
                startWithHomeInStack(this, intent)
                finish()
            }
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }

    }

    /**
     * Starts whatever showFinish returns, including its null result for a non-numeric pathId.
     */
    private fun openRestaurantIntent() {
        try {
            startWithHomeInStack(this, showFinish())
            finish()
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }

    /**
     * pathId is parsed as the restaurant id. The router finishes whether or not newIntent returns
     * an intent, but not when parseInt throws.
     */
    private fun openHygiene() {
        var intent: Intent?
        try {
            intent = HygieneActivity.newIntent(this,Integer.parseInt(pathId!!))
            if (intent  != null ) {
                startWithHomeInStack(this, intent)
            }
            finish()
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }

    }

    /**
     * Requires a res_id query value that is non-blank after trimming and parses as an int. Without
     * it, or after any exception, the event list opens unfiltered. Example: /events/42?res_id=7
     * opens the post page for restaurant 7 with "42" as the event parameter. /events/42 alone
     * opens the list. finish runs on every path because it follows the try/catch.
     */
    private fun openSinglePost(eventParam: String?) {
        try {
            val data = sourceIntent!!.data
            if (data!!.getQueryParameter("res_id") != null && data.getQueryParameter("res_id")!!.trim { it <= ' ' }.isNotEmpty())
            {
                Integer.parseInt(data.getQueryParameter("res_id")!!).let {
                    startWithHomeInStack(this,
                        SinglePostPage.buildPostIntent(
                            this,
                            it,
                            eventParam,
                            "event",
                            true
                        )
                    )
                }
            }
            else
                openEventList(null)
        }
        catch (e: Exception) {
            ZCrashLogger.logException(e)
            openEventList(null)
        }
        finish()
    }

    /**
     * Does not finish the router itself; openSinglePost calls finish after using it.
     */
    private fun openEventList(eventId : String?) {
        startWithHomeInStack(this, EventListActivity.createIntent(this, eventId))
    }

    /**
     * Uses the same single-photo extras as openPhoto, but takes the id from pathId. finish runs
     * even when nothing is started.
     */
    private fun openPhotoGallery() {
        try {
            if (pathId != null && pathId!!.isNotEmpty()) {
                val intent = Intent(this, ZGallery::class.java)
                intent.putExtra("single_photo", "true")
                intent.putExtra("photo_id", pathId)
                intent.putExtra("total_photo_count", 1)
                startWithHomeInStack(this, intent)
            }
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }

        finish()
    }

    /**
     * Handles both "editorsnotes" and "sneakpeek". For a numeric pathId, the showFinish restaurant
     * intent and the editorial review intent for the same id go to startWithHomeInStack together.
     * Otherwise nothing starts, but the router still finishes.
     */
    private fun openEditorialReview() {
        if (AppHelper.isInteger(pathId)) {
            startWithHomeInStack(this, showFinish(), EditorialReviewActivity.createIntent(this, null, pathId!!.toInt(), false))

        }
        finish()
    }

    /**
     * Logs the collection event before building the intent. A "c-" prefix in pathType is removed
     * with a regex replace and the rest is parsed as the city id. For "c-abc" the parse throws and
     * is logged, nothing starts, and finish still runs.
     */
    private fun openCollection() {
        try {
            if (pathId != null && pathId!!.isNotEmpty()) {
                trackDeeplinkEvent("opened_collection", "external")
                val cbdc = CollectionBundleDataClass()
                val intent = Intent(this, CollectionDetailsActivity::class.java)
                if (pathType!!.contains("c-")) {
                    pathType = pathType!!.replace("c-".toRegex(), "")
                    cbdc.cityId = Integer.parseInt(pathType!!)
                }
                cbdc.collectionId = pathId
                val bundle = Bundle()
                bundle.putSerializable("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS", cbdc)
                intent.putExtra("TRIGGER_COLLECTION_DATA_BUNDLE", bundle)
                startWithHomeInStack(this, intent)
            }
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }

        finish()
    }

    /**
     * pathId is stored as a share hash, not parsed, so any non-empty value is accepted.
     */
    private fun openUserCollection() {
        try {
            if (pathId != null && pathId!!.isNotEmpty()) {
                trackDeeplinkEvent("opened_collection", "external")
                val intent = Intent(this, CollectionDetailsActivity::class.java)
                intent.putExtra("source", "ShortlinkRouter")
                val cbdc = CollectionBundleDataClass()
                cbdc.source = "ShortlinkRouter"
                cbdc.ucShareHash = pathId
                val bundle = Bundle()
                bundle.putSerializable("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS", cbdc)
                intent.putExtra("TRIGGER_COLLECTION_DATA_BUNDLE", bundle)
                startWithHomeInStack(this, intent)
            }
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }

        finish()
    }

    /**
     * Calls JumboTracker.logEventWithRouter with fixed "deeplink", "" and "button_tap" arguments.
     * Both callers pass "external" as the source.
     */
    private fun trackDeeplinkEvent(eventName: String, source: String) {
        JumboTracker.logEventWithRouter(eventName, "deeplink", source, "", "button_tap")
    }

    /**
     * openReviewDetails does the finishing. A blank pathId or a failed parse returns without
     * reaching it.
     */
    private fun openReview() {
        try {
            if (!Strings.isBlank(pathId)) {
                openReviewDetails(Integer.parseInt(pathId!!))
            }
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }

    }

    /**
     * pathId goes through unparsed as the "tabId" extra. CLEAR_TOP with SINGLE_TOP reuses a
     * CrystalActivity that is already on top of the task. Failures are printed, not sent to
     * ZCrashLogger.
     */
    private fun openCrystal() {
        try {
            if (pathId != null && pathId!!.isNotEmpty()) {
                val intent = Intent(this, CrystalActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("tabId", pathId)
                startWithHomeInStack(this, intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        finish()
    }

    /**
     * Opens HomeActivity on the videos tab. Unlike most open helpers, it does not call finish.
     */
    private fun openVideos() {
        val bundle = Bundle()
        bundle.putSerializable("initial_tab_enum", TabEnum.TAB_TYPE_VIDEOS)
        openHomeActivity(bundle)
    }

    /**
     * finish runs even when building or starting the detail intent throws.
     */
    private fun openTvShowDetail(map: HashMap<String, String>) {
        try {
            startWithHomeInStack(this, TvShowDetailActivity.createIntent(this, map))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        finish()
    }


    /**
     * Uses the player intent from createPlayerIntent and finishes even when building it throws.
     */
    private fun openTvShowList(map: HashMap<String, String>) {
        try {
            startWithHomeInStack(this, TvShowDetailActivity.createPlayerIntent(this, map))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        finish()
    }

    /**
     * Forwards the query map to the full-screen player. finish runs regardless of success.
     */
    private fun openFullScreenVideo(map: HashMap<String, String>) {
        try {
            startWithHomeInStack(this, FullScreenVideoPlayer2Activity.createIntent(this, map))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        finish()
    }

    /**
     * "history" opens deals history. A numeric id starts the showFinish restaurant intent, which
     * reads pathId (the same value the caller passed here), then launches the deals page 50 ms
     * later. finish runs before that posted lambda fires. Any other value starts nothing but still
     * finishes, and a null param does nothing at all.
     */
    private fun openDeals(param : String?) {
        if (param != null) {
            when (param) {
                "history" -> startWithHomeInStack(this, DealsHistoryActivity.createIntent(this))

                else -> {
                    if (AppHelper.isInteger(param)) {
                        startWithHomeInStack(this, showFinish())
                        Handler().postDelayed({
                            DealsPageActivity.launch(this, param!!.toInt(), "source_shortlink")
                        }, 50)
                    }

                }
            }
            finish()
        }
    }

    /**
     * "nearby", matched case-insensitively, opens home with the nearby flag. "city" followed by an
     * integer above zero opens home for that city; any other value opens the tour. Example:
     * /home/city/4 opens city 4, while /home/city/abc leaves cityId at 0 and opens the tour. If an
     * exception escapes, finishAndRemoveTask also removes the task.
     */
    private fun routeHome() {
        try {
            if (!Strings.isBlank(pathId)) {
                if (pathId!!.equals("nearby", ignoreCase = true)) {
                    try {
                        val bundle = Bundle()
                        bundle.putBoolean("nearby", true)
                        openHomeActivity(bundle)
                    } catch (e: Exception) {
                        ZCrashLogger.logException(e)
                    }

                } else if (pathId!!.equals("city", ignoreCase = true) && !Strings.isBlank(pathSubId)) {
                    // 0 stands for no usable city, so zero, negative or unparsable values all
                    // reach the tour.
                    var cityId = 0
                    try {
                        cityId = Integer.parseInt(pathSubId!!)
                    } catch (e: Exception) {
                        ZCrashLogger.logException(e)
                    }

                    if (cityId > 0) {
                        val bundle = Bundle()
                        bundle.putInt("city", cityId)
                        openHomeActivity(bundle)
                    } else {
                        navigateToTour(this)
                    }

                } else {
                    navigateToTour(this)
                }
            } else {
                navigateToTour(this)
            }
            finish()
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
            finishAndRemoveTask()
        }

    }

    /**
     * A null bundle is replaced with an empty one, and "Source" is always set to "Router",
     * overwriting any earlier value. The launch uses plain startActivity with CLEAR_TOP and
     * SINGLE_TOP rather than startWithHomeInStack. Finishing is left to the caller.
     */
    private fun openHomeActivity(bundle: Bundle?) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val extra = bundle ?: Bundle()
        extra.putString("Source", "Router")
        intent.putExtras(extra)
        startActivity(intent)
    }

    /**
     * Does nothing when the intent has no data. If either ztype or zid is missing, it shows a
     * short toast and returns.
     */
    private fun routeZtypeLink() {
        val data = sourceIntent!!.data
        if (data != null) {
            try {
                val type = data.getQueryParameter("ztype")
                val id = data.getQueryParameter("zid")
                if (type == null || id == null) {
                    Toast.makeText(applicationContext,
                            resources.getString(R.string.unable_to_open), Toast.LENGTH_SHORT).show()
                    return
                }
                routeByType(type, id)
            } catch (e: Exception) {
                ZCrashLogger.logException(e)
            }

        }
    }

    /**
     * restaurant, review and user parse the id as an int, and a NumberFormatException is logged.
     * photo uses the raw string. An unknown type matches no branch and does nothing.
     */
    fun routeByType(type: String?, id: String) {
        if (type != null) {
            try {
                when (type) {
                    "restaurant" -> openRestaurant(Integer.parseInt(id))
                    "review" -> openReviewDetails(Integer.parseInt(id))
                    "user" -> openUserProfileById(Integer.parseInt(id))
                    "photo" -> openPhoto(id)
                }
            } catch (e: Exception) {
                ZCrashLogger.logException(e)
            }

        }
    }

    /**
     * Same target as openUserProfile, but the id arrives already parsed and the source extra key
     * is lowercase "source".
     */
    private fun openUserProfileById(userId: Int) {
        val intent = Intent(this, UserProfileActivity::class.java)
        intent.putExtra("source", "Router")
        intent.putExtra("USERID", userId)
        startWithHomeInStack(this, intent)
        finish()
    }
    /**
     * usid is passed on unchanged and may be null.
     */
    fun openGoldPlan(usid: String?) {
        startWithHomeInStack(this, GoldPlanPageActivity.newIntent(this, usid))
        finish()
    }

    /**
     * Builds the same Init bundle as showFinish except for the "Source" value, and starts it
     * directly from an already parsed id.
     */
    private fun openRestaurant(resId: Int) {
        try {
            val intent = Intent(this, TabbedRestaurantActivity::class.java)
            //pass the initialisation data as a Bundle
            val bundle = Bundle()
            bundle.putString("Source", "mContext")
            bundle.putInt("res_id", resId)
            bundle.putString("trigger_identifier", "external")
            bundle.putString("trigger_page", "deeplink")
            bundle.putString("event_type", "button_tap")

            intent.putExtra("Init", bundle)
            startWithHomeInStack(this, intent)
            finish()
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }

    }

    /**
     * Shared by openReview and routeByType; this is where those routes finish.
     */
    private fun openReviewDetails(rid: Int) {
        startWithHomeInStack(this, ReviewDetails.createIntent(this, rid))
        finish()
    }

    /**
     * The gallery is opened in single-photo mode with a total count of 1.
     */
    private fun openPhoto(photoId: String) {
        val intent = Intent(this, ZGallery::class.java)
        intent.putExtra("single_photo", "true")
        intent.putExtra("photo_id", photoId)
        intent.putExtra("total_photo_count", 1)
        startWithHomeInStack(this, intent)
        finish()
    }

    public override fun onResume() {
        super.onResume()

    }

    companion object
}
