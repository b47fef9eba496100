/*
 * Static entry point and lazily built singleton for the ordering library's screens and SDK hooks.
 * The host calls getInstance and then init with an OrderSdkConfig. init stores the context, app
 * ids, token and icons, wipes the cache databases after an app version bump, and starts the
 * request cache, database, events, payment and location helpers. The menu, history, favorites,
 * referral and address methods start activities directly, or hand logged-out users to a guest
 * login or to the host handler instead. Most other instance methods forward to the DeeplinkHandler
 * taken from DeeplinkRegistry when the singleton is built, and the static helpers build analytics
 * maps, debug text and cart URLs.
 */
package com.library.zomato.ordering.common;

import com.library.zomato.ordering.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.library.zomato.ordering.actions.OrderEvents;
import com.library.zomato.ordering.actions.RequestCache;
import com.library.zomato.ordering.database.DatabaseHolder;
import com.library.zomato.ordering.data.Restaurant;
import com.library.zomato.ordering.data.SavedCart;
import com.library.zomato.ordering.data.ZOffer;
import com.library.zomato.ordering.data.ZTabsCollection;
import com.library.zomato.ordering.deeplink.DeeplinkHandler;
import com.library.zomato.ordering.deeplink.DeeplinkRegistry;
import com.library.zomato.ordering.foreground.ForegroundTrackingManager;
import com.library.zomato.ordering.home.data.ZomalandCartActionData;
import com.library.zomato.ordering.home.data.ZomalandSignupActionData;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.menucart.views.MenuCartActivity;
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.ImageProperties;
import com.library.zomato.ordering.order.ZFragmentContainerActivity;
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity;
import com.library.zomato.ordering.order.history.OrderHistoryActivity;
import com.library.zomato.ordering.order.history.OrderHistoryType;
import com.library.zomato.ordering.restaurant.data.TypeTokenProvider;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.library.zomato.ordering.utils.OrderUtils;
import com.library.zomato.ordering.utils.StaleDataUtils;
import com.library.zomato.ordering.voip.VoipCallManager;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.notifications.notification.data.NotificationPayload;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.media.ReviewsCarouselData;
import com.zomato.ui.android.media.ReviewsCarouselViewModel;
import com.zomato.ui.android.tooltip.TooltipHelper;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact;

import java.util.HashMap;

public class OrderSDK {
    public static String GO_TO_CART = "go_to_cart";

    /**
     * Holds the config's wla id after init; stays empty until init runs.
     */
    private String appSource = "";

    private OrderSDK(){

    }


    /**
     * Shared singleton, created on the first getInstance call and dropped by clearInstance.
     */
    static OrderSDK instance;

    /**
     * The next getInstance builds a fresh object, so every field goes back to its default, the
     * handler is fetched again and init must be called again.
     */
    public static void clearInstance(){
        instance = null;
    }

