/*
 * Holds one page of events from the server, along with collection entries, their title and a
 * paging callback. Gson fills the private primary constructor. The no-argument constructor builds
 * an empty default, and the two-argument constructor merges pages so that events build up across
 * loads. The event list and the has-more flag are reached only through getEvents and getHasMore,
 * which return null when no payload was parsed.
 */
package com.application.zomato.search.events.model

import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.ResourceUtils

class EventsResponse private constructor(
        @Expose
        @SerializedName("events")
        private val eventsPayload: EventsPayload?,
        @Expose
        @SerializedName("ctls")
        val ctls: MutableList<EventCtl>? = null,
        @Expose
        @SerializedName("ctl_title")
        val ctlTitle: String?,
        @Expose
        @SerializedName("callback_data")
        val callbackData: CallbackData? = null){


    /**
     * This is the empty starting state: no events, no ctls, and the localized events title.
     */
    constructor() : this(EventsPayload(), null, ResourceUtils.getString(R.string.events), null)


    private class EventsPayload(
            @Expose
            @SerializedName("has_more")
            val hasMore: Int? = 0,
            @Expose
            @SerializedName("payload")
            val payload: List<EventData>? = null
    )

    class CallbackData() {
        @Expose
        @SerializedName("start")
        private val start: Int? = 0

        // Renders the paging cursor as JSON, for example {"start":20}. A null start is printed as
        // null.
        override fun toString(): String {
            val builder = StringBuilder()
            builder.append("{")
            builder.append("\"start\":")
            builder.append(this.start)
            builder.append("}")
            return builder.toString()
        }
    }

    fun getEvents(): List<EventData>? {
        return eventsPayload?.payload
    }

    fun getHasMore(): Int?{
        return eventsPayload?.hasMore
    }

    // Merges a newly loaded page into the previous response: events are appended,
    // the previous ctls are kept if present, everything else comes from the new page.
    constructor(oldResponse: EventsResponse?, newResponse: EventsResponse?): this(
        eventsPayload = EventsPayload(
                hasMore = newResponse?.getHasMore(),
                payload = concatLists(oldResponse?.getEvents(), newResponse?.getEvents())
        ),
        ctls = if(!oldResponse?.ctls.isNullOrEmpty()) oldResponse?.ctls else newResponse?.ctls,
        ctlTitle = newResponse?.ctlTitle ?: ResourceUtils.getString(R.string.events),
        callbackData = newResponse?.callbackData
    )

    companion object EventsResponseHelper{

        // A null list counts as empty, so merging null with [a, b] gives [a, b]. The function
        // always returns a new list and never changes its inputs.
        private fun <T> concatLists(first: List<T>?, second: List<T>?): List<T> {
            val result = mutableListOf<T>()
            result.addAll(first ?: listOf())
            result.addAll(second ?: listOf())
            return result
        }
    }
}
