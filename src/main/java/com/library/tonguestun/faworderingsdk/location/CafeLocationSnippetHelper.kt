/*
 * Ties LocationManager2 observer registration to a lifecycle. The constructor subscribes to the
 * owner's lifecycle, registerLocation adds this helper as a location observer, and the destroy
 * event removes it again.
 */
package com.library.tonguestun.faworderingsdk.location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.zomato.ui.android.snippets.LocationSnippet

class CafeLocationSnippetHelper(lifecycleOwner: LifecycleOwner) : LifecycleObserver, LocationObserver {
    private lateinit var locationSnippet: LocationSnippet

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun registerLocation(locationSnippet: LocationSnippet){
        LocationManager2.getInstance().addObserver(this)
        // Reading this before registerLocation has run throws, because the field is lateinit.
        this.locationSnippet = locationSnippet
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterLocation() {
        LocationManager2.getInstance().removeObserver(this)
    }

}