    /**
     * A logged-out user first goes through a guest login; the menu opens only from the success
     * callback, and a failure offers a retry dialog. Logged-in users go straight to prepareMenu.
     */
    public static void openMenu(int resid, Context context, Bundle bundle, ImageProperties imageProperties, String menuPageSource){
        if(OrderUtils.isUserLoggedOut()){
            new GuestLoginTask(){
                // Set only in onLoginStart, so both result callbacks rely on onLoginStart having
                // run before them to have a dialog to dismiss.
                ProgressDialog progressDialog;
                @Override
                protected void onLoginStart() {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(context.getResources().getString(R.string.please_wait_generic));
                    progressDialog.show();
                }

                @Override
                protected void onLoginSuccess(String res) {
                    // The string returned by the guest login is kept in preferences before the
                    // menu opens.
                    AppPreferences.setString("CLEVERTAP_IDENTIFIER", res);
                    progressDialog.dismiss();
                    OrderSDK.prepareMenu(resid, context, bundle, imageProperties, menuPageSource);
                }

                @Override
                protected void onLoginFailure() {
                    progressDialog.dismiss();
                    String message = NetworkUtils.isNetworkConnected(context) ? context.getResources().getString(R.string.please_wait_generic): context.getResources().getString(R.string.no_internet_message);
                    new CustomDialog.Builder(context)
                            .setMessage(message)
                            .setPositiveTextRes(R.string.retry_generic)
                            .setNegativeTextRes(R.string.cancel)
                            .setListener(new CustomDialog.DialogListener() {
                                @Override
                                public void onPositive(CustomDialog dialog) {
                                    // Retry re-enters openMenu rather than prepareMenu, so the
                                    // login state is checked again and a login finished meanwhile
                                    // goes straight to the menu.
                                    OrderSDK.openMenu(resid, context, bundle, imageProperties, menuPageSource);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegative(CustomDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }.startGuestLogin();


        }else{
            prepareMenu(resid, context, bundle, imageProperties, menuPageSource);
        }
    }

    /**
     * Makes sure the bundle carries a restaurant id, then opens the menu through startMenu. A
     * non-null caller bundle is changed in place.
     */
    public static void prepareMenu(int resid, Context context, Bundle bundle, ImageProperties imageProperties, String menuPageSource){
        if(bundle == null){
            bundle = new Bundle();
            bundle.putInt("res_id", resid);
        }else{
            // An id already in the bundle wins. For example, a bundle with res_id 42 and resid 7
            // still opens restaurant 42.
            if(!bundle.containsKey("res_id"))
                bundle.putInt("res_id", resid);
        }

        startMenu(context, bundle , imageProperties, menuPageSource);
    }

    /**
     * Builds the same menu bundle as prepareMenu but starts the activity itself through an intent,
     * adding defaults first.
     */
    public static void openMenuActivity(int resid, Context context, Bundle bundle, String menuPageSource){
        if(bundle == null){
            bundle = new Bundle();
            bundle.putInt("res_id", resid);
        }else{
            if(!bundle.containsKey("res_id"))
                bundle.putInt("res_id", resid);
        }

        // A missing pickup flag defaults to delivery, while a caller's value is left as it is.
        if(!bundle.containsKey("is_pickup")) {
            bundle.putBoolean("is_pickup", false);
        }

        // Unlike res_id, the source is always overwritten with the argument.
        bundle.putString("MenuPageSource", menuPageSource);

        Intent intent = MenuCartActivity.Launcher.createIntent(context, bundle, 0);

        // If the menu activity is already in the task, the activities above it are finished
        // instead of stacking a second menu.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Shows favorites when the user is logged in or not marked logged out. Otherwise it asks the
     * handler to open the "FavouriteOrder" flow, and the cast means context must then be an
     * Activity.
     */
    public static void openFavorites(Context context) {
        if (OrderUtils.isLoggedIn() || !OrderUtils.isUserLoggedOut()) {
            OrderHistoryActivity.start(context, OrderHistoryType.FAVORITES);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("source", "O2_DRAWER");
            OrderSDK.getInstance().openForResult((Activity) context, 1, bundle, "FavouriteOrder");
       }
    }

    private String wlaAppId;
    private int appIcon;
    private int appIconSecondary;
    private String accessToken;

    /**
     * Read once when the singleton is built; a handler registered later is only picked up after
     * clearInstance and a new getInstance.
     */
    private DeeplinkHandler delegate = DeeplinkRegistry.INSTANCE.getHandler();


    /**
     * Has no null check, so with no registered handler this throws NullPointerException.
     * startActivityWithTitle, openLocationPicker, trackEvent, isLoggedIn and getDelegateTimestamp
     * behave the same way.
     */
    public void openForResult(Activity activity, int event, Bundle bundle, String flow) {
        delegate.openForResult(activity, event, bundle, flow);
    }

    public void startActivityWithTitle(Context context, Bundle bundle, String title) {
        delegate.startActivityWithTitle(context, bundle, title);
    }

    /**
     * With no handler the request is dropped silently; the other methods with this guard behave
     * alike.
     */
    public void openDeepLink(Context context, Bundle bundle) {
        if(delegate!=null)delegate.openDeepLink(context, bundle);
    }

    public void openReviewForResult(Activity activity, int event, Review review) {
        if(delegate!=null)delegate.openReviewForResult(activity, event, review);
    }

    public void openWriteReview(Activity activity, StrippedRestaurantCompact restaurant, double rating, String reviewId) {
        if(delegate!=null)delegate.openReviewForRestaurant(activity, restaurant, rating, reviewId);
    }

    /**
     * A logged-in user gets the referral screen inside the fragment container. Others are sent to
     * the handler with the "ReferralFragment" title and the drawer source.
     */
    public void openReferral(Context context) {
        if (OrderUtils.isLoggedIn()) {
            Intent intent = new Intent(context, ZFragmentContainerActivity.class);
            intent.putExtra("ReferralFragment", true);
            context.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("source", "O2_DRAWER");
            OrderSDK.getInstance().startActivityWithTitle(context, bundle, "ReferralFragment");
        }
    }

    /**
     * Both flags start true and keep their value until their setters run or the instance is
     * cleared.
     */
    private boolean flagL = true;
    private boolean flagK = true;


    public boolean isFlagL() {
        return flagL;
    }

    public void setFlagL(boolean flagL) {
        this.flagL = flagL;
    }

    public void setFlagK(boolean flagK) {
        this.flagK = flagK;
    }

    /**
     * Whether screens leave the soft keyboard down on opening (the flag setFlagK sets).
     */
    public boolean shouldSkipAutoKeyboard() {
        return flagK;
    }

    private boolean initialized;

    private Context context;

    /**
     * Must run before the helpers it starts are used, since each receives the stored context. It
     * returns the config's own validity, checked only after all the setup has already run.
     */
    public boolean init(OrderSdkConfig sdkConfig) {
        context = sdkConfig.getContext();
        appSource=sdkConfig.getWlaId();
        accessToken=sdkConfig.getSessionId();
        wlaAppId=sdkConfig.getAppId();
        appIcon = sdkConfig.getAppIconRes();
        appIconSecondary = sdkConfig.getNotificationIconRes();

        // The token is logged only as "****" or as empty, never in full.
        OrderUtils.logValue("order", "Prefs init access_token : " + (TextUtils.isEmpty(accessToken) ? "" : "****"));
        OrderUtils.logValue("order", "Prefs init wla_app_id : " + wlaAppId);
        OrderUtils.logValue("order", "Prefs init app icon " + appIcon);

        // A missing stored version reads as 0, so a stored 0 against a current version of 500 sets
        // firstLaunch and deletes both databases. Equal or higher stored values keep them.
        int versionCode = AppPreferences.getInt("version", 0);
        int newVersionCode = NetworkClient.getAppVersion();

        if (versionCode < newVersionCode) {
            AppPreferences.setBoolean("firstLaunch", true);
            // CACHE is the file ResponseCacheHelper opens, so cached responses are rebuilt after
            // an app update.
            context.deleteDatabase("CACHE");
            context.deleteDatabase("UPLOADDB");
        }
        RequestCache.init(context);
        DatabaseHolder.initialize(context);
        OrderEvents.setAppContext(context);
        PaymentSession.getInstance().attach(context);

        // LocationKit gets the same handler this instance forwards to.
        LocationKit.Companion.initialize(this.delegate);

        return sdkConfig.isValid();
    }

    /**
     * Broadcasts the order id as the tab id and returns true regardless of the outcome.
     */
    public boolean sendTabBroadcast(Context context, String orderId, String signatureHash) {
        OrderUtils.broadcastTabId(context, orderId);
        OrderUtils.logValue("OrderSDK gcm - broadcast", "tab broadcast sent");
        return true;
    }

    public enum ClientType {
        TYPE_SINGLE_RESTAURANT,
        DEFAULT,
        CONSUMER
    }

    /**
     * Logs the incoming push for analytics first; the return value comes from VoipCallManager.
     */
    public boolean handleVoipPush(Context context, String voipId, String voipName, String voipCallerName) {
        OrderAnalytics.trackEventWithDetails("VoipFcmPushReceived", voipId, voipName);
        return VoipCallManager.getInstance().handleIncomingPush(context, voipId, voipName, voipCallerName);
    }

    public boolean handleNotification(Context context, NotificationPayload notificationPayload) {
        return ForegroundTrackingManager.Companion.handlePush(context, notificationPayload);
    }

    /**
     * Lazy creation with no locking; the first call also logs.
     */
    public static OrderSDK getInstance() {
        if (instance == null) {
            OrderUtils.logValue("order","getInstance");
            instance = new OrderSDK();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Same login test as openFavorites, but opening all orders. The logged-out branch also casts
     * context to Activity.
     */
    public static void openOrderHistory(Context context, ZTabsCollection tabs) {
        if (OrderUtils.isLoggedIn() || !OrderUtils.isUserLoggedOut()) {
            OrderHistoryActivity.start(context, OrderHistoryType.ALL);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("source", "O2_DRAWER");
            // The availability flag tells the receiver whether current_tabs is present in the
            // bundle.
            if (tabs != null) {
                bundle.putSerializable("current_tabs", tabs);
                bundle.putBoolean("current_tabs_availability", true);
            }else
                bundle.putBoolean("current_tabs_availability", false);

            OrderSDK.getInstance().openForResult((Activity) context, 2, bundle, "OrderHistory");
       }
    }

    public void openLocationPicker(Activity context) {
        delegate.openLocationPicker(context);
    }

    /**
     * Starts the address list without going through the handler.
     */
    public static void openAddresses(Context context) {
        Intent i = new Intent(context, UserAddressesActivity.class);
        // When the login-activity lookup returns null, NEW_TASK is added, which Android requires
        // when starting an activity from a non-activity context.
        if(TooltipHelper.getLoginActivity(context)==null)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(i);
    }

    /**
     * Does nothing unless StaleDataUtils reports the feature on.
     */
    public void startWebView(Context context, String url) {
        if (StaleDataUtils.isEnabled()) {
            delegate.startWebView(context, url);
        }
    }

    /**
     * The answer comes from the handler's location setting, not from whether a handler exists;
     * with no handler it throws.
     */
    public boolean isDelegateReady(){
        return delegate.isLocationEnabled();
    }

    public void openUrl(Activity activity, String url) {
        if(delegate!=null)delegate.openUrl(activity, url);
    }

    public void openScreen(Activity activity, String screenName, Bundle b) {
        if(delegate!=null)delegate.openScreen(activity, screenName, b);
    }

    public void openWithId(Activity activity, String id, int integer) {
        if(delegate!=null)delegate.openWithId(activity, id, integer);
    }

    /** Order support from the tracking page: the support chat, as the order summary opens it (no tab known here). */
    public void openSupport(Activity activity) {
        if (activity != null) OrderUtils.openChat(activity, "crystal", null);
    }

    public void trackEvent(String eventName) {
        delegate.trackEvent(eventName);
    }

    public static void startMenu(Context context, Bundle b, ImageProperties imageProperties, String menuPageSource) {
        b.putString("MenuPageSource", menuPageSource);
        MenuCartActivity.Launcher.startFromBundle(context, b);
    }

    /**
     * Starts as DEFAULT until setClientType changes it.
     */
    private ClientType clientType = ClientType.DEFAULT;

    public ClientType getClientType() {
        return clientType;
    }

    public void setClientType(ClientType clientType) {
        this.clientType = clientType;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public void openScreenWithBundle(Context context, Bundle bundle) {
        if(delegate!=null)delegate.startActivity(context, bundle);
    }

    public void openWithBundle(Activity context, Bundle bundle) {
        if(delegate!=null)delegate.openWithBundle(context, bundle);
    }

    public void openWithFlag(Activity context, boolean flag, String screenName) {
        if(delegate!=null && context!=null)delegate.openWithFlag(context, flag, screenName);
    }

    public void openRestaurant(Activity context, StrippedRestaurantCompact strippedRestaurantCompact, double impressionStartTime,String screenName) {
        if(delegate!=null) {
            if (!LoginHelper.isLoggedIn(context))
                delegate.openRestaurant(context,strippedRestaurantCompact,impressionStartTime,screenName);
        }
    }

    public void closeScreen(Activity context) {
        if(delegate!=null)delegate.closeScreen(context);
    }

    /**
     * Returns null when no handler is registered, so callers must handle a missing view model;
     * getFragment and getTypeTokenProvider do the same.
     */
    public ReviewsCarouselViewModel createViewModel(ReviewsCarouselData params) {
        if(delegate!=null)
            return delegate.createViewModel(params);

        return null;
    }

    public Fragment getFragment(String tabID, boolean sandboxForm) {
        if(delegate!=null)
            return delegate.getFragment(tabID, sandboxForm);

        return null;
    }

    /**
     * Reports the handler's signup setting, or false without a handler.
     */
    public boolean isDelegateActive(){
        if(delegate!=null)
            return delegate.isSignupEnabled();

        return false;
    }

    /**
     * Whether the host lets the rating prompt use the in-app review flow; false without a host.
     */
    public boolean isInAppReviewEnabled(){
        if(delegate!=null)
            return delegate.isInAppReviewEnabled();

        return false;
    }

    /**
     * Replaces the token that init took from the config.
     */
    public void setAccessUuid(String accessUuid) {
        accessToken = accessUuid;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Adds IsClosed to the shared fields, which is true when the restaurant is not delivering now.
     * restaurant must be non-null.
     */
    public static HashMap<String, Object> getRestaurantAnalytics(Restaurant restaurant){
        HashMap<String, Object> createFoodTimeMap = buildRestaurantAnalytics(restaurant);
        createFoodTimeMap.put("IsClosed", !restaurant.isDeliveringNow());
        return createFoodTimeMap;
    }
    /**
     * Keys appear only under conditions: AvgDeliveryTime only for non-empty text, and OfferText
     * only when the offer has text. With no offer, or empty offer text, the map gets HasOffer
     * false and no OfferText.
     */
    private static HashMap<String,Object> buildRestaurantAnalytics(Restaurant restaurant) {
        HashMap<String, Object> additionalData = new HashMap<>();
        if (!TextUtils.isEmpty(restaurant.getAverageDeliveryTimeDisplay())) {
            additionalData.put("AvgDeliveryTime", restaurant.getAverageDeliveryTimeDisplay());
        }
        additionalData.put("OnlinePaymentAccepted", restaurant.isHasOnlinePayment());
        // The minimum order is formatted with the restaurant's currency, placed before or after
        // the amount by the suffix flag.
        additionalData.put("MinimumOrderAmount", PaymentUtils.formatAmountWithSymbol(restaurant.getCurrency(), Double.valueOf(restaurant.getMinOrder()), restaurant.isCurrencySuffix()));
        ZOffer offer = restaurant.getOffer();
        if (offer == null || TextUtils.isEmpty(offer.getOfferText())) {
            additionalData.put("HasOffer", false);
        } else {
            additionalData.put("HasOffer", true);
            additionalData.put("OfferText", offer.getOfferText());
        }
        // True whenever the exclusive text is non-empty.
        additionalData.put("IsZomatoExclusive", !TextUtils.isEmpty(restaurant.getExclusiveZomatoText()));
        return additionalData;
    }

    public boolean isLoggedIn() {
        return delegate.isLoggedIn();
    }

    public void openSignup(FragmentActivity context, ZomalandSignupActionData signupData) {
        if(delegate!=null && context!=null)
            delegate.openSignup(context, signupData);
    }

    public long getDelegateTimestamp() {
        return delegate.getSessionTime();
    }

    public void openCart(FragmentActivity context, ZomalandCartActionData cartData) {
        if(delegate!=null && context!=null)
            delegate.openCart(context, cartData);
    }

    public TypeTokenProvider getTypeTokenProvider() {
        if(delegate==null)
            return null;

        return delegate.getTypeTokenProvider();
    }

    /**
     * Opens an email chooser with recipients, subject and debug info as the body. eventEmail comes
     * back as the request code in the activity's result.
     */
    public static void sendEmail(Activity context, String[] sendto, String subject, String titleText, int eventEmail) {
        Intent intent = new Intent("android.intent.action.SENDTO");
        // A SENDTO intent with mailto data matches only email apps.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", sendto);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", buildDebugInfo(context));
        try {
            context.startActivityForResult(Intent.createChooser(intent, titleText), eventEmail);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, ResourceUtils.getString(R.string.no_email_clients), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Joins version, city, network type, stored identifier, location, user id and device fields
     * into one text block. A missing uid prints as 0 and a missing app_id as empty.
     */
    public static String buildDebugInfo(Context context) {
        return "App Version  : " + NetworkClient.getAppVersion() + "\n" +
                "Present City : " + LocationKit.Companion.getCity() + "\n" +
                "Geo City     : " + LocationKit.Companion.getCity() + "\n" +
                "Connection   : " + NetworkUtils.getNetworkType2(context) + "\n" +
                "Identifier   : " + AppPreferences.getString("app_id", "") + "\n" +
                "Location     : " + LocationKit.Companion.getEntityLat() + " , " + LocationKit.Companion.getEntityLng() + "\n" +
                "User Id      : " + AppPreferences.getInt("uid", 0) +
                "\nUser Agent   : " + NetworkUtils.buildLanguageParams() + "&device=" + Build.MANUFACTURER + "," + Build.BRAND + "," + Build.MODEL + "Device Info      : " + Build.MANUFACTURER + ", " + Build.BRAND + ", " + Build.MODEL + "\n" +
                "Identifier(uuid) : " + AppPreferences.getString("app_id", "") + "\n";
    }

    /**
     * Picks the takeaway path for pickup carts and the order path otherwise, with the restaurant
     * id appended; for id 42 both end in "/42".
     */
    public static String getSavedCartUrl(SavedCart savedCart) {
        return savedCart.isPickup() ? "orderapp://takeaway/" + savedCart.getResId() : "orderapp://order/" + savedCart.getResId();
    }
}
