/*
 * Finds the device location once and reports it to registered LocationCallback listeners, writing
 * the result into shared ZomatoApp fields. onResult handles the outcome of a Play services
 * settings check: it starts fused updates or asks for a settings upgrade. onConnected tries the
 * last known fix. onLocationChanged stores the fix and then removes updates from both the Android
 * LocationManager and the fused API, so a run ends after one fix. When the fused path yields
 * nothing, the work goes to app.fallbackToAndroidLocation. State lives in app.locationState, the
 * app coordinates, currentCityId and timestampMillis.
 */
package com.application.zomato.location;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.application.zomato.app.AppHelper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.startup.AppSettings;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.zomato.commons.logging.ZCrashLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements both the Android and the Play services LocationListener interfaces; their
 * onLocationChanged(Location) signatures coincide, so one method serves both sources.
 */
public class LocationTracker implements
        LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<LocationSettingsResult>,
        com.google.android.gms.location.LocationListener {

    /**
     * Read only by notifyLocationDisabled, which does nothing unless this is true, and logged in
     * onLocationChanged; no code in this class sets it to true.
     */
    public boolean callPending = false;
    public int locationMode = -1;
    protected GoogleApiClient googleApiClient;
    protected LocationSettingsRequest settingsRequest;
    /**
     * Set true by every onLocationChanged call, even one with a null location, and reset by
     * startLocationUpdates; the 10 second timeout checks it to decide whether to fall back.
     */
    boolean locationUpdated = false;
    private double latitude;
    private double longitude;
    /**
     * Listeners are kept in the order they were added, duplicates included. Every notify method
     * walks this list with a for-each loop, so a callback must not add or remove listeners while
     * it is being notified, or the ArrayList iterator throws ConcurrentModificationException.
     */
    private ArrayList<LocationCallback> listeners = new ArrayList<>();
    private ZomatoApp app;
    private WeakReference<Activity> activityRef;

    /**
     * Builds the settings request eagerly, so settingsRequest is ready before any settings check;
     * googleApiClient is not set here.
     */
    public LocationTracker() {
        app = ZomatoApp.getInstance();
        buildSettingsRequest();
    }

    public void addListener(LocationCallback locationCallback) {
        listeners.add(locationCallback);
    }

    /**
     * ArrayList.remove drops only the first equal entry, so a listener added twice is still
     * registered once after one call.
     */
    public void removeListener(LocationCallback locationCallback) {
        if (listeners.contains(locationCallback)) {
            listeners.remove(locationCallback);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        locationUpdated = true;
        // Stores the time in seconds, not milliseconds: 12345 ms since the epoch becomes 12. The
        // status and provider callbacks write the same stamp.
        app.timestampMillis = System.currentTimeMillis() / 1000;

        if (location != null) {
            latitude = (location.getLatitude());
            longitude = (location.getLongitude());

            // Coordinates are persisted as decimal strings under the lat1 and lon1 keys; for
            // example, 28.5 becomes 28.5 as text.
            AppSettings.setString("lat1", "" + latitude);
            AppSettings.setString("lon1", "" + longitude);
            this.app.cancelLocationCheck();

            // A fix sets locationState to 2, or to 5 while currentCityId is still 0; 5 is the same
            // value notifyLocationError writes on reset.
            this.app.locationState = 2;

            if (this.app.currentCityId == 0) {
                this.app.locationState = 5;
            }

            // Listeners run after the state update, so they read the new locationState.
            for (LocationCallback listener : listeners) {
                listener.onLocationReceived(location);
            }

            AppHelper.logString("zll", "call to be fired " + callPending);
        }

        // Updates are removed even for a null location, which ends both the Android and the fused
        // subscriptions after one callback; a missing permission here is only logged.
        if (app.locationManager != null) {
            try {
                app.locationManager.removeUpdates(this);
            } catch (SecurityException sec) {
                AppHelper.logString("zll", "Location Permission not available. " + sec.toString());
            } catch (Throwable t) {
                ZCrashLogger.logException(t);
            }
        }

        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }

    public void notifyLocationSearchStarted() {
        for (LocationCallback listener : listeners) {
            listener.onLocationSearchStarted();
        }
    }

    public void notifyLocationIdentified() {
        for (LocationCallback listener : listeners) {
            AppHelper.logString("appLocationListener", "onLocationIdentified.");
            listener.onLocationIdentified();
        }
    }

    public void notifyLocationError(Boolean resetAppLocation, String error) {
        if (resetAppLocation) {
            this.app.locationState = 5;
        }

        for (LocationCallback listener : listeners) {
            listener.onLocationError(error);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        AppHelper.logString("appLocationListener ", "onStatusChanged");
        app.timestampMillis = System.currentTimeMillis() / 1000;
    }

    @Override
    public void onProviderEnabled(String provider) {
        AppHelper.logString("appLocationListener ", "onProviderEnabled");
        app.timestampMillis = System.currentTimeMillis() / 1000;
    }

    @Override
    public void onProviderDisabled(String provider) {
        AppHelper.logString("appLocationListener ", "onProviderDisabled");
        app.timestampMillis = System.currentTimeMillis() / 1000;
    }

    @Override
    public void onConnected(Bundle bundle) {
        AppHelper.logString("zll", "onConnected");
        try {
            PackageManager pm = app.getPackageManager();
            // A device that lacks all three location features gets nothing at all: the method
            // returns without notifying listeners or falling back.
            if (!pm.hasSystemFeature(PackageManager.FEATURE_LOCATION) &&
                    !pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) &&
                    !pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK)) {

                return;
            }

            Location loc = null;
            // getLastLocation needs a connected client; if the client is not connected, loc stays
            // null and the fallback runs.
            if (googleApiClient.isConnected()) {
                loc = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            }

            if (loc != null) {
                // The last known location is used only when location mode is neither off nor sensors only
                int locationMode = getLocationMode(app);
                // getLocationMode can throw SettingNotFoundException; the generic catch below logs
                // it, and then neither the fix nor the fallback happens.
                if (locationMode != Settings.Secure.LOCATION_MODE_OFF && locationMode != Settings.Secure.LOCATION_MODE_SENSORS_ONLY) {
                    onLocationChanged(loc);
                }

            } else {
                // With no cached fix, the work is handed to app.fallbackToAndroidLocation.
                app.fallbackToAndroidLocation();
            }
        } catch (SecurityException se) {
            ZCrashLogger.logException(se);
            AppHelper.logString("zll", "Location Permission not available. " + se.toString());
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects straight away, whatever the suspension cause i is.
        if (googleApiClient != null)
            googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        AppHelper.logString("zll", "onConnectionFailed");
        // A failed Play services connection goes straight to the fallback without notifying
        // listeners.
        app.fallbackToAndroidLocation();
    }

    public void notifyLocationDisabled() {
        AppHelper.logString("zll", "locationNotEnabled");
        // Without callPending nothing is reset or reported. With it, the app location is cleared
        // to state 0, zero coordinates and city 0 before listeners hear onLocationDisabled.
        if (callPending) {
            this.app.locationState = 0;
            this.app.latitude = 0.0;
            this.app.longitude = 0.0;
            this.app.currentCityId = 0;
            this.app.timestampMillis = System.currentTimeMillis() / 1000;

            for (LocationCallback listener : listeners) {
                listener.onLocationDisabled();
            }
        }
    }

    public void interruptLocationProcess() {
        AppHelper.logString("zll", "interupptProcess");
        // Sets state 1 and clears the coordinates and the city, then removes the Android
        // LocationManager subscription before telling listeners.
        this.app.locationState = 1;
        this.app.latitude = 0.0;
        this.app.longitude = 0.0;
        this.app.currentCityId = 0;
        if (app.locationManager != null) {
            try {
                app.locationManager.removeUpdates(this);
            } catch (SecurityException se) {
                AppHelper.logString("zll", "Location Permission not available. " + se.toString());
            } catch (Exception e) {
                AppHelper.logString("zll", "Location Permission not available. " + e.toString());
            }
        }

        for (LocationCallback listener : listeners) {
            listener.onLocationInterrupted();
        }
    }

    protected void buildSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // Marks location as required by the app for this settings check.
        builder.setAlwaysShow(true);
        // The settings check uses the same priority and intervals that startLocationUpdates later
        // requests, because both come from createLocationRequest.
        builder.addLocationRequest(createLocationRequest());
        settingsRequest = builder.build();
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        AppHelper.logString("zll", "onResult  " + status.getStatusCode() + " " + status.getStatusMessage());
        // Status codes other than these three are only logged.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                AppHelper.logString("zll", "All location settings are satisfied.");
                startLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                AppHelper.logString("zll", "Location settings are not satisfied. Show the user a dialog to" +
                        "upgrade location settings ");
                // Listeners hear onLocationSettingsUpgradeRequired before any dialog or fallback,
                // whichever branch follows.
                notifyUpgradeRequired();
                try {
                    // Ask the user to resolve the location settings, with request code 1
                    if (getLocationMode(app) == Settings.Secure.LOCATION_MODE_SENSORS_ONLY) {
                        app.fallbackToAndroidLocation();
                    } else {
                        if (activityRef != null && activityRef.get() != null) {
                            status.startResolutionForResult(activityRef.get(), 1);
                        }
                    }
                } catch (IntentSender.SendIntentException e) {
                    AppHelper.logString("zll", "PendingIntent unable to execute request.");
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                AppHelper.logString("zll", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                // Listeners receive the fixed error key locationSettingsInadequate, not the status
                // message.
                for (LocationCallback listener : listeners) {
                    listener.onLocationError("locationSettingsInadequate");
                }
                break;
        }
    }

    protected void startLocationUpdates() {
        AppHelper.logString("zll", "startLocationUpdates " + googleApiClient.isConnected());
        try {
            if (googleApiClient != null) {
                if (googleApiClient.isConnected()) {
                    // Cleared before requesting, so the timeout below reflects only this request.
                    locationUpdated = false;
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, createLocationRequest(), this);

                    // Calling fallback if we don't get location on GoogleApiClient for 10 seconds
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the Looper of the thread that called startLocationUpdates,
                            // because new Handler() binds to it. The post is never cancelled; the
                            // locationUpdated flag is what makes it do nothing once any fix has
                            // arrived within the 10 s.
                            if (!locationUpdated) {
                                Location loc = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                if (loc != null)
                                    onLocationChanged(loc);
                                else
                                    app.fallbackToAndroidLocation();
                            }
                        }
                    }, 10 * 1000);
                } else {
                    // When the client is not connected, this call only connects and requests no
                    // updates.
                    googleApiClient.connect();
                }
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }

    }

    private LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = LocationRequest.create();
        // Balanced power priority, a 50 000 ms interval and a 2 000 ms fastest interval;
        // onLocationChanged unsubscribes on the first delivery.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setInterval(50 * 1000L);
        mLocationRequest.setFastestInterval(2 * 1000L);

        return mLocationRequest;
    }

    public int getLocationMode(Context context) throws Settings.SettingNotFoundException {
        // Reads the system LOCATION_MODE setting; if the setting is missing,
        // SettingNotFoundException goes to the caller.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
    }

    public void notifyUpgradeRequired() {
        for (LocationCallback listener : listeners) {
            listener.onLocationSettingsUpgradeRequired();
        }
    }
}
