/*
 * Holds an icon string and a FireSafety payload for one list row of type 133, set once in the
 * constructor and exposed through getters only.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.restaurantkit.newRestaurant.data.FireSafety;

public class FireSafetyData implements CustomRestaurantData {
    private FireSafety fireSafety;
    private String icon;

    public FireSafetyData(String icon, FireSafety fireSafety) {
        this.fireSafety = fireSafety;
        this.icon = icon;
    }

    public String getIcon() { return icon; }

    public FireSafety getFireSafety() {
        return fireSafety;
    }

    @Override
    public int getType() {
        return 133;
    }
}
