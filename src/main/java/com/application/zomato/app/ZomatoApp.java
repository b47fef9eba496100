package com.application.zomato.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.application.zomato.app.communicator.OrderingCommunicatorRegistrarKt;
import com.application.zomato.app.communicator.ZomatoMediaKitCommunicator;
import com.application.zomato.reviewdraft.LocationCache;
import com.application.zomato.foodatwork.ZomatoFoodAtWorkCommunicator;
import com.application.zomato.foodatwork.utils.FoodAtWorkManager;
import com.application.zomato.location.LocationManager2;
import com.application.zomato.location.LocationTracker;
import com.application.zomato.location.search.ConsumerLocationSearchActivity;
import com.application.zomato.network.ApiConfig;
import com.zomato.notifications.NotificationManager2;
import com.zomato.library.payments.common.PaymentSession;
import com.application.zomato.routers.DeepLinkRouter;
import com.application.zomato.R;
import com.application.zomato.feedback.EmailIntents;
import com.application.zomato.shortcuts.StartupHelper;
import com.application.zomato.startup.AppSettings;
import com.zomato.zdatakit.callbacks.Titled;
import com.application.zomato.startup.BookingSdkInitializer;
import com.application.zomato.startup.CoreKitInitializer;
import com.application.zomato.startup.OrderSdkInitializer;
import com.application.zomato.tracking2.AnalyticsTracker;
import com.clevertap.android.sdk.CleverTapAPI;
import com.library.zomato.chat.ChatManager;
import com.library.zomato.chat.ChatPrefs;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.ordering.location.BaseLocationManager;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.LocationKitCommunicator;
import com.library.zomato.ordering.location.model.City;
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig;
import com.zomato.commons.common.AnalyticsEvent;
import com.zomato.commons.common.CommonsHost;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.toggle.Toggleable;
import com.zomato.library.mediakit.host.HostHolder;

import java.util.Collections;
import java.util.List;

import payments.zomato.clientbridge.TokenFetcher;
import payments.zomato.network.client.RetrofitProvider;
import payments.zomato.paymentkit.common.PaymentsGlobalStore;

/**
 * The Application: creates the kits through the app's start-up classes and is the host the kits
 * call back (commons' CommonsHost, chat's ChatHost, the location kit's LocationKitCommunicator). Also holds the app-wide location state that
 * LocationTracker fills in.
 */
