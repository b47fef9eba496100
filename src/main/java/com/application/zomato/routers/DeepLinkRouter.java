/*
 * Turns an incoming link into one or more screen launches and then finishes itself. onCreate reads
 * launch extras into fields and takes the link from the "uri" extra or from the data of an
 * ACTION_VIEW intent. With no saved location it hands everything to MigratorActivity; otherwise
 * routeDeepLink matches the host and path against a long chain of routes and calls an open*
 * helper. Nearly every helper ends in startIntents, openHomeOrSplash or an explicit finish, each
 * of which sets isRouted. If nothing sets it, onCreate falls back to home or splash.
 */
package com.application.zomato.routers;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.application.zomato.R;
import com.application.zomato.activities.ForYouActivity;
import com.application.zomato.activities.MigratorActivity;
import com.application.zomato.activities.Splash;
import com.application.zomato.activities.brandpage.BrandPageActivity;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.chooserestaurant.ChooseRestaurantActivity;
import com.application.zomato.collections.NitroCollectionActivity;
import com.application.zomato.collections.v14.models.CollectionBundleDataClass;
import com.application.zomato.collections.v14.models.CollectionType;
import com.application.zomato.collections.v14.views.CollectionDetailsActivity;
import com.application.zomato.data.Restaurant;
import com.application.zomato.data.User;
import com.application.zomato.deals.dealsHistory.view.DealsHistoryActivity;
import com.application.zomato.deals.dealsListing.view.DealsPageActivity;
import com.application.zomato.feedback.EmailIntents;
import com.application.zomato.feedback.FeedbackPage;
import com.application.zomato.foodatwork.utils.FoodAtWorkManager;
import com.application.zomato.gallery.ZGallery;
import com.application.zomato.gold.history.GoldHistoryActivity;
import com.application.zomato.gold.newgold.cart.views.GoldCartActivity;
import com.application.zomato.infinity.misc.InfinityNavigator;
import com.application.zomato.shortcuts.StartupHelper;
import com.application.zomato.newRestaurant.editorialReview.view.EditorialReviewActivity;
import com.application.zomato.newRestaurant.editorialReview.view.LocationVideosActivity;
import com.application.zomato.newRestaurant.view.MenuGallery;
import com.application.zomato.newRestaurant.view.SinglePostPage;
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity;
import com.application.zomato.nitro.findFriends.NitroFindFriendsActivity;
import com.application.zomato.npsreview.NpsReviewActivity;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.red.RedWebView;
import com.application.zomato.red.image.RedBannerLoader;
import com.application.zomato.red.nitro.cart.BuyGoldMembershipActivity;
import com.application.zomato.red.nitro.goldRating.GoldFeedbackConfig;
import com.application.zomato.red.nitro.goldRating.GoldRatingActivity;
import com.application.zomato.red.nitro.unlockflow.view.GoldUnlockActivity;
import com.application.zomato.red.planpage.view.GoldPlanPageActivity;
import com.application.zomato.red.screens.cancelmembership.MembershipDeepLinkHelper;
import com.application.zomato.red.screens.faq.GoldFAQActivity;
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel;
import com.application.zomato.red.screens.faq.data.ZomalandHomePageType;
import com.application.zomato.red.thankyoupage.GoldThankYouActivity;
import com.application.zomato.red.webview.WebPageParams;
import com.application.zomato.review.display.view.ReviewDisplayActivity;
import com.application.zomato.routers.handlers.DeeplinkHandler;
import com.application.zomato.search.events.EventListActivity;
import com.application.zomato.tabbed.data.TabEnum;
import com.application.zomato.tabbed.home.HomeActivity;
import com.application.zomato.tracking2.AnalyticsTracker;
import com.application.zomato.user.EditProfileActivity;
import com.application.zomato.user.FoodiesFollowActivity;
import com.application.zomato.user.bookmarks.NitroBookmarksActivity;
import com.application.zomato.user.feed.postdetails.SinglePostStarter;
import com.application.zomato.user.feed.postdetails.ui.SinglePostActivity;
import com.application.zomato.user.notifications.NotificationActivity;
import com.application.zomato.user.profile.views.UserProfileActivity;
import com.application.zomato.user.stats.UserStatsPage;
import com.application.zomato.user.usermanager.UserManager;
import com.application.zomato.zomaland.ZLWebViewActivity;
import com.application.zomato.zomaland.ZomalandCartActivity;
import com.application.zomato.zomaland.data.CartActivityInitModel;
import com.application.zomato.zomaland.data.ShowsActivityIM;
import com.application.zomato.zomaland.v2.ZLTicketPageActivity;
import com.application.zomato.zomaland.v2.ZLTicketTimelinePageActivity;
import com.application.zomato.zomaland.v2.ZomalandScheduleActivity;
import com.application.zomato.zomaland.viewcontroller.CartActivity;
import com.application.zomato.zomaland.viewcontroller.ShowsActivity;
import com.application.zomato.zomaland.viewcontroller.TicketsListActivity;
import com.application.zomato.zomatoPay.ZomatoPayUtils;
import com.google.gson.JsonSyntaxException;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.common.GuestLoginTask;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.common.UrlHelper;
import com.library.zomato.ordering.crystalrevolution.view.CrystalActivity;
import com.library.zomato.ordering.data.UserAddress;
import com.library.zomato.ordering.home.data.ZomalandCartActionData;
import com.library.zomato.ordering.hygiene.view.HygieneActivity;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.model.City;
import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig;
import com.library.zomato.ordering.menucart.views.MenuCartActivity;
import com.library.zomato.ordering.nitro.combo.ui.CombosActivity;
import com.library.zomato.ordering.nitro.tabbed.filter.data.FilterData;
import com.library.zomato.ordering.order.ZFragmentContainerActivity;
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity;
import com.library.zomato.ordering.order.history.OrderHistoryActivity;
import com.library.zomato.ordering.order.history.OrderHistoryType;
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity;
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity;
import com.library.zomato.ordering.postorder.PostOrderActivity;
import com.library.zomato.ordering.postorder.PostOrderStarter;
import com.library.zomato.ordering.searchv14.SearchUrls;
import com.library.zomato.ordering.searchv14.SearchV14Activity;
import com.library.zomato.ordering.searchv14.data.SearchResultType;
import com.library.zomato.ordering.utils.OrderUtils;
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity;
import com.library.zomato.ordering.webview.WebViewActivity;
import com.library.zomato.ordering.zpl.ZPLWebViewActivity;
import com.zomato.android.book.activities.BookingHistoryActivity;
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity;
import com.zomato.android.book.launcher.BookingLauncher;
import com.zomato.android.book.nitro.ratebooking.RateBookingActivity;
import com.zomato.android.book.nitro.seatedflow.SeatedFlowActivity;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.ResponseParser;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.commons.perftrack.TraceManager;
import com.zomato.library.mediakit.photos.photo.PhotosActivity;
import com.zomato.library.mediakit.reviews.display.view.ReviewDetails;
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity;
import com.zomato.library.payments.wallets.activity.WalletActivity;
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity;
import com.zomato.ui.android.chat.ChatLauncher;
import com.zomato.ui.android.chat.ChatType;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.helpers.UrlOpener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * All routing state lives in instance fields filled in onCreate, so each instance handles only the
 * link it was started with. Every route that launches something also finishes this activity, so it
 * does not stay in the back stack under the screens it opened.
 */
public class DeepLinkRouter extends BaseAppCompactActivity {

