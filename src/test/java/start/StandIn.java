package start;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import retrofit2.Retrofit;

import server.StandInServer;

import com.library.zomato.jumbo2.JumboAppCommunicator;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.commons.common.CommonsHost;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.ConfigSource;
import com.zomato.commons.network.NetworkConfig;
import com.zomato.commons.network.NetworkInitializer;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.toggle.Toggleable;
import com.zomato.commons.common.AnalyticsEvent;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.host.ReviewHost;
import com.zomato.library.mediakit.photos.photo.PhotosActivity;
import com.zomato.library.mediakit.reviews.display.network.ReviewService;

import payments.zomato.clientbridge.TokenFetcher;
import payments.zomato.network.client.RetrofitProvider;
import payments.zomato.paymentkit.common.PaymentsGlobalStore;
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity;
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest;
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentSdk;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Points the app's base URL settings at the servers' stand-in, and lets answers arrive. */
public final class StandIn {

    private StandIn() {
    }

    public static void pointAppAt(String url) {
        // The payment kit, as its host app starts it: the API (it keeps the first base URL that it
        // is given) and the signed-in user's token.
        PaymentsGlobalStore.INSTANCE.initializeGlobals(answersOnMainThread(RetrofitProvider.INSTANCE.getRetrofit(url + "payments/")),
                new UserToken(), "1", UserToken.TOKEN, "food", null);
        // The food-at-work SDK, as the host app starts it (the app's FoodAtWorkManager).
        FawHost.start(org.robolectric.RuntimeEnvironment.getApplication(), url);
    }