public class ZomatoApp extends Application implements CommonsHost, ChatManager.ChatHost, LocationKitCommunicator,
        PaymentSession.PaymentSessionHost, Titled {

    /**
     * Null until onCreate runs.
     */
    private static ZomatoApp instance;

    public int currentCityId;
    public double latitude;
    public double longitude;
    /** Seconds since the epoch of the last location callback (LocationTracker divides by 1000). */
    public long timestampMillis;
    /** 1 searching, 2 fix found, 3 location identified, 5 failed or no city, 0 disabled. */
    public int locationState;
    public LocationManager locationManager;
    public LocationTracker locationListener;
    /** Map marker icons; UploadManager trims it when the native heap runs high. */
    public LruReferenceCache<String, Bitmap> markerIconCache;

    /**
     * Stays false until markAppReady is called; nothing in this class sets it otherwise.
     */
    private boolean appReady;
    /**
     * Whether the last OrderSdkInitializer run reported success.
     */
    private boolean orderSdkInitialized;

    public static ZomatoApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Taken before super.onCreate so the recorded start covers it.
        long startTime = System.currentTimeMillis();
        super.onCreate();
        // Set before the initializers so that anything they run can reach the app through
        // getInstance().
        instance = this;
        com.application.zomato.tracking2.AppLifecycleTracker.INSTANCE.markAppCreateStart(startTime);
        CoreKitInitializer.initialize(this);
        UiKitInitializerKt.initUiKit(this);
        JumboTracker.setup(AppConfigProvider.getInstance());
        HostHolder.register(new ZomatoMediaKitCommunicator(this));
        LocationCache.init(this);
        com.application.zomato.upload.UploadManager.setContext(this);
        RequestWrapper.init(this);
        RemoteConfigManager.setDefaults();
        // 0 when no city has been stored yet.
        currentCityId = AppSettings.getInt("city_id", 0);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Created before any location request, since fallbackToAndroidLocation hands it to the
        // LocationManager.
        locationListener = new LocationTracker();
        LocationKit.Companion.initialize(this);
        // The token given here is the one stored at start-up. UserTokenFetcher reads the stored
        // token each time it is asked.
        PaymentsGlobalStore.INSTANCE.initializeGlobals(RetrofitProvider.INSTANCE.getRetrofit(ApiConfig.baseUrl + "payments/"),
                new UserTokenFetcher(), "1", AppSettings.getString("access_token", ""), "food", null);
        // The communicator is registered first: OrderSDK reads its delegate from the registry when
        // it is created, and hands it to LocationKit in init.
        OrderingCommunicatorRegistrarKt.register(this);
        // May be false; isOrderSdkInitialized runs the initializer again.
        orderSdkInitialized = OrderSdkInitializer.initialize(this);
        BookingSdkInitializer.launchBooking(this);
        NotificationManager2.initialize(this, new NotificationConfigProvider(this), new NotificationChannelProvider());
        initFoodAtWork();
        registerActivityLifecycleCallbacks(new AppLifecycleTracker());
        StartupHelper.INSTANCE.registerShortcuts(this);
        StartupHelper.INSTANCE.buildShortcuts(this);
        // Last, so the marked span covers every initializer above.
        com.application.zomato.tracking2.AppLifecycleTracker.INSTANCE.markAppCreateEnd();
    }

    /**
     * Creates the ordering kit again (with the token stored now, e.g. after a sign-in) and says
     * whether it came up.
     */
    public boolean isOrderSdkInitialized() {
        orderSdkInitialized = OrderSdkInitializer.initialize(this);
        return orderSdkInitialized;
    }

    /**
     * Hands the food-at-work SDK the app's communicator (once; FoodAtWorkManager does nothing while
     * the feature is off). The food-at-work tab calls it again in case the SDK is not up yet.
     */
    public void initFoodAtWork() {
        // Each call hands over a new communicator.
        FoodAtWorkManager.INSTANCE.initCommunicator(new ZomatoFoodAtWorkCommunicator(this));
    }

    public boolean isAppReady() {
        return appReady;
    }

    public void markAppReady() {
        appReady = true;
    }

    /** The work the app runs once a session starts: the remote config is fetched again. */
    public void refreshJobs() {
        RemoteConfigManager.Companion.fetchRemoteConfig();
    }

    public boolean isLocationAvailable() {
        // Exactly 0,0 counts as no location, so a real fix there reads as unavailable.
        return latitude != 0.0 || longitude != 0.0;
    }

    public void startLocationCheck(Activity activity) {
        // State 1 also makes refreshLocation skip, so a search in progress is not requested twice.
        locationState = 1;
        locationListener.callPending = true;
        locationListener.notifyLocationSearchStarted();
        fallbackToAndroidLocation();
    }

    public void startLocationCheckForFragment(Fragment fragment) {
        // A detached fragment starts nothing and leaves locationState as it was.
        if (fragment.getActivity() != null) {
            startLocationCheck(fragment.getActivity());
        }
    }

    public void cancelLocationCheck() {
        // Only clears the flag; a location request already made is not removed here.
        locationListener.callPending = false;
    }

    public void refreshLocation() {
        // Runs only with no fix yet and no search in progress.
        if (!isLocationAvailable() && locationState != 1) {
            fallbackToAndroidLocation();
        }
    }

    /** Asks Android's own location service for one fix (the tracker removes its updates after it). */
    public void fallbackToAndroidLocation() {
        // Either permission is enough. With neither, the tracker is told location is disabled and
        // nothing is requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            locationListener.notifyLocationDisabled();
            return;
        }
        // The network provider is preferred to GPS; with both off there is no provider.
        String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            locationListener.notifyLocationDisabled();
            return;
        }
        try {
            // Zero minimum time and distance, so the first fix comes as soon as the provider has
            // one. This overload delivers on the calling thread's Looper, so that thread needs
            // one.
            locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
        } catch (SecurityException e) {
            locationListener.notifyLocationDisabled();
        }
    }

    /** A deep link the app was opened with. */
    public void logEvent(Uri uri, Bundle bundle) {
        AnalyticsTracker.track("DeeplinkOpened", "deeplink", uri.getHost(), uri.toString());
    }

    /** Tells a running chat what the user just did (1 favourite, 2 review, 3 photos). */
    public void sendChatMessage(int type) {
        // Nothing is sent while no chat view exists, and the action is not kept for later.
        if (ChatManager.reactRootView != null) {
            Bundle properties = ChatManager.getInstance().getAppProperties();
            // The whole property bundle is read, changed and written back, so the other properties
            // are kept.
            properties.putInt("user_action", type);
            ChatManager.getInstance().setAppProperties(properties);
        }
    }

    // ChatManager.ChatHost

    @Override
    public int getCityId() {
        return currentCityId;
    }

    @Override
    public String getAppType() {
        return "consumer";
    }

    @Override
    public int getAppVersionCode() {
        return ApiConfig.APP_VERSION;
    }

    @Override
    public void setChatHeader(String title) {
        ChatPrefs.setChatHeader(title);
    }

    // LocationKitCommunicator: the app's location state, and its own location search screen

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public BaseLocationManager getLocationState() {
        return LocationManager2.instance;
    }

    @Override
    public void start(Activity activity, LocationSearchActivityStarterConfig config) {
        activity.startActivity(ConsumerLocationSearchActivity.Companion.createIntent(activity, config));
    }

    @Override
    public void startForResult(Activity activity, LocationSearchActivityStarterConfig config, int requestCode) {
        ConsumerLocationSearchActivity.Companion.startForResult(activity, config, requestCode);
    }

    @Override
    public Intent createIntent(Activity activity, LocationSearchActivityStarterConfig config) {
        return ConsumerLocationSearchActivity.Companion.createIntent(activity, config);
    }

    // CommonsHost

    @Override
    public double getUserLatitude() {
        return latitude;
    }

    @Override
    public double getUserLongitude() {
        return longitude;
    }

    @Override
    public double getLatitude2() {
        return latitude;
    }

    @Override
    public double getLongitude2() {
        return longitude;
    }

    @Override
    public String getCityName() {
        City city = LocationManager2.instance.getCity();
        // The name is empty while no city is known.
        return city != null ? city.getName() : "";
    }

    @Override
    public void logScreen(String key) {
        AnalyticsTracker.trackEvent(key);
    }

    @Override
    public void trackEvent2(AnalyticsEvent analyticsEvent) {
        AnalyticsTracker.trackEvent(analyticsEvent.eventName);
    }

    @Override
    public String getDeviceId2() {
        return NetworkClient.getDeviceId();
    }

    @Override
    public void openDeepLink(Context context, Bundle bundle, String url) {
        Intent intent = new Intent(context, DeepLinkRouter.class).setData(Uri.parse(url));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // Needed when starting an activity from a non-Activity context such as the
            // Application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void logEvent(Context context, String key, String type, String eventId, String message) {
        AnalyticsTracker.track(key, type, eventId, message);
    }

    /** The kits ask for sign-in this way (opennow: straight away, else with a result). */
    @Override
    public void openActivity(Activity activity, boolean opennow, String key) {
        AppHelper.openLoginActivity(!opennow, activity, key);
    }

    @Override
    public void trackScreen(Activity activityClass) {
        AnalyticsTracker.trackEvent(activityClass.getClass().getSimpleName());
    }

    @Override
    public void setUserId(String key) {
        // Identity is the profile key CleverTap identifies a user by.
        CleverTapAPI.getDefaultInstance(this).pushProfile(Collections.singletonMap("Identity", key));
    }

    @Override
    public void setUserProperty(String key, String userId) {
        // The second argument is the property's value.
        CleverTapAPI.getDefaultInstance(this).pushProfile(Collections.singletonMap(key, userId));
    }

    @Override
    public List<Toggleable> getItems() {
        // No toggles are offered.
        return Collections.emptyList();
    }

    @Override
    public String getSessionToken() {
        return AppSettings.getString("access_token", "");
    }

    /** The payment kit's token, the signed-in user's. */
    private static final class UserTokenFetcher extends TokenFetcher {
        @Override
        public String doInBackground() {
            // Read at each call, so it follows sign-in and sign-out; empty when signed out.
            return AppSettings.getString("access_token", "");
        }
    }

    // PaymentSession.PaymentSessionHost: the ordering kit attaches the app as the payment session's
    // host. The signed-in user's contact details come from the stored profile; amounts, wallet and
    // points are not kept by the app (the cart hands its amount to the payment kit itself).

    @Override
    public void onAttached(Context context) {
    }

    @Override
    public double getPayableAmount() {
        return 0;
    }

    @Override
    public double getWalletBalance() {
        return 0;
    }

    @Override
    public String getCurrencyCode() {
        return "";
    }

    @Override
    public int getLoyaltyPoints() {
        return 0;
    }

    @Override
    public String getEmail() {
        return AppSettings.getString("email", "");
    }

    @Override
    public String getPhoneNumber() {
        return AppSettings.getString("phone", "");
    }

    /** The subject of a feedback mail (FeedbackPage reads the Application as Titled). */
    @Override
    public String getName() {
        return getString(R.string.app_name);
    }

    /** What a feedback carries about the app and the device: the mail's body and the sent feedback's attachment. */
    @Override
    public String getLabel(Context context) {
        // The city goes in as its id, not its name, and the user as the stored uid.
        return new EmailIntents.EmailDetails.Builder()
                .setAppVersion(String.valueOf(ApiConfig.APP_VERSION))
                .setCity(String.valueOf(currentCityId))
                .setUserId(String.valueOf(AppSettings.getUid()))
                .setDeviceInfo(Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE)
                .buildReport();
    }
}
