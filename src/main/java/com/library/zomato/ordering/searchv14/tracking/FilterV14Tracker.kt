/*
 * Logs filter-rail and filter-modal analytics as default JumboTracker events, each built with
 * EventRequest and tagged with the current place's id and type from LocationKit. The place fields
 * go into different slots depending on the event: extra and source for rail impressions, value and
 * extra for rail selection, and action and label for the modal events. When LocationKit has no
 * place, the ?. chain leaves those fields null. Calls are independent and share no state.
 */
package com.library.zomato.ordering.searchv14.tracking

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.location.LocationKit

object FilterV14Tracker {

    fun trackFilterRailImpression(category: String?, action: String?, label: String?) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("FilterRailImpression")
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue("")
                .setExtra(LocationKit.instance.place?.placeId)
                .setSource(LocationKit.instance.place?.placeType)
                .build()
        )
    }

    /**
     * Besides the standard slots, a rail selection fills numbered params 7 to 11: the wall and
     * active-tab entity ids, an empty slot 9, then the filter item's unique id and id type.
     */
    fun trackFilterRailSelected(
        category: String?,
        action: String?,
        source: String?,
        wallEntityId: String?,
        activeTabEntityId: String?,
        filterItemUniqueId: String?,
        filterItemIdType: String?
    ) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("FilterRailSelected")
                .setCategory(category)
                .setAction(action)
                .setLabel("")
                .setValue(LocationKit.instance.place?.placeId)
                .setExtra(LocationKit.instance.place?.placeType)
                .setSource(source)
                .putParam(7, wallEntityId)
                .putParam(8, activeTabEntityId)
                .putParam(9, "")
                .putParam(10, filterItemUniqueId)
                .putParam(11, filterItemIdType)
                .build()
        )
    }

    fun trackFilterModalLoaded(category: String?, value: String?) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("FilterModalLoaded")
                .setCategory(category)
                .setAction(LocationKit.instance.place?.placeId)
                .setLabel(LocationKit.instance.place?.placeType)
                .setValue(value)
                .build()
        )
    }

    /**
     * The value is the enum constant's name, so FilterAction.ClearAll is logged as "ClearAll".
     */
    fun trackFilterModalAction(category: String?, action: FilterAction) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("FilterModalAction")
                .setCategory(category)
                .setAction(LocationKit.instance.place?.placeId)
                .setLabel(LocationKit.instance.place?.placeType)
                .setValue(action.name)
                .build()
        )
    }

    fun trackFilterModalSearchTapped(category: String?) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("FilterModalSearchTapped")
                .setCategory(category)
                .setAction(LocationKit.instance.place?.placeId)
                .setLabel(LocationKit.instance.place?.placeType)
                .build()
        )
    }

    /**
     * The outcomes reported by trackFilterModalAction; renaming a constant changes the logged
     * value string.
     */
    enum class FilterAction {
        Apply,
        ClearAll,
        Closed
    }
}
