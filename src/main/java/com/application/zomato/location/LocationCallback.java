/*
 * Declares the callbacks LocationTracker fires to its listeners, one for each outcome of a
 * location search: start, fix, error, identified, disabled, interrupted and settings upgrade.
 */
package com.application.zomato.location;

import android.location.Location;

public interface LocationCallback {

    void onLocationSearchStarted();

    void onLocationReceived(Location location);

    void onLocationError(String error);

    void onLocationIdentified();

    void onLocationDisabled();

    void onLocationInterrupted();

    void onLocationSettingsUpgradeRequired();
}
