/*
 * Resets CommonsBridge, then sets up preferences, the theme context, the application provider and
 * networking, in that order. It finishes by attaching CommonsBridge to the context, so a repeated
 * call starts again from a reset bridge.
 */
package com.application.zomato.startup;

import android.content.Context;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.network.NetworkConfigHolder;
import com.zomato.commons.common.CommonsBridge;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.NetworkConfig;
import com.zomato.commons.network.NetworkInitializer;
import com.zomato.ui.android.b.ApplicationProvider;

public class CoreKitInitializer {
    public static void initialize(Context context) {
        CommonsBridge.reset();

        AppHelper.logString("CoreKit", " initializeCoreKit");
        AppSettings.init(context);
        ResourceUtils.setThemeContext(context, R.style.AppTheme);
        ApplicationProvider.initialize(context);
        initNetworking(context);
        CommonsBridge.getInstance().attach(context);
    }

    private static void initNetworking(Context context) {
        // Builds a new NetworkConfig from the holder's config before initializing the network
        // layer with it.
        NetworkInitializer.initialize(new NetworkConfig(NetworkConfigHolder.getNetworkConfig()), context);
    }
}
