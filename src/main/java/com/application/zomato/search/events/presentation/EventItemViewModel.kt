/*
 * Turns one EventData into the values a list row binds to: title, restaurant name, locality with
 * an optional distance suffix, date parts, tag chips and a click handler. setItem or bindEvent
 * stores the event and calls notifyChange, and then each getter reads the new event through the
 * private restaurant and distanceSuffix properties. A tap goes through a DelayedClickListener to
 * onItemClicked, which passes the bound event to the listener only when both are non-null.
 */
package com.application.zomato.search.events.presentation

import android.view.View
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.TagsData
import com.application.zomato.newRestaurant.viewmodel.RestaurantInfoViewModel
import com.application.zomato.search.events.model.EventData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.utils.parseColorOrZero
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class EventItemViewModel(private val listener: EventClickListener?)
    : ItemViewModel<Any>() {

    private var event: EventData? = null

    override fun setItem(item: Any?) {
        bindEvent(item as EventData?)
    }

    fun bindEvent(event: EventData?) {
        this.event = event
        notifyChange()
    }

    fun getTitle(): String? = event?.title
    fun getRestaurantName(): String? = restaurant?.name
    /**
     * Null when the restaurant or its locality is missing; otherwise the locality followed by
     * distanceSuffix, which may be empty.
     */
    fun getSubtitle(): CharSequence? = restaurant?.location?.locality?.plus(distanceSuffix)
    fun getIconColors(): IntArray? = intArrayOf(ResourceUtils.getColor(R.color.sushi_orange_300))

    fun getLocationLabel(): CharSequence? {
        // Makes the distance suffix bold inside the subtitle text.
        return ViewUtils.boldSubstring(getSubtitle().toString(), distanceSuffix)
    }

    fun getLocationIcons(): Array<String?>? {
        return arrayOf(ResourceUtils.getString(R.string.icon_font_location_fill))
    }

    fun getIconSizes(): FloatArray? {
        return floatArrayOf(ResourceUtils.getDimension(R.dimen.textview_highlighter_big))
    }

    fun getTiming(): String? = event?.friendlyTiming
    fun getDisplayDate(): String?  = event?.displayDateObj?.date
    fun getDisplayMonth() : String? = event?.displayDateObj?.month?.toUpperCase()
    fun getDisplaySuffix() : String? = event?.displayDateObj?.suffix
    /**
     * Each event type becomes a tag chip view model, with its colour string parsed by
     * parseColorOrZero; null when no event or type list exists.
     */
    fun getEventTypeItems(): List<RestaurantInfoViewModel?>? {
        return event?.eventTypes
            ?.map {
                RestaurantInfoViewModel(
                    TagsData.Tag2(
                        it.name,
                        parseColorOrZero(it.color))
                )
            }
    }

    /**
     * Hides the tag row both when the type list is null and when it is empty.
     */
    fun getTypesVisibility(): Int =
        if (event?.eventTypes?.isNotEmpty() == true) View.VISIBLE else View.GONE

    fun createActionButton() : DelayedClickListener =
        DelayedClickListener(object : DelayedClickListener.ClickCallback { override fun onClick(v: View?) { onItemClicked() } })

    /**
     * Returns null without calling the listener when no event is bound.
     */
    fun onItemClicked(): Unit? =
        event?.let { listener?.onEventSelected(it) }

    private val restaurant: RestaurantCompact?
        get() = event?.restaurant

    /**
     * Example: distanceText "2 km" gives " | $ 2 km"; null or empty distance text gives "", so the
     * subtitle is the locality alone.
     */
    private val distanceSuffix: String
        get() {
            val distance = event?.distanceText
            if (distance?.isEmpty() == false) {
                return " | $ $distance"
            }
            return ""
        }

    interface EventClickListener {
        fun onEventSelected(event: EventData)
    }
}
