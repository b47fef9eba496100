/*
 * Restores a saved location selection, then forwards the launch intent to the deep-link router, or
 * else restarts at the splash screen. onCreate reads the saved entity id and type from AppSettings
 * and, if both are set, asks LocationKit to resolve them. A result carrying a place with both id
 * and type leads to routeToDeepLink. Any other outcome restarts to splash.
 */
package com.application.zomato.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.ZomatoLocationListener
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity

class MigratorActivity : BaseAppCompactActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.url_router)
        val entityId = AppSettings.getInt("selected_entity_id", 0)
        val entityType = AppSettings.getString("selected_entity_type", null)

        // Both values are required: an empty type, or an id of 0 (the default when nothing is
        // stored), goes straight to the splash restart.
        if (!TextUtils.isEmpty(entityType) && entityId != 0) {
            val seenLocation = ZomatoLocation()
            seenLocation.apply {
                this.entityId = entityId
                this.entityType = entityType
            }

            LocationKit.instance.updateZomatoLocationFromSource(seenLocation, object : ZomatoLocationListener {
                override fun onZomatoLocationChanged(zomatoLocation: ZomatoLocation) {
                    zomatoLocation.place?.let {
                        if (!TextUtils.isEmpty(it.placeId) && !TextUtils.isEmpty(it.placeType)) {
                            routeToDeepLink(intent?.extras, intent?.data)
                            return
                        }
                    }
                    // Reached when place is null or lacks an id or type, so every incomplete
                    // result ends the same way as a failure.
                    onZomatoLocationFailed()
                }

                override fun onZomatoLocationFailed() {
                    AppHelper.restartToSplash(this@MigratorActivity)
                }
            }, LocationSearchSource.APP_HOME.source)
        } else {
            AppHelper.restartToSplash(this)
        }
    }

    /**
     * Copies the original extras and, when present, the data URI as an ACTION_VIEW intent, so
     * DeepLinkRouter receives the same link this activity was opened with. This activity then
     * finishes so it does not stay in the back stack.
     */
    private fun routeToDeepLink(bundle: Bundle?, dataUri: Uri?) {
        val intent = Intent(this, DeepLinkRouter::class.java)
        if (bundle != null)
            intent.putExtras(bundle)
        if (dataUri != null) {
            intent.action = Intent.ACTION_VIEW
            intent.data = dataUri
        }
        startActivity(intent)

        finish()
    }
}
