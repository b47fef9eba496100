/*
 * Opens a location search for a config in one of three ways: start it directly, start it for a
 * result under a request code, or build an Intent.
 */
package com.library.zomato.ordering.location.search

import android.app.Activity
import android.content.Intent

interface LocationSearchNavigator {

    fun start(activity: Activity?, config: LocationSearchActivityStarterConfig?)

    fun startForResult(activity: Activity?, config: LocationSearchActivityStarterConfig?, requestCode: Int)

    fun createIntent(activity: Activity?, config: LocationSearchActivityStarterConfig?): Intent
}
