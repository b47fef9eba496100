package start;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/** Points the app's base URL settings at the servers' stand-in, and lets answers arrive. */
public final class StandIn {

    private StandIn() {
    }

    public static void pointAppAt(String url) throws Exception {
        // The payment kit keeps the first base URL that it is given.
        call("payments.zomato.network.client.RetrofitProvider", "getRetrofit", url + "payments/");
    }

    /** Runs the main looper until the app's requests to the stand-in have been answered. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void call(String className, String method, String url) throws Exception {
        Class<?> type;
        try {
            type = Class.forName(className);
        } catch (ClassNotFoundException notInBuild) {
            return;
        }
        Object instance = type.getField("INSTANCE").get(null);
        type.getMethod(method, String.class).invoke(instance, url);
    }
}
