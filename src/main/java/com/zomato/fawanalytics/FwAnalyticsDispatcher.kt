/*
 * Sends an FwAnalyticsEvent to CleverTap, Jumbo, both or neither, according to its two flags,
 * using the event name with a "faw_" prefix. CleverTap receives every property as a name-value
 * pair. Jumbo receives property values by position: the first six go to category, action, label,
 * value, extra and source, and the rest go to numbered params.
 */
package com.zomato.fawanalytics

import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.commons.common.CleverTapEvent
import com.zomato.commons.common.CleverTapHelper
import com.zomato.commons.helpers.getOrNull

object FwAnalyticsDispatcher {

    fun dispatch(fwAnalyticsEvent: FwAnalyticsEvent) {
        // Send to Clevertap
        if (fwAnalyticsEvent.isCleverTapEnabled()) {
            sendToCleverTap(fwAnalyticsEvent)
        }

        // Send to Jumbo
        if (fwAnalyticsEvent.isJumboEnabled()) {
            sendToJumbo(fwAnalyticsEvent)
        }
    }

    /**
     * The prefix is added only once: "login" becomes "faw_login", and "faw_login" stays unchanged.
     */
    private fun FwAnalyticsEvent.getPrefixedEventName() = this.getEventName().let {
        if (it.startsWith("faw_"))
            it
        else
            "faw_".plus(it)
    }

    private fun createCleverTapEvent(eventName: String?) = CleverTapEvent(eventName, 0.0, 0.0, 0)

    private fun sendToCleverTap(fwAnalyticsEvent: FwAnalyticsEvent) {
        val cleverTapHelper = CleverTapHelper
        val cleverTapEvent = createCleverTapEvent(fwAnalyticsEvent.getPrefixedEventName())
        // A null property list sends the event with no properties; a null entry adds a property
        // with a null name and value.
        fwAnalyticsEvent.getProperties()?.let { properties ->
            properties.forEach { property ->
                cleverTapEvent.addProperty(property?.propertyName, property?.value)
            }
        }
        cleverTapHelper.pushEvent(cleverTapEvent)
    }

    private fun sendToJumbo(fwAnalyticsEvent: FwAnalyticsEvent) {
        val builder = EventRequest.builder()
        builder.setEventName(fwAnalyticsEvent.getPrefixedEventName())

        val properties = fwAnalyticsEvent.getProperties()

        // The list position decides the meaning, so callers must order properties to match. Plain
        // let without ?. still calls the setter when the value is null.
        properties.getOrNull(0)?.value?.toString().let { builder.setCategory(it) }
        properties.getOrNull(1)?.value?.toString().let { builder.setAction(it) }
        properties.getOrNull(2)?.value?.toString().let { builder.setLabel(it) }
        properties.getOrNull(3)?.value?.toString().let { builder.setValue(it) }
        properties.getOrNull(4)?.value?.toString().let { builder.setExtra(it) }
        properties.getOrNull(5)?.value?.toString().let { builder.setSource(it) }

        properties?.let {
            it.let {
                // Properties from index 6 onward go to putParam with key i + 1, so the seventh
                // property (index 6) becomes param 7. The loop does nothing when there are six or
                // fewer properties.
                for (i in 6 until it.size) {
                    builder.putParam(i + 1, it.getOrNull(i)?.value?.toString())
                }
            }
        }

        // Sent only after every field has been set on the builder.
        builder.send()
    }
}
