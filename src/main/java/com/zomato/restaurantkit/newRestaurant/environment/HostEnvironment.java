package com.zomato.restaurantkit.newRestaurant.environment;

import android.content.Context;

/**
 * Supplies the host app's version code, an Android context and the city id its requests carry.
 */
public interface HostEnvironment {
    int getVersionCode();
    Context getContext();

    /** The city id that the host sends with its requests (the photo details call's city_id). */
    int getRequestParams();
}
