/*
 * Process-wide facade over the BaseLocationManager that a LocationKitCommunicator supplies.
 * initialize creates the single instance once, and the companion getters read coordinates, city
 * and location fields through it, with 0 or empty defaults. Lifecycle calls, listener registration
 * and location updates pass straight through to the manager, and search navigation is delegated to
 * the communicator. The companion also checks device state (location mode, GPS provider,
 * permission) with the communicator's Context. initialize must run first, or every companion call
 * throws UninitializedPropertyAccessException.
 */
package com.library.zomato.ordering.location

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import com.library.zomato.ordering.R
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchNavigator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.zdatakit.permission.PermissionHelper
import kotlin.UninitializedPropertyAccessException

class LocationKit private constructor(private val communicator: LocationKitCommunicator): LocationActivityListener,
        LocationObserverRegistry, ZomatoLocationUpdater, LocationSearchNavigator by communicator {

    companion object {
        /**
         * Because the setter is private, only initialize assigns it.
         */
        lateinit var instance: LocationKit
            private set

        private var lastSource = ""

        fun initialize(communicator: LocationKitCommunicator) {
            // Reading a property of an unassigned lateinit throws, which marks the first call.
            // Later calls keep the first instance and ignore the communicator they pass.
            try {
                instance.latitude
            } catch (e: UninitializedPropertyAccessException) {
                instance = LocationKit(communicator)
            }
        }

        fun getEntityLat() = instance.latitude
        fun getEntityLng() = instance.longitude
        /**
         * A missing city or location maps to 0 or an empty string, so callers cannot tell an unset
         * value apart from id 0.
         */
        fun getCityId() = instance.city?.id ?: 0
        fun getCountryId() = instance.city?.countryId ?: 0
        fun getEntityId() = instance.zomatoLocation?.entityId ?: 0
        fun getEntityType() = instance.zomatoLocation?.entityType ?: ""
        fun getAddressId() = instance.zomatoLocation?.addressId ?: 0
        fun getPlaceSelection() = instance.place

        /**
         * Each read returns the current location's locationParams, or a new empty map when there
         * is none; the initial value assigned here is never returned.
         */
        var locationParams : Map<String, String> = mutableMapOf()
            get() {
                val zomatoLocation = getZomatoLocation()
                return zomatoLocation?.locationParams ?: mutableMapOf()
            }
            private set

        fun getCity() = instance.city
        fun getZomatoLocation() = instance.zomatoLocation

        /**
         * Reads the system location mode. If the setting is missing, it logs the error and reports
         * LOCATION_MODE_OFF, which also makes isLocationEnabled false.
         */
        fun getLocationMode() : Int {
            try {
                return Settings.Secure.getInt(instance.communicator.getContext().contentResolver, Settings.Secure.LOCATION_MODE)
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return Settings.Secure.LOCATION_MODE_OFF
            }
        }

        fun isGPSProviderEnabled(): Boolean {
            // getProviders(true) lists only enabled providers, so this is true only when GPS
            // exists and is switched on.
            val lm = instance.communicator.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers = lm.getProviders(true)
            return providers.firstOrNull { it == LocationManager.GPS_PROVIDER } != null
        }

        fun isLocationPermissionGranted() = PermissionHelper.hasLocationPermission(instance.communicator.getContext())

        fun isLocationEnabled() = getLocationMode() != Settings.Secure.LOCATION_MODE_OFF

        /**
         * Whether a result code is one the kit's own flow returns: the location settings dialog
         * that LocationTracker starts for a resolution ends with RESULT_OK or RESULT_CANCELED.
         */
        fun isLocationResultCode(resultCode: Int) =
            resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED


        fun isLocationAvailableForMode(mode: Int): Boolean {
            // mode is a caller value, not the system mode. Only 0 can give true, and only when
            // location is on and permission is granted.
            return mode == 0 && isLocationEnabled() && isLocationPermissionGranted()
        }

        /**
         * In sensors-only mode the user is asked to raise accuracy, with a no-results wording for
         * current-location lookups. In any other mode, current-location lookups get a generic
         * retry message and other lookups get null.
         */
        fun getLocationErrorMessage(isCurrentLocation: Boolean) : String? {
            if (LocationKit.getLocationMode() == Settings.Secure.LOCATION_MODE_SENSORS_ONLY) {
                return if(isCurrentLocation) {
                    ResourceUtils.getString(R.string.ordersdk_location_accuracy_settings_no_results_text)
                } else {
                    ResourceUtils.getString(R.string.ordersdk_location_accuracy_settings_text)
                }
            }
            return if(isCurrentLocation) ResourceUtils.getString(com.zomato.ui.android.R.string.error_try_again) else null
        }



    }

    /**
     * Each field calls getLocationState() on its own, so they share state only if the communicator
     * returns the same object every time.
     */
    private val locationState: BaseLocationManager = communicator.getLocationState()
    private val zomatoLocationState: BaseLocationManager = communicator.getLocationState()
    private val locationProvider: BaseLocationManager = communicator.getLocationState()
    private val locationUpdater: BaseLocationManager = communicator.getLocationState()

    /**
     * All read-only views go through locationProvider.
     */
    val latitude get() = locationProvider.latitude
    val longitude get() = locationProvider.longitude
    val place get() = locationProvider.place

    val city get() = locationProvider.city

    val zomatoLocation get() = locationProvider.zomatoLocation

    val location get() = locationProvider.location

    override fun onActivityStarted(activity: Activity) {
        locationState.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        locationState.onActivityStopped(activity)
    }

    override fun onActivityDestroyed() {
        locationState.onActivityDestroyed()
    }

    fun addLocationListener(observer: LocationListener2){
        locationState.addLocationListener(observer)
    }

    fun removeLocationListener(observer: LocationListener2) {
        locationState.removeLocationListener(observer)
    }

    override fun addZomatoLocationListener(observer: ZomatoLocationListener) {
        zomatoLocationState.addZomatoLocationListener(observer)
    }

    override fun removeZomatoLocationListener(observer: ZomatoLocationListener) {
        zomatoLocationState.removeZomatoLocationListener(observer)
    }

    override fun updateZomatoLocationFromSource(
            zomatoLocation: ZomatoLocation,
            listener: ZomatoLocationListener?,
            source: String,
            notifyListeners: Boolean
    ) {
        locationUpdater.updateZomatoLocationFromSource(zomatoLocation, listener, source, notifyListeners)
    }

    override fun updateZomatoLocationWithSource(zomatoLocation: ZomatoLocation, source: String) {
        locationUpdater.updateZomatoLocationWithSource(zomatoLocation, source)
    }

    override fun updateZomatoLocation(zomatoLocation: ZomatoLocation, notifyListeners: Boolean) {
        locationUpdater.updateZomatoLocation(zomatoLocation, notifyListeners)
    }

    override fun clearLocationSource(updateSource: Int, source: String) {
        locationUpdater.clearLocationSource(updateSource, source)
    }

    override fun updateLocationSource(updateSource: Int, source: String) {
        locationUpdater.updateLocationSource(updateSource, source)
    }






}
