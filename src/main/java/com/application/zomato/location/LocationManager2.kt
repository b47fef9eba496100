/*
 * Acts as the single app-wide location manager that turns device fixes and chosen locations into
 * home-data requests. The responses go into the home repository and the shared location listener.
 * requestZomatoLocation, updateZomatoLocationFromSource and updateZomatoLocationWithSource each
 * start a HomeDataSourceImpl fetch. Each fetch is paired with its own nested callback, which
 * applies the returned location and notifies observers. Every location update rewrites the city
 * preferences. The companion builds the singleton and registers it with the app's listener the
 * first time it is accessed.
 */
package com.application.zomato.location

import android.app.Activity
import android.content.Context
import android.location.Location
import android.text.TextUtils
import com.application.zomato.app.ZomatoApp
import com.application.zomato.foodatwork.utils.FoodAtWorkManager
import com.application.zomato.shortcuts.StartupHelper
import com.application.zomato.location.provider.PrimaryLocationConfig
import com.application.zomato.tabbed.data.TabbedResponse
import com.application.zomato.tabbed.home.HomeDataCallback
import com.application.zomato.tabbed.home.HomeDataSourceImpl
import com.application.zomato.tabbed.home.HomeRepoHolder
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.location.BaseLocationManager
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.ZomatoLocationListener
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.tracking.LocationCommunicator
import com.library.zomato.ordering.location.tracking.LocationTracker
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.Resource
import com.zomato.library.payments.common.PaymentSession
import com.zomato.ui.android.aerobar.AeroBarUtils
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.zdatakit.permission.PermissionHelper

class LocationManager2 private constructor() : BaseLocationManager(), LocationCallback {

    /**
     * Returns the app-wide listener held in the companion; its type is the app's own
     * LocationTracker, not the tracking LocationTracker built in onActivityStopped.
     */
    fun getLocationObservers(): com.application.zomato.location.LocationTracker {
        return locationStore
    }

    override fun onLocationIdentified() {}

    override fun onLocationSearchStarted() {}

    override fun onLocationSettingsUpgradeRequired() {}

    /**
     * Returns the pending-fetch flag, which starts true and is cleared
     * after the first successful home load.
     */
    fun isFetchPending(): Boolean {
        return pendingFetch
    }

    /**
     * Writes the companion flag, so the value is shared by every caller of the singleton.
     */
    fun setPendingFetch(pendingFetch: Boolean) {
        LocationManager2.pendingFetch = pendingFetch
    }

    /**
     * When the shared listener has a call pending, the location is marked as requested before the
     * fix goes to the base onLocationChanged; that mark makes onLocationError drop later errors.
     */
    override fun onLocationReceived(loc: Location) {
        if (locationStore.callPending) {
            isLocationRequested = true
        }
        onLocationChanged(loc)
    }

    /**
     * An error is reported as an address update only while no call is pending and no location has
     * been requested.
     */
    override fun onLocationError(message: String?) {
        if (!locationStore.callPending && !isLocationRequested) {
            onAddressUpdated(message)
        }
    }

    override fun onLocationDisabled() {
        onAddressUpdated("locationNotFetchedFromSystem")
    }

    override fun onLocationInterrupted() {
        onAddressUpdated("locationTimedOut")
    }

    override fun onActivityStarted(activity: Activity) {
        ZomatoApp.getInstance().startLocationCheck(activity)
    }

    override fun onActivityDestroyed() {
        ZomatoApp.getInstance().refreshLocation()
    }

    /**
     * Used only by onActivityStopped: a found location goes to the singleton, and the other
     * tracker events are ignored.
     */
    class ActivityLocationCallback(private val activity: Activity) : LocationCommunicator {

        override fun getContext(): Context {
            return activity
        }

        override fun onLocationFound(location: Location) {
            instance.onLocationChanged(location)
        }

        override fun onLocationError(message: String?) {}

        override fun onResolutionRequired() {}

        override fun onLocationNotFound() {}

    }