    /**
     * The app as it starts (its Application class is not in the tree): the payment kit as above,
     * the app's own API client (commons) with its analytics (jumbo), and the media kit's host.
     */
    public static void startApp(String url) {
        pointAppAt(url);
        App app = new App(org.robolectric.RuntimeEnvironment.getApplication());
        AppPreferences.init(app);
        ResourceUtils.setThemeContext(app, androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        AppPreferences.setBoolean("APP_FIRST_RUN", false);
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "android-id");
        NetworkInitializer.initialize(new NetworkConfig(new Config(url)), app);
        answersOnMainThread(RetrofitServiceFactory.class, RetrofitServiceFactory.create(ReviewService.class));
        HostHolder.host = mediaKitHost();
        // The app's analytics (jumbo), which the client's headers read; it only writes its log here.
        JumboTracker.setup((JumboAppCommunicator) Proxy.newProxyInstance(JumboAppCommunicator.class.getClassLoader(),
                new Class<?>[]{JumboAppCommunicator.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getContext":
                            return app;
                        case "isLoggingOnly":
                            return true;
                        case "getLocation":
                            return 1;
                        case "getExtraParams":
                            return new java.util.HashMap<String, String>();
                        case "getLegacyPrefs":
                            return app.getSharedPreferences("legacy", Context.MODE_PRIVATE);
                        default:
                            return method.getReturnType() == String.class ? "1" : null;
                    }
                }));
    }

    /** The commons client keeps the Retrofit that it built; it is given the main-thread executor too. */
    private static void answersOnMainThread(Class<?> owner, Object built) {
        try {
            Field kept = owner.getDeclaredField("retrofit");
            kept.setAccessible(true);
            Handler main = new Handler(Looper.getMainLooper());
            kept.set(null, ((Retrofit) kept.get(null)).newBuilder().callbackExecutor(main::post).build());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The media kit's host, as the app implements it: the kit's own photo viewer is on, its API
     * client is the app's; everything else answers as a signed-out user's app would (no, 0, none).
     */
    static ReviewHost mediaKitHost() {
        return (ReviewHost) Proxy.newProxyInstance(ReviewHost.class.getClassLoader(), new Class<?>[]{ReviewHost.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isEnabled":
                            return true;
                        case "getNetworkClient":
                            return RetrofitServiceFactory.create(ReviewService.class);
                        case "toString":
                            return "MediaKitHost";
                        default:
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? Boolean.FALSE : type == int.class ? 0
                                    : type == double.class ? 0d : type == long.class ? 0L : null;
                    }
                });
    }

    /**
     * On a device Retrofit hands answers to the main thread; on the JVM under Robolectric it would
     * answer on OkHttp's threads. The kit's one client is given the main-thread executor that
     * Retrofit uses on Android.
     */
    private static Retrofit answersOnMainThread(Retrofit retrofit) {
        Handler main = new Handler(Looper.getMainLooper());
        Retrofit onMain = retrofit.newBuilder().callbackExecutor(main::post).build();
        try {
            Field kept = RetrofitProvider.class.getDeclaredField("retrofit");
            kept.setAccessible(true);
            kept.set(null, onMain);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return onMain;
    }

    /**
     * The intent that the host app's own code builds for a screen it opens through a kit: the
     * payment options screen comes from the payment kit's PaymentSdk (extra page=manage for the
     * manage page, amount=... for the order's amount). Other screens are opened as named.
     */
    static Intent asHostWould(Intent intent) {
        if (PhotosActivity.class.getName().equals(intent.getComponent().getClassName())) {
            // The ordering menu opens the photos screen with the restaurant's id and tab as ints.
            for (String key : new String[]{"res_id", "position"}) {
                if (intent.hasExtra(key)) {
                    intent.putExtra(key, Integer.parseInt(intent.getStringExtra(key)));
                }
            }
            return intent;
        }
        if (!PaymentOptionsActivity.class.getName().equals(intent.getComponent().getClassName())) {
            return intent;
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentSdk sdk = new PaymentSdk(host, "food", "1", UserToken.TOKEN, new UserToken(), null);
        PaymentMethodRequest request = new PaymentMethodRequest(intent.getStringExtra("amount"), intent.getStringExtra("city_id"),
                null, null, null, null, null, null, null);
        return "manage".equals(intent.getStringExtra("page"))
                ? sdk.getManagePaymentsIntent(host, request) : sdk.getSelectPaymentIntent(host, request);
    }

    /** The app's settings as the commons network client reads them. */
    static final class Config implements ConfigSource {
        private final String url;

        Config(String url) {
            this.url = url;
        }

        @Override public boolean isLoggingEnabled() { return false; }
        @Override public int getBetaAppVersion() { return 0; }
        @Override public String getSecondaryId() { return ""; }
        @Override public boolean isAuthEnabled() { return false; }
        @Override public String getApiKey() { return "key"; }
        @Override public String getClientId() { return "client"; }
        @Override public String getUserAgent() { return "start"; }
        @Override public int getAppVersion() { return 1; }
        @Override public int getLogLevel() { return 0; }
        @Override public boolean isBetaEnabled() { return false; }
        @Override public String getBaseUrl() { return url; }
        @Override public String getDeviceId() { return "device"; }
        @Override public String getAuthToken() { return ""; }
        @Override public String getAccessUuid() { return ""; }
        @Override public void setAccessUuid(String uuid) { }
        @Override public boolean isDebugMode() { return false; }
        @Override public String getCookieName() { return ""; }
        @Override public String getCookieValue() { return ""; }
    }

    /** The app's callbacks as the commons network client reads them. */
    static final class App extends ContextWrapper implements CommonsHost {
        App(Context base) {
            super(base);
        }

        @Override public double getUserLatitude() { return 0; }
        @Override public double getUserLongitude() { return 0; }
        @Override public double getLatitude2() { return 0; }
        @Override public double getLongitude2() { return 0; }
        @Override public String getCityName() { return ""; }
        @Override public void logScreen(String key) { }
        @Override public void trackEvent2(AnalyticsEvent event) { }
        @Override public String getDeviceId2() { return "device"; }
        @Override public void openDeepLink(Context context, Bundle bundle, String url) { }
        @Override public void logEvent(Context context, String key, String type, String eventId, String message) { }
        @Override public void openActivity(Activity activity, boolean opennow, String key) { }
        @Override public void trackScreen(Activity activity) { }
        @Override public void setUserId(String key) { }
        @Override public void setUserProperty(String key, String userId) { }
        @Override public List<Toggleable> getItems() { return Collections.emptyList(); }
        @Override public String getSessionToken() { return ""; }
    }

    /** The signed-in user's token, as the host app would fetch it. */
    public static final class UserToken extends TokenFetcher {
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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
