package com.library.zomato.ordering.searchv14

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import com.library.zomato.ordering.common.OrderPreferences
import com.zomato.ui.android.tour.SpotlightTour
import com.zomato.ui.android.tour.models.EraserType
import com.zomato.ui.android.tour.models.SpotlightConfig
import java.lang.ref.WeakReference

/**
 * The guided tour of the healthy-meals search results: the filter pills, then a healthy snippet,
 * its calorie value and its tags. Items are collected as their views bind; the tour is shown once
 * per install.
 */
object HealthyGuidedTour {

    enum class TourComponentType {
        SNIPPET,
        CALORIE,
        TAGS
    }

    /**
     * One step of the tour. The view is held weakly, since this object outlives the screen.
     */
    class TourItem(
        val title: String,
        val subtitle: String,
        view: View?,
        val eraserType: EraserType = EraserType.DECIDE,
        val radius: Float = 0f
    ) {
        /**
         * get() turns null once the view is collected; such items are skipped when the tour is
         * built.
         */
        private val viewRef = WeakReference(view)
        val view: View?
            get() = viewRef.get()
    }

    private const val TOUR_SHOWN_KEY = "healthy_search_tour_shown"
    /**
     * Milliseconds before a delayed check runs.
     */
    private const val TOUR_DELAY = 600L

    /**
     * Items with no component, in the order added; they come before all component items.
     */
    private val items = mutableListOf<TourItem>()
    // One item a component: a later bind of the same component replaces the earlier one.
    private val componentItems = sortedMapOf<TourComponentType, TourItem>()
    // The steps of the tour waiting to be shown; rebuilt from the items when empty.
    private val toShowItems = mutableListOf<TourItem>()
    private var tour: SpotlightTour? = null

    fun addItem(item: TourItem) {
        items.add(item)
    }

    fun addItemForComponent(item: TourItem, type: TourComponentType) {
        componentItems[type] = item
    }

    /**
     * Drops the pending steps, so that the next check builds them again from the latest views.
     */
    fun clearToShowItems() {
        toShowItems.clear()
    }

    /**
     * Shows the tour unless it was shown before or one is on screen. With delayed, the check runs
     * a little later, once the list has bound its rows.
     */
    fun checkForTour(activity: Activity?, delayed: Boolean) {
        if (activity == null) return
        if (delayed) {
            val activityRef = WeakReference(activity)
            // Only a weak reference crosses the delay, so a closed activity isn't kept alive; a
            // collected one ends the check at the null test.
            Handler(Looper.getMainLooper()).postDelayed({ checkForTour(activityRef.get(), false) }, TOUR_DELAY)
            return
        }
        // tour is non-null while a tour is on screen; the finish listener resets it to null.
        if (activity.isFinishing || tour != null || OrderPreferences.getBoolean(TOUR_SHOWN_KEY, false)) return
        // Once built, the pending steps ignore items added later, until they are cleared or shown.
        if (toShowItems.isEmpty()) {
            toShowItems.addAll(items)
            // The map is sorted by enum order, so component steps run SNIPPET, CALORIE, TAGS.
            toShowItems.addAll(componentItems.values)
        }
        // Steps whose views are gone are skipped for now but stay pending.
        val steps = toShowItems.filter { it.view != null }
        if (steps.isEmpty()) return

        val spotlightTour = SpotlightTour().setup(activity, SpotlightConfig())
        steps.forEach { spotlightTour.addStep(it.view!!, it.title, it.subtitle, it.eraserType, it.radius) }
        spotlightTour.setFinishListener {
            spotlightTour.removeViewFromActivity()
            tour = null
        }
        // show() fails while a target is not laid out yet; the items stay for the next check.
        if (spotlightTour.show()) {
            tour = spotlightTour
            // Marked shown only after show() succeeds, so a failed attempt is retried on the next
            // check.
            OrderPreferences.setBoolean(TOUR_SHOWN_KEY, true)
            items.clear()
            componentItems.clear()
            toShowItems.clear()
        }
    }
}
