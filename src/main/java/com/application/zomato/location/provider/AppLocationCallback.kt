/*
 * Forwards location tracker events to the app-wide location listener, so a found fix, an error
 * with its message, a settings upgrade request and a not-found result each reach that shared
 * listener; the tracker's context is the application context.
 */
package com.application.zomato.location.provider

import android.content.Context
import android.location.Location
import com.application.zomato.app.ZomatoApp
import com.library.zomato.ordering.location.tracking.LocationCommunicator

class AppLocationCallback : LocationCommunicator {

    private val zapp = ZomatoApp.getInstance()

    override fun getContext(): Context {
        return zapp.applicationContext
    }

    override fun onLocationFound(location: Location) {
        zapp.locationListener.onLocationChanged(location)
    }

    override fun onLocationError(message: String?) {
        zapp.locationListener.notifyLocationError(false, message)
    }

    override fun onResolutionRequired() {
        zapp.locationListener.notifyUpgradeRequired()
    }


    override fun onLocationNotFound() {
        zapp.locationListener.interruptLocationProcess()
    }

}
