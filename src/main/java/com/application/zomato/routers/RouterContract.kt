/*
 * Gives activities that implement RouterContract shared navigation defaults: restarting at the
 * splash screen, launching intents above a home screen in a fresh back stack, and flattening URI
 * query parameters into a map.
 */
package com.application.zomato.routers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.application.zomato.activities.Splash
import com.application.zomato.tabbed.home.HomeActivity
import java.util.HashMap

interface RouterContract {

    fun navigateToTour(activity: Activity) {
        val i = Intent(activity, Splash::class.java)
        activity.startActivity(i)
        activity.finish()
    }

    fun startWithHomeInStack(activity: Activity, vararg intents: Intent?) {
        val stackBuilder = TaskStackBuilder.create(activity.applicationContext)
        val intent = Intent(activity, HomeActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses a home activity already in the task instead of stacking
        // a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        stackBuilder.addNextIntent(intent)
        // Home stays at the bottom of the stack and the last non-null intent ends on top, so Back
        // from it returns home; null entries let callers pass optional intents.
        for (i in intents) {
            if (i != null) stackBuilder.addNextIntent(i)
        }
        stackBuilder.startActivities()
    }

    companion object QueryParser {
        fun parseQueryParams(uri: Uri): HashMap<String, String> {
            val queryParams = HashMap<String, String>()
            val names = uri.queryParameterNames
            // A name that appears more than once keeps only its first value.
            names?.forEach { queryParams[it] = uri.getQueryParameter(it) ?: "" }
            return queryParams
        }
    }
}
