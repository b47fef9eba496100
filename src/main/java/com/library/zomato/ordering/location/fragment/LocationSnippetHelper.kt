/*
 * Keeps a LocationSnippet's title, and optionally its left-action talkback text, in step with
 * location updates from LocationKit. The constructor subscribes to the owner's lifecycle, and
 * attach registers for location updates and stores the snippet. On the owner's ON_DESTROY the
 * location listener is removed.
 */
package com.library.zomato.ordering.location.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.ZomatoLocationListener
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.ui.android.snippets.LocationSnippet

class LocationSnippetHelper constructor(lifecycleOwner: LifecycleOwner) : LifecycleObserver, ZomatoLocationListener {

    private var snippet: LocationSnippet? = null

    private var talkbackEnabled: Boolean = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Updates arriving before attach find snippet null and change nothing; talkback text is
     * rebuilt from the new entity name only when attach enabled it.
     */
    override fun onZomatoLocationChanged(zomatoLocation: ZomatoLocation) {
        snippet?.setTitle(zomatoLocation.entityName)

        if (talkbackEnabled) {
            snippet?.let {
                it.setLeftActionTalbackText(LocationSnippet.buildTalkbackText(zomatoLocation.entityName))
            }
        }
    }

    override fun onZomatoLocationFailed() {
        // The snippet keeps its current title on failure
    }

    fun attach(locationSnippet: LocationSnippet, talkbackEnabled: Boolean) {
        LocationKit.instance.addZomatoLocationListener(this)
        snippet = locationSnippet
        this.talkbackEnabled = talkbackEnabled
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterLocation() {
        LocationKit.instance.removeZomatoLocationListener(this)
    }
}