    /**
     * Static check for a restaurant link. Scheme and host are compared ignoring case, and the
     * first path segment is returned as the id without checking that it is numeric, so
     * "<scheme>://restaurant/abc" yields (true, "abc"). The scheme test here is case-insensitive
     * while routeDeepLink compares schemes exactly.
     */
    public static Pair<Boolean, String> parseRestaurantUri(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            Uri androidUri = Uri.parse(uri);
            if ("zomato".equalsIgnoreCase(androidUri.getScheme())) {
                if ("restaurant".equalsIgnoreCase(androidUri.getHost())) {
                    List<String> pathSegments = androidUri.getPathSegments();
                    if (pathSegments != null && pathSegments.size() > 0) {
                        String id = pathSegments.get(0);
                        return new Pair<>(true, id);
                    }
                }
            }
        }
        // Reached for a null or empty string, another scheme or host, or a link with no path
        // segment; callers get false together with the "0" placeholder id.
        return new Pair<>(false, "0");
    }

    /**
     * Id of the logged-in user from AppSettings, 0 when absent. openUserStats proceeds only when
     * it is positive, and the "utf" route uses it when the link carries no valid uid.
     */
    int userId;
    /**
     * Starts empty and is replaced first by the "uri" extra; the intent data is used only when the
     * extra left it empty.
     */
    String uri = "";
    /**
     * True when the link was fired from inside the app. It makes startIntents launch the given
     * intents as they are instead of under a fresh HomeActivity, stops a pending link from being
     * saved while no location exists, and suppresses the closing analytics event in routeDeepLink.
     */
    boolean isSourceInApp = false;
    /**
     * Starts true and turns false only when the launch bundle contains fromShowNotification,
     * whatever that extra's value. Profile, review and photo screens receive it as
     * isSourcePushNotification.
     */
    boolean fromPushNotification = true;
    boolean isZpush = false;
    /**
     * Set by every helper that has launched a screen or finished this activity. onCreate reads it
     * right after routeDeepLink returns; a branch that launches nothing and leaves it false lets
     * the home-or-splash fallback run.
     */
    boolean isRouted = false;
    /**
     * Host string that selects the table finder route.
     */
    private String tableFinderKey = "tablefinder";
    /**
     * Hosts for the seated-booking and booking-rating routes; matching is case-sensitive like the
     * other hosts.
     */
    private final String bookingSeatedKey = "bookingSeated", bookingRatingKey = "bookingRating";
    public final String typeKey = "type";
    private final String chromeCustomTabKey = "chromecustomtab";
    private final String locationVideosKey = "locationvideos", emailKey = "email", postKey = "post", hygieneKey = "hygiene";
    private final String infinityKey = "infinity", pageTypeKey = "page_type";
    /**
     * page_type values for the redwebview route. Being final and initialised with literals, they
     * are constant expressions, which is what lets the switch in routeDeepLink use them as case
     * labels; in order they map to 0 through 5.
     */
    private final String planKey = "plan", renewalKey = "renewal", membershipKey = "membership", upgradeKey = "upgrade", lapsedKey = "lapsed", manageMembershipKey = "manage_membership";
    private final String zlCartKey = "zlcart", zlTicketsKey = "zltickets", zomalandResCollectionKey = "zomaland_res_collection", zomalandShowsKey = "zomaland_shows", recommendationsKey = "recommendations";
    /**
     * Key strings declared alongside the others; routeDeepLink compares several of these routes
     * against inline literals of the same text.
     */
    private final String sendEmailKey = "sendEmail", idKey = "id", queryKey = "q", fawLinkKey = "fawlink", trackKey = "track", editProfileKey = "edit_profile";
    /**
     * True only when the launch bundle says so; it suppresses the closing analytics event and is
     * forwarded to some screens.
     */
    private boolean fromShowNotification = false;
    /**
     * Filled at the start of routeDeepLink from the host and the first two path segments and sent
     * as one event after dispatch. For "<scheme>://r/123/menu" the event is deeplink_r with
     * category 123 and action menu.
     */
    private String deeplinkEventName = "", deeplinkPath1 = "", deeplinkPath2 = "", deeplinkUrl = "", triggerIdentifier = "";
    /**
     * surgeAdsSource is copied into every restaurant bundle when not blank; source is only
     * compared with "shortcuts" to track launcher shortcuts.
     */
    private String surgeAdsSource = "", source = "";

    /**
     * Order matters here: extras are read before the link is resolved, the location check decides
     * between hand-off and routing, and the isRouted check can only run after routeDeepLink has
     * had its chance to launch something.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout shown briefly while the route is chosen; most paths finish within this same call.
        setContentView(R.layout.url_router);
        userId = AppSettings.getInt("uid", 0);
        // Null when the activity was started without extras, in which case every field keeps its
        // default and the link can only come from the intent data.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("uri")) {
                uri = bundle.getString("uri");
            }
            if (bundle.containsKey("isSourceInApp")) {
                isSourceInApp = bundle.getBoolean("isSourceInApp", false);
            }
            // The mere presence of the key marks the launch as not coming from a push, so
            // fromPushNotification goes false even when the value is false.
            if (bundle.containsKey("fromShowNotification")) {
                fromShowNotification = bundle.getBoolean("fromShowNotification", false);
                fromPushNotification = false;
            }
            if (bundle.containsKey("trigger_identifier")) {
                // containsKey has already passed, so the "external" default applies only when the
                // key is mapped to null.
                triggerIdentifier = bundle.getString("trigger_identifier", "external");
            }
            if (bundle.containsKey("SURGE_ADS_SOURCE")) {
                surgeAdsSource = bundle.getString("SURGE_ADS_SOURCE");
            }
            if (bundle.containsKey("source")) {
                source = bundle.getString("source");
            }
            // Kept for openMenuPage, which passes it on as the menu screen's title when not empty.
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }
            // A push launch with a non-empty track_id logs a push-click event before any routing;
            // an empty track id logs nothing.
            isZpush = bundle.getBoolean("zpush", false);
            if (isZpush) {
                String trackId = bundle.getString("track_id", "");
                if (!TextUtils.isEmpty(trackId)) {
                    trackPushClick(trackId);
                }

            }
            // The null check is needed because the "source" extra can be present with a null
            // value.
            if (source != null && source.equalsIgnoreCase("shortcuts")) {
                StartupHelper.INSTANCE.trackShortcut(bundle.getString("shortcut_tracking_id", ""));
            }
        }
        // The intent data is used only for an ACTION_VIEW launch; other actions carrying data
        // leave uri empty and routing does nothing.
        if (TextUtils.isEmpty(uri)) {
            if (getIntent() != null && getIntent().getData() != null) {
                String intent_action = getIntent().getAction();
                if (Intent.ACTION_VIEW.equals(intent_action)) {
                    uri = getIntent().getData().toString();
                }
            }
        }
        // Breadcrumb records the raw link before any parsing, so a crash later in routing still
        // shows which link was being handled.
        ZCrashLogger.leaveBreadcrumb(uri, ZCrashLogger.UI_TYPE.DEEPLINK, ZCrashLogger.UI_EVENT_TYPE.RECEIVED);
        // Only links from outside the app are saved under DEEPLINK_URL_KEY, and only while no
        // location exists; this runs before the hand-off below.
        if(!isSourceInApp && LocationKit.Companion.getZomatoLocation() == null) {
            AppSettings.setString("DEEPLINK_URL_KEY", uri);
        }
        // Without a location nothing is routed here: MigratorActivity gets the original extras and
        // data and this activity finishes at once.
        if (LocationKit.Companion.getZomatoLocation()==null) {
            Intent intent = new Intent(this, MigratorActivity.class);
            if (bundle!=null) {
                intent.putExtras(bundle);
            }
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
        } else {
            // Tracking runs before routing, and the app-level logEvent runs after it even if a
            // route has already called finish, because finish does not stop the rest of onCreate.
            trackDeeplinkOpened(uri);
            routeDeepLink(uri);
            ZomatoApp.getInstance().logEvent(Uri.parse(uri), bundle);
            // Fallback when no route marked the link as handled: home or splash when a location is
            // set, otherwise a restart to the splash with isRouted set first.
            if(!isRouted) {
                if (AppHelper.isLocationSet()) {
                    openHomeOrSplash();
                } else {
                    isRouted = true;
                    AppHelper.restartToSplash(this);
                }
            }
        }
    }

    /**
     * Sends one DeeplinkOpened event whose category is the whole link, but only when the link has
     * a non-empty utm_source; the utm_source value itself serves only as the gate.
     */
    private void trackDeeplinkOpened(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Uri androidUri = Uri.parse(uri);

        String event = androidUri.getQueryParameter("utm_source");
        if (TextUtils.isEmpty(event)) {
            return;
        }

        EventRequest.builder()
                .setEventName("DeeplinkOpened")
                .setCategory(uri)
                .send();
    }

    /**
     * Logs a push click with the track id as action, called from onCreate only for zpush launches.
     */
    private void trackPushClick(String trackValue) {
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("ConsumerPushNotification")
                .setCategory("PushNotificationClick")
                .setAction(trackValue)
                .build());
    }

    /**
     * Central dispatcher. Only the two app schemes are handled, compared case-sensitively; any
     * other link returns untouched and onCreate's fallback runs. The host selects a branch in a
     * long if-else chain where the first match wins; path segments and query parameters carry ids.
     * Exceptions from any branch, such as a NumberFormatException from an unchecked id, land in
     * the outer catch, which logs them and skips the closing analytics event. The openSearch*
     * helpers call this method again with a rebuilt link, so it may run nested inside itself.
     */
    private void routeDeepLink(String uri) {

        try {
            Uri androidUri = Uri.parse(uri);
            if ("zomato".equals(androidUri.getScheme()) || "zomatodelivery".equals(androidUri.getScheme())) {
                String deeplinkName = androidUri.getHost();
                // Kept in its own try so a failure while reading the path for analytics does not
                // stop the routing below.
                try {
                    // for jumbo
                    deeplinkEventName = "deeplink_" + deeplinkName;
                    deeplinkUrl = uri;
                    //Path 0,1,2,3..
                    List<String> segments = androidUri.getPathSegments();
                    if (segments != null && segments.size() > 0) {
                        deeplinkPath1 = segments.get(0);
                        if (segments.size() > 1) {
                            deeplinkPath2 = segments.get(1);
                        }
                    }
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
                // An empty or whitespace host cannot match any route, so it goes straight to home
                // or splash.
                if (deeplinkName != null && deeplinkName.trim().length() > 0) {
                    boolean requiresLogin = false;
                    // Only exactly 1 demands login; any non-integer value throws
                    // NumberFormatException, which the outer catch logs, leaving onCreate's
                    // fallback to run.
                    if (androidUri.getQueryParameter("requires_login") != null) {
                        requiresLogin = (Integer.parseInt(androidUri.getQueryParameter("requires_login")) == 1);
                    }

                    // Logged-out users are sent to login and the link is dropped. This return
                    // skips the closing analytics event, and this path does not call finish
                    // itself.
                    if (requiresLogin && !AppHelper.isLoggedIn()) {
                        AppHelper.openLoginActivity(true, this, "DeepLink_requires_login");
                        isRouted = true;
                        return;
                    }

                    // Every query parameter is copied into a map for the search screen. For
                    // repeated keys the name set holds each key once and getQueryParameter returns
                    // the first value, so "a=1&a=2" yields a=1.
                    if ("search".equalsIgnoreCase(deeplinkName) || "newsearch".equalsIgnoreCase(deeplinkName)) {
                        Set<String> paramKeys = androidUri.getQueryParameterNames();
                        HashMap<String, String> bucket = new HashMap<>();

                        if (paramKeys != null) {
                            for (String key : paramKeys)
                                bucket.put(key, androidUri.getQueryParameter(key));
                        }

                        openSearchWithParams(bucket);

                    } else if (deeplinkName.equals("single_serve")) {
                        openSingleServeSearch(androidUri);

                    } else if (deeplinkName.equals("goto")) {
                        // DeeplinkHandler receives openHomeOrSplash as its fallback; isRouted is
                        // set right after the call regardless of what the handler launched.
                        DeeplinkHandler.INSTANCE.openDeeplink(this, androidUri, this::openHomeOrSplash);
                        isRouted = true;

                    } else if (deeplinkName.equals("u")) {
                        // Accepts "/<id>" and "/<id>/reviews", both opening the same profile; a
                        // non-numeric id or any other shape launches nothing and leaves the
                        // fallback to onCreate.
                        List<String> segments = androidUri.getPathSegments();
                        if (segments != null && segments.size() > 0) {
                            String userId = segments.get(0);
                            if (AppHelper.isInteger(userId)) {
                                if (segments.size() == 1) {
                                    openUserProfile(Integer.parseInt(userId));
                                } else if (segments.size() == 2) {
                                    if (segments.get(1).equals("reviews")) {
                                        openUserProfile(Integer.parseInt(userId));
                                    }
                                }
                            }
                        }
                    } else if (deeplinkName.equals("order_helpcenter")) {
                        // Without a tab_id nothing is launched and onCreate's fallback takes over.
                        String tabId = androidUri.getQueryParameter("tab_id");
                        if (!TextUtils.isEmpty(tabId)) {
                            openModifyOrder(tabId);
                        }
                    } else if (Objects.equals("goldVisitRating", deeplinkName)) {
                        openGoldVisitRating(androidUri);

                    } else if (Objects.equals("zpayCartFeedback", deeplinkName)) {
                        openGoldSpecialsFeedback(androidUri);

                    } else if (deeplinkName.equals(tableFinderKey)) {
                        // The filter asks for table booking only. When the current city supports
                        // the table finder it opens behind a login check; otherwise the link is
                        // rebuilt as a buffet search and routed again, and a table-reservation
                        // click is tracked.
                        final Bundle bundle = new Bundle();
                        FilterData filterData = new FilterData(new ArrayList<>());
                        filterData.setTableBooking(true);
                        bundle.putSerializable("BUNDLE_KEY_FILTER_DATA", filterData);
                        ZomatoApp.getInstance();
                        City cityData = LocationKit.Companion.getCity();
                        if (cityData != null && cityData.hasTableFinder()) {
                            runWhenLoggedIn(new Runnable() {
                                @Override
                                public void run() {
                                    startIntents(CheckAvailabilityActivity.getTableFinderIntent(DeepLinkRouter.this, bundle));
                                }
                            });
                        } else {
                            openSearchBuffet(androidUri);
                            com.zomato.android.book.utils.AnalyticsTracker.trackTableResClick("mainPage", "mainPage");
                        }

                    } else if (deeplinkName.equals(bookingSeatedKey)) {
                        openSeatedFlow(androidUri);

                    } else if (deeplinkName.equals(bookingRatingKey)) {
                        openBookingRating(androidUri);

                    } else if (deeplinkName.equals("r") || deeplinkName.equals("tr")
                            || deeplinkName.equals("daily_menu")) {
                        // Path shapes: "/123" opens the restaurant, "/123/menu" the menu gallery,
                        // "/123/reviews" the review list with the optional keyword, and
                        // writereview or addphoto open the restaurant page with that action in
                        // DEEPLINK_RESTAURANT_ACTION_KEY. Other second segments, or more than two
                        // segments, launch nothing.
                        List<String> segments = androidUri.getPathSegments();
                        if (segments != null && segments.size() > 0) {
                            String restId = segments.get(0);
                            if (AppHelper.isInteger(restId)) {
                                if (segments.size() == 1) {
                                    openRestaurant(Integer.parseInt(restId));
                                } else if (segments.size() == 2) {
                                    if (segments.get(1).equals("menu")) {
                                        openRestaurantMenu(Integer.parseInt(restId));
                                    } else if (segments.get(1).equals("reviews")) {
                                        openReviewDisplay(Integer.parseInt(restId), androidUri.getQueryParameter("keyword"));
                                    } else if ("writereview".equals(segments.get(1))) {
                                        // The action bundle becomes the base of the restaurant's
                                        // Init bundle, since buildRestaurantIntent adds its keys
                                        // to the bundle it is given.
                                        Bundle dummyRestaurantOpenFlagBundle = new Bundle();
                                        dummyRestaurantOpenFlagBundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "writereview");
                                        openRestaurantPage(Integer.parseInt(restId), dummyRestaurantOpenFlagBundle);

                                    } else if ("addphoto".equals(segments.get(1))) {
                                        Bundle dummyRestaurantOpenFlagBundle = new Bundle();
                                        dummyRestaurantOpenFlagBundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "addphoto");
                                        openRestaurantPage(Integer.parseInt(restId), dummyRestaurantOpenFlagBundle);
                                    }
                                }
                            }
                        }
                    } else if (deeplinkName.equals("home")) {
                        // Checked in order: a first segment "nearby", then entity_id with
                        // entity_type, then track. For "home?entity_id=5&entity_type=city"
                        // openHome gets "home" as the boolean key plus entity 5 and type city. The
                        // track case launches through openHomeWithTrack and leaves home_tab empty;
                        // a link matching none launches nothing.
                        String type = "";
                        String id = "";
                        String home_tab = "";
                        List<String> segments = androidUri.getPathSegments();
                        if (segments != null && segments.size() > 0 && !Strings.isBlank(segments.get(0)) && segments.get(0).equalsIgnoreCase("nearby")) {
                            home_tab = "nearby";
                        } else if (hasEntityQuery(androidUri)) {
                            home_tab = "home";
                            id = androidUri.getQueryParameter("entity_id");
                            type = androidUri.getQueryParameter("entity_type");
                        } else if (hasTrackQuery(androidUri)) {
                            openHomeWithTrack(androidUri.getQueryParameter("track"));
                        }

                        if (!TextUtils.isEmpty(home_tab)) {
                            openHome(home_tab, id, type, null);
                        }

                    } else if (deeplinkName.equals("nearby")) {
                        openNearby(androidUri);
                    } else if (deeplinkName.equals("bookmark") || deeplinkName.equals("bookmarks")) {
                        openBookmarks(androidUri);

                    } else if (deeplinkName.equals("locationvideos")) {
                        openLocationVideos();
                    } else if (deeplinkName.equals("review")) {
                        // Only a numeric first segment opens review details; anything else leaves
                        // the fallback to onCreate.
                        List<String> segments = androidUri.getPathSegments();
                        if (segments != null && segments.size() > 0) {
                            String reviewId = segments.get(0);
                            if (AppHelper.isInteger(reviewId)) {
                                openReviewDetails(Integer.parseInt(reviewId));
                            }
                        }

                    } else if (deeplinkName.equals("pv")) {
                        // With open=comments the photo opens with comments shown and source 201;
                        // any other or missing open value shows the single-photo gallery.
                        List<String> segments = androidUri.getPathSegments();
                        String photoId = segments.get(0);
                        if (segments != null && segments.size() > 0) {
                            boolean processed = false;
                            if (androidUri.getQueryParameter("open") != null) {
                                String openValue = androidUri.getQueryParameter("open");
                                if (openValue != null && openValue.trim().length() > 0) {
                                    if (openValue.equals("comments")) {
                                        openPhotoWithComments(photoId, true, 201);
                                        processed = true;
                                    }
                                }
                            }
                            if (!processed) {
                                openPhotoGallery(photoId);
                            }
                        }
                    } else if (deeplinkName.equals("stats")) {
                        openUserStats();

                    } else if (deeplinkName.equals("notifications")) {
                        openNotifications();

                    } else if (deeplinkName.equals("uc")) {
                        // The first segment is passed on unchanged as the collection share hash.
                        List<String> segments = androidUri.getPathSegments();
                        String hashUrl = segments.get(0);
                        openCollectionByHash(hashUrl);
                    } else if (deeplinkName.equals("c")) {
                        openCollections(androidUri);

                    } else if (deeplinkName.equals("invite")) {
                        openFindFriends();

                    } else if (deeplinkName.equals("delivery") || deeplinkName.equals("t")) {
                        // A crystal id with no query opens the crystal screen directly. With a
                        // query, only action=rate opens it, through runWhenOnline and without the
                        // aerobar flag; a query without action=rate launches nothing.
                        List<String> segments = androidUri.getPathSegments();
                        if (segments != null && segments.size() > 0) {
                            String crystalId = segments.get(0);
                            if (crystalId != null && crystalId.trim().length() > 0) {
                                if (androidUri.getQuery() != null && androidUri.getQuery().trim().length() > 0) {
                                    if (androidUri.getQueryParameter("action") != null
                                            && androidUri.getQueryParameter("action").equals("rate")) {
                                        openCrystalDelayed(crystalId);
                                    }
                                } else {
                                    openCrystal(crystalId);
                                }
                            }
                        }
                    } else if (deeplinkName.equals("red_search")) {
                        openSearchRed(androidUri);
                    } else if (deeplinkName.equals("red_cart")) {
                        // plan_id and amount are parsed without checks once RedBannerLoader
                        // accepts the link, so malformed numbers end in the outer catch. The
                        // payment SDK cart is used only when use_payment_sdk is exactly "1".
                        if (RedBannerLoader.isRedPlanDeeplink(androidUri)) {
                            openGoldCart(Integer.parseInt(androidUri.getQueryParameter("plan_id")), Double.parseDouble(androidUri.getQueryParameter("amount")), androidUri.getQueryParameter("extra_params"), ("1".equals(androidUri.getQueryParameter("use_payment_sdk"))));
                        }
                    } else if (deeplinkName.equals("o2")) {
                        // With any query the link opens only when it has a search parameter;
                        // without a query it always opens. openOrderOnline leads to the takeaway
                        // search endpoint through a nested routeDeepLink call.
                        String queryParam = "";
                        if (androidUri.getQuery() != null && androidUri.getQuery().trim().length() > 0) {
                            queryParam = androidUri.getQuery();
                        }
                        if (queryParam != null && !queryParam.isEmpty()) {
                            if (androidUri.getQueryParameter("search") != null) {
                                openOrderOnline(androidUri);
                            }
                        } else {
                            openOrderOnline(androidUri);
                        }
                    } else if (deeplinkName.equals("o2_takeaway")) {
                        // With a query, openTakeaway(…, true) leads to the nearby search endpoint;
                        // without one, openOrderOnline leads to the takeaway endpoint.
                        String queryParam = "";
                        if (androidUri.getQuery() != null && androidUri.getQuery().trim().length() > 0) {
                            queryParam = androidUri.getQuery();
                        }
                        if (queryParam != null && !queryParam.isEmpty()) {
                            openTakeaway(androidUri, true);
                        } else {
                            openOrderOnline(androidUri);
                        }
                    } else if (deeplinkName.equals("bookingdetail") || deeplinkName.equals("bookingsummary")) {
                        // getBooleanQueryParameter is false for a missing value and for "false" or
                        // "0", so "?provider=X&id=0" opens nothing even though id is present; any
                        // other values pass and are read as strings.
                        if (androidUri.getBooleanQueryParameter("provider", false) && androidUri.getBooleanQueryParameter("id", false)) {
                            String provider = androidUri.getQueryParameter("provider");
                            openBookTable(androidUri.getQueryParameter("id"), provider);
                        }
                    } else if (deeplinkName.equals("book")) {
                        List<String> segments = androidUri.getPathSegments();
                        if (segments != null && !segments.isEmpty()) {
                            // The path segment is the first argument and the fixed provider name
                            // the second; "medio" below differs only in that name.
                            openBookTable(segments.get(0), "MEZZO");
                        }
                    } else if (deeplinkName.equals("medio")) {
                        List<String> segments = androidUri.getPathSegments();
                        if (segments != null && !segments.isEmpty()) {
                            openBookTable(segments.get(0), "MEDIO");
                        }
                    } else if (deeplinkName.equals("feedback")) {
                        openFeedback();

                    } else if (deeplinkName.equals("share")) {
                        // A missing message makes openShare share the app itself.
                        openShare(androidUri.getQueryParameter("message"));

                    } else if (deeplinkName.equals("writereview")) {
                        openWriteReview();

                    } else if (deeplinkName.equals("uploadphoto")) {
                        openUploadPhoto();

                    } else if (deeplinkName.equals("rate")) {
                        openRateApp();

                    } else if (deeplinkName.equals("book-review")) {
                        // The first segment is parsed with no check, so a missing or non-numeric
                        // id throws into the outer catch. The name parameter is optional and the
                        // Restaurant object only carries the id onward.
                        int restId = Integer.parseInt(androidUri.getPathSegments().get(0));
                        String name = "";
                        if (androidUri.getQuery() != null && androidUri.getQuery().trim().length() > 0) {
                            if (androidUri.getQueryParameter("name") != null) {
                                name = androidUri.getQueryParameter("name");
                            }
                        }

                        Restaurant restaurant = new Restaurant();
                        restaurant.setName(name);
                        restaurant.setId(restId);
                        openReviewRestaurant(restaurant);

                    } else if (androidUri.getHost() != null && androidUri.getHost().equals("favorites")) {
                        openFavorites();
                    } else if (androidUri.getHost() != null && (androidUri.getHost().equals("history") || androidUri.getHost().equals("order_history"))) {
                        // Both hosts open the order history; a type query parameter picks
                        // favourites or all.
                        openOrderHistory(androidUri);
                    } else if (androidUri.getHost() != null && androidUri.getHost().equals("tr_history")) {
                        openBookingHistory();
                    } else if (androidUri.getHost() != null && androidUri.getHost().equals("brand")) {
                        openBrandPage(androidUri);
                    } else if (androidUri.getHost() != null && androidUri.getHost().equals("addressbook")) {
                        openAddressBook();
                    } else if (androidUri.getHost() != null && androidUri.getHost().equals("refer")) {
                        openReferral(androidUri);

                    } else if (androidUri.getHost() != null && androidUri.getHost().equals("credits")) {
                        openWallet();

                    } else if (androidUri.getHost() != null && androidUri.getHost().equals("o2combos")) {
                        // The whole link string is passed so openCombos can cut out its query
                        // part.
                        openCombosWithLogin(uri);
                    } else if (androidUri.getHost() != null && androidUri.getHost().equals("order")) {
                        // "/45" with no query opens the menu for restaurant 45. With a query,
                        // address_id wins over delivery_subzone_id and either becomes a bundle
                        // key; express_item is split on commas. For
                        // "/45?address_id=9&express_item=1,2" the result is openExpressOrder(45,
                        // "addressId", 9, ["1","2"], false, query). A non-numeric address or
                        // subzone falls back to the plain menu, a non-numeric restaurant id to
                        // home or splash, and no segment at all to the order search.
                        List<String> segments = androidUri.getPathSegments();
                        if (segments != null && segments.size() > 0) {
                            String restId = segments.get(0);
                            if (restId != null && restId.trim().length() > 0) {
                                try {
                                    Integer id = Integer.parseInt(restId);
                                    if (androidUri.getQuery() != null && androidUri.getQuery().trim().length() > 0) {

                                        // Setting page_source
                                        if (androidUri.getQueryParameter("page_source") != null) {
                                            // Stored in the pageSource field because
                                            // openExpressOrder reads it from there as the Flow
                                            // value.
                                            pageSource = androidUri.getQueryParameter("page_source");
                                        }

                                        try {
                                            if (androidUri.getQueryParameter("user_trace") != null) {
                                                // user_trace is only tracked; it does not change
                                                // which screen opens.
                                                AnalyticsTracker.trackO2InitiatedViaDeeplink(androidUri.getQueryParameter("user_trace"), id);
                                            }
                                            if (androidUri.getQueryParameter("address_id") != null) {
                                                if (androidUri.getQueryParameter("express_item") != null) {
                                                    String expressItemString = androidUri.getQueryParameter("express_item");
                                                    String[] expressItem = expressItemString.split(",");
                                                    openExpressOrder(id, "addressId", Integer.parseInt(androidUri.getQueryParameter("address_id")), expressItem, false, androidUri.getQuery());
                                                } else {
                                                    openOrderFlow(id, "addressId", Integer.parseInt(androidUri.getQueryParameter("address_id")), false, androidUri.getQuery());
                                                }
                                            } else if (androidUri.getQueryParameter("delivery_subzone_id") != null) {
                                                if (androidUri.getQueryParameter("express_item") != null) {
                                                    String expressItemString = androidUri.getQueryParameter("express_item");
                                                    String[] expressItem = expressItemString.split(",");
                                                    openExpressOrder(id, "deliverySubzoneId", Integer.parseInt(androidUri.getQueryParameter("delivery_subzone_id")), expressItem, false, androidUri.getQuery());
                                                } else {
                                                    openOrderFlow(id, "deliverySubzoneId", Integer.parseInt(androidUri.getQueryParameter("delivery_subzone_id")), false, androidUri.getQuery());
                                                }
                                            } else {
                                                openOrderMenuWithQuery(id, false, androidUri.getQuery());
                                            }
                                        } catch (NumberFormatException e) {
                                            openOrderMenuWithQuery(id, false, androidUri.getQuery());
                                        }
                                    } else {
                                        openOrderMenuWithQuery(id, false, androidUri.getQuery());
                                    }
                                } catch (NumberFormatException e) {
                                    openHomeOrSplash();
                                }
                            }
                        } else {
                            openOrderOnline(androidUri);
                        }
                    } else if (androidUri.getHost() != null && androidUri.getHost().equals("takeaway")) {
                        // Same decision tree as the order host above, with isPickup true
                        // throughout; with no path segment it goes to openTakeaway with pickup
                        // set.
                        List<String> segments = androidUri.getPathSegments();
                        if (segments != null && segments.size() > 0) {
                            String restId = segments.get(0);
                            if (restId != null && restId.trim().length() > 0) {
                                try {
                                    Integer id = Integer.parseInt(restId);
                                    if (androidUri.getQuery() != null && androidUri.getQuery().trim().length() > 0) {

                                        // Setting page_source
                                        if (androidUri.getQueryParameter("page_source") != null) {
                                            pageSource = androidUri.getQueryParameter("page_source");
                                        }

                                        try {
                                            if (androidUri.getQueryParameter("user_trace") != null) {
                                                AnalyticsTracker.trackO2InitiatedViaDeeplink(androidUri.getQueryParameter("user_trace"), id);
                                            }
                                            if (androidUri.getQueryParameter("address_id") != null) {
                                                if (androidUri.getQueryParameter("express_item") != null) {
                                                    String expressItemString = androidUri.getQueryParameter("express_item");
                                                    String[] expressItem = expressItemString.split(",");
                                                    openExpressOrder(id, "addressId", Integer.parseInt(androidUri.getQueryParameter("address_id")), expressItem, true, androidUri.getQuery());
                                                } else {
                                                    openOrderFlow(id, "addressId", Integer.parseInt(androidUri.getQueryParameter("address_id")), true, androidUri.getQuery());
                                                }
                                            } else if (androidUri.getQueryParameter("delivery_subzone_id") != null) {
                                                if (androidUri.getQueryParameter("express_item") != null) {
                                                    String expressItemString = androidUri.getQueryParameter("express_item");
                                                    String[] expressItem = expressItemString.split(",");
                                                    openExpressOrder(id, "deliverySubzoneId", Integer.parseInt(androidUri.getQueryParameter("delivery_subzone_id")), expressItem, true, androidUri.getQuery());
                                                } else {
                                                    openOrderFlow(id, "deliverySubzoneId", Integer.parseInt(androidUri.getQueryParameter("delivery_subzone_id")), true, androidUri.getQuery());
                                                }
                                            } else {
                                                openOrderMenuWithQuery(id, true, androidUri.getQuery());
                                            }
                                        } catch (NumberFormatException e) {
                                            openOrderMenuWithQuery(id, true, androidUri.getQuery());
                                        }
                                    } else {
                                        openOrderMenuWithQuery(id, true, androidUri.getQuery());
                                    }
                                } catch (NumberFormatException e) {
                                    openHomeOrSplash();
                                }
                            }
                        } else {
                            openTakeaway(androidUri, true);
                        }
                    } else if (androidUri.getHost() != null && androidUri.getHost().equals("payments")) {
                        openPayments();
                    } else if (androidUri.getHost() != null && androidUri.getHost().equals("reslist")) {
                        // Only a present, non-blank ids parameter leads to openResList; a missing
                        // query, missing ids or blank ids go to home or splash.
                        if (androidUri.getQuery() != null && androidUri.getQuery().trim().length() > 0) {
                            if (androidUri.getQueryParameter("ids") != null) {
                                if (androidUri.getQueryParameter("ids").trim().length() > 0) {
                                    try {

                                        if (androidUri.getQueryParameter("delivery_subzone_id") != null) {
                                            openResList(androidUri);
                                        } else {
                                            openResList(androidUri);
                                        }
                                    } catch (NumberFormatException e) {
                                        openResList(androidUri);
                                    }
                                } else {
                                    openHomeOrSplash();
                                }
                            } else {
                                openHomeOrSplash();
                            }
                        } else {
                            openHomeOrSplash();
                        }

                    } else if (androidUri.getHost() != null && androidUri.getHost().equals("address")) {
                        // All four parameters must be non-empty, otherwise home or splash. The
                        // saved address id and predicted coordinates seed the location search;
                        // isOrderLocation comes from the current location or defaults to 0. A
                        // parse failure is logged and nothing is launched, so onCreate's fallback
                        // runs.
                        if (androidUri.getQuery() != null && androidUri.getQuery().trim().length() > 0) {
                            String type = androidUri.getQueryParameter("type");
                            String addressId = androidUri.getQueryParameter("address_id");
                            String predictedLat = androidUri.getQueryParameter("predicted_lat");
                            String predictedLng = androidUri.getQueryParameter("predicted_lng");
                            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(addressId) ||
                                TextUtils.isEmpty(predictedLat) || TextUtils.isEmpty(predictedLng)) {
                                openHomeOrSplash();
                            } else {
                                try {
                                    int isOrderLocation = LocationKit.Companion.getZomatoLocation() != null ? LocationKit.Companion.getZomatoLocation().isOrderLocation() : 0;
                                    UserAddress currentAddress = new UserAddress(Integer.parseInt(addressId), Double.parseDouble(predictedLat), Double.parseDouble(predictedLng), isOrderLocation);
                                    startIntents(LocationKit.Companion.getInstance().createIntent(this, new LocationSearchActivityStarterConfig (currentAddress, null, null, null, true)));
                                }
                                catch (Exception e) {
                                    ZCrashLogger.logException(e);
                                }
                            }
                        } else {
                            openHomeOrSplash();
                        }
                    } else if (deeplinkName.equals("exact_notification")) {
                        // The payload parameter is parsed as an EventRequest and logged as is;
                        // invalid JSON is printed and ignored. The activity finishes either way,
                        // without showing any screen. A link with no query does nothing here and
                        // falls back.
                        if(androidUri.getQuery() != null && androidUri.getQuery().trim().length() > 0) {
                            String eventString = androidUri.getQueryParameter("payload");
                            try {
                                EventRequest event = ResponseParser.getGson3().fromJson(eventString, EventRequest.class);
                                if (event != null) {
                                    JumboTracker.logEventDefault(event);
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            isRouted = true;
                            finish();
                        }
                    } else if (deeplinkName.equals("restaurant")) {
                        // "/123" opens the restaurant, passing any query through as query_param.
                        // "/123/<action>" maps menu, photos, order, book, maps, events,
                        // writereview and addphoto onto DEEPLINK_RESTAURANT_ACTION_KEY, while
                        // reviews and hygiene get their own screens and an unknown action opens
                        // the plain restaurant page. Three or more segments launch nothing.
                        List<String> segments = androidUri.getPathSegments();
                        if (segments != null && segments.size() > 0) {
                            String restId = segments.get(0);
                            if (AppHelper.isInteger(restId)) {
                                int resId = Integer.parseInt(restId);
                                if (segments.size() == 1) {
                                    Bundle dummyRestaurantOpenFlagBundle = null;
                                    if (!Strings.isBlank(androidUri.getQuery())) {
                                        String deepLinkQueryParam = androidUri.getQuery();
                                        dummyRestaurantOpenFlagBundle = new Bundle();
                                        dummyRestaurantOpenFlagBundle.putString("query_param", deepLinkQueryParam);
                                    }
                                    openRestaurantPage(resId, dummyRestaurantOpenFlagBundle);
                                } else if (segments.size() == 2) {
                                    String action = segments.get(1);
                                    Bundle dummyRestaurantOpenFlagBundle = new Bundle();
                                    if ("menu".equals(action)) {
                                        dummyRestaurantOpenFlagBundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "menu");
                                        openRestaurantPage(resId, dummyRestaurantOpenFlagBundle);

                                    } else if ("photos".equals(action)) {
                                        dummyRestaurantOpenFlagBundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "photos");
                                        openRestaurantPage(resId, dummyRestaurantOpenFlagBundle);

                                    } else if ("reviews".equals(action)) {
                                        openReviewDisplay(resId, androidUri.getQueryParameter("keyword"));

                                    } else if ("order".equals(action)) {
                                        dummyRestaurantOpenFlagBundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "order");
                                        openRestaurantPage(resId, dummyRestaurantOpenFlagBundle);

                                    } else if ("book".equals(action)) {
                                        dummyRestaurantOpenFlagBundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "book");
                                        openRestaurantPage(resId, dummyRestaurantOpenFlagBundle);

                                    } else if ("maps".equals(action)) {
                                        dummyRestaurantOpenFlagBundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "maps");
                                        openRestaurantPage(resId, dummyRestaurantOpenFlagBundle);

                                    } else if ("events".equals(action)) {
                                        dummyRestaurantOpenFlagBundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "events");
                                        openRestaurantPage(resId, dummyRestaurantOpenFlagBundle);
                                    } else if ("writereview".equals(action)) {
                                        dummyRestaurantOpenFlagBundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "writereview");
                                        openRestaurantPage(resId, dummyRestaurantOpenFlagBundle);
                                    } else if ("addphoto".equals(action)) {
                                        dummyRestaurantOpenFlagBundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "addphoto");
                                        openRestaurantPage(resId, dummyRestaurantOpenFlagBundle);
                                    } else if ("hygiene".equals(action)) {
                                        openHygiene(resId);
                                    } else {
                                        openRestaurant(resId);
                                    }
                                }
                            }
                        }
                    } else if ("events".equals(deeplinkName)) {
                        // "/<postId>?res_id=N" with a numeric N opens that single event post; any
                        // other query, a non-numeric res_id or no query opens the event list with
                        // no id. Without a path segment the list is opened with the ctl_id
                        // parameter.
                        List<String> segments = androidUri.getPathSegments();
                        if (segments != null && segments.size() > 0) {
                            String postId = segments.get(0);
                            if (androidUri.getQuery() != null && androidUri.getQuery().trim().length() > 0) {
                                if (androidUri.getQueryParameter("res_id") != null && androidUri.getQueryParameter("res_id").trim().length() > 0) {
                                    try {
                                        Integer id = Integer.parseInt(androidUri.getQueryParameter("res_id"));
                                        openSinglePostPage(postId, id, "event");
                                    } catch (NumberFormatException e) {
                                        openEventList(null);
                                    }
                                } else {
                                    openEventList(null);
                                }
                            } else {
                                openEventList(null);
                            }
                        } else {
                            openEventList(androidUri.getQueryParameter("ctl_id"));
                        }
                    } else if ("user".equals(deeplinkName)) {
                        // Same user-profile handling as the "u" host.
                        List<String> segments = androidUri.getPathSegments();
                        if (segments != null && segments.size() > 0) {
                            String userId = segments.get(0);
                            if (AppHelper.isInteger(userId)) {
                                if (segments.size() == 1) {
                                    openUserProfile(Integer.parseInt(userId));
                                } else if (segments.size() == 2) {
                                    if (segments.get(1).equals("reviews")) {
                                        openUserProfile(Integer.parseInt(userId));
                                    }
                                }
                            }
                        }
                    } else if ("photo".equals(deeplinkName)) {
                        // Same photo handling as the "pv" host.
                        List<String> segments = androidUri.getPathSegments();
                        String photoId = segments.get(0);
                        if (segments != null && segments.size() > 0) {
                            boolean processed = false;
                            if (androidUri.getQueryParameter("open") != null) {
                                String openValue = androidUri.getQueryParameter("open");
                                if (openValue != null && openValue.trim().length() > 0) {
                                    if (openValue.equals("comments")) {
                                        openPhotoWithComments(photoId, true, 201);
                                        processed = true;
                                    }
                                }
                            }
                            if (!processed) {
                                openPhotoGallery(photoId);
                            }
                        }
                    } else if ("collection".equals(deeplinkName)) {
                        // With a non-blank query the segment is treated as a collection id and the
                        // query is forwarded; without one it is treated as a share hash.
                        List<String> segments = androidUri.getPathSegments();
                        String id = segments.get(0);

                        boolean deeplinkQueryPresent = (segments.size() > 0 && !Strings.isBlank(androidUri.getQuery()));

                        if (deeplinkQueryPresent) {
                            String query = androidUri.getQuery();
                            openCollectionById(id, query);
                        } else {
                            openCollectionByHash(id);
                        }

                    } else if ("order".equals(deeplinkName)) {
                        openOrderOnline(androidUri);
                    } else if ("order_summary".equals(deeplinkName)) {
                        // Opens only when the first segment is present and non-empty; otherwise
                        // onCreate's fallback runs.
                        List<String> segments = androidUri.getPathSegments();
                        if (!ListUtils.isEmpty(segments) && !TextUtils.isEmpty(segments.get(0))) {
                            openOrderSummary(segments.get(0));
                        }
                    } else if ("ordermenu".equals(deeplinkName)) {
                        // failed stays true unless a non-blank first segment exists and parses;
                        // either failure ends in home or splash. openMenuPage also reads the title
                        // field taken from the launch extras.
                        boolean failed = true;
                        // Setting the page_source in case available
                        if (androidUri.getQueryParameter("page_source") != null) {
                            pageSource = androidUri.getQueryParameter("page_source");
                        }

                        List<String> segments = androidUri.getPathSegments();
                        if (segments != null && segments.size() > 0) {
                            String restId = segments.get(0);
                            if (restId != null && restId.trim().length() > 0) {
                                failed = false;
                                try {
                                    Integer id = Integer.parseInt(restId);
                                    openMenuPage(id, false);
                                } catch (Exception e) {
                                    ZCrashLogger.logException(e);
                                    failed = true;
                                }
                            }
                        }
                        if (failed) {
                            openHomeOrSplash();
                        }
                    } else if ("preorder".equals(androidUri.getHost())) {
                        List<String> segments = androidUri.getPathSegments();
                        if (segments != null && segments.size() > 0) {
                            String id = segments.get(0);
                            if (id != null && id.trim().length() > 0) {
                                try {
                                    openPreorder(androidUri);
                                } catch (NumberFormatException e) {
                                    openHomeOrSplash();
                                }
                            }
                        }
                    } else if ("webview".equals(deeplinkName) || "commonwebview".equals(deeplinkName)) {
                        // A blank url launches nothing here, unlike the web view routes below that
                        // fall back to home or splash.
                        String url = androidUri.getQueryParameter("url");
                        String title = androidUri.getQueryParameter("header_title");
                        if (!Strings.isBlank(url)) {
                            openWebView(url, title);
                        }
                    } else if ("zomaland_webview".equals(deeplinkName)) {
                        String url = androidUri.getQueryParameter("url");
                        String title = androidUri.getQueryParameter("header_title");
                        if (!Strings.isBlank(url)) {
                            openZomalandWebView(url, title);
                        } else {
                            openHomeOrSplash();
                        }
                    } else if ("zpl".equals(deeplinkName)) {
                        // The third argument is true unless navigation_bar_type equals
                        // "transparent" ignoring case, so a missing value also yields true.
                        String url = androidUri.getQueryParameter("url");
                        String title = androidUri.getQueryParameter("header_title");
                        if (!Strings.isBlank(url)) {
                            openZplWebView(
                                url, title, TextUtils.isEmpty(androidUri.getQueryParameter("navigation_bar_type"))
                                          || !androidUri.getQueryParameter("navigation_bar_type")
                                                        .equalsIgnoreCase("transparent"));
                        } else {
                            openHomeOrSplash();
                        }
                    } else if ("redwebview".equals(deeplinkName)) {
                        // page_type plan or renewal maps to 0 or 1 and membership, upgrade or
                        // lapsed to 2–4; all of these open the plan page with the whole raw query.
                        // manage_membership maps to 5 and is marked processed without launching
                        // anything, so onCreate's fallback handles it. Any other value stays -1
                        // and opens the red web view.
                        boolean processed = false;
                        String pageType = androidUri.getQueryParameter(pageTypeKey);
                        if (!TextUtils.isEmpty(androidUri.getQueryParameter(pageTypeKey))) {
                            int openValue = -1;
                            switch (pageType) {
                                case planKey:
                                    openValue = 0;
                                    break;
                                case renewalKey:
                                    openValue = 1;
                                    break;
                                case membershipKey:
                                    openValue = 2;
                                    break;
                                case upgradeKey:
                                    openValue = 3;
                                    break;
                                case lapsedKey:
                                    openValue = 4;
                                    break;
                                case manageMembershipKey:
                                    openValue = 5;
                                    break;
                            }
                            if (openValue == 0 || openValue == 1) {
                                openGoldPlanPage(androidUri.getQuery());
                                processed = true;
                            }
                            if (openValue == 2 || openValue == 3 || openValue == 4) {
                                openGoldPlanPage(androidUri.getQuery());
                                processed = true;
                            }
                            if (openValue == 5) {
                                processed = true;
                            }
                        }
                        if (!processed) {
                            openRedWebView(androidUri);
                        }

                    } else if ("unlock_history".equals(deeplinkName)) {
                        startIntents(new Intent(this, GoldHistoryActivity.class));

                    } else if ("gold_faq".equals(deeplinkName)) {
                        openGoldFaq(androidUri);

                    } else if ("gold_thankyou".equals(deeplinkName)) {
                        openGoldThankYou(androidUri);

                    } else if ("generic_tabs".equals(deeplinkName)) {
                        if (!TextUtils.isEmpty(androidUri.getQueryParameter("type"))) {
                            startIntents(com.application.zomato.gold.newgold.history.GoldHistoryActivity.Companion.newIntent(this, androidUri.getQueryParameter("type")));
                        }
                    } else if ("gold_home".equals(deeplinkName)) {
                        // The whole raw query string is passed as the plan page argument.
                        openGoldPlanPage(androidUri.getQuery());
                    } else if ("gold_membership".equals(deeplinkName)) {
                        startIntents(MembershipDeepLinkHelper.Companion.resolveDeepLink(this, androidUri));
                    } else if ("zloyaltywebview".equals(deeplinkName)) {
                        // A transparent navigation bar goes to the plain web view; any other
                        // value, or none, goes to the red web view. Nothing happens without a url.
                        if (!TextUtils.isEmpty(androidUri.getQueryParameter("url"))) {
                            if (androidUri.getQueryParameter("navigation_bar_type") != null && androidUri.getQueryParameter("navigation_bar_type").equalsIgnoreCase("transparent")) {
                                openWebViewFromUri(androidUri);
                            } else {
                                openRedWebView(androidUri);
                            }
                        }

                    } else if ("goldVisitUnlock".equals(deeplinkName)) {
                        // The visit id is only checked for being non-empty, so a non-numeric value
                        // throws into the outer catch.
                        final String visitId = androidUri.getQueryParameter("visit_id");
                        if (!TextUtils.isEmpty(visitId)) {
                            openGoldUnlock(Integer.parseInt(visitId));
                        }

                    } else if (infinityKey.equals(deeplinkName)) {
                        openInfinity(androidUri);

                    } else if ("collections".equals(deeplinkName)) {
                        openCollections(androidUri);
                    }  else if ("zchat".equals(deeplinkName) || "chat".equals(deeplinkName)) {
                        openChat(androidUri.getQueryParameter("service_type"), androidUri.getQueryParameter("action"));
                    } else if (postKey.equals(deeplinkName)) {
                        // Opens only when res_id is an integer; the id and type parameters are
                        // passed through even when missing.
                        String resId = androidUri.getQueryParameter("res_id");
                        String eventId = androidUri.getQueryParameter("id");
                        String source = androidUri.getQueryParameter("type");
                        if (Strings.isInteger(resId)) {
                            openSinglePostPageById(Integer.parseInt(resId), eventId, source);
                        }
                    } else if (chromeCustomTabKey.equals(deeplinkName)) {
                        String url = androidUri.getQueryParameter("url");
                        openUrlInBrowser(url);
                    } else if (emailKey.equals(deeplinkName)) {
                        String address = androidUri.getQueryParameter("id");
                        String subject = androidUri.getQueryParameter("subject");
                        openSendMail(address, subject);
                    } else if ("editorsnotes".equals(deeplinkName) || "sneakpeek".equals(deeplinkName)) {
                        // A non-numeric first segment is logged and launches nothing, leaving the
                        // fallback to onCreate.
                        List<String> segments = androidUri.getPathSegments();
                        if (segments.size() > 0) {
                            int id;
                            try {
                                id = Integer.parseInt(segments.get(0));
                                openEditorialReview(id);
                            } catch (NumberFormatException e) {
                                ZCrashLogger.logException(e);
                            }
                        }
                    } else if ("zlcart".equals(deeplinkName)) {
                        String eventString = androidUri.getQueryParameter("event_id");
                        if (!TextUtils.isEmpty(eventString) && Strings.isInteger(eventString)) {
                            openZomalandCart(Integer.parseInt(eventString));
                        } else {
                            openHomeOrSplash();
                        }
                    } else if ("zltickets".equals(deeplinkName)) {
                        openTicketsList();
                    } else if (zomalandShowsKey.equals(deeplinkName)) {
                        String eventString = androidUri.getQueryParameter("event_id");
                        String title = androidUri.getQueryParameter("title");
                        String zomalandType = androidUri.getQueryParameter("type");
                        if (!TextUtils.isEmpty(eventString) && Strings.isInteger(eventString)) {
                            openShows(Integer.parseInt(eventString), title, zomalandType != null ? zomalandType : "");
                        } else {
                            openHomeOrSplash();
                        }
                    } else if (recommendationsKey.equals(deeplinkName)) {
                        openForYou();
                    } else if ("utf".equals(deeplinkName)) {
                        // Type defaults to 4 and the user to the logged-in id; an unparsable value
                        // keeps its default. For "utf?uid=abc&type=2" the list opens with type 2
                        // for the logged-in user.
                        String type = androidUri.getQueryParameter(typeKey);
                        String uid = androidUri.getQueryParameter("uid");
                        String postId = androidUri.getQueryParameter("post_id");
                        String cityId = androidUri.getQueryParameter("city_id");
                        int defaultUserId = userId;
                        int defaultType = 4;
                        if (!TextUtils.isEmpty(uid)) {
                            try {
                                defaultUserId = Integer.parseInt(uid);
                            } catch (NumberFormatException e) {
                                //wrong uid return logged in users id
                            }
                        }
                        if (!TextUtils.isEmpty(type)) {
                            try {
                                defaultType = Integer.parseInt(type);
                            } catch (NumberFormatException e) {
                                //incorrect type, return foodies followers for the user
                            }
                        }
                        openFoodiesFollow(defaultType, defaultUserId, postId, cityId);
                    } else if ("fp".equals(deeplinkName)) {
                        // Every query parameter, including post_id itself, is passed to the post
                        // screen as a map.
                        String postId = androidUri.getQueryParameter("post_id");
                        String queryParams = androidUri.getQuery();
                        if (!TextUtils.isEmpty(postId)) {
                            SinglePostStarter singlePostStarter = new SinglePostStarter(
                                postId, NetworkUtils.parseQueryString(queryParams), null);
                            startIntents(SinglePostActivity.Launcher.createIntent(this, singlePostStarter));
                        }
                    } else if ("sendEmail".equals(deeplinkName)) {
                        // The id parameter is the single recipient and sub the subject; the
                        // activity finishes once the mail intent is handed off.
                        String id = androidUri.getQueryParameter("id");
                        String sub = androidUri.getQueryParameter("sub");
                        AppHelper.sendEmail(this, new String[]{id}, sub, null, 0);
                        isRouted = true;
                        finish();
                    } else if ("unlock_gold".equals(deeplinkName)) {
                        // The first segment must split on '-' into exactly two parts, e.g. "12-34"
                        // opens the unlock with ids 12 and 34. Other part counts launch nothing,
                        // and a non-numeric part throws into the outer catch.
                        if (!ListUtils.isEmpty(androidUri.getPathSegments())) {
                            String[] arr = androidUri.getPathSegments().get(0).split("-");
                            int unlockId = arr.length;
                            if (unlockId == 2) {
                                GoldUnlockActivity.Launcher.launchWithIds(
                                    this, Integer.parseInt(arr[0]), Integer.parseInt(arr[1]));
                                isRouted = true;
                                finish();
                            }
                        }
                    } else if ("videos".equals(deeplinkName)) {
                        // Opens home on the videos tab; openHome only does this for logged-in
                        // users.
                        openHome("", "", "", TabEnum.TAB_TYPE_VIDEOS);
                    } else if ("binge".equals(deeplinkName)) {
                        startIntents(TvShowDetailActivity.createIntent(
                            this, RouterContract.QueryParser.parseQueryParams(androidUri)));
                    } else if ("bv".equals(deeplinkName)) {
                        startIntents(TvShowDetailActivity.createPlayerIntent(
                            this, RouterContract.QueryParser.parseQueryParams(androidUri)));
                    } else if ("playlist".equals(deeplinkName)){
                        startIntents(FullScreenVideoPlayer2Activity.createIntent(
                            this, RouterContract.QueryParser.parseQueryParams(androidUri)));
                    } else if ("zomaland".equals(deeplinkName)) {
                        openZomalandLink(androidUri);
                    } else if ("tab".equals(deeplinkName)) {
                        openZomalandTab(androidUri);

                    } else if ("deals".equals(deeplinkName)) {
                        // "history" opens the deals history. A numeric segment puts HomeActivity
                        // and the restaurant page on the stack, then the deals page is started 50
                        // ms later on top; that delayed call also finishes this activity. Any
                        // other segment launches nothing.
                        if (androidUri.getPathSegments().size() > 0) {
                            String actionOrId = androidUri.getPathSegments().get(0);
                            if (actionOrId.equals("history")) {
                                startIntents(DealsHistoryActivity.Companion.createIntent(this));
                            } else if (AppHelper.isInteger(actionOrId)) {
                                int resId = Integer.parseInt(actionOrId);
                                Intent intent = buildRestaurantIntent(resId, new Bundle());
                                Intent homeIntent = new Intent(this, HomeActivity.class);
                                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivities(new Intent[]{homeIntent, intent});
                                new Handler().postDelayed(() -> openDealsPage(resId), 50);
                                isRouted = true;
                            }
                        }
                    } else if("pay".equals(deeplinkName)) {
                        startIntents(ZomatoPayUtils.Companion.buildIntentFromUri(this, androidUri));
                    } else if (FoodAtWorkManager.INSTANCE.isHostPageSupported(deeplinkName)) {
                        Intent intent = FoodAtWorkManager.INSTANCE.buildDeepLinkIntent(
                            this, uri, getIntent().getExtras());
                        if (intent != null) {
                            startIntents(intent);
                        }
                    } else if("fawlink".equals(deeplinkName)) {
                        // A null intro intent falls back to home or splash.
                        Intent intent = FoodAtWorkManager.INSTANCE.buildIntroIntent(this);
                        if(intent == null) {
                            openHomeOrSplash();
                        } else {
                            startIntents(intent);
                        }
                    } else if ("nps".equals(deeplinkName)) {
                        // Only the "survey" segment opens anything; other segments leave the
                        // fallback to onCreate.
                        if (androidUri.getPathSegments().size() > 0) {
                            String actionOrId = androidUri.getPathSegments().get(0);
                            if ("survey".equals(actionOrId)) {
                                //navigate to consumer survey page
                                openNpsSurvey(androidUri);
                            }
                        }
                    } else if ("healthy".equals(deeplinkName)) {
                        openHealthyMealsSearch(androidUri);
                    } else if ("edit_profile".equals(deeplinkName)) {
                        openEditProfile();
                    } else if ("ofse".equals(deeplinkName)) {
                        openOrderForSomeOne(androidUri);
                    }
                } else {
                    openHomeOrSplash();
                }
                // Sent once per call, after whichever branch ran, and only for links from outside
                // the app that did not come from a show notification.
                if (!isSourceInApp && !fromShowNotification) {
                    if (!Strings.isBlank(deeplinkEventName)) {
                        JumboTracker.logEventDefault(EventRequest.builder()
                                .setEventName(deeplinkEventName)
                                .setCategory(deeplinkPath1)
                                .setAction(deeplinkPath2)
                                .setLabel("DeepLinkRouter")
                                .setSource(deeplinkUrl)
                                .build());
                    }
                }
            }
        } catch (Exception e) {
            // Catches every failure of the branches above; isRouted keeps whatever value it had,
            // so onCreate's fallback runs when nothing was launched before the exception.
            ZCrashLogger.logException(e);
        }
    }


    /**
     * Started with startActivity instead of startIntents so it lands on top of the home and
     * restaurant screens already on the stack; finish ends this activity after the delay.
     */
    private void openDealsPage(int restId) {
        startActivity(DealsPageActivity.Companion.createIntent(this, restId, null, false,
                true, null, "source_deeplink"));
        finish();
    }

    /**
     * Both tab_id and res_id are required; a non-numeric res_id throws from Integer.valueOf into
     * routeDeepLink's catch.
     */
    private void openOrderForSomeOne(Uri androidUri) {
        String tabId = androidUri.getQueryParameter("tab_id");
        String resId = androidUri.getQueryParameter("res_id");
        if (!TextUtils.isEmpty(tabId)&&!TextUtils.isEmpty(resId)) {
            startIntents(OrderForSomeOneActivity.Launcher.createIntent(this, tabId,
                    Integer.valueOf(resId), OrderForSomeOneActivity.Source.DEEPLINK.toString()));
        }
    }

    /**
     * Every query parameter of the link is passed to the survey screen.
     */
    private void openNpsSurvey(Uri androidUri) {
        HashMap<String, String> params = (HashMap<String, String>) NetworkUtils.parseQueryString(androidUri.getQuery());
        startIntents(NpsReviewActivity.createIntent(this,params));
    }


    /**
     * A null link is read as an empty query; the search opens with the SINGLE_SERVE result type
     * and the parsed query map.
     */
    private void openSingleServeSearch(Uri androidUri) {
        String queryString = androidUri != null ? androidUri.getQuery() : "";
        HashMap<String, String> queryMap1 =
            (HashMap<String, String>) NetworkUtils.parseQueryString(queryString);

        SearchV14Activity.InitModel feedInitModel =
            new SearchV14Activity.InitModel(
                "",
                null, queryMap1, null, SearchResultType.SINGLE_SERVE);
        startIntents(SearchV14Activity.Companion.newIntent(
            this, feedInitModel));
    }

    /**
     * Same as openSingleServeSearch with the HEALTHY_MEALS result type, but the link must not be
     * null here.
     */
    private void openHealthyMealsSearch(Uri androidUri) {
        HashMap<String, String> queryMap1 =
                (HashMap<String, String>) NetworkUtils.parseQueryString(androidUri.getQuery());

        SearchV14Activity.InitModel feedInitModel =
                new SearchV14Activity.InitModel(
                        "",
                        null, queryMap1, null, SearchResultType.HEALTHY_MEALS);
        startIntents(SearchV14Activity.Companion.newIntent(
                this, feedInitModel));
    }

    /**
     * The whole raw query is passed as the plan argument, so "gold_thankyou?plan_id=7" passes
     * "plan_id=7". The screen is started through its launcher rather than startIntents, so no
     * HomeActivity is placed under it.
     */
    private void openGoldThankYou(Uri androidUri) {
            String plan_id = androidUri.getQuery();
            GoldThankYouActivity.Launcher.start(this, null, plan_id);
            isRouted = true;
            finish();
        }

        /**
         * Opens the FAQ for the TYPE_GOLD page with the optional city and tag; started directly,
         * so this helper sets isRouted and finishes itself.
         */
        private void openGoldFaq(Uri androidUri) {
            String cityId = androidUri.getQueryParameter("city_id");
            String tagId = androidUri.getQueryParameter("tag_id");
            GoldFAQActivity.start(this, new GoldFaqInitModel(cityId, tagId, null, ZomalandHomePageType.TYPE_GOLD));
            isRouted = true;
            finish();
        }

        /**
         * Started directly through OrderSummaryActivity, not under a HomeActivity stack.
         */
        private void openOrderSummary(String orderTabId) {
            OrderSummaryActivity.start(this, orderTabId);
            isRouted = true;
            finish();
        }

        /**
         * Opens the post-order screen for the tab with the "modify_order" mode.
         */
        private void openModifyOrder(String tabId) {
            startIntents(PostOrderActivity.Companion.createIntent(this, new PostOrderStarter(tabId, "modify_order")));
        }

        private void openSearchWithParams(HashMap<String, String> bucket) {
            startIntents(SearchV14Activity.Companion.newIntent(this, bucket));
        }

        private void openForYou() {
            startIntents(ForYouActivity.newIntent(this));
        }

        private void openShows(int eventId, String title, String zomalandType) {
            startIntents(ShowsActivity.Companion.createIntent(this, new ShowsActivityIM(eventId, title, zomalandType)));
        }

        private void openZomalandCart(final int eventId) {
            startIntents(CartActivity.IntentFactory.createIntent(this, new CartActivityInitModel(eventId)));
        }

        /**
         * The url is decoded only for the host check; the original, still-encoded url is what the
         * web view receives. Links failing the check open in a custom tab instead.
         */
        private void openZomalandWebView(String url, String title) {
            if (!UrlHelper.isZomatoUrl(Strings.urlDecode(url))) {
                openUrlInBrowser(url);
                return;
            }
            startIntents(ZLWebViewActivity.Launcher.createIntent(this, new ZLWebViewActivity.WebViewInitModel(url)));
        }

        /**
         * Same host check as the ZL web view; the boolean controls whether the status bar colour
         * is applied.
         */
        private void openZplWebView(String url, String title, boolean statusBarColorRequired) {
            if (!UrlHelper.isZomatoUrl(Strings.urlDecode(url))) {
                openUrlInBrowser(url);
                return;
            }
            startIntents(ZPLWebViewActivity.Factory.createIntent(this, url, title, statusBarColorRequired));
        }

        private void openTicketsList() {
            startIntents(TicketsListActivity.Companion.createIntent(this));
        }

        private void openSinglePostPage(String eventId, int restId, String source) {
            startIntents(SinglePostPage.buildDefaultPostIntent(this, restId, eventId, source));
        }

        private void  openEventList(String eventId) {
            startIntents(EventListActivity.Companion.createIntent(this, eventId));
        }

        /**
         * A missing url becomes an empty string, which then goes through the same host check
         * before the web view opens with the fourth argument false.
         */
        private void openWebViewFromUri(Uri androidUri) {
            String title = androidUri.getQueryParameter("header_title");
            String url = "";
            if (androidUri.getQueryParameter("url") != null) {
                url = androidUri.getQueryParameter("url");
            }
            if (!UrlHelper.isZomatoUrl(Strings.urlDecode(url))) {
                openUrlInBrowser(url);
                return;
            }
            startIntents(WebViewActivity.createIntent(this, url, title, false));
        }

        /**
         * All three parameters must be integers; a missing one makes Integer.parseInt throw. When
         * the user is logged in the runnable runs synchronously, so that exception reaches
         * routeDeepLink's catch.
         */
        private void openBookingRating(final Uri uri) {
            runWhenLoggedIn(new Runnable() {
                @Override
                public void run() {
                    int orderId = Integer.parseInt(uri.getQueryParameter("order_id"));
                    int isBookingTypeMedio = Integer.parseInt(uri.getQueryParameter("isBookingTypeMedio"));
                    int didVisit = Integer.parseInt(uri.getQueryParameter("didVisit"));
                    Intent intent = RateBookingActivity.newIntent(DeepLinkRouter.this, orderId, isBookingTypeMedio == 1, didVisit == 1);
                    startIntents(intent);
                }
            });
        }

        /**
         * Needs order_id and isBookingTypeMedio as integers; only the value 1 marks the booking as
         * medio.
         */
        private void openSeatedFlow(final Uri uri) {
            runWhenLoggedIn(new Runnable() {
                @Override
                public void run() {
                    int orderId = Integer.parseInt(uri.getQueryParameter("order_id"));
                    int isBookingMedio = Integer.parseInt(uri.getQueryParameter("isBookingTypeMedio"));
                    Intent intent = SeatedFlowActivity.createIntent(DeepLinkRouter.this, orderId, isBookingMedio == 1);
                    startIntents(intent);
                }
            });
        }

        private void openGoldVisitRating(final Uri uri) {
            runWhenLoggedIn(() -> loadGoldVisitRating(uri));
        }

        /**
         * A missing or non-numeric visit_id yields a null intent; for links from outside the app
         * startIntents skips it and opens only HomeActivity.
         */
        private void loadGoldVisitRating(Uri uri) {
            String visitId = uri.getQueryParameter("visit_id");
            Intent intent = null;
            intent = visitId != null && AppHelper.isInteger(visitId) ?
                    GoldRatingActivity.createIntent(this, GoldFeedbackConfig.getGoldVisitRatingConfig(Integer.parseInt(visitId))) : null;
            startIntents(intent);
        }


        private void openGoldSpecialsFeedback(final Uri uri) {
            runWhenLoggedIn(() -> loadGoldSpecialsFeedback(uri));
        }

        /**
         * Same pattern as loadGoldVisitRating, keyed on res_id instead of visit_id.
         */
        private void loadGoldSpecialsFeedback(Uri uri) {
            String resId = uri.getQueryParameter("res_id");
            Intent intent = null;
            intent = resId != null && AppHelper.isInteger(resId) ?
                    GoldRatingActivity.createIntent(this, GoldFeedbackConfig.getGoldSpecialsCartFeedbackConfig(Integer.parseInt(resId))) : null;
            startIntents(intent);
        }

        /**
         * A missing subject becomes an empty string and the body is always empty; the activity
         * finishes once the mail intent is handed off.
         */
        private void openSendMail(String address, String subject) {
            String message = "";
            if (TextUtils.isEmpty(subject)) {
                subject = "";
            }
            EmailIntents.sendFeedbackEmail(
                this, new String[]{address}, subject, message, ResourceUtils.getString(R.string.ui_kit_send_mail), -1);

            isRouted = true;
            finish();
        }

        /**
         * Shows the url in a custom tab and finishes; used by every web view route whose url fails
         * the host check.
         */
        private void openUrlInBrowser(String url) {
            UrlOpener.openCustomTab(url, this, null);
            isRouted = true;
            finish();
        }

        private void openSinglePostPageById(int resId, String eventId, String source) {
            startIntents(SinglePostPage.buildDefaultPostIntent(this, resId, eventId, source));
        }

        /**
         * Runs only for a logged-in user; otherwise runWhenLoggedIn opens login and the unlock id
         * is dropped.
         */
        private void openGoldUnlock(int unlockId) {
            runWhenLoggedIn(new Runnable() {
                @Override
                public void run() {
                    startIntents(GoldUnlockActivity.Launcher.createVisitIntent(DeepLinkRouter.this, unlockId));
                }
            });
        }

        /**
         * The first path segment is the brand id; a link without one throws and is logged. Entity
         * fields default to empty strings and zeros when no location is known. On any exception
         * isRouted is reset to false so onCreate's fallback runs.
         */
        private void openBrandPage(Uri androidUri) {
            try {
                String id = androidUri.getPathSegments().get(0);
                String brandColor = androidUri.getQueryParameter("brand_color");
                String brandName = androidUri.getQueryParameter("brand_name");
                String brandDarkColor = androidUri.getQueryParameter("brand_dark_color");
                String queryParams = androidUri.getQuery();
                Intent intent = new Intent(this, BrandPageActivity.class);
                intent.putExtra("brand_name", brandName);
                intent.putExtra("brand_color", brandColor);
                intent.putExtra("brand_dark_color", brandDarkColor);
                intent.putExtra("deeplink_query", queryParams);

                String entityName = "";
                String entityType = "";
                double entity_latitude = 0.0;
                double entity_longitude = 0.0;
                int entityId = 0;
                ZomatoLocation zomatoLocation = LocationKit.Companion.getZomatoLocation();
                if (zomatoLocation != null) {
                    entityName = zomatoLocation.getEntityName();
                    entity_latitude = zomatoLocation.getEntityLatitude();
                    entity_longitude = zomatoLocation.getEntityLongitude();
                    entityId = zomatoLocation.getEntityId();
                    entityType = zomatoLocation.getEntityType();
                }
                intent.putExtra("city_id", ZomatoApp.getInstance().currentCityId);
                intent.putExtra("entity_name", entityName);
                intent.putExtra("entity_id", entityId);
                intent.putExtra("entity_type", entityType);
                intent.putExtra("lat", entity_latitude);
                intent.putExtra("lon", entity_longitude);
                intent.putExtra("id", id);
                startIntents(intent);

            } catch (Exception e) {
                ZCrashLogger.logException(e);
                isRouted = false;
            }
        }

        /**
         * Blank colours become empty strings. match_guaranteed is applied only when present, e.g.
         * "match_guaranteed=0" appends false while a missing one leaves the url unchanged. Unlike
         * the other web views, the url is decoded before both the host check and the launch. A
         * blank url resets isRouted so onCreate's fallback runs.
         */
        private void openRedWebView(Uri androidUri) {
            String primaryColor = androidUri.getQueryParameter("primary_color");
            primaryColor = Strings.isBlank(primaryColor) ? "" : primaryColor;
            String primaryColorDark = androidUri.getQueryParameter("primary_color_dark");
            primaryColorDark = Strings.isBlank(primaryColorDark) ? "" : primaryColorDark;
            String textColor = androidUri.getQueryParameter("text_color");
            textColor = Strings.isBlank(textColor) ? "" : textColor;
            String url = androidUri.getQueryParameter("url");
            boolean matchGuaranteed = !TextUtils.isEmpty(androidUri.getQueryParameter("match_guaranteed"));
            boolean matchGuaranteedValue = androidUri.getBooleanQueryParameter("match_guaranteed", false);
            if (!Strings.isBlank(url)) {
                url = Strings.urlDecode(url);
                if (matchGuaranteed) {
                    url = AppHelper.appendMatchGuaranteed(url, matchGuaranteedValue);
                }
                if (!UrlHelper.isZomatoUrl(url)) {
                    openUrlInBrowser(url);
                } else {
                    String title = androidUri.getQueryParameter("header_title");
                    if (!Strings.isBlank(title)) {
                        title = Strings.urlDecode(title);
                    } else {
                        title = "";
                    }
                    // getBooleanQueryParameter is true for any value except "false" or "0", so a
                    // real value is read only then; "transparent" turns the third WebPageParams
                    // argument to false.
                    String navBarParam = androidUri.getBooleanQueryParameter("navigation_bar_type", false) ? androidUri.getQueryParameter("navigation_bar_type") : "";
                    startIntents(RedWebView.createIntent(this, new WebPageParams(url, title, !"transparent".equals(navBarParam), primaryColor, primaryColorDark, textColor)));
                }
            } else {
                isRouted = false;
            }
        }

        /**
         * Public and called with the raw query string from the redwebview and gold_home routes.
         */
        public void openGoldPlanPage(String receipt_id) {
            startIntents(GoldPlanPageActivity.newIntent(this, receipt_id));
        }

        /**
         * The target is resolved from the link first. For "booking" with a numeric res_id the
         * restaurant page is launched tagged InfinityDining and the resolved intent follows 100 ms
         * later on top of it. Other actions launch only the resolved intent when it exists, and a
         * link without segments launches nothing.
         */
        private void openInfinity(Uri androidUri) {

            final Intent intent = InfinityNavigator.INSTANCE.resolveDeepLinkIntent(this, androidUri);
            List<String> segments = androidUri.getPathSegments();
            if(segments.size() > 0) {
                String action = segments.get(0);
                if ("booking".equals(action)) {
                    String resId = androidUri.getQueryParameter("res_id");
                    if (!TextUtils.isEmpty(resId) && AppHelper.isInteger(resId)) {
                        Bundle dummyBundle = new Bundle();
                        dummyBundle.putString("bundleContext", "InfinityDining");
                        Intent intentResPage = buildRestaurantIntent(
                            Integer.parseInt(resId), dummyBundle);
                        startIntents(intentResPage);
                        if (intent != null) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(intent);
                                }
                            }, 100);
                        }
                    }
                } else if (intent != null) {
                    startIntents(intent);
                }
            }
        }

        /**
         * Unlike openZomalandWebView, the url is checked as given, without decoding.
         */
        private void openWebView(String url, String title) {
            if (!UrlHelper.isZomatoUrl(url)) {
                openUrlInBrowser(url);
            } else {
                startIntents(WebViewActivity.createIntent(this, url, title));
            }
        }

        /**
         * Any result coming back to this router ends it.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            finish();
        }

        /**
         * True only when the query holds non-empty entity_id and entity_type, e.g.
         * "?entity_id=5&entity_type=city".
         */
        private boolean hasEntityQuery(Uri parse) {
            return !TextUtils.isEmpty(parse.getQuery()) &&
                    !TextUtils.isEmpty(parse.getQueryParameter("entity_id")) &&
                    !TextUtils.isEmpty(parse.getQueryParameter("entity_type"));
        }

        private boolean hasTrackQuery(Uri parse) {
            return !TextUtils.isEmpty(parse.getQuery()) &&
                    !TextUtils.isEmpty(parse.getQueryParameter("track"));
        }


        /**
         * Both carts receive plan_id, plan_amount and deeplink_params in the same bundle;
         * usePaymentSdk only selects which cart opens.
         */
        private void openGoldCart(int planId, double amount, String extraParams, boolean usePaymentSdk) {
            final Bundle bundle = new Bundle();
            bundle.putInt("plan_id", planId);
            bundle.putDouble("plan_amount", amount);
            bundle.putString("deeplink_params", extraParams);
            if (usePaymentSdk) {
                startIntents(GoldCartActivity.Companion.createIntent(this, bundle));
            } else {
                Intent intent = new Intent(this, BuyGoldMembershipActivity.class);
                bundle.putInt("plan_id", planId);
                bundle.putDouble("plan_amount", amount);
                bundle.putString("deeplink_params", extraParams);
                intent.putExtras(bundle);
                startIntents(intent);
            }
        }

        /**
         * The first parameter is used as a boolean extra key, so openHome("home", "5", "city",
         * null) puts home=true plus entity 5 and type city. Logged-out users get the splash with
         * no extras. A non-integer entity id throws, is logged, and leaves isRouted false so
         * onCreate's fallback runs.
         */
        private void openHome(String id, String entityId, String type, TabEnum tabEnum) {
            try {
                Intent intent = null;
                if (AppHelper.isLoggedIn()) {
                    intent = new Intent(this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putString("Source", "DeepLinkRouter");
                    if (!Strings.isBlank(type)) {
                        bundle.putString("entity_type", type);
                    }
                    if (!Strings.isBlank(entityId)) {
                        bundle.putInt("entity_id", Integer.parseInt(entityId));
                    }
                    if (tabEnum != null) {
                        bundle.putSerializable("initial_tab_enum", tabEnum);
                    }
                    bundle.putBoolean(id, true);
                    intent.putExtras(bundle);
                } else {
                    intent = new Intent(this, Splash.class);
                }
                startActivity(intent);
                isRouted = true;
                finish();
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }

        private void openHomeWithTrack(String track) {
            openHomeTab(track, (TabEnum) null);
        }

        /**
         * A null track leaves the bundle empty, so the tab extras are sent only together with a
         * track id.
         */
        private void openHomeTab(String track, TabEnum page) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = new Bundle();
            if (track != null) {
                bundle.putString("source", "DeepLinkRouter");
                bundle.putString("initial_sub_tab_track_id", track);
                bundle.putSerializable("initial_tab_enum", page);
            }
            intent.putExtras(bundle);
            startActivity(intent);
            isRouted = true;
            finish();
        }

        /**
         * Only the restaurant id is used; this bypasses buildRestaurantIntent, so trigger, snippet
         * and ads extras are not added.
         */
        private void openReviewRestaurant(Restaurant restaurant) {
            Intent intent = new Intent(this, TabbedRestaurantActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Source", "review_deeplink");
            bundle.putInt("res_id", restaurant.getId());
            intent.putExtra("Init", bundle);
            startIntents(intent);
        }

        private void openFeedback() {
            Intent feedbackIntent = FeedbackPage.newIntent(this, 2);
            feedbackIntent.putExtra("trigger_page", "deeplink");
            startIntents(feedbackIntent);
        }

        /**
         * A launch from the recents list goes to home or splash instead of showing the share sheet
         * again; isRouted is set first on both paths.
         */
        private void openShare(String message) {
            isRouted = true;
            if ((isLaunchedFromHistory())) {
                openHomeOrSplash();
            } else {
                if (!TextUtils.isEmpty(message)) {
                    OrderUtils.shareText(this, message);
                } else {
                    AppHelper.shareApp(this);
                }
                finish();
            }
        }

        private void openWriteReview() {
            runWhenLoggedIn(new Runnable() {
                @Override
                public void run() {
                    startIntents(ChooseRestaurantActivity.createIntent(DeepLinkRouter.this
                            , ChooseRestaurantActivity.Target.TARGET_REVIEW));
                }
            });
        }

        private void openUploadPhoto() {
            runWhenLoggedIn(new Runnable() {
                @Override
                public void run() {
                    startIntents(ChooseRestaurantActivity.createIntent(DeepLinkRouter.this
                            , ChooseRestaurantActivity.Target.TARGET_PHOTOS));
                }
            });
        }

        /**
         * A missing app store is ignored silently, other failures are logged, and the activity
         * finishes in every case.
         */
        private void openRateApp() {
            isRouted = true;
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.application.zomato")));
            } catch (ActivityNotFoundException anfe) {
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            finish();
        }

        /**
         * Passes the two strings straight to the booking summary intent with the "deepLink"
         * source, behind a login check.
         */
        private void openBookTable(final String orderId, final String resId) {
            runWhenLoggedIn(new Runnable() {
                @Override
                public void run() {
                    AppHelper.logString("bookTable", "navigating to booking summary page");
                    Intent intent = BookingLauncher.createSummaryIntent(orderId, resId, "deepLink", false);
                    startIntents(intent);
                    //Making sure that the app opens at the home activity
                }
            });
        }

        /**
         * Opens the profile for the given user, tagged with this router as source and with the
         * push flag.
         */
        private void openUserProfile(int userId) {
            Intent intent = new Intent(this, UserProfileActivity.class);
            intent.putExtra("source", "DeepLinkRouter");
            intent.putExtra("USERID", userId);
            intent.putExtra("isSourcePushNotification", fromPushNotification);
            startIntents(intent);
        }

        private void openRestaurant(int resId) {
            openRestaurantPage(resId, null);
        }

        private void openHygiene(int resId) {
            startIntents(HygieneActivity.newIntent(this, resId));
        }

        /**
         * Starts the open_res_page performance trace before the screen is built and launched.
         */
        private void openRestaurantPage(int resId, Bundle bundle) {
            TraceManager.startTrace("open_res_page");
            Intent intent = buildRestaurantIntent(resId, bundle);
            startIntents(intent);
        }

        /**
         * The given bundle is modified in place and wrapped under "Init". trigger_identifier
         * defaults to "external" and trigger_page to "deeplink", and launch extras with those keys
         * override them, e.g. trigger_page=search ends up as "search". Snippet data, a passed
         * Restaurant object and key_interaction_source are also copied from the launch extras.
         */
        private Intent buildRestaurantIntent(int resId, final Bundle bundle) {
            Intent intent = new Intent(this, TabbedRestaurantActivity.class);
            Bundle parameter;
            if (bundle != null) {
                parameter = bundle;
            } else {
                parameter = new Bundle();
            }

            if (!Strings.isBlank(surgeAdsSource)) {
                parameter.putString("SURGE_ADS_SOURCE", surgeAdsSource);
            }
            parameter.putString("Source", "DeepLinkRouter");
            parameter.putInt("res_id", resId);
            parameter.putString("trigger_identifier", "external");
            parameter.putString("trigger_page", "deeplink");

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("trigger_identifier")) {
                    parameter.putString("trigger_identifier",
                                        extras.getString("trigger_identifier"));
                }
                if (extras.containsKey("trigger_page")) {
                    parameter.putString("trigger_page",
                                        extras.getString("trigger_page"));
                }
                if (extras.containsKey("event_type")) {
                    parameter.putString("event_type", extras.getString("event_type"));
                }
            }

            Bundle getExtras = getIntent().getExtras();
            addSnippetExtras(parameter);
            if (getExtras != null && getExtras.containsKey("Restaurant")) {
                parameter.putSerializable("Restaurant", getExtras.getSerializable("Restaurant"));
            }
            if (getExtras != null && getExtras.getString("key_interaction_source") != null) {
                parameter.putString("key_interaction_source", getIntent().getExtras().getString("key_interaction_source"));
            }
            intent.putExtra("Init", parameter);
            return intent;
        }

        private void openReviewDisplay(int resId, String keyword) {
            Intent intent = ReviewDisplayActivity.createIntent(this, resId, "deeplink", null,keyword);
            startIntents(intent);
        }

        /**
         * Sets trigger_identifier to "deeplink", while restaurant intents default it to
         * "external".
         */
        private void openRestaurantMenu(int resId) {
            Intent menuIntent = new Intent(this, MenuGallery.class);
            menuIntent.putExtra("type", "menu");
            menuIntent.putExtra("res_id", resId);
            menuIntent.putExtra("res_phone", "");
            menuIntent.putExtra("fromShowNotification", fromShowNotification);
            menuIntent.putExtra("trigger_identifier", "deeplink");
            startIntents(menuIntent);
        }

        private void openReviewDetails(int reviewId) {
            startIntents(ReviewDetails.Companion.createIntentWithSource(this, reviewId, "DeepLinkRouter", fromPushNotification));
        }

        /**
         * Single-photo gallery with comments hidden and comment source 0.
         */
        private void openPhotoGallery(String photoId) {
            Intent intent = new Intent(this, ZGallery.class);
            String previousActivity = "DeepLinkRouter";
            intent.putExtra("source", previousActivity);
            intent.putExtra("single_photo", "true");
            intent.putExtra("photo_id", photoId);
            intent.putExtra("total_photo_count", 1);
            intent.putExtra("showComments", false);
            intent.putExtra("isSourcePushNotification", fromPushNotification);
            intent.putExtra("showCommentsSource", 0);
            startIntents(intent);
        }

        /**
         * Same gallery intent as openPhotoGallery but with the comment flag and comment source
         * supplied by the caller.
         */
        private void openPhotoWithComments(String photoId, boolean showComments, int showCommentsFrom) {
            Intent intent = new Intent(this, ZGallery.class);
            String previousActivity = "DeepLinkRouter";
            intent.putExtra("Source", previousActivity);
            intent.putExtra("single_photo", "true");
            intent.putExtra("photo_id", photoId);
            intent.putExtra("total_photo_count", 1);
            intent.putExtra("showComments", showComments);
            intent.putExtra("showCommentsSource", showCommentsFrom);
            intent.putExtra("isSourcePushNotification", fromPushNotification);
            startIntents(intent);
        }

        /**
         * Opens only for a positive user id; otherwise nothing is launched and onCreate's fallback
         * runs.
         */
        private void openUserStats() {
            if (userId > 0) {
                Intent intent = new Intent(this, UserStatsPage.class);
                intent.putExtra("USERID", userId);
                intent.putExtra("fromShowNotification", fromShowNotification);
                startIntents(intent);
            }
        }

        private void openNotifications() {
            runWhenLoggedIn(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(DeepLinkRouter.this, NotificationActivity.class);
                    intent.putExtra("source", "DeepLinkRouter");
                    startIntents(intent);
                }
            });
        }

        /**
         * Tracks opened_collection before launching; the hash goes into the serialized bundle
         * under TRIGGER_COLLECTION_DATA_BUNDLE.
         */
        private void openCollectionByHash(String hash) {

            trackCollectionOpened("opened_collection");

            Intent intentCollections = new Intent(this, CollectionDetailsActivity.class);

            CollectionBundleDataClass bundleDataClass = new CollectionBundleDataClass();
            bundleDataClass.setSource("DeepLinkRouter");
            bundleDataClass.setUcShareHash(hash);

            Bundle intentBundle = new Bundle();
            intentBundle.putSerializable("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS", bundleDataClass);
            intentCollections.putExtra("TRIGGER_COLLECTION_DATA_BUNDLE", intentBundle);

            startIntents(intentCollections);
        }

        /**
         * Same as openCollectionByHash but sets a collection id and the raw link query instead of
         * a share hash.
         */
        private void openCollectionById(String actionOrId, String deeplinkQuery) {

            trackCollectionOpened("opened_collection");

            Intent intentCollections = new Intent(this, CollectionDetailsActivity.class);

            CollectionBundleDataClass bundleDataClass = new CollectionBundleDataClass();
            bundleDataClass.setSource("DeepLinkRouter");
            bundleDataClass.setCollectionId(actionOrId);
            bundleDataClass.setDeeplinkQuery(deeplinkQuery);

            Bundle intentBundle = new Bundle();
            intentBundle.putSerializable("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS", bundleDataClass);
            intentCollections.putExtra("TRIGGER_COLLECTION_DATA_BUNDLE", intentBundle);

            startIntents(intentCollections);
        }

        /**
         * Uses triggerIdentifier from the launch extras, which stays empty unless the launch
         * supplied one.
         */
        private void trackCollectionOpened(String event) {
            JumboTracker.logEventWithRouter(event, "deeplink", triggerIdentifier, "", "button_tap");
        }

        /**
         * isSourceAerobar is read from the launching intent; clear-top and single-top are set on
         * the crystal intent itself.
         */
        private void openCrystal(String crystalId) {

            Intent intent = CrystalActivity.Companion.createIntent(this, crystalId, getIntent().getBooleanExtra("isSourceAerobar", false));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startIntents(intent);

        }

        /**
         * runWhenOnline gates on the user not being logged out, not on the network; the aerobar
         * flag is always false here.
         */
        private void openCrystalDelayed(final String crystalId) {
            runWhenOnline(new Runnable() {
                @Override
                public void run() {
                    startIntents(CrystalActivity.Companion.createIntent(DeepLinkRouter.this, crystalId, false));
                }
            });
        }

        private void openFindFriends() {
            runWhenLoggedIn(new Runnable() {
                @Override
                public void run() {
                    Intent in = new Intent(DeepLinkRouter.this, NitroFindFriendsActivity.class);
                    in.putExtra("fromShowNotification", fromShowNotification);
                    startIntents(in);
                }
            });
        }

        /**
         * Takes the current user from UserManager's data; when createIntent returns null nothing
         * is launched and onCreate's fallback runs.
         */
        private void openEditProfile() {
            User userData = UserManager.INSTANCE.getUserData().getValue();
            Intent intent = EditProfileActivity.createIntent(this, userData);
            if (intent != null) {
                startIntents(intent);
            }
        }

        /**
         * Logged-in users go to HomeActivity, others to Splash. isRouted is set first so onCreate
         * does not fall back a second time.
         */
        private void openHomeOrSplash() {
            isRouted = true;
            Intent splashIntent;
            if (AppHelper.isLoggedIn()) {
                splashIntent = new Intent(this, HomeActivity.class);
            } else {
                splashIntent = new Intent(this, Splash.class);
            }
            if (NavUtils.shouldUpRecreateTask(this, splashIntent) || isTaskRoot()) {
                // This activity is NOT part of this app's task, so create a new task
                // when navigating up, with a synthesized back stack.
                TaskStackBuilder.create(this)
                        // Add all of this activity's parents to the back stack
                        .addNextIntentWithParentStack(splashIntent)
                        // Navigate up to the closest parent
                        .startActivities();
            } else {
                // This activity is part of this app's task, so simply
                // navigate up to the logical parent activity.
                NavUtils.navigateUpTo(this, splashIntent);
            }
            finish();
        }

        private void openFavorites() {
            startIntents(OrderHistoryActivity.createIntent(this, OrderHistoryType.FAVORITES));
        }

        /**
         * type favorite or favorites opens the favourites list; any other or missing type opens
         * all orders.
         */
        public void openOrderHistory(Uri androidUri) {
            OrderHistoryType historyType = OrderHistoryType.ALL;

            String type = androidUri.getQueryParameter(typeKey);
            if (!TextUtils.isEmpty(type)) {
                //check for favorite.
                historyType = isFavoriteType(type) ? OrderHistoryType.FAVORITES : OrderHistoryType.ALL;
            }

            startIntents(OrderHistoryActivity.createIntent(this, historyType));
        }

        /**
         * contentEquals is case-sensitive, so "Favorites" counts as all orders.
         */
        private boolean isFavoriteType(String type) {
            return "favorite".contentEquals(type)
                    || "favorites".contentEquals(type);
        }


        public void openBookingHistory() {
            startIntents(new Intent(this, BookingHistoryActivity.class));
        }

        public void openAddressBook() {
            startIntents(new Intent(this, UserAddressesActivity.class));
        }


        /**
         * The container hosts the referral fragment; type may be null when the link has none.
         */
        public void openReferral(Uri androidUri) {

            Intent referralIntent = new Intent(this, ZFragmentContainerActivity.class);

            String type = androidUri.getQueryParameter(typeKey);

            referralIntent.putExtra("ReferralFragment", true);
            referralIntent.putExtra("type", type);
            startIntents(referralIntent);


        }

        /**
         * A logged-out user first gets a guest login with a progress dialog; success stores the
         * returned identifier in AppPreferences and opens combos. Failure shows a retry dialog
         * whose retry opens combos directly without logging in again, and whose cancel only
         * dismisses it. The message stays the generic wait text unless the network is down.
         */
        private void openCombosWithLogin(final String deeplink) {
            if (OrderUtils.isUserLoggedOut()) {
                new GuestLoginTask() {
                    ProgressDialog progressDialog;

                    @Override
                    protected void onLoginStart() {
                        progressDialog = new ProgressDialog(DeepLinkRouter.this);
                        progressDialog.setMessage(getResources().getString(R.string.please_wait_generic));
                        progressDialog.show();
                    }

                    @Override
                    protected void onLoginSuccess(String result) {
                        AppPreferences.setString("CLEVERTAP_IDENTIFIER", result);
                        progressDialog.dismiss();
                        openCombos(deeplink);
                    }

                    @Override
                    protected void onLoginFailure() {
                        progressDialog.dismiss();
                        String message = getResources().getString(R.string.please_wait_generic);
                        if (!NetworkUtils.isNetworkConnected(DeepLinkRouter.this)) {
                            message = getResources().getString(R.string.no_internet_message);
                        }
                        new CustomDialog.Builder(DeepLinkRouter.this)
                                .setMessage(message)
                                .setPositiveTextRes(R.string.retry_generic)
                                .setNegativeTextRes(R.string.cancel)
                                .setListener(new CustomDialog.DialogListener() {
                                    @Override
                                    public void onPositive(CustomDialog customDialog) {
                                        openCombos(deeplink);
                                        customDialog.dismiss();
                                    }

                                    @Override
                                    public void onNegative(CustomDialog customDialog) {
                                        customDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }.startGuestLogin();
            } else {
                openCombos(deeplink);
            }
        }

        /**
         * Keeps only the text between the first and second '?', so "x?a=1&b=2" gives "a=1&b=2" and
         * a link without '?' gives null.
         */
        private void openCombos(String deeplink) {
            Intent intent = new Intent(getApplicationContext(), CombosActivity.class);

            Bundle bundle = new Bundle();
            String queryParams = !TextUtils.isEmpty(deeplink) && deeplink.split("\\?").length > 1 ? deeplink.split("\\?")[1] : null;
            bundle.putString(OrderUtils.queryParams, queryParams);
            intent.putExtras(bundle);
            startIntents(intent);
        }

        public void openWallet() {
            runWhenLoggedIn(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(DeepLinkRouter.this, WalletActivity.class);
                    intent.putExtra("city_id", ZomatoApp.getInstance().currentCityId);
                    startIntents(intent);
                }
            });
        }


        /**
         * openTakeaway with false goes to the takeaway search endpoint, with true to the nearby
         * endpoint.
         */
        private void openOrderOnline(Uri androidUri) {
            openTakeaway(androidUri, false);
        }

        private void openTakeaway(Uri androidUri, boolean isPickup) {
            if(isPickup) {
                openSearchNearby(androidUri);
            } else {
                openSearchTakeaway(androidUri);
            }
        }

        /**
         * -1 and null mean no address and no express items, so only the restaurant, pickup flag
         * and query reach the menu.
         */
        private void openOrderMenuWithQuery(int resId, boolean isPickup, String queryParam) {
            openExpressOrder(resId, null, -1, null, isPickup, queryParam);
        }

        private void openOrderFlow(int resId, String addressString, int addressId, boolean isPickup, String queryParam) {
            openExpressOrder(resId, addressString, addressId, null, isPickup, queryParam);
        }

        /**
         * Builds the menu bundle: an address key such as "addressId" mapped to its id, the
         * optional express items, the pickup flag, Flow from pageSource or "Deeplink", and a
         * restaurant intent under EXTRA_INTENT. In-app links open the menu through OrderSDK. Links
         * from outside put HomeActivity and the restaurant page on the stack and start the menu 50
         * ms later on top, finishing then. isRouted is set before any launch, so an exception
         * after it still counts as routed.
         */
        private void openExpressOrder(int resId, String addressString, int addressId, String[] itemString, boolean isPickup, String queryParam) {
            try {
                final Bundle bundle = new Bundle();
                bundle.putString("Source", "Router");
                bundle.putInt("res_id", resId);
                if (addressString != null && addressId != -1) {
                    bundle.putInt(addressString, addressId);
                }
                if (itemString != null) {
                    bundle.putStringArray("expressItem", itemString);
                }
                bundle.putString("preferred_mode", "express");
                bundle.putBoolean("is_pickup", isPickup);

                isRouted = true;

                if (!Strings.isBlank(pageSource)) {
                    bundle.putString("Flow", pageSource);
                } else {
                    bundle.putString("Flow", "Deeplink");
                }

                bundle.putBoolean("IS_BOTTOM_SHEET_MODE", true);
                Bundle extras = getIntent().getExtras();
                if (extras != null && extras.getString("key_interaction_source") != null) {
                    bundle.putString("key_interaction_source", getIntent().getExtras().getString("key_interaction_source"));
                }

                // Copied only when the launch extra is true.
                if (extras != null && extras.getBoolean("isSourceAerobar")) {
                    bundle.putBoolean("isSourceAerobar", extras.getBoolean("isSourceAerobar", false));
                }

                // Restaurant intents built from this bundle carry the OrderOnline context and the
                // raw query.
                Bundle copiedExtras = new Bundle();
                copiedExtras.putString("bundleContext", "OrderOnline");
                copiedExtras.putString("query_param", queryParam);

                bundle.putParcelable(Intent.EXTRA_INTENT, buildRestaurantIntent(resId, copiedExtras));
                bundle.putString(OrderUtils.queryParams, queryParam);

                if (isSourceInApp) {
                    OrderSDK.openMenu(resId, this, bundle, null, "Router");
                    finish();
                } else {
                    TraceManager.startTrace("open_menu_page");
                    Intent intent = MenuCartActivity.Launcher.createIntent(this, bundle, 0);
                    Intent resIntent = buildRestaurantIntent(resId, copiedExtras);
                    resIntent.putExtra("is_res_triggered_from_menu", true);

                    Intent totoalIntent = new Intent(this, HomeActivity.class);
                    totoalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivities(new Intent[] {totoalIntent, resIntent });
                    final Intent finalIntent = intent;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startActivity(finalIntent);
                            finish();
                        }
                    }, 50);
                }
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }

        /**
         * The snippet image url is copied only when a snippet title exists.
         */
        private void addSnippetExtras(Bundle parameter) {
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("key_snippet_title") != null) {
                parameter.putString("key_snippet_title", getIntent().getExtras().getString("key_snippet_title"));
                String imageIrl = getIntent().getExtras().getString("key_snippet_image_url");
                if (imageIrl != null) {
                    parameter.putString("key_snippet_image_url", imageIrl);
                }
            }
        }

        private void openPayments() {
            runWhenLoggedIn(new Runnable() {
                @Override
                public void run() {
                    Intent paymentSettingsIntent = new Intent(DeepLinkRouter.this, SelectSavedPaymentMethodsActivity.class);
                    paymentSettingsIntent.putExtra("source", "accounts_page");
                    startIntents(paymentSettingsIntent);
                }
            });
        }

        private void openResList(Uri androidUri) {
            openSearchTakeaway(androidUri);
        }

        /**
         * Set by the order, takeaway and ordermenu routes before their helpers run; empty means
         * the Flow value "Deeplink".
         */
        private String pageSource = "";
        /**
         * Filled from the "title" launch extra in onCreate and read only by openMenuPage.
         */
        private String title = "";

        /**
         * Unlike openExpressOrder, no restaurant intent is placed under the menu; startIntents
         * still puts HomeActivity below it for outside links.
         */
        private void openMenuPage(int resId, boolean isPickup) {
            final Bundle bundle = new Bundle();
            bundle.putString("Source", "Router");
            bundle.putInt("res_id", resId);
            bundle.putString("MenuPageSource", "Router");
            if (!TextUtils.isEmpty(title)) {
                bundle.putString("title", title);
            }
            bundle.putBoolean("is_pickup", isPickup);

            if (!TextUtils.isEmpty(pageSource)) {
                bundle.putString("Flow", pageSource);
            } else {
                bundle.putString("Flow", "Deeplink");
            }
            startIntents(MenuCartActivity.Launcher.createIntent(this, bundle, 0));
        }

        private void openPreorder(Uri androidUri) {
            openSearchTakeaway(androidUri);
        }

        /**
         * Each openSearch* helper rebuilds the link against a search endpoint and routes it again
         * through routeDeepLink, so the outcome depends on how that endpoint link is dispatched.
         */
        private void openSearchMeals(Uri androidUri) {
            routeDeepLink(buildSearchUrl(SearchUrls.Endpoint.meals(), androidUri));
        }

        private void openSearchBuffet(Uri androidUri) {
            routeDeepLink(buildSearchUrl(SearchUrls.Endpoint.buffet(), androidUri));
        }

        private void openSearchTakeaway(Uri androidUri) {
            routeDeepLink(buildSearchUrl(SearchUrls.Endpoint.takeaway(), androidUri));
        }

        private void openSearchRed(Uri androidUri) {
            routeDeepLink(buildSearchUrl(SearchUrls.Endpoint.red(), androidUri));
        }

        private void openSearchNearby(Uri androidUri) {
            routeDeepLink(buildSearchUrl(SearchUrls.Endpoint.nearby(), androidUri));
        }

        private String buildSearchUrl(String path, Uri androidUri) {
            String oldUrl = androidUri != null ? String.valueOf(androidUri) : "";
            if (oldUrl.isEmpty()) {
                return path;
            }
            String querySymbol = path.contains("?") ? "&" : "?";
            try {
                oldUrl = Uri.encode(oldUrl);
            } catch (Exception e) {
                return path;
            }
            return path + querySymbol + "old_deeplink=" + oldUrl;
        }

        /**
         * type and city_id are url-decoded before being passed on; missing ones are simply left
         * out.
         */
        private void openCollections(Uri androidUri) {
            Intent newCollectionIntent = new Intent(this, NitroCollectionActivity.class);
            if (androidUri.getQueryParameter("type") != null) {
                newCollectionIntent.putExtra("type", Strings.urlDecode(androidUri.getQueryParameter("type")));
            }
            if (androidUri.getQueryParameter("city_id") != null) {
                newCollectionIntent.putExtra("city_id", Strings.urlDecode(androidUri.getQueryParameter("city_id")));
            }
            startIntents(newCollectionIntent);
        }

        /**
         * Nearby links are routed as a meals search.
         */
        private void openNearby(Uri androidUri) {
            openSearchMeals(androidUri);
        }

        private void openBookmarks(Uri androidUri) {
            startIntents(new Intent(this, NitroBookmarksActivity.class));
        }

        private void openLocationVideos() {
            startIntents(new Intent(this, LocationVideosActivity.class));
        }

        /**
         * An empty service type falls back to the ORDER chat type; the second argument goes to the
         * chat as its message. This helper finishes itself.
         */
        public void openChat(String serviceType, String params) {
            ChatType chatType = ChatType.get(TextUtils.isEmpty(serviceType) ? ChatType.ORDER.value : serviceType);
            ChatLauncher.launchChatWithMessage(this, chatType, params);
            isRouted = true;
            finish();
        }

        /**
         * In-app links open only the review. Links from outside also push a restaurant intent
         * built with the same number as its restaurant id, with the review on top.
         */
        private void openEditorialReview(int reviewId) {
            Intent reviewIntent = EditorialReviewActivity.Launcher.createIntent(this, null, reviewId, false);
            if (isSourceInApp) {
                startIntents(reviewIntent);
                return;
            }
            Intent intent = buildRestaurantIntent(reviewId, null);
            startIntents(intent, reviewIntent);
        }

        /**
         * In-app links start the given intents as they are. Links from outside get a stack
         * starting with HomeActivity (clear-top, single-top) followed by every non-null intent;
         * e.g. a restaurant and a review intent give Home, restaurant, review, so Back walks down
         * to Home. Either way the link is marked routed and this activity finishes.
         */
        private void startIntents(Intent... intents) {
            if (isSourceInApp) {
                if (intents != null) {
                    startActivities(intents);
                }
            } else {
                TaskStackBuilder builder = TaskStackBuilder.create(getApplicationContext());
                Intent splashIntent = new Intent(this, HomeActivity.class);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                builder.addNextIntent(splashIntent);
                if (intents != null) {
                    for (Intent intent : intents) {
                        if (intent != null) {
                            builder.addNextIntent(intent);
                        }
                    }
                }
                builder.startActivities();
            }
            isRouted = true;
            finish();
        }

        /**
         * When logged out, login opens and the runnable is dropped; it is not resumed after login.
         */
        private void runWhenLoggedIn(Runnable runnable) {
            if (AppHelper.isLoggedIn()) {
                runnable.run();
            } else {
                AppHelper.openLoginActivity(false, this, "DeepLink");
                isRouted = true;
                finish();
            }
        }

        /**
         * The check is OrderUtils.isUserLoggedOut, so despite the name it gates on login state
         * rather than connectivity.
         */
        private void runWhenOnline(Runnable runnable) {
            if (!OrderUtils.isUserLoggedOut()) {
                runnable.run();
            } else {
                AppHelper.openLoginActivity(false, this, "DeepLink");
                isRouted = true;
                finish();
            }
        }

        /**
         * True when the system relaunched this intent from the recents list.
         */
        private boolean isLaunchedFromHistory() {
            return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
        }

        private void openFoodiesFollow(int type, int userId, String postId, String cityId) {
            startIntents(FoodiesFollowActivity.createIntentFromStarter(this,
                new FoodiesFollowActivity.FollowListParams(
                    type, userId, postId, cityId)));
        }

        /**
         * Only the TAB_TYPE_ZOMALAND segment opens anything; other segments leave the fallback to
         * onCreate.
         */
        private void openZomalandTab(Uri androidUri) {
            List<String> segments = androidUri.getPathSegments();
            if (segments.size() > 0) {
                String action = segments.get(0);
                if ("TAB_TYPE_ZOMALAND".equals(action)) {
                    openHome("", "", "", TabEnum.TAB_TYPE_ZOMALAND);
                }
            }
        }

        /**
         * Dispatches on the first path segment. Each sub-route that returns early on a missing or
         * non-numeric id leaves isRouted false, so onCreate's fallback runs. Some sub-routes start
         * their screen directly and finish, others go through startIntents.
         */
        private void openZomalandLink(Uri androidUri) {

            List<String> segments = androidUri.getPathSegments();
            if (segments.size() > 0) {
                String action = segments.get(0);
                if ("faqs".equals(action)) {
                    String countryId = androidUri.getQueryParameter("country_id");
                    String postbackParams = androidUri.getQueryParameter("postback_params");
                    if (TextUtils.isEmpty(countryId) || !AppHelper.isInteger(countryId)) {
                        return;
                    }
                    GoldFAQActivity.start(this, new GoldFaqInitModel(null, postbackParams, Integer.parseInt(countryId), ZomalandHomePageType.TYPE_ZOMALAND));
                    isRouted = true;
                    finish();
                } else if ("cart".equals(action)) {
                    String eventId = androidUri.getQueryParameter("event_id");
                    if (TextUtils.isEmpty(eventId) || !AppHelper.isInteger(eventId)) {
                        return;
                    }
                    String cityId = androidUri.getQueryParameter("city_id");
                    Integer cityIdInt = null;
                    if (!TextUtils.isEmpty(cityId) && AppHelper.isInteger(cityId)) {
                        cityIdInt = Integer.parseInt(cityId);
                    }

                    // use_payment_sdk becomes the status value, staying 0 when missing or
                    // non-numeric; the sub-event id is the same event_id string.
                    String subEventId = null;
                    String usePaymentSdk = androidUri.getQueryParameter("use_payment_sdk");
                    Integer status = 0;
                    if (usePaymentSdk != null) {
                        try {
                            status = Integer.valueOf(usePaymentSdk);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    String postbackParams = androidUri.getQueryParameter("postback_params");
                    subEventId = androidUri.getQueryParameter("event_id");

                    startIntents(ZomalandCartActivity.factory.createIntent(
                        this,
                        new ZomalandCartActionData(Integer.parseInt(eventId), cityIdInt, subEventId, postbackParams,
                            status)));

                } else if ("event_schedule".equals(action)) {
                    String eventId = androidUri.getQueryParameter("event_id");
                    if (TextUtils.isEmpty(eventId) || !AppHelper.isInteger(eventId)) {
                        return;
                    }
                    startIntents(ZomalandScheduleActivity.Companion.createIntent(this, Integer.parseInt(eventId)));
                } else if ("gallery".equals(action)) {
                    // offset defaults to 0 when missing or non-numeric and the title to the string
                    // resource; event_id must be numeric.
                    String category = androidUri.getQueryParameter("categoryName");
                    String eventId = androidUri.getQueryParameter("event_id");
                    String offset = androidUri.getQueryParameter("offset");
                    String title = androidUri.getQueryParameter("title");
                    int index = 0;
                    if (!TextUtils.isEmpty(offset) && AppHelper.isInteger(offset)) {
                        index = Integer.parseInt(offset);
                    }

                    if (TextUtils.isEmpty(eventId) || !AppHelper.isInteger(eventId)) {
                        return;
                    }
                    if (TextUtils.isEmpty(title)) {
                        title = ResourceUtils.getString(R.string.zomaland);
                    }

                    startIntents(buildPhotosIntent(Integer.parseInt(eventId), category, index, title));

                } else if ("ticket_details".equals(action)) {
                    // ticket_id is required; the action parameter is passed on as the source.
                    String ticketId = androidUri.getQueryParameter("ticket_id");
                    String source = androidUri.getQueryParameter("action");
                    if (ticketId == null) {
                        return;
                    }
                    ZLTicketPageActivity.Companion.start(this, ticketId, source);
                    isRouted = true;
                    finish();
                } else if ("ticket_history".equals(action)) {
                    // No parameter is checked here; null order id or source are passed on as they
                    // are.
                    String source = androidUri.getQueryParameter("action");
                    String orderId = androidUri.getQueryParameter("order_id");
                    ZLTicketTimelinePageActivity.Companion.start(this, orderId, source);
                    isRouted = true;
                    finish();
                } else if ("collections".equals(action)) {
                    String collectionId = androidUri.getQueryParameter("collection_id");
                    if (TextUtils.isEmpty(collectionId) && !AppHelper.isInteger(collectionId)) {
                        return;
                    }
                    openZomalandCollection(collectionId);
                    isRouted = true;
                    finish();
                }
            }
        }

        /**
         * The event id travels under res_id and the title under res_name, tagged with the
         * photo_type_zomaland photo type.
         */
        private Intent buildPhotosIntent(int postId, String category, int index, String title) {
            Bundle bundle = new Bundle();
            bundle.putInt("res_id", postId);
            bundle.putString("res_name", title);
            bundle.putString("category", category);
            bundle.putInt("position", index);
            bundle.putString("photo_type", "photo_type_zomaland");
            Intent intent = new Intent(this, PhotosActivity.class);
            intent.putExtras(bundle);
            return intent;
        }

        /**
         * Opens a TYPE_ZOMALAND collection with sharing hidden, started through the launcher
         * rather than startIntents.
         */
        private void openZomalandCollection(String collectionId) {
            CollectionBundleDataClass bundleDataClass = new CollectionBundleDataClass();
            bundleDataClass.setSource("DeepLinkRouter");
            bundleDataClass.setCollectionId(collectionId);
            bundleDataClass.setType(CollectionType.TYPE_ZOMALAND);
            bundleDataClass.setShowShareButton(false);
            CollectionDetailsActivity.Launcher.start(this,bundleDataClass);
        }

    }
