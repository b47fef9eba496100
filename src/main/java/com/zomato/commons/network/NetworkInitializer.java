/*
 * Sets up networking at app start: applies a stored pinning override key, builds the clients
 * through NetworkClient.init, then picks which client execute uses. The full client is chosen only
 * when the use_zomato_client preference is on and this is not the first run; otherwise the base
 * client is used and a ClientCheckTask is started whose result is ignored.
 */
package com.zomato.commons.network;

import android.content.Context;

import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.network.certificatePinning.PinnedTrustManager;
import com.zomato.commons.network.certificatePinning.ClientCheckTask;

public class NetworkInitializer {

  public static void initialize(NetworkConfig config, Context context) {
    // Runs before init so the override is already in place when init builds the pinned trust
    // manager.
    if (AppPreferences.containsKey("fb_token_dh")) {
      PinnedTrustManager.setOverrideKey(AppPreferences.getString("fb_token_dh", ""));
    }

    NetworkClient.init(config, context);
    boolean useNewClient = AppPreferences.getBoolean("use_zomato_client", true);
    boolean firstRun = AppPreferences.getBoolean("APP_FIRST_RUN", true);

    if (useNewClient && !firstRun) {
      NetworkClient.setUseFullClient(true);
    } else {
      NetworkClient.setUseFullClient(false);

      new ClientCheckTask() {
        @Override
        protected void onResult(boolean isEnabled) {

        }
      }.startCheck();
    }

    // Cleared after the choice above, so the first launch uses the base client and later launches
    // may use the full client.
    if (firstRun) {
      AppPreferences.setBoolean("APP_FIRST_RUN", false);
    }

  }
}
