/*
 * Backs LocationRepository with LocationApi: each method builds a Retrofit call, enqueues it and
 * turns the response into a ResultCallback result. Reverse lookups share one pendingCall field, so
 * starting a new lookup cancels the previous one, and cancelled calls stay silent. That path
 * reports failures through onSuccess with an AddressResponse whose flag is false, whereas
 * saveUserLocation and fetchAddress report them through onFailure. A non-null body counts as
 * success for lookups and address fetches, while a save also needs a "success" status.
 */
package com.library.zomato.ordering.order.address.v2.location

import com.google.android.gms.maps.model.LatLng
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.library.zomato.ordering.order.address.v2.models.PredictedAddressResponse
import com.library.zomato.ordering.order.address.v2.models.ResponseHolder
import com.library.zomato.ordering.order.address.v2.models.SaveLocationResponse
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Response

class LocationRepositoryImpl : LocationRepository {

    private val api = RetrofitServiceFactory.createService(LocationApi::class.java)
    /**
     * Only fetchLocationFromLatLng reads or writes this field; it is overwritten on each lookup
     * and is not cleared when a call completes.
     */
    private var pendingCall: Call<LocationFromLatLngResponse>? = null

    override fun fetchLocationFromLatLng(
        latLng: LatLng,
        resId: Int,
        isManualAutoDetect: Boolean,
        forceAutoDetect: Boolean,
        horizontalAccuracy: Int,
        timeStamp: String?,
        shouldCheckForAddress: Boolean,
        addressId: Int,
        isAddressFlow: Boolean,
        forceEntityName: String?,
        locationType: String?,
        source: String?,
        isMapMoved: Boolean?,
        postbackParams: String?,
        callback: ResultCallback<AddressResponse>
    ) {
        // Device coordinates are sent only when location services are on and permission is
        // granted; otherwise they are null, so Retrofit leaves device_lat and device_lon out of
        // the URL.
        val isLocationEnabled =
            LocationKit.isLocationEnabled() && LocationKit.isLocationPermissionGranted()
        // Only the latest lookup matters, so drop any request still in flight
        pendingCall?.cancel()
        // If the API returns a null Call, pendingCall becomes null and nothing is enqueued;
        // otherwise also enqueues the same Call that it stores.
        pendingCall =
            api.fetchLocation(
                latLng.latitude,
                latLng.longitude,
                if (isLocationEnabled) LocationKit.instance.latitude else null,
                if (isLocationEnabled) LocationKit.instance.longitude else null,
                resId,
                isManualAutoDetect,
                forceAutoDetect,
                horizontalAccuracy,
                timeStamp,
                if (shouldCheckForAddress) 1 else 0,
                addressId,
                forceEntityName,
                NetworkUtils.buildLanguageParamMap(),
                isAddressFlow,
                locationType,
                source,
                isMapMoved,
                postbackParams
            )?.also {
                it.enqueue(
                    object : ApiCallback<LocationFromLatLngResponse?>() {
                        override fun onResponseImpl(
                            call: Call<LocationFromLatLngResponse?>,
                            response: Response<LocationFromLatLngResponse?>
                        ) {

                            val body = response.body()
                            // Any parsed body counts as success, with empty strings in the two
                            // error slots.
                            if (body != null) {
                                callback.onSuccess(AddressResponse(body, true, "", ""))
                            } else {
                                // A null body reports failure with the HTTP message, unless a
                                // newer lookup has already cancelled this call.
                                if (!call.isCanceled) deliverFailure(response, response.message())
                            }
                        }

                        // Failures still go through onSuccess, carrying a false flag, the status
                        // code as text and the message; a 404 gives "404", and a missing response
                        // gives null.
                        fun deliverFailure(
                            response: Response<LocationFromLatLngResponse?>?,
                            failureMessage: String?
                        ) {
                            callback.onSuccess(
                                AddressResponse(
                                    null,
                                    false,
                                    response?.code()?.toString(),
                                    failureMessage
                                )
                            )
                        }

                        override fun onFailureImpl(
                            call: Call<LocationFromLatLngResponse?>,
                            t: Throwable
                        ) {
                            // Cancelling through pendingCall normally ends here, so this check
                            // keeps a replaced lookup from reporting an error.
                            if (!call.isCanceled) deliverFailure(null, t.message)
                        }
                    })
            }
    }


    /**
     * Coordinates and entityId are sent as strings via toString, so 12.9716 becomes "12.9716", and
     * locationParams are added as extra form fields.
     */
    override fun saveUserLocation(
        latLng: LatLng,
        zomatoLocation: ZomatoLocation,
        locationId: String,
        addressId: String?,
        alias: String,
        callback: ResultCallback<ZomatoLocation?>
    ) {
        api.saveUserLocation(
            latLng.latitude.toString(),
            latLng.longitude.toString(),
            zomatoLocation.entityId.toString(),
            zomatoLocation.entityType,
            zomatoLocation.entityName,
            alias,
            locationId,
            addressId,
            zomatoLocation.locationParams
        ).enqueue(
            object : ApiCallback<SaveLocationResponse?>() {
                override fun onResponseImpl(
                    call: Call<SaveLocationResponse?>,
                    response: Response<SaveLocationResponse?>
                ) {
                    val payload = response.body()?.location
                    // Succeeds only when status is exactly "success" and a location is present; a
                    // null body fails both checks.
                    if (response.body()?.status == "success" && payload != null)
                        callback.onSuccess(payload)
                    else {
                        // Routing through onFailureImpl reuses its cancellation check, so a bad
                        // body and a network error reach the caller the same way.
                        onFailureImpl(call, Throwable("Invalid API response"))
                    }
                }

                override fun onFailureImpl(call: Call<SaveLocationResponse?>, t: Throwable) {
                    if (!call.isCanceled) callback.onFailure(t)
                }
            })
    }

    override fun fetchAddress(
        addressId: Int,
        callback: ResultCallback<PredictedAddressResponse>
    ) {
        api.fetchAddress(NetworkUtils.buildLanguageParamMap(), addressId)
            .enqueue(object : ApiCallback<ResponseHolder<PredictedAddressResponse>?>() {

                override fun onResponseImpl(
                    call: Call<ResponseHolder<PredictedAddressResponse>?>,
                    response: Response<ResponseHolder<PredictedAddressResponse>?>
                ) {
                    // The address sits inside the ResponseHolder wrapper; a missing body and a
                    // missing inner response both count as failure.
                    val payload = response.body()?.response

                    if (payload != null)
                        callback.onSuccess(payload)
                    else {
                        onFailureImpl(call, Throwable("Invalid API response"))
                    }
                }

                override fun onFailureImpl(call: Call<ResponseHolder<PredictedAddressResponse>?>, t: Throwable) {
                    // There is no cancellation check here; this call is never stored, so this
                    // class never cancels it.
                    callback.onFailure(t)
                }
            })
    }
}
