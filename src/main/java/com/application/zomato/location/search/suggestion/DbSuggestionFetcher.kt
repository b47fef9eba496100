/*
 * Loads recently used locations from LocationCache in a background AsyncTask and delivers them on
 * the main thread through the callback. Like the POI fetcher, it reports an empty result as
 * onSuccess(null) and never calls onFailure.
 */
package com.application.zomato.location.search.suggestion

import android.os.AsyncTask
import com.application.zomato.reviewdraft.LocationCache
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.commons.network.ResultCallback

class DbSuggestionFetcher : SuggestionFetcher {

    override fun fetchSuggestions(callback: ResultCallback<in List<ZomatoLocation>?>) {
        DbSuggestionTask(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private class DbSuggestionTask(private val callback: ResultCallback<in List<ZomatoLocation>?>) : AsyncTask<Void, Void, List<ZomatoLocation>>() {

        override fun doInBackground(vararg voids: Void): List<ZomatoLocation> {
            return loadSuggestions(*voids)
        }

        override fun onPostExecute(zomatoLocations: List<ZomatoLocation>) {
            deliverSuggestions(zomatoLocations)
        }

        private fun loadSuggestions(vararg voids: Void): List<ZomatoLocation> {
            // Runs on the background thread, keeping the cache read off the main thread.
            val zomatoLocations = LocationCache.loadRecentLocations()

            return zomatoLocations
        }

        private fun deliverSuggestions(zomatoLocations: List<ZomatoLocation>) {
            // An empty recent list is passed on as null.
            if (zomatoLocations.isNotEmpty()) {
                this.callback.onSuccess(zomatoLocations)

            } else {
                this.callback.onSuccess(null)
            }
        }
    }
}
