package com.zomato.ui.lib.organisms.snippets.helper

/**
 * Interface for providing span layout configs to a snippet data
 */

interface SpanLayoutProvider {

    /**
     * Config for a item's layout inside a GridLayoutManager
     */
    var spanLayoutConfig: SpanLayoutConfig?

    /**
     * Returns the desired span for this item; by default the given value
     * divided by the section count of [spanLayoutConfig].
     *
     * @return            the desired number of spans
     */

    fun getItemSpan(maximumSpan: Int) : Int = spanLayoutConfig?.layoutSectionCount?.let {
        // With a section count of 4, a value of 12 gives 3 spans; with no config the value is
        // returned unchanged. A section count of zero would throw on division.
        maximumSpan / it
    } ?: maximumSpan

}