    /**
     * The settings check runs only if Play Services report SUCCESS and location permission is
     * granted; any throwable from it is logged rather than propagated.
     */
    override fun onActivityStopped(activity: Activity) {
        val locationTracker = LocationTracker(PrimaryLocationConfig.instance, ActivityLocationCallback(activity))
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.applicationContext) == ConnectionResult.SUCCESS) {
            try {
                if (PermissionHelper.checkLocationPermission(activity))
                    locationTracker.checkLocationSettings(activity)
            } catch (e: Throwable) {
                ZCrashLogger.logException(e)
            }

        }
    }

    class HomeLocationCallback : HomeDataCallback() {


        /**
         * Order matters: the home repository gets the response first, then the manager's location
         * is set or marked failed. Then observers get the entity id as locationMode and an
         * identified or error event; an empty entity name counts as an error.
         */
        override fun onSuccess(response: TabbedResponse) {
            HomeRepoHolder.homeRepo.onHomeDataChanged(Resource.success(response))
            val location = response.location
            if (location != null) {
                instance.onZomatoLocationChanged(location)
            } else {
                instance.onZomatoLocationFailed()
            }
            val zomatoLocation = response.location
            if (zomatoLocation != null) {
                instance.getLocationObservers().locationMode = zomatoLocation.entityId
                ZomatoApp.getInstance().locationState = 3
                if (TextUtils.isEmpty(zomatoLocation.entityName)) {
                    instance.getLocationObservers().notifyLocationError(true, null)
                } else {
                    instance.getLocationObservers().notifyLocationIdentified()
                }
            } else {
                instance.getLocationObservers().notifyLocationError(true, null)
            }
            // pendingFetch starts true, so the first success clears it and logs
            // HomeLocationLoaded. Later successes skip this until setPendingFetch(true) is called.
            if (instance.isFetchPending()) {
                instance.setPendingFetch(false)
                instance.loadHomeLocation()
            }
        }

        /**
         * On failure the manager is marked failed and the shared listener is told a new search has
         * started.
         */
        override fun onError(tabbedResponse: TabbedResponse?) {
            instance.onZomatoLocationFailed()
            val zomatoApp = ZomatoApp.getInstance()
            zomatoApp.locationState = 5
            zomatoApp.locationListener.notifyLocationSearchStarted()
        }
    }

    /**
     * Applies a chosen location and reports back to the caller; a response without a location is
     * routed to onError, which only reaches the listener when one was given.
     */
    class ZomatoLocationCallback(private val listener: ZomatoLocationListener?) : HomeDataCallback() {

        override fun onSuccess(response: TabbedResponse) {
            response.location?.let {
                instance.updateZomatoLocation(it)
                HomeRepoHolder.homeRepo.onHomeDataChanged(Resource.success(response))
                listener?.onZomatoLocationChanged(it) ?: onError(null)
                return
            }
            onError(null)
        }

        override fun onError(tabbedResponse: TabbedResponse?) {
            listener?.onZomatoLocationFailed()
        }
    }

    /**
     * Refreshes home data after updateZomatoLocationWithSource; the location is applied with
     * isForced false, and the response is pushed even when it carries no location.
     */
    class CityLocationCallback : HomeDataCallback() {

        override fun onSuccess(response: TabbedResponse) {
            response.location?.let {
                instance.updateZomatoLocation(it, false)
            }
            HomeRepoHolder.homeRepo.onHomeDataChanged(Resource.success(response))
        }

        override fun onError(tabbedResponse: TabbedResponse?) {
            HomeRepoHolder.homeRepo.apply {
                onHomeDataChanged(Resource.error())
            }
        }

    }

    /**
     * Example: a non-forced fix with accuracy 23.7 m sends 23 and the fix time in epoch
     * milliseconds. A forced fix, or one without accuracy, sends null for both. The result is
     * handled by HomeLocationCallback.
     */
    override fun requestZomatoLocation(location: Location, isForced: Boolean, callback: ZomatoLocationListener) {
        val lat = location.latitude
        val lon = location.longitude
        val accuracy = if (!isForced && location.hasAccuracy()) location.accuracy.toInt() else null
        // The fix time is only sent along with an accuracy
        val age = if (accuracy != null) location.time.toString() else null
        HomeDataSourceImpl().let {
            tabbedDataSource -> tabbedDataSource.fetchHomeData(lat, lon, isForced, accuracy, age, HomeLocationCallback(), "")
        }
    }

    override fun updateZomatoLocationFromSource(zomatoLocation: ZomatoLocation, listener: ZomatoLocationListener?, source: String, isForced: Boolean) {
        val tabbedDataSource = HomeDataSourceImpl()
        tabbedDataSource.getHomeResponseUsingZomatoLocation(zomatoLocation, ZomatoLocationCallback(listener), source, isForced)
    }

    /**
     * After the base update, app shortcuts are refreshed and the city preferences are rewritten
     * from the current city.
     */
    override fun updateZomatoLocation(zomatoLocation: ZomatoLocation, isForced: Boolean) {
        super.updateZomatoLocation(zomatoLocation, isForced)
        StartupHelper.refreshShortcuts()
        updateCityPrefs()
    }

    /**
     * The location is applied locally and an empty success is pushed before the fetch, so the home
     * repository changes without waiting; CityLocationCallback then applies the server's location
     * again.
     */
    override fun updateZomatoLocationWithSource(zomatoLocation: ZomatoLocation, source: String) {
        updateZomatoLocation(zomatoLocation)
        HomeRepoHolder.homeRepo.onHomeDataChanged(Resource.success())
        val tabbedDataSource = HomeDataSourceImpl()

        tabbedDataSource.getHomeResponseUsingZomatoLocation(zomatoLocation, CityLocationCallback(), source)
    }

    /**
     * Acts only when the stored location is the address being updated; otherwise the call does
     * nothing.
     */
    override fun updateLocationSource(addressId: Int, source: String) {
        val userLocation = zomatoLocation
        if (userLocation != null && addressId == userLocation.addressId) {
            copyLocation(userLocation, source)
        }
    }

    /**
     * Same as updateLocationSource, but the stored location is matched on locationId.
     */
    override fun clearLocationSource(locationId: Int, source: String) {
        val userLocation = zomatoLocation
        if (userLocation != null && userLocation.locationId == locationId) {
            copyLocation(userLocation, source)
        }
    }

    /**
     * Rebuilds the location from its entity fields: lat and lon are set to the entity coordinates,
     * and the user-defined coordinates are carried separately. entityName becomes empty when
     * displayTitle is null, and fields not set here, such as addressId and locationId, are not
     * carried over.
     */
    private fun copyLocation(userLocation: ZomatoLocation, source: String) {
        val location = ZomatoLocation()
        location.entityId = userLocation.entityId
        location.entityType = userLocation.entityType
        location.entityName = userLocation.displayTitle.orEmpty()
        location.entityLatitude = userLocation.entityLatitude
        location.entityLongitude = userLocation.entityLongitude
        location.city = userLocation.city
        location.place = userLocation.place
        location.isOrderLocation = userLocation.isOrderLocation
        location.lat = userLocation.entityLatitude
        location.lon = userLocation.entityLongitude
        location.userDefinedLatitude = userLocation.userDefinedLatitude
        location.userDefinedLongitude = userLocation.userDefinedLongitude
        updateZomatoLocationWithSource(location, source)
    }

    /**
     * Saves the current city's details in preferences and clears
     * city-bound state when the city has changed
     */
    private fun updateCityPrefs() {
        val city = city ?: return
        // Read before it is overwritten below, so the change check can compare the old and new
        // ids.
        val cityId = ZomatoApp.getInstance().currentCityId
        // Stored as the inverse of useMiles, so a city measured in miles saves "false".
        AppPreferences.setString("city_details_is_metric", (!city.useMiles()).toString())
        AppPreferences.setInt("o2_city_id", city.id)
        ZomatoApp.getInstance().currentCityId = city.id
        PaymentSession.getInstance().setState(city.id)
        AppPreferences.setInt("city_id", city.id)
        // Only a city change resumes pending FoodAtWork work and clears the aero bar; re-applying
        // the same city leaves them alone.
        if (cityId != city.id) {
            FoodAtWorkManager.resumeIfPending()
            AeroBarUtils.clearAeroBar()
        }
    }

    /**
     * Properties initialize in order: the singleton is built first, then locationStore is read
     * from ZomatoApp, which must already exist. Then init registers the singleton with that
     * listener and writes the city preferences once.
     */
    companion object {

        @JvmField
        val instance = LocationManager2()

        private val locationStore = ZomatoApp.getInstance().locationListener

        private var pendingFetch = true

        init {
            locationStore.addListener(instance)
            instance.updateCityPrefs()
        }
    }

    /**
     * Logs the place selection's id and type together with the entity coordinates read from
     * LocationKit.
     */
    private fun loadHomeLocation() {
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("HomeLocationLoaded").setCategory(LocationKit.getPlaceSelection()?.placeId)
                .setAction(LocationKit.getPlaceSelection()?.placeType).setExtra(LocationKit.getEntityLng().toString())
                .setSource(LocationKit.getEntityLat().toString()).build())
    }
}
