/*
 * Builds selectable locations from the points of interest attached to LocationKit's current
 * location. fetchLocations starts a PoiLoadTask, whose doInBackground converts the POIs off the
 * main thread. Its onPostExecute then runs on the main thread and passes the result to the
 * callback. An empty result is reported as onSuccess(null), and onFailure is never called.
 */
package com.application.zomato.location.search.poi

import android.os.AsyncTask
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.network.ResultCallback
import java.util.Collections

class PoiFetcherImpl : PoiFetcher {
    override fun fetchLocations(callback: ResultCallback<in List<ZomatoLocation>?>) {
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        PoiLoadTask(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private class PoiLoadTask(private val callback: ResultCallback<in List<ZomatoLocation>?>) :
        AsyncTask<Void, Void, List<ZomatoLocation>>() {

        override fun doInBackground(vararg voids: Void): List<ZomatoLocation> {
            return loadPois(*voids)
        }

        override fun onPostExecute(zomatoLocations: List<ZomatoLocation>) {
            deliverPois(zomatoLocations)
        }

        // Turns the POIs of the current location into selectable locations.
        private fun loadPois(vararg voids: Void): List<ZomatoLocation> {
            val lkLocation = LocationKit.instance
            val currentZomatoLocation = lkLocation.zomatoLocation

            currentZomatoLocation?.let {
                val lkPoiList = it.pois
                if (null != lkPoiList) {
                    val zomatoLocations: MutableList<ZomatoLocation> = ArrayList(lkPoiList.size)

                    for (poiData in lkPoiList) {
                        val poiLocation = ZomatoLocation()
                        poiLocation.poiId = poiData.id
                        poiLocation.displayTitle = poiData.name.orEmpty()
                        poiLocation.displaySubtitle = poiData.heuristics.orEmpty()
                        poiLocation.entityName = poiData.name.orEmpty()
                        // Missing coordinates fall back to 0.0, and the entry is still kept.
                        poiLocation.entityLatitude = poiData.latitude ?: 0.0
                        poiLocation.entityLongitude = poiData.longitude ?: 0.0
                        // Each entry carries the parent location's whole pois value, not only its
                        // own POI; with three POIs, all three entries get that three-item list.
                        poiLocation.pois = it.pois
                        poiLocation.addressTemplate = it.addressTemplate
                        poiLocation.isOrderLocation = 1
                        poiLocation.place = it.place
                        poiLocation.city = it.city
                        poiLocation.icon = poiData.icon

                        zomatoLocations.add(poiLocation)
                    }
                    return zomatoLocations
                }
            }
            // Reached when there is no current location or it has no POI list.
            return Collections.emptyList()
        }

        private fun deliverPois(zomatoLocations: List<ZomatoLocation>) {
            // Empty lists become null, so callers must test for null rather than for emptiness.
            if (zomatoLocations.isNotEmpty()) {
                this.callback.onSuccess(zomatoLocations)

            } else {
                this.callback.onSuccess(null)
            }
        }
    }
}
