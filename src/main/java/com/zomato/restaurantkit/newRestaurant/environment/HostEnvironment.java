package com.zomato.restaurantkit.newRestaurant.environment;

import android.content.Context;

/**
 * Supplies the host app's version code and an Android context.
 */
public interface HostEnvironment {
    int getVersionCode();
    Context getContext();
}
