/*
 * Obtains one device location for a host through the fused location provider. Both start and
 * checkLocationSettings lead to requestLastLocation. Its last known fix is delivered at once if
 * the validator accepts it. Otherwise the fix seeds a sample list, periodic updates begin, and a
 * timeout is posted on a Handler. Updates are added until requiredCount samples exist, and then
 * the configured pickers choose one. The sample list, the update callback and the timeout are
 * shared state, and each delivery path calls stopLocationUpdates first so that the timeout cannot
 * fire afterwards.
 */
package com.library.zomato.ordering.location.tracking

import android.app.Activity
import android.content.IntentSender
import android.location.Location
import android.os.Handler
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.library.zomato.ordering.location.LocationKit

class LocationTracker(private val config: LocationConfig, private val communicator: LocationCommunicator) {
	
	private var fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(communicator.getContext())
	private val locations: MutableList<Location> = ArrayList(config.requiredCount)
	private val locationRequest: LocationRequest = LocationRequest.create().apply {
		setInterval(computeInterval())
		setFastestInterval(computeInterval() / 2)
		setPriority(config.priority)
	}
	/**
	 * Binds to the creating thread's Looper. Together with the null Looper passed for updates,
	 * this means the callbacks and the timeout both run on that thread, so the tracker must be
	 * built on a Looper thread.
	 */
	private val handler = Handler()
	private val locationCallback = object : LocationCallback() {
		override fun onLocationResult(result: LocationResult?) {
			if (result != null) {
				for (location in result.locations) {
					// Samples in one batch are handled in order, and the rest of the batch is
					// skipped once one of them ends the run.
					if (handleLocationUpdate(location, false)) {
						break
					}
				}
			}
		}
	}
	/**
	 * Set by start; isSettingsSatisfied compares the current mode against it.
	 */
	private var settingsStatus: Int = Integer.MIN_VALUE
	/**
	 * Runs intervalMillis after updates start if too few samples have arrived. Any partial samples
	 * go to the pickers. With no samples, the last known fix is delivered without validation, or
	 * onLocationNotFound is reported.
	 */
	private val timeoutRunnable = Runnable {
		stopLocationUpdates()
		if (locations.isNotEmpty()) {
			pickBestLocation()
		} else if (LocationKit.isLocationPermissionGranted() && LocationKit.isGPSProviderEnabled()) {
			fusedLocationClient.lastLocation.addOnSuccessListener(object : OnSuccessListener<Location> {
				override fun onSuccess(location: Location?) {
					if (location != null) {
						deliverLocation(location)
					} else {
						communicator.onLocationNotFound()
					}
				}
			})
		} else {
			communicator.onLocationNotFound()
		}
	}
	
	private fun computeInterval(): Long {
		return config.intervalMillis / config.requiredCount
	}
	
	fun start() {
		settingsStatus = LocationKit.getLocationMode()
		if (LocationKit.isGPSProviderEnabled() && LocationKit.isLocationPermissionGranted()) {
			requestLastLocation()
		}
	}
	
	fun checkLocationSettings(activity: Activity) {
		val locationSettingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
		val client: SettingsClient = LocationServices.getSettingsClient(communicator.getContext())
		val task: Task<LocationSettingsResponse> = client.checkLocationSettings(locationSettingsRequest)
		task.addOnSuccessListener(object : OnSuccessListener<LocationSettingsResponse> {
			override fun onSuccess(locationSettingsResponse: LocationSettingsResponse) {
				requestLastLocation()
			}
		})
		task.addOnFailureListener(object : OnFailureListener {
			override fun onFailure(exception: Exception) {
				// A failed settings check still goes ahead if the location mode has not changed
				// since start and GPS and permission are both on.
				if (isSettingsSatisfied()) {
					requestLastLocation()
				} else if (exception is ResolvableApiException) {
					try {
						communicator.onResolutionRequired()
						// The host hears onResolutionRequired before the system dialog opens. The
						// user's answer returns to the activity under config.requestCode.
						exception.startResolutionForResult(activity, config.requestCode)
					} catch (sie: IntentSender.SendIntentException) {
						deliverError(sie.message)
					}
				} else {
					deliverError(exception.message)
				}
			}
		})
	}
	
	private fun isSettingsSatisfied(): Boolean {
		return (settingsStatus == LocationKit.getLocationMode()
				&& LocationKit.isGPSProviderEnabled()
				&& LocationKit.isLocationPermissionGranted())
	}
	
	private fun requestLastLocation() {
		// Starts each run with zero samples.
		locations.clear()
		fusedLocationClient.lastLocation.addOnSuccessListener(object : OnSuccessListener<Location> {
			override fun onSuccess(location: Location?) {
				handleLocationUpdate(location, true)
			}
		})
	}
	
	/**
	 * Returns true when this call ends the run. Example with requiredCount 10: an invalid first
	 * fix (start = true) becomes sample 1 and starts updates. Each later invalid update adds one
	 * more sample, and the tenth stops the updates and picks a location. A valid fix at any point
	 * is delivered straight away.
	 */
	private fun handleLocationUpdate(location: Location?, start: Boolean): Boolean {
		var useLocation = false
		if (config.locationValidator.isValid(location)) {
			stopLocationUpdates()
			location?.let { deliverLocation(it) }
			useLocation = true
		} else if (needsMoreSamples()) {
			// A null fix is not stored, but on the first call it still starts the updates.
			if (location != null) {
				locations.add(location)
			}
			// An update that leaves the count short just returns false and waits for the next
			// update.
			if (!needsMoreSamples() || !start) {
				if (!needsMoreSamples()) {
					stopLocationUpdates()
					pickBestLocation()
					useLocation = true
				}
			} else {
				startLocationUpdates()
			}
		} else {
			stopLocationUpdates()
			pickBestLocation()
			useLocation = true
		}
		return useLocation
	}
	
	private fun pickBestLocation() {
		var resultLocation: Location? = null
		// Pickers are asked in list order, and the first non-null choice wins. If there are no
		// pickers, or all of them return null, the configured error message is sent instead.
		config.locationFinders?.let {
			for (locationFinder in it) {
				resultLocation = locationFinder.selectLocation(locations)
				if (null != resultLocation) {
					break
				}
			}
		}
		if (resultLocation != null) {
			deliverLocation(resultLocation!!)
		} else {
			deliverError(config.locationNotFoundErrorMessage)
		}
	}
	
	private fun needsMoreSamples(): Boolean {
		return locations.size < config.requiredCount
	}
	
	private fun stopLocationUpdates() {
		fusedLocationClient.removeLocationUpdates(locationCallback)
		handler.removeCallbacks(timeoutRunnable)
	}
	
	private fun startLocationUpdates() {
		// Setting the expiration to the timeout length lets the provider end the updates by
		// itself.
		locationRequest.setExpirationDuration(config.intervalMillis)
		fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */)
		handler.postDelayed(timeoutRunnable, config.intervalMillis)
	}
	
	private fun deliverError(message: String?) {
		communicator.onLocationError(message)
		// Clearing the list after each outcome keeps old samples out of the next run.
		locations.clear()
	}
	
	private fun deliverLocation(location: Location) {
		communicator.onLocationFound(location)
		locations.clear()
	}
}
