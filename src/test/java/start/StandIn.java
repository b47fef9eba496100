package start;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;


import server.StandInServer;

import com.library.zomato.jumbo2.JumboAppCommunicator;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.utils.BookingNavigator;
import com.zomato.commons.common.AnalyticsEvent;
import com.zomato.commons.common.CommonsBridge;
import com.zomato.commons.common.CommonsHost;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.ConfigSource;
import com.zomato.commons.network.NetworkConfig;
import com.zomato.commons.network.NetworkInitializer;
import com.zomato.commons.toggle.Toggleable;
import com.zomato.library.mediakit.photos.photo.PhotosActivity;
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import payments.zomato.clientbridge.TokenFetcher;
import payments.zomato.network.client.RetrofitProvider;
import payments.zomato.paymentkit.common.PaymentsGlobalStore;
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity;
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest;
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentSdk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Points the app's base URL settings at the servers' stand-in, and lets answers arrive. */
public final class StandIn {

    private StandIn() {
    }

    /**
     * Call this before building screens that send requests. The payment kit keeps the first base
     * URL, so a later call with another url leaves it where it was.
     */
    public static void pointAppAt(String url) {
        // The payment kit, as its host app starts it: the API (it keeps the first base URL that it
        // is given) and the signed-in user's token.
        PaymentsGlobalStore.INSTANCE.initializeGlobals(RetrofitProvider.INSTANCE.getRetrofit(url + "payments/"),
                new UserToken(), "1", UserToken.TOKEN, "food", null);
        // The app's own API client (commons' NetworkClient: booking and the other kits), as the
        // Application's start-up initializes it, with the stand-in as its base URL.
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.init(app);
        ResourceUtils.setThemeContext(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // A fixed ANDROID_ID and APP_FIRST_RUN=false mean code reading the device id or the
        // first-run flag finds set values.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        AppPreferences.setBoolean("APP_FIRST_RUN", false);
        Host host = new Host(app);
        // The bridge gets the same host that NetworkInitializer gets next.
        CommonsBridge.getInstance().attach(host);
        NetworkInitializer.initialize(new NetworkConfig(new Api(url)), host);
        // A test that set up the app's analytics itself keeps its own.
        try {
            // The private static appCommunicator is read directly. Null means setup has not run,
            // and only then is the logging-only Jumbo installed.
            Field analytics = JumboTracker.class.getDeclaredField("appCommunicator");
            analytics.setAccessible(true);
            if (analytics.get(null) == null) {
                JumboTracker.setup(new Jumbo(app));
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the run instead of leaving analytics unset.
            throw new IllegalStateException(e);
        }
        // The food-at-work SDK, as the host app starts it (the app's FoodAtWorkManager).
        FawHost.start(app, url);
    }

    /**
     * The intent that the host app's own code builds for a screen it opens through a kit: the
     * payment options screen comes from the payment kit's PaymentSdk (extra page=manage for the
     * manage page, amount=... for the order's amount). Other screens are opened as named.
     */
    static Intent asHostWould(Intent intent) {
        // Only the component's class name decides the branch. An intent with no component throws
        // NullPointerException.
        if (PhotosActivity.class.getName().equals(intent.getComponent().getClassName())) {
            // The ordering menu opens the photos screen with the restaurant's id and tab as ints.
            for (String key : new String[]{"res_id", "position"}) {
                if (intent.hasExtra(key)) {
                    // Values arrive as strings from start.extras. A non-numeric value, or one
                    // already stored as an int (getStringExtra then gives null), makes parseInt
                    // throw.
                    intent.putExtra(key, Integer.parseInt(intent.getStringExtra(key)));
                }
            }
            return intent;
        }
        if (WriteReviewActivity.class.getName().equals(intent.getComponent().getClassName())) {
            // The restaurant page opens the write-review screen with the restaurant's id as an int.
            return intent.putExtra("res_id", Integer.parseInt(extra(intent, "res_id", "1001")));
        }
        if (CheckAvailabilityActivity.class.getName().equals(intent.getComponent().getClassName())) {
            // A restaurant's booking, as the restaurant page starts it (extras res_id, name, provider).
            RestaurantCompact restaurant = new RestaurantCompact();
            restaurant.setId(Integer.parseInt(extra(intent, "res_id", "1001")));
            restaurant.setName(extra(intent, "name", "The Stand-in Bistro"));
            restaurant.setMezzoProvider(extra(intent, "provider", ""));
            // A bare activity acts as the caller so BookingNavigator builds the intent itself. Its
            // started intent replaces the given one: only res_id, name, provider and source are
            // carried over.
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            BookingNavigator.startCheckAvailability(page, new BookingItemModelData().init(restaurant), intent.getStringExtra("source"));
            return shadowOf(page).getNextStartedActivity();
        }
        if (!PaymentOptionsActivity.class.getName().equals(intent.getComponent().getClassName())) {
            return intent;
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK is built with the same TOKEN that pointAppAt gave the payment kit.
        PaymentSdk sdk = new PaymentSdk(host, "food", "1", UserToken.TOKEN, new UserToken(), null);
        // Missing amount or city_id extras reach the request as null.
        PaymentMethodRequest request = new PaymentMethodRequest(intent.getStringExtra("amount"), intent.getStringExtra("city_id"),
                null, null, null, null, null, null, null);
        // Any page other than "manage", or none, gives the select-payment intent.
        return "manage".equals(intent.getStringExtra("page"))
                ? sdk.getManagePaymentsIntent(host, request) : sdk.getSelectPaymentIntent(host, request);
    }

    /**
     * Only a missing extra gets the fallback; an empty string is kept.
     */
    private static String extra(Intent intent, String key, String otherwise) {
        String value = intent.getStringExtra(key);
        return value == null ? otherwise : value;
    }

    /** The app's network settings, with the stand-in's address as the base URL. */
    private static final class Api implements ConfigSource {
        private final String baseUrl;

        Api(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public boolean isLoggingEnabled() { return false; }
        public int getBetaAppVersion() { return 0; }
        public String getSecondaryId() { return ""; }
        /**
         * Auth is off and every token, cookie and uuid is empty. setAccessUuid drops its value, so
         * getAccessUuid stays empty.
         */
        public boolean isAuthEnabled() { return false; }
        public String getApiKey() { return "key"; }
        public String getClientId() { return "client"; }
        public String getUserAgent() { return "start"; }
        public int getAppVersion() { return 1; }
        public int getLogLevel() { return 0; }
        public boolean isBetaEnabled() { return false; }
        public String getBaseUrl() { return baseUrl; }
        public String getDeviceId() { return "device"; }
        public String getAuthToken() { return ""; }
        public String getAccessUuid() { return ""; }
        public void setAccessUuid(String uuid) { }
        public boolean isDebugMode() { return false; }
        public String getCookieName() { return ""; }
        public String getCookieValue() { return ""; }
    }

    /** The Application as commons sees it: no location, analytics or deep links on this host. */
    private static final class Host extends ContextWrapper implements CommonsHost {
        Host(Context base) {
            super(base);
        }

        public double getUserLatitude() { return 0; }
        public double getUserLongitude() { return 0; }
        public double getLatitude2() { return 0; }
        public double getLongitude2() { return 0; }
        public String getCityName() { return ""; }
        public void logScreen(String key) { }
        public void trackEvent2(AnalyticsEvent analyticsEvent) { }
        public String getDeviceId2() { return ""; }
        public void openDeepLink(Context context, Bundle bundle, String url) { }
        public void logEvent(Context context, String key, String type, String eventId, String message) { }
        public void openActivity(Activity activity, boolean opennow, String key) { }
        public void trackScreen(Activity activityClass) { }
        public void setUserId(String key) { }
        public void setUserProperty(String key, String userId) { }
        public List<Toggleable> getItems() { return Collections.emptyList(); }
        public String getSessionToken() { return ""; }
    }

    /** The app's analytics set up as at its start, in logging-only mode: nothing leaves the machine. */
    private static final class Jumbo implements JumboAppCommunicator {
        private final Context context;

        Jumbo(Context context) {
            this.context = context;
        }

        public Context getContext() { return context; }
        /**
         * Legacy analytics preferences go to their own "jumbo_legacy" file.
         */
        public SharedPreferences getLegacyPrefs() { return context.getSharedPreferences("jumbo_legacy", Context.MODE_PRIVATE); }
        public void logException(Throwable error) { }
        public void logMessage(String tag, String message) { }
        public boolean isLoggingOnly() { return true; }
        public String getDeviceId() { return "device"; }
        public String getUserId() { return "0"; }
        public String getVersionName() { return "1.0"; }
        public String getAppVersion() { return "1"; }
        public String getAppType() { return "consumer"; }
        public int getLocation() { return 0; }
        public Map<String, String> getExtraParams() { return Collections.emptyMap(); }
    }

    /** The signed-in user's token, as the host app would fetch it. */
    public static final class UserToken extends TokenFetcher {
        /**
         * The one TOKEN is shared by initializeGlobals, PaymentSdk and doInBackground.
         */
        static final String TOKEN = "token";

        @Override
        public String doInBackground() {
            return TOKEN;
        }
    }

    /** Runs the main looper until the app's requests to the stand-in have been answered. */
    public static void settle() throws InterruptedException {
        // A slow machine may still be reading the stand-in's last answer: wait for a quiet second.
        long end = System.currentTimeMillis() + 20_000;
        for (int i = 0; i < 30 || (StandInServer.quietFor() < 1000 && System.currentTimeMillis() < end); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs whatever the final sleep let arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
