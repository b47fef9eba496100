/*
 * Builds a location header snippet in a container that the subclass supplies once the fragment's
 * view is ready, and fills its title, action icons, header image and click handlers from
 * overridable hooks. If getSnippetData returns live data, each non-null value re-binds both action
 * icons and the header image, and each is shown only when it carries a click action. Otherwise
 * static action texts and listeners are applied once. Tapping the location opens location search
 * and logs the tap under a name mapped from getSearchSource. A LocationSnippetHelper bound to this
 * fragment then updates the title on location changes.
 */
package com.library.zomato.ordering.location.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.uikit.UIKitDataTrackerProviderImpl
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.ui.android.baseClasses.TabFragment
import com.zomato.ui.android.helpers.DebouncedClickListener
import com.zomato.ui.android.snippets.LocationSnippet
import com.zomato.ui.android.snippets.LocationSnippetData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.zdatakit.accessibility.getBackButtonTalkbackText as backButtonTalkbackText

abstract class LocationFragment : TabFragment() {

    /**
     * Feeds both the search config and the analytics name; null maps to an empty name.
     */
    abstract fun getSearchSource(): LocationSearchSource?
    open fun getTitle(): String? = null
    open fun getSnippetData(): LiveData<LocationSnippetData?>? = null
    open fun getFirstActionClickListener(): View.OnClickListener? = null
    open fun getSecondActionClickListener(): View.OnClickListener? = null
    open fun getFirstActionText(): String? = null
    open fun getSecondActionText(): String? = null
    open fun getBackgroundColor(): Int? = null
    /**
     * Called just after the snippet is constructed and before any title or action is set, so
     * getSnippet already returns it here.
     */
    open fun onSnippetCreated(): Unit? = null
    open fun shouldUpdateTalkback(): Boolean = false
    open fun getLeftActionColor(): Int? = null
    /**
     * Receives the click action of a live-data icon or header image when it is tapped.
     */
    open fun onActionClicked(clickAction: ActionItemData): Unit? = null
    /**
     * A non-null result makes the left action visible with this text.
     */
    open fun openRedChat() : String? = null
    /**
     * Set on the snippet whether or not the left action is shown; the default lambda returns true.
     */
    open val leftActionClickListener: () -> Boolean
        get() = { true }

    /**
     * Stays null until setupSnippet runs, and stays null when getLocationContainer returns null.
     */
    private var snippet: LocationSnippet? = null

    protected fun getSnippet() = snippet

    override fun onFragmentViewReady(root: View, savedInstanceState: Bundle?) {
        setupSnippet(root)
    }

    open fun getCurrentEntityName(): String? {
        return LocationKit.getZomatoLocation()?.entityName
    }

    open fun getBackButtonTalkbackText(): String {
        return backButtonTalkbackText()
    }

    /**
     * The config is built once so the search and the analytics event share its sessionId; with no
     * activity attached the search is skipped but the tap is still tracked.
     */
    open fun openLocationSearch() {
        val config= LocationSearchActivityStarterConfig(
            searchType = SearchType.DEFAULT,
            source = getSearchSource()
        )
        activity?.let { LocationKit.instance.start(it, config) }
        OrderAnalyticsTracker.trackLocationButtonTapped(getSearchSourceName(getSearchSource()), config.sessionId)
    }

