/*
 * Wires the app's own fetchers and analytics tracker into the shared location search screen, and
 * offers helpers to launch it. The companion builds an intent that carries the starter config as
 * extras. When the screen is built, createUi reads that config back from the bundle and passes it,
 * with the fetchers, into a LocationSearchController wrapped by a fragment-scoped view model. The
 * same tracker instance goes to the base class as its logger and to the view model.
 */
package com.application.zomato.location.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.location.LocationAnalyticsTracker
import com.application.zomato.location.search.poi.PoiFetcherImpl
import com.application.zomato.location.search.address.AddressApiImpl
import com.application.zomato.location.search.suggestion.DbSuggestionFetcher
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.fromBundle
import com.library.zomato.ordering.location.search.toBundle
import com.library.zomato.ordering.location.search.api.LocationSearchRepositoryImpl
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchView
import com.library.zomato.ordering.location.useraddress.AddressFetcherImpl

class ConsumerLocationSearchActivity : LocationSearchActivity() {

    private val locationProvider = LocationAnalyticsTracker()

    override fun getLocationLogger() = locationProvider

    @Suppress("UNCHECKED_CAST")
    override fun createUi(bundle: Bundle?, fragment: Fragment?): LocationSearchView {
        // The factory runs only when the fragment has no LocationSearchViewModel yet. On later
        // calls the existing one is returned and the controller built here is never used. A null
        // fragment throws.
        return ViewModelProvider(
            fragment!!,
            LocationSearchViewModel.LocationSearchViewModelFactory(
                LocationSearchController(
                    AddressFetcherImpl(true),
                    LocationSearchRepositoryImpl(),
                    AddressApiImpl(),
                    DbSuggestionFetcher(),
                    PoiFetcherImpl(),
                    fromBundle(bundle)
                ),
                locationProvider
            )
        ).get(LocationSearchViewModel::class.java)
    }

    companion object {
        fun startForResult(activity: Activity,
                           starterConfig: LocationSearchActivityStarterConfig,
                           requestCode: Int) {
            activity.startActivityForResult(
                createIntent(activity, starterConfig),
                requestCode
            )
            // This is called right after starting the activity so the slide-up animation applies
            // to this transition.
            activity.overridePendingTransition(R.anim.location_slide_in_bottom,
                R.anim.location_slide_out_bottom)
        }

        fun createIntent(activity: Activity, starterConfig: LocationSearchActivityStarterConfig): Intent {
            val intent = Intent(activity, ConsumerLocationSearchActivity::class.java)
            intent.putExtras(toBundle(starterConfig))
            // With both flags set, an instance already in the task has the activities above it
            // cleared and is reused through onNewIntent instead of being recreated.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    .or(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
            return intent
        }
    }
}
