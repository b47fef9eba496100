package start;

import android.app.Application;

/**
 * The app as the host runs it. On a device Retrofit sees the Dalvik VM and hands every answer to
 * the main thread, where the screens' callbacks touch their views; on the JVM it would answer on
 * OkHttp's threads. Retrofit's platform is chosen once, here, as a device chooses it.
 */
public class HostApplication extends Application {

    static {
        chooseDevicePlatform();
    }

    static void chooseDevicePlatform() {
        // The real VM name is kept and restored in finally. Only Retrofit's one-time platform
        // check sees "Dalvik".
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Initializing retrofit2.Platform now runs its static platform choice while the
            // property still says Dalvik.
            Class.forName("retrofit2.Platform", true, HostApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
