/*
 * Keeps the current coordinates and the resolved ZomatoLocation, and passes updates to two lists
 * of weakly held observers. A raw fix comes in through onLocationChanged, which stores and saves
 * latitude and longitude and notifies raw listeners. Only while isLocationRequested is set, it
 * also hands the fix to the subclass's requestZomatoLocation, with this object as the callback.
 * The answer returns through onZomatoLocationChanged or onZomatoLocationFailed, and both clear the
 * flag. A success then goes through updateZomatoLocation, which reports analytics, caches the
 * location and notifies ZomatoLocation observers.
 */
package com.library.zomato.ordering.location

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.library.zomato.ordering.common.OrderPreferences
import com.library.zomato.ordering.location.cache.cacheLocation
import com.library.zomato.ordering.location.cache.getCachedLocation
import com.library.zomato.ordering.location.cache.getSavedLatLng
import com.library.zomato.ordering.location.cache.saveLatLng
import com.library.zomato.ordering.location.model.City
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.utils.OrderAnalytics
import com.zomato.commons.common.CleverTapEvent
import com.zomato.commons.common.CleverTapHelper
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.zdatakit.response.Place
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseLocationManager : LocationListener2, LocationActivityListener,
        ZomatoLocationListener,
        LocationObserverRegistry,
        ZomatoLocationUpdater {

    /**
     * Starts at 0.0, is replaced in init by the saved LatLng, and is then overwritten by each raw
     * fix.
     */
    var latitude: Double = 0.toDouble(); private set
    var longitude: Double = 0.toDouble(); private set

    /**
     * Backing value for zomatoLocation, which stays null until updateZomatoLocation sets it or the
     * getter loads it from the cache.
     */
    private var currentZomatoLocation: ZomatoLocation? = null

    // Falls back to the cached location on first access
    open val zomatoLocation: ZomatoLocation?
        get() {
            // If the cache also returns null, the cache is read again on every later access until
            // a location is set.
            if (currentZomatoLocation == null)
                currentZomatoLocation = getCachedLocation()
            return currentZomatoLocation
        }

    protected var isLocationRequested = false

    private var pendingFirstLocation = false

    open var location: Location? = null

    /**
     * WeakReference lets a collected listener drop out; its dead entry stays in the list and is
     * skipped when notifying. CopyOnWriteArrayList lets a listener add or remove itself during a
     * notification loop without a ConcurrentModificationException.
     */
    private val locationObservers: CopyOnWriteArrayList<WeakReference<LocationListener2>> by lazy {
        CopyOnWriteArrayList<WeakReference<LocationListener2>>()
    }

    open fun addLocationListener(observer: LocationListener2) {
        // Compares with ==, so an observer that is already registered is not added a second time.
        for (i in locationObservers.indices) {
            if (locationObservers[i].get() == observer) {
                return
            }
        }
        locationObservers.add(WeakReference(observer))
    }

    open fun removeLocationListener(observer: LocationListener2) {
        // Removes only the first match and stops, because removeAt shifts the later entries and
        // the index would then be stale.
        for (i in locationObservers.indices) {
            if (locationObservers[i].get() == observer) {
                locationObservers.removeAt(i)
                break
            }
        }
    }

    private val zomatoLocationObservers: CopyOnWriteArrayList<WeakReference<ZomatoLocationListener>> by lazy {
        CopyOnWriteArrayList<WeakReference<ZomatoLocationListener>>()
    }

    override fun addZomatoLocationListener(observer: ZomatoLocationListener) {
        for (reference in zomatoLocationObservers) {
            if (reference.get() == observer) {
                return
            }
        }
        zomatoLocationObservers.add(WeakReference(observer))
    }

    override fun removeZomatoLocationListener(observer: ZomatoLocationListener) {
        for (i in zomatoLocationObservers.indices) {
            if (zomatoLocationObservers[i].get() == observer) {
                zomatoLocationObservers.removeAt(i)
                break
            }
        }
    }

    open val place: Place?
        get() = zomatoLocation?.place

    open val city: City?
        get() = zomatoLocation?.city

    init {
        // Runs during construction, before subclass initializers, so latitude and longitude hold
        // the saved values from the start.
        onLocationIdentified()
    }

    /**
     * An address error goes to raw listeners and, while a resolution is pending, is also reported
     * to ZomatoLocation observers as a failure; isLocationRequested stays set here.
     */
    override fun onAddressUpdated(address: String?) {
        onLocationError(address)
        if (isLocationRequested)
            onLocationDisabled()
    }

    /**
     * Raw listeners are always notified first, and resolution is requested only if a subclass has
     * set isLocationRequested.
     */
    override fun onLocationChanged(location: Location) {
        updateFromLocation(location)
        if (isLocationRequested) {
            requestZomatoLocation(location, pendingFirstLocation, this)
            pendingFirstLocation = false
        }
    }

    override fun onZomatoLocationChanged(zomatoLocation: ZomatoLocation) {
        isLocationRequested = false
        updateZomatoLocation(zomatoLocation)
    }

    override fun onZomatoLocationFailed() {
        isLocationRequested = false
        onLocationDisabled()
    }

    private fun onLocationIdentified() {
        val location = getSavedLatLng()
        latitude = location.latitude
        longitude = location.longitude
    }

    private fun updateFromLocation(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
        saveLatLng(LatLng(latitude, longitude))
        notifyLocationListeners(location)
    }

    abstract fun requestZomatoLocation(location: Location, pendingFirst: Boolean, listener: ZomatoLocationListener)


    private fun notifyLocationListeners(location: Location) {
        for (reference in locationObservers) {
            reference.get()?.onLocationChanged(location)
        }
    }

    private fun onLocationError(error: String?) {
        for (reference in locationObservers) {
            reference.get()?.onAddressUpdated(error)
        }
    }

    override fun updateZomatoLocation(zomatoLocation: ZomatoLocation, notifyListeners: Boolean) {
        // These are read from the backing field, not from zomatoLocation, so before the getter has
        // loaded the cache they report null even if a cached location exists.
        val previousPlaceId = currentZomatoLocation?.place?.placeId
        val previousPlaceType = currentZomatoLocation?.place?.placeType
        OrderAnalytics.trackAppLocationChanged(previousPlaceId, previousPlaceType,
            zomatoLocation.place?.placeId, zomatoLocation.place?.placeType)
        // The profile push happens only for logged-in users, and a null city id is sent as 0;
        // device info is pushed in every case.
        if (TextSpanUtils.isLoggedIn()) {

            val profile = CleverTapEvent.ProfilePropertiesMap()
                                .identity(OrderPreferences.getUid())
                                .currentLat(zomatoLocation.entityLatitude)
                                .currentLon(zomatoLocation.entityLongitude)
                                .placeId(zomatoLocation.place?.placeId)
                                .cityId(zomatoLocation.city?.id ?: 0)

            CleverTapHelper.pushProfile(profile)
        }
        CleverTapHelper.pushDeviceInfo()
        // The state is replaced and cached before observers run, so an observer that reads
        // zomatoLocation sees the new value.
        this.currentZomatoLocation = zomatoLocation
        cacheLocation(zomatoLocation)
        // With notifyListeners false the location is stored silently.
        if (notifyListeners)
            notifyZomatoLocationListeners(zomatoLocation)
    }

    private fun notifyZomatoLocationListeners(zomatoLocation: ZomatoLocation) {
        for (reference in zomatoLocationObservers) {
            reference.get()?.onZomatoLocationChanged(zomatoLocation)
        }
    }

    /**
     * Only ZomatoLocation observers hear of the failure; raw LocationListener2 observers are not
     * told.
     */
    private fun onLocationDisabled() {
        for (reference in zomatoLocationObservers) {
            reference.get()?.onZomatoLocationFailed()
        }
    }
}
