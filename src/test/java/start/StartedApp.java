package start;

import android.os.AsyncTask;
import android.provider.Settings;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.application.zomato.app.ZomatoApp;
import com.facebook.FacebookSdk;
import com.application.zomato.network.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.ThreadPoolExecutor;

import server.StandInServer;

/**
 * The app as a device starts it: its own Application (ZomatoApp) creates the kits. Only the base URL
 * is pointed at the servers' stand-in first, which starts here because Robolectric creates the
 * Application before a test runs.
 */
public class StartedApp extends ZomatoApp {

    static {
        // Runs once, when the class loads, ahead of every onCreate in this process.
        HostApplication.chooseDevicePlatform();
    }

    public static StandInServer server;
    private static int port;

    @Override
    public void onCreate() {
        try {
            // One port for the fork's tests: the app's code caches API clients with the first base URL.
            server = new StandInServer(new File("stubs/server/data"), port).start();
            port = server.port();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ApiConfig.baseUrl = server.url();
        // A device starts each run in a new process; here the payment kit's API, which it keeps from
        // the first start, would still name an earlier test's stand-in.
        try {
            java.lang.reflect.Field cached = payments.zomato.network.client.RetrofitProvider.class.getDeclaredField("retrofit");
            cached.setAccessible(true);
            // This field is static, so it takes no receiver; globalService below is a field of the
            // INSTANCE object.
            cached.set(null, null);
            java.lang.reflect.Field service = payments.zomato.paymentkit.common.PaymentsGlobalStore.class.getDeclaredField("globalService");
            service.setAccessible(true);
            service.set(payments.zomato.paymentkit.common.PaymentsGlobalStore.INSTANCE, null);
        } catch (ReflectiveOperationException e) {
            // If a field is renamed, the start stops here rather than keeping the earlier test's
            // client.
            throw new IllegalStateException(e);
        }
        com.library.tonguestun.faworderingsdk.network.RetrofitClient.Companion.setBaseUrl(server.url() + "faw/");
        // A device has an ANDROID_ID; Robolectric's is empty until set.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        // On a device WorkManager starts from the manifest's startup provider, which Robolectric doesn't
        // run; its instance outlives one test's Application.
        try {
            // This throws IllegalStateException while WorkManager is uninitialized, and
            // initializing it twice throws too, hence the check first.
            WorkManager.getInstance(this);
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(this, new Configuration.Builder().build());
        }
        // On a device the Facebook SDK starts from its library's init provider, which Robolectric
        // doesn't run; its background work (app settings and events from Facebook's host) is dropped.
        FacebookSdk.setExecutor(command -> { });
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        FacebookSdk.setApplicationId("0");
        FacebookSdk.sdkInitialize(this);
        // A new process has no media-kit host yet (HostHolder keeps the first it is given) and opens
        // the review drafts afresh: here an earlier test's app would still hold both.
        com.zomato.library.mediakit.host.HostHolder.host = null;
        com.application.zomato.reviewdraft.ReviewDraftManager.database = null;
        super.onCreate();
        // The start's client check writes preferences from a background task. A device's process
        // outlives it; here it would run on into the next test's Application and, caught by the
        // reset of the shared preferences' queue, keep their lock: wait for it a little.
        ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // At most 100 waits of 50 ms, about 5 s; after that the start goes on even if tasks still
        // run.
        for (int waited = 0; waited < 100 && background.getActiveCount() > 0; waited++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keeps the interrupt for the caller and stops waiting.
                Thread.currentThread().interrupt();
                break;
            }
        }
    }
}
