// Stand-in for Fabric (io.fabric.sdk.android), which the registry does not serve: remembers that
// it was started so Crashlytics calls can check it, and nothing more.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static boolean initialized;

    /**
     * The context and kits are ignored; the real Fabric starts the kits.
     */
    public static void with(Context context, Object... kits) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