    private fun setupSnippet(root: View) {

        val container = getLocationContainer() ?: return

        snippet = LocationSnippet(root.context)
        onSnippetCreated()
        // Copied to a local val because the mutable field cannot be smart-cast; the listeners
        // below capture this instance.
        val locationSnippet = snippet ?: return
        locationSnippet.setTitle(getCurrentEntityName())
        locationSnippet.setLeftActionTalbackText(getBackButtonTalkbackText())

        // Observed with the fragment's view as owner, so updates arrive only while it is at least
        // started and stop when the view is destroyed.
        getSnippetData()?.observe(viewLifecycleOwner, object : Observer<LocationSnippetData?> {

            override fun onChanged(value: LocationSnippetData?) {
                bind(value)
            }

            private fun bind(snippetData: LocationSnippetData?) {

                // A null value leaves whatever the previous value bound.
                if (snippetData == null) {
                    return
                }

                val action1 = snippetData.firstActionIconFont
                // An icon is shown only with a click action: an icon without one is set visible,
                // then hidden again.
                if (action1 != null) {

                    locationSnippet.setFirstActionVisibility(true)
                    locationSnippet.setFirstActionIconData(action1)

                    val clickAction = action1.clickAction

                    clickAction?.let {
                        locationSnippet.setFirstActionClickListener {

                            // Tracking is sent before the action is handed to onActionClicked.
                            trackIconData(action1)
                            onActionClicked(clickAction)
                        }
                    } ?: run {
                        locationSnippet.setFirstActionVisibility(false)
                    }

                } else {
                    locationSnippet.setFirstActionVisibility(false)
                }


                val action2 = snippetData.secondActionIconFont
                if (action2 != null) {

                    locationSnippet.setSecondActionVisibility(true)
                    locationSnippet.setSecondActionIconData(action2)

                    val clickAction = action2.clickAction

                    clickAction?.let {
                        locationSnippet.setSecondActionClickListener {

                            trackIconData(action2)
                            onActionClicked(clickAction)
                        }
                    } ?: run {
                        locationSnippet.setSecondActionVisibility(false)
                    }

                } else {
                    locationSnippet.setSecondActionVisibility(false)
                }

                val image = snippetData.image
                // The header follows the same rule as the icons, except its click sends no
                // tracking data.
                if (image != null) {

                    locationSnippet.setHeaderVisibility(true)
                    locationSnippet.setHeaderImage(image.url)

                    val clickAction = image.clickAction

                    clickAction?.let {
                        locationSnippet.setHeaderClickListener {
                            onActionClicked(clickAction)
                        }
                    } ?: run {
                        locationSnippet.setHeaderVisibility(false)
                    }

                } else {
                    locationSnippet.setHeaderVisibility(false)
                }

            }
        })

        // Static actions are only used when no live snippet data is provided
        getSnippetData()?.let {
        } ?: run {

            // Each text makes its action visible only when non-null; listeners are set
            // independently, so a listener can exist without a visible action.
            val firstActionText = getFirstActionText()
            firstActionText?.let {

                locationSnippet.setFirstActionVisibility(true)
                locationSnippet.setFirstActionText(firstActionText)
            }

            val secondActionText = getSecondActionText()
            secondActionText?.let {

                locationSnippet.setSecondActionVisibility(true)
                locationSnippet.setSecondActionText(secondActionText)
            }

            getFirstActionClickListener()?.let {
                locationSnippet.setFirstActionClickListener(it)
            }

            getSecondActionClickListener()?.let {
                locationSnippet.setSecondActionClickListener(it)
            }
        }
        openRedChat()?.let {
            locationSnippet.setLeftActionVisibility(true)
            locationSnippet.setLeftActionText(it)
        }

        locationSnippet.setLeftActionClickListener(leftActionClickListener)

        // Location taps go through DebouncedClickListener and open search via openLocationSearch,
        // which subclasses may override.
        locationSnippet.setLocationClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                openLocationSearch()
            }
        })

        // Colors are applied only when the subclass returns one; null skips the call.
        getLeftActionColor()?.let {
            locationSnippet.setLeftActionColor(it)
        }

        getBackgroundColor()?.let {
            locationSnippet.setBackGroundColor(it)
        }

        container.addView(locationSnippet)
        // The helper observes this fragment's lifecycle, not the view's, so it unregisters from
        // LocationKit on fragment destroy; each setup that reaches here adds a new helper.
        LocationSnippetHelper(this).attach(locationSnippet, shouldUpdateTalkback())

    }

    /**
     * Sends the icon's tracking data list as one batch through UIKitDataTrackerProviderImpl.
     */
    private fun trackIconData(data: IconData) {
        UIKitDataTrackerProviderImpl.sendBatch(data.trackingDataList)
    }

    /**
     * Returning null skips snippet creation entirely.
     */
    abstract fun getLocationContainer(): FrameLayout?
    fun getSearchSourceName(searchSource: LocationSearchSource?): String {
        return searchSource?.let {
            when (searchSource) {
                LocationSearchSource.ORDER_SEARCH -> "Delivery_Search"
                LocationSearchSource.TAKEAWAY_SEARCH -> "Pickup_Search"
                LocationSearchSource.CONSUMER_SEARCH -> "Consumer_Search"
                LocationSearchSource.CONSUMER_SEARCH_RESULT -> "Consumer_Search_Results"
                LocationSearchSource.ORDER_PROFILE -> "Order_Profile"
                LocationSearchSource.GOLD -> "Gold_Home"
                else -> ""
            }
        } ?: ""
    }
}
