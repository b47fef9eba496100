package start;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;

import retrofit2.Retrofit;

import server.StandInServer;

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
