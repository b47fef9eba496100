package start;

import android.os.Looper;

import payments.zomato.clientbridge.TokenFetcher;
import payments.zomato.network.client.RetrofitProvider;
import payments.zomato.paymentkit.common.PaymentsGlobalStore;

import static org.robolectric.Shadows.shadowOf;

/** Points the app's base URL settings at the servers' stand-in, and lets answers arrive. */
public final class StandIn {

    private StandIn() {
    }

    public static void pointAppAt(String url) {
        // The payment kit, as its host app starts it: the API (it keeps the first base URL that it
        // is given) and the signed-in user's token.
        PaymentsGlobalStore.INSTANCE.initializeGlobals(RetrofitProvider.INSTANCE.getRetrofit(url + "payments/"),
                new UserToken(), "1", UserToken.TOKEN, "food", null);
    }

    /** The signed-in user's token, as the host app would fetch it. */
    static final class UserToken extends TokenFetcher {
        static final String TOKEN = "token";

        @Override
        public String doInBackground() {
            return TOKEN;
        }
    }

    /** Runs the main looper until the app's requests to the stand-in have been answered. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
