package start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import com.library.zomato.ordering.location.BaseLocationManager
import com.library.zomato.ordering.location.LocationKitCommunicator
import com.library.zomato.ordering.location.ZomatoLocationListener
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.toBundle
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity

/**
 * The app's side of the ordering library's location kit, as the Application hands it in at start
 * (until the app's own start is in the build): its context and a location state with no fix yet.
 */
class LocationHost(private val context: Context) : LocationKitCommunicator {

    private val state = object : BaseLocationManager() {
        override fun requestZomatoLocation(location: Location, pendingFirst: Boolean, listener: ZomatoLocationListener) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityDestroyed() {}
        override fun updateZomatoLocationFromSource(zomatoLocation: ZomatoLocation, listener: ZomatoLocationListener?, source: String, notifyListeners: Boolean) {}
        override fun updateZomatoLocationWithSource(zomatoLocation: ZomatoLocation, source: String) {}
        override fun clearLocationSource(updateSource: Int, source: String) {}
        override fun updateLocationSource(updateSource: Int, source: String) {}
    }

    override fun getContext(): Context = context
    override fun getLocationState(): BaseLocationManager = state
    override fun start(activity: Activity?, config: LocationSearchActivityStarterConfig?) {
        activity?.startActivity(createIntent(activity, config))
    }

    override fun startForResult(activity: Activity?, config: LocationSearchActivityStarterConfig?, requestCode: Int) {
        activity?.startActivityForResult(createIntent(activity, config), requestCode)
    }

    /** As the app's navigator builds it, on ordering's screen (the app's subclass of it is not in the build yet). */
    override fun createIntent(activity: Activity?, config: LocationSearchActivityStarterConfig?): Intent =
        Intent(activity, LocationSearchActivity::class.java).putExtras(toBundle(config ?: LocationSearchActivityStarterConfig()))
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
}
