/*
 * Shows a screen that asks for location access, detects the device location and turns it into an
 * app location through a reverse-geocode request. When the view is ready, it either requests
 * permission or registers itself as a location listener. The first fix is geocoded and the
 * listener is removed. A good result goes to LocationKit; a failure resets the loading state and
 * shows a toast. Permission and settings results come back through onRequestPermissionsResult and
 * onActivityResult, which run the same start again. Taps, the page load and each geocode outcome
 * log an event tagged with the hashed session id.
 */
package com.application.zomato.tabbed.home

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.google.android.gms.maps.model.LatLng
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.LocationListener2
import com.library.zomato.ordering.location.SessionManager
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.MapConfig
import com.library.zomato.ordering.order.address.v2.location.AddressResponse
import com.library.zomato.ordering.order.address.v2.location.LocationRepositoryImpl
import com.library.zomato.ordering.utils.OrderAnalytics
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResultCallback
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.zdatakit.permission.PermissionHelper
import kotlinx.android.synthetic.main.fragment_home_location.*

class HomeLocationFragment : LazyStubFragment(), LocationListener2 {

    // Detection starts before the click listeners are set, so the loading state may already be
    // showing.
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        openRedChat()
        // This button opens location search with no preselected location; device detection is
        // started separately by openRedChat.
        use_location_button.setOnClickListener {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .setEventName(currentLocationTappedEvent)
                    .setValue(onSecondaryClick())
                    .build()
            )
            openLocationSearch(null)
        }
        // The manual-selection button only logs its tap and opens nothing.
        select_manually.setOnClickListener {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .setEventName(manualLocationTappedEvent)
                    .setValue(onSecondaryClick())
                    .build()
            )
        }
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName(pageLoadedEvent)
                .setValue(onSecondaryClick())
                .build()
        )

    }

    // Supplies the hashed session id that every event on this screen carries as its value.
    private fun onSecondaryClick(): String = SessionManager.getHashedSessionId()
    // Hides current-location detection, saved locations and recent locations in the search screen.
    // A non-null location becomes the map's starting point. Nothing happens when the fragment has
    // no activity.
    private fun openLocationSearch(zomatoLocation: ZomatoLocation?) {
        activity?.let {
            val config =
                LocationSearchActivityStarterConfig(
                    showDetectCurrentLocation = false,
                    source = LocationSearchSource.NO_LOCATION,
                    showUserSavedLocations = false,
                    showRecentLocations = false,
                    mapConfig = if (zomatoLocation != null) MapConfig(zomatoLocation = zomatoLocation) else null
                )
            LocationKit.instance.start(it, config)
        }
    }

    private val pageLoadedEvent: String = "LocationPermissionPageLoaded"
    private val currentLocationTappedEvent: String = "LocationPermissionCurrentLocationTapped"
    private val manualLocationTappedEvent: String = "LocationPermissionManualLocationTapped"
    private val geoCodeFetchedEvent: String = "LocationPermissionGeoCodeAPIFetched"
    private val geoCodeFailedEvent: String = "LocationPermissionGeoCodeAPIFailed"

    // Returns early when the fragment is detached. Otherwise it either asks for permission, whose
    // answer returns through onRequestPermissionsResult, or registers this fragment with
    // LocationKit and starts it against the activity.
    private fun openRedChat() {
        if (!isAdded) return
        activity?.let {
            if (!LocationKit.isLocationEnabled()) {
                PermissionHelper.requestLocationPermission(it)
            } else {
                LocationKit.instance.addLocationListener(this)
                LocationKit.instance.onActivityStarted(it)
                if (LocationKit.isLocationEnabled()) {
                    setLoadingState(true)
                }
            }
        }
    }

    // While loading, the spinner shows, the button cannot be clicked and its text is cleared;
    // otherwise the button shows the manual-location string.
    private fun setLoadingState(isLoading: Boolean) {
        progress?.visibility = if (isLoading) View.VISIBLE else View.GONE
        use_location_button?.isClickable = !isLoading
        use_location_button
            .setText(if (isLoading) null else ResourceUtils.getString(R.string.set_location_manually))
    }

    // Reverse-geocodes the fix. The accuracy is truncated to whole metres (12.7 becomes 12) and
    // the fix time is sent as its millisecond string.
    override fun onLocationChanged(location: Location) {
        val addressRepository = LocationRepositoryImpl()
        addressRepository.fetchLocationFromLatLng(
            LatLng(location.latitude, location.longitude),
            0,
            true,
            true,
            location.accuracy.toInt(),
            location.time.toString(),
            true,
            callback = object : ResultCallback<AddressResponse> {
                // Callbacks that arrive after the fragment is detached are dropped, because they
                // touch views and show toasts.
                override fun onSuccess(response: AddressResponse) {
                    if (!isAdded)
                        return
                    // Both the outer success flag and an inner "success" status with a location
                    // are needed. For example, an outer success with status "failed" logs the
                    // response title, or the status when there is no title.
                    if (response.success && response.locationResponse != null) {
                        val zLocation = response.locationResponse?.location
                        if (response.locationResponse?.status == "success" && zLocation != null) {
                            sendLocationEvent(zLocation)
                            LocationKit.instance.updateZomatoLocationFromSource(
                                zLocation,
                                null,
                                LocationSearchSource.APP_LAUNCH.source
                            )
                        } else {
                            reportGeoCodeFailure(
                                response.errorMessage,
                                response.locationResponse?.title ?: response.locationResponse?.status
                            )
                            // Reuses the failure path so the loading state is reset and the toast
                            // is shown.
                            onFailure(null)

                        }
                    } else {
                        // When the call itself fails, its error code is logged in the event's
                        // source field.
                        reportGeoCodeFailure(response.errorMessage, response.errorCode)
                        onFailure(null)
                    }
                }

                // Reached for network failures and, through onSuccess, for unusable responses.
                override fun onFailure(throwable: Throwable?) {
                    if (!isAdded)
                        return
                    setLoadingState(false)
                    showErrorToast()
                }
            })
        // Because the listener is removed here, only one geocode request is made per registration;
        // openRedChat must run again to retry.
        LocationKit.instance.removeLocationListener(this)
    }

    // Missing place fields become empty strings. Params 7 to 11 carry the cell id, address id,
    // location id, entity id and entity type.
    private fun sendLocationEvent(location: ZomatoLocation) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(geoCodeFetchedEvent)
                .setValue(onSecondaryClick())
                .setExtra(location.place?.placeId.orEmpty())
                .setSource(location.place?.placeType.orEmpty())
                .putParam(7, location.place?.placeCellId.orEmpty())
                .putParam(
                    8, location.addressId.toString()
                )
                .putParam(
                    9, location.locationId?.toString().orEmpty()
                )
                .putParam(
                    10, location.entityId.toString()
                )
                .putParam(
                    11, location.entityType
                )
                .build()
        )
    }

    // The message goes in the extra field, and the status, title or error code goes in the source
    // field.
    private fun reportGeoCodeFailure(message: String?, source: String?) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(geoCodeFailedEvent)
                .setValue(onSecondaryClick())
                .setExtra(message)
                .setSource(source)
                .build()
        )
    }

    // On this screen an address update counts as a failure: loading stops, the error toast shows
    // and the listener is removed.
    override fun onAddressUpdated(address: String?) {
        setLoadingState(false)
        showErrorToast()
        LocationKit.instance.removeLocationListener(this)
    }

    fun showErrorToast() {
        Toast.makeText(context, AppHelper.getNetworkErrorMessage(), Toast.LENGTH_SHORT).show()
    }

    // Returns before super when detached. For request code 1, RESULT_OK restarts detection, a
    // result code that LocationKit recognises ends its activity session, and any other result only
    // stops loading.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!isAdded) return
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                openRedChat()
            } else if (LocationKit.isLocationResultCode(resultCode)) {
                LocationKit.instance.onActivityDestroyed()
            } else {
                setLoadingState(false)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (!isAdded) return
        // Only a first grant result of PERMISSION_GRANTED restarts detection; an empty or denied
        // result leaves the screen unchanged.
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openRedChat()
            }
        }
    }

    // Unregisters so location callbacks stop reaching a fragment that has no views.
    override fun onDestroyView() {
        super.onDestroyView()
        LocationKit.instance.removeLocationListener(this)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_home_location

    override fun requiresVisibleState(): Boolean = false
    companion object {
        fun newInstance(): HomeLocationFragment {
            return HomeLocationFragment();
        }
    }
}
