package start;

import com.application.zomato.app.ZomatoApp;
import com.application.zomato.network.ApiConfig;

import java.io.File;

import server.StandInServer;

/**
 * The app as a device starts it: its own Application (ZomatoApp) creates the kits. Only the base URL
 * is pointed at the servers' stand-in first, which starts here because Robolectric creates the
 * Application before a test runs.
 */
public class StartedApp extends ZomatoApp {

    static {
        HostApplication.chooseDevicePlatform();
    }

    public static StandInServer server;

    @Override
    public void onCreate() {
        server = new StandInServer(new File("stubs/server/data")).start();
        ApiConfig.baseUrl = server.url();
        super.onCreate();
    }
}
