/*
 * Base activity for screens that show a location bar. After creation it builds a LocationSnippet
 * from values that subclasses may override and adds it to their layoutContainer. It then registers
 * for location updates, so each later location change calls the subclass's refreshLocation until
 * the activity is destroyed. Tapping the location starts LocationKit with a search config and
 * records an analytics event.
 */
package com.library.zomato.ordering.nitro.locationselection

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.ZomatoLocationListener
import com.library.zomato.ordering.location.fragment.LocationSnippetHelper
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar
import com.zomato.ui.android.helpers.DebouncedClickListener
import com.zomato.ui.android.snippets.LocationSnippet
import com.zomato.zdatakit.accessibility.getBackButtonTalkbackText

abstract class LocationActivity : ZToolBarActivityWithAeroBar(),
    ZomatoLocationListener {

    /**
     * Null until onPostCreate has added the snippet, and it stays null when layoutContainer is
     * null; only this class assigns it.
     */
    protected var locationSnippet: LocationSnippet? = null
        private set

    override fun onZomatoLocationChanged(zomatoLocation: ZomatoLocation) {
        // Updates can arrive after the activity has been destroyed, so refreshLocation runs only
        // while it is alive.
        if (isDestroyed) return
        refreshLocation()
    }

    override fun onZomatoLocationFailed() {}
    abstract fun refreshLocation()

    /**
     * Runs after onCreate, so subclasses have already set up the views that layoutContainer
     * returns before the snippet is built.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        addLocationSnippet(this)
    }

    abstract val searchSource: LocationSearchSource

    abstract val layoutContainer: FrameLayout?

    open val locationName: String?
        get() {
            // The title is the entity name of the current location, or null when LocationKit has
            // none.
            val location = LocationKit.getZomatoLocation()
            return location?.entityName
        }

    open val leftActionText: String?
        get() = null

    open val sessionId: String?
        get() = null

    open val firstActionText: String?
        get() = null

    open val secondActionText: String?
        get() = null

    open fun showLocationHelper(): Boolean {
        return false
    }

    open val leftActionColor: Int?
        get() = null

    open val backgroundColor: Int?
        get() = null

    open val leftActionClickListener: () -> Boolean
        get() = { true }

    open val firstActionClickListener: View.OnClickListener?
        get() = null

    open val secondActionClickListener: View.OnClickListener?
        get() = null

    open fun createLocationClickListener(): DebouncedClickListener {
        return object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Each tap builds a fresh config with the DEFAULT search type and the subclass's
                // searchSource. The config's session id is logged together with this activity's
                // sessionId, which becomes an empty string when null.
                val locationSearchActivityStarterConfig =
                    LocationSearchActivityStarterConfig(SearchType.DEFAULT, source = searchSource)
                LocationKit.instance.start(
                    this@LocationActivity,
                    locationSearchActivityStarterConfig
                )
                OrderAnalyticsTracker.trackLocationButtonTapped(
                    sessionId ?: "", locationSearchActivityStarterConfig.sessionId)
            }
        }
    }

    open val backButtonTalkbackText: String
        get() = getBackButtonTalkbackText()

    private fun addLocationSnippet(context: Context) {
        // Without a container, no snippet is made and the location listener is never registered.
        val layout = layoutContainer ?: return
        val locationSnippet = LocationSnippet(context)
        this.locationSnippet = locationSnippet
        locationSnippet.setTitle(locationName)
        locationSnippet.setLeftActionTalbackText(backButtonTalkbackText)
        // Open properties are copied to locals so Kotlin can smart-cast them after the null check.
        // Each optional text, listener or color is applied only when non-null; otherwise the
        // snippet keeps its own setting.
        val leftActionText = leftActionText
        if (leftActionText != null) {
            locationSnippet.setLeftActionVisibility(true)
            locationSnippet.setLeftActionText(leftActionText)
        }
        val firstActionText = firstActionText
        if (firstActionText != null) {
            locationSnippet.setFirstActionVisibility(true)
            locationSnippet.setFirstActionText(firstActionText)
        }
        val secondActionText = secondActionText
        if (secondActionText != null) {
            locationSnippet.setSecondActionVisibility(true)
            locationSnippet.setSecondActionText(secondActionText)
        }
        // The left listener is always set, and by default it is a lambda that returns true.
        locationSnippet.setLeftActionClickListener(leftActionClickListener)
        val firstActionClickListener = firstActionClickListener
        if (firstActionClickListener != null) locationSnippet.setFirstActionClickListener(
            firstActionClickListener
        )
        val secondActionClickListener = secondActionClickListener
        if (secondActionClickListener != null) locationSnippet.setSecondActionClickListener(
            secondActionClickListener
        )
        locationSnippet.setLocationClickListener(createLocationClickListener())
        val leftActionColor = leftActionColor
        if (leftActionColor != null) {
            locationSnippet.setLeftActionColor(leftActionColor)
        }
        val backgroundColor = backgroundColor
        if (backgroundColor != null) {
            locationSnippet.setBackGroundColor(backgroundColor)
        }
        layout.addView(locationSnippet)
        LocationSnippetHelper(this).attach(locationSnippet, showLocationHelper())
        // Registered last, once locationSnippet is set, so any change reported afterwards reaches
        // refreshLocation with the snippet in place.
        LocationKit.instance.addZomatoLocationListener(this)
    }

    override fun onDestroy() {
        // Removal also runs when registration was skipped because layoutContainer was null.
        LocationKit.instance.removeZomatoLocationListener(this)
        super.onDestroy()
    }
}
