/*
 * Describes an analytics event through chainable setters that each return the same instance. send
 * and track pass the event to FwAnalyticsDispatcher, which reads its name, flags and properties.
 * Both flags default to false, so an event sent without enabling one reaches no sink.
 */
package com.zomato.fawanalytics

class FwAnalyticsEvent () {
    companion object {
        fun create() = FwAnalyticsEvent()
    }

    private var eventName = ""
    private var isJumboEnabled = false
    private var isCleverTapEnabled = false
    private var properties: MutableList<FwEventProperty>? = mutableListOf()

    fun send() = FwAnalyticsDispatcher.dispatch(this)

    fun track(properties: List<FwEventProperty>) {
        // Copies the caller's list and appends the default properties after the caller's entries,
        // so they take the later positions in Jumbo's positional mapping.
        this.setProperties(properties.toMutableList().withDefaultProperties()).dispatch()
    }

    private fun MutableList<FwEventProperty>.withDefaultProperties() =
        this.apply { addAll(FwEventProperty.defaultProperties()) }

    private fun dispatch() {
        FwAnalyticsDispatcher.dispatch(this)
    }

    fun getEventName(): String  = eventName

    fun getProperties(): MutableList<FwEventProperty>? = properties

    fun isJumboEnabled(): Boolean = isJumboEnabled

    fun isCleverTapEnabled(): Boolean = isCleverTapEnabled

    fun setEventName(name:String): FwAnalyticsEvent {
        this.eventName = name
        return this
    }


    fun setJumboEnabled(isJumboEnabled: Boolean): FwAnalyticsEvent  {
        this.isJumboEnabled = isJumboEnabled
        return this
    }


    fun setCleverTapEnabled(isCleverTapEnabled: Boolean): FwAnalyticsEvent  {
        this.isCleverTapEnabled = isCleverTapEnabled
        return this
    }

    fun setProperties(properties: List<FwEventProperty>?):FwAnalyticsEvent  {
        // Passing null leaves properties null, which the dispatcher treats as having no
        // properties.
        this.properties?.clear()
        // Stores a copy, so later changes to the caller's list do not affect the event.
        this.properties = properties?.toMutableList()
        return this
    }
}
